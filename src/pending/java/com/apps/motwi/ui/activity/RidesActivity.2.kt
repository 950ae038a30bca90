package com.apps.motwi.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.factory.HomeFactory
import com.apps.motwi.factory.RidesFactory
import com.apps.motwi.model.assignedDevices.AssignedDevice
import com.apps.motwi.model.assignedDevices.Devices
import com.apps.motwi.model.devices.Device
import com.apps.motwi.ui.adapters.DeviceListAdapterForRideState
import com.apps.motwi.ui.adapters.RidesAdapter
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.HomeViewmodel
import com.apps.motwi.viewmodel.RidesViewmodel
import com.google.gson.Gson

// This file shows part 2 of 10 of the RidesActivity class. This part sets up the fragment's view:
// it reads the stored device and dark mode settings, registers the broadcast receivers, creates
// the view models, restores the device list and sets the device name label.
// Members used here and declared in other parts:
// var viewmodel: RidesViewmodel
// var homeViewwModel: HomeViewmodel
// var merge: Boolean
// var callback: OnBackPressedCallback
// fun allClickEvent()
// fun viewModelObserve()
// fun hideMergetoolbar()
// fun setLightModeUi()
// fun setDarkModeUi()
// fun setDeviceListAdapter()
// fun setRecycleview()
// fun startLoadingUi()
class RidesActivity : BaseNetworkFragment(), onApiCall, BaseNetworkFragment.OnNetworkListener {

    lateinit var adapter: DeviceListAdapterForRideState
    private var adaptar: RidesAdapter? = null
    private var selectedDevice: String? = null
    private val devicesList: ArrayList<Device> = ArrayList()
    private val devicesListMbp: ArrayList<Devices> = ArrayList()
    private var isFirstTimeConnect: Boolean = false
    private var isFirstTimeDisConnect: Boolean = false
    private var isDarkmode: Boolean? = false
    private var isRideCoordinateLoading: Boolean = false

    // Receivers are assigned in the initializer held by another part of this class.
    private val financialdevicelocked: BroadcastReceiver
    private val financialdeviceunlocked: BroadcastReceiver
    private val mergeRideReciever: BroadcastReceiver
    private val unMergeRideReciever: BroadcastReceiver


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTheme(R.style.DarkModeTheam)
        SharedPreferenceManager.init(requireContext())
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)

        // The ride screen's own IMEI takes precedence; when it is empty, the dashboard's IMEI is
        // used instead.
        selectedDevice =
            if ("${SharedPreferenceManager.read("deviceImeiRide", "")}".length > 0) "${
                SharedPreferenceManager.read(
                    "deviceImeiRide",
                    ""
                )
            }" else "${SharedPreferenceManager.read("deviceImei", "")}"

        Log.e("DEVICE-DETAILS", "${SharedPreferenceManager.read("deviceImeiRide", "")}")
        Log.e("DEVICE-DETAILS", "${SharedPreferenceManager.read("deviceImei", "")}")
        // isDarkmode is nullable and neither branch matches null, so a null value applies neither
        // UI setup.
        when (isDarkmode) {
            true -> {
                setDarkModeUi()
            }
            false -> {
                setLightModeUi()
            }
        }

        // Registered as not exported, so only broadcasts sent from inside this app reach these
        // receivers.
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
        activity?.registerReceiver(
            mergeRideReciever,
            IntentFilter("MERGE_RIDE"),
            Context.RECEIVER_NOT_EXPORTED
        )
        activity?.registerReceiver(
            unMergeRideReciever,
            IntentFilter("UNMERGE_RIDE"),
            Context.RECEIVER_NOT_EXPORTED
        )


        // Both view models are scoped to this fragment, and each factory gets this fragment as its
        // onApiCall listener.
        viewmodel = ViewModelProviders.of(this, activity?.application?.let {
            RidesFactory(
                it, this
            )
        }).get(RidesViewmodel::class.java)

        homeViewwModel =
            ViewModelProviders.of(this, activity?.application?.let {
                HomeFactory(
                    it, this
                )
            })
                .get(HomeViewmodel::class.java)

        // Reset on every view creation, so a recreated view starts again from the first-connect
        // and first-disconnect state.
        isFirstTimeConnect = true
        isFirstTimeDisConnect = true
        isRideCoordinateLoading = false
        setOnNetworkListener(this)
        homeViewwModel.getNotificationCount_2()
        setListener()
        setRecycleview()

        startLoadingUi()

        // If this fragment is the page currently visible to the user.
        if (isAdded && isVisible && userVisibleHint) {
            Log.d("visible", "rides")
        }


        allClickEvent()


        // Holds an AssignedDevice as JSON; when it is empty, this block is skipped, including the
        // back callback and the device label.
        val imeiList: String = SharedPreferenceManager.read("imeiList", "")
        if (imeiList != "") {
            // Cleared before refilling, so a repeated onViewCreated does not add the stored
            // devices twice.
            devicesList.clear()
            devicesListMbp.clear()
            val assignDevice: AssignedDevice = Gson().fromJson(
                imeiList,
                AssignedDevice::class.java
            )
            // Throws if the stored JSON has no result object.
            if (assignDevice.result!!.devices.size > 0) {
                for (i in assignDevice.result!!.devices) {
                    i.imei
                    devicesListMbp.add(i)
                }
            }


            // Enabled from creation; once registered, back leaves merge selection mode instead of
            // leaving the screen.
            callback = (object : OnBackPressedCallback(true /** true means that the callback is enabled */) {


                override fun handleOnBackPressed() {
                    // Handle the back button event
                    // If this callback is enabled, the code inside here will be invoked upon back button press.
                    merge = false
                    hideMergetoolbar()
                    adaptar?.setIsForSelection(false)
                    adaptar?.isForMerge(false)
                    // A full refresh is needed because the selection and merge flags change how
                    // every row is drawn.
                    adaptar?.notifyDataSetChanged()


                }
            })

            val deviceRideName = "${SharedPreferenceManager.read("deviceNameRide", "")}"
            val deviceDashboardName = "${SharedPreferenceManager.read("deviceName", "")}"

            var finalDeviodename = ""
            // The string template turns a null read into the text "null", so that text is treated
            // like an empty name.
            if (deviceRideName != "" && deviceRideName != "null") {
                finalDeviodename = deviceRideName
            } else {
                finalDeviodename = deviceDashboardName
            }

            Log.e("DEVICE-DETAILS", "${SharedPreferenceManager.read("deviceNameRide", "")}")
            Log.e("DEVICE-DETAILS", "${SharedPreferenceManager.read("deviceName", "")}")

            if (isDarkmode!!) {
                (view?.findViewById<TextView>(R.id.text_device_name))?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down_light,
                    0
                )
            } else {
                (view?.findViewById<TextView>(R.id.text_device_name))?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down_black,
                    0
                )
            }

            // An empty name means no device is known, so the label shows the add-device prompt.
            if (finalDeviodename != "") {
                (view?.findViewById<TextView>(R.id.text_device_name))?.setText(finalDeviodename)

            } else {
                (view?.findViewById<TextView>(R.id.text_device_name))?.setText(resources.getString(R.string.add_device))

            }
        }

        // Runs after devicesListMbp is filled from the stored list, so the adapter starts with
        // those devices.
        setDeviceListAdapter()
        viewModelObserve()

    }

}
