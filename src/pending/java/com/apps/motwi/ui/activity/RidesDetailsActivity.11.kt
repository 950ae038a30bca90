package com.apps.motwi.ui.activity

import android.location.Geocoder
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.model.rides.Coordinate
import com.apps.motwi.model.rides.RideListInfoModel.Ride
import com.apps.motwi.ui.fragment.Basefragment
import com.apps.motwi.utility.MyGeocoder
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.onApiCall
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback
import com.google.android.gms.maps.OnMapReadyCallback
import java.util.Locale

class RidesDetailsActivity  : Basefragment(), OnMapReadyCallback,
    OnMapLoadedCallback,
    ConnectionCallbacks,
    OnConnectionFailedListener, onApiCall {
    lateinit var geocoder: Geocoder
    private var startAdd = ""
    private var endAdd = ""
    private var mHandler: Handler? = null
    private var rideID = 0

    private var runnable: Runnable? = null
    private var title: String? = null
    private var isFromNotification:Boolean=false

    private var isView :Boolean=false

    private var isRidePlaying = 0

    var offLineData: Ride? = null
    private var coordinatorList: ArrayList<Coordinate> = ArrayList<Coordinate>()

    private var isMerge:Boolean=false
    /**
     * Labels show the loading text until geocoding finishes; an empty coordinate list shows "-"
     * instead.
     */
    private fun getAddressss() {

        view!!.findViewById<TextView>(R.id.text_startLoacation).text = this.resources.getText(R.string.LOADING)
        view!!.findViewById<TextView>(R.id.text_EndLocation).text = this.resources.getText(R.string.LOADING)
            if (coordinatorList.isNotEmpty()) {
                // Addresses come back in the device's default locale.
                geocoder = Geocoder(requireContext(), Locale.getDefault())
                // Here 1 represents the max number of results to return

                if (Geocoder.isPresent()) {
                    Log.d("isPResent", "isPResnet")
                    try {
                        // The first coordinate is the ride start, and only one result is asked
                        // for.
                        addresses = geocoder.getFromLocation(
                            coordinatorList[0].getLatitude(),
                            coordinatorList[0].getLongitude(),
                            1
                        )!!


                        // The last coordinate is the ride end.
                        endaddresses = geocoder.getFromLocation(
                            coordinatorList[coordinatorList.size - 1].getLatitude(),
                            coordinatorList[coordinatorList.size - 1].getLongitude(),
                            1
                        )!!
                        // A null or empty result throws here and is caught below, so both labels
                        // keep the loading text.
                        var address = addresses[0].getAddressLine(0)
                        var endaddresses = endaddresses[0].getAddressLine(0)
                        view!!.findViewById<TextView>(R.id.text_startLoacation).text = "" + address
                        view!!.findViewById<TextView>(R.id.text_EndLocation).text = "" + endaddresses
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    addresses = MyGeocoder.getFromLocation(
                        coordinatorList[0].getLatitude(),
                        coordinatorList[0].getLongitude(), 1
                    )

                    endaddresses = MyGeocoder.getFromLocation(
                        coordinatorList[coordinatorList.size - 1].getLatitude(),
                        coordinatorList[coordinatorList.size - 1].getLongitude(),
                        1
                    )
                    var address = addresses[0].getAddressLine(0)
                    var endaddresses = endaddresses[0].getAddressLine(0)
                    view!!.findViewById<TextView>(R.id.text_startLoacation).text = "" + address
                    view!!.findViewById<TextView>(R.id.text_EndLocation).text = "" + endaddresses
                }
                if (offLineData != null)
                    offLineData!!.setStartAddress(startAdd)
                if (offLineData != null)
                    offLineData!!.setEndAddress(endAdd)


                // This runs even when offLineData is null, and receives that null.
                NewMenu2Activity.setRideDetails(offLineData)

            }else{
                view!!.findViewById<TextView>(R.id.text_startLoacation).text = "-"
                view!!.findViewById<TextView>(R.id.text_EndLocation).text = "-"

            }

    }

    override fun onPause() {
        super.onPause()

        // 1 means playback is running; 0 means stopped.
        if (isRidePlaying==1) {
            isRidePlaying=0
            // Resets the controls to the stopped state so the ride can be played again after
            // resume.
            view!!.findViewById<ImageView>(R.id.btnPlayRidem).setImageResource(R.drawable.ic_play)

            view!!.findViewById<RelativeLayout>(R.id.btnPlayiconSecond).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llDuration).visibility = View.VISIBLE
            view!!.findViewById<RelativeLayout>(R.id.btnPauseicon).visibility = View.GONE
            if (mHandler != null) {
                // Drops the pending playback step so it stops firing while the screen is paused.
                mHandler!!.removeCallbacks(runnable!!)
            }
            Log.d("call", "pause")
        }


    }

    private fun getBundleData(){
        val bundle = arguments
        if (bundle != null) {

                try {
                    // Missing keys give 0 for the ride id and false for the boolean flags.
                    rideID = bundle.getInt("rideId")
                    isView= bundle.getBoolean("isView")
                    title= bundle.getString("title")
                    if (bundle.containsKey("rideModel")) {
                        offLineData = bundle.getSerializable("rideModel") as Ride
                    }
                   isFromNotification = bundle.getBoolean("isFromNotification")
                    Log.d("coordinator",offLineData.toString())

                    // Without a "rideModel" argument, offLineData is null and this throws. The
                    // catch below then skips every view update after this line.
                    isMerge=offLineData?.getMerged()!!
                    // The "canfuel" preference picks the electric data layout; when it is unset,
                    // the standard layout shows.
                    if(SharedPreferenceManager.read("canfuel",false)!!){
                        view!!.findViewById<LinearLayout>(R.id.layoutDataElectic).visibility=View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.layoutData).visibility=View.GONE
                    }else{
                        view!!.findViewById<LinearLayout>(R.id.layoutData).visibility=View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.layoutDataElectic).visibility=View.GONE
                    }

                    if(offLineData!!.getFuel_consumption()!=null){
                        view!!.findViewById<TextView>(R.id.fuel3).text= offLineData!!.getFuel_consumption()
                    }else{
                        view!!.findViewById<TextView>(R.id.fuel3).text="-"
                    }

                    // The driven time is shown as an end time counted from a fixed 00:00:00 start.
                    // When it is empty, both labels are left as they are.
                    if(!offLineData!!.getDrivenTime().isNullOrEmpty()){
                        view!!.findViewById<TextView>(R.id.tripStartTime).text="00:00:00"

                        view!!.findViewById<TextView>(R.id.tripEndTime).text = ""+offLineData!!.getDrivenTime()
                    }

                } catch (e: Exception) {
                    Log.d("rideID", e.localizedMessage.toString())

                    e.printStackTrace()
                }

        }

    }

}
