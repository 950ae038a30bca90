/*
 * Opens VehicleStatusActivity, BatteryLevelActivity and GSMSingnalStrengthActivity with a plain
 * intent after saving deviceImei, the preference these pages use to pick the device they query.
 * Each check waits on backend.await for the page's answer, and one backend edit lowers the signal.
 * The unknown device "999" and recreation after a rotation cover the no-data page and the spinner,
 * since a recreated page has to load again.
 */
package com.apps.motwi.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.utility.SharedPreferenceManager
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The live status pages that the home panel's ignition, battery and signal views open: whether the vehicle is locked (ignition
 * off), its battery level and its GSM signal, as the tracker last reported them; no data for a
 * device the server does not know.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceStatusTest {
    @get:Rule val backend = BackendRule()

    @Before
    fun logIn() {
        // The Firebase provider is set up before login, so Firebase is initialised by the time the
        // screens start.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.mbpConnect.firebaseinitprovider")
        backend.logInSeedUser()
        // The pages take the device from this preference, not from the intent.
        SharedPreferenceManager.write("deviceImei", "861234567890123")
    }

    // the home panel starts these pages with a plain intent (HomeScreensTest taps them)
    private inline fun <reified T : Activity> open(): T =
        Robolectric.buildActivity(T::class.java, Intent(RuntimeEnvironment.getApplication(), T::class.java)).setup().get()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun thePagesShowTheVehicleStatusBatteryAndSignal() {
        val status = open<VehicleStatusActivity>()
        backend.await { text(status, R.id.txt_status) == "Locked" }

        val battery = open<BatteryLevelActivity>()
        backend.await { text(battery, R.id.txt_battery_level) == "High" }

        // The backend's signal strength is lowered to 2, which the page shows as "Weak".
        backend.backend.state.getAsJsonArray("devices")[0].asJsonObject.getAsJsonObject("_terminal").addProperty("gspSignalStrenght", 2)
        val signal = open<GSMSingnalStrengthActivity>()
        backend.await { text(signal, R.id.txt_signal) == "Weak" }
    }

    @Test
    fun aDeviceTheServerDoesNotKnowShowsNoData() {
        SharedPreferenceManager.write("deviceImei", "999")
        val status = open<VehicleStatusActivity>()
        // For an unknown device tapToRetry stays hidden, so no retry is offered.
        backend.await { status.findViewById<View>(R.id.text_nodata).visibility == View.VISIBLE }
        assertEquals(View.GONE, status.findViewById<View>(R.id.tapToRetry).visibility)
        // the snackbar is laid on the screen by a posted message
        backend.await { status.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() == "Device not found" }
    }

    @Test
    fun theBatteryPageRecreatedByARotationHidesItsSpinner() {
        val controller = Robolectric.buildActivity(BatteryLevelActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), BatteryLevelActivity::class.java)).setup()
        backend.await { controller.get().findViewById<View>(R.id.progress_bar).visibility == View.INVISIBLE }
        // recreate() destroys and rebuilds the activity the way a rotation does, and the new
        // instance has to hide the spinner after its own load.
        val rotated = controller.recreate().get()
        backend.await { rotated.findViewById<View>(R.id.progress_bar).visibility == View.INVISIBLE }
    }

    @Test
    fun theStatusPageRecreatedByARotationShowsNoData() {
        SharedPreferenceManager.write("deviceImei", "999")
        val controller = Robolectric.buildActivity(VehicleStatusActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), VehicleStatusActivity::class.java)).setup()
        backend.await { controller.get().findViewById<View>(R.id.text_nodata).visibility == View.VISIBLE }
        val rotated = controller.recreate().get()
        backend.await { rotated.findViewById<View>(R.id.text_nodata).visibility == View.VISIBLE }
    }
}
