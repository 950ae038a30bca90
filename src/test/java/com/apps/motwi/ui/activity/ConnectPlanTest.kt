/*
 * Drives MyConnectPlanActivity against the rule's in-memory backend. Each test first edits
 * backend.backend.state (its devices, plans or invoices) and then builds the screen with the
 * extras the activity reads. Asynchronous loads are awaited through backend.await, which polls a
 * view's text or visibility. The cases are a running prepaid plan, a fully used period, a SIM with
 * no iccid or expiry, a plan list without the annual prices, and switching auto-renew off, which
 * must reach the stored invoice.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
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

/**
 * A device's connection plan (DeviceInformationActivityMbp's "my connection plan" row): the plan
 * from its last invoice, the Subscribe row once the period is used up, and the auto-renew switch
 * of a monthly plan.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectPlanTest {
    @get:Rule val backend = BackendRule()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Every test starts with a logged-in user that has a profile, before any screen is built.
     */
    @Before
    fun logIn() = backend.logInWithProfile()

    /**
     * setup() creates, starts and resumes the screen. planType is left empty and frompayment is
     * false, so only the IMEI and the prepaid flag differ between tests.
     */
    private fun connectionPlan(imei: String, prepaid: Boolean) = Robolectric.buildActivity(MyConnectPlanActivity::class.java,
        Intent(app, MyConnectPlanActivity::class.java).putExtra("planType", "").putExtra("deviceImie", imei)
            .putExtra("frompayment", false).putExtra("isPrepaidDevice", prepaid)).setup().get()

    /**
     * Returns the text as a String so that == compares it with plain literals.
     */
    private fun MyConnectPlanActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aRunningPrepaidPlanShowsItsMonthsAndAnExpiredFreeMonthOffersSubscribe() {
        val prepaid = connectionPlan("861234567890123", true)
        // The total reads "/12" only after the plan answer is bound, so this wait also acts as the
        // load barrier for the label check below.
        backend.await { prepaid.text(R.id.txtTotalTime1) == "/12" }
        assertEquals(app.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " 12 " + app.getString(R.string.BTN_STATISTICS_MONTHS),
            prepaid.text(R.id.txtplanValue))
        // While a prepaid plan is still running, the Subscribe row stays hidden.
        assertEquals(View.GONE, prepaid.findViewById<View>(R.id.rawSubscribe).visibility)

        val expired = connectionPlan("861234567890456", false)
        backend.await { expired.text(R.id.txtTotalTime1) == "/30" }
        // A used count of "30" against a total of "/30" means the whole period is spent. In that
        // case Subscribe is shown and auto-renew stays hidden.
        assertEquals("30", expired.text(R.id.txtUsedTime))
        assertEquals(View.VISIBLE, expired.findViewById<View>(R.id.rawSubscribe).visibility)
        assertEquals(View.GONE, expired.findViewById<View>(R.id.layoutAutoRenew).visibility)
    }

    @Test
    fun aPlanWhoseSimHasNoIccidOrExpiryYetStillOpens() {
        // Index 1 is the second seeded device, the one opened by 861234567890456 below. Both
        // fields are removed so the screen has to open without them.
        backend.backend.state.getAsJsonArray("devices")[1].asJsonObject.getAsJsonObject("device").apply {
            remove("iccid"); remove("simExpireTimeStampInSecond")
        }
        val plan = connectionPlan("861234567890456", false)
        backend.await { plan.text(R.id.txtTotalTime1) == "/30" }
        // With no expiry, the next bill date is left empty, and isFinishing false shows the screen
        // stayed open.
        assertEquals("", plan.text(R.id.txtNextBillDateVal))
        assertEquals(View.VISIBLE, plan.findViewById<View>(R.id.rawSubscribe).visibility)
        assertFalse(plan.isFinishing)
    }

    @Test
    fun pickingTheAnnualPlanWithoutItsPricesShowsNoSaving() {
        // Removing plan "105" from the plans object leaves the annual choice without the prices it
        // compares.
        backend.backend.state.getAsJsonObject("plans").remove("105")
        val plan = connectionPlan("861234567890456", false)
        plan.findViewById<View>(R.id.rawSubscribe).performClick()
        plan.findViewById<View>(R.id.btnAnnualy).performClick()
        // INVISIBLE keeps the discount label's space in the layout while showing nothing.
        assertEquals(View.INVISIBLE, plan.findViewById<View>(R.id.txtDiscount).visibility)
        assertFalse(plan.isFinishing)
    }

    @Test
    fun switchingAutoRenewOffIsSavedAndShownAfterTheReload() {
        // the seed's first device on a monthly plan paid ten days ago
        val now = System.currentTimeMillis() / 1000
        val device = backend.backend.state.getAsJsonArray("devices")[0].asJsonObject.getAsJsonObject("device")
        // Times are in epoch seconds. Activation was 10 days ago (10 × 86400 = 864000 s) and
        // expiry is 20 days ahead, so now falls inside the period.
        device.addProperty("simActivedTimeStampInSecond", now - 10 * 86400)
        device.addProperty("simExpireTimeStampInSecond", now + 20 * 86400)
        backend.invoiceOf("861234567890123").apply {
            // invoiceType 3, a subscription id and cancelAtPeriodEnd false together are what the
            // wait below needs to find the row visible and the switch on.
            addProperty("invoiceType", 3); addProperty("subscriptionId", "sub_1"); addProperty("stripeCardEnds", "4242")
            addProperty("totalAmount", 5.0); addProperty("cancelAtPeriodEnd", false)
        }
        val plan = connectionPlan("861234567890123", true)
        val autoRenew = plan.findViewById<SwitchCompat>(R.id.switchSpeed)
        backend.await { plan.findViewById<View>(R.id.layoutAutoRenew).visibility == View.VISIBLE && autoRenew.isChecked }

        // A real down/up touch pair at (5, 5) is sent instead of calling setChecked, so the
        // switch's own click handling runs just as it would for a tap.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            autoRenew.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5f, 5f, 0))
        backend.await { !autoRenew.isChecked }
        // Turning the switch off is stored as cancelAtPeriodEnd true on the same device's invoice.
        assertTrue(backend.invoiceOf("861234567890123")["cancelAtPeriodEnd"].asBoolean)
        assertFalse(plan.isFinishing)
    }
}
