package com.apps.motwi.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.apps.motwi.R
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.ui.fragment.Basefragment
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.RidesViewmodel
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.button.MaterialButton
import java.util.ArrayList

class RidesDetailsActivity : Basefragment(), OnMapReadyCallback, GoogleMap.OnMapLoadedCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, onApiCall {

    lateinit var viewmodel: RidesViewmodel
    private var mMap: GoogleMap? = null
    var offLineData: RideListInfoModel.Ride? = null

    private var mMarker: Marker? = null
    private var coordList = ArrayList<LatLng>()
    private var currentPt: Int = 0
    private var isFromInSide: Boolean = false
    private var speed: Double = 2.0f.toDouble()
    private var runnable: Runnable? = null
    private var mHandler: Handler? = null
    private var isDarkmode:Boolean? = true


    // Wires the click listeners of the ride details screen.
    @SuppressLint("SetTextI18n")
    fun allClickEvent() {
        view!!.findViewById<MaterialButton>(R.id.mb_more_details).setOnClickListener {

            // The button's own label holds the toggle state: "more details" shows the chart and
            // switches the label, anything else hides it again.
            if (view!!.findViewById<MaterialButton>(R.id.mb_more_details).text == getString(R.string.BTN_MORE_DETAILS)) {
                view!!.findViewById<MaterialButton>(R.id.mb_more_details)
                    .setText(getString(R.string.BTN_LESS_DETAILS))
                view!!.findViewById<ConstraintLayout>(R.id.chartview).visibility = View.VISIBLE
            } else {

                view!!.findViewById<MaterialButton>(R.id.mb_more_details)
                    .setText(getString(R.string.BTN_MORE_DETAILS))
                view!!.findViewById<ConstraintLayout>(R.id.chartview).visibility = View.GONE
            }


        }



        view!!.findViewById<RelativeLayout>(R.id.btnChangeMap).setOnClickListener {
            val intent = Intent(activity, ChangeMapActivity::class.java)
            // Boolean extra marks that ChangeMapActivity was opened from this screen.
            intent.putExtra("FromRideDetails", true)
            startActivity(intent)
        }

        view!!.findViewById<LinearLayout>(R.id.llShareTrip).setOnClickListener {
            // The menu is hidden first so it is not left open behind the share chooser.
            view!!.findViewById<LinearLayout>(R.id.llRideMenu).visibility = View.GONE
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, "My application name")
                putExtra(Intent.EXTRA_TEXT, "Share")
            }
            startActivity(Intent.createChooser(sendIntent, "choose one"))
        }

        view!!.findViewById<RelativeLayout>(R.id.menu_layout).setOnClickListener {

            // Edit and undo-merge entries appear only for merged rides. offLineData and its merged
            // flag must be set before the menu is tapped, or the !! throws.
            if (offLineData?.merged!!){
                view!!.findViewById<LinearLayout>(R.id.llEditTrip).visibility =View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.llUndoMerge).visibility = View.VISIBLE
                view!!.findViewById<View>(R.id.lineMerge).visibility=View.VISIBLE


            }else{
                view!!.findViewById<LinearLayout>(R.id.llEditTrip).visibility =View.GONE
                view!!.findViewById<LinearLayout>(R.id.llUndoMerge).visibility = View.GONE
                view!!.findViewById<View>(R.id.lineMerge).visibility=View.GONE


            }

            // The same tap toggles the menu, so a second tap on menu_layout closes it.
            if (view!!.findViewById<LinearLayout>(R.id.llRideMenu).visibility == View.VISIBLE) {
                view!!.findViewById<LinearLayout>(R.id.llRideMenu).visibility = View.GONE
            } else {
                view!!.findViewById<LinearLayout>(R.id.llRideMenu).visibility = View.VISIBLE
            }
        }

        view!!.findViewById<ImageView>(R.id.imgAlpha).setOnClickListener {
            view!!.findViewById<LinearLayout>(R.id.llRideMenu).visibility = View.GONE
        }
        view!!.findViewById<LinearLayout>(R.id.llDeletTrip).setOnClickListener {
            view!!.findViewById<LinearLayout>(R.id.llRideMenu).visibility = View.GONE
            CommonConfirmationAlertDialog(
                requireContext(),
                2,
                getString(R.string.DELETE_RIDE_ALERT_MSG),
                getString(R.string.DELETE_RIDE_ALERT_TITLE),
                getString(R.string.CHAT_GROUP_DELETE_ALERT_BTN_DELETE),
                object : OnDialogClose {
                    override fun onClose(isClosed: Boolean) {
                        if (isClosed) {

                            // The ride is deleted only after the dialog confirms. finish() runs on
                            // confirmation even when the ride has no id and nothing was deleted.
                            offLineData?.id?.let { offLineData?.id?.let { it1 ->
                                RideMasterDBHelper(requireContext()).deleteByRideID(it1,requireContext())
                            } }
                            finish()



                        }
                    }
                })
        }


        view!!.findViewById<LinearLayout>(R.id.llEditTrip)
            .setOnClickListener {
                view!!.findViewById<LinearLayout>(R.id.llRideMenu).visibility = View.GONE
                val _type = true
                NewMenu2Activity.addMergeRides(null,_type, offLineData?.mergeId)
            }
        view!!.findViewById<LinearLayout>(R.id.llUndoMerge)
            .setOnClickListener {
                try
                {
                    view!!.findViewById<LinearLayout>(R.id.llRideMenu).visibility = View.GONE
                    // Cancels any pending playback step before the merge is undone. runnable!!
                    // throws if playback never started; the catch absorbs that so the undo call
                    // below still runs.
                    mHandler?.removeCallbacks(runnable!!)
                }
                catch (e:Exception)
                {

                }

                // mergeId must be non-null here; the !! throws otherwise.
                viewmodel.undoMergeRideFromTrip(offLineData?.mergeId!!)
            }

        view!!.findViewById<RelativeLayout>(R.id.relativeLAyout)
            .setOnClickListener {

                view!!.findViewById<LinearLayout>(R.id.llRideMenu).visibility = View.GONE
            }


        view!!.findViewById<RelativeLayout>(R.id.rlDouble).setOnClickListener {
            // rlDouble sets 2.0 and rlForth sets 0.5. The chosen button is made unclickable and
            // the other re-enabled, so a repeat tap does nothing.
            speed = 2.0f.toDouble()

            // isDarkmode starts as true; setting it to null would make these handlers throw.
            if (isDarkmode!!){
                view!!.findViewById<RelativeLayout>(R.id.rlDouble).setBackgroundResource(R.drawable.roundclose_selected_light)
                view!!.findViewById<RelativeLayout>(R.id.rlForth).setBackgroundResource(R.drawable.roundclose_selected)


            }else{

                view!!.findViewById<RelativeLayout>(R.id.rlDouble).setBackgroundResource(R.drawable.roundclose_selected)
                view!!.findViewById<RelativeLayout>(R.id.rlForth).setBackgroundResource(R.drawable.roundclose_dark)
                view!!.findViewById<TextView>(R.id.txt2x).setTextColor(getResources().getColor(R.color.black))

            }

            view!!.findViewById<RelativeLayout>(R.id.rlDouble).isClickable = false
            view!!.findViewById<RelativeLayout>(R.id.rlForth).isClickable = true

        }

        view!!.findViewById<RelativeLayout>(R.id.rlForth).setOnClickListener {
            speed = 0.5f.toDouble()
            if (isDarkmode!!){
                view!!.findViewById<RelativeLayout>(R.id.rlDouble).setBackgroundResource(R.drawable.roundclose_selected)
                view!!.findViewById<RelativeLayout>(R.id.rlForth).setBackgroundResource(R.drawable.roundclose_selected_light)


            }else{

                view!!.findViewById<RelativeLayout>(R.id.rlDouble).setBackgroundResource(R.drawable.roundclose_dark)
                view!!.findViewById<RelativeLayout>(R.id.rlForth).setBackgroundResource(R.drawable.roundclose_selected)
                view!!.findViewById<TextView>(R.id.txt4x).setTextColor(getResources().getColor(R.color.black))

            }
            view!!.findViewById<RelativeLayout>(R.id.rlForth).isClickable = false
            view!!.findViewById<RelativeLayout>(R.id.rlDouble).isClickable = true
        }


        view!!.findViewById<RelativeLayout>(R.id.btnPlayMBP).setOnClickListener {

            // Records which play control started playback before playRideTripMBP runs.
            isFromInSide = false

            playRideTripMBP()


        }

        view!!.findViewById<ImageView>(R.id.btnPlayRidem).setOnClickListener {

            isFromInSide = true

            playRideTripMBP()
        }
        view!!.findViewById<RelativeLayout>(R.id.close_layout).setOnClickListener {
            activity?.onBackPressed()

            // Runs after the back press so the route and markers do not linger if this view is
            // shown again.
            mMap?.clear()
            coordList.clear()

        }
        view!!.findViewById<RelativeLayout>(R.id.rlSpeed).setOnClickListener {

            // Toggles between 2.0 and 1.0. Any other value, such as 0.5 from rlForth, resets to
            // 2.0. The exact compare holds because 2.0f converts to exactly 2.0.
            if (speed == 2.0f.toDouble()) {
                speed = 1.0f.toDouble()
                view!!.findViewById<TextView>(R.id.btnSpeed2).text="1x"



            } else {
                speed = 2.0f.toDouble()

                view!!.findViewById<TextView>(R.id.btnSpeed2).text="2x"

            }

        }

        view!!.findViewById<ImageView>(R.id.btnNext).setOnClickListener {

                // Steps the playback index by one; this handler applies no bound against
                // coordList.
                currentPt++
        }

        view!!.findViewById<ImageView>(R.id.btnBack).setOnClickListener {

                currentPt--
        }


    }
}
