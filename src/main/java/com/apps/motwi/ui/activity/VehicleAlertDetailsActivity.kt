/*
 * Shows the details of one vehicle alarm taken from the launching intent: the device name, the
 * formatted time, the alarm name, and a map marker at the alarm position whose icon depends on the
 * alarm type code. getIntentData must run first, because the views set up in onCreate and the
 * marker placed in onMapReady read the fields it fills. The archive, unarchive and delete actions
 * go through VehicleAlertViewmodel with a list holding this alarm's id. Results come back through
 * the onApiCall methods, keyed by a type string. On success the screen sets result 1 and closes
 * after a short delay; on error a retry dialog repeats the same request.
 */
package com.apps.motwi.ui.activity

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders

import com.apps.motwi.R
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.VehicleAlertFactory
import com.apps.motwi.model.device_alert.AlarmDTO
import com.apps.motwi.utility.AlertTypes
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.customviews.CustomMapView
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.VehicleAlertViewmodel
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButton

/**
 * Implements OnMapReadyCallback so the map is styled and marked only once getMapAsync hands it
 * over, and onApiCall so request progress, success and failure land back here.
 */
class VehicleAlertDetailsActivity : BaseActivity(), OnMapReadyCallback, onApiCall {

    private lateinit var service: LocationManager
    lateinit var mapview: CustomMapView
    private var enabled: Boolean? = null


    private var REQUEST_LOCATION_CODE = 101

    private var mMap: GoogleMap? = null
    private var mGoogleApiClient: GoogleApiClient? = null
    /**
     * Both coordinates default to 0.0 when the extras are absent, so the marker is then placed at
     * latitude 0, longitude 0.
     */
    var lat = 0.0
    var lon = 0.0
    /**
     * Read with getIntExtra and widened to Long only when passed to Utils.convertTime.
     */
    var timestamp = 0
    var alarmId: Int = 0
    private var mLastLocation: Location? = null
    private var mCurrLocationMarker: Marker? = null
    var mFusedLocationClient: FusedLocationProviderClient? = null
    var deviceName = ""
    var alarmName = ""
    var alarmTypeCode = ""
    /**
     * Stays null when alarmTypeCode matches no AlertTypes value. onMapReady then fails on the !!
     * inside its try block, so the map keeps its style but gets no marker and no camera move.
     */
    var drawableIcon: Int? = null
    /**
     * Decides both the archive button's label and whether a click archives or unarchives.
     */
    private var isArchived: Boolean = false
    lateinit var viewmodel: VehicleAlertViewmodel
    /**
     * The view model calls take a list of ids; here it holds only the single alarmId added in
     * onCreate.
     */
    var selectedItemsList: ArrayList<Int> = ArrayList()
    var selectedItemspos: ArrayList<AlarmDTO> = ArrayList()


    private lateinit var mLocationRequest: LocationRequest
    var mLocationCallback: LocationCallback? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_alert_details)
        getIntentData()

        SharedPreferenceManager.init(this);
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.fragment_map) as SupportMapFragment
        service = getSystemService(LOCATION_SERVICE) as LocationManager

        mLocationCallback = object : LocationCallback() {}
        mapFragment.getMapAsync(this@VehicleAlertDetailsActivity)
        // The label is replaced only for archived alarms; otherwise the text from the layout
        // stays.
        if (isArchived) {
            findViewById<MaterialButton>(R.id.btn_archive).setText(R.string.BTN_UNARCHIVE)
        }
        findViewById<TextView>(R.id.text_device_name).text = deviceName
        var time = Utils.convertTime(timestamp.toLong())
        findViewById<TextView>(R.id.text_date).text = time
        findViewById<TextView>(R.id.textView27).text = alarmName
        // onCreate runs once per activity instance, so this insert leaves exactly one id in the
        // list.
        selectedItemsList.add(0, alarmId)
        // The factory receives this activity, which implements onApiCall, alongside the
        // application.
        viewmodel = ViewModelProviders.of(
            this, VehicleAlertFactory(
                application,
                this
            )
        )
            .get(VehicleAlertViewmodel::class.java)

        // The same one-id list feeds both calls; isArchived is fixed from the intent, so the
        // choice does not change while the screen is open.
        findViewById<MaterialButton>(R.id.btn_archive).setOnClickListener {
            if (isArchived) {
                viewmodel.settoUnarchivedAlarm(selectedItemsList)

            } else viewmodel.settoArchivedAlarm(selectedItemsList)

        }
        // The negative button, labelled "Yes", runs the delete, and the positive button, labelled
        // "No", only dismisses. setCancelable(true) on the created dialog comes after the
        // builder's setCancelable(false), so the dialog can still be cancelled with back.
        findViewById<MaterialButton>(R.id.btn_remove).setOnClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(
                this
            )
            builder.setTitle(getString(R.string.vehicle_alert_title))
                .setMessage(getString(R.string.vehicle_alert_warning))
                .setCancelable(false)
                .setNegativeButton(
                    "Yes"
                ) { dialogInterface, i -> viewmodel.deleteAlarm(selectedItemsList) }
                .setPositiveButton(
                    "No"
                ) { dialogInterface, i ->
                    dialogInterface.dismiss()
                }
            val alert: AlertDialog = builder.create()
            alert.setCancelable(true)
            alert.show()

        }
        // Result 2 marks a plain back navigation, distinct from the result 1 set after a
        // successful request.
        findViewById<ImageView>(R.id.back_image).setOnClickListener{
            setResult(2)
            onBackPressed();
            overridePendingTransition(0,R.anim.slide_left)
        }
    }

    private fun getIntentData() {
        if (intent != null) {
            try {
                lat = intent.getDoubleExtra("lat", 0.0)
                lon = intent.getDoubleExtra("long", 0.0)
                // The cast to String? followed by toString() turns a missing extra into the text
                // "null", not an empty string.
                deviceName = (intent.getStringExtra("deviceName") as String?).toString()
                timestamp = intent.getIntExtra("date", 0)
                alarmId = intent.getIntExtra("alarmId", 0)
                alarmName = (intent.getStringExtra("alarmName") as String?).toString()
                alarmTypeCode = (intent.getStringExtra("alarmTypeCode") as String?).toString()
                isArchived = intent.getBooleanExtra("isArchived", false)
                Log.d("isArchive", isArchived.toString())
                // Exact string comparison against each AlertTypes value in turn; the first match
                // sets the icon and the rest are skipped.
                if (alarmTypeCode == AlertTypes.NORMAL.value) {
                    drawableIcon = R.drawable.ic_notificationbell_black
                } else if (alarmTypeCode == AlertTypes.SOS.value) {
                    drawableIcon = R.drawable.ic_alert_sos
                } else if (alarmTypeCode == AlertTypes.POWERCUTALARM.value) {
                    drawableIcon = R.drawable.ic_remote_cut_on

                } else if (alarmTypeCode == AlertTypes.VIBRATIONALARM.value) {
                    drawableIcon = R.drawable.ic_new_vibration_alarm
                } else if (alarmTypeCode == AlertTypes.ENTERFENCEALARM.value) {
                    drawableIcon = R.drawable.ic_enter_geofence
                } else if (alarmTypeCode == AlertTypes.EXITFENCEALARM.value) {
                    drawableIcon = R.drawable.ic_exit_geofence
                } else if (alarmTypeCode == AlertTypes.OVERSPEEDALARM.value) {
                    drawableIcon = R.drawable.ic_over_speed_alarm

                } else if (alarmTypeCode == AlertTypes.MOVINGALARM.value) {
                    drawableIcon = R.drawable.ic_new_moving_alarm

                } else if (alarmTypeCode == AlertTypes.ENTERGPSDEADZONEALARM.value) {
                    drawableIcon = R.drawable.ic_exit_gps_dead_zone_alarm_1
                } else if (alarmTypeCode == AlertTypes.EXITGPSDEADZONEALARM.value) {
                    drawableIcon = R.drawable.ic_exit_gps_dead_zone_alarm_1
                } else if (alarmTypeCode == AlertTypes.POWERONALARM.value) {
                    drawableIcon = R.drawable.ic_shutdown_alarm_due_to_low_power

                } else if (alarmTypeCode == AlertTypes.POWEROFFALARM.value) {
                    drawableIcon = R.drawable.ic_power_off_alarm

                } else if (alarmTypeCode == AlertTypes.LOWBATTERYALARM.value) {
                    drawableIcon = R.drawable.ic_gps_low_btry
                } else if (alarmTypeCode == AlertTypes.LOWBATTERYPROTECTIONALARM.value) {
                    drawableIcon = R.drawable.ic_low_battery_protection_alarm
                } else if (alarmTypeCode == AlertTypes.AIRPLANEMODEALARM.value) {
                    drawableIcon = R.drawable.ic_airplane_mode_on
                } else if (alarmTypeCode == AlertTypes.DISASSEMBLEALARM.value) {
                    drawableIcon = R.drawable.ic_disassemble_alarm
                } else if (alarmTypeCode == AlertTypes.SHARPLEFTTURNALARM.value) {
                    drawableIcon = R.drawable.ic_013_turn_left
                } else if (alarmTypeCode == AlertTypes.SHARPRIGHTTURNALARM.value) {
                    drawableIcon = R.drawable.ic_014_turn_right
                }

            } catch (e: java.lang.Exception) {

            }

        }
    }

    /**
     * width and heght are dimension resource ids, not pixels; getDimension converts them for the
     * current density and toInt truncates, for example 24.75 px becomes 24.
     */
    private fun scaleDrawable(id: Int, width: Int, heght: Int): Drawable? {
        return scaleDrawable1(
            id,
            this.resources.getDimension(width).toInt(),
            this.resources.getDimension(heght).toInt()
        )
    }

    /**
     * Decodes the resource bitmap and resizes it to the exact pixel size given. With filtering off
     * (false), the result is nearest-neighbour scaled.
     */
    fun scaleDrawable1(id: Int, width: Int, heght: Int): Drawable {
        val bitmap = BitmapFactory.decodeResource(this.resources, id)
        var scaledbitmap: Bitmap? = null
        scaledbitmap = Bitmap.createScaledBitmap(bitmap, width, heght, false)
        return BitmapDrawable(resources, scaledbitmap)
    }

    override fun onMapReady(p0: GoogleMap) {
        mMap = p0
        // The my-location button is turned off, because the map only shows the alarm position.
        mMap?.getUiSettings()?.setMyLocationButtonEnabled(false)
        val drawable = resources.getDrawable(R.drawable.ic_pin)
        getMarkerIconFromDrawable(drawable)
        // setMapStyle returns false when the style JSON cannot be parsed, and a missing raw
        // resource throws NotFoundException. Both cases are only logged, and the map keeps its
        // default style.
        try {
            val success = mMap!!.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    this, R.raw.darkmap
                )
            )
            if (!success) {
                Log.e("MapsActivity", "Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Log.e("MapsActivity", "Can't find style. Error: ", e)
        }

        // The marker bitmap is built by UtilsJva from drawableIcon. Any failure here, including a
        // null icon, is printed and leaves the map without a marker.
        try {
            var p = LatLng(lat, lon)
            mMap!!.addMarker(
                MarkerOptions().position(p).title(
                    getString(
                        R.string.alarm_generated_location
                    )
                )
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            UtilsJva.getMarkerBitmapFromView(
                                drawableIcon!!,
                                this
                            )
                        )
                    )
            )
            // The camera moves without animation to the alarm position at zoom 13, a street-level
            // view.
            var location = CameraUpdateFactory.newLatLngZoom(p, 13f)
            mMap!!.moveCamera(location)


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Renders the drawable into a new ARGB_8888 bitmap at its intrinsic size. setBounds is needed
     * because draw paints only inside the drawable's bounds. A drawable reporting zero or negative
     * intrinsic size makes createBitmap throw.
     */
    private fun getMarkerIconFromDrawable3(drawable: Drawable): BitmapDescriptor {
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Called as a request begins, so a progress indicator covers the screen while it runs.
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    /**
     * All three known request types behave the same way: set result 1, show the server message,
     * then leave. Any other type string is ignored.
     */
    override fun onSuccess(type: String, strResponse: String) {
        if (type.equals("setToArchive")) {
            setResult(1)
            Utils.showSnackbar(findViewById<ConstraintLayout>(R.id.root), strResponse)
            // The 500 ms delay lets the snackbar appear before the screen goes back with the
            // slide-out animation.
            Handler().postDelayed({
                onBackPressed()
                overridePendingTransition(0,R.anim.slide_left)

            }, 500)
        } else if (type.equals("setToDelete")) {
            setResult(1)
            Utils.showSnackbar(findViewById<ConstraintLayout>(R.id.root), strResponse)
            Handler().postDelayed({
                onBackPressed()
                overridePendingTransition(0,R.anim.slide_left)

            }, 500)
        } else if (type.equals("setToUnarchive")) {
            setResult(1)
            Utils.showSnackbar(findViewById<ConstraintLayout>(R.id.root), strResponse)
            Handler().postDelayed({
                onBackPressed()
                overridePendingTransition(0,R.anim.slide_left)

            }, 500)
        }

    }

    /**
     * Shows an error dialog for a failed request. Closing the dialog re-sends the same request,
     * matched by type string, with the same id list; an unknown type closes without retrying.
     */
    override fun onError(type: String, message: String) {

        var onDialogClose = object : OnDialogClose {
            override fun onClose() {
                if (type.equals("setToArchive")) {
                    viewmodel.settoArchivedAlarm(selectedItemsList)

                } else if (type.equals("setToUnarchive")) {
                    viewmodel.settoUnarchivedAlarm(selectedItemsList)
                } else if (type.equals("setToDelete")) {
                    viewmodel.deleteAlarm(selectedItemsList)
                }
            }
        }

        Error_retryDialog(
            this,
            this.resources.getString(R.string.ERROR_TITLE),
            message,
            onDialogClose
        )
    }
}
