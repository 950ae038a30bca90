package com.apps.motwi.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.FullImageActivity
import com.apps.motwi.R
import com.apps.motwi.model.rides.Coordinate
import com.apps.motwi.model.rides.Result
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.ui.adapters.RideStationAdapter
import com.apps.motwi.ui.fragment.Basefragment
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.MAPTYPERIDE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.ItemClickString
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.RidesViewmodel
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.io.Serializable
import java.text.DecimalFormat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// This excerpt is one part of RidesDetailsActivity. It sets up the station list and its
// observer, the map type and route-tap marker on the map, the custom marker view, and the
// light and dark theme helpers. It uses these members declared elsewhere in the class:
//   rideStationsAdapter
//   startJourneyMBP()
class RidesDetailsActivity : Basefragment(), OnMapReadyCallback, GoogleMap.OnMapLoadedCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, onApiCall {

    private var mMap: GoogleMap? = null
    private var rideID: Int = 0
    private var title: String? = null
    private var selectedMapType = "map"
    private var coordList = java.util.ArrayList<LatLng>()
    private var coordinatorList = ArrayList<Coordinate>()
    private var coordinatorListRides = ArrayList<RideListInfoModel.Ride.Latlong>()
    private var mMarker: Marker? = null
    private var currentPt = 0
    var offLineData: RideListInfoModel.Ride? = null
    private val mergeRideStationsList: ArrayList<Result> = ArrayList()
    private val mergeRideStationsListStation: ArrayList<Result> = ArrayList()

    lateinit var viewmodel: RidesViewmodel

    /** Loads the station points and sets up the station list. */
    private fun setStationPoints() {
        requireView().findViewById<ProgressBar>(R.id.pbStation).visibility = View.VISIBLE
        GlobalScope.launch {
            // Both calls are non-null asserted, so this throws if offLineData or its merged flag
            // is null. A merged ride is looked up by mergeId, and any other ride by rideID.
            if (offLineData?.merged!!) {
                viewmodel.getMergeRidePlayData(offLineData?.mergeId!!, isMerge = true)
                viewmodel.loadCoordinatesMBP(offLineData?.mergeId!!, isMerge = true)
            } else {
                viewmodel.getMergeRidePlayData(rideID, isMerge = false)
                viewmodel.loadCoordinatesMBP(rideID, isMerge = false)
            }

            // Station points are fetched here only for merged rides.
            if (offLineData?.merged!!) viewmodel.getMergeRideStationPoints(offLineData?.mergeId!!)
        }
        requireView().findViewById<RecyclerView>(R.id.rvStations).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvStations).setHasFixedSize(true)
        rideStationsAdapter = RideStationAdapter(requireContext(), object : ItemClickString<Result> {
            override fun onItemClicked(obj: Result, type: Int, position: Int, url: String) {
                // Only click type 101 opens the full image screen; other types are ignored here.
                if (type == 101) {
                    val intent = Intent(context, FullImageActivity::class.java)
                    intent.putExtra("isForTrip", true)
                    intent.putExtra("Title", obj.name)
                    // The casts select the Serializable overload of putExtra for these values.
                    intent.putExtra("SubTitle", obj.timeStamp as Serializable)
                    intent.putExtra("id", obj.id as Serializable)
                    intent.putExtra("url", url)
                    context?.startActivity(intent)
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rvStations).adapter = rideStationsAdapter
        // Each emission is appended with addAll rather than replacing the list, so entries
        // accumulate for as long as the view lifecycle lives.
        viewmodel.ridesStations.observe(viewLifecycleOwner, {
            mergeRideStationsListStation.addAll(it)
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
        // currentPt indexes coordinatorList and coordinatorListRides, so both must hold more than
        // currentPt entries, or this throws IndexOutOfBoundsException.
        val strSpeed = coordinatorList[currentPt].speed.toString()
        // The timestamp, latitude and longitude of the ride point are non-null asserted below, so
        // a point missing any of them throws.
        val strDate = Utils.convertRide.convertRideTime(coordinatorListRides[currentPt].timestamp!!)
        val rootView = viewMarker.findViewById<LinearLayout>(R.id.rootViewMarkerText)
        val lblspeed = viewMarker.findViewById<TextView>(R.id.lblSpeed)
        val lblDistance = viewMarker.findViewById<TextView>(R.id.lblDistance)
        val txtDate = viewMarker.findViewById<TextView>(R.id.topDate)
        // When the preference is absent, this defaults to true, which selects the dark marker
        // styling.
        val isDarkModeEnable: Boolean? = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        val imgView = viewMarker.findViewById<ImageView>(R.id.imageMarker)

        val updateLocation = Location("gps")
        updateLocation.latitude = coordinatorListRides[currentPt].latitude!!
        updateLocation.longitude = coordinatorListRides[currentPt].longitude!!
        val txtDuration: TextView = viewMarker.findViewById(R.id.txtDuration)
        val txtDistance: TextView = viewMarker.findViewById(com.app.mbpConnect.R.id.txtDistance)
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

        // The view is never attached to a window, so it has to be measured and laid out by hand
        // before draw. UNSPECIFIED lets it take the natural size of its content.
        viewMarker.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        viewMarker.layout(0, 0, viewMarker.measuredWidth, viewMarker.measuredHeight)
        viewMarker.buildDrawingCache()
        // ARGB_8888 keeps the alpha channel, so the corners outside the rounded background stay
        // transparent on the map.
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
        // The stored values are compared as literal strings, so "satelite" must match the spelling
        // used when the preference is written.
        selectedMapType = SharedPreferenceManager.read(MAPTYPERIDE, "map")
        mMap!!.uiSettings.isMapToolbarEnabled = false
        if (selectedMapType == "satelite") {
            mMap!!.mapType = GoogleMap.MAP_TYPE_SATELLITE
        } else {
            mMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
        }
        // The "3d" value keeps the normal map type and only turns buildings on.
        mMap!!.isBuildingsEnabled = selectedMapType == "3d"
        startJourneyMBP()
        // Each tap replaces the previous marker, so at most one route marker is shown at a time.
        mMap!!.setOnPolylineClickListener { polyline ->
            if (mMarker != null) {
                mMarker!!.remove()
            }
            // The marker goes at the first point of the tapped polyline.
            val latLng = LatLng(polyline.points[0].latitude, polyline.points[0].longitude)
            val marker = mMap!!.addMarker(
                MarkerOptions().position(latLng).title("").icon(createCustomMarker())
            )
            mMarker = marker
            // An anchor just under 0.5 on both axes centres the bitmap on the point instead of
            // using the default bottom-centre.
            marker!!.setAnchor(0.49f, 0.49f)
            // LatLng equality is exact on both coordinates. When the point is not found in
            // coordList, currentPt keeps its previous value.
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
        // In the dark theme, the 2x and 4x buttons get the selected background with black text.
        requireView().findViewById<RelativeLayout>(R.id.rlDouble).setBackgroundResource(R.drawable.roundclose_selected)
        requireView().findViewById<RelativeLayout>(R.id.rlForth).setBackgroundResource(R.drawable.roundclose_selected)
        requireView().findViewById<TextView>(R.id.txt2x).setTextColor(resources.getColor(R.color.black))
        requireView().findViewById<TextView>(R.id.txt4x).setTextColor(resources.getColor(R.color.black))
    }

    private fun setLightTheme() {
        // In the light theme, the same buttons get the dark background with white text.
        requireView().findViewById<RelativeLayout>(R.id.rlDouble).setBackgroundResource(R.drawable.roundclose_dark)
        requireView().findViewById<RelativeLayout>(R.id.rlForth).setBackgroundResource(R.drawable.roundclose_dark)
        requireView().findViewById<TextView>(R.id.txt4x).setTextColor(resources.getColor(R.color.white))
        requireView().findViewById<TextView>(R.id.txt2x).setTextColor(resources.getColor(R.color.white))
    }
}
