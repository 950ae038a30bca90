/*
 * Robolectric tests that drive the home screen against the in-process backend of BackendRule and
 * check what it records. Each test logs the seed user in, selects the first device and builds
 * HomeNewActivity. It then taps the lock and start buttons and reads both the panel's labels and
 * the commands stored in the backend's JSON state. The second test marks that device locked in the
 * state before the activity is built, so the screen receives the lock with its first load.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.utility.SharedPreferenceManager
import com.google.firebase.provider.FirebaseInitProvider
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
import org.robolectric.shadows.ShadowToast

/**
 * The key lock and start/stop buttons of the home panel: the command reaches the vehicle and the
 * panel shows its new state; a permanently locked device sends none and leaves the map empty.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleCommandsTest {
    @get:Rule val backend = BackendRule()

    /**
     * Kept as a Long and compared through toString, because each recorded command holds the IMEI
     * as a string.
     */
    private val scooter = 861234567890123L

    @Before
    fun logIn() {
        // Set up before the login and before any activity is built in each test.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.mbpConnect.firebaseinitprovider")
        backend.logInSeedUser()
        // the login leaves the first device selected
        SharedPreferenceManager.write("deviceImei", "861234567890123")
    }

    private fun home(): HomeNewActivity {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(HomeNewActivity::class.java, Intent(app, HomeNewActivity::class.java)).setup().get()
    }

    private fun text(home: HomeNewActivity, id: Int) = home.findViewById<TextView>(id).text.toString()

    /**
     * Gives an empty list while the backend state has no commands array, so the locked-device test
     * can compare with an empty list.
     */
    private fun commands(): List<JsonObject> = backend.backend.state.getAsJsonArray("commands")?.map { it.asJsonObject } ?: listOf()

    @Test
    fun lockAndStartReachTheVehicleAndThePanelShowsItsState() {
        val home = home()
        // The wait reads the labels, not the backend, so it ends only once the screen has drawn
        // the device's state.
        backend.await { text(home, R.id.txtLock) == "Unlock" && text(home, R.id.txtStart) == "Start" }

        home.findViewById<View>(R.id.btnLockCmd).performClick()
        backend.await { text(home, R.id.txtLock) == "Lock" }
        home.findViewById<View>(R.id.btnStartCmd).performClick()
        backend.await { text(home, R.id.txtStart) == "Stop" }

        // One command per tap, in tap order: the lock tap records stelockcommand before the start
        // tap records staracccommand.
        assertEquals(listOf("stelockcommand", "staracccommand"), commands().map { it["kind"].asString })
        assertTrue(commands().all { it["status"].asBoolean && it["deviceImei"].asString == scooter.toString() })
    }

    @Test
    fun aPermanentlyLockedDeviceTakesNoCommandAndHasNoMarker() {
        // Changed before home() builds the activity, so the device data the screen loads already
        // carries the lock.
        backend.backend.state.getAsJsonArray("devices")[0].asJsonObject.addProperty("_locked", true)
        val home = home()
        // The signal label is awaited too, so the taps below come only after the device data has
        // been shown.
        backend.await { home.isPermanentLock() == true && text(home, R.id.text_gms) == "Strong" }

        home.findViewById<View>(R.id.btnLockCmd).performClick()
        assertEquals(home.getString(R.string.DEVICE_LOCK_TOAST_MESSSAGE), ShadowToast.getTextOfLatestToast())
        home.findViewById<View>(R.id.btnStartCmd).performClick()
        backend.await { true }
        assertEquals(listOf<JsonObject>(), commands())
        // The locked device gets no marker, so markerMap has no keys at all.
        assertEquals(setOf<Long>(), home.markerMap.keys)
    }
}
