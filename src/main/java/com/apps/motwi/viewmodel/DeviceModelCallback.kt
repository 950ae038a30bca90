/*
 * Handles the response of a device-list request on behalf of DataSubscriptionViewModel. It saves
 * the raw text under "imeiList", then parses it with Gson into DeviceModel. On status 1 it
 * publishes the devices to the view model's deviceList, or null for an empty list, and reports
 * through the view model's apiCall under "assigneddevices".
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

class DeviceModelCallback(
    private val viewModel: DataSubscriptionViewModel
) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // string() consumes the body, so the text is read once and reused; a null body stores the
        // text "null".
        val responseString = response.body()?.string()
        SharedPreferenceManager.write("imeiList", responseString.toString())
        Log.d("Response  : ", responseString + "")

        if (response.body() != null) {
            try {
                val devicemdl = Gson().fromJson(responseString, DeviceModel::class.java)

                if (devicemdl.status != 1) {
                    UtilsJva.HideProgressBarFetching()
                    viewModel.apiCall.onError("assigneddevices", devicemdl.message)
                } else {
                    // If Gson leaves result or devices null despite the Kotlin types, this line
                    // throws and the catch reports nothing to the listener.
                    if (devicemdl.result.devices.size > 0) {
                        viewModel.deviceList.postValue(devicemdl.result.devices)
                    } else {
                        viewModel.deviceList.setValue(null)
                    }
                    viewModel.apiCall.onSuccess("assigneddevices", devicemdl.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("error", e.message.toString() + "error:  " + e.localizedMessage)
                UtilsJva.HideProgressBarFetching()
            }
        } else {
            UtilsJva.HideProgressBarFetching()
            viewModel.errorString?.let { viewModel.apiCall.onError("assigneddevices", it) }
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        UtilsJva.HideProgressBarFetching()
        viewModel.errorString?.let { viewModel.apiCall.onError("assigneddevices", it) }
    }
}
