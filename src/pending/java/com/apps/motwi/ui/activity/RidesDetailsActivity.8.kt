package com.apps.motwi.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.location.Location
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.apps.motwi.R
import com.apps.motwi.model.rides.Coordinate
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.ui.fragment.Basefragment
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.LatLngInterpolatorNew
import com.apps.motwi.utility.interfaces.SphericalInterpolatorCustom
import com.apps.motwi.utility.interfaces.onApiCall
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Plays back a recorded ride by stepping a map marker through coordinatorListRides, one point per
 * handler tick, while keeping the trip seek bar and elapsed-time label in step with it.
 */
class RidesDetailsActivity : Basefragment(),
    OnMapReadyCallback, GoogleMap.OnMapLoadedCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, onApiCall {
    private var mMap: GoogleMap? = null
    private var isPlaying: Boolean = false
    private var isFromInSide: Boolean = false
    /**
     * Playback toggle flag: 0 means stopped and 1 means playing. startJourneyMBP flips it on each
     * call.
     */
    private var isRidePlaying = 0
    var mHandler: Handler? = null
    private var runnable: Runnable? = null
    private lateinit var title: String
    /**
     * Step-length multiplier. Each marker animation lasts speed*1000 ms and each tick is posted
     * every speed*1100 ms, so a larger value gives slower playback. At 2.0 that is a 2000 ms
     * animation every 2200 ms.
     */
    var speed = 2.0
    var mMarker: Marker? = null
    /**
     * Shared index into coordinatorListRides and coordinatorList. It is reset to 0 when playback
     * reaches the end.
     */
    var currentPt = 0
    /**
     * Counts marker animation ends. Scrubbing hides the marker and resets this count. The marker
     * is shown again on the second end after that, once it has had time to travel to the new
     * point.
     */
    private var mMarkerVisibleCount = 0



    var coordinatorListRides=ArrayList<RideListInfoModel.Ride.Latlong>()
    var coordinatorList: ArrayList<Coordinate> = ArrayList()


    // Toggles ride playback: shows the playback controls and starts the marker,
    // or hides them again and stops the marker runnable
    private fun startJourneyMBP() {
        requireView().findViewById<ImageView>(R.id.imgAlpha).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llSPeed).visibility = View.GONE
        requireView().findViewById<Toolbar>(R.id.myToolbar).background =
            resources.getDrawable(R.drawable.ic_appbar_home)
        // Reuses the button's current width and height, so only its gravity and margins change.
        val params = FrameLayout.LayoutParams(requireView().findViewById<ImageView>(R.id.btnPlay).width, requireView().findViewById<ImageView>(R.id.btnPlay).height)
        params.gravity = Gravity.BOTTOM or Gravity.END
        params.setMargins(0, 0, 25, 35)
        requireView().findViewById<ImageView>(R.id.btnPlay).layoutParams = params
        // An empty ride does nothing here, which keeps moveMarkerMBP from reading index 0 of an
        // empty list.
        if (coordinatorListRides?.size!! > 0) {
            if (isRidePlaying == 0) {
                isRidePlaying = 1
                requireView().findViewById<RelativeLayout>(R.id.rlDouble).isClickable = true
                requireView().findViewById<RelativeLayout>(R.id.rlForth).isClickable = true
                if (!isFromInSide) {
                    requireView().findViewById<RelativeLayout>(R.id.btnPauseicon).visibility =
                        View.VISIBLE
                    requireView().findViewById<SeekBar>(R.id.progTrip).visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.rlTime).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.layoutPlayRide).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.lineRP2).visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.btnPlayiconSecond).visibility =
                        View.GONE

                    // Returning true on down and move consumes the event, so the SeekBar's own
                    // drag handling never runs and progress is set only from the touch position.
                    // Other actions return false.
                    requireView().findViewById<SeekBar>(R.id.progTrip).setOnTouchListener { v, event ->
                        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                            mMarkerVisibleCount = 0
                            mMarker!!.isVisible = false
                            val x = event.x
                            val seekBarWidth: Int =
                                requireView().findViewById<SeekBar>(R.id.progTrip).getWidth()
                            // Converts the touch x into a progress value. For example, x 540 on a
                            // 1080 px bar with max 100 gives 50.
                            val currentValue =
                                x / seekBarWidth.toFloat() * requireView().findViewById<SeekBar>(
                                    R.id.progTrip
                                ).max.toFloat()
                            val orginal = currentValue.toInt()
                            requireView().findViewById<SeekBar>(R.id.progTrip).progress = orginal
                            // Treats progress as a percentage of the point count. Multiplying
                            // before dividing avoids integer truncation to 0, so progress 50 with
                            // 200 points gives index 100.
                            currentPt = orginal * coordinatorList.size / 100

                            return@setOnTouchListener true
                        }
                        false
                    }
                } else {
                    requireView().findViewById<ImageView>(R.id.btnPlayRidem)
                        .setImageResource(R.drawable.ic_pause)
                }
                moveMarkerMBP()
            } else {
                isRidePlaying = 0
                if (!isFromInSide) {
                    requireView().findViewById<RelativeLayout>(R.id.btnPauseicon).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.layoutDataNew).visibility =
                        View.GONE
                    var canfuel =
                        SharedPreferenceManager.read("canfuel", false)!!
                    if (!canfuel) {
                        requireView().findViewById<LinearLayout>(R.id.layoutData).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.layoutDataElectic).visibility =
                            View.VISIBLE
                    }
                    requireView().findViewById<RelativeLayout>(R.id.btnPlayiconSecond).visibility =
                        View.VISIBLE
                    requireView().findViewById<SeekBar>(R.id.progTrip).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rlTime).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.layoutPlayRide).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.lineRP2).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rlForth).isClickable = false
                    requireView().findViewById<RelativeLayout>(R.id.rlDouble).isClickable = false
                    // Stopping playback from outside the inline controls also leaves the screen.
                    requireActivity().onBackPressed()
                } else {
                    requireView().findViewById<ImageView>(R.id.btnPlayRidem)
                        .setImageResource(R.drawable.ic_play)
                }
                if (mHandler != null) {
                    // This only drops the pending tick. An animation already running still
                    // finishes.
                    mHandler!!.removeCallbacks(runnable!!)
                }
            }
        }
    }
    /*Method for moving marker for ride play*/
    private fun moveMarkerMBP() {
        requireView().findViewById<LinearLayout>(R.id.llRideMenu).visibility = View.GONE

        if (mMarker == null) {
            Log.e("initial", "new ride marker")
            // Seeds the marker at the first point. The size check in startJourneyMBP guarantees
            // that point exists.
            val coordinates: LatLng = LatLng(coordinatorListRides[0].latitude!!, coordinatorListRides[0].longitude!!)
            mMarker = mMap!!.addMarker(
                MarkerOptions()
                    .position(coordinates)
                    .title("")
                    .icon(createCustomMarker())
            )
            // An anchor near the centre makes rotation pivot around the middle of the icon.
            mMarker!!.setAnchor(0.49f, 0.49f)
        }
        // A new Handler is created on every call and bound to the calling thread's looper.
        mHandler = Handler()
        Log.e("tess", "movemarker")

        runnable = object : Runnable {
            override fun run() {
                Log.e("tess", "run")
                // Any exception here is only logged. Because it happens before postDelayed, no
                // next tick is scheduled and playback silently stops at that point. This also
                // applies when coordinatorList is shorter than coordinatorListRides.
                try {
                    if (currentPt < coordinatorListRides.size) {

                        /*Next and Previous buttons disabled at the ends*/
                        requireView().findViewById<ImageView>(R.id.btnNext).isClickable =
                            currentPt != coordinatorListRides.size - 1
                        requireView().findViewById<ImageView>(R.id.btnBack).isClickable =
                            currentPt != 0

                        Log.e("tess", "inside run ")
                        val loc = Location("gps")
                        val lat1 = coordinatorListRides[currentPt].latitude!!
                        val lon1 = coordinatorListRides[currentPt].longitude!!
                        loc.latitude = lat1
                        loc.longitude = lon1
                        val currentTimeStamp = coordinatorListRides[currentPt].timestamp
                        val startTimeStamp  = coordinatorListRides[0].timestamp
                        Log.e("\$\$Current timestampt",currentTimeStamp.toString()+"<")
                        mMarker!!.setIcon(createCustomMarker())
                        animateMarkerNew(loc, mMarker,startTimeStamp!!, currentTimeStamp!!,coordinatorList[currentPt],currentPt)

                        Log.e("Animation-value-time", "delay " + currentPt)
                        // The tick waits 10% longer than the animation, so each animation ends
                        // before the next one starts from the marker's position.
                        mHandler!!.postDelayed(this, (speed * 1100).toLong())
                        currentPt++
                        isfinish=0
                        Log.e("Animation-value-time", "increase " + currentPt)

                    } else {
                        val leftAxis = requireView().findViewById<LineChart>(R.id.mChartSpeed)
                            .xAxis
                        leftAxis.removeAllLimitLines()

                        // This throws on an empty values list, and the catch below then swallows
                        // it. The limit line marks the end of the x-axis as reached.
                        val end:Float=values.last().x
                        val startlimit = LimitLine(end, "")
                        startlimit.lineWidth = 2f
                        startlimit.lineColor = resources.getColor(R.color.colorPrimary)
                        leftAxis.addLimitLine(startlimit)
                        requireView().findViewById<LineChart>(R.id.mChartSpeed).invalidate()

                        Log.d("tess", "call back removed")
                        mHandler!!.removeCallbacks(this);
                        currentPt = 0
                        setRidePlaying(0)
                        isPlaying = false
                        requireView().findViewById<ImageView>(R.id.btnPlay)
                            .setImageResource(playiconSecond)
                        requireView().findViewById<ImageView>(R.id.btnPlayRidem)
                            .setImageResource(R.drawable.ic_play)
                        requireView().findViewById<RelativeLayout>(R.id.btnPauseicon).visibility =
                            View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.btnPlayiconSecond)
                            .visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llDuration).visibility =
                            View.VISIBLE
                        // The marker is rebuilt at the first point so the next play starts from
                        // the beginning.
                        if (mMarker != null) {
                            mMarker!!.remove()
                        }
                        val coordinates =
                            LatLng(coordinatorListRides[0].latitude!!, coordinatorListRides[0].longitude!!)
                        mMarker = mMap!!.addMarker(
                            MarkerOptions().position(coordinates).title("")
                                .icon(createCustomMarker())
                        )
                        mMarker!!.setAnchor(0.49f, 0.49f)

                        Log.e("Initial co-ordinates","" + coordinates.latitude + coordinates.longitude)
                    }
                } catch (ex: Exception) {
                    Log.e("RidesDetails", ex.message.toString())
                }
            }
        }
        // The first tick runs immediately. Later ticks are delayed.
        mHandler?.post(runnable!!)
    }

    private fun animateMarkerNew(
        destination: Location, marker: Marker?,startTimeStamp: Int,currentTimeStamp: Int,coordinate:Coordinate,index:Int
    ) {
        Log.e("RideDetails",index.toString())
            if (marker != null) {
                // The animation starts from wherever the marker is now. After a scrub, the first
                // step therefore travels straight from the old spot to the new point.
                val startPosition: LatLng = marker.position
                val endPosition: LatLng = LatLng(destination.latitude, destination.longitude)
                val latLngInterpolator = LatLngInterpolatorNew.LinearFixed()
                val interpolator = SphericalInterpolatorCustom()

                val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
                valueAnimator.duration = (speed*1000).toLong()
                valueAnimator.interpolator = LinearInterpolator()
                valueAnimator.addUpdateListener { valueAnimator ->
                    val v = valueAnimator.animatedValue as Float
                    // linear step between the two points
                    val newPosition: LatLng = LatLng(
                        (endPosition.latitude - startPosition.latitude) * v + startPosition.latitude,
                        (endPosition.longitude - startPosition.longitude) * v + startPosition.longitude
                    )
                    marker.position = newPosition
                    val cameraPosition: CameraPosition = mMap!!.cameraPosition
                    val currentZoomLevel: Float = cameraPosition.zoom
                    // All three zoom branches apply the same rotation offset. Only the branch
                    // above zoom 10 leaves isFlat unchanged.
                    val orientation: Float = interpolator.interpolate(v, startPosition, endPosition)

                    if(currentZoomLevel == 10.0f) //for google map
                    {
                        marker.rotation = orientation +60 -18
                        marker.isFlat = false
                    }
                    else if(currentZoomLevel > 10.0f) //for 3d parralex
                    {
                        marker.rotation = orientation +60 -18
                    }
                    else
                    {
                        marker.rotation = orientation +60 -18
                        marker.isFlat = false
                    }
                    // This is the reverse of the scrub mapping. For example, index 25 of 100
                    // points gives progress 25. Integer division rounds it down.
                    requireView().findViewById<SeekBar>(R.id.progTrip).progress=index*100/coordinatorListRides.size
                    requireView().findViewById<TextView>(R.id.tripStartTime).text =Utils.formatSeconds(currentTimeStamp)

                }
                valueAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        mMarkerVisibleCount++
                        if (mMarkerVisibleCount == 2) {
                            mMarkerVisibleCount = 0
                            mMarker!!.isVisible = true
                        }
                        Log.e("isrunning","$-"+ "$" +animation.isRunning.toString())
                        val m = index

                        super.onAnimationEnd(animation)

                        Log.e("Animation-value-time", "End - $m")
                        // This branch runs only while isfinish is 1. The runnable resets isfinish
                        // to 0 on every step.
                        if (isfinish==1){
                            requireView().findViewById<SeekBar>(R.id.progTrip).progress=totalTimeForRidePlay
                            requireView().findViewById<TextView>(R.id.tripStartTime).text =Utils.formatSeconds(totalTimeForRidePlay)
                            setRidePlaying(0)
                        }                    }
                })
                valueAnimator.start()}


            }

}
