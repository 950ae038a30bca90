/*
 * Robolectric tests of VehicleSettingsActivity and ActivityDeviceSetting, each started with the
 * extras popupIntent builds and checked against BackendRule's JSON state. A switch tap is judged
 * by the flag the backend records under the device's _flags object. Accepting the engine-cut terms
 * is judged by the acceptRemoteCutTerm field of the device entry. A refusal is staged by setting
 * _locked on the device in that state between taps and is read from the dialog's txt_info text.
 * The dialog's txt_tryagain button sends the same request again once _locked is cleared.
 */
package com.apps.motwi.ui.activity

import android.app.ActivityManager
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.websocket.model.SocketReceiverPojo
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The vehicle's quick settings, opened from the map popup: live location to friends, the
 * vibration alarm and the remote engine cut (offered only once its terms are accepted), and the
 * per-device notifications of the device settings screen; a locked device and a server refusal.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleSettingsTest {
    @get:Rule val backend = BackendRule()

    /**
     * The same string that logIn stores as the selected device and that popupIntent writes as the
     * packet's imei.
     */
    private val scooter = "861234567890123"

    @Before
    fun logIn() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.mbpConnect.firebaseinitprovider")
        backend.logInSeedUser()
        SharedPreferenceManager.write("deviceImei", scooter)
    }

    /**
     * The first device of the seed state; tests read and change this object in place, and the
     * backend's later answers reflect those changes.
     */
    private fun device(): JsonObject = backend.backend.state.getAsJsonArray("devices")[0].asJsonObject

    /**
     * Null while the backend has recorded no _flags object or no entry for that name. That is why
     * the waits compare with true or false and the last check falls back to false.
     */
    private fun flag(name: String) = device().getAsJsonObject("_flags")?.get(name)?.asBoolean

    /** What the map popup hands on: the socket packet of the vehicle, its name and its gates. */
    private fun popupIntent(screen: Class<*>, locked: Boolean = false): Intent {
        // The packet's fields set the switches' first states: acc, antiTheft, liveToFriend and
        // ignitionOn start false and notifiation starts true, and the imei is written unquoted.
        val socketInfo = Gson().fromJson("""{"gpsLocationPacket":{"imei":$scooter,"latitude":45.4642,"longitude":9.19,"acc":false},
            "antiTheft":false,"liveToFriend":false,"notifiation":true,"ignitionOn":false}""", SocketReceiverPojo.Result::class.java)
        // With isRemotCut and assignedDeviceremoteCutSetting true, the engine cut is offered and
        // only its terms block it; the locked argument becomes isPermanentLock.
        return Intent(RuntimeEnvironment.getApplication(), screen).putExtra("socketInfo", socketInfo).putExtra("title", "Red scooter")
            .putExtra("isRemotCut", true).putExtra("assignedDeviceremoteCutSetting", true)
            .putExtra("isVibration", false).putExtra("isPermanentLock", locked)
    }

    /**
     * Only VISIBLE counts as shown; both GONE and INVISIBLE read as false.
     */
    private fun shown(activity: VehicleSettingsActivity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun liveSharingAlarmAndTheEngineCutAfterItsTermsReachTheVehicle() {
        val settings = Robolectric.buildActivity(VehicleSettingsActivity::class.java, popupIntent(VehicleSettingsActivity::class.java)).setup().get()
        // The terms button is shown while the cut switch stays hidden until the terms are
        // accepted.
        backend.await { shown(settings, R.id.acceptTermBtn) }
        assertFalse(shown(settings, R.id.remote_cut_switch_container))

        settings.findViewById<View>(R.id.liveOtherSwitch).performClick()
        backend.await { flag("liveToFriends") == true }
        settings.findViewById<View>(R.id.vibrationAlarmSwitch).performClick()
        backend.await { flag("antiTheft") == true }
        // the device's notifications, on as the popup showed them, are switched off
        settings.findViewById<CompoundButton>(R.id.notificationSwitch).apply { assertTrue(isChecked) }.performClick()
        backend.await { flag("notification") == false }

        // Accepting takes two taps: the button opens WarningLayout, and only warningAccept sends
        // the acceptance and reveals the switch.
        settings.findViewById<View>(R.id.acceptTermBtn).performClick()
        assertTrue(shown(settings, R.id.WarningLayout))
        settings.findViewById<View>(R.id.warningAccept).performClick()
        backend.await { shown(settings, R.id.remote_cut_switch_container) }
        assertTrue(device().getAsJsonObject("device")["acceptRemoteCutTerm"].asBoolean)

        settings.findViewById<View>(R.id.switchemergencyCut).performClick()
        // The cut switch opens a confirmation dialog, and the flag is awaited only after its
        // btn_Confirm is tapped.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_Confirm).performClick()
        backend.await { flag("ignitionCut") == true }
    }

    @Test
    fun acceptingTheEngineCutTermsWithNoDeviceChosenShowsAnError() {
        // With the selected IMEI emptied, accepting the terms has no device to send for and ends
        // in the no_device_available dialog.
        SharedPreferenceManager.write("deviceImei", "")
        val settings = Robolectric.buildActivity(VehicleSettingsActivity::class.java, popupIntent(VehicleSettingsActivity::class.java)).setup().get()
        settings.findViewById<View>(R.id.acceptTermBtn).performClick()
        settings.findViewById<View>(R.id.warningAccept).performClick()
        backend.await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txt_info)?.text?.toString() ==
            settings.getString(R.string.no_device_available) }
    }

    @Test
    fun aRefusedAlarmOffIsTriedAgainAsOff() {
        val settings = Robolectric.buildActivity(VehicleSettingsActivity::class.java, popupIntent(VehicleSettingsActivity::class.java)).setup().get()
        backend.await { shown(settings, R.id.acceptTermBtn) }
        settings.findViewById<View>(R.id.vibrationAlarmSwitch).performClick()
        backend.await { flag("antiTheft") == true }
        // Locked only after the alarm is on, so the next tap, which turns it off, is the one
        // refused.
        device().addProperty("_locked", true)
        settings.findViewById<View>(R.id.vibrationAlarmSwitch).performClick()
        backend.await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txt_info)?.text?.toString() == "Device is locked" }
        // Unlocked before the retry, so the second try of the off request succeeds and the flag
        // returns to false.
        device().addProperty("_locked", false)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_tryagain).performClick()
        backend.await { flag("antiTheft") == false }
    }

    @Test
    fun theTermsCanBeDeclinedALockedDeviceKeepsItsAlarmAndARefusalOffersARetry() {
        val settings = Robolectric.buildActivity(VehicleSettingsActivity::class.java, popupIntent(VehicleSettingsActivity::class.java)).setup().get()
        backend.await { shown(settings, R.id.acceptTermBtn) }
        settings.findViewById<View>(R.id.acceptTermBtn).performClick()
        // Declining sends nothing: the switch stays hidden and the stored term stays false.
        settings.findViewById<View>(R.id.warningCancel).performClick()
        assertFalse(shown(settings, R.id.remote_cut_switch_container))
        assertFalse(device().getAsJsonObject("device")["acceptRemoteCutTerm"].asBoolean)

        // the server locked the device after the map was drawn: it refuses the alarm
        device().addProperty("_locked", true)
        settings.findViewById<View>(R.id.vibrationAlarmSwitch).performClick()
        backend.await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txt_info)?.text?.toString() == "Device is locked" }

        // A second screen whose intent carries isPermanentLock true: it refuses the alarm itself
        // with a toast, and the backend's flag stays unset or false.
        val locked = Robolectric.buildActivity(VehicleSettingsActivity::class.java,
            popupIntent(VehicleSettingsActivity::class.java, locked = true)).setup().get()
        // the screen's toast shows only while the app's task runs, as Android lists it
        val task = ActivityManager.RunningTaskInfo().apply { baseActivity = locked.componentName }
        shadowOf(locked.getSystemService(ActivityManager::class.java)).setTasks(listOf(task))
        locked.findViewById<View>(R.id.vibrationAlarmSwitch).performClick()
        assertEquals(locked.getString(R.string.DEVICE_LOCK_TOAST_MESSSAGE), ShadowToast.getTextOfLatestToast())
        assertEquals(false, flag("antiTheft") ?: false)
    }

    @Test
    fun theDeviceSettingsScreenSwitchesTheVehicleNotifications() {
        // ActivityDeviceSetting reads the same popup extras, and its notification switch starts
        // checked like the packet's notifiation field.
        val settings = Robolectric.buildActivity(ActivityDeviceSetting::class.java, popupIntent(ActivityDeviceSetting::class.java)).setup().get()
        val notifications = settings.findViewById<SwitchCompat>(R.id.switchAllNotification)
        assertTrue(notifications.isChecked)

        notifications.performClick()
        backend.await { flag("notification") == false }
        // The status label follows the switch to Off once the backend has recorded the change.
        assertEquals("Off", settings.findViewById<TextView>(R.id.tvNotificatioSttus).text.toString())
    }
}
