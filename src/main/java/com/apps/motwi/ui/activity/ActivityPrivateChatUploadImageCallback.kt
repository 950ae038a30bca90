/*
 * A Retrofit callback that handles the server's reply to an image upload made from
 * ActivityPrivateChat. Both onResponse and onFailure hide the progress bar first, so it is cleared
 * on every outcome. If the reply has status 1, the returned image url is sent as a chat message
 * and a notification call is made. Otherwise a snackbar shows the server message or a generic
 * error.
 */
package com.apps.motwi.ui.activity

import android.util.Log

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

        // Runs before the null check, so a missing body is logged as the text "null".
        Log.d("response", response.body().toString())
        UtilsJva.HideProgressBar()
        if (response.body() != null) {
            // Any exception, including a null message on the error branch, is printed and the
            // generic error snackbar is shown.
            try {
                // A null status or any value other than 1 is treated as a failure and shows the
                // server's message.
                if (response.body()!!.status != null && response.body()!!.status == 1) {
                    val uploadattachedimage = response.body()!!.result as Uploadfcmimage
                    // The message carries only the uploaded image url; the text being typed in
                    // the chat box stays there.
                    activity.sendMessage("", activity.chatMessage, uploadattachedimage!!.url)
                    // Uses a fixed label instead of the message text, sent to the users in
                    // activity.userArray.
                    activity.callGroupChatNotificationApi("Image Attachment", activity.userArray)

                } else {
                    Utils.showSnackbar(activity.findViewById(R.id.rootLayout), response.body()!!.message!!)
                }

            } catch (exception: Exception) {
                exception.printStackTrace()
                Utils.showSnackbar(activity.findViewById(R.id.rootLayout), activity.resources.getString(R.string.MSG_GENERAL_ERROR))
            }

        } else {
            Utils.showSnackbar(activity.findViewById(R.id.rootLayout), activity.resources.getString(R.string.MSG_GENERAL_ERROR))
        }
    }

    /**
     * Network and conversion failures end here with the generic error, and the upload is not
     * retried.
     */
    override fun onFailure(call: Call<ServerResponse<Uploadfcmimage>>, t: Throwable) {
        UtilsJva.HideProgressBar()
        Utils.showSnackbar(activity.findViewById(R.id.rootLayout), activity.resources.getString(R.string.MSG_GENERAL_ERROR))
    }
}
