package com.apps.motwi.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.apps.motwi.R
import com.apps.motwi.model.rides.Coordinate
import com.apps.motwi.ui.fragment.Basefragment
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.customviews.CustomMapView
import com.apps.motwi.utility.interfaces.onApiCall
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions

/**
 * Shows one ride on the map: a route line through coordList, start and end markers from
 * coordinatorList, and numbered markers for the stations in mergeRideStationsListStation.
 */
class RidesDetailsActivity : Basefragment(), OnMapReadyCallback,GoogleMap.OnMapLoadedCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    onApiCall {

    private var totalCoordinator: Int = 0
    private var mLocationRequest: LocationRequest? = null
    private var mLocationCallback: com.google.android.gms.location.LocationCallback? = null
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var mGoogleApiClient: GoogleApiClient? = null
    private var mMap: GoogleMap? = null
    private var builder = LatLngBounds.Builder()
    private var REQUEST_LOCATION_CODE = 101
    private var enabled: Boolean? = null
    private var polylineOptions:PolylineOptions = PolylineOptions()
    private var coordList:ArrayList<LatLng> = ArrayList()
    private var coordinatorList:ArrayList<Coordinate> = ArrayList()
    private var isPolylineDrawn:Boolean = false
    private var lan: String? = null
    private val mergeRideStationsListStation = ArrayList<com.apps.motwi.model.rides.Result>()


    override fun onMapReady(googleMap: GoogleMap) {
        Log.d("called", polylineOptions.toString())

        mMap = googleMap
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
            if (lan.equals("spanish")) {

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
            // The stored default is true, so the dark style is used when no preference has been
            // saved.
            val isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
            if (isDarkMode!!) {
                requireView().findViewById<View>(R.id.view1).visibility = View.VISIBLE
                // setMapStyle returns false when the JSON cannot be parsed. A missing raw resource
                // throws instead and is caught below.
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
        // For example, a map 1000 px tall gets 200 px of padding.
        val height = (requireView().findViewById<CustomMapView>(R.id.customMap).measuredHeight * 0.2).toInt()  // padding from the map edges: 20% of the map height

        if (coordinatorList.size>0) {
            // build() throws when no point has been included, so the camera only moves when there
            // are coordinates.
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

        if (!isPolylineDrawn) {
            // Each pair of neighbouring points becomes its own polyline, so 5 points give 4
            // segments. With fewer than two points nothing is drawn and isPolylineDrawn stays
            // false, so a later onMapReady tries again.
            for (x in 0 until coordList.size - 1) {
                val mCoord = coordList[x]
                val nCoord = coordList[x + 1]
                if (x == coordList.size - 1) {
                    polylineOptions.add(LatLng(nCoord.latitude, nCoord.longitude))
                } else {
                    polylineOptions.add(LatLng(mCoord.latitude, mCoord.longitude), LatLng(nCoord.latitude, nCoord.longitude))
                }
                // The colour is applied only while the fragment is attached to a context.
                context?.let { ContextCompat.getColor(it, R.color.colorPrimary) }
                    ?.let { polylineOptions.color(it) }
                mMap?.addPolyline(polylineOptions)
                // A fresh PolylineOptions per segment keeps the points of earlier segments out of
                // the next one.
                polylineOptions = PolylineOptions()
                polylineOptions.geodesic(true)
                polylineOptions.width(4f)
                polylineOptions.clickable(true)
                isPolylineDrawn = true
            }
        }
        if (coordinatorList.size>0) {
            Log.e("poly_line", coordinatorList.size.toString())
            try {
                // A null latitude or longitude throws here and is caught, so only the start marker
                // is skipped. With a single coordinate, the start and end markers sit on the same
                // point.
                val latLng = LatLng(coordinatorList[0].latitude!!, coordinatorList[0].longitude!!)
                mMap!!.addMarker(MarkerOptions().position(latLng).title("").icon(markerIcon).anchor(0.5F, 0.5F))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (coordinatorList.size>0) {
            try {
                    val latLng = LatLng(coordinatorList[coordinatorList.size - 1].latitude!!, coordinatorList[coordinatorList.size - 1].longitude!!)
                    mMap!!.addMarker(MarkerOptions().position(latLng).title("").icon(mEndMarker).anchor(0.5F, 0.5F))
                } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The label is the list position plus one, so the numbers keep their gaps when a station
        // without coordinates is skipped.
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
                    // zIndex 1 draws stop markers above the start and end markers, which keep the
                    // default of 0.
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
        when (requestCode) {
            // An empty grantResults means the request was cancelled, and it is handled as a
            // denial.
            REQUEST_LOCATION_CODE -> if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(
                        requireContext().applicationContext,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The client is built only once, and a later grant reuses it.
                    if (mGoogleApiClient == null) buildGoogleApiClient()
                    // Turning on the my-location layer needs the fine location permission checked
                    // just above.
                    mMap?.isMyLocationEnabled = true
                }
            } else {
                Toast.makeText(activity, "permission denied", Toast.LENGTH_LONG).show()
            }
        }
    }

    // google api client connection method
    override fun onConnected(bundle: Bundle?) {
        mFusedLocationClient =
            LocationServices.getFusedLocationProviderClient(requireContext().applicationContext)
        mLocationRequest = LocationRequest()
        // Both intervals are 1000 ms, so updates can arrive about once a second.
        mLocationRequest!!.interval = (1 * 1000.toLong()).toLong()
        mLocationRequest!!.fastestInterval = (1 * 1000.toLong()).toLong()
        mLocationRequest!!.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        // When location is flagged as off, the system location settings open. Updates are still
        // requested below without waiting for the user.
        if (!enabled!!) {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
        if (ContextCompat.checkSelfPermission(requireContext().applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Updates are delivered on the looper of the calling thread.
            mFusedLocationClient?.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper())
        }
        mFusedLocationClient?.lastLocation?.addOnSuccessListener {
        }

    }

    /**
     * Each call adds a new "You" marker and earlier ones stay on the map. A null location or any
     * failure adds nothing.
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
}
