package com.apps.motwi.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.util.concurrent.TimeUnit
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A device's bills (the connection plan's "billing" row), a bill's receipt and its document. */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    @get:Rule val backend = BackendRule()
    private val app = RuntimeEnvironment.getApplication()
    private val imei = "861234567890123"

    @Before
    fun logIn() = backend.logInWithProfile()

    private fun billsFromThePlan(): MyBillingListActivityMBP {
        val plan = Robolectric.buildActivity(MyConnectPlanActivity::class.java,
            Intent(app, MyConnectPlanActivity::class.java).putExtra("planType", "").putExtra("deviceImie", imei)
                .putExtra("frompayment", false).putExtra("isPrepaidDevice", true)).setup().get()
        backend.await { plan.findViewById<TextView>(R.id.txtAmnt).text.isNotEmpty() }
        plan.findViewById<View>(R.id.rawBilling).performClick()
        return backend.next(plan)
    }

    @Test
    fun theBillOpensItsReceiptWhoseDocumentIsOpenedAsPdf() {
        val bills = billsFromThePlan()
        val list = bills.findViewById<RecyclerView>(R.id.recBilling)
        backend.await { list.adapter?.itemCount == 1 }
        assertEquals("#9001", rowOf(list, 0).findViewById<TextView>(R.id.txtReceiptId).text.toString())

        tapRow(list, 0)
        val receipt = backend.next<RecieptActivity>(bills)
        backend.await { receipt.findViewById<TextView>(R.id.txtPlanType).text.endsWith(" 3 " + app.getString(R.string.lbl_of) + " 12") }
        assertEquals("Prepaid 12 months", receipt.findViewById<TextView>(R.id.vehicleName).text.toString())
        assertEquals(imei, receipt.findViewById<TextView>(R.id.txtImeiVal).text.toString())
        assertTrue(receipt.findViewById<TextView>(R.id.txtStartVal).text.isNotEmpty())

        // the receipt document is fetched for the PDF converter (whose off-screen page never loads here)
        receipt.findViewById<View>(R.id.imgDownload).performClick()
        var asked = false
        backend.await {
            while (!asked) asked = (backend.backend.server.takeRequest(0, TimeUnit.MILLISECONDS) ?: break)
                .path!!.endsWith("invoice/invoice-document-content")
            asked
        }
    }

    @Test
    fun aRefundIsListedAsMoneyBack() {
        backend.invoiceOf(imei).apply { addProperty("invoiceType", 5); addProperty("amount", 4.99) }
        val list = billsFromThePlan().findViewById<RecyclerView>(R.id.recBilling)
        backend.await { list.adapter?.itemCount == 1 }
        val row = rowOf(list, 0)
        assertEquals(app.getString(R.string.TITLE_REFUND), row.findViewById<TextView>(R.id.txtPlanType).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.txtPriceVal).text.startsWith("-eur 4"))
    }
}
