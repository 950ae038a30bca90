package com.apps.motwi.social

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.ui.activity.AddTransfertoowenerActivity
import com.apps.motwi.ui.activity.TransferToOwnerActivity
import com.apps.motwi.ui.activity.USerNameQrCodeActivity
import com.apps.motwi.utility.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Add a friend or invite one (job 2): my QR code and invitation link, and a request to the user found by e-mail. */
@RunWith(RobolectricTestRunner::class)
class AddFriendJobTest : SocialTest() {

    /** Opened as the drawer's "add me" button opens it. */
    private fun myCode(): USerNameQrCodeActivity {
        val app = RuntimeEnvironment.getApplication()
        SharedPreferenceManager.write("fname", "Alex")
        return Robolectric.buildActivity(USerNameQrCodeActivity::class.java, Intent(app, USerNameQrCodeActivity::class.java)).setup().get()
    }

    /** The friend-finder as my code screen's "scan" button opens it, with [email] typed and sent. */
    private fun findByEmail(email: String): AddTransfertoowenerActivity {
        val code = myCode()
        tap(code.findViewById(R.id.btnScan))
        val finder = Robolectric.buildActivity(AddTransfertoowenerActivity::class.java, shadowOf(code).nextStartedActivity).setup().get()
        finder.findViewById<EditText>(R.id.edt_email).setText(email)
        tap(finder.findViewById(R.id.btn_submit))
        return finder
    }

    private fun dialogButton(id: Int): View? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }?.findViewById(id)

    @Test
    fun myCodeShowsAndMyInvitationLinkIsShared() {
        val code = myCode()
        backend.await { code.findViewById<ImageView>(R.id.iv_qrcode).visibility == View.VISIBLE }
        tap(code.findViewById(R.id.ivExport))
        backend.await { shadowOf(code).peekNextStartedActivity() != null }
        val chooser = shadowOf(code).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("https://links.tracker-app.example/"))
    }

    @Test
    fun aFriendRequestGoesToTheUserFoundByEmail() {
        addUser(102, "Bea")
        val finder = findByEmail("Bea@example.com")
        backend.await { dialogButton(R.id.dialog_ok) != null }
        tap(dialogButton(R.id.dialog_ok)!!)
        backend.await { friendships().size() == 1 }
        val request = friendships()[0].asJsonObject
        assertEquals(101, request["sourceId"].asInt); assertEquals(102, request["targetId"].asInt)
        assertEquals(false, request["accepted"].asBoolean)
        backend.await { shadowOf(finder).nextStartedActivity?.component?.className == TransferToOwnerActivity::class.java.name }
    }

    @Test
    fun noSecondRequestToSomeoneAlreadyAFriend() {
        addUser(102, "Bea"); friendship(1, 101, 102, accepted = true)
        findByEmail("Bea@example.com")
        backend.await { dialogButton(R.id.dialog_ok) != null }
        tap(dialogButton(R.id.dialog_ok)!!)
        backend.await { dialogShows("Request already sent") }
        assertEquals(1, friendships().size())
    }
}
