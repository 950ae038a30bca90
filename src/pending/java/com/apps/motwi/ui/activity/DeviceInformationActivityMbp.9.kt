package com.apps.motwi.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import com.apps.motwi.R
import com.apps.motwi.dialogs.CustomDialogSlide
import com.apps.motwi.dialogs.DeviceLockedDialog
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.model.assignedDevices.Device
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.Logger
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.websocket.EchoWebSocketListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONObject
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Date

class DeviceInformationActivityMbp : BaseNetworkFragment(), onApiCall, BaseNetworkFragment.OnNetworkListener,
    EchoWebSocketListener.EcoSocketConnection {

    private var DeviceData: Device? = null
    var data: Device? = null
    private var firstTimeLoad = false
    private var timer: CountDownTimer? = null
    var imeiNo: String? = null
    private var isOnlineData = false

   override fun onError(type: String, message: String, ) {
        requireView().findViewById<ProgressBar>(R.id.pbLoadingCommon).visibility = View.GONE
        if (type == "Invoice") {
            requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
                resources.getString(R.string.TITLE_NO_PLAN)
        } else if (type == "DeviceAdditionInfo") {
            if (!DeviceData?.vin.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.txtDeviceVINValue).text = DeviceData?.vin
            } else {
                requireView().findViewById<TextView>(R.id.txtDeviceVINValue).text = "-"
                requireView().findViewById<TextView>(R.id.txtDeviceVINValue)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            // toString() on a null name yields "null", not "", so the explicit null check is
            // needed to fall back to "-".
            if (DeviceData?.vehicleModel?.name.toString() != ""&& DeviceData?.vehicleModel?.name != null) {
                requireView().findViewById<TextView>(R.id.txtDeviceModelValue).text =
                    DeviceData?.vehicleModel?.name.toString()
            } else {
                requireView().findViewById<TextView>(R.id.txtDeviceModelValue).text = "-"
            }

            requireView().findViewById<TextView>(R.id.txtBrandValue).text = resources.getString(R.string.app_name)
        }else if (type == "getAssignedVehicleVariantInfo") {
            try {
                setVehicleImage(imgUrl)
            }catch (ex:Exception){
                Logger.e("getAssignedVehicleVariantInfo",ex.message)
            }

        }
        else if (type == "getVehicleFuelLevel") {
        } else if (type == "MANUAL") {
            // Any message other than "success" is treated as "no manual records", whatever its
            // text.
            if (message != "success") {
                Error_retryDialog(
                    requireActivity(),
                    resources.getString(R.string.ERROR_TITLE),
                    resources.getString(R.string.no_manual_records),
                    ManualRecordDialogClose()
                )
            }
        } else {
            try {
                if (message != "success") {
                    Error_retryDialog(
                        requireActivity(),
                        resources.getString(R.string.ERROR_TITLE),
                        message,
                        RetryDialogClose(
                            type,
                            this@DeviceInformationActivityMbp
                        )
                    )
                }
            } catch (exception: IllegalStateException) {
                exception.printStackTrace()
            }
        }
    }

    private fun initNetworkObserve() {
        Log.e("MYVehiclconnected->", "initNetworkObserve" )
        isFragNetworkConnnect().observe(this, Observer {
            Log.e("MYVehiclconnected->", it.toString())
            // The first emission only reports the initial state and is skipped. Only later changes
            // can show the snackbar, and only while isOnlineData is false.
            if (!firstTimeLoad) {
                firstTimeLoad = true
            } else {
                Log.e("in", "notConected" + isOnlineData)
                if (!isOnlineData) {
                    if (it) {
                        Utils.showInternetSnakBar(
                            requireActivity(),
                            object : OnSeekBarEvent {
                                override fun onsetPadding() {
                                    val bottomNav: BottomNavigationView? =
                                        activity?.findViewById(R.id.bottomNav2)
                                    // The snackbar is lifted by 20sdp plus the bottom navigation
                                    // height so it stays above that bar. bottomNav2 must exist in
                                    // the activity, or the !! throws.
                                    var paddingbottom =
                                        resources.getDimension(R.dimen._20sdp) + bottomNav?.height!!.toFloat()

                                    if (requireView().findViewById<CoordinatorLayout>(R.id.root) != null) {
                                        requireView().findViewById<CoordinatorLayout>(R.id.root)
                                            .setPadding(
                                                0,
                                                0,
                                                0,
                                                paddingbottom.toInt()
                                            )
                                    }
                                }

                                override fun onRefreshClick() {
                                    if (Utils.isInternetConnected(requireActivity())) {
                                        isOnlineData = false
                                        // With no device loaded yet, the device is fetched again
                                        // by IMEI, which must be a numeric string for toLong. When
                                        // DISTRIBUTORID is 1, a loaded device triggers no reload.
                                        if (data == null) {
                                            viewmodel.getDeviceInfo(imeiNo!!.toLong())
                                        } else {
                                            when (DISTRIBUTORID) {
                                                1 -> {
                                                }
                                                else -> {
                                                    viewmodel.getModelListName_2()
                                                }
                                            }
                                        }
                                    }
                                }

                                override fun onDismissSeekBar() {
                                    if (requireView().findViewById<CoordinatorLayout>(R.id.root) != null) {
                                        requireView().findViewById<CoordinatorLayout>(R.id.root)
                                            .setPadding(0, 0, 0, 0)
                                    }
                                }
                            },
                            requireView().findViewById<CoordinatorLayout>(R.id.root)
                        )
                    }
                }
            }
        })
    }

    override fun currentNetworkStatus(isNetwork: Boolean) {
        Log.e("DeviceInfo", "currentNetworkStatus$isNetwork")
    }

    override fun reloadData() {
        Log.e("DeviceInfo", "reloadData")
        if (data == null) {
            // A null IMEI makes this a no-op rather than a crash, unlike the refresh handler in
            // initNetworkObserve.
            imeiNo?.let { viewmodel.getDeviceInfo(it.toLong()) }
        } else {
            when (DISTRIBUTORID) {
                1 -> {
                }
                else -> {
                    viewmodel.getModelListName_2()
                }
            }
        }
    }

    override fun loadDataFromOfflineDb() {
        Log.e("DeviceInfo", "loadDataFromOfflineDb")
    }

    override fun showSnakBar() {
        Log.e("DeviceInfo", "showSnakBar")
        Utils.showInternetSnakBar(
            requireActivity(),
            object : OnSeekBarEvent {
                override fun onsetPadding() {
                    val bottomNav: BottomNavigationView? = activity?.findViewById(R.id.bottomNav2)
                    var paddingbottom =
                        resources.getDimension(R.dimen._20sdp) + bottomNav?.height!!.toFloat()

                    if (requireView().findViewById<CoordinatorLayout>(R.id.root) != null) {
                        requireView().findViewById<CoordinatorLayout>(R.id.root)
                            .setPadding(
                                0,
                                0,
                                0,
                                paddingbottom.toInt()
                            )
                    }
                }

                override fun onRefreshClick() {
                    if (data == null) {
                        imeiNo?.let { viewmodel.getDeviceInfo(it.toLong()) }
                    } else {
                        when (DISTRIBUTORID) {
                            1 -> {
                            }
                            else -> {
                                viewmodel.getModelListName_2()
                            }
                        }
                    }
                }

                override fun onDismissSeekBar() {
                    if (requireView().findViewById<CoordinatorLayout>(R.id.root) != null) {
                        requireView().findViewById<CoordinatorLayout>(R.id.root)
                            .setPadding(0, 0, 0, 0)
                    }
                }
            },
            requireView().findViewById<CoordinatorLayout>(R.id.root)
        )
    }

    override fun loadDataFromOnlineApi() {
        Log.e("DeviceInfo", "loadDataFromOnlineApi")
    }

    fun setPermanantLock() {
        // imeiNo must be set before this is called. Each lock status result is pushed to
        // setPermanentLock.
        viewmodel.getPermanantLockStatusByImei(imeiNo!!)
        Log.e("selectedDeiceIMEI", imeiNo.toString())
        viewmodel.lockStatusResultData.observe(this, Observer {
            setPermanentLock(it.status)
        })
    }

    private val financialdevicelocked: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals("financiallock")) {
                val notificationObj = JSONObject(intent.getStringExtra("lock_object"))

                // Both keys are required. The lock only applies when the notified IMEI equals this
                // screen's IMEI.
                if (notificationObj.has("imeiNo") and notificationObj.has("message")) {
                    Log.e("selectedDeiceIMEI", imeiNo.toString())

                    // optLong returns 0 for a non-numeric imeiNo, so such a notification never
                    // matches a real IMEI.
                    if (notificationObj.optLong("imeiNo") == imeiNo!!.toLong()) {
                        setPermanentLock(true)
                        DeviceLockedDialog(
                            context,
                            "Device Locked!",
                            notificationObj.optString("message")
                        ).show()
                    }
                }
            }
        }
    }
    private val financialdeviceunlocked: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals("device_unlocked")) {
                val notificationObj = JSONObject(intent.getStringExtra("unlock_object"))
                Log.e("DeviceUnlocked => ", notificationObj.toString())

                if (notificationObj.has("deviceObj")) {
                    // deviceObj arrives as a JSON string nested inside the notification and is
                    // parsed a second time here.
                    val deviceObj = JSONObject(notificationObj.optString("deviceObj"))

                    if (deviceObj.optLong("imeiNo") == imeiNo!!.toLong()) {

                        setPermanentLock(false)
                        // The lock state is always updated, but the dialog is shown only while the
                        // fragment is visible.
                        if (isVisible) {
                            CustomDialogSlide(activity, "Device Unlocked!", deviceObj.optString("message")).show()
                        }
                    }
                }
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Both receivers must already be registered on this activity. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        activity?.unregisterReceiver(financialdevicelocked)
        activity?.unregisterReceiver(financialdeviceunlocked)
        timer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // The timer is cancelled when paused so its ticks stop while the screen is not in front.
        // It is also cancelled again in onDestroy.
        timer?.cancel()
    }

    private fun calculateDifference(
        date1: String,
        date2: String,
        value: String
    ): Long? {
        val date_1: Timestamp? = stringToTimestamp(date1)
        val date_2: Timestamp? = stringToTimestamp(date2)
        // Both strings must parse, because stringToTimestamp returns null on failure and the !!
        // then throws. The result is date1 minus date2, so it is negative when date1 is the
        // earlier one.
        val different: Long = date_1!!.time - date_2!!.time
        if (value == "millisecond") {
            return different
        } else if (value == "second") {
            return (different / 1000) // milliseconds into seconds
        } else if (value == "minute") {
            return (different / 1000 / 60) // milliseconds into minutes
        } else if (value == "hours") {
            return (different / 1000 / 3600) // milliseconds into hours
        }
        // Any unit other than the four above gets this fixed sentinel instead of a converted
        // value.
        return 999999999
    }

    private fun stringToTimestamp(date123: String): Timestamp? {
        var timestamp: Timestamp? = null
        try {
            // The pattern has no zone, so the text is read in the device's default time zone.
            // parse(String) ignores any text after the seconds, such as a fraction or an offset.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val parsedDate: Date = sdf.parse(date123)
            timestamp = Timestamp(parsedDate.getTime())
        } catch (e: Exception) {
            // an unparseable date leaves the result null
        }
        return timestamp
    }
}
