/*
 * Merges the seed user's rides into one journey and edits a merged ride. It works through the
 * rides list fragment hosted by NewMenu2Activity, the merge fragment and MergeRideActivity's map.
 * openMerge walks the list's merge mode: enter it, tick two rides, go on, then run the main looper
 * so the fragment swap completes before frameContainer is read. Results are checked against the
 * backend's rides and stations, against the fragment shown in frameContainer, and against the
 * markers and polylines that PlayServices records for the map.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.model.MergeRideRequest
import com.apps.motwi.model.StationPoint
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.playservices.PlayServices
import com.apps.motwi.ui.fragment.MergeRidesFragment
import com.apps.motwi.utility.networking.ApiUtils
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Rides merged into one journey, and a merged ride edited. */
@RunWith(RobolectricTestRunner::class)
class MergeRidesTest {
    @get:Rule val backend = BackendRule()

    /**
     * Names of all stations in the backend state, in stored order; each test expects exactly one.
     */
    private fun stations() = backend.backend.state.getAsJsonArray("stations").map { it.asJsonObject["name"].asString }

    /** The stop name typed after the first ride of the merge screen. */
    private fun MergeRidesFragment.nameFirstStop(name: String) {
        // The stop field sits in the first row of the merge list.
        val stop = requireView().findViewById<RecyclerView>(R.id.recMergeRides).row(0).findViewById<EditText>(R.id.edtStopName)
        stop.setText(name)
        // The keyboard's Done action follows the text, as when a user ends the entry.
        stop.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /** The merge screen of the seed's two rides, ticked in the list's merge mode. */
    private fun openMerge(): Triple<NewMenu2Activity, RidesActivity, MergeRidesFragment> {
        val (host, rides) = backend.openRides()
        // Rides are ticked only after every ride has its coordinates.
        backend.await { rides.ridesInfo.all { it.latlong != null } }

        rides.requireView().findViewById<View>(R.id.titleMerge).performClick()
        rides.rideRows().row(0).findViewById<View>(R.id.card).performClick()
        rides.rideRows().row(1).findViewById<View>(R.id.card).performClick()
        rides.requireView().findViewById<View>(R.id.textSelection).performClick()
        // Running the main looper lets the fragment transaction started by textSelection finish
        // before frameContainer is read.
        shadowOf(host.mainLooper).idle()
        // The cast throws if any fragment other than the merge screen is shown, failing the test
        // at this point.
        return Triple(host, rides, host.supportFragmentManager.findFragmentById(R.id.frameContainer) as MergeRidesFragment)
    }

    @Test
    fun twoTickedRidesMergeIntoOneJourneyWithTheirStop() {
        val (host, rides, merge) = openMerge()
        merge.nameFirstStop("Cafe")
        merge.requireView().findViewById<View>(R.id.textDoneT).performClick()

        // After Done, the list reloads with one merged ride and frameContainer holds the rides
        // list again.
        backend.await { rides.ridesInfo.size == 1 && rides.ridesInfo[0].merged }
        assertTrue(host.supportFragmentManager.findFragmentById(R.id.frameContainer) is RidesActivity)
        assertEquals(listOf("Cafe"), stations())
    }

    @Test
    fun aStopWithoutANameIsAskedForAndNothingMerges() {
        val (host, _, merge) = openMerge()

        merge.requireView().findViewById<View>(R.id.textDoneT).performClick()
        shadowOf(host.mainLooper).idle()

        // The toast text is compared exactly, including its trailing space.
        assertEquals("Please enter point name ", ShadowToast.getTextOfLatestToast())
        // No ride in the server state is marked merged; a ride without the field counts as not
        // merged.
        assertTrue(backend.backend.state.getAsJsonArray("rides").none { it.asJsonObject["merged"]?.asBoolean == true })
        assertTrue(host.supportFragmentManager.findFragmentById(R.id.frameContainer) is MergeRidesFragment)
    }

    @Test
    fun oneTickedRideDoesNotGoOnToTheMerge() {
        val (host, rides) = backend.openRides()

        rides.requireView().findViewById<View>(R.id.titleMerge).performClick()
        rides.rideRows().row(0).findViewById<View>(R.id.card).performClick()
        val prompt = rides.requireView().findViewById<TextView>(R.id.textSelection)
        prompt.performClick()
        shadowOf(host.mainLooper).idle()

        // With one ride ticked, the prompt asks for a second trip and the list stays in place of
        // the merge screen.
        assertEquals(host.getString(R.string.TITLE_SECOND_TRIP), prompt.text.toString())
        assertTrue(host.supportFragmentManager.findFragmentById(R.id.frameContainer) is RidesActivity)
    }

    @Test
    fun theRidesToMergeAreDrawnAsOneRouteFromFirstStartToLastEnd() {
        val (host, rides) = backend.openRides()
        backend.await { rides.ridesInfo.all { it.latlong != null } }
        // The first two rides, copied into an ArrayList so they fit an Intent extra.
        val picked = ArrayList<RideListInfoModel.Ride>(rides.ridesInfo.take(2))
        val screen = Robolectric.buildActivity(MergeRideActivity::class.java,
            Intent(host, MergeRideActivity::class.java).putExtra("MergeRide", picked)).setup().get()
        shadowOf(screen.mainLooper).idle()

        // single() fails unless the screen holds exactly one map.
        val map = PlayServices.mapsIn(screen.window.decorView).single()
        // All points of the picked rides in order, the first ride's points and then the second's.
        val points = picked.flatMap { it.latlong!! }.map { LatLng(it.latitude!!, it.longitude!!) }
        // Only two markers are drawn, at the very first point and the very last, not at each
        // ride's own ends.
        assertEquals(listOf(points.first(), points.last()), map.markers.map { it.position })
        // One polyline per pair of neighbouring points: two rides of three points each give six
        // points and five lines.
        assertEquals(points.size - 1, map.polylines.size)
    }

    @Test
    fun aMergedRideIsEditedFromItsDetails() {
        backend.logInSeedUser()
        // The merge is made straight through the API and run at once with execute, so the details
        // screen opens on a ride already merged, with a stop named Cafe.
        ApiUtils.getInstance().mergeRides(MergeRideRequest(listOf(5001, 5002), 861234567890123L,
            arrayListOf(StationPoint("Cafe", 1, arrayListOf(), 45.452, 9.163, arrayListOf(5001, 5002), 1750001500)))).execute()
        val (host, rides) = backend.openRides()
        // The first row is opened as the merged ride.
        rides.rideRows().row(0).findViewById<View>(R.id.card).performClick()
        shadowOf(host.mainLooper).idle()
        val details = host.supportFragmentManager.findFragmentById(R.id.frameContainer) as RidesDetailsActivity

        details.requireView().findViewById<View>(R.id.menu_layout).performClick()
        details.requireView().findViewById<View>(R.id.llEditTrip).performClick()
        shadowOf(host.mainLooper).idle()
        val edit = host.supportFragmentManager.findFragmentById(R.id.frameContainer) as MergeRidesFragment
        // The edit screen must load both rides and the saved stations before the stop is renamed.
        backend.await { edit.ridesInfo.size == 2 && edit.mergeRideStaionList.isNotEmpty() }
        edit.nameFirstStop("Bakery")
        edit.requireView().findViewById<View>(R.id.textDoneT).performClick()

        backend.await { host.supportFragmentManager.findFragmentById(R.id.frameContainer) is RidesActivity }
        // The edit renames the stop rather than adding a second station.
        assertEquals(listOf("Bakery"), stations())
    }
}
