package com.apps.motwi.viewmodel

import android.app.Application
import android.util.Log
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.model.Common
import com.apps.motwi.model.device_mdls.CustomDeviceResponse
import com.apps.motwi.model.devices.DeviceModel
import com.apps.motwi.model.user_info.UserDetilas
import com.apps.motwi.model.vehicleManual.VehicleManual
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.ISNOTIFICATIONSENABLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.SharedPreferenceManager.write
import com.apps.motwi.utility.Utils.isNetworkConnected
import com.apps.motwi.utility.UtilsJva.HideProgressBar
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiUtils.getInstance
import com.google.gson.Gson
import java.math.BigInteger
import java.util.concurrent.Executors
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileViewmodel(application: Application) :
    AndroidViewModel(application) {
    private lateinit var username: ObservableField<String>
    /**
     * Must be assigned before any request method runs, since every path except the offline ones
     * calls it first.
     */
    private lateinit var apiCall: onApiCall
    /**
     * Set to true when a request is skipped for lack of network; nothing in this class sets it
     * back to false.
     */
    private val isFromLoacal = MutableLiveData<Boolean>()




    /**
     * Used as the generic message for transport failures and empty bodies; must be set before a
     * request completes.
     */
    private lateinit var errorString: String
    /**
     * Reported only by the device list and custom model requests when offline.
     */
    private lateinit var nointernetError: String

    fun updateStatus(id: BigInteger) {
        if (isNetworkConnected(getApplication())) {
            apiCall.onStartCall()
            getInstance().updateStatus(id)
                .enqueue(object : Callback<Common> {

                    override fun onFailure(call: Call<Common>, t: Throwable) {
                        HideProgressBar()
                        apiCall.onError("updateStatus", errorString)
                        Log.d("fail updateStatus:", errorString)
                    }

                    override fun onResponse(call: Call<Common>, response: Response<Common>) {
                        if (response.body() != null) {
                            try {
                                val result = response.body()!!
                                if (result.status == 1) {
                                    // Only a status of 1 reaches observers; any other status
                                    // passes the server message to onError.
                                    requestUpdateRead.postValue(result)
                                    apiCall.onSuccess("updateStatus", result.message)
                                } else {
                                    apiCall.onError("updateStatus", result.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else apiCall.onError("updateStatus", "No response")
                    }
                })
        } else {
            // setValue must run on the main thread, so this offline branch expects the caller to
            // be on it; no onError is sent here.
            isFromLoacal.value = true
            HideProgressBar()
        }
    }

    /**
     * Offline, this only flags the local state and hides progress, without an error callback.
     */
    fun getVehicleManuals(id: Int){
        if (isNetworkConnected(getApplication())) {
            apiCall.onStartCall()
            getInstance().getVehicleManuals(id)
            .enqueue(object : Callback<VehicleManual?> {
                override fun onFailure(call: Call<VehicleManual?>, t: Throwable) {
                    HideProgressBar()
                    apiCall.onError("MANUAL", errorString)
                    Log.d("fail get Manual:", errorString)
                }

                override fun onResponse(
                    call: Call<VehicleManual?>,
                    response: Response<VehicleManual?>
                ) {
                    if (response.body() != null) {
                        try {
                            val result: VehicleManual = response.body()!!
                            val `val` = result.status
                            if ( `val` == 1) {
                                manualData.postValue(result)
                                apiCall.onSuccess(
                                    "MANUAL",
                                    result.message.toString()
                                )
                            } else {
                                // A non-1 status always reports this fixed text instead of the
                                // server message.
                                apiCall.onError(
                                    "MANUAL",
                                    "No Manual Records"
                                )
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } else apiCall.onError("MANUAL", "No response")
                }
            })
        } else {
            isFromLoacal.setValue(true)
            HideProgressBar()
        }
    }

    fun loaddeviceListAfterTransferToOwener(imeiNo: String) {
        if (isNetworkConnected(getApplication())) {
            apiCall.onStartCall()
            getInstance().getAssigneddevices().enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                    HideProgressBar()
                    apiCall.onError("assigneddevices", errorString)
                    Log.d("failer  : ", errorString)
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    HideProgressBar()
                    // The body is a one-shot stream, so it is read into a string once and that
                    // string is reused for both the saved "imeiList" value and the Gson parse.
                    val userList: String? = response.body()?.string()
                    Log.d("Response  : ", "" + userList)
                    if (response.body() != null) {
                        // The raw JSON is stored before parsing, so it is saved even when status
                        // is not 1 or the JSON fails to parse.
                        SharedPreferenceManager.write("imeiList", userList.toString())
                        try {
                            val result = Gson().fromJson(userList, DeviceModel::class.java)
                            if (result.status == 1) {
                                // Assigning value directly relies on Retrofit delivering enqueue
                                // callbacks on the Android main thread.
                                deviceList.value = result.result.devices
                                if(deviceList.value!!.size > 0){
                                    // The first device becomes the default only when no
                                    // "deviceImei" is saved yet, so an existing selection is kept;
                                    // an empty list writes nothing.
                                    if(SharedPreferenceManager.read("deviceImei","") == ""){
                                        write("deviceImei", deviceList.value!![0].imei.toString())
                                        write("deviceName", deviceList.value!![0].vehicleName)
                                        write("plateNo", deviceList.value!![0].vehiclePlateNo)
                                        write("deviceImage", deviceList.value!![0].vehicleProfile)
                                    }
                                }
                                apiCall.onSuccess("assigneddevices", result.message)
                            } else {

                                apiCall.onError("assigneddevices", result.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()

                        }
                    } else apiCall.onError("assigneddevices", errorString)
                }
            })
        } else {
            HideProgressBar()
            apiCall.onError("assigneddevices", nointernetError)
        }
    }


    /**
     * Same request as getCustomDeviceModels, but offline it only hides the progress bar and
     * reports no error.
     */
    fun getCustomDeviceModelsSplash() {
        if (isNetworkConnected(getApplication())) {
            // Requests are sent only after "usersid" has been saved, which getUserDetails does on
            // a successful profile load.
            if (SharedPreferenceManager.read("usersid", "") != "") {
                apiCall.onStartCall()
                getInstance().customDeviceModels(DISTRIBUTORID.toString()).enqueue(object : Callback<CustomDeviceResponse> {
                    override fun onFailure(call: Call<CustomDeviceResponse>, t: Throwable) {
                        HideProgressBar()
                        apiCall.onError("getMdl", errorString)
                    }

                    override fun onResponse(
                        call: Call<CustomDeviceResponse>,
                        response: Response<CustomDeviceResponse>
                    ) {
                        HideProgressBar()
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                val device = response.body()!!
                                if (device.status == 1) {

                                    // Room rejects main-thread queries by default, so the cache
                                    // replacement runs on its own single-thread executor, which
                                    // keeps delete and insert in that order.
                                    val executor =
                                        Executors.newSingleThreadExecutor()
                                    executor.execute(Runnable {
                                        //background thread

                                        MotwiRommDatabase.getDatabase(getApplication())
                                            .MotwiDao().deleteCustomModels()
                                        MotwiRommDatabase.getDatabase(getApplication())
                                            .MotwiDao().insertCustomModels(device.result)

                                        // This read-back only feeds the log line below.
                                        val all = MotwiRommDatabase.getDatabase(getApplication())
                                            .MotwiDao().getAllCustomModels()
                                        Log.e("TOTaL ALL", "${all}<<${all}")


                                    })


                                    // Success is reported without waiting for the executor, so
                                    // listeners may run before the cached models are replaced.
                                    apiCall.onSuccess("getMdl", device.message)

                                } else {

                                    apiCall.onError("getMdl", device.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()

                            }
                        } else
                            apiCall.onError("getMdl", errorString)

                    }

                })

            } else {
                HideProgressBar()
                apiCall.onError("getMdl", errorString)
            }
        } else {
            HideProgressBar()

        }
    }







    fun getCustomDeviceModels() {
        if (isNetworkConnected(getApplication())) {
            if (SharedPreferenceManager.read("usersid", "") != "") {
                apiCall.onStartCall()
                getInstance().customDeviceModels(DISTRIBUTORID.toString()).enqueue(object : Callback<CustomDeviceResponse> {
                    override fun onFailure(call: Call<CustomDeviceResponse>, t: Throwable) {
                        HideProgressBar()
                        apiCall.onError("getMdl", errorString)
                    }

                    override fun onResponse(
                        call: Call<CustomDeviceResponse>,
                        response: Response<CustomDeviceResponse>
                    ) {
                        HideProgressBar()
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                val device = response.body()!!
                                if (device.status == 1) {

                                    val executor =
                                        Executors.newSingleThreadExecutor()
                                    executor.execute(Runnable {
                                        //background thread

                                        MotwiRommDatabase.getDatabase(getApplication())
                                            .MotwiDao().deleteCustomModels()
                                        MotwiRommDatabase.getDatabase(getApplication())
                                            .MotwiDao().insertCustomModels(device.result)

                                        val all = MotwiRommDatabase.getDatabase(getApplication())
                                            .MotwiDao().getAllCustomModels()
                                        Log.e("TOTaL ALL", "${all}<<${all}")


                                    })


                                    apiCall.onSuccess("getMdl", device.message)

                                } else {

                                    apiCall.onError("getMdl", device.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()

                            }
                        } else
                            apiCall.onError("getMdl", errorString)

                    }

                })

            } else {
                // Both a missing "usersid" and a null body end up as the same generic error under
                // "getMdl".
                HideProgressBar()
                apiCall.onError("getMdl", errorString)
            }
        } else {
            HideProgressBar()
            apiCall.onError("getQr", nointernetError)
        }
    }



    /**
     * Unlike the public requests, this does not call onStartCall, so no progress indicator is
     * started here.
     */
    private fun getUserDetails() {
        if (isNetworkConnected(getApplication())) {
            getInstance().getUSerDetails().enqueue(object : Callback<UserDetilas> {
                override fun onFailure(call: Call<UserDetilas>, t: Throwable) {
                    HideProgressBar()
                    apiCall.onError("GetUserDetails", errorString)
                    Log.d("failer  : ", errorString)
                }

                override fun onResponse(
                    call: Call<UserDetilas>,
                    response: Response<UserDetilas>
                ) {
                    HideProgressBar()
                    Log.d("response", response.body().toString())
                    if (response.body() != null) {
                        try {
                            val device = response.body()!!
                            // The response is published before the status check, so observers also
                            // receive bodies whose status is not 1.
                            userInfo.value = device
                            if (device.status == 1) {
                                // The notification flag is written as an explicit true or false on
                                // every successful load, so any earlier value is overwritten.
                                if (device.result.notificationEnabled) {
                                    SharedPreferenceManager.write(ISNOTIFICATIONSENABLE, true)
                                } else SharedPreferenceManager.write(ISNOTIFICATIONSENABLE, false)
                                if (device.result != null) {
                                    // "userId" and "motwiId" both come from adminUser.id; "userId"
                                    // is stored as its string form.
                                    SharedPreferenceManager.write("userId",device.result?.adminUser?.id.toString())
                                    SharedPreferenceManager.write("username", device.result?.adminUser?.username)
                                    // Writing "usersid" here is what lets the custom device model
                                    // requests go ahead.
                                    SharedPreferenceManager.write("usersid",device.result?.id)
                                    SharedPreferenceManager.write("motwiId",device.result?.adminUser?.id)
                                    SharedPreferenceManager.write("iso",device.result.contactCountry.iso)
                                    SharedPreferenceManager.write("countryName",device.result.countryId.nicename)
                                    SharedPreferenceManager.write("contryCode",device.result.contactCountry.phonecode.toString())
                                    SharedPreferenceManager.write("countryId",device.result.contactCountry.id.toString())
                                    SharedPreferenceManager.write("userCountryId",device.result.countryId.id)
                                    SharedPreferenceManager.write("fname",device.result.fname)
                                    SharedPreferenceManager.write("lname",device.result.lname)
                                    SharedPreferenceManager.write("fullname",device.result.fname)
                                    SharedPreferenceManager.write("contact",device.result.contact)
                                    SharedPreferenceManager.write("planId",device.result.contactCountry.stripePlanId)
                                    SharedPreferenceManager.write("email",device.result.adminUser.email)
                                    SharedPreferenceManager.write("profileImage",device.result.adminUser.fileUrl)
                                    SharedPreferenceManager.write("about",device.result.about)




                                apiCall.onSuccess("GetUserDetails", device.message)
                                } else {

                                    apiCall.onError("GetUserDetails", errorString)
                                }
                            } else {

                                apiCall.onError("GetUserDetails", device.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()

                        }
                    } else
                        apiCall.onError("GetUserDetails", errorString)
                }

            })

        } else {
            isFromLoacal.setValue(true)
            HideProgressBar()
        }
    }


}
