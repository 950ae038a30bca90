package com.apps.motwi.ui.activity

import android.util.Log
import android.widget.EditText

import com.apps.motwi.R
import com.apps.motwi.Uploadfcmimage
import com.apps.motwi.model.ServerResponse
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivityPrivateChatUploadImageCallback(private val activity: ActivityPrivateChat) : Callback<ServerResponse<Uploadfcmimage>> {

    override fun onResponse(call: Call<ServerResponse<Uploadfcmimage>>, response: Response<ServerResponse<Uploadfcmimage>>) {

        Log.d("response", response.body().toString())
        // Hidden before any check so the progress bar closes on every response path.
        UtilsJva.HideProgressBar()
        if (response.body() != null) {
            // Any exception, including a null message on the error branch, is only printed; no
            // snackbar is shown.
            try {
                if (response.body()!!.status != null && response.body()!!.status == 1) {
                    val uploadattachedimage = response.body()!!.result as Uploadfcmimage
                    activity.findViewById<EditText>(R.id.edittext_chatbox).setText("")
                    // The chat box was cleared just above, so the text sent here is always empty
                    // and the message carries only the uploaded image url.
                    activity.sendMessage(activity.findViewById<EditText>(R.id.edittext_chatbox).text.toString(), activity.chatMessage, uploadattachedimage!!.url)
                    activity.callGroupChatNotificationApi("Image Attachment", activity.userArray)

                } else {
                    Utils.showSnackbar(activity.findViewById(R.id.rootLayout), response.body()!!.message!!)
                }

            } catch (exception: Exception) {
                exception.printStackTrace()
            }

        } else {
            Utils.showSnackbar(activity.findViewById(R.id.rootLayout), activity.resources.getString(R.string.MSG_GENERAL_ERROR))
        }
    }

    /**
     * Network or conversion failures get the same generic error as an empty body.
     */
    override fun onFailure(call: Call<ServerResponse<Uploadfcmimage>>, t: Throwable) {
        UtilsJva.HideProgressBar()
        Utils.showSnackbar(activity.findViewById(R.id.rootLayout), activity.resources.getString(R.string.MSG_GENERAL_ERROR))
    }
}
