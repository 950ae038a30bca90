/*
 * Runs the transfer of the first device from the seed user to a second user added before each
 * test. openTransfer opens the device details, waits for their data, presses the transfer row and
 * builds TransferOutActivity from the intent the menu started. find types an e-mail and presses
 * Next. The checks read the backend's transfers array (its state and newUserId) and the imeiList
 * kept in preferences.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.utility.SharedPreferenceManager
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Giving a vehicle to another user, from the device details' "transfer to owner" row: the new
 * owner is found by e-mail, the request is sent and can be cancelled, or sent again once the
 * 24 hours it waits for an answer are over.
 */
@RunWith(RobolectricTestRunner::class)
class TransferJobTest {
    @get:Rule val backend = BackendRule()
    /**
     * Both getters read the state again on each use; transfers is null while the array is absent.
     */
    private val state get() = backend.backend.state
    private val transfers get() = state.getAsJsonArray("transfers")

    @Before
    fun aSecondUser() {
        // The second user is a copy of the seed user with user id 102, admin id 202 and its own
        // e-mail and username.
        state.getAsJsonArray("users").add(state.getAsJsonArray("users")[0].asJsonObject.deepCopy().apply {
            addProperty("id", 102); addProperty("fname", "Bruno")
            getAsJsonObject("adminUser").apply { addProperty("id", 202); addProperty("email", "bruno@example.com"); addProperty("username", "bruno") }
        })
        backend.logIn()
    }

    /** The transfer screen as the details' row starts it. */
    private fun openTransfer(): TransferOutActivity {
        val (menu, details) = backend.openDeviceDetails(0)
        // Waits for the details' statistics before tapping the transfer row.
        backend.await { details.staticsData != null }
        details.requireView().findViewById<View>(R.id.txt_label_transfer_to_owener).performClick()
        return Robolectric.buildActivity(TransferOutActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
    }

    private fun TransferOutActivity.find(email: String) {
        findViewById<EditText>(R.id.input_email_ts).setText(email)
        findViewById<View>(R.id.btn_NextTO).performClick()
    }

    @Test
    fun sendsTheTransferToAnotherUserAndCancelsIt() {
        val screen = openTransfer()
        screen.find("bruno@example.com")
        backend.await { screen.findViewById<View>(R.id.layoutSuccess).visibility == View.VISIBLE }
        screen.findViewById<View>(R.id.btn_transfer).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_ok).performClick()
        backend.await { screen.findViewById<View>(R.id.layoutProgressTrans).visibility == View.VISIBLE }
        // The request is stored as PENDING for user 102, the second user.
        assertEquals(listOf("PENDING", "102"), transfers[0].asJsonObject.let { listOf(it["state"].asString, it["newUserId"].asString) })
        // the cached device list (read by My devices offline) keeps its entries, the vehicle marked as being handed over
        val cached = JsonParser.parseString(SharedPreferenceManager.read("imeiList", "")).asJsonObject["result"].asJsonObject["devices"].asJsonArray
        // Only the first cached device is marked transferInProgress; the second is not.
        assertEquals(listOf(true, false), cached.map { it.asJsonObject["device"].asJsonObject["transferInProgress"]?.asBoolean == true })

        screen.findViewById<View>(R.id.txtCancelTO).performClick()
        // Confirms the cancellation, which must close the screen and mark the request CANCELLED.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_ok).performClick()
        backend.await { screen.isFinishing }
        assertEquals("CANCELLED", transfers[0].asJsonObject["state"].asString)
    }

    @Test
    fun anUnknownUserGetsNoTransfer() {
        val screen = openTransfer()
        screen.find("nobody@example.com")
        backend.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layoutSuccess).visibility)
        // An unknown e-mail must create no transfer; the array may be missing or empty.
        assertTrue(transfers == null || transfers.size() == 0)
    }

    @Test
    fun aRequestLeftUnansweredForADayIsSentAgain() {
        // A pending request from user 101 to user 102 already exists.
        state.add("transfers", JsonArray().apply { add(backend.backend.obj("id" to 7, "imei" to 861234567890123,
            "oldUserId" to 101, "newUserId" to 102, "state" to "PENDING", "requestTime" to "2025-01-01")) })
        // The stored send time is 25 hours ago, written in GMT, so it is past the 24-hour wait.
        SharedPreferenceManager.write("TransferOutTime", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            .apply { timeZone = TimeZone.getTimeZone("gmt") }.format(Date(System.currentTimeMillis() - 25 * 3600_000L)))
        val screen = openTransfer()
        // The screen offers BTN_SEND_AGAIN only once it sees that the wait is over.
        backend.await { screen.findViewById<android.widget.TextView>(R.id.btn_Back).text.toString() == screen.getString(R.string.BTN_SEND_AGAIN) }
        // Marking the request EXPIRED means that only a new send can turn it back to PENDING.
        transfers[0].asJsonObject.addProperty("state", "EXPIRED")
        screen.findViewById<View>(R.id.btn_Back).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_ok).performClick()
        backend.await { transfers[0].asJsonObject["state"].asString == "PENDING" }
    }

    /** The transfer-to-owner screen opened without the new owner's user id. */
    @Test
    fun aTransferWithNoUserIdIsRefusedWithAnError() {
        val app = RuntimeEnvironment.getApplication()
        // Only the device id and the transfer flag are given; the new owner's user id is missing.
        val screen = Robolectric.buildActivity(TransferToOwnerActivity::class.java, Intent(app, TransferToOwnerActivity::class.java)
            .putExtra("device_id_", "1").putExtra("isTransfer", true)).setup().get()
        screen.findViewById<View>(R.id.btnTranfer).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_ok).performClick()
        AccountJobs.dialogWith(backend, screen.getString(R.string.MSG_GENERAL_ERROR))
    }
}
