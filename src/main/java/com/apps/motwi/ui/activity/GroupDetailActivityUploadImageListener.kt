/*
 * Handles the server reply to a group image upload. A status of 1 stores the returned URL as the
 * group image, shows it, and saves the group details through updateCollection; any other status
 * shows the server's message, and a missing body, an exception or a network failure shows the
 * general error. The progress bar is hidden on every path.
 */
package com.apps.motwi.ui.activity

import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.Uploadfcmimage
import com.apps.motwi.model.ChatUser
import com.apps.motwi.model.ServerResponse
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.loadImage
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GroupDetailActivityUploadImageListener internal constructor(private val activity: GroupDetailActivity) :
    Callback<ServerResponse<Uploadfcmimage>> {
    override fun onResponse(
        call: Call<ServerResponse<Uploadfcmimage>>,
        response: Response<ServerResponse<Uploadfcmimage>>
    ) {
        Log.d("response", response.body().toString())
        UtilsJva.HideProgressBar()
        // A null body also covers non-success HTTP codes, since Retrofit puts those replies in
        // errorBody instead.
        if (response.body() != null) {
            // Any exception here, including one from the !! on result or message, is printed and a
            // general error is shown.
            try {
                if (response.body()!!.status == 1) {
                    val uploadfcmimage: Uploadfcmimage =
                        response.body()!!.result!!
                    // Stored first because setChatIcon and loadImage both read gropuImg.
                    activity.gropuImg = uploadfcmimage.url

                    // Removes any colour filter so the loaded picture is not tinted.
                    activity.findViewById<CircleImageView>(R.id.ivImage).setColorFilter(null)
                    ActivityPrivateChatGroup.setChatIcon(activity.gropuImg)
                    loadImage(activity.findViewById<CircleImageView>(R.id.ivImage), activity.gropuImg)
                    activity.findViewById<TextView>(R.id.txtName).text = ""
                    activity.updateCollection(ChatUser())

                } else Utils.showSnackbar(
                    activity.findViewById<LinearLayout>(R.id.innerLayout),
                    response.body()!!.message!!
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Utils.showSnackbar(
                    activity.findViewById<LinearLayout>(R.id.innerLayout),
                    activity.resources.getString(R.string.MSG_GENERAL_ERROR)
                )
            }
        } else {
            Utils.showSnackbar(
                activity.findViewById<LinearLayout>(R.id.innerLayout),
                activity.resources.getString(R.string.MSG_GENERAL_ERROR)
            )
        }
    }

    /**
     * Network or conversion failures land here; only the general error is shown, not the
     * Throwable.
     */
    override fun onFailure(call: Call<ServerResponse<Uploadfcmimage>>, t: Throwable) {
        UtilsJva.HideProgressBar()
        Utils.showSnackbar(
            activity.findViewById<LinearLayout>(R.id.innerLayout),
            activity.resources.getString(R.string.MSG_GENERAL_ERROR)
        )
    }
}
