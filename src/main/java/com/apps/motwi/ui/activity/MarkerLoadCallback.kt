/*
 * Applies one vehicle update to the home screen: a list of socket results, a lock Result and a
 * TerminalInformation are pushed into HomeNewActivity's views, map and fields. The invoke method
 * runs in a fixed order: first the lock button, then a redraw of the map that is posted to the map
 * fragment's view, then the start button, then the GPS/voltage panel or a no-data state. Because
 * the map block is posted, it runs after invoke has returned, so the start button and GPS sections
 * are already applied when markers are redrawn. State shared with the activity includes markerMap,
 * mMap, builder, cu, infoWindowData and the companion fields mapRipple and vehiclePulse.
 */
package com.apps.motwi.ui.activity

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.apps.motwi.R
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.panicresponse.Result
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.setTintColors
import com.apps.motwi.websocket.model.SocketReceiverPojo
import com.apps.motwi.websocket.model.TerminalInformation
import com.arsy.maps_library.MapRadar
import com.dmitrymalkovich.android.ProgressFloatingActionButton
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.math.min

/**
 * Holds the inputs for one update. The socket list may be null and may contain null items, a null
 * isKeyLock skips the lock section, and a null socket1 switches the screen to the no-info state.
 * It implements the function type (HomeNewActivity) -> Unit, so it can be passed where such a
 * lambda is expected.
 */
internal class MarkerLoadCallback(
    private val socket: List<SocketReceiverPojo.Result?>?,
    private val isKeyLock: Result?, private val homeActivity: HomeNewActivity, private val socket1: TerminalInformation?

) : (HomeNewActivity) -> Unit {
    /**
     * The parameter it is never read; every change goes through the homeActivity given to the
     * constructor.
     */
    override fun invoke(it: HomeNewActivity) {

        // Logs the list size and the deep contents of every item; with a null list all three parts
        // print as null.
        Log.e("SOCKET------>>", socket?.size.toString() + "<" + socket?.toTypedArray()
            ?.contentDeepToString() + ">" + socket)

        // Any exception in the lock section is caught and dropped, so the map, start and GPS
        // sections still run. The lock views may be left partly updated, for example when status
        // or isDarkmode is null and reaches a !! call.
        try {
            if (isKeyLock != null) {
                // status true gives the locked look: accent round background, bottomBlue tint and
                // text, the lock icon and the lock label, all fully opaque.
                if (isKeyLock.status!!) {
                    homeActivity.isLockedCommand = true
                    homeActivity.findViewById<ProgressFloatingActionButton>(R.id.lock).background =
                        homeActivity.resources.getDrawable(R.drawable.ic_round_accent)
                    homeActivity.findViewById<FloatingActionButton>(R.id.btnLockCmd).setTintColors( R.color.bottomBlue)
                    homeActivity.findViewById<FloatingActionButton>(R.id.btnLockCmd).setImageResource(R.drawable.ic_lock)
                    homeActivity.findViewById<ProgressFloatingActionButton>(R.id.lock).alpha = 1.0f
                    homeActivity.findViewById<TextView>(R.id.txtLock).alpha = 1.0f
                    homeActivity.findViewById<TextView>(R.id.txtLock).text = homeActivity.resources.getString(R.string.ELECTRIC_VEHICLE_COMMAND_LOCK)
                    homeActivity.findViewById<TextView>(R.id.txtLock).setTextColor(homeActivity.resources.getColor(R.color.bottomBlue))
                    // pb2 is hidden in both branches once the lock state is known.
                    homeActivity.findViewById<ProgressBar>(R.id.pb2).visibility = View.INVISIBLE
                } else {
                    // status false gives the unlocked look with the plain round background, white
                    // tint and the unlock icon and label.
                    homeActivity.isLockedCommand = false
                    homeActivity.findViewById<ProgressFloatingActionButton>(R.id.lock).background =
                        homeActivity.resources.getDrawable(R.drawable.ic_round)
                    homeActivity.findViewById<FloatingActionButton>(R.id.btnLockCmd).setTintColors( R.color.white)
                    homeActivity.findViewById<ProgressFloatingActionButton>(R.id.lock).alpha = 1.0f
                    homeActivity.findViewById<TextView>(R.id.txtLock).alpha = 1.0f
                    homeActivity.findViewById<FloatingActionButton>(R.id.btnLockCmd).setImageResource(R.drawable.ic_unlock)
                    homeActivity.findViewById<TextView>(R.id.txtLock).text = homeActivity.resources.getString(R.string.ELECTRIC_VEHICLE_COMMAND_UNLOCK)
                    // The label colour follows dark mode: white when isDarkmode is true, textLabel
                    // otherwise.
                    homeActivity.findViewById<TextView>(R.id.txtLock).setTextColor(homeActivity.resources.getColor(if (homeActivity.isDarkmode!!) R.color.white else R.color.textLabel))
                    homeActivity.findViewById<ProgressBar>(R.id.pb2).visibility = View.INVISIBLE
                }
            }
        } catch (e: Exception) {
        }

        // The whole marker redraw is skipped when the fragment or its view is null, because there
        // is nothing to post to.
        val mapFragment1 = homeActivity.mapFragment
        if (mapFragment1?.view != null) {
            // post queues the block on the view's UI thread, so it runs later than the start
            // button and GPS updates below.
            mapFragment1.view?.post {
                // Both the marker map and the GoogleMap are emptied first. As a result, the
                // contains branch further down is reached only when an earlier item in this same
                // list had the same packet imei and its marker was stored in markerMap.
                homeActivity.markerMap.clear()
                homeActivity.mMap.clear()
                homeActivity.updateLocationUI()
                if (socket != null) {
                    for (item in socket) {
                        // The item whose deviceIMEI equals the stored deviceImei preference
                        // becomes infoWindowData and drives the start button, the ignition label
                        // and the anti-theft icon. Every item, matching or not, still gets a
                        // marker below.
                        if (SharedPreferenceManager.read("deviceImei", "").toString() == item?.deviceIMEI) {
                            homeActivity.infoWindowData = item
                            homeActivity.findViewById<FloatingActionButton>(R.id.btnStartCmd).setEnabled(true)
                            homeActivity.findViewById<ProgressFloatingActionButton>(R.id.start).alpha = 1.0f
                            homeActivity.findViewById<TextView>(R.id.txtStart).alpha = 1.0f
                            // A null acc leaves the ignition label untouched. true shows BUTTON_ON
                            // in colorAccent, and false shows BUTTON_OFF in darkblueText.
                            if (homeActivity.infoWindowData?.gpsLocationPacket?.acc != null) {
                                if (homeActivity.infoWindowData?.gpsLocationPacket?.acc!!) {
                                    homeActivity.findViewById<TextView>(R.id.label_emergrncy_value).text =
                                        homeActivity.resources.getString(R.string.BUTTON_ON)
                                    homeActivity.findViewById<TextView>(R.id.label_emergrncy_value).setTextColor(
                                        homeActivity.resources.getColor(
                                            R.color.colorAccent
                                        )
                                    )
                                } else {
                                    homeActivity.findViewById<TextView>(R.id.label_emergrncy_value).text =
                                        homeActivity.resources.getString(R.string.BUTTON_OFF)
                                    homeActivity.findViewById<TextView>(R.id.label_emergrncy_value).setTextColor(
                                        homeActivity.resources.getColor(
                                            R.color.darkblueText
                                        )
                                    )
                                }
                                if (homeActivity.infoWindowData != null) {
                                    homeActivity.infoWindowData?.gpsLocationPacket?.dateTime
                                }
                            }
                            // antiTheft true tints the bike icon with the accent colour and sets
                            // isVibration. false clears isVibration and tints by dark mode. null
                            // leaves both the icon and isVibration unchanged.
                            if (homeActivity.infoWindowData?.antiTheft != null) {
                                if (homeActivity.infoWindowData?.antiTheft!!) {
                                    homeActivity.findViewById<ImageView>(R.id.ivBikeOnOFf).setTintColors(R.color.colorAccent)
                                    homeActivity.isVibration=true
                                } else {
                                    homeActivity.isVibration=false
                                    if (homeActivity.isDarkmode!!) {
                                        homeActivity.findViewById<ImageView>(R.id.ivBikeOnOFf).setTintColors(R.color.dark_tabSelected)
                                    } else {
                                        homeActivity.findViewById<ImageView>(R.id.ivBikeOnOFf).setTintColors(R.color.textLabel)
                                    }
                                }
                            }
                        }
                        // A marker already exists for this packet imei, so it is moved and
                        // re-tagged instead of being added again. Keys are only put with a
                        // non-null imei, so the imei here is not null.
                        if (homeActivity.markerMap.containsKey(item?.gpsLocationPacket?.imei)) {
                            Log.d("in", "markerMap contain")
                            val helloLocation =
                                homeActivity.markerMap[item?.gpsLocationPacket?.imei]!!
                            // Requires a non-null item, packet, latitude and longitude; a null one
                            // throws inside the posted block and ends the redraw.
                            helloLocation.setPosition(
                                LatLng(
                                    item?.gpsLocationPacket?.latitude!!,
                                    item.gpsLocationPacket?.longitude!!
                                )
                            )
                            helloLocation.setTag(item)
                            homeActivity.tmptag = item

                            // Removing and then putting the same key simply replaces the stored
                            // marker with the updated one.
                            homeActivity.markerMap.remove(item.gpsLocationPacket?.imei)
                            homeActivity.markerMap.put(item.gpsLocationPacket?.imei!!, helloLocation)
                            val position = helloLocation.position
                            // The pulse animation is restarted at the moved position, with acc
                            // passed through as it is, which may be null.
                            homeActivity.startPulseAnimation(position, item.gpsLocationPacket?.acc)
                            // Calling showInfoWindow again on a marker whose window is open
                            // redraws the window, so it reflects the new tag.
                            if (homeActivity.markerMap[item.gpsLocationPacket?.imei]
                                    ?.isInfoWindowShown!!
                            ) {
                                homeActivity.markerMap[item.gpsLocationPacket?.imei]?.showInfoWindow()
                            }
                            // Unless nearby-friend mode is on, the camera follows the vehicle. The
                            // first move recentres on it, and the second keeps that new target but
                            // applies the activity's zoomLevel.
                            if (!MotwiApplication.getInstance().nearbyFriendOn) {
                                homeActivity.locationFirstTime = true
                                homeActivity.mMap.moveCamera(
                                    CameraUpdateFactory.newLatLng(
                                        LatLng(
                                            item.gpsLocationPacket!!.latitude,
                                            item.gpsLocationPacket!!.longitude
                                        )
                                    )
                                )
                                homeActivity.mMap.moveCamera(
                                    CameraUpdateFactory.newCameraPosition(
                                        CameraPosition.Builder()
                                            .target(homeActivity.mMap.cameraPosition.target)
                                            .zoom(homeActivity.zoomLevel).build()
                                    )
                                )
                            }
                            // After the two instant moves, this animates to the same point, so the
                            // visible result is already centred on the vehicle.
                            if (!MotwiApplication.getInstance().nearbyFriendOn) {
                                homeActivity.mMap.animateCamera(
                                    CameraUpdateFactory.newLatLng(
                                        LatLng(
                                            item.gpsLocationPacket!!.latitude,
                                            item.gpsLocationPacket!!.longitude
                                        )
                                    )
                                )
                            }
                        } else {
                            // A new marker uses the light-mode bike drawable, which is converted
                            // into a marker icon by the activity.
                            val d = homeActivity.resources.getDrawable(R.drawable.new_marker_bike_light_mode)
                                val   finalValue = homeActivity.getMarkerIconFromDrawable(d)


                            // timeAgo stays null when the packet has no dateTime, and it is used
                            // as the title of both option sets below.
                            var timeAgo = item?.gpsLocationPacket?.dateTime?.let {
                                Utils.convertTimeFromStringLastLoc(
                                    it
                                )
                            }
                            val markerOptions = MarkerOptions().position(
                                LatLng(
                                    item?.gpsLocationPacket?.latitude!!,
                                    item.gpsLocationPacket?.longitude!!
                                )
                            ).title(timeAgo).icon(finalValue)
                            // The vehicle position and a second MarkerOptions with the same
                            // position, title and icon are stored on the activity for use outside
                            // this callback.
                            homeActivity.uservehiclelat = item.gpsLocationPacket!!.latitude
                            homeActivity.uservehiclelong = item.gpsLocationPacket!!.longitude
                            homeActivity.markerLocationnew = MarkerOptions().position(
                                LatLng(
                                    item.gpsLocationPacket!!.latitude,
                                    item.gpsLocationPacket!!.longitude
                                )
                            )
                                .title(timeAgo)
                                .icon(finalValue)
                            // The added marker is tagged with its item, so later reads of the tag
                            // get the full socket result.
                            var marker: Marker? = homeActivity.mMap.addMarker(markerOptions)
                            marker?.setTag(item)
                            // setStateOfLocation runs only when both dateTime and createdOn are
                            // present; otherwise it is skipped silently.
                            item.gpsLocationPacket!!.dateTime?.let {
                                item.gpsLocationPacket!!.createdOn?.let { it1 ->
                                    homeActivity.setStateOfLocation(
                                        item,
                                        it,
                                        it1
                                    )
                                }
                            }
                            // This stops the radar held in vehiclePulse. The new radar below is
                            // stored in mapRipple, a different field.
                            if (HomeNewActivity.vehiclePulse != null) {
                                HomeNewActivity.vehiclePulse?.stopRadarAnimation()
                            }
                            val color: Int = homeActivity.resources.getColor(R.color.circle_fiil_color)
                            val color1: Int = homeActivity.resources.getColor(R.color.colorPrimary)
                            // A new radar is set up only when isPermanentLock is false, and a null
                            // isPermanentLock throws here. The distance is
                            // calculatePulseRadius(zoomLevel) truncated to an Int, so 152.8
                            // becomes 152.
                            if (!homeActivity.isPermanentLock!!) {
                                HomeNewActivity.mapRipple = MapRadar(
                                    homeActivity.mMap,
                                    markerOptions.position,
                                    homeActivity.applicationContext
                                )
                                HomeNewActivity.mapRipple!!.withDistance(
                                    homeActivity.calculatePulseRadius(homeActivity.zoomLevel)
                                        .toInt()
                                )
                                HomeNewActivity.mapRipple!!.withOuterCircleStrokewidth(7)
                                HomeNewActivity.mapRipple!!.withRadarTransparency(0.4f)
                                HomeNewActivity.mapRipple!!.withRadarColors(
                                    homeActivity.resources.getColor(R.color.colorPrimary),
                                    homeActivity.resources.getColor(R.color.transparent1)
                                )
                                HomeNewActivity.mapRipple!!.withClockWiseAnticlockwise(true)
                                HomeNewActivity.mapRipple!!.withOuterCircleStrokeColor(color)
                                HomeNewActivity.mapRipple!!.withOuterCircleFillColor(color1)
                                HomeNewActivity.mapRipple!!.withClockwiseAnticlockwiseDuration(20)
                            }

                            Log.d("in mMa", homeActivity.mMap.toString() + "<<")
                            Log.e("batery_map", "level_3")

                            // An unlocked vehicle keeps its marker in markerMap. A permanently
                            // locked one has its key dropped and its marker removed from the map,
                            // so it is left out of the camera bounds computed below.
                            if (!homeActivity.isPermanentLock!!) {
                                homeActivity.markerMap.put(item.gpsLocationPacket!!.imei!!,marker!!)
                            } else {
                                homeActivity.markerMap.remove(item.gpsLocationPacket!!.imei!!)
                                marker?.remove()
                            }

                            Log.d("in", "markerMap put ")
                            // The same follow-the-vehicle camera moves as in the existing-marker
                            // branch, without the extra animation.
                            if (!MotwiApplication.getInstance().nearbyFriendOn) {
                                homeActivity.locationFirstTime = true
                                homeActivity.mMap.moveCamera(
                                    CameraUpdateFactory.newLatLng(
                                        LatLng(
                                            item.gpsLocationPacket!!.latitude,
                                            item.gpsLocationPacket!!.longitude
                                        )
                                    )
                                )
                                homeActivity.mMap.moveCamera(
                                    CameraUpdateFactory.newCameraPosition(
                                        CameraPosition.Builder()
                                            .target(homeActivity.mMap.cameraPosition.target)
                                            .zoom(homeActivity.zoomLevel).build()
                                    )
                                )
                            }
                        }


                    }

                }
                homeActivity.mMap.setOnMarkerClickListener(NoOpMarkerClickListener())
                // Include every marker in the bounds used for the camera update below
                homeActivity.markerMap.entries.forEach { homeActivity.builder?.include(it.value.position) }
                val scale = homeActivity.applicationContext.resources.displayMetrics.density
                val width: Int = homeActivity.resources.displayMetrics.widthPixels
                // The height is the screen height minus the measured device info panel, the bottom
                // navigation, a 20sdp margin and the app bar. For example, 2000 - (400 + 150 + 50
                // + 150) gives 1250 px.
                val height: Int =
                    homeActivity.resources.displayMetrics.heightPixels - ((homeActivity.findViewById<ConstraintLayout>(R.id.device_info_layout).measuredHeight + (homeActivity.findViewById<BottomNavigationView>(R.id.bottomNav).measuredHeight) + homeActivity.resources.getDimension(R.dimen._20sdp)) + homeActivity.findViewById<AppBarLayout>(R.id.appbar).height).toInt()
                // The padding is 40% of the smaller of the width and that visible height. For
                // example, with a width of 1080 and a height of 1250, min is 1080, so the padding
                // is 432 px.
                val padding: Int =
                    (min(width.toDouble(), height * 1.0) * 0.4).toInt()
                Log.d("pad", padding.toString())
                // The bounds update is built only when at least one marker is stored. It is saved
                // in cu and not applied to the camera here.
                if (homeActivity.markerMap.size > 0) {
                    Log.d("markerMap", "NOt null")
                    homeActivity.cu = CameraUpdateFactory.newLatLngBounds(
                        homeActivity.builder?.build()!!, padding
                    )
                }
            }
        }

        // The stored device's item (its packet imei is the stored deviceImei) drives the start
        // button. No such item, or a null acc, shows the button as off.
        if ((socket?.size ?: 0) > 0) {
            // Here the match is on the packet imei, not deviceIMEI. A null list or an empty list
            // skips the whole block and leaves the start button as it was. If there is no match,
            // or acc is false or null, the else branch runs.
            if (socket?.firstOrNull { it?.gpsLocationPacket?.imei?.toString() == SharedPreferenceManager.read("deviceImei", "").toString() }?.gpsLocationPacket?.acc == true) {
                // The running look: the button is enabled, with the accent background, bottomBlue
                // tint and text, and the stop label.
                homeActivity.isStartCommand = true
                homeActivity.findViewById<FloatingActionButton>(R.id.btnStartCmd).setEnabled(true)
                homeActivity.findViewById<ProgressFloatingActionButton>(R.id.start).setBackground(
                    homeActivity.resources.getDrawable(
                        R.drawable.ic_round_accent
                    )
                )

                homeActivity.findViewById<FloatingActionButton>(R.id.btnStartCmd).setTintColors( R.color.bottomBlue)
                homeActivity.findViewById<TextView>(R.id.txtStart).text =  homeActivity.resources.getString(R.string.ELECTRIC_VEHICLE_COMMAND_STOP)
                homeActivity.findViewById<TextView>(R.id.txtStart).setTextColor(homeActivity.resources.getColor(R.color.bottomBlue))
                homeActivity.findViewById<ProgressFloatingActionButton>(R.id.start).alpha = 1.0f
            } else {
                // The stopped look uses the plain round background, white tint and the start
                // label. The button's enabled state is not changed in this branch.
                homeActivity.isStartCommand = false
                homeActivity.findViewById<ProgressFloatingActionButton>(R.id.start).background = homeActivity.resources.getDrawable(R.drawable.ic_round)
                homeActivity.findViewById<FloatingActionButton>(R.id.btnStartCmd).setTintColors( R.color.white)

                homeActivity.findViewById<TextView>(R.id.txtStart).text =
                    homeActivity. resources.getString(R.string.ELECTRIC_VEHICLE_COMMAND_START)
                // A null isDarkmode throws here, because this section is not inside the try block.
                homeActivity.findViewById<TextView>(R.id.txtStart).setTextColor(homeActivity.resources.getColor(if (homeActivity.isDarkmode!!) R.color.white else R.color.textLabel))
                homeActivity.findViewById<ProgressFloatingActionButton>(R.id.start).alpha = 1.0f
            }
        }

        // With terminal info present, the GPS signal strength and the voltage level are passed on
        // to setGpsData.
        if (socket1 != null) {
            val lastEightBytes = socket1!!.gspSignalStrenght
            val lastEightBytes1 = socket1!!.voltageLevel
            var time15Min:Long?=null
            // time15Min stays null when createdOn is null. Otherwise it is the Utils result for
            // that createdOn value.
            if (socket1!!.createdOn != null) {
                 time15Min = Utils.getDataTimeBefore5min(socket1!!.createdOn!!)
            }
            homeActivity.setGpsData(lastEightBytes, lastEightBytes1, time15Min)
        } else {
            Log.d("noninfo", "noinfoavailble")
            // With no terminal info, nodataOpen is set, the device panel is hidden, the
            // last-location text shows the no-info string in red, and the retry button is hidden.
            homeActivity.nodataOpen = true
            homeActivity.findViewById<ConstraintLayout>(R.id.device_info_layout).setVisibility(View.INVISIBLE)
            homeActivity.findViewById<TextView>(R.id.txtLastLocation).text = homeActivity.resources.getString(R.string.HOME_DEVICE_SIGNAL_NO_INFO)
            homeActivity.findViewById<TextView>(R.id.txtLastLocation).setTextColor(homeActivity.resources.getColor(R.color.red))
            homeActivity.findViewById<MaterialButton>(R.id.tapToRetry).setVisibility(View.INVISIBLE)


        }


    }
}
