/*
 * Each card view is paired with a screen class in a map, and one loop gives each card a click
 * listener that starts its screen. The intents carry no extras, so each screen has to find the
 * device on its own.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.apps.motwi.R
import com.apps.motwi.databinding.ActivityDeviceConfigurationBinding

/**
 * The device's configuration (activity_device_configuration): one card per setting screen. The
 * screens act on the selected device, the one the "deviceImei" preference names.
 */
class DeviceConfigurationActivity : BaseActivity() {
    lateinit var binding: ActivityDeviceConfigurationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_configuration)
        // This makes the activity available to expressions in the layout.
        binding.activity = this
        // Most cards come from the binding; the moving-alarm card is looked up by id instead.
        val screens = mapOf(
            binding.cardviewControlPhone to CenterPhoneNumberActivity::class.java,
            binding.cardviewLivetracking to LiveTrackingActivity::class.java,
            binding.cardviewMileageStatastics to MileageSettingsActivity::class.java,
            binding.cardviewOverspeedAlarm to OverSpeedAlarmActivity::class.java,
            binding.cardviewSharpturnAlarm to SharpTurnAlarmActivity::class.java,
            binding.cardviewSimcardChangealarm to SimcardChangeAlarmActivity::class.java,
            binding.cardviewSosAlarm to SOSAlarmSettingActivity::class.java,
            binding.cardviewSpeedcheckAlarm to SpeedCheckAlarmActivity::class.java,
            binding.cardviewVibrationAlarm to VibrationAlarmActivity::class.java,
            findViewById<RelativeLayout>(R.id.cardviewMovingAlarm) to MovingAlarmActivity::class.java
        )
        // Each tap starts a new instance of the paired screen.
        for ((card, screen) in screens) card.setOnClickListener { startActivity(Intent(this, screen)) }
    }
}
