package com.apps.motwi.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.SeekBar
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.utility.SharedPreferenceManager
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The selected device's settings, opened from the device configuration cards: each alarm is
 * switched on and saved, and the next visit shows what the server kept.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmSettingsJobTest {
    @get:Rule val backend = BackendRule()
    private val imei = "861234567890123"
    private val settings get() = backend.backend.state.getAsJsonObject("settings")

    private class Setting(val card: Int, val screen: Class<out Activity>, val kind: String, val save: Int, vararg val values: Pair<String, Any>)

    private val switched = listOf(
        Setting(R.id.cardviewOverspeedAlarm, OverSpeedAlarmActivity::class.java, "overspeedAlarm", R.id.btn_request, "overspeed" to 40, "timeInterval" to 20),
        Setting(R.id.cardviewSpeedcheckAlarm, SpeedCheckAlarmActivity::class.java, "speedChackAlarm", R.id.btn_save, "overspeed" to 40, "decspeed" to 20, "timeInterval" to 20),
        Setting(R.id.cardviewSharpturnAlarm, SharpTurnAlarmActivity::class.java, "sharpTurnAlarm", R.id.btn_save, "angle" to 30, "overspeed" to 40, "timeInterval" to 20),
        Setting(R.id.cardviewVibrationAlarm, VibrationAlarmActivity::class.java, "vibrationAlarm", R.id.btn_request),
        Setting(R.id.cardviewSimcardChangealarm, SimcardChangeAlarmActivity::class.java, "simCardChangeAlarm", R.id.btn_request),
        Setting(R.id.cardviewSosAlarm, SOSAlarmSettingActivity::class.java, "SOSAlarm", R.id.btn_request),
        Setting(R.id.cardviewMileageStatastics, MileageSettingsActivity::class.java, "mileage", R.id.btn_request, "mileage" to 1520),
        Setting(R.id.cardviewMovingAlarm, MovingAlarmActivity::class.java, "movingalarm", R.id.btn_request, "radius" to 300)
    )

    @Before
    fun aConfiguredDevice() {
        backend.logIn()
        // the device the login selects, which the setting screens act on
        SharedPreferenceManager.write("deviceImei", imei)
        backend.backend.state.add("settings", JsonObject())
        for (s in switched) settings.add("${s.kind}/$imei", backend.backend.obj("imei" to imei, "status" to false, "alarmWay" to 0, *s.values))
        settings.add("CenterNumber/$imei", backend.backend.obj("imei" to imei, "status" to true, "centerNumber" to "3331234567"))
    }

    /** The screen the configuration card starts. */
    private fun open(card: Int): Activity {
        val app = RuntimeEnvironment.getApplication()
        val configuration = Robolectric.buildActivity(DeviceConfigurationActivity::class.java,
            Intent(app, DeviceConfigurationActivity::class.java)).setup().get()
        AccountJobs.tap(backend, configuration.findViewById(card))
        val next = shadowOf(configuration).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(next.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(screen, next).setup().get()
        backend.await { activity.findViewById<View>(R.id.mainLayout).visibility == View.VISIBLE }
        return activity
    }

    @Test
    fun eachAlarmIsSwitchedOnSavedAndShownAgain() {
        for (s in switched) {
            val screen = open(s.card)
            assertEquals(s.screen, screen.javaClass)
            screen.findViewById<CompoundButton>(R.id.switch_move).performClick()
            screen.findViewById<View>(s.save).performClick()
            backend.await { settings.getAsJsonObject("${s.kind}/$imei")["status"].asBoolean }
            val again = open(s.card)
            backend.await { again.findViewById<CompoundButton>(R.id.switch_move).isChecked }
        }

        val centre = open(R.id.cardviewControlPhone)
        assertEquals("3331234567", centre.findViewById<EditText>(R.id.input_number).text.toString())
        centre.findViewById<EditText>(R.id.input_number).setText("3339876543")
        centre.findViewById<View>(R.id.btn_request).performClick()
        backend.await { settings.getAsJsonObject("CenterNumber/$imei")["centerNumber"].asString == "3339876543" }
    }

    @Test
    fun theMovingAlarmIsSwitchedOnWithItsRadius() {
        val screen = open(R.id.cardviewMovingAlarm)
        assertEquals(300, screen.findViewById<SeekBar>(R.id.seekBar).progress)
        // the radius is written over the thumb (placed from the slider's width, which the still
        // collapsed settings already have), not cut off left of its row
        assertTrue(screen.findViewById<View>(R.id.linear_progress).x > 0)
        screen.findViewById<CompoundButton>(R.id.switch_move).performClick()
        screen.findViewById<View>(R.id.btn_request).performClick()
        backend.await { settings.getAsJsonObject("movingalarm/$imei")["status"].asBoolean }
        assertEquals(300, settings.getAsJsonObject("movingalarm/$imei")["radius"].asInt)
    }

    @Test
    fun theOverSpeedLimitIsKeptAtFiveAtLeast() {
        val screen = open(R.id.cardviewOverspeedAlarm)
        // the stored limit is shown
        backend.await { screen.findViewById<SeekBar>(R.id.seekBar).progress == 40 }
        screen.findViewById<SeekBar>(R.id.seekBar).progress = 2
        screen.findViewById<View>(R.id.btn_request).performClick()
        backend.await { settings.getAsJsonObject("overspeedAlarm/$imei")["overspeed"].asInt == 5 }
    }

    @Test
    fun aSettingTheServerCannotGiveHidesTheForm() {
        settings.remove("vibrationAlarm/$imei")
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(VibrationAlarmActivity::class.java, Intent(app, VibrationAlarmActivity::class.java)).setup().get()
        backend.await { screen.findViewById<View>(R.id.txt_noData).visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.mainLayout).visibility)
    }
}
