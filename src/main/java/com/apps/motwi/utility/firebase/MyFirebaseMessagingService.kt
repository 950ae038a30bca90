/*
 * Receives Firebase Cloud Messaging traffic for the app: new tokens go to the app's backend and to
 * Intercom, and each incoming data message is routed by its "notificationType" value.
 * onMessageReceived reads the title, body and type from the data map and hands Intercom pushes to
 * the Intercom client. It turns device-lock, cutoff and ride types into in-app broadcasts, turns a
 * transfer success into a refresh of the assigned-device list, and sends every other type to
 * createNotification. The notification methods pick a tap target, through setIntent when the app
 * is in the foreground and logged in and the splash screen otherwise, then post with the shared
 * counter as both notification id and PendingIntent request code. The device loaders write the
 * selected vehicle into SharedPreferenceManager, which onCreate initialises before any handler
 * reads it.
 */
package com.apps.motwi.utility.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.ChatMessage
import com.apps.motwi.model.ChatUser
import com.apps.motwi.model.assignedDevices.AssignedDevice
import com.apps.motwi.model.assignedDevices.Devices
import com.apps.motwi.model.device_mdls.CustomDeviceResponse
import com.apps.motwi.model.devices.Device
import com.apps.motwi.model.devices.DeviceModel
import com.apps.motwi.ui.activity.ActivityPaymentCardJva
import com.apps.motwi.ui.activity.ActivityPrivateChat
import com.apps.motwi.ui.activity.ActivityPrivateChatGroup
import com.apps.motwi.ui.activity.FriendsActivity
import com.apps.motwi.ui.activity.HomeNewActivity
import com.apps.motwi.ui.activity.MAnageSubscriptionListActivity
import com.apps.motwi.ui.activity.MyBillingListActivityMBP
import com.apps.motwi.ui.activity.NewMenu2Activity
import com.apps.motwi.ui.activity.SplashActivity
import com.apps.motwi.ui.activity.VehicleAlertActivity
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.ISCHATACTIVITY
import com.apps.motwi.utility.ISCHATACTIVITYGROUP
import com.apps.motwi.utility.chatWithId
import com.apps.motwi.utility.chatWithIdGroup
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.networking.ApiUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonObject

import io.intercom.android.sdk.push.IntercomPushClient

import java.io.Serializable
import java.util.Locale
import java.util.concurrent.Executors

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.apps.motwi.model.fcmModel.FcmModel

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Channel id used by sendNotification. createNotification posts to NOTIFICATION_CHANNEL_ID
     * instead, so on Android 8.0 and later the two methods post on different channels.
     */
    internal var CHANNEL_ID = "channel_01"
    /**
     * Reset for every message on the same service instance. A payload without "body" leaves it
     * empty, and onMessageReceived picks its body branch by testing this field.
     */
    internal var message = ""
    /**
     * Tag for the error logs written by the message and notification handlers.
     */
    val TAG = "MyFirebaseMessagingService"
    /**
     * Overwritten only when the payload has "notificationType". setIntent reads the type from its
     * data map instead of this field.
     */
    internal var type :String =""
    /**
     * Holds the flat Device entries from loadDevices. It is cleared and refilled on each
     * successful response, so it reflects only the latest server list.
     */
    val devicesList: ArrayList<Device>
    /**
     * Holds the nested Devices entries from the MBP assigned-devices endpoint. Each
     * DEVICE_TRANSFER_SUCCESS callback and loadDevicesMBP clears it before adding, so when
     * responses overlap the last one to arrive decides its contents.
     */
    val assignedDevicelist : ArrayList<Devices>

    init {
        devicesList = ArrayList<Device>()
        assignedDevicelist = ArrayList<Devices>()
    }

    /**
     * One Intercom push client per service instance, shared by token registration and by the push
     * check in onMessageReceived.
     */
    private val intercomPushClient = IntercomPushClient()
    /**
     * Firebase calls this when the registration token is created or rotated. The token goes to the
     * app backend through sendToken and to Intercom, so both can keep addressing this install.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.e("NEW_TOKEN", token)
        sendToken(token)

        intercomPushClient.sendTokenToIntercom(getApplication(), token)
    }

    /**
     * Preferences are initialised here so that sendToken, which can run before any message
     * arrives, can read the stored user id and language.
     */
    override fun onCreate() {
        super.onCreate()
        SharedPreferenceManager.init(this)
    }

    /**
     * Registers the token only when there is a network and a stored user id; otherwise it logs and
     * returns. The shown code has no other call site, so the token is next sent on the following
     * onNewToken.
     */
    private fun sendToken(fcmToken: String) {
        if (Utils.isNetworkConnected(getApplication())) {
            val userid = SharedPreferenceManager.read(
                "usersid",
                ""
            )
            // An empty "usersid" means no signed-in user, so user_id.toInt() below only runs on a
            // stored, non-empty id.
            if (userid != "") {
                val fcm_id = SharedPreferenceManager.read(
                    "fcmId",
                    ""
                ).toString()
                val user_id = SharedPreferenceManager.read(
                    "usersid",
                    ""
                ).toString()
                val requestObject = JsonObject()
                val jsonObject = JsonObject()
                // The stored fcmId is sent as a numeric "id" only when it holds a value; "" and
                // the literal text "null" both count as absent. Example: fcmId "42" adds "id": 42,
                // while "null" leaves the field out.
                if (fcm_id != "" && fcm_id!= "null") {
                    requestObject.addProperty("id", fcm_id.toInt())
                }

                val language = SharedPreferenceManager.read(
                    "language",
                    ""
                )
                // Maps the stored language to a locale code. Empty or "english" gives "en",
                // "italian" gives "it", and any other non-empty value falls to "es", so a stored
                // "french" would also be sent as "es".
                var locale = "en"
                if (language != null && language != "") {
                    if (language != "english") {
                        locale = if (language == "italian") {
                            "it"
                        } else {
                            "es"
                        }
                    }
                }

                // The user id is nested in its own "user" object, e.g.
                // {"id":42,"type":"Android","language":"it","fcmToken":token,"distributorId":DISTRIBUTORID,"user":{"id":7}}.
                requestObject.addProperty("type", "Android")
                requestObject.addProperty("language", locale)
                requestObject.addProperty("fcmToken", fcmToken)
                requestObject.addProperty("distributorId", DISTRIBUTORID)
                jsonObject.addProperty("id", user_id.toInt())
                requestObject.add("user", jsonObject)
                Log.d("requestObject", requestObject.toString())
                // Fire-and-forget post. Both callbacks are empty, so neither success nor failure
                // changes any state here.
                ApiUtils.getInstance().postFcmToken(requestObject)
                    .enqueue(object : Callback<FcmModel> {
                        override fun onResponse(
                            call: Call<FcmModel>,
                            response: Response<FcmModel>
                        ) {
                        }

                        override fun onFailure(call: Call<FcmModel>, t: Throwable) {}
                    })
            } else {
                Log.d("FCM", "user id not available")
            }
        } else {
            Log.d("FCM", "internet not available")
        }
    }

    /**
     * Holds the Bundle built by the most recent serialBundle call; each call with non-empty input
     * replaces it.
     */
    lateinit var myBundleMsg: Bundle
    /**
     * Turns a query-string-like body into a Bundle for the Intercom client. It splits pairs on
     * "&", splits each pair on "=", and keeps only the first two pieces, without URL-decoding.
     * Example: "a=1&b=2&flag" gives a→"1" and b→"2" and drops "flag"; "k=v=w" keeps k→"v".
     * onMessageReceived only calls it with a non-empty body.
     */
    fun serialBundle(notificationMsg: String?): Bundle? {
        if (notificationMsg != null && notificationMsg.length > 0) {
            myBundleMsg = Bundle()
            val parts: Array<String> =
                notificationMsg.split("&".toRegex())
                    .toTypedArray()
            val partCount: Int = parts.size
            for (index in 0 until partCount) {
                val inerParts: Array<String> =
                    parts[index].split("=".toRegex())
                        .toTypedArray()
                if (inerParts.size >= 2) {
                    myBundleMsg.putString(inerParts.get(0), inerParts.get(1))
                }
            }
        }
        return myBundleMsg
    }

    /**
     * Handles every data message. The title defaults to the app name, and the body and type are
     * read from the data map. The body then picks the branch: with a body, Intercom pushes are
     * handed off first and every typed case ends in a return; without a body, the second chain
     * below handles the same types, including a broadcast for MERGE_RIDE.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.e("NOTIFICATION", "_________________>>>>>>>>>>>>>")
        Log.d(TAG, "From: ${remoteMessage?.from}")
        // Repeats the init from onCreate, so the preference reads and writes below do not depend
        // on it.
        SharedPreferenceManager.init(this)

        val args = remoteMessage?.data
        Log.e("NOTIFICATION","" +args)

        Log.e("NOTIFICATION",remoteMessage.notification.toString())

        // Default title when the payload has no "title" key. The catch restores the same default
        // if reading the map throws.
        var title = getApplication().resources.getString(com.apps.motwi.R.string.app_name)
        try {
            if (remoteMessage!!.data.containsKey("title")) {
                title = remoteMessage.data["title"].toString()
            }
        } catch (e: Exception) {
            title = getApplication().resources.getString(com.apps.motwi.R.string.app_name)
            Log.e(TAG, e.message, e)
        }

        try {
            message = ""
            if (remoteMessage!!.data.containsKey("body")) {
                message = remoteMessage.data["body"]!!
            }
            if (remoteMessage!!.data.containsKey("notificationType")) {
                type = remoteMessage.data["notificationType"]!!
            }
        } catch (e: Exception) {
            title = getApplication().resources.getString(com.apps.motwi.R.string.app_name)
            Log.e(TAG, e.message, e)
        }


        try {
            // Body branch. Every path inside it ends in a return, so a message with a body never
            // reaches the no-body chain. An exception thrown in this outer block also returns
            // without logging.
            if (message != "") {
                // The Intercom client decides from the parsed Bundle whether the push belongs to
                // Intercom; if it does, Intercom handles it and nothing else in this service runs.
                // Each serialBundle call builds a fresh Bundle from the same text.
                if (intercomPushClient.isIntercomPush(serialBundle(message)!!)) {
                    intercomPushClient.handlePush(this.getApplication(), serialBundle(message)!!)

                    return
                }

                try {

                    // Types are compared against the data map directly. A missing key yields null,
                    // which matches none of the cases and falls through to createNotification.
                    if (remoteMessage.data!!["notificationType"] == "DEVICE_TRANSFER_SUCCESS" ) {

                        // Foreground state is sampled at message time. The callback below uses
                        // this value even if the app has changed state by the time the response
                        // arrives.
                        val foreground = MotwiApplication.getInstance().isForground()
                        // Captured by the callback and set once the stored IMEI is found in the
                        // refreshed list.
                        var isAvailable : Boolean = false

                        // Retrofit on Android delivers these callbacks on the main thread, so
                        // startActivity and the preference writes below run there.
                        ApiUtils.getInstance().getAssigneddevicesMBP().enqueue(object : Callback<ResponseBody> {
                            override fun onResponse(
                                call: Call<ResponseBody>,
                                response: Response<ResponseBody>
                            ) {
                                // string() consumes the body, so the raw JSON is read once here
                                // and reused for both the cache write and the Gson parse.
                                var json = response.body()?.string()
                                Log.d("ResponseMBP  : ", "" + json)
                                if (response.body() != null) {
                                    try {
                                        // The raw response is cached under "imeiList" before
                                        // parsing, so a response with a status other than 1 still
                                        // replaces the cached list.
                                        SharedPreferenceManager.write("imeiList",json.toString())

                                        val obj = Gson().fromJson(json, AssignedDevice::class.java)
                                        // Only status 1 is acted on. Any other status leaves the
                                        // list, the selection and the screen as they are.
                                        if (obj.status == 1) {
                                            assignedDevicelist.clear()
                                            assignedDevicelist.addAll(obj.result!!.devices)
                                            if (assignedDevicelist.size > 0) {
                                                // No vehicle is selected yet, so the first assigned
                                                // device becomes the selection. Its IMEI comes from
                                                // the entry, and its name, plate and image come from
                                                // the nested device.
                                                if (SharedPreferenceManager.read(
                                                        "deviceImei","") == "")
                                                {
                                                    SharedPreferenceManager.write("deviceImei",
                                                        assignedDevicelist[0].imei.toString()
                                                    )
                                                    SharedPreferenceManager.write("deviceName",
                                                        assignedDevicelist[0].device!!.vehicleName
                                                    )
                                                    SharedPreferenceManager.write("plateNo",
                                                        assignedDevicelist[0].device!!.vehiclePlateNo
                                                    )
                                                    SharedPreferenceManager.write("deviceImage",
                                                        assignedDevicelist[0].device!!.vehicleProfile
                                                    )
                                                }
                                                else {
                                                    // A selection exists. It is kept if any refreshed
                                                    // entry's IMEI matches it as a string; otherwise the
                                                    // first entry replaces it. Example: stored "111"
                                                    // with a list of "222" and "333" switches the
                                                    // selection to the first entry.
                                                    var imeiCheck = SharedPreferenceManager.read("deviceImei","")
                                                    for (item in assignedDevicelist)
                                                    {
                                                        if(item.imei.toString() == imeiCheck)
                                                        {
                                                            isAvailable = true
                                                        }
                                                    }
                                                    if(!isAvailable)
                                                    {
                                                        // In this branch the IMEI is read from the nested
                                                        // device rather than from the entry. The safe calls
                                                        // turn a missing device into the text "null" for the
                                                        // IMEI and null for the other fields.
                                                        SharedPreferenceManager.write("deviceImei",
                                                            assignedDevicelist[0].device?.imei.toString()
                                                        )
                                                        SharedPreferenceManager.write("deviceName",
                                                            assignedDevicelist[0].device?.vehicleName
                                                        )
                                                        SharedPreferenceManager.write("plateNo",
                                                            assignedDevicelist[0].device?.vehiclePlateNo
                                                        )
                                                        SharedPreferenceManager.write("deviceImage",
                                                            assignedDevicelist[0].device?.vehicleProfile)
                                                    }
                                                }


                                                // Reopens the home screen with the new selection.
                                                // NEW_TASK is required because a service is not an
                                                // Activity context, and CLEAR_TOP with SINGLE_TOP
                                                // reuses an existing home instance rather than
                                                // stacking another.
                                                if (foreground) {
                                                    val intent = Intent(
                                                        this@MyFirebaseMessagingService,
                                                        HomeNewActivity::class.java
                                                    )
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                                    startActivity(intent)
                                                }


                                            }
                                            else
                                            {
                                                // Status 1 with an empty device list sends a
                                                // foreground user back through the splash screen.
                                                if (foreground) {
                                                    val intent = Intent(
                                                        this@MyFirebaseMessagingService,
                                                        SplashActivity::class.java
                                                    )

                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                                    startActivity(intent)
                                                }
                                            }
                                        }


                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }

                            // A network failure is only logged; preferences and the screen stay
                            // unchanged.
                            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                Log.d("failer  : ", t.message.toString())
                            }
                        })

                    }else if (remoteMessage.data!!["notificationType"] == "FINANCIAL_DEVICE_LOCKED") {
                        // The lock state is saved before the broadcast, so any receiver that reads
                        // IsLock on receipt sees the new value. The IMEI extra is null if the
                        // payload has no "imei".
                        SharedPreferenceManager.write("IsLock", true)
                        // An implicit broadcast by action name; only receivers registered for this
                        // exact action string get it.
                        sendBroadcast(Intent().setAction("FINANCIAL_DEVICE_LOCKED").putExtra( "IMEI", remoteMessage.data["imei"]))
                        return

                    }
                    else if (remoteMessage.data!!["notificationType"] == "FINANCIAL_DEVICE_UNLOCKED") {
                        SharedPreferenceManager.write("IsLock", false)
                        sendBroadcast(Intent().setAction("FINANCIAL_DEVICE_UNLOCKED").putExtra( "IMEI", remoteMessage.data["imei"]))
                        return

                    }
                    else if (remoteMessage.data!!["notificationType"] == "REMOTE_CUTOFF_CANCEL") {
                        // Sends a fixed "false" CUTOFF flag; no payload field is forwarded.
                        sendBroadcast(Intent().setAction("REMOTE_CUTOFF_CANCEL").putExtra( "CUTOFF", "false"))
                        return

                    }else if(remoteMessage.data!!["notificationType"] == "UNMERGE_RIDE") {
                        // In the body branch UNMERGE_RIDE carries no "rides" extra, whereas the
                        // no-body chain below forwards it.
                        sendBroadcast(Intent().setAction("UNMERGE_RIDE").putExtra( "UNMERGE_RIDE", "true"))
                        return
                    }
                    else if(remoteMessage.data!!["notificationType"] == "MERGE_RIDE") {
                        // no notification for a merged ride
                    }
                    else
                    {
                        // All other types, and messages without a type, become a system
                        // notification with the payload title and body.
                        createNotification(title, message, remoteMessage.data)
                    }

                } catch (e: Exception) {
                    Log.e(TAG, e.message, e)
                }
                // Ends the body branch. Any DEVICE_TRANSFER_SUCCESS request started above still
                // completes later in its callback.
                return
            }
        } catch (e: Exception) {
            return
        }

        // Messages without a body
        try {

            // No-body chain. The message is empty here, so the final else gives createNotification
            // an empty body text. The types mirror the body branch, except that MERGE_RIDE and
            // UNMERGE_RIDE broadcast the payload's "rides" value.
            if (remoteMessage!!.data!!["notificationType"] == "DEVICE_TRANSFER_SUCCESS" ) {

                val foreground = MotwiApplication.getInstance().isForground()
                var isAvailable : Boolean = false

                // Same refresh and selection rules as in the body branch. It caches the raw JSON,
                // keeps a selection that is still assigned or falls back to the first entry, then
                // opens home or splash if the app was in the foreground when the message arrived.
                ApiUtils.getInstance().getAssigneddevicesMBP().enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        var json = response.body()?.string()
                        Log.d("ResponseMBP  : ", "" + json)
                        if (response.body() != null) {
                            try {
                                SharedPreferenceManager.write("imeiList",json.toString())

                                val obj = Gson().fromJson(json, AssignedDevice::class.java)
                                if (obj.status == 1) {
                                    assignedDevicelist.clear()
                                    assignedDevicelist.addAll(obj.result!!.devices)
                                    if (assignedDevicelist.size > 0) {
                                        if (SharedPreferenceManager.read(
                                                "deviceImei","") == "")
                                        {
                                            SharedPreferenceManager.write("deviceImei",
                                                assignedDevicelist[0].imei.toString()
                                            )
                                            SharedPreferenceManager.write("deviceName",
                                                assignedDevicelist[0].device!!.vehicleName
                                            )
                                            SharedPreferenceManager.write("plateNo",
                                                assignedDevicelist[0].device!!.vehiclePlateNo
                                            )
                                            SharedPreferenceManager.write("deviceImage",
                                                assignedDevicelist[0].device!!.vehicleProfile
                                            )
                                        }
                                        else {
                                            var imeiCheck = SharedPreferenceManager.read("deviceImei","")
                                            for (item in assignedDevicelist)
                                            {
                                                if(item.imei.toString() == imeiCheck)
                                                {
                                                    isAvailable = true
                                                }
                                            }
                                            if(!isAvailable)
                                            {
                                                SharedPreferenceManager.write("deviceImei",
                                                    assignedDevicelist[0].device?.imei.toString()
                                                )
                                                SharedPreferenceManager.write("deviceName",
                                                    assignedDevicelist[0].device?.vehicleName
                                                )
                                                SharedPreferenceManager.write("plateNo",
                                                    assignedDevicelist[0].device?.vehiclePlateNo
                                                )
                                                SharedPreferenceManager.write("deviceImage",
                                                    assignedDevicelist[0].device?.vehicleProfile)
                                            }
                                        }


                                        if (foreground) {
                                            val intent = Intent(
                                                this@MyFirebaseMessagingService,
                                                HomeNewActivity::class.java
                                            )
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                            startActivity(intent)
                                        }


                                    }
                                    else
                                    {
                                        if (foreground) {
                                            val intent = Intent(
                                                this@MyFirebaseMessagingService,
                                                SplashActivity::class.java
                                            )

                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                            startActivity(intent)
                                        }
                                    }
                                }


                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        Log.d("failer  : ", t.message.toString())
                    }
                })

            }
            else if (remoteMessage.data!!["notificationType"] == "FINANCIAL_DEVICE_LOCKED") {
                SharedPreferenceManager.write("IsLock", true)
                // Same persist-then-broadcast order as the body branch, but without a return,
                // which this chain does not need since it is the last step.
                sendBroadcast(Intent().setAction("FINANCIAL_DEVICE_LOCKED").putExtra( "IMEI", remoteMessage.data["imei"]))

            }
            else if (remoteMessage.data!!["notificationType"] == "FINANCIAL_DEVICE_UNLOCKED") {
                SharedPreferenceManager.write("IsLock", false)
                sendBroadcast(Intent().setAction("FINANCIAL_DEVICE_UNLOCKED").putExtra( "IMEI", remoteMessage.data["imei"]))


            }
            else if (remoteMessage.data!!["notificationType"] == "REMOTE_CUTOFF_CANCEL") {
                sendBroadcast(Intent().setAction("REMOTE_CUTOFF_CANCEL").putExtra( "CUTOFF", "false"))


            }else if(remoteMessage.data!!["notificationType"] == "UNMERGE_RIDE") {
                // "rides" is forwarded as a String extra, which is null when the payload lacks it.
                sendBroadcast(Intent().setAction("UNMERGE_RIDE").putExtra( "UNMERGE_RIDE", "true").putExtra("rides",remoteMessage.data["rides"]))

            }
            else if(remoteMessage.data!!["notificationType"] == "MERGE_RIDE") {
                // MERGE_RIDE is broadcast only when the message has no body; with a body it is
                // dropped without a notification.
                sendBroadcast(Intent().setAction("MERGE_RIDE").putExtra( "MERGE_RIDE", "true").putExtra("rides",remoteMessage.data["rides"])
                )

            }
            else
            {

                // createNotification replaces a blank title with the app name but passes the empty
                // body through unchanged.
                createNotification(title, message, remoteMessage.data)

            }

        } catch (e: Exception) {
            // Any exception in this chain is logged and the message is dropped.
            Log.e(TAG, e.message, e)
        }

    }

    /**
     * Reassigned on each createNotification call, so these hold the objects from the most recent
     * notification.
     */
    private lateinit var mNotificationManager: NotificationManager
    private lateinit var mBuilder: NotificationCompat.Builder

    /**
     * Shared by every instance of the service in the process.
     */
    companion object {
        /**
         * Channel used by createNotification on Android 8.0 and later.
         */
        val NOTIFICATION_CHANNEL_ID = "10001"
        private val TAGelse = "MyFirebaseMsgService"
        /**
         * Process-wide counter, used as both the notification id and the PendingIntent request
         * code. It advances after each posted notification, so a new one does not replace an
         * earlier one. It restarts at 0 when the process restarts, so ids from before a restart
         * can be reused.
         */
        private var count = 0
    }

    /**
     * A second notification path. It capitalises the title, fills a missing body with the app
     * name, refreshes device data for device-change types, drops private-chat messages for the
     * open chat, and posts on CHANNEL_ID.
     */
    private fun sendNotification(title: String?, body: String?, data: Map<String, String>) {
        var displayTitle = title
        var body = body
        val foreground = MotwiApplication.getInstance().isForground()

        Log.d("foreground", foreground.toString())
        try {

            if (Utils.isValidString(title)) {

                // Upper-cases only the first character, e.g. "alert" becomes "Alert"; the rest is
                // left unchanged.
                displayTitle = title!!.substring(0, 1).uppercase(Locale.getDefault()) + title.substring(1)
            }


            if (!Utils.isValidString(body)) {
                body = getApplication().resources.getString(com.apps.motwi.R.string.app_name)

            }
            val msg = data["notificationType"]
            // These device-change types refresh both the cached custom models and the assigned
            // devices. Both requests are asynchronous and do not delay the notification.
            if (msg == "ADD_NEW_DEVICE" || msg == "DEVICE_TRANSFERED" || msg == "DEVICE_TRANSFER_RECIVER" || msg == "DEVICE_TRANSFER_OUT_ACCEPTED" || msg == "DEVICE_TRANSFER_IN_ACCEPTED") {

                loaddeviceListCustom()
                loadDevicesMBP()
            }else if(msg== "REMOTE_CUTOFF_CANCEL"){
                Log.e("notification","cancel_cutt-2")
            }

            var intent: Intent? = null


            var resultIntent: PendingIntent? = null
            var flag = 0
            // FLAG_IMMUTABLE is added on Android 12 and later, where PendingIntent requires a
            // mutability flag.
            flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // Tap target: foreground and logged in uses setIntent; foreground and logged out opens
            // splash with the type under "TYPE"; background opens splash with it under "msg". If
            // isLogedin returns null, no target is set and the notification has no content intent.
            if (foreground) {
                try {
                    if (SharedPreferenceManager.isLogedin() != null) {
                        if (SharedPreferenceManager.isLogedin()!!) {

                            intent = setIntent(data)
                            resultIntent = PendingIntent.getActivity(
                                this, count, intent, flag
                            )
                        } else {


                            intent = Intent(this, SplashActivity::class.java)
                            intent.putExtra("TYPE", msg)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            resultIntent = PendingIntent.getActivity(this, count, intent, flag)
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, e.message, e)
                }
            } else {


                intent = Intent(this, SplashActivity::class.java)
                intent.putExtra("msg", msg)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                resultIntent = PendingIntent.getActivity(this, count, intent, flag)
            }
            // A private chat message is dropped when that user's chat is the open screen. Group
            // threads are not checked in this method.
            if (msg == "CHAT") {
                val userid1 = data["userId"]

                // The chat with this user is already open
                if (ISCHATACTIVITY && userid1 == chatWithId) {
                    return
                }
            }
            val soundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val small = Notification.Builder(this).setSound(soundUri)
                .setContentTitle(displayTitle).setAutoCancel(true)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(this, com.apps.motwi.R.color.colorPrimary))
                .setStyle(Notification.BigTextStyle().bigText("" + body))
                .setContentText("" + body).setSmallIcon(com.apps.motwi.R.drawable.ic_launcher_white)
                .setContentIntent(resultIntent).build()

            val mNotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val builder = Notification.Builder(this)
                .setContentTitle(title)
                .setSound(soundUri)
                .setSmallIcon(com.apps.motwi.R.drawable.ic_launcher_white)
                .setChannelId(CHANNEL_ID)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(this, com.apps.motwi.R.color.colorPrimary))
                .setStyle(Notification.BigTextStyle().bigText("" + body))
                .setContentText("" + body)
                .setContentIntent(resultIntent)
                .build()
            // Adds FLAG_AUTO_CANCEL directly to the built notification, matching setAutoCancel, so
            // a tap dismisses it.
            builder.flags = builder.flags or Notification.FLAG_AUTO_CANCEL
            // On Android 8.0 and later the channel must exist before notify. Creating it again
            // with the same id keeps the settings from its first registration, so changing
            // importance or vibration here does not affect installs where the channel already
            // exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(
                    CHANNEL_ID,
                    "My Notifications",
                    NotificationManager.IMPORTANCE_HIGH
                )
                // Configure the notification channel.
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.RED
                notificationChannel.setVibrationPattern(
                    longArrayOf(
                        0,
                        1000,
                        500,
                        1000
                    )
                )
                notificationChannel.enableVibration(false)
                mNotificationManager.createNotificationChannel(notificationChannel)
            }
            // Posted under the current counter value; the counter then moves on for the next
            // notification.
            mNotificationManager.notify(count, builder)
            count++
        } catch (e: Exception) {
            Log.e(TAG, e.message, e)
        }
    }

    /**
     * Main notification path for onMessageReceived. Blank titles become the app name and the first
     * letter is capitalised. The tap target depends on foreground and login state, messages for
     * the chat already on screen are dropped, and the rest are posted with the shared counter as
     * id.
     */
    fun createNotification(title: String?, message: String?, data: Map<String, String>) {

        var titles = title
        // Example: "   " gives hasTitle false and therefore the app name; "alarm" keeps hasTitle
        // true and becomes "Alarm" below.
        var hasTitle = !titles?.isBlank()!!
        if (hasTitle) {
            if (titles.isNullOrEmpty()) {
                titles = getApplication().resources.getString(com.apps.motwi.R.string.app_name)
            }

        } else {
            titles = getApplication().resources.getString(com.apps.motwi.R.string.app_name)
        }
        val foreground = MotwiApplication.getInstance().isForground()
        val msg = data["notificationType"]
        Log.d("foreground", foreground.toString())
        try {

            if (Utils.isValidString(titles)) {
                titles = titles!!.substring(0, 1).uppercase(Locale.getDefault()) + titles.substring(1)
            }

            var intent: Intent? = null
            var resultIntent: PendingIntent? = null
            // Android 12 (S) and later require a mutability flag on PendingIntent, so
            // FLAG_IMMUTABLE is added there to FLAG_UPDATE_CURRENT.
            var flag = PendingIntent.FLAG_UPDATE_CURRENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flag = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            }

            // Foreground and logged in: setIntent picks a screen by type. Foreground but logged
            // out, or in the background: splash is started with every payload key copied as a
            // String extra. If isLogedin returns null, resultIntent stays null and the
            // notification has no tap action.
            if (foreground) {
                try {
                    if (SharedPreferenceManager.isLogedin() != null) {
                        if (SharedPreferenceManager.isLogedin()!!) {

                            // The notification's own id as request code keeps separate
                            // notifications from sharing one PendingIntent under
                            // FLAG_UPDATE_CURRENT.
                            intent = setIntent(data)
                            // The notification's own id as request code keeps the PendingIntents
                            // of separate notifications apart.
                            resultIntent = PendingIntent.getActivity(
                                this, count, intent, flag
                            )
                        } else {
                            intent = Intent(this, SplashActivity::class.java)
                            for ((key, value1) in data.entries) {
                                intent.putExtra(key, value1)
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                            resultIntent = PendingIntent.getActivity(this, count, intent, flag)
                        }

                    }
                } catch (e: java.lang.Exception) {
                    Log.e(TAG, e.message, e)
                }
            } else {


                intent = Intent(this, SplashActivity::class.java)
                for ((key, value1) in data.entries) {
                    intent.putExtra(key, value1)
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                resultIntent = PendingIntent.getActivity(this, count, intent, flag)

            }
            if (msg == "CHAT") {


                val user_id = data["userId"]

                val threadDocId = data["thread"]

                val type = data["isGroup"]

                // An absent isGroup means a private chat. A non-numeric value makes toInt throw;
                // the outer catch logs it and no notification is posted.
                val isGroup = type?.toInt() ?:0

                // No notification for the chat that is already open
                if (isGroup == 0) {
                    if (ISCHATACTIVITY) {
                        if (user_id == chatWithId) {
                            return
                        }
                    }
                } else {
                    if (ISCHATACTIVITYGROUP) {
                        if (threadDocId == chatWithIdGroup) {
                            return
                        }
                    }
                }
            }

            // Android 8.0 and later post through a channel created on every call; earlier versions
            // use the same builder setup without a channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel = NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    "NOTIFICATION_CHANNEL_NAME", importance
                )
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.RED
                notificationChannel.enableVibration(true)
                notificationChannel.vibrationPattern = longArrayOf(
                    100, 200, 300, 400, 500, 400, 300, 200, 400
                )
                mBuilder = NotificationCompat.Builder(this)
                mBuilder.setSmallIcon(com.apps.motwi.R.drawable.ic_launcher_white)
                mBuilder.setAutoCancel(true)
                mBuilder.setContentTitle(titles).setContentText(message)
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI).setColor(
                        ContextCompat.getColor(
                            this,
                            com.apps.motwi.R.color.colorPrimary
                        )
                    ).setContentIntent(resultIntent)
                mNotificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                // On Android 8.0 and later a notification must name an existing channel or it is
                // not shown, so the id matches the channel created above.
                mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID)
                mNotificationManager.createNotificationChannel(notificationChannel)
                mNotificationManager.notify(count, mBuilder.build())
            } else {
                mBuilder = NotificationCompat.Builder(this)
                mBuilder.setSmallIcon(com.apps.motwi.R.drawable.ic_launcher_white)
                mBuilder.setAutoCancel(true)
                mBuilder.setContentTitle(titles).setContentText(message)
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI).setColor(
                        ContextCompat.getColor(
                            this,
                            com.apps.motwi.R.color.colorPrimary
                        )
                    ).setContentIntent(resultIntent)
                mNotificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                mNotificationManager.notify(count, mBuilder.build())
            }
            // The counter advances only after a successful post. Early returns and exceptions
            // leave it unchanged.
            count++
        } catch (e: java.lang.Exception) {
            Log.e(TAG, e.message, e)
        }
    }

    /**
     * Maps a payload's type to the screen opened on tap. Unknown or missing types fall back to
     * splash with "notificationType" as text, where a missing type becomes the string "null".
     * Every recognised case builds a fresh Intent, so it does not carry that extra. No flags are
     * set here; callers pass the result straight to PendingIntent.getActivity.
     */
    private fun setIntent(data: Map<String, String>): Intent {
        val msg = data["notificationType"]
        var intent = Intent(this, SplashActivity::class.java)
        intent.putExtra("notificationType", "" + msg)


        try {
            // Branches on msg, which is read from the same payload's data map.
            when (msg) {
                "DEFAULT" ->
                {
                    // DEFAULT and the two live-sharing types open the alerts screen marked as
                    // coming from a notification. The motion and vibration types below open the
                    // same screen without that extra.
                    intent = Intent(this, VehicleAlertActivity::class.java)
                    intent.putExtra("isFromNotification", true)
                }

                "LIVE_TO_OTHERS_ON" ->
                {
                    intent = Intent(this, VehicleAlertActivity::class.java)
                    intent.putExtra("isFromNotification", true)
                }

                "LIVE_TO_OTHERS_OFF" ->
                {
                    intent = Intent(this, VehicleAlertActivity::class.java)
                    intent.putExtra("isFromNotification", true)
                }

                "MOVING_DETECTED" ->
                {
                    intent = Intent(this, VehicleAlertActivity::class.java)
                }

                "VIBRATION_DETECTED" ->
                {
                    intent = Intent(this,VehicleAlertActivity::class.java)
                }

                "SUBSCRIPTION_PAYMENT_FAILED" ->
                {
                    // Most subscription types open the subscription list; a refund opens billing
                    // instead.
                    intent = Intent(this, MAnageSubscriptionListActivity::class.java)
                    Log.d("resultInhhh", intent.toString())
                }

                "SUBSCRIPTION_PAYMENT_REFUNDED" ->
                    intent = Intent(this, MyBillingListActivityMBP::class.java)

                "SUBSCRIPTION_EXPIRE_SOON" ->
                    intent = Intent(this, MAnageSubscriptionListActivity::class.java)

                "SUBSCRIPTION_RENEW" ->
                    intent = Intent(this, MAnageSubscriptionListActivity::class.java)

                "SUBSCRIPTION_CANCEL" ->
                    intent = Intent(this, MAnageSubscriptionListActivity::class.java)

                "ENABLE_AUTOMATIC_SUBSCRIPTION" ->
                    intent = Intent(this, MAnageSubscriptionListActivity::class.java)

                "DEVICE_TRANSFER_OUT_COULD_NOT_CANCELLED" ->
                    intent = Intent(this, MAnageSubscriptionListActivity::class.java)

                "CHAT"
                -> {
                    // Parsed before the chat Intent is built, so a non-numeric isGroup or userId
                    // throws, is logged, and the splash fallback is returned. Example: userId
                    // "abc" returns splash.
                    val isgroup = data["isGroup"]?.toInt() ?: 0
                    val user_id = data["userId"]?.toLong()
                    if (isgroup == 0) {
                        // The chat screen receives a ChatMessage whose ChatUser carries only the
                        // user id, passed as the Serializable extra "fcm_msg_model".
                        intent = Intent(this, ActivityPrivateChat::class.java)
                        val model = ChatMessage()
                        val chatUser = ChatUser()
                        chatUser.id = user_id
                        model.chatUser = chatUser
                        intent.putExtra("fcm_msg_model", model as Serializable?)
                    } else {
                        val threadDocId = data["thread"]
                        // Group chats also receive the thread id on the model.
                        intent = Intent(this, ActivityPrivateChatGroup::class.java)
                        val model = ChatMessage()
                        val chatUser = ChatUser()
                        chatUser.id = user_id
                        model.threadDocId = threadDocId
                        model.chatUser = chatUser
                        intent.putExtra("fcm_msg_model", model as Serializable?)
                    }
                }

                "FRIEND_REQUEST_CONFIRM" -> {
                    // Both friend-request types open the friends screen with the type under
                    // "TYPE".
                    intent = Intent(this, FriendsActivity::class.java)
                    intent.putExtra("TYPE", "" + msg)
                }
                "FRIEND_REQUEST_ACCEPT" -> {
                    intent = Intent(this, FriendsActivity::class.java)
                    intent.putExtra("TYPE", "" + msg)
                }

                "PAYMENT_METHOD_ADDED" ->
                    intent = Intent(this, ActivityPaymentCardJva::class.java)

                "DEVICE_TRANSFERED",
                "DEVICE_TRANSFER_RECIVER",
                "DEVICE_TRANSFER_OUT_REQUEST",
                "DEVICE_TRANSFER_OUT_ACCEPTED",
                "DEVICE_TRANSFER_OUT_REJECTED",
                "DEVICE_TRANSFER_OUT_CANCELLED",
                "DEVICE_TRANSFER_IN_REQUEST",
                "DEVICE_TRANSFER_IN_REJECTED",
                "DEVICE_TRANSFER_IN_ACCEPTED",
                "ADD_NEW_DEVICE",
                -> {
                    // Device-change types open the menu screen with type 104. NEW_RIDE below uses
                    // the same screen with type 102 and the ride id.
                    intent = Intent(this, NewMenu2Activity::class.java)
                    intent.putExtra("type", 104)
                }
                "DEVICE_TRANSFER_SUCCESS",-> {
                    // A transfer success opens home, also with type 104.
                    intent = Intent(this, HomeNewActivity::class.java)
                    intent.putExtra("type", 104)
                }

                "NEW_RIDE" -> {
                    val rideID = data["rideId"]
                    intent = Intent(this@MyFirebaseMessagingService, NewMenu2Activity::class.java)
                    intent.putExtra("rideId", rideID)
                    intent.putExtra("type", 102)
                }

                else -> {}
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message, e)
        }
        return intent
    }

    /**
     * Refreshes the flat device list from getAssigneddevices. It keeps a stored IMEI that is still
     * listed and otherwise selects the first device, reading all fields from the Device itself. It
     * never starts an activity.
     */
    private fun loadDevices() {
        var isAvailable : Boolean = false
        ApiUtils.getInstance().getAssigneddevices().enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                var json = response.body()?.string()
                Log.d("Response  : ", "" + json)
                if (response.body() != null) {
                    try {
                        // Cached under the same "imeiList" key as the MBP responses, so whichever
                        // response arrives last is what remains stored.
                        SharedPreferenceManager.write("imeiList",json.toString())

                        val obj = Gson().fromJson(json, DeviceModel::class.java)
                        if (obj.status == 1) {
                            devicesList.clear()
                            devicesList.addAll(obj.result.devices)
                            if (devicesList.size > 0) {
                                if (SharedPreferenceManager.read(
                                        "deviceImei","") == "")
                                {
                                    SharedPreferenceManager.write("deviceImei",
                                        devicesList[0].imei.toString()
                                    )
                                    SharedPreferenceManager.write("deviceName",
                                        devicesList[0].vehicleName
                                    )
                                    SharedPreferenceManager.write("plateNo",
                                        devicesList[0].vehiclePlateNo
                                    )
                                    SharedPreferenceManager.write("deviceImage",
                                        devicesList[0].vehicleProfile
                                    )
                                }
                                else {
                                    var imeiCheck = SharedPreferenceManager.read("deviceImei","")
                                    for (item in devicesList)
                                    {
                                        // IMEIs are compared as strings. A repeated match only
                                        // sets the flag again.
                                        if(item.imei.toString() == imeiCheck)
                                        {
                                            isAvailable = true
                                        }
                                    }
                                    if(!isAvailable)
                                    {
                                        SharedPreferenceManager.write("deviceImei",
                                            devicesList[0].imei.toString()
                                        )
                                        SharedPreferenceManager.write("deviceName",
                                            devicesList[0].vehicleName
                                        )
                                        SharedPreferenceManager.write("plateNo",
                                            devicesList[0].vehiclePlateNo
                                        )
                                        SharedPreferenceManager.write("deviceImage",
                                            devicesList[0].vehicleProfile)
                                    }
                                }
                            }


                        }


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.d("failer  : ", t.message.toString())
            }
        })
    }
    /**
     * Same refresh against the MBP endpoint with nested Devices entries; sendNotification calls it
     * for device-change types. Unlike the DEVICE_TRANSFER_SUCCESS callbacks, it takes the
     * replacement IMEI from the entry itself and opens no screen.
     */
    private fun loadDevicesMBP() {
        var isAvailable : Boolean = false
        ApiUtils.getInstance().getAssigneddevicesMBP().enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                var json = response.body()?.string()
                Log.d("Response  : ", "" + json)
                if (response.body() != null) {
                    try {
                        SharedPreferenceManager.write("imeiList",json.toString())

                        val obj = Gson().fromJson(json, AssignedDevice::class.java)
                        if (obj.status == 1) {
                            assignedDevicelist.clear()
                            assignedDevicelist.addAll(obj.result!!.devices)
                            if (assignedDevicelist.size > 0) {
                                if (SharedPreferenceManager.read(
                                        "deviceImei","") == "")
                                {
                                    SharedPreferenceManager.write("deviceImei",
                                        assignedDevicelist[0].imei.toString()
                                    )
                                    SharedPreferenceManager.write("deviceName",
                                        assignedDevicelist[0].device!!.vehicleName
                                    )
                                    SharedPreferenceManager.write("plateNo",
                                        assignedDevicelist[0].device!!.vehiclePlateNo
                                    )
                                    SharedPreferenceManager.write("deviceImage",
                                        assignedDevicelist[0].device!!.vehicleProfile
                                    )
                                }
                                else {
                                    var imeiCheck = SharedPreferenceManager.read("deviceImei","")
                                    for (item in assignedDevicelist)
                                    {
                                        if(item.imei.toString() == imeiCheck)
                                        {
                                            isAvailable = true
                                        }
                                    }
                                    if(!isAvailable)
                                    {
                                        SharedPreferenceManager.write("deviceImei",
                                            assignedDevicelist[0].imei.toString()
                                        )
                                        SharedPreferenceManager.write("deviceName",
                                            assignedDevicelist[0].device!!.vehicleName
                                        )
                                        SharedPreferenceManager.write("plateNo",
                                            assignedDevicelist[0].device!!.vehiclePlateNo
                                        )
                                        SharedPreferenceManager.write("deviceImage",
                                            assignedDevicelist[0].device!!.vehicleProfile)
                                    }
                                }
                            }


                        }


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.d("failer  : ", t.message.toString())
            }
        })
    }

    /**
     * Refreshes the cached custom device models for DISTRIBUTORID when there is a network and a
     * stored user id. Every exit path calls HideProgressBar: offline, no user, failure, and any
     * response.
     */
    fun loaddeviceListCustom() {
        if (Utils.isNetworkConnected(getApplication())) {
            val userid = SharedPreferenceManager.read(
                "usersid",
                ""
            )
            if (userid != "") {
                ApiUtils.getInstance().customDeviceModels(DISTRIBUTORID.toString()).enqueue(object :
                    Callback<CustomDeviceResponse> {
                    override fun onResponse(
                        call: Call<CustomDeviceResponse>,
                        response: Response<CustomDeviceResponse>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", response.body().toString())
                        if (response.body() != null) {
                            try {
                                val list = response.body()!!
                                // Only status 1 replaces the cache; any other status leaves the
                                // stored models as they are.
                                if (list.status == 1) {

                                    // Room rejects queries on the main thread by default, and this
                                    // callback runs there, so the work moves to a one-off
                                    // executor. The delete runs before the insert, so the table
                                    // holds exactly the latest result rather than a merge with
                                    // older rows.
                                    val service = Executors.newSingleThreadExecutor()

                                    // Replace the cached custom models off the main thread
                                    service.execute {
                                        MotwiRommDatabase.getDatabase(applicationContext).MotwiDao().deleteCustomModels()
                                        MotwiRommDatabase.getDatabase(applicationContext).MotwiDao().insertCustomModels(list.result)
                                        val me = MotwiRommDatabase.getDatabase(applicationContext).MotwiDao().getAllCustomModels()
                                        Log.e("TOTaL ALL", me.toString()+"<<"+me)

                                    }
                                    // shutdown lets the submitted task finish and then ends the
                                    // thread; it does not block waiting for it.
                                    service.shutdown()



                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(
                        call: Call<CustomDeviceResponse>,
                        t: Throwable
                    ) {
                        UtilsJva.HideProgressBar()
                    }
                })
            }
            else
            {
                UtilsJva.HideProgressBar()
            }
        }
        else
        {
            UtilsJva.HideProgressBar()
        }
    }
}
