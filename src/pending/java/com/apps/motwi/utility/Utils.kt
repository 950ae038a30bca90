package com.apps.motwi.utility

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.apps.motwi.R
import com.apps.motwi.Uploadfcmimage
import com.apps.motwi.model.ServerResponse
import com.apps.motwi.utility.networking.ApiUtils
import com.apps.motwi.utility.networking.ProgressRequestBody
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private val TAG = "Utils"

@BindingAdapter("bind:imageUrl")
fun loadImage(view: ImageView, imageUrl: String?) {
    // The same grey drawable is shown while loading and when the load fails.
    Glide.with(view.context).load(imageUrl)
        .apply(
            RequestOptions.placeholderOf(R.drawable.grey_noimage)
                .error(R.drawable.grey_noimage)
        )
        .into(view)
}

@BindingAdapter("bind:imageUrl")
fun loadImageScale(view: ImageView, imageUrl: String?) {
    // The image is resized to 55x50 px and rounded with a 20 px radius. It skips both memory and
    // disk caches, so every bind refetches it.
    Glide.with(view.context).load(imageUrl)
        .apply(RequestOptions().override(55, 50))
        .apply(
            (RequestOptions()
                .transform(
                    RoundedCorners(20)
                ).error(R.drawable.grey_noimage)
                .skipMemoryCache(true)).diskCacheStrategy(DiskCacheStrategy.NONE)
        )
        .apply(
            RequestOptions.placeholderOf(R.drawable.grey_noimage)
                .error(R.drawable.grey_noimage)
        )
        .into(view)
}

@BindingAdapter("bind:imageUrl")
fun loadImageCircle(view: CircleImageView, imageUrl: String?, username: String?) {
    Glide.with(view.context).load(imageUrl)
        .apply(
            RequestOptions.placeholderOf(R.drawable.grey_noimage)
                .error(R.drawable.grey_noimage)
        )
        .into(view)
}

fun uploadImage(
    context: Context,
    root: View,
    FilePathStr: String,
    listener: ProgressRequestBody.UploadCallbacks
) {
    if (Utils.isNetworkConnected(context)) {
        val file = File(FilePathStr)
        val name: String = file.getName()
        // Spaces become underscores and slashes are removed, e.g. "my photo.jpg" becomes
        // "my_photo.jpg".
        val mFileName = name.replace(" ", "_").replace("/", "")

        val mFile = ProgressRequestBody(file, "image/*", listener)
        // An empty name sends a null part, but the request is still made.
        val fileToUpload: MultipartBody.Part? = if (mFileName == "") {
            null
        } else {
            MultipartBody.Part.createFormData("file", "" + mFileName, mFile)
        }

        // The progress bar is hidden on every path: response, network failure, or an exception
        // while building or enqueueing the call.
        UtilsJva.ShowProgressBar(context)
        try {
            ApiUtils.getInstance()
                .postImageFcm(fileToUpload)
                .enqueue(object : Callback<ServerResponse<Uploadfcmimage>> {
                    override fun onResponse(
                        call: Call<ServerResponse<Uploadfcmimage>>,
                        response: Response<ServerResponse<Uploadfcmimage>>
                    ) {
                        Log.d("response", "${response.body()}")
                        UtilsJva.HideProgressBar()
                        // A null body, e.g. for a non-2xx status, shows the generic error.
                        if (response.body() != null) {
                            try {
                                // Status 1 means success. Any other status shows the server's
                                // message.
                                if (response.body()!!.getStatus() == 1) {
                                    val imagexyz = response.body()!!.getResult() as Uploadfcmimage
                                } else {
                                    Utils.showSnackbar(root, response.body()!!.getMessage()!!)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            Utils.showSnackbar(
                                root,
                                context.resources.getString(R.string.MSG_GENERAL_ERROR)
                            )
                        }
                    }

                    override fun onFailure(
                        call: Call<ServerResponse<Uploadfcmimage>>,
                        t: Throwable
                    ) {
                        UtilsJva.HideProgressBar()
                        Utils.showSnackbar(root, context.resources.getString(R.string.MSG_GENERAL_ERROR))
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            UtilsJva.HideProgressBar()
        }
    } else {
        // When offline, nothing is sent and no progress bar appears.
        Utils.showSnackbar(root, context.getString(R.string.INTERNET_ALERT_MSG))
    }
}

fun loadImageChat(view: ImageView, imageUrl: String?, isgroup:Boolean) {
var placeHolder: Int
    // Groups and users get different placeholders, and the same drawable is used on error.
    if (isgroup) {
        placeHolder = R.drawable.group_placeholder
    } else {
        placeHolder = R.drawable.user_placeholder
    }

    Glide.with(view.context).load(imageUrl)
        .apply(
            RequestOptions.placeholderOf(placeHolder)
                .error(placeHolder)
        )
        .into(view)
}
