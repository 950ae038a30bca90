package com.apps.motwi.ui.activity

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.playservices.PlayServices
import com.google.android.gms.maps.model.LatLng
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowGeocoder

/** A ride played back on the map, point by point, to its end. */
@RunWith(RobolectricTestRunner::class)
class RidePlaybackTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun playbackMovesTheMarkerAlongTheRouteAndStopsAtItsEnd() {
        ShadowGeocoder.setIsPresent(false)
        val (host, rides) = backend.openRides()
        rides.rideRows().row(1).findViewById<View>(R.id.card).performClick()
        shadowOf(host.mainLooper).idle()
        val details = host.supportFragmentManager.findFragmentById(R.id.frameContainer) as RidesDetailsActivity
        // the list's points, and the play data (its start and end head the stations list)
        backend.await { details.coordList.size == 3 && details.mergeRideStationsList.isNotEmpty() }
        // the map Play services hands over, with the route's start and end
        val map = PlayServices.mapOf(details.childFragmentManager.findFragmentById(R.id.fragment_map)!!)
        backend.await { map.markers.size >= 2 }

        // the marker's steps are animations: their frames come as the clock moves, as on a device
        ShadowChoreographer.setPaused(true)
        details.requireView().findViewById<View>(R.id.btnPlayMBP).performClick()
        assertEquals(View.VISIBLE, details.requireView().findViewById<SeekBar>(R.id.progTrip).visibility)
        // at the normal 2x pace a step takes 0.5 s and the next starts 0.55 s after the last; the
        // clock moves in small steps, as a device's frames do, so each delay counts from its own tick
        fun play(millis: Long) = repeat((millis / 10).toInt()) { shadowOf(host.mainLooper).idleFor(Duration.ofMillis(10)) }
        play(1100)
        assertEquals(LatLng(45.4590, 9.1805), details.mMarker!!.position)
        // the time played: 10 minutes from the ride's first point to its second
        assertEquals("00:10:00", details.requireView().findViewById<TextView>(R.id.tripStartTime).text.toString())

        play(10_000)
        assertEquals(0, details.isRidePlaying)
        assertEquals(View.VISIBLE, details.requireView().findViewById<View>(R.id.btnPlayiconSecond).visibility)
        assertEquals(LatLng(45.4642, 9.19), details.mMarker!!.position)

        // back at the first point while stopped, then play again: the ride plays to its end again
        details.requireView().findViewById<View>(R.id.btnBack).performClick()
        details.requireView().findViewById<View>(R.id.btnPlayMBP).performClick()
        play(1100)
        assertEquals(LatLng(45.4590, 9.1805), details.mMarker!!.position)
        play(10_000)
        assertEquals(0, details.isRidePlaying)
    }
}
