/*
 * Handles the reply to a Retrofit call returning an FcmModel: a body with status 1 stores the
 * returned id under "fcmId" and sets the "fcmFlagUpdate" flag, while any other outcome is only
 * logged or printed.
 */
package com.apps.motwi.viewmodel

import android.util.Log

import com.apps.motwi.model.fcmModel.FcmModel
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.FcmSharedPreferenceManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendTokenCallback : Callback<FcmModel> {
    override fun onResponse(call: Call<FcmModel>, response: Response<FcmModel>) {

        // Logs before the null check, so a missing body is logged as "null".
        Log.d("Response  : ", "" + response.body().toString())
        if (response.body() != null) {
            try {
                var model: FcmModel = response.body()!!
                // Only status 1 counts as success; any other status leaves both stored values
                // unchanged.
                if (model.status == 1) {
                    SharedPreferenceManager.write(
                        "fcmId", model.result.id)
                    FcmSharedPreferenceManager.write(
                        "fcmFlagUpdate", true
                    )
                    val message = model.message
                    System.out.print(message)
                }else{
                    val message = model.message
                    System.out.print(message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val s = e.toString()
                System.out.print(s)
            }
        } else {
            Log.d("FCM","response not recieved")
        }
    }

    /**
     * Called on network or conversion failure; only the message is logged, with no retry.
     */
    override fun onFailure(call: Call<FcmModel>, t: Throwable) {
        Log.d("FCM",t.message.toString())
    }
}
