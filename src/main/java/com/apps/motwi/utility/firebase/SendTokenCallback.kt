/*
 * Handles the server's reply to an FCM token upload. On status 1 it stores the returned id as
 * fcmId in both preference managers and sets fcmFlagUpdate to true.
 */
package com.apps.motwi.utility.firebase

import android.util.Log
import com.apps.motwi.model.fcmModel.FcmModel
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.FcmSharedPreferenceManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendTokenCallback : Callback<FcmModel> {
    override fun onResponse(call: Call<FcmModel>, response: Response<FcmModel>) {
        Log.d("Response  : ", response.body().toString())
        if (response.body() != null){
            try {

                // Any other status only prints the message and stores nothing.
                if (response.body()!!.status==1){

                    // A null result makes the !! throw, so nothing is written and the exception is
                    // printed below.
                    SharedPreferenceManager.write("fcmId", response.body()!!.result!!.id)
                    FcmSharedPreferenceManager.write("fcmId", response.body()!!.result!!.id)
                    FcmSharedPreferenceManager.write("fcmFlagUpdate", true)
                    response.body()!!.message.apply {
                        System.out.print(this)

                    }
                }else{
                    response.body()!!.message.apply {
                        System.out.print(this)

                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
                e.toString().apply {
                    System.out.print(this)
                }
            }

        }else{
            // A null body skips every write and only logs.
            Log.d("FCM","response not recieved")
        }
    }

    override fun onFailure(call: Call<FcmModel>, t: Throwable) {

        // A network failure leaves fcmFlagUpdate and fcmId unchanged.
        Log.d("FCM",t.message.toString())
    }
}
