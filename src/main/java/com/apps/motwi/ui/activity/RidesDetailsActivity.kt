/*
 * Turns a ride passed in the arguments into a map, a speed chart and summary figures, and lets the
 * user replay it, delete it or undo a merge. getBundleData must run first, because startLoadingUi
 * and setStationPoints read offLineData and rideID to decide what to load. The viewmodel's answers
 * come back through LiveData observers, which rebuild the point lists, fill the labels, draw the
 * chart with setGraph and request the map; onMapReady then draws the route, the end points and the
 * stations. Playback is a Handler runnable in moveMarkerMBP that advances currentPt and hands each
 * point to animateMarkerNew, sharing isRidePlaying, currentPt and speed with the buttons, the seek
 * bar and onPause, while onSuccess and onError receive the server answers and PutCoordinatesTask
 * stores the loaded points and addresses locally.
 */
package com.apps.motwi.ui.activity

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.apps.motwi.R
import com.apps.motwi.model.rides.Coordinate
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.ui.adapters.RideStationAdapter
import com.apps.motwi.ui.fragment.Basefragment
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.RidesViewmodel
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolylineOptions
import android.util.Log
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.factory.RidesFactory
import com.apps.motwi.model.rides.Result
import com.apps.motwi.model.rides.RideHistory
import com.apps.motwi.utility.APPID
import com.apps.motwi.utility.MyGeocoder
import com.apps.motwi.utility.Utils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale
import kotlin.text.toFloatOrNull
import kotlin.text.equals
import android.graphics.Color
import com.apps.motwi.utility.CustomMarkerView
import com.apps.motwi.utility.MarkerViewLightMode
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlin.ranges.coerceAtMost
import android.annotation.SuppressLint
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.google.android.material.button.MaterialButton
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.FullImageActivity
import com.apps.motwi.utility.MAPTYPERIDE
import com.apps.motwi.utility.interfaces.ItemClickString
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import java.io.Serializable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.apps.motwi.utility.relative_round_corner.RoundKornerFrameLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.SeekBar
import com.apps.motwi.utility.interfaces.LatLngInterpolatorNew
import com.apps.motwi.utility.interfaces.SphericalInterpolatorCustom
import com.github.mikephil.charting.components.LimitLine
import com.google.android.gms.maps.model.CameraPosition
import android.os.SystemClock
import android.view.animation.Interpolator
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.google.android.gms.maps.CameraUpdateFactory
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import com.apps.motwi.model.rides.RideListInfoModel.Ride
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Looper
import android.provider.Settings
import android.widget.Toast
import com.apps.motwi.utility.customviews.CustomMapView
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.MapStyleOptions
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.AsyncTask
import androidx.fragment.app.viewModels
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.google.android.gms.common.ConnectionResult
import java.text.SimpleDateFormat

/**
 * Fragment showing one ride's route, start and end addresses, speeds, distance and duration. Three
 * observers can fill it: server ride points, ready-made coordinates, or a stored offline ride.
 * Each of them rebuilds coordinatorList and coordList and asks for the map.
 *
 * Despite the Activity suffix, this extends Basefragment and reads its UI through view and
 * requireContext(), so its view helpers work only while a view is attached.
 *
 * Although the name says Activity, this extends Basefragment. It therefore relies on the fragment
 * view lifecycle, and the map and API client callbacks arrive through the interfaces listed here.
 *
 * Plays back a recorded ride by stepping a map marker through coordinatorListRides, one point per
 * handler tick, while keeping the trip seek bar and elapsed-time label in step with it.
 *
 * Shows one ride on the map: a route line through coordList, start and end markers from
 * coordinatorList, and numbered markers for the stations in mergeRideStationsListStation.
 */
class RidesDetailsActivity : Basefragment(), OnMapReadyCallback, GoogleMap.OnMapLoadedCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, onApiCall {
    /**
     * Holds the step helper below and the string keys for extras and arguments. The helper takes
     * the fragment as a parameter instead of using this.
     */
    companion object {
        private const val TAG = "RidesDetailsActivity"

        /**
         * Updates one playback frame for activity from a ValueAnimator. It moves the marker
         * between startPosition and endPosition, follows it with the camera, and redraws the speed
         * chart up to the elapsed time with a limit line and a filled part. The elapsed time is
         * activity.avgSpeed seconds per point times finalI. With avgSpeed 3 and finalI 50 the
         * chart stands at 150 s and, for a 600 s drive, the seek bar at 150*100/600 = 25. finalI
         * also decides whether the zoom is read back and whether isfinish is set.
         */
        @SuppressLint("ObsoleteSdkInt", "SetTextI18n")
        private fun onMarkerAnimationUpdate(latLngSphericalInterpolator: SphericalInterpolatorCustom, startPosition: LatLng, endPosition: LatLng, finalSpeed: Int, inittial: Coordinate, finalI: Int, activity: RidesDetailsActivity, marker: Marker, valueAnimator: ValueAnimator)
        {
            try
            {
                // The interpolator is asked for the point at the animator's current fraction,
                // which runs from 0 at startPosition to 1 at endPosition.
                val currentPosition = latLngSphericalInterpolator.interpolate(valueAnimator.animatedFraction, startPosition, endPosition)
                Utils.convertRide.convertRideTime(finalSpeed.toLong())
                val timeLeftInTime: String = Utils.convertTimeToTimeString(finalSpeed.toLong())!!
                val formatter = DecimalFormat("##.##")
                val output = formatter.format(inittial.distance)
                // The map and marker changes go through ThreadUtils.runOnUiThread, because Google
                // Map objects must be touched on the main thread.
                ThreadUtils.runOnUiThread {

                    marker.position = currentPosition
                    // From the second step on, the zoom is read back from the camera, so a zoom
                    // the user made during playback is kept. Step 0 uses zoomLevel, which starts
                    // at 14.
                    if (finalI != 0)
                        activity.zoomLevel = activity.mMap!!.cameraPosition.zoom

                    // Both calls centre the camera on the marker at zoomLevel. moveCamera right
                    // after animateCamera sets the final position at once.
                    activity.mMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(
                            CameraPosition.Builder().target(currentPosition).zoom(activity.zoomLevel).build()))
                    activity.mMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(
                            CameraPosition.Builder().target(currentPosition).zoom(activity.zoomLevel).build()));

                    // The marker's own rotation is passed as the target, so the blend in
                    // rotateMarker keeps the angle that animateMarkerNew set.
                    activity.rotateMarker(marker, marker.rotation)
                }

                ThreadUtils.runOnUiThread {
                    // avgSpeed holds the seconds per point set in the rideHistory observer, so
                    // timeValue is the seconds elapsed at point finalI. For example, 3 s per point
                    // at index 40 gives 120 s.
                    val timeValue = activity.avgSpeed * finalI

                    val time = Utils.formatSeconds(timeValue)

                    // Integer percentage of the whole drive: 120 s of a 600 s drive gives 20.
                    // totalTimeForRidePlay must not be 0 here.
                    var progr = (timeValue*100)/activity.totalTimeForRidePlay

                    // Rides under 600 driven seconds are charted in seconds and longer ones in
                    // minutes, the same split setGraph uses for its x values, so currentX must be
                    // in the matching unit. offLineData and its drivenTimeSecond must be set.
                    if (activity.offLineData!!.drivenTimeSecond!! < 600) {

                        val xAxis = activity.requireView().findViewById<LineChart>(R.id.mChartSpeed).xAxis
                        val currentX = timeValue.toFloat()
                        // Only one limit line is kept: the previous position line is removed
                        // before the new one is added.
                        xAxis.removeAllLimitLines()

                        // Add a limit line marking the current X value
                        val currentXLimitLine = LimitLine(currentX, "")
                        currentXLimitLine.lineWidth = 2f
                        currentXLimitLine.lineColor = activity.resources.getColor(R.color.colorPrimary)
                        xAxis.addLimitLine(currentXLimitLine)

                        // The filled part contains the chart points up to the current time.
                        val filteredEntries = activity.dataSet.values.filter { it.x <= currentX }.toMutableList()

                        if (filteredEntries.isNotEmpty())
                        {
                            val lastEntry = filteredEntries.last()
                            // When the current time falls between two chart points, a point on the
                            // straight line between them is added, so the fill ends exactly at
                            // currentX. For example, last (100, 30) and next (110, 40) with
                            // currentX 104 add (104, 34).
                            if (lastEntry.x < currentX)
                            {
                                // This finds the first point after lastEntry. A result of -1 means
                                // the current time is past the last point, and nothing is added.
                                val nextIndex = activity.dataSet.values.indexOfFirst { it.x > lastEntry.x }
                                if (nextIndex != -1)
                                {
                                    val nextEntry = activity.dataSet.values[nextIndex]
                                    val interpolatedY = activity.interpolateYValue(lastEntry, nextEntry, currentX)
                                    filteredEntries.add(Entry(currentX, interpolatedY))
                                }
                            }
                        }
                        // A second data set, with a gradient fill and no circles or values, is
                        // drawn over dataSet to show the part already played.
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
                        // The full line stays as the first data set, so the unplayed part remains
                        // visible behind the fill.
                        val lineData = LineData(activity.dataSet, filledDataSet)
                        activity.requireView().findViewById<LineChart>(R.id.mChartSpeed).data = lineData
                        activity.requireView().findViewById<LineChart>(R.id.mChartSpeed).invalidate()

                    }
                    else
                    {
                        val xAxis = activity.requireView().findViewById<LineChart>(R.id.mChartSpeed).xAxis
                        // Same steps in minutes, to match setGraph for longer rides: 150 s becomes
                        // currentX 2.5.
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

                    // The seek bar takes the integer percentage computed above.
                    activity.requireView().findViewById<SeekBar>(R.id.progTrip).progress = progr

                    // tripStartTime shows the elapsed seconds formatted by Utils.formatSeconds.
                    activity.requireView().findViewById<TextView>(R.id.tripStartTime).text = time
                }

                // Reaching the last raw point sets isfinish. The end listener in animateMarkerNew
                // reads it to show the final progress and time.
                if (finalI == activity.coordinatorListRides.size -1)
                    activity.isfinish = 1
            }
            catch (e: Exception)
            {
                // Exceptions thrown in this block are only logged, and the frame is skipped.
                Log.e("ex", "$e<")
            }
        }
        /**
         * Key names for extras and bundle arguments.
         */
        const val START_EXTRA = "start"
        const val STOP_EXTRA = "stop"
        const val TIME_EXTRA = "time"
        const val ROUTE_DISTANCE_EXTRA = "distance"
        const val ALTITUDE_EXTRA = "altitude"
        const val STRAIGHTDISTANCE_EXTRA = "faluss"
        const val PUT_ADD_DESTINATIONS = "addDestinations"
        const val PUT_ADD_Full_DESTINATIONS_PRO = "addDestinationsPro"
        const val PUT_AVG = "avg"
        const val PUT_START_LATLONG = "startLatlong"
        const val PUT_MAX = "max"
        const val PUT_RIDE_LATLONG = "RideLatLong"
        const val PUT_ROUTE_TIME_EXTRA = "routeTime"
        const val PUT_FORMAT_DATE = "formatdate"
        const val PUT_FORMAT_TIME = "formatTime"
        const val PUT_context_classname = "context_classname"
        const val IS_ROUTE_EXTRA = "isRoute"
        const val IS_FAV = "isFav"
        const val SPEED_ARRAY_EXTRA = "speed_array"
        private const val REQUEST_CHECK_SETTINGS = 101
        const val PUR_FRAGMENTNAME = "PUR_FRAGMENTNAME"
        const val KEY_LOCATION = "location"
    }

    /**
     * Built in onViewCreated through RidesFactory. Every load and observer in this class goes
     * through this instance.
     */
    lateinit var viewmodel: RidesViewmodel
    /**
     * Map type read from the MAPTYPERIDE preference in playRideTripMBP: "satelite" picks satellite
     * tiles and "3d" turns on buildings.
     */
    private var selectedMapType = "map"
    private lateinit var mapFragment: SupportMapFragment
    lateinit var geocoder: Geocoder
    /**
     * GPS provider state, read once in onViewCreated. onConnected opens the location settings when
     * it was off.
     */
    private var enabled: Boolean? = null
    /**
     * Geocoder results for the first point. Each address lookup sets it and reads index 0 right
     * after.
     */
    lateinit var addresses: List<Address>
    lateinit var endaddresses: List<Address>
    /**
     * Handler for the playback runnable, created anew in moveMarkerMBP. The runnable is removed
     * from it by the stop toggle, onPause, undo merge and the end of the route.
     */
    var mHandler: Handler? = null
    /**
     * Set only in onMapReady. Playback, the polyline listener and the camera code use it with !!,
     * so they need the map to be ready first.
     */
    private var mMap: GoogleMap? = null
    /**
     * Playback marker. It is created at the first raw point in moveMarkerMBP or at a tapped
     * segment, and replaced when playback ends.
     */
    var mMarker: Marker? = null
    /**
     * Counts animation ends after a seek has hidden the marker. At two, the marker is shown again
     * and the count is reset.
     */
    private var mMarkerVisibleCount = 0
    private var mGoogleApiClient: GoogleApiClient? = null
    private var mLocationRequest: LocationRequest? = null
    var mFusedLocationClient: FusedLocationProviderClient? = null
    var mLocationCallback: LocationCallback? = null
    private var service: LocationManager? = null
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private var REQUEST_LOCATION_CODE = 101

    /**
     * Collects the bounds of every point the loaders add. It is never reset, so onMapReady fits
     * the camera to all points included so far.
     */
    var builder = LatLngBounds.Builder()
    private var isView = false
    /**
     * Guards rotateMarker: while it is true, a call does nothing. The rotation runnable sets it
     * true while it runs and false when it is done.
     */
    private var isMarkerRotating = true
    private var isBottom = false
    /**
     * Records which control started playback: false for btnPlayMBP, true for btnPlayRidem.
     * startJourneyMBP switches different views for each.
     */
    private var isFromInSide = false
    /**
     * From the isFromNotification argument. When it is true, startLoadingUi always asks the server
     * for the ride points.
     */
    private var isFromNotification = false
    /**
     * Copied from offLineData.merged in getBundleData.
     */
    var isMerge = false
    private var isPlaying = false
    /**
     * Set once the first route segment is added in onMapReady, so later map callbacks do not draw
     * the route again. onCreateView clears it for a new view.
     */
    var isPolylineDrawn = false
    /**
     * 1 while playback runs, 0 otherwise. startJourneyMBP toggles on it, and onPause, the end of
     * the route and the final animation set it back to 0.
     */
    var isRidePlaying = 0
    /**
     * Set to 1 when the step helper reaches the last raw point. Every runnable tick clears it.
     */
    var isfinish = 0
    /**
     * Index of the next point to play, shared by the runnable, the seek bar, the next and back
     * buttons and the polyline tap. createCustomMarker reads both coordinatorList and
     * coordinatorListRides at this index.
     */
    var currentPt = 0
    /**
     * Language preference read in onViewCreated. When it is non-null, onMapReady uses text markers
     * for the start and the end.
     */
    private var lan: String? = null
    private var title: String? = null
    /**
     * Ride id from the arguments. It is used for loads when the ride is not merged, and as the
     * database key in PutCoordinatesTask.
     */
    private var rideID = 0

    val handlerStatus: Handler = Handler()
    /**
     * Options for the route segment being built. onMapReady replaces it after each segment is
     * added.
     */
    var polylineOptions: PolylineOptions = PolylineOptions()
    /**
     * LatLng copy of coordinatorList, used for the route, the bounds and the polyline tap lookup.
     * Its size also sets the seconds per point for playback.
     */
    var coordList = ArrayList<LatLng>()

    /**
     * Playback speed factor. Each tick waits 1100/speed ms and each marker animation lasts
     * 1000/speed ms, so 2.0 gives 550 and 500 ms, and 0.5 gives 2200 and 2000 ms.
     */
    var speed = 2.0
    /**
     * Address line of the first point found by geocoding. It is saved into offLineData and,
     * through PutCoordinatesTask, into the database.
     */
    var startAdd: String = ""
    /**
     * Address line of the last point, handled the same way as startAdd.
     */
    var endAdd: String = ""

    /**
     * Ride passed as the rideModel argument. Most paths dereference it and its merged flag with
     * !!, so the screen needs it.
     */
    var offLineData: RideListInfoModel.Ride? = null
    var runnable: Runnable? = null
    var isDarkmode: Boolean? = true
    var mPictureList = java.util.ArrayList<String>()
    /**
     * Processed points with cumulative distance and duration. It is filled from the arguments, the
     * server or the stored ride, and deduplicated by timestamp in most paths.
     */
    var coordinatorList = ArrayList<Coordinate>()
    /**
     * Raw server points, distinct by timestamp. Playback and createCustomMarker index it by
     * currentPt.
     */
    var coordinatorListRides = ArrayList<RideListInfoModel.Ride.Latlong>()
    /**
     * List shown in rvStations: a start row, then the stations, then an end row.
     */
    val mergeRideStationsList =
        ArrayList<com.apps.motwi.model.rides.Result>()
    /**
     * Stations only, as received from ridesStations. onMapReady draws one numbered marker for each
     * station that has coordinates.
     */
    val mergeRideStationsListStation =
        ArrayList<com.apps.motwi.model.rides.Result>()
    var pauseicon = R.drawable.ic_pause
    var playiconSecond = R.drawable.ic_baseline_play_circle_outline_24
    /**
     * Start and end rows built from the first and last raw points in the coordinateListRide
     * observer.
     */
    var firstRaw: com.apps.motwi.model.rides.Result = com.apps.motwi.model.rides.Result()
    var lastRaw: com.apps.motwi.model.rides.Result = com.apps.motwi.model.rides.Result()
    /**
     * Seconds per route point: drivenTimeSecond divided by the number of points in coordList,
     * using integer division.
     */
    var avgSpeed = 0
    /**
     * Drive time in seconds from the ride history. The step helper uses it as the base of its
     * percentage.
     */
    var totalTimeForRidePlay = 0
    lateinit var rideStationsAdapter: RideStationAdapter
    /**
     * Point count from the coordinateList observer. It is written to the route log in onMapReady.
     */
    var totalCoordinator = 0
    /**
     * Camera zoom used during playback. The step helper refreshes it from the camera after the
     * first step.
     */
    var zoomLevel = 14.0f
    /**
     * Chart entries built by setGraph. The end of playback reads its last x for the final limit
     * line.
     */
    lateinit var values: ArrayList<Entry>
    /**
     * Full speed line built by setGraph. The step helper filters its values to draw the played
     * part.
     */
    lateinit var dataSet: LineDataSet

    private lateinit var myAdapterrr: SimpleRide_New2RecyclerViewAdapter

    private var rideName2: android.widget.EditText? = null

    private var back: ImageView? = null

    private var closeLinear: LinearLayout? = null

    private var expandableBtn: TextView? = null

    private var error_view: LinearLayout? = null

    private var progressBar: ProgressBar? = null

    private val viewModel: RidesViewmodel by viewModels()

    var recyclerView: RecyclerView? = null

    private var mLocationManager: LocationManager? = null

    private var dateFormatDB: SimpleDateFormat? = null

    private var formatDate: SimpleDateFormat? = null

    private var timeFormat: SimpleDateFormat? = null

    private var timeFormat2: SimpleDateFormat? = null

    private var des: TextView? = null

    private var desName: TextView? = null

    var startEndZoomType = 0

    private lateinit var mapMarker: Marker

    var sharedPreferences: SharedPreferences? = null

    /**
     * Picks the dark or light theme from ISDARKMODEENBLE and inflates through a cloned inflater,
     * so the views get that theme rather than the host's.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
        val contextThemeWrapper: Context
        contextThemeWrapper = if (mode) {
            ContextThemeWrapper(activity, R.style.DarkModeTheam)
        } else {
            ContextThemeWrapper(activity, R.style.LightModeTheam)
        }
        // A new view brings a new map, so the route must be drawn again.
        isPolylineDrawn = false
        return inflater.cloneInContext(contextThemeWrapper).inflate(R.layout.activity_rides_details2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The preference store is initialised before any read below.
        SharedPreferenceManager.init(requireContext())
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        lan = SharedPreferenceManager.read("language", "")
        mapFragment =
            childFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment
        service = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // An empty callback. onConnected later passes it to requestLocationUpdates.
        mLocationCallback = object : LocationCallback() {}
        enabled = service!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // The factory gets the application and this fragment, which implements onApiCall.
        viewmodel = ViewModelProviders.of(this, activity?.application?.let {
            RidesFactory(
                it, this
            )
        })
            .get(RidesViewmodel::class.java)

        (activity as AppCompatActivity?)!!.supportActionBar
        // Theme colours are applied before any data is shown.
        if (isDarkmode!!) {
            setDarkThemeMBP()
        } else {
            setLightThemeMBP()
        }

        // getBundleData must run first, because startLoadingUi and setStationPoints read the
        // offLineData and rideID it sets.
        getBundleData()
        startLoadingUi()
        // setStationPoints also creates rideStationsAdapter, which the coordinateListRide observer
        // below needs.
        setStationPoints()
        requireView().findViewById<RelativeLayout>(R.id.relativeLAyout)
            .addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->

            }

        // The start and end labels get top drawables only for this APPID. Otherwise their
        // drawables are cleared.
        if (APPID == "YOUR_APP_ID") {
            Log.e("HDM", "Yes Detail")
            requireView().findViewById<TextView>(R.id.textrStartTime)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    R.drawable.ic_start_point___spanish2,
                    0,
                    0
                );
            requireView().findViewById<TextView>(R.id.textEndTime)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    R.drawable.ic_finish_point___spanish2,
                    0,
                    0
                );

        } else {
            Log.e("HDM", "Yes Detail")
            requireView().findViewById<TextView>(R.id.textrStartTime)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                );
            requireView().findViewById<TextView>(R.id.textEndTime)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                );
        }

        // The click listeners read offLineData, so they are set after getBundleData.
        allClickEvent()

        // Observers are added after the loads have started. LiveData hands an observer its current
        // value when it becomes active, so an answer that arrived first is still delivered.
        viewmodel.coordinateListRide.observe(viewLifecycleOwner) {
            if (it != null && it.result.size > 0) {

                // Each answer replaces the raw list with its points, keeping the first point for
                // each timestamp.
                coordinatorListRides = ArrayList()

                coordinatorListRides =
                    it.result.distinctBy { f -> f.timestamp } as ArrayList<RideListInfoModel.Ride.Latlong>
                Log.d(
                    "coordinatorListRides",
                    it.result.size.toString() + " <--> " + coordinatorListRides.size
                )

                // With a single point, firstRaw and lastRaw are built from the same point.
                firstRaw = Result(
                    id = 0,
                    name = resources.getString(R.string.ELECTRIC_VEHICLE_COMMAND_START),
                    stationNo = 0,
                    pointImage = "",
                    latitude = coordinatorListRides[0].latitude,
                    longitude = coordinatorListRides[0].longitude,
                    createdOn = "",
                    timeStamp = coordinatorListRides[0].timestamp?.toLong()
                )

                lastRaw = Result(
                    id = 1,
                    name = resources.getString(R.string.MAP_PIN_END),
                    stationNo = 0,
                    pointImage = "",
                    latitude = coordinatorListRides[coordinatorListRides.size - 1].latitude,
                    longitude = coordinatorListRides[coordinatorListRides.size - 1].longitude,
                    createdOn = "",
                    timeStamp = coordinatorListRides[coordinatorListRides.size - 1].timestamp?.toLong()
                )

                Log.e("firstRaw", firstRaw.toString());
                Log.e("lastRaw", lastRaw.toString());
                // Each emission (the screen asks for the play data more than once) rebuilds the
                // list: with 3 stations it is start, 3 stations, end, and lastRaw lands at index 4.
                mergeRideStationsList.clear()
                mergeRideStationsList.add(0, firstRaw);
                mergeRideStationsList.addAll(1, mergeRideStationsListStation)
                mergeRideStationsList.add(
                    mergeRideStationsListStation.size + 1,
                    lastRaw
                );

                rideStationsAdapter.setList(mergeRideStationsList);
                requireView().findViewById<ProgressBar>(R.id.pbStation).visibility = View.GONE;

            }
            Log.e(
                "Coordinateeee",
                coordinatorListRides.size.toString()
            )
            // Raw points are converted and appended to coordinatorList, which may already hold the
            // points from the arguments. A point missing latitude, longitude, timestamp or heading
            // is skipped, while a null speed throws.
            for (it1 in coordinatorListRides) {
                val coordinat = it1.let {
                    val latitude = it.latitude ?: return@let null
                    val longitude = it.longitude ?: return@let null
                    val timestamp = it.timestamp ?: return@let null
                    val heading = it.heading ?: return@let null
                    val speed = it.speed!!
                    val distance: Double
                    val duration: Long
                    // distance and duration accumulate from the previous point
                    if (coordinatorList.size > 0) {
                        val lastCoordinat = coordinatorList[coordinatorList.size - 1]
                        val stepDistance = CalculationByDistance(
                            LatLng(lastCoordinat.latitude, lastCoordinat.longitude),
                            LatLng(latitude, longitude)
                        )
                        distance = lastCoordinat.distance + stepDistance
                        val stepDuration = Utils.findTotalDays(lastCoordinat.timestamp.toLong(), timestamp.toLong())
                        duration = lastCoordinat.duration + stepDuration
                        Log.d("Temp", duration.toString())
                    } else {
                        duration = 0L
                        distance = 0.0
                    }
                    Coordinate(
                        latitude = latitude,
                        longitude = longitude,
                        timestamp = timestamp,
                        heading = heading,
                        speed = speed,
                        distance = distance,
                        duration = duration
                    )
                }
                coordinat?.let {  coordinatorList.add(it) }
            }

            // setPropertyToCoordinate then recomputes distance and duration for the whole list, in
            // order.
            setPropertyToCoordinate(coordinatorList)

            Log.e(
                "Coordinateeee",
                "end"
            )
            // Points that repeat a timestamp already in the list are dropped here, keeping the
            // first.
            coordinatorList =
                coordinatorList.distinctBy { f -> f.timestamp } as ArrayList<Coordinate>

            if (coordinatorList.size > 0) {
                // coordList and the bounds are rebuilt from the deduplicated list.
                coordList.clear()
                for (i in coordinatorList) {

                    coordList.add(LatLng(i.latitude, i.longitude))
                    builder.include(LatLng(i.latitude, i.longitude))

                }
                Log.e("Co-List", "645 -- " + coordinatorList.size)
                geocoder = Geocoder(requireContext(), Locale.getDefault())
                // Geocoder.isPresent tells whether the platform geocoding service exists. When it
                // does not, MyGeocoder looks up the same two points.
                if (Geocoder.isPresent()) {
                    try {
                        Log.d("isPResent", "isPResnet")

                        // Only one result is asked for each end point. Any exception here leaves
                        // the labels, startAdd and endAdd as they were.
                        addresses = geocoder.getFromLocation(
                            coordinatorList[0].latitude,
                            coordinatorList.get(0).longitude,
                            1
                        )!!
                        endaddresses = geocoder.getFromLocation(
                            coordinatorList[coordinatorList.size - 1].latitude,
                            coordinatorList.get(coordinatorList.size - 1).longitude,
                            1
                        )!!

                        val address =
                            addresses[0].getAddressLine(0)
                        val endaddress =
                            endaddresses[0].getAddressLine(0)   //Destination Address
                        requireView().findViewById<TextView>(R.id.text_startLoacation)
                            .text = "" + address.toString()
                        requireView().findViewById<TextView>(R.id.text_EndLocation)
                            .text = "" + endaddress.toString()

                        // Kept for offLineData below and for PutCoordinatesTask.
                        startAdd = address
                        endAdd = endaddress

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    addresses = MyGeocoder.getFromLocation(
                        coordinatorList[0].latitude,
                        coordinatorList.get(0).longitude,
                        1
                    )

                    endaddresses = MyGeocoder.getFromLocation(
                        coordinatorList[coordinatorList.size - 1].latitude,
                        coordinatorList.get(coordinatorList.size - 1).longitude,
                        1
                    )

                    val address =
                        addresses[0].getAddressLine(0)
                    val endaddress =
                        endaddresses[0].getAddressLine(0)   //Destination Address
                    requireView().findViewById<TextView>(R.id.text_startLoacation)
                        .text = "" + address.toString()
                    requireView().findViewById<TextView>(R.id.text_EndLocation)
                        .text = "" + endaddress.toString()

                    startAdd = address
                    endAdd = endaddress
                }

            } else {
                // No usable point: both address labels show a dash.
                requireView().findViewById<TextView>(R.id.text_startLoacation)
                    .text = "-"
                requireView().findViewById<TextView>(R.id.text_EndLocation)
                    .text = "-"
            }
            // The loaded raw points and addresses are written back into offLineData and handed to
            // NewMenu2Activity.
            offLineData?.latlong = arrayListOf()
            offLineData?.latlong!!.addAll(coordinatorListRides)
            offLineData?.startAddress = startAdd
            offLineData?.endAddress = endAdd
            NewMenu2Activity.setRideDetails(offLineData)
            // setGraph needs coordinatorList filled, and offLineData with drivenTimeSecond and
            // maxSpeed.
            setGraph()
            // Requesting the map again makes onMapReady add markers for the new points. The route
            // itself is drawn only while isPolylineDrawn is false.
            mapFragment?.getMapAsync(this)
            // Stores the raw points and addresses under rideID in the local database, on a
            // background thread.
            PutCoordinatesTask().execute()

        }
        // Answers that are already Coordinate objects replace coordinatorList outright,
        // deduplicated by timestamp.
        viewmodel.coordinateList.observe(viewLifecycleOwner) {
            if (it != null && it.size > 0) {

                coordinatorList.clear();
                coordList.clear();
                Log.d("called coordinateList", coordinatorList.toString())

                coordinatorList =
                    it.distinctBy { f -> f.timestamp } as ArrayList<Coordinate>

                // Distances and durations are recomputed here, because the list arrives
                // ready-made.
                setPropertyToCoordinate(coordinatorList);

                if (coordinatorList.size > 0) {
                    for (i in coordinatorList) {

                        coordList.add(LatLng(i.latitude, i.longitude))
                        builder.include(LatLng(i.latitude, i.longitude))

                    }

                    totalCoordinator = coordinatorList.size
                    Log.e("Co-List", "760 -- " + coordinatorList.size)
                    geocoder = Geocoder(requireContext(), Locale.getDefault())
                    // Same lookup as in the raw-point observer, but these addresses are only
                    // shown, not stored in startAdd or endAdd.
                    if (Geocoder.isPresent()) {
                        try {
                            Log.d("isPResent", "isPResnet")

                            addresses = geocoder.getFromLocation(
                                coordinatorList[0].latitude,
                                coordinatorList.get(0).longitude,
                                1
                            )!!
                            endaddresses = geocoder.getFromLocation(
                                coordinatorList[coordinatorList.size - 1].latitude,
                                coordinatorList.get(coordinatorList.size - 1).longitude,
                                1
                            )!!

                            val address =
                                addresses[0].getAddressLine(0)
                            val endaddress =
                                endaddresses[0].getAddressLine(0)   //Destination Address
                            requireView().findViewById<TextView>(R.id.text_startLoacation)
                                .text = "" + address.toString()
                            requireView().findViewById<TextView>(
                                R.id.text_EndLocation
                            ).text = "" + endaddress.toString()

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        addresses = MyGeocoder.getFromLocation(
                            coordinatorList[0].latitude,
                            coordinatorList.get(0).longitude,
                            1
                        )

                        endaddresses = MyGeocoder.getFromLocation(
                            coordinatorList[coordinatorList.size - 1].latitude,
                            coordinatorList.get(coordinatorList.size - 1).longitude,
                            1
                        )

                        val address =
                            addresses[0].getAddressLine(0)
                        val endaddress =
                            endaddresses[0].getAddressLine(0)   //Destination Address
                        requireView().findViewById<TextView>(R.id.text_startLoacation)
                            .text = "" + address.toString()
                        requireView().findViewById<TextView>(R.id.text_EndLocation)
                            .text = "" + endaddress.toString()
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.text_startLoacation)
                        .text = "-"
                    requireView().findViewById<TextView>(R.id.text_EndLocation)
                        .text = "-"
                }
            }
            // The map is requested even for an empty answer, so onMapReady runs with whatever
            // lists are present.
            mapFragment?.getMapAsync(this)
        }

        // Fills the speed, distance and duration figures from the server ride history.
        viewmodel.rideHistory.observe(viewLifecycleOwner) { rideHistory ->
            if (rideHistory != null) {
                val maxSpeed = rideHistory.maxSpeed
                val avg = rideHistory.avgSpeed

                // Seconds per route point: for example, 600 s over 200 points gives 3. This needs
                // coordList to be filled first; an empty list makes the integer division throw.
                avgSpeed = rideHistory.drivenTimeSecond!!.div(coordList.size)
                totalTimeForRidePlay = rideHistory.drivenTimeSecond

                Log.e(
                    "RideDetails",
                    "RideAnimation  - $avgSpeed"
                )

                try {

                    // Speeds arrive as strings. Text that is not a number becomes null, which
                    // DecimalFormat.format rejects, so the catch then skips every speed label and
                    // the title.
                    val floatAvg = avg.let { it?.toFloatOrNull() }
                    val floatMaxSpeed = maxSpeed.let { it?.toFloatOrNull() }
                    val symbols = DecimalFormatSymbols(Locale.US)
                    // #.## with US symbols rounds to at most two decimals with a dot, so 23.456 is
                    // shown as 23.46.
                    val df = DecimalFormat("#.##", symbols)
                    // Inside this try, avgSpeed is this local rounded value, not the field set
                    // above.
                    val avgSpeed = df.format(floatAvg).toFloat()
                    val floatMax = df.format(floatMaxSpeed).toFloat()
                    // In miles mode, values go through Utils.convertIntoMiles and are printed with
                    // two decimals in US format. Otherwise the rounded values are shown as they
                    // are.
                    if (SharedPreferenceManager.isMiles()!!) {
                        requireView().findViewById<TextView>(R.id.average).text = String.format(
                            Locale.US,
                            "%.2f",
                            com.apps.motwi.utility.Utils.convertIntoMiles(avgSpeed.toDouble()))
                        requireView().findViewById<TextView>(R.id.maxSpeed).text = String.format(
                            Locale.US,
                            "%.2f",
                            com.apps.motwi.utility.Utils.convertIntoMiles(floatMax.toDouble())
                        )
                        requireView().findViewById<TextView>(R.id.maxSpeed3).text = String.format(
                            Locale.US,
                            "%.2f",
                            com.apps.motwi.utility.Utils.convertIntoMiles(floatMax.toDouble())
                        )
                        requireView().findViewById<TextView>(R.id.average2).text = String.format(
                            Locale.US,
                            "%.2f",
                            com.apps.motwi.utility.Utils.convertIntoMiles(avgSpeed.toDouble()))
                        requireView().findViewById<TextView>(R.id.average3).text = String.format(
                            Locale.US,
                            "%.2f",
                            com.apps.motwi.utility.Utils.convertIntoMiles(avgSpeed.toDouble()))
                        requireView().findViewById<TextView>(R.id.maxSpeed2).text = String.format(
                            Locale.US,
                            "%.2f",
                            com.apps.motwi.utility.Utils.convertIntoMiles(floatMax.toDouble())
                        )
                        requireView().findViewById<TextView>(R.id.maxSpeed3).text = String.format(
                            Locale.US,
                            "%.2f",
                            com.apps.motwi.utility.Utils.convertIntoMiles(floatMax.toDouble())
                        )
                        requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed).text =
                            requireContext().getString(R.string.MI_UNIT)
                        requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed2).text =
                            requireContext().getString(R.string.MI_UNIT)
                        requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed3).text =
                            requireContext().getString(R.string.MI_UNIT)
                        requireView().findViewById<TextView>(R.id.txtUnitSpeed).text =
                            requireContext().getString(R.string.MILESSPEED_UNIT)
                        requireView().findViewById<TextView>(R.id.txtUnitSpeed3).text =
                            requireContext().getString(R.string.MILESSPEED_UNIT)
                        requireView().findViewById<TextView>(R.id.txtUnitSpeed2).text =
                            requireContext().getString(R.string.MILESSPEED_UNIT)
                    } else {
                        requireView().findViewById<TextView>(R.id.maxSpeed).text =
                            floatMax.toString()
                        requireView().findViewById<TextView>(R.id.maxSpeed3).text =
                            floatMax.toString()
                        requireView().findViewById<TextView>(R.id.average).text =
                            avgSpeed.toString()
                        requireView().findViewById<TextView>(R.id.maxSpeed2).text =
                            floatMax.toString()
                        requireView().findViewById<TextView>(R.id.average2).text =
                            avgSpeed.toString()
                        requireView().findViewById<TextView>(R.id.average3).text =
                            avgSpeed.toString()
                        requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed).text =
                            requireContext().getString(R.string.km)
                        requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed2).text =
                            requireContext().getString(R.string.km)
                        requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed3).text =
                            requireContext().getString(R.string.km)
                        requireView().findViewById<TextView>(R.id.txtUnitSpeed).text =
                            requireContext().getString(R.string.KILOMETERSPEED_UNIT)
                        requireView().findViewById<TextView>(R.id.txtUnitSpeed3).text =
                            requireContext().getString(R.string.KILOMETERSPEED_UNIT)
                        requireView().findViewById<TextView>(R.id.txtUnitSpeed2).text =
                            requireContext().getString(R.string.KILOMETERSPEED_UNIT)
                    }

                    // The title shows the ride start time, built from startTimestamp.
                    requireView().findViewById<TextView>(R.id.txtTitle).text =
                        rideHistory.startTimestamp?.toLong()?.let {
                            com.apps.motwi.utility.Utils.convertRide.convertRideTime(it)
                        }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Distance and duration are set outside the try, so they still appear when the
                // speeds fail to parse.
                if (SharedPreferenceManager.isMiles()!!) {
                    requireView().findViewById<TextView>(R.id.txtDistance).text = String.format(
                        Locale.US,
                        "%.2f",
                        com.apps.motwi.utility.Utils.convertIntoMiles(rideHistory.distanceCovered!!)
                    )
                    requireView().findViewById<TextView>(R.id.txtDistance2).text = String.format(
                        Locale.US,
                        "%.2f",
                        com.apps.motwi.utility.Utils.convertIntoMiles(rideHistory.distanceCovered)
                    )
                    requireView().findViewById<TextView>(R.id.txtDistance3).text = String.format(
                        Locale.US,
                        "%.2f",
                        com.apps.motwi.utility.Utils.convertIntoMiles(rideHistory.distanceCovered)
                    )
                    requireView().findViewById<TextView>(R.id.txtUnitDistance).text =
                        requireContext().getString(R.string.MI_UNIT)
                    requireView().findViewById<TextView>(R.id.txtUnitDistance2).text =
                        requireContext().getString(R.string.MI_UNIT)
                    requireView().findViewById<TextView>(R.id.txtUnitDistance3).text =
                        requireContext().getString(R.string.MI_UNIT)
                } else {
                    requireView().findViewById<TextView>(R.id.txtDistance).text =
                        rideHistory.distanceCovered.toString()
                    requireView().findViewById<TextView>(R.id.txtDistance2).text =
                        rideHistory.distanceCovered.toString()
                    requireView().findViewById<TextView>(R.id.txtDistance3).text =
                        rideHistory.distanceCovered.toString()
                    requireView().findViewById<TextView>(R.id.txtUnitDistance).text =
                        requireContext().getString(R.string.KM_UNIT)
                    requireView().findViewById<TextView>(R.id.txtUnitDistance2).text =
                        requireContext().getString(R.string.KM_UNIT)
                    requireView().findViewById<TextView>(R.id.txtUnitDistance3).text =
                        requireContext().getString(R.string.KM_UNIT)
                }

                // All three duration views show the same drivenTimeSecond text.
                requireView().findViewById<TextView>(R.id.duration).text =
                    rideHistory.drivenTimeSecond.toLong()
                        .let { com.apps.motwi.utility.Utils.formatTimeFullTimeStmap(it) }
                requireView().findViewById<TextView>(R.id.duration2).text =
                    rideHistory.drivenTimeSecond.toLong()
                        .let { com.apps.motwi.utility.Utils.formatTimeFullTimeStmap(it) }
                requireView().findViewById<TextView>(R.id.duration3).text =
                    rideHistory.drivenTimeSecond.toLong()
                        .let { com.apps.motwi.utility.Utils.formatTimeFullTimeStmap(it) }
            } else {
                // Without a history, distance and duration show dashes, and the speed labels keep
                // their old text.
                requireView().findViewById<TextView>(R.id.txtDistance).text =
                    "-"
                requireView().findViewById<TextView>(R.id.duration).text =
                    "-"
                requireView().findViewById<TextView>(R.id.duration2).text =
                    "-"
                requireView().findViewById<TextView>(R.id.duration3).text =
                    "-"
                requireView().findViewById<TextView>(R.id.txtDistance2).text =
                    "-"
                requireView().findViewById<TextView>(R.id.txtDistance3).text =
                    "-"
            }

        }

        // Fills the screen from the stored ride in offLineData when the viewmodel reports local
        // data.
        viewmodel.isFromLoacalDtals.observe(viewLifecycleOwner) { data ->

                if (data) {
                    Log.d(
                        "offlineData",
                        offLineData?.endAddress + ",,,," + offLineData?.startAddress
                    )
                    if (offLineData != null) {
                        if (offLineData!!.latlong != null) {

                            coordinatorList.clear()
                            // Builds coordinates from the stored points with speed set to 0.0,
                            // adding up distance and duration from the previous point as the
                            // server path does.
                            for (latlong: RideListInfoModel.Ride.Latlong? in offLineData!!.latlong!!) {
                                val coordinat = latlong?.let {
                                    val latitude = it.latitude ?: return@let null
                                    val longitude = it.longitude ?: return@let null
                                    val timestamp = it.timestamp ?: return@let null
                                    val heading = it.heading ?: return@let null
                                    val distance: Double
                                    val duration: Long
                                    // distance and duration accumulate from the previous point
                                    if (coordinatorList.size > 0) {
                                        val lastCoordinat = coordinatorList[coordinatorList.size - 1]
                                        val stepDistance = CalculationByDistance(
                                            LatLng(lastCoordinat.latitude, lastCoordinat.longitude),
                                            LatLng(latitude, longitude)
                                        )
                                        distance = lastCoordinat.distance + stepDistance
                                        val stepDuration =
                                            Utils.findTotalDays(lastCoordinat.timestamp.toLong(), timestamp.toLong())
                                        duration = lastCoordinat.duration + stepDuration
                                        Log.d("Temp", duration.toString())
                                    } else {
                                        distance = 0.0
                                        duration = 0L
                                    }
                                    Coordinate(
                                        latitude,
                                        longitude, timestamp,
                                        heading,
                                        0.0,
                                        distance,
                                        duration
                                    )
                                }

                                if (coordinat!=null) {
                                    coordinatorList.add(coordinat)
                                }

                            }
                        }

                        // coordList and the bounds are refilled, and the stored addresses are
                        // shown. The literal text "null" counts as no address.
                        coordList.clear()
                        if (coordinatorList.size > 0) {
                            for (i in coordinatorList) {
                                coordList.add(LatLng(i.latitude, i.longitude))
                                builder.include(LatLng(i.latitude, i.longitude))
                            }
                            Log.e("Co-List", "991 -- " + coordinatorList.size)
                            if (offLineData!!.startAddress != null && !offLineData!!.startAddress.equals("null")
                            ) {
                                requireView().findViewById<TextView>(R.id.text_startLoacation)
                                    .text = "" + offLineData!!.startAddress
                            }
                            if (offLineData!!.endAddress != null && !offLineData!!.endAddress.equals("null")) {
                                requireView().findViewById<TextView>(R.id.text_EndLocation)
                                    .text = "" + offLineData!!.endAddress
                            }

                            // The map is requested only when there are points.
                            mapFragment?.getMapAsync(this)
                        }

                        // The stored ride is wrapped in a RideHistory so the same label code can
                        // run. A missing avgSpeed or maxSpeed becomes the text "null", which fails
                        // to parse and sends the speed labels to the catch.
                        var rideHistory = RideHistory(
                            offLineData!!.distanceCovered,
                            offLineData!!.drivenTime,
                            offLineData!!.drivenTimeSecond,
                            offLineData!!.avgSpeed.toString(),
                            offLineData!!.endTime,
                            offLineData!!.endTimestamp?.toInt(),
                            offLineData!!.idealTime,
                            offLineData!!.idealTimeSecond,
                            offLineData!!.maxSpeed.toString(),
                            offLineData!!.rideId,
                            offLineData!!.startTime,
                            offLineData!!.startTimestamp?.toInt(),
                            offLineData!!.totalTime,
                            offLineData!!.userName,
                            offLineData!!.vehiclePlateNo,
                        )

                        val maxSpeed = rideHistory.maxSpeed
                        val avg = rideHistory.avgSpeed
                        try {

                            val floatMaxSpeed = maxSpeed.let { it?.toFloatOrNull() }
                            val floatAvg = avg.let { it?.toFloatOrNull() }

                            val symbols = DecimalFormatSymbols(Locale.US)
                            val df = DecimalFormat("#.##", symbols)
                            val floatMax = df.format(floatMaxSpeed).toFloat()
                            val avgSpeed = df.format(floatAvg).toFloat()

                            if (SharedPreferenceManager.isMiles()!!) {
                                requireView().findViewById<TextView>(R.id.average).text = String.format(
                                    Locale.US,
                                    "%.2f",
                                    com.apps.motwi.utility.Utils.convertIntoMiles(
                                        avgSpeed.toDouble()
                                    )
                                )
                                requireView().findViewById<TextView>(R.id.average3).text = String.format(
                                    Locale.US,
                                    "%.2f",
                                    com.apps.motwi.utility.Utils.convertIntoMiles(
                                        avgSpeed.toDouble()
                                    )
                                )
                                requireView().findViewById<TextView>(R.id.maxSpeed).text = String.format(
                                    Locale.US,
                                    "%.2f",
                                    com.apps.motwi.utility.Utils.convertIntoMiles(
                                        floatMax.toDouble()
                                    )
                                )
                                requireView().findViewById<TextView>(R.id.maxSpeed3).text = String.format(
                                    Locale.US,
                                    "%.2f",
                                    com.apps.motwi.utility.Utils.convertIntoMiles(
                                        floatMax.toDouble()
                                    )
                                )
                                requireView().findViewById<TextView>(R.id.average2).text = String.format(
                                    Locale.US,
                                    "%.2f",
                                    com.apps.motwi.utility.Utils.convertIntoMiles(
                                        avgSpeed.toDouble()
                                    )
                                )
                                requireView().findViewById<TextView>(R.id.maxSpeed2).text = String.format(
                                    Locale.US, "%.2f", com.apps.motwi.utility.Utils.convertIntoMiles(
                                        floatMax.toDouble()
                                    )
                                )
                                requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed).text =
                                    requireContext().getString(R.string.MI_UNIT)
                                requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed2).text =
                                    requireContext().getString(R.string.MI_UNIT)
                                requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed3).text =
                                    requireContext().getString(R.string.MI_UNIT)
                                requireView().findViewById<TextView>(R.id.txtUnitSpeed).text =
                                    requireContext().getString(R.string.MILESSPEED_UNIT)
                                requireView().findViewById<TextView>(R.id.txtUnitSpeed3).text =
                                    requireContext().getString(R.string.MILESSPEED_UNIT)
                                requireView().findViewById<TextView>(R.id.txtUnitSpeed2).text =
                                    requireContext().getString(R.string.MILESSPEED_UNIT)
                            } else {
                                requireView().findViewById<TextView>(R.id.average).text =
                                    avgSpeed.toString()
                                requireView().findViewById<TextView>(R.id.average3).text =
                                    avgSpeed.toString()
                                requireView().findViewById<TextView>(R.id.maxSpeed).text =
                                    floatMax.toString()
                                requireView().findViewById<TextView>(R.id.maxSpeed3).text =
                                    floatMax.toString()
                                requireView().findViewById<TextView>(R.id.average2).text =
                                    avgSpeed.toString()
                                requireView().findViewById<TextView>(R.id.maxSpeed2).text =
                                    floatMax.toString()
                                requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed).text =
                                    requireContext().getString(R.string.km)
                                requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed2).text =
                                    requireContext().getString(R.string.km)
                                requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed3).text =
                                    requireContext().getString(R.string.km)
                                requireView().findViewById<TextView>(R.id.txtUnitSpeed).text =
                                    requireContext().getString(R.string.KILOMETERSPEED_UNIT)
                                requireView().findViewById<TextView>(R.id.txtUnitSpeed3).text =
                                    requireContext().getString(R.string.KILOMETERSPEED_UNIT)
                                requireView().findViewById<TextView>(R.id.txtUnitSpeed2).text =
                                    requireContext().getString(R.string.KILOMETERSPEED_UNIT)
                            }

                            requireView().findViewById<TextView>(R.id.txtTitle).text =
                                rideHistory.startTimestamp?.toLong()?.let {
                                    com.apps.motwi.utility.Utils.convertRide.convertRideTime(it)
                                }

                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        // Distance and duration use the same formatting as the history observer
                        // and are set after the try.
                        if (SharedPreferenceManager.isMiles()!!) {
                            requireView().findViewById<TextView>(R.id.txtDistance).text =
                                String.format(
                                    Locale.US,
                                    "%.2f",
                                    com.apps.motwi.utility.Utils.convertIntoMiles(rideHistory.distanceCovered!!)
                                )
                            requireView().findViewById<TextView>(R.id.txtDistance2).text =
                                String.format(
                                    Locale.US,
                                    "%.2f",
                                    com.apps.motwi.utility.Utils.convertIntoMiles(rideHistory.distanceCovered!!)
                                )
                            requireView().findViewById<TextView>(R.id.txtDistance3).text =
                                String.format(
                                    Locale.US,
                                    "%.2f",
                                    com.apps.motwi.utility.Utils.convertIntoMiles(rideHistory.distanceCovered!!)
                                )
                            requireView().findViewById<TextView>(R.id.txtUnitDistance).text =
                                requireContext().getString(R.string.MI_UNIT)
                            requireView().findViewById<TextView>(R.id.txtUnitDistance2).text =
                                requireContext().getString(R.string.MI_UNIT)
                            requireView().findViewById<TextView>(R.id.txtUnitDistance3).text =
                                requireContext().getString(R.string.MI_UNIT)
                        } else {
                            requireView().findViewById<TextView>(R.id.txtDistance).text =
                                rideHistory.distanceCovered.toString()
                            requireView().findViewById<TextView>(R.id.txtDistance2).text =
                                rideHistory.distanceCovered.toString()
                            requireView().findViewById<TextView>(R.id.txtDistance3).text =
                                rideHistory.distanceCovered.toString()
                            requireView().findViewById<TextView>(R.id.txtUnitDistance).text =
                                requireContext().getString(R.string.KM_UNIT)
                            requireView().findViewById<TextView>(R.id.txtUnitDistance2).text =
                                requireContext().getString(R.string.KM_UNIT)
                            requireView().findViewById<TextView>(R.id.txtUnitDistance3).text =
                                requireContext().getString(R.string.KM_UNIT)
                        }
                        requireView().findViewById<TextView>(R.id.duration).text =
                            rideHistory.drivenTimeSecond?.toLong()
                                ?.let { com.apps.motwi.utility.Utils.formatTimeFullTimeStmap(it) }
                        requireView().findViewById<TextView>(R.id.duration2).text =
                            rideHistory.drivenTimeSecond?.toLong()
                                ?.let { com.apps.motwi.utility.Utils.formatTimeFullTimeStmap(it) }
                        requireView().findViewById<TextView>(R.id.duration3).text =
                            rideHistory.drivenTimeSecond?.toLong()
                                ?.let { com.apps.motwi.utility.Utils.formatTimeFullTimeStmap(it) }
                    }
                }
        }

    }

    /**
     * Thins a long list of chart entries by averaging runs of kStep neighbouring entries into one
     * point at their mean time and mean speed. Sizes 22 to 50 take a step of 3, 52 to 100 a step
     * of 4, 102 to 200 a step of 5, and 202 to 500 a step of 6; every other size takes 7. For 28
     * entries, groups start at 0, 3 and so on up to 27, the last holding one entry, which gives 10
     * averages. With temp's first and last entries around them, the result has 12 points.
     */
    fun shrinkBigArrayIntoSmall(originalEntries: ArrayList<Entry>, maxPoints: Int, temp : ArrayList<Entry>): ArrayList<Entry> {
        // values[0] is originalEntries itself, wrapped in a one-element list.
        val values = arrayListOf(originalEntries)
        var kStep = 0
        if (values[0].size > 21 && values[0].size <= 50) {
            kStep = 3
        } else if (values[0].size > 51 && values[0].size <= 100) {
            kStep = 4
        } else if (values[0].size > 101 && values[0].size <= 200) {
            kStep = 5
        } else if (values[0].size > 201 && values[0].size <= 500) {
            kStep = 6
        } else {
            kStep = 7
        }

        // Averages each group of kStep entries, framed by the first and last points of temp
        val series: ArrayList<Entry> = ArrayList()
        // temp must not be empty: its first and last entries frame the averaged points.
        series.add(Entry(temp.first().x, temp.first().y))

        for (i in 0..values[0].size - 1 step kStep) {
            // coerceAtMost keeps the last group inside the list when the size is not a multiple of
            // kStep.
            val ql = values[0].subList(i, (i + kStep).coerceAtMost(values[0].size))
            val sumVal =  ql.sumOf { it.y.toDouble() }
            val sumTime = ql.sumOf { it.x.toDouble() }

            val average = sumVal / ql.size
            val averageTime = sumTime / ql.size

            series.add(Entry(averageTime.toFloat(), average.toFloat()))

        }
        series.add(Entry(temp.last().x, temp.last().y))

        return series
    }

    /**
     * Builds the speed-over-time line for mChartSpeed from coordinatorList and styles the chart.
     * Rides under 600 driven seconds use duration/1000 as x with the label sec. Longer rides
     * divide by a further 60 and use the label min, the same split the step helper uses for its
     * position line. Lists over 20 points are thinned by shrinkBigArrayIntoSmall. offLineData must
     * be set with drivenTimeSecond and maxSpeed.
     */
    private fun setGraph() {
        values =  ArrayList<Entry>()
        var temp = ArrayList<Entry>()

        if (offLineData!!.drivenTimeSecond!! < 600) {
            requireView().findViewById<TextView>(R.id.txt_sec).setText("sec")
            if (coordinatorList.size > 0) {
                for (i in 0 until coordinatorList.size) {
                    values.add(
                        Entry(
                            (coordinatorList.get(i).duration / 1000).toFloat(),
                            coordinatorList.get(i).speed.toFloat()
                        )
                    )
                    temp.add(
                        Entry(
                            (coordinatorList.get(i).duration / 1000).toFloat(),
                            coordinatorList.get(i).speed.toFloat()
                        )
                    )

                }
            }

        } else {
            requireView().findViewById<TextView>(R.id.txt_sec).setText("min")
            if (coordinatorList.size > 0) {
                for (i in 0 until coordinatorList.size) {
                    values.add(
                        Entry(
                            (coordinatorList.get(i).duration / 1000 / 60).toFloat(),
                            coordinatorList.get(i).speed.toFloat()
                        )
                    )
                    temp.add(
                        Entry(
                            (coordinatorList.get(i).duration / 1000 / 60).toFloat(),
                            coordinatorList.get(i).speed.toFloat()
                        )
                    )
                }
            }
        }

        requireView().findViewById<LineChart>(R.id.mChartSpeed).setNoDataText(getResources().getString(
            R.string.noChartData))

        // The first and last entries are removed before thinning, because shrinkBigArrayIntoSmall
        // adds them back from temp as fixed end points. For example, 30 entries become 28, then 12
        // after thinning.
        if (!values.isEmpty()) {
            values.removeFirst();
            if (values.isNotEmpty()) values.removeLast()

            // Up to 20 points, the untouched list temp is charted in full. 21 points go to the
            // last branch: 19 inner entries in groups of 7 plus both ends give 5 points.
            if (temp.size <= 20) {
                values = temp
            } else if (temp.size > 21 && temp.size <= 50) {
                values = shrinkBigArrayIntoSmall(values,10,temp)
            } else if (temp.size > 51 && temp.size <= 100) {
                values = shrinkBigArrayIntoSmall(values,20,temp)
            }
            else if (temp.size > 101 && temp.size <= 200) {
                values = shrinkBigArrayIntoSmall(values,50,temp)
            } else {
                values = shrinkBigArrayIntoSmall(values,100,temp)
            }

        }

        // dataSet is kept in the field because playback filters its values to draw the played
        // part.
        dataSet = LineDataSet(values, null)

        requireView().findViewById<LineChart>(R.id.mChartSpeed).legend.setEnabled(false)

        if (isDarkmode!!) {
            dataSet.setColor(resources.getColor(R.color.bg_start))
            dataSet.setCircleColor(resources.getColor(R.color.bg_start))
        } else {
            dataSet.setColor(resources.getColor(R.color.bg_start))
            dataSet.setCircleColor(resources.getColor(R.color.bg_start))
        }
        dataSet.setLineWidth(2f)
        dataSet.setDrawCircles(false)
        dataSet.setDrawCircleHole(false)
        dataSet.setDrawValues(false)

        dataSet.setCircleRadius(0f)

        dataSet.setDrawFilled(false)

        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        dataSet.setDrawHorizontalHighlightIndicator(false)

        dataSet.setDrawVerticalHighlightIndicator(false);

        val xAxis:XAxis = requireView().findViewById<LineChart>(R.id.mChartSpeed).getXAxis()
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)
        if (isDarkmode!!) xAxis.setTextColor(resources.getColor(R.color.transparentWhite))
        else xAxis.setTextColor(resources.getColor(R.color.lightblueText))
        xAxis.setDrawGridLines(false)
        xAxis.setGranularityEnabled(false)
        // Six x labels are spread evenly from start to end, since the count is forced.
        xAxis.setLabelCount(6, true)

        // Tapping a point shows a marker view styled for the current theme.
        if (isDarkmode!!) {
            val mv = CustomMarkerView(requireContext(), R.layout.markerview)
            requireView().findViewById<LineChart>(R.id.mChartSpeed).setMarker(mv)
        } else {

            val mv = MarkerViewLightMode(requireContext(), R.layout.markerview)
            requireView().findViewById<LineChart>(R.id.mChartSpeed).setMarker(mv)
        }

        requireView().findViewById<LineChart>(R.id.mChartSpeed).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
            }

            override fun onNothingSelected() {
            }
        })

        // leftAxis holds the chart's right axis, which is hidden. rightAxis holds the left axis,
        // which carries the speed scale.
        val leftAxis = requireView().findViewById<LineChart>(R.id.mChartSpeed).getAxisRight()
        leftAxis.setEnabled(false)

        val rightAxis = requireView().findViewById<LineChart>(R.id.mChartSpeed).getAxisLeft()
        rightAxis.enableGridDashedLine(5f, 5f, 0f)
        requireView().findViewById<LineChart>(R.id.mChartSpeed).setHardwareAccelerationEnabled(true)
        rightAxis.setAxisMinimum(0f)
        // The speed scale runs from 0 to the ride's maxSpeed, so offLineData.maxSpeed must be set.
        rightAxis.axisMaximum = offLineData!!.maxSpeed!!.toFloat()
        leftAxis.setAxisMinimum(0f)
        rightAxis.setDrawZeroLine(false)
        rightAxis.setDrawAxisLine(false)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setZeroLineWidth(0f)
        leftAxis.setDrawZeroLine(false)

        rightAxis.setLabelCount(6, true)

        if (isDarkmode!!) {
            rightAxis.setTextColor(Color.WHITE)
            requireView().findViewById<LineChart>(R.id.mChartSpeed).getLegend().setTextColor(Color.WHITE)
        } else {
            rightAxis.setTextColor(Color.BLACK)
            requireView().findViewById<LineChart>(R.id.mChartSpeed).getLegend().setTextColor(Color.BLACK)
        }
        requireView().findViewById<LineChart>(R.id.mChartSpeed).getDescription().setEnabled(false)
        requireView().findViewById<LineChart>(R.id.mChartSpeed).setScaleEnabled(false)
        val data = LineData()
        if (isDarkmode!!) dataSet.setValueTextColor(Color.WHITE)
        else dataSet.setValueTextColor(Color.BLACK)
        data.notifyDataChanged()
        data.addDataSet(dataSet)
        requireView().findViewById<LineChart>(R.id.mChartSpeed).setData(data)
        requireView().findViewById<LineChart>(R.id.mChartSpeed).notifyDataSetChanged()
        requireView().findViewById<LineChart>(R.id.mChartSpeed).invalidate()
        // The line animates upward over 500 ms when it is shown.
        requireView().findViewById<LineChart>(R.id.mChartSpeed).animateY(500)

    }

    // Wires the click listeners of the ride details screen.
    @SuppressLint("SetTextI18n")
    fun allClickEvent() {
        // The button's current text is the state. When it shows BTN_MORE_DETAILS, a tap opens
        // chartview and switches the text; otherwise the chart is hidden again.
        view!!.findViewById<MaterialButton>(R.id.mb_more_details).setOnClickListener {

            if (view!!.findViewById<MaterialButton>(R.id.mb_more_details).text == getString(R.string.BTN_MORE_DETAILS)) {
                view!!.findViewById<MaterialButton>(R.id.mb_more_details)
                    .setText(getString(R.string.BTN_LESS_DETAILS))
                view!!.findViewById<ConstraintLayout>(R.id.chartview).visibility = View.VISIBLE
            } else {

                view!!.findViewById<MaterialButton>(R.id.mb_more_details)
                    .setText(getString(R.string.BTN_MORE_DETAILS))
                view!!.findViewById<ConstraintLayout>(R.id.chartview).visibility = View.GONE
            }

        }

        // Opens ChangeMapActivity with FromRideDetails set to true. The playback map type is read
        // from MAPTYPERIDE each time playback starts.
        view!!.findViewById<RelativeLayout>(R.id.btnChangeMap).setOnClickListener {
            val intent = Intent(activity, ChangeMapActivity::class.java)
            intent.putExtra("FromRideDetails", true)
            startActivity(intent)
        }

        // Closes the menu and opens a share chooser with a fixed subject and text.
        view!!.findViewById<LinearLayout>(R.id.llShareTrip).setOnClickListener {
            view!!.findViewById<LinearLayout>(R.id.llRideMenu).visibility = View.GONE
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, "My application name")
                putExtra(Intent.EXTRA_TEXT, "Share")
            }
            startActivity(Intent.createChooser(sendIntent, "choose one"))
        }

        // Edit, undo merge and their divider are shown only for merged rides. A second tap on the
        // menu closes it.
        view!!.findViewById<RelativeLayout>(R.id.menu_layout).setOnClickListener {

            if (offLineData?.merged!!){
                view!!.findViewById<LinearLayout>(R.id.llEditTrip).visibility =View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.llUndoMerge).visibility = View.VISIBLE
                view!!.findViewById<View>(R.id.lineMerge).visibility=View.VISIBLE

            }else{
                view!!.findViewById<LinearLayout>(R.id.llEditTrip).visibility =View.GONE
                view!!.findViewById<LinearLayout>(R.id.llUndoMerge).visibility = View.GONE
                view!!.findViewById<View>(R.id.lineMerge).visibility=View.GONE

            }

            if (view!!.findViewById<LinearLayout>(R.id.llRideMenu).visibility == View.VISIBLE) {
                view!!.findViewById<LinearLayout>(R.id.llRideMenu).visibility = View.GONE
            } else {
                view!!.findViewById<LinearLayout>(R.id.llRideMenu).visibility = View.VISIBLE
            }
        }

        // Tapping the dim layer closes the menu.
        view!!.findViewById<ImageView>(R.id.imgAlpha).setOnClickListener {
            view!!.findViewById<LinearLayout>(R.id.llRideMenu).visibility = View.GONE
        }
        // Closes the menu and asks for confirmation before deleting.
        view!!.findViewById<LinearLayout>(R.id.llDeletTrip).setOnClickListener {
            view!!.findViewById<LinearLayout>(R.id.llRideMenu).visibility = View.GONE
            CommonConfirmationAlertDialog(
                requireContext(),
                2,
                getString(R.string.DELETE_RIDE_ALERT_MSG),
                getString(R.string.DELETE_RIDE_ALERT_TITLE),
                getString(R.string.CHAT_GROUP_DELETE_ALERT_BTN_DELETE),
                object : OnDialogClose {
                    override fun onClose() {
                            // The ride is deleted only after the dialog confirms: out of the offline
                            // cache, then on the backend, whose answer closes the screen (onSuccess).
                            offLineData?.id?.let { offLineData?.id?.let { it1 ->
                                RideMasterDBHelper(requireContext()).deleteByRideID(it1,requireContext())
                            } }
                            RidesDetailsActivityAllClickEventCloseListener(this@RidesDetailsActivity).onClose()
                    }
                })
        }

        // Asks NewMenu2Activity to open the merge editor for this ride's mergeId.
        view!!.findViewById<LinearLayout>(R.id.llEditTrip)
            .setOnClickListener {
                view!!.findViewById<LinearLayout>(R.id.llRideMenu).visibility = View.GONE
                val _type = true
                NewMenu2Activity.addMergeRides(null,_type, offLineData?.mergeId)
            }
        view!!.findViewById<LinearLayout>(R.id.llUndoMerge)
            .setOnClickListener {
                // Playback is stopped before the undo. When it never started, runnable is null,
                // and the empty catch ignores the failed !!.
                try
                {
                    view!!.findViewById<LinearLayout>(R.id.llRideMenu).visibility = View.GONE
                    mHandler?.removeCallbacks(runnable!!)
                }
                catch (e:Exception)
                {

                }

                // The server answer arrives in onSuccess as undoMergeRide, which goes back and
                // refreshes the list.
                viewmodel.undoMergeRideFromTrip(offLineData?.mergeId!!)
            }

        // Any tap on the main layout closes the menu.
        view!!.findViewById<RelativeLayout>(R.id.relativeLAyout)
            .setOnClickListener {

                view!!.findViewById<LinearLayout>(R.id.llRideMenu).visibility = View.GONE
            }

        // Selects double speed, 2.0. Each speed button disables itself and enables the other, so
        // tapping the selected one again does nothing.
        view!!.findViewById<RelativeLayout>(R.id.rlDouble).setOnClickListener {
            speed = 2.0f.toDouble()

            if (isDarkmode!!){
                view!!.findViewById<RelativeLayout>(R.id.rlDouble).setBackgroundResource(R.drawable.roundclose_selected_light)
                view!!.findViewById<RelativeLayout>(R.id.rlForth).setBackgroundResource(R.drawable.roundclose_selected)

            }else{

                view!!.findViewById<RelativeLayout>(R.id.rlDouble).setBackgroundResource(R.drawable.roundclose_selected)
                view!!.findViewById<RelativeLayout>(R.id.rlForth).setBackgroundResource(R.drawable.roundclose_dark)
                view!!.findViewById<TextView>(R.id.txt2x).setTextColor(getResources().getColor(R.color.black))

            }

            view!!.findViewById<RelativeLayout>(R.id.rlDouble).isClickable = false
            view!!.findViewById<RelativeLayout>(R.id.rlForth).isClickable = true

        }

        // Selects 0.5, which doubles both the tick delay and the animation time.
        view!!.findViewById<RelativeLayout>(R.id.rlForth).setOnClickListener {
            speed = 0.5f.toDouble()
            if (isDarkmode!!){
                view!!.findViewById<RelativeLayout>(R.id.rlDouble).setBackgroundResource(R.drawable.roundclose_selected)
                view!!.findViewById<RelativeLayout>(R.id.rlForth).setBackgroundResource(R.drawable.roundclose_selected_light)

            }else{

                view!!.findViewById<RelativeLayout>(R.id.rlDouble).setBackgroundResource(R.drawable.roundclose_dark)
                view!!.findViewById<RelativeLayout>(R.id.rlForth).setBackgroundResource(R.drawable.roundclose_selected)
                view!!.findViewById<TextView>(R.id.txt4x).setTextColor(getResources().getColor(R.color.black))

            }
            view!!.findViewById<RelativeLayout>(R.id.rlForth).isClickable = false
            view!!.findViewById<RelativeLayout>(R.id.rlDouble).isClickable = true
        }

        // Play from the bottom sheet. isFromInSide false makes startJourneyMBP show the full
        // playback controls.
        view!!.findViewById<RelativeLayout>(R.id.btnPlayMBP).setOnClickListener {

            isFromInSide = false

            playRideTripMBP()

        }

        // Play or pause from inside the playback bar. Only this button's icon is switched.
        view!!.findViewById<ImageView>(R.id.btnPlayRidem).setOnClickListener {

            isFromInSide = true

            playRideTripMBP()
        }
        // Leaves the screen and clears the map and the route list.
        view!!.findViewById<RelativeLayout>(R.id.close_layout).setOnClickListener {
            activity?.onBackPressed()

            mMap?.clear()
            coordList.clear()

        }
        // Toggles between 2.0 and 1.0. Any other value, such as 0.5 from rlForth, becomes 2.0 on
        // the first tap.
        view!!.findViewById<RelativeLayout>(R.id.rlSpeed).setOnClickListener {

            if (speed == 2.0f.toDouble()) {
                speed = 1.0f.toDouble()
                view!!.findViewById<TextView>(R.id.btnSpeed2).text="1x"

            } else {
                speed = 2.0f.toDouble()

                view!!.findViewById<TextView>(R.id.btnSpeed2).text="2x"

            }

        }

        // Moves the next tick one point forward. At the last point the runnable has disabled this
        // button; an index past the end makes the next tick finish playback.
        view!!.findViewById<ImageView>(R.id.btnNext).setOnClickListener {

                currentPt++
        }

        // Moves the next tick one point back, never below 0.
        view!!.findViewById<ImageView>(R.id.btnBack).setOnClickListener {

                if (currentPt > 0) currentPt--
        }

    }

    /** Loads the station points and sets up the station list. */
    private fun setStationPoints() {
        // The station spinner stays until the coordinateListRide observer hides it.
        requireView().findViewById<ProgressBar>(R.id.pbStation).visibility = View.VISIBLE
        // The loads run in a coroutine on GlobalScope, off the main thread. Merged rides are
        // loaded by mergeId and also fetch their station points; single rides are loaded by
        // rideID.
        GlobalScope.launch {
            if (offLineData?.merged!!) {
                viewmodel.getMergeRidePlayData(offLineData?.mergeId!!, isMerge = true)
                viewmodel.loadCoordinatesMBP(offLineData?.mergeId!!, merge = true)
            } else {
                viewmodel.getMergeRidePlayData(rideID, isMerge = false)
                viewmodel.loadCoordinatesMBP(rideID, merge = false)
            }

            if (offLineData?.merged!!) viewmodel.getMergeRideStationPoints(offLineData?.mergeId!!)
        }
        requireView().findViewById<RecyclerView>(R.id.rvStations).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvStations).setHasFixedSize(true)
        // Type 101 from the adapter opens the row's image full screen, with its name, timestamp
        // and id.
        rideStationsAdapter = RideStationAdapter(requireContext(), object : ItemClickString<Result> {
            override fun onItemClicked(obj: Result, type: Int, position: Int, url: String) {
                if (type == 101) {
                    val intent = Intent(context, FullImageActivity::class.java)
                    intent.putExtra("isForTrip", true)
                    intent.putExtra("Title", obj.name)
                    intent.putExtra("SubTitle", obj.timeStamp as Serializable)
                    intent.putExtra("id", obj.id as Serializable)
                    intent.putExtra("url", url)
                    context?.startActivity(intent)
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rvStations).adapter = rideStationsAdapter
        // Each answer holds all stops of the merged ride; when the play data is already shown the
        // list is shown again as start, the stops, end (otherwise the play data puts them there).
        viewmodel.ridesStations.observe(viewLifecycleOwner, {
            // Each answer replaces the station list rather than adding to it.
            mergeRideStationsListStation.clear()
            mergeRideStationsListStation.addAll(it)
            if (mergeRideStationsList.isNotEmpty())
                // Until the play data arrives, mergeRideStationsList is empty, and showing the
                // list is left to that observer.
                rideStationsAdapter.setList(listOf(firstRaw) + mergeRideStationsListStation + lastRaw)
            Log.e("Stations", mergeRideStationsList.toString())
        })
    }

    /**
     * This Method builds the marker and try to create the customizable marker for play ride which gives us info about the
     * speed, distance,
     * date etc.
     * */

    private fun createCustomMarker(): BitmapDescriptor {
        /* inflate the custom layout */
        val viewMarker = layoutInflater.inflate(R.layout.custom_marker_ride_play, null)
        /* create the string that has to be displayed */
        val strDistance = DecimalFormat("##.##").format(coordinatorList[currentPt].distance).toString()
        // currentPt must be valid in both coordinatorList and coordinatorListRides, since the
        // marker text reads from each.
        val strSpeed = coordinatorList[currentPt].speed.toString()
        // The date comes from the raw point's timestamp, which must not be null.
        val strDate = Utils.convertRide.convertRideTime(coordinatorListRides[currentPt].timestamp!!.toLong())
        val rootView = viewMarker.findViewById<LinearLayout>(R.id.rootViewMarkerText)
        val lblspeed = viewMarker.findViewById<TextView>(R.id.lblSpeed)
        val lblDistance = viewMarker.findViewById<TextView>(R.id.lblDistance)
        val txtDate = viewMarker.findViewById<TextView>(R.id.topDate)
        val isDarkModeEnable: Boolean? = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        val imgView = viewMarker.findViewById<ImageView>(R.id.imageMarker)

        val updateLocation = Location("gps")
        updateLocation.latitude = coordinatorListRides[currentPt].latitude!!
        updateLocation.longitude = coordinatorListRides[currentPt].longitude!!
        val txtDuration: TextView = viewMarker.findViewById(R.id.txtDuration)
        val txtDistance: TextView = viewMarker.findViewById(com.app.mbpConnect.R.id.txtDistance)
        // Speed and distance are always labelled in km, whatever the miles setting.
        txtDuration.text = "$strSpeed Km/h"
        txtDate.text = strDate
        txtDistance.text = "$strDistance ${resources.getString(R.string.KM_UNIT)}"
        if (isDarkModeEnable!!) {
            lblspeed.setTextColor(resources.getColor(R.color.dark_tabSelected))
            lblDistance.setTextColor(resources.getColor(R.color.dark_tabSelected))
            txtDuration.setTextColor(resources.getColor(R.color.dark_tabSelected))
            txtDistance.setTextColor(resources.getColor(R.color.dark_tabSelected))
            txtDate.setTextColor(resources.getColor(R.color.dark_tabSelected))
            rootView.background = resources.getDrawable(R.drawable.transparant_radious_black)
            viewMarker.findViewById<TextView>(R.id.topDate).setTextColor(resources.getColor(R.color.dark_tabSelected))
            txtDistance.text = "$strDistance ${resources.getString(R.string.KM_UNIT)}"
        } else {
            lblspeed.setTextColor(resources.getColor(R.color.textLabel))
            lblDistance.setTextColor(resources.getColor(R.color.textLabel))
            txtDate.setTextColor(resources.getColor(R.color.textLabel))
            txtDuration.setTextColor(resources.getColor(R.color.textLabel))
            txtDistance.setTextColor(resources.getColor(R.color.textLabel))

            rootView.background = resources.getDrawable(R.drawable.transparant_radious_white)

            viewMarker.findViewById<TextView>(R.id.topDate).setTextColor(resources.getColor(R.color.textLabel))
        }

        // The inflated view is not attached, so it is measured at its natural size and laid out at
        // 0,0 before being drawn into a bitmap of that size.
        viewMarker.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        viewMarker.layout(0, 0, viewMarker.measuredWidth, viewMarker.measuredHeight)
        viewMarker.buildDrawingCache()
        val returnedBitmap = Bitmap.createBitmap(
                viewMarker.measuredWidth, viewMarker.measuredHeight,
                Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(returnedBitmap)
        viewMarker.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(returnedBitmap)
    }

    /**
     * This Method sets up the map for playing the ride, starts the journey and moves the
     * marker to the tapped polyline
     * */
    private fun playRideTripMBP() {
        // The map type preference is read each time playback starts, so a changed preference
        // applies on the next play.
        selectedMapType = SharedPreferenceManager.read(MAPTYPERIDE, "map")!!
        mMap!!.uiSettings.isMapToolbarEnabled = false
        if (selectedMapType == "satelite") {
            mMap!!.mapType = GoogleMap.MAP_TYPE_SATELLITE
        } else {
            mMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
        }
        mMap!!.isBuildingsEnabled = selectedMapType == "3d"
        // startJourneyMBP toggles playback. The tap listener below is set again on every call and
        // replaces the previous one.
        startJourneyMBP()
        mMap!!.setOnPolylineClickListener { polyline ->
            if (mMarker != null) {
                mMarker!!.remove()
            }
            // Each drawn segment has two points, so the first is the start of the tapped segment,
            // and the marker is placed there.
            val latLng = LatLng(polyline.points[0].latitude, polyline.points[0].longitude)
            val marker = mMap!!.addMarker(
                MarkerOptions().position(latLng).title("").icon(createCustomMarker())
            )
            mMarker = marker
            marker!!.setAnchor(0.49f, 0.49f)
            // When that point is in coordList, playback continues from its index. Otherwise
            // currentPt is unchanged.
            if (coordList.contains(latLng)) {
                Log.e("Initial points", "Yes" + coordList.indexOf(latLng))
                currentPt = coordList.indexOf(latLng)
            } else {
                Log.e("Initial points", "No")
            }
        }
    }

    /**
     * Colors the 2x and 4x speed buttons for the dark theme
     * */
    private fun setDarkTheme() {
        requireView().findViewById<RelativeLayout>(R.id.rlDouble).setBackgroundResource(R.drawable.roundclose_selected)
        requireView().findViewById<RelativeLayout>(R.id.rlForth).setBackgroundResource(R.drawable.roundclose_selected)
        requireView().findViewById<TextView>(R.id.txt2x).setTextColor(resources.getColor(R.color.black))
        requireView().findViewById<TextView>(R.id.txt4x).setTextColor(resources.getColor(R.color.black))
    }

    /**
     * Light-theme look for the same two buttons: dark round backgrounds and white labels.
     */
    private fun setLightTheme() {
        requireView().findViewById<RelativeLayout>(R.id.rlDouble).setBackgroundResource(R.drawable.roundclose_dark)
        requireView().findViewById<RelativeLayout>(R.id.rlForth).setBackgroundResource(R.drawable.roundclose_dark)
        requireView().findViewById<TextView>(R.id.txt4x).setTextColor(resources.getColor(R.color.white))
        requireView().findViewById<TextView>(R.id.txt2x).setTextColor(resources.getColor(R.color.white))
    }

    /**
     * Applies dark colours, tints and backgrounds to the toolbar, the menu, the play controls, the
     * summary labels and the bottom sheet. It uses view!!, so it can only run once the view
     * exists, as it does from onViewCreated.
     */
    private fun setDarkThemeMBP() {
        view!!.findViewById<RelativeLayout>(R.id.btnPlayiconSecond).backgroundTintList=ContextCompat.getColorStateList(requireContext(), R.color.bg_tab_dark);
        view!!.findViewById<RelativeLayout>(R.id.btnPauseicon).backgroundTintList=ContextCompat.getColorStateList(requireContext(), R.color.bg_tab_dark);
        view!!.findViewById<RelativeLayout>(R.id.btnChangeMap).backgroundTintList=ContextCompat.getColorStateList(requireContext(), R.color.bg_tab_dark);
        view!!.findViewById<ImageView>(R.id.imgPlayMbp).imageTintList=ContextCompat.getColorStateList(requireContext(), R.color.white);
        view!!.findViewById<ImageView>(R.id.imgBackPlay).imageTintList=ContextCompat.getColorStateList(requireContext(), R.color.white);
        view!!.findViewById<ImageView>(R.id.imgChangeMap).imageTintList=ContextCompat.getColorStateList(requireContext(), R.color.white);
        view!!.findViewById<TextView>(R.id.txtPlay).setTextColor(resources.getColor(R.color.white))
        view!!.findViewById<View>(R.id.lineDltTrip).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        view!!.findViewById<View>(R.id.lineMerge).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        view!!.findViewById<View>(R.id.lineDltTrip).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        view!!.findViewById<View>(R.id.lineTrip).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        view!!.findViewById<LinearLayout>(R.id.llRideMenu).setBackground(resources.getDrawable(R.drawable.transparant_radious_dark_mbp_line))
        view!!.findViewById<ShapeableImageView>(R.id.imgChat).setColorFilter(ContextCompat.getColor(requireContext(), R.color.dark_tabSelected))
        view!!.findViewById<ShapeableImageView>(R.id.imgUndo).setColorFilter(ContextCompat.getColor(requireContext(), R.color.dark_tabSelected))
        view!!.findViewById<ShapeableImageView>(R.id.imgShareTrip).setColorFilter(ContextCompat.getColor(requireContext(), R.color.dark_tabSelected))
        view!!.findViewById<MaterialButton>(R.id.mb_more_details).setBackgroundTintList(ContextCompat.getColorStateList(requireContext(),R.color.morbidelli_cancel_bg_dark))
        view!!.findViewById<MaterialButton>(R.id.mb_more_details).setTextColor(resources.getColor(R.color.white))
        view!!.findViewById<Toolbar>(R.id.myToolbar).setBackgroundColor(resources.getColor(R.color.bg_tab_dark));
        view!!.findViewById<TextView>(R.id.txtTitle).setTextColor(resources.getColor(R.color.dark_tabSelected));
        view!!.findViewById<MaterialTextView>(R.id.lblShareTrip).setTextColor(resources.getColor(R.color.dark_tabSelected));
        view!!.findViewById<MaterialTextView>(R.id.lblUndo).setTextColor(resources.getColor(R.color.dark_tabSelected));
        view!!.findViewById<MaterialTextView>(R.id.lblChat).setTextColor(resources.getColor(R.color.dark_tabSelected));
        view!!.findViewById<RelativeLayout>(R.id.close_layout).setBackground(resources.getDrawable(R.drawable.roundclose_dark_mbp));
        view!!.findViewById<RelativeLayout>(R.id.rlVoulume).setBackground(resources.getDrawable(R.drawable.roundclose_dark_mbp));
        view!!.findViewById<LinearLayout>(R.id.rlRideAction).setBackground(resources.getDrawable(R.drawable.roundclose_dark_mbp));
        view!!.findViewById<RelativeLayout>(R.id.rlSpeed).setBackground(resources.getDrawable(R.drawable.roundclose_dark_mbp));
        view!!.findViewById<ImageView>(R.id.ivClose).setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))
        view!!.findViewById<ImageView>(R.id.ivMenu).setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))
        view!!.findViewById<TextView>(R.id.tripStartTime).setTextColor(resources.getColor(R.color.darkblueText))
        view!!.findViewById<TextView>(R.id.tripEndTime).setTextColor(resources.getColor(R.color.darkblueText))
        view!!.findViewById<TextView>(R.id.txtLblDistance).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblDistance3).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblDuration).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblDuration3).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblAvgSpd).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblAvgSpd3).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblMxSpd).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblMxSpd3).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblFuel3).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblDistance2).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblDuration2).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblAvgSpd2).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblMxSpd2).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtUnitDistance).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtUnitDistance3).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtUnitDuration).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtUnitDuration3).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtUnitfuel3).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtUnitAvgSpeed).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtUnitAvgSpeed3).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtUnitSpeed).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtUnitSpeed3).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtUnitDistance2).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtUnitAvgSpeed2).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtUnitSpeed2).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtDistance).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtDistance3).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.duration).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.duration3).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.average).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.average3).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.maxSpeed).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.maxSpeed3).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.fuel3).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtDistance2).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.average2).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.maxSpeed2).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.text_startLoacation).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.text_EndLocation).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.textrStartTime).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.textEndTime).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<View>(R.id.lineRP1).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        view!!.findViewById<View>(R.id.lineRP2).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        view!!.findViewById<View>(R.id.lineRP3).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        view!!.findViewById<View>(R.id.view8).setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.dark_mbp))
        view!!.findViewById<RoundKornerFrameLayout>(R.id.bottomsheetMBP).setBackgroundColor(resources.getColor(R.color.bg_tab_dark))
        view!!.findViewById<TextView>(R.id.btnSpeed2).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<ImageView>(R.id.btnVolume).setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.dark_tabSelected))
        view!!.findViewById<ImageView>(R.id.btnBack).setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.dark_tabSelected))
        view!!.findViewById<ImageView>(R.id.btnPlayRidem).setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.dark_tabSelected))
        view!!.findViewById<ImageView>(R.id.btnNext).setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.dark_tabSelected))
        view!!.findViewById<View>(R.id.lineRP1).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        view!!.findViewById<View>(R.id.lineRP2).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        view!!.findViewById<View>(R.id.lineRP3).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
    }

    /**
     * Light-theme counterpart of setDarkThemeMBP for the same views, which also sets the txtStart
     * and txtFinish labels to white.
     */
    private fun setLightThemeMBP(){
        requireView().findViewById<View>(R.id.lineMerge).setBackground(resources.getDrawable(R.drawable.bg_line_light))
        requireView().findViewById<View>(R.id.lineDltTrip).setBackground(resources.getDrawable(R.drawable.bg_line_light))
        requireView().findViewById<View>(R.id.lineTrip).setBackground(resources.getDrawable(R.drawable.bg_line_light))
        requireView().findViewById<ShapeableImageView>(R.id.imgChat).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLabel
            )
        )
        requireView().findViewById<ShapeableImageView>(R.id.imgUndo).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLabel
            )
        )
        requireView().findViewById<ShapeableImageView>(R.id.imgShareTrip).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLabel
            )
        )

        requireView().findViewById<LinearLayout>(R.id.llRideMenu).setBackground(resources.getDrawable(R.drawable.transparant_radious_white))
        requireView().findViewById<Toolbar>(R.id.myToolbar).setBackgroundColor(resources.getColor(R.color.ride_tool_light))

        requireView().findViewById<TextView>(R.id.txtTitle).setTextColor(resources.getColor(R.color.textLabel))

        requireView().findViewById<MaterialTextView>(R.id.lblShareTrip).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<MaterialTextView>(R.id.lblUndo).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<MaterialTextView>(R.id.lblChat).setTextColor(resources.getColor(R.color.textLabel))

        requireView().findViewById<View>(R.id.lineRP1).setBackground(resources.getDrawable(R.drawable.bg_line_light))
        requireView().findViewById<View>(R.id.lineRP2).setBackground(resources.getDrawable(R.drawable.bg_line_light))
        requireView().findViewById<View>(R.id.lineRP3).setBackground(resources.getDrawable(R.drawable.bg_line_light))

        requireView().findViewById<TextView>(R.id.txtTitle).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<ImageView>(R.id.ivClose).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLabel
            )
        )
        requireView().findViewById<ImageView>(R.id.ivMenu).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLabel
            )
        )
        requireView().findViewById<MaterialButton>(R.id.mb_more_details).setBackgroundTintList(
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.bg_normal
            )
        )
        requireView().findViewById<MaterialButton>(R.id.mb_more_details)
            .setTextColor(resources.getColor(R.color.black))
        requireView().findViewById<RelativeLayout>(R.id.close_layout).setBackground(resources.getDrawable(R.drawable.roundclose_light_mbp))
        requireView().findViewById<RelativeLayout>(R.id.rlVoulume).setBackground(resources.getDrawable(R.drawable.roundclose_light_mbp))
        requireView().findViewById<LinearLayout>(R.id.rlRideAction).setBackground(resources.getDrawable(R.drawable.roundclose_light_mbp))
        requireView().findViewById<RelativeLayout>(R.id.rlSpeed).setBackground(resources.getDrawable(R.drawable.roundclose_light_mbp))
        requireView().findViewById<TextView>(R.id.tripStartTime).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.tripEndTime).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblDistance).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblDistance3).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblDuration).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblDuration3).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblAvgSpd).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblAvgSpd3).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblMxSpd).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblMxSpd3).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblFuel3).setTextColor(resources.getColor(R.color.lightblueText))

        requireView().findViewById<TextView>(R.id.txtLblDistance2).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblDuration2).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblAvgSpd2).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblMxSpd2).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtUnitDistance).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtUnitDistance3).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtUnitDuration).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtUnitDuration3).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtUnitfuel3).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed3).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtUnitSpeed).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtUnitSpeed3).setTextColor(resources.getColor(R.color.textLabel))

        requireView().findViewById<TextView>(R.id.txtUnitDistance2).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed2).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtUnitSpeed2).setTextColor(resources.getColor(R.color.textLabel))

        requireView().findViewById<TextView>(R.id.txtDistance2).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.average2).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.maxSpeed2).setTextColor(resources.getColor(R.color.textLabel))

        requireView().findViewById<TextView>(R.id.txtDistance).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtDistance3).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.duration).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.duration3).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.average).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.average3).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.maxSpeed).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.maxSpeed3).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.fuel3).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtTitle).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtStart).setTextColor(resources.getColor(R.color.white))
        requireView().findViewById<TextView>(R.id.txtFinish).setTextColor(resources.getColor(R.color.white))
        requireView().findViewById<TextView>(R.id.text_startLoacation)
            .setTextColor(resources.getColor(R.color.text_label))
        requireView().findViewById<TextView>(R.id.text_EndLocation).setTextColor(resources.getColor(R.color.text_label))
        requireView().findViewById<TextView>(R.id.textrStartTime).setTextColor(resources.getColor(R.color.text_label))
        requireView().findViewById<TextView>(R.id.textEndTime).setTextColor(resources.getColor(R.color.text_label))

        requireView().findViewById<View>(R.id.view8).setBackgroundTintList(
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.textLabelLight
            )
        )

        requireView().findViewById<RelativeLayout>(R.id.btnPlayiconSecond).setBackgroundTintList(
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.white
            )
        )
        requireView().findViewById<RelativeLayout>(R.id.btnChangeMap).setBackgroundTintList(
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.white
            )
        )

        requireView().findViewById<RelativeLayout>(R.id.btnPauseicon).setBackgroundTintList(
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.white
            )
        )

        requireView().findViewById<ImageView>(R.id.imgPlayMbp).setImageTintList(
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.textLabel
            )
        )
        requireView().findViewById<ImageView>(R.id.imgBackPlay).setImageTintList(
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.textLabel
            )
        )
        requireView().findViewById<ImageView>(R.id.imgChangeMap).setImageTintList(
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.textLabel
            )
        )
        requireView().findViewById<TextView>(R.id.txtPlay).setTextColor(resources.getColor(R.color.textLabel))

        requireView().findViewById<RoundKornerFrameLayout>(R.id.bottomsheetMBP).setBackgroundColor(resources.getColor(R.color.white))
        requireView().findViewById<TextView>(R.id.btnSpeed2).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<ImageView>(R.id.btnVolume).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLabel
            )
        )

        requireView().findViewById<ImageView>(R.id.btnBack).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLabel
            )
        )

        requireView().findViewById<ImageView>(R.id.btnPlayRidem).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLabel
            )
        )

        requireView().findViewById<ImageView>(R.id.btnNext).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLabel
            )
        )

    }

    // Stores on each coordinate the distance and duration accumulated since the first one
    private fun setPropertyToCoordinate(coordinatorList: ArrayList<Coordinate>) {
        // Changes the list in place. The first point gets distance 0 and keeps its duration. Each
        // later point adds its haversine step and its Utils.findTotalDays step to the previous
        // point's totals, so three points 1 km apart get 0, 1 and 2 km.
        if (coordinatorList.isNotEmpty()) {

            // Each pass reads the previous element after it has been updated, which is what makes
            // the totals cumulative.
            coordinatorList.forEachIndexed { index, value ->
                if (index == 0) {
                    coordinatorList[index].distance = 0.0
                } else {
                    val prevCoordinator = coordinatorList[index - 1]
                    val distance = CalculationByDistance(
                        LatLng(prevCoordinator.latitude, prevCoordinator.longitude),
                        LatLng(value.latitude, value.longitude)
                    )
                    val prevCoordinatorDistance = prevCoordinator.distance.plus(distance)

                    var duration = Utils.findTotalDays(
                        prevCoordinator.timestamp.toLong(),
                        coordinatorList[index].timestamp.toLong()
                    )
                    duration += prevCoordinator.duration

                    Log.d("Temp", duration.toString())
                    coordinatorList[index].distance = prevCoordinatorDistance
                    coordinatorList[index].duration = duration
                }
            }

        }
    }

    // Toggles ride playback: shows the playback controls and starts the marker,
    // or hides them again and stops the marker runnable
    private fun startJourneyMBP() {
        // The layout changes are made before the toggle. btnPlay moves to the bottom end corner
        // with fixed margins.
        requireView().findViewById<ImageView>(R.id.imgAlpha).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llSPeed).visibility = View.GONE
        requireView().findViewById<Toolbar>(R.id.myToolbar).background =
            resources.getDrawable(R.drawable.ic_appbar_home)
        val params = FrameLayout.LayoutParams(requireView().findViewById<ImageView>(R.id.btnPlay).width, requireView().findViewById<ImageView>(R.id.btnPlay).height)
        params.gravity = Gravity.BOTTOM or Gravity.END
        params.setMargins(0, 0, 25, 35)
        requireView().findViewById<ImageView>(R.id.btnPlay).layoutParams = params
        // Nothing toggles when there are no raw points.
        if (coordinatorListRides?.size!! > 0) {
            // Start: marks playback as running and enables both speed buttons.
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

                    // Dragging the seek bar hides the marker and jumps currentPt to the matching
                    // share of coordinatorList. For example, a touch at x 250 on a 500 px bar with
                    // max 100 gives progress 50, and for 300 points currentPt 150.
                    requireView().findViewById<SeekBar>(R.id.progTrip).setOnTouchListener { v, event ->
                        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                            // The marker reappears after two animation ends, counted in
                            // animateMarkerNew.
                            mMarkerVisibleCount = 0
                            mMarker!!.isVisible = false
                            val x = event.x
                            val seekBarWidth: Int =
                                requireView().findViewById<SeekBar>(R.id.progTrip).getWidth()
                            val currentValue =
                                x / seekBarWidth.toFloat() * requireView().findViewById<SeekBar>(
                                    R.id.progTrip
                                ).max.toFloat()
                            val orginal = currentValue.toInt()
                            requireView().findViewById<SeekBar>(R.id.progTrip).progress = orginal
                            currentPt = orginal * coordinatorList.size / 100

                            // Consuming the event keeps the SeekBar from moving its own thumb.
                            return@setOnTouchListener true
                        }
                        false
                    }
                } else {
                    requireView().findViewById<ImageView>(R.id.btnPlayRidem)
                        .setImageResource(R.drawable.ic_pause)
                }
                // moveMarkerMBP starts the runnable from the current value of currentPt.
                moveMarkerMBP()
            } else {
                // Stop: isRidePlaying goes back to 0, and the runnable is removed below.
                isRidePlaying = 0
                if (!isFromInSide) {
                    requireView().findViewById<RelativeLayout>(R.id.btnPauseicon).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.layoutDataNew).visibility =
                        View.GONE
                    // The canfuel preference picks the electric or the fuel summary layout.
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
                    // Stopping from the bottom controls leaves the screen.
                    requireActivity().onBackPressed()
                } else {
                    requireView().findViewById<ImageView>(R.id.btnPlayRidem)
                        .setImageResource(R.drawable.ic_play)
                }
                // runnable is set whenever mHandler is, both in moveMarkerMBP.
                if (mHandler != null) {
                    mHandler!!.removeCallbacks(runnable!!)
                }
            }
        }
    }

    /*Method for moving marker for ride play*/
    private fun moveMarkerMBP() {
        // Closes the menu. On the first play, the marker is created at the first raw point.
        requireView().findViewById<LinearLayout>(R.id.llRideMenu).visibility = View.GONE

        if (mMarker == null) {
            Log.e("initial", "new ride marker")
            val coordinates: LatLng = LatLng(coordinatorListRides[0].latitude!!, coordinatorListRides[0].longitude!!)
            mMarker = mMap!!.addMarker(
                MarkerOptions()
                    .position(coordinates)
                    .title("")
                    .icon(createCustomMarker())
            )
            mMarker!!.setAnchor(0.49f, 0.49f)
        }
        // A new Handler on the calling thread's looper, the main thread from the click path, runs
        // the ticks.
        mHandler = Handler()
        Log.e("tess", "movemarker")

        // Each tick moves the marker to currentPt and posts itself again. Once currentPt passes
        // the last raw point, playback ends and is reset.
        runnable = object : Runnable {
            override fun run() {
                Log.e("tess", "run")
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
                        // The marker bitmap is redrawn each tick with the speed, distance and date
                        // of the current point.
                        mMarker!!.setIcon(createCustomMarker())
                        // The animation starts from wherever the marker is now, so after a seek it
                        // glides from the old spot to the new point.
                        animateMarkerNew(loc, mMarker,startTimeStamp!!, currentTimeStamp!!,coordinatorList[currentPt],currentPt)

                        Log.e("Animation-value-time", "delay " + currentPt)
                        // The next tick is posted 1100/speed ms later, 100/speed ms after this
                        // animation ends, so animations do not overlap. At speed 2 that is 550 ms
                        // per point.
                        mHandler!!.postDelayed(this, (1100 / speed).toLong())
                        // currentPt advances after posting, so a button press before the next tick
                        // shifts it further.
                        currentPt++
                        isfinish=0
                        Log.e("Animation-value-time", "increase " + currentPt)

                    } else {
                        // End of route: a limit line at the last chart x marks the whole ride as
                        // played. values must not be empty, or the catch ends the tick here.
                        val leftAxis = requireView().findViewById<LineChart>(R.id.mChartSpeed)
                            .xAxis
                        leftAxis.removeAllLimitLines()

                        val end:Float=values.last().x
                        val startlimit = LimitLine(end, "")
                        startlimit.lineWidth = 2f
                        startlimit.lineColor = resources.getColor(R.color.colorPrimary)
                        leftAxis.addLimitLine(startlimit)
                        requireView().findViewById<LineChart>(R.id.mChartSpeed).invalidate()

                        Log.d("tess", "call back removed")
                        mHandler!!.removeCallbacks(this);
                        // The state is reset, so the next play starts from the first point with a
                        // new marker.
                        currentPt = 0
                        isRidePlaying = 0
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
                        // The old marker is replaced by a fresh one at the first raw point.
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
                    // An exception before postDelayed ends the loop, since nothing posts the
                    // runnable again.
                    Log.e("RidesDetails", ex.message.toString())
                }
            }
        }
        mHandler?.post(runnable!!)
    }

    /**
     * Animates marker from its current position to destination over 1000/speed ms along a straight
     * line, turning it toward the direction of travel. Each frame sets the seek bar to index as a
     * share of the raw points and tripStartTime to the seconds since the first raw point. For
     * example, index 75 of 300 shows 25, and timestamps 1000 and 1090 show 90 s. A null marker
     * does nothing. The end listener shows the marker again after a seek and sets the final values
     * once isfinish is set.
     */
    private fun animateMarkerNew(
        destination: Location, marker: Marker?,startTimeStamp: Int,currentTimeStamp: Int,coordinate:Coordinate,index:Int
    ) {
        Log.e("RideDetails",index.toString())
            if (marker != null) {
                // startPosition is captured once, so every frame interpolates between the same two
                // ends.
                val startPosition: LatLng = marker.position
                val endPosition: LatLng = LatLng(destination.latitude, destination.longitude)
                val latLngInterpolator = LatLngInterpolatorNew.LinearFixed()
                val interpolator = SphericalInterpolatorCustom()

                val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
                valueAnimator.duration = (1000 / speed).toLong()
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
                    // The bearing of the whole step is used for every frame. getBearing gives 90
                    // for due east and 360 for due north.
                    val orientation: Float = getBearing(startPosition, endPosition)

                    // Every branch adds 42 degrees to the bearing. Zoom 10 or lower also makes the
                    // marker non-flat, while above 10 its flat setting is left alone.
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
                    // Integer share of the raw points: index 75 of 300 gives 25.
                    requireView().findViewById<SeekBar>(R.id.progTrip).progress=index*100/coordinatorListRides.size
                    requireView().findViewById<TextView>(R.id.tripStartTime).text =Utils.formatSeconds(currentTimeStamp - startTimeStamp)

                }
                valueAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Counts ends after a seek hid the marker. The second end shows it again.
                        mMarkerVisibleCount++
                        if (mMarkerVisibleCount == 2) {
                            mMarkerVisibleCount = 0
                            mMarker!!.isVisible = true
                        }
                        Log.e("isrunning","$-"+ "$" +animation.isRunning.toString())
                        val m = index

                        super.onAnimationEnd(animation)

                        Log.e("Animation-value-time", "End - $m")
                        // isfinish is 1 only after the step helper has reached the last point and
                        // before the next tick clears it. Then progress is set to
                        // totalTimeForRidePlay, the time text to the whole drive, and
                        // isRidePlaying to 0.
                        if (isfinish==1){
                            requireView().findViewById<SeekBar>(R.id.progTrip).progress=totalTimeForRidePlay
                            requireView().findViewById<TextView>(R.id.tripStartTime).text =Utils.formatSeconds(totalTimeForRidePlay)
                            isRidePlaying = 0
                        }                    }
                })
                valueAnimator.start()}

            }

    /**
     * Returns the y on the straight line between two entries at currentX: (100, 30) and (110, 40)
     * at 104 give 34. nextEntry.x must differ from lastEntry.x; the step helper ensures this by
     * choosing the first entry whose x is greater.
     */
    private fun interpolateYValue(lastEntry: Entry, nextEntry: Entry, currentX: Float): Float
    {
        val deltaX = nextEntry.x - lastEntry.x
        val deltaY = nextEntry.y - lastEntry.y
        val ratio = (currentX - lastEntry.x) / deltaX
        return lastEntry.y + ratio * deltaY
    }

    /**
     * Returns the great-circle distance in kilometres between two points, using the haversine
     * formula on a 6371 km sphere. One degree of latitude along a meridian gives about 111.19 km,
     * and equal points give 0. The loaders add up these steps to get each point's distance. The
     * rounded values below only feed the log line; the return value is the unrounded distance.
     */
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

            // 2·asin(√a) is the central angle in radians, and multiplying it by the radius gives
            // the arc length.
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

    /**
     * Returns the compass direction in degrees from begin to end, treating the latitude and
     * longitude differences as a flat right triangle. The four branches cover every sign
     * combination. North-east gives atan(dLng/dLat), for example 45 for equal steps; south-east
     * gives 180 minus that, south-west 180 plus it, and north-west 360 minus it. Due east divides
     * by zero, which atan turns into 90, so the result is 90. Due north gives 360, and two equal
     * points give 0/0, so NaN.
     */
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

    /**
     * Returns the initial great-circle bearing from latLng1 to latLng2 in degrees, brought into 0
     * up to 360 by adding 360 and taking the remainder. Along the equator toward the east, y is
     * positive and x is 0, so the result is 90. Due north gives 0 and due south 180. PI is taken
     * as 3.14159 when converting degrees to radians.
     */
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
        brng = (brng + 360) % 360

        return brng.toFloat()
    }

    /**
     * Turns marker from its current rotation to toRotation over 1000 ms, one frame every 16 ms,
     * blending linearly by elapsed time: halfway from 0 to 90 it is at 45. The body runs only
     * while isMarkerRotating is false. The first frame sets it true and the last sets it false, so
     * a call during a rotation is ignored. A blended value below −180 is halved before it is
     * applied.
     */
    private fun rotateMarker(marker: Marker, toRotation: Float)
    {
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
                    val t = interpolator.getInterpolation(elapsed.toFloat() / duration)

                    val rot = t * toRotation + (1 - t) * startRotation

                    marker.rotation = if (-rot > 180) rot / 2 else rot
                    // t reaches 1 once 1000 ms have passed. Until then the runnable posts itself
                    // again.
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

    /**
     * Clears the point lists and the pending polyline. Opened from a notification, it asks the
     * server for the ride points, by mergeId for merged rides and by rideID otherwise, and shows
     * LOADING in the address labels. Otherwise it fills the screen from the ride in the arguments.
     */
    @SuppressLint("SetTextI18n")
    fun startLoadingUi()
    {
        coordinatorList.clear()
        coordList.clear()
        polylineOptions.points.clear()
        if (isFromNotification)
        {
            if (offLineData?.merged!!)
            {
                viewmodel.getMergeRidePlayData(offLineData?.mergeId!!, true)
            }
            else
            {
                viewmodel.getMergeRidePlayData(rideID, false)
            }

            requireView().findViewById<TextView>(R.id.text_startLoacation).text = resources.getText(R.string.LOADING)
            requireView().findViewById<TextView>(R.id.text_EndLocation).text = resources.getText(R.string.LOADING)
        }
        else
        {
            setFromBundleData()
        }
    }

    /**
     * Fills the screen from offLineData. When it carries points, they become coordinatorList and
     * both ends are geocoded. When the list is empty or missing, the play data is requested and
     * the address labels show LOADING. Either way the list is then deduplicated by timestamp,
     * coordList and the bounds are rebuilt, stored addresses are preferred over geocoding, and the
     * summary labels are set from the stored figures. offLineData must be set, since its merged
     * flag is read with !!.
     */
    private fun setFromBundleData() {

        if (offLineData?.latlong != null) {
            if (offLineData?.latlong!!.size > 0) {
                coordinatorList.clear()
                for (element in offLineData?.latlong!!) {
                    // A point without latitude, longitude, timestamp or heading is skipped. Speed
                    // is required.
                    val coordinate = element?.latitude?.let { latitude ->
                        element.longitude?.let { longitude ->
                            element.timestamp?.let { timestamp ->
                                element.heading?.let { heading ->
                                    val speed = element.speed
                                    var distancebetween: Double = 0.0
                                    var duration: Long = 0
                                    // Distance and duration add up from the previous kept point,
                                    // starting at 0 for the first.
                                    if (coordinatorList.size > 0) {
                                        val lastCoordinate = coordinatorList[coordinatorList.size - 1]
                                        val latLng = LatLng(
                                            lastCoordinate.latitude,
                                            lastCoordinate.longitude
                                        )
                                        val calculationByDistance = CalculationByDistance(
                                            latLng,
                                            LatLng(element.latitude!!, element.longitude!!)
                                        )
                                        distancebetween = lastCoordinate.distance + calculationByDistance
                                        duration = lastCoordinate.duration + Utils.findTotalDays(
                                            lastCoordinate.timestamp.toLong(),
                                            element.timestamp!!.toLong()
                                        )
                                        Log.d("Temp", duration.toString())
                                    }
                                    Coordinate(
                                        latitude = latitude,
                                        longitude = longitude,
                                        heading = heading,
                                        timestamp = timestamp,
                                        speed = speed!!,
                                        distance = distancebetween,
                                        duration = duration
                                    )
                                }
                            }
                        }
                    }
                    if (coordinate != null) {
                        coordinatorList.add(coordinate)
                    }
                }
                // A failed lookup in the Geocoder branch leaves the labels unchanged. These
                // results are not saved to startAdd or endAdd.
                if (coordinatorList.isNotEmpty()) {
                    geocoder = Geocoder(requireContext(), Locale.getDefault())
                    if (Geocoder.isPresent()) {
                        Log.d("isPResent", "isPResnet")
                        try {
                            addresses = geocoder.getFromLocation(
                                coordinatorList[0].latitude,
                                coordinatorList[0].longitude,
                                1
                            )!!
                            endaddresses = geocoder.getFromLocation(
                                coordinatorList[coordinatorList.size - 1].latitude,
                                coordinatorList[coordinatorList.size - 1].longitude,
                                1
                            )!!
                            val startLocation = addresses[0].getAddressLine(0)
                            val endLocation = endaddresses[0].getAddressLine(0)
                            requireView().findViewById<TextView>(R.id.text_startLoacation).text = "$startLocation" + ""
                            requireView().findViewById<TextView>(R.id.text_EndLocation).text = "" + endLocation
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        addresses = MyGeocoder.getFromLocation(
                            coordinatorList[0].latitude,
                            coordinatorList[0].longitude,
                            1
                        )

                        endaddresses = MyGeocoder.getFromLocation(
                            coordinatorList[coordinatorList.size - 1].latitude,
                            coordinatorList[coordinatorList.size - 1].longitude,
                            1
                        )
                        val startLocation =
                            addresses[0].getAddressLine(0)
                        val endLocation =
                            endaddresses[0].getAddressLine(0)
                        requireView().findViewById<TextView>(R.id.text_startLoacation).text = "" + startLocation
                        requireView().findViewById<TextView>(R.id.text_EndLocation).text = "" + endLocation
                    }

                } else {
                    requireView().findViewById<TextView>(R.id.text_startLoacation).text = "-"
                    requireView().findViewById<TextView>(R.id.text_EndLocation).text = "-"
                }
            } else {
                // No stored points: asks the server, by mergeId for merged rides and by rideID
                // otherwise.
                if (offLineData?.merged!!) {
                    viewmodel.getMergeRidePlayData(offLineData?.mergeId!!, true)
                } else {
                    viewmodel.getMergeRidePlayData(rideID, false)
                }
                requireView().findViewById<TextView>(R.id.text_startLoacation).text =
                    resources.getText(R.string.LOADING)
                requireView().findViewById<TextView>(R.id.text_EndLocation).text =
                    resources.getText(R.string.LOADING)
            }
        } else {
            if (offLineData?.merged!!) {
                viewmodel.getMergeRidePlayData(offLineData?.mergeId!!, true)
            } else {
                viewmodel.getMergeRidePlayData(rideID, false)
            }
            requireView().findViewById<TextView>(R.id.text_startLoacation).text = resources.getText(R.string.LOADING)
            requireView().findViewById<TextView>(R.id.text_EndLocation).text = resources.getText(R.string.LOADING)
        }
        Log.d("coordinator", coordinatorList.toString())
        // keep only the first point for each timestamp
        coordinatorList = coordinatorList.distinctBy { it.timestamp } as ArrayList<Coordinate>

        if (coordinatorList.size > 0) {

            coordList.clear()
            for (coordinator in coordinatorList) {

                coordList.add(LatLng(coordinator.latitude, coordinator.longitude))
                builder.include(LatLng(coordinator.latitude, coordinator.longitude))

            }

            Log.e("Co-List", "2159 -- " + coordinatorList.size)
            // A stored address is shown unless it is null, the text "null" or empty. Otherwise
            // getAddressss geocodes both ends and stores the results.
            if (offLineData?.startAddress != null && !offLineData?.startAddress!!
                    .equals("null", false) && !offLineData?.startAddress!!.equals(
                    "",
                    false
                )
            ) {
                requireView().findViewById<TextView>(R.id.text_startLoacation).text = "" + offLineData?.startAddress
            } else {
                getAddressss()

            }
            if (offLineData?.endAddress != null && !offLineData?.endAddress!!
                    .equals("null", false) && !offLineData?.endAddress!!.equals(
                    "",
                    false
                )
            ) {
                requireView().findViewById<TextView>(R.id.text_EndLocation).text = "" + offLineData?.endAddress
            } else {
                getAddressss()

            }
            // The map is requested only when there are points.
            mapFragment?.getMapAsync(this)

        }

        // The stored figures are wrapped in a RideHistory so the formatting below matches the
        // observers. A missing speed becomes the text "null", fails to parse, and sends the speed
        // labels to the catch.
        val resp = RideHistory(
            distanceCovered = offLineData?.distanceCovered,
            drivenTime = offLineData?.drivenTime,
            drivenTimeSecond = offLineData?.drivenTimeSecond,
            avgSpeed = offLineData?.avgSpeed.toString(),
            endTime = offLineData?.endTime,
            endTimestamp = offLineData?.endTimestamp?.toInt(),
            idealTime = offLineData?.idealTime,
            idealTimeSecond = offLineData?.idealTimeSecond,
            maxSpeed = offLineData?.maxSpeed.toString(),
            rideId = offLineData?.rideId,
            startTime = offLineData?.startTime,
            startTimestamp = offLineData?.startTimestamp?.toInt(),
            totalTime = offLineData?.totalTime,
            userName = offLineData?.userName,
            vehiclePlateNo = offLineData?.vehiclePlateNo
        )

        val MaxSpeed = resp.maxSpeed
        val AvgeSpped = resp.avgSpeed

        try {
            val maxSpeed = MaxSpeed?.toFloatOrNull()
            val avgSpeed = AvgeSpped?.toFloatOrNull()

            val dfs = DecimalFormatSymbols(Locale.US)
            val twoDForm = DecimalFormat("#.##", dfs)
            // Float.valueOf of the #.## text gives the speed rounded to two decimals.
            val avgSpeed1: Float = java.lang.Float.valueOf(twoDForm.format(avgSpeed))
            val maxSpeed1: Float = java.lang.Float.valueOf(twoDForm.format(maxSpeed))
            if (SharedPreferenceManager.isMiles()!!) {

                requireView().findViewById<TextView>(R.id.average).text =
                    String.format(Locale.US, "%.2f", Utils.convertIntoMiles(avgSpeed1.toDouble()))
                requireView().findViewById<TextView>(R.id.average3).text =
                    String.format(Locale.US, "%.2f", Utils.convertIntoMiles(avgSpeed1.toDouble()))
                requireView().findViewById<TextView>(R.id.maxSpeed).text =
                    String.format(Locale.US, "%.2f", Utils.convertIntoMiles(maxSpeed1.toDouble()))
                requireView().findViewById<TextView>(R.id.maxSpeed3).text =
                    String.format(Locale.US, "%.2f", Utils.convertIntoMiles(maxSpeed1.toDouble()))

                requireView().findViewById<TextView>(R.id.average2).text =
                    String.format(Locale.US, "%.2f", Utils.convertIntoMiles(avgSpeed1.toDouble()))

                requireView().findViewById<TextView>(R.id.maxSpeed2).text =
                    String.format(Locale.US, "%.2f", Utils.convertIntoMiles(maxSpeed1.toDouble()))

                requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed).text = requireContext().getString(
                    R.string.MI_UNIT
                )
                requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed2).text = requireContext().getString(
                    R.string.MI_UNIT
                )
                requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed3).text = requireContext().getString(
                    R.string.MI_UNIT
                )
                requireView().findViewById<TextView>(R.id.txtUnitSpeed).text = requireContext().getString(
                    R.string.MILESSPEED_UNIT
                )
                requireView().findViewById<TextView>(R.id.txtUnitSpeed2).text = requireContext().getString(
                    R.string.MILESSPEED_UNIT
                )
                requireView().findViewById<TextView>(R.id.txtUnitSpeed3).text = requireContext().getString(
                    R.string.MILESSPEED_UNIT
                )

            } else {
                requireView().findViewById<TextView>(R.id.average).text = avgSpeed1.toString()
                requireView().findViewById<TextView>(R.id.average3).text = avgSpeed1.toString()
                requireView().findViewById<TextView>(R.id.maxSpeed).text = maxSpeed1.toString()
                requireView().findViewById<TextView>(R.id.maxSpeed3).text = maxSpeed1.toString()

                requireView().findViewById<TextView>(R.id.average2).text = avgSpeed1.toString()
                requireView().findViewById<TextView>(R.id.maxSpeed2).text = maxSpeed1.toString()

                requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed).text = requireContext().getString(
                    R.string.km
                )
                requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed2).text = requireContext().getString(
                    R.string.km
                )
                requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed3).text = requireContext().getString(
                    R.string.km
                )

                requireView().findViewById<TextView>(R.id.txtUnitSpeed).text = requireContext().getString(
                    R.string.KILOMETERSPEED_UNIT
                )
                requireView().findViewById<TextView>(R.id.txtUnitSpeed2).text = requireContext().getString(
                    R.string.KILOMETERSPEED_UNIT
                )
                requireView().findViewById<TextView>(R.id.txtUnitSpeed3).text = requireContext().getString(
                    R.string.KILOMETERSPEED_UNIT
                )
            }
            requireView().findViewById<TextView>(R.id.txtTitle).text =
                resp.startTimestamp?.toLong()?.let { Utils.convertRide.convertRideTime(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Distances and durations are set after the try, so they still appear when the speeds fail
        // to parse.
        if (SharedPreferenceManager.isMiles()!!) {
            requireView().findViewById<TextView>(R.id.txtDistance).text =
                String.format(Locale.US, "%.2f", Utils.convertIntoMiles(resp.distanceCovered!!))
            requireView().findViewById<TextView>(R.id.txtDistance2).text =
                String.format(Locale.US, "%.2f", Utils.convertIntoMiles(resp.distanceCovered!!))
            requireView().findViewById<TextView>(R.id.txtDistance3).text =
                String.format(Locale.US, "%.2f", Utils.convertIntoMiles(resp.distanceCovered!!))
            requireView().findViewById<TextView>(R.id.txtUnitDistance).text = requireContext().getString(
                R.string.MI_UNIT
            )
            requireView().findViewById<TextView>(R.id.txtUnitDistance2).text = requireContext().getString(
                R.string.MI_UNIT
            )
            requireView().findViewById<TextView>(R.id.txtUnitDistance3).text = requireContext().getString(
                R.string.MI_UNIT
            )
        } else {

            requireView().findViewById<TextView>(R.id.txtDistance).text = resp.distanceCovered.toString()
            requireView().findViewById<TextView>(R.id.txtDistance2).text = resp.distanceCovered.toString()
            requireView().findViewById<TextView>(R.id.txtDistance3).text = resp.distanceCovered.toString()
            requireView().findViewById<TextView>(R.id.txtUnitDistance).text = requireContext().getString(
                R.string.KM_UNIT
            )
            requireView().findViewById<TextView>(R.id.txtUnitDistance2).text = requireContext().getString(
                R.string.KM_UNIT
            )
            requireView().findViewById<TextView>(R.id.txtUnitDistance3).text = requireContext().getString(
                R.string.KM_UNIT
            )
        }
        requireView().findViewById<TextView>(R.id.duration).text =
            resp.drivenTimeSecond?.toLong()?.let { Utils.formatTimeFullTimeStmap(it) }
        requireView().findViewById<TextView>(R.id.duration2).text =
            resp.drivenTimeSecond?.toLong()?.let { Utils.formatTimeFullTimeStmap(it) }
        requireView().findViewById<TextView>(R.id.duration3).text =
            resp.drivenTimeSecond?.toLong()?.let { Utils.formatTimeFullTimeStmap(it) }

    }

    /**
     * Shows LOADING, then geocodes the first and last points of coordinatorList. It shows the
     * address lines, saves them in startAdd and endAdd, and copies the non-empty ones into
     * offLineData before passing it to NewMenu2Activity.setRideDetails. With no points, both
     * labels show a dash. In the Geocoder branch a failed lookup leaves LOADING on the labels.
     */
    private fun getAddressss() {

        view!!.findViewById<TextView>(R.id.text_startLoacation).text = this.resources.getText(R.string.LOADING)
        view!!.findViewById<TextView>(R.id.text_EndLocation).text = this.resources.getText(R.string.LOADING)
            if (coordinatorList.isNotEmpty()) {
                geocoder = Geocoder(requireContext(), Locale.getDefault())
                // Here 1 represents the max number of results to return

                if (Geocoder.isPresent()) {
                    Log.d("isPResent", "isPResnet")
                    try {
                        addresses = geocoder.getFromLocation(
                            coordinatorList[0].latitude,
                            coordinatorList[0].longitude,
                            1
                        )!!

                        endaddresses = geocoder.getFromLocation(
                            coordinatorList[coordinatorList.size - 1].latitude,
                            coordinatorList[coordinatorList.size - 1].longitude,
                            1
                        )!!
                        var address = addresses[0].getAddressLine(0)
                        var endaddresses = endaddresses[0].getAddressLine(0)
                        view!!.findViewById<TextView>(R.id.text_startLoacation).text = "" + address
                        view!!.findViewById<TextView>(R.id.text_EndLocation).text = "" + endaddresses
                        startAdd = address
                        endAdd = endaddresses
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    addresses = MyGeocoder.getFromLocation(
                        coordinatorList[0].latitude,
                        coordinatorList[0].longitude, 1
                    )

                    endaddresses = MyGeocoder.getFromLocation(
                        coordinatorList[coordinatorList.size - 1].latitude,
                        coordinatorList[coordinatorList.size - 1].longitude,
                        1
                    )
                    var address = addresses[0].getAddressLine(0)
                    var endaddresses = endaddresses[0].getAddressLine(0)
                    view!!.findViewById<TextView>(R.id.text_startLoacation).text = "" + address
                    view!!.findViewById<TextView>(R.id.text_EndLocation).text = "" + endaddresses
                    startAdd = address
                    endAdd = endaddresses
                }
                // Empty addresses are not copied, so an earlier stored value survives.
                if (offLineData != null && startAdd.isNotEmpty())
                    offLineData!!.startAddress = startAdd
                if (offLineData != null && endAdd.isNotEmpty())
                    offLineData!!.endAddress = endAdd

                NewMenu2Activity.setRideDetails(offLineData)

            }else{
                view!!.findViewById<TextView>(R.id.text_startLoacation).text = "-"
                view!!.findViewById<TextView>(R.id.text_EndLocation).text = "-"

            }

    }

    /**
     * Stops playback when the screen pauses and shows the play controls again. currentPt is kept,
     * so the next play continues from the same point.
     */
    override fun onPause() {
        super.onPause()

        if (isRidePlaying==1) {
            isRidePlaying=0
            view!!.findViewById<ImageView>(R.id.btnPlayRidem).setImageResource(R.drawable.ic_play)

            view!!.findViewById<RelativeLayout>(R.id.btnPlayiconSecond).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llDuration).visibility = View.VISIBLE
            view!!.findViewById<RelativeLayout>(R.id.btnPauseicon).visibility = View.GONE
            if (mHandler != null) {
                mHandler!!.removeCallbacks(runnable!!)
            }
            Log.d("call", "pause")
        }

    }

    /**
     * Reads rideId, isView, title, rideModel and isFromNotification from the arguments, then sets
     * the summary layout and the fuel and time labels. Everything sits in one try: a missing
     * rideModel makes the merged check throw, and the rest of the setup, including the layout
     * choice, is skipped with only a log.
     */
    private fun getBundleData(){
        val bundle = arguments
        if (bundle != null) {

                try {
                    rideID = bundle.getInt("rideId")
                    isView= bundle.getBoolean("isView")
                    title= bundle.getString("title")
                    if (bundle.containsKey("rideModel")) {
                        offLineData = bundle.getSerializable("rideModel") as Ride
                    }
                   isFromNotification = bundle.getBoolean("isFromNotification")
                    Log.d("coordinator",offLineData.toString())

                    isMerge=offLineData?.merged!!
                    // The canfuel preference chooses between the electric and the fuel summary
                    // layout.
                    if(SharedPreferenceManager.read("canfuel",false)!!){
                        view!!.findViewById<LinearLayout>(R.id.layoutDataElectic).visibility=View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.layoutData).visibility=View.GONE
                    }else{
                        view!!.findViewById<LinearLayout>(R.id.layoutData).visibility=View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.layoutDataElectic).visibility=View.GONE
                    }

                    if(offLineData!!.fuel_consumption!=null){
                        view!!.findViewById<TextView>(R.id.fuel3).text= offLineData!!.fuel_consumption
                    }else{
                        view!!.findViewById<TextView>(R.id.fuel3).text="-"
                    }

                    // With a drive time present, the playback bar starts at 00:00:00 and ends at
                    // that time.
                    if(!offLineData!!.drivenTime.isNullOrEmpty()){
                        view!!.findViewById<TextView>(R.id.tripStartTime).text="00:00:00"

                        view!!.findViewById<TextView>(R.id.tripEndTime).text = ""+offLineData!!.drivenTime
                    }

                } catch (e: Exception) {
                    Log.d("rideID", e.localizedMessage.toString())

                    e.printStackTrace()
                }

        }

    }

    /**
     * Draws the ride once the map is ready: a dark or light style, start and end markers, the
     * route as one polyline per pair of neighbouring points, and numbered station markers. It also
     * fits the camera to every point in builder. It runs after each getMapAsync call, so markers
     * are added again each time, while the route is drawn only once per view. Station markers come
     * from mergeRideStationsListStation as it stands at that moment.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        Log.d("called", polylineOptions.toString())
        // a map that comes after the ride was deleted or unmerged (the screen has gone back) is not drawn
        if (!isAdded) return

        mMap = googleMap
        // onMapLoaded hides view1, the dark-mode cover shown below, once the map has loaded.
        mMap!!.setOnMapLoadedCallback(this)
        mMap!!.uiSettings.isMapToolbarEnabled = false
        mMap!!.uiSettings.isZoomControlsEnabled = false

        //Marker drawables for the start and end points
        val EndMarker = ContextCompat.getDrawable(requireContext(), R.drawable.ic_finish_point)
        val StartMarker = ContextCompat.getDrawable(requireContext(), R.drawable.ic_start_point)

        val EndSpanishMarker = ContextCompat.getDrawable(requireContext(), R.drawable.ic_start_point___spanish)
        val StartSpanishMarker = ContextCompat.getDrawable(requireContext(), R.drawable.ic_finish_point___spanish2)

        //Get marker icons for the start and finish points
        val markerIcon: BitmapDescriptor?
        val mEndMarker: BitmapDescriptor?
        if (lan != null) {
            // Both language branches build the same text markers. Only a null lan uses the plain
            // drawables.
            if (lan.equals("spanish")) {

                // context must be an Activity, because its layoutInflater builds the marker view.
                var StartMarkerSpanish = getMarkerBitmap(context as Activity, true, getString(R.string.ELECTRIC_VEHICLE_COMMAND_START))
                var bitListStart: BitmapDescriptor? = BitmapDescriptorFactory.fromBitmap(StartMarkerSpanish!!)

                var StartMarkerSpanish2 = getMarkerBitmap(context as Activity, false, getString(R.string.MAP_PIN_END))
                var bitListEnd: BitmapDescriptor? = BitmapDescriptorFactory.fromBitmap(StartMarkerSpanish2!!)
                markerIcon = bitListStart
                mEndMarker = bitListEnd
            }else{
                var StartMarkerSpanish = getMarkerBitmap(context as Activity, true, getString(R.string.ELECTRIC_VEHICLE_COMMAND_START))
                var bitListStart: BitmapDescriptor? = BitmapDescriptorFactory.fromBitmap(StartMarkerSpanish!!)

                var StartMarkerSpanish2 = getMarkerBitmap(context as Activity, false, getString(R.string.MAP_PIN_END))
                var bitListEnd: BitmapDescriptor? = BitmapDescriptorFactory.fromBitmap(StartMarkerSpanish2!!)
                markerIcon = bitListStart
                mEndMarker = bitListEnd
            }
        }else{
            markerIcon = getMarkerIconFromDrawable(StartMarker!!)
            mEndMarker = getMarkerIconFromDrawable(EndMarker!!)
        }
        // To set light and dark map style
        try {
            val isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
            if (isDarkMode!!) {
                // view1 covers the map in dark mode until onMapLoaded hides it.
                requireView().findViewById<View>(R.id.view1).visibility = View.VISIBLE
                val styleApplied  =  mMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireActivity(), R.raw.darkmap))!!
                if (!styleApplied) {
                    Log.e("MapsActivity", "Style parsing failed.")
                }
            }else{
                requireView().findViewById<View>(R.id.view1).visibility = View.GONE
                val styleApplied  =  mMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireActivity(), R.raw.lightmap))!!
                if (!styleApplied) {
                    Log.e("MapsActivity", "Style parsing failed.")
                }
            }

        } catch (e: Resources.NotFoundException) {
            Log.e("MapsActivity", "Can't find style. Error: ", e)
        }

        val width = requireView().findViewById<CustomMapView>(R.id.customMap).measuredWidth
        val height = (requireView().findViewById<CustomMapView>(R.id.customMap).measuredHeight * 0.2).toInt()  // padding from the map edges: 20% of the map height

        // Bounds are built only when points exist, since an empty builder cannot be built.
        if (coordinatorList.size>0) {
            val bounds = builder.build()
            val cu = CameraUpdateFactory.newLatLngBounds(bounds, height)
            mMap?.animateCamera(cu)
        }

        polylineOptions.geodesic(true)
        polylineOptions.width(4f)

        Log.e(
            "Poly-line",
            "t - " + totalCoordinator + " c - " + coordList.size + " f - " + isPolylineDrawn
        )

        // n points give n−1 polylines, one for each neighbouring pair, each coloured colorPrimary.
        // isPolylineDrawn is set inside the loop, so with fewer than two points it stays false and
        // a later call can still draw the route.
        if (!isPolylineDrawn) {
            for (x in 0 until coordList.size - 1) {
                val mCoord = coordList[x]
                val nCoord = coordList[x + 1]
                if (x == coordList.size - 1) {
                    polylineOptions.add(LatLng(nCoord.latitude, nCoord.longitude))
                } else {
                    polylineOptions.add(LatLng(mCoord.latitude, mCoord.longitude), LatLng(nCoord.latitude, nCoord.longitude))
                }
                context?.let { ContextCompat.getColor(it, R.color.colorPrimary) }
                    ?.let { polylineOptions.color(it) }
                mMap?.addPolyline(polylineOptions)
                // A new options object starts each segment. Segments after the first are clickable
                // for the tap listener in playRideTripMBP.
                polylineOptions = PolylineOptions()
                polylineOptions.geodesic(true)
                polylineOptions.width(4f)
                polylineOptions.clickable(true)
                isPolylineDrawn = true
            }
        }
        // Start marker at the first point, centred on it.
        if (coordinatorList.size>0) {
            Log.e("poly_line", coordinatorList.size.toString())
            try {
                val latLng = LatLng(coordinatorList[0].latitude!!, coordinatorList[0].longitude!!)
                mMap!!.addMarker(MarkerOptions().position(latLng).title("").icon(markerIcon).anchor(0.5F, 0.5F))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // End marker at the last point, centred on it.
        if (coordinatorList.size>0) {
            try {
                    val latLng = LatLng(coordinatorList[coordinatorList.size - 1].latitude!!, coordinatorList[coordinatorList.size - 1].longitude!!)
                    mMap!!.addMarker(MarkerOptions().position(latLng).title("").icon(mEndMarker).anchor(0.5F, 0.5F))
                } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        for ((index, stations) in mergeRideStationsListStation.withIndex()) {
            val latitude = stations.latitude
            val longitude = stations.longitude
            // Stations without coordinates get no marker
            if (latitude != null && longitude != null) {
                val latLng = LatLng(latitude, longitude)
                // Create marker for stops
                val StartMarkerSpanish2 = getStopMarkerBitmap(context as Activity, true, (index+1).toString())
                val mEndMarker: BitmapDescriptor? = BitmapDescriptorFactory.fromBitmap(StartMarkerSpanish2!!)

                // Add marker to the map
                try {
                    Log.e("poly_line", "MapMaker -- $index")
                    mMap!!.addMarker(MarkerOptions().position(latLng).title("").icon(mEndMarker).anchor(0.5F, 0.5F).zIndex(1f))
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    @Synchronized
    fun buildGoogleApiClient() {
        mGoogleApiClient = GoogleApiClient.Builder(requireContext().applicationContext)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API).build()
        mGoogleApiClient!!.connect()
    }

    // on Request Permission Result
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        // Only the location request is handled. The client is built once, and the map shows the
        // user's position after the permission is granted.
        when (requestCode) {
            REQUEST_LOCATION_CODE -> if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(
                        requireContext().applicationContext,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    if (mGoogleApiClient == null) buildGoogleApiClient()
                    mMap?.isMyLocationEnabled = true
                }
            } else {
                Toast.makeText(activity, "permission denied", Toast.LENGTH_LONG).show()
            }
        }
    }

    // google api client connection method
    override fun onConnected(bundle: Bundle?) {
        // Asks for balanced-accuracy location updates every second into mLocationCallback, after
        // opening the location settings when GPS was off at view creation. Updates are requested
        // only when the fine location permission is granted.
        mFusedLocationClient =
            LocationServices.getFusedLocationProviderClient(requireContext().applicationContext)
        mLocationRequest = LocationRequest()
        mLocationRequest!!.interval = 1 * 1000.toLong()
        mLocationRequest!!.fastestInterval = 1 * 1000.toLong()
        mLocationRequest!!.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        if (!enabled!!) {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
        if (ContextCompat.checkSelfPermission(requireContext().applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mFusedLocationClient?.requestLocationUpdates(mLocationRequest!!, mLocationCallback!!, Looper.myLooper())
        }
        mFusedLocationClient?.lastLocation?.addOnSuccessListener {
        }

    }

    /**
     * Adds a "You" marker at location when the map is ready. A null location throws inside the
     * try, and nothing is added.
     */
    private fun drawMarker(location: Location?) {
        if (mMap != null) {
            try {
                val currentLatLng = LatLng(location!!.latitude, location.longitude)
                mMap!!.addMarker(
                    MarkerOptions().position(currentLatLng).title("You")
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Shows the loading spinner on the main thread when a server call starts.
     */
    override fun onStartCall() {
        ThreadUtils.runOnUiThread(Runnable {
            view!!.findViewById<ProgressBar>(R.id.pbLoadingRD).visibility = View.VISIBLE
        })
    }

    /**
     * Hides the spinner after 2000 ms on the calling thread's looper, which must exist, then acts
     * on the call type. After deleteRide it goes back, removes the ride from the list and shows
     * the rides list. After undoMergeRide it goes back, refreshes the ride and shows the server
     * text in a toast.
     */
    override fun onSuccess(type: String, strResponse: String) {
        Handler(Looper.myLooper()!!).postDelayed({
            try {
                view!!.findViewById<ProgressBar>(R.id.pbLoadingRD).visibility = View.GONE
            } catch (ex:Exception){
                Log.e("RideDetails", "onSuccess " + ex.message)
            }
        }, 2000)

        // The host must be NewMenu2Activity or null. Any other host type makes this cast throw.
        // It is taken before going back, which detaches this screen.
        val host = activity as NewMenu2Activity?
        if (type == "deleteRide") {
            host?.onBackPressed()
            // the rides list drops the deleted ride and reloads
            host?.refreshList(arrayListOf(offLineData?.rideId!!))
            host?.addFragmentRidesList()
        }else if(type== "undoMergeRide"){

            host?.onBackPressed()
            host?.refreshUndoMerge(offLineData?.rideId!!)
            host?.let { Toast.makeText(it,strResponse,Toast.LENGTH_LONG).show() }
        }
    }

    /**
     * Hides the spinner and offers a retry. A failed getTrip reloads the coordinates; any other
     * failure reloads the play data and sets the address labels back to LOADING. Until the retry,
     * the labels show a dash, and an IllegalStateException while showing the dialog is only
     * printed.
     */
    override fun onError(type: String, message: String) {
        view!!.findViewById<ProgressBar>(R.id.pbLoadingRD).visibility = View.GONE
        if (type == "getTrip") {
            Error_retryDialog(requireActivity(), resources.getString(R.string.ERROR_TITLE), message,
              object : OnDialogClose {
                  override fun onClose() {
                      // Merged rides retry by mergeId, others by rideID.
                      if (offLineData?.merged!!) {
                          viewmodel.loadCoordinatesMBP(offLineData?.mergeId!!, true)
                      }else {
                          viewmodel.loadCoordinatesMBP(rideID, false)
                      }
                  }
              })

        } else {
            try {
                Error_retryDialog(requireActivity(),
                    resources.getString(R.string.ERROR_TITLE),
                    message,
                    object : OnDialogClose {
                        override fun onClose() {
                            if (offLineData?.merged!!)
                                viewmodel.getMergeRidePlayData(offLineData?.mergeId!!, true)
                            else
                                viewmodel.getMergeRidePlayData(rideID, false)

                            view!!.findViewById<TextView>(R.id.text_startLoacation).text = resources.getText(R.string.LOADING)
                            view!!.findViewById<TextView>(R.id.text_EndLocation).text = resources.getText(R.string.LOADING)
                        }
                    })
                view!!.findViewById<TextView>(R.id.text_startLoacation).text = "-"
                view!!.findViewById<TextView>(R.id.text_EndLocation).text = "-"
            }catch(ex:IllegalStateException){
                ex.printStackTrace()
            }
        }

    }

    /**
     * Hides the dark-mode cover once the map has finished loading.
     */
    override fun onMapLoaded() {
        if(view!!.findViewById<View>(R.id.view1)!=null)
            view!!.findViewById<View>(R.id.view1).visibility=View.GONE
    }

    /**
     * Renders the start or end label marker into a bitmap. isStart picks the layout and, together
     * with the theme, the image, and text fills the name field. The detached view is measured at
     * its natural size, laid out, and drawn, background first, into a bitmap of that size.
     */
    fun getMarkerBitmap(context: Activity, isStart: Boolean, text: String): Bitmap {
        var marker: View? = null
        if (isStart) {
            marker = context.layoutInflater.inflate(R.layout.custom_start_view_adapter_mbp, null)
        } else {
            marker = context.layoutInflater.inflate(R.layout.custom_end_view_adapter_mbp, null)
        }
        val imageView = marker.findViewById<View>(R.id.img) as ImageView

        if (isDarkmode!!) {
            if (isStart) imageView.setImageResource(R.drawable.stop_ride_mbp_dark)
            else imageView.setImageResource(R.drawable.start_ride_mbp_dark)
        } else {
            if (isStart) imageView.setImageResource(R.drawable.start_ride_mbp)
            else imageView.setImageResource(R.drawable.stop_ride_mbp_light)
        }
        val tv = marker.findViewById<View>(R.id.name) as TextView
        tv.text = text
        marker.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        marker.layout(
            0, 0, marker.measuredWidth,
            marker.measuredHeight
        )
        marker.buildDrawingCache()
        val bitmap = Bitmap.createBitmap(
            marker.measuredWidth, marker.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(-1, PorterDuff.Mode.SRC_IN)
        val drawable = marker.background
        drawable?.draw(canvas)
        marker.draw(canvas)
        return bitmap
    }

    /**
     * Renders the station marker into a bitmap with the same steps, showing text, the station
     * number, in txtCount.
     */
    fun getStopMarkerBitmap(context: Activity, isStart: Boolean, text: String): Bitmap {
        val marker = context.layoutInflater.inflate(R.layout.custom_station_view, null)

        val imageView = marker.findViewById<View>(R.id.img) as ImageView
        val countLayout = marker.findViewById<View>(com.app.mbpConnect.R.id.countLayout) as RelativeLayout
        imageView.setImageResource(R.drawable.ic_group_6916)
        val tv = marker.findViewById<View>(com.app.mbpConnect.R.id.txtCount) as TextView
        tv.text = text

        marker.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        marker.layout(
            0, 0, marker.measuredWidth,
            marker.measuredHeight
        )
        marker.buildDrawingCache()
        val bitmap = Bitmap.createBitmap(
            marker.measuredWidth, marker.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(-1, PorterDuff.Mode.SRC_IN)
        val drawable = marker.background
        drawable?.draw(canvas)
        marker.draw(canvas)
        return bitmap
    }

    override fun onResume() {
        super.onResume()
    }

    private fun getCurrentLocation() {
    }

    /**
     * Adds mSpace pixels above every item except the first: 16 gives a 16 px gap between rows and
     * none above the top one.
     */
    class ItemDecorator(private val mSpace: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = mSpace
            }
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {

    }

    override fun onConnectionSuspended(cause: Int) {

    }

    // Stores the ride's coordinates and start/end addresses in the local database.
    inner class PutCoordinatesTask() :
        AsyncTask<Void?, Void?, String?>() {
        /**
         * Runs on a background thread and reads coordinatorListRides, startAdd and endAdd as they
         * are when it runs. All three writes use rideID as the key.
         */
        override fun doInBackground(vararg params: Void?): String? {

            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance() as Context).RideDao().updateCoordinate(
                coordinatorListRides, rideID
            )

            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance() as Context).RideDao().updateStart(
                startAdd, rideID
            )

            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance() as Context).RideDao().updateEnd(
                endAdd, rideID
            )

            return ""
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
        }

    }
}
