/*
 * Exercises the device alarm settings screens reached from DeviceConfigurationActivity's cards,
 * checking what each screen saves into the fake server's settings object under the key kind/imei.
 * Each Setting pairs a card with the screen it must open, the settings kind that screen writes and
 * the id of its save button, which is btn_request on some screens and btn_save on others. open
 * taps a card, builds whatever activity the tap started and waits until mainLayout is visible;
 * saved then reads back the server's copy. The setup logs in and stores the IMEI in shared
 * preferences before any screen is built.
 */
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
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The selected device's settings, opened from the home's Alarm settings and its cards on a device
 * with no settings saved yet: each alarm shows off with its form, is switched on and saved, and
 * the next visit shows what the server kept.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmSettingsJobTest {
    @get:Rule val backend = BackendRule()
    private val imei = "861234567890123"
    /**
     * Null until the server has stored something for that kind, which is why callers read its
     * fields through ?. inside their waits.
     */
    private fun saved(kind: String) = backend.backend.state.getAsJsonObject("settings")?.getAsJsonObject("$kind/$imei")

    /**
     * card is the configuration card's view id, screen the activity it must start, kind the
     * settings key prefix, and save the view id of that screen's save button.
     */
    private class Setting(val card: Int, val screen: Class<out Activity>, val kind: String, val save: Int)

    /**
     * Eight cards that have an on/off switch; the control phone card saves a number instead and is
     * tested apart.
     */
    private val switched = listOf(
        Setting(R.id.cardviewOverspeedAlarm, OverSpeedAlarmActivity::class.java, "overspeedAlarm", R.id.btn_request),
        Setting(R.id.cardviewSpeedcheckAlarm, SpeedCheckAlarmActivity::class.java, "speedChackAlarm", R.id.btn_save),
        Setting(R.id.cardviewSharpturnAlarm, SharpTurnAlarmActivity::class.java, "sharpTurnAlarm", R.id.btn_save),
        Setting(R.id.cardviewVibrationAlarm, VibrationAlarmActivity::class.java, "vibrationAlarm", R.id.btn_request),
        Setting(R.id.cardviewSimcardChangealarm, SimcardChangeAlarmActivity::class.java, "simCardChangeAlarm", R.id.btn_request),
        Setting(R.id.cardviewSosAlarm, SOSAlarmSettingActivity::class.java, "SOSAlarm", R.id.btn_request),
        Setting(R.id.cardviewMileageStatastics, MileageSettingsActivity::class.java, "mileage", R.id.btn_request),
        Setting(R.id.cardviewMovingAlarm, MovingAlarmActivity::class.java, "movingalarm", R.id.btn_request)
    )

    @Before
    fun aDeviceWithNoSettingsSaved() {
        backend.logIn()
        // the device the login selects, which the setting screens act on
        SharedPreferenceManager.write("deviceImei", imei)
    }

    /** The screen that the configuration card starts, once its settings have arrived. */
    private fun open(card: Int, configurationIntent: Intent = Intent(RuntimeEnvironment.getApplication(), DeviceConfigurationActivity::class.java)): Activity {
        val configuration = Robolectric.buildActivity(DeviceConfigurationActivity::class.java, configurationIntent).setup().get()
        AccountJobs.tap(backend, configuration.findViewById(card))
        // AccountJobs.tap ends with a backend.await, so the Intent the card started is already
        // recorded here.
        val next = shadowOf(configuration).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(next.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(screen, next).setup().get()
        backend.await { activity.findViewById<View>(R.id.mainLayout).visibility == View.VISIBLE }
        return activity
    }

    @Test
    fun eachAlarmIsSwitchedOnSavedAndShownAgain() {
        val app = RuntimeEnvironment.getApplication()
        // isFromLogin is passed as AccountJobs.homeWithDrawer also passes it.
        val home = Robolectric.buildActivity(HomeNewActivity::class.java, Intent(app, HomeNewActivity::class.java).putExtra("isFromLogin", true)).setup().get()
        backend.await { home.findViewById<View>(R.id.alarm_settings).isShown }
        // Each visit starts again from the home: tap Alarm settings, build
        // DeviceConfigurationActivity from the Intent that tap started, then open the given card
        // from it.
        val fromHome = { card: Int -> AccountJobs.tap(backend, home.findViewById(R.id.alarm_settings)); open(card, AccountJobs.nextScreen(backend, home)) }
        for (s in switched) {
            val screen = fromHome(s.card)
            assertEquals(s.screen, screen.javaClass)
            // With no settings saved the switch comes up off, and the save button is shown even
            // so.
            assertFalse(screen.findViewById<CompoundButton>(R.id.switch_move).isChecked)
            assertTrue(screen.findViewById<View>(s.save).isShown)
            screen.findViewById<CompoundButton>(R.id.switch_move).performClick()
            screen.findViewById<View>(s.save).performClick()
            // A saved status of true shows the switched state reached the server.
            backend.await { saved(s.kind)?.get("status")?.asBoolean == true }
            val again = fromHome(s.card)
            // A new visit loads what the server kept, so the switch must come up checked.
            backend.await { again.findViewById<CompoundButton>(R.id.switch_move).isChecked }
        }

        val centre = fromHome(R.id.cardviewControlPhone)
        // The centre number field starts empty on a device with no saved settings.
        assertEquals("", centre.findViewById<EditText>(R.id.input_number).text.toString())
        centre.findViewById<EditText>(R.id.input_number).setText("3339876543")
        centre.findViewById<View>(R.id.btn_request).performClick()
        backend.await { saved("CenterNumber")?.get("centerNumber")?.asString == "3339876543" }
        // Reopening the card shows the number read back from the server.
        assertEquals("3339876543", fromHome(R.id.cardviewControlPhone).findViewById<EditText>(R.id.input_number).text.toString())
    }

    @Test
    fun theMovingAlarmIsSwitchedOnWithItsRadius() {
        val screen = open(R.id.cardviewMovingAlarm)
        // the smallest radius the slider offers
        assertEquals(100, screen.findViewById<SeekBar>(R.id.seekBar).progress)
        // the radius is written over the thumb (placed from the slider's width, which the still
        // collapsed settings already have), not cut off left of its row
        assertTrue(screen.findViewById<View>(R.id.linear_progress).x > 0)
        // The saved radius must equal this progress exactly.
        screen.findViewById<SeekBar>(R.id.seekBar).progress = 300
        screen.findViewById<CompoundButton>(R.id.switch_move).performClick()
        screen.findViewById<View>(R.id.btn_request).performClick()
        backend.await { saved("movingalarm")?.get("status")?.asBoolean == true }
        assertEquals(300, saved("movingalarm")!!["radius"].asInt)
    }

    @Test
    fun theAlarmWayPickedIsSaved() {
        // the phone call way, picked after the settings have arrived, and the code each screen sends for it
        for ((s, code) in listOf(switched[0] to 2, switched[1] to 2, switched[2] to 2, switched[5] to 2, switched[7] to 3)) {
            val screen = open(s.card)
            screen.findViewById<View>(R.id.radioButton_phonecall).performClick()
            screen.findViewById<View>(s.save).performClick()
            backend.await { saved(s.kind) != null }
            // The kind is the assertion message, so a failure names the screen.
            assertEquals(s.kind, code, saved(s.kind)!!["alarmWay"].asInt)
        }
    }

    @Test
    fun anAlarmLeftOffIsSavedOff() {
        // Only the save is tapped, leaving the switch as it loaded, which is off.
        open(R.id.cardviewSimcardChangealarm).findViewById<View>(R.id.btn_request).performClick()
        backend.await { saved("simCardChangeAlarm") != null }
        assertFalse(saved("simCardChangeAlarm")!!["status"].asBoolean)
    }

    @Test
    fun theOverSpeedLimitIsKeptAtFiveAtLeast() {
        val screen = open(R.id.cardviewOverspeedAlarm)
        // A progress of 2 is below the floor, so the saved overspeed is expected to be 5.
        screen.findViewById<SeekBar>(R.id.seekBar).progress = 2
        screen.findViewById<View>(R.id.btn_request).performClick()
        backend.await { saved("overspeedAlarm")?.get("overspeed")?.asInt == 5 }
    }

    @Test
    fun aSettingTheServerCannotGiveHidesTheForm() {
        backend.backend.server.dispatcher = object : Dispatcher() {
            // Only requests whose path contains vibrationAlarm fail with 500; every other request
            // gets the backend's usual answer.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.contains("vibrationAlarm")) MockResponse().setResponseCode(500) else backend.backend.dispatch(request)
        }
        val app = RuntimeEnvironment.getApplication()
        // Built directly rather than through open, because open waits for mainLayout to show,
        // which here it never does.
        val screen = Robolectric.buildActivity(VibrationAlarmActivity::class.java, Intent(app, VibrationAlarmActivity::class.java)).setup().get()
        backend.await { screen.findViewById<View>(R.id.txt_noData).visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.mainLayout).visibility)
    }
}
