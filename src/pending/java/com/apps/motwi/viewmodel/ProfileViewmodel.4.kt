package com.apps.motwi.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.apps.motwi.R
import com.apps.motwi.model.assignedDevices.AssignedDevice
import com.apps.motwi.model.assignedDevices.Devices
import com.apps.motwi.model.device_transfer_history.DeviceTransfersHistory
import com.apps.motwi.model.device_transfer_history.Result
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiUtils
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback

// Loads the assigned devices, past vehicles, transfer history and transfer requests from the API,
// posts the results to the live data and reports progress and errors through the API callback.
class ProfileViewmodel(application: Application, val apiCall: onApiCall) : AndroidViewModel(application) {
    var isAvailable = false

    var assignedDeviceslist: MutableLiveData<List<Devices>> = MutableLiveData()

    val deviceHistory: MutableLiveData<List<Result>> = MutableLiveData()
    val requestOutHistory: MutableLiveData<List<Result>> = MutableLiveData()
    val requestInHistory: MutableLiveData<List<Result>> = MutableLiveData()
    val pastVehiclList: MutableLiveData<List<Result>> = MutableLiveData()

    private val isFromLoacal = MutableLiveData<Boolean>()

    /**
     * This is resolved once, from the application's resources, when the view model is created.
     */
    val errorString: String = application.getString(R.string.str_error)

    /**
     * Must be called on the main thread: the offline branch assigns isFromLoacal with setValue,
     * which LiveData only allows there. Each network call first reports onStartCall, then a bare
     * "getDeviceloaded" success on any response, then either "assigneddevices" success or error.
     */
    fun loaddeviceList() {
        if (Utils.isNetworkConnected(getApplication())) {
            apiCall.onStartCall()
            ApiUtils.getInstance().getAssigneddevicesMBP().enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                    // This fires for every response, including non-2xx and status != 1 replies,
                    // before the body is checked.
                    apiCall.onSuccess("getDeviceloaded", "")
                    // The OkHttp body stream can be read only once, so the text is kept in str for
                    // logging, storing and parsing. str is null when there is no body.
                    val str = response.body()?.string()
                    Log.d("Response  : ", "" + str)
                    if (response.body() != null) {
                        try {
                            // The raw JSON is stored before parsing and before the status check,
                            // so a reply whose status is not 1 is also written under "imeiList".
                            SharedPreferenceManager.write("imeiList", str.toString())
                            val obj = Gson().fromJson<AssignedDevice>(str, AssignedDevice::class.java)
                            if (obj.status == 1) {
                                UtilsJva.HideProgressBar()

                                // Retrofit on Android runs callbacks on the main thread, so
                                // setValue is allowed here. The other loaders use postValue
                                // instead.
                                assignedDeviceslist.value = obj.result!!.devices
                                if (assignedDeviceslist.value!!.isNotEmpty()) {
                                    // No device selected yet: select the first assigned one
                                    if (SharedPreferenceManager.read("deviceImei", "").equals("")) {
                                        SharedPreferenceManager.write("deviceImei", assignedDeviceslist.value!![0].imei.toString())
                                        SharedPreferenceManager.write("deviceName", (assignedDeviceslist.value!![0].device)?.vehicleName)
                                        SharedPreferenceManager.write("plateNo", assignedDeviceslist.value!![0].device?.vehiclePlateNo)
                                        SharedPreferenceManager.write("deviceImage", assignedDeviceslist.value!![0].device?.vehicleProfile)
                                        // canFuel!! throws when the device, its model or canFuel
                                        // is null. The catch below then runs after deviceImei,
                                        // deviceName, plateNo and deviceImage are already written.
                                        SharedPreferenceManager.write("canfuel", (assignedDeviceslist.value!![0].device?.vehicleModel)?.canFuel!!)
                                    } else {
                                        // Keep the selected device if it is still assigned, otherwise fall back to the first one
                                        val deviceSelected = SharedPreferenceManager.read("deviceImei", "")
                                        // Becomes true when the stored deviceImei matches an
                                        // assigned device.
                                        assignedDeviceslist.value?.forEach {
                                            // The stored selection is a string, so the IMEI is
                                            // compared in its toString form.
                                            if (it.imei.toString() == deviceSelected) {
                                                isAvailable = true
                                            }
                                        }
                                        if (!isAvailable) {
                                            SharedPreferenceManager.write("deviceImei", assignedDeviceslist.value!![0].device?.imei.toString())
                                            SharedPreferenceManager.write("deviceName", (assignedDeviceslist.value!![0].device)?.vehicleName)
                                            SharedPreferenceManager.write("plateNo", assignedDeviceslist.value!![0].device?.vehiclePlateNo)
                                            SharedPreferenceManager.write("deviceImage", assignedDeviceslist.value!![0].device?.vehicleProfile)
                                        }
                                    }
                                }

                                // The list is assigned again after the preferences are written, so
                                // observers are notified a second time with the same list.
                                assignedDeviceslist.value = obj.result!!.devices
                                // message!! throws when the server omits a message. That lands in
                                // the catch, so no success or error is reported.
                                apiCall.onSuccess("assigneddevices", obj.message!!)
                            } else {
                                apiCall.onError("assigneddevices", obj.message!!)
                            }
                        } catch (e: Exception) {
                            UtilsJva.HideProgressBar()
                            e.printStackTrace()
                        }
                    } else {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("assigneddevices", errorString)

                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("assigneddevices", errorString)
                    Log.d("failer123  : ", t.localizedMessage + errorString)
                }
            })
        } else {
            // Offline: nothing is requested and no callback fires. Only isFromLoacal changes and
            // the progress bar is hidden.
            isFromLoacal.value = true
            UtilsJva.HideProgressBar()
        }
    }

    fun loadPastVehicleList() {
        if (Utils.isNetworkConnected(getApplication())) {
            apiCall.onStartCall()
            ApiUtils.getInstance().getPastVehicle().enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                    // As in loaddeviceList, this bare success fires on every response before the
                    // body or status is checked.
                    apiCall.onSuccess("getPastVehicle", "")
                    val str = response.body()?.string()
                    Log.d("PastVehicle  : ", "" + str)
                    if (response.body() != null) {
                        try {
                            val obj = Gson().fromJson<DeviceTransfersHistory>(str, DeviceTransfersHistory::class.java)
                            if (obj.status == 1) {
                                UtilsJva.HideProgressBar()
                                // postValue hands the list to the main thread. If a second post
                                // comes before delivery, it replaces the first.
                                pastVehiclList.postValue(obj.result)
                                // toString() turns a missing message into the text "null" rather
                                // than throwing, unlike the !! used in loaddeviceList.
                                apiCall.onSuccess("pastVehicles", obj.message.toString())
                            } else {
                                apiCall.onError("pastVehicles", obj.message.toString())
                            }
                        } catch (e: Exception) {
                            UtilsJva.HideProgressBar()
                            e.printStackTrace()
                        }
                    } else {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("pastVehicles", errorString)

                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("pastVehicles", errorString)
                    Log.d("failer pastVehicle  : ", errorString)
                }
            })
        } else {
            isFromLoacal.value = true
            UtilsJva.HideProgressBar()
        }
    }

    fun loadTransferHistory() {
        if (Utils.isNetworkConnected(getApplication())) {
            apiCall.onStartCall()
            ApiUtils.getInstance().getDeviceTransferHistory().enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                    apiCall.onSuccess("getTransHistory", "")
                    val str = response.body()?.string()
                    Log.d("getTransHistory  : ", "" + str)
                    if (response.body() != null) {
                        try {
                            val obj = Gson().fromJson<DeviceTransfersHistory>(str, DeviceTransfersHistory::class.java)
                            if (obj.status == 1) {
                                UtilsJva.HideProgressBar()
                                // Delivered through postValue, the same as the past-vehicle list.
                                deviceHistory.postValue(obj.result)
                                apiCall.onSuccess("transferHistory", obj.message.toString())
                            } else {
                                apiCall.onError("transferHistory", obj.message.toString())
                            }
                        } catch (e: Exception) {
                            UtilsJva.HideProgressBar()
                            e.printStackTrace()
                        }
                    } else {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("transferHistory", errorString)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("transferHistory", errorString)
                    Log.d("failer pastVehicle  : ", errorString)
                }
            })
        } else {
            isFromLoacal.value = true
            UtilsJva.HideProgressBar()
        }
    }

    fun loadRequestOutData() {
        if (Utils.isNetworkConnected(getApplication())) {
            apiCall.onStartCall()
            ApiUtils.getInstance().getRequestOut().enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                    apiCall.onSuccess("getRequestOutData", "")
                    val str = response.body()?.string()
                    Log.d("getRequestOutData  : ", "" + str)
                    if (response.body() != null) {
                        try {
                            val obj = Gson().fromJson<DeviceTransfersHistory>(str, DeviceTransfersHistory::class.java)
                            if (obj.status == 1) {
                                UtilsJva.HideProgressBar()
                                requestOutHistory.postValue(obj.result)
                                // Request-out results share the "transferHistory" tag with
                                // loadTransferHistory, so a receiver cannot tell the two apart by
                                // tag.
                                apiCall.onSuccess("transferHistory", obj.message.toString())
                            } else {
                                apiCall.onError("transferHistory", obj.message.toString())
                            }
                        } catch (e: Exception) {
                            UtilsJva.HideProgressBar()
                            e.printStackTrace()
                        }
                    } else {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("transferHistory", errorString)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("transferHistory", errorString)
                    Log.d("fail getRqstOutData:", errorString)
                }
            })
        } else {
            isFromLoacal.value = true
            UtilsJva.HideProgressBar()
        }
    }

    fun loadRequestInData() {
        if (Utils.isNetworkConnected(getApplication())) {
            apiCall.onStartCall()
            ApiUtils.getInstance().getRequestIN().enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                    apiCall.onSuccess("getRequestInData", "")
                    val str = response.body()?.string()
                    Log.d("getRequestInData  : ", "" + str)
                    if (response.body() != null) {
                        try {
                            val obj = Gson().fromJson<DeviceTransfersHistory>(str, DeviceTransfersHistory::class.java)
                            if (obj.status == 1) {
                                UtilsJva.HideProgressBar()
                                requestInHistory.postValue(obj.result)
                                // Request-in results use their own "transferInHistory" tag.
                                apiCall.onSuccess("transferInHistory", obj.message.toString())
                            } else {
                                apiCall.onError("transferInHistory", obj.message.toString())
                            }
                        } catch (e: Exception) {
                            UtilsJva.HideProgressBar()
                            e.printStackTrace()
                        }
                    } else {
                        UtilsJva.HideProgressBar()
                        // The stored incoming-request count is reset to "0" only when the body is
                        // null. Network failures in onFailure leave it unchanged.
                        SharedPreferenceManager.write("Count_In_Request", "0")
                        apiCall.onError("transferInHistory", errorString)
                    }
                }

                // The progress bar is hidden and a generic error reported. The Throwable is not
                // passed on, only errorString.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("transferInHistory", errorString)
                    Log.d("fail getRqstInData:", errorString)
                }
            })
        } else {
            isFromLoacal.value = true
            UtilsJva.HideProgressBar()
        }
    }
}
