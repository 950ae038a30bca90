package com.apps.motwi.ui.activity

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.ui.fragment.MyDevicesFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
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
 * The home map after login and the menu screens it opens, against the backend stand-in with the
 * seed user and its two devices.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
    @get:Rule val backend = BackendRule()

    @Before
    fun logIn() = backend.logInSeedUser()

    @Test
    fun afterLoginTheHomeListsTheDevicesAndOpensTheDevicesMenu() {
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(
            HomeNewActivity::class.java, Intent(app, HomeNewActivity::class.java).putExtra("isFromLogin", true)
        ).setup().get()
        backend.await { home.findViewById<RecyclerView>(R.id.rec_devices).adapter?.itemCount == 2 }
        assertEquals("Red scooter(AB123CD)", home.findViewById<TextView>(R.id.tvTitle).text.toString())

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
        assertTrue(devices.supportFragmentManager.findFragmentById(R.id.frameContainer) is MyDevicesFragment)

        val rides = Robolectric.buildActivity(
            NewMenu2Activity::class.java, Intent(app, NewMenu2Activity::class.java).putExtra("type", 102)
        ).setup().get()
        assertTrue(rides.supportFragmentManager.findFragmentById(R.id.frameContainer) is RidesActivity)
        val ride = Gson().fromJson(backend.backend.state.getAsJsonArray("rides")[0], RideListInfoModel.Ride::class.java)
        NewMenu2Activity.addRideDetails(ride)
        shadowOf(rides.mainLooper).idle()
        val details = rides.supportFragmentManager.findFragmentById(R.id.frameContainer)
        assertTrue(details is RidesDetailsActivity)
        assertEquals(ride.rideId, details!!.requireArguments().getInt("rideId"))
        rides.onBackPressed()
        shadowOf(rides.mainLooper).idle()
        assertTrue(rides.supportFragmentManager.findFragmentById(R.id.frameContainer) is RidesActivity)
    }
}
