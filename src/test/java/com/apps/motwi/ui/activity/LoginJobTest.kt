/*
 * Logs in through the login form that the launcher's splash screen shows, and checks what the app
 * keeps and where it goes next. loginForm builds the splash from the app's launch intent and hands
 * it back once the form is visible. logIn only fills the fields and taps submit, so each test
 * waits for its own outcome: the next screen from AccountJobs.nextScreen, a snackbar, a dialog or
 * field errors. The backend state is read, or edited before the form opens, to set up and confirm
 * each case.
 */
package com.apps.motwi.ui.activity

import android.content.Context
import android.view.View
import android.widget.EditText
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.utility.SharedPreferenceManager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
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

/**
 * Logging in from the launcher's login form (SplashActivity): the seed rider reaches the map,
 * empty fields and a wrong password show their messages, and a deleted account is reactivated
 * from the dialog before the map opens.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    @get:Rule val backend = BackendRule()

    @Before
    fun startFirebase() = AccountJobs.startFirebase()

    private fun loginForm(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        // Uses the app's own launch intent, as the launcher would send it; !! fails the test if
        // the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // The form shows only after the splash step, so the screen is returned once llLogin is
        // visible.
        backend.await { splash.findViewById<View>(R.id.llLogin).visibility == View.VISIBLE }
        return splash
    }

    private fun logIn(splash: SplashActivity, email: String, password: String) {
        splash.findViewById<EditText>(R.id.input_email).setText(email)
        splash.findViewById<EditText>(R.id.input_passowrd).setText(password)
        // Nothing is awaited here; callers wait for whatever result they expect.
        splash.findViewById<View>(R.id.btn_submit).performClick()
    }

    @Test
    fun theSeedRiderLogsInAndReachesTheMap() {
        val splash = loginForm()
        logIn(splash, "rider@example.com", "Ride2024!")

        val home = AccountJobs.nextScreen(backend, splash)
        // nextScreen gives the intent of the screen the splash went on to, and a good login must
        // lead to the home map.
        assertEquals(HomeNewActivity::class.java.name, home.component!!.className)
        assertEquals(true, SharedPreferenceManager.isLogedin())
        // The IMEI stored after login must match the first device in the backend state.
        assertEquals(backend.backend.state.getAsJsonArray("devices")[0].asJsonObject["imei"].asString,
            SharedPreferenceManager.read("deviceImei", ""))
    }

    @Test
    fun theLoginKeepsNoPlainPassword() {
        val splash = loginForm()
        logIn(splash, "rider@example.com", "Ride2024!")
        AccountJobs.nextScreen(backend, splash)
        // Only the preferences file named after the package is searched for a value equal to the
        // plain password.
        val prefs = splash.getSharedPreferences(splash.packageName, Context.MODE_PRIVATE)
        assertFalse(prefs.all.values.contains("Ride2024!"))
    }

    @Test
    fun emptyFieldsAndAWrongPasswordShowTheirMessages() {
        val splash = loginForm()
        val email = splash.findViewById<EditText>(R.id.input_email)
        val password = splash.findViewById<EditText>(R.id.input_passowrd)

        logIn(splash, "", "")
        // With both fields empty only the email error is checked, so the email is validated first;
        // once the email is filled, the error moves to the password field.
        assertEquals(splash.getString(R.string.validemailmsg), email.error)
        logIn(splash, "rider@example.com", "")
        assertEquals(splash.getString(R.string.TXT_PASSWORD_HINT), password.error)

        logIn(splash, "rider@example.com", "wrong-password")
        backend.await { AccountJobs.snackbarText(splash) != null }
        // The snackbar carries the server's message for the refused login; no screen is started
        // and the user stays logged out.
        assertEquals("Invalid e-mail or password", AccountJobs.snackbarText(splash))
        assertNull(shadowOf(splash).nextStartedActivity)
        // isLogedin returns a nullable Boolean, hence !! before the check.
        assertFalse(SharedPreferenceManager.isLogedin()!!)
    }

    @Test
    fun aDeletedAccountIsReactivatedBeforeTheMap() {
        val rider = backend.backend.state.getAsJsonArray("users")[0].asJsonObject
        // The flag is set in the server state before the form opens, so the login answer reports
        // the account as deleted.
        rider.addProperty("deletedUser", true)
        val splash = loginForm()
        logIn(splash, "rider@example.com", "Ride2024!")

        AccountJobs.dialogWith(backend, splash.getString(R.string.LOGIN_ACCOUNT_REACTIVATE_ALERT_MSG))
            .findViewById<View>(R.id.txt_ok).performClick()

        assertEquals(HomeNewActivity::class.java.name, AccountJobs.nextScreen(backend, splash).component!!.className)
        // rider is the JsonObject held inside the state array, so this reads the flag as the
        // server left it after reactivation.
        assertFalse(rider["deletedUser"].asBoolean)
    }

    @Test
    fun aServerErrorOnTheDeviceListShowsTheGeneralError() {
        // For this test only, any path containing assigned-devices gets a 500 and every other
        // request goes to the normal dispatch, so the login itself succeeds and only the device
        // list fails.
        backend.backend.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.contains("assigned-devices")) MockResponse().setResponseCode(500) else backend.backend.dispatch(request)
        }
        val splash = loginForm()
        logIn(splash, "rider@example.com", "Ride2024!")

        backend.await { AccountJobs.snackbarText(splash) != null }
        assertEquals(splash.getString(R.string.MSG_GENERAL_ERROR), AccountJobs.snackbarText(splash))
        // The failure keeps the user on the form, with no next screen started.
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
