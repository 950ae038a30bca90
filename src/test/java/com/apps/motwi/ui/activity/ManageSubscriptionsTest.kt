/*
 * Opens the subscription list for a user logged in with a profile and checks its two lists:
 * recPurchaseHistory for running plans and recNonActiveSim for expired ones. Rows are read through
 * rowOf and acted on through tapRow. Changes are confirmed against the invoice the backend keeps
 * for each IMEI, so a test can set an invoice before the screen loads and read it back afterwards.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.widget.TextView
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The subscriptions of all devices (the devices list's "Subscriptions" shortcut and the
 * subscription notifications): running plans with their auto-renew switch, expired ones with
 * "Active now".
 */
@RunWith(RobolectricTestRunner::class)
class ManageSubscriptionsTest {
    @get:Rule val backend = BackendRule()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() = backend.logInWithProfile()

    private fun subscriptions() = Robolectric.buildActivity(MAnageSubscriptionListActivity::class.java,
        Intent(app, MAnageSubscriptionListActivity::class.java)).setup().get()

    @Test
    fun theExpiredDeviceIsListedApartAndActiveNowStartsItsNewOrder() {
        val screen = subscriptions()
        val active = screen.findViewById<RecyclerView>(R.id.recPurchaseHistory)
        val expired = screen.findViewById<RecyclerView>(R.id.recNonActiveSim)
        // The two lists load separately; the test waits until each holds exactly one row.
        backend.await { active.adapter?.itemCount == 1 && expired.adapter?.itemCount == 1 }

        val row = rowOf(expired, 0)
        assertEquals("Blue e-bike", row.findViewById<TextView>(R.id.intalledOnName).text.toString())
        // The Active now label ends with the plan's price per month.
        assertTrue(row.findViewById<TextView>(R.id.btnActiveNow).text.endsWith("EUR 5.00/" + app.getString(R.string.STR_MONTH)))
        tapRow(expired, 0, R.id.btnActiveNow)
        // Active now opens NewOrdersActivity for the expired device, passed by its IMEI.
        assertEquals("861234567890456", backend.next<NewOrdersActivity>(screen).intent.getStringExtra("imei"))
    }

    @Test
    fun autoRenewSwitchedOffOnAMonthlyPlanIsSaved() {
        // Sets this device's invoice fields before the screen loads; with cancelAtPeriodEnd false,
        // the row's auto-renew switch starts on.
        backend.invoiceOf("861234567890123").apply {
            addProperty("invoiceType", 3); addProperty("subscriptionId", "sub_1"); addProperty("cancelAtPeriodEnd", false)
        }
        val screen = subscriptions()
        val active = screen.findViewById<RecyclerView>(R.id.recPurchaseHistory)
        backend.await { active.adapter?.itemCount == 1 }
        val autoRenew = rowOf(active, 0).findViewById<CompoundButton>(R.id.switchAutoRenew)
        assertTrue(autoRenew.isChecked)

        autoRenew.performClick()
        // Turning the switch off is saved as cancelAtPeriodEnd true on the server invoice.
        backend.await { backend.invoiceOf("861234567890123")["cancelAtPeriodEnd"].asBoolean }
    }
}
