/*
 * Walks the password reset from the login form to the backend's outbox. The first test reaches
 * ForgotPasswordActivity through SplashActivity's forgot-password link, then tries a malformed, an
 * unknown and a known address in turn. The second test starts the screen directly and uses the
 * phone tab. Success is judged by the MSG_FORGET_PASSWORD dialog and by the newest message the
 * backend recorded in its outbox.
 */
package com.apps.motwi.ui.activity

import android.view.View
import android.widget.EditText
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * "Forgot password" on the login form: the e-mail of an account gets the reset instructions and
 * the screen says so; an invalid or unknown address is refused with its message.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordJobTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun resetInstructionsGoToTheAccountsEmail() {
        // Firebase is started before the splash is built from the app's own launch intent. The
        // await below holds until the login form llLogin is visible, which is when its links can
        // be tapped.
        AccountJobs.startFirebase()
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        backend.await { splash.findViewById<View>(R.id.llLogin).visibility == View.VISIBLE }
        AccountJobs.tap(backend, splash.findViewById(R.id.txt_forgotpassword))
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java,
            AccountJobs.nextScreen(backend, splash)).setup().get()
        val email = forgot.findViewById<EditText>(R.id.edtEmail)
        val send = forgot.findViewById<View>(R.id.btn_Continue)

        email.setText("rider@")
        send.performClick()
        // A malformed address is refused on the screen itself: the field's error equals
        // validemailmsg.
        assertEquals(forgot.getString(R.string.validemailmsg), email.error)

        email.setText("nobody@example.com")
        send.performClick()
        // The unknown address reaches the backend, and its refusal text shows in a dialog. The
        // dialog is dismissed so that the next dialogWith finds the newer one.
        AccountJobs.dialogWith(backend, "No account with this e-mail").dismiss()

        // the button rests for five seconds after each tap
        shadowOf(forgot.mainLooper).idleFor(Duration.ofSeconds(5))
        email.setText("rider@example.com")
        send.performClick()
        AccountJobs.dialogWith(backend, forgot.getString(R.string.MSG_FORGET_PASSWORD))
        // outbox.last() is the newest recorded message. Its to and purpose fields show the reset
        // went to this address as a reset.
        val sent = backend.backend.outbox.last().asJsonObject
        assertEquals("rider@example.com", sent["to"].asString)
        assertEquals("reset", sent["purpose"].asString)
    }

    @Test
    fun thePhoneTabSendsTheResetToTheAccountsPhone() {
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        forgot.findViewById<View>(R.id.txt_phone).performClick()
        // After txt_phone switches the tab, the same edtEmail field takes the phone number, and
        // the outbox entry must be addressed to that number.
        forgot.findViewById<EditText>(R.id.edtEmail).setText("3331234567")
        forgot.findViewById<View>(R.id.btn_Continue).performClick()
        AccountJobs.dialogWith(backend, forgot.getString(R.string.MSG_FORGET_PASSWORD))
        assertEquals("3331234567", backend.backend.outbox.last().asJsonObject["to"].asString)
    }
}
