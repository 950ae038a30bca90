/*
 * Draws the combined route of several rides on a map, and carries a separate flow for picking
 * images from the camera or gallery. onCreate reads the theme and language preferences, loads the
 * ride list from the intent into mergeList, and then asks the MapView for its map asynchronously.
 * onMapReady stores the map in mapStart, styles it and calls setMapLocation. setMapLocation
 * flattens every ride's points, places start and end markers rendered by getMarkerBitmap, draws
 * one short polyline per step and fits the camera to the route. mergeList and lan must be set
 * before the map arrives, and every drawing step reads mapStart. The image flow runs from a
 * permission check to a bottom sheet and then to a camera or gallery activity started for a
 * result.
 */
package com.apps.motwi.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.apps.motwi.R
import com.apps.motwi.model.getMyMoments.Picture
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.ui.adapters.ChatsMediaAdapter
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.APPID
import com.apps.motwi.utility.ImagePickerActivity
import com.apps.motwi.utility.MY_PERMISSIONS_REQUEST_CODE
import com.apps.motwi.utility.REQUEST_IMAGE_GALLARY
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.onSingleItemClick
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.snackbar.Snackbar
import com.warkiz.widget.SizeUtils

/**
 * Shows the route of the rides to merge, joined in their order, on a non-interactive map; the
 * rides arrive in the launching intent.
 */
class MergeRideActivity : BaseActivity(), OnMapReadyCallback {
    /**
     * Read once in onCreate to choose between the two UI setup methods; onMapReady and
     * getMarkerBitmap read the same preference again instead of this field.
     */
    private var isDarkMode: Boolean? = null
    var mapEnd: GoogleMap? = null
    lateinit var mMediaAdapter: ChatsMediaAdapter
    var mPictureList = ArrayList<Picture>()
    /**
     * Replaced by getIntentData before the map is requested, so setMapLocation always sees the
     * intent's rides.
     */
    var mergeList = ArrayList<RideListInfoModel.Ride>()
    /**
     * Language preference, read in onCreate with an empty default; setMapLocation checks it for
     * "spanish" to choose the marker pair.
     */
    lateinit var lan:String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_merge_ride)
        // The preference store is initialised before any read below, since each read goes through
        // it.
        SharedPreferenceManager.init(this)
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        // The !! throws if read returns null, so a null stored value stops the activity from
        // starting.
        lan = SharedPreferenceManager.read("language", "")!!
        if (isDarkMode!!) {
            setDarkModeUI()
        } else {
            setWhiteModeUI()
        }
        // Runs before getMapAsync so that mergeList is filled before onMapReady can fire.
        getIntentData()
        setClickEvent()
        val mapView: MapView = findViewById(R.id.lite_listrow_mapStart)
        // The MapView has to receive onCreate with the saved state before getMapAsync can deliver
        // a map.
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync(this)
    }

    /*put darkmode view*/
    private fun setDarkModeUI() {
    }

    /*put white mode view*/
    private fun setWhiteModeUI() {

    }

    /*put click event of all view here*/
    private fun setClickEvent() {

    }

    /**
     * Shows the image-action bottom sheet only when camera and both storage permissions are held;
     * otherwise it explains or requests them.
     */
    private fun checkPermissions() {
        // PERMISSION_GRANTED is 0 and a denial is -1, so the sum differs from zero as soon as any
        // one of the three is denied.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            + ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE
            )
            + ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // When the system says a rationale is due for any of the three, a snackbar points to
            // the app settings instead of asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CAMERA
                ) || ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) || ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                val snackbar =
                    Snackbar.make(
                        findViewById<LinearLayout>(R.id.rootMain),
                        getString(R.string.permissionRequired), Snackbar.LENGTH_LONG
                    ).setAction(getString(R.string.BTN_SETTINGS),
                        object : View.OnClickListener {
                            override fun onClick(view: View) {
                                // Opens this app's details page in system settings, identified by
                                // a package: URI built from packageName.
                                val i =
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                val uri =
                                    Uri.fromParts("package", packageName, null)
                                i.data = uri
                                startActivity(i)
                            }
                        })
                // The snackbar text and action are set to white and its background to colorAccent,
                // so the colours do not depend on the theme.
                val snackbarView = snackbar.view
                (snackbarView.findViewById<View>(R.id.snackbar_text) as TextView).setTextColor(
                    Color
                        .parseColor("#FFFFFF")
                )
                snackbar.setActionTextColor(Color.parseColor("#FFFFFF"))
                val snackbar1 = snackbar.view
                snackbar1.setBackgroundColor(resources.getColor(R.color.colorAccent))
                snackbar.show()
            } else {
                // All three permissions are requested together; the answer comes back under
                // MY_PERMISSIONS_REQUEST_CODE.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    MY_PERMISSIONS_REQUEST_CODE
                )
            }
        } else {
            ShowBottomSheetDialog()
        }
    }

    private fun ShowBottomSheetDialog() {

        BottomSheetUtil(
            this,
            resources.getString(R.string.choose_action),
            object : onSingleItemClick {
                override fun onClick(str: String, type: Int) {
                    // Type 1 opens the gallery; any other type opens the camera picker.
                    if (type == 1) {
                        showGalarryIntent()
                    } else {
                        showCameraIntent()
                    }
                }
            }, false
        )
    }

    /**
     * Clears the picker's cache, then starts ImagePickerActivity asking for a crop locked to 1:1
     * and a bitmap no larger than 1000 by 1000, with request code 100.
     */
    private fun showCameraIntent() {
        ImagePickerActivity.clearCache(this)
        val intent = Intent(this, ImagePickerActivity::class.java)
        intent.putExtra("image_picker_option", 0)
        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true)
        intent.putExtra("aspect_ratio_x", 1)
        intent.putExtra("aspect_ratio_Y", 1)
        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true)
        intent.putExtra("max_width", 1000)
        intent.putExtra("max_height", 1000)
        startActivityForResult(intent, 100)
    }


    private fun showGalarryIntent() {
        ImagePickerActivity.clearCache(this)


        val intent = Intent()
        intent.type = "image/*"
        // Lets the user return several images from one ACTION_GET_CONTENT pick; the result arrives
        // under REQUEST_IMAGE_GALLARY.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(intent, "Selcet Picture"),
            REQUEST_IMAGE_GALLARY
        )
    }


    private fun getIntentData() {
        // If the "MergeRide" extra is missing, the null result cannot be cast to the non-null list
        // type and the cast throws.
        mergeList =
            intent.getSerializableExtra("MergeRide") as ArrayList<RideListInfoModel.Ride>
        Log.e("mergeRides...", mergeList.toString())
        Log.e("mergeRides...", mergeList.size.toString())
    }

    /**
     * Set only in onMapReady; setMapLocation returns early while it is still null.
     */
    var mapStart: GoogleMap? = null

    /**
     * Applies the theme's overlay colour and map style, pads the map away from the bottom layout,
     * then draws the route.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        MapsInitializer.initialize(findViewById<CardView>(R.id.cardStart).context)
        mapStart = googleMap
        // The view1 overlay stays over the map until tiles have loaded and is hidden only then.
        googleMap.setOnMapLoadedCallback {
            findViewById<RelativeLayout>(R.id.view1).visibility = View.GONE
        }
        // Dark mode selects the map_layer_dark overlay and the darkmap raw style; otherwise the
        // light pair is used.
        if (SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!) {
            findViewById<RelativeLayout>(R.id.view1).setBackgroundColor(
                resources.getColor(
                    R.color.map_layer_dark
                )
            )
            googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    findViewById<CardView>(R.id.cardStart).context,
                    R.raw.darkmap
                )
            )
        } else {
            findViewById<RelativeLayout>(R.id.view1).setBackgroundColor(
                resources.getColor(
                    R.color.map_layer_light
                )
            )
            googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    findViewById<CardView>(R.id.cardStart).context,
                    R.raw.lightmap
                )
            )
        }

        // Bottom padding is the measured height of layBottom plus 10, for example 310 for a 300 px
        // layout, so the camera fit keeps the route above that layout.
        mapStart?.setPadding(
            20, 10, 20,
            findViewById<LinearLayout>(R.id.layBottom).measuredHeight + 10
        )

        // cardStart's context must be an Activity, because setMapLocation casts it to one for the
        // marker bitmaps.
        setMapLocation(findViewById<CardView>(R.id.cardStart).context)
    }

    /**
     * Turns the map into a static picture of the route: markers at both ends, short coloured
     * polylines between consecutive points, and a camera fitted to all points.
     */
    private fun setMapLocation(context: Context) {

        if (mapStart == null) return
        mapStart?.uiSettings?.isMapToolbarEnabled = false
        mapStart?.uiSettings?.setZoomControlsEnabled(false)
        // With the toolbar, zoom controls and all gestures off, the user cannot move the map.
        mapStart?.uiSettings?.setAllGesturesEnabled(false)
        var opt = PolylineOptions()
        var polylineOptions = PolylineOptions()
        val latlng = ArrayList<LatLng>()
        val builder = LatLngBounds.Builder()

        val mapView1: MapView = findViewById(R.id.lite_listrow_mapStart)


        // The route joins the points of the intent's rides in their order; if they have no
        // points, no markers or lines are drawn and only the map type is set.
        val rides = mergeList.flatMap { it.latlong.orEmpty() }
        if (rides.isNotEmpty()) {
            for (i in rides) {
                // A point with a null latitude or longitude makes the !! throw, which stops the
                // drawing.
                latlng.add(LatLng(i?.latitude!!, i.longitude!!))
                builder.include(LatLng(i?.latitude!!, i.longitude!!))
            }
            /* ============ for start location ================ */
            val start = MarkerOptions().position(latlng[0]).icon(
                BitmapDescriptorFactory.fromBitmap(
                    this.getMarkerBitmap(
                        context as Activity,
                        true,
                        context.getString(R.string.ELECTRIC_VEHICLE_COMMAND_START)
                    )!!
                )
            )
                .anchor(0.5f, 0.5f)
            // The end marker uses the last point; with a single point both markers sit on the same
            // spot and the segment loop runs zero times.
            val end = MarkerOptions().position(latlng[latlng.size - 1]).icon(
                BitmapDescriptorFactory.fromBitmap(
                    getMarkerBitmap(
                        context,
                        false,
                        context.getString(R.string.MAP_PIN_END)
                    )!!
                )
            )
                .anchor(0.5f, 0.5f)


            /* ============ for start location ================ */
            val start_mbp = MarkerOptions().position(latlng[0]).icon(
                BitmapDescriptorFactory.fromBitmap(
                    this.getMarkerBitmap(
                        context,
                        true,
                        context.getString(R.string.ELECTRIC_VEHICLE_COMMAND_START)
                    )!!
                )
            )
                .anchor(0.5f, 0.5f)
            val end_mbp = MarkerOptions().position(latlng[latlng.size - 1]).icon(
                BitmapDescriptorFactory.fromBitmap(
                    getMarkerBitmap(
                        context,
                        false,
                        context.getString(R.string.MAP_PIN_END)
                    )!!
                )
            )
                .anchor(0.5f, 0.5f)

            // When APPID equals this literal, the first pair of markers is used; otherwise lan
            // equal to "spanish" picks the _mbp pair and any other value picks the first pair.
            if (APPID == "1612778115") {
                mapStart!!.addMarker(start)
                mapStart!!.addMarker(end)

            } else {
                if (lan != null) {
                    if (lan.equals("spanish")) {
                        mapStart!!.addMarker(start_mbp)
                        mapStart!!.addMarker(end_mbp)
                    } else {
                        mapStart!!.addMarker(start)
                        mapStart!!.addMarker(end)
                    }
                } else {
                    mapStart!!.addMarker(start)
                    mapStart!!.addMarker(end)
                }
            }


            // build needs at least one included point, which the isNotEmpty check guarantees.
            val bounds = builder.build()
            val center = bounds.center


            val mapss: RelativeLayout = findViewById<RelativeLayout>(R.id.relMain)
            val widthss1: Int = mapss.width
            val widthss2: Int = findViewById<LinearLayout>(R.id.layBottom).height
            val widthss: Int = Math.min(widthss1, widthss2)


            // The padding is 20% of relMain's width in pixels. For a width of 1000, the padding
            // is 200.
            val update: CameraUpdate = CameraUpdateFactory.newLatLngBounds(
                bounds, (widthss1 * 0.2).toInt()
            )
            opt.geodesic(true)
            opt.width(4f)
            polylineOptions.geodesic(true)
            polylineOptions.width(4f)
            // Each step x covers the segment from point x to point x + 1, so n points give n − 1
            // steps.
            for (x in 0 until latlng.size - 1) {
                val xy = latlng[x]
                val ee = latlng[x + 1]
                // colour fades from green to blue along the route
                val abc = (255f - x.toFloat() / latlng.size * 255f).toInt()
                // With 4 points at x = 1, abc = 255 − 63.75 → 191 and def = 63.75 → 63, giving
                // rgb(0, 191, 63); x stops at size − 2, so def never reaches 255.
                val def = (x.toFloat() / latlng.size * 255f + 0f).toInt()
                // Both builders receive every segment, but only one is drawn and reset per step,
                // so each polyline after the first also repeats the previous segment.
                opt.add(
                    LatLng(xy.latitude, xy.longitude),
                    LatLng(ee.latitude, ee.longitude)
                )
                polylineOptions.add(
                    LatLng(xy.latitude, xy.longitude),
                    LatLng(ee.latitude, ee.longitude)
                )
                // Under this APPID the segment colour follows the gradient; even steps draw
                // polylineOptions and odd steps draw opt.
                if (APPID == "1612778115") {
                    if (x % 2 == 0) {
                        polylineOptions.color(Color.rgb(0, abc, def))
                        if (mapStart != null) {
                            mapStart?.addPolyline(polylineOptions)
                        }
                        // A fresh builder with the same geodesic flag and 4 px width replaces the
                        // one just drawn, so later colours do not change it.
                        polylineOptions = PolylineOptions()
                        polylineOptions.geodesic(true)
                        polylineOptions.width(4f)
                    } else {
                        opt.color(Color.rgb(0, abc, def))
                        if (mapStart != null) {
                            mapStart?.addPolyline(opt)
                        }
                        opt = PolylineOptions()
                        opt.geodesic(true)
                        opt.width(4f)
                    }
                } else {

                    // For any other APPID every segment is drawn in colorPrimary, still
                    // alternating between the two builders.
                    if (x % 2 == 0) {
                        polylineOptions.color(
                            ContextCompat.getColor(
                                context,
                                R.color.colorPrimary
                            )
                        )
                        if (mapStart != null) {
                            mapStart!!.addPolyline(polylineOptions)
                        }
                        polylineOptions = PolylineOptions()
                        polylineOptions.geodesic(true)
                        polylineOptions.width(4f)
                    } else {
                        opt.color(ContextCompat.getColor(context, R.color.colorPrimary))
                        if (mapStart != null) {
                            mapStart!!.addPolyline(opt)
                        }
                        opt = PolylineOptions()
                        opt.geodesic(true)
                        opt.width(4f)
                    }
                }

            }


            if (mapStart != null) {
                // A bounds update with padding only needs the map view to be laid out already;
                // otherwise moveCamera throws.
                mapStart!!.moveCamera(update)
            }
            if (mapStart != null) {
                // The fitted zoom is lowered by 1.2, for example from 14.0 to 12.8, to leave extra
                // margin around the route.
                val zoomLevel = mapStart!!.cameraPosition!!.zoom - 1.2f
                val cameraUpdate = CameraUpdateFactory.zoomTo(zoomLevel)
                mapStart!!.moveCamera(cameraUpdate)
            }
            Log.e("poli", "$opt<<${mapStart?.cameraPosition?.zoom}")
        }



        mapStart!!.mapType = GoogleMap.MAP_TYPE_NORMAL
    }

    /**
     * Renders the start or end marker layout to a bitmap, with the icon chosen by theme and the
     * given label text.
     */
    fun getMarkerBitmap(
        context: Activity,
        isStart: Boolean,
        text: String
    ): Bitmap? {


        val isDarkModeEnable = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        // isStart picks both the layout and the drawable, so start and end markers differ in shape
        // as well as icon.
        val view: View = if (isStart) context.layoutInflater.inflate(
            R.layout.custom_start_view_adapter_mbp,
            null
        ) else context.layoutInflater.inflate(
            R.layout.custom_end_view_adapter_mbp,
            null
        )
        val img = view.findViewById<View>(R.id.img) as ImageView
        // The dark preference picks the _dark drawables; light mode uses start_ride_mbp and
        // stop_ride_mbp_light.
        if (isDarkModeEnable!!) {
            if (isStart) {
                img.setImageResource(R.drawable.start_ride_mbp_dark)
            } else {
                img.setImageResource(R.drawable.stop_ride_mbp_dark)
            }
        } else {
            if (isStart) {
                img.setImageResource(R.drawable.start_ride_mbp)
            } else {
                img.setImageResource(R.drawable.stop_ride_mbp_light)
            }
        }
        val tv = view.findViewById<View>(R.id.name) as TextView
        tv.text = text
        // The view is detached, so it is measured with no size limit and laid out at its natural
        // size before drawing.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.buildDrawingCache()
        // The bitmap takes the measured size, so a longer label gives a wider marker.
        val returnedBitmap = Bitmap.createBitmap(
            view.measuredWidth, view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )


        // draw the view on the canvas
        val canvas = Canvas(returnedBitmap)
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
        val drawable = view.background
        drawable?.draw(canvas)
        view.draw(canvas)
        return returnedBitmap
    }


    /**
     * Draws the drawable at its intrinsic size into a new bitmap and wraps it for a map marker; a
     * drawable whose intrinsic width or height is not positive makes createBitmap throw.
     */
    override fun getMarkerIconFromDrawable(drawable: Drawable): BitmapDescriptor {
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val smallMarker = Bitmap.createScaledBitmap(bitmap, 40, 40, false)
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
