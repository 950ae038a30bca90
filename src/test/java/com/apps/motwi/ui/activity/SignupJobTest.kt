/*
 * Walks a new account through SignupStep1Activity, SignupStep3Activity, Signup_1_2Activity and
 * VerifyNewAcoountActivity. AccountJobs.next builds each step from the intent the previous step
 * started. At the end the test checks that the backend stored the user with the typed password.
 * The verification codes are read from the backend's outbox by recipient, first the e-mail address
 * and then the phone number. A second test opens the account verification screen on its own and
 * expects the "Invalid code" dialog for a code the backend does not accept.
 */
package com.apps.motwi.ui.activity

import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * "Create account" on the login form: name, e-mail and phone (the country picked by its name in
 * the sheet, which Cancel closes), a password that keeps the rules,
 * the terms, the e-mail and phone codes, and then the screen that adds the first device.
 */
@RunWith(RobolectricTestRunner::class)
class SignupJobTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun aNewRiderSignsUpAndIsAskedForADevice() {
        AccountJobs.startFirebase()
        val app = RuntimeEnvironment.getApplication()
        // The network country "it" is what makes step 1 prefill +39.
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setNetworkCountryIso("it")
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        backend.await { splash.findViewById<View>(R.id.llLogin).visibility == View.VISIBLE }
        AccountJobs.tap(backend, splash.findViewById(R.id.layout_create_Account))

        val step1 = AccountJobs.next(backend, splash, SignupStep1Activity::class.java)
        // the network's country comes first; the rider picks another one by its name
        val country = step1.findViewById<EditText>(R.id.edt_countrycode)
        backend.await { country.text.contains("+39") }
        AccountJobs.tap(backend, country)
        AccountJobs.tap(backend, ShadowDialog.getLatestDialog().findViewById(R.id.tv_bottom_cancel))
        // Cancel must close the country sheet without changing the code.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        AccountJobs.tap(backend, country)
        // Choosing SPAIN by name must switch the prefix to +34.
        AccountJobs.pickCountry(backend, "SPAIN")
        assertTrue(country.text.contains("+34"))
        step1.findViewById<EditText>(R.id.input_fullname).setText("Nora Diaz")
        step1.findViewById<EditText>(R.id.input_email).setText("nora@example.com")
        step1.findViewById<EditText>(R.id.input_phone).setText("612345678")
        step1.findViewById<View>(R.id.btn_next).performClick()

        val password = AccountJobs.next(backend, step1, SignupStep3Activity::class.java)
        val first = password.findViewById<EditText>(R.id.input_passowrd)
        val again = password.findViewById<EditText>(R.id.input_confirm_pwd)
        val next = password.findViewById<View>(R.id.btn_signup)
        first.setText("nora2025")
        again.setText("nora2025")
        // Both fields match but lack a capital letter, so the button stays disabled.
        assertFalse("no capital letter", next.isEnabled)
        // typed again after the confirmation: the button lights, but the rules still hold it back
        first.setText("nora2025")
        next.performClick()
        // The click is held back: no screen starts.
        assertNull(shadowOf(password).nextStartedActivity)
        first.setText("Nora2025!")
        again.setText("Nora2025!")
        // With a capital letter and a symbol, the same password in both fields enables the button.
        assertTrue(next.isEnabled)
        next.performClick()

        val terms = AccountJobs.next(backend, password, Signup_1_2Activity::class.java)
        // The password reaches the terms screen as an intent extra.
        assertEquals("Nora2025!", terms.intent.getStringExtra("password"))
        terms.findViewById<CheckBox>(R.id.checkTerms).isChecked = true
        terms.findViewById<View>(R.id.btn_next).performClick()

        val verify = AccountJobs.next(backend, terms, VerifyNewAcoountActivity::class.java)
        // Waits until the backend has sent the e-mail code.
        backend.await { backend.backend.outbox.any { it.asJsonObject["to"].asString == "nora@example.com" } }
        AccountJobs.typeCode(verify, AccountJobs.lastCodeTo(backend, "nora@example.com"))
        // The button is tapped only when it is enabled, so the step works whether or not typing
        // the code alone submits it.
        verify.findViewById<View>(R.id.btn_verify).takeIf { it.isEnabled }?.performClick()
        // The phone code goes to the bare number typed in step 1, without the prefix.
        backend.await { backend.backend.outbox.any { it.asJsonObject["to"].asString == "612345678" } }
        AccountJobs.typeCode(verify, AccountJobs.lastCodeTo(backend, "612345678"))
        verify.findViewById<View>(R.id.btn_verify).takeIf { it.isEnabled }?.performClick()
        // The dialog with the account_verification text confirms the account; its button leads on
        // to the next screen.
        AccountJobs.dialogWith(backend, verify.getString(R.string.account_verification))
            .findViewById<View>(R.id.btn_go_for_ride).performClick()

        val addDevice = AccountJobs.nextScreen(backend, verify)
        assertEquals(AddMotwiidActivity::class.java.name, addDevice.component!!.className)
        // isfromSignup tells the add-device screen that it follows sign-up.
        assertTrue(addDevice.getBooleanExtra("isfromSignup", false))
        val nora = backend.backend.state.getAsJsonArray("users").map { it.asJsonObject }
            .single { it.getAsJsonObject("adminUser")["email"].asString == "nora@example.com" }
        // The backend keeps the password under _password, so this checks that the final password
        // was sent rather than the rejected one.
        assertEquals("Nora2025!", nora["_password"].asString)
    }

    @Test
    fun theAccountVerificationScreenSendsTheTypedCode() {
        AccountJobs.startFirebase()
        backend.logInSeedUser()
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(AcoountverificationOtpActivity::class.java,
            Intent(app, AcoountverificationOtpActivity::class.java).putExtra("email", "rider@example.com")).setup().get()
        screen.findViewById<EditText>(R.id.edt_code).setText("123456")
        // On this screen the button with id btn_reset_password is the one that sends the code.
        AccountJobs.tap(backend, screen.findViewById(R.id.btn_reset_password))
        AccountJobs.dialogWith(backend, "Invalid code")
    }
}
