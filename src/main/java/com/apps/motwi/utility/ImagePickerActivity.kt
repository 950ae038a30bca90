/*
 * onCreate reads the options from the launching intent and starts either the camera or the
 * gallery. onActivityResult decodes the returned picture, passes it through prepare and writes the
 * result as a new JPEG in the cache folder. The camera's target file is held in cameraFile and
 * saved across recreation, so the result can still find it. A cancel, an unreadable picture or a
 * failed save each end the activity with RESULT_CANCELED.
 */
package com.apps.motwi.utility

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.apps.motwi.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Takes a picture with the camera ("image_picker_option" 0) or picks one from the gallery (1),
 * crops it to the aspect ratio aspect_ratio_x : aspect_ratio_Y when "lock_aspect_ratio" is set
 * (not for chat pictures, "isChat"), scales it down to max_width x max_height when
 * "set_bitmap_max_width_height" is set, and returns the JPEG file as a Uri in the "path" extra.
 * The pictures are kept in the cache folder "camera", which clearCache empties.
 */
class ImagePickerActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "ImagePickerActivity"
        private const val REQUEST_IMAGE_CAPTURE = 0
        private const val REQUEST_GALLERY_IMAGE = 1
        private const val FOLDER = "camera"

        /**
         * Deletes the pictures left by earlier picks.
         */
        fun clearCache(context: Context) {
            // listFiles gives null when the folder does not exist yet, and then nothing is
            // deleted.
            File(context.cacheDir, FOLDER).listFiles()?.forEach { it.delete() }
        }
    }

    private var lockAspectRatio = false
    /**
     * These are the defaults used when the intent omits the extras: 16:9, and 1000 x 1000 px.
     */
    private var aspectRatioX = 16
    private var aspectRatioY = 9
    private var setBitmapMaxWidthHeight = false
    private var maxWidth = 1000
    private var maxHeight = 1000
    private var isChat = false
    /**
     * The camera writes to this file; once the processed copy is saved, it is deleted.
     */
    private var cameraFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_picker)
        lockAspectRatio = intent.getBooleanExtra("lock_aspect_ratio", false)
        aspectRatioX = intent.getIntExtra("aspect_ratio_x", aspectRatioX)
        aspectRatioY = intent.getIntExtra("aspect_ratio_Y", aspectRatioY)
        setBitmapMaxWidthHeight = intent.getBooleanExtra("set_bitmap_max_width_height", false)
        maxWidth = intent.getIntExtra("max_width", maxWidth)
        maxHeight = intent.getIntExtra("max_height", maxHeight)
        isChat = intent.getBooleanExtra("isChat", false)
        // After recreation the pick is already under way, so only the camera file is restored and
        // no second picker is started.
        if (savedInstanceState != null) {
            cameraFile = savedInstanceState.getString("cameraFile")?.let { File(it) }
            return
        }
        // Any other option, including a missing one (-1), opens the gallery.
        if (intent.getIntExtra("image_picker_option", -1) == REQUEST_IMAGE_CAPTURE) {
            takeCameraImage()
        } else {
            chooseImageFromGallery()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        cameraFile?.let { outState.putString("cameraFile", it.absolutePath) }
    }

    private fun newCacheFile(): File {
        val folder = File(cacheDir, FOLDER)
        // The folder is created on first use; mkdirs does nothing when it already exists.
        folder.mkdirs()
        return File(folder, "${System.currentTimeMillis()}.jpg")
    }

    private fun takeCameraImage() {
        val file = newCacheFile()
        cameraFile = file
        // The camera app gets a content Uri for the cache file through the FileProvider with
        // authority package name plus ".fileprovider", and is granted write access to it.
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
    }

    private fun chooseImageFromGallery() {
        val pickPhoto = Intent(Intent.ACTION_GET_CONTENT)
        pickPhoto.type = "image/*"
        startActivityForResult(pickPhoto, REQUEST_GALLERY_IMAGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            setResultCancelled()
            return
        }
        val bitmap = try {
            when (requestCode) {
                // The camera picture is read back from cameraFile, not from the result intent; a
                // gallery picture is streamed from the returned content Uri.
                REQUEST_IMAGE_CAPTURE -> cameraFile?.let { BitmapFactory.decodeFile(it.absolutePath) }
                else -> data?.data?.let { uri ->
                    contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                }
            }
        } catch (e: IOException) {
            Log.e(TAG, "Cannot read the picture", e)
            null
        }
        // A null bitmap covers a missing file or Uri, an undecodable stream and a lost cameraFile.
        if (bitmap == null) {
            setResultCancelled()
            return
        }
        try {
            val file = newCacheFile()
            // Even a camera picture is re-encoded into a new file at JPEG quality 90, so the saved
            // result carries the crop and scale.
            FileOutputStream(file).use { out -> prepare(bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out) }
            // The camera original is removed once the processed copy exists; a gallery pick never
            // sets cameraFile.
            cameraFile?.takeIf { it != file }?.delete()
            setResult(Activity.RESULT_OK, Intent().putExtra("path", Uri.fromFile(file)))
            finish()
        } catch (e: IOException) {
            Log.e(TAG, "Cannot save the picture", e)
            setResultCancelled()
        }
    }

    /**
     * Centre crop to the requested aspect ratio, then scale down to fit the maximum size.
     */
    private fun prepare(source: Bitmap): Bitmap {
        var bitmap = source
        // Non-positive ratio values skip the crop instead of dividing by zero.
        if (lockAspectRatio && !isChat && aspectRatioX > 0 && aspectRatioY > 0) {
            val targetRatio = aspectRatioX.toFloat() / aspectRatioY
            var width = bitmap.width
            var height = bitmap.height
            // For a 4000 x 3000 picture at 16:9, 1.33 is below 1.78, so the height becomes 4000 /
            // 1.78 = 2250 and the crop starts 375 px from the top.
            if (width.toFloat() / height > targetRatio) {
                width = (height * targetRatio).toInt()
            } else {
                height = (width / targetRatio).toInt()
            }
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
        }
        if (setBitmapMaxWidthHeight && (bitmap.width > maxWidth || bitmap.height > maxHeight)) {
            // The smaller ratio keeps the shape: 4000 x 2250 into 1000 x 1000 uses 0.25, giving
            // 1000 x 562. The coerceAtLeast(1) keeps a very thin picture from reaching zero
            // pixels.
            val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
            bitmap = Bitmap.createScaledBitmap(
                bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true
            )
        }
        return bitmap
    }

    private fun setResultCancelled() {
        // An empty intent is still returned, so the caller gets data with no "path" extra.
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }
}
