package com.apps.motwi.ui.activity

import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.factory.RidesFactory
import com.apps.motwi.model.rides.Coordinate
import com.apps.motwi.model.rides.Result
import com.apps.motwi.model.rides.RideHistory
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.ui.fragment.Basefragment
import com.apps.motwi.utility.APPID
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.MyGeocoder
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.RidesViewmodel
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale
import kotlin.text.toFloatOrNull
import kotlin.text.equals

/**
 * Fragment showing one ride's route, start and end addresses, speeds, distance and duration. Three
 * observers can fill it: server ride points, ready-made coordinates, or a stored offline ride.
 * Each of them rebuilds coordinatorList and coordList and asks for the map.
 */
class RidesDetailsActivity : Basefragment(), OnMapReadyCallback,
    GoogleMap.OnMapLoadedCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, onApiCall {
    /**
     * Ride record read by the offline path and refreshed with points and addresses by the
     * ride-coordinate path.
     */
    var offLineData: RideListInfoModel.Ride? = null
    private var lan: String? = null
    var speed = 2.0

    private var isDarkmode: Boolean? = true

    private var mapFragment: SupportMapFragment? = null

    private var service: LocationManager? = null
    private var enabled: Boolean? = null
    private var mLocationCallback: LocationCallback? = null
    lateinit var geocoder: Geocoder
    private var startAdd = ""
    private var endAdd = ""


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Must run before the preference reads here and before isMiles() in the observers.
        SharedPreferenceManager.init(requireContext())
        // Dark theme is the default when the preference was never written.
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        lan = SharedPreferenceManager.read("language", "")
        // The layout must hold a SupportMapFragment at R.id.fragment_map, or this cast throws.
        mapFragment =
            childFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment
        // Requires an attached activity, or the non-null cast throws.
        service = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        mLocationCallback = LocationCallback()
        // Read once at view creation; later toggling GPS does not update it.
        enabled = service!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // RidesFactory receives this fragment as its onApiCall listener, and the view model is
        // scoped to this fragment.
        viewmodel = ViewModelProviders.of(this, activity?.application?.let {
            RidesFactory(
                it, this
            )
        })
            .get(RidesViewmodel::class.java)

        (activity as AppCompatActivity?)!!.supportActionBar
        if (isDarkmode!!) {
            setDarkThemeMBP()
        } else {
            setLightThemeMBP()
        }

        getBundleData()
        startLoadingUi()
        setStationPoints()
        requireView().findViewById<RelativeLayout>(R.id.relativeLAyout)
            .addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->

            }

        // The start and finish icons sit above the two time labels only for this APPID. Otherwise
        // all four drawables are cleared, 0 meaning none.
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

        allClickEvent()


        viewmodel.coordinateListRide.observe(viewLifecycleOwner) {
            if (it != null && it.result.size > 0) {


                coordinatorListRides.clear()

                // distinctBy keeps the first point for each timestamp in the original order, and
                // the standard library builds the result as an ArrayList, which this cast relies
                // on. Points with a null timestamp collapse into one.
                coordinatorListRides =
                    it.result.distinctBy { f -> f.timestamp } as ArrayList<RideListInfoModel.Ride.Latlong>
                Log.d(
                    "coordinatorListRides",
                    it.result.size.toString() + " <--> " + coordinatorListRides.size
                )

                // Index 0 exists because of the size check above, and distinctBy never empties a
                // non-empty list. firstRaw and lastRaw wrap the first and last deduplicated points
                // as the Start and End rows, with ids "0" and "1".
                firstRaw = Result(
                    distanceFromStart = 0,
                    id = "0",
                    name = resources.getString(R.string.ELECTRIC_VEHICLE_COMMAND_START),
                    startId = 0,
                    type = "",
                    latitude = coordinatorListRides[0].latitude,
                    longitude = coordinatorListRides[0].longitude,
                    createdAt = "",
                    updatedAt = "",
                    timeStamp = coordinatorListRides[0].timestamp?.toLong()
                )


                lastRaw = Result(
                    distanceFromStart = 0,
                    id = "1",
                    name = resources.getString(R.string.MAP_PIN_END),
                    startId = 0,
                    type = "",
                    latitude = coordinatorListRides[coordinatorListRides.size - 1].latitude,
                    longitude = coordinatorListRides[coordinatorListRides.size - 1].longitude,
                    createdAt = "",
                    updatedAt = "",
                    timeStamp = coordinatorListRides[coordinatorListRides.size - 1].timestamp?.toLong()
                )

                Log.e("firstRaw", firstRaw.toString());
                Log.e("lastRaw", lastRaw.toString());
                mergeRideStationsList.add(0, firstRaw);
                mergeRideStationsList.addAll(1, mergeRideStationsListStation)
                // Index stationCount + 1 is the end of the list only when mergeRideStationsList
                // was empty before this emission. With 3 stations the list is start, 3 stations,
                // end, and lastRaw lands at index 4.
                mergeRideStationsList.add(
                    mergeRideStationsListStation.size + 1,
                    lastRaw
                );

                rideStationsAdapter.addAll(mergeRideStationsList);
                requireView().findViewById<ProgressBar>(R.id.pbStation).visibility = View.GONE;

            }
            Log.e(
                "Coordinateeee",
                coordinatorListRides.size.toString()
            )
            // This loop runs even when the emission was null or empty, over whatever
            // coordinatorListRides held before. It appends to coordinatorList as it stands, so the
            // first new point continues the totals of any point already there.
            for (it1 in coordinatorListRides) {
                val coordinat = it1.let {
                    // A point missing latitude, longitude, timestamp or heading is skipped and
                    // adds nothing to the running totals. A missing speed throws instead.
                    val latitude = it.latitude?.toDouble() ?: return@let null
                    val longitude = it.longitude?.toDouble() ?: return@let null
                    val timestamp = it.timestamp?.toInt() ?: return@let null
                    val heading = it.heading?.toInt() ?: return@let null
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
                        // Totals run from the first kept point: steps of 0.4 and 0.6 give stored
                        // distances 0.0, 0.4 and 1.0.
                        distance = lastCoordinat.distance + stepDistance
                        val stepDuration = Utils.findTotalDays(lastCoordinat.timestamp, timestamp)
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

            // This call sees the list before the timestamp dedupe below, duplicates included.
            setPropertyToCoordinate(coordinatorList)

            Log.e(
                "Coordinateeee",
                "end"
            )
            // Running distances of kept points still count the steps to any dropped duplicate,
            // because the totals were computed before this dedupe.
            coordinatorList =
                coordinatorList.distinctBy { f -> f.timestamp } as ArrayList<Coordinate>

            if (coordinatorList.size > 0) {
                // builder is never reset, so the map bounds cover every point included by any
                // observer, not only the current list.
                coordList.clear()
                for (i in coordinatorList) {

                    coordList.add(LatLng(i.latitude, i.longitude))
                    builder.include(LatLng(i.latitude, i.longitude))


                }
                Log.e("Co-List", "645 -- " + coordinatorList.size)
                geocoder = Geocoder(requireContext(), Locale.getDefault())
                // Without a platform geocoder the MyGeocoder branch is used. That branch has no
                // try, so an empty result throws out of the observer. Here, an empty list or a
                // lookup failure is caught, and the labels, startAdd and endAdd keep their
                // previous values.
                if (Geocoder.isPresent()) {
                    try {
                        Log.d("isPResent", "isPResnet")

                        // Only one result per point is requested, and only its first address line
                        // is shown.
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


                        // Kept so the offline record written below carries the resolved addresses.
                        // They stay "" if no lookup ever succeeded.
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
                requireView().findViewById<TextView>(R.id.text_startLoacation)
                    .text = "-"
                requireView().findViewById<TextView>(R.id.text_EndLocation)
                    .text = "-"
            }
            // The record gets the deduplicated raw points, not the computed Coordinates, and is
            // handed to NewMenu2Activity together with the addresses.
            offLineData?.latlong = arrayListOf()
            offLineData?.latlong!!.addAll(coordinatorListRides)
            offLineData?.startAddress = startAdd
            offLineData?.endAddress = endAdd
            NewMenu2Activity.setRideDetails(offLineData)
            setGraph()
            mapFragment?.getMapAsync(this)
            PutCoordinatesTask().execute()


        }
        // This source delivers ready-made Coordinates with their own distance and duration. The
        // lists are replaced only on a non-empty emission; an empty one leaves everything as it
        // was and only requests the map again.
        viewmodel.coordinateList.observe(viewLifecycleOwner) {
            if (it != null && it.size > 0) {

                coordinatorList.clear();
                coordList.clear();
                Log.d("called coordinateList", coordinatorList.toString())

                coordinatorList =
                    it.distinctBy { f -> f.timestamp } as ArrayList<Coordinate>

                setPropertyToCoordinate(coordinatorList);

                if (coordinatorList.size > 0) {
                    for (i in coordinatorList) {

                        coordList.add(LatLng(i.latitude, i.longitude))
                        builder.include(LatLng(i.latitude, i.longitude))

                    }


                    // totalCoordinator is set only on this path.
                    totalCoordinator = coordinatorList.size
                    Log.e("Co-List", "760 -- " + coordinatorList.size)
                    geocoder = Geocoder(requireContext(), Locale.getDefault())
                    // Unlike the ride-coordinate path, the resolved addresses here are shown but
                    // not stored in startAdd and endAdd.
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
            mapFragment?.getMapAsync(this)
        }

        // Speeds arrive as strings and are parsed inside the try. Distance and duration are
        // written outside it, so they still update when speed parsing fails.
        viewmodel.rideHistory.observe(viewLifecycleOwner) { rideHistory ->
            if (rideHistory != null) {
                val maxSpeed = rideHistory.maxSpeed
                val avg = rideHistory.avgSpeed

                // Integer division of driven seconds by the number of plotted points gives seconds
                // per point, e.g. 600 s over 240 points gives 2. coordList must already hold
                // points from a coordinate observer, or dividing by zero throws
                // ArithmeticException outside the try below.
                avgSpeed = rideHistory.drivenTimeSecond!!.div(coordList.size)
                totalTimeForRidePlay = rideHistory.drivenTimeSecond

                Log.e(
                    "RideDetails",
                    "RideAnimation  - $avgSpeed"
                )

                try {


                    val floatAvg = avg.let { it?.toFloatOrNull() }
                    val floatMaxSpeed = maxSpeed.let { it?.toFloatOrNull() }
                    val symbols = DecimalFormatSymbols(Locale.US)
                    val df = DecimalFormat("#.##", symbols)
                    // This local avgSpeed shadows the Int field set above, so only the field keeps
                    // the per-point value. DecimalFormat "#.##" with US symbols rounds to at most
                    // two decimals with a dot, so toFloat parses on any device locale: "23.4567"
                    // becomes "23.46". A null or unparsable speed makes format throw, and the
                    // catch below absorbs it, leaving the speed labels and title unchanged.
                    val avgSpeed = df.format(floatAvg).toFloat()
                    val floatMax = df.format(floatMaxSpeed).toFloat()
                    // In miles, values go through convertIntoMiles and are shown with two fixed
                    // decimals. In kilometres, the rounded float is shown through Float.toString,
                    // so 23.5 prints as "23.5", not "23.50".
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

                    // Inside the try, so a failed speed parse also leaves the title unset.
                    requireView().findViewById<TextView>(R.id.txtTitle).text =
                        rideHistory.startTimestamp?.toLong()?.let {
                            com.apps.motwi.utility.Utils.convertRide.convertRideTime(it)
                        }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                if (SharedPreferenceManager.isMiles()!!) {
                    // distanceCovered!! throws if the ride has no distance.
                    requireView().findViewById<TextView>(R.id.txtDistance).text = String.format(
                        Locale.US,
                        "%.2f",
                        com.apps.motwi.utility.Utils.convertIntoMiles(rideHistory.distanceCovered!!)
                    )
                    requireView().findViewById<TextView>(R.id.txtDistance2).text = String.format(
                        Locale.US,
                        "%.2f",
                        com.apps.motwi.utility.Utils.convertIntoMiles(rideHistory.distanceCovered.toDouble())
                    )
                    requireView().findViewById<TextView>(R.id.txtDistance3).text = String.format(
                        Locale.US,
                        "%.2f",
                        com.apps.motwi.utility.Utils.convertIntoMiles(rideHistory.distanceCovered.toDouble())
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
                    rideHistory.drivenTimeSecond.toLong()
                        .let { com.apps.motwi.utility.Utils.formatTimeFullTimeStmap(it) }
                requireView().findViewById<TextView>(R.id.duration2).text =
                    rideHistory.drivenTimeSecond.toLong()
                        .let { com.apps.motwi.utility.Utils.formatTimeFullTimeStmap(it) }
                requireView().findViewById<TextView>(R.id.duration3).text =
                    rideHistory.drivenTimeSecond.toLong()
                        .let { com.apps.motwi.utility.Utils.formatTimeFullTimeStmap(it) }
            } else {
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

        // Offline path: the route is rebuilt from offLineData.latlong only when this emits true
        // and the record exists. Every point gets speed 0.0, there is no timestamp dedupe, and
        // setPropertyToCoordinate is not called.
        viewmodel.isFromLoacalDtals.observe(viewLifecycleOwner) { data ->

                if (data) {
                    Log.d(
                        "offlineData",
                        offLineData?.endAddress + ",,,," + offLineData?.startAddress
                    )
                    if (offLineData != null) {
                        if (offLineData!!.latlong != null) {

                            // Cleared only when latlong exists; otherwise the previous
                            // coordinatorList is plotted again below.
                            coordinatorList.clear()
                            for (latlong: RideListInfoModel.Ride.Latlong? in offLineData!!.latlong!!) {
                                val coordinat = latlong?.let {
                                    val latitude = it.latitude?.toDouble() ?: return@let null
                                    val longitude = it.longitude?.toDouble() ?: return@let null
                                    val timestamp = it.timestamp?.toInt() ?: return@let null
                                    val heading = it.heading?.toInt() ?: return@let null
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
                                            Utils.findTotalDays(lastCoordinat.timestamp, timestamp)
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




                        coordList.clear()
                        if (coordinatorList.size > 0) {
                            for (i in coordinatorList) {
                                coordList.add(LatLng(i.latitude, i.longitude))
                                builder.include(LatLng(i.latitude, i.longitude))
                            }
                            Log.e("Co-List", "991 -- " + coordinatorList.size)
                            // Stored addresses may hold the literal text "null". That text, like a
                            // real null, leaves the label unchanged.
                            if (offLineData!!.startAddress != null && !offLineData!!.startAddress.equals("null")
                            ) {
                                requireView().findViewById<TextView>(R.id.text_startLoacation)
                                    .text = "" + offLineData!!.startAddress
                            }
                            if (offLineData!!.endAddress != null && !offLineData!!.endAddress.equals("null")) {
                                requireView().findViewById<TextView>(R.id.text_EndLocation)
                                    .text = "" + offLineData!!.endAddress
                            }

                            // The map is requested only when at least one usable point exists.
                            mapFragment?.getMapAsync(this)
                        }


                        // Arguments are positional and must follow the RideHistory constructor
                        // order. avgSpeed and maxSpeed pass through toString, so a null becomes
                        // the text "null", which toFloatOrNull turns back into null and the format
                        // step below rejects.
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
                                    com.apps.motwi.utility.Utils.convertIntoMiles(rideHistory.distanceCovered!!.toDouble())
                                )
                            requireView().findViewById<TextView>(R.id.txtDistance3).text =
                                String.format(
                                    Locale.US,
                                    "%.2f",
                                    com.apps.motwi.utility.Utils.convertIntoMiles(rideHistory.distanceCovered!!.toDouble())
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
                        // Safe calls leave these labels empty when driven time is null, since a
                        // TextView shows null text as empty.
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
     * Route points carrying running distance and duration. coordList mirrors them as LatLng in the
     * same order.
     */
    var coordinatorList = arrayListOf<Coordinate>()
    var coordList: ArrayList<LatLng> = ArrayList()

    var builder: LatLngBounds.Builder = LatLngBounds.Builder()

    /**
     * Raw ride points after the timestamp dedupe; also copied into offLineData.
     */
    var coordinatorListRides = arrayListOf<RideListInfoModel.Ride.Latlong>()
    var totalCoordinator = 0
    /**
     * Driven time divided by plotted points, set by the ride-history observer.
     */
    var avgSpeed : Int = 0
    /**
     * Rows shown by the station adapter: start row, stations, end row.
     */
    val mergeRideStationsList: ArrayList<Result> = ArrayList();
    /**
     * Stations placed between the start and end rows.
     */
    val mergeRideStationsListStation: ArrayList<Result> = ArrayList();
    var firstRaw = Result();
    var lastRaw = Result();
    /**
     * Driven time taken from the latest ride history.
     */
    var totalTimeForRidePlay : Int = 0



}
