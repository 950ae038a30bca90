package com.apps.motwi.ui.activity

import android.text.Html
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.model.assignedDevices.Devices
import com.apps.motwi.model.devices.Device
import com.apps.motwi.ui.adapters.DeviceListAdapterForRideState
import com.apps.motwi.ui.adapters.HomeDeviceListAdapterMbp
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.ConnectivityReceiver
import com.apps.motwi.utility.Logger
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.customviews.ExpandableLayout
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.interfaces.onDataUpdates
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.google.gson.Gson

/**
 * Fragment showing ride statistics for one selected device. The device picker uses
 * HomeDeviceListAdapterMbp over devicesListMbp when isMBP is true, otherwise
 * DeviceListAdapterForRideState over devicesList.
 */
class ActivityStatsticsDetails : BaseNetworkFragment(),
    onApiCall,
    onDataUpdates,
    BaseNetworkFragment.OnNetworkListener,
    OnChartGestureListener,
    ConnectivityReceiver.ConnectivityReceiverListener {

    var selectedDevice: String = ""
    private val devicesList = ArrayList<Device>()
    private val devicesListMbp = ArrayList<Devices>()
    private var isPermanentLock: Boolean = false
    var isMBP: Boolean? = false
    var isDarkmode: Boolean? = false



    /**
     * Needs the fragment view to exist, since every lookup goes through view!!. It sets the
     * initial fuel layout from selectedDevice and wires item clicks to reset and reload the
     * statistics.
     */
    private fun setDeviceListAdapter() {

        view!!.findViewById<RecyclerView>(R.id.rec_devices).layoutManager = LinearLayoutManager(requireContext())

        if (isMBP!!) {
        adapterMbp = HomeDeviceListAdapterMbp(requireContext(), object : ItemClick<Devices> {
            override fun onItemClicked(obj: Devices, type: Int, position: Int) {
                // Only type 0 switches device and clears chart data. The summary reset, reload and
                // list collapse below run for every click type.
                if (type == 0) {

                    selectedDevice = obj.imei.toString()

                    try {
                        // Any null in this chain throws and is only logged, so
                        // selectedDeviceCanFuel keeps the previous device's value.
                        selectedDeviceCanFuel = obj.device!!.vehicleModel!!.canFuel!!
                    } catch (e: Exception) {
                        Logger.e(this, e.message, e)
                    }

                    chartlist.clear()
                    speedList.clear()
                    isFristTime = true
                    chartlistDisply.clear()
                    view!!.findViewById<LineChart>(R.id.mChartSpeed).clear()
                    view!!.findViewById<BarChart>(R.id.mBarChart).clear()
                    view!!.findViewById<TextView>(R.id.text_device_name).text = obj.device!!.getVehicleName()
                    view!!.findViewById<TextView>(R.id.textRidingDistance).text = "0.0"
                    view!!.findViewById<TextView>(R.id.textRidingTime).text = "00:00:00"
                    view!!.findViewById<TextView>(R.id.textRidingDistance0).text = "0.0"
                    view!!.findViewById<TextView>(R.id.textRidingTime0).text = "00:00:00"
                    fuelConsList.clear()
                    view!!.findViewById<TextView>(R.id.textRidingFuelCons).text = "0.0"
                    view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).clear()

                    // The fuel-capable layout hides llBottom0 and shows llBottom1, llBottom2 and
                    // the fuel consumption block. Non-fuel devices get the reverse.
                    if (selectedDeviceCanFuel) {
                        view!!.findViewById<LinearLayout>(R.id.llBottom0).visibility = View.GONE
                        view!!.findViewById<LinearLayout>(R.id.llBottom1).visibility = View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.llBottom2).visibility = View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.llFuelConsumtion).visibility = View.VISIBLE
                    } else {
                        view!!.findViewById<LinearLayout>(R.id.llBottom0).visibility = View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.llBottom1).visibility = View.GONE
                        view!!.findViewById<LinearLayout>(R.id.llBottom2).visibility = View.GONE
                        view!!.findViewById<LinearLayout>(R.id.llFuelConsumtion).visibility = View.GONE
                    }
                    // Runs after the views are reset, so a permanently locked device can close the
                    // screen before new totals arrive.
                    setPermanantLock()

                }
                // The placeholders are written before the reload below, so old figures never stay
                // next to the new device name.
                view!!.findViewById<TextView>(R.id.textavgSpeed).text = "0.0"
                view!!.findViewById<TextView>(R.id.textmaxTime).text = "0.0"
                view!!.findViewById<TextView>(R.id.textLastRideDate).text = "0.0"
                if (isMBP!!) {
                    view!!.findViewById<TextView>(R.id.textavgSpeed0).text = "0.0"
                    view!!.findViewById<TextView>(R.id.textmaxTime0).text = "0.0"
                    view!!.findViewById<TextView>(R.id.textTotalRide).text = "00:00:00"
                    // The unit suffix follows SharedPreferenceManager.isMiles(), which is
                    // force-unwrapped here.
                    view!!.findViewById<TextView>(R.id.text_totalDistance).text =
                        if (SharedPreferenceManager.isMiles()!!) {
                            Html.fromHtml("<b> 0.0</b> mi ")
                        } else {
                            Html.fromHtml("<b> 0.0</b> km ")
                        }
                } else {
                    view!!.findViewById<TextView>(R.id.textTotalRide).text = "0.0" + "m"

                    view!!.findViewById<TextView>(R.id.text_totalDistance).text = Html.fromHtml("<b> 0.0</b> km ")

                }
                // Totals for the device chosen above; selectedDevice stays unchanged for non-zero
                // click types.
                viewmodel.loadTotalStaticsDetails(selectedDevice)
                // The device list collapses after any click, and isDeviceOpen is cleared to match.
                view!!.findViewById<ExpandableLayout>(R.id.expandableLayout).collapse()

                // The arrow tint for the device name depends on isDarkmode, which must be non-null
                // here.
                if (isDarkmode!!) {
                    view!!.findViewById<TextView>(R.id.text_device_name).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_arrow_down_light,
                        0
                    )
                } else {
                    view!!.findViewById<TextView>(R.id.text_device_name).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_arrow_down_black,
                        0
                    )
                }

                view!!.findViewById<ImageView>(R.id.arrow).setImageResource(R.drawable.ic_arrow_down_light)
                isDeviceOpen = false

            }

        })
        view!!.findViewById<RecyclerView>(R.id.rec_devices).adapter = adapterMbp
        // devicesListMbp is handed over as it stands; later changes to it show only once the
        // adapter is told.
        adapterMbp.setList(devicesListMbp)
        try {


        if (!devicesListMbp.isEmpty()) {
            Logger.e("DDDDDDD", Gson().toJson(devicesListMbp))
            // Fuel views are shown only when the currently selected device supports fuel data
            var canfuel: Boolean = false
            // There is no break, so the last entry whose imei matches selectedDevice decides. If
            // none matches, canfuel stays false and the non-fuel layout is used.
            for (i in devicesListMbp) {
                Logger.e("DDDDDDD", "${selectedDevice} = ${i.imei}")
                if (selectedDevice == i.imei.toString()) {
                    canfuel = i.device!!.vehicleModel!!.canFuel!!
                    Logger.e("DDDDDDD", "true")
                }

            }
            if (canfuel) {

                        view!!.findViewById<LinearLayout>(R.id.llBottom0).visibility = View.GONE
                        view!!.findViewById<LinearLayout>(R.id.llBottom1).visibility = View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.llBottom2).visibility = View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.llFuelConsumtion).visibility = View.VISIBLE
                    } else {
                        view!!.findViewById<LinearLayout>(R.id.llBottom0).visibility = View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.llBottom1).visibility = View.GONE
                        view!!.findViewById<LinearLayout>(R.id.llBottom2).visibility = View.GONE
                        view!!.findViewById<LinearLayout>(R.id.llFuelConsumtion).visibility = View.GONE
                    }
                }


            }catch (e:Exception){
                // A null anywhere in a matching device's canFuel chain lands here and falls back
                // to the non-fuel layout.
                view!!.findViewById<LinearLayout>(R.id.llBottom0).visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.llBottom1).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.llBottom2).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.llFuelConsumtion).visibility = View.GONE

                Logger.e(this,e.message,e)
            }

        } else {
            adapter = DeviceListAdapterForRideState(
                requireContext(),
                object : ItemClick<Device> {
                    override fun onItemClicked(obj: Device, type: Int, position: Int) {
                        if (type == 0) {
                            // This path never changes the llBottom or fuel consumption visibility,
                            // so whatever layout is already showing stays.
                            selectedDevice = obj.imei.toString()

                            chartlist.clear()
                            speedList.clear()
                            isFristTime = true
                            chartlistDisply.clear()
                            view!!.findViewById<LineChart>(R.id.mChartSpeed).clear()
                            view!!.findViewById<BarChart>(R.id.mBarChart).clear()
                            view!!.findViewById<TextView>(R.id.text_device_name).text = obj.getVehicleName()
                            view!!.findViewById<TextView>(R.id.textRidingDistance).text = "0.0"
                            view!!.findViewById<TextView>(R.id.textRidingTime).text = "00:00:00"
                            fuelConsList.clear()
                            view!!.findViewById<TextView>(R.id.textRidingFuelCons).text = "0.0"
                            view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).clear()
                            setPermanantLock()

                        }
                        view!!.findViewById<TextView>(R.id.textavgSpeed).text = "0.0"
                        view!!.findViewById<TextView>(R.id.textmaxTime).text = "0.0"
                        view!!.findViewById<TextView>(R.id.textLastRideDate).text = "0.0"
                        if (isMBP!!) {
                            view!!.findViewById<TextView>(R.id.textTotalRide).text = "00:00:00"

                            view!!.findViewById<TextView>(R.id.text_totalDistance).text =
                                if (SharedPreferenceManager.isMiles()!!) {
                                    Html.fromHtml("<b> 0.0</b> mi ")
                                } else {
                                    Html.fromHtml("<b> 0.0</b> km ")
                                }
                        } else {
                            // Without isMBP, total ride is shown as "0.0m" rather than a time.
                            view!!.findViewById<TextView>(R.id.textTotalRide).text = "0.0" + "m"

                            // This path writes the distance without a unit or bold markup.
                            view!!.findViewById<TextView>(R.id.text_totalDistance).text = "0.0"
                        }
                        viewmodel.loadTotalStaticsDetails(selectedDevice)
                        view!!.findViewById<ExpandableLayout>(R.id.expandableLayout).collapse()
                        if (isDarkmode!!) {
                            view!!.findViewById<TextView>(R.id.text_device_name).setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_arrow_down_light,
                                0
                            )
                        } else {
                            view!!.findViewById<TextView>(R.id.text_device_name).setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_arrow_down_black,
                                0
                            )
                        }
                        view!!.findViewById<ImageView>(R.id.arrow).setImageResource(R.drawable.ic_arrow_down_light)
                        isDeviceOpen = false
                    }

                })


            view!!.findViewById<RecyclerView>(R.id.rec_devices).adapter = adapter
            // The selection is set before the list, so the adapter has it when rows are bound.
            adapter.setSelectedDeviceValue(selectedDevice)
            adapter.setList(devicesList)
        }
    }

    // Requests the lock status of the selected device and closes the screen when it is permanently locked
    fun setPermanantLock() {

        // The status request is sent before observing. The observer reacts to whatever
        // lockStatusResultData emits, not only to this request.
        viewmodel.getPermanantLockStatusByImei(selectedDevice)
        Log.e("selectedDeiceIMEI", "" + selectedDevice)

        // Each call adds another observer bound to this fragment's lifecycle. Repeated selections
        // therefore stack observers that all react to the same emission.
        viewmodel.lockStatusResultData.observe(this, {
            isPermanentLock = it.status

            if (isPermanentLock) {
                // Null-safe, so an emission after the fragment is detached does nothing.
                activity?.finish()
            }
        })

    }

    override fun onStartCall() {

        // A progress indicator is shown for every API call this fragment starts.
        UtilsJva.ShowProgressBarRed(requireContext())
    }

    override fun onError(type: String, message: String) {
        // The retry handler gets the failing call's type so that call can be repeated.
        Error_retryDialog(
            requireActivity(),
            resources.getString(R.string.ERROR_TITLE),
            message,
            ErrorRetryClose(type, this)
        )

    }

    /**
     * The chart gesture callbacks only log. They exist to satisfy OnChartGestureListener.
     */
    override fun onChartGestureStart(
        me: MotionEvent?,
        lastPerformedGesture: ChartTouchListener.ChartGesture?
    ) {
        Log.d("isCalled", "onChartGestureStart")
    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
        Log.d("isCalled", "onChartScale")

    }

    override fun onChartLongPressed(me: MotionEvent?) {
        Log.d("isCalled", "onChartLongPressed")

    }

    override fun onChartDoubleTapped(me: MotionEvent?) {
        Log.d("isCalled", "onChartDoubleTapped")


    }
}
