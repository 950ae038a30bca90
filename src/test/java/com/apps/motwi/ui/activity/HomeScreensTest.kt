/*
 * Covers HomeNewActivity and the screens it opens, with the seed user logged in before each test.
 * The checks cover the device list and bottom navigation, the NewMenu2Activity host and its
 * fragments, and the unread badge. They also cover the status panel and shortcuts, and a merged
 * ride's stop photo stored under the bucket the home fetched. Most checks read the next started
 * intent through opened, or the fragment in frameContainer. The storage test points the store at a
 * TemporaryFolder through the s3.local.root system property, which dropStore clears after every
 * test.
 */
package com.apps.motwi.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.websocket.model.TerminalInformation
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.ui.fragment.MergeRidesFragment
import com.apps.motwi.ui.fragment.MyDevicesFragment
import com.apps.motwi.utility.SharedPreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URI

/**
 * The home map after login and the menu screens it opens, against the backend stand-in with the
 * seed user and its two devices.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
    @get:Rule val backend = BackendRule()
    /**
     * A per-test folder that holds the storage test's bucket and its gallery file; JUnit deletes
     * it after each test.
     */
    @get:Rule val store = TemporaryFolder()

    @Before
    fun logIn() = backend.logInSeedUser()

    @After
    fun dropStore() {
        // A system property lasts for the whole JVM. Clearing it keeps later tests from using a
        // folder that has already been deleted.
        System.clearProperty("s3.local.root")
    }

    private fun home(): HomeNewActivity {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(
            HomeNewActivity::class.java, Intent(app, HomeNewActivity::class.java).putExtra("isFromLogin", true)
        ).setup().get()
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next start in
     * order.
     */
    private fun opened(from: Activity) = shadowOf(from).nextStartedActivity.component!!.className

    @Test
    fun afterLoginTheHomeListsTheDevicesAndOpensTheDevicesMenu() {
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(
            HomeNewActivity::class.java, Intent(app, HomeNewActivity::class.java).putExtra("isFromLogin", true)
        ).setup().get()
        // The adapter can be null until the list loads. ?. keeps the await polling instead of
        // throwing.
        backend.await { home.findViewById<RecyclerView>(R.id.rec_devices).adapter?.itemCount == 2 }
        assertEquals("Red scooter(AB123CD)", home.findViewById<TextView>(R.id.tvTitle).text.toString())

        // Selecting item 2 in code fires the navigation listener as a tap would, and it must open
        // NewMenu2Activity with type 104.
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = 2
        val menu = shadowOf(home).nextStartedActivity
        assertEquals(NewMenu2Activity::class.java.name, menu.component!!.className)
        assertEquals(104, menu.getIntExtra("type", 0))
    }

    @Test
    fun theMenuHostsTheDevicesForType104AndStacksARideOverTheRides() {
        val app = RuntimeEnvironment.getApplication()
        val devices = Robolectric.buildActivity(
            NewMenu2Activity::class.java, Intent(app, NewMenu2Activity::class.java).putExtra("type", 104)
        ).setup().get()
        // Type 104 must host MyDevicesFragment, and type 102 below must host RidesActivity.
        assertTrue(devices.supportFragmentManager.findFragmentById(R.id.frameContainer) is MyDevicesFragment)

        val rides = Robolectric.buildActivity(
            NewMenu2Activity::class.java, Intent(app, NewMenu2Activity::class.java).putExtra("type", 102)
        ).setup().get()
        assertTrue(rides.supportFragmentManager.findFragmentById(R.id.frameContainer) is RidesActivity)
        // The backend's first ride is turned into a RideListInfoModel.Ride with Gson and pushed
        // through the static addRideDetails. Idling then runs the fragment transaction.
        val ride = Gson().fromJson(backend.backend.state.getAsJsonArray("rides")[0], RideListInfoModel.Ride::class.java)
        NewMenu2Activity.addRideDetails(ride)
        shadowOf(rides.mainLooper).idle()
        val details = rides.supportFragmentManager.findFragmentById(R.id.frameContainer)
        assertTrue(details is RidesDetailsActivity)
        // The details fragment must receive that ride's rideId in its arguments.
        assertEquals(ride.rideId, details!!.requireArguments().getInt("rideId"))
        // Going back must pop the details and show the rides list again.
        rides.onBackPressed()
        shadowOf(rides.mainLooper).idle()
        assertTrue(rides.supportFragmentManager.findFragmentById(R.id.frameContainer) is RidesActivity)
    }

    @Test
    fun theBellShowsTheUnreadAlertsAndNotifications() {
        // The badge must count the unread items.
        val badge = home().findViewById<TextView>(R.id.text_badge)
        // the seed's unread vehicle alert and app notification
        backend.await { badge.visibility == View.VISIBLE && badge.text.toString() == "2" }
    }

    @Test
    fun thePanelTheMenuAndTheDrawerOpenTheStatusPagesAlarmsMomentsAndNotifications() {
        val home = home()
        // the panel shows the status once the device's terminal data is stored: a position that comes before it hides the panel
        val dao = MotwiRommDatabase.getDatabase(home.application).MotwiDao()
        // One await holds both conditions: the scooter's terminal data in the DAO, and the visible
        // device_info_layout.
        backend.await { val terminal: TerminalInformation? = dao.getSoketTerminal(861234567890123L)
            terminal != null && home.findViewById<View>(R.id.device_info_layout).visibility == View.VISIBLE }
        // Each status view must open its screen. Each view is awaited until shown before its tap,
        // because it appears only once the terminal data has arrived.
        for ((view, screen) in listOf(R.id.gsm_status to GSMSingnalStrengthActivity::class.java,
                R.id.battery_status to BatteryLevelActivity::class.java, R.id.vehicle_status to VehicleStatusActivity::class.java,
                R.id.alarm_settings to DeviceConfigurationActivity::class.java)) {
            // the status values show once the device's terminal data has arrived
            backend.await { home.findViewById<View>(view).isShown }
            AccountJobs.tap(backend, home.findViewById(view))
            assertEquals(screen.name, opened(home))
        }
        // the bottom bar's fifth item, Moments
        AccountJobs.tap(backend, home.findViewById<BottomNavigationView>(R.id.bottomNav).findViewById(5))
        // The bottom bar's item 5 must open GetMyMometnsActivity.
        assertEquals(GetMyMometnsActivity::class.java.name, opened(home))
        AccountJobs.tap(backend, home.findViewById(R.id.drawer_image))
        // computeScroll runs on every poll to step the drawer's opening animation, so isDrawerOpen
        // can become true.
        backend.await { home.drawerLayout.computeScroll(); home.drawerLayout.isDrawerOpen(Gravity.START) }
        // Drawer row 2 must open NotificationActivity.
        AccountJobs.tap(backend, AccountJobs.drawerRow(backend, home, 2).findViewById(R.id.tv_bootom_item))
        assertEquals(NotificationActivity::class.java.name, opened(home))
    }

    @Test
    fun theHomeFetchesTheStorageUnderWhichAMergedStopsPhotoIsStored() {
        // The store root is set before the home starts. The home must then save the bucket name
        // YOUR_BUCKET in preferences.
        System.setProperty("s3.local.root", store.root.path)
        home()
        backend.await { SharedPreferenceManager.read("BUCKET_NAME", "") == "YOUR_BUCKET" }

        val (host, rides) = backend.openRides()
        // Every ride needs its latlong before merging.
        backend.await { rides.ridesInfo.all { it.latlong != null } }
        // titleMerge switches on selection, two ride cards are chosen, and textSelection opens
        // MergeRidesFragment once idling has run the transaction.
        rides.requireView().findViewById<View>(R.id.titleMerge).performClick()
        rides.rideRows().row(0).findViewById<View>(R.id.card).performClick()
        rides.rideRows().row(1).findViewById<View>(R.id.card).performClick()
        rides.requireView().findViewById<View>(R.id.textSelection).performClick()
        shadowOf(host.mainLooper).idle()
        val merge = host.supportFragmentManager.findFragmentById(R.id.frameContainer) as MergeRidesFragment
        val stop = merge.requireView().findViewById<RecyclerView>(R.id.recMergeRides).row(0)

        // a photo picked from the gallery for the stop
        val photo = File(store.newFolder("gallery"), "stop.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val picked = Uri.parse("content://com.app.mbpConnect.test.gallery/7")
        // The cursor answers every column query with the file's path, so resolving the picked Uri
        // leads to the real file.
        shadowOf(host.contentResolver).setCursor(picked, object : BaseCursor() {
            override fun moveToFirst() = true
            override fun getColumnIndex(columnName: String?) = 0
            override fun getString(columnIndex: Int) = photo.path
            override fun close() {}
        })
        stop.findViewById<View>(R.id.layoutAddImageSingle).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layoutGallery).performClick()
        // The gallery request's result is delivered by hand with RESULT_OK and the picked Uri as
        // data.
        shadowOf(host).receiveResult(shadowOf(host).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        // The photo must be written under the bucket's rides folder in the store.
        val stored = File(store.root, "YOUR_BUCKET/rides/stop.jpg")
        backend.await { stored.exists() }

        // The stop name is committed with IME_ACTION_DONE before textDoneT is clicked. Exactly one
        // station must then reach the backend.
        stop.findViewById<EditText>(R.id.edtStopName).apply { setText("Cafe") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        merge.requireView().findViewById<View>(R.id.textDoneT).performClick()
        backend.await { backend.backend.state.getAsJsonArray("stations")?.size() == 1 }
        val imageUrl = backend.backend.state.getAsJsonArray("stations")[0].asJsonObject.getAsJsonArray("imageUrls")[0].asString
        // canonicalFile on both sides lets the station's first image address match the stored file
        // even when the two paths are written differently.
        assertEquals(stored.canonicalFile, File(URI(imageUrl)).canonicalFile)
    }
}
