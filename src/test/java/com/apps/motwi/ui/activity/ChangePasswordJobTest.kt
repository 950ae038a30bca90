package com.apps.motwi.ui.activity

import android.view.View
import android.widget.EditText
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.UtilsJva
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Account > password: a new password that keeps the rules and is typed twice is confirmed with
 * the code sent to the account's e-mail, after which the backend takes it; a weak or unmatched
 * one, or one without the current password, cannot be sent.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordJobTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun aNewPasswordIsTakenAfterTheEmailCode() {
        val account = AccountJobs.openAccount(backend)
        SharedPreferenceManager.write("passwordHash", UtilsJva.passwordDigest(SharedPreferenceManager.read("userId", ""), "Ride2024!")) // as the e-mail login keeps it
        account.findViewById<View>(R.id.constraint1).performClick()
        val password = AccountJobs.next(backend, account, UpdatePasswordActivity::class.java)
        val new = password.findViewById<EditText>(R.id.input_new_pwd)
        val again = password.findViewById<EditText>(R.id.input_renew_pwd)
        val confirm = password.findViewById<View>(R.id.btn_confirm)
        val current = password.findViewById<EditText>(R.id.input_currnt_passowrd)
        current.setText("Ride2023!")

        new.setText("ride2025")
        again.setText("ride2025")
        assertFalse("no capital letter", confirm.isEnabled)
        new.setText("Ride2025!")
        again.setText("Ride2025?")
        assertFalse("not the same twice", confirm.isEnabled)
        again.setText("Ride2025!")
        assertFalse("not the current password", confirm.isEnabled)
        current.setText("Ride2024!")
        assertTrue(confirm.isEnabled)
        confirm.performClick()

        val verify = AccountJobs.next(backend, password, UpdateVerifyEmailPhoneActivity::class.java)
        backend.await { backend.backend.outbox.size() > 0 }
        AccountJobs.typeCode(verify, AccountJobs.lastCodeTo(backend, "rider@example.com"))
        AccountJobs.dialogWith(backend, verify.getString(R.string.EDIT_ACCOUNT_PASSWORD_UPDATE_MSG_SUCCESS))
        assertEquals("Ride2025!", AccountJobs.seedUser(backend)["_password"].asString)
    }
}
