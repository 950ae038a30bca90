package com.apps.motwi.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.apps.motwi.R
import com.apps.motwi.model.assignedDevices.Devices
import com.apps.motwi.model.devices.Device
import com.apps.motwi.model.statastics.StatisticModel
import com.apps.motwi.ui.adapters.DeviceListAdapterForRideState
import com.apps.motwi.ui.adapters.HomeDeviceListAdapterMbp
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.ConnectivityReceiver
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.interfaces.onDataUpdates
import com.apps.motwi.viewmodel.HomeViewmodel
import com.apps.motwi.viewmodel.StatasticsViewModel
import com.github.mikephil.charting.listener.OnChartGestureListener

import java.util.ArrayList

class ActivityStatsticsDetails : BaseNetworkFragment(), onApiCall,
    onDataUpdates, BaseNetworkFragment.OnNetworkListener,
    OnChartGestureListener, ConnectivityReceiver.ConnectivityReceiverListener {

    private var count = 0
    private var isloading: Boolean = false
    private var isLoadingBarChart: Boolean = false
    private var isFuelConsChart: Boolean = false
    private var isLoadingFuelCons: Boolean = false


    private var isLoadingSpeed: Boolean = false

    /**
     * Reading this or the other lateinit fields before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewmodel: StatasticsViewModel
    var devicename: String = ""
    var devicePlateno: String = ""
    var selectedDevice: String = ""
    var isFristTime: Boolean = true
    var isFristTimeLocal: Boolean = true
    var endTimeStamp: Long = 0
    var startTimeStamp: Long = 0
    val devicesList: ArrayList<Device> = ArrayList()
    val devicesListMbp: ArrayList<Devices> = ArrayList()

    internal var isDays = true
    private var isBarChart: Boolean = true

    private var lan: String? = null



    internal var isMonth: Boolean = false


    val monthList: ArrayList<Int> = ArrayList()


    lateinit var homeViewwModel: HomeViewmodel

    private var previousBoundary: Float = 0f

    val chartlist: ArrayList<StatisticModel.Stat> = ArrayList()
    val chartlistWeek: ArrayList<StatisticModel.Stat> = ArrayList()
    val chartlistMonth: ArrayList<StatisticModel.Stat> = ArrayList()
    val chartlistDisply: ArrayList<StatisticModel.Stat> = ArrayList()
    val speedList: ArrayList<StatisticModel.Stat> = ArrayList()
    val fuelConsList: ArrayList<StatisticModel.Stat> = ArrayList()


    lateinit var adapter: DeviceListAdapterForRideState
    lateinit var adapterMbp: HomeDeviceListAdapterMbp


    var excuteDaysInfoTask: PutDaysInfoTask? = null
    var excuteWeeksInfoTask: PutWeeksInfoTask? = null
    var excuteMonthsInfoTask: PutMonthsInfoTask? = null
    var isDeviceOpen: Boolean = false




    var selectedDeviceCanFuel: Boolean = false

    private var PAGE_START = 1
    private var PAGE_START_SPEED = 1
    private var isLoad: Boolean? = false
    private var isWeeks: Boolean = false
    private var isVisible: Boolean? = false

    var isDarkmode: Boolean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing container supplies the layout params, while attachToRoot stays false because the
        // fragment manager attaches the returned view.
        return inflater.inflate(R.layout.activity_new_ride_statistics, container, false)
    }

    /**
     * Property initializers run in declaration order, so this reads PAGE_START after it is set and
     * starts at 1. It is a copy, so later changes to PAGE_START do not move it.
     */
    private var currentPage: Int = PAGE_START
    private var isFirstTimeBarChart: Boolean = true
    private var isFirstTimeLineChart: Boolean = true
    private var isOnlineData: Boolean = true
    var isMBP: Boolean? = false
    private var isPermanentLock: Boolean = false
    var deviceName: String = ""


    // Closes the screen when the currently selected device gets locked
    val financialdevicelocked = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            if (TextUtils.equals(
                    selectedDevice,
                    intent?.extras.let {
                        // Only a broadcast whose extras carry an "IMEI" equal to selectedDevice
                        // closes the screen. With no intent, no extras or no IMEI the value is
                        // null, and TextUtils.equals never matches null against the non-null
                        // selectedDevice.
                        if (intent != null && it != null) it.getString("IMEI") else null
                    }
                )
            ) {
                // activity is null while the fragment is detached, and then the broadcast is
                // ignored.
                activity?.finish()
            }
        }
    }

    val financialdeviceunlocked = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
        }
    }

}
