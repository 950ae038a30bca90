package com.apps.motwi.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.apps.motwi.R
import com.apps.motwi.model.Common
import com.apps.motwi.model.devices.TransferToOwener
import com.apps.motwi.model.iot.IotCacheDataModel
import com.apps.motwi.model.user_info.DeviceAdditionInfoModel
import com.apps.motwi.model.user_info.UserBrands
import com.apps.motwi.model.user_info.UserDetilas
import com.apps.motwi.model.user_info.UserVehicleModel
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiUtils
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each method checks connectivity, enqueues one Retrofit call and reports the outcome through
 * apiCall under a string tag. Responses that carry data are also posted to a LiveData field.
 */
class ProfileViewmodel(application: Application) :
    AndroidViewModel(application) {
    /**
     * The Application must implement onApiCall, or constructing this view model throws
     * ClassCastException.
     */
    val apiCall: onApiCall = application as onApiCall
    private val nointernetError: String = application.resources.getString(R.string.error_nointernet)
    val errorString=application.getResources().getString(R.string.error_server_issue)

    /**
     * These are var, so assigning a new MutableLiveData would leave existing observers on the old
     * instance. Post to the current one instead.
     */
    var UserBrands: MutableLiveData<UserBrands> =
        MutableLiveData<UserBrands>()

    var UserVehicleModel: MutableLiveData<UserVehicleModel> =
        MutableLiveData<UserVehicleModel>()


    fun transferToOwner(deviceId: Int, userId: String?) {
        if (Utils.isNetworkConnected(getApplication())) {
            SharedPreferenceManager.read("usersid", "")
            val requestObject = JsonObject()
            // Only the empty string is rejected here. userId must be a decimal integer string:
            // null fails at !! and non-numeric text fails in toInt, both before any request is
            // sent.
            if (userId != "") {
                requestObject.addProperty("deviceId", deviceId)
                // userId is sent as a JSON number, not a string. For example, "42" becomes 42.
                requestObject.addProperty("userId", userId!!.toInt())
                requestObject.addProperty("distributorId", DISTRIBUTORID)
                // onStartCall runs only once the request will really be sent. Every branch below
                // ends in HideProgressBar.
                apiCall.onStartCall()
                Log.d("requestObject", requestObject.toString() + "")
                ApiUtils.getInstance().postTransferToOwner(requestObject)
                    .enqueue(object : Callback<TransferToOwener> {
                        override fun onResponse(
                            call: Call<TransferToOwener>,
                            response: Response<TransferToOwener>
                        ) {
                            // The progress bar is hidden first so that every outcome, including an
                            // exception in the parsing below, clears it.
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString() + "")
                            // Retrofit leaves body() null for non-2xx HTTP responses, so HTTP
                            // errors land in the errorString branch below.
                            if (response.body() != null) {
                                // An exception in this block is only printed. Neither onSuccess
                                // nor onError fires, so the caller gets no callback.
                                try {
                                    val responseBody = response.body() as TransferToOwener
                                    // Success requires status equal to Int 1. Any other value is
                                    // reported as an error with the server's own message.
                                    if (responseBody.status.equals(1)) {
                                        apiCall.onSuccess(
                                            "TransferToOwner",
                                            responseBody.message
                                        )
                                    } else {
                                        apiCall.onError(
                                            "TransferToOwner",
                                            responseBody.message
                                        )
                                    }
                                } catch (jsonException: Exception) {
                                    jsonException.printStackTrace()
                                }
                            } else {
                                apiCall.onError(
                                    "TransferToOwner",
                                   errorString
                                )
                            }
                        }

                        // Covers network, I/O and conversion failures. The Throwable is dropped
                        // and the caller only receives the generic server error text.
                        override fun onFailure(call: Call<TransferToOwener>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError(
                                "TransferToOwner",
                               errorString
                            )
                        }
                    })
            } else {
                // An empty userId is reported with the generic server error text, not a validation
                // message.
                UtilsJva.HideProgressBar()
                apiCall.onError(
                    "TransferToOwner",
                    errorString
                )
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "TransferToOwner",
                nointernetError
            )
        }
    }

    /**
     * This has the same contract as transferToOwner but calls a different endpoint. Results use
     * the same "TransferToOwner" tag, so callers cannot tell the two apart by tag.
     */
    fun transferToOwnerMBP(deviceId: Int, userId: String?) {
        if (Utils.isNetworkConnected(getApplication())) {
            SharedPreferenceManager.read("usersid", "")
            val requestObject = JsonObject()
            if (userId != "") {
                requestObject.addProperty("deviceId", deviceId)
                requestObject.addProperty("userId", userId!!.toInt())
                requestObject.addProperty("distributorId", DISTRIBUTORID)
                apiCall.onStartCall()
                Log.d("requestObject", requestObject.toString() + "")
                ApiUtils.getInstance().postTransferToOwnerMBP(requestObject)
                    .enqueue(object : Callback<TransferToOwener> {
                        override fun onResponse(
                            call: Call<TransferToOwener>,
                            response: Response<TransferToOwener>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString() + "")
                            if (response.body() != null) {
                                try {
                                    val responseBody = response.body() as TransferToOwener
                                    if (responseBody.status.equals(1)) {
                                        apiCall.onSuccess(
                                            "TransferToOwner",
                                            responseBody.message
                                        )
                                    } else {
                                        apiCall.onError(
                                            "TransferToOwner",
                                            responseBody.message
                                        )
                                    }
                                } catch (jsonException: Exception) {
                                    jsonException.printStackTrace()
                                }
                            } else {
                                apiCall.onError(
                                    "TransferToOwner",
                                    errorString
                                )
                            }
                        }

                        override fun onFailure(call: Call<TransferToOwener>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError(
                                "TransferToOwner",
                               errorString
                            )
                        }
                    })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError(
                    "TransferToOwner",
                    errorString
                )
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "TransferToOwner",
                nointernetError
            )
        }
    }


    fun UpdateDeviceAdditionalInfo(body: JsonObject) {
        if (Utils.isNetworkConnected(getApplication())) {
            // Unlike the transfer and reset methods, this does not call onStartCall before
            // enqueueing. The body is sent unchanged.
            ApiUtils.getInstance().addDeviceInfo(body)
                .enqueue(object : Callback<DeviceAdditionInfoModel> {
                    override fun onResponse(
                        call: Call<DeviceAdditionInfoModel>,
                        response: Response<DeviceAdditionInfoModel>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", response.body().toString() + "")
                        if (response.body() != null) {
                            try {
                                val responseBody = response.body()
                                if (responseBody!!.status.equals(1)) {
                                    // postValue delivers to observers asynchronously on the main
                                    // thread, so observers see the value after apiCall.onSuccess
                                    // has returned.
                                    putDeviceAdditionInfo.postValue(responseBody)
                                    apiCall.onSuccess(
                                        "DeviceAdditionInfo",
                                        responseBody.message
                                    )
                                } else {
                                    apiCall.onError(
                                        "DeviceAdditionInfo",
                                        responseBody.message
                                    )
                                }
                            } catch (jsonException: Exception) {
                                jsonException.printStackTrace()
                            }
                        } else {
                            apiCall.onError(
                                "DeviceAdditionInfo",
                              errorString
                            )
                        }
                    }

                    override fun onFailure(call: Call<DeviceAdditionInfoModel>, t: Throwable) {
                        apiCall.onError(
                            "DeviceAdditionInfo",
                           errorString
                        )
                    }
                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "userBrands",
                nointernetError
            )
        }

    }

    /**
     * A successful response is posted to deviceAdditionInfo. Failures post nothing and leave the
     * previous value in place.
     */
    fun getDeviceAdditionInfo(imei: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            ApiUtils.getInstance().getAdditionalDeviceInfo(imei)
                .enqueue(object : Callback<DeviceAdditionInfoModel> {
                    override fun onResponse(
                        call: Call<DeviceAdditionInfoModel>,
                        response: Response<DeviceAdditionInfoModel>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", response.body().toString() + "")
                        if (response.body() != null) {
                            try {
                                val responseBody = response.body()
                                if (responseBody!!.status.equals(1)) {
                                    // Failures leave the previous value of deviceAdditionInfo
                                    // untouched. Only status 1 replaces it.
                                    deviceAdditionInfo.postValue(responseBody)
                                    apiCall.onSuccess(
                                        "DeviceAdditionInfo",
                                        responseBody.message
                                    )
                                } else {
                                    apiCall.onError(
                                        "DeviceAdditionInfo",
                                        responseBody.message
                                    )
                                }
                            } catch (jsonException: Exception) {
                                jsonException.printStackTrace()
                            }
                        } else {
                            apiCall.onError(
                                "DeviceAdditionInfo",
                               errorString
                            )
                        }
                    }

                    override fun onFailure(call: Call<DeviceAdditionInfoModel>, t: Throwable) {
                        apiCall.onError(
                            "DeviceAdditionInfo",
                          errorString
                        )
                    }
                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "userBrands",
                nointernetError
            )
        }

    }

    /**
     * id is passed straight to getVehicleModel. On success the result goes to UserVehicleModel
     * under the tag "userVehicle".
     */
    fun getUserVehicleModel(id: Int) {
        if (Utils.isNetworkConnected(getApplication())) {
            ApiUtils.getInstance().getVehicleModel(id).enqueue(object : Callback<UserVehicleModel> {
                override fun onResponse(
                    call: Call<UserVehicleModel>,
                    response: Response<UserVehicleModel>
                ) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", response.body().toString() + "")
                    if (response.body() != null) {
                        try {
                            val responseBody = response.body()
                            if (responseBody!!.status.equals(1)) {
                                // Observers of UserVehicleModel receive this value after the
                                // "userVehicle" onSuccess callback.
                                UserVehicleModel.postValue(responseBody)
                                apiCall.onSuccess(
                                    "userVehicle",
                                    responseBody.message
                                )
                            } else {
                                apiCall.onError(
                                    "userVehicle",
                                    responseBody.message
                                )
                            }
                        } catch (jsonException: Exception) {
                            jsonException.printStackTrace()
                        }
                    } else {
                        apiCall.onError(
                            "userVehicle",
                            errorString
                        )
                    }
                }

                override fun onFailure(call: Call<UserVehicleModel>, t: Throwable) {
                    apiCall.onError(
                        "userVehicle",
                        errorString
                    )
                }
            })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "userBrands",
                nointernetError
            )
        }
    }

    /**
     * Fetches brands with no parameters and publishes them to UserBrands on success.
     */
    fun getUserBrands_2() {
        if (Utils.isNetworkConnected(getApplication())) {
            ApiUtils.getInstance().userBrands().enqueue(object : Callback<UserBrands> {
                override fun onResponse(
                    call: Call<UserBrands>,
                    response: Response<UserBrands>
                ) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", response.body().toString() + "")
                    if (response.body() != null) {
                        try {
                            val responseBody = response.body()
                            if (responseBody!!.status.equals(1)) {
                                UserBrands.postValue(responseBody)
                                apiCall.onSuccess(
                                    "userBrands",
                                    responseBody.message
                                )
                            } else {
                                apiCall.onError(
                                    "userBrands",
                                    responseBody.message
                                )
                            }
                        } catch (jsonException: Exception) {
                            jsonException.printStackTrace()
                        }
                    } else {
                        apiCall.onError(
                            "userBrands",
                          errorString
                        )
                    }
                }

                override fun onFailure(call: Call<UserBrands>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError(
                        "userBrands",
                     errorString
                    )
                }
            })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "userBrands",
                nointernetError
            )
        }
    }

    /**
     * imei is a Long because a 15-digit IMEI exceeds Int.MAX_VALUE (2147483647). It is sent as a
     * JSON number.
     */
    fun resetDevice(imei: Long) {
        if (Utils.isNetworkConnected(getApplication())) {
            val requestObject = JsonObject()
            requestObject.addProperty("imei", imei)
            requestObject.addProperty("distributorId", DISTRIBUTORID)
            apiCall.onStartCall()
            Log.d("requestObject", requestObject.toString() + "")
            // The Common response carries only status and message. Nothing is posted to LiveData,
            // and only the apiCall callbacks report the result.
            ApiUtils.getInstance().postResetDevice(requestObject).enqueue(object : Callback<Common> {
                override fun onResponse(call: Call<Common>, response: Response<Common>) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", response.body().toString() + "")
                    if (response.body() != null) {
                        try {
                            val responseBody = response.body() as Common
                            if (responseBody.status.equals(1)) {
                                apiCall.onSuccess("resetDevice", responseBody.message)
                            } else {
                                apiCall.onError("resetDevice", responseBody.message)
                            }
                        } catch (jsonException: Exception) {
                            jsonException.printStackTrace()
                        }
                    } else {
                        apiCall.onError(
                            "resetDevice",
                            errorString
                        )
                    }
                }

                override fun onFailure(call: Call<Common>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError(
                        "resetDevice",
                        errorString
                    )
                }
            })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "resetDevice",
                nointernetError
            )
        }
    }

    /**
     * A stored "usersid" is required before the request is made, but it is not sent. The request
     * carries only qrCode and distributorId.
     */
    fun getShareLink(qrCode: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            val userId_ = SharedPreferenceManager.read("usersid", "")
            // If no user id is stored, no request is made and the generic server error is reported
            // under "getQr".
            if (userId_ != "") {
                val requestObject = JsonObject()
                requestObject.addProperty("qrCode", qrCode)
                requestObject.addProperty("distributorId", DISTRIBUTORID)
                apiCall.onStartCall()
                ApiUtils.getInstance().getSharkLink(requestObject)
                    .enqueue(object : Callback<UserDetilas> {
                        override fun onResponse(
                            call: Call<UserDetilas>,
                            response: Response<UserDetilas>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString() + "")
                            if (response.body() != null) {
                                try {
                                    val responseBody = response.body()
                                    if (responseBody!!.status.equals(1)) {
                                        // shareLinkResponse changes only when status is 1.
                                        shareLinkResponse.postValue(responseBody)
                                        apiCall.onSuccess(
                                            "getQr",
                                            responseBody.message
                                        )
                                    } else {
                                        apiCall.onError(
                                            "getQr",
                                            responseBody.message
                                        )
                                    }
                                } catch (jsonException: Exception) {
                                    jsonException.printStackTrace()
                                }
                            } else {
                                apiCall.onError(
                                    "getQr",
                                  errorString
                                )
                            }
                        }

                        override fun onFailure(call: Call<UserDetilas>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError(
                                "getQr",
                               errorString
                            )
                        }
                    })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError(
                    "getQr",
                 errorString
                )
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(
                "getQr",
                nointernetError
            )
        }
    }

    /**
     * Unlike the other methods, the error paths here report fixed English strings ("EXCEPTION",
     * "NULL BODY", "FAILURE") instead of resource strings. Callers matching on the message depend
     * on these exact literals.
     */
    fun getVehicleFuelLevel(imie: Long) {
        if (Utils.isNetworkConnected(getApplication())) {
            ApiUtils.getInstance().getVehicleFuelLevel(imie)
                .enqueue(object : Callback<IotCacheDataModel> {
                    override fun onResponse(
                        call: Call<IotCacheDataModel>,
                        response: Response<IotCacheDataModel>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("response Invoice", response.body().toString() + "")
                        if (response.body() != null) {
                            try {
                                val responseBody = response.body()
                                // A plain == comparison with 1 has the same effect as equals(1) in
                                // the other methods.
                                if (responseBody!!.status == 1) {
                                    iotCacheDataFuelLevel.postValue(responseBody)
                                    apiCall.onSuccess(
                                        "getVehicleFuelLevel",
                                        responseBody.message
                                    )
                                } else {
                                    // A non-success body is still posted, so iotCacheDataFuelLevel
                                    // observers must check status themselves rather than assume
                                    // the data is valid.
                                    iotCacheDataFuelLevel.postValue(responseBody)
                                    apiCall.onError(
                                        "getVehicleFuelLevel",
                                        responseBody.message
                                    )
                                }
                            } catch (jsonException: Exception) {
                                // Unlike the other handlers, an exception here also reports an
                                // error, so the caller always gets a callback.
                                jsonException.printStackTrace()
                                apiCall.onError("getVehicleFuelLevel", "EXCEPTION")
                            }
                        } else {
                            Log.e("response Invoice", "result null")
                            apiCall.onError("getVehicleFuelLevel", "NULL BODY")
                        }
                    }

                    override fun onFailure(call: Call<IotCacheDataModel>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        // The log shows the generic server error text, not the Throwable.
                        Log.d("failer  : ", errorString)
                        apiCall.onError("getVehicleFuelLevel", "FAILURE")
                    }
                })
        } else {
            // The no-internet message here is a fixed literal, not the nointernetError resource
            // used elsewhere.
            apiCall.onError(
                "getVehicleFuelLevel", "No internet  available!"
            )
        }
    }

}
