/*
 * Goes from the account screen's delete row to DeleteVerificationActivity. It tries a wrong code
 * first, then the code the fake backend sent to the phone, and checks the seeded user's
 * deletedUser flag after each. Finally it follows the next started screen and checks that the
 * stored session is cleared.
 */
package com.apps.motwi.ui.activity

import android.view.View
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.utility.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Account > delete: the code sent to the account's phone confirms the deletion, after which the
 * app logs out to the login form; a wrong code deletes nothing.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountJobTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun theAccountIsDeletedWithThePhoneCodeAndTheAppLogsOut() {
        val account = AccountJobs.openAccount(backend)
        backend.await { account.findViewById<View>(R.id.constraint4).visibility == View.VISIBLE }
        account.findViewById<View>(R.id.constraint4).performClick()
        val delete = AccountJobs.next(backend, account, DeleteVerificationActivity::class.java)
        // The code is only in the outbox after the screen asks for it, so waiting here keeps
        // lastCodeTo from reading an empty outbox.
        backend.await { backend.backend.outbox.size() > 0 }

        AccountJobs.typeCode(delete, "000000")
        delete.findViewById<View>(R.id.btn_verify).performClick()
        // The error dialog is dismissed so that the next dialog read is the success one.
        AccountJobs.dialogWith(backend, "Invalid code").dismiss()
        assertFalse(AccountJobs.seedUser(backend)["deletedUser"].asBoolean)

        AccountJobs.typeCode(delete, AccountJobs.lastCodeTo(backend, "3331234567"))
        delete.findViewById<View>(R.id.btn_verify).performClick()
        val deleted = AccountJobs.dialogWith(backend, delete.getString(R.string.EDIT_ACCOUNT_DELETE_ACCOUNT_MSG_SUCCESS))
        assertTrue(AccountJobs.seedUser(backend)["deletedUser"].asBoolean)
        deleted.findViewById<View>(R.id.btnOK).performClick()

        // Logging out restarts the app at SplashActivity, with the login flag false and the token
        // emptied.
        assertEquals(SplashActivity::class.java.name, AccountJobs.nextScreen(backend, delete).component!!.className)
        assertFalse(SharedPreferenceManager.isLogedin()!!)
        assertEquals("", SharedPreferenceManager.read("token", ""))
    }
}
