package com.apps.motwi.utility

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import java.io.File

/**
 * S3 uploads of moment pictures, and the avatar markers of the friend map. The S3 account and
 * bucket are the ones stored from the AWS credentials reply (AWS_ACCESS_KEY, SECRET_KEY,
 * BUCKET_NAME, FOLDER_NAME).
 */
class Util {

    /** A TransferUtility on the stored S3 account whose default bucket is BUCKET_NAME/FOLDER_NAME. */
    fun getTransferUtility(context: Context): TransferUtility {
        val credentials = BasicAWSCredentials(
            SharedPreferenceManager.read("AWS_ACCESS_KEY", ""),
            SharedPreferenceManager.read("SECRET_KEY", "")
        )
        return TransferUtility.builder()
            .context(context.applicationContext)
            .s3Client(AmazonS3Client(credentials))
            .defaultBucket(
                SharedPreferenceManager.read("BUCKET_NAME", "") + File.separator +
                    SharedPreferenceManager.read("FOLDER_NAME", "")
            )
            .build()
    }

    /**
     * Fills map with what a transfer row shows: "id", "checked", "imageName" (the file name),
     * "progress" (percent done) and "state".
     */
    fun fillMap(map: HashMap<String, Any>, observer: TransferObserver, isChecked: Boolean) {
        val progress = if (observer.bytesTotal > 0) (observer.bytesTransferred * 100 / observer.bytesTotal).toInt() else 0
        map["id"] = observer.id
        map["checked"] = isChecked
        map["imageName"] = File(observer.absoluteFilePath ?: observer.key ?: "").name
        map["progress"] = progress
        map["state"] = observer.state
    }

    companion object {

        /**
         * Gives marker the round profile picture at profileUrl; without one, or if it cannot be
         * loaded, a round badge with the initials of name (white on the app red, or black on white
         * in dark mode).
         */
        fun loadMarkerIcon(context: Context, marker: Marker?, profileUrl: String?, name: String?, isDarkmode: Boolean) {
            if (marker == null) return
            val size = Math.round(MARKER_SIZE_DP * context.resources.displayMetrics.density)
            if (profileUrl.isNullOrEmpty()) {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(initialsBadge(name, size, isDarkmode)))
                return
            }
            Glide.with(context).asBitmap().load(profileUrl).circleCrop().into(object : CustomTarget<Bitmap>(size, size) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(resource))
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(initialsBadge(name, size, isDarkmode)))
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }

        private fun initialsBadge(name: String?, size: Int, isDarkmode: Boolean): Bitmap {
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = if (isDarkmode) Color.WHITE else Color.parseColor(PRIMARYCOLOR)
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
            val initials = name.orEmpty().trim().split(" ").filter { it.isNotEmpty() }
                .take(2).joinToString("") { it.substring(0, 1).uppercase() }
            paint.color = if (isDarkmode) Color.BLACK else Color.WHITE
            paint.textSize = size / 2.5f
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText(initials, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2f, paint)
            return bitmap
        }

        private const val MARKER_SIZE_DP = 40
    }
}
