/*
 * HomeActivity shows a map whose device markers move live from location packets that arrive over a
 * websocket, with two menus of floating buttons that open other screens and a button that switches
 * fuel mode. In onCreate it wires view-model observers for fuel status, the share link and
 * assigned devices, and reads the device header from shared preferences. onResume marks the
 * activity as shown, asks MotwiApplication to connect and registers this class as the socket
 * listener. onOpen sends a locationOn request for the saved devices, and onMessage moves or
 * creates one marker per imei and refits the camera. onPause sends locationOff, closes the
 * connection and clears every marker, so the next resume rebuilds them from new packets.
 */
package com.apps.motwi.ui.activity

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProviders

import com.apps.motwi.R
import com.apps.motwi.factory.HomeFactory
import com.apps.motwi.localization.LocaleManager
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.devices.Device
import com.apps.motwi.model.devices.DeviceModel
import com.apps.motwi.utility.APPID
import com.apps.motwi.utility.DEFALUT_LATLNG
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiLogin
import com.apps.motwi.utility.networking.ApiUtils
import com.apps.motwi.viewmodel.HomeViewmodel
import com.apps.motwi.websocket.DeviceCustumInfoWindow
import com.apps.motwi.websocket.EchoWebSocketListener
import com.apps.motwi.websocket.SocketType
import com.apps.motwi.websocket.model.PostSocket
import com.apps.motwi.websocket.model.SocketReceiverPojo
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.sun.easysnackbar.EasySnackBar

import de.hdodenhof.circleimageview.CircleImageView

import java.math.BigInteger
import java.util.ArrayList
import java.util.HashMap

import kotlin.math.min

import okhttp3.Response
import okhttp3.WebSocket

import okio.ByteString

import org.json.JSONArray

class HomeActivity : BaseActivity(),
    OnMapReadyCallback,
    EchoWebSocketListener.EcoSocketConnection,
    onApiCall {
    /**
     * Stays null until onMapReady runs; onMessage does no marker work while it is null, so packets
     * that arrive earlier leave no trace on the map.
     */
    private var mMap: GoogleMap? = null
    var cu: CameraUpdate? = null
    private var endDate: Long = 0
    /**
     * Expiry from the share-link response, passed on as the "endDate" extra to the QR code screen.
     */
    var expiredDate:Long = 0
    /**
     * Set from the fuelInfo observer and flipped in onSuccess for "postFuel"; it picks the button7
     * icon and decides which value the button7 click sends.
     */
    var fuelMode:Boolean = false
    /**
     * The two menu flags are never both true after a click, because each menu's click handler
     * closes the other menu before it opens its own.
     */
    var isMenuOpen = false
     var isBottomMenuOpen = false
    var isConnect = false
    var mapFragment: SupportMapFragment? =null
    lateinit var viewmodel: HomeViewmodel
    /**
     * Chooses where button6 leads: the QR code screen when true, the tracking screen when false.
     */
    var shareflag:Boolean=false
    /**
     * One marker per device, keyed by imei as a Long; onMessage reuses an entry instead of adding
     * a second marker, and onPause empties it together with the map.
     */
    private var markerMap = HashMap<Long, Marker>()
    private var service: LocationManager? = null
    /**
     * Imeis taken from the saved "imeiList", rebuilt on every socket open and copied into the
     * locationOff request in onPause.
     */
    val devices = ArrayList<BigInteger>()
    /**
     * Every device from the saved list, including those without an imei; it is handed to the info
     * window adapter.
     */
    val devicesList = ArrayList<Device>()
    var builder: LatLngBounds.Builder? = LatLngBounds.Builder()
    var imgUrl = ""
    var devicename = ""
    var devicePlateno = ""
    var url = ""
    var pin = ""
    /**
     * Holds the "isFromLogin" extra as text; a missing extra becomes "null" through toString, so
     * only the exact string "true" counts as coming from login.
     */
    var isFromLogin = "false"
    private var validDate = ""
    /**
     * Holds the "TYPE" notification extra as text; a missing extra becomes "null" and matches no
     * branch in getNotificationData.
     */
    var page_type = ""

    /**
     * Kept in the companion, so isActivityShown is shared by every instance; the socket callbacks
     * use it to decide whether to send or retry.
     */
    companion object {
        var isActivityShown = false
        private var runnable: Runnable? = null
        private var handler: Handler? = Handler(Looper.getMainLooper())
    }

    /**
     * Order matters: preferences are initialised before anything reads them, and getIntentData
     * runs before the isFromLogin branch below. getNotificationData may start another screen on
     * top while the rest of setup continues.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        SharedPreferenceManager.init(this)
        getNotificationData()
        getIntentData()
        onCreateDrawer()
        Log.e("in","oncreate---------------------------------------------------------------")
        // With no network the menu icon is replaced by the retry icon; push_button repeats this
        // check on every tap.
        if (Utils.isNetworkConnected(this)) {
            findViewById<ImageView>(R.id.img_menu).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.img_taptoretry).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.img_taptoretry).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.img_menu).visibility = View.GONE
        }
        mapFragment = supportFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment
        mapFragment?.getMapAsync(this)
        // The factory is given the activity itself, which implements onApiCall.
        viewmodel=ViewModelProviders.of(this, HomeFactory(application, this))[HomeViewmodel::class.java]
        // After login, device models and the device list are requested. Otherwise only fuel mode
        // is fetched here; the assigned-devices observer also fetches it when its list is not
        // empty.
        if (isFromLogin.equals("true")){
            viewmodel.getCustomDeviceModels()
            viewmodel.loaddeviceList()
        }
        if (!isFromLogin.equals("true")){
            viewmodel.getFuelMode()
        }
        // Keeps fuelMode and the button7 icon in step with the fetched fuel status.
        viewmodel.fuelInfo.observe(this, { fuelInfo ->
            if (fuelInfo.status){
                findViewById<FloatingActionButton>(R.id.button7).setImageResource(R.drawable.oil_funnel_png)
                fuelMode =true
            }
            else{
                findViewById<FloatingActionButton>(R.id.button7).setImageResource(R.drawable.fuel_off)
                fuelMode =false
            }
        })
        // A null response keeps the previous share values, so button6 goes on using the last known
        // flag, url, pin and expiry.
        viewmodel.Sharelink.observe(this, { sharelinkResponse ->
            if (sharelinkResponse != null) {
                shareflag = sharelinkResponse.sharelink.shareflag
                url = sharelinkResponse.url
                pin = sharelinkResponse.sharelink.pin
                expiredDate=sharelinkResponse.sharelink.expireOn
            }})

        // A non-empty list refreshes the drawer and the device header from preferences. A null or
        // empty list resets the locale (Spanish when APPID equals the id checked here, English
        // otherwise), cancels all notifications, empties both Retrofit clients and logs out.
        viewmodel.assignedDeviceslistMbp.observe(
            this
        ) { assignedDevices ->
            if (assignedDevices != null && assignedDevices.size > 0) {
                onCreateDrawer()
                imgUrl= SharedPreferenceManager.read("deviceImage","").toString()
                devicename = SharedPreferenceManager.read("deviceName","").toString()
                devicePlateno = SharedPreferenceManager.read("plateNo","").toString()
                Glide.with(applicationContext).load(imgUrl).apply(RequestOptions.placeholderOf(
                    R.drawable.grey_noimage).error(R.drawable.grey_noimage)).into(findViewById<CircleImageView>(R.id.imgDevice))
                if (!devicename.equals("")){
                    findViewById<TextView>(R.id.tvTitle).text = "$devicename($devicePlateno)"
                }
                viewmodel.getFuelMode()
            }
            else {
                if(APPID == "1612778115") {
                    LocaleManager.setNewLocale(this@HomeActivity, "es")
                    val manager =
                            applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    manager.cancelAll()
                    SharedPreferenceManager.write("language", "spanish")
                    findViewById<TextView>(R.id.tvAppLanguage).text = getString(R.string.es)
                } else{
                    LocaleManager.setNewLocale(this@HomeActivity, "en")
                    val manager =
                            applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    manager.cancelAll()
                    SharedPreferenceManager.write("language", "english")
                    findViewById<TextView>(R.id.tvAppLanguage).text = getString(R.string.en)
                }
                ApiUtils.makeRetroFitEmpty()
                ApiLogin.makeRetroFitEmpty()
                logoutfun()
            }
        }
        // Draws the header once from saved values at creation; the assigned-devices observer draws
        // it again when data arrives.
        imgUrl = SharedPreferenceManager.read("deviceImage","").toString()
        devicename = SharedPreferenceManager.read("deviceName","").toString()
        devicePlateno = SharedPreferenceManager.read("plateNo","").toString()
        Glide.with(applicationContext).load(imgUrl).apply(RequestOptions.placeholderOf(R.drawable.grey_noimage).error(
            R.drawable.grey_noimage)).into(findViewById<CircleImageView>(R.id.imgDevice))
        // The title appears only when a name is saved; name "Van" with plate "X1" shows "Van(X1)".
        if (!devicename.equals("")){
            findViewById<TextView>(R.id.tvTitle).text = "$devicename($devicePlateno)"
        }
        findViewById<ImageView>(R.id.notification_image).setOnClickListener {

            startActivity(Intent(this@HomeActivity, NotificationActivity::class.java))
        }
        // Offline, a tap shows the retry icon and a snackbar and leaves both menus as they are.
        // Online, it toggles the top menu and closes the bottom one first.
        findViewById<RelativeLayout>(R.id.push_button).setOnClickListener {
            if (Utils.isNetworkConnected(this@HomeActivity)) {
                findViewById<ImageView>(R.id.img_menu).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_taptoretry).visibility = View.GONE
                if (!isMenuOpen) {
                    if (isBottomMenuOpen) {
                        animateButtonsCloseBottom()
                    }
                    animateButtons()
                } else {
                    animateButtonsClose()
                }
            } else {
                findViewById<ImageView>(R.id.img_taptoretry).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_menu).visibility = View.GONE
                Utils.showSnackbar(findViewById<DrawerLayout>(R.id.drawer_layout), getString(R.string.INTERNET_ALERT_MSG))

            }
        }
        // Toggles the bottom menu; an open top menu is closed first so the two never show
        // together.
        findViewById<ImageButton>(R.id.btn_bottom).setOnClickListener {
            if (!isBottomMenuOpen) {
                if (isMenuOpen) {
                    animateButtonsClose()
                }
                animateButtonsBottom()
            } else {
                animateButtonsCloseBottom()
            }
        }
        findViewById<FloatingActionButton>(R.id.button3).setOnClickListener {
            startActivity(Intent(this@HomeActivity, GSMSingnalStrengthActivity::class.java))
            animateButtonsClose()
        }
        findViewById<FloatingActionButton>(R.id.button4).setOnClickListener {
            startActivity(Intent(applicationContext, BatteryLevelActivity::class.java))
            animateButtonsClose()
        }
        findViewById<FloatingActionButton>(R.id.button5).setOnClickListener {
            startActivity(Intent(this@HomeActivity, MovingAlarmActivity::class.java))
            animateButtonsClose()
        }
        findViewById<FloatingActionButton>(R.id.button2).setOnClickListener {
            startActivity(Intent(applicationContext, VehicleStatusActivity::class.java))
            animateButtonsClose()
        }
        findViewById<FloatingActionButton>(R.id.bottom_btn1).setOnClickListener {
            startActivity(Intent(applicationContext, VehicleAlertActivity::class.java))
            animateButtonsCloseBottom()
        }
        findViewById<FloatingActionButton>(R.id.bottom_btn6).setOnClickListener {
            startActivity(Intent(applicationContext, GetMyMometnsActivity::class.java))
            animateButtonsCloseBottom()
        }
        // When sharing is on, url, pin and expiry from the last share-link response go to the QR
        // code screen as extras.
        findViewById<FloatingActionButton>(R.id.button6).setOnClickListener {
            if (shareflag){
                val i=Intent(this@HomeActivity,GenerateQrCodeActivity::class.java)
                i.putExtra("url",url)
                i.putExtra("pin",pin)
                i.putExtra("endDate",expiredDate)
                startActivity(i)
                animateButtonsClose()
            }
            else{
                startActivity(Intent(this@HomeActivity, TrackVhicleActivity::class.java))
                animateButtonsClose()
            }

        }
        findViewById<FloatingActionButton>(R.id.bottom_btn3).setOnClickListener {
             startActivity(Intent(applicationContext, NewMenu2Activity::class.java).putExtra("type", 101))
            animateButtonsCloseBottom()
        }
        findViewById<FloatingActionButton>(R.id.bottom_btn2).setOnClickListener {
             startActivity(Intent(applicationContext, StatasticsActivity::class.java))
            animateButtonsCloseBottom()
        }
        findViewById<FloatingActionButton>(R.id.bottom_btn4).setOnClickListener {
            startActivity(Intent(applicationContext, FriendsActivity::class.java))
            animateButtonsCloseBottom()
        }
        findViewById<FloatingActionButton>(R.id.bottom_btn5).setOnClickListener {
            startActivity(Intent(applicationContext, ActivityFcmMessageList::class.java))
            animateButtonsCloseBottom()
        }
        // The request carries the opposite of the flag. The flag and icon follow only when
        // onSuccess reports "postFuel", so after an error both keep the old state.
        findViewById<FloatingActionButton>(R.id.button7).setOnClickListener {
            animateButtonsClose()
            if (fuelMode){
                viewmodel.postFuelMode(false)
            }
            else{
                viewmodel.postFuelMode(true)
            }
        }

    }

    /**
     * Opens the screen that matches the notification "TYPE" extra: chat list, friends or moments.
     * Any other value, including a missing extra, does nothing, and any exception is swallowed, so
     * a bad extra never stops onCreate.
     */
    private fun getNotificationData() {
        try {
            if (intent != null) {
                page_type = intent.extras?.getString("TYPE").toString()
                when (page_type) {
                    "CHAT" -> {
                        startActivity(Intent(applicationContext, ActivityFcmMessageList::class.java))
                    }
                    "FRIEND_REQUEST_ACCEPT" -> {
                        startActivity(Intent(applicationContext, FriendsActivity::class.java))

                    }
                    "MOMENT_LIKE" -> {
                        startActivity(Intent(applicationContext, UsersMommentsActivity::class.java))
                    }
                    "FRIEND_REQUEST_CONFIRM" -> {
                        startActivity(Intent(applicationContext, FriendsActivity::class.java))
                    }
                    else -> {
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Fetches the Firebase instance token and passes it to viewmodel.sendToken. A failed task is
     * only logged; a missing token is sent as the text "null" through toString.
     */
    private fun getToken() {
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("FcmToken", "getInstanceId failed", task.exception)
                return@addOnCompleteListener
            }
            // Get new Instance ID token
            val token = task.result?.token.toString()
            viewmodel.sendToken(token)
            Log.d("FcmToken",token)
        }
    }

    /**
     * Exceptions while reading the extra are swallowed and isFromLogin keeps its default "false".
     */
    private fun getIntentData() {
        if (intent != null) {
            try {
                isFromLogin =  intent.getStringExtra("isFromLogin").toString()

            } catch (e: Exception) {
            }
        }
    }

    /**
     * Builds the locationOn request from the JSON saved under "imeiList", parsed into DeviceModel.
     * "usersid" must hold an integer string, because Integer.parseInt throws on anything else,
     * including an empty value.
     */
    override fun onOpen(webSocket: WebSocket?, response: Response?) {
        Log.e("in Socket->", "onOpen<")

        val devicesArray = ArrayList<Long>()
        devicesArray.add(351742100085986)

        val object1 = JSONArray()
        object1.put(351742100085986)
        val deviceList = SharedPreferenceManager.read("imeiList","")
        devices.clear()
        devicesList.clear()
        if(!deviceList.equals("")){
            val deviceListObject: DeviceModel = Gson().fromJson(deviceList, DeviceModel::class.java)
            // devices and devicesList are cleared above and filled again on every open.
            for (i in deviceListObject.result.devices){
                val imei = i.imei
                // Devices without an imei still go into devicesList for the info window but are
                // left out of the socket request.
                if (imei != null) {
                    devices.add(imei)
                }
                devicesList.add(i)
            }
        }
        Log.d("Devicelist",devices.toString())
        Log.d("Devicelist",deviceList.toString())
        val postData = PostSocket.Data( devices ,
            Integer.parseInt(SharedPreferenceManager.read("usersid","").toString())
        )
        val socketList = PostSocket(postData,
            SharedPreferenceManager.read("token","").toString(),
            SocketType.locationOn.toString
        )
        Log.e("post--|>", "$socketList<")
          // The request is sent only while the activity is shown, so a connection that opens after
          // onPause gets no locationOn.
          if (isActivityShown)
                webSocket?.send(Gson().toJson(socketList))
        Log.e("in Socket->", "${Gson().toJson(socketList)}<")
    }


    override fun onClosed(webSocket: WebSocket?, code: Int, reason: String?) {
        Log.e("in Socket->", "onClosed<")
    }

    /**
     * While the activity is shown, a failure asks the application to retry and registers this
     * activity as listener again; when hidden, the failure is only logged.
     */
    override fun onFailure(webSocket: WebSocket?, t: Throwable?, response: Response?) {
        Log.e("in Socket->", "onFailure<")

        if (isActivityShown) {
            MotwiApplication.getInstance().onRetry(this as Activity?)
            MotwiApplication.getListener().setOnSocketListener(this)
        }
    }

    /**
     * Parsing runs on the socket callback thread, while all marker and camera work is posted to
     * the map fragment's view and so runs on the main thread, where GoogleMap must be used. If the
     * fragment has no view, nothing is posted and the packet is dropped.
     */
    override fun onMessage(webSocket: WebSocket?, text: String?) {
        Log.e("in SocketT->", "onMessage<$text")

        val pojo: SocketReceiverPojo = Gson().fromJson(text, SocketReceiverPojo::class.java)

        mapFragment?.view?.post(Runnable {
            if (mMap != null ) {

                pojo.result?.let {
                    for (i in it){
                        // For a known imei the existing marker is moved and its tag replaced with
                        // the new packet; the remove and put store the same marker under the same
                        // key.
                        if(markerMap.containsKey(i?.gpsLocationPacket?.imei)){
                            Log.e("in","markerMap contain")
                            val marker = markerMap[i?.gpsLocationPacket?.imei]!!
                            marker.position = LatLng(i?.gpsLocationPacket?.latitude!!, i.gpsLocationPacket.longitude!!)
                            marker.tag = i
                            markerMap.remove(i.gpsLocationPacket.imei)
                            markerMap[i.gpsLocationPacket.imei!!] = marker

                            // Calling showInfoWindow again on a marker whose window is open
                            // redraws it, so the window shows data from the new tag.
                            if(markerMap[i.gpsLocationPacket.imei]?.isInfoWindowShown!!){
                                markerMap[i.gpsLocationPacket.imei]?.showInfoWindow()
                            }

                        }
                        else {
                            // For an unseen imei a new pin marker is added, titled with the imei,
                            // and stored under that imei.
                            val d = resources.getDrawable(R.drawable.ic_pin)
                            val icon = getMarkerIconFromDrawable(d)
                            val marker = mMap?.addMarker(
                                MarkerOptions().position(
                                    LatLng(
                                       i?.gpsLocationPacket?.latitude!!,
                                        i.gpsLocationPacket.longitude!!
                                    )
                                ).title(i.gpsLocationPacket.imei.toString()).icon(icon)
                            )
                            marker?.tag = i
                            Log.e("in mMa",mMap?.toString()+"<<")
                            markerMap[i.gpsLocationPacket!!.imei!!] = marker!!
                            Log.e("in","markerMap put ")
                        }


                    }
                }
                // The adapter is set again on every message, so it always gets the current
                // devicesList from the last onOpen.
                mMap?.setInfoWindowAdapter(DeviceCustumInfoWindow(this,devicesList))
                builder = LatLngBounds.Builder()
                markerMap.forEach { m ->
                    builder?.include(m.value.position)
                }
                val density = applicationContext.resources.displayMetrics.density
                val margin = 1.0 - 0.60 // padding is 40% of the smaller screen side
                // Padding is 40% of the shorter screen side: on a 1080 x 2340 screen, min gives
                // 1080, and 1080 * 0.4 truncates to 432 px.
                val padding =
                    (min(
                        resources.displayMetrics.widthPixels,
                        resources.displayMetrics.heightPixels,
                    ) * margin).toInt()

                Log.e("pad", "$padding")

                // LatLngBounds.Builder.build() throws IllegalStateException when no point was
                // included, so the camera only moves once at least one marker exists. The builder
                // is reset above, so the bounds cover only the current marker positions.
                if ((markerMap?.size ?: -1) > 0) {
                    Log.e("markerMap", "NOt null")
                    cu = CameraUpdateFactory.newLatLngBounds(
                        builder?.build()!!,
                        padding
                    )
                    mMap?.animateCamera(cu!!)
                }
            }
        })

    }

    /**
     * Binary frames are only logged; location updates come only as text.
     */
    override fun onMessage(webSocket: WebSocket?, bytes: ByteString?) {
        Log.e("in SocketB->", "onMessage<")

    }

    /**
     * Applies the style from R.raw.mapstyle and then centres the camera on DEFALUT_LATLNG at zoom
     * 12 until markers arrive. setMapStyle returns false on a bad style and logs it; a missing
     * resource throws NotFoundException, which skips the camera move because it comes later in the
     * same try.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        try {
            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            val success = googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(
                this,
                R.raw.mapstyle
            ))

            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(DEFALUT_LATLNG, 12f))
            if (!success) {
                Log.e("MapsActivity", "Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Log.e("MapsActivity", "Can't find style. Error: ", e)
        }
    }

    /**
     * Converts a colour string to HSV and keeps only the hue for a default marker: "#00FF00" gives
     * hue 120, a green pin. Color.parseColor throws IllegalArgumentException on a string it cannot
     * parse.
     */
    fun getMarkerIcon(color: String): BitmapDescriptor {
        val hsv = FloatArray(3)
        Color.colorToHSV(Color.parseColor(color), hsv)
        return BitmapDescriptorFactory.defaultMarker(hsv[0])
    }

    /**
     * Places five fixed, named markers and fits the camera around them with 100 px padding; like
     * onMessage, it does nothing until the map is ready.
     */
    private fun mSetUpDummyMap() {
        mapFragment?.view?.post(Runnable {

            if (mMap != null) {
                val list = ArrayList<Marker?>()

                val delhi = mMap?.addMarker(
                    MarkerOptions().position(LatLng(28.6100, 77.2099)).title("Delhi")
                )
                val chandigarh = mMap?.addMarker(
                    MarkerOptions().position(LatLng(30.7500, 76.7800)).title("Chandigarh")
                )
                val srilanka = mMap?.addMarker(
                    MarkerOptions().position(LatLng(7.0000, 81.0000)).title("Sri Lanka")
                )

                val America = mMap?.addMarker(
                    MarkerOptions().position(LatLng(38.8833, 77.0167)).title("America")
                )
                val arab = mMap?.addMarker(
                    MarkerOptions().position(LatLng(24.0000, 45.0000)).title("Arab")
                )
                list.add(delhi)
                list.add(srilanka)
                list.add(America)
                list.add(arab)
                list.add(chandigarh)

                builder = LatLngBounds.Builder()
                for (m in list) {
                    builder?.include(m!!.position)
                }

                cu = CameraUpdateFactory.newLatLngBounds(
                    builder?.build()!!,
                    100
                )
                mMap?.animateCamera(cu!!)
            }
        })
    }

    /**
     * Clears isMenuOpen, hides the six top buttons at once and restores the menu icon. The counter
     * runs 1 to 6, so buttonIds[counter - 1] walks the array from button2 to button7.
     */
    private fun animateButtonsClose() {
        isMenuOpen = false
        val buttonIds = intArrayOf(
                com.app.mbpConnect.R.id.button2,
            com.app.mbpConnect.R.id.button3,
            com.app.mbpConnect.R.id.button4,
            com.app.mbpConnect.R.id.button5,
            com.app.mbpConnect.R.id.button6,
            com.app.mbpConnect.R.id.button7
        )
        var counter = 1
        for (id in buttonIds) {
            val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.fading_effect)
            animation.startOffset = (counter * 200).toLong()
            val button = findViewById<View>(buttonIds[counter - 1]) as FloatingActionButton
            button.visibility = View.GONE
            counter++
        }

        findViewById<ImageView>(R.id.img_menu).setImageResource(R.drawable.more_menu)
    }
    /**
     * Clears isBottomMenuOpen and hides the six bottom buttons at once; the top menu icon is left
     * unchanged.
     */
    private fun animateButtonsCloseBottom() {
        isBottomMenuOpen = false
        val buttonIds = intArrayOf(
                com.app.mbpConnect.R.id.bottom_btn6,
            com.app.mbpConnect.R.id.bottom_btn5,
            com.app.mbpConnect.R.id.bottom_btn4,
            com.app.mbpConnect.R.id.bottom_btn3,
            com.app.mbpConnect.R.id.bottom_btn2,
            com.app.mbpConnect.R.id.bottom_btn1
        )
        var counter = 1
        for (id in buttonIds) {
            val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.fading_effect)
            animation.startOffset = (counter * 200).toLong()
            val button = findViewById<View>(buttonIds[counter - 1]) as FloatingActionButton
            button.visibility = View.GONE
            counter++
        }

    }

    /**
     * Shows the top buttons with a staggered fade: offsets are counter * 100 ms, so button2 starts
     * after 100 ms and button7 after 600 ms. It then switches the menu icon to the close icon.
     */
    private fun animateButtons() {
        isMenuOpen = true
        val buttonIds = intArrayOf(
                com.app.mbpConnect.R.id.button2,
            com.app.mbpConnect.R.id.button3,
            com.app.mbpConnect.R.id.button4,
            com.app.mbpConnect.R.id.button5,
            com.app.mbpConnect.R.id.button6,
            com.app.mbpConnect.R.id.button7
        )
        var counter = 1
        for (id in buttonIds) {
            val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.fading_effect)
            animation.startOffset = (counter * 100).toLong()
            val button = findViewById<View>(buttonIds[counter - 1]) as FloatingActionButton
            button.startAnimation(animation)
            button.visibility = View.VISIBLE
            counter++
        }

        findViewById<ImageView>(R.id.img_menu).setImageResource(R.drawable.ic_007_close)
    }
    /**
     * Shows the bottom buttons with the same 100 ms stagger, starting with bottom_btn6 at 100 ms
     * and ending with bottom_btn1 at 600 ms.
     */
    private fun animateButtonsBottom() {
        isBottomMenuOpen = true
        val buttonIds = intArrayOf(
                com.app.mbpConnect.R.id.bottom_btn6,
            com.app.mbpConnect.R.id.bottom_btn5,
            com.app.mbpConnect.R.id.bottom_btn4,
            com.app.mbpConnect.R.id.bottom_btn3,
            com.app.mbpConnect.R.id.bottom_btn2,
            com.app.mbpConnect.R.id.bottom_btn1
        )
        var counter = 1
        for (id in buttonIds) {
            val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.fading_effect)
            animation.startOffset = (counter * 100).toLong()
            val button = findViewById<View>(buttonIds[counter - 1]) as FloatingActionButton
            button.startAnimation(animation)
            button.visibility = View.VISIBLE
            counter++
        }

    }

    /**
     * Shows the shared progress bar when an API call starts.
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    /**
     * Only "postFuel" is handled: the response text is shown in a custom snackbar, fuelMode is
     * flipped and button7 gets the icon for the new mode.
     */
    override fun onSuccess(type: String, strResponse: String) {
        val customView: View = EasySnackBar.convertToContentView(findViewById<LinearLayout>(R.id.root), R.layout.snakbarlayout)
        if (type.equals("postFuel")){
            val loginMsg = customView.findViewById<View>(R.id.text_msg) as TextView
            loginMsg.text=strResponse
            customView.setPadding(0, 20, 0, 0)
            EasySnackBar.make(findViewById<LinearLayout>(R.id.root), customView, 0, true).show()
            fuelMode = !fuelMode
            if (fuelMode){
                findViewById<FloatingActionButton>(R.id.button7).setImageResource(R.drawable.oil_funnel_png)
            }
            else{
                findViewById<FloatingActionButton>(R.id.button7).setImageResource(R.drawable.fuel_off)
            }
        }
    }

    /**
     * Errors of type "assigneddevices" are not shown here, because an empty or failed device list
     * is handled by the assigned-devices observer through logout.
     */
    override fun onError(type: String, message: String) {
        if (!type.equals("assigneddevices")) {
            Utils.showSnackbar(findViewById<LinearLayout>(R.id.root), message)
        }
    }

    /**
     * The flag is set before connecting, so an onOpen triggered by this connect sends locationOn.
     */
    override fun onResume() {
        super.onResume()
        isActivityShown = true
        MotwiApplication.getInstance().connectFromActivity()
        MotwiApplication.getListener().setOnSocketListener(this)

    }

    /**
     * The flag is cleared first, so a late onOpen or onFailure neither sends nor retries.
     */
    override fun onPause() {
        super.onPause()
        isActivityShown = false
        // The locationOff payload lists the devices gathered in onOpen.
        val devicesArray = ArrayList<BigInteger>()
        devicesArray.addAll(devices)

        val object1 = JSONArray()
        object1.put(351742100085986)

        // The block runs unless usersid reads as an empty string, so a logged-out user sends no
        // locationOff.
        if (!SharedPreferenceManager.read("usersid","").equals("") ||  SharedPreferenceManager.read("usersid","").equals(null)) {

            val `object` =
                PostSocket.Data(
                    devicesArray,
                    Integer.parseInt(SharedPreferenceManager.read("usersid", "").toString())
                )
            val sendmessage =
                PostSocket(
                    `object`,
                    SharedPreferenceManager.read("token", "").toString(),
                   SocketType.locationOff.toString
                )
            Log.e("post--|>", "$sendmessage<")

            // locationOff is handed over before the connection is closed; markers and map shapes
            // are then removed, so the next resume starts from an empty map.
            MotwiApplication.getInstance().onSendMessage(sendmessage)
            MotwiApplication.getInstance().closeConnection()
            markerMap.clear()
            mMap?.clear()
            isConnect=true

            Log.e("in Socket->", "${Gson().toJson(sendmessage)}<")

            if (runnable != null){
                handler?.removeCallbacks(runnable!!)
            }
        }

    }

}
