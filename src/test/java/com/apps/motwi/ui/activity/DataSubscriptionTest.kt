/*
 * Opens NewMenu2Activity with type 105 and inspects the fragment it places in frameContainer. The
 * first backend user either gets a _dataSubscription seeded or has none. One test walks a loaded
 * plan through two confirmation dialogs to cancellation and then into PurchaseHistoryFragment; the
 * other checks the screen when there is no plan. Every lookup goes through shown(), because the
 * fragment in the container changes during a test.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.ui.fragment.PurchaseHistoryFragment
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

/**
 * The account's data subscription, hosted by the menu (type 105): the plan, cancelling it at the
 * period end, and the purchase history (the account's bills) it opens.
 */
@RunWith(RobolectricTestRunner::class)
class DataSubscriptionTest {
    @get:Rule val backend = BackendRule()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() = backend.logInWithProfile()

    /**
     * setup() runs the activity up to resumed, so the hosted fragment exists before the first
     * lookup.
     */
    private fun dataSubscription() = Robolectric.buildActivity(NewMenu2Activity::class.java,
        Intent(app, NewMenu2Activity::class.java).putExtra("type", 105)).setup().get()

    /**
     * Looked up again on every call rather than cached, because after the tap on
     * textDevicePerMonth the container holds another fragment. The !! fails the test if the
     * container is empty.
     */
    private fun NewMenu2Activity.shown() = supportFragmentManager.findFragmentById(R.id.frameContainer)!!.requireView()

    @Test
    fun theLoadedPlanIsCancelledAtThePeriodEndAfterBothConfirmations() {
        val now = System.currentTimeMillis() / 1000
        // The period starts 10 days back and ends 20 days ahead. cancel_at_period_end false is
        // what keeps the cancel row constraint2 visible.
        backend.backend.state.getAsJsonArray("users")[0].asJsonObject.add("_dataSubscription", backend.backend.obj(
            "id" to "sub_data_1", "customer" to "cus_1", "brand" to "Partner", "quantity" to 2, "interval" to "month",
            "interval_count" to 1, "current_period_start" to now - 10 * 86400, "current_period_end" to now + 20 * 86400,
            "cancel_at_period_end" to false, "subId" to 1))
        val menu = dataSubscription()
        backend.await { menu.shown().findViewById<TextView>(R.id.textBrandName).text.toString() == "Partner" }
        assertEquals(View.VISIBLE, menu.shown().findViewById<View>(R.id.constraint2).visibility)

        // The first tap opens a dialog whose txt_ok leads to a second one. Only that second
        // dialog's dialog_ok sends the cancellation, so the two latestDialog() reads must come in
        // this order.
        menu.shown().findViewById<View>(R.id.constraint2).performClick()
        latestDialog()!!.findViewById<View>(R.id.txt_ok).performClick()
        latestDialog()!!.findViewById<View>(R.id.dialog_ok).performClick()
        backend.await { menu.shown().findViewById<View>(R.id.textCanceledMaeesage).visibility == View.VISIBLE }
        assertEquals(View.GONE, menu.shown().findViewById<View>(R.id.constraint2).visibility)
        // The backend stores the flag on the same user object that was seeded.
        assertTrue(backend.backend.state.getAsJsonArray("users")[0].asJsonObject
            .getAsJsonObject("_dataSubscription")["cancel_at_period_end"].asBoolean)

        menu.shown().findViewById<View>(R.id.textDevicePerMonth).performClick()
        // Idling the main looper lets the fragment transaction posted by the tap commit before the
        // container is checked.
        shadowOf(menu.mainLooper).idle()
        assertTrue(menu.supportFragmentManager.findFragmentById(R.id.frameContainer) is PurchaseHistoryFragment)
        // the purchase history lists the bills of both devices from the backend's answer
        val history = menu.shown().findViewById<RecyclerView>(R.id.recPurchaseHistory)
        // Two bills arrive, with receipts #9001 and #9002 in that order.
        backend.await { history.adapter?.itemCount == 2 }
        assertEquals("#9001", rowOf(history, 0).findViewById<TextView>(R.id.txtReceiptId).text.toString())
        assertEquals("#9002", rowOf(history, 1).findViewById<TextView>(R.id.txtReceiptId).text.toString())
    }

    @Test
    fun withoutAPlanThereIsNothingToCancel() {
        val menu = dataSubscription()
        // With no _dataSubscription seeded, the backend answers with this message, and the screen
        // shows it in a dialog.
        backend.await { latestDialogText(R.id.txt_info) == "No data subscription" }
        assertEquals(View.GONE, menu.shown().findViewById<View>(R.id.constraint2).visibility)
        assertEquals(app.getString(R.string.Active_plan), menu.shown().findViewById<TextView>(R.id.textUpgradeDevicePlan).text.toString())
    }
}
