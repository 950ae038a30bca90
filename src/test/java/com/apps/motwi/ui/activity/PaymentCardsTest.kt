/*
 * Covers the payment methods list, the add card screen and the Google Pay screen for a user logged
 * in with a profile, checking cards against the backend's cards array. Cards are planted with
 * savedCard before the list opens, and deletion goes through the confirm dialog found by
 * latestDialog. Adding a card runs with the HTTPS proxy pointed at a closed local port. Tokenizing
 * therefore fails, and the error dialog must show with nothing saved. Google Pay is chosen on the
 * list and then tried on its own screen, with toasts read through ShadowToast.
 */
package com.apps.motwi.ui.activity

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.utility.SharedPreferenceManager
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
import org.robolectric.shadows.ShadowToast

/**
 * Payment methods (drawer row "Payment methods"): the saved cards, deleting one, adding one, and
 * Google Pay. No payment provider can be had: the card processor (Stripe) cannot be reached and
 * Google Pay is not ready.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentCardsTest {
    @get:Rule val backend = BackendRule()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() = backend.logInWithProfile()

    /** The intent of BaseActivity's drawer row 14. */
    private fun paymentMethods() = Robolectric.buildActivity(
        ActivityPaymentCardJva::class.java,
        Intent(app, ActivityPaymentCardJva::class.java).putExtra("fromConnection", false)
            .putExtra("imei", "").putExtra("selectedPlan", "")
    ).setup().get()

    @Test
    fun theSavedCardIsListedAndDeletedAfterConfirming() {
        backend.savedCard()
        val screen = paymentMethods()
        val cards = screen.findViewById<RecyclerView>(R.id.recCards)
        // childCount is awaited as well as itemCount, because getChildAt needs the row laid out.
        backend.await { cards.adapter?.itemCount == 1 && cards.childCount == 1 }
        // The row shows the card's last four digits.
        assertEquals("4242", cards.getChildAt(0).findViewById<TextView>(R.id.txtCardNum).text.toString())

        cards.getChildAt(0).findViewById<View>(R.id.txtDelete).performClick()
        // The delete is sent only after Yes in the confirm dialog.
        latestDialog()!!.findViewById<View>(R.id.txtYes).performClick()
        // The card must be gone from both the server and the list.
        backend.await { backend.backend.state.getAsJsonArray("cards").size() == 0 && cards.adapter?.itemCount == 0 }
        // With no cards left, the add button shows again.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.btnAddCard).visibility)
    }

    @Test
    fun deletingOneOfTwoCardsKeepsTheOtherListed() {
        backend.savedCard()
        // A second card with its own id and last digits.
        backend.savedCard("card_2", "4444")
        val screen = paymentMethods()
        val cards = screen.findViewById<RecyclerView>(R.id.recCards)
        backend.await { cards.adapter?.itemCount == 2 && cards.childCount == 2 }

        // The first row is deleted, and the other card must stay.
        cards.getChildAt(0).findViewById<View>(R.id.txtDelete).performClick()
        latestDialog()!!.findViewById<View>(R.id.txtYes).performClick()
        backend.await { backend.backend.state.getAsJsonArray("cards").size() == 1 && cards.adapter?.itemCount == 1 }
        assertEquals(View.VISIBLE, cards.visibility)
        // While a card is still saved, the list stays visible and the add button stays hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.btnAddCard).visibility)
    }

    @Test
    fun aCardTheProcessorCannotTokenizeIsRefusedAndNotSaved() {
        val list = paymentMethods()
        // With no saved card, the add button shows once the list has loaded.
        backend.await { list.findViewById<View>(R.id.btnAddCard).visibility == View.VISIBLE }
        list.findViewById<View>(R.id.btnAddCard).performClick()
        val add = backend.next<AddCardJvaActivity>(list)
        // The country row is clicked again on each check until its bottom sheet dialog is shown.
        backend.await { add.findViewById<View>(R.id.CountryLayout).performClick() && latestDialog() != null }
        // Taps the first country of the sheet, which the next line expects to be Italy.
        tapRow(latestDialog()!!.findViewById(R.id.rec_bottomSheet), 0, R.id.lin_bottomsheet_item)
        assertTrue(add.findViewById<TextView>(R.id.txtCountryName).text.endsWith("Italy"))
        add.findViewById<EditText>(R.id.edtCardNumber).setText("4000 0000 0000 0002")
        add.findViewById<EditText>(R.id.edtCardHolder).setText("Alex Rider")
        add.findViewById<EditText>(R.id.edtExpDate).setText("12/30")
        add.findViewById<EditText>(R.id.edtCVC).setText("123")
        // Save is enabled only once every field is filled; this is checked before the processor is
        // tried.
        assertTrue(add.findViewById<View>(R.id.btnSave).isEnabled)

        // the processor's address goes through a closed local port, so the card never leaves the test
        val proxy = System.getProperty("https.proxyHost") to System.getProperty("https.proxyPort")
        System.setProperty("https.proxyHost", "127.0.0.1"); System.setProperty("https.proxyPort", "9")
        try {
            add.findViewById<View>(R.id.btnSave).performClick()
            backend.await { latestDialogText(R.id.dialog_message) != null }
        } finally {
            // Each property is restored, or cleared when it had no value, so later tests run with
            // the usual network settings.
            proxy.first?.let { System.setProperty("https.proxyHost", it) } ?: System.clearProperty("https.proxyHost")
            proxy.second?.let { System.setProperty("https.proxyPort", it) } ?: System.clearProperty("https.proxyPort")
        }
        // The refusal is shown as the add card error text in a dialog.
        assertEquals(app.getString(R.string.TXT_ADD_CARD_ERROR_MESSAGE), latestDialogText(R.id.dialog_message))
        // cards may be absent from the state and then counts as zero; either way no card was
        // saved.
        assertEquals(0, backend.backend.state.getAsJsonArray("cards")?.size() ?: 0)
        // The add screen stays open for another try.
        assertFalse(add.isFinishing)
    }

    @Test
    fun googlePayIsTheChosenMethodButCannotPayWhileNotReady() {
        val list = paymentMethods()
        list.findViewById<View>(R.id.btnGooglePay).performClick()
        // Tapping Google Pay stores it in preferences as the chosen method.
        assertTrue(SharedPreferenceManager.read("isGooglePay", false)!!)

        // toasts show while a task of the app is listed, as it is on a device
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(ActivityManager.RunningTaskInfo().apply {
            baseActivity = ComponentName(app, ActivityPaymentCard::class.java) }))
        // The Google Pay screen is built with no intent extras.
        val googlePay = Robolectric.buildActivity(ActivityPaymentCard::class.java).setup().get()
        shadowOf(googlePay.mainLooper).idle()
        // On start, the screen reports that Google Pay is unavailable.
        assertEquals("Google Pay is unavailable", ShadowToast.getTextOfLatestToast())
        googlePay.findViewById<View>(R.id.btnGooglePay).performClick()
        shadowOf(googlePay.mainLooper).idle()
        // Tapping pay still makes an attempt, and the failure comes back as a toast.
        assertEquals("Got error: Google Pay is not available", ShadowToast.getTextOfLatestToast())
    }
}
