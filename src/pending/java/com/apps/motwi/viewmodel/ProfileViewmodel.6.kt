package com.apps.motwi.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.apps.motwi.model.Common
import com.apps.motwi.model.device_lock.DeviceLockStatusNew
import com.apps.motwi.model.devices.DeviceInformation
import com.apps.motwi.model.user_info.UserDetilas
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Fetches and changes user, device and lock data over the network and reports the outcome
// to the API callback.
class ProfileViewmodel(application: Application) : AndroidViewModel(application) {
    /**
     * This must be assigned before any request method runs. Reading it earlier throws
     * UninitializedPropertyAccessException, and every path calls it.
     */
    private lateinit var apiCall: onApiCall
    /**
     * This is the generic message sent with most failures. It is also logged in the onFailure
     * handlers, so it must be set even when only network errors occur.
     */
    private lateinit var errorString: String
    /**
     * Holds the last successful user lookup from either getUserByUsername or getUserByUserinfo.
     */
    private var userInfo: MutableLiveData<UserDetilas> = MutableLiveData()

    /**
     * This is the message for every offline path except the lock-status and device-info calls.
     */
    private lateinit var nointernetError: String

    fun getUserByUsername(motwiId: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            apiCall.onStartCall()
            // The distributor id is sent in text form here, while the JSON requests add the value
            // itself.
            ApiUtils.getInstance().getUSerByName(motwiId, DISTRIBUTORID.toString())
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // The progress bar is hidden before parsing, so it disappears whatever the
                        // outcome.
                        UtilsJva.HideProgressBar()
                        // The body stream is read once here. The later null check calls body()
                        // again and only compares it; it does not reread the stream.
                        val result = response.body()?.string()
                        Log.d("Response  : ", "" + result)
                        if (response.body() != null) {
                            try {
                                val userDetilas = Gson().fromJson(result, UserDetilas::class.java)
                                if (userDetilas.status == 1) {
                                    // Only a non-null result is stored in userInfo. A status of 1
                                    // with a null result is reported as errorString.
                                    if (!userDetilas.result.equals(null)) {
                                        userInfo.value = userDetilas
                                        // Success here is tagged "getUserByNameSuccess", while
                                        // getUserByUserinfo tags its success "getUserByName". A
                                        // listener matching on tags can tell the two lookups
                                        // apart.
                                        apiCall.onSuccess("getUserByNameSuccess", userDetilas.message)
                                    } else
                                        apiCall.onError(
                                            "getUserByName",
                                            errorString
                                        )
                                } else if (userDetilas.status != 401 && userDetilas.status != 400) apiCall.onError(
                                    "getUserByNameSuccess",
                                    userDetilas.message
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                apiCall.onError(
                                    "getUserByName",
                                    errorString
                                )
                            }

                        } else
                            apiCall.onError("getUserByName", errorString)
                    }

                    // Network failures here pass the throwable's text, where the edit calls pass
                    // errorString.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("getUserByName", t.toString())
                        Log.d("failer  : ", errorString)
                    }
                })
        } else {
            // Offline, the progress bar is hidden even though onStartCall was never called on this
            // path.
            UtilsJva.HideProgressBar()
            apiCall.onError("getUserByName", nointernetError)

        }

    }

    fun getUserByUserinfo(motwiId: String,email:Boolean) {
        if (Utils.isNetworkConnected(getApplication())) {

            val requestObject = JsonObject()
            // Exactly one identifier key is sent: "email" when the flag is true, "qrCode"
            // otherwise. Both carry the same motwiId value.
            if(email){
                requestObject.addProperty("email", motwiId)
            }else{
                requestObject.addProperty("qrCode", motwiId)
            }

            // Every request body carries distributorId alongside its own fields.
            requestObject.addProperty("distributorId", DISTRIBUTORID)
            apiCall.onStartCall()
            Log.d("requestObject", requestObject.toString())
            ApiUtils.getInstance().getSharkLink(requestObject)
                .enqueue(object : Callback<UserDetilas> {
                    override fun onResponse(call: Call<UserDetilas>, response: Response<UserDetilas>) {
                        UtilsJva.HideProgressBar()
                        Log.d("Response  : ", "" + response.body())
                        if (response.body() != null) {
                            try {
                                val userDetilas = response.body()!!
                                if (userDetilas.status == 1) {
                                    if (!userDetilas.result.equals(null)) {
                                        userInfo.value = userDetilas
                                        apiCall.onSuccess("getUserByName", userDetilas.message)
                                    } else
                                        apiCall.onError("getUserByName", errorString)
                                } else if (userDetilas.status != 401 && userDetilas.status != 400) apiCall.onError("getUserByName", userDetilas.message)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                apiCall.onError("getUserByName", errorString)
                            }

                        } else
                            apiCall.onError("getUserByName", errorString)
                    }

                    override fun onFailure(call: Call<UserDetilas>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("getUserByName", t.toString())
                        Log.d("failer  : ", errorString)
                    }
                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getUserByName", nointernetError)

        }

    }

    fun cancelDeviceTransfer(deviceId: Int) {
        if (Utils.isNetworkConnected(getApplication())) {
            // A stored user id is required; without one this reports errorString and never
            // contacts the server. The request itself carries only deviceId and distributorId.
            if (SharedPreferenceManager.read("userId", "") != "") {
                val userId = SharedPreferenceManager.read("userId", "")
                val requestObject = JsonObject()
                requestObject.addProperty("deviceId", deviceId)
                requestObject.addProperty("distributorId", DISTRIBUTORID)
                apiCall.onStartCall()
                Log.d("requestObject", requestObject.toString())
                ApiUtils.getInstance().cancelDeviceTransfer(requestObject)
                    .enqueue(object : Callback<Common> {
                        override fun onResponse(call: Call<Common>, response: Response<Common>) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val common = response.body()!!
                                    if (common.status == 1) apiCall.onSuccess(
                                        "CancelDeviceTransfer",
                                        common.message
                                    )
                                    else apiCall.onError(
                                        "CancelDeviceTransfer",
                                        common.message
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            } else apiCall.onError(
                                "CancelDeviceTransfer",
                                errorString
                            )

                        }

                        override fun onFailure(call: Call<Common>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError(
                                "CancelDeviceTransfer",
                                errorString
                            )
                        }
                    })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError(
                    "CancelDeviceTransfer",
                    errorString
                )

            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "CancelDeviceTransfer",
                nointernetError
            )

        }
    }

    fun editPassword(newPassword: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (SharedPreferenceManager.read("userId", "") != "") {
                val userId = SharedPreferenceManager.read("userId", "")
                val requestObject = JsonObject()
                // The password is bound to the stored user id. The server's message is passed
                // through on both success and failure.
                requestObject.addProperty("id", userId)
                requestObject.addProperty("password", newPassword)
                requestObject.addProperty("distributorId", DISTRIBUTORID)
                apiCall.onStartCall()
                ApiUtils.getInstance().setNewPassword(requestObject)
                    .enqueue(object : Callback<Common> {
                        override fun onResponse(call: Call<Common>, response: Response<Common>) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val common = response.body()!!
                                    if (common.status == 1) apiCall.onSuccess(
                                        "changePassword",
                                        common.message
                                    )
                                    else apiCall.onError(
                                        "changePassword",
                                        common.message
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            } else apiCall.onError(
                                "changePassword",
                                errorString
                            )

                        }

                        override fun onFailure(call: Call<Common>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError(
                                "changePassword",
                                errorString
                            )
                        }
                    })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError(
                    "changePassword",
                    errorString
                )

            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "changePassword",
                nointernetError
            )

        }
    }

    fun editProfile(
        file: String?,
        fullName: String,
        country: String,
        mobileNo: String,
        contactCountry: String,
        email: String
    ) {
        if (Utils.isNetworkConnected(getApplication())) {
            // Profile edits key off the "usersid" preference, while the password and device calls
            // use "userId". An empty value stops here before any request is made.
            if (SharedPreferenceManager.read("usersid", "") != "") {
                val Id = SharedPreferenceManager.read("usersid", "").toString()
                val user_id =
                    RequestBody.create(MultipartBody.FORM, Id)
                val user_name =
                    RequestBody.create(MultipartBody.FORM, fullName)
                val user_countryId =
                    RequestBody.create(MultipartBody.FORM, country)
                val user_contryCode =
                    RequestBody.create(MultipartBody.FORM, contactCountry)
                val user_phone =
                    RequestBody.create(MultipartBody.FORM, mobileNo)
                val user_email =
                    RequestBody.create(MultipartBody.FORM, email)
                val distributorId =
                    RequestBody.create(MultipartBody.FORM, DISTRIBUTORID.toString())
                apiCall.onStartCall()
                // Retrofit leaves out parts passed as null, so the first and eighth parts are not
                // sent. The argument order must match the parameter order of changeUserDetails.
                ApiUtils.getInstance().changeUserDetails(
                    null,
                    user_id,
                    user_phone,
                    user_name,
                    user_contryCode,
                    user_countryId, user_email,
                    null,
                    distributorId
                ).enqueue(object : Callback<UserDetilas> {
                    override fun onResponse(call: Call<UserDetilas>, response: Response<UserDetilas>) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                val userDetilas = response.body()!!
                                if (userDetilas.status == 1) {
                                    // Intercom gets the new name, email and user id before
                                    // anything is written to preferences.
                                    val userAttributes = UserAttributes.Builder()
                                        .withName(userDetilas.result.fname)
                                        .withEmail(userDetilas.result.adminUser.email)
                                        .withCustomAttribute("user_id",userDetilas.result.id)
                                        .withCustomAttribute("distributor_id",DISTRIBUTORID)
                                        .withCustomAttribute("source","android")
                                        .build()
                                    Intercom.client().updateUser(userAttributes)
                                    if (userDetilas.result != null) {
                                        // "fullname" and "fname" both receive fname, so they
                                        // always hold the same value after a successful edit.
                                        SharedPreferenceManager.write("fullname", userDetilas.result.fname)
                                        SharedPreferenceManager.write("fname", userDetilas.result.fname)
                                        SharedPreferenceManager.write("lname", userDetilas.result.lname)
                                        SharedPreferenceManager.write("contact", userDetilas.result.contact)
                                        // The stored countryId and contryCode both come from the
                                        // server's contactCountry, not from the arguments passed
                                        // in.
                                        SharedPreferenceManager.write(
                                            "countryId",
                                            userDetilas.result.contactCountry.id.toString()
                                        )
                                        SharedPreferenceManager.write(
                                            "contryCode",
                                            userDetilas.result.contactCountry.phonecode.toString()
                                        )
                                        SharedPreferenceManager.write("email", userDetilas.result.adminUser.email)
                                        apiCall.onSuccess(
                                            "EditProfile", userDetilas.message
                                        )

                                    }

                                } else
                                    apiCall.onError(
                                        "EditProfile",
                                        userDetilas.message
                                    )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else apiCall.onError(
                            "EditProfile",
                            errorString
                        )

                    }

                    override fun onFailure(call: Call<UserDetilas>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError(
                            "EditProfile",
                            errorString
                        )
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError(
                    "EditProfile",
                    errorString
                )

            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "EditProfile",
                nointernetError
            )

        }
    }

    fun editVehicleName(name: String, imei: Long,vehicleModelId:Int?) {
        if (Utils.isNetworkConnected(getApplication())) {
            val requestObject = JsonObject()
            requestObject.addProperty("imei", imei)
            requestObject.addProperty("vehicleName", name)
            requestObject.addProperty("distributorId", DISTRIBUTORID)
            // When vehicleModelId is null, the key is left out entirely rather than sent as JSON
            // null.
            vehicleModelId?.let {
                requestObject.addProperty("vehicleModelId", it)
            }
            apiCall.onStartCall()
            Log.d("requestObject", requestObject.toString())
            ApiUtils.getInstance().requestEditVehicleName(requestObject)
                .enqueue(EditVehicleNameCallback(imei, name, this@ProfileViewmodel))
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "VehicleNameUpdate",
                nointernetError
            )

        }

    }

    /**
     * This request never calls onStartCall, yet its responses still hide the progress bar. Offline
     * it reports a fixed message instead of nointernetError, and it leaves the progress bar alone.
     */
    fun getPermanantLockStatusByImei(imie: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            ApiUtils.getInstance().getLockStatusByImel(imie)
                .enqueue(object : Callback<DeviceLockStatusNew?> {
                    override fun onResponse(
                        call: Call<DeviceLockStatusNew?>,
                        lockStatusRespose: Response<DeviceLockStatusNew?>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("getPermanantLockStatus", lockStatusRespose.body().toString())
                        if (lockStatusRespose.body() != null) {
                            try {
                                val dlsn = lockStatusRespose.body()!!
                                // Only status 1 reaches the callback. Any other status, and a null
                                // body, end with a log line only.
                                if (dlsn.status == 1) {
                                    // setValue, not postValue: this relies on Retrofit delivering
                                    // callbacks on the Android main thread. Observers get the new
                                    // result before onSuccess runs.
                                    lockStatusResultData.value = dlsn.result
                                    apiCall.onSuccess(
                                        "getPermanantLockStatus", dlsn.result.toString()
                                    )

                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else
                            Log.e("getLockStatus error", "result null")
                    }

                    override fun onFailure(call: Call<DeviceLockStatusNew?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError(
                            "getPermanantLockStatus OnFailure",
                            t.toString()
                        )
                        Log.d("failer  : ", errorString)
                    }
                })
        } else {
            apiCall.onError(
                "getPermanantLockStatus",
                "No internet  available!"
            )
        }
    }

    fun getDeviceInfo(imeiNo: Long) {
        if (Utils.isNetworkConnected(getApplication())) {
            // A stored user id is required before device info is fetched. The lookup itself uses
            // only the IMEI.
            if (SharedPreferenceManager.read("userId", "") != "") {
                val userId = SharedPreferenceManager.read("userId", "")
                apiCall.onStartCall()
                ApiUtils.getInstance().getDevice_Info(imeiNo)
                    .enqueue(object : Callback<DeviceInformation> {
                        override fun onResponse(call: Call<DeviceInformation>, response: Response<DeviceInformation>) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val deviceInformation = response.body()!!
                                    if (deviceInformation.status == 1) {
                                        // The device result is published before onSuccess, through
                                        // setValue on the callback thread.
                                        deviceInfo1.value = deviceInformation.result
                                        apiCall.onSuccess(
                                            "getDeviceInfo",
                                            deviceInformation.message
                                        )
                                    } else apiCall.onError(
                                        "getDeviceInfo",
                                        deviceInformation.message
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            } else apiCall.onError(
                                "getDeviceInfo",
                                errorString
                            )

                        }

                        override fun onFailure(call: Call<DeviceInformation>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError(
                                "getDeviceInfo",
                                errorString
                            )
                        }
                    })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError(
                    "getDeviceInfo",
                    errorString
                )

            }
        } else {
            // Offline, no error reaches the callback. Instead this posts true to isFromLoacal.
            // postValue is used here rather than setValue, so the flag reaches observers on a
            // later main-thread pass.
            isFromLoacal.postValue(true)
            UtilsJva.HideProgressBar()
        }
    }

    /**
     * Declared after the methods that use it. Property initializers run during construction, so it
     * exists before any method can be called.
     */
    private val isFromLoacal = MutableLiveData<Boolean>()

}
