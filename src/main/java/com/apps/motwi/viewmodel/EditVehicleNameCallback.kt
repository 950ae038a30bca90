/*
 * Handles the server's reply to a vehicle rename. On status 1 it reports success under
 * "VehicleNameUpdate" and, if the renamed IMEI is the one currently selected, caches the new name
 * as "deviceName". Any other status, a missing body or a network failure is reported as an error
 * through the view model's apiCall.
 */
package com.apps.motwi.viewmodel

import android.util.Log
import com.apps.motwi.model.Common
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.UtilsJva
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditVehicleNameCallback(private val imei: Long, private val name: String,
                              private val viewmodel: ProfileViewmodel): Callback<Common> {

    override fun onResponse(call: Call<Common>, response: Response<Common>) {
        UtilsJva.HideProgressBar()
        Log.d("response", response.body().toString())
        if (response.body() != null) {

            try {
                val common = response.body()!!

                if (common.status == 1) {

                    // The stored IMEI is a string, so the Long is compared in its decimal text
                    // form. Renaming any other vehicle leaves the cached name unchanged.
                    if(SharedPreferenceManager.read("deviceImei", "")
                            ==imei.toString())
                        SharedPreferenceManager.write("deviceName",name)

                    viewmodel.apiCall. onSuccess("VehicleNameUpdate", common.message)
                } else {
                    viewmodel.apiCall. onError("VehicleNameUpdate", common.message)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {

            // A null body also covers non-2xx replies, which Retrofit delivers without a parsed
            // body.
            viewmodel.apiCall. onError("VehicleNameUpdate",viewmodel. errorString)
        }


    }


    override fun onFailure(call: Call<Common>, t: Throwable) {
        UtilsJva.HideProgressBar()
        viewmodel.apiCall. onError("VehicleNameUpdate", viewmodel. errorString)

    }

}
