/*
 * Robolectric test of ImagePickerActivity, started with the gallery option and square,
 * size-limited extras under the plain Application class. The picker is expected to ask for content
 * with ACTION_GET_CONTENT. The test answers that request with a PNG written to the cache directory
 * and decodes the file named by the result's path extra.
 */
package com.apps.motwi.utility

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The profile pictures are picked as AccountActivity asks for them: square, at most 1000 px.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImagePickerActivityTest {

    @Test
    fun aGalleryPictureComesBackSquareAndNoLargerThanAsked() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ImagePickerActivity::class.java)
            .putExtra("image_picker_option", 1)
            .putExtra("lock_aspect_ratio", true)
            .putExtra("aspect_ratio_x", 1)
            .putExtra("aspect_ratio_Y", 1)
            .putExtra("set_bitmap_max_width_height", true)
            .putExtra("max_width", 100)
            .putExtra("max_height", 100)
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, intent).setup().get()
        // The request started during setup is captured so the answer can be delivered against the
        // same intent.
        val request = shadowOf(picker).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)

        val picture = File(app.cacheDir, "gallery.png")
        // A 400 by 200 picture is wider than tall and larger than the 100 px limit, so a 100 by
        // 100 result shows both the square crop and the downscale.
        picture.outputStream().use { Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The result carries the picked image as a file Uri under path, which is decoded to read
        // its size.
        val path = shadowOf(picker).resultIntent.getParcelableExtra<Uri>("path")!!.path!!
        val result = BitmapFactory.decodeFile(path)
        assertEquals(100, result.width)
        assertEquals(100, result.height)
    }
}
