/*
 * Drives the live tracking and settings screens for the logged-in seed user and reads each outcome
 * from the backend's JSON state, not from the screens alone. start builds any activity from a
 * plain Intent. tracking reads the saved flag, so each step can be checked against what the server
 * holds. The second test plants a token the server refuses and expects the no-data view in place
 * of the main layout.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.utility.SharedPreferenceManager
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Third-party live tracking: the tracking screen loads the account's choice, a change is sent
 * only on save; the settings screen switches it at once; a refused session shows no data.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTrackingTest {
    @get:Rule val backend = BackendRule()

    @Before
    fun logIn() {
        // Registers Firebase's init provider under this authority before any screen is built, so
        // Firebase is set up when the screens start.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.mbpConnect.firebaseinitprovider")
        backend.logInSeedUser()
    }

    /**
     * Reads the tracking flag of the first user in the backend state; if the flag is missing,
     * asBoolean throws rather than reading it as false.
     */
    private fun tracking() = backend.backend.state.getAsJsonArray("users")[0].asJsonObject["thirdPartyTrackingFlag"].asBoolean

    private fun <T : android.app.Activity> start(type: Class<T>): T =
        Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type)).setup().get()

    @Test
    fun theChoiceIsSentOnSaveAndTheSettingsSwitchSendsItAtOnce() {
        val screen = start(LiveTrackingActivity::class.java)
        // The main layout shows once the account's choice has loaded, so the switch is clicked
        // only after that.
        backend.await { screen.findViewById<View>(R.id.mainLayout).visibility == View.VISIBLE }
        val switch = screen.findViewById<android.widget.CompoundButton>(R.id.switch_move)
        switch.performClick()
        assertEquals(screen.getString(R.string.livetracking_turnoff_on_info), screen.findViewById<TextView>(R.id.text_turnoff_on).text.toString())
        // The condition is already true, so this await checks nothing itself; the next line is the
        // point: before Save the flag on the server is still false.
        backend.await { true }
        assertEquals(false, tracking())
        screen.findViewById<View>(R.id.btn_save).performClick()
        backend.await { tracking() }

        // The settings screen opens after Save, so its switch must start checked from the value
        // just saved before it is turned off.
        val settings = start(Activitysetting::class.java)
        val settingsSwitch = settings.findViewById<SwitchCompat>(R.id.switchLiveTrackToFriend)
        backend.await { settingsSwitch.isChecked }
        settingsSwitch.performClick()
        backend.await { !tracking() }
    }

    @Test
    fun aRefusedSessionShowsNoData() {
        // The saved session token is replaced by one the backend refuses.
        SharedPreferenceManager.write("token", "expired")
        val screen = start(LiveTrackingActivity::class.java)
        backend.await { screen.findViewById<View>(R.id.txt_noData).visibility == View.VISIBLE }
        assertTrue(screen.findViewById<View>(R.id.mainLayout).visibility != View.VISIBLE)
    }
}
