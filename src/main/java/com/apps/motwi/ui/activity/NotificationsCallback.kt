package com.apps.motwi.ui.activity

import com.apps.motwi.R
import com.apps.motwi.model.Common
import com.apps.motwi.utility.ISNOTIFICATIONSENABLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer to the drawer's notifications switch (GET enableOrDisableNotification). Status 1 stores
 * the requested state; any other answer or a failure keeps the stored state and redraws the
 * menu, so the switch goes back to it, and shows the message.
 */
class NotificationsCallback(private val status: Boolean, private val activity: BaseActivity) :
    Callback<Common> {
    override fun onResponse(call: Call<Common>, response: Response<Common>) {
        val body = response.body()
        if (body != null && body.status == 1) {
            SharedPreferenceManager.write(ISNOTIFICATIONSENABLE, status)
            activity.showToastSort(body.message)
        } else {
            activity.navAdapter?.notifyDataSetChanged()
            activity.navigationRoot?.let {
                Utils.showSnackbar(it, body?.message ?: activity.resources.getString(R.string.MSG_GENERAL_ERROR))
            }
        }
    }

    override fun onFailure(call: Call<Common>, t: Throwable) {
        activity.navAdapter?.notifyDataSetChanged()
        activity.navigationRoot?.let {
            Utils.showSnackbar(it, activity.resources.getString(R.string.MSG_GENERAL_ERROR))
        }
    }
}
