package com.apps.motwi.ui.activity

import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.model.rides.RideListInfoModel
import com.google.gson.Gson
import com.google.gson.JsonArray
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 1 of issue 12: the ride history of a device, its date filter, photos and offline cache. */
@RunWith(RobolectricTestRunner::class)
class RidesListTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun theRidesTabListsTheDevicesRidesNewestFirstWithTheirPhotos() {
        val photo = backend.backend.obj("id" to 1, "url" to "file:///photos/duomo.jpg")
        backend.backend.state.getAsJsonArray("rides")[0].asJsonObject.add("pictureList", JsonArray().apply { add(photo) })
        val (_, rides) = backend.openRides()

        assertEquals(listOf(5002, 5001), rides.ridesInfo.map { it.rideId })
        val newest = rides.rideRows().row(0)
        assertEquals("2025-06-16 16:06", newest.findViewById<TextView>(R.id.tvDate).text.toString())
        assertEquals(View.GONE, newest.findViewById<RecyclerView>(R.id.recPhoto).visibility)
        val withPhoto = rides.rideRows().row(1).findViewById<RecyclerView>(R.id.recPhoto)
        assertEquals(View.VISIBLE, withPhoto.visibility)
        assertEquals(1, withPhoto.adapter!!.itemCount)
    }

    @Test
    fun theLastWeekFilterKeepsOnlyTheRidesOfTheLastSevenDays() {
        backend.addRecentRide(5100, daysAgo = 2)
        val (_, rides) = backend.openRides()
        backend.await { rides.ridesInfo.size == 3 }

        rides.requireView().findViewById<View>(R.id.iv_filter).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.ll_week).performClick()
        sheet.findViewById<View>(R.id.applyButton).performClick()

        backend.await { rides.ridesInfo.map { it.rideId } == listOf(5100) }
        assertEquals("Last week", rides.requireView().findViewById<TextView>(R.id.txt_filter).text.toString())
    }

    @Test
    fun offlineTheListShowsTheRidesCachedForTheDevice() {
        val app = RuntimeEnvironment.getApplication()
        val cache = MotwiRommDatabase.getDatabase(app).RideDao()
        val seeded = backend.backend.state.getAsJsonArray("rides").take(2).map { Gson().fromJson(it, RideListInfoModel.Ride::class.java) }
        cache.deleteRidesInfoAll("861234567890123")
        cache.insertRidesInfo(seeded)
        // the server no longer has them: whatever the list shows comes from the cache
        backend.backend.state.add("rides", JsonArray())
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        val (_, rides) = backend.openRides()

        assertEquals(listOf(5002, 5001), rides.ridesInfo.map { it.rideId })
    }

    @Test
    fun choosingAFinanciallyLockedDeviceClosesTheRides() {
        backend.backend.state.getAsJsonArray("devices")[1].asJsonObject.addProperty("_locked", true)
        val (host, rides) = backend.openRides()

        rides.requireView().findViewById<View>(R.id.deviceLayout).performClick()
        rides.requireView().findViewById<RecyclerView>(R.id.rec_devices).row(1).performClick()

        backend.await { host.isFinishing }
    }

    @Test
    fun aServerErrorLeavesTheListEmptyWithTheNoRidesText() {
        val server = backend.backend.server
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.contains("ride/")) MockResponse().setResponseCode(500) else backend.backend.dispatch(request)
        }
        val (host, rides) = backend.openRides(rows = false)

        backend.await { rides.requireView().findViewById<TextView>(R.id.text_nodata).visibility == View.VISIBLE }
        assertEquals(0, rides.rideRows().adapter!!.itemCount)
        assertTrue(!host.isFinishing)
    }
}
