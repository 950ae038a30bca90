/*
 * Loads the current info of the device whose IMEI is saved in shared preferences and shows it on
 * the home screen. The database lookup runs in invoke itself, outside uiThread, and only the view
 * changes are posted to the UI thread. When info exists, the permanent-lock flag picks between the
 * info and no-info panels, the retry button is hidden, and GSM strength and battery level are
 * mapped to text and icons. When no row comes back, nodataOpen is set and the retry button
 * appears.
 */
package com.apps.motwi.ui.activity

import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.apps.motwi.R
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.utility.SharedPreferenceManager
import com.google.android.material.button.MaterialButton
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/**
 * Holds the activity so the result can be written straight into its views and into fields such as
 * nodataOpen and wifiAnimation.
 */
internal class DeviceInfoLoader(private val homeActivity: HomeNewActivity) : Function1<AnkoAsyncContext<HomeNewActivity>, Unit> {

    override fun invoke(ctx: AnkoAsyncContext<HomeNewActivity>) {
        // A missing key reads as the empty default, so with no stored IMEI the blank check below
        // ends the call with no view touched.
        val selectItem = SharedPreferenceManager.read("deviceImei", "").toString()
        Log.e("net", "imei$selectItem")
        if (!selectItem.isNullOrBlank()) {
            val deviceInfo = MotwiRommDatabase.getDatabase(homeActivity.application).MotwiDao().getDeviceCurrentInfo(selectItem)
            Log.d("deviceInfo", deviceInfo.toString())
            // View changes must happen on the main thread, so all of them, including the no-data
            // case, go through uiThread after the query has finished.
            ctx.uiThread {
                if (deviceInfo != null) {
                    // isPermanentLock must be set before this runs; a null value throws here. A
                    // locked device shows the no-info panel even though data was found.
                    if (homeActivity.isPermanentLock!!) {
                        homeActivity.findViewById<ConstraintLayout>(R.id.device_info_layout).visibility = View.GONE
                        homeActivity.findViewById<ConstraintLayout>(R.id.device_noinfo_layout).visibility = View.VISIBLE
                    } else {
                        homeActivity.findViewById<ConstraintLayout>(R.id.device_info_layout).visibility = View.VISIBLE
                        homeActivity.findViewById<ConstraintLayout>(R.id.device_noinfo_layout).visibility = View.GONE
                    }
                    // Reset here and set true in the no-data branch, so it follows the latest
                    // load.
                    homeActivity.nodataOpen = false
                    homeActivity.findViewById<MaterialButton>(R.id.tapToRetry).visibility = (View.GONE)
                    val Gsm_id = deviceInfo.gsmStrength
                    val battry = deviceInfo.batteryLevel
                    homeActivity.findViewById<ImageView>(R.id.img_gps).setImageResource(R.drawable.ic_gps_finl)


                    // GSM mapping: 1 and 2 both show the weak text with different animations, 3
                    // shows goodSignal, 4 the strong text; any other value, such as 0 or 5, falls
                    // to the static no-signal icon.
                    if (Gsm_id == 1) {
                        homeActivity.findViewById<TextView>(R.id.text_gms).setText(homeActivity.getString(R.string.GMS_SIGNAL_WEAK))
                        homeActivity.findViewById<ImageView>(R.id.img_gms).setBackgroundResource(R.drawable.gsm_signal_animation)
                        // The cast needs the background resource to be an AnimationDrawable,
                        // otherwise it throws ClassCastException; the instance is kept in the
                        // activity's wifiAnimation, replacing the one from any earlier load.
                        homeActivity.wifiAnimation = homeActivity.findViewById<ImageView>(R.id.img_gms).background as AnimationDrawable
                        homeActivity.wifiAnimation.start()
                        // A Handler made without a Looper binds to the current thread's Looper,
                        // which is the main thread inside uiThread.
                        val handler = Handler()
                        // After homeActivity.duration milliseconds the fixed level icon is set as
                        // the image, drawn over the animated background, which is not stopped
                        // here.
                        handler.postDelayed({ homeActivity.findViewById<ImageView>(R.id.img_gms).setImageResource(R.drawable.ic_signal_1_level) }, homeActivity.duration.toLong())
                    } else if (Gsm_id == 2) {
                        homeActivity.findViewById<TextView>(R.id.text_gms).setText(homeActivity.getString(R.string.GMS_SIGNAL_WEAK))
                        homeActivity.findViewById<ImageView>(R.id.img_gms).setBackgroundResource(R.drawable.gsm_signal_animation2)
                        homeActivity.wifiAnimation = homeActivity.findViewById<ImageView>(R.id.img_gms).background as AnimationDrawable
                        homeActivity.wifiAnimation.start()
                        val handler = Handler()
                        handler.postDelayed({ homeActivity.findViewById<ImageView>(R.id.img_gms).setImageResource(R.drawable.ic_signal_2_level) }, homeActivity.duration.toLong())
                    } else if (Gsm_id == 3) {
                        homeActivity.findViewById<TextView>(R.id.text_gms).setText(homeActivity.getString(R.string.goodSignal))
                        homeActivity.findViewById<ImageView>(R.id.img_gms).setBackgroundResource(R.drawable.gsm_coverage_3)
                        homeActivity.wifiAnimation = homeActivity.findViewById<ImageView>(R.id.img_gms).background as AnimationDrawable
                        homeActivity.wifiAnimation.start()
                        val handler = Handler()
                        handler.postDelayed({ homeActivity.findViewById<ImageView>(R.id.img_gms).setImageResource(R.drawable.ic_signal_3_level) }, homeActivity.duration.toLong())
                    } else if (Gsm_id == 4) {
                        homeActivity.findViewById<TextView>(R.id.text_gms).setText(homeActivity.getString(R.string.GMS_SIGNAL_STRONG))
                        homeActivity.findViewById<ImageView>(R.id.img_gms).setBackgroundResource(R.drawable.gsm_signal_4)
                        homeActivity.wifiAnimation = homeActivity.findViewById<ImageView>(R.id.img_gms).background as AnimationDrawable
                        homeActivity.wifiAnimation.start()
                        val handler = Handler()
                        handler.postDelayed({ homeActivity.findViewById<ImageView>(R.id.img_gms).setImageResource(R.drawable.ic_signal_4_level) }, homeActivity.duration.toLong())
                    } else {
                        homeActivity.findViewById<TextView>(R.id.text_gms).setText(homeActivity.getString(R.string.GMS_SIGNAL_NO_SIGNAL))
                        homeActivity.findViewById<ImageView>(R.id.img_gms).setImageResource(R.drawable.nosignal)
                    }


                    // Battery mapping: 0 to 5 each have their own text and icon, from no power up
                    // to high; any other value, for example 6 or -1, shows full.
                    if (battry == 0) {
                        homeActivity.findViewById<TextView>(R.id.text_battery).setText(homeActivity.getString(R.string.BATTERY_LEVEL_NO_POWER))
                        homeActivity.findViewById<ImageView>(R.id.img_battry).setImageResource(R.drawable.ic_battry_no_power1)
                    } else if (battry == 1) {
                        homeActivity.findViewById<TextView>(R.id.text_battery).setText(homeActivity.getString(R.string.BATTERY_LEVEL_EXTREMELY_LOW))
                        homeActivity.findViewById<ImageView>(R.id.img_battry).setImageResource(R.drawable.ic_battry_extremely_low1)
                    } else if (battry == 2) {
                        homeActivity.findViewById<TextView>(R.id.text_battery).setText(homeActivity.getString(R.string.BATTERY_LEVEL_VERY_LOW))
                        homeActivity.findViewById<ImageView>(R.id.img_battry).setImageResource(R.drawable.ic_battry_very_low)
                    } else if (battry == 3) {
                        homeActivity.findViewById<TextView>(R.id.text_battery).setText(homeActivity.getString(R.string.BATTERY_LEVEL_LOW))
                        homeActivity.findViewById<ImageView>(R.id.img_battry).setImageResource(R.drawable.ic_battry_low)
                    } else if (battry == 4) {
                        homeActivity.findViewById<TextView>(R.id.text_battery).setText(homeActivity.getString(R.string.BATTERY_LEVEL_MEDIUM))
                        homeActivity.findViewById<ImageView>(R.id.img_battry).setImageResource(R.drawable.ic_battry_medium)
                    } else if (battry == 5) {
                        homeActivity.findViewById<TextView>(R.id.text_battery).setText(homeActivity.getString(R.string.BATTERY_LEVEL_HIGH))
                        homeActivity.findViewById<ImageView>(R.id.img_battry).setImageResource(R.drawable.ic_battry_high)
                    } else {
                        homeActivity.findViewById<TextView>(R.id.text_battery).setText(homeActivity.getString(R.string.BATTERY_LEVEL_FULL))
                        homeActivity.findViewById<ImageView>(R.id.img_battry).setImageResource(R.drawable.ic_battry_full)
                        // Logs only on the fallback branch, so it also fires for unexpected
                        // levels.
                        Log.e("batery", "full_2")
                    }
                } else {
                    // The retry button is shown so loading can be tried again. The info panels
                    // are not toggled on this path.
                    homeActivity.nodataOpen = true
                    homeActivity.findViewById<MaterialButton>(R.id.tapToRetry).visibility = (View.VISIBLE)
                }
            }

        }
    }
}
