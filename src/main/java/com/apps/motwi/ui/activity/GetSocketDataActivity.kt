/*
 * Shows one device's live position on a Google Map, fed by messages from the app-wide websocket.
 * onCreate reads the intent extras and sends a locationOn request for that IMEI, with this
 * activity registered as the socket listener. onMessage runs on the UI thread and handles three
 * message types. A locationOn message whose entry matches deviceImei stores its latitude and
 * longitude, draws a single marker with a Glide-loaded icon and restarts a MapRipple pulse. A
 * terminal message rewrites the stored row for the saved IMEI. onPause sends locationOff and
 * closes the socket, and onResume subscribes again and redraws the last position.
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
import android.widget.ImageView
import android.widget.LinearLayout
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

/**
 * Implements OnMapReadyCallback so getMapAsync in onCreate can deliver the map, and the socket
 * connection interface so setOnSocketListener(this) routes open, message, close and failure
 * callbacks here.
 */
class GetSocketDataActivity : BaseActivity(), OnMapReadyCallback, EchoWebSocketListener.EcoSocketConnection {

    /**
     * Stays null until onMapReady runs. Drawing in onMessage sits inside mMap?.let, so location
     * messages that arrive before the map is ready are dropped and leave deviceLat unset.
     */
    private var mMap: GoogleMap? = null
    var cu: CameraUpdate? = null
    var mapFragment: SupportMapFragment? = null
    private var markerIcon: BitmapDescriptor? = null
    private var mapRipple: MapRipple? = null
    var dpojo: NewSocketPost? = null
    var deviceLat: Double? = null
    var deviceLong: Double? = null
    /**
     * Taken from the intent and replaced when a device is picked in loadImei. startData and
     * onPause pass it to BigInteger, so it must be a decimal digit string.
     */
    var deviceImei=""
    var senderId=""
    var deviceName=""
    var url: Any = ""
    /**
     * Only the exact value "activity" selects the pick-and-return mode. Any other value selects
     * the open-in-maps mode, including "null" when the extra is missing.
     */
    var from: Any = ""
    var isDarkmode: Boolean? = true
    /**
     * Holds at most one marker, under key 0L. Each redraw removes and clears it before adding the
     * new one.
     */
    private val markerMap = HashMap<Long, Marker>()
    /**
     * True from onCreate until onPause. It lets onFailure retry only while the screen is shown,
     * and it tells onResume whether a fresh subscription is needed.
     */
    var isActivityShown: Boolean = false

    var builder: LatLngBounds.Builder? = LatLngBounds.Builder()

    /**
     * The order matters: getIntentData must fill deviceImei and senderId before startData sends
     * the request. The map can arrive at any later point, because getMapAsync is asynchronous.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_socket_data)
        // Must run before the first read below, because every later preference read goes through
        // this manager.
        SharedPreferenceManager.init(this)
        isActivityShown=true
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment?.getMapAsync(this)

        // Also sets the title, the button text and the IMEI picker's visibility for the chosen
        // mode, before setTheme recolours those views.
        getIntentData()
        startData()
        setTheme()
        loadImei()

        findViewById<RelativeLayout>(R.id.close_layout).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.imgClose1)
            .setOnClickListener {
                finish()
            }

        findViewById<MaterialButton>(R.id.btn_send).setOnClickListener {

            // In "activity" mode the chosen IMEI goes back to the caller as the "deviceImei"
            // result. Otherwise the last received position opens in Google Maps.
            if(from=="activity"){
                setResult(Activity.RESULT_OK, Intent().putExtra("deviceImei",deviceImei))
                finish()
            }else{
                // deviceLat and deviceLong are set only in onMessage, when an entry matches
                // deviceImei. That is the same point at which this button is enabled.
                Utils.launchGoogleMap(
                    this@GetSocketDataActivity,
                    deviceLat!!,
                    deviceLong!!
                )
            }

        }

    }

    /**
     * Picks the dark or light palette from isDarkmode, which onCreate read from preferences with
     * true as the default.
     */
    private fun setTheme() {
        if (isDarkmode!!) {

            findViewById<ConstraintLayout>(R.id.layCordinate).backgroundTintList =  resources.getColorStateList(R.color.dark_mbp_title)

           findViewById<MaterialButton>(R.id.btn_send).backgroundTintList =  resources.getColorStateList(R.color.switch_color)
            findViewById<ConstraintLayout>(R.id.llImei).backgroundTintList =  resources.getColorStateList(R.color.dark_mbp_title)
            findViewById<TextView>(R.id.txtLblSelectDevice).setTextColor(resources.getColor(R.color.dark_tabSelected))
            findViewById<TextView>(R.id.txtLinkAvailable).setTextColor(resources.getColor(R.color.lightblueText))
            findViewById<LinearLayout>(R.id.llbottom).setBackgroundColor(resources.getColor(R.color.dark_mbp_title))
            findViewById<ImageView>(R.id.imgArrow).setColorFilter(ContextCompat.getColor(applicationContext, R.color.dark_tabSelected));
            findViewById<ImageView>(R.id.imgClose1).setColorFilter(ContextCompat.getColor(applicationContext, R.color.dark_tabSelected));


        } else {

            // The light branch leaves txtLinkAvailable with its layout colour, because only the
            // dark branch sets it.
            findViewById<MaterialButton>(R.id.btn_send).backgroundTintList =  resources.getColorStateList(R.color.sky_dark)
            findViewById<ConstraintLayout>(R.id.layCordinate).backgroundTintList =  resources.getColorStateList(R.color.white)
            findViewById<ConstraintLayout>(R.id.llImei).backgroundTintList =  resources.getColorStateList(R.color.white)
            findViewById<TextView>(R.id.txtLblSelectDevice).setTextColor(resources.getColor(R.color.textLabel))
            findViewById<LinearLayout>(R.id.llbottom).setBackgroundColor(resources.getColor(R.color.white))
            findViewById<ImageView>(R.id.imgArrow).setColorFilter(ContextCompat.getColor(applicationContext, R.color.textLabel));
            findViewById<ImageView>(R.id.imgClose1).setColorFilter(ContextCompat.getColor(applicationContext, R.color.textLabel));

        }
    }

    /**
     * Copies the four extras into fields and switches the screen between its two modes.
     */
    private fun getIntentData() {

        if (intent!=null){
            // The string template turns a missing extra into the text "null", not into an empty
            // string. The later checks compare against that text.
            deviceImei = ("${intent.getStringExtra("deviceImei")}")
            url = ("${intent.getStringExtra("url")}")
            senderId = ("${intent.getStringExtra("senderId")}")
            from = ("${intent.getStringExtra("from")}")
            Log.d("Sederrere",senderId)

            // The IMEI picker and the link note appear only in "activity" mode. The other mode
            // hides both and labels the title and button for sending an address.
            if(from=="activity") {
                findViewById<ConstraintLayout>(R.id.llImei).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txtLinkAvailable).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txtTitle).text = getString(R.string.TITLE_SEND_LOCATION)
                findViewById<MaterialButton>(R.id.btn_send).text =  getString(R.string.share_this_location)
            }else{
                findViewById<ConstraintLayout>(R.id.llImei).visibility = View.GONE
                findViewById<TextView>(R.id.txtLinkAvailable).visibility = View.GONE
                findViewById<TextView>(R.id.txtTitle).text = getString(R.string.BTN_SEND_ADDRESS_MAP)
                findViewById<MaterialButton>(R.id.btn_send).text =  getString(R.string.BTN_SEND_ADDRESS_MAP)
            }
        }

    }

    /**
     * Builds a locationOn request for deviceImei and sends it through the application's shared
     * socket, after connecting and registering this activity as the listener.
     */
    private fun startData() {
        val imeis: ArrayList<BigInteger> = ArrayList()
        imeis.clear()

        // BigInteger throws NumberFormatException when deviceImei is not a digit string, for
        // example "null" when the extra was absent.
        imeis.add(BigInteger(deviceImei))
        Log.d("devicesa",imeis.toString())
        // senderId must parse as an Int, or toInt throws NumberFormatException.
        val data = PostSocket.Data(imeis,senderId.toInt())

        // The listener is set right after connecting, so messages and failures caused by this
        // request reach this activity.
        MotwiApplication.getInstance().connectFromActivity()
        MotwiApplication.getListener().setOnSocketListener(this)
        val newSocketPost = PostSocket(
            data,
            SharedPreferenceManager.read("token", "").toString(),
            SocketType.locationOn.toString
        )
        // Both branches send the same request. The only difference is that the available branch
        // registers the listener a second time.
        if (MotwiApplication.getInstance().isSocketAvailable) {
            MotwiApplication.getListener().setOnSocketListener(this)
            MotwiApplication.getInstance().onSendMessage(newSocketPost)
            Log.e("z-!!>", "${Gson().toJson(newSocketPost)}<")
        } else {
            Log.e("in New Socket-!!>", "${Gson().toJson(newSocketPost)}<")
            MotwiApplication.getInstance().onSendMessage(newSocketPost)
        }
    }


    /**
     * Stores the map and applies a dark or light style. It then parks the camera on DEFALUT_LATLNG
     * at zoom 12 until a real position arrives.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        Log.d("isCalled","clalled")

        try {

            var success = false;

            // loadRawResourceStyle throws Resources.NotFoundException for a missing raw resource,
            // which the catch below logs. setMapStyle returns false when the style JSON does not
            // parse.
            if (isDarkmode!!) {
                 success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        this, R.raw.darkmap
                    )
                )

            }else{
               success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        this, R.raw.lightmap
                    )
                )
            }


            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(DEFALUT_LATLNG, 12f));

            if (!success) {
                Log.d(
                    "MapsActivity",
                    "Style parsing failed."
                )
            }
            // Without either location permission the method returns here. Only the camera idle
            // listener below is skipped, since the style and the starting camera are already set.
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

            Log.d("in","grant")

            mMap?.let {
                it.setOnCameraIdleListener {

                    mMap?.cameraPosition
                }

            }
        } catch (e: Resources.NotFoundException) {
            Log.e(
                "MapsActivity",
                "Can't find style. Error: ",
                e
            )
        }
    }

    /**
     * Only logs. The request is sent from startData, not on open.
     */
    override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
        Log.d("ResponseSocket->","open<")
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        Log.d("ResponseSocket->","onClosed<")
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        Log.d("ResponseSocket->","onMessage<")
    }

    /**
     * JSONObject and getString throw JSONException if the text is not a JSON object or has no
     * "type" key. Such a message ends this callback before any UI work starts.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        Log.d("ResponseSocket->","onMessage<$text")

        val objJson = JSONObject(text)

        Log.e("TYPE",objJson.getString("type")+"------------------")

        if (objJson.getString("type").equals(SocketType.locationOn.toString)) {

        } else {
            if (objJson.getString("type").equals(SocketType.terminal.toString)) {

            }
        }

        // Moves the rest onto the main thread, where views, SharedPreferences-backed state and the
        // map may be touched.
        runOnUiThread {
            // This is the IMEI saved under "deviceImei" in preferences. It is used only by the
            // terminal branch, separate from the deviceImei field.
            val savedImei = SharedPreferenceManager.read("deviceImei", "").toString()
            val type=objJson.getString("type")
            if(type == SocketType.locationOn.toString){
                val pojo = Gson().fromJson(text, SocketReceiverPojo::class.java)
                Log.d("SelecteDevice","it?.gpsLocationPacket?.imei.toString()")
                // Posting to the map view's queue runs the draw after pending view work. If the
                // fragment has no view yet, nothing is drawn.
                mapFragment?.view?.post(Runnable {
                    Log.d("SelecteDevice","it?.gpsLocationPacket?.imei.toString()")
                    mMap?.let { googleMap ->
                        Log.d("SelecteDevice","${pojo!!.result}")
                        // Scans every entry and keeps the position of any entry whose IMEI string
                        // equals deviceImei. If several entries match, the last one wins.
                        pojo.result?.forEachIndexed { index, it ->
                            Log.d("SelecteDevice","${it?.gpsLocationPacket?.imei}")
                            Log.d("SelecteDevice1",deviceImei)
                            if(deviceImei==it?.gpsLocationPacket?.imei.toString()){
                                Log.d("containsKey","markerMap contain")


                                // Enabling the button here guarantees that deviceLat and
                                // deviceLong exist before its click handler reads them.
                                findViewById<MaterialButton>(R.id.btn_send).isEnabled=true


                                Log.d("containsKey", "markerMap contain curdor")


                                // A matching entry must carry both coordinates, or the !! throws
                                // NullPointerException.
                                deviceLat= it?.gpsLocationPacket?.latitude!!
                                deviceLong= it.gpsLocationPacket?.longitude!!

                            }else{
                                Log.d("locatio","o")
                            }

                        }
                        Log.d("locatio","huihduhd")
                        // These fields keep the last matched position. A message with no match
                        // therefore redraws the previous point, and nothing is drawn until the
                        // first match.
                        if(deviceLat!=null && deviceLong!=null){
                            var lati = deviceLat!!
                            var long = deviceLong!!

                            val singapore = LatLng(lati, long)

                            // "null" here comes from getIntentData when no url extra was passed.
                            // The fallback is a Bitmap, which is why url is typed Any; the load
                            // below and onResume hand it to Glide.
                            if (url == "null" || url == "") {

                                if (isDarkmode!!) {
                                    val drawable = resources.getDrawable(R.drawable.map_icon_light)
                                    url = getBitmapFromDrawable(drawable)
                                } else {
                                    val drawable = resources.getDrawable(R.drawable.map_icon)
                                    url = getBitmapFromDrawable(drawable)
                                }
                            }


                            // Glide.with(activity) ties the load to this activity's lifecycle.
                            // onResourceReady is delivered on the main thread, where map calls are
                            // allowed. An image that cannot be loaded gives the plain map icon.
                            Glide.with(this@GetSocketDataActivity)
                                .asBitmap()
                                .load(url)
                                .error(Glide.with(this@GetSocketDataActivity).asBitmap().load(R.drawable.map_icon))
                                .into(object : CustomTarget<Bitmap?>() {
                                    // Glide calls this when the target is cleared. Here it only
                                    // logs, because the marker built from the bitmap stays on the
                                    // map.
                                    override fun onLoadCleared(placeholder: Drawable?) {
                                        Log.d("imggg", "resource.toString()")
                                    }

                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap?>?
                                    ) {


                                        markerIcon =
                                            BitmapDescriptorFactory.fromBitmap(
                                                UtilsJva.getMarkerBitmapFromSend_Address(
                                                    this@GetSocketDataActivity,
                                                    resource
                                                )
                                            )


                                        // The marker is rebuilt from the freshly loaded icon, so
                                        // the previous marker is removed and the map cache holds
                                        // only this one.
                                        val markerOptions =  MarkerOptions().position(singapore)
                                            .icon(markerIcon)

                                        markerMap.values.forEach { it.remove() }
                                        markerMap.clear()
                                        mMap!!.addMarker(markerOptions)?.let { markerMap[0L] = it }


                                        Log.d("imggg", resource.toString())

                                        // The camera jumps to the point and then animates the zoom
                                        // to 13. Zoom 13 gives a pulse radius of 384 m in
                                        // calculatePulseRadius.
                                        mMap!!.moveCamera(CameraUpdateFactory.newLatLng(singapore))
                                        mMap!!.animateCamera(CameraUpdateFactory.zoomTo(13f))


                                        // Stopping the old ripple first removes its overlays and
                                        // handlers before a new MapRipple replaces the reference,
                                        // so pulses do not pile up.
                                        if (mapRipple != null) {
                                            if (mapRipple!!.isAnimationRunning)
                                                mapRipple?.stopRippleMapAnimation()
                                        }

                                        // colorPrimary goes to withFillColor and colorAccent to
                                        // withStrokeColor, whatever these local names say.
                                        val strokeColor = resources.getColor(R.color.colorPrimary)
                                        val shadeColor = resources.getColor(R.color.colorAccent)


                                        // Three rings start 0, 500 and 1000 ms apart. Each grows
                                        // over 2500 ms to the zoom-based distance, with 0.7
                                        // transparency. withDistance raises anything under 200 m
                                        // to 200.
                                        mapRipple = MapRipple(
                                            mMap!!,
                                            markerOptions.position,
                                            this@GetSocketDataActivity
                                        )
                                            .withNumberOfRipples(3)
                                            .withFillColor(strokeColor)
                                            .withDurationBetweenTwoRipples(500)
                                            .withStrokeColor(shadeColor)
                                            .withDistance(
                                                calculatePulseRadius(mMap!!.cameraPosition!!.zoom).toDouble()
                                            )
                                            .withRippleDuration(2500)
                                            .withTransparency(0.7f)

                                        mapRipple!!.startRippleMapAnimation()


                                    }
                                })

                        }



                    }
                })
            }else if(type == SocketType.terminal.toString){

                // The terminal payload replaces the locally stored terminal record for the IMEI
                // saved in preferences, and ignores every other entry.
                var json: TerminalInfo? = Gson().fromJson(text, TerminalInfo::class.java)

                if (!json!!.result.isNullOrEmpty()) {
                    // Entries are compared by trimmed IMEI text. A null terminalInformation
                    // becomes the text "null" and so never matches a numeric saved IMEI.
                    json!!.result.forEachIndexed label@{ index, data ->

                        if ("${data.terminalInformation?.imei}".trim() == savedImei) {
                            // The old row is deleted before the insert, so each IMEI keeps a
                            // single stored terminal record.
                            MotwiRommDatabase.getDatabase(application).MotwiDao()
                                .deleteSoketTerminal(savedImei.toLong())
                            MotwiRommDatabase.getDatabase(application).MotwiDao()
                                .insertSoketTerminal(data.terminalInformation!!)
                        }
                    }
                }
            }else if(type == SocketType.nearbyfriendsdeviseon.toString){

                val mq = Gson().fromJson(text, SocketNearByFriendResponse::class.java)

                mapFragment?.view?.post(Runnable {
                    mMap?.let { googleMap ->

                          mq.result?.forEach{
                              it?.devices?.forEachIndexed { index, devices ->

                              }
                          }
                         }
                        })
                    }
                }


    }

    /**
     * A failed socket is reconnected and this activity is registered again, but only while the
     * screen is shown. After onPause closed the socket, a failure starts no retry.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Log.d("ResponseSocket->", "onFailure<")
        if (isActivityShown) {
            MotwiApplication.getInstance().onRetry(this)
            MotwiApplication.getListener().setOnSocketListener(this)
        }
    }



    /**
     * After a pause, connects and asks for the device's positions again (onPause closed the
     * socket), and redraws the marker and ripple from the last known position. On the first
     * resume no position has arrived yet, so nothing is drawn.
     */
    override fun onResume() {
        // After onCreate, isActivityShown is already true, so the first resume sends nothing
        // extra. Only a resume that follows onPause calls startData again.
        super.onResume()
        if (!isActivityShown) {
            startData()
        }
        isActivityShown = true

        // deviceLat is set only inside mMap?.let in onMessage, so a non-null position here means
        // mMap was already assigned when the !! calls below run.
        if(deviceLat!=null && deviceLong!=null){
            var lati=deviceLat!!
            var long=deviceLong!!
            val singapore = LatLng(lati,long)



            // This load sets no error request, unlike the one in onMessage. A failed load leaves
            // the map without a marker.
            Glide.with(this@GetSocketDataActivity)
                .asBitmap()
                .load(url)
                .into(object: CustomTarget<Bitmap?>(){
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {


                        markerIcon =
                            BitmapDescriptorFactory.fromBitmap(UtilsJva.getMarkerBitmapFromSend_Address(this@GetSocketDataActivity, resource))


                        val markerOptions =  MarkerOptions().position(singapore)
                            .icon(markerIcon)

                        // Repeats the onMessage drawing steps: one marker under key 0L, camera to
                        // the point with zoom 13, and a fresh three-ring ripple.
                        markerMap.values.forEach { it.remove() }
                        markerMap.clear()
                        mMap!!.addMarker(markerOptions)?.let { markerMap[0L] = it }


                        Log.d("imggg", resource.toString())

                        mMap!!.moveCamera(CameraUpdateFactory.newLatLng(singapore))
                        mMap!!.animateCamera(CameraUpdateFactory.zoomTo(13f))


                        if (mapRipple != null) {
                            if (mapRipple!!.isAnimationRunning)
                                mapRipple?.stopRippleMapAnimation()
                        }

                        val strokeColor = resources.getColor(R.color.colorPrimary)
                        val shadeColor = resources.getColor(R.color.colorAccent)


                        mapRipple = MapRipple(
                            mMap!!,
                            markerOptions.position,
                            this@GetSocketDataActivity
                        )
                            .withNumberOfRipples(3)
                            .withFillColor(strokeColor)
                            .withDurationBetweenTwoRipples(500)
                            .withStrokeColor(shadeColor)
                            .withDistance(
                                calculatePulseRadius(mMap!!.cameraPosition!!.zoom).toDouble()
                            )
                            .withRippleDuration(2500)
                            .withTransparency(0.7f)

                        mapRipple!!.startRippleMapAnimation()


                    }
                })

        }
    }

    /**
     * Marks the screen hidden before anything else, so a failure raised while closing does not
     * trigger onRetry. It then stops the ripple handlers and animators.
     */
    override fun onPause() {
        super.onPause()
        isActivityShown = false
        mapRipple?.stopRippleMapAnimation()

        val imeis: ArrayList<BigInteger> = ArrayList()
        imeis.add(BigInteger(deviceImei))

        val json = JSONArray()
        json.put(351742100085986L);
        // Only a non-empty "usersid" leads to the unsubscribe. Otherwise no locationOff is sent
        // and the connection stays open.
        if(SharedPreferenceManager.read("usersid","")!="" || SharedPreferenceManager.read("usersid","")==null){
            // The unsubscribe uses the user id from preferences, while startData used the senderId
            // extra. "usersid" must parse as an Int.
            val data = PostSocket.Data(imeis,SharedPreferenceManager.read("usersid","").toString().toInt())
            val newSocketPost = PostSocket(
                data,
                SharedPreferenceManager.read("token", "").toString(),
                SocketType.locationOff.toString
            )

            Log.d("post--|>","${newSocketPost}<")

            // locationOff is sent before closeConnection, so the server is told to stop before the
            // socket goes away.
            MotwiApplication.getInstance().onSendMessage(newSocketPost)
            MotwiApplication.getInstance().closeConnection()

            // mMap.clear removes the marker and any ripple overlays from the map. Clearing
            // markerMap drops the references to them.
            markerMap.clear()
            mMap?.clear()

        }


          }

    /**
     * Halves the radius for each zoom level in: 2^(16 − zoom) × 160 × 0.3. For example, zoom 13
     * gives 8 × 48 = 384 m, zoom 16 gives 48 m and zoom 12 gives 768 m.
     */
    fun calculatePulseRadius(zoomLevel: Float): Float {
        return 2.0.pow(16.0 - zoomLevel).toFloat() * 160 * 0.3f
    }


    /**
     * Draws up to four expanding circles as GroundOverlays around one point, started in sequence
     * and each looping. It is an inner class because each frame reads the activity's mMap and
     * calculatePulseRadius.
     */
    inner class MapRipple(
        mGoogleMap: GoogleMap,
        mLatLng: LatLng,
        context: Context?
    ) {
        /**
         * The ripple is fixed to this map and point. mLatLng is read each time a ring's runnable
         * adds its overlay.
         */
        private val mGoogleMap: GoogleMap
        private var mLatLng: LatLng
        private var mBackgroundImageDescriptor: BitmapDescriptor? = null
        private var mTransparency = 0.5f
        /**
         * Read by the ring runnables when sizing a new overlay and by startAnimation as the
         * animator's end value.
         */
        @Volatile
        private var mDistance: Double = 2000.0
        /**
         * Set only by start and stop. start sets it even when a run is already going, and stop
         * acts only when it is true.
         */
        var isAnimationRunning = false
            private set
        private var mNumberOfRipples = 1
        private var mFillColor = 0
        private var mStrokeColor = Color.BLACK
        private var mStrokeWidth = 10
        private var mDurationBetweenTwoRipples: Long = 1000
        private var mRippleDuration: Long = 12000
        /**
         * This empty array is replaced by a four-slot array in init, one slot per possible ring.
         */
        private var mGroundOverlays =
            arrayOfNulls<GroundOverlay>(0)

        /**
         * Each ring runnable adds a ground overlay of width mDistance metres at mLatLng, using the
         * styled circle image, and then starts that ring's animator. The image must already exist,
         * so setDrawableAndBitmap has to run before any ring is posted.
         */
        private val mCircleOneRunnable: Runnable =
            Runnable {
                val groundOverlayOptions = GroundOverlayOptions().position(
                    mLatLng,
                    mDistance.toFloat()
                )
                    .transparency(mTransparency)
                mGroundOverlays[0] = mGoogleMap.addGroundOverlay(
                    groundOverlayOptions.image(mBackgroundImageDescriptor!!)
                )
                startAnimation(0)
            }
        private val mCircleTwoRunnable: Runnable =
            Runnable {
                val groundOverlayOptions = GroundOverlayOptions().position(
                    mLatLng,
                    mDistance.toFloat()
                )
                    .transparency(mTransparency)
                mGroundOverlays[1] = mGoogleMap.addGroundOverlay(
                    groundOverlayOptions.image(mBackgroundImageDescriptor!!)
                )
                startAnimation(1)
            }
        private val mCircleThreeRunnable: Runnable =
            Runnable {
                val groundOverlayOptions = GroundOverlayOptions().position(
                    mLatLng,
                    mDistance.toFloat()
                )
                    .transparency(mTransparency)
                mGroundOverlays[2] = mGoogleMap.addGroundOverlay(
                    groundOverlayOptions.image(mBackgroundImageDescriptor!!)
                )
                startAnimation(2)
            }
        private val mCircleFourRunnable: Runnable =
            Runnable {
                val groundOverlayOptions = GroundOverlayOptions().position(
                    mLatLng,
                    mDistance.toFloat()
                )
                    .transparency(mTransparency)
                mGroundOverlays[3] = mGoogleMap.addGroundOverlay(
                    groundOverlayOptions.image(mBackgroundImageDescriptor!!)
                )
                startAnimation(3)
            }
        private var mPrevLatLng: LatLng? = null
        /**
         * The circle drawable from resources, styled in setDrawableAndBitmap. init throws if the
         * resource is not a GradientDrawable.
         */
        private val mBackground: GradientDrawable?
        private val mAnimators = arrayOfNulls<ValueAnimator>(4)
        /**
         * One Handler per ring, created in startRippleMapAnimation. stop uses them to remove rings
         * that are still pending.
         */
        private val mHandlers: Array<Handler?> = arrayOfNulls(4)
        fun withTransparency(transparency: Float): MapRipple {
            mTransparency = transparency
            return this
        }

        /**
         * Sets a floor of 200 m. A pulse radius of 48 m at zoom 16 becomes 200, although each
         * frame still caps the drawn size at 48.
         */
        fun withDistance(distance: Double): MapRipple {
            mDistance = if (distance < 200) 200.0 else distance
            return this
        }

        fun withLatLng(latLng: LatLng): MapRipple {
            mPrevLatLng = mLatLng
            mLatLng = latLng
            return this
        }

        /**
         * Values outside 1..4 become 4, so 0 or 7 both produce four rings.
         */
        fun withNumberOfRipples(numberOfRipples: Int): MapRipple {
            mNumberOfRipples = if (numberOfRipples > 4 || numberOfRipples < 1) 4 else numberOfRipples
            return this
        }

        fun withFillColor(fillColor: Int): MapRipple {
            mFillColor = fillColor
            return this
        }

        fun withStrokeColor(strokeColor: Int): MapRipple {
            mStrokeColor = strokeColor
            return this
        }

        fun withStrokewidth(strokeWidth: Int) {
            mStrokeWidth = strokeWidth
        }

        /**
         * Width in dp. setDrawableAndBitmap converts it with UiUtil.dpToPx when stroking the
         * circle.
         */
        fun withStrokeWidth(strokeWidth: Int): MapRipple {
            mStrokeWidth = strokeWidth
            return this
        }

        fun withDurationBetweenTwoRipples(durationBetweenTwoRipples: Long): MapRipple {
            mDurationBetweenTwoRipples = durationBetweenTwoRipples
            return this
        }

        fun withRippleDuration(rippleDuration: Long): MapRipple {
            mRippleDuration = rippleDuration
            return this
        }

        /**
         * Animates an integer from 0 to mDistance in a straight line over mRippleDuration. It
         * restarts forever, so each ring grows and resets in a loop. The animator is kept so stop
         * can cancel it.
         */
        private fun startAnimation(numberOfRipple: Int) {
            val valueAnimator = ValueAnimator.ofInt(0, mDistance.toInt())
            valueAnimator.repeatCount = ValueAnimator.INFINITE
            valueAnimator.repeatMode = ValueAnimator.RESTART
            valueAnimator.duration = mRippleDuration
            valueAnimator.setEvaluator(IntEvaluator())
            valueAnimator.interpolator = LinearInterpolator()
            valueAnimator.addUpdateListener { valueAnimator ->

                var animatedRadius: Int? = (valueAnimator.animatedValue) as Int
                // ripple radius is capped at the pulse radius for the current zoom
                val radius = mMap?.cameraPosition?.let { calculatePulseRadius(it.zoom) }
                // Each frame recomputes the cap from the map's current zoom, so zooming during the
                // pulse changes how far the ring can grow.
                Log.d("animated_radius","animtaed"+animatedRadius+"radius"+radius)
                if (animatedRadius!! <= 0)
                    animatedRadius = 0
                // Caps the frame value at the current pulse radius. With mDistance 384 from zoom
                // 13, zooming to 15 gives a cap of 96, so the ring grows to 96 m and holds there
                // until the loop restarts.
                animatedRadius = if ((animatedRadius!!.toFloat() >= radius!!)) radius!!.toInt() else animatedRadius
                // GroundOverlay.setDimensions takes the width in metres and keeps the overlay
                // centred on mLatLng, which makes the ring appear to expand.
                mGroundOverlays[numberOfRipple]!!.setDimensions(animatedRadius!!.toFloat())


            }
            valueAnimator.start()
            mAnimators[numberOfRipple] = valueAnimator
        }

        /**
         * Fills and strokes the shared circle drawable before converting it, so the descriptor
         * carries the current fill, stroke colour and stroke width.
         */
        private fun setDrawableAndBitmap() {
            mBackground!!.setColor(
                mFillColor
            )
            mBackground.setStroke(
                UiUtil.dpToPx(
                    mStrokeWidth
                ),
                mStrokeColor
            )
            mBackgroundImageDescriptor = UiUtil.drawableToBitmapDescriptor(
                mBackground
            )
        }

        /**
         * Stop/Cancel ripple animation on the map
         */
        fun stopRippleMapAnimation() {
            // Only acts while running. For each ring index below mNumberOfRipples it removes the
            // pending start, cancels the animator and removes the overlay. Any exception from
            // these calls is swallowed.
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

                } catch (e: java.lang.Exception) {
                }
            }
            isAnimationRunning = false
        }

        /**
         * This method must be called in order to start ripple animation on map
         */
        fun startRippleMapAnimation() {
            // Builds the circle image once. It then posts ring i after i ×
            // mDurationBetweenTwoRipples ms, giving 0, 500 and 1000 ms for the activity's three
            // rings at 500 ms spacing.
            if (!isAnimationRunning) {


                setDrawableAndBitmap()
                for (i in 0 until mNumberOfRipples) {

                    if (i == 0) {
                        // Handler() binds to the calling thread's Looper, so the rings run on the
                        // thread that started the ripple. In this activity that is the main
                        // thread, from Glide's callback.
                        mHandlers[i] = Handler()
                        mHandlers[i]!!.postDelayed(
                            mCircleOneRunnable,
                            i * mDurationBetweenTwoRipples
                        )
                    }
                    if (i == 1) {

                        mHandlers[i] = Handler()
                        mHandlers[i]!!.postDelayed(
                            mCircleTwoRunnable,
                            i * mDurationBetweenTwoRipples
                        )
                    }
                    if (i == 2) {
                        mHandlers[i] = Handler()
                        mHandlers[i]!!.postDelayed(
                            mCircleThreeRunnable,
                            i * mDurationBetweenTwoRipples
                        )
                    }
                    if (i == 3) {
                        mHandlers[i] = Handler()
                        mHandlers[i]!!.postDelayed(
                            mCircleFourRunnable,
                            i * mDurationBetweenTwoRipples
                        )
                    }

                }

            }
            // Set after posting, so a second start call finds it true and posts nothing.
            isAnimationRunning = true
        }

        /**
         *
         * @param mGoogleMap GoogleMap instance
         * @param mLatLng LatLng provide lat long to add Ripple on map.
         * @param context Context
         */
        init {
            // Creates the four-slot overlay array, which the ring runnables and stop index from 0
            // to 3.
            this.mGoogleMap = mGoogleMap
            this.mLatLng = mLatLng
            mPrevLatLng = this.mLatLng
            mBackground = ContextCompat.getDrawable(
                context!!,
                R.drawable.backgroundcircle
            ) as GradientDrawable?
            mGroundOverlays =
                arrayOfNulls(4)
        }
    }

    /**
     * Fills the device picker from the device list JSON saved under "imeiList". With no saved
     * list, or an empty one, it returns before any list or click handler is set up.
     */
    private fun loadImei() {
        val imeis = ArrayList<DeviceListResponse.Result.Device>()
        var selectedImei = ""
        var selectedDeviceName = ""
        val savedImei = SharedPreferenceManager.read("imeiList", "")
        val deviceModel: DeviceListResponse
        if (savedImei != "") {
            imeis.clear()
            // Gson throws on malformed JSON, which would propagate out of onCreate.
            deviceModel = Gson().fromJson(savedImei, DeviceListResponse::class.java)
            selectedDeviceName = SharedPreferenceManager.read("deviceName", "").toString()

            if (deviceModel!!.result.devices.isNotEmpty()) {
                deviceModel!!.result.devices.forEach {


                    imeis.add(it)



                }
            }
            Log.d("deviceModel11111111111", deviceModel.toString())
            Log.d("resp111111111", savedImei.toString())
        }
        // The label shows the first stored device's vehicle name. deviceImei keeps the intent
        // value until an item is clicked.
        if(imeis.isNotEmpty()) {

            findViewById<TextView>(R.id.txtLblSelectDevice).setText(
                    imeis[0].device.vehicleName
            )

            selectedImei =
                    imeis[0].imei.toString()
        }else
            return

        findViewById<RecyclerView>(R.id.rec_devices).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rec_devices).setHasFixedSize(true)

        // Clicking a device sets the label, switches deviceImei to that device and collapses the
        // list. The locationOn request sent in startData is not repeated here.
        val mAdapter = DeviceListAdapterForRideStateMbp(
                this,
                object : ItemClick<DeviceListResponse.Result.Device> {
                    override fun onItemClicked(
                            obj: DeviceListResponse.Result.Device,
                            type: Int,
                            position: Int
                    ) {

                            findViewById<TextView>(R.id.txtLblSelectDevice).setText(
                                    obj!!.device.vehicleName
                            )

                        selectedImei = obj!!.imei.toString()
                        // This is the value the send button returns in "activity" mode and the
                        // value onMessage compares entries against.
                        deviceImei = obj!!.imei.toString()
                        findViewById<ExpandableLayout>(R.id.expandableLayout).collapse()

                    }

                }
        )
        findViewById<RecyclerView>(R.id.rec_devices).adapter = mAdapter
        // The adapter is given the device name saved under "deviceName", so it can mark that
        // device as selected.
        mAdapter.setSelectedDeviceValue(selectedDeviceName)
        Log.d("dviceList", imeis.toString())
        mAdapter.setList(imeis)
        // Tapping the label expands the device list, and choosing an item collapses it again.
        findViewById<TextView>(R.id.txtLblSelectDevice).setOnClickListener {
            findViewById<ExpandableLayout>(R.id.expandableLayout).expand()
        }

    }

}
