package com.apps.motwi.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import com.apps.motwi.model.Common
import com.apps.motwi.model.device_activation.ActivationValidityCheckResponse
import com.apps.motwi.model.device_activation.DeviceActivationResponse
import com.apps.motwi.model.friends.SendFriendRequst
import com.apps.motwi.model.treansfer_request.TransferReqestsGetResponse
import com.apps.motwi.model.vehicleModelList.ModelNameResponse
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiUtils
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Profile-screen network calls. Each outcome goes to apiCall under an operation tag, and response
 * bodies are published through LiveData. errorString covers an empty body or a transport failure;
 * nointernetError is used when no connection is detected before a call.
 */
class ProfileViewmodel(application: Application, val apiCall: onApiCall, val errorString: String, private val nointernetError: String) :
    AndroidViewModel(application) {

    fun sendRequest(target_ID: Int?) {
        if (Utils.isNetworkConnected(getApplication<Application>())) {
            // The request is built only when a stored user id exists. The "" default means an
            // absent key also takes the error branch, and no network call is made.
            if (SharedPreferenceManager.read("usersid", "") != "") {
                val user_id = SharedPreferenceManager.read("usersid", "")
                val jsonObject: JsonObject = JsonObject()

                val sourceObj: JsonObject = JsonObject()
                val targetObj: JsonObject = JsonObject()

                // The stored id is a string but is sent as a JSON number, so it must parse as an
                // Int. The body looks like {"source":{"id":12},"target":{"id":34}}. A null
                // target_ID is written as JSON null by Gson.
                sourceObj.addProperty("id", user_id!!.toInt())
                targetObj.addProperty("id", target_ID)

                jsonObject.add("source", sourceObj)
                jsonObject.add("target", targetObj)

                apiCall.onStartCall()

                Log.d("requestObject", jsonObject.toString())
                Utils.CloseDialog()
                ApiUtils.getInstance().createFriendRequest(jsonObject)
                    .enqueue(object : Callback<SendFriendRequst> {
                        override fun onResponse(
                            call: Call<SendFriendRequst>,
                            response: Response<SendFriendRequst>
                        ) {
                            // The progress bar is hidden before anything else, so it goes away
                            // whether the body is null, the status is not 1, or handling throws.
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val mApply_sendRequest_response = response.body()!!
                                    // Status 1 means success. Only then is the response posted and
                                    // onSuccess called; any other status reports the server
                                    // message through onError.
                                    if (mApply_sendRequest_response.status == 1) {
                                        sendReequsetData.postValue(mApply_sendRequest_response)
                                        apiCall.onSuccess(
                                            "sendRequest",
                                            "${mApply_sendRequest_response.message}"
                                        )
                                    } else {
                                        apiCall.onError(
                                            "sendRequest",
                                            "${mApply_sendRequest_response.message}"
                                        )
                                    }
                                } catch (e: Exception) {
                                    // Exceptions while handling the body are only printed, so
                                    // apiCall receives neither onSuccess nor onError in that case.
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("sendRequest", errorString)
                            }
                        }

                        override fun onFailure(call: Call<SendFriendRequst>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("sendRequest", errorString)
                        }
                    })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("sendRequest", errorString)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("sendRequest", nointernetError)
        }

    }

    fun getTransferRequest() {
        if (Utils.isNetworkConnected(getApplication<Application>())) {
            apiCall.onStartCall()
            ApiUtils.getInstance().getTransferRequests()
                .enqueue(object : Callback<TransferReqestsGetResponse> {
                    override fun onResponse(
                        call: Call<TransferReqestsGetResponse>,
                        response: Response<TransferReqestsGetResponse>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                val Response = response.body()!!
                                // The body is posted whatever its status, so observers also
                                // receive failed responses. A status other than 1 additionally
                                // reports the server message.
                                transferRequests.postValue(Response)

                                if (Response.status != 1) {
                                    apiCall.onError("getTransferRequests", Response.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("getTransferRequests", errorString)
                        }
                    }

                    override fun onFailure(call: Call<TransferReqestsGetResponse>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("getTransferRequests", errorString)
                    }
                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getTransferRequests", nointernetError)
        }
    }

    fun activationValidityCheck(imeiNo: String) {
        // There is no connectivity check here. A missing connection arrives through onFailure and
        // is reported as errorString, not nointernetError.
        apiCall.onStartCall()
        // DISTRIBUTORID is sent in its string form through the template.
        ApiUtils.getInstance().activationValidityCheck(imeiNo, "${DISTRIBUTORID}")
            .enqueue(object : Callback<ActivationValidityCheckResponse?> {
                override fun onResponse(
                    call: Call<ActivationValidityCheckResponse?>,
                    response: Response<ActivationValidityCheckResponse?>
                ) {
                    UtilsJva.HideProgressBar()
                    if (response.body() != null) {
                        try {
                            val validityCheckResponse = response.body()!!
                            // Posted before the status check, so observers see failed checks too.
                            activationValidityCheckResponse.postValue(validityCheckResponse)
                            if (validityCheckResponse.status != 1) {
                                // The "CheckImeiNo" tag is shared with checkImeiIsExist, so a
                                // listener cannot tell the two calls apart by tag.
                                apiCall.onError(
                                    "CheckImeiNo",
                                    validityCheckResponse.message
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        apiCall.onError("CheckImeiNo", errorString)
                    }
                }

                override fun onFailure(
                    call: Call<ActivationValidityCheckResponse?>,
                    t: Throwable
                ) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("CheckImeiNo", errorString)
                }
            })
    }

    fun checkImeiIsExist(imeiNo: String) {
        if (Utils.isNetworkConnected(getApplication<Application>())) {
            apiCall.onStartCall()
            ApiUtils.getInstance().checkVehicleISExistv2(imeiNo.toString(), "${DISTRIBUTORID}")
                .enqueue(object : Callback<DeviceActivationResponse?> {
                    override fun onResponse(
                        call: Call<DeviceActivationResponse?>,
                        response: Response<DeviceActivationResponse?>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("checkImeiIsExist", response.body().toString())
                        if (response.body() != null) {
                            try {
                                val Response = response.body()!!
                                // devicesInfoActivation is also fed by activateVehicle. Observers
                                // receive results from both calls and should read status to tell
                                // success from failure.
                                devicesInfoActivation.postValue(Response)
                                if (Response.status != 1) {
                                    apiCall.onError("CheckImeiNo", Response.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("CheckImeiNo", errorString)
                        }
                    }

                    override fun onFailure(call: Call<DeviceActivationResponse?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("CheckImeiNo", errorString)
                    }
                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("CheckImeiNo", nointernetError)
        }
    }

    fun retryDeviceTransfer(id: Int) {
        if (Utils.isNetworkConnected(getApplication<Application>())
        ) {
            apiCall.onStartCall()
            // This call publishes no LiveData. Its outcome reaches the screen only through the
            // "reTransfer" onSuccess/onError callbacks.
            ApiUtils.getInstance().retryDeviceTransfer(id).enqueue(object : Callback<Common?> {
                override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                    UtilsJva.HideProgressBar()
                    val TAG = "response_reTransfer"
                    Log.d(TAG, response.body().toString())
                    if (response.body() != null) {
                        try {
                            val response_reTransfer = response.body()!!
                            if (response_reTransfer.status == 1) {
                                apiCall.onSuccess("reTransfer", response_reTransfer.message)
                            } else {
                                apiCall.onError("reTransfer", response_reTransfer.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        apiCall.onError("reTransfer", errorString)
                    }
                }

                override fun onFailure(call: Call<Common?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    apiCall.onError("reTransfer", errorString)
                }
            })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("reTransfer", nointernetError)
        }
    }

    fun getModelListName_2() {
        if (Utils.isNetworkConnected(getApplication<Application>())) {
            apiCall.onStartCall()
            ApiUtils.getInstance()
                .getVehicleModelList(
                    DISTRIBUTORID
                )
                .enqueue(object : Callback<ModelNameResponse?> {
                    override fun onResponse(
                        call: Call<ModelNameResponse?>,
                        response: Response<ModelNameResponse?>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                // A direct assignment instead of postValue. Retrofit on Android
                                // delivers callbacks on the main thread, where setting the value
                                // is allowed. It is set before the status check, so observers get
                                // failure bodies as well.
                                modelListName.value = response.body()
                                if (response.body()!!.status == 1) {
                                    apiCall.onSuccess("getModelList", response.body()!!.message)
                                } else {
                                    apiCall.onError("getModelList", response.body()!!.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("getModelList", errorString)
                        }
                    }

                    override fun onFailure(call: Call<ModelNameResponse?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("getModelList", errorString)
                    }
                })
        } else {
            apiCall.onError("getModelList", nointernetError)
        }
    }

    fun activateVehicle(imeiNo: String) {
        if (Utils.isNetworkConnected(getApplication<Application>())
        ) {
            // The IMEI and the distributor id are sent as separate multipart form parts with the
            // form media type.
            val imeiNoBody =
                RequestBody.create(MultipartBody.FORM, imeiNo)
            val disBody = RequestBody.create(MultipartBody.FORM, "${DISTRIBUTORID}")

            apiCall.onStartCall()
            ApiUtils.getInstance()
                .vehicleActiviation(imeiNoBody, disBody)
                .enqueue(object : Callback<DeviceActivationResponse?> {
                    override fun onResponse(
                        call: Call<DeviceActivationResponse?>,
                        response: Response<DeviceActivationResponse?>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                // Unlike checkImeiIsExist, the body is posted only on status 1 and
                                // no onSuccess is called. An update to devicesInfoActivation is
                                // therefore the success signal for activation.
                                if (response.body()!!.status == 1) {
                                    devicesInfoActivation.postValue(response.body())
                                } else {
                                    apiCall.onError("activateVehicle", response.body()!!.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError(
                                "activateVehicle",
                                errorString
                            )
                        }
                    }

                    override fun onFailure(call: Call<DeviceActivationResponse?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("activateVehicle", errorString)
                    }
                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("activateVehicle", nointernetError)
        }
    }
}
