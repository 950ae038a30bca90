/*
 * Checks the ride details fragment that the rides list opens in NewMenu2Activity's frameContainer:
 * route, start and end, speed chart, stations, deleting, unmerging, sharing and map type.
 * openFirstRide opens the second row of the list, a plain seed ride, and waits for its points,
 * stations and speed data. openMergedRide first merges the seed rides 5001 and 5002 with one stop
 * through the app's API, then opens row 0. The app's requests may change the backend's state on
 * other threads meanwhile, so the tests read and write that state under its lock.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.BackendRule
import com.apps.motwi.FullImageActivity
import com.apps.motwi.R
import com.apps.motwi.model.MergeRideRequest
import com.apps.motwi.model.StationPoint
import com.apps.motwi.playservices.PlayServices
import com.apps.motwi.utility.networking.ApiUtils
import com.apps.motwi.utility.MAPTYPERIDE
import com.apps.motwi.utility.SharedPreferenceManager
import com.github.mikephil.charting.charts.LineChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowGeocoder

/** A ride's details (route, speed graph, stations, share, map type). */
@RunWith(RobolectricTestRunner::class)
class RideDetailsTest {
    @get:Rule val backend = BackendRule()

    private fun openFirstRide(): Pair<NewMenu2Activity, RidesDetailsActivity> {
        // no geocoder service on the device: the addresses are the coordinates
        ShadowGeocoder.setIsPresent(false)
        val (host, rides) = backend.openRides()
        // Row 1 of the list opens ride 5001, as the next test asserts.
        rides.rideRows().row(1).findViewById<View>(R.id.card).performClick()
        // The click's fragment transaction runs on the main looper; idling it makes the details
        // fragment current before it is looked up.
        shadowOf(host.mainLooper).idle()
        val details = host.supportFragmentManager.findFragmentById(R.id.frameContainer) as RidesDetailsActivity
        // the list's points, then the play data (start and end head the stations) and the speed graph
        backend.await { details.coordList.size == 3 && details.mergeRideStationsList.isNotEmpty() &&
            details.requireView().findViewById<LineChart>(R.id.mChartSpeed).data != null }
        return host to details
    }

    @Test
    fun aTappedRideShowsItsRouteSpeedGraphAndStartAndEnd() {
        val (_, details) = openFirstRide()
        val view = details.requireView()

        // the route on the map Play services hands over: a line between each two of its 3 points
        val map = PlayServices.mapOf(details.childFragmentManager.findFragmentById(R.id.fragment_map)!!)
        // Three points give two segments, so two polylines once the route is drawn.
        backend.await { map.polylines.size == 2 }
        assertEquals(5001, details.offLineData!!.rideId)
        // With no geocoder, start and end show latitude and longitude at five decimals.
        assertEquals("45.46420, 9.19000", view.findViewById<TextView>(R.id.text_startLoacation).text.toString())
        assertEquals("45.45200, 9.16300", view.findViewById<TextView>(R.id.text_EndLocation).text.toString())
        assertEquals(3, view.findViewById<LineChart>(R.id.mChartSpeed).data.entryCount)
        // Two stations, the start and end of a ride with no stop.
        assertEquals(2, view.findViewById<RecyclerView>(R.id.rvStations).adapter!!.itemCount)
        // More details must show the chart area.
        view.findViewById<View>(R.id.mb_more_details).performClick()
        assertEquals(View.VISIBLE, view.findViewById<ConstraintLayout>(R.id.chartview).visibility)
    }

    /** The seed's two rides merged with the stop "Cafe", then the merged ride's details, opened from the list. */
    private fun openMergedRide(photos: ArrayList<String> = arrayListOf()): Triple<NewMenu2Activity, RidesActivity, RidesDetailsActivity> {
        // The merge goes through the app's own API client after logging in, and execute runs it at
        // once, so the backend holds the merged ride before the list opens.
        backend.logInSeedUser()
        ApiUtils.getInstance().mergeRides(MergeRideRequest(listOf(5001, 5002), 861234567890123L,
            arrayListOf(StationPoint("Cafe", 1, photos, 45.452, 9.163, arrayListOf(5001, 5002), 1750001500)))).execute()
        ShadowGeocoder.setIsPresent(false)
        val (host, rides) = backend.openRides()
        // Row 0 is opened here; the tests then expect the merged ride with three stations.
        rides.rideRows().row(0).findViewById<View>(R.id.card).performClick()
        shadowOf(host.mainLooper).idle()
        return Triple(host, rides, host.supportFragmentManager.findFragmentById(R.id.frameContainer) as RidesDetailsActivity)
    }

    // read as the stand-in writes it, under its lock (an unmerge may be splitting the list meanwhile)
    private fun rideIds() = synchronized(backend.backend.state) { backend.backend.state.getAsJsonArray("rides").map { it.asJsonObject["rideId"].asInt } }

    @Test
    fun aMergedRideListsItsStopBetweenStartAndEnd() {
        val (_, _, details) = openMergedRide()
        val stations = details.requireView().findViewById<RecyclerView>(R.id.rvStations)
        // Three stations: Start, the stop, and End.
        backend.await { stations.adapter!!.itemCount == 3 }

        fun text(row: Int, id: Int) = stations.row(row).findViewById<TextView>(id).text.toString()
        // Start and End rows show their label in txtNo, the stop row its name in txtName.
        assertEquals(listOf("Start", "Cafe", "End"), listOf(text(0, R.id.txtNo), text(1, R.id.txtName), text(2, R.id.txtNo)))
    }

    @Test
    fun aStopsPhotoWhoseDeleteFailedIsDeletedOnTheBackendByTryAgain() {
        // The stop's one photo; deleting it must leave the stop's imageUrls empty.
        val photo = "file:///stops/cafe.jpg"
        val (host, _, details) = openMergedRide(arrayListOf(photo))
        val stations = details.requireView().findViewById<RecyclerView>(R.id.rvStations)
        backend.await { stations.adapter!!.itemCount == 3 }
        // Tapping the stop's first photo starts the full-image screen.
        stations.row(1).findViewById<RecyclerView>(R.id.recPhoto).row(0).findViewById<View>(R.id.imgMedia).performClick()
        val screen = Robolectric.buildActivity(FullImageActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val state = backend.backend.state
        // The stop object is kept so it can be taken out of the list and put back.
        val stop = synchronized(state) { state.getAsJsonArray("stations")[0].asJsonObject }

        // the first delete fails (the stand-in does not find the stop), and Try again repeats it
        synchronized(state) { state.getAsJsonArray("stations").remove(stop) }
        // More, then OK in its dialog, asks the backend to delete the photo; with the stop gone
        // the request fails and a dialog offering Try again shows.
        screen.findViewById<View>(R.id.btnMore).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_ok).performClick()
        backend.await { ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_tryagain) != null }
        // The stop is back before Try again, so the repeated delete finds it.
        synchronized(state) { state.getAsJsonArray("stations").add(stop) }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_tryagain).performClick()
        // Passes only when the photo is gone from the stop and the full-image screen has finished.
        backend.await { synchronized(state) { stop.getAsJsonArray("imageUrls").isEmpty } && screen.isFinishing }
    }

    @Test
    fun aDeletedRideLeavesTheBackendAndTheList() {
        val (host, details) = openFirstRide()
        // The list fragment stays in the fragment manager under its class name while the details
        // show, so this same instance is checked after the delete.
        val rides = host.supportFragmentManager.findFragmentByTag(RidesActivity::class.java.simpleName) as RidesActivity

        // The menu shows the delete entry; OK in the next dialog confirms it.
        details.requireView().findViewById<View>(R.id.menu_layout).performClick()
        details.requireView().findViewById<View>(R.id.llDeletTrip).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_ok).performClick()

        // The ride must leave the backend and the host must be back on the list.
        backend.await { 5001 !in rideIds() && host.supportFragmentManager.findFragmentById(R.id.frameContainer) is RidesActivity }
        // The list's data then holds only ride 5002.
        backend.await { rides.ridesInfo.map { it.rideId } == listOf(5002) }
    }

    @Test
    fun anUnmergedRideIsSplitOnTheBackendAndInTheList() {
        val (host, rides, details) = openMergedRide()
        // The merged ride's id comes from the backend, so it is read from the details before
        // undoing.
        val merged = details.offLineData!!.rideId
        backend.await { details.requireView().findViewById<RecyclerView>(R.id.rvStations).adapter!!.itemCount == 3 }

        details.requireView().findViewById<View>(R.id.menu_layout).performClick()
        details.requireView().findViewById<View>(R.id.llUndoMerge).performClick()

        // The merged ride must be gone and both original rides back before the list shows again.
        backend.await { merged !in rideIds() && rideIds().containsAll(listOf(5001, 5002)) && host.supportFragmentManager.findFragmentById(R.id.frameContainer) is RidesActivity }
        backend.await { rides.ridesInfo.map { it.rideId }.sortedBy { it } == listOf(5001, 5002) }
        // No entry for the merged ride is left in the list.
        assertTrue(merged !in rides.ridesInfo.map { it.rideId })
    }

    @Test
    fun theRideIsSharedAndItsMapTypeChosen() {
        val (host, details) = openFirstRide()
        val view = details.requireView()

        view.findViewById<View>(R.id.menu_layout).performClick()
        view.findViewById<View>(R.id.llShareTrip).performClick()
        // Share starts a chooser that wraps an ACTION_SEND intent.
        val share = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)

        view.findViewById<View>(R.id.btnChangeMap).performClick()
        val mapIntent = shadowOf(host).nextStartedActivity
        // This extra tells the map type screen it was opened from ride details.
        assertTrue(mapIntent.getBooleanExtra("FromRideDetails", false))
        val mapType = Robolectric.buildActivity(ChangeMapActivity::class.java, mapIntent).setup().get()
        mapType.findViewById<View>(R.id.rb_satelite).performClick()
        mapType.findViewById<TextView>(R.id.btn_save).performClick()
        // Saving satellite stores satelite under MAPTYPERIDE; map is only the default returned
        // when nothing is stored.
        assertEquals("satelite", SharedPreferenceManager.read(MAPTYPERIDE, "map"))
    }
}
