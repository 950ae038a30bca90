/*
 * Shows one tracked device's live position on a Google map, marked with an icon and a pulsing
 * ripple, and either returns the chosen device's imei to the caller or opens the position in
 * Google Maps. onCreate reads the intent extras and sends a locationOn subscription for deviceImei
 * over the application's web socket, while the map loads on its own. Text messages reach
 * onMessage, which stores the matching device's coordinates in deviceLat and deviceLong, loads the
 * marker image through Glide and redraws the single marker and a new MapRipple. onPause sends
 * locationOff, closes the connection and clears the map; onResume subscribes again and redraws
 * from the last stored position. The inner MapRipple draws up to four ground overlays, and each
 * one grows under an endless ValueAnimator started on a staggered Handler delay.
 */
package com.apps.motwi.ui.activity

import android.Manifest
import android.animation.IntEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.apps.motwi.R
import com.apps.motwi.UiUtil
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.DeviceListResponse
import com.apps.motwi.ui.adapters.DeviceListAdapterForRideStateMbp
import com.apps.motwi.utility.DEFALUT_LATLNG
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.customviews.ExpandableLayout
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.websocket.EchoWebSocketListener
import com.apps.motwi.websocket.SocketType
import com.apps.motwi.websocket.model.NewSocketPost
import com.apps.motwi.websocket.model.PostSocket
import com.apps.motwi.websocket.model.SocketNearByFriendResponse
import com.apps.motwi.websocket.model.SocketReceiverPojo
import com.apps.motwi.websocket.model.TerminalInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson

import java.math.BigInteger

import kotlin.math.pow

import okhttp3.Response
import okhttp3.WebSocket

import okio.ByteString

import org.json.JSONArray
import org.json.JSONObject

class SendLocationActivity : BaseActivity(), OnMapReadyCallback,
    EchoWebSocketListener.EcoSocketConnection {

    /**
     * Null until onMapReady runs. A locationOn message that arrives before then is dropped whole,
     * coordinates included, because the drawing block first checks this field.
     */
    private var mMap: GoogleMap? = null
    /**
     * The ripple now on the map. Each redraw stops it before building a replacement, so its
     * handlers and animators do not keep running unreachable.
     */
    private var mapRipple: MapRipple? = null
    private var markerIcon: BitmapDescriptor? = null
    var cu: CameraUpdate? = null
    /**
     * deviceLat and deviceLong hold the last known position of deviceImei. They stay null until a
     * matching locationOn entry arrives and are reset to null when another device is picked.
     * onResume redraws only when both are set.
     */
    var deviceLat: Double? = null
    var deviceLong: Double? = null
    /**
     * Read from preferences in onCreate, with true as the default. It picks the tints, the raw map
     * style and the fallback marker drawable.
     */
    var isDarkmode: Boolean? = true
    var dpojo: NewSocketPost? = null
    var mapFragment: SupportMapFragment? = null
    /**
     * Must hold decimal digits, because startData and onPause parse it with BigInteger(String),
     * which throws on anything else. onMessage compares it with each packet's imei as text.
     */
    var deviceImei: String = ""
    var deviceName: String = ""
    /**
     * Only the key 0L is ever written, and the map is emptied before each write, so it holds at
     * most one marker.
     */
    private var markerMap = HashMap<Long, Marker>()
    /**
     * True from onCreate or onResume until onPause. onFailure reconnects only while it is set.
     */
    var isActivityShown = false
    /**
     * Lets onResume tell a return after onPause, which needs a new subscription, from the first
     * resume after onCreate, which has already called startData.
     */
    private var isPaused = false
    /**
     * Converted with toInt in startData, so it must be a numeric string.
     */
    var senderId = ""
    /**
     * Typed Any because it starts as the "url" extra text and may be replaced by a Bitmap built
     * from a fallback drawable. Glide's load accepts either. A missing extra becomes the text
     * "null" through toString.
     */
    var url: Any = ""
    /**
     * The value "activity" selects the pick-and-return mode, in getIntentData and in the send
     * button handler.
     */
    var from: Any = ""
    var builder = LatLngBounds.Builder()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_location)
        // Initialised before the first preference read below, which includes the reads inside
        // startData and loadImei.
        SharedPreferenceManager.init(this)
        isActivityShown = true
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The map arrives asynchronously in onMapReady, possibly after the first socket messages.
        mapFragment?.getMapAsync(this)
        // Must run before startData, which builds the subscription from deviceImei and senderId.
        getIntentData()
        startData()
        setTheme()
        loadImei()
        findViewById<RelativeLayout>(R.id.close_layout).setOnClickListener {
            onBackPressed()
        }
        // In "activity" mode it hands deviceImei back with RESULT_OK and finishes; otherwise it
        // opens the stored coordinates. The !! on the coordinates relies on a position having
        // arrived, and onMessage enables this button at the same moment it stores one.
        findViewById<MaterialButton>(R.id.btn_send).setOnClickListener {
            if (from == "activity") {
                val intent = Intent().apply {
                    putExtra("deviceImei", deviceImei)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                Utils.launchGoogleMap(this, deviceLat!!, deviceLong!!)
            }
        }
    }

    /**
     * Tints the root layout and the send button by isDarkmode, using dark title and switch colors
     * or white and sky colors.
     */
    private fun setTheme() {
        if (isDarkmode!!) {
            findViewById<ConstraintLayout>(R.id.layCordinate).backgroundTintList =
                resources.getColorStateList(R.color.dark_mbp_title)
            findViewById<MaterialButton>(R.id.btn_send).backgroundTintList =
                resources.getColorStateList(R.color.switch_color)
        } else {
            findViewById<MaterialButton>(R.id.btn_send).backgroundTintList =
                resources.getColorStateList(R.color.sky_dark)
            findViewById<ConstraintLayout>(R.id.layCordinate).backgroundTintList =
                resources.getColorStateList(R.color.white)
        }
    }

    /**
     * Each extra is passed through toString, so an absent extra becomes the text "null", not null.
     * from equal to "activity" shows the imei picker and the link label with the send-location
     * texts; any other value hides them and shows the map-address texts.
     */
    private fun getIntentData() {
        if (intent != null) {
            deviceImei = (intent.getStringExtra("deviceImei") as String?).toString()
            url = (intent.getStringExtra("url") as String?).toString()
            senderId = (intent.getStringExtra("senderId") as String?).toString()
            from = (intent.getStringExtra("from") as String?).toString()
            Log.d("Sederrere", senderId)

            if (from == "activity") {
                findViewById<ConstraintLayout>(R.id.llImei).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txtLinkAvailable).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txtTitle).text = getString(R.string.TITLE_SEND_LOCATION)
                findViewById<MaterialButton>(R.id.btn_send).text = getString(R.string.share_this_location)
            } else {
                findViewById<ConstraintLayout>(R.id.llImei).visibility = View.GONE
                findViewById<TextView>(R.id.txtLinkAvailable).visibility = View.GONE
                findViewById<TextView>(R.id.txtTitle).text = getString(R.string.BTN_SEND_ADDRESS_MAP)
                findViewById<MaterialButton>(R.id.btn_send).text = getString(R.string.BTN_SEND_ADDRESS_MAP)
            }
        }
    }


    /**
     * Subscribes the socket to locationOn for the single deviceImei. For example, deviceImei "123"
     * and senderId "7" give Data([123], 7) with the stored token. It is called from onCreate, from
     * onResume after a pause and whenever a device is picked.
     */
    private fun startData() {
        val alImeis = ArrayList<BigInteger>()
        alImeis.clear()
        alImeis.add(BigInteger(deviceImei))
        Log.d("devicesa", alImeis.toString())
        val data = PostSocket.Data(alImeis, senderId.toInt())
        MotwiApplication.getInstance().connectFromActivity()
        // This activity is registered as the socket listener so that onMessage and onFailure
        // receive the replies.
        MotwiApplication.getListener().setOnSocketListener(this)
        val pojo = PostSocket(data, SharedPreferenceManager.read("token", "").toString(),
            SocketType.locationOn.toString)

        // Both branches send the same post. The available branch registers the listener again
        // before sending.
        if (MotwiApplication.getInstance().isSocketAvailable()) {
            MotwiApplication.getListener().setOnSocketListener(this)
            MotwiApplication.getInstance().onSendMessage(pojo)
            Log.e("z-!!>", Gson().toJson(data) + "<")
        } else {
            Log.e("in New Socket-!!>", Gson().toJson(data) + "<")
            MotwiApplication.getInstance().onSendMessage(pojo)
        }
    }


    /**
     * Keeps the map, applies the dark or light raw style and centres on DEFALUT_LATLNG at zoom 12
     * until a device position arrives. If the style resource is missing, loadRawResourceStyle
     * throws before moveCamera, so the camera stays where it was.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        Log.d("isCalled", "clalled")
        try {
            // setMapStyle returns false when the style JSON cannot be parsed, and that case is
            // only logged below.
            val isMapStyleSet = if (isDarkmode!!) {
                googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        this,
                        R.raw.darkmap
                    )
                )
            } else
                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.lightmap))
            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(DEFALUT_LATLNG, 12f))

            if (!isMapStyleSet) {
                Log.d("MapsActivity", "Style parsing failed.")
            }
            // Returns early when neither fine nor coarse location is granted. Only the camera idle
            // listener below depends on this check.
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            Log.d("in", "grant")
            mMap?.setOnCameraIdleListener {
                val cameraPosition: CameraPosition? = mMap?.cameraPosition
            }

        } catch (e: Resources.NotFoundException) {
            Log.e("MapsActivity", "Can't find style. Error: ", e)
        }
    }

    /**
     * onOpen, onClosed and the binary onMessage only log. All socket handling happens in the text
     * overload.
     */
    override fun onOpen(webSocket: WebSocket?, response: Response?) {
        Log.d("ResponseSocket->", "open<")
    }

    override fun onClosed(webSocket: WebSocket?, code: Int, reason: String?) {
        Log.d("ResponseSocket->", "onClosed<")
    }

    override fun onMessage(webSocket: WebSocket?, bytes: ByteString?) {
        Log.d("ResponseSocket->", "onMessage<")
    }

    /**
     * Parses the envelope's "type" and then moves to the UI thread, because views, the map and
     * Glide are touched there. JSONObject throws if the text is not JSON or has no "type".
     */
    override fun onMessage(webSocket: WebSocket?, text: String?) {
        Log.d("ResponseSocket->", "onMessage<$text")
        val objJson = JSONObject(text.toString())
        Log.e("TYPE", "${objJson.getString("type")}------------------")
        if (objJson.getString("type") == SocketType.locationOn.toString) {

        } else if (objJson.getString("type") == SocketType.terminal.toString) {

        }
        runOnUiThread {
            // The stored "deviceImei" preference, which is separate from the deviceImei field.
            // Only the terminal branch below matches against it.
            val devicelist = SharedPreferenceManager.read("deviceImei", "").toString()

            if (objJson.getString("type") == SocketType.locationOn.toString) {
                val locationOnResponse = Gson().fromJson(text, SocketReceiverPojo::class.java)

                Log.d("SelecteDevice", "it?.gpsLocationPacket?.imei.toString()")
                // Posting to the map fragment's view queues the drawing behind pending UI work. If
                // that view is null, nothing is drawn or stored.
                mapFragment?.view?.post {
                    Log.d("SelecteDevice", "it?.gpsLocationPacket?.imei.toString()")

                    if (mMap != null) {

                        Log.d("SelecteDevice", locationOnResponse.result.toString())
                        // Each entry whose packet imei, as text, equals deviceImei enables send
                        // and overwrites the coordinates, so the last matching entry wins. For
                        // example, with entries for 111 and 222 and deviceImei "222", only the
                        // second entry's position is kept. The !! on latitude throws when a
                        // matching packet lacks it.
                        for (i in locationOnResponse.result.orEmpty().indices) {

                            val devicelocation = deviceImei
                            val selectedDevice = locationOnResponse.result?.get(i)?.gpsLocationPacket?.imei
                            Log.d("SelecteDevice", selectedDevice.toString())

                            Log.d("SelecteDevice1", devicelocation)
                            if (devicelocation == selectedDevice.toString()) {
                                Log.d("containsKey", "markerMap contain")

                                findViewById<MaterialButton>(R.id.btn_send).isEnabled = true
                                Log.d("containsKey", "markerMap contain curdor")

                                deviceLat = locationOnResponse.result?.get(i)?.gpsLocationPacket?.latitude!!
                                deviceLong =
                                    locationOnResponse.result?.get(i)?.gpsLocationPacket?.longitude!!

                            } else {
                                Log.d("locatio", "o")
                            }
                        }
                        Log.d("locatio", "huihduhd")
                        // Uses the stored position even when this message had no matching entry,
                        // so the last known position is drawn again.
                        if (deviceLat != null && deviceLong != null) {
                            val latLng = LatLng(deviceLat!!, deviceLong!!)
                            // An absent extra ("null") or an empty url falls back to a local
                            // drawable, the light icon on a dark map. Because url itself is
                            // replaced, onResume later loads this same fallback.
                            if (url == "null" || url == "") {

                                val icon: Drawable =
                                    if (isDarkmode!!) {
                                        resources.getDrawable(R.drawable.map_icon_light)
                                    } else {
                                        resources.getDrawable(R.drawable.map_icon)
                                    }

                                url =getBitmapFromDrawable(icon)
                            }
                            // Inside the post lambda, this is still the activity, so the Glide
                            // request follows the activity's lifecycle. onResourceReady then
                            // builds the marker from the loaded bitmap.
                            Glide.with(this).asBitmap().load(url)
                                .into(object : CustomTarget<Bitmap>() {

                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                    ) {
                                        markerIcon =
                                            BitmapDescriptorFactory.fromBitmap(
                                                UtilsJva.getMarkerBitmapFromSend_Address(
                                                    this@SendLocationActivity,
                                                    resource!!
                                                ))

                                        val markerOptions = MarkerOptions().position(latLng).icon(markerIcon)
                                        // Every earlier marker is removed first, so only one
                                        // marker is on the map, stored under 0L.
                                        markerMap.values.forEach { it.remove() }
                                        markerMap.clear()
                                        mMap!!.addMarker(markerOptions)?.let { markerMap[0L] = it }
                                        Log.d("imggg", resource.toString())


                                        // moveCamera centres at once and animateCamera then zooms
                                        // to 13 asynchronously. The ripple below therefore reads
                                        // the zoom from before that animation finishes.
                                        mMap!!.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                                        mMap!!.animateCamera(CameraUpdateFactory.zoomTo(13f))



                                        if (mapRipple != null) {
                                            if (mapRipple!!.isAnimationRunning) mapRipple!!.stopRippleMapAnimation()
                                        }
                                        val fillColor = resources.getColor(R.color.colorPrimary)
                                        val mStrokeColor = resources.getColor(R.color.colorAccent)

                                        /** for Change strok color in ripple type normal */

                                        mapRipple = MapRipple(mMap!!, markerOptions.position, this@SendLocationActivity)
                                            .withNumberOfRipples(3)
                                            .withFillColor(fillColor)
                                            .withDurationBetweenTwoRipples(500)
                                            .withStrokeColor(mStrokeColor)
                                            .withDistance(
                                                calculatePulseRadius(mMap!!.cameraPosition.zoom!!).toDouble())
                                            .withRippleDuration(2500)
                                            .withTransparency(0.7f)

                                        mapRipple?.startRippleMapAnimation()

                                    }

                                    // Only logs. The marker icon has already been built from the
                                    // bitmap by the time this can run.
                                    override fun onLoadCleared(placeholder: Drawable?) {
                                        // this is called when imageView is cleared on lifecycle call or for
                                        // some other reason.
                                        // if you are referencing the bitmap somewhere else too other than this imageView
                                        // clear it here as you can no longer have the bitmap
                                        Log.d("imggg", "resource.toString()")

                                    }
                                })



                        }

                    }
                }


            } else if (objJson.getString("type") == SocketType.terminal.toString) {
                // For each terminal whose imei, trimmed, equals the stored preference, the stored
                // row for that imei is deleted and the new one inserted, which keeps one row per
                // imei.
                val data = Gson().fromJson(text, TerminalInfo::class.java)
                if (data.result.isNotEmpty()) {

                    for (i in data.result.indices) {
                        if (data.result[i].terminalInformation?.imei.toString()
                                .trim() == devicelist
                        ) {
                            MotwiRommDatabase.getDatabase(application).MotwiDao()
                                .deleteSoketTerminal(devicelist.toLong()) // here imei is device selected imei
                            MotwiRommDatabase.getDatabase(application).MotwiDao()
                                .insertSoketTerminal(data.result[i].terminalInformation!!)
                        }
                    }
                }

            } else if (objJson.getString("type") == SocketType.nearbyfriendsdeviseon.toString) {
                // Parsed on the UI thread, and the device walk runs on the map fragment's view
                // queue only once the map is ready.
                val response = Gson().fromJson(text, SocketNearByFriendResponse::class.java)
                mapFragment?.view?.post {
                    if (mMap != null) {

                        response.result?.forEach { it ->
                            it?.devices?.forEach { itD ->

                            }
                        }

                    }
                }

            }
        }


    }

    /**
     * Reconnects and registers this listener again only while the activity is shown, so failures
     * after onPause do not reopen the socket.
     */
    override fun onFailure(webSocket: WebSocket?, t: Throwable?, response: Response?) {
        Log.d("ResponseSocket->", "onFailure<")
        if (isActivityShown) {
            MotwiApplication.getInstance().onRetry(this)
            MotwiApplication.getListener().setOnSocketListener(this)
        }

    }

    override
    /**
     * Stops the ripple and, when a usersid is stored, sends locationOff for deviceImei with
     * usersid as the numeric id, not senderId. It then closes the connection and wipes the map.
     */
    fun onPause() {
        super.onPause()
        isPaused = true
        isActivityShown = false
        mapRipple?.stopRippleMapAnimation()

        val alImeis = ArrayList<BigInteger>()
        alImeis.add(BigInteger(deviceImei))
        val jsonArray = JSONArray()
        jsonArray.put(351742100085986)

        if (SharedPreferenceManager.read("usersid", "") != "" || SharedPreferenceManager.read(
                "usersid",
                ""
            ) == null
        ) {
            // usersid is parsed with toInt, so it must be numeric.
            val data = PostSocket.Data(alImeis, SharedPreferenceManager.read("usersid", "").toString().toInt())
            val pojo = PostSocket(data, SharedPreferenceManager.read("token", "").toString(),
                SocketType.locationOff.toString)
            Log.d("post--|>", "$pojo<")
            MotwiApplication.getInstance().onSendMessage(pojo)
            MotwiApplication.getInstance().closeConnection()
            // markerMap is emptied together with mMap.clear, so later redraws do not call remove
            // on markers that are already gone.
            markerMap.clear()
            mMap?.clear()
        }
    }

    override
    /**
     * Subscribes again only after a real pause, then redraws from the last stored position. On the
     * first resume after onCreate no position exists yet, so nothing is drawn. mMap!! relies on
     * the map having been ready before the pause.
     */
    fun onResume() {
        super.onResume()
        isActivityShown = true
        if (isPaused) {
            isPaused = false
            startData()
        }

        if (deviceLat != null && deviceLong != null) {
            // Loads url, which by now may be the fallback Bitmap set in onMessage, and rebuilds
            // the marker and ripple exactly as onMessage does.
            Glide.with(this).asBitmap().load(url)
                .into(object : CustomTarget<Bitmap>() {

                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        // the latest position: one may have come while the icon loaded
                        val latLng = LatLng(deviceLat!!, deviceLong!!)
                        markerIcon =
                            BitmapDescriptorFactory.fromBitmap(
                                UtilsJva.getMarkerBitmapFromSend_Address(
                                    this@SendLocationActivity,
                                    resource!!
                                ))

                        val markerOptions = MarkerOptions().position(latLng).icon(markerIcon)
                        markerMap.values.forEach { it.remove() }
                        markerMap.clear()
                        mMap!!.addMarker(markerOptions)?.let { markerMap[0L] = it }
                        Log.d("imggg", resource.toString())


                        mMap!!.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                        mMap!!.animateCamera(CameraUpdateFactory.zoomTo(13f))



                        if (mapRipple != null) {
                            if (mapRipple!!.isAnimationRunning) mapRipple!!.stopRippleMapAnimation()
                        }
                        val fillColor = resources.getColor(R.color.colorPrimary)
                        val mStrokeColor = resources.getColor(R.color.colorAccent)

                        /** for Change strok color in ripple type normal */

                        mapRipple = MapRipple(mMap!!, markerOptions.position, this@SendLocationActivity)
                            .withNumberOfRipples(3)
                            .withFillColor(fillColor)
                            .withDurationBetweenTwoRipples(500)
                            .withStrokeColor(mStrokeColor)
                            .withDistance(calculatePulseRadius(mMap!!.cameraPosition.zoom!!).toDouble())
                            .withRippleDuration(2500)
                            .withTransparency(0.7f)

                        mapRipple?.startRippleMapAnimation()

                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // this is called when imageView is cleared on lifecycle call or for
                        // some other reason.
                        // if you are referencing the bitmap somewhere else too other than this imageView
                        // clear it here as you can no longer have the bitmap

                    }
                })



        }
    }

    /**
     * Halves per zoom level so the ripple keeps a similar size on screen. Zoom 13 gives 8·160·0.3
     * = 384 and zoom 16 gives 48. The result serves as both the starting distance and the
     * per-frame cap in startAnimation.
     */
    fun calculatePulseRadius(zoomLevel: Float): Float {
        return 2.0.pow(16.0 - zoomLevel).toFloat() * 160 * 0.3f
    }

    /**
     * Fills the device picker from the "imeiList" JSON preference. The label shows the first
     * device's vehicle name, and the saved "deviceName" marks the selected row. A click on the
     * label expands the list, and picking a row collapses it again.
     */
    private fun loadImei() {
        val deviceList = ArrayList<DeviceListResponse.Result.Device>()
        var selectedImei = ""
        var selectedDeviceName = ""
        val imeiListJson = SharedPreferenceManager.read("imeiList", "")
        if (imeiListJson != "") {
            deviceList.clear()
            // Gson parses the cached device list response. Its devices are copied into deviceList,
            // which later feeds the adapter.
            val response = Gson().fromJson(imeiListJson, DeviceListResponse::class.java)
            selectedDeviceName = SharedPreferenceManager.read("deviceName", "").toString()
            if (response.result.devices.isNotEmpty()) {
                for (device in response.result.devices) {
                    deviceList.add(device)
                }
            }
            Log.d("deviceModel11111111111", response.toString())
            Log.d("resp111111111", imeiListJson.toString())
        }
        // The label is filled only when the "imeiList" preference holds at least one device.
        if (deviceList.isNotEmpty()) {
            findViewById<TextView>(R.id.txtLblSelectDevice).text = deviceList[0].device.vehicleName
            selectedImei = deviceList[0].imei.toString()
        }
        // The layout manager is set before the adapter, and the list size is fixed.
        findViewById<RecyclerView>(R.id.rec_devices).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rec_devices).setHasFixedSize(true)
        val adapter = DeviceListAdapterForRideStateMbp(this,
            object : ItemClick<DeviceListResponse.Result.Device> {
                override fun onItemClicked(obj: DeviceListResponse.Result.Device, type: Int, position: Int) {
                    findViewById<TextView>(R.id.txtLblSelectDevice).text = obj.device.vehicleName
                    selectedImei = obj.imei.toString()
                    // Picking a device changes the imei that onMessage matches and that the send
                    // button returns, removes the previous device's marker and ripple, and
                    // subscribes the socket to that imei.
                    deviceImei = obj.imei.toString()
                    deviceLat = null
                    deviceLong = null
                    markerMap.values.forEach { it.remove() }
                    markerMap.clear()
                    mapRipple?.stopRippleMapAnimation()
                    startData()
                    findViewById<ExpandableLayout>(R.id.expandableLayout).collapse()
                }
            })
        findViewById<RecyclerView>(R.id.rec_devices).adapter = adapter
        // The saved selection is handed to the adapter before the list is set.
        adapter.setSelectedDeviceValue(selectedDeviceName)
        Log.d("dviceList", deviceList.toString())
        adapter.setList(deviceList)
        findViewById<TextView>(R.id.txtLblSelectDevice).setOnClickListener {
            findViewById<ExpandableLayout>(R.id.expandableLayout).expand()
        }
    }


    /**
     * An inner class, so the animator can read the activity's mMap and calculatePulseRadius. The
     * with* setters return this and must be applied before startRippleMapAnimation, because colors
     * and stroke are baked into the overlay image when it starts. Slots 0 to 3 of the handler,
     * animator and overlay arrays belong to ripples 1 to 4.
     */
    inner class MapRipple(private val mGoogleMap: GoogleMap, private var mLatLng: LatLng, context: Context?) {
        private var mPrevLatLng: LatLng
        private var mBackgroundImageDescriptor: BitmapDescriptor? = null
        private var mFillColor = 0
        private var mStrokeColor = Color.BLACK
        /**
         * In dp, converted to pixels by UiUtil.dpToPx when the circle image is built.
         */
        private var mStrokeWidth = 10
        var isAnimationRunning = false
            private set
        private var mGroundOverlays: Array<GroundOverlay?>
        private var mTransparency = 0.5f

        /**
         * Defaults to 2000 m when withDistance is never called. Each overlay's starting width and
         * the animator's end value come from it.
         */
        @Volatile
        private var mDistance = 2000.0
        private var mNumberOfRipples = 1
        private var mDurationBetweenTwoRipples: Long = 1000
        private var mRippleDuration: Long = 12000
        /**
         * Puts the fill and stroke on the circle drawable and turns it into one descriptor that
         * every overlay shares. It runs only at start, so later color changes apply only to a new
         * start.
         */
        private fun setDrawableAndBitmap() {
            mBackground!!.setColor(mFillColor)
            mBackground.setStroke(
                UiUtil.dpToPx(mStrokeWidth), mStrokeColor

            )
            mBackgroundImageDescriptor = UiUtil.drawableToBitmapDescriptor(mBackground)
        }


        /*
        * Transparency of circles
        * */
        fun withTransparency(transparency: Float): MapRipple {
            mTransparency = transparency
            return this
        }

        /*
        * Total maximum distance of each ripple from the center in meters, at least 200 meters
        * */
        fun withDistance(distance: Double): MapRipple {
            // For example, 150 becomes 200, and so does the 192 that zoom 14 gives.
            mDistance = if (distance < 200) 200.0 else distance
            return this
        }

        /*
        * Set the center of the ripples, helpful in case of moving ripples
        *
        * */
        fun withLatLng(latLng: LatLng): MapRipple {
            mPrevLatLng = mLatLng
            mLatLng = latLng
            return this
        }

        /*
        * Set number of ripples, by default set to 1. Maximum limit is set to 4
        * */
        fun withNumberOfRipples(numberOfRipples: Int): MapRipple {
            // Any value out of range becomes 4, not 1. For example, 0 gives 4 and 7 gives 4.
            mNumberOfRipples = if (numberOfRipples > 4 || numberOfRipples < 1) 4 else numberOfRipples
            return this
        }

        /*
        * Set color of the ripples
        * */
        fun withFillColor(fillColor: Int): MapRipple {
            mFillColor = fillColor
            return this
        }

        /*
        * Set stroke color of the ripples
        * */
        fun withStrokeColor(strokeColor: Int): MapRipple {
            mStrokeColor = strokeColor
            return this
        }

        /*
        * Set width of the stroke
        * */
        fun withStrokewidth(strokeWidth: Int) {
            mStrokeWidth = strokeWidth
        }

        fun withStrokeWidth(strokeWidth: Int): MapRipple {
            mStrokeWidth = strokeWidth
            return this
        }

        /*
        * calcultes pending runnables according to number of ripples and start exaculte it
        * */
        fun startRippleMapAnimation() {
            // Ripple i is posted on a new Handler with a delay of i times the spacing. Three
            // ripples 500 ms apart start at 0, 500 and 1000 ms. Handler() binds to the calling
            // thread's looper, which is the main thread here. A second call while running
            // schedules nothing.
            if (!isAnimationRunning) {
                setDrawableAndBitmap()
                for (i in 0 until mNumberOfRipples) {
                    if (i == 0) {
                        mHandlers[i] = Handler()
                        mHandlers[i]!!.postDelayed(mCircleOneRunnable, mDurationBetweenTwoRipples * i)
                    }
                    if (i == 1) {
                        mHandlers[i] = Handler()
                        mHandlers[i]!!.postDelayed(mCircleTwoRunnable, mDurationBetweenTwoRipples * i)
                    }
                    if (i == 2) {
                        mHandlers[i] = Handler()
                        mHandlers[i]!!.postDelayed(mCircleThreeRunnable, mDurationBetweenTwoRipples * i)
                    }
                    if (i == 3) {
                        mHandlers[i] = Handler()
                        mHandlers[i]!!.postDelayed(mCircleFourRunnable, mDurationBetweenTwoRipples * i)
                    }
                }
            }
            // Set even when the call scheduled nothing, because the animation was already running.
            isAnimationRunning = true
        }

        /*
        * It stops all animation created currently.
        * */
        fun stopRippleMapAnimation() {
            // A ripple whose delayed runnable has not fired yet still has null animator and
            // overlay slots. Those empty slots are skipped, so every pending runnable is removed.
            if (isAnimationRunning) {
                try {
                    for (i in 0 until mNumberOfRipples) {
                        if (i == 0) {
                            mHandlers[i]?.removeCallbacks(mCircleOneRunnable)
                            mAnimators[i]?.cancel()
                            mGroundOverlays[i]?.remove()
                        }
                        if (i == 1) {
                            mHandlers[i]?.removeCallbacks(mCircleTwoRunnable)
                            mAnimators[i]?.cancel()
                            mGroundOverlays[i]?.remove()
                        }
                        if (i == 2) {
                            mHandlers[i]?.removeCallbacks(mCircleThreeRunnable)
                            mAnimators[i]?.cancel()
                            mGroundOverlays[i]?.remove()
                        }
                        if (i == 3) {
                            mHandlers[i]?.removeCallbacks(mCircleFourRunnable)
                            mAnimators[i]?.cancel()
                            mGroundOverlays[i]?.remove()
                        }
                    }
                } catch (e: Exception) {
                }
            }
            // Cleared even if a removal threw, because the exceptions above are swallowed.
            isAnimationRunning = false
        }

        /**
         * Each runnable adds an overlay at mLatLng, mDistance metres wide, in its own slot and
         * starts that slot's animator. mBackgroundImageDescriptor!! relies on setDrawableAndBitmap
         * having run before the post.
         */
        private val mCircleOneRunnable = Runnable {


            val groundOverlayOptions = GroundOverlayOptions()
                .position(mLatLng, mDistance.toFloat())
                .transparency(mTransparency)
            mGroundOverlays[0] = mGoogleMap.addGroundOverlay(groundOverlayOptions.image(mBackgroundImageDescriptor!!));
            startAnimation(0)
        }
        private val mCircleTwoRunnable = Runnable {


            val groundOverlayOptions = GroundOverlayOptions()
                .position(mLatLng, mDistance.toFloat())
                .transparency(mTransparency)
            mGroundOverlays[1] = mGoogleMap.addGroundOverlay(groundOverlayOptions.image(mBackgroundImageDescriptor!!))
            startAnimation(1)
        }
        private val mCircleThreeRunnable = Runnable {


            val groundOverlayOptions = GroundOverlayOptions()
                .position(mLatLng, mDistance.toFloat())
                .transparency(mTransparency)
            mGroundOverlays[2] = mGoogleMap.addGroundOverlay(groundOverlayOptions.image(mBackgroundImageDescriptor!!))
            startAnimation(2)
        }
        private val mCircleFourRunnable = Runnable {


            val groundOverlayOptions = GroundOverlayOptions()
                .position(mLatLng, mDistance.toFloat())
                .transparency(mTransparency)
            mGroundOverlays[3] = mGoogleMap.addGroundOverlay(groundOverlayOptions.image(mBackgroundImageDescriptor!!))
            startAnimation(3)
        }
        /**
         * The circle drawable loaded in init. setDrawableAndBitmap colors it on each start.
         */
        private val mBackground: GradientDrawable?
        private val mAnimators: Array<ValueAnimator?>
        private val mHandlers: Array<Handler?>
        fun withDurationBetweenTwoRipples(durationBetweenTwoRipples: Long): MapRipple {
            mDurationBetweenTwoRipples = durationBetweenTwoRipples
            return this
        }

        fun withRippleDuration(rippleDuration: Long): MapRipple {
            mRippleDuration = rippleDuration
            return this
        }

        /**
         * Animates the width from 0 to mDistance linearly over mRippleDuration, restarting
         * forever. Each frame is capped at the live zoom radius. For example, with mDistance 768
         * from zoom 12 and the camera at zoom 13, the cap is 384, so frames from 385 to 768 all
         * draw at 384 m. The animator is stored so stopRippleMapAnimation can cancel it.
         */
        private fun startAnimation(numberOfRipple: Int) {
            val animator = ValueAnimator.ofInt(0, mDistance.toInt())
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            animator.duration = mRippleDuration
            val evaluator = IntEvaluator()
            animator.setEvaluator(evaluator)
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener { valueAnimator ->

                var animatedRadius = (valueAnimator.animatedValue as Int)
                var radius =  mMap?.cameraPosition?.let { calculatePulseRadius(it.zoom) }
                Log.d("animated_radius","animtaed" + animatedRadius + "radius" + radius)

                if (animatedRadius <= 0) animatedRadius = 0
                // radius!! needs the activity's map to be present for the whole animation.
                if (animatedRadius >= radius!!) animatedRadius = radius.toInt()
                // setDimensions sets the overlay width in metres, and its height follows the
                // image's aspect ratio.
                mGroundOverlays[numberOfRipple]!!.setDimensions(animatedRadius.toFloat())
            }
            animator.start()
            mAnimators[numberOfRipple] = animator
        }

        /**
         * The arrays are sized 4 to match the most ripples withNumberOfRipples allows, and context
         * must not be null.
         */
        init {
            mPrevLatLng = mLatLng
            mGroundOverlays = arrayOfNulls(4)

            mBackground = ContextCompat.getDrawable(context!!, R.drawable.backgroundcircle) as GradientDrawable?
            mAnimators = arrayOfNulls(4)
            mHandlers = arrayOfNulls(4)
        }
    }


}
