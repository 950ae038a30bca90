/*
 * Shows a friend's assigned devices as live markers on a Google map. On create it applies the dark
 * or light theme from preferences, requests the map asynchronously, reads the friend's id, name
 * and profile url from the intent extras, and fetches that friend's assigned devices over REST.
 * When the response holds devices, it builds Device entries and sends a friendTrack message on the
 * shared application socket, with this activity as the listener. After that, isLoaded gates
 * resending friendTrack on resume and sending friendTrackOff on stop. Incoming socket messages
 * move the marker kept for each imei or add a new one, then refit the camera to all markers, and
 * socket failures are retried only while the screen is started and not being left.
 */
package com.apps.motwi.ui.activity

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import com.apps.motwi.R
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.devices.Device
import com.apps.motwi.ui.adapters.CustomInfoWindowGoogleMap
import com.apps.motwi.utility.DEFALUT_LATLNG
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Util
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.networking.ApiUtils
import com.apps.motwi.websocket.AssignDevice
import com.apps.motwi.websocket.EchoWebSocketListener
import com.apps.motwi.websocket.PostFriendModel
import com.apps.motwi.websocket.SocketType
import com.apps.motwi.websocket.model.SocketReceiverBackup
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson

import java.math.BigInteger

import okhttp3.ResponseBody
import okhttp3.WebSocket

import okio.ByteString

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivityFriendsTrackings : BaseActivity(), OnMapReadyCallback,
    EchoWebSocketListener.EcoSocketConnection {

    var name: String? = null
    var profileUrl: String? = null
    var mapFragment: SupportMapFragment? = null
    /**
     * Null until onMapReady; onMessage drops every update while it is null, so positions that
     * arrive before the map is ready are never drawn.
     */
    private var map: GoogleMap? = null
    var builder: LatLngBounds.Builder? = null
    var cu: CameraUpdate? = null
    /**
     * Friend id from the extras, -1 when the extra is absent; loadApi, mSetUpMap and the retry
     * button all unwrap it with !!.
     */
    var id: Int? = null
    /**
     * Last friendTrack message built by mSetUpMap, onResume or sendFriendTrack.
     */
    var dpojo: PostFriendModel? = null
    /**
     * Set once mSetUpMap has sent the first friendTrack; onResume, onStop and onFailure send
     * socket messages only after that.
     */
    private var isLoaded: kotlin.Boolean = false
    /**
     * Set when the user leaves through the back arrow or the back key; onFailure then stops
     * retrying the socket.
     */
    var isFinish: kotlin.Boolean = false
    /**
     * One marker per device imei, so later socket messages move the existing marker instead of
     * adding another.
     */
    private var markerMap: HashMap<kotlin.Long, Marker> = HashMap()

    /**
     * Read in onCreate; it picks the theme, the header icon and colour, the map style and the
     * value passed for marker icons.
     */
    var isDarkmode: Boolean? = true
    /**
     * Raw API device list; onMessage matches it by imei to set a result's title as
     * vehicleName(vehiclePlateNo).
     */
    var listDevices: MutableList<AssignDevice.Result.Device>? = ArrayList()
    val devices: ArrayList<kotlin.Long> = ArrayList()
    /**
     * Device entries built from the API list; onMessage matches them by imei to build the marker
     * snippet.
     */
    val devicesList: ArrayList<Device> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Preferences must be initialised before the dark-mode flag is read, and the flag defaults
        // to dark.
        SharedPreferenceManager.init(this)
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        // The theme is set before setContentView so the inflated views pick it up.
        if (isDarkmode!!) this.setTheme(R.style.DarkModeTheam) else this.setTheme(R.style.LightModeTheam)
        setContentView(R.layout.activity_friends_tracking)
        setuiHeader()
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The map arrives later through onMapReady, which can happen before or after the API
        // response.
        mapFragment?.getMapAsync(this)

        // Reads the extras and starts the device request.
        getBundel()
        findViewById<ImageView>(R.id.back_image).setOnClickListener {
            isFinish = true
            onBackPressed()
        }

        // Retry reloads with the same friend id from the extras.
        findViewById<MaterialButton>(R.id.tapToRetry).setOnClickListener {
            loadApi(id!!)
        }
    }

    /**
     * The back arrow drawable and title colour follow the theme: a white title in dark mode and a
     * black one in light mode.
     */
    private fun setuiHeader() {
        if (isDarkmode!!) {
            findViewById<ImageView>(R.id.back_image).setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_055_left_arrow
                )
            )
            findViewById<TextView>(R.id.tvTitle).setTextColor(Color.WHITE)
        } else {
            findViewById<ImageView>(R.id.back_image).setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_055_left_arrow_balck
                )
            )
            findViewById<TextView>(R.id.tvTitle).setTextColor(Color.BLACK)
        }
    }

    private fun getBundel() {
        // Without extras nothing loads and the map stays at its default camera.
        val extras = intent.extras
        if (extras != null) {
            // A missing id gives -1, which is sent to the API as it is.
            id = extras.getInt("id", -1)
            name = extras.getString("name", "")
            profileUrl = extras.getString("profileUrl", "")
            findViewById<TextView>(R.id.tvTitle).setText(name)
            loadApi(id!!)
        }
    }

    private fun loadApi(id: Int) {
        // Connectivity is checked first; with no network the empty state, the retry button and a
        // snackbar are shown and no request is made.
        if (Utils.isNetworkConnected(this)) {
            // Each attempt hides the empty state and retry button first, so a retry clears the
            // previous failure.
            findViewById<TextView>(R.id.txt_noData).visibility = View.GONE
            findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
            val call: Call<ResponseBody> = ApiUtils.getInstance().getAssignedDevices(id)
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // The progress bar is hidden in both callbacks, so it clears whatever the
                    // outcome.
                    UtilsJva.HideProgressBar()

                    // An OkHttp response body can be read only once, so its text is kept in string
                    // for the parse below.
                    val string: String? = response.body()?.string()
                    Log.d("Response A: ", "" + string)
                    if (response.body() != null) {
                        try {
                            val assignDevice =
                                Gson().fromJson(string, AssignDevice::class.java)
                            // Only status 1 leads on to device parsing and socket tracking; any
                            // other status leaves the screen without markers and no message.
                            if (assignDevice.status == 1) {
                                getDeviceList(assignDevice.result?.devices)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Utils.showSnackbar(findViewById<CoordinatorLayout>(R.id.rootLayout), "Try again!")
                        }
                    } else {
                        // Retrofit leaves body() null for unsuccessful HTTP codes, so those
                        // responses end here.
                        Utils.showSnackbar(findViewById<CoordinatorLayout>(R.id.rootLayout), "Try again!")
                    }
                }

                // Network or IO failures show the empty state and retry button but no snackbar.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                    findViewById<TextView>(R.id.txt_noData).visibility = View.VISIBLE
                    findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.VISIBLE
                }
            })
        } else {
            findViewById<TextView>(R.id.txt_noData).visibility = View.VISIBLE
            findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.VISIBLE
            Utils.showSnackbar(findViewById<CoordinatorLayout>(R.id.rootLayout), "No internet  available!")
        }
    }

    /**
     * A null list throws here; the caller's catch shows "Try again!", so no socket tracking starts.
     * A device without a vehicle name is tracked too.
     */
    private fun getDeviceList(devices: MutableList<AssignDevice.Result.Device>?) {
        listDevices = devices
        // An empty list builds no devices and starts no socket tracking, so isLoaded stays false.
        if (devices!!.size > 0) {
            for (i in 0 until (listDevices?.size ?: 0)) {
                // Each API device becomes a Device carrying only the imei as a BigInteger, the
                // vehicle name and the plate; the other constructor arguments are empty, zero,
                // false or null.
                devicesList.add(
                    Device(
                        "", 0,
                        listDevices?.get(i)?.imei?.let { BigInteger.valueOf(it) },
                        listDevices?.get(i)?.vehicleName,
                        listDevices?.get(i)?.vehiclePlateNo,
                        "", null, "", "", null, null, false,
                        null, null, null, null, null, null, null, null,
                        false, null, null, null, ""
                    )
                )
                Log.d("assigned", devicesList.toString())
            }
            //socket
            mSetUpMap(id!!)
        }
    }

    /**
     * Sends friendTrack for this friend on the shared socket, with an empty imei list, the friend
     * id and the stored user id.
     */
    private fun mSetUpMap(id: Int) {
        val listOfDevices: ArrayList<kotlin.Long> = ArrayList()
        val data = PostFriendModel.Data(
            imei = listOfDevices,
            friendId = id,
            user_id = "${SharedPreferenceManager.read("usersid", "")}".toInt(),
        )
        dpojo = PostFriendModel(
            data,
            "${SharedPreferenceManager.read("token", "")}",
            SocketType.friendTrack.toString
        )

        // With no socket available connectFromActivity runs first; both branches register this
        // activity as listener before sending so replies reach onMessage.
        if (MotwiApplication.getInstance().isSocketAvailable()) {
            MotwiApplication.getListener().setOnSocketListener(this)
            MotwiApplication.getInstance().onSendMessage(dpojo)
            Log.e("in Socket-!!>", "" + Gson().toJson(dpojo) + "<")
        } else {
            Log.e("in New Socket-!!>", "" + Gson().toJson(dpojo) + "<")
            MotwiApplication.getInstance().connectFromActivity()
            MotwiApplication.getListener().setOnSocketListener(this)
            MotwiApplication.getInstance().onSendMessage(dpojo)
        }
        isLoaded = true
    }


    /**
     * Once tracking has started, each stop sends friendTrackOff for this friend, and onResume
     * sends friendTrack again.
     */
    override fun onStop() {
        super.onStop()
        if (isLoaded) {
            val data = PostFriendModel.Data(
                ArrayList<kotlin.Long>(), "${SharedPreferenceManager.read("usersid", "")}".toInt(),
                friendId = id
            )
            val off = PostFriendModel(
                data,
                "${SharedPreferenceManager.read("token", "")}",
                SocketType.friendTrackOff.toString
            )
            if (MotwiApplication.getInstance().isSocketAvailable()) {
                MotwiApplication.getListener().setOnSocketListener(this)
                MotwiApplication.getInstance().onSendMessage(off)
                Log.e("Stop in Socket-!!>", "" + Gson().toJson(off) + "<")
            } else {
                MotwiApplication.getInstance().connectFromActivity()
                MotwiApplication.getListener().setOnSocketListener(this)
                MotwiApplication.getInstance().onSendMessage(off)
            }
        }
    }

    /**
     * The first friendTrack comes from mSetUpMap, since isLoaded is still false on first launch;
     * later resumes reconnect, re-register the listener and resend friendTrack to pair with the
     * off message sent in onStop.
     */
    override fun onResume() {
        super.onResume()
        if (isLoaded) {
            MotwiApplication.getInstance().connectFromActivity()
            MotwiApplication.getListener().setOnSocketListener(this)

            val listOfDevices: ArrayList<kotlin.Long> = ArrayList()
            listOfDevices.add(351742100085986)

            val data = PostFriendModel.Data(
                imei = ArrayList<kotlin.Long>(),
                friendId = id,
                user_id = "${SharedPreferenceManager.read("usersid", "")}".toInt(),
            )

            dpojo = PostFriendModel(
                data,
                "${SharedPreferenceManager.read("token", "")}",
                SocketType.friendTrack.toString
            )
            Log.e("post--|>", "" + dpojo + "<")

            MotwiApplication.getInstance().onSendMessage(dpojo)

        }
    }

    /**
     * Builds the same friendTrack message as onResume, without reconnecting; onFailure calls it
     * after reconnecting itself.
     */
    private fun sendFriendTrack() {
        val data = PostFriendModel.Data(
            imei = ArrayList<kotlin.Long>(),
            friendId = id,
            user_id = "${SharedPreferenceManager.read("usersid", "")}".toInt(),
        )
        dpojo = PostFriendModel(
            data,
            "${SharedPreferenceManager.read("token", "")}",
            SocketType.friendTrack.toString
        )
        MotwiApplication.getInstance().onSendMessage(dpojo)
    }

    /**
     * isFinish is set before finish so that a socket failure arriving during exit does not retry.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        isFinish = true
        finish()
    }

    private fun mSetUpDummyMap() {
        mapFragment?.view?.post(Runnable {
            if (map != null) {
                val markers = ArrayList<Marker?>();
                val delhi = map?.addMarker(MarkerOptions().position(LatLng(28.61, 77.2099)).title("Delhi"))
                val chandigarh = map?.addMarker(MarkerOptions().position(LatLng(30.75, 76.78)).title("Chandigarh"))
                val sriLanka = map?.addMarker(MarkerOptions().position(LatLng(7.00, 81.00)).title("Sri Lanka"))
                val america = map?.addMarker(MarkerOptions().position(LatLng(38.8833, 77.0167)).title("America"))
                val arab = map?.addMarker(MarkerOptions().position(LatLng(24.00, 45.00)).title("Arab"))
                markers.add(delhi)
                markers.add(sriLanka)
                markers.add(america)
                markers.add(arab)
                markers.add(chandigarh)
                builder = LatLngBounds.Builder();
                for (m in markers) {
                    builder?.include(m!!.position);
                }
                val bounds = builder!!.build();
                val padding = 100 // offset from edges of the map in pixels
                cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);

                map?.animateCamera(cu!!)
            }
        });
    }

    /**
     * Applies the raw-resource style matching the theme and centres on DEFALUT_LATLNG at zoom 12
     * until socket data refits the camera.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        try {

            // this will help to give style to the map
            val success: kotlin.Boolean
            if (isDarkmode!!) {
                success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        this,
                        R.raw.darkmap
                    )
                )
            } else {
                success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        this,
                        R.raw.lightmap
                    )
                )
            }
            // The camera moves even when style parsing fails; only a missing style resource skips
            // it, through the catch.
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(DEFALUT_LATLNG, 12f));
            if (!success) {
                Log.e("MapsActivity", "Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Log.e("MapsActivity", "Can't find style. Error: ", e)
        }
    }


    override fun onClosed(webSocket: WebSocket?, code: Int, reason: String?) {

    }

    /**
     * The text is parsed where it arrives, and the map work is posted to the map view so it runs
     * on the UI thread.
     */
    override fun onMessage(webSocket: WebSocket?, text: String?) {
        Log.e("in SocketT->", "onMessage<" + text)
        val dataObj = Gson().fromJson(text, SocketReceiverBackup::class.java)

        mapFragment?.view?.post(Runnable {
            if (map != null) {
                if (dataObj.result != null) {
                    for (i in dataObj.result!!.indices) {

                        // For a known imei the marker is moved and re-tagged with the newest
                        // result.
                        if (markerMap.containsKey(dataObj.result!![i]?.imei)) {

                            val mark = markerMap[dataObj.result!![i]?.imei]!!
                            mark.position = LatLng(
                                dataObj.result!![i]?.latitude!!,
                                dataObj.result!![i]!!.longitude!!
                            )
                            mark.tag = dataObj.result!![i]

                            markerMap.remove(dataObj.result!![i]?.imei)
                            // Re-inserting under the non-null imei keeps exactly one entry per
                            // device.
                            markerMap[dataObj.result!![i]?.imei!!] = mark
                            // An info window that is already open is shown again so it redraws
                            // with the new tag data.
                            if (markerMap[dataObj.result!![i]?.imei]?.isInfoWindowShown!!) {
                                markerMap[dataObj.result!![i]?.imei]?.showInfoWindow()
                            }
                        } else {
                            // For a new imei, the API device with the same imei supplies the
                            // result's title, for example name Car and plate AB12 give Car(AB12).
                            if (listDevices != null)
                                for (device in listDevices!!) {
                                    if (device?.imei == dataObj.result!![i]?.imei &&
                                        dataObj.result!![i] != null
                                    ) {
                                        dataObj.result!![i]!!.title =
                                            "${device?.vehicleName}(${device?.vehiclePlateNo})"
                                    }
                                }
                            var drawable = resources.getDrawable(R.drawable.ic_pin)
                            var markerIcon = getMarkerIconFromDrawable(drawable)
                            // The snippet comes from the first Device whose BigInteger imei equals
                            // the result's imei, as name and plate on two lines; with no match it
                            // is a single space.
                            var deviceNames = devicesList
                                .filter {
                                    it.imei == dataObj.result!![i]?.imei?.let { imei -> BigInteger.valueOf(imei) }
                                }
                                .map { it.vehicleName + "\n" + it.vehiclePlateNo }
                            val marker = map?.addMarker(
                                MarkerOptions()
                                    .position(
                                        LatLng(
                                            dataObj.result!![i]?.latitude!!,
                                            dataObj.result!![i]?.longitude!!
                                        )
                                    ).snippet(if (deviceNames.isNotEmpty()) deviceNames[0] else " ")
                                    .icon(markerIcon)
                            )
                            // The marker keeps the full socket result as its tag, which onMessage
                            // refreshes on later updates.
                            marker?.tag = dataObj.result!![i]
                            Util.loadMarkerIcon(this@ActivityFriendsTrackings,
                                marker,
                                profileUrl, name, isDarkmode!!)
                            markerMap[dataObj.result!![i]?.imei!!] = marker!!

                            // The info window adapter is set again each time a new marker is
                            // added.
                            map?.setInfoWindowAdapter(CustomInfoWindowGoogleMap(this@ActivityFriendsTrackings))
                        }
                    }
                }
                // Bounds are rebuilt from every marker after each message, so the camera fits all
                // tracked devices and not only those in this update.
                builder = LatLngBounds.Builder();
                for (m in markerMap.entries) {
                    builder?.include(m.value.position);
                }
                val width = resources.displayMetrics.widthPixels
                val height = resources.displayMetrics.heightPixels
                // Padding is 40% of the shorter screen side; on a 1080 by 2340 screen that is 432
                // px on each edge.
                val padding = (Math.min(width, height) * 0.4).toInt() // offset from edges of the map in pixels
                // The refit is skipped when there are no markers, since the builder would then
                // hold no points to build bounds from.
                if (markerMap.size > 0) {
                    builder?.let {
                        val bounds = it.build()
                        cu =
                            CameraUpdateFactory.newLatLngBounds(bounds, padding);

                        map?.animateCamera(cu!!)
                    }
                }
            }
        });

    }

    /**
     * Binary socket messages are ignored; only text messages carry positions.
     */
    override fun onMessage(webSocket: WebSocket?, bytes: ByteString?) {
    }

    /**
     * Unless the screen is being left or is stopped, the socket is retried, the listener re-registered, and
     * when tracking was already set up and the screen is resumed, the socket is reconnected at once
     * and friendTrack resent on the main thread, as onResume does.
     */
    override fun onFailure(webSocket: WebSocket?, t: Throwable?, response: okhttp3.Response?) {
        if (!isFinish && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Log.e("in Socket->", "onFailure<")
            MotwiApplication.getInstance().onRetry(this)
            MotwiApplication.getListener().setOnSocketListener(this)
            runOnUiThread {
                // RESUMED is checked again inside the posted block, since the lifecycle state can
                // change before it runs.
                if (isLoaded && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    MotwiApplication.getInstance().connectFromActivity()
                    MotwiApplication.getListener().setOnSocketListener(this)
                    sendFriendTrack()
                }
            }
        }
    }

    /**
     * Open and close events need no action, because tracking messages are sent from mSetUpMap and
     * the lifecycle methods.
     */
    override fun onOpen(webSocket: WebSocket?, response: okhttp3.Response?) {

    }
}
