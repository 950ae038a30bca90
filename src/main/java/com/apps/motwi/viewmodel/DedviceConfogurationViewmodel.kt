/*
 * Sends and fetches a tracker's alarm, SOS, center-number, mileage and third-party-tracking
 * settings through Retrofit calls obtained from ApiUtils.getInstance(), and reports each outcome
 * to one onApiCall listener. Each request method follows the same path: check the connection, read
 * the stored device IMEI or user id from SharedPreferenceManager, call onStartCall, enqueue the
 * call, then in the callback call UtilsJva.HideProgressBar and report a tagged success or error.
 * Fetch methods also publish the server's result in a MutableLiveData field that the screen
 * observes. Post methods send a Gson JsonObject and report only the server's message. An empty
 * stored IMEI or user id ends the method with an error callback before any network call.
 */
package com.apps.motwi.viewmodel

import android.app.Application
import android.util.Log

import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.apps.motwi.R
import com.apps.motwi.model.Common
import com.apps.motwi.model.deleteacoount.DeleteAccount
import com.apps.motwi.model.deviceconfiguration.centerphonenum.CenterPhoneNumber
import com.apps.motwi.model.deviceconfiguration.mileage.Mileage
import com.apps.motwi.model.deviceconfiguration.overspeedalarm.OverspeedAlarm
import com.apps.motwi.model.deviceconfiguration.overspeedalarm.OverspeedAlarmInfo
import com.apps.motwi.model.deviceconfiguration.shrap_turn_alarm.PostSharpTurnAlarm
import com.apps.motwi.model.deviceconfiguration.shrap_turn_alarm.Result
import com.apps.motwi.model.deviceconfiguration.shrap_turn_alarm.SharpTurnAlarm
import com.apps.motwi.model.deviceconfiguration.simcard_change_alarm.SimcardChangeAlarm
import com.apps.motwi.model.deviceconfiguration.simcard_change_alarm.SimcardChangeAlarmInfo
import com.apps.motwi.model.deviceconfiguration.sos_settings.SosInfo
import com.apps.motwi.model.deviceconfiguration.sos_settings.SosSettings
import com.apps.motwi.model.deviceconfiguration.speed_Check_alarm.SpeedCheckAlarm
import com.apps.motwi.model.deviceconfiguration.speed_Check_alarm.SpeedcheckAlarminfo
import com.apps.motwi.model.deviceconfiguration.vibration_alarm.VibrationAlarm
import com.apps.motwi.model.deviceconfiguration.vibration_alarm.VibrationAlarmInfo
import com.apps.motwi.model.movingalarm.MovingAlarm
import com.apps.motwi.model.movingalarm.MovingAlarmInfo
import com.apps.motwi.model.third_party_tracking.ThiredPartTrackingInfo
import com.apps.motwi.model.third_party_tracking.TrackingInfo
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
 * Holds a single onApiCall listener for its whole life, so every request reports to the same
 * object. The string tag passed to onSuccess and onError is therefore how the listener tells which
 * request finished. Extending AndroidViewModel gives the methods the Application they need for the
 * connectivity check and for resource strings.
 */
class DedviceConfogurationViewmodel(application: Application, val apiCall: onApiCall) :
    AndroidViewModel(application) {

    /**
     * Resolved once, while the view model is built, from the Application's resources. The
     * initializer can call getApplication because the AndroidViewModel constructor has already
     * stored the Application before property initializers run. A later locale change is not
     * reflected until a new instance is created.
     */
    val errorString: String = getSomeString()
    /**
     * Sent to the listener on the no-connection path only by deleteAcoount, postThirdPartyTracking
     * and getThirdPArtyTracking; the device-based methods pass a literal string instead.
     */
    val nointernetError: String = getNointernet()
    val noDevice: String = getDeviceError()
    /**
     * Set only by getSharpAlarm when the reply has status 1. Its type is the Result class imported
     * from the shrap_turn_alarm package, which is why that name appears unqualified here.
     */
    var sharpAlarmInfo: MutableLiveData<Result> = MutableLiveData()
    var movingAlarmInfo: MutableLiveData<MovingAlarmInfo> = MutableLiveData()
    /**
     * Fully qualified because the simple name Result is already taken by the sharp-turn import.
     * getMielageSettings stores the mileage reply's result here.
     */
    var mileageInfo: MutableLiveData<com.apps.motwi.model.deviceconfiguration.mileage.Result> = MutableLiveData()
    /**
     * Fully qualified for the same name clash; getCenterPhoneNumber stores the center-number
     * reply's result here.
     */
    var centerPhoneNumberInfo: MutableLiveData<com.apps.motwi.model.deviceconfiguration.centerphonenum.Result> = MutableLiveData()
    /**
     * Written by loadVibrationAlarmData on a status-1 reply.
     */
    var vibrationAlramInfo: MutableLiveData<VibrationAlarmInfo> = MutableLiveData()
    /**
     * Written by getThirdPArtyTracking on a status-1 reply.
     */
    var trackingInfo: MutableLiveData<TrackingInfo> = MutableLiveData()
    /**
     * Written by getSosNumber, which stores the whole SosInfo reply instead of a nested result
     * field.
     */
    var sosNumberInfo: MutableLiveData<SosInfo> = MutableLiveData()
    /**
     * Written by loadOverspeedData on a status-1 reply.
     */
    var overspeedInfoList: MutableLiveData<OverspeedAlarmInfo> = MutableLiveData()
    /**
     * Written by getSpeedcheckAlarm on a status-1 reply.
     */
    var speedCheckInfo: MutableLiveData<SpeedcheckAlarminfo> = MutableLiveData()
    /**
     * Written by three methods: loadSimCardData, loadSosAlarm and getSosAlarm. An observer sees
     * whichever of those replies was handled last and cannot tell from the value alone which
     * request produced it.
     */
    var simcardAlarmInfolist: MutableLiveData<SimcardChangeAlarmInfo> = MutableLiveData()
    /**
     * An ObservableField for data binding, not LiveData; postSOSettings sets it to the result text
     * of a successful SOS reply. ObservableField.set notifies bound properties on each change.
     */
    val commandResult: ObservableField<String> = ObservableField()
    /**
     * Written by deleteAcoount with the whole reply when the server returns status 1.
     */
    var deleteAccountInfo: MutableLiveData<DeleteAccount> = MutableLiveData()

    /**
     * Public entry for the sharp-turn screen; it only delegates to the private getSharpAlarm.
     */
    fun getData() {
        getSharpAlarm()
    }

    /**
     * Asks the server to delete the account whose id is stored under "usersid". forceFlag is only
     * written to the debug log together with the user id; the request is built from the parsed id
     * and the constant 1111.
     */
    fun deleteAcoount(forceFlag: Boolean) {

        // The connectivity check comes first, so no request is built while offline. The offline
        // branch still calls HideProgressBar before it reports nointernetError.
        if (Utils.isNetworkConnected(getApplication())) {
            val Jsonobject = JsonObject()
            // Here onStartCall runs before the user id is validated, so the listener hears a start
            // even on the empty-id path, which then receives onError. Later methods call
            // onStartCall only after their check passes.
            apiCall.onStartCall()
            // The id is stored as text. The empty default turns a missing key into "", which the
            // next check treats as no signed-in user.
            val userid = SharedPreferenceManager.read("usersid", "")
            if (userid != "") {
                if (userid != null) {
                    Log.d("request", forceFlag.toString() + userid)
                    // toInt needs the stored id to be a plain decimal integer such as "42", which
                    // becomes 42. Any other text throws NumberFormatException before the call is
                    // enqueued.
                    ApiUtils.getInstance().deleteAccount(userid.toInt(), 1111)
                        .enqueue(
                            (object : Callback<DeleteAccount?> {
                                override fun onResponse(
                                    call: Call<DeleteAccount?>,
                                    response: Response<DeleteAccount?>
                                ) {
                                    // Every onResponse starts with HideProgressBar, whatever the
                                    // outcome, so the indicator is already cleared before the
                                    // listener reacts.
                                    UtilsJva.HideProgressBar()
                                    Log.d("response", response.body().toString())
                                    // Retrofit gives a null body() for non-2xx HTTP codes and for
                                    // empty bodies. Either case falls to the errorString branch
                                    // below instead of reaching the cast.
                                    if (response.body() != null) {
                                        try {
                                            val deleteAccount: DeleteAccount =
                                                response.body() as DeleteAccount
                                            // Only status 1 counts as success. Any other value,
                                            // for example 0, sends the server's own message to
                                            // onError. The LiveData is set before onSuccess, so a
                                            // listener that reads deleteAccountInfo inside
                                            // onSuccess already sees this reply.
                                            if (deleteAccount.status == 1) {
                                                deleteAccountInfo.value = deleteAccount
                                                apiCall.onSuccess(
                                                    "deleteAccount", deleteAccount.message
                                                )
                                            } else {
                                                apiCall.onError(
                                                    "deleteAccount", deleteAccount.message
                                                )
                                            }
                                        } catch (e: Exception) {
                                            // The cast and field reads sit inside try, so an
                                            // exception there is printed instead of escaping the
                                            // Retrofit callback.
                                            e.printStackTrace()
                                        }
                                    } else {
                                        apiCall.onError("deleteAccount", "$errorString")

                                    }
                                }

                                // Retrofit calls onFailure for I/O errors and for bodies its
                                // converter cannot parse. The Throwable is not passed on; the
                                // listener only gets errorString.
                                override fun onFailure(call: Call<DeleteAccount?>, t: Throwable) {
                                    apiCall.onError("deleteAccount", "$errorString")

                                }
                            })
                        )
                }

            } else {
                // Reached when "usersid" holds the empty string; no request is made.
                UtilsJva.HideProgressBar()
                apiCall.onError("deleteAccount", errorString)
            }
        } else {

            UtilsJva.HideProgressBar()
            apiCall.onError("deleteAccount", nointernetError)
        }
    }


    /**
     * Saves three SOS phone numbers for the selected device. For example, ("111", "222", "333")
     * with a stored IMEI builds {"number1":"111","number2":"222","number3":"333","imei":<stored
     * IMEI>,"distributorId":<DISTRIBUTORID>}. Gson's JsonObject keeps insertion order, so the keys
     * are serialized in the order they are added. Empty strings are sent unchanged, because no
     * validation happens here.
     */
    fun postSOSettings(num1: String, num2: String, num3: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            val Jsonobject = JsonObject()
            // "deviceImei" holds the selected device. An empty value means none is selected and
            // leads to the "No Device Selected" branch.
            var deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
            if (deivceIMEI != "") {
                // Reads the same key a second time; the body uses the value from this read.
                deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
                Jsonobject.addProperty("number1", num1)
                Jsonobject.addProperty("number2", num2)
                Jsonobject.addProperty("number3", num3)
                Jsonobject.addProperty("imei", deivceIMEI)
                // Each JSON body this class sends carries the shared DISTRIBUTORID constant from
                // the utility package.
                Jsonobject.addProperty("distributorId",DISTRIBUTORID)
                // onStartCall is reached only after the device check passes, so the listener never
                // sees a start for a request that was not sent.
                apiCall.onStartCall()
                Log.d("requestObject", Jsonobject.toString())
                ApiUtils.getInstance().postSosSettings(Jsonobject)
                    .enqueue(
                        (object : Callback<SosSettings?> {
                            override fun onResponse(
                                call: Call<SosSettings?>,
                                response: Response<SosSettings?>
                            ) {
                                UtilsJva.HideProgressBar()
                                Log.d("response", response.body().toString())
                                if (response.body() != null) {
                                    try {
                                        val SosSettings: SosSettings =
                                            response.body() as SosSettings
                                        if (SosSettings.status == 1) {
                                            // Apart from the listener callback, this is the
                                            // method's only output: the reply's result text pushed
                                            // into commandResult for bound views.
                                            commandResult.set(SosSettings.result)
                                            apiCall.onSuccess(
                                                "sosSettings", SosSettings.message
                                            )
                                        } else {
                                            apiCall.onError(
                                                "sosSettings", SosSettings.message
                                            )
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    // Uses a literal English message here instead of the
                                    // resource-backed errorString.
                                    apiCall.onError("sosSettings", "Opps!! somthing went wrong")
                                }
                            }

                            override fun onFailure(call: Call<SosSettings?>, t: Throwable) {
                                // The string template expands to Throwable.toString(), which is
                                // the exception's class name followed by its message, and that
                                // text is what the listener receives.
                                apiCall.onError("sosSettings", "$t")
                            }
                        })
                    )

            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("sosSettings", "No Device Selected")
            }
        } else {

            UtilsJva.HideProgressBar()
            apiCall.onError("sosSettings", "No internet  available!")

        }
    }


    /**
     * Posts the sharp-turn alarm settings. For example, (true, 1, 30, 80, 10) builds
     * {"imei":<IMEI>,"status":true,"alarmWay":1,"angle":30,"overspeed":80,"timeInterval":10,"distributorId":<DISTRIBUTORID>}.
     * addProperty writes the Boolean as a JSON true and the Ints as JSON numbers. No range checks
     * happen here, so any angle, speed or interval the caller passes is sent as is.
     */
    fun posSharpTurnAlarm(alarmStatus: Boolean,buzzerStatus: Int,angle:Int,
                          over_speed_alarm:Int,time_interval:Int) {
        if (Utils.isNetworkConnected(getApplication())) {
            val Jsonobject = JsonObject()
            var deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
            if (deivceIMEI != "") {
                // The body uses a fresh read of "deviceImei" instead of the deivceIMEI value that
                // was checked; both reads use the same key.
                Jsonobject.addProperty("imei", SharedPreferenceManager.read("deviceImei", ""))
                Jsonobject.addProperty("status", alarmStatus)
                // buzzerStatus is sent under alarmWay, the same key that the other alarm posts
                // fill from selectedTapIndex.
                Jsonobject.addProperty("alarmWay", buzzerStatus)
                Jsonobject.addProperty("angle", angle)
                Jsonobject.addProperty("overspeed", over_speed_alarm)
                Jsonobject.addProperty("timeInterval", time_interval)
                Jsonobject.addProperty("distributorId",DISTRIBUTORID)
                apiCall.onStartCall()
                Log.d("requestObject", Jsonobject.toString())
                // Utils.CloseDialog runs before the request is enqueued, not in the callback, so
                // it happens whether or not the server accepts the settings.
                Utils.CloseDialog()
                ApiUtils.getInstance().postSharpAlarm(Jsonobject)
                    .enqueue(
                        (object : Callback<PostSharpTurnAlarm?> {
                            override fun onResponse(
                                call: Call<PostSharpTurnAlarm?>,
                                response: Response<PostSharpTurnAlarm?>
                            ) {
                                UtilsJva.HideProgressBar()
                                Log.d("response", response.body().toString())
                                if (response.body() != null) {
                                    try {
                                        val postSharpTurnAlarm: PostSharpTurnAlarm =
                                            response.body() as PostSharpTurnAlarm
                                        // Only status and message are read from the reply and no
                                        // LiveData changes. To show the stored values, the screen
                                        // has to call getData again.
                                        if (postSharpTurnAlarm.status == 1) {
                                            apiCall.onSuccess(
                                                "postSharpAlarm",
                                                postSharpTurnAlarm.message
                                            )
                                        } else {
                                            apiCall.onError(
                                                "postSharpAlarm",
                                                postSharpTurnAlarm.message
                                            )
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    apiCall.onError("postSharpAlarm", "Opps!! somthing went wrong")
                                }
                            }

                            // This onFailure reports the Throwable text without calling
                            // HideProgressBar.
                            override fun onFailure(
                                call: Call<PostSharpTurnAlarm?>,
                                t: Throwable
                            ) {
                                apiCall.onError("postSharpAlarm", "$t")
                            }
                        })
                    )

            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("postSharpAlarm", "No Device Selected")
            }
        } else {

            UtilsJva.HideProgressBar()
            apiCall.onError("postSharpAlarm", "No internet  available!")

        }
    }

    /**
     * Posts the moving alarm settings. For example, (false, 2, 500) builds
     * {"imei":<IMEI>,"status":false,"alarmWay":2,"radius":500,"distributorId":<DISTRIBUTORID>}.
     * The radius goes out as a JSON number exactly as passed.
     */
    fun postMovingAlarm(alarmStatus: Boolean, selectedTapIndex: Int, edtradius: Int) {
        if (Utils.isNetworkConnected(getApplication())) {
            val Jsonobject = JsonObject()
            var deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
            if (deivceIMEI != "") {
                Jsonobject.addProperty("imei", SharedPreferenceManager.read("deviceImei", ""))
                Jsonobject.addProperty("status", alarmStatus)
                Jsonobject.addProperty("alarmWay", selectedTapIndex)
                Jsonobject.addProperty("radius", edtradius)
                Jsonobject.addProperty("distributorId",DISTRIBUTORID)
                apiCall.onStartCall()
                Log.d("requestObject", Jsonobject.toString())
                // As in the other posts, CloseDialog runs before enqueue rather than after the
                // reply.
                Utils.CloseDialog()
                ApiUtils.getInstance().postMovingAlarm(Jsonobject)
                    .enqueue(
                        (object : Callback<Common?> {
                            override fun onResponse(
                                call: Call<Common?>,
                                response: Response<Common?>
                            ) {
                                UtilsJva.HideProgressBar()
                                Log.d("response", response.body().toString())
                                if (response.body() != null) {
                                    try {
                                        val common: Common =
                                            response.body() as Common
                                        // Status 1 reports the server message through onSuccess
                                        // with tag "postMovingAlarm". Any other status goes to
                                        // onError with the same tag, and nothing else in the view
                                        // model changes.
                                        if (common.status == 1) {
                                            apiCall.onSuccess(
                                                "postMovingAlarm", common.message
                                            )
                                        } else {
                                            apiCall.onError("postMovingAlarm", common.message)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    apiCall.onError("postMovingAlarm", "Opps!! somthing went wrong")
                                }
                            }

                            override fun onFailure(call: Call<Common?>, t: Throwable) {
                                apiCall.onError("postMovingAlarm", "$t")
                            }
                        })
                    )

            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("postMovingAlarm", "No Device Selected")
            }
        } else {

            UtilsJva.HideProgressBar()
            apiCall.onError("postMovingAlarm", "No internet  available!")

        }
    }

    /**
     * Sets the third-party tracking flag for the signed-in user rather than for a device. The user
     * id is passed to postThidPartTracking as a separate argument, and the body holds only the
     * flag and distributorId. For example, true builds
     * {"thirdPartyTrackingFlag":true,"distributorId":<DISTRIBUTORID>}.
     */
    fun postThirdPartyTracking(trackingFlag: Boolean) {
        if (Utils.isNetworkConnected(getApplication())) {
            val Jsonobject = JsonObject()
            val usersid = SharedPreferenceManager.read("usersid", "")
            // An empty "usersid" means nobody is signed in; that case reports errorString without
            // touching the network.
            if (usersid != "") {
                // The value sent is taken from this second read of the same key.
                val userid = SharedPreferenceManager.read("usersid", "")
                Jsonobject.addProperty("thirdPartyTrackingFlag", trackingFlag)
                Jsonobject.addProperty("distributorId",DISTRIBUTORID)
                apiCall.onStartCall()
                Log.d("requestObject", Jsonobject.toString())
                // !! throws NullPointerException if the read returned null, and toInt throws
                // NumberFormatException for non-numeric text. Both happen before the call is
                // enqueued.
                ApiUtils.getInstance().postThidPartTracking(userid!!.toInt(), Jsonobject).enqueue(
                    object : Callback<Common?> {
                        override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val common: Common = response.body() as Common
                                    if (common.status == 1) {
                                        apiCall.onSuccess(
                                            "postThirdpartyTracking",
                                            common.message
                                        )
                                    } else {
                                        apiCall.onError(
                                            "postThirdpartyTracking", common.message
                                        )
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                // Both this branch and onFailure report the localized errorString
                                // instead of the raw error, in the same way as deleteAcoount.
                                apiCall.onError("postThirdpartyTracking", "$errorString")

                            }
                        }

                        override fun onFailure(call: Call<Common?>, t: Throwable) {
                            apiCall.onError("postThirdpartyTracking", "$errorString")

                        }
                    }
                )
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("postThirdpartyTracking", errorString)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("postThirdpartyTracking", nointernetError)
        }
    }

    /**
     * Fetches the selected device's mileage settings. On a status-1 reply it publishes the reply's
     * result in mileageInfo and reports tag "getMileage".
     */
    fun getMielageSettings() {
        if (Utils.isNetworkConnected(getApplication())) {
            val deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
            if (deivceIMEI != "") {
                // Shadows the outer deivceIMEI with a second read of the same key; the inner value
                // is the one passed to the API.
                val deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
                apiCall.onStartCall()
                Utils.CloseDialog()
                // The null check lets the compiler smart-cast deivceIMEI to the non-null String
                // that getMileageSettings takes.
                if (deivceIMEI != null) {
                    ApiUtils.getInstance().getMileageSettings(deivceIMEI).enqueue(
                        object : Callback<Mileage?> {
                            override fun onResponse(
                                call: Call<Mileage?>,
                                response: Response<Mileage?>
                            ) {
                                UtilsJva.HideProgressBar()
                                Log.d("response", response.body().toString())
                                if (response.body() != null) {
                                    try {
                                        val mileage: Mileage = response.body() as Mileage
                                        if (mileage.status == 1) {
                                            // LiveData is updated before onSuccess, so an observer
                                            // and the listener both see the new mileage by the
                                            // time onSuccess runs. Retrofit on Android runs
                                            // callbacks on the main thread, which setting
                                            // LiveData.value requires.
                                            mileageInfo.value = mileage.result
                                            apiCall.onSuccess("getMileage", mileage.message)
                                        } else {
                                            // A non-1 status leaves mileageInfo at its previous
                                            // value and sends the server's message to onError.
                                            apiCall.onError("getMileage", mileage.message)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    apiCall.onError("getMileage", "Opps!! somthing went wrong")

                                }
                            }

                            override fun onFailure(call: Call<Mileage?>, t: Throwable) {
                                // Here onFailure also calls HideProgressBar, like onResponse,
                                // before it passes the Throwable text on.
                                UtilsJva.HideProgressBar()
                                apiCall.onError("getMileage", "$t")
                            }
                        }
                    )
                }

            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getMileage", "No Device Selected")
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getMileage", "No internet  available!")
        }
    }

    /**
     * Fetches the SOS numbers stored for the selected device. On status 1 the whole SosInfo reply
     * goes into sosNumberInfo, and the listener gets tag "getSosNumber".
     */
    fun getSosNumber() {
        if (Utils.isNetworkConnected(getApplication())) {
            val deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
            if (deivceIMEI != "") {
                val deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
                apiCall.onStartCall()
                Utils.CloseDialog()
                // Smart-cast guard for the inner deivceIMEI; only a non-null value reaches
                // getSosNumber on the API.
                if (deivceIMEI != null) {
                    ApiUtils.getInstance().getSosNumber(deivceIMEI).enqueue(
                        object : Callback<SosInfo?> {
                            override fun onResponse(
                                call: Call<SosInfo?>,
                                response: Response<SosInfo?>
                            ) {
                                UtilsJva.HideProgressBar()
                                Log.d("response", response.body().toString())
                                if (response.body() != null) {
                                    try {
                                        val sosInfo: SosInfo = response.body() as SosInfo
                                        if (sosInfo.status == 1) {
                                            // The complete reply, including its status and
                                            // message, is stored, not just a nested result.
                                            sosNumberInfo.value = sosInfo
                                            apiCall.onSuccess("getSosNumber", sosInfo.message)
                                        } else {
                                            apiCall.onError("getSosNumber", sosInfo.message)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    apiCall.onError("getSosNumber", "Opps!! somthing went wrong")

                                }
                            }

                            override fun onFailure(call: Call<SosInfo?>, t: Throwable) {
                                UtilsJva.HideProgressBar()
                                apiCall.onError("getSosNumber", "$t")
                            }
                        }
                    )
                }

            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getSosNumber", "No Device Selected")
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getSosNumber", "No internet  available!")
        }
    }

    /**
     * Fetches the center phone number for the selected device and, on status 1, publishes the
     * reply's result in centerPhoneNumberInfo under tag "getCenterPhoneNo".
     */
    fun getCenterPhoneNumber() {
        if (Utils.isNetworkConnected(getApplication())) {
            val deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
            if (deivceIMEI != "") {
                val deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
                apiCall.onStartCall()
                // CloseDialog runs before the fetch, as in the other device fetches except
                // loadSimCardData, loadSosAlarm, getSosAlarm and loadOverspeedData.
                Utils.CloseDialog()
                if (deivceIMEI != null) {
                    ApiUtils.getInstance().getCenterPhoneNo(deivceIMEI).enqueue(
                        object : Callback<CenterPhoneNumber?> {
                            override fun onResponse(
                                call: Call<CenterPhoneNumber?>,
                                response: Response<CenterPhoneNumber?>
                            ) {
                                UtilsJva.HideProgressBar()
                                Log.d("response", response.body().toString())
                                if (response.body() != null) {
                                    try {
                                        val centerPhoneNumber: CenterPhoneNumber =
                                            response.body() as CenterPhoneNumber
                                        if (centerPhoneNumber.status == 1) {
                                            // Set before onSuccess, so the listener can read the
                                            // new number from centerPhoneNumberInfo straight away.
                                            centerPhoneNumberInfo.value = centerPhoneNumber.result
                                            apiCall.onSuccess(
                                                "getCenterPhoneNo",
                                                centerPhoneNumber.message
                                            )
                                        } else {
                                            apiCall.onError(
                                                "getCenterPhoneNo",
                                                centerPhoneNumber.message
                                            )
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    apiCall.onError("getCenterPhoneNo", "Opps!! somthing went wrong")

                                }
                            }

                            override fun onFailure(call: Call<CenterPhoneNumber?>, t: Throwable) {
                                UtilsJva.HideProgressBar()
                                apiCall.onError("getCenterPhoneNo", "$t")
                            }
                        }
                    )
                }

            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getCenterPhoneNo", "No Device Selected")
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getCenterPhoneNo", "No internet  available!")
        }
    }


    /**
     * Fetches the signed-in user's third-party tracking state, keyed by user id instead of IMEI.
     * On status 1 the result goes into trackingInfo.
     */
    fun getThirdPArtyTracking() {
        if (Utils.isNetworkConnected(getApplication())) {
            val usersid = SharedPreferenceManager.read("usersid", "")
            if (usersid != "") {
                val userid = SharedPreferenceManager.read("usersid", "")
                apiCall.onStartCall()
                if (userid != null) {
                    // toInt requires "usersid" to hold decimal digits, for example "7" becomes 7;
                    // other text throws before the request is made.
                    ApiUtils.getInstance().getTrackingData(userid.toInt()).enqueue(
                        object : Callback<ThiredPartTrackingInfo?> {
                            override fun onResponse(
                                call: Call<ThiredPartTrackingInfo?>,
                                response: Response<ThiredPartTrackingInfo?>
                            ) {
                                UtilsJva.HideProgressBar()
                                Log.d("response", response.body().toString())
                                if (response.body() != null) {
                                    try {
                                        val trackingData: ThiredPartTrackingInfo =
                                            response.body() as ThiredPartTrackingInfo
                                        if (trackingData.status == 1) {
                                            // trackingInfo receives the reply's result field, not
                                            // the whole reply.
                                            trackingInfo.value = trackingData.result
                                            apiCall.onSuccess(
                                                "getThirdpartyTracking",
                                                trackingData.message
                                            )
                                        } else {
                                            apiCall.onError(
                                                "getThirdpartyTracking",
                                                trackingData.message
                                            )
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    apiCall.onError("getThirdpartyTracking", "$errorString")
                                }
                            }

                            override fun onFailure(call: Call<ThiredPartTrackingInfo?>, t: Throwable) {
                                UtilsJva.HideProgressBar()
                                // Unlike the device fetches, failure reports errorString instead
                                // of the Throwable text.
                                apiCall.onError("getThirdpartyTracking", "$errorString")
                            }
                        }
                    )
                }

            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getThirdpartyTracking", errorString)
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getThirdpartyTracking", nointernetError)
        }
    }

    /**
     * Private, so it is reached only through getData. It fetches the sharp-turn alarm settings for
     * the selected device and, on status 1, publishes them in sharpAlarmInfo.
     */
    private fun getSharpAlarm() {
        if (Utils.isNetworkConnected(getApplication())) {
            val deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
            if (deivceIMEI != "") {
                val deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
                apiCall.onStartCall()
                Utils.CloseDialog()
                // Smart-cast guard so getSharpAlarm on the API receives a non-null String.
                if (deivceIMEI != null) {
                    ApiUtils.getInstance().getSharpAlarm(deivceIMEI).enqueue(
                        object : Callback<SharpTurnAlarm?> {
                            override fun onResponse(
                                call: Call<SharpTurnAlarm?>,
                                response: Response<SharpTurnAlarm?>
                            ) {
                                UtilsJva.HideProgressBar()
                                Log.d("response", response.body().toString())
                                if (response.body() != null) {
                                    try {
                                        val sharpTurnAlarm: SharpTurnAlarm =
                                            response.body() as SharpTurnAlarm
                                        if (sharpTurnAlarm.status == 1) {
                                            // The Result stored here is the shrap_turn_alarm
                                            // Result type that sharpAlarmInfo is declared with.
                                            sharpAlarmInfo.value = sharpTurnAlarm.result
                                            apiCall.onSuccess(
                                                "getSharpTurnAlarm",
                                                sharpTurnAlarm.message
                                            )
                                        } else {
                                            apiCall.onError(
                                                "getSharpTurnAlarm",
                                                sharpTurnAlarm.message
                                            )

                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    // A null body, from a non-2xx code or an empty response,
                                    // leaves sharpAlarmInfo unchanged and reports a literal
                                    // message.
                                    apiCall.onError("getSharpTurnAlarm", "Opps!! somthing went wrong")

                                }
                            }

                            override fun onFailure(call: Call<SharpTurnAlarm?>, t: Throwable) {
                                UtilsJva.HideProgressBar()
                                apiCall.onError("getSharpTurnAlarm", "$t")
                            }
                        }
                    )
                }

            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getSharpTurnAlarm", "No Device Selected")
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getSharpTurnAlarm", "No internet  available!")
        }
    }

    /**
     * Fetches the moving alarm settings for the selected device and, on status 1, publishes the
     * reply's result in movingAlarmInfo under tag "getMovingAlarm".
     */
    fun getMovingAlarm() {
        if (Utils.isNetworkConnected(getApplication())) {
            val deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
            if (deivceIMEI != "") {
                val deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
                apiCall.onStartCall()
                Utils.CloseDialog()
                if (deivceIMEI != null) {
                    ApiUtils.getInstance().getMovingAlarm(deivceIMEI).enqueue(
                        object : Callback<MovingAlarm?> {
                            override fun onResponse(
                                call: Call<MovingAlarm?>,
                                response: Response<MovingAlarm?>
                            ) {
                                UtilsJva.HideProgressBar()
                                Log.d("response", response.body().toString())
                                if (response.body() != null) {
                                    try {
                                        val movingAlarm: MovingAlarm =
                                            response.body() as MovingAlarm
                                        if (movingAlarm.status == 1) {
                                            // Setting the value before onSuccess means that any
                                            // observer of movingAlarmInfo has already been
                                            // dispatched by the time the listener runs.
                                            movingAlarmInfo.value = movingAlarm.result
                                            apiCall.onSuccess(
                                                "getMovingAlarm", movingAlarm.message
                                            )

                                        } else {
                                            apiCall.onError(
                                                "getMovingAlarm", movingAlarm.message
                                            )
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    apiCall.onError("getMovingAlarm", "Opps!! somthing went wrong")
                                }
                            }

                            override fun onFailure(call: Call<MovingAlarm?>, t: Throwable) {
                                UtilsJva.HideProgressBar()
                                apiCall.onError("getMovingAlarm", "$t")
                            }
                        }
                    )
                }

            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getMovingAlarm", "No Device Selected")
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getMovingAlarm", "No internet  available!")
        }
    }

    /**
     * Public entry that only delegates to the private getSpeedcheckAlarm.
     */
    fun getSpeedAlaramData() {
        getSpeedcheckAlarm()
    }

    /**
     * Fetches the speed-check alarm settings. Unlike getSharpAlarm it reads the IMEI once and has
     * no separate null check.
     */
    private fun getSpeedcheckAlarm() {
        if (Utils.isNetworkConnected(getApplication())) {
            val deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
            if (deivceIMEI != "") {
                apiCall.onStartCall()
                Utils.CloseDialog()

                // toString turns the nullable preference value into the String that
                // getSpeedCheckAlarm takes.
                ApiUtils.getInstance().getSpeedCheckAlarm(deivceIMEI.toString())
                    .enqueue(
                        object : Callback<SpeedCheckAlarm?> {
                            override fun onResponse(
                                call: Call<SpeedCheckAlarm?>,
                                response: Response<SpeedCheckAlarm?>
                            ) {
                                UtilsJva.HideProgressBar()
                                Log.d("response", response.body().toString())
                                if (response.body() != null) {
                                    try {
                                        val speedCheckAlarm: SpeedCheckAlarm = response.body() as SpeedCheckAlarm
                                        if (speedCheckAlarm.status == 1) {
                                            // On status 1 the reply's result is published in
                                            // speedCheckInfo; note the tag spelling
                                            // "getSpeedcheckAlaram", which the listener has to
                                            // match exactly.
                                            speedCheckInfo.value = speedCheckAlarm.result
                                            apiCall.onSuccess(
                                                "getSpeedcheckAlaram", speedCheckAlarm.message
                                            )

                                        } else {
                                            apiCall.onError(
                                                "getSpeedcheckAlaram",
                                                speedCheckAlarm.message
                                            )
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    apiCall.onError("getSpeedcheckAlaram", "Opps!! somthing went wrong")
                                }
                            }

                            override fun onFailure(call: Call<SpeedCheckAlarm?>, t: Throwable) {
                                UtilsJva.HideProgressBar()
                                apiCall.onError("getSpeedcheckAlaram", "$t")
                            }
                        }
                    )
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getSpeedcheckAlaram", "No Device Selected")
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getSpeedcheckAlaram", "No internet  available!")
        }
    }

    /**
     * Posts the speed-check alarm settings. For example, (true, 0, 100, 20, 5) builds
     * {"imei":<IMEI>,"status":true,"alarmWay":0,"overspeed":100,"decspeed":20,"timeInterval":5,"distributorId":<DISTRIBUTORID>}.
     * Decspeed is sent under the lowercase key "decspeed".
     */
    fun postSpeedcheckAlarm(
        swchEnableSpeedCheck: Boolean,
        selectedTapIndex: Int,
        overspeed: Int,
        Decspeed: Int,
        time_interval: Int
    ) {
        if (Utils.isNetworkConnected(getApplication())) {
            val Jsonobject = JsonObject()
            var deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
            if (deivceIMEI != "") {
                // The body uses a fresh read of "deviceImei" instead of the local deivceIMEI that
                // was checked.
                Jsonobject.addProperty("imei", SharedPreferenceManager.read("deviceImei", ""))
                Jsonobject.addProperty("status", swchEnableSpeedCheck)
                Jsonobject.addProperty("alarmWay", selectedTapIndex)
                Jsonobject.addProperty("overspeed", overspeed)
                Jsonobject.addProperty("decspeed", Decspeed)
                Jsonobject.addProperty("timeInterval", time_interval)
                Jsonobject.addProperty("distributorId",DISTRIBUTORID)
                apiCall.onStartCall()
                Log.d("requestObject", Jsonobject.toString())
                Utils.CloseDialog()
                ApiUtils.getInstance().postSpeedCheckAlarm(Jsonobject)
                    .enqueue(
                        object : Callback<PostSharpTurnAlarm?> {
                            override fun onResponse(call: Call<PostSharpTurnAlarm?>, response: Response<PostSharpTurnAlarm?>) {
                                UtilsJva.HideProgressBar()
                                Log.d("response", response.body().toString())
                                if (response.body() != null) {
                                    try {
                                        val postSharpTurnAlarm: PostSharpTurnAlarm = response.body() as PostSharpTurnAlarm
                                        if (postSharpTurnAlarm.status == 1) {
                                            // Success reports tag "postSpeedCheckAlarm".
                                            // speedCheckInfo is not updated, so getSpeedAlaramData
                                            // has to run again to reflect the saved values.
                                            apiCall.onSuccess("postSpeedCheckAlarm", postSharpTurnAlarm.message)
                                        } else {
                                            apiCall.onError("postSpeedCheckAlarm", postSharpTurnAlarm.message)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    apiCall.onError("postSpeedCheckAlarm", "Opps!! somthing went wrong")
                                }
                            }

                            override fun onFailure(call: Call<PostSharpTurnAlarm?>, t: Throwable) {
                                UtilsJva.HideProgressBar()
                                apiCall.onError("postSpeedCheckAlarm", "$t")
                            }
                        }
                    )
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("postSpeedCheckAlarm", "No Device Selected")
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("postSpeedCheckAlarm", "No internet  available!")
        }
    }

    /**
     * Public entry that only delegates to the private loadSimCardData.
     */
    fun getSimcardAlarmData() {
        loadSimCardData()
    }

    /**
     * Fetches the SIM-card change alarm settings for the selected device. This fetch makes no
     * CloseDialog call before enqueuing.
     */
    private fun loadSimCardData() {
        if (Utils.isNetworkConnected(getApplication())) {
            val deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
            if (deivceIMEI != "") {
                apiCall.onStartCall()
                ApiUtils.getInstance().getSimcardChangeAlarm(deivceIMEI.toString()).enqueue(
                    object : Callback<SimcardChangeAlarm?> {
                        override fun onResponse(
                            call: Call<SimcardChangeAlarm?>,
                            response: Response<SimcardChangeAlarm?>
                        ) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val simcardChangeAlarm: SimcardChangeAlarm = response.body() as SimcardChangeAlarm
                                    if (simcardChangeAlarm.status == 1) {
                                        // Shares simcardAlarmInfolist with loadSosAlarm and
                                        // getSosAlarm, so this reply replaces whatever either of
                                        // them stored earlier, and the reverse.
                                        simcardAlarmInfolist.value = simcardChangeAlarm.result
                                        // The tag "simcardChangeAlarm" is also used by
                                        // loadSosAlarm, so the tag alone does not tell the
                                        // listener which of the two finished.
                                        apiCall.onSuccess("simcardChangeAlarm", simcardChangeAlarm.message)
                                    } else {
                                        apiCall.onError("simcardChangeAlarm", simcardChangeAlarm.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("simcardChangeAlarm", "Opps!! somthing went wrong")
                            }
                        }

                        override fun onFailure(call: Call<SimcardChangeAlarm?>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("simcardChangeAlarm", "$t")
                        }
                    }
                )
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("simcardChangeAlarm", "No Device Selected")
            }

        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("simcardChangeAlarm", "No internet  available!")
        }

    }

    /**
     * Posts the SIM-card change alarm settings. For example, (true, 1) builds
     * {"imei":<IMEI>,"status":true,"alarmWay":1,"distributorId":<DISTRIBUTORID>}. Replies use tag
     * "PostsimcardChangeAlarm", with a capital P, which the listener must match exactly.
     */
    fun postSimcardChanges(swithStatus: Boolean, selectedTapIndex: Int) {

        if (Utils.isNetworkConnected(getApplication())) {
            val Jsonobject = JsonObject()
            var deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
            // An empty "deviceImei" means no device is selected; that branch hides the progress
            // bar and reports "No Device Selected".
            if (deivceIMEI != "") {
                Jsonobject.addProperty("imei", SharedPreferenceManager.read("deviceImei", ""))
                Jsonobject.addProperty("status", swithStatus)
                Jsonobject.addProperty("alarmWay", selectedTapIndex)
                Jsonobject.addProperty("distributorId",DISTRIBUTORID)
                apiCall.onStartCall()
                Log.d("requestObject", Jsonobject.toString())
                Utils.CloseDialog()
                ApiUtils.getInstance().postSimcardChanges(Jsonobject).enqueue(
                    object : Callback<PostSharpTurnAlarm?> {
                        override fun onResponse(call: Call<PostSharpTurnAlarm?>, response: Response<PostSharpTurnAlarm?>) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val postSharpTurnAlarm: PostSharpTurnAlarm = response.body() as PostSharpTurnAlarm
                                    if (postSharpTurnAlarm.status == 1) {
                                        apiCall.onSuccess("PostsimcardChangeAlarm", postSharpTurnAlarm.message)
                                    } else {
                                        apiCall.onError("PostsimcardChangeAlarm", postSharpTurnAlarm.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("PostsimcardChangeAlarm", "Opps!! somthing went wrong")
                            }
                        }

                        override fun onFailure(call: Call<PostSharpTurnAlarm?>, t: Throwable) {
                            apiCall.onError("PostsimcardChangeAlarm", "$t")
                        }
                    }
                )
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("PostsimcardChangeAlarm", "No Device Selected")
            }
        } else {
            // The offline path here reports the error without calling HideProgressBar first.
            apiCall.onError("PostsimcardChangeAlarm", "No internet  available!")

        }

    }

    /**
     * Public entry that only delegates to the private loadVibrationAlarmData.
     */
    fun getVibrationData() {
        loadVibrationAlarmData()
    }

    /**
     * Fetches the vibration alarm settings for the selected device and, on status 1, publishes the
     * reply's result in vibrationAlramInfo under tag "getVibrationData".
     */
    private fun loadVibrationAlarmData() {
        if (Utils.isNetworkConnected(getApplication())) {
            val deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
            if (deivceIMEI != "") {
                apiCall.onStartCall()
                Utils.CloseDialog()
                // The nullable IMEI is passed through toString, as in the other private loaders.
                ApiUtils.getInstance().getVibrationAlarm(deivceIMEI.toString()).enqueue(
                    object : Callback<VibrationAlarm?> {
                        override fun onResponse(call: Call<VibrationAlarm?>, response: Response<VibrationAlarm?>) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())

                            if (response.body() != null) {
                                try {
                                    val vibrationAlarm: VibrationAlarm = response.body() as VibrationAlarm
                                    if (vibrationAlarm.status == 1) {
                                        // Set before onSuccess, so observers and the listener see
                                        // the same state.
                                        vibrationAlramInfo.value = vibrationAlarm.result
                                        apiCall.onSuccess("getVibrationData", vibrationAlarm.message)
                                    } else {
                                        apiCall.onError("getVibrationData", vibrationAlarm.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("getVibrationData", "Opps!! somthing went wrong")
                            }
                        }

                        override fun onFailure(call: Call<VibrationAlarm?>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("getVibrationData", "$t")
                        }
                    }
                )
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getVibrationData", "No Device Selected")
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getVibrationData", "No internet  available!")
        }


    }

    /**
     * Posts the vibration alarm settings. The JsonObject is built only after the device check
     * passes. For example, (false, 0) builds
     * {"imei":<IMEI>,"status":false,"alarmWay":0,"distributorId":<DISTRIBUTORID>}.
     */
    fun postVibrationAlarm(vibrationAlarm: Boolean, selectedTapIndex: Int) {
        if (Utils.isNetworkConnected(getApplication())) {
            val deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
            if (deivceIMEI != "") {
                // A second read of "deviceImei" supplies the value placed in the body.
                val IMEI = SharedPreferenceManager.read("deviceImei", "")
                val Jsonobject = JsonObject()
                Jsonobject.addProperty("imei", IMEI)
                Jsonobject.addProperty("status", vibrationAlarm)
                Jsonobject.addProperty("alarmWay", selectedTapIndex)
                Jsonobject.addProperty("distributorId",DISTRIBUTORID)
                apiCall.onStartCall()
                Log.d("requestObject", Jsonobject.toString())
                Utils.CloseDialog()
                ApiUtils.getInstance().postVibrationAlarm(Jsonobject).enqueue(
                    object : Callback<PostSharpTurnAlarm?> {
                        override fun onResponse(call: Call<PostSharpTurnAlarm?>, response: Response<PostSharpTurnAlarm?>) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())

                            if (response.body() != null) {
                                try {
                                    val postAlarm: PostSharpTurnAlarm = response.body() as PostSharpTurnAlarm
                                    if (postAlarm.status == 1) {
                                        // Success carries tag "postvibrationAlarm", all lower case
                                        // apart from the A. vibrationAlramInfo is not refreshed by
                                        // a post.
                                        apiCall.onSuccess("postvibrationAlarm", postAlarm.message)
                                    } else {
                                        apiCall.onError("postvibrationAlarm", postAlarm.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("postvibrationAlarm", "Opps!! somthing went wrong")
                            }
                        }

                        override fun onFailure(call: Call<PostSharpTurnAlarm?>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("postvibrationAlarm", "$t")
                        }
                    }
                )
            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("postvibrationAlarm", "No Device Selected")


            }

        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("postvibrationAlarm", "No internet  available!")
        }

    }

    /**
     * Public entry that only delegates to the private loadSosAlarm.
     */
    fun getSosAlarmData() {
        loadSosAlarm()
    }

    /**
     * Calls the SOS alarm endpoint but parses the reply as SimcardChangeAlarm and stores its
     * result in simcardAlarmInfolist. It reports with the SIM tag "simcardChangeAlarm", so the
     * listener handles it the same way as loadSimCardData.
     */
    private fun loadSosAlarm() {
        if (Utils.isNetworkConnected(getApplication())) {
            val deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
            if (deivceIMEI != "") {
                apiCall.onStartCall()
                // Same API call as getSosAlarm; the two methods differ only in the tag they
                // report.
                ApiUtils.getInstance().getSosAlarm(deivceIMEI.toString()).enqueue(
                    object : Callback<SimcardChangeAlarm?> {
                        override fun onResponse( call: Call<SimcardChangeAlarm?>, response: Response<SimcardChangeAlarm?>) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val simAlarmResponse: SimcardChangeAlarm = response.body() as SimcardChangeAlarm
                                    if (simAlarmResponse.status == 1) {
                                        // Overwrites any SIM-card alarm data that loadSimCardData
                                        // stored in the same LiveData.
                                        simcardAlarmInfolist.value = simAlarmResponse.result
                                        apiCall.onSuccess("simcardChangeAlarm", simAlarmResponse.message)


                                    } else {
                                        apiCall.onError("simcardChangeAlarm", simAlarmResponse.message)

                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("simcardChangeAlarm", "Opps!! somthing went wrong")
                            }
                        }

                        override fun onFailure(call: Call<SimcardChangeAlarm?>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("simcardChangeAlarm", "$t")
                        }
                    }
                )

            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("simcardChangeAlarm", "No Device Selected")
            }

        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("simcardChangeAlarm", "No internet  available!")
        }
    }

    /**
     * Posts the SOS alarm settings. For example, (true, 2) builds
     * {"imei":<IMEI>,"status":true,"alarmWay":2,"distributorId":<DISTRIBUTORID>}. The reply is
     * parsed as Common and reported under tag "postSosAlarm".
     */
    fun postSosAlarm(swithStatus: Boolean, selectedTapIndex: Int) {

        if (Utils.isNetworkConnected(getApplication())) {
            val Jsonobject = JsonObject()
            val deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
            if (deivceIMEI != "") {
                Jsonobject.addProperty("imei", SharedPreferenceManager.read("deviceImei", ""))
                Jsonobject.addProperty("status", swithStatus)
                Jsonobject.addProperty("alarmWay", selectedTapIndex)
                Jsonobject.addProperty("distributorId",DISTRIBUTORID)
                apiCall.onStartCall()
                Log.d("requestObject", Jsonobject.toString())
                // This post makes no CloseDialog call before enqueuing, unlike most other posts
                // here.
                ApiUtils.getInstance().postSosAlarmSettings(Jsonobject).enqueue(
                    object : Callback<Common?> {
                        override fun onResponse(call: Call<Common?>, response: Response<Common?>) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val common: Common = response.body() as Common
                                    if (common.status == 1) {
                                        apiCall.onSuccess("postSosAlarm", common.message)
                                    } else {
                                        apiCall.onError("postSosAlarm", common.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("postSosAlarm", "Opps!! somthing went wrong")
                            }
                        }

                        override fun onFailure(call: Call<Common?>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("postSosAlarm", "$t")
                        }
                    }
                )

            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("postSosAlarm", "No Device Selected")
            }
        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("postSosAlarm", "No internet  available!")

        }

    }


    /**
     * Makes the same SOS alarm request as loadSosAlarm and writes to the same
     * simcardAlarmInfolist. It reports under tag "getSosAlarm", so the listener can tell this
     * reply apart from a SIM-card fetch.
     */
    fun getSosAlarm() {
        if (Utils.isNetworkConnected(getApplication())) {
            val deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
            if (deivceIMEI != "") {
                apiCall.onStartCall()
                ApiUtils.getInstance().getSosAlarm(deivceIMEI.toString()).enqueue(
                    object : Callback<SimcardChangeAlarm?> {
                        override fun onResponse( call: Call<SimcardChangeAlarm?>, response: Response<SimcardChangeAlarm?>) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val simAlarmResponse: SimcardChangeAlarm = response.body() as SimcardChangeAlarm
                                    if (simAlarmResponse.status == 1) {
                                        // Like loadSosAlarm, it replaces whatever SIM-card or SOS
                                        // alarm data the shared LiveData held before.
                                        simcardAlarmInfolist.value = simAlarmResponse.result
                                        apiCall.onSuccess("getSosAlarm", simAlarmResponse.message)

                                    } else {
                                        apiCall.onError("getSosAlarm", simAlarmResponse.message)

                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("getSosAlarm", "Opps!! somthing went wrong")
                            }
                        }

                        override fun onFailure(call: Call<SimcardChangeAlarm?>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("getSosAlarm", "$t")
                        }
                    }
                )

            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("getSosAlarm", "No Device Selected")
            }

        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("getSosAlarm", "No internet  available!")
        }
    }


    /**
     * Public entry that only delegates to the private loadOverspeedData.
     */
    fun getOverspeedData() {
        loadOverspeedData()
    }

    /**
     * Fetches the overspeed alarm settings for the selected device and, on status 1, publishes the
     * reply's result in overspeedInfoList under tag "OverspeedAlarm".
     */
    private fun loadOverspeedData() {
        if (Utils.isNetworkConnected(getApplication())) {
            val deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
            if (deivceIMEI != "") {
                apiCall.onStartCall()
                ApiUtils.getInstance().getOverspeedAlarm(deivceIMEI.toString()).enqueue(
                    object : Callback<OverspeedAlarm?> {
                        override fun onResponse( call: Call<OverspeedAlarm?>, response: Response<OverspeedAlarm?>) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val overspeedAlarm: OverspeedAlarm = response.body() as OverspeedAlarm
                                    if (overspeedAlarm.status == 1) {

                                        // Despite its name, overspeedInfoList holds a single
                                        // OverspeedAlarmInfo value, set before onSuccess runs.
                                        overspeedInfoList.value = overspeedAlarm.result
                                        apiCall.onSuccess("OverspeedAlarm", overspeedAlarm.message)

                                    } else {
                                        apiCall.onError("OverspeedAlarm", overspeedAlarm.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("OverspeedAlarm", "Opps!! somthing went wrong")
                            }
                        }

                        override fun onFailure(call: Call<OverspeedAlarm?>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("OverspeedAlarm", "$t")
                        }
                    }
                )

            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("OverspeedAlarm", "No Device Selected")
            }

        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("OverspeedAlarm", "No internet  available!")
        }
    }

    /**
     * Posts the device's center phone number. For example, "5551234" builds
     * {"centerNumber":"5551234","imei":<IMEI>,"distributorId":<DISTRIBUTORID>}. Replies use tag
     * "centerNumber", and centerPhoneNumberInfo is not updated.
     */
    fun postCentralPhonenumber(centerNumber: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            val Jsonobject = JsonObject()
            var deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
            if (deivceIMEI != "") {
                // Re-reads the IMEI into the same var; the body uses this second value.
                deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
                Jsonobject.addProperty("centerNumber", centerNumber)
                Jsonobject.addProperty("imei", deivceIMEI)
                Jsonobject.addProperty("distributorId",DISTRIBUTORID)
                apiCall.onStartCall()
                Log.d("requestObject", Jsonobject.toString())
                Utils.CloseDialog()
                ApiUtils.getInstance().postCentarPhonenumber(Jsonobject).enqueue(
                    object : Callback<PostSharpTurnAlarm?> {
                        override fun onResponse(call: Call<PostSharpTurnAlarm?>, response: Response<PostSharpTurnAlarm?>) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val postSharpTurnAlarm: PostSharpTurnAlarm = response.body() as PostSharpTurnAlarm
                                    if (postSharpTurnAlarm.status == 1) {
                                        // Only the server's message reaches the listener; to see
                                        // the stored number, getCenterPhoneNumber has to be called
                                        // again.
                                        apiCall.onSuccess("centerNumber", postSharpTurnAlarm.message)

                                    } else {
                                        apiCall.onError("centerNumber", postSharpTurnAlarm.message)

                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("centerNumber", "Opps!! somthing went wrong")

                            }
                        }

                        override fun onFailure(call: Call<PostSharpTurnAlarm?>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("centerNumber", "$t")
                        }
                    }
                )

            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("centerNumber", "No Device Selected")
            }

        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("centerNumber", "No internet  available!")
        }

    }

    /**
     * Posts the mileage settings. mileage is a String, so it is sent as a JSON string: ("1200",
     * true) builds {"mileage":"1200","status":true,"imei":<IMEI>,"distributorId":<DISTRIBUTORID>}.
     * canChnageTime goes out under the key "status". Replies use tag "mileage".
     */
    fun postMileageSettings(mileage: String, canChnageTime: Boolean) {
        if (Utils.isNetworkConnected(getApplication())) {
            val deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
            if (deivceIMEI != "") {
                // Shadows the checked value with a second read of the same key; the body uses this
                // inner value.
                val deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
                val Jsonobject = JsonObject()
                Jsonobject.addProperty("mileage", mileage)
                Jsonobject.addProperty("status", canChnageTime)
                Jsonobject.addProperty("imei", deivceIMEI)
                Jsonobject.addProperty("distributorId",DISTRIBUTORID)
                apiCall.onStartCall()
                Log.d("requestObject", Jsonobject.toString())
                Utils.CloseDialog()
                ApiUtils.getInstance().postMileageSettings(Jsonobject).enqueue(
                    object : Callback<PostSharpTurnAlarm?> {
                        override fun onResponse(call: Call<PostSharpTurnAlarm?>, response: Response<PostSharpTurnAlarm?>) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val postSharpTurnAlarm: PostSharpTurnAlarm =
                                        response.body() as PostSharpTurnAlarm
                                    if (postSharpTurnAlarm.status == 1) {
                                        // mileageInfo is left as it was; a later
                                        // getMielageSettings call is what refreshes it.
                                        apiCall.onSuccess("mileage", postSharpTurnAlarm.message)

                                    } else {
                                        apiCall.onError("mileage", postSharpTurnAlarm.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("mileage", "Opps!! somthing went wrong")
                            }
                        }

                        override fun onFailure(call: Call<PostSharpTurnAlarm?>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("mileage", "$t")
                        }
                    }
                )

            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("mileage", "No Device Selected")
            }

        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("mileage", "No internet  available!")
        }

    }

    /**
     * Posts the overspeed alarm settings. For example, (true, 1, 90, 15) builds
     * {"imei":<IMEI>,"status":true,"alarmWay":1,"overspeed":90,"timeInterval":15,"distributorId":<DISTRIBUTORID>}.
     * Replies use tag "postOverspeed".
     */
    fun postOverspeedAlarm(
        swchEnableOverspeed: Boolean,
        selectedTapIndex: Int,
        overspeed: Int,
        time_interval: Int
    ) {
        if (Utils.isNetworkConnected(getApplication())) {
            val deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
            if (deivceIMEI != "") {
                // The inner deivceIMEI, read again from the same key, is the value placed in the
                // body.
                val deivceIMEI = SharedPreferenceManager.read("deviceImei", "")
                val Jsonobject = JsonObject()
                Jsonobject.addProperty("imei", deivceIMEI)
                Jsonobject.addProperty("status", swchEnableOverspeed)
                Jsonobject.addProperty("alarmWay", selectedTapIndex)
                Jsonobject.addProperty("overspeed", overspeed)
                Jsonobject.addProperty("timeInterval", time_interval)
                Jsonobject.addProperty("distributorId",DISTRIBUTORID)
                apiCall.onStartCall()
                Log.d("requestObject", Jsonobject.toString())
                // No CloseDialog call precedes this request, unlike posSharpTurnAlarm and
                // postSpeedcheckAlarm.
                ApiUtils.getInstance().postOverspeedAlarm(Jsonobject).enqueue(
                    object : Callback<PostSharpTurnAlarm?> {
                        override fun onResponse(call: Call<PostSharpTurnAlarm?>, response: Response<PostSharpTurnAlarm?>) {
                            UtilsJva.HideProgressBar()
                            Log.d("response", response.body().toString())
                            if (response.body() != null) {
                                try {
                                    val postSharpTurnAlarm: PostSharpTurnAlarm = response.body() as  PostSharpTurnAlarm
                                    if (postSharpTurnAlarm.status == 1) {
                                        apiCall.onSuccess("postOverspeed", postSharpTurnAlarm.message)

                                    } else {
                                        apiCall.onError("postOverspeed", postSharpTurnAlarm.message)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                apiCall.onError("postOverspeed", "Opps!! somthing went wrong")
                            }
                        }

                        override fun onFailure(call: Call<PostSharpTurnAlarm?>, t: Throwable) {
                            UtilsJva.HideProgressBar()
                            apiCall.onError("postOverspeed", "$t")
                        }
                    }
                )

            } else {
                UtilsJva.HideProgressBar()
                apiCall.onError("postOverspeed", "No Device Selected")
            }

        } else {
            UtilsJva.HideProgressBar()
            apiCall.onError("postOverspeed", "No internet  available!")
        }

    }


    /**
     * Called by the errorString initializer during construction. It resolves
     * R.string.MSG_GENERAL_ERROR against the Application's current resources.
     */
    fun getSomeString(): String {
        return getApplication<Application>().resources.getString(R.string.MSG_GENERAL_ERROR)
    }

    /**
     * Called by the nointernetError initializer; it resolves R.string.INTERNET_ALERT_MSG the same
     * way.
     */
    fun getNointernet(): String {
        return getApplication<Application>().resources.getString(R.string.INTERNET_ALERT_MSG)
    }

    /**
     * Called by the noDevice initializer; it resolves R.string.no_device_available from the
     * Application's resources.
     */
    fun getDeviceError(): String {
        return getApplication<Application>().resources.getString(R.string.no_device_available)
    }

}
