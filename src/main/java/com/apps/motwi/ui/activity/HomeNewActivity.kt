/*
 * Drives the home map screen by sending several inputs down one redraw path. View-model LiveData
 * results and socket messages of type locationOn and terminal are written to Room on background
 * threads. After that, refreshMarkers reads the selected device's cached rows and hands them to
 * MarkerLoadCallback on the UI thread. The selected device lives in shared preferences under
 * "deviceImei", and each method that needs it reads it again rather than keeping a copy. Map work
 * waits for onMapReady to set mMap, and socket subscriptions are sent only while the shared
 * isActivityShown flag is set, between onResume and onPause.
 */
package com.apps.motwi.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import com.apps.motwi.R
import com.apps.motwi.factory.HomeFactory
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.assignedDevices.AssignedDevice
import com.apps.motwi.model.assignedDevices.Devices
import com.apps.motwi.model.devices.Device
import com.apps.motwi.model.nearFriends.Result as NearFriend
import com.apps.motwi.ui.adapters.HomeDeviceListAdapterMbp
import com.apps.motwi.utility.DEFALUT_LATLNG
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bgworker.RideDownloadWorker
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.setTintColors
import com.apps.motwi.viewmodel.HomeViewmodel
import com.apps.motwi.websocket.EchoWebSocketListener
import com.apps.motwi.websocket.PopupDilog
import com.apps.motwi.websocket.SocketType
import com.apps.motwi.websocket.model.PostSocket
import com.apps.motwi.websocket.model.SocketReceiverPojo
import com.apps.motwi.websocket.model.TerminalInfo
import com.arsy.maps_library.MapRadar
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
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject
import java.math.BigInteger
import kotlin.jvm.internal.Ref
import kotlin.math.pow

/**
 * The home screen: the user's devices on a live map. Positions and terminal data arrive over the
 * app's socket (locationOn / terminal), are cached in Room and drawn by MarkerLoadCallback; the
 * panel below the map shows the selected device's last position, signal, battery and ignition
 * (the last three open their status pages), sends the start/stop, lock/unlock and anti-theft
 * commands and opens the alarm settings. The radar button shows nearby friends. The drawer comes
 * from BaseActivity; bottomNav opens the menu screens (NewMenu2Activity), friends and moments.
 */
class HomeNewActivity : BaseActivity(), OnMapReadyCallback, onApiCall,
    EchoWebSocketListener.EcoSocketConnection {

    companion object {
        /**
         * Key of a map entry that stands for no device; it gets no radar.
         */
        const val DEFAULT_IMEI: Long = 0L

        /**
         * The radar around the vehicles while nearby friends are shown.
         */
        var mapRipple: MapRadar? = null

        /**
         * The pulse around the selected vehicle while its ignition is on.
         */
        var vehiclePulse: MapRadar? = null

        /**
         * A null flag in the application object counts as off, so the radar button's first press
         * turns nearby friends on.
         */
        fun isFriendON(): Boolean = MotwiApplication.getInstance().nearbyFriendOn ?: false

        /**
         * Kept in the companion, so the flag belongs to the class rather than to one screen
         * instance. It is set in onResume and cleared in onPause. It gates sendLocationOn and the
         * socket retry in onFailure.
         */
        private var isActivityShown = false
    }

    /**
     * Assigned only in onMapReady. Methods that can run before that check isInitialized first.
     */
    lateinit var mMap: GoogleMap
    lateinit var viewmodel: HomeViewmodel
    lateinit var wifiAnimation: AnimationDrawable
    var mapFragment: SupportMapFragment? = null
    /**
     * Device markers keyed by IMEI as a Long, which is how the lock observer finds the selected
     * device's marker to drop it.
     */
    var markerMap = HashMap<Long, Marker>()
    /**
     * Friend markers keyed by the friend's userId. They are removed and rebuilt on each
     * showNearFriends call.
     */
    var markerFriendMap = HashMap<Long, Marker>()
    /**
     * Replaced with a fresh builder on each showNearFriends call, so the bounds hold only the
     * markers of that pass.
     */
    var builder: LatLngBounds.Builder? = LatLngBounds.Builder()
    var cu: CameraUpdate? = null
    /**
     * Starts at 15 and then follows the camera through the idle listener set in onMapReady. The
     * radar radius is computed from it.
     */
    var zoomLevel = 15f

    /**
     * Length in milliseconds of the signal animations started by DeviceInfoLoader (two frames of
     * 400 ms each).
     */
    var duration = 800
    /**
     * Read once in onCreate. It picks the theme, the map style, the popup's mode and the
     * anti-theft icon's idle tint.
     */
    var isDarkmode: Boolean? = true
    /**
     * Kotlin would give this property the JVM getter isPermanentLock(), which is the same
     * signature as the function below. Renaming the getter lets both exist.
     */
    @get:JvmName("getPermanentLock")
    var isPermanentLock: Boolean? = false
    /**
     * This flag and isStartCommand choose which command the lock and start buttons send: a set
     * flag sends the unlock or stop command.
     */
    var isLockedCommand = false
    var isStartCommand = false
    /**
     * The anti-theft state as this screen knows it. It flips only when onSuccess reports
     * "postAntithept", so a failed request leaves it as it was.
     */
    var isVibration = false
    var nodataOpen = false
    var locationFirstTime = false
    /**
     * Read-only view of locationFirstTime.
     */
    val isLocationFirstTime: Boolean
        get() = locationFirstTime
    /**
     * When set, the next onResume reloads the device list once and clears the flag.
     */
    var loadFromOnline = false
    var fromNearFrnd = false
    var infoWindowData: SocketReceiverPojo.Result? = null
    var tmptag: SocketReceiverPojo.Result? = null
    var markerLocationnew: MarkerOptions? = null
    /**
     * The selected vehicle's last coordinates, updated in setStateOfLocation. They stay 0.0 until
     * a packet for that device arrives, and they are passed to the nearby-friend screen.
     */
    var uservehiclelat = 0.0
    var uservehiclelong = 0.0
    /**
     * Device entries for the marker popup, rebuilt by fillDevices.
     */
    val devicesList = ArrayList<Device>()
    /**
     * IMEIs used for the socket locationOn and locationOff requests, rebuilt by fillDevices. While
     * empty, no subscription is sent.
     */
    private val devices = ArrayList<BigInteger>()
    private var isFromLogin = false
    private lateinit var adapter: HomeDeviceListAdapterMbp

    /**
     * A new request on each read: the ride sync queued by a refresh (NetworkRefreshListener).
     */
    val mWorkRequestRide: OneTimeWorkRequest
        get() = OneTimeWorkRequest.Builder(RideDownloadWorker::class.java).build()

    /**
     * Function form of the lock state alongside the renamed getter above.
     */
    fun isPermanentLock(): Boolean? = isPermanentLock

    /**
     * setDeviceList has to run before initObservers, because the device-list observer calls
     * adapter.setList and the adapter is lateinit. The preference manager is initialised before
     * any read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedPreferenceManager.init(this)
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        // The theme must be set before setContentView, or the inflated views keep the default
        // theme.
        if (isDarkmode!!) setTheme(R.style.DarkModeTheam)
        setContentView(R.layout.activity_home_new)
        isPermanentLock = SharedPreferenceManager.read("IsLock", false)
        // Senders pass isFromLogin as a boolean or as the text "true".
        isFromLogin = intent.getBooleanExtra("isFromLogin", false) ||
                intent.getStringExtra("isFromLogin") == "true"
        onCreateDrawer()
        viewmodel = ViewModelProviders.of(this, HomeFactory(application, this))[HomeViewmodel::class.java]
        mapFragment = supportFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        setDeviceList()
        setBottomNavigation()
        setListeners()
        initObservers()
        setTitleFromPreferences()
        viewmodel.loaddeviceList()
        // the storage settings every photo upload of the app reads
        viewmodel.getAwsCred()
    }

    private fun setDeviceList() {
        val recDevices = findViewById<RecyclerView>(R.id.rec_devices)
        recDevices.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        adapter = HomeDeviceListAdapterMbp(this, object : ItemClick<Devices> {
            // Any markers of the previously selected device are dropped first. The new device's
            // data is then requested and the socket is re-subscribed to it.
            override fun onItemClicked(obj: Devices, type: Int, position: Int) {
                // The adapter has already stored the chosen device in the preferences.
                setTitleFromPreferences()
                markerMap.clear()
                // The map may not be ready yet when a device is tapped.
                if (::mMap.isInitialized) mMap.clear()
                loadDeviceData()
                sendLocationOn()
            }
        })
        recDevices.adapter = adapter
    }

    private fun setBottomNavigation() {
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottomNav)
        bottomNav.menu.add(Menu.NONE, 1, 0, R.string.screens_home).setIcon(R.drawable.ic_appbar_home)
        bottomNav.menu.add(Menu.NONE, 2, 1, R.string.myDevicers).setIcon(R.drawable.ic_bike_mbp)
        bottomNav.menu.add(Menu.NONE, 3, 2, R.string.screens_rides).setIcon(R.drawable.ic_ride_noti)
        bottomNav.menu.add(Menu.NONE, 4, 3, R.string.screens_friends).setIcon(R.drawable.ic_group_6916)
        bottomNav.menu.add(Menu.NONE, 5, 4, R.string.screens_moments).setIcon(R.drawable.ic_camera_small)
        // Returning true only for item 1 lets Home alone take the checked state. The other items
        // open their screens and leave Home selected.
        bottomNav.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                2 -> startActivity(Intent(this, NewMenu2Activity::class.java).putExtra("type", 104))
                3 -> startActivity(Intent(this, NewMenu2Activity::class.java).putExtra("type", 101))
                4 -> startActivity(Intent(this, FriendsActivity::class.java).putExtra("FromRequst", false))
                5 -> startActivity(Intent(this, GetMyMometnsActivity::class.java))
            }
            item.itemId == 1
        }
    }

    private fun setListeners() {
        findViewById<ImageView>(R.id.notification_image).setOnClickListener {
            startActivity(Intent(this, VehicleAlertActivity::class.java))
        }
        findViewById<ImageView>(R.id.chat_image).setOnClickListener {
            startActivity(Intent(this, ActivityFcmMessageList::class.java))
        }
        findViewById<MaterialButton>(R.id.tapToRetry).setOnClickListener {
            loadDeviceData()
        }
        // the selected device's pages, as the old home's menu buttons opened them
        val screens = mapOf(
            R.id.gsm_status to GSMSingnalStrengthActivity::class.java,
            R.id.battery_status to BatteryLevelActivity::class.java,
            R.id.vehicle_status to VehicleStatusActivity::class.java,
            R.id.alarm_settings to DeviceConfigurationActivity::class.java
        )
        // Each screen is opened with no extras.
        for ((view, screen) in screens) findViewById<View>(view).setOnClickListener { startActivity(Intent(this, screen)) }
        findViewById<FloatingActionButton>(R.id.btnStartCmd).setOnClickListener {
            // A permanently locked device blocks the start, lock and anti-theft commands, and
            // shows the lock toast instead.
            if (isPermanentLock!!) {
                showToastSort(getString(R.string.DEVICE_LOCK_TOAST_MESSSAGE))
                return@setOnClickListener
            }
            // Null when the stored IMEI is empty or not a number. It is passed on as it is.
            val imei = selectedImei()
            if (isStartCommand) viewmodel.setStopCommand(imei, false) else viewmodel.startCommand(imei, true)
        }
        findViewById<FloatingActionButton>(R.id.btnLockCmd).setOnClickListener {
            if (isPermanentLock!!) {
                showToastSort(getString(R.string.DEVICE_LOCK_TOAST_MESSSAGE))
                return@setOnClickListener
            }
            // onError hides this spinner again.
            findViewById<ProgressBar>(R.id.pb2).visibility = View.VISIBLE
            val imei = selectedImei()
            if (isLockedCommand) viewmodel.setKeyUnlockCommand(imei, false) else viewmodel.setKeyLockCommand(imei, true)
        }
        findViewById<ImageView>(R.id.ivBikeOnOFf).setOnClickListener {
            if (isPermanentLock!!) {
                showToastSort(getString(R.string.DEVICE_LOCK_TOAST_MESSSAGE))
                return@setOnClickListener
            }
            // Requests the opposite of the current anti-theft state. The local flag and the icon
            // change only after onSuccess.
            viewmodel.onPostAntiThept(SharedPreferenceManager.read("deviceImei", "").toString(), !isVibration)
        }
        findViewById<FloatingActionButton>(R.id.btnNearFriends).setOnClickListener {
            // Flips the app-wide flag. Turning it on asks the server for friends, which the
            // nearFriendsData observer draws. Turning it off removes the friend markers and stops
            // the radar.
            val on = !isFriendON()
            MotwiApplication.getInstance().nearbyFriendOn = on
            if (on) {
                viewmodel.getNearFriends()
            } else {
                markerFriendMap.forEach(NearFriendsOffMarkerRemover(this))
                markerFriendMap.clear()
                if (mapRipple?.isAnimationRunning == true) mapRipple?.stopRadarAnimation()
            }
        }
    }

    private fun initObservers() {
        // The list is shown at once, but the selection is read one frame later, in the posted
        // block, because the view model stores the selected device after publishing.
        viewmodel.assignedDeviceslistMbp.observe(this) { assignedDevices ->
            adapter.setList(assignedDevices)
            // The view model stores the first device as the selected one right after publishing
            // the list, so the selection is read once that is done.
            findViewById<RecyclerView>(R.id.rec_devices).post {
                fillDevices()
                setTitleFromPreferences()
                loadDeviceData()
                sendLocationOn()
            }
        }
        // The IMEI is read on the main thread when the info is delivered. On a background thread
        // the device's stored rows are replaced by the new info, and DeviceInfoLoader then runs in
        // the same async context.
        viewmodel.deviceInfo.observe(this) { info ->
            val imei = SharedPreferenceManager.read("deviceImei", "").toString()
            doAsync {
                info.devideImei = imei
                val dao = MotwiRommDatabase.getDatabase(application).MotwiDao()
                dao.deleteCurrentDeviceInfoAll(imei)
                dao.insertDeviceCurrentInfo(info)
                DeviceInfoLoader(this@HomeNewActivity).invoke(this)
            }
        }
        // True means the server could not be reached, so DeviceInfoLoader fills the panel from the
        // rows already in Room.
        viewmodel.loadDeviceFromLocal.observe(this) { fromLocal ->
            if (fromLocal) doAsync(task = DeviceInfoLoader(this))
        }
        viewmodel.lockStatusResultData.observe(this) {
            isPermanentLock = it.status
            // a marker placed before the lock was known goes (MarkerLoadCallback only moves one it finds)
            if (isPermanentLock == true) markerMap.remove(SharedPreferenceManager.read("deviceImei", "").toString().toLongOrNull())?.remove()
            refreshMarkers()
        }
        // The answer is tagged with the selected IMEI before it is stored.
        viewmodel.lockUnlockCommand.observe(this) { response ->
            doAsync {
                response.result?.let { keyLock ->
                    keyLock.deviceImei = SharedPreferenceManager.read("deviceImei", "")
                    // one row a device: the answer replaces the one stored before
                    MotwiRommDatabase.getDatabase(application).MotwiDao().deleteKeyLock(keyLock.deviceImei.toString())
                    MotwiRommDatabase.getDatabase(application).MotwiDao().settKeyLock(keyLock)
                }
                // the panel reads the stored lock state, so it is redrawn once that is written
                uiThread { refreshMarkers() }
            }
        }
        viewmodel.startStopCommand.observe(this) { refreshMarkers() }
        viewmodel.notificationCount.observe(this) { count ->
            // the bell opens the inbox of vehicle alerts and app notifications: their unread count
            val unread = (count?.alertCount ?: 0) + (count?.applicationNotificationCount ?: 0)
            findViewById<TextView>(R.id.text_badge).text = unread.toString()
            findViewById<TextView>(R.id.text_badge).visibility = if (unread == 0) View.GONE else View.VISIBLE
        }
        viewmodel.nearFriendsData.observe(this) { response ->
            if (response != null && isFriendON()) showNearFriends(response.result)
        }
        isNetworkConnnect.observe(this) { connected ->
            if (!connected) {
                // The offline snackbar is given the bottom bar's height so it can sit above it,
                // and its refresh action is handled by NetworkRefreshListener.
                Utils.showInternetSnakBarHome(
                    this, NetworkRefreshListener(this), findViewById<CoordinatorLayout>(R.id.layCordinate),
                    findViewById<BottomNavigationView>(R.id.bottomNav).height
                )
            }
        }
    }

    private fun selectedImei(): Long? = SharedPreferenceManager.read("deviceImei", "")?.toLongOrNull()

    private fun setTitleFromPreferences() {
        val name = SharedPreferenceManager.read("deviceName", "").toString()
        val plate = SharedPreferenceManager.read("plateNo", "").toString()
        // With name "Bike" and plate "AB12" the title reads "Bike(AB12)". An empty name leaves the
        // title as it was.
        if (name.isNotEmpty()) findViewById<TextView>(R.id.tvTitle).text = "$name($plate)"
    }

    /**
     * The devices for the socket subscription and the marker popup, from the assigned-device list
     * cached under "imeiList".
     */
    private fun fillDevices() {
        // Both lists are cleared first, so a missing or unparsable cache leaves them empty rather
        // than stale.
        devices.clear()
        devicesList.clear()
        val imeiList = SharedPreferenceManager.read("imeiList", "").toString()
        // The text "null" is handled as no list.
        if (imeiList.isEmpty() || imeiList == "null") return
        try {
            val assigned = Gson().fromJson(imeiList, AssignedDevice::class.java)
            assigned.result?.devices?.forEach { item ->
                item.imei?.let { devices.add(it) }
                item.device?.let { device ->
                    val popupDevice = Gson().fromJson(Gson().toJson(device), Device::class.java)
                    popupDevice.imei = item.imei
                    devicesList.add(popupDevice)
                }
            }
        } catch (e: Exception) {
            // Parse errors are logged only. With the lists left empty, sendLocationOn sends
            // nothing.
            Log.e("HomeNewActivity", "imeiList", e)
        }
    }

    /**
     * Signal, battery and lock state of the selected device, from the server or, offline, from
     * the local cache.
     */
    private fun loadDeviceData() {
        val imei = SharedPreferenceManager.read("deviceImei", "").toString()
        // Without a selected device nothing is requested.
        if (imei.isEmpty()) return
        viewmodel.loaddeviceInfo()
        viewmodel.getPermanantLockStatusByImei(imei)
        // These two calls receive null when the stored IMEI is not numeric.
        viewmodel.getkeyLockCommand(imei.toLongOrNull())
        viewmodel.getstartCommand(imei.toLongOrNull())
    }

    /**
     * Redraws the markers and the control panel from the cached socket, key-lock and terminal
     * rows of the selected device.
     */
    private fun refreshMarkers() {
        // Before the map is ready this does nothing. onMapReady calls it once the map exists.
        if (!::mMap.isInitialized) return
        val imei = SharedPreferenceManager.read("deviceImei", "").toString()
        // The three Room reads run off the main thread. The results are applied on the UI thread.
        doAsync {
            val dao = MotwiRommDatabase.getDatabase(application).MotwiDao()
            val socket = dao.getSoket(imei)
            val keyLock = dao.getKeyLock(imei)
            val terminal = dao.getSoketTerminal(imei.toLongOrNull())
            uiThread(MarkerLoadCallback(socket, keyLock, this@HomeNewActivity, terminal))
            // the callback clears the whole map on the map view's queue; the nearby friends are drawn again after it
            uiThread { mapFragment?.view?.post { viewmodel.nearFriendsData.value?.let { if (isFriendON()) showNearFriends(it.result) } } }
        }
    }

    private fun showNearFriends(friends: ArrayList<NearFriend>?) {
        if (!::mMap.isInitialized) return
        // Friend markers from the previous pass are removed, so repeated calls do not stack
        // markers.
        markerFriendMap.forEach(NearFriendsRedrawMarkerRemover(this))
        markerFriendMap.clear()
        friends?.forEach { friend ->
            val device = friend.devices?.firstOrNull() ?: return@forEach
            val marker = mMap.addMarker(
                MarkerOptions().position(LatLng(device.latitude, device.longitude)).title(friend.firstName)
            )
            marker?.tag = friend
            if (marker != null) markerFriendMap[friend.userId.toLong()] = marker
        }
        // MapRippleUpdater is applied to each device marker.
        markerMap.forEach(MapRippleUpdater(this))
        builder = LatLngBounds.Builder()
        markerMap.forEach(DeviceMarkerBoundsIncluder(this))
        markerFriendMap.forEach(FriendMarkerBoundsIncluder(this))
        // LatLngBounds.Builder.build() throws when no point was included, so the camera moves only
        // if at least one marker exists. The 100 is the padding in pixels around the bounds.
        if (markerMap.size + markerFriendMap.size > 0) {
            cu = CameraUpdateFactory.newLatLngBounds(builder!!.build(), 100)
            mMap.animateCamera(cu!!)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        try {
            // A missing style resource is logged and the map keeps its default style.
            val style = if (isDarkmode!!) R.raw.darkmap else R.raw.lightmap
            mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, style))
        } catch (e: Resources.NotFoundException) {
            Log.e("HomeNewActivity", "map style", e)
        }
        // Starts at DEFALUT_LATLNG at zoom 12 until markers move the camera.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(DEFALUT_LATLNG, 12f))
        mMap.setOnCameraIdleListener { zoomLevel = mMap.cameraPosition.zoom }
        // Info-window clicks are routed by the marker's tag. A socket result opens the device
        // popup, and a nearby friend opens NearFriendsActivity with the selected vehicle's
        // coordinates. Other tags do nothing.
        mMap.setOnInfoWindowClickListener { marker ->
            when (val tag = marker.tag) {
                is SocketReceiverPojo.Result -> PopupDilog(this, devicesList, tag, isDarkmode!!)
                is NearFriend -> {
                    val intent = Intent(this, NearFriendsActivity::class.java)
                    intent.putExtra("userDetails", tag)
                    intent.putExtra("userlat", uservehiclelat)
                    intent.putExtra("userlong", uservehiclelong)
                    startActivity(intent)
                }
            }
        }
        updateLocationUI()
        refreshMarkers()
    }

    /**
     * Shows the phone's own position on the map when the location permission is granted.
     */
    fun updateLocationUI() {
        if (!::mMap.isInitialized) return
        try {
            val granted = ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            // The map's location dot follows the permission. Its built-in locate button stays
            // hidden in either case.
            mMap.isMyLocationEnabled = granted
            mMap.uiSettings.isMyLocationButtonEnabled = false
        } catch (e: SecurityException) {
            Log.e("HomeNewActivity", "location", e)
        }
    }

    /**
     * Radar radius for a zoom level: it halves with each zoom step, 48 at zoom 16.
     */
    fun calculatePulseRadius(zoomLevel: Float): Float {
        // Zoom 15 gives 2 × 160 × 0.3 = 96, and zoom 17 gives 0.5 × 160 × 0.3 = 24.
        return 2.0.pow(16.0 - zoomLevel).toFloat() * 160 * 0.3f
    }

    /**
     * Pulses around the selected vehicle while its ignition is on; stops the pulse otherwise.
     */
    fun startPulseAnimation(position: LatLng, acc: Boolean?) {
        // Any running pulse is stopped first, so a new call replaces it. It needs mMap to be set,
        // and its radius is computed from the current zoomLevel.
        if (vehiclePulse?.isAnimationRunning == true) vehiclePulse?.stopRadarAnimation()
        // A null or false acc, or a permanently locked device, leaves the vehicle with no pulse.
        if (acc != true || isPermanentLock!!) return
        vehiclePulse = MapRadar(mMap, position, applicationContext)
        vehiclePulse?.withDistance(calculatePulseRadius(zoomLevel).toInt())
        vehiclePulse?.withRadarColors(
            resources.getColor(R.color.colorPrimary), resources.getColor(R.color.transparent1)
        )
        vehiclePulse?.startRadarAnimation()
    }

    /**
     * Last-position line of the panel for a socket packet: how long ago it was sent, green when
     * the device reported in the last five minutes.
     */
    fun setStateOfLocation(item: SocketReceiverPojo.Result, dateTime: Long, createdOn: Long) {
        val txtLastLocation = findViewById<TextView>(R.id.txtLastLocation)
        txtLastLocation.text = Utils.timeAgo(this, dateTime)
        // The line turns green when the report is less than five minutes old and uses the label
        // colour otherwise.
        if (Utils.getDataTimeBefore5min(createdOn) < 5) {
            txtLastLocation.setTextColor(resources.getColor(R.color.green))
        } else {
            txtLastLocation.setTextColor(resources.getColor(R.color.textLabel))
        }
        val packet = item.gpsLocationPacket
        // The IMEI text is compared with the stored selection, so only the selected device moves
        // the coordinates. A null latitude or longitude keeps the previous value.
        if (packet?.imei?.toString() == SharedPreferenceManager.read("deviceImei", "")) {
            uservehiclelat = packet?.latitude ?: uservehiclelat
            uservehiclelong = packet?.longitude ?: uservehiclelong
        }
    }

    /**
     * Signal and battery icons of the panel from the device's terminal packet; minutesAgo is the
     * age of that packet. A packet older than 15 minutes shows no signal.
     */
    fun setGpsData(gsmSignal: Int?, voltageLevel: Int?, minutesAgo: Long?) {
        nodataOpen = false
        // a locked device keeps the no-info panel that DeviceInfoLoader shows in its place
        if (!isPermanentLock!!) findViewById<View>(R.id.device_info_layout).visibility = View.VISIBLE
        findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
        val imgGms = findViewById<ImageView>(R.id.img_gms)
        val textGms = findViewById<TextView>(R.id.text_gms)
        // For example, signal 4 with minutesAgo 20 becomes 0 and shows the no-signal icon. A null
        // minutesAgo or a null signal also gives 0.
        val signal = if (minutesAgo == null || minutesAgo > 15) 0 else gsmSignal ?: 0
        when (signal) {
            1 -> { imgGms.setImageResource(R.drawable.ic_signal_1_level); textGms.text = getString(R.string.GMS_SIGNAL_WEAK) }
            2 -> { imgGms.setImageResource(R.drawable.ic_signal_2_level); textGms.text = getString(R.string.GMS_SIGNAL_WEAK) }
            3 -> { imgGms.setImageResource(R.drawable.ic_signal_3_level); textGms.text = getString(R.string.goodSignal) }
            4 -> { imgGms.setImageResource(R.drawable.ic_signal_4_level); textGms.text = getString(R.string.GMS_SIGNAL_STRONG) }
            else -> { imgGms.setImageResource(R.drawable.nosignal); textGms.text = getString(R.string.GMS_SIGNAL_NO_SIGNAL) }
        }
        val imgBattery = findViewById<ImageView>(R.id.img_battry)
        val textBattery = findViewById<TextView>(R.id.text_battery)
        // Levels 0 to 5 each have their own icon. Any other number, such as 6, shows full. A null
        // level leaves the battery icon and text as they were.
        when (voltageLevel) {
            0 -> { imgBattery.setImageResource(R.drawable.ic_battry_no_power1); textBattery.text = getString(R.string.BATTERY_LEVEL_NO_POWER) }
            1 -> { imgBattery.setImageResource(R.drawable.ic_battry_extremely_low1); textBattery.text = getString(R.string.BATTERY_LEVEL_EXTREMELY_LOW) }
            2 -> { imgBattery.setImageResource(R.drawable.ic_battry_very_low); textBattery.text = getString(R.string.BATTERY_LEVEL_VERY_LOW) }
            3 -> { imgBattery.setImageResource(R.drawable.ic_battry_low); textBattery.text = getString(R.string.BATTERY_LEVEL_LOW) }
            4 -> { imgBattery.setImageResource(R.drawable.ic_battry_medium); textBattery.text = getString(R.string.BATTERY_LEVEL_MEDIUM) }
            5 -> { imgBattery.setImageResource(R.drawable.ic_battry_high); textBattery.text = getString(R.string.BATTERY_LEVEL_HIGH) }
            null -> {}
            else -> { imgBattery.setImageResource(R.drawable.ic_battry_full); textBattery.text = getString(R.string.BATTERY_LEVEL_FULL) }
        }
    }

    /**
     * Subscribes the socket to the positions of the user's devices; sent only while shown.
     */
    private fun sendLocationOn() {
        // Without a numeric user ID nothing is sent.
        val userId = SharedPreferenceManager.read("usersid", "")?.toIntOrNull() ?: return
        if (!isActivityShown || devices.isEmpty()) return
        // LocationDataAsync files every position under the selected device, so only that device
        // is followed: the others are let go first.
        val token = SharedPreferenceManager.read("token", "").toString()
        // A locationOff for every listed device comes first, then a locationOn for the selection
        // alone.
        MotwiApplication.getInstance().onSendMessage(PostSocket(PostSocket.Data(devices, userId), token, SocketType.locationOff.toString))
        // If the selected IMEI is not among the listed devices, the locationOn carries an empty
        // list.
        val selected = devices.filter { it.toString() == SharedPreferenceManager.read("deviceImei", "") }
        val post = PostSocket(
            PostSocket.Data(ArrayList(selected), userId),
            token,
            SocketType.locationOn.toString
        )
        MotwiApplication.getInstance().onSendMessage(post)
    }

    override fun onOpen(webSocket: WebSocket?, response: Response?) {
        // Each time the socket opens, the subscription is sent again, on the UI thread.
        runOnUiThread { sendLocationOn() }
    }

    override fun onMessage(webSocket: WebSocket?, bytes: ByteString?) {
    }

    override fun onMessage(webSocket: WebSocket?, text: String?) {
        if (text == null) return
        // Text that is not JSON is dropped. A missing type gives an empty string, which matches no
        // branch.
        val type = try {
            JSONObject(text).optString("type")
        } catch (e: Exception) {
            return
        }
        // The raw text is wrapped in a Ref holder for the async tasks.
        val message = Ref.ObjectRef<String>()
        message.element = text
        when (type) {
            // LocationDataAsync runs on a background thread. The map is redrawn after it returns.
            SocketType.locationOn.toString -> doAsync {
                LocationDataAsync(message, this@HomeNewActivity).invoke(this)
                uiThread { refreshMarkers() }
            }
            // After TerminalDataAsync, the selected device's terminal rows are replaced by this
            // packet's row. Packets for other IMEIs are not stored here.
            SocketType.terminal.toString -> doAsync {
                TerminalDataAsync(message).invoke(this)
                val imei = SharedPreferenceManager.read("deviceImei", "").toString()
                val terminalInfo = Gson().fromJson(text, TerminalInfo::class.java)
                terminalInfo.result.forEach { item ->
                    val terminal = item.terminalInformation
                    if (terminal != null && terminal.imei.toString() == imei) {
                        val dao = MotwiRommDatabase.getDatabase(application).MotwiDao()
                        dao.deleteSoketTerminal(terminal.imei)
                        dao.insertSoketTerminal(terminal)
                    }
                }
                uiThread { refreshMarkers() }
            }
            // External-voltage packets are handed off without a redraw.
            SocketType.EXTERNAL_VOLTAGE_INFORMATION.toString -> doAsync(task = ExternalTerminalDataAsync(message))
        }
    }

    override fun onFailure(webSocket: WebSocket?, t: Throwable?, response: Response?) {
        // A failure while the screen is hidden does not reconnect. While it is shown, the
        // connection is retried and this screen registers again as the socket listener.
        if (isActivityShown) {
            MotwiApplication.getInstance().onRetry(this)
            MotwiApplication.getListener().setOnSocketListener(this)
        }
    }

    override fun onClosed(webSocket: WebSocket?, code: Int, reason: String?) {
    }

    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    override fun onSuccess(type: String, strResponse: String) {
        UtilsJva.HideProgressBar()
        // The command's current state is fetched again from the server rather than flipped here.
        val imei = selectedImei()
        when (type) {
            "setKeyLockCommand", "setKeyUnLockCommand" -> viewmodel.getkeyLockCommand(imei)
            "startCommand", "stopCommand" -> viewmodel.getstartCommand(imei)
            "postAntithept" -> {
                // The icon is tinted with the accent colour while anti-theft is on. Otherwise it
                // takes the dark or light label colour.
                isVibration = !isVibration
                findViewById<ImageView>(R.id.ivBikeOnOFf).setTintColors(
                    if (isVibration) R.color.colorAccent else if (isDarkmode!!) R.color.dark_tabSelected else R.color.textLabel
                )
            }
        }
    }

    override fun onError(type: String, message: String) {
        UtilsJva.HideProgressBar()
        findViewById<ProgressBar>(R.id.pb2).visibility = View.INVISIBLE
        // Errors from the device-list and lock-status requests are not shown to the user.
        if (type != "assigneddevices" && type != "getPermanantLockStatus") {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    public override fun onResume() {
        super.onResume()
        // The flag must be set before the socket opens, because onOpen's sendLocationOn checks it.
        isActivityShown = true
        // Home is checked again, because the other bottom items do not take the checked state.
        findViewById<BottomNavigationView>(R.id.bottomNav).menu.findItem(1)?.isChecked = true
        MotwiApplication.getInstance().connectFromActivity()
        MotwiApplication.getListener().setOnSocketListener(this)
        viewmodel.getNotificationCount()
        if (loadFromOnline) {
            loadFromOnline = false
            viewmodel.loaddeviceList()
        }
    }

    override fun onPause() {
        super.onPause()
        isActivityShown = false
        val userId = SharedPreferenceManager.read("usersid", "")?.toIntOrNull()
        // The locationOff is sent before closeConnection, so the unsubscribe goes out on the open
        // socket.
        if (userId != null && devices.isNotEmpty()) {
            val post = PostSocket(
                PostSocket.Data(devices, userId),
                SharedPreferenceManager.read("token", "").toString(),
                SocketType.locationOff.toString
            )
            MotwiApplication.getInstance().onSendMessage(post)
        }
        MotwiApplication.getInstance().closeConnection()
        // Both radars are stopped, so no animation runs while the screen is hidden.
        if (mapRipple?.isAnimationRunning == true) mapRipple?.stopRadarAnimation()
        if (vehiclePulse?.isAnimationRunning == true) vehiclePulse?.stopRadarAnimation()
    }
}
