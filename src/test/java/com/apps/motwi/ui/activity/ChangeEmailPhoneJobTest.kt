/*
 * Runs the account's e-mail and phone change flows through the AccountJobs helpers, reading each
 * verification code from the outbox the fake server records. Each change goes from the account
 * screen through verifying the current address, editing, and verifying the new one, and the seed
 * user's JSON is checked once the success dialog shows. The last test types a wrong code, then
 * moves the main looper two minutes ahead so the code's countdown runs out.
 */
package com.apps.motwi.ui.activity

import android.view.View
import android.widget.RadioButton
import android.widget.EditText
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Account > e-mail / phone: the current address is confirmed with a code, the new one is entered
 * and confirmed with the code sent to it, and the account carries the new value (a new phone
 * keeps the e-mail).
 */
@RunWith(RobolectricTestRunner::class)
class ChangeEmailPhoneJobTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun theEmailChangesAfterBothCodes() {
        val account = AccountJobs.openAccount(backend)
        // constraint3 opens verification of the current e-mail straight away, with no edit screen
        // first.
        account.findViewById<View>(R.id.constraint3).performClick()
        val current = AccountJobs.next(backend, account, UpdateVerifyEmailPhoneActivity::class.java)
        // Waits for at least one code to be sent, so lastCodeTo finds the one to the current
        // e-mail.
        backend.await { backend.backend.outbox.size() > 0 }
        AccountJobs.typeCode(current, AccountJobs.lastCodeTo(backend, "rider@example.com"))
        // The verify button is clicked only once it has turned enabled after the six digits are
        // typed.
        backend.await { current.findViewById<View>(R.id.btn_verify).isEnabled }
        current.findViewById<View>(R.id.btn_verify).performClick()

        val edit = AccountJobs.next(backend, current, EditMobileEmailActivity::class.java)
        edit.findViewById<EditText>(R.id.edtEmail).setText("alex.new@example.com")
        edit.findViewById<View>(R.id.btn_signup).performClick()
        val new = AccountJobs.next(backend, edit, UpdateVerifyEmailPhoneActivity::class.java)
        AccountJobs.typeCode(new, AccountJobs.lastCodeTo(backend, "alex.new@example.com"))
        backend.await { new.findViewById<View>(R.id.btn_verify).isEnabled }
        new.findViewById<View>(R.id.btn_verify).performClick()

        AccountJobs.dialogWith(backend, new.getString(R.string.EDIT_ACCOUNT_EMAIL_UPDATE_MSG_SUCCESS))
        assertEquals("alex.new@example.com",
            AccountJobs.seedUser(backend).getAsJsonObject("adminUser")["email"].asString)
    }

    @Test
    fun thePhoneChangesWithACodeBySms() {
        val account = AccountJobs.openAccount(backend)
        // constraint2 shows the edit screen first, and the code to the current number is sent only
        // after its button is tapped.
        account.findViewById<View>(R.id.constraint2).performClick()
        val current = AccountJobs.next(backend, account, EditMobileEmailActivity::class.java)
        current.findViewById<View>(R.id.btn_signup).performClick()
        val verifyCurrent = AccountJobs.next(backend, current, UpdateVerifyEmailPhoneActivity::class.java)
        backend.await { backend.backend.outbox.size() > 0 }
        AccountJobs.typeCode(verifyCurrent, AccountJobs.lastCodeTo(backend, "3331234567"))
        backend.await { verifyCurrent.findViewById<View>(R.id.btn_verify).isEnabled }
        verifyCurrent.findViewById<View>(R.id.btn_verify).performClick()

        val new = AccountJobs.next(backend, verifyCurrent, EditMobileEmailActivity::class.java)
        new.findViewById<View>(R.id.edt_countrycode).performClick()
        // The name is matched against the sheet's itemAdapter entries; the pick later shows up as
        // iso ES on the account.
        AccountJobs.pickCountry(backend, "SPAIN")
        new.findViewById<EditText>(R.id.edt_pnone_number).setText("612345678")
        // rdText picks delivery by text message, so the code sent must carry whatsapp false.
        new.findViewById<RadioButton>(R.id.rdText).isChecked = true
        new.findViewById<View>(R.id.btn_signup).performClick()
        val verifyNew = AccountJobs.next(backend, new, UpdateVerifyEmailPhoneActivity::class.java)
        backend.await { backend.backend.outbox.any { it.asJsonObject["to"].asString == "612345678" } }
        assertFalse(backend.backend.outbox.last().asJsonObject["whatsapp"].asBoolean)
        AccountJobs.typeCode(verifyNew, AccountJobs.lastCodeTo(backend, "612345678"))
        backend.await { verifyNew.findViewById<View>(R.id.btn_verify).isEnabled }
        verifyNew.findViewById<View>(R.id.btn_verify).performClick()

        AccountJobs.dialogWith(backend, verifyNew.getString(R.string.EDIT_ACCOUNT_PHONE_UPDATE_MSG_SUCCESS))
        val rider = AccountJobs.seedUser(backend)
        assertEquals("612345678", rider["contact"].asString)
        assertEquals("ES", rider.getAsJsonObject("contactCountry")["iso"].asString)
        // The e-mail stays as it was, since only the phone changed.
        assertEquals("rider@example.com", rider.getAsJsonObject("adminUser")["email"].asString)
    }

    @Test
    fun aWrongCodeIsRefusedAndAnUnusedCodeRunsOut() {
        val account = AccountJobs.openAccount(backend)
        account.findViewById<View>(R.id.constraint3).performClick()
        val verify = AccountJobs.next(backend, account, UpdateVerifyEmailPhoneActivity::class.java)
        // the code's answer starts the countdown (and hides the resend link)
        backend.await { backend.backend.outbox.size() > 0 && verify.findViewById<View>(R.id.text_resend).visibility == View.INVISIBLE }

        // A code that was never sent, typed into all six fields.
        AccountJobs.typeCode(verify, "000000")
        AccountJobs.dialogWith(backend, "Invalid code").dismiss()
        // The refused code leaves the e-mail unchanged.
        assertEquals("rider@example.com", AccountJobs.seedUser(backend).getAsJsonObject("adminUser")["email"].asString)

        // Two minutes of looper time let the countdown end: the verify button turns off and the
        // resend link shows again.
        shadowOf(verify.mainLooper).idleFor(Duration.ofMinutes(2))
        assertFalse(verify.findViewById<View>(R.id.btn_verify).isEnabled)
        assertEquals(View.VISIBLE, verify.findViewById<View>(R.id.text_resend).visibility)
    }
}
