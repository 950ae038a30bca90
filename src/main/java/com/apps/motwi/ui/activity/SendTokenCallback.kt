/*
 * Handles the response of a Retrofit request typed to FcmModel. When the body is present and its
 * status is 1, it stores result.id under "fcmId" in both SharedPreferenceManager and
 * FcmSharedPreferenceManager and sets "fcmFlagUpdate" to true. Any other status only prints the
 * message, and a missing body or a failed call is only logged.
 */
package com.apps.motwi.ui.activity

import android.util.Log

import com.apps.motwi.model.fcmModel.FcmModel
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.FcmSharedPreferenceManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The internal constructor limits creating instances to code in the same module.
 */
class SendTokenCallback internal constructor() :
    Callback<FcmModel> {
    override fun onResponse(call: Call<FcmModel>, response: Response<FcmModel>) {
        Log.d("Response  : ", response.body().toString() + "")
        if (response.body() != null) {
            // Any exception thrown while reading the model or writing preferences is caught and
            // printed, so it never reaches Retrofit's callback thread.
            try {
                val model = response.body()!!
                if (model.status == 1) {
                    SharedPreferenceManager.write("fcmId", model.result.id)
                    FcmSharedPreferenceManager.write("fcmId", model.result.id)
                    FcmSharedPreferenceManager.write("fcmFlagUpdate", true)
                    val msg: String? = model.message
                    System.out.print(msg)
                } else {
                    val msg: String? = model.message
                    System.out.print(msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                System.out.print(e.toString())
            }
        } else {
            Log.d("FCM", "response not recieved")
        }
    }

    override fun onFailure(call: Call<FcmModel>, t: Throwable) {
        // A throwable with no message is logged as the text "null".
        Log.d("FCM", t.message.toString())
    }
}
