/*
 * Drives the plan purchase screens under Robolectric against BackendRule's backend, with the seed
 * user logged in, the profile preferences stored and one saved card before each test. Two tests
 * walk a purchase path screen by screen, building each screen from the Intent the previous one
 * started via next. Both end by waiting for the refusal text in a dialog and checking that the
 * device's invoiceType in backend state is still 1. The third test opens three screens on their
 * own and compares the first number each one shows as the plan price.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Buying a data plan for the seed device whose free month is over, on both paths: the connection
 * plan's Subscribe row, and Subscribe (new order) with a billing address. The backend has no
 * payment provider, so the payment is refused and the device keeps its expired plan.
 */
@RunWith(RobolectricTestRunner::class)
class PlanPurchaseTest {
    /**
     * The rule whose backend answers the app's requests; its JSON state is read back after each
     * path to check what was or wasn't stored.
     */
    @get:Rule val backend = BackendRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * IMEI of the seed device whose plan is bought; it goes into the deviceImie and imei extras
     * and keys invoiceOf.
     */
    private val imei = "861234567890456"
    /**
     * Compared with == against the dialog text, so it must match the backend's refusal message
     * exactly.
     */
    private val refused = "Payment not processed: no payment provider is connected"

    /**
     * Order matters: logInWithProfile stores the session and profile values, then savedCard adds
     * card_1 ending 4242 and makes it the seed user's default card, which the card screens later
     * offer.
     */
    @Before
    fun logIn() {
        backend.logInWithProfile()
        backend.savedCard()
    }

    @Test
    fun theConnectionPlanPathPaysWithTheSavedCardAndTheRefusedPaymentLeavesThePlanExpired() {
        // DeviceInformationActivityMbp's "my connection plan" row
        val plan = Robolectric.buildActivity(MyConnectPlanActivity::class.java,
            Intent(app, MyConnectPlanActivity::class.java).putExtra("planType", "").putExtra("deviceImie", imei)
                .putExtra("frompayment", false).putExtra("isPrepaidDevice", false)).setup().get()
        // The Subscribe row and the amount appear only after the plan request returns, so clicking
        // earlier would act on a screen that hasn't loaded.
        backend.await { plan.findViewById<View>(R.id.rawSubscribe).visibility == View.VISIBLE &&
            plan.findViewById<TextView>(R.id.txtAmnt).text.isNotEmpty() }
        plan.findViewById<View>(R.id.rawSubscribe).performClick()
        plan.findViewById<View>(R.id.btnChoose).performClick()

        // next waits for the started Intent, asserts it targets this class and builds the screen
        // from it, so a click that opens a different screen fails here.
        val order = backend.next<ActivityPaymntSubscriptionNew>(plan)
        // Choosing the card option before Pay is what leads to the card list screen expected next.
        order.findViewById<CheckBox>(R.id.checkCard).isChecked = true
        order.findViewById<View>(R.id.btnPay).performClick()
        val cards = backend.next<ActivityPaymentCardJva>(order)
        // llButtons shows once the card list has loaded; Continue is pressed only after that.
        backend.await { cards.findViewById<View>(R.id.llButtons).visibility == View.VISIBLE }
        cards.findViewById<View>(R.id.btnContinue).performClick()
        val pay = backend.next<PaymentOrderActivity>(cards)
        // The saved card's last4 from savedCard, 4242, behind three masked groups of four.
        assertEquals("**** **** **** 4242", pay.findViewById<TextView>(R.id.txtCardNoValue).text.toString())

        pay.findViewById<View>(R.id.btnSave).performClick()
        // The refusal comes asynchronously; latestDialogText stays null until a showing dialog
        // holds text in txt_info, so await keeps polling.
        backend.await { latestDialogText(R.id.txt_info) == refused }
        // The refusal leaves the payment screen open rather than finishing it.
        assertFalse(pay.isFinishing)
        // The invoice type is still 1, so the refused payment left the device's plan as it was.
        assertEquals(1, backend.invoiceOf(imei)["invoiceType"].asInt)
    }

    @Test
    fun thePlanCostsTheSameOnThePlanTheOrderAndTheSubscriptionsScreens() {
        // Takes the first number in a view's text, e.g. a text starting "EUR 5.00/" gives 5.0; the
        // !! fails the test when a view shows no number.
        val price = { view: TextView -> Regex("[0-9]+(\\.[0-9]+)?").find(view.text)!!.value.toDouble() }
        val plan = Robolectric.buildActivity(MyConnectPlanActivity::class.java,
            Intent(app, MyConnectPlanActivity::class.java).putExtra("planType", "").putExtra("deviceImie", imei)
                .putExtra("frompayment", false).putExtra("isPrepaidDevice", false)).setup().get()
        backend.await { plan.findViewById<TextView>(R.id.txtAmnt).text.isNotEmpty() }
        val order = Robolectric.buildActivity(NewOrdersActivity::class.java,
            Intent(app, NewOrdersActivity::class.java).putExtra("imei", imei)).setup().get()
        backend.await { order.findViewById<TextView>(R.id.lablePackageTime).text.isNotEmpty() }
        val subscriptions = Robolectric.buildActivity(MAnageSubscriptionListActivity::class.java,
            Intent(app, MAnageSubscriptionListActivity::class.java)).setup().get()
        val expired = subscriptions.findViewById<RecyclerView>(R.id.recNonActiveSim)
        // Exactly one expired subscription row, the seed device's, must be listed before its price
        // is read.
        backend.await { expired.adapter?.itemCount == 1 }

        val monthly = price(plan.findViewById(R.id.txtAmnt))
        // A delta of 0.0 demands the very same number on each screen, not a close one.
        assertEquals(monthly, price(order.findViewById(R.id.lablePackageTime)), 0.0)
        // rowOf lays the list out so row 0 has a view holder; the price is read from its
        // btnActiveNow text.
        assertEquals(monthly, price(rowOf(expired, 0).findViewById(R.id.btnActiveNow)), 0.0)
    }

    @Test
    fun theNewOrderPathStoresTheBillingAddressThenThePaymentIsRefused() {
        // DeviceInformationActivityMbp's Subscribe button, shown while the plan has expired
        val preview = Robolectric.buildActivity(NewOrdersActivity::class.java,
            Intent(app, NewOrdersActivity::class.java).putExtra("imei", imei)).setup().get()
        // Waiting on the prefix both shows that the preview loaded and pins the monthly price at
        // 5.00.
        backend.await { preview.findViewById<TextView>(R.id.lablePackageTime).text.startsWith("EUR 5.00/") }
        // The terms must be accepted before Next starts PaymentSubscriptionActivity.
        preview.findViewById<CheckBox>(R.id.checkTerms).isChecked = true
        preview.findViewById<View>(R.id.btnNext).performClick()

        val method = backend.next<PaymentSubscriptionActivity>(preview)
        // One card, card_1 from savedCard; with a card listed, Next is expected to be enabled.
        backend.await { method.findViewById<RecyclerView>(R.id.recCards).adapter?.itemCount == 1 }
        assertTrue(method.findViewById<View>(R.id.btnNext).isEnabled)
        method.findViewById<View>(R.id.btnNext).performClick()

        val address = backend.next<BillingAddressActivity>(method)
        // After the country text ends with ITALY, each poll clicks txtState until the picker
        // dialog with its list shows; performClick returns true only when a listener ran, so the
        // chain goes on only then.
        backend.await { address.findViewById<TextView>(R.id.txtCountry).text.endsWith("ITALY") &&
            address.findViewById<TextView>(R.id.txtState).performClick() &&
            latestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.rec_bottomSheet) != null }
        // Picks the first state by tapping its item view; the stored address is later expected to
        // name Lombardia.
        tapRow(latestDialog()!!.findViewById(R.id.rec_bottomSheet), 0, R.id.lin_bottomsheet_item)
        address.findViewById<EditText>(R.id.edtCity).setText("Milano")
        address.findViewById<EditText>(R.id.edtAddressLine1).setText("Via Roma 1")
        address.findViewById<EditText>(R.id.edt_pnone_number).setText("3331234567")
        // The zip code is left empty on purpose for this first Next.
        address.findViewById<View>(R.id.btnNext).performClick()
        // an empty field is named and nothing is sent
        assertNotNull(address.findViewById<EditText>(R.id.edtZipcode).error)
        // Nothing yet under the seed user's id 101; the ?. lets this pass while no addresses map
        // exists at all.
        assertNull(backend.backend.state.getAsJsonObject("addresses")?.get("101"))

        address.findViewById<EditText>(R.id.edtZipcode).setText("20100")
        // With every field filled, Next stores the address and opens the bill screen.
        address.findViewById<View>(R.id.btnNext).performClick()
        val bill = backend.next<MyOrderPayBillActivity>(address)
        // The stored address holds, by name, the state picked from row 0 of the picker.
        assertEquals("Lombardia", backend.backend.state.getAsJsonObject("addresses")["101"].asJsonObject.getAsJsonObject("stateId")["name"].asString)
        assertTrue(bill.findViewById<TextView>(R.id.txtAddress).text.contains("Via Roma 1"))
        bill.findViewById<View>(R.id.btnPay).performClick()
        backend.await { latestDialogText(R.id.txt_info) == refused }
        // As on the other path, the invoice type is still 1 after the refusal.
        assertEquals(1, backend.invoiceOf(imei)["invoiceType"].asInt)
    }
}
