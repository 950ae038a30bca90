/*
 * Handles the assigned-devices response by reading the raw body text, saving it under "imeiList"
 * and parsing it with Gson. On status 1 it publishes the device list to the view model and keeps
 * the stored selection (imei, name, plate number, image) consistent with that list. The listener
 * is then told the outcome under the tag "assigneddevices".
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

/**
 * Typed on ResponseBody? so the raw text can be both cached and parsed by hand.
 */
class HomeViewmodelDeviceListCallback(private val viewModel: HomeViewmodel) : Callback<ResponseBody?> {

    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
        UtilsJva.HideProgressBar()
        // ResponseBody.string() consumes the stream, so data is the only copy of the body. The
        // parsing below therefore uses data, not the body.
        val data = response.body()?.string()
        // The raw text is saved only for a successful response that has a body.
        if (response.isSuccessful && data != null) {
            SharedPreferenceManager.write("imeiList", data)
        }
        Log.d("Response  : ", "" + data)
        try {
            response.body()?.let {
                // A Gson parse failure lands in the catch below, which reports an error to the listener.
                val deviceModel = Gson().fromJson(data, DeviceModel::class.java)
                if (deviceModel.status == 1) {
                    viewModel.deviceList.value = deviceModel.result.devices
                    // The value was assigned on the line above. If the parsed devices list is
                    // null, !! throws and the catch reports errorString.
                    val imeiList = viewModel.deviceList.value!!
                    // Example: the stored imei is "123" and the new list holds imeis 456 and 789.
                    // The stored selection becomes 456 with that device's name, plate and image.
                    if (imeiList.isNotEmpty()) {
                        // Select the first device when none has been chosen yet or the stored one is gone
                        val getSavedDeviceImei =
                            SharedPreferenceManager.read("deviceImei", "")
                        // A device is picked when none is stored or the stored one is absent
                        // from the new list.
                        if (getSavedDeviceImei == "" ||
                            imeiList.none { it.imei.toString() == getSavedDeviceImei }
                        ) {
                            SharedPreferenceManager.write(
                                "deviceImei",
                                imeiList[0].imei.toString()
                            )
                            SharedPreferenceManager.write(
                                "deviceName",
                                imeiList[0].vehicleName
                            )
                            SharedPreferenceManager.write(
                                "plateNo",
                                imeiList[0].vehiclePlateNo
                            )
                            SharedPreferenceManager.write(
                                "deviceImage",
                                imeiList[0].vehicleProfile
                            )
                        }
                    } else {
                        // An empty list clears all four keys so that no stale selection remains.
                        SharedPreferenceManager.write("deviceImei", "")
                        SharedPreferenceManager.write("deviceName", "")
                        SharedPreferenceManager.write("plateNo", "")
                        SharedPreferenceManager.write("deviceImage", "")
                    }
                    // Success is reported after the preferences are updated, so the listener reads
                    // the new selection.
                    viewModel.apiCall.onSuccess("assigneddevices", deviceModel.message)
                } else {
                    viewModel.apiCall.onError("assigneddevices", deviceModel.message)
                }

            }
                ?: viewModel.apiCall.onError("assigneddevices", viewModel.errorString)
        } catch (e: Exception) {
            // Parse and other exceptions are both printed and reported to the listener with the
            // generic message.
            e.printStackTrace()
            viewModel.apiCall.onError("assigneddevices", viewModel.errorString)
        }
    }

    /**
     * A transport failure leaves the stored imeiList and the current selection unchanged.
     */
    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
        UtilsJva.HideProgressBar()
        viewModel.apiCall.onError("assigneddevices", viewModel.errorString)
    }
}
