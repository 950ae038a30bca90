package com.apps.motwi.ui.activity

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.location.LocationManager
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.apps.motwi.R
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.ui.fragment.Basefragment
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.RidesViewmodel
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import java.text.SimpleDateFormat

class RidesDetailsActivity : Basefragment(),
    OnMapReadyCallback, GoogleMap.OnMapLoadedCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, onApiCall {
    private var mMap: GoogleMap? = null
    private var isDarkmode: Boolean? = true

    var startAdd = ""
    var endAdd = ""
    private var rideID = 0

    var offLineData: RideListInfoModel.Ride? = null

    private lateinit var myAdapterrr: SimpleRide_New2RecyclerViewAdapter

    lateinit var viewmodel: RidesViewmodel

    override fun onStartCall() {
        // Posted to the UI thread so this callback can be invoked from any thread.
        ThreadUtils.runOnUiThread(Runnable {
            view!!.findViewById<ProgressBar>(R.id.pbLoadingRD).visibility = View.VISIBLE
        })
    }

    override fun onSuccess(type: String, strResponse: String) {
        // Hides the spinner 2000 ms later on the calling thread's Looper, so this must be called
        // on a thread that has one. The catch covers the view being gone by then.
        Handler(Looper.myLooper()!!).postDelayed({
            try {
                view!!.findViewById<ProgressBar>(R.id.pbLoadingRD).visibility = View.GONE
            } catch (ex:Exception){
                Log.e("RideDetails", "onSuccess " + ex.message)
            }
        }, 2000)

        if (type == "deleteRide") {
            activity?.onBackPressed()
            // The host must be NewMenu2Activity or null. Any other host type makes this cast
            // throw.
            val activity = activity as NewMenu2Activity?
            if (activity != null) activity.addFragmentRidesList()
        }else if(type== "undoMergeRide"){

            activity?.onBackPressed()
            (activity as NewMenu2Activity?)?.refreshUndoMerge(offLineData?.rideId!!)
            Toast.makeText(requireContext(),strResponse,Toast.LENGTH_LONG).show()
        }
    }

    override fun onError(type: String, message: String) {
        view!!.findViewById<ProgressBar>(R.id.pbLoadingRD).visibility = View.GONE
        // A "getTrip" failure retries the coordinate load. Merged rides load by mergeId with true,
        // others by rideID with false.
        if (type == "getTrip") {
            Error_retryDialog(requireActivity(), resources.getString(R.string.ERROR_TITLE), message,
              object : OnDialogClose {
                  override fun onClose() {
                      // Throws if offLineData or its merged flag is null.
                      if (offLineData?.merged!!) {
                          viewmodel.loadCoordinatesMBP(offLineData?.mergeId!!, true)
                      }else {
                          viewmodel.loadCoordinatesMBP(rideID, false)
                      }
                  }
              })

        } else {
            // Catches the IllegalStateException thrown when the fragment is no longer attached to
            // an activity.
            try {
                Error_retryDialog(requireActivity(),
                    resources.getString(R.string.ERROR_TITLE),
                    message,
                    object : OnDialogClose {
                        override fun onClose() {
                            if (offLineData?.merged!!)
                                viewmodel.getMergeRidePlayData(offLineData?.mergeId!!, true)
                            else
                                viewmodel.getMergeRidePlayData(rideID, false)

                            // On retry the address fields show the loading text until the new data
                            // arrives.
                            view!!.findViewById<TextView>(R.id.text_startLoacation).text = resources.getText(R.string.LOADING)
                            view!!.findViewById<TextView>(R.id.text_EndLocation).text = resources.getText(R.string.LOADING)
                        }
                    })
                // While the error dialog is open, both address fields show "-".
                view!!.findViewById<TextView>(R.id.text_startLoacation).text = "-"
                view!!.findViewById<TextView>(R.id.text_EndLocation).text = "-"
            }catch(ex:IllegalStateException){
                ex.printStackTrace()
            }
        }

    }

    override fun onMapLoaded() {
        // The null check lets layouts without view1 skip hiding it.
        if(view!!.findViewById<View>(R.id.view1)!=null)
            view!!.findViewById<View>(R.id.view1).visibility=View.GONE
    }

    fun getMarkerBitmap(context: Activity, isStart: Boolean, text: String): Bitmap {
        var marker: View? = null
        if (isStart) {
            marker = context.layoutInflater.inflate(R.layout.custom_start_view_adapter_mbp, null)
        } else {
            marker = context.layoutInflater.inflate(R.layout.custom_end_view_adapter_mbp, null)
        }
        val imageView = marker.findViewById<View>(R.id.img) as ImageView

        // Throws if isDarkmode is null.
        if (isDarkmode!!) {
            if (isStart) imageView.setImageResource(R.drawable.stop_ride_mbp_dark)
            else imageView.setImageResource(R.drawable.start_ride_mbp_dark)
        } else {
            if (isStart) imageView.setImageResource(R.drawable.start_ride_mbp)
            else imageView.setImageResource(R.drawable.stop_ride_mbp_light)
        }
        val tv = marker.findViewById<View>(R.id.name) as TextView
        tv.text = text
        // The inflated view has no parent, so it must be measured and laid out before drawing.
        // Without this its size is 0 and createBitmap fails.
        marker.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        marker.layout(
            0, 0, marker.measuredWidth,
            marker.measuredHeight
        )
        marker.buildDrawingCache()
        val bitmap = Bitmap.createBitmap(
            marker.measuredWidth, marker.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // With SRC_IN the result keeps the destination alpha. The new bitmap is fully transparent,
        // so it stays transparent around the marker.
        canvas.drawColor(-1, PorterDuff.Mode.SRC_IN)
        val drawable = marker.background
        drawable?.draw(canvas)
        marker.draw(canvas)
        return bitmap
    }

    fun getStopMarkerBitmap(context: Activity, isStart: Boolean, text: String): Bitmap {
        val marker = context.layoutInflater.inflate(R.layout.custom_station_view, null)

        val imageView = marker.findViewById<View>(R.id.img) as ImageView
        // These ids come from com.app.mbpConnect.R, so custom_station_view must contain views with
        // them.
        val countLayout = marker.findViewById<View>(com.app.mbpConnect.R.id.countLayout) as RelativeLayout
        imageView.setImageResource(R.drawable.ic_group_6916)
        val tv = marker.findViewById<View>(com.app.mbpConnect.R.id.txtCount) as TextView
        tv.text = text

        marker.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        marker.layout(
            0, 0, marker.measuredWidth,
            marker.measuredHeight
        )
        marker.buildDrawingCache()
        val bitmap = Bitmap.createBitmap(
            marker.measuredWidth, marker.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(-1, PorterDuff.Mode.SRC_IN)
        val drawable = marker.background
        drawable?.draw(canvas)
        marker.draw(canvas)
        return bitmap
    }


    companion object {
        /**
         * These strings are bundle keys. Changing one breaks any bundle written with the old
         * value.
         */
        const val START_EXTRA = "start"
        const val STOP_EXTRA = "stop"
        const val TIME_EXTRA = "time"
        const val ROUTE_DISTANCE_EXTRA = "distance"
        const val ALTITUDE_EXTRA = "altitude"
        const val STRAIGHTDISTANCE_EXTRA = "faluss"
        const val PUT_ADD_DESTINATIONS = "addDestinations"
        const val PUT_ADD_Full_DESTINATIONS_PRO = "addDestinationsPro"
        const val PUT_AVG = "avg"
        const val PUT_START_LATLONG = "startLatlong"
        const val PUT_MAX = "max"
        const val PUT_RIDE_LATLONG = "RideLatLong"
        const val PUT_ROUTE_TIME_EXTRA = "routeTime"
        const val PUT_FORMAT_DATE = "formatdate"
        const val PUT_FORMAT_TIME = "formatTime"
        const val PUT_context_classname = "context_classname"
        const val IS_ROUTE_EXTRA = "isRoute"
        const val IS_FAV = "isFav"
        const val SPEED_ARRAY_EXTRA = "speed_array"
        private const val REQUEST_CHECK_SETTINGS = 101
        const val PUR_FRAGMENTNAME = "PUR_FRAGMENTNAME"
        const val KEY_LOCATION = "location"
    }

    private var rideName2: android.widget.EditText? = null
    private var back: ImageView? = null
    private var closeLinear: LinearLayout? = null
    private var expandableBtn: TextView? = null

    private var error_view: LinearLayout? = null

    private var progressBar: ProgressBar? = null

    private val viewModel: RidesViewmodel by viewModels()

    private var mGoogleApiClient: GoogleApiClient? = null

    var recyclerView: RecyclerView? = null

    private var mLocationManager: LocationManager? = null

    private var dateFormatDB: SimpleDateFormat? = null
    private var formatDate: SimpleDateFormat? = null
    private var timeFormat: SimpleDateFormat? = null
    private var timeFormat2: SimpleDateFormat? = null

    private var des: TextView? = null
    private var desName: TextView? = null

    var startEndZoomType = 0
    private lateinit var mapMarker: Marker
    var sharedPreferences: SharedPreferences? = null


    override fun onResume() {
        super.onResume()
    }

    private fun getCurrentLocation() {
    }

    /**
     * Adds mSpace pixels above every item except the first, so spacing appears only between items.
     * For example, with three items and mSpace 8, the top offsets are 0, 8, 8.
     */
    class ItemDecorator(private val mSpace: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed, so that
            // view also gets the offset.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = mSpace
            }
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {

    }

    override fun onConnectionSuspended(cause: Int) {

    }


    // Stores the ride's coordinates and start/end addresses in the local database.
    inner class PutCoordinatesTask() :
        AsyncTask<Void?, Void?, String?>() {
        /**
         * Runs off the main thread, where database access is allowed. The three updates are
         * separate calls, so a failure part way leaves earlier ones applied. rideID, startAdd and
         * endAdd are read when the task runs, not when it is created.
         */
        override fun doInBackground(vararg params: Void?): String? {

            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance() as Context).RideDao().updateCoordinate(
                coordinatorListRides, rideID
            )

            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance() as Context).RideDao().updateStart(
                startAdd, rideID
            )

            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance() as Context).RideDao().updateEnd(
                endAdd, rideID
            )

            return ""
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
        }

    }
}
