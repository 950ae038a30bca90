package com.apps.motwi.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.utility.SharedPreferenceManager
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Logging in from the launcher's login form (SplashActivity): the seed rider reaches the map,
 * empty fields and a wrong password show their messages, and a deleted account is reactivated
 * from the dialog before the map opens.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    @get:Rule val backend = BackendRule()

    @Before
    fun startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.mbpConnect.firebaseinitprovider")
    }

    private fun loginForm(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        backend.await { splash.findViewById<View>(R.id.llLogin).visibility == View.VISIBLE }
        return splash
    }

    private fun logIn(splash: SplashActivity, email: String, password: String) {
        splash.findViewById<EditText>(R.id.input_email).setText(email)
        splash.findViewById<EditText>(R.id.input_passowrd).setText(password)
        splash.findViewById<View>(R.id.btn_submit).performClick()
    }

    private fun nextScreen(activity: Activity): Intent {
        var next: Intent? = null
        backend.await { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    private fun snackbarText(activity: Activity): String? =
        activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun theSeedRiderLogsInAndReachesTheMap() {
        val splash = loginForm()
        logIn(splash, "rider@example.com", "Ride2024!")

        val home = nextScreen(splash)
        assertEquals(HomeNewActivity::class.java.name, home.component!!.className)
        assertEquals(true, SharedPreferenceManager.isLogedin())
        assertEquals(backend.backend.state.getAsJsonArray("devices")[0].asJsonObject["imei"].asString,
            SharedPreferenceManager.read("deviceImei", ""))
    }

    @Test
    fun emptyFieldsAndAWrongPasswordShowTheirMessages() {
        val splash = loginForm()
        val email = splash.findViewById<EditText>(R.id.input_email)
        val password = splash.findViewById<EditText>(R.id.input_passowrd)

        logIn(splash, "", "")
        assertEquals(splash.getString(R.string.validemailmsg), email.error)
        logIn(splash, "rider@example.com", "")
        assertEquals(splash.getString(R.string.TXT_PASSWORD_HINT), password.error)

        logIn(splash, "rider@example.com", "wrong-password")
        backend.await { snackbarText(splash) != null }
        assertEquals("Invalid e-mail or password", snackbarText(splash))
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(SharedPreferenceManager.isLogedin()!!)
    }

    @Test
    fun aDeletedAccountIsReactivatedBeforeTheMap() {
        val rider = backend.backend.state.getAsJsonArray("users")[0].asJsonObject
        rider.addProperty("deletedUser", true)
        val splash = loginForm()
        logIn(splash, "rider@example.com", "Ride2024!")

        backend.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(splash.getString(R.string.LOGIN_ACCOUNT_REACTIVATE_ALERT_MSG),
            dialog.findViewById<TextView>(R.id.txt_info).text.toString())
        dialog.findViewById<View>(R.id.txt_ok).performClick()

        assertEquals(HomeNewActivity::class.java.name, nextScreen(splash).component!!.className)
        assertFalse(rider["deletedUser"].asBoolean)
    }
}
