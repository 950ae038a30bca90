/*
 * Robolectric tests of the my-devices screen that NewMenu2Activity shows for type 104, run against
 * BackendRule's JSON state. The first test builds that state by hand before opening the screen: a
 * second user, a copy of the first device given to that user through the transfer call and marked
 * accepted, and a pending transfer back. It then reads the vehicle, past-vehicle and transfer tabs
 * through the child fragments of MyDevicesFragment. The second test opens the screen online, drops
 * the network, opens it again and reads the cached list and a vehicle's details. The third calls
 * the assigned-devices API directly.
 */
package com.apps.motwi.ui.fragment

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.ui.activity.DeviceInformationActivity
import com.apps.motwi.ui.activity.MyConnectPlanActivity
import com.apps.motwi.ui.activity.NewMenu2Activity
import com.apps.motwi.utility.networking.ApiUtils
import com.google.android.material.tabs.TabLayout
import com.google.firebase.provider.FirebaseInitProvider
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * My devices, opened as the home's devices tab opens it (NewMenu2Activity type 104): the active and
 * the expired vehicle of the account, the incoming transfer waiting for an answer, and the vehicle
 * given away earlier with the day it was given; the tabs are tapped.
 */
@RunWith(RobolectricTestRunner::class)
class MyDevicesJobTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun listsTheVehiclesThePendingTransferAndThePastVehicle() {
        val state = backend.backend.state
        // The copy keeps every field of the seed user but gets id 102 and its own email, giving
        // the transfer a separate account.
        state.getAsJsonArray("users").add(state.getAsJsonArray("users")[0].asJsonObject.deepCopy().apply {
            addProperty("id", 102); getAsJsonObject("adminUser").addProperty("email", "friend@example.com")
        })
        // deepCopy lets the new IMEI change only the added device, not the seed device it was
        // copied from.
        val given = state.getAsJsonArray("devices")[0].asJsonObject.deepCopy().apply { addProperty("imei", 861234567890999) }
        state.getAsJsonArray("devices").add(given)
        backend.logInSeedUser()
        // given to the friend earlier, as the transfer screen sends it, and accepted
        ApiUtils.getInstance().postTransferToOwnerMBP(backend.backend.obj("deviceId" to given["imei"], "userId" to 102)).execute()
        state.getAsJsonArray("transfers")[0].asJsonObject.addProperty("state", "ACCEPTED")
        // Owner 102 makes this device a past vehicle of the seed account, and the PENDING transfer
        // from 102 to 101 is the incoming request.
        given.addProperty("_owner", 102)
        state.getAsJsonArray("transfers").add(backend.backend.obj("id" to 2, "imei" to given["imei"], "oldUserId" to 102, "newUserId" to 101, "state" to "PENDING"))
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.mbpConnect.firebaseinitprovider")
        val menu = Robolectric.buildActivity(NewMenu2Activity::class.java,
            Intent(app, NewMenu2Activity::class.java).putExtra("type", 104)).setup().get()
        val devices = menu.supportFragmentManager.findFragmentById(R.id.frameContainer) as MyDevicesFragment
        val root = devices.requireView()
        // Finds a tab's fragment by its exact class, indexed as AllVehicles, PastVehicles,
        // MyTransfer, and gives its view, or null while that tab does not exist.
        val tab = { index: Int -> devices.childFragmentManager.fragments.firstOrNull {
            it.javaClass == listOf(AllVehiclesFragment::class.java, PastVehiclesFragment::class.java, MyTransferFragment::class.java)[index] }?.view }

        // Two vehicles remain in the first tab and one request waits in the transfer list, so a
        // single wait covers both lists.
        backend.await { tab(0)?.findViewById<RecyclerView>(R.id.recDevices)?.adapter?.itemCount == 2 &&
            root.findViewById<RecyclerView>(R.id.recTranseferRequest).adapter?.itemCount == 1 }
        assertEquals(View.VISIBLE, root.findViewById<TextView>(R.id.txtTranseferRequest).visibility)

        root.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        backend.await { tab(1)?.findViewById<RecyclerView>(R.id.recPastVehcl)?.findViewHolderForAdapterPosition(0) != null }
        // the day it was given, read from the transfer's date
        assertTrue(tab(1)!!.findViewById<RecyclerView>(R.id.recPastVehcl).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.txtTrnsDate).text.isNotEmpty())
        // the vehicles are asked for twice (onViewCreated and onResume): both answers are in before
        // the third tab takes the first one's view away, as on a device where the list has shown
        backend.await { (ApiUtils.retrofit!!.callFactory() as OkHttpClient).dispatcher.runningCallsCount() == 0 }
        // Runs the main-looper tasks those answers posted before the third tab is selected.
        shadowOf(Looper.getMainLooper()).idle()
        root.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        backend.await { tab(2) != null }
        // The mark reads 1, matching the single pending transfer in the state.
        assertEquals("1", tab(2)!!.findViewById<TextView>(R.id.mark).text.toString())
    }

    @Test
    fun offlineListsTheCachedVehiclesWithBillingAndSubscriptions() {
        backend.logInSeedUser()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.mbpConnect.firebaseinitprovider")
        val app = RuntimeEnvironment.getApplication()
        lateinit var menu: NewMenu2Activity
        // Each call builds a fresh NewMenu2Activity and returns its my-devices view, and menu
        // always holds the latest one for the checks that follow.
        val open = { menu = Robolectric.buildActivity(NewMenu2Activity::class.java, Intent(app, NewMenu2Activity::class.java).putExtra("type", 104))
            .setup().get(); (menu.supportFragmentManager.findFragmentById(R.id.frameContainer) as MyDevicesFragment).requireView() }
        val online = open()
        // Also waits for every HTTP call to end, so the online answers are complete before the
        // network is removed.
        backend.await { online.findViewById<RecyclerView>(R.id.recDevices)?.adapter?.itemCount == 2 &&
            (ApiUtils.retrofit!!.callFactory() as OkHttpClient).dispatcher.runningCallsCount() == 0 }
        // A null active network makes the second open go down the offline path.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val offline = open()
        backend.await { offline.findViewById<View>(R.id.billing).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, offline.findViewById<View>(R.id.subScriptions).visibility)
        // Collects the text of every TextView under a view, depth first; any other leaf view adds
        // nothing.
        fun View.texts(): List<String> = if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() }
            else listOfNotNull((this as? TextView)?.text?.toString())
        backend.await { offline.texts().containsAll(listOf("Red scooter", "Blue e-bike")) }
        // a vehicle whose details were never opened online: its details read no cached row, and no thread ends the app
        val failures = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught exceptions from any thread are collected instead of ending the run, and the
        // saved handler is restored in finally whatever happens.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures.add(e) }
        try {
            // Depth-first search for the first TextView whose text equals the given string.
            fun View.find(text: String): View? = if (this is ViewGroup) (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
                else takeIf { (this as? TextView)?.text?.toString() == text }
            // Walks up from the name to the view whose parent is the RecyclerView and clicks that
            // row, not the label.
            generateSequence(offline.find("Red scooter")) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
            backend.await { menu.supportFragmentManager.findFragmentById(R.id.frameContainer) is DeviceInformationActivity }
            // After the details appear, this wait spins for a full second so any background
            // failure can reach the handler.
            val end = System.currentTimeMillis() + 1_000
            backend.await { System.currentTimeMillis() > end }
        } finally { Thread.setDefaultUncaughtExceptionHandler(handler) }
        assertEquals(emptyList<Throwable>(), failures)
        // its plan, asked for offline where no invoice can come: the plan screen opens
        val details = (menu.supportFragmentManager.findFragmentById(R.id.frameContainer) as DeviceInformationActivity).requireView()
        details.findViewById<View>(R.id.txtConOp).performClick()
        details.findViewById<View>(R.id.txtMyConnPlan).performClick()
        // nextStartedActivity gives null once no started intent is left, which ends the sequence,
        // so last() is the most recent start.
        assertEquals(MyConnectPlanActivity::class.java.name,
            generateSequence { shadowOf(menu).nextStartedActivity }.last().component!!.className)
    }

    @Test
    fun theAssignedDevicesListNamesTheAccountsDevices() {
        backend.logInSeedUser()
        // Calls the API with no screen involved, and the expected IMEIs are in the order the
        // backend returns them.
        val devices = ApiUtils.getInstance().getAssignedDevice().execute().body()!!.result.devices
        assertEquals(listOf("861234567890123", "861234567890456"), devices.map { it.imei.toString() })
    }
}
