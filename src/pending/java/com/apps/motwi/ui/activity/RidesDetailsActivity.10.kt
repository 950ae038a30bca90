package com.apps.motwi.ui.activity

import android.location.Geocoder
import android.util.Log
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.model.rides.Coordinate
import com.apps.motwi.model.rides.RideHistory
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.ui.fragment.Basefragment
import com.apps.motwi.utility.MyGeocoder
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.RidesViewmodel
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale

class RidesDetailsActivity : Basefragment(), OnMapReadyCallback,
    GoogleMap.OnMapLoadedCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    onApiCall {

    /**
     * Parsed ride points in arrival order. Each one carries the running distance and duration up
     * to that point.
     */
    private var coordinatorList = ArrayList<Coordinate>()

    private var rideID: Int = 0

    /**
     * This builder is a field and is never recreated here, so points from every call extend the
     * same bounds.
     */
    private var builder = LatLngBounds.Builder()

    private var mapFragment: SupportMapFragment? = null
    private var avgSpeed: Int = 0
    private var speed = 2.0
    /**
     * Map positions rebuilt from coordinatorList after duplicate timestamps are removed.
     */
    private var coordList: ArrayList<LatLng> = arrayListOf()
    lateinit var geocoder: Geocoder
    lateinit var viewmodel: RidesViewmodel

    /**
     * Ride data supplied from outside. setFromBundleData reads it, and a null value or a null
     * merged flag on it ends at the `!!` checks.
     */
    var offLineData: RideListInfoModel.Ride? = null

    /**
     * Fills the ride screen from offLineData. Stored points are parsed into cumulative
     * coordinates, and start and end addresses are looked up. With no points, play data is
     * requested instead. Speeds, distance and duration are shown in miles or km per the saved
     * preference.
     */
    private fun setFromBundleData() {

        if (offLineData?.latlong != null) {
            if (offLineData?.latlong!!.size > 0) {
                coordinatorList.clear()
                for (element in offLineData?.latlong!!) {
                    // A point is kept only when latitude, longitude, timestamp and heading are all
                    // non-null. If any one is missing, the chain yields null and the point is
                    // dropped, so the remaining points keep their order.
                    val coordinate = element?.latitude?.toDouble()?.let { latitude ->
                        element.longitude?.toDouble()?.let { longitude ->
                            element.timestamp?.toInt()?.let { timestamp ->
                                element.heading?.toInt()?.let { heading ->
                                    val speed = element.speed
                                    var distancebetween: Double = 0.0
                                    var duration: Long = 0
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
                                        // Distance is a running total: the previous kept point's
                                        // total plus the segment from it to this point. With a
                                        // previous total of 1.2 and a segment of 0.3, this point
                                        // stores 1.5. The first kept point stays at 0.
                                        distancebetween = lastCoordinate.distance + calculationByDistance
                                        // Duration is also cumulative, added from the gap between
                                        // the two timestamps. Because a dropped point is skipped,
                                        // the gap is measured from the last kept point.
                                        duration = lastCoordinate.duration + Utils.findTotalDays(
                                            lastCoordinate.timestamp,
                                            element.timestamp!!.toInt()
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
                // The start address comes from the first kept point and the end address from the
                // last. With a single point, both lookups use the same coordinates.
                if (coordinatorList.isNotEmpty()) {
                    geocoder = Geocoder(requireContext(), Locale.getDefault())
                    if (Geocoder.isPresent()) {
                        Log.d("isPResent", "isPResnet")
                        // Any exception from the platform lookup, including an empty result at
                        // index 0, is only printed, and both address labels keep their current
                        // text.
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
                // An empty point list fetches play data instead. Merged rides are requested by
                // mergeId with true, others by rideID with false, and both labels show LOADING
                // until that data arrives.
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
            // Same fetch as the empty-list case, taken when the ride has no point list at all.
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

        // Map points and bounds are built, and the map requested, only when at least one point
        // survived.
        if (coordinatorList.size > 0) {


            coordList.clear()
            for (coordinator in coordinatorList) {


                coordList.add(LatLng(coordinator.latitude, coordinator.longitude))
                builder.include(LatLng(coordinator.latitude, coordinator.longitude))

            }

            Log.e("Co-List", "2159 -- " + coordinatorList.size)
            // The stored start address is used unless it is null, empty or the literal text "null"
            // (exact case). Otherwise getAddressss() is called.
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
                getAddressss()

            }
            // The map is requested only after coordList and builder hold every point.
            mapFragment?.getMapAsync(this)

        }

        // avgSpeed and maxSpeed pass through toString(), so a null value becomes the text "null".
        // toFloatOrNull below turns that back into null.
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


            // US symbols force "." as the decimal separator, so Float.valueOf can parse the result
            // in any device locale. "#.##" keeps at most two decimals and drops trailing zeros:
            // 12.3456 gives "12.35" and 12.5 gives "12.5".
            val dfs = DecimalFormatSymbols(Locale.US)
            val twoDForm = DecimalFormat("#.##", dfs)
            // Formatting a null speed throws IllegalArgumentException. The catch below then skips
            // every speed label and unit and the title.
            val avgSpeed1: Float = java.lang.Float.valueOf(twoDForm.format(avgSpeed))
            val maxSpeed1: Float = java.lang.Float.valueOf(twoDForm.format(maxSpeed))
            if (SharedPreferenceManager.isMiles()!!) {

                requireView().findViewById<TextView>(R.id.average).text =
                    String.format(Locale.US, "%.2f", Utils.convertIntoMiles(maxSpeed1.toDouble()))
                requireView().findViewById<TextView>(R.id.average3).text =
                    String.format(Locale.US, "%.2f", Utils.convertIntoMiles(maxSpeed1.toDouble()))
                requireView().findViewById<TextView>(R.id.maxSpeed).text =
                    String.format(Locale.US, "%.2f", Utils.convertIntoMiles(avgSpeed1.toDouble()))
                requireView().findViewById<TextView>(R.id.maxSpeed3).text =
                    String.format(Locale.US, "%.2f", Utils.convertIntoMiles(avgSpeed1.toDouble()))

                requireView().findViewById<TextView>(R.id.average2).text =
                    String.format(Locale.US, "%.2f", Utils.convertIntoMiles(maxSpeed1.toDouble()))

                requireView().findViewById<TextView>(R.id.maxSpeed2).text =
                    String.format(Locale.US, "%.2f", Utils.convertIntoMiles(avgSpeed1.toDouble()))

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
                requireView().findViewById<TextView>(R.id.average).text = maxSpeed1.toString()
                requireView().findViewById<TextView>(R.id.average3).text = maxSpeed1.toString()
                requireView().findViewById<TextView>(R.id.maxSpeed).text = avgSpeed1.toString()
                requireView().findViewById<TextView>(R.id.maxSpeed3).text = avgSpeed1.toString()

                requireView().findViewById<TextView>(R.id.average2).text = maxSpeed1.toString()
                requireView().findViewById<TextView>(R.id.maxSpeed2).text = avgSpeed1.toString()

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
            // A null start timestamp leaves the title text null.
            requireView().findViewById<TextView>(R.id.txtTitle).text =
                resp.startTimestamp?.toLong()?.let { Utils.convertRide.convertRideTime(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Distance is set outside the speed try block, so a failed speed parse does not stop it.
        if (SharedPreferenceManager.isMiles()!!) {
            requireView().findViewById<TextView>(R.id.txtDistance).text =
                String.format(Locale.US, "%.2f", Utils.convertIntoMiles(resp.distanceCovered!!))
            requireView().findViewById<TextView>(R.id.txtDistance2).text =
                String.format(Locale.US, "%.2f", Utils.convertIntoMiles(resp.distanceCovered!!.toDouble()))
            requireView().findViewById<TextView>(R.id.txtDistance3).text =
                String.format(Locale.US, "%.2f", Utils.convertIntoMiles(resp.distanceCovered!!.toDouble()))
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
        // The same driven-seconds value fills all three duration labels. A null value leaves them
        // null.
        requireView().findViewById<TextView>(R.id.duration).text =
            resp.drivenTimeSecond?.toLong()?.let { Utils.formatTimeFullTimeStmap(it) }
        requireView().findViewById<TextView>(R.id.duration2).text =
            resp.drivenTimeSecond?.toLong()?.let { Utils.formatTimeFullTimeStmap(it) }
        requireView().findViewById<TextView>(R.id.duration3).text =
            resp.drivenTimeSecond?.toLong()?.let { Utils.formatTimeFullTimeStmap(it) }

    }

}
