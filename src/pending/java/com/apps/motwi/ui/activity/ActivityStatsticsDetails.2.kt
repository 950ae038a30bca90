package com.apps.motwi.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.factory.HomeFactory
import com.apps.motwi.factory.StatasticsFactory
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.APPID
import com.apps.motwi.utility.ConnectivityReceiver
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.interfaces.onDataUpdates
import com.apps.motwi.utility.setTintColors
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.listener.OnChartGestureListener
import kotlinx.android.synthetic.main.activity_statstics_details.*

class ActivityStatsticsDetails: BaseNetworkFragment(),onApiCall,onDataUpdates, BaseNetworkFragment.OnNetworkListener,OnChartGestureListener,
    ConnectivityReceiver.ConnectivityReceiverListener {
    private var startTimeStamp:Long=0
    private var endTimeStamp:Long=0
    private var isDarkmode:Boolean?=null
    private var count:Int=0
    private var isDeviceOpen = false
    private var isMBP: Boolean? = null
    private var isFirstTimeBarChart = false
    private var isFirstTimeLineChart = false

    // Each lock broadcast adds one to count and reloads data through getData().
    private val financialdevicelocked = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            count++
            getData()
        }
    }

    private val financialdeviceunlocked = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Unlock decrements count but clamps it at zero, so an unlock with no matching lock
            // never drives count negative.
            count--
            if (count < 0) {
                count = 0
            }
            getData()
        }
    }



    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The stored preference defaults to true, so dark mode is used when nothing has been saved
        // yet.
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        if (isDarkmode != null) {
            if (isDarkmode!!){
                setDarkModeUiMBP()
            }else{
                setLightModeUiMBP()
            }
        }
        // Set here because the device-list click handler and setLightModeUi read it with !!, which
        // throws if it is still null.
        isMBP=true

        titleText.text = "Today. ${Utils.getCurrentDateInFormate("dd MMM, yyyy")}"


        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        activity?.registerReceiver(
            financialdevicelocked,
            IntentFilter("FINANCIAL_DEVICE_LOCKED"),
            Context.RECEIVER_NOT_EXPORTED
        )
        activity?.registerReceiver(
            financialdeviceunlocked,
            IntentFilter("FINANCIAL_DEVICE_UNLOCKED"),
            Context.RECEIVER_NOT_EXPORTED
        )
        // The sample APPID switches the distance labels to the primary colour. Other builds keep
        // the theme colours and only log the id.
        if (APPID == "YOUR_APP_ID") {
            text_totalDistance.setTextColor(resources.getColor(R.color.colorPrimary))
            LabelKilometer.setTextColor(resources.getColor(R.color.colorPrimary))
            Log.e("Brand", "SampleBrand")
        } else {
            Log.e("Brand", APPID)
        }


        startTimeStamp = Utils.getCurrentTimeStamp()
        endTimeStamp = Utils.getDaysAfterNew(30)
        // The factory is null when the fragment has no activity.
        homeViewwModel = ViewModelProviders.of(
            this,
            activity?.application?.let { HomeFactory(it, this@ActivityStatsticsDetails) }
        ).get(HomeViewmodel::class.java)
        setOnNetworkListener(this)
        homeViewwModel.getNotificationCount_2()
        setListener()
        SharedPreferenceManager.init(requireContext())
        addDevice()
        // A zero count uses INVISIBLE, so the badge keeps its layout space. A null count resets
        // the bell icon and leaves the badge as it is.
        homeViewwModel.getNotificationCount().observe(this) { notificationCount ->
            if (notificationCount != null) {
                if (notificationCount.getApplicationNotificationCount() == 0) {
                   iv_badge.visibility = View.INVISIBLE
                } else {
                    iv_badge.visibility = View.VISIBLE
                }
            }else{
                ivAlert.setImageResource(R.drawable.ic_bell)
            }
        }

        viewmodel = ViewModelProviders.of(
            this,
            StatasticsFactory(requireActivity().application, this@ActivityStatsticsDetails
            )
        ).get(StatasticsViewModel::class.java)

        val bundle = arguments
        // The loading UI starts only when the caller passed exactly 1. A missing bundle gives
        // null, and a missing key gives -10, so both skip it.
        if (bundle?.getInt("loadData", -10) == 1) {
            startLoadingUi()
        }
        // This colour is replaced right below by the dark or light colour, because only the last
        // setTextColor call is shown.
        if (APPID == "YOUR_APP_ID"){
            labelDays.setTextColor(resources.getColor(R.color.colorPrimary))
        }

        // isDarkmode was assigned above and is read with !!, so a null preference result throws
        // here.
        if (isDarkmode!!){
            labelDays.setTextColor(resources.getColor(R.color.morbidello_text_white))
        }else{
            labelDays.setTextColor(resources.getColor(R.color.morbidello_text_black))
        }
        mChartSpeed.setOnChartGestureListener(this)
        mBarChart.setOnChartGestureListener(this)
        mBarChart.setNoDataText(resources.getString(R.string.noChartData))
        mChartSpeed.setNoDataText(resources.getString(R.string.noChartData))
        val mLineChart: LineChart =view.findViewById(R.id.mLineChartFuelCons)
        mLineChart.setOnChartGestureListener(this)
        mLineChart.setNoDataText(resources.getString(R.string.noChartData))
        close_layout.setOnClickListener {
            // The safe-cast is on the nullable type only. A non-null host of another class throws
            // ClassCastException.
            val menuActivity = activity as NewMenu2Activity?
            menuActivity?.drawarLayoutVisibility()
        }
        alert_layouts.setOnClickListener {
            startActivity(Intent(requireContext(), VehicleAlertActivity::class.java))
        }

        labelDays.setOnClickListener {
            // Both first-time flags are raised before the period switches, so the next bar and
            // line chart update counts as a first load.
            isFirstTimeBarChart=true
            isFirstTimeLineChart=true
            setDaysDataUI()
        }
        labelMonth.setOnClickListener {
            isFirstTimeBarChart=true
            isFirstTimeLineChart=true
            setMonthsDataUI()
        }
        labelWeek.setOnClickListener {
            isFirstTimeBarChart=true
            isFirstTimeLineChart=true
            setWeekDataUI()
        }
        LabelKilometer.setOnClickListener {
            setKilometerChart()
        }
        LabelAvgspeed.setOnClickListener {
            setAvgChart()
        }
        LabelFuelConsumtion.setOnClickListener {
            setFuelConsumtionChart()
        }

        // Stop the parent from intercepting touch gestures inside the expandable device list
        expandableLayout.setOnTouchListener(View.OnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Returning false leaves the event unconsumed, so children of the list still receive
            // the touch.
            false
        })

        deviceLayout.setOnClickListener {
            // Toggles the list. Collapsing sets the down arrow, expanding sets the up arrow, and
            // the text drawable follows the theme.
            if (isDeviceOpen){
                expandableLayout.collapse()
                if (isDarkmode!!){
                    text_device_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_aowup_new, 0)
                }else{
                    text_device_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_black, 0)
                }
                arrow.setImageResource(R.drawable.ic_arrow_down_light)
                isDeviceOpen = false
            }else{
                // Scrolls to the selected device before expanding, so the current choice is
                // visible. The adapter used depends on isMBP.
                if (isMBP!!){
                    rec_devices.scrollToPosition(adapterMbp.getSelectedPos())
                }else{
                    rec_devices.scrollToPosition(adapter.getSelectedPos())
                }

                expandableLayout.expand()
                if (isDarkmode!!){
                    text_device_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0)
                }else{
                    text_device_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow_black, 0)
                }
                arrow.setImageResource(R.drawable.ic_up_arrow)
                isDeviceOpen = true
            }
        }
        initObserver(viewmodel)


    }



    // Throws if isMBP is still null. With isMBP, the total-ride value and its label get the label
    // colour; without it, only the value turns black.
    private fun setLightModeUi() {
        if (isMBP!!){
            textTotalRide.setTextColor(resources.getColor(R.color.textLabel))
            textTotalRideLabel.setTextColor(resources.getColor(R.color.textLabel))
        }else{
            textTotalRide.setTextColor(resources.getColor(R.color.black))
        }
        MainCordi.setBackgroundColor(resources.getColor(R.color.white))
        textRidingDistance.setTextColor(resources.getColor(R.color.black))
        textRidingTime.setTextColor(resources.getColor(R.color.black))
        textKm_h.setTextColor(resources.getColor(R.color.black))
        textmaxTime.setTextColor(resources.getColor(R.color.black))
        textKm.setTextColor(resources.getColor(R.color.black))
        texthr.setTextColor(resources.getColor(R.color.black))
        textFuelCons.setTextColor(resources.getColor(R.color.black))
        texthr2.setTextColor(resources.getColor(R.color.black))
        textavgSpeed.setTextColor(resources.getColor(R.color.black))
        textLastRideDate.setTextColor(resources.getColor(R.color.black))
        txtLabel.setTextColor(resources.getColor(R.color.black))
        expandableLayout.background = ContextCompat.getDrawable(requireActivity(), R.drawable.round_device_white)
        arrow.setTintColors(R.color.black)
        close_layout.background = resources.getDrawable(R.drawable.roundclose_light)
        titleText.setTextColor(resources.getColor(R.color.black))
        text_adddevice_name.setTextColor(resources.getColor(R.color.black))
        text_device_name.setTextColor(resources.getColor(R.color.black))
        ivClose.setTintColors(R.color.black)
        text_device_name.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_arrow_down_black,
            0
        )
    }

    // Mirrors setLightModeUi with white text and dark backgrounds. It applies one colour to
    // textTotalRide whatever isMBP is.
    private fun setDarkModeUi() {
        MainCordi.setBackgroundColor(resources.getColor(R.color.darkColor))
        textRidingDistance.setTextColor(resources.getColor(R.color.white))
        textRidingTime.setTextColor(resources.getColor(R.color.white))
        textKm_h.setTextColor(resources.getColor(R.color.white))
        textmaxTime.setTextColor(resources.getColor(R.color.white))
        textKm.setTextColor(resources.getColor(R.color.white))
        texthr.setTextColor(resources.getColor(R.color.white))
        textFuelCons.setTextColor(resources.getColor(R.color.white))
        texthr2.setTextColor(resources.getColor(R.color.white))
        textTotalRide.setTextColor(resources.getColor(R.color.white))
        textavgSpeed.setTextColor(resources.getColor(R.color.white))
        textLastRideDate.setTextColor(resources.getColor(R.color.white))
        txtLabel.setTextColor(resources.getColor(R.color.white))
        expandableLayout.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.round_device_back)
        arrow.setTintColors(R.color.white)
        close_layout.background = resources.getDrawable(R.drawable.roundclose)
        titleText.setTextColor(resources.getColor(R.color.white))
        ivClose.setTintColors(R.color.white)
        text_adddevice_name.setTextColor(resources.getColor(R.color.white))
        text_device_name.setTextColor(resources.getColor(R.color.white))
        text_device_name.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_arrow_down_light,
            0
        )
    }

}
