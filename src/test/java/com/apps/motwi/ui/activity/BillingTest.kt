/*
 * Walks the billing screens against the fake server after a login with a profile. A device's plan
 * leads to its bill list, a row opens RecieptActivity, and its download icon either writes a PDF
 * into the app's documents folder and views it through the file provider, or, for invoice type 3,
 * views an address on the server. Tests change the seeded invoice through backend.invoiceOf before
 * the screens are opened, and reach each following activity with tapRow and backend.next.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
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
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * A device's bills (the connection plan's "billing" row), a bill's receipt and its document (a PDF
 * written by the html-to-pdf stand-in; a monthly renewal's opened from its address on the server),
 * the devices list's Billing shortcut and the account's bills.
 */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    @get:Rule val backend = BackendRule()
    private val app = RuntimeEnvironment.getApplication()
    private val imei = "861234567890123"

    @Before
    fun logIn() = backend.logInWithProfile()

    private fun billsFromThePlan(): MyBillingListActivityMBP {
        // The plan screen gets the extras it reads: an empty planType, the IMEI under deviceImie,
        // frompayment false and a prepaid device.
        val plan = Robolectric.buildActivity(MyConnectPlanActivity::class.java,
            Intent(app, MyConnectPlanActivity::class.java).putExtra("planType", "").putExtra("deviceImie", imei)
                .putExtra("frompayment", false).putExtra("isPrepaidDevice", true)).setup().get()
        // The billing row is tapped only once the amount has text, that is, once the plan has
        // loaded.
        backend.await { plan.findViewById<TextView>(R.id.txtAmnt).text.isNotEmpty() }
        plan.findViewById<View>(R.id.rawBilling).performClick()
        return backend.next(plan)
    }

    @Test
    fun theBillOpensItsReceiptWhoseDocumentIsOpenedAsPdf() {
        // The amount of 5.0 is what the PDF must later show as 5.0 eur.
        backend.invoiceOf(imei).addProperty("amount", 5.0)
        val bills = billsFromThePlan()
        val list = bills.findViewById<RecyclerView>(R.id.recBilling)
        backend.await { list.adapter?.itemCount == 1 }
        // The row shows the receipt id 9001 with a leading #.
        assertEquals("#9001", rowOf(list, 0).findViewById<TextView>(R.id.txtReceiptId).text.toString())

        tapRow(list, 0)
        val receipt = backend.next<RecieptActivity>(bills)
        // The plan type line ends with the month counter, here 3 of 12, joined by the lbl_of
        // string.
        backend.await { receipt.findViewById<TextView>(R.id.txtPlanType).text.endsWith(" 3 " + app.getString(R.string.lbl_of) + " 12") }
        assertEquals("Prepaid 12 months", receipt.findViewById<TextView>(R.id.vehicleName).text.toString())
        assertEquals(imei, receipt.findViewById<TextView>(R.id.txtImeiVal).text.toString())
        assertTrue(receipt.findViewById<TextView>(R.id.txtStartVal).text.isNotEmpty())

        // the receipt's document is written to a PDF, which is handed to a viewer through the file provider
        receipt.findViewById<View>(R.id.imgDownload).performClick()
        backend.await { shadowOf(receipt).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val view = shadowOf(receipt).nextStartedActivity
        // The file name is built from the invoice id 9001, inside the external documents folder.
        val file = File(receipt.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Invoice_9001.pdf")
        // The authority must match the declared provider, or getUriForFile throws instead of
        // giving a content URI.
        assertEquals(FileProvider.getUriForFile(receipt, "com.app.mbpConnect.fileprovider", file), view.data)
        assertEquals("application/pdf", view.type)
        // ISO_8859_1 maps each byte to one char, so the binary PDF can be searched as text.
        val pdf = String(file.readBytes(), Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF"))
        assertTrue(pdf.contains("INV-9001") && pdf.contains("5.0 eur"))
    }

    @Test
    fun aMonthlyRenewalsReceiptOpensItsDocumentFromTheServer() {
        // An invoiceType of 3 makes the receipt view a server address instead of writing a file.
        backend.invoiceOf(imei).apply { addProperty("invoiceType", 3); addProperty("amount", 5.0) }
        val bills = billsFromThePlan()
        val list = bills.findViewById<RecyclerView>(R.id.recBilling)
        backend.await { list.adapter?.itemCount == 1 }
        tapRow(list, 0)
        val receipt = backend.next<RecieptActivity>(bills)

        // the answer is the document's address, which is handed to a viewer
        receipt.findViewById<View>(R.id.imgDownload).performClick()
        backend.await { shadowOf(receipt).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val address = shadowOf(receipt).nextStartedActivity.data.toString()
        // The address doubles as the assertion message, so a failure shows it.
        assertTrue(address, address.startsWith(backend.backend.apiUrl))
        // Fetching it with a plain OkHttpClient checks that the server really serves the invoice
        // at that address.
        val document = OkHttpClient().newCall(Request.Builder().url(address).build()).execute().body!!.string()
        assertTrue(document.contains("INV-9001") && document.contains("5.0 eur"))
    }

    @Test
    fun theDevicesBillingShortcutOpensTheBillingScreenWithoutADevice() {
        // My devices (the home's devices tab) and its Billing shortcut, which names no device
        val menu = Robolectric.buildActivity(NewMenu2Activity::class.java,
            Intent(app, NewMenu2Activity::class.java).putExtra("type", 104)).setup().get()
        menu.findViewById<View>(R.id.billing).performClick()
        val bills = backend.next<MyBillingListActivityMBP>(menu)
        // No IMEI is given, so the list shows its no-data text and the screen stays open rather
        // than finishing.
        assertEquals(View.VISIBLE, bills.findViewById<View>(R.id.text_nodataB).visibility)
        assertFalse(bills.isFinishing)
    }

    @Test
    fun aBillOfThePurchaseHistoryOpensItsReceipt() {
        // the device details' "billing" row (DeviceInformationActivity)
        val bills = Robolectric.buildActivity(MyBiillingListActivity::class.java, Intent(app, MyBiillingListActivity::class.java)).setup().get()
        val list = bills.findViewById<RecyclerView>(R.id.recBilling)
        // The purchase history lists two bills here, and row 0 is invoice 9001.
        backend.await { list.adapter?.itemCount == 2 }
        tapRow(list, 0)
        val receipt = backend.next<RecieptActivity>(bills)
        assertEquals("9001", receipt.findViewById<TextView>(R.id.valInvoceNo).text.toString())
        assertEquals(imei, receipt.findViewById<TextView>(R.id.txtImeiVal).text.toString())
        // the account's own bill names its holder (it showed "null")
        assertEquals("rider@example.com", receipt.findViewById<TextView>(R.id.txtEmailVal).text.toString())
        // The client id field shows the account holder's name.
        assertEquals("Alex", receipt.findViewById<TextView>(R.id.txtClintIdValue).text.toString())
    }

    @Test
    fun aRefundIsListedAsMoneyBack() {
        // An invoiceType of 5 makes the row show TITLE_REFUND and a negative price.
        backend.invoiceOf(imei).apply { addProperty("invoiceType", 5); addProperty("amount", 5.0) }
        val list = billsFromThePlan().findViewById<RecyclerView>(R.id.recBilling)
        backend.await { list.adapter?.itemCount == 1 }
        val row = rowOf(list, 0)
        assertEquals(app.getString(R.string.TITLE_REFUND), row.findViewById<TextView>(R.id.txtPlanType).text.toString())
        // Only the sign, currency and leading digit are pinned, so the rest of the price format
        // can vary.
        assertTrue(row.findViewById<TextView>(R.id.txtPriceVal).text.startsWith("-eur 5"))
    }
}
