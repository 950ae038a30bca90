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

class RidesDetailsActivity : Basefragment(), OnMapReadyCallback, GoogleMap.OnMapLoadedCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, onApiCall {

    companion object {
        private const val TAG = "RidesDetailsActivity"
    }

    lateinit var viewmodel: RidesViewmodel
    private var selectedMapType = "map"
    private lateinit var mapFragment: SupportMapFragment
    lateinit var geocoder: Geocoder
    private var enabled: Boolean? = null
    /**
     * Both address lists are lateinit, so reading either before a geocoder result is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var addresses: List<Address>
    lateinit var endaddresses: List<Address>
    var mHandler: Handler? = null
    private var mMap: GoogleMap? = null
    var mMarker: Marker? = null
    private var mMarkerVisibleCount = 0
    private var mGoogleApiClient: GoogleApiClient? = null
    private var mLocationRequest: LocationRequest? = null
    var mFusedLocationClient: FusedLocationProviderClient? = null
    var mLocationCallback: LocationCallback? = null
    private var service: LocationManager? = null
    private var REQUEST_LOCATION_CODE = 101

    /**
     * This builder accumulates every included point. Calling build() before any point is included
     * throws IllegalStateException, so at least one coordinate must be added first.
     */
    var builder = LatLngBounds.Builder()
    private var isView = false
    private var isMarkerRotating = true
    private var isBottom = false
    private var isFromInSide = false
    private var isFromNotification = false
    private var isMerge = false
    private var isPlaying = false
    var isPolylineDrawn = false
    var isRidePlaying = 0
    var isfinish = 0
    var currentPt = 0
    private var lan: String? = null
    private var title: String? = null
    private var rideID = 0

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this fragment, so
     * posted status work runs on that thread.
     */
    val handlerStatus: Handler = Handler()
    var polylineOptions: PolylineOptions = PolylineOptions()
    var coordList = ArrayList<LatLng>()

    var speed = 2.0
    var startAdd: String = ""
    var endAdd: String = ""

    var offLineData: RideListInfoModel.Ride? = null
    var runnable: Runnable? = null
    var isDarkmode: Boolean? = true
    var mPictureList = java.util.ArrayList<String>()
    var coordinatorList = ArrayList<Coordinate>()
    var coordinatorListRides = ArrayList<RideListInfoModel.Ride.Latlong>()
    val mergeRideStationsList =
        ArrayList<com.apps.motwi.model.rides.Result>()
    val mergeRideStationsListStation =
        ArrayList<com.apps.motwi.model.rides.Result>()
    var pauseicon = R.drawable.ic_pause
    var playiconSecond = R.drawable.ic_baseline_play_circle_outline_24
    var firstRaw: com.apps.motwi.model.rides.Result = com.apps.motwi.model.rides.Result()
    var lastRaw: com.apps.motwi.model.rides.Result = com.apps.motwi.model.rides.Result()
    var avgSpeed = 0
    var totalTimeForRidePlay = 0
    lateinit var rideStationsAdapter: RideStationAdapter
    var totalCoordinator = 0
    var zoomLevel = 14.0f
    lateinit var values: ArrayList<Entry>
    lateinit var dataSet: LineDataSet


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // An unset preference reads as true, so the dark theme is the default until the user
        // stores a choice.
        val mode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
        val contextThemeWrapper: Context
        contextThemeWrapper = if (mode) {
            ContextThemeWrapper(activity, R.style.DarkModeTheam)
        } else {
            ContextThemeWrapper(activity, R.style.LightModeTheam)
        }
        // This is cleared on every view creation, so a recreated view starts with no route marked
        // as drawn.
        isPolylineDrawn = false
        // Inflating through a clone of the inflater bound to the themed wrapper applies the chosen
        // theme to this layout only, whatever theme the host activity uses.
        return inflater.cloneInContext(contextThemeWrapper).inflate(R.layout.activity_rides_details2, container, false)
    }

}
