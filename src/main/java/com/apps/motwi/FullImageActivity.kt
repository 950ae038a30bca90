/*
 * Shows one image full screen from a URL passed in the intent and lets the user delete it.
 * onCreate reads the extras first, then setData uses them to choose which header controls are
 * visible and to load the image with Glide. Deleting takes one of two paths: a confirmed call to
 * the view model's deleteTripImage, or a direct S3 delete on a background thread that also removes
 * the picture from RidesActivity's shared ride list and sets its return flag. The onApiCall
 * methods toggle the centre progress bar, leave the screen on success and offer a retry on error.
 */
package com.apps.motwi

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.DeleteObjectRequest
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.RidesFactory
import com.apps.motwi.ui.activity.BaseActivity
import com.apps.motwi.ui.activity.RidesActivity
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.customviews.TouchImageView
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.RidesViewmodel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class FullImageActivity : BaseActivity(), onApiCall {

    private val creds = BasicAWSCredentials(
        SharedPreferenceManager.read("AWS_ACCESS_KEY", ""),
        SharedPreferenceManager.read("SECRET_KEY", "")
    )
    private val s3Client = AmazonS3Client(creds)
    var imgUrl: String = ""
    /**
     * Set from the isForTrip extra; when false the two title lines and the call and more buttons
     * are hidden.
     */
    var forTrip = false
    /**
     * Trip image id from the id extra, 0 if absent; only the view-model delete path uses it.
     */
    var id: Int = 0
    lateinit var viewmodel: RidesViewmodel
    var txtTitle: String = ""
    /**
     * Time value from the SubTitle extra, 0 if absent, formatted by
     * Utils.convertRideTimeDetailsMbp for the second title line.
     */
    var txtSubTitle: Long = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.image_fullscreen)
        // The activity, which implements onApiCall, is handed to RidesFactory together with the
        // application.
        viewmodel =
            ViewModelProviders.of(
                this, application?.let {
                    RidesFactory(
                        it,
                        this
                    )
                }
            ).get(RidesViewmodel::class.java)
        // Must run before setData, which reads forTrip and imgUrl.
        getIntentData()
        setData()
        findViewById<RelativeLayout>(R.id.backImage).setOnClickListener {

            onBackPressed()
        }
        findViewById<ImageView>(R.id.btnMore).setOnClickListener {

            // A non-empty title, which setData fills from the Title extra, selects the confirmed
            // view-model delete; an empty one removes the image straight from S3 without asking.
            if (findViewById<TextView>(R.id.tvTitle).text.toString().isNotEmpty()) {
                CommonConfirmationAlertDialog(
                    this, 2, getString(R.string.msg_delete_trip_image),
                    getString(R.string.delete_image),
                    getString(R.string.CHAT_GROUP_DELETE_ALERT_BTN_DELETE),
                    object : OnDialogClose {
                        override fun onClose() {

                            viewmodel.deleteTripImage(id, imgUrl)
                        }

                    }
                )
            } else {
                deleteImage()
            }
        }
    }

    private fun setData() {
        if (forTrip) {
            findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTitle2).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.btnCall).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.btnMore).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
            findViewById<TextView>(R.id.tvTitle2).visibility = View.GONE
            findViewById<ImageView>(R.id.btnCall).visibility = View.GONE
            findViewById<ImageView>(R.id.btnMore).visibility = View.GONE

        }
        Glide.with(this).load(imgUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.grey_noimage).error(R.drawable.grey_noimage))
            .into(findViewById<TouchImageView>(R.id.image_preview))
        txtTitle = intent.getStringExtra("Title") ?: ""
        txtSubTitle = intent.getLongExtra("SubTitle", 0)
        findViewById<TextView>(R.id.tvTitle).text = txtTitle
        findViewById<TextView>(R.id.tvTitle2).text = Utils.convertRideTimeDetailsMbp(txtSubTitle)
    }

    private fun getIntentData() {
        if (intent != null) {
            try {
                // A missing url extra becomes the four-letter string "null", since toString on a
                // null String? returns that rather than throwing.
                imgUrl = (intent.getStringExtra("url") as String?).toString()
                forTrip = intent.getBooleanExtra("isForTrip", false)
                id = intent.getIntExtra("id", 0)
                Log.e("imgUrl", imgUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    private fun deleteImage() {
        val creds = BasicAWSCredentials(
            SharedPreferenceManager.read("AWS_ACCESS_KEY", ""),
            SharedPreferenceManager.read("SECRET_KEY", "")
        )
        val s3Client = AmazonS3Client(creds)
        // The network call runs off the main thread; any failure is only printed and the screen
        // stays open.
        Thread {
            try {

            // The object key is the last path segment of imgUrl, inside the MergeRideGallery
            // folder of the stored bucket name.
            s3Client.deleteObject(
                DeleteObjectRequest(
                    SharedPreferenceManager.read("BUCKET_NAME", "") + "/MergeRideGallery",
                    getFileNameFromURL(imgUrl)
                )
            )
            RidesActivity.isBackFromFullScreen = true
            // drop the deleted picture from the cached ride list
            for (i in 0 until RidesActivity.mergeList.size) {
                if (RidesActivity.mergeList[i].pictureList.isNotEmpty()) {
                    for (j in 0 until RidesActivity.mergeList[i].pictureList.size) {
                        if (RidesActivity.mergeList[i].pictureList[j].url.equals(imgUrl)) {
                            RidesActivity.mergeList[i].pictureList.removeAt(j)
                            // Stopping at the first match keeps j inside the shortened list, so at
                            // most one entry per ride is removed.
                            break
                        }
                    }
                }
            }
            // Reached only after the delete call and the list cleanup finished without an
            // exception.
            finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()

    }

    /**
     * Returns everything after the last slash, e.g. a/b/photo.jpg gives photo.jpg; with no slash
     * lastIndexOf is -1, so the whole string comes back.
     */
    fun getFileNameFromURL(url: String): String {

        return url.substring(url.lastIndexOf('/') + 1)
    }

    override fun onStartCall() {
        findViewById<ProgressBar>(R.id.pgCenter).visibility = View.VISIBLE
    }

    override fun onSuccess(type: String, strResponse: String) {
        findViewById<ProgressBar>(R.id.pgCenter).visibility = View.GONE
        onBackPressed()
    }

    override fun onError(type: String, message: String) {
        findViewById<ProgressBar>(R.id.pgCenter).visibility = View.GONE
        Error_retryDialog(
            this, resources.getString(R.string.ERROR_TITLE), message,
            object : OnDialogClose {
                override fun onClose() {
                    // Closing the error dialog repeats the same delete with the same id and URL.
                    viewmodel.deleteTripImage(id, imgUrl)
                }

            }
        )
    }
}
