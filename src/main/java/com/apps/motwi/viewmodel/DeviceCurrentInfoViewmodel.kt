/*
 * Fetches the selected device's current info and its status from the backend and publishes them
 * through LiveData. getData and getStatus each start one request. The request first checks
 * connectivity and a stored deviceImei, then posts the IMEI and distributor id as JSON through
 * Retrofit's asynchronous enqueue. A response with status 1 fills deviceInfo or deviceStatusInfo
 * and calls onSuccess; every other outcome goes to onError on the shared onApiCall listener.
 * onStartCall runs before each request, and Utils.CloseDialog runs on any HTTP response but not in
 * onFailure.
 */
package com.apps.motwi.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.apps.motwi.model.deviceCurrentInfo.DeviceCurrentInfo
import com.apps.motwi.model.deviceCurrentInfo.DeviceStatus
import com.apps.motwi.model.deviceCurrentInfo.Result
import com.apps.motwi.model.deviceCurrentInfo.ResultX
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiUtils
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeviceCurrentInfoViewmodel(application: Application, var apiCall: onApiCall) :
    AndroidViewModel(application) {
    /**
     * Holds the latest device info; it is set only when a device info response has status 1, so
     * failed calls leave the old value.
     */
    var deviceInfo = MutableLiveData<Result>()
    /**
     * Holds the latest status result; it is set only when a status response has status 1.
     */
    var deviceStatusInfo = MutableLiveData<ResultX>()
    /**
     * Starts the device info request; the result arrives later through deviceInfo and the apiCall
     * listener.
     */
    fun getData() {
        loaddeviceInfo()
    }

    private fun loadStatusInfo() {
        val jsonObject = JsonObject()
        if (Utils.isNetworkConnected(getApplication())) {
            // A missing IMEI reads as the default "", so an empty or absent value means no device
            // is chosen and no request is sent.
            if (!SharedPreferenceManager.read("deviceImei", "").equals("")) {

                // The stored IMEI must parse as a Long: "123456789012345" becomes 123456789012345,
                // and non-numeric text makes toLong throw before any call is queued.
                jsonObject.addProperty("deviceImei", SharedPreferenceManager.read("deviceImei", "")!!.toLong())
                jsonObject.addProperty("distributorId", DISTRIBUTORID)
                // Tells the listener that a request is starting, before the asynchronous call is
                // queued.
                apiCall.onStartCall()
                // enqueue returns at once. Retrofit on Android runs these callbacks on the main
                // thread, which lets them assign LiveData.value directly.
                ApiUtils.getInstance().getVehiclwStatus(jsonObject).enqueue(
                    object : Callback<DeviceStatus> {
                        override fun onResponse(call: Call<DeviceStatus>, response: Response<DeviceStatus>) {
                            Utils.CloseDialog()
                            Log.d("response", "${response.body()}")
                            // For a non-2xx response or an empty converted body, the body is null,
                            // and the HTTP status message is passed as both tag and message.
                            if (response.body() != null) {
                                try {
                                    var vehicleStatusResponse = response.body()!!
                                    // Only status 1 counts as success; any other value sends the
                                    // server's message to onError.
                                    if (vehicleStatusResponse.status == 1) {
                                        deviceStatusInfo.value = vehicleStatusResponse.result
                                        apiCall.onSuccess("getDeviceInfo", vehicleStatusResponse.message)
                                    } else {
                                        apiCall.onError("getDeviceInfo", vehicleStatusResponse.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    apiCall.onError("getDeviceInfo", "Try again!")
                                }
                            } else {
                                apiCall.onError(response.message().toString(), response.message().toString())
                            }
                        }

                        // Transport or conversion failures land here without CloseDialog; a null
                        // throwable message is turned into the text "null".
                        override fun onFailure(call: Call<DeviceStatus>, t: Throwable) {
                            apiCall.onError("getDeviceInfo", t.message.toString())
                        }

                    }
                )
            } else {
                apiCall.onError("getDeviceInfo", "No Device Selected")
            }
        } else {
            apiCall.onError("getDeviceInfo", "No internet  available!")
        }
    }

    /**
     * Starts the status request; the result arrives through deviceStatusInfo and the apiCall
     * listener.
     */
    fun getStatus() {
        loadStatusInfo()
    }

    /**
     * Same flow as loadStatusInfo; an exception while handling the body is reported as
     * "Try again!".
     */
    private fun loaddeviceInfo() {

        val jsonObject = JsonObject()
        if (Utils.isNetworkConnected(getApplication())) {
            if (!SharedPreferenceManager.read("deviceImei", "").equals("")) {

                jsonObject.addProperty("deviceImei", SharedPreferenceManager.read("deviceImei", "")!!.toLong())
                jsonObject.addProperty("distributorId", DISTRIBUTORID)
                apiCall.onStartCall()
                // Sends the same IMEI and distributor payload as the status request, but to
                // getDeviceInfo, and parses the reply as DeviceCurrentInfo.
                ApiUtils.getInstance().getDeviceInfo(jsonObject).enqueue(
                    object : Callback<DeviceCurrentInfo> {
                        override fun onResponse(call: Call<DeviceCurrentInfo>, response: Response<DeviceCurrentInfo>) {
                            Utils.CloseDialog()
                            Log.d("response", "${response.body()}")
                            if (response.body() != null) {
                                try {
                                    var currentInfoResponse = response.body()!!
                                    if (currentInfoResponse.status == 1) {
                                        // The value is stored before onSuccess is called, so
                                        // active observers see the new result before the listener
                                        // reacts.
                                        deviceInfo.value = currentInfoResponse.result
                                        apiCall.onSuccess("getDeviceInfo", currentInfoResponse.message)
                                    } else {
                                        apiCall.onError("getDeviceInfo", currentInfoResponse.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    Log.e("exception", e.toString())
                                    apiCall.onError("getDeviceInfo", "Try again!")
                                }
                            } else {
                                apiCall.onError(response.message().toString(), response.message().toString())
                            }
                        }

                        override fun onFailure(call: Call<DeviceCurrentInfo>, t: Throwable) {
                            apiCall.onError("getDeviceInfo", t.message.toString())
                        }

                    }
                )
            } else {
                apiCall.onError("getDeviceInfo", "No Device Selected")
            }
        } else {
            apiCall.onError("getDeviceInfo", "No internet  available!")
        }
    }
}
