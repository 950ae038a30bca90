/*
 * Sends the device settings requests (share link, tracking option, notification, remote cut, fuel
 * status and fuel cut, friend tracking and anti-theft) and reports each outcome. Most public
 * methods check connectivity through Utils, validate the IMEI, tell the onApiCall listener a call
 * has started and then enqueue a Retrofit call from ApiUtils. Every callback reports to the
 * listener with an operation tag, taken from the companion object or a string literal, and a
 * message. On a status of 1, six of the nine methods also publish the response into one of the
 * LiveData fields. The three error texts are read from string resources once, when the view model
 * is built, and are shared by all the methods.
 */
package com.apps.motwi.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.apps.motwi.R
import com.apps.motwi.model.Common
import com.apps.motwi.model.fuelstatus.FuelResponse
import com.apps.motwi.model.home.ShareLink.Result
import com.apps.motwi.model.home.ShareLink.ShareLinkGenerate
import com.apps.motwi.model.remotecut.RemotecutRespose
import com.apps.motwi.model.trackingoptions.TrackingOption
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.Logger
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiUtils
import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Results travel two ways. The apiCall listener gets a tag and a message for each outcome, and
 * observers of the LiveData fields get the parsed body on success. The callbacks run after the
 * calling method has returned, so the listener can be called at any later point.
 */
class DeviceSettingViewModel(application: Application, val apiCall: onApiCall) : AndroidViewModel(application) {
    /**
     * Used only by the Logger calls in onGetRemotecut; the other methods log under literal tags.
     */
    private val TAG="DeviceSettingViewModel"
    /**
     * Written with setValue rather than postValue, unlike the other fields, so it must be written
     * on the main thread; generateLink writes it from inside its Retrofit callback.
     */
    val sharelink = MutableLiveData<Result>()
    val notification= MutableLiveData<Common>()
    val trackingoptions= MutableLiveData<TrackingOption>()
    val fuelStatus = MutableLiveData<FuelResponse>()
    /**
     * Both onGetRemotecut and onRemotecut write this field, so an observer sees the latest
     * response from either call and cannot tell which one produced it; only the listener tag
     * separates the two.
     */
    val remotecut= MutableLiveData<RemotecutRespose>()


    /**
     * These three messages are read by property initialisers during construction, so they keep the
     * language that was active when the view model was created. They back the failure, no-network
     * and bad-IMEI replies below.
     */
    val errorString=getSomeString()
    val nointernetError=getNointernet()
    val noDevice=getDeviceError()


    /**
     * Asks the server for a share link for one device. On status 1, only the result object, not
     * the whole response, goes into sharelink, and the listener gets the server message under the
     * literal tag ShareLinkGenerate. Example: deviceImei "12345" with flage true sends imei 12345,
     * shareflag true and the distributor ID.
     */
    fun generateLink(deviceImei:String,flage :Boolean){
        // Connectivity is checked first, so with no network the reply is the no-internet message
        // even when the IMEI is also invalid.
        if (Utils.isNetworkConnected(getApplication())) {
            // Empty, whitespace-only and non-numeric IMEIs are rejected with the noDevice message
            // before any request starts.
            if (deviceImei.toLongOrNull() != null) {
                // toLongOrNull also returns null for a number too large for Long, so a 20-digit
                // string is rejected here, while a 15-digit one fits; a leading minus sign, as in
                // "-5", still parses.
                var requestObject = JsonObject()
                // The IMEI is sent as a JSON number, not text, so leading zeros are dropped
                // ("0123" is sent as 123).
                requestObject.addProperty("imei", deviceImei.toLong())
                requestObject.addProperty("shareflag", flage)
                // DISTRIBUTORID comes from the utility package; postFuelCut sends it under the
                // same key.
                requestObject.addProperty("distributorId", DISTRIBUTORID)
                // onStartCall fires only after both checks pass, so on this method's rejection
                // paths the listener gets onError without a preceding start.
                apiCall.onStartCall()
                Log.d("requestObject", requestObject.toString())
                // enqueue returns at once and runs the request in the background; the outcome
                // arrives later in exactly one of onFailure or onResponse.
                ApiUtils.getInstance().linkGenerate(requestObject).enqueue(
                    object : Callback<ShareLinkGenerate> {
                        // Retrofit calls onFailure when the request could not be sent or its
                        // response could not be read, such as a dropped connection or a body the
                        // converter could not parse; with no server message available, the general
                        // error text is used.
                        override fun onFailure(call: Call<ShareLinkGenerate>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("ShareLinkGenerate",errorString)
                        }

                        override fun onResponse(
                            call: Call<ShareLinkGenerate>,
                            response: Response<ShareLinkGenerate>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            // Retrofit leaves body() null when the HTTP status is not 2xx, so an
                            // HTTP error lands in the else branch with the general message rather
                            // than one from the server.
                            if (response.body() != null) {
                                try {
                                    val data = response.body()!!
                                    // Only status 1 counts as success; 0 or any other value goes
                                    // to onError with the server's message, and sharelink keeps
                                    // its previous value.
                                    if (data.status == 1) {
                                        sharelink.value = data.result
                                        apiCall.onSuccess("ShareLinkGenerate", data.message)
                                    } else {
                                        apiCall.onError("ShareLinkGenerate", data.message)
                                    }
                                } catch (e: Exception) {
                                    // An exception here, including one thrown by the listener's
                                    // own onSuccess or onError, is only printed; if it happens
                                    // before either callback, the listener hears nothing about
                                    // this call.
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("ShareLinkGenerate",errorString)
                                UtilsJva.HideProgressBar()
                            }
                        }
                    }
                )
            } else {
                // Reached for an IMEI that does not parse as a Long; onStartCall was never called
                // on this path.
                UtilsJva.HideProgressBar()
                apiCall.onError("ShareLinkGenerate", noDevice)
            }
        }else {
            UtilsJva.HideProgressBar()
            apiCall.onError("ShareLinkGenerate",nointernetError)
        }
    }


    /**
     * Fetches the tracking options for the device. Unlike generateLink, the IMEI is only checked
     * for being non-blank and is passed on as the original string, so text such as "abc" is sent
     * as it is. On status 1, the whole response is posted to trackingoptions.
     */
    fun onGetTrackingOption(deviceImei:String) {
        if (Utils.isNetworkConnected(getApplication())) {
            // A string of spaces fails here because isBlank is true for whitespace, and the
            // listener gets noDevice under tracking_option.
            if (!deviceImei.isNullOrEmpty () && !deviceImei.isBlank()) {
                apiCall.onStartCall()
                UtilsJva.HideProgressBar()
                // The IMEI reaches getTrackingOption as a String, so leading zeros are kept; in
                // generateLink, "0123" becomes 123.
                ApiUtils.getInstance()
                        .getTrackingOption(deviceImei)
                        .enqueue(object : Callback<TrackingOption> {
                            override fun onFailure(
                                    call: Call<TrackingOption>,
                                    t: Throwable
                            ) {
                                UtilsJva.HideProgressBar()
                                apiCall.onError(GET_TRACKING_OPTION, errorString)
                            }

                            override fun onResponse(
                                    call: Call<TrackingOption>,
                                    response: Response<TrackingOption>
                            ) {
                                UtilsJva.HideProgressBar()
                                Log.d("response tracking", response.body().toString())
                                if (response.body() != null) {
                                    try {
                                        val data = response.body()!!
                                        if (data.status == 1) {
                                            // postValue can be called from any thread and delivers
                                            // on the main thread; if two posts land before that
                                            // delivery runs, observers get only the last one.
                                            trackingoptions.postValue(response.body())
                                            apiCall.onSuccess(GET_TRACKING_OPTION, data.message)
                                        } else {
                                            apiCall.onError(GET_TRACKING_OPTION, data.message)
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    apiCall.onError(GET_TRACKING_OPTION, errorString)
                                    UtilsJva.HideProgressBar()
                                }
                            }
                        })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError( GET_TRACKING_OPTION, noDevice)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError( GET_TRACKING_OPTION,nointernetError)
        }
    }

    /**
     * Calls notificationSetting with only the IMEI; no on or off value is passed from here. It
     * uses the same non-blank check as onGetTrackingOption, and on status 1 the Common response is
     * posted to notification.
     */
    fun onPostNotification(deviceImei: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (!deviceImei.isNullOrEmpty ()&& !deviceImei.isBlank()) {
                apiCall.onStartCall()
                UtilsJva.HideProgressBar()
                ApiUtils.getInstance()
                    .notificationSetting(deviceImei)
                    .enqueue(object : Callback<Common> {
                        override fun onFailure(
                            call: Call<Common>,
                            t: Throwable
                        ) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError(NOTIFICATION_TYPE, errorString)
                        }

                        override fun onResponse(
                            call: Call<Common>,
                            response: Response<Common>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val data = response.body()!!
                                    if (data.status==1) {
                                        notification.postValue(response.body())
                                        apiCall.onSuccess(NOTIFICATION_TYPE,
                                                data.message
                                        )
                                    } else {
                                        apiCall.onError(NOTIFICATION_TYPE,data.message
                                        )
                                    }

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError(NOTIFICATION_TYPE,errorString)
                                UtilsJva.HideProgressBar()
                            }
                        }
                    })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError(NOTIFICATION_TYPE, noDevice)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(NOTIFICATION_TYPE,nointernetError)
        }
    }


    /**
     * Reads the current remote cut state for selectedDevice. There is no blank or numeric check:
     * selectedDevice.toLong() runs while the call is built, after onStartCall. A value such as ""
     * or "abc" throws NumberFormatException, which the outer catch only logs, so neither onSuccess
     * nor onError is sent.
     */
    fun onGetRemotecut(selectedDevice: String) {
        try {
            if (Utils.isNetworkConnected(getApplication())) {
                apiCall.onStartCall()
                UtilsJva.HideProgressBar()
                ApiUtils.getInstance()
                    .getRemotecutstatus(selectedDevice.toLong())
                    .enqueue(object : Callback<RemotecutRespose> {
                        override fun onFailure(
                            call: Call<RemotecutRespose>,
                            t: Throwable
                        ) {
                            // The callbacks carry their own try blocks because the outer try
                            // cannot catch anything thrown here: they run after onGetRemotecut has
                            // already returned.
                            try {

                                UtilsJva.HideProgressBar()
                                apiCall.onError(GET_REMOTE_CUT, errorString)

                            }catch (ex:Exception){
                                // Logs through Logger under TAG instead of printing the stack
                                // trace, as the other methods do.
                                Logger.e(TAG,ex.message,ex)

                            }
                        }

                        override fun onResponse(
                            call: Call<RemotecutRespose>,
                            response: Response<RemotecutRespose>
                        ) {
                            // This catch also covers HideProgressBar, the Log call and the
                            // null-body branch, which the inner try does not enclose; errors there
                            // are logged, and the listener is not told.
                            try {
                                UtilsJva.HideProgressBar()
                                Log.d("response tracking", response.body().toString())
                                if (response.body() != null) {
                                    try {
                                        val data = response.body()!!
                                        if (data.status ==1) {
                                            remotecut.postValue(response.body())
                                            apiCall.onSuccess(GET_REMOTE_CUT, data.message)
                                        } else {

                                            apiCall.onError(GET_REMOTE_CUT, data.message)
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    apiCall.onError(GET_REMOTE_CUT, errorString)
                                    UtilsJva.HideProgressBar()
                                }
                            }catch (ex:Exception){
                                Logger.e(TAG,ex.message,ex)

                            }
                        }
                    })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError(GET_REMOTE_CUT, nointernetError)
            }
        }catch (ex:Exception){
            Logger.e(TAG,ex.message,ex)
        }
    }

    /**
     * Sends the remote cut acceptance flag for the device under the key acceptRemotCutTerm. On
     * status 1, the response goes to remotecut, the same field that onGetRemotecut fills.
     */
    fun onRemotecut(flage: Boolean, deviceImei: String) {
        if (Utils.isNetworkConnected(getApplication())) {

            // As in generateLink, an empty or non-numeric IMEI is answered with the no-device
            // message, and no request is sent.
            val imei = deviceImei.toLongOrNull() ?: return apiCall.onError(POST_REMOTE_CUT, noDevice)
            // The elvis return above ends the method with onError's Unit result, so from here imei
            // is a non-null Long.
            val requestObject = JsonObject()
            requestObject.addProperty("acceptRemotCutTerm", flage)
            // As in generateLink, the IMEI goes out as a number.
            requestObject.addProperty("imei", imei)

            Log.d("requestObject", requestObject.toString())
            ApiUtils.getInstance()
                .setRemotecut(requestObject)
                .enqueue(object : Callback<RemotecutRespose> {
                    override fun onFailure(
                        call: Call<RemotecutRespose>,
                        t: Throwable
                    ) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError(POST_REMOTE_CUT, errorString)
                    }

                    override fun onResponse(
                        call: Call<RemotecutRespose>,
                        response: Response<RemotecutRespose>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                val data = response.body()!!
                                if (data.status == 1) {
                                    remotecut.postValue(response.body())
                                    apiCall.onSuccess(POST_REMOTE_CUT,
                                            data.message
                                    )
                                } else {

                                    apiCall.onError(POST_REMOTE_CUT,
                                            data.message
                                    )
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError(POST_REMOTE_CUT, errorString)
                            UtilsJva.HideProgressBar()
                        }
                    }
                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(POST_REMOTE_CUT,nointernetError)
        }
    }


    /**
     * Fetches the fuel status, using the non-blank IMEI check. The tag is the literal
     * "FuelCutInfo" rather than a companion constant, so a listener must match that exact string.
     * On status 1, the response is posted to fuelStatus.
     */
    fun onGetFuelInfo(deviceImei: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (!deviceImei.isNullOrEmpty () && !deviceImei.isBlank()) {
                apiCall.onStartCall()
                UtilsJva.HideProgressBar()
                ApiUtils.getInstance()
                        .getFuelStatus(deviceImei)
                        .enqueue(object : Callback<FuelResponse> {
                            override fun onFailure(
                                    call: Call<FuelResponse>,
                                    t: Throwable
                            ) {
                                UtilsJva.HideProgressBar()
                                apiCall.onError("FuelCutInfo",errorString)
                            }

                            override fun onResponse(
                                    call: Call<FuelResponse>,
                                    response: Response<FuelResponse>
                            ) {
                                UtilsJva.HideProgressBar()
                                Log.d("response", response.body().toString())
                                if (response.body() != null) {
                                    try {
                                        val data = response.body()!!
                                        if (data.status == 1) {
                                            fuelStatus.postValue(response.body())
                                            apiCall.onSuccess("FuelCutInfo", data.message)
                                        } else {

                                            apiCall.onError("FuelCutInfo", data.message)
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    apiCall.onError("FuelCutInfo",errorString)
                                    UtilsJva.HideProgressBar()
                                }
                            }
                        })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("FuelCutInfo", noDevice)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("FuelCutInfo",nointernetError)
        }
    }


    /**
     * Sends the friend tracking switch, deviceValue, with the IMEI string. No LiveData is updated;
     * the outcome reaches the caller only through the listener under POST_FRIENDS_TRACKING_STATUS.
     */
    fun onPostFriendTracking(deviceImei: String, deviceValue: Boolean) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (!deviceImei.isNullOrEmpty () && !deviceImei.isBlank()) {
                apiCall.onStartCall()
                UtilsJva.HideProgressBar()
                ApiUtils.getInstance()
                        .friendsliveSetting(deviceImei, deviceValue)
                        .enqueue(object : Callback<Common> {
                            override fun onFailure(
                                    call: Call<Common>,
                                    t: Throwable
                            ) {
                                UtilsJva.HideProgressBar()
                                apiCall.onError(POST_FRIENDS_TRACKING_STATUS, errorString)
                            }

                            override fun onResponse(
                                    call: Call<Common>,
                                    response: Response<Common>
                            ) {
                                UtilsJva.HideProgressBar()
                                Log.d("response", response.body().toString())
                                if (response.body() != null) {
                                    try {
                                        val data = response.body()!!
                                        if (data.status==1) {

                                            apiCall.onSuccess(POST_FRIENDS_TRACKING_STATUS,data.message
                                            )
                                        } else {
                                            apiCall.onError(POST_FRIENDS_TRACKING_STATUS,data.message
                                            )
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    apiCall.onError(POST_FRIENDS_TRACKING_STATUS,errorString)
                                    UtilsJva.HideProgressBar()
                                }
                            }
                        })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError(POST_FRIENDS_TRACKING_STATUS, noDevice)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(POST_FRIENDS_TRACKING_STATUS,nointernetError)
        }
    }

    /**
     * Follows the same flow as onPostFriendTracking but calls setAntiThept: a non-blank IMEI
     * check, no LiveData, and the result goes only to the listener under POST_ANTI_THEPT_STATUS.
     */
    fun onPostAntiThept(deviceImei: String, deviceValue: Boolean) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (!deviceImei.isNullOrEmpty () && !deviceImei.isBlank()) {
                apiCall.onStartCall()
                UtilsJva.HideProgressBar()
                ApiUtils.getInstance()
                        .setAntiThept(deviceImei, deviceValue)
                        .enqueue(object : Callback<Common> {
                            override fun onFailure(
                                    call: Call<Common>,
                                    t: Throwable
                            ) {
                                UtilsJva.HideProgressBar()
                                apiCall.onError(POST_ANTI_THEPT_STATUS, errorString)
                            }
                            override fun onResponse(
                                    call: Call<Common>,
                                    response: Response<Common>
                            ) {
                                UtilsJva.HideProgressBar()
                                Log.d("response", response.body().toString())
                                if (response.body() != null) {
                                    try {
                                        val data = response.body()!!

                                        if (data.status==1) {
                                            apiCall.onSuccess(POST_ANTI_THEPT_STATUS,data.message
                                            )
                                        }else {
                                            apiCall.onError(POST_ANTI_THEPT_STATUS,data.message
                                            )
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    apiCall.onError(
                                            POST_ANTI_THEPT_STATUS,
                                            errorString
                                    )
                                    UtilsJva.HideProgressBar()
                                }
                            }
                        })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError(POST_ANTI_THEPT_STATUS, noDevice)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(POST_ANTI_THEPT_STATUS,nointernetError)
        }
    }


    /**
     * Sends the fuel cut switch, with status as the value and, as in generateLink, the IMEI as a
     * number plus the distributor ID. No LiveData is updated. Example: stImei "0987" with status
     * false sends imei 987 and status false.
     */
    fun postFuelCut(stImei: String, status: Boolean) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (stImei.toLongOrNull() != null) {
                val requestObject = JsonObject()
                requestObject.addProperty("imei", stImei.toLong())
                requestObject.addProperty("status", status)
                requestObject.addProperty("distributorId", DISTRIBUTORID)

                apiCall.onStartCall()
                Utils.CloseDialog()
                ApiUtils.getInstance().postFuelMode(requestObject)
                    .enqueue(object : Callback<Common> {
                        override fun onFailure(
                            call: Call<Common>,
                            t: Throwable
                        ) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError(POST_FULE_STATUS,errorString)
                        }

                        override fun onResponse(
                            call: Call<Common>,
                            response: Response<Common>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val data = response.body()!!
                                    if (data.status ==1) {

                                        apiCall.onSuccess(POST_FULE_STATUS, data.message
                                    )}else {
                                        apiCall.onError(POST_FULE_STATUS, data.message
                                        )
                                    }

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                // HideProgressBar already ran at the top of onResponse, so a null
                                // body only needs the error report here.
                                apiCall.onError(POST_FULE_STATUS,errorString)

                            }
                        }
                    })
            }else {
                UtilsJva.HideProgressBar()
                apiCall.onError(POST_FULE_STATUS,noDevice)
            }

        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError(POST_FULE_STATUS,nointernetError)
        }

    }


    /**
     * This getter and the two below return string resources through the application context and
     * run once, from the property initialisers during construction; resources.getString throws
     * Resources.NotFoundException if an ID is missing.
     */
    fun getSomeString(): String {
        return getApplication<Application>().resources.getString(R.string.MSG_GENERAL_ERROR)
    }

    fun getNointernet(): String {
        return getApplication<Application>().resources.getString(R.string.INTERNET_ALERT_MSG)
    }

    fun getDeviceError(): String {
        return getApplication<Application>().resources.getString(R.string.no_device_available)
    }

    /**
     * Tags passed as the first argument of onSuccess and onError, so that one listener can tell
     * the operations apart. All seven values differ from each other and from the literals
     * "ShareLinkGenerate" and "FuelCutInfo" used above, so a listener can switch on the tag; a new
     * operation needs a value that keeps this true.
     */
    companion object{
        const val GET_TRACKING_OPTION = "tracking_option"
        const val NOTIFICATION_TYPE = "notification_on_Of"
        const val GET_REMOTE_CUT = "_get_remote_cut"
        const val POST_REMOTE_CUT = "_post_remote_cut"
        const val POST_FRIENDS_TRACKING_STATUS="_post_friend_tracking_satus"
        const val POST_ANTI_THEPT_STATUS = "_post_anti_thept_status"
        const val POST_FULE_STATUS = "_postFuel"
    }
}
