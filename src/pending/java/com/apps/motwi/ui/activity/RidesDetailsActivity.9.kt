package com.apps.motwi.ui.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.apps.motwi.R
import com.apps.motwi.model.rides.Coordinate
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.ui.fragment.Basefragment
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.SphericalInterpolatorCustom
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.RidesViewmodel
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolylineOptions
import java.text.DecimalFormat
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class RidesDetailsActivity: Basefragment(), OnMapReadyCallback, GoogleMap.OnMapLoadedCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, onApiCall
{
    private var polylineOptions = PolylineOptions()
    private var mMap: GoogleMap? = null
    var isMarkerRotating = true

    private var coordList: ArrayList<LatLng> = ArrayList()
    private var coordinatorList: ArrayList<Coordinate> = ArrayList()
    private var coordinatorListRides: ArrayList<RideListInfoModel.Ride.Latlong> = ArrayList()

    var offLineData: RideListInfoModel.Ride? = null
    private var totalTimeForRidePlay: Int = 0
    private var isFromNotification = false
    private var avgSpeed = 0

    var isMerge = false
    private var rideID: Int = 0
    lateinit var viewmodel: RidesViewmodel
    lateinit var values: ArrayList<Entry>

    private var isfinish = 0

    private var zoomLevel = 14f

    companion object
    {

        // Per-frame update while the marker slides from startPosition to endPosition. finalI is
        // the coordinate index the step belongs to. It moves the marker and camera, then advances
        // the chart cursor, seek bar and time label.
        @SuppressLint("ObsoleteSdkInt", "SetTextI18n")
        private fun onMarkerAnimationUpdate(latLngSphericalInterpolator: SphericalInterpolatorCustom, startPosition: LatLng, endPosition: LatLng, finalSpeed: Int, inittial: Coordinate, finalI: Int, activity: RidesDetailsActivity, marker: Marker, valueAnimator: ValueAnimator)
        {
            try
            {
                val currentPosition = latLngSphericalInterpolator.interpolate(valueAnimator.animatedFraction, startPosition, endPosition)
                Utils.convertRide.convertRideTime(finalSpeed.toLong())
                val timeLeftInTime: String = Utils.convertTimeToTimeString(finalSpeed.toLong())
                val formatter = DecimalFormat("##.##")
                val output = formatter.format(inittial.distance)
                ThreadUtils.runOnUiThread {

                    marker.position = currentPosition
                    // Step 0 applies the stored zoomLevel, which starts at 14f. Later steps read
                    // the map's current zoom, so a zoom the user picks during playback is kept.
                    if (finalI != 0)
                        activity.zoomLevel = activity.mMap!!.cameraPosition.zoom

                    activity.mMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(
                            CameraPosition.Builder().target(currentPosition).zoom(activity.zoomLevel).build()))
                    activity.mMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(
                            CameraPosition.Builder().target(currentPosition).zoom(activity.zoomLevel).build()));


                    activity.rotateMarker(marker, marker.rotation)
                }

                ThreadUtils.runOnUiThread {
                    // Elapsed ride seconds are estimated as the step index times avgSpeed. Index
                    // 10 with avgSpeed 3 gives 30.
                    val timeValue = activity.avgSpeed * finalI

                    val time = Utils.formatSeconds(timeValue)

                    // Integer percent for the seek bar, truncated: with timeValue 45 and
                    // totalTimeForRidePlay 300 this gives 15.
                    var progr = (timeValue*100)/activity.totalTimeForRidePlay

                    // Rides under 600 driven seconds keep the chart x axis in seconds. Longer
                    // rides use minutes, which is why the other branch divides timeValue by 60.
                    if (activity.offLineData!!.drivenTimeSecond!! < 600) {

                        val xAxis = activity.requireView().findViewById<LineChart>(R.id.mChartSpeed).xAxis
                        val currentX = timeValue.toFloat()
                        xAxis.removeAllLimitLines()

                        // Add a limit line marking the current X value
                        val currentXLimitLine = LimitLine(currentX, "")
                        currentXLimitLine.lineWidth = 2f
                        currentXLimitLine.lineColor = activity.resources.getColor(R.color.colorPrimary)
                        xAxis.addLimitLine(currentXLimitLine)


                        // Only samples at or before the cursor go into the filled set.
                        val filteredEntries = activity.dataSet.values.filter { it.x <= currentX }.toMutableList()

                        if (filteredEntries.isNotEmpty())
                        {
                            val lastEntry = filteredEntries.last()
                            // Adds a point exactly at the cursor so the filled area ends on the
                            // limit line, not at the previous sample.
                            if (lastEntry.x < currentX)
                            {
                                // This assumes the entries are sorted by x, so the first entry
                                // past lastEntry is its right neighbour.
                                val nextIndex = activity.dataSet.values.indexOfFirst { it.x > lastEntry.x }
                                if (nextIndex != -1)
                                {
                                    val nextEntry = activity.dataSet.values[nextIndex]
                                    val interpolatedY = activity.interpolateYValue(lastEntry, nextEntry, currentX)
                                    filteredEntries.add(Entry(currentX, interpolatedY))
                                }
                            }
                        }
                        val filledDataSet = LineDataSet(filteredEntries, "Gradient Fill").apply {
                            setDrawValues(false)
                            setDrawFilled(true)
                            setDrawCircles(false)
                            setDrawCircleHole(false)
                            setCircleRadius(0f)
                            color = activity.resources.getColor(R.color.bg_start)
                            fillDrawable = ContextCompat.getDrawable(activity.requireContext(), R.drawable.fuel_cons_chart_bg_gradient)
                            mode = LineDataSet.Mode.CUBIC_BEZIER
                        }
                        // The full dataSet is drawn as the outline and only the played part is
                        // filled, so both sets are passed together.
                        val lineData = LineData(activity.dataSet, filledDataSet)
                        activity.requireView().findViewById<LineChart>(R.id.mChartSpeed).data = lineData
                        activity.requireView().findViewById<LineChart>(R.id.mChartSpeed).invalidate()

                    }
                    else
                    {
                        val xAxis = activity.requireView().findViewById<LineChart>(R.id.mChartSpeed).xAxis
                        // Same seconds as above, converted to minutes for long rides: 1200 seconds
                        // gives x = 20.
                        val currentX = timeValue.toFloat() / 60
                        xAxis.removeAllLimitLines()

                        // Add a limit line marking the current X value
                        val currentXLimitLine = LimitLine(currentX, "")
                        currentXLimitLine.lineWidth = 2f
                        currentXLimitLine.lineColor = activity.resources.getColor(R.color.colorPrimary)
                        xAxis.addLimitLine(currentXLimitLine)


                        val filteredEntries = activity.dataSet.values.filter { it.x <= currentX }.toMutableList()

                        if (filteredEntries.isNotEmpty())
                        {
                            val lastEntry = filteredEntries.last()
                            if (lastEntry.x < currentX)
                            {
                                val nextIndex = activity.dataSet.values.indexOfFirst { it.x > lastEntry.x }
                                if (nextIndex != -1)
                                {
                                    val nextEntry = activity.dataSet.values[nextIndex]
                                    val interpolatedY = activity.interpolateYValue(lastEntry, nextEntry, currentX)
                                    filteredEntries.add(Entry(currentX, interpolatedY))
                                }
                            }
                        }
                        val filledDataSet = LineDataSet(filteredEntries, "Gradient Fill").apply {
                            setDrawValues(false)
                            setDrawFilled(true)
                            setDrawCircles(false)
                            setDrawCircleHole(false)
                            setCircleRadius(0f)
                            color = activity.resources.getColor(R.color.bg_start)
                            fillDrawable = ContextCompat.getDrawable(activity.requireContext(), R.drawable.fuel_cons_chart_bg_gradient)
                            mode = LineDataSet.Mode.CUBIC_BEZIER
                        }
                        val lineData = LineData(activity.dataSet, filledDataSet)
                        activity.requireView().findViewById<LineChart>(R.id.mChartSpeed).data = lineData
                        activity.requireView().findViewById<LineChart>(R.id.mChartSpeed).invalidate()
                    }



                    activity.requireView().findViewById<SeekBar>(R.id.progTrip).progress = progr

                    activity.requireView().findViewById<TextView>(R.id.tripStartTime).text = time
                }

                // The last coordinate index marks playback as finished.
                if (finalI == activity.coordinatorListRides.size -1)
                    activity.isfinish = 1
            }
            catch (e: Exception)
            {
                Log.e("ex", "$e<")
            }
        }
    }


    // Linear interpolation between two chart samples. For (10, 40) and (20, 60) at x = 15 this
    // returns 50. The caller only passes a nextEntry whose x is larger than lastEntry.x, so deltaX
    // is never zero there.
    private fun interpolateYValue(lastEntry: Entry, nextEntry: Entry, currentX: Float): Float
    {
        val deltaX = nextEntry.x - lastEntry.x
        val deltaY = nextEntry.y - lastEntry.y
        val ratio = (currentX - lastEntry.x) / deltaX
        return lastEntry.y + ratio * deltaY
    }

    // Haversine great-circle distance in kilometres on a sphere of radius 6371. One degree of
    // latitude gives about 111.19 km. The rounded km and metre values are only logged; the
    // unrounded distance is returned.
    fun CalculationByDistance(StartP: LatLng, EndP: LatLng): Double
    {
        val radiusEarth = 6371 // Earth's radius in kilometers

            val lat1 = StartP.latitude
            val lat2 = EndP.latitude
            val lon1 = StartP.longitude
            val lon2 = EndP.longitude

            val dLat = Math.toRadians(lat2 - lat1)
            val dLon = Math.toRadians(lon2 - lon1)

            val a = sin(dLat / 2) * sin(dLat / 2) +
                    cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                    sin(dLon / 2) * sin(dLon / 2)

            val c = 2 * asin(sqrt(a))
            val valueResult = radiusEarth * c
            val km = valueResult / 1
            val newFormat = DecimalFormat("####")
            val kmInDec = Integer.valueOf(newFormat.format(km))
            val meter = valueResult % 1000
            val meterInDec = Integer.valueOf(newFormat.format(meter))
            Log.i("Radius Value", "$valueResult   KM  $kmInDec Meter   $meterInDec")

           return valueResult
    }

    // Bearing in degrees, clockwise from north, picked by quadrant from plain degree differences
    // with no spherical correction. Equal steps north-east give 45, and equal steps south-east
    // give 135.
    private fun getBearing(begin: LatLng, end: LatLng): Float
    {
        val lat = Math.abs(begin.latitude - end.latitude)
        val lng = Math.abs(begin.longitude - end.longitude)

        if (begin.latitude < end.latitude && begin.longitude < end.longitude)
            return Math.toDegrees(atan(lng / lat)).toFloat()
        else if (begin.latitude >= end.latitude && begin.longitude < end.longitude)
            return (90 - Math.toDegrees(atan(lng / lat)) + 90).toFloat()
        else if (begin.latitude >= end.latitude && begin.longitude >= end.longitude)
            return (Math.toDegrees(atan(lng / lat)) + 180).toFloat()
        else if (begin.latitude < end.latitude && begin.longitude >= end.longitude)
            return (90 - Math.toDegrees(atan(lng / lat)) + 270).toFloat()
        return (-1).toFloat()
    }

    // Initial great-circle bearing from latLng1 to latLng2.
    private fun bearingBetweenLocations(latLng1: LatLng, latLng2: LatLng): Float
    {

        val PI = 3.14159
        val lat1 = latLng1.latitude * PI / 180
        val long1 = latLng1.longitude * PI / 180
        val lat2 = latLng2.latitude * PI / 180
        val long2 = latLng2.longitude * PI / 180

        val dLon = long2 - long1

        val y = sin(dLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - (sin(lat1)
                * cos(lat2) * cos(dLon))

        var brng = atan2(y, x)

        brng = Math.toDegrees(brng)
        // atan2 yields -180..180, so this maps the result into 0..360. For example, -90 becomes
        // 270.
        brng = (brng + 360) % 360

        return brng.toFloat()
    }

    private fun rotateMarker(marker: Marker, toRotation: Float)
    {
        // A new rotation starts only while isMarkerRotating is false. The flag stays true while
        // frames run and is cleared once t reaches 1.
        if (!isMarkerRotating)
        {
            val handler = Handler()
            val start = SystemClock.uptimeMillis()
            val startRotation = marker.rotation
            val duration: Long = 1000

            val interpolator: Interpolator = LinearInterpolator()

            handler.post(object : Runnable
            {
                override fun run()
                {
                    isMarkerRotating = true

                    val elapsed = SystemClock.uptimeMillis() - start
                    // t grows linearly from 0 over the 1000 ms duration and can slightly overshoot
                    // 1 on the last frame.
                    val t = interpolator.getInterpolation(elapsed.toFloat() / duration)

                    // Blends linearly from startRotation toward toRotation as t goes from 0 to 1.
                    val rot = t * toRotation + (1 - t) * startRotation

                    marker.rotation = if (-rot > 180) rot / 2 else rot
                    if (t < 1.0)
                    {
                        // Post again 16ms later.
                        handler.postDelayed(this, 16)
                    }
                    else isMarkerRotating = false
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    fun startLoadingUi()
    {
        // Lists and polyline points are cleared first, so reloading does not append a second copy
        // of the route.
        coordinatorList.clear()
        coordList.clear()
        polylineOptions.points.clear()
        if (isFromNotification)
        {
            // Merged rides are fetched by mergeId with the flag true. A single ride is fetched by
            // rideID with the flag false.
            if (offLineData?.merged!!)
            {
                viewmodel.getMergeRidePlayData(offLineData?.mergeId!!, true)
            }
            else
            {
                viewmodel.getMergeRidePlayData(rideID, false)
            }

            // The location labels show a loading text until the fetched data fills them.
            requireView().findViewById<TextView>(R.id.text_startLoacation).text = resources.getText(R.string.LOADING)
            requireView().findViewById<TextView>(R.id.text_EndLocation).text = resources.getText(R.string.LOADING)
        }
        else
        {
            setFromBundleData()
        }
    }
}
