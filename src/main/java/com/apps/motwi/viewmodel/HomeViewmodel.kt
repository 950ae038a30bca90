/*
 * Calls a remote service for the device that is currently selected, and for the signed-in user,
 * and hands each outcome to the injected onApiCall listener. Every public method first checks
 * connectivity. It then builds a request from its arguments or from values in
 * SharedPreferenceManager, enqueues an asynchronous call through ApiUtils or ApiLogin, and reports
 * onSuccess or onError under a fixed tag string. Replies with status 1 are also published to the
 * MutableLiveData fields, and some are written to preferences or to a local database through
 * MotwiDao. loaddeviceList is the method that writes deviceImei, which generateLink,
 * loaddeviceInfo, getFuelMode and postFuelMode then read, so it normally has to run before them.
 * Most methods call apiCall.onStartCall before enqueueing and call UtilsJva.HideProgressBar on
 * their exits.
 */
package com.apps.motwi.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.apps.motwi.R
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.AwsCred.AwsCredResponse
import com.apps.motwi.model.Common
import com.apps.motwi.model.NotificationCount
import com.apps.motwi.model.ServerResponse
import com.apps.motwi.model.assignedDevices.AssignedDevice
import com.apps.motwi.model.assignedDevices.Devices
import com.apps.motwi.model.deviceCurrentInfo.DeviceCurrentInfo
import com.apps.motwi.model.deviceCurrentInfo.ResultX
import com.apps.motwi.model.device_lock.DeviceLockStatusNew
import com.apps.motwi.model.device_mdls.CustomDeviceResponse
import com.apps.motwi.model.devices.Device
import com.apps.motwi.model.fcmModel.FcmModel
import com.apps.motwi.model.fuelstatus.FuelResponse
import com.apps.motwi.model.home.ShareLink.Result
import com.apps.motwi.model.home.ShareLink.ShareLinkGenerate
import com.apps.motwi.model.home.fuelmode.FuelInfo
import com.apps.motwi.model.home.fuelmode.FuelMode
import com.apps.motwi.model.nearFriends.NearFriendsResponse
import com.apps.motwi.model.panicresponse.PAnicButtonReponse
import com.apps.motwi.model.vehichelname.Vehichelname
import com.apps.motwi.utility.Constants
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.FcmSharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.bottomsheet.CountryData
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiLogin
import com.apps.motwi.utility.networking.ApiUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.google.gson.JsonObject

import java.math.BigInteger
import java.util.concurrent.Executors

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The class keeps no request state apart from the LiveData fields below. Every operation reads the
 * selected device and the user from SharedPreferenceManager at call time, so changing those keys
 * between calls changes what the next request targets. apiCall receives onStartCall(),
 * onSuccess(tag, message) and onError(tag, message). Several requests can be in flight at once, so
 * a listener can only tell replies apart by the tag, and the tags must be matched exactly as
 * written, including their capitalisation.
 */
class HomeViewmodel(application: Application, val apiCall: onApiCall) : AndroidViewModel(application) {

    /**
     * Set only when a generateLink reply has status 1. It holds the result part of
     * ShareLinkGenerate, not the whole reply.
     */
    val Sharelink  = MutableLiveData<Result>()
    /**
     * Filled by getViehicalname on a status 1 reply. Earlier values stay in place when a later
     * call fails.
     */
    val VehichelName  = MutableLiveData<com.apps.motwi.model.vehichelname.Result>()
    /**
     * Filled by getPermanantLockStatusByImei on a status 1 reply. The same result's status is also
     * written to the IsLock preference.
     */
    val lockStatusResultData = MutableLiveData<com.apps.motwi.model.device_lock.Result>()
    /**
     * loaddeviceInfo sets this to false on any server reply, including error statuses, and to true
     * when offline. Observers can use it to tell whether deviceInfo came from the network. A
     * network failure in onFailure leaves it unchanged.
     */
    val isFromLoacal = MutableLiveData<Boolean>()
    var deviceList = MutableLiveData<List<Device>>()
    /**
     * Holds the devices from the last status 1 reply of loaddeviceList. Its first entry becomes
     * the current device when no valid deviceImei is stored.
     */
    var assignedDeviceslistMbp = MutableLiveData<List<Devices>>()
    /**
     * Published by getFuelMode on a status 1 reply, for the device stored under deviceImei at the
     * time of the call.
     */
    var fuelInfo = MutableLiveData<FuelInfo>()
    /**
     * Holds the whole reply of getstartCommand rather than just its result, so observers also see
     * its message and status.
     */
    var startStopCommand = MutableLiveData<PAnicButtonReponse>()
    /**
     * Holds the whole reply of getkeyLockCommand on a status 1 reply, in the same way as
     * startStopCommand.
     */
    var lockUnlockCommand = MutableLiveData<PAnicButtonReponse>()
    /**
     * Published by loaddeviceInfo on status 1 only. A status 102 reply leaves the previous value
     * in place.
     */
    var deviceInfo = MutableLiveData<com.apps.motwi.model.deviceCurrentInfo.Result>()
    /**
     * Read once, when the ViewModel is constructed, through the someString getter further down.
     * That works because getApplication is already available once the AndroidViewModel constructor
     * has run. It is the fallback message whenever the server gives no body or the call fails.
     */
    val errorString = someString
    /**
     * Set by LoadCountryData on status 1, even when the list is empty.
     */
    val countries = MutableLiveData<List<Country>>()
    /**
     * Updated with postValue rather than by assigning value, so the new reply reaches observers on
     * a later main-thread pass.
     */
    val fuelStatus: MutableLiveData<FuelResponse> = MutableLiveData()

    /**
     * Message used in most offline branches. getPermanantLockStatusByImei, getAwsCred and
     * LoadCountryData use a fixed English text instead.
     */
    val nointernetError = nointernet
    /**
     * Message reported when no device imei is stored or passed. Like errorString, it is copied
     * once at construction.
     */
    val noDevice = deviceError

    var deviceStatusInfo = MutableLiveData<ResultX>()

    /**
     * Published by getNotificationCount on status 1 and left unchanged on every other outcome.
     */
    var notificationCount = MutableLiveData<NotificationCount>()
    /**
     * Set to true only in the offline branch of loaddeviceInfo. Nothing in this class resets it to
     * false.
     */
    val loadDeviceFromLocal = MutableLiveData<Boolean>()
    /**
     * Receives every reply body of getNearFriends, including a null one, without any status check.
     */
    val nearFriendsData = MutableLiveData<NearFriendsResponse>()

    /**
     * Requests a share link for imei. The stored deviceImei only decides whether the request is
     * allowed; the value actually sent is the imei argument. On status 1 the reply is published to
     * Sharelink and reported with onSuccess. Any other status reports the server message with
     * onError. A missing body or a failed call reports errorString. Every outcome uses the tag
     * ShareLinkGenerate.
     */
    fun generateLink(imei: String, shareflag:Boolean) {
        if (Utils.isNetworkConnected(getApplication())) {
            // An empty stored deviceImei is reported as noDevice. loaddeviceList writes this empty
            // value when the account has no devices.
            if (!SharedPreferenceManager.read("deviceImei", "").equals("")) {

                // The listener is told a call is starting before the body is built. Every branch
                // of both callbacks below calls HideProgressBar.
                apiCall.onStartCall()

                val jsonObject = JsonObject()
                SharedPreferenceManager.read("deviceImei", "")
                // imei is converted with toLong, so it travels as a JSON number; for example "123"
                // is sent as 123, not "123". A non-numeric argument throws NumberFormatException
                // here, before anything is enqueued.
                jsonObject.addProperty("imei",  imei.toLong())
                jsonObject.addProperty("shareflag", shareflag)
                jsonObject.addProperty(
                    "distributorId",
                    DISTRIBUTORID
                )
                Log.d("requestObject", jsonObject.toString())



                ApiUtils.getInstance().linkGenerate(jsonObject)
                    .enqueue(object : Callback<ShareLinkGenerate> {
                        override fun onResponse(
                            call: Call<ShareLinkGenerate>,
                            response: Response<ShareLinkGenerate>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", "${response.body()}")
                            // body() is null both for an empty reply and for a non-2xx HTTP
                            // status, because Retrofit leaves the body empty on unsuccessful
                            // responses. Both cases end in the errorString branch.
                            if (response.body() != null) {
                                // Any exception inside this block is only printed, for example a
                                // missing field in the reply. The listener then receives neither
                                // onSuccess nor onError for this call.
                                try {
                                    val mResponse = response.body()!!
                                    if (mResponse!!.status == 1) {
                                        // The value is assigned directly, which LiveData accepts
                                        // only on the main thread. The callback therefore has to
                                        // run there.
                                        Sharelink.value = mResponse.result

                                        apiCall.onSuccess(
                                            "ShareLinkGenerate",
                                            mResponse!!.message
                                        )


                                    } else {
                                        apiCall.onError(
                                            "ShareLinkGenerate",
                                            mResponse!!.message
                                        )
                                    }
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }else{
                                apiCall.onError("ShareLinkGenerate", errorString)
                                UtilsJva.HideProgressBar()
                            }
                        }

                        // Covers network and conversion failures. The Throwable is dropped, and
                        // only the general errorString reaches the listener.
                        override fun onFailure(call: Call<ShareLinkGenerate>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("ShareLinkGenerate", errorString)
                        }
                    })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("ShareLinkGenerate", noDevice)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("ShareLinkGenerate", nointernetError)
        }

    }

    /**
     * Fetches the lock status for imie. It does not call onStartCall, but it still hides the
     * progress bar when a reply arrives. Only a status 1 reply produces a callback: it publishes
     * lockStatusResultData, stores result.status under IsLock, and reports onSuccess with the
     * result's string form as the message. Other statuses end silently, and a null body is only
     * logged.
     */
    fun getPermanantLockStatusByImei(imie: String) {

        if (Utils.isNetworkConnected(getApplication())) {


            ApiUtils.getInstance().getLockStatusByImel(imie)
                .enqueue(object : Callback<DeviceLockStatusNew> {
                    override fun onResponse(
                        call: Call<DeviceLockStatusNew>,
                        response: Response<DeviceLockStatusNew>
                    ) {

                        UtilsJva.HideProgressBar()
                        Log.d("getPermanantLockStatus", "${response.body()}")
                        if (response.body() != null) {
                            try {
                                val mResponse = response.body()!!
                                if (mResponse.status == 1) {


                                    lockStatusResultData.value = mResponse.result
                                    // IsLock holds the last status seen, so other code can read it
                                    // without another request. Every status 1 reply overwrites it.
                                    SharedPreferenceManager.write("IsLock", mResponse.result.status)
                                    apiCall.onSuccess(
                                        "getPermanantLockStatus",
                                        mResponse.result.toString()
                                    )
                                }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            Log.e("getLockStatus error", "result null")
                        }

                    }

                    override fun onFailure(call: Call<DeviceLockStatusNew>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        // Unlike most methods here, the failure message is the Throwable's text,
                        // and the tag carries the extra word OnFailure, so listeners keyed on
                        // getPermanantLockStatus alone will not match it.
                        apiCall.onError("getPermanantLockStatus OnFailure", t.toString())
                        Log.d("failer  : ", errorString)
                    }
                })
        } else {
            // Offline is reported with a fixed English text rather than with nointernetError.
            apiCall.onError(
                "getPermanantLockStatus",
                "No internet  available!"
            )
        }
    }

    /**
     * Fetches the vehicle name for imei. The stored usersid, the uId argument and imei are passed
     * to getVehichlename as three separate parameters, in that order. On status 1 the result is
     * published to VehichelName. Other statuses report the server message, and a missing body or a
     * failure reports errorString, all under the tag vehichelname.
     */
    fun getViehicalname(imei: Long,uId:Int) {
        if (Utils.isNetworkConnected(getApplication())) {
            apiCall.onStartCall()

            val jsonObject = JsonObject()
            // Read fresh on every call. An empty or non-numeric usersid makes toInt throw
            // NumberFormatException before onStartCall has a matching hide; for example "" fails
            // while "42" gives 42.
            val id : Int = SharedPreferenceManager.read("usersid", "").toString().toInt()
            jsonObject.addProperty("imei",  imei)
            jsonObject.addProperty(
                "distributorId",
                DISTRIBUTORID
            )
            Log.d("ViehicalrequestObject", jsonObject.toString())



            ApiUtils.getInstance().getVehichlename(id,uId,imei)
                .enqueue(object : Callback<Vehichelname> {
                    override fun onResponse(
                        call: Call<Vehichelname>,
                        response: Response<Vehichelname>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", "${response.body()}")
                        if (response.body() != null) {
                            try {
                                val mResponse = response.body()!!
                                if (mResponse!!.status == 1) {
                                    VehichelName.value = mResponse.result

                                    apiCall.onSuccess(
                                        "vehichelname",
                                        mResponse!!.message
                                    )


                                } else {
                                    apiCall.onError(
                                        "vehichelname",
                                        mResponse!!.message
                                    )
                                }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }else{
                            apiCall.onError("vehichelname", errorString)
                            UtilsJva.HideProgressBar()
                        }
                    }

                    override fun onFailure(call: Call<Vehichelname>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("vehichelname", errorString)
                    }
                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("vehichelname", nointernetError)
        }

    }

    /**
     * Fetches storage settings and copies the five result fields into preferences, under keys
     * named after the fields, for other code to read later. A status 1 reply writes all five. Any
     * other status, or a null body, changes nothing and reports nothing. onSuccess is never
     * called, so the listener only hears about failures. There are no onStartCall or progress
     * calls on any path.
     */
    fun getAwsCred() {
        if (Utils.isNetworkConnected(getApplication())) {
            val call: Call<AwsCredResponse> = ApiUtils.getInstance().getAwsCred()
            call.enqueue(object : Callback<AwsCredResponse> {
                override fun onResponse(
                    call: Call<AwsCredResponse>,
                    response: Response<AwsCredResponse>
                ) {
                    if (response.body() != null){
                        if (response.body()!!.status == 1){
                            // Writes go one key at a time, so an exception part-way through leaves
                            // the earlier keys updated and the later ones as they were. This
                            // callback has no try/catch.
                            SharedPreferenceManager.write("FOLDER_NAME", response.body()!!.result.FOLDER_NAME)
                            SharedPreferenceManager.write("END_POINT", response.body()!!.result.END_POINT)
                            SharedPreferenceManager.write("SECRET_KEY", response.body()!!.result.SECRET_KEY)
                            SharedPreferenceManager.write("AWS_ACCESS_KEY", response.body()!!.result.AWS_ACCESS_KEY)
                            SharedPreferenceManager.write("BUCKET_NAME", response.body()!!.result.BUCKET_NAME)
                           }
                    }
                }

                override fun onFailure(call: Call<AwsCredResponse>, t: Throwable) {
                    // The tag is GET_AWS and the message is the Throwable's text, not errorString.
                    apiCall.onError("GET_AWS", t.toString())
                    Log.d("failer  : ", errorString)
                }
            })
        } else {
            // Offline is reported under the "GET_AWS" tag.
            apiCall.onError(
                "GET_AWS",
                "No internet  available!"
            )
        }

    }

    /**
     * Requests the start command state for imei. On status 1 the whole reply is published to
     * startStopCommand. A null imei is reported as errorString before any connectivity check, so
     * the listener sees a general error rather than noDevice. Every outcome is reported under the
     * tag getstartCommand.
     */
    fun getstartCommand(imei:Long?) {
        if (imei != null) {


            if (Utils.isNetworkConnected(getApplication())) {
                apiCall.onStartCall()



                ApiUtils.getInstance().getStartCommand(imei )
                    .enqueue(object : Callback<PAnicButtonReponse> {
                        override fun onResponse(
                            call: Call<PAnicButtonReponse>,
                            response: Response<PAnicButtonReponse>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", "${response.body()}")
                            if (response.body() != null) {
                                try {
                                    val mResponse = response.body()!!

                                    val mResponseStatus = mResponse.status
                                    // status is nullable in this reply type, so it is checked for
                                    // null first. For example, status 1 reports onSuccess, while
                                    // status 0 or a missing status reports onError with the server
                                    // message.
                                    if (mResponseStatus != null && mResponseStatus == 1) {
                                        startStopCommand.value = mResponse

                                        apiCall.onSuccess(
                                            "getstartCommand",
                                            mResponse!!.message
                                        )
                                    } else {
                                        apiCall.onError(
                                            "getstartCommand",
                                            mResponse!!.message
                                        )
                                    }
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }else{
                                apiCall.onError("getstartCommand", errorString)
                                UtilsJva.HideProgressBar()
                            }
                        }

                        override fun onFailure(call: Call<PAnicButtonReponse>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("getstartCommand", errorString)
                        }
                    })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getstartCommand", nointernetError)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getstartCommand", errorString)
        }

    }

    /**
     * Follows the same flow as getstartCommand, against getkeyLockCommand, and publishes the whole
     * reply to lockUnlockCommand. The tag is getKeyLockCommand with a capital K, unlike the method
     * name, and listeners must match it exactly.
     */
    fun getkeyLockCommand(imei:Long?) {
        if (imei != null) {


            if (Utils.isNetworkConnected(getApplication())) {
                apiCall.onStartCall()



                ApiUtils.getInstance().getkeyLockCommand(imei)
                    .enqueue(object : Callback<PAnicButtonReponse> {
                        override fun onResponse(
                            call: Call<PAnicButtonReponse>,
                            response: Response<PAnicButtonReponse>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", "${response.body()}")
                            if (response.body() != null) {
                                try {
                                    val mResponse = response.body()!!

                                    val mResponseStatus = mResponse.status
                                    // A missing status counts as an error in the same way as any
                                    // value other than 1.
                                    if (mResponseStatus != null && mResponseStatus == 1) {
                                        lockUnlockCommand.value = mResponse

                                        apiCall.onSuccess(
                                            "getKeyLockCommand",
                                            mResponse!!.message
                                        )
                                    } else {
                                        apiCall.onError(
                                            "getKeyLockCommand",
                                            mResponse!!.message
                                        )
                                    }
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }else{
                                apiCall.onError("getKeyLockCommand", errorString)
                                UtilsJva.HideProgressBar()
                            }
                        }

                        override fun onFailure(call: Call<PAnicButtonReponse>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("getKeyLockCommand", errorString)
                        }
                    })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getKeyLockCommand", nointernetError)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getKeyLockCommand", errorString)
        }

    }

    /**
     * Sends imei and status to setStartCommand. setStopCommand posts the same body to the same
     * endpoint. The two differ only in that this method does not call onStartCall first and
     * reports under startCommand. No LiveData is updated; only the listener is told.
     */
    fun startCommand(imei:Long?, status:Boolean) {
        if (imei != null) {


            if (Utils.isNetworkConnected(getApplication())) {
                val jsonObject = JsonObject()
                jsonObject.addProperty("imei", imei)
                // status is sent as a JSON boolean, so the body looks like
                // {"imei":123,"status":true}.
                jsonObject.addProperty("status", status)
                Log.d("requestObject", jsonObject.toString())

                ApiUtils.getInstance().setStartCommand(jsonObject)
                    .enqueue(object : Callback<Common> {
                        override fun onResponse(
                            call: Call<Common>,
                            response: Response<Common>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", "${response.body()}")
                            if (response.body() != null) {
                                try {
                                    val mResponse = response.body()!!

                                    if (mResponse.status ==1) {


                                        apiCall.onSuccess(
                                            "startCommand",
                                            mResponse!!.message
                                        )
                                    } else {
                                        apiCall.onError(
                                            "startCommand",
                                            mResponse!!.message
                                        )
                                    }
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }else{
                                apiCall.onError("startCommand", errorString)
                                UtilsJva.HideProgressBar()
                            }
                        }

                        override fun onFailure(call: Call<Common>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("startCommand", errorString)
                        }
                    })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("startCommand", nointernetError)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("startCommand", errorString)
        }

    }

    /**
     * Posts imei and status to setKeyUnlockCommand, the same endpoint that setKeyUnlockCommand
     * below uses. The two methods differ only in their tag: setKeyLockCommand here and
     * setKeyUnLockCommand there. Neither calls onStartCall, but both hide the progress bar on
     * every path.
     */
    fun setKeyLockCommand(imei:Long?, status:Boolean) {
        if (imei != null) {


            if (Utils.isNetworkConnected(getApplication())) {
                val jsonObject = JsonObject()
                jsonObject.addProperty("imei", imei)
                jsonObject.addProperty("status", status)
                Log.d("requestObject", jsonObject.toString())

                ApiUtils.getInstance().setKeyUnlockCommand(jsonObject)
                    .enqueue(object : Callback<Common> {
                        override fun onResponse(
                            call: Call<Common>,
                            response: Response<Common>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", "${response.body()}")
                            if (response.body() != null) {
                                try {
                                    val mResponse = response.body()!!

                                    if (mResponse.status ==1) {


                                        apiCall.onSuccess(
                                            "setKeyLockCommand",
                                            mResponse!!.message
                                        )
                                    } else {
                                        apiCall.onError(
                                            "setKeyLockCommand",
                                            mResponse!!.message
                                        )
                                    }
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }else{
                                apiCall.onError("setKeyLockCommand", errorString)
                                UtilsJva.HideProgressBar()
                            }
                        }

                        override fun onFailure(call: Call<Common>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("setKeyLockCommand", errorString)
                        }
                    })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("setKeyLockCommand", nointernetError)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("setKeyLockCommand", errorString)
        }

    }

    /**
     * Posts to setStartCommand in the same way as startCommand, but calls onStartCall first and
     * reports under the tag stopCommand.
     */
    fun setStopCommand(imei:Long?, status:Boolean) {
        if (imei != null) {



            if (Utils.isNetworkConnected(getApplication())) {
                apiCall.onStartCall()

                val jsonObject = JsonObject()
                jsonObject.addProperty("imei", imei)
                jsonObject.addProperty("status", status)
                Log.d("requestObject", jsonObject.toString())

                ApiUtils.getInstance().setStartCommand(jsonObject)
                    .enqueue(object : Callback<Common> {
                        override fun onResponse(
                            call: Call<Common>,
                            response: Response<Common>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", "${response.body()}")
                            if (response.body() != null) {
                                try {
                                    val mResponse = response.body()!!

                                    if (mResponse.status ==1) {


                                        apiCall.onSuccess(
                                            "stopCommand",
                                            mResponse!!.message
                                        )
                                    } else {
                                        apiCall.onError(
                                            "stopCommand",
                                            mResponse!!.message
                                        )
                                    }
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }else{
                                apiCall.onError("stopCommand", errorString)
                                UtilsJva.HideProgressBar()
                            }
                        }

                        override fun onFailure(call: Call<Common>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("stopCommand", errorString)
                        }
                    })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("stopCommand", nointernetError)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("stopCommand", errorString)
        }

    }

    /**
     * Shares its endpoint and body with setKeyLockCommand. It reports under setKeyUnLockCommand,
     * with a capital L, which is a different tag from the method name.
     */
    fun setKeyUnlockCommand(imei:Long?, status:Boolean) {
        if (imei != null) {



            if (Utils.isNetworkConnected(getApplication())) {

                val jsonObject = JsonObject()
                jsonObject.addProperty("imei", imei)
                jsonObject.addProperty("status", status)
                Log.d("requestObject", jsonObject.toString())

                ApiUtils.getInstance().setKeyUnlockCommand(jsonObject)
                    .enqueue(object : Callback<Common> {
                        override fun onResponse(
                            call: Call<Common>,
                            response: Response<Common>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", "${response.body()}")
                            if (response.body() != null) {
                                try {
                                    val mResponse = response.body()!!

                                    if (mResponse.status ==1) {


                                        apiCall.onSuccess(
                                            "setKeyUnLockCommand",
                                            mResponse!!.message
                                        )
                                    } else {
                                        apiCall.onError(
                                            "setKeyUnLockCommand",
                                            mResponse!!.message
                                        )
                                    }
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }else{
                                apiCall.onError("setKeyUnLockCommand", errorString)
                                UtilsJva.HideProgressBar()
                            }
                        }

                        override fun onFailure(call: Call<Common>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("setKeyUnLockCommand", errorString)
                        }
                    })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("setKeyUnLockCommand", nointernetError)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("setKeyUnLockCommand", errorString)
        }

    }



    /**
     * Sends the flag for deviceImei as two plain parameters rather than a JSON body. On status 1
     * it reports onSuccess with an empty message. Other statuses report the server message, and a
     * missing body or a failure reports errorString, all under the tag postAntithept. No
     * onStartCall or progress calls are made on any path.
     */
    fun onPostAntiThept(deviceImei : String, deviceValue : Boolean) {
        if (Utils.isNetworkConnected(getApplication())){
            // isBlank is also true for an empty string, so this test passes exactly when
            // deviceImei contains a non-whitespace character. For example, "  " is reported as
            // noDevice.
            if (deviceImei.isNotEmpty() && !deviceImei.isBlank()) {
                ApiUtils.getInstance().setAntiThept(deviceImei, deviceValue)
                    .enqueue(object : Callback<Common> {
                        override fun onResponse(call: Call<Common>, response: Response<Common>) {

                            Log.d("response", "${response.body()}")
                            if (response.body() != null) {
                                try {
                                    val mResponse = response.body()!!

                                    if (mResponse.status == 1) {

                                        apiCall.onSuccess( "postAntithept" , "")
                                    } else {
                                        apiCall.onError( "postAntithept" ,
                                            mResponse.message.toString()
                                        )
                                    }
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("postAntithept" , errorString)
                            }
                        }

                        override fun onFailure(call: Call<Common>, t: Throwable) {
                            apiCall.onError("postAntithept" , errorString)
                        }

                    })
            } else {
                apiCall.onError("postAntithept" , noDevice)
            }
        } else {
            apiCall.onError("postAntithept" , nointernetError)
        }
    }

    /**
     * Fetches the fuel status for deviceImei, which is passed in rather than read from
     * preferences. On status 1 the whole reply is posted to fuelStatus, under the tag FuelCutInfo.
     * It uses the same blank check as onPostAntiThept.
     */
    fun onGetFuelInfo(deviceImei : String) {
        if (Utils.isNetworkConnected(getApplication())){
            if (deviceImei.isNotEmpty() && !deviceImei.isBlank()) {
                apiCall.onStartCall()

                UtilsJva.HideProgressBar()

                ApiUtils.getInstance().getFuelStatus(deviceImei)
                    .enqueue(object : Callback<FuelResponse> {
                        override fun onResponse(
                            call: Call<FuelResponse>,
                            response: Response<FuelResponse>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", "${response.body()}")
                            if (response.body() != null) {
                                try {
                                    val mResponse = response.body()!!

                                    if (mResponse.status == 1) {
                                        // postValue queues the update, so onSuccess on the next
                                        // line reaches the listener before observers of fuelStatus
                                        // see the new value.
                                        fuelStatus.postValue(response.body())
                                        apiCall.onSuccess("FuelCutInfo", mResponse.message)
                                    } else {
                                        apiCall.onError("FuelCutInfo", mResponse.message)
                                    }
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("FuelCutInfo", errorString)
                                UtilsJva.HideProgressBar()
                            }
                        }

                        override fun onFailure(call: Call<FuelResponse>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("FuelCutInfo", errorString)
                        }

                    })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("FuelCutInfo", noDevice)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("FuelCutInfo", nointernetError)
        }
    }



    /**
     * Fetches the current state of the stored device. On status 1 it publishes deviceInfo and
     * launches a coroutine that writes the result to a local file and stores three alarm flags.
     * Status 102 is reported as success without new data. Offline it makes no request and calls no
     * error callback; instead it sets loadDeviceFromLocal and isFromLoacal to true.
     */
    fun loaddeviceInfo() {
        val jsonObject = JsonObject()

        if (Utils.isNetworkConnected(getApplication())) {
            if (!SharedPreferenceManager.read("deviceImei", "")
                    .equals("")) {

                val device_imei =
                    SharedPreferenceManager.read("deviceImei", "")!!
                // The BigInteger is built from the stored text, so the imei is sent as a JSON
                // number; for example "123" becomes 123. A non-digit character throws
                // NumberFormatException here, before onStartCall.
                jsonObject.addProperty("deviceImei", BigInteger(device_imei))
                jsonObject.addProperty(
                    "distributorId",
                    DISTRIBUTORID
                )
                apiCall.onStartCall()


                Log.d("RequestObj", jsonObject.toString())
                ApiUtils.getInstance().getDeviceInfo(jsonObject)
                    .enqueue(object : Callback<DeviceCurrentInfo> {
                        override fun onResponse(
                            call: Call<DeviceCurrentInfo>,
                            response: Response<DeviceCurrentInfo>
                        ) {
                            // Set on every reply, including error statuses and null bodies, but
                            // not in onFailure.
                            isFromLoacal.value = false
                            UtilsJva.HideProgressBar()
                            if (response.body() != null) {
                                try {
                                    val mResponse = response.body()!!
                                    when (mResponse.status) {
                                        1 -> {
                                            deviceInfo.value = mResponse.result
                                            // Cache the device info and its alarm flags off the main thread
                                            GlobalScope.launch {
                                                // This runs after onResponse has returned, so the
                                                // try/catch around it does not apply. An exception
                                                // here ends this coroutine outside that handler.
                                                // GlobalScope also
                                                // keeps it running after the ViewModel is cleared.
                                                UtilsJva.writetojsonfile(mResponse.result)
                                            // Each alarm flag is stored as true only when its
                                            // value is exactly 1. Values such as 0 or 2, or a
                                            // reply without alarms, store false.
                                            if (mResponse.result.alarm?.adAlarm==1){
                                                SharedPreferenceManager.write(Constants.ADDiction, true)
                                            }else{
                                                SharedPreferenceManager.write(Constants.ADDiction, false)
                                            }
                                            if (mResponse.result.alarm?.seatBeltAlarm==1){
                                                SharedPreferenceManager.write(Constants.SeatBelt, true)
                                            }else{
                                                SharedPreferenceManager.write(Constants.SeatBelt, false)
                                            }
                                            if (mResponse.result.alarm?.drivingAlarm==1){
                                                SharedPreferenceManager.write(Constants.rashDriving, true)
                                            }else{
                                                SharedPreferenceManager.write(Constants.rashDriving, false)
                                            }
                                            }


                                            // Reported right after the coroutine is launched, so
                                            // the file and the alarm preferences may not be
                                            // written yet when the listener runs.
                                            apiCall.onSuccess(
                                                "loaddeviceInfo",
                                                mResponse.message
                                            )
                                        }
                                        // Status 102 goes to onSuccess with the server message,
                                        // but deviceInfo, the file and the alarm flags keep their
                                        // previous contents.
                                        102 -> {
                                            apiCall.onSuccess(
                                                "loaddeviceInfo",
                                                mResponse.message
                                            )
                                        }

                                        else -> {

                                            // Every status other than 1 and 102 is reported as an
                                            // error with the server's message.
                                            apiCall.onError(
                                                "loaddeviceInfo",
                                                mResponse.message
                                            )
                                        }
                                    }
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("loaddeviceInfo", errorString)
                            }
                        }

                        override fun onFailure(call: Call<DeviceCurrentInfo>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("loaddeviceInfo", errorString)
                        }
                    })
            } else {
                UtilsJva.HideProgressBar()
                // This branch reports noDevice with an empty tag, unlike the loaddeviceInfo tag
                // used everywhere else in this method.
                apiCall.onError("", noDevice)
            }
        } else {
            // The two flags set to true are the only signal of the offline case. isFromLoacal is
            // later set back to false only by a reply in the online path.
            loadDeviceFromLocal.value = true
            isFromLoacal.value = true
            UtilsJva.HideProgressBar()
        }
    }



    /**
     * Fetches the country list through ApiLogin rather than ApiUtils. On status 1 it stores the
     * body's string form under countryList and publishes the list. Only when the list is non-empty
     * does it replace the database copy, on a background thread. Other statuses end silently. A
     * null body or a failure is reported under the tag getCountry. No onStartCall or progress
     * calls are used.
     */
    fun LoadCountryData() {

        if (Utils.isNetworkConnected(getApplication())) {
            val call = ApiLogin.getInstance().getCountries()
            call.enqueue(object : Callback<CountryData> {
                override fun onResponse(
                    call: Call<CountryData>,
                    response: Response<CountryData>
                ) {


                    Log.d("response", "${response.body()}")
                    if (response.body() != null) {
                        try {
                            val mResponse = response.body()!!
                            when (mResponse.status) {
                                1 -> {
                                    // The stored text is whatever CountryData's toString returns
                                    // for the parsed object; it is not the raw reply text.
                                    SharedPreferenceManager.write(
                                        "countryList",
                                        "${response.body()}"
                                    )
                                    countries.value = mResponse.result.countries
                                    // An empty list still reaches countries but leaves the
                                    // database untouched, so an empty reply never clears the
                                    // stored countries.
                                    if (mResponse.result.countries.size > 0){
                                        // Replace the locally cached countries
                                        val executor = Executors.newSingleThreadExecutor()
                                        // The delete and the insert run in that order on the
                                        // executor's single thread. The read afterwards is only
                                        // logged.
                                        executor.execute {
                                            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()!!).
                                            MotwiDao()
                                                .deleteCountries()
                                            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()!!).
                                            MotwiDao().
                                            insertCountries(mResponse.result.countries)

                                            Log.d("country", "${MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()!!)
                                                .MotwiDao().getAllCountries()}")

                                        }
                                        // shutdown lets the queued task finish and then stops the
                                        // thread. It does not wait, so the database may still be
                                        // changing after onResponse returns.
                                        executor.shutdown()

                                    }

                                }
                                else -> {

                                }
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }else {
                        apiCall.onError("getCountry", errorString)
                    }
                }
                // The message is the Throwable's text, so listeners receive a technical
                // description rather than errorString.
                override fun onFailure(call: Call<CountryData>, t: Throwable) {
                    apiCall.onError(
                        "getCountry",
                        t.toString()
                    )
                    Log.d("failer  : ", errorString)
                }

            })
        } else {
            // Offline is reported with a fixed English text rather than with nointernetError.
            apiCall.onError(
                "getCountry",
                "No internet  available!"
            )
        }

    }

    /**
     * Fetches the notification count for the stored usersid. On status 1 the result is published
     * to notificationCount. A missing usersid is reported as noDevice under the tag
     * NotificationCount.
     */
    fun getNotificationCount() {

        val jsonObject = JsonObject()

        if (Utils.isNetworkConnected(getApplication())) {
            // A null read is not equal to "", so it passes this check and is then stopped by the
            // null test further down.
            if (!SharedPreferenceManager.read("usersid", "")
                    .equals("")) {


                val id=SharedPreferenceManager.read("usersid", "")

                // If the preference read returned null, this test skips the request, and nothing
                // at all is reported to the listener.
                if (id != null) {
                    // toInt throws NumberFormatException for a non-numeric id, for example "abc",
                    // and it does so before the call is enqueued.
                    ApiUtils.getInstance().getNotificationCount(id.toInt())
                        .enqueue(object : Callback<ServerResponse<NotificationCount>> {
                            override fun onResponse(
                                call: Call<ServerResponse<NotificationCount>>,
                                response: Response<ServerResponse<NotificationCount>>
                            ) {

                                UtilsJva.HideProgressBar()
                                Log.d("response", "${response.body()}")
                                if (response.body() != null) {
                                    try {
                                        val mResponse = response.body()!!



                                        if (mResponse.status == 1) {


                                            notificationCount.value = mResponse.result


                                            // The message is wrapped in a string template, so a
                                            // null message arrives as the text null rather than as
                                            // a null reference.
                                            apiCall.onSuccess(
                                                "NotificationCount",
                                                "${mResponse.message}"
                                            )

                                        } else {
                                            apiCall.onError(
                                                "NotificationCount",
                                                "${mResponse.message}"
                                            )
                                        }
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    // The tag here is the HTTP reason phrase.
                                    apiCall.onError(response.message().toString(), errorString)
                                }
                            }

                            override fun onFailure(
                                call: Call<ServerResponse<NotificationCount>>,
                                t: Throwable
                            ) {
                                // Failures hide the progress bar and report errorString under
                                // NotificationCount. The Throwable is dropped.
                                UtilsJva.HideProgressBar()

                                apiCall.onError(
                                    "NotificationCount",
                                    errorString
                                )

                            }

                        })

                }
            }else {
                UtilsJva.HideProgressBar()
                apiCall.onError("NotificationCount", noDevice)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("NotificationCount", nointernetError)
        }
    }


 /**
  * Asks Firebase for the instance ID token and passes it to sendToken. The listener runs when the
  * task completes, so sendToken runs after getToken has returned. A failed task is only logged: no
  * token is sent and apiCall is not told.
  */
 fun getToken() {

                FirebaseInstanceId.getInstance().instanceId
                    .addOnCompleteListener(OnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            Log.w("FcmToken", "getInstanceId failed", task.exception)
                            return@OnCompleteListener
                        }

                        // Get new Instance ID token
                        val token: String = "${task.result?.token}"


                        Log.d("FcmToken", token)
                        sendToken(token)
                    })

    }

    /**
     * Registers fcmToken2 with the server for the stored user. The body is {id?, type:"Android",
     * language, fcmToken, distributorId, user:{id}}. The top-level id is the fcmId saved by an
     * earlier success and is left out when none is stored. Nothing reaches apiCall on any path:
     * results are only logged or printed, and offline the method does nothing at all.
     */
    fun sendToken(fcmToken2: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            if (!SharedPreferenceManager.read("usersid", "")
                    .equals("")) {
                // fcmId is read from FcmSharedPreferenceManager, not from SharedPreferenceManager,
                // even though a success writes it to both.
                val id: String = "${FcmSharedPreferenceManager.read("fcmId", "")}"
                val usersid: String = "${SharedPreferenceManager.read("usersid", "")}"
                val loginObject = JsonObject()
                val member = JsonObject()
                // When no fcmId is stored, id is omitted. A stored value must parse as an Int, or
                // toInt throws before the request.
                if (!id.equals("")) {
                    loginObject.addProperty("id", id.toInt())
                }
                // Maps the stored language to a code. Empty, missing or english gives en, italian
                // gives it, and any other value gives es; for example french gives es.
                var type: String? = SharedPreferenceManager.read("language", "")
                // equals on a nullable String returns false for null instead of throwing, so a
                // null value reaches the type == null test and maps to en.
                if (type.equals("") || type == null || type.equals("english")) {
                    type = "en"
                } else if (type.equals("italian")) {
                    type = "it"
                } else {
                    type = "es"
                }
                loginObject.addProperty("type", "Android")
                loginObject.addProperty("language", type)
                loginObject.addProperty("fcmToken", fcmToken2)
                loginObject.addProperty("distributorId", DISTRIBUTORID)

                // usersid is known to be non-empty here, but toInt still throws for a non-numeric
                // value.
                member.addProperty("id", usersid.toInt())
                loginObject.add("user", member)
                Log.d("requestObject", loginObject.toString())
                ApiUtils.getInstance().postFcmToken(loginObject)
                    .enqueue(object : Callback<FcmModel> {

                        override fun onResponse(
                            call: Call<FcmModel>,
                            response: Response<FcmModel>
                        ) {
                            Log.d("Response  : ", "${response.body()}")
                            if (response.body() != null) {
                                try {
                                    val mResponse = response.body()!!
                                    if (mResponse.status==1){
                                        // The returned id is stored in both preference managers,
                                        // and fcmFlagUpdate is set. The next sendToken call
                                        // therefore includes this id as the top-level id.
                                        SharedPreferenceManager.write("fcmId", mResponse.result.id)

                                        FcmSharedPreferenceManager.write("fcmId", mResponse.result.id)
                                        FcmSharedPreferenceManager.write("fcmFlagUpdate", true)

                                        print(mResponse.message)
                                    } else {
                                        print(mResponse.message)
                                    }
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                    val te: String = "$e"
                                    print(te)
                                }
                            } else {
                                Log.d("FCM", errorString)
                            }
                        }

                        // A failed upload is only logged. fcmId and fcmFlagUpdate keep their
                        // previous values, so the next call sends the same id again.
                        override fun onFailure(call: Call<FcmModel>, t: Throwable) {
                            Log.d("FCM", errorString)
                        }
                    })
            } else {
                Log.d("FCM", errorString)
            }
        }
    }

   /**
    * Fetches the custom device models for DISTRIBUTORID. On status 1 it replaces the stored models
    * on a background thread. Results are reported under the tag getMdl. A missing usersid is
    * reported with errorString rather than noDevice, even though usersid is not part of the
    * request.
    */
   fun getCustomDeviceModels() {
        if (Utils.isNetworkConnected(getApplication())) {
            // Declared without a value. Kotlin accepts this because it is assigned exactly once,
            // inside the branch below, before its only use.
            val call: Call<CustomDeviceResponse>

            if (!SharedPreferenceManager.read("usersid", "")
                    .equals("")) {


                apiCall.onStartCall()

                call = ApiUtils.getInstance().customDeviceModels(DISTRIBUTORID.toString())
                call.enqueue(object : Callback<CustomDeviceResponse> {
                    override fun onResponse(
                        call: Call<CustomDeviceResponse>,
                        response: Response<CustomDeviceResponse>
                    ) {
                        UtilsJva.HideProgressBar()

                        Log.d("response", "${response.body()}")
                        if (response.body() != null) {
                            try {
                                val mResponse = response.body()!!
                                if (mResponse.status == 1) {
                                    // Replace the locally cached custom models
                                    val executor = Executors.newSingleThreadExecutor()
                                    // Unlike LoadCountryData, an empty result here still clears
                                    // the stored models and inserts nothing.
                                    executor.execute {
                                        MotwiRommDatabase.getDatabase(getApplication()).MotwiDao()
                                            .deleteCustomModels()
                                        MotwiRommDatabase.getDatabase(getApplication()).MotwiDao()
                                            .insertCustomModels(mResponse.result)
                                        val allCustomModels =
                                            MotwiRommDatabase.getDatabase(getApplication()).MotwiDao().getAllCustomModels()
                                        Log.e("TOTaL ALL", "$allCustomModels<<$allCustomModels")
                                    }
                                    // shutdown does not wait, so onSuccess below reaches the
                                    // listener before the delete and insert have necessarily
                                    // finished.
                                    executor.shutdown()
                                    apiCall.onSuccess(
                                        "getMdl",
                                        mResponse.message
                                    )


                                } else {
                                    // Non-1 statuses report the server message. The stored models
                                    // are left unchanged in that case.
                                    apiCall.onError(
                                        "getMdl",
                                        mResponse.message
                                    )
                                }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError("getMdl", errorString)
                        }

                    }



                    override fun onFailure(call: Call<CustomDeviceResponse>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("getMdl", errorString)
                    }

                })
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getMdl", errorString)
            }
        }
        else {
            UtilsJva.HideProgressBar()
            // Offline is reported under the "getMdl" tag.
            apiCall.onError("getMdl", nointernetError)
        }

    }


    /**
     * Loads the assigned devices, caches the raw reply under imeiList, and picks a current device
     * when none is stored or the stored one is no longer listed.
     */
    fun loaddeviceList() {

        // Offline, nothing is requested, the progress bar is hidden, and nointernetError is
        // reported under the tag assigneddevices.
        if (Utils.isNetworkConnected(getApplication())) {
            apiCall.onStartCall()

            ApiUtils.getInstance().getAssigneddevicesMBP()
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        UtilsJva.HideProgressBar()
                        // The raw response is cached as the imei list
                        val mResponse = response.body()?.string()
                        // string() consumes the body, so the reply is read once here, and the Gson
                        // parse below reuses this text. The raw text is stored under imeiList even
                        // when the status is not 1.
                        if (mResponse != null) SharedPreferenceManager.write("imeiList", "$mResponse")
                        Log.d("Response  : ", "$mResponse")
                        // body() returns the same object, already consumed, so this check only
                        // tells whether a body existed.
                        if (response.body() != null) {
                            try {


                                // The call returns a raw ResponseBody, so the text is parsed by
                                // hand with Gson. Malformed text throws inside the try and is only
                                // printed.
                                val mResponse1 = Gson().fromJson(mResponse, AssignedDevice::class.java)
                                when (mResponse1.status) {
                                    1 -> {
                                        // result and devices are asserted non-null. A status 1
                                        // reply without them throws into the catch below, so no
                                        // callback is made.
                                        assignedDeviceslistMbp.value = mResponse1.result!!.devices
                                        if (assignedDeviceslistMbp.value!!.size > 0) {
                                            // A device that is already chosen and still listed is
                                            // kept. Only when no imei is stored, or the stored one
                                            // is no longer listed, does the first device become
                                            // current, e.g. devices [A, B] with nothing stored
                                            // selects A.
                                            if (SharedPreferenceManager.read(
                                                    "deviceImei",
                                                    ""
                                                )
                                                    .equals("") || assignedDeviceslistMbp.value!!.none {
                                                    "${it.imei}" == SharedPreferenceManager.read("deviceImei", "")
                                                }) {
                                                // Only the first device's details are copied. The
                                                // canfuel write asserts that vehicleModel and
                                                // canFuel are present. If either is missing it
                                                // throws into the catch, after the four earlier keys
                                                // have already been written.
                                                SharedPreferenceManager.write(
                                                    "deviceImei",
                                                    "${assignedDeviceslistMbp.value!![0].imei}"
                                                )
                                                SharedPreferenceManager.write(
                                                    "deviceName",
                                                    assignedDeviceslistMbp.value!![0].device!!.vehicleName
                                                )

                                                SharedPreferenceManager.write(
                                                    "plateNo",
                                                    assignedDeviceslistMbp.value!![0].device!!.vehiclePlateNo
                                                )
                                                SharedPreferenceManager.write(
                                                    "deviceImage",
                                                    assignedDeviceslistMbp.value!![0].device!!.vehicleProfile
                                                )
                                                SharedPreferenceManager.write(
                                                    "canfuel",
                                                    assignedDeviceslistMbp.value!![0].device?.vehicleModel!!.canFuel!!
                                                )
                                            }
                                        } else {
                                            // With no devices, the four keys are cleared. Methods
                                            // that check deviceImei, such as generateLink,
                                            // getFuelMode and postFuelMode, then report noDevice.
                                            // canfuel keeps its previous value.
                                            SharedPreferenceManager.write(
                                                "deviceImei",
                                                ""
                                            )
                                            SharedPreferenceManager.write(
                                                "deviceName",
                                                ""
                                            )
                                            SharedPreferenceManager.write(
                                                "plateNo",
                                                ""
                                            )
                                            SharedPreferenceManager.write(
                                                "deviceImage",
                                                ""
                                            )

                                        }

                                        // Success is reported after the preferences are written,
                                        // so a listener reacting to assigneddevices reads the
                                        // updated deviceImei.
                                        apiCall.onSuccess(
                                            "assigneddevices",
                                            mResponse1.message!!
                                        )
                                    }
                                    else -> apiCall.onError(
                                        "assigneddevices",
                                        mResponse1.message!!
                                    )
                                }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            apiCall.onError(
                                "assigneddevices",
                                errorString
                            )
                        }
                    }


                    // Failures leave deviceImei, the other device keys and imeiList exactly as
                    // they were.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        apiCall.onError("assigneddevices", errorString)
                    }
                })
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("assigneddevices", nointernetError)
        }

    }

    /**
     * Reads the fuel mode of the stored device and publishes the result to fuelInfo on status 1.
     * All outcomes are reported under the tag getFuel.
     */
    fun getFuelMode() {
        if (Utils.isNetworkConnected(getApplication())) {
            // equals(null) on the stored value is true only when the read itself returned null, so
            // both the empty and the null cases report noDevice.
            if (SharedPreferenceManager.read("deviceImei", "").equals("") ||
                SharedPreferenceManager.read("deviceImei", "")
                    .equals(null)
            ) {
                UtilsJva.HideProgressBar()
                apiCall.onError("getFuel", noDevice)
            } else {
                val device_imei = SharedPreferenceManager.read(
                    "deviceImei",
                    ""
                )

                apiCall.onStartCall()

                UtilsJva.HideProgressBar()
                // The value is read again here. If this second read is empty or null, the method
                // ends without any further callback.
                if (device_imei != null && device_imei.isNotEmpty()) {
                    ApiUtils.getInstance().getFuelMode(device_imei)
                        .enqueue(object : Callback<FuelMode> {
                            override fun onResponse(
                                call: Call<FuelMode>,
                                response: Response<FuelMode>
                            ) {
                                UtilsJva.HideProgressBar()
                                Log.d("response", "${response.body()}")
                                if (response.body() != null) {
                                    try {
                                        val mResponse = response.body()!!

                                        if (mResponse.status == 1) {
                                            fuelInfo.value = mResponse.result

                                            apiCall.onSuccess(
                                                "getFuel",
                                                mResponse.message
                                            )
                                        } else {
                                            apiCall.onError(
                                                "getFuel",
                                                mResponse.message
                                            )
                                        }
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    apiCall.onError("getFuel", errorString)
                                }
                            }

                            override fun onFailure(call: Call<FuelMode>, t: Throwable) {
                                UtilsJva.HideProgressBar()
                                apiCall.onError("getFuel", errorString)
                            }
                        })
                }
            }
        } else {
            UtilsJva.HideProgressBar()

            apiCall.onError("getFuel", nointernetError)
        }

    }

    /**
     * Sends status for the stored device as {imei, status, distributorId} and reports under the
     * tag postFuel. No LiveData is updated. Callers that need the new mode have to call
     * getFuelMode again.
     */
    fun postFuelMode(status: Boolean) {

        if (Utils.isNetworkConnected(getApplication())) {

            val device_imei = SharedPreferenceManager.read(
                "deviceImei",
                ""
            )

            // An empty stored imei is reported as noDevice under postFuel.
            if (!device_imei.equals("")) {
                val imei = device_imei!!
                val jsonObject = JsonObject()

                // The imei is converted with toLong while the body is built, so a non-numeric
                // stored value throws NumberFormatException before the request is made.
                jsonObject.addProperty("imei", imei.toLong())
                jsonObject.addProperty("status", status)
                jsonObject.addProperty(
                    "distributorId",
                    DISTRIBUTORID
                )

                apiCall.onStartCall()

                Utils.CloseDialog()

                if (imei.isNotEmpty()) {
                    ApiUtils.getInstance().postFuelMode(jsonObject)
                        .enqueue(object : Callback<Common> {
                            override fun onResponse(
                                call: Call<Common>,
                                response: Response<Common>
                            ) {
                                UtilsJva.HideProgressBar()
                                Log.d("response", "${response.body()}")
                                if (response.body() != null) {
                                    try {
                                        val mResponse = response.body()!!
                                        if (mResponse.status == 1) {
                                            apiCall.onSuccess(
                                                "postFuel",
                                                mResponse.message
                                            )
                                        } else {
                                            apiCall.onError(
                                                "postFuel",
                                                mResponse.message
                                            )
                                        }
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    apiCall.onError("postFuel", errorString)
                                }
                            }

                            override fun onFailure(call: Call<Common>, t: Throwable) {
                                UtilsJva.HideProgressBar()
                                apiCall.onError("postFuel", errorString)
                            }
                        })
                }
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("postFuel", noDevice)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("postFuel", nointernetError)
        }
    }

    /**
     * This is a getter, so every read looks the string up again in the current resources.
     * errorString above copies it only once.
     */
    val someString : String
        get() = getApplication<Application>().resources.getString(R.string.MSG_GENERAL_ERROR)
    /**
     * A getter read once into nointernetError at construction.
     */
    val nointernet : String
        get() = getApplication<Application>().resources.getString(R.string.INTERNET_ALERT_MSG)

    /**
     * A getter read once into noDevice at construction.
     */
    val deviceError: String
        get() = getApplication<Application>().resources.getString(R.string.no_device_available)


    /**
     * Requests nearby friends' locations for the stored usersid. The reply body is posted to
     * nearFriendsData without any status check, so observers must handle null bodies and error
     * statuses themselves. A failure reports the Throwable's text under getNearFriends. Offline,
     * nothing happens, and onStartCall is not used.
     */
    fun getNearFriends() {

        if (Utils.isNetworkConnected(getApplication())) {
            // usersid is asserted non-null with !!. An empty stored value passes that assertion
            // and is still sent.
            ApiUtils.getInstance()
                .getNearFriendLocation(SharedPreferenceManager.read("usersid", "")!!)
                .enqueue(
                    object : Callback<NearFriendsResponse> {

                        override fun onResponse(
                            call: Call<NearFriendsResponse>,
                            response: Response<NearFriendsResponse>
                        ) {

                            Log.d(
                                "getNearFriends",
                                "${response.body()}"
                            )

                            // postValue queues the update for the main thread, so this line also
                            // works if the callback runs on another thread.
                            nearFriendsData.postValue(response.body())

                        }

                        override fun onFailure(
                            call: Call<NearFriendsResponse>,
                            t: Throwable
                        ) {
                            apiCall.onError(
                                "getNearFriends",
                                t.toString()
                            )
                            Log.d("failer  : ", errorString)
                        }
                    })
        }

    }


}
