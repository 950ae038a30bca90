/*
 * Handles the answer to the assigned-devices request made at login: the body text is cached,
 * parsed by Gson into a DeviceModel, and its device list goes to viewModel.deviceList before
 * viewModel.apiCall hears onSuccess or onError under the key "assigneddevices". Every failure path
 * (a status other than 1, no body, a parse exception, a failed call) hides the fetching progress
 * bar first.
 */
package com.apps.motwi.viewmodel

import android.util.Log

import com.apps.motwi.model.devices.DeviceModel
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.UtilsJva
import com.google.gson.Gson

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginViewmodelDeviceListCallback(private val viewModel: LoginViewmodel) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

        Log.e("Login_model","step 2")
        // The body stream can be read only once, so this one string is both cached under imeiList
        // and parsed.
        val s = response.body()?.string()
        if (s != null) {
            SharedPreferenceManager.write("imeiList", s)
        }
        Log.d("Response  : ", "" + s)
        if (response.body() != null) {
            try {
                val gson = Gson()
                // Malformed JSON, or a reply with no result or no devices, throws here or in the
                // lines below and ends in the catch, which reports contentString instead of the
                // server message.
                val deviceModel = gson.fromJson(s, DeviceModel::class.java)
                // Only status 1 counts as success; any other status reports the server's own
                // message as the error.
                if (deviceModel.status == 1) {
                    // An empty device list is published as null, not an empty list; onSuccess
                    // still runs for status 1.
                    if (deviceModel.result.devices.size>0){
                        viewModel.deviceList.postValue(deviceModel.result.devices)
                    }else{
                        viewModel.deviceList.value=null
                    }

                    viewModel.apiCall.onSuccess("assigneddevices", deviceModel.message)
                } else {
                    UtilsJva.HideProgressBarFetching();
                    viewModel.apiCall.onError("assigneddevices", deviceModel.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("error", e.message + "error:  " + e.localizedMessage)
                UtilsJva.HideProgressBarFetching()
                val contentString = viewModel.contentString
                if (contentString != null) {
                    viewModel.apiCall.onError("assigneddevices", contentString)
                }
            }
        } else {
            UtilsJva.HideProgressBarFetching();
            // The error reaches apiCall only when getContentString returns a value.
            val contentString = viewModel.contentString
            if (contentString != null) {
                viewModel.apiCall.onError("assigneddevices", contentString)
            }
        }
    }

    /**
     * Reached when the call fails with no HTTP response at all; it is handled like a response
     * without a body.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        UtilsJva.HideProgressBarFetching()
        val contentString = viewModel.contentString
        if (contentString != null) {
            viewModel.apiCall.onError("assigneddevices", contentString)
        }
    }
}
