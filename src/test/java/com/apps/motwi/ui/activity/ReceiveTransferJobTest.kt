/*
 * Tests incoming vehicle transfers: before each test a user 102 and a third device owned by 102
 * are cloned from the seed's first user and first device. A transfers list is then set with an
 * accepted transfer from 101 to 102 and a pending offer from 102 to the seed user 101. Two tests
 * answer the pending offer through the UI, from the Transfer tab's request screen or from the rows
 * in My devices, and check the offer's state and the device's _owner in backend state; the third
 * counts the history rows. The getters read the state anew on each access, so they see what the
 * app's requests changed.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.ui.fragment.MyDevicesFragment
import com.apps.motwi.ui.fragment.MyTransferFragment
import com.apps.motwi.utility.getMaskEmail
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Vehicles another user gives to this one: the requests waiting in My devices, answered there or
 * from the Transfer tab's request list, and the transfer history of the account.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiveTransferJobTest {
    @get:Rule val backend = BackendRule()
    /**
     * Getters, not stored values: each access reads the current backend JSON, including what setup
     * appended.
     */
    private val state get() = backend.backend.state
    /**
     * The offered device, read by position: index 2 holds only while the seed has two devices
     * before setup appends this one.
     */
    private val gift get() = state.getAsJsonArray("devices")[2].asJsonObject
    private val transfers get() = state.getAsJsonArray("transfers")

    /** Bruno (102) owns a third vehicle and offers it to the seed user; the seed user once gave Bruno another. */
    @Before
    fun anOfferFromBruno() {
        // A deep copy, so the new user has every field the seed user has; only the id, the first
        // name and the nested adminUser's id, email and username are changed.
        state.getAsJsonArray("users").add(state.getAsJsonArray("users")[0].asJsonObject.deepCopy().apply {
            addProperty("id", 102); addProperty("fname", "Bruno")
            getAsJsonObject("adminUser").apply { addProperty("id", 202); addProperty("email", "bruno@example.com"); addProperty("username", "bruno") }
        })
        // A copy of the first device, given owner 102 and its own IMEI, stored as a number like
        // the IMEIs in transfers.
        state.getAsJsonArray("devices").add(state.getAsJsonArray("devices")[0].asJsonObject.deepCopy().apply {
            addProperty("_owner", 102); addProperty("imei", 861234567890999)
        })
        // Replaces any transfers list with two entries: id 1, the seed user's transfer out to 102,
        // already ACCEPTED, and id 2, the PENDING offer from 102 to 101 that the tests answer.
        state.add("transfers", JsonArray().apply {
            add(backend.backend.obj("id" to 1, "imei" to 861234567890456, "oldUserId" to 101, "newUserId" to 102, "state" to "ACCEPTED",
                "requestTime" to "2025-03-01", "created" to "2025-03-01", "readRequest" to true, "transferRequestType" to 1))
            add(backend.backend.obj("id" to 2, "imei" to 861234567890999, "oldUserId" to 102, "newUserId" to 101, "state" to "PENDING",
                "requestTime" to "2025-04-01", "created" to "2025-04-01", "readRequest" to true, "transferRequestType" to 2))
        })
        // Logging in only after the state is built, so the first screens already load the offer.
        backend.logIn()
    }

    /**
     * Opens the menu host with type 104 and returns it with the fragment in frameContainer; the
     * cast fails the test if that is not MyDevicesFragment.
     */
    private fun openMyDevices(): Pair<NewMenu2Activity, MyDevicesFragment> {
        val app = RuntimeEnvironment.getApplication()
        val menu = Robolectric.buildActivity(NewMenu2Activity::class.java,
            Intent(app, NewMenu2Activity::class.java).putExtra("type", 104)).setup().get()
        return menu to menu.supportFragmentManager.findFragmentById(R.id.frameContainer) as MyDevicesFragment
    }

    @Test
    fun acceptsTheOfferFromTheTransferRequestsOfTheTransferTab() {
        val (menu, devices) = openMyDevices()
        // Page 2 of the pager is the Transfer tab; its fragment may not have a view yet, so the
        // next line waits for one.
        devices.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        backend.await { devices.childFragmentManager.fragments.any { it is MyTransferFragment && it.view != null } }
        devices.childFragmentManager.fragments.first { it is MyTransferFragment }.requireView()
            .findViewById<View>(R.id.txtTransreqst).performClick()
        // The request list screen is built from the Intent the Transfer tab started.
        val requests = Robolectric.buildActivity(ActivityTransferHistory::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        val list = requests.findViewById<RecyclerView>(R.id.recTranseferInRequest)
        // Row 0 exists once the pending offer has loaded and been laid out.
        backend.await { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val asked = shadowOf(requests).nextStartedActivity
        val offer = Robolectric.buildActivity(ActivityDeviceTransfer::class.java, asked).setup().get()
        // The offer screen shows the IMEI of the device added in setup.
        assertEquals("861234567890999", offer.findViewById<TextView>(R.id.txtValIMEINo).text.toString())
        // from whom it comes
        assertEquals(listOf(offer.getString(R.string.TXT_FROM), "bruno@example.com"),
            listOf(R.id.txtLblFrom, R.id.txtEmailVal).map { offer.findViewById<TextView>(it).text.toString() })
        offer.findViewById<View>(R.id.btn_accept).performClick()
        // A dialog shows once accepting has been handled; by then the backend has marked transfer
        // 2 ACCEPTED and moved the device to 101.
        backend.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(listOf("ACCEPTED", "101"), listOf(transfers[1].asJsonObject["state"].asString, gift["_owner"].asString))
        // closed, the confirmation goes back to the requests, which no longer list the offer
        // (the invoice, fetched alongside the accept, may fail and lay its error dialog on top)
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.txtCancel) != null }
            .findViewById<View>(R.id.txtCancel).performClick()
        // Robolectric doesn't deliver activity results by itself, so the offer screen's result
        // code and data are passed back to the request list by hand.
        shadowOf(requests).receiveResult(asked, shadowOf(offer).resultCode, shadowOf(offer).resultIntent)
        // The empty-list text shows once no pending offer is left.
        backend.await { requests.findViewById<View>(R.id.text_nodataB).visibility == View.VISIBLE }
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun answersTheOffersListedInMyDevices() {
        val (_, devices) = openMyDevices()
        // The offers listed inside My devices, apart from the Transfer tab's request screen.
        val offers = devices.requireView().findViewById<RecyclerView>(R.id.recTranseferRequest)
        backend.await { offers.findViewHolderForAdapterPosition(0) != null }
        // the row names who offers the vehicle
        assertEquals(getMaskEmail("bruno@example.com"),
            offers.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.txtUSername).text.toString())
        // Rejecting: the delete icon asks for confirmation and OK in that dialog sends the
        // rejection.
        offers.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.deleteReq).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_ok).performClick()
        backend.await { offers.adapter!!.itemCount == 0 }
        // Rejected, so transfer 2 is REJECTED and the device stays with 102.
        assertEquals(listOf("REJECTED", "102"), listOf(transfers[1].asJsonObject["state"].asString, gift["_owner"].asString))

        // Puts the offer back to PENDING and reopens My devices, so the same offer is answered
        // again, this time accepted from the row's accept icon.
        transfers[1].asJsonObject.addProperty("state", "PENDING")
        val (_, again) = openMyDevices()
        val offersAgain = again.requireView().findViewById<RecyclerView>(R.id.recTranseferRequest)
        backend.await { offersAgain.findViewHolderForAdapterPosition(0) != null }
        offersAgain.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.acceptReq).performClick()
        // Accepting moves the device to the seed user 101, and the list then empties.
        backend.await { gift["_owner"].asInt == 101 }
        backend.await { offersAgain.adapter!!.itemCount == 0 }
    }

    @Test
    fun theHistoryListsTheTransfersOutAndIn() {
        val app = RuntimeEnvironment.getApplication()
        // With For Request false the screen lists the history, both transfers, the one out and the
        // one in.
        val history = Robolectric.buildActivity(ActivityTransferHistory::class.java,
            Intent(app, ActivityTransferHistory::class.java).putExtra("For Request", false)).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.recTranseferRequest)
        backend.await { list.adapter?.itemCount == 2 }
    }
}
