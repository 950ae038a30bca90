package com.apps.motwi.ui.activity

import android.content.BroadcastReceiver
import android.graphics.Rect
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.apps.motwi.R
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.ConnectivityReceiver
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.customviews.ExpandableLayout
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.interfaces.onDataUpdates
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.google.android.material.bottomnavigation.BottomNavigationView

class ActivityStatsticsDetails : BaseNetworkFragment(), onApiCall, onDataUpdates,
    BaseNetworkFragment.OnNetworkListener, OnChartGestureListener, ConnectivityReceiver.ConnectivityReceiverListener {



    private var currentPage: Int = 0
    var selectedDevice = ""
    private var isBarChart: Boolean = true
    private var isFuelConsChart: Boolean = false
    var startTimeStamp: Long = 0
    var endTimeStamp: Long = 0
    private var isWeeks: Boolean = false
    var isMonth: Boolean = false
    private var isDeviceOpen: Boolean = false
    private val financialdeviceunlocked: BroadcastReceiver
    private val financialdevicelocked: BroadcastReceiver

    private var isLoadingBarChart: Boolean = false
    private var isLoadingSpeed: Boolean = false
    private var isLoadingFuelCons: Boolean = false

    private var PAGE_START = 1


    var isDays: Boolean = true
    private var isDarkmode: Boolean? = null
    private var isFirstTimeBarChart: Boolean = false
    private var isFirstTimeLineChart: Boolean = false
    private var isOnlineData: Boolean = false



    // When the visible chart is scrolled to its left edge, load the previous period
    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {

        // Paging is skipped while offline or when isOnlineData is false, so scrolling never starts
        // a request then.
        if (Utils.isNetworkConnected(requireActivity())){
            if (isOnlineData){
                if (!isBarChart) {
                    if (!isFuelConsChart) {
                        // The exact float comparison fires only when the left edge sits exactly on
                        // the chart's minimum x. isLoadingSpeed blocks further requests from the
                        // same scroll until it is cleared.
                        if (!isLoadingSpeed && requireView().findViewById<LineChart>(R.id.mChartSpeed).getLowestVisibleX() == requireView().findViewById<LineChart>(R.id.mChartSpeed).getXChartMin()) {
                            // All three charts are hidden and the progress bar shown while the
                            // next period loads.
                            requireView().findViewById<ProgressBar>(R.id.progressChart).visibility = View.VISIBLE
                            requireView().findViewById<BarChart>(R.id.mBarChart).visibility = View.GONE
                            requireView().findViewById<LineChart>(R.id.mChartSpeed).visibility = View.GONE
                            requireView().findViewById<LineChart>(R.id.mLineChartFuelCons).visibility = View.GONE
                            isLoadingSpeed = true
                            currentPage++
                            val handler = Handler()
                            handler.postDelayed({
                                // This is cleared before the request is made, so the response
                                // handling sees it as a follow-up load.
                                isFirstTimeLineChart = false
                                // Only the first true flag among isDays, isWeeks and isMonth is
                                // used. If none is set, no request is sent, yet the loading flag
                                // and currentPage have already been changed.
                                if (isDays) {
                                    // The new window starts one day after the previous end, and
                                    // its end is derived from that new start. The order matters
                                    // because the second line reads the updated startTimeStamp.
                                    startTimeStamp = Utils.addOneDayToTimeStamp(Utils.convertForDataState2(endTimeStamp))
                                    endTimeStamp = Utils.getDaysAgoAfterCurrent(Utils.convertForDataState2(startTimeStamp))
                                    Log.d("isCalledtranslate", "${startTimeStamp}:::${endTimeStamp}")
                                    // The end timestamp is passed before the start, the same order
                                    // as in every other branch.
                                    viewmodel.loadStaticsDetailsNew(selectedDevice, endTimeStamp, startTimeStamp)
                                } else if (isWeeks) {
                                    startTimeStamp = Utils.addOneDayToTimeStamp(Utils.convertForDataState2(endTimeStamp))
                                    endTimeStamp = Utils.getlast7WeekDayTimeStamp(Utils.convertForDataState2(startTimeStamp))
                                    Log.d("isCalled2", "${startTimeStamp}:::${endTimeStamp}")
                                    viewmodel.loadStaticsDetailsNew(selectedDevice, endTimeStamp, startTimeStamp)
                                } else if (isMonth) {
                                    startTimeStamp = Utils.addOneDayToTimeStamp(Utils.convertForDataState2(endTimeStamp))
                                    endTimeStamp = Utils.getlast7MonthDayTimeStamp(Utils.convertForDataState2(startTimeStamp))
                                    Log.d("isCalled2", "${startTimeStamp}:::${endTimeStamp}")
                                    viewmodel.loadStaticsDetailsNew(selectedDevice, endTimeStamp, startTimeStamp)
                                }
                            }, 300)
                        }
                    } else {
                        // This repeats the speed-chart paging for the fuel-consumption chart,
                        // guarded by its own isLoadingFuelCons flag.
                        if (!isLoadingFuelCons && requireView().findViewById<LineChart>(R.id.mLineChartFuelCons).getLowestVisibleX() == requireView().findViewById<LineChart>(R.id.mLineChartFuelCons).getXChartMin()) {
                            requireView().findViewById<ProgressBar>(R.id.progressChart).visibility = View.VISIBLE
                            requireView().findViewById<BarChart>(R.id.mBarChart).visibility = View.GONE
                            requireView().findViewById<LineChart>(R.id.mChartSpeed).visibility = View.GONE
                            requireView().findViewById<LineChart>(R.id.mLineChartFuelCons).visibility = View.GONE
                            isLoadingFuelCons = true
                            currentPage++
                            val handler = Handler()
                            handler.postDelayed({
                                isFirstTimeLineChart = false
                                if (isDays) {
                                    startTimeStamp = Utils.addOneDayToTimeStamp(Utils.convertForDataState2(endTimeStamp))
                                    endTimeStamp = Utils.getDaysAgoAfterCurrent(Utils.convertForDataState2(startTimeStamp))
                                    Log.d("isCalledtranslate", "${startTimeStamp}:::${endTimeStamp}")
                                    viewmodel.loadStaticsDetailsNew(selectedDevice, endTimeStamp, startTimeStamp)
                                } else if (isWeeks) {
                                    startTimeStamp = Utils.addOneDayToTimeStamp(Utils.convertForDataState2(endTimeStamp))
                                    endTimeStamp = Utils.getlast7WeekDayTimeStamp(Utils.convertForDataState2(startTimeStamp))
                                    Log.d("isCalled2", "${startTimeStamp}:::${endTimeStamp}")
                                    viewmodel.loadStaticsDetailsNew(selectedDevice, endTimeStamp, startTimeStamp)
                                } else if (isMonth) {
                                    startTimeStamp = Utils.addOneDayToTimeStamp(Utils.convertForDataState2(endTimeStamp))
                                    endTimeStamp = Utils.getlast7MonthDayTimeStamp(Utils.convertForDataState2(startTimeStamp))
                                    Log.d("isCalled2", "${startTimeStamp}:::${endTimeStamp}")
                                    viewmodel.loadStaticsDetailsNew(selectedDevice, endTimeStamp, startTimeStamp)
                                }
                            }, 300)
                        }
                    }

                } else {
                    if (!isLoadingBarChart) {
                        Log.d("dataaaa", "" + requireView().findViewById<BarChart>(R.id.mBarChart).getLowestVisibleX().toString() + ",," + requireView().findViewById<BarChart>(R.id.mBarChart).getXChartMin())
                        // The bar chart uses the same left-edge test and the same date-window
                        // steps as the line charts, guarded by isLoadingBarChart.
                        if (requireView().findViewById<BarChart>(R.id.mBarChart).getLowestVisibleX() == requireView().findViewById<BarChart>(R.id.mBarChart).getXChartMin()) {
                            requireView().findViewById<ProgressBar>(R.id.progressChart).visibility = View.VISIBLE
                            requireView().findViewById<BarChart>(R.id.mBarChart).visibility = View.GONE
                            requireView().findViewById<LineChart>(R.id.mChartSpeed).visibility = View.GONE
                            requireView().findViewById<LineChart>(R.id.mLineChartFuelCons).visibility = View.GONE
                            isLoadingBarChart = true
                            currentPage++
                            Log.d("isCalled", "${startTimeStamp}:::${endTimeStamp}")
                            val handler = Handler()
                            handler.postDelayed({
                                isFirstTimeBarChart = false
                                if (isDays) {
                                    startTimeStamp = Utils.addOneDayToTimeStamp(Utils.convertForDataState2(endTimeStamp))
                                    endTimeStamp = Utils.getDaysAgoAfterCurrent(Utils.convertForDataState2(startTimeStamp))
                                    Log.d("isCalledtranslate", "${startTimeStamp}:::${endTimeStamp}")
                                    viewmodel.loadStaticsDetailsNew(selectedDevice, endTimeStamp, startTimeStamp)
                                } else if (isWeeks) {
                                    Log.d("isCalled2", "${startTimeStamp}:::${endTimeStamp}")
                                    startTimeStamp = Utils.addOneDayToTimeStamp(Utils.convertForDataState2(endTimeStamp))
                                    endTimeStamp = Utils.getlast7WeekDayTimeStamp(Utils.convertForDataState2(startTimeStamp))
                                    Log.d("isCalled2", "${startTimeStamp}:::${endTimeStamp}")
                                    viewmodel.loadStaticsDetailsNew(selectedDevice, endTimeStamp, startTimeStamp)
                                } else if (isMonth) {
                                    startTimeStamp = Utils.addOneDayToTimeStamp(Utils.convertForDataState2(endTimeStamp))
                                    endTimeStamp = Utils.getlast7MonthDayTimeStamp(Utils.convertForDataState2(startTimeStamp))
                                    Log.d("isCalled2", "${startTimeStamp}:::${endTimeStamp}")
                                    viewmodel.loadStaticsDetailsNew(selectedDevice, endTimeStamp, startTimeStamp)

                                }
                            }, 300)

                        }

                    }
                }

            }

        }

    }

    // Collapses the open device list when the touch lands outside it and its header
    fun hidePopup(ev: MotionEvent) {
        try {

            val outRect1 = Rect()
            // Both rectangles are in screen coordinates, which is why the touch is tested with
            // rawX and rawY.
            view!!.findViewById<ExpandableLayout>(R.id.expandableLayout).getGlobalVisibleRect(outRect1)
            val outRect2 = Rect()
            view!!.findViewById<TextView>(R.id.text_device_name).getGlobalVisibleRect(outRect2)
            // A touch inside the list or on its header leaves the list open, so the header's own
            // click can toggle it.
            if (!outRect1.contains(ev.rawX.toInt(), ev.rawY.toInt()) && !outRect2.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                if(isDeviceOpen){
                    view!!.findViewById<ExpandableLayout>(R.id.expandableLayout).collapse()
                    // isDarkmode must be set before this runs. A null here throws
                    // NullPointerException, which the catch below absorbs, as it does a null view
                    // after the view is destroyed.
                    if (isDarkmode!!){
                        view!!.findViewById<TextView>(R.id.text_device_name).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_light, 0)
                    }else{
                        view!!.findViewById<TextView>(R.id.text_device_name).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_black, 0)
                    }
                    view!!.findViewById<ImageView>(R.id.arrow).setImageResource(R.drawable.ic_arrow_down_light)
                    isDeviceOpen = false
                    Log.d("touchevent","Event occurs")
                }

            }

        } catch (e: NullPointerException) {
            e.printStackTrace()
        }


    }



    /**
     * This resets to day granularity, keeping exactly one of the three period flags true before
     * the totals reload.
     */
    fun startLoadingUi(){

        isDays = true
        isWeeks = false
        isMonth = false
        viewmodel.loadTotalStaticsDetails(selectedDevice)
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        Log.e("Frag",isConnected.toString())
    }



    private fun initNetworkObserve(){
        isFragNetworkConnnect().observe(this) {
            Log.e("FrgStatastic Act",  it.toString())
        }

    }


    override fun reloadData() {
        viewmodel.getData()
    }

    override fun showSnakBar() {
        Utils.showInternetSnakBar(
            requireActivity(),
            object : OnSeekBarEvent {
                override fun onRefreshClick() {
                    // A refresh discards every loaded page and chart entry so the reload starts
                    // from an empty state.
                    isFristTime = true
                    isFristTimeLocal = true
                    requireView().findViewById<LineChart>(R.id.mChartSpeed).clear()
                    requireView().findViewById<BarChart>(R.id.mBarChart).clear()
                    chartlistDisply.clear()
                    chartlist.clear()
                    speedList.clear()
                    fuelConsList.clear()
                    requireView().findViewById<LineChart>(R.id.mLineChartFuelCons).clear()
                    // currentPage goes back to PAGE_START, which is 1, while the field itself
                    // starts at 0.
                    currentPage = PAGE_START
                    viewmodel.loadTotalStaticsDetails(selectedDevice)
                }

                override fun onDismissSeekBar() {
                    // This removes the bottom padding added in onsetPadding once the bar is
                    // dismissed.
                    requireView().findViewById<ConstraintLayout>(R.id.MainCordi)?.setPadding(0,0,0,0)

                }
                override fun onsetPadding(){

                    val bottomNavigation = activity?.findViewById(R.id.bottomNav2) as BottomNavigationView?
                    val target = bottomNavigation!!.height + resources.getDimension(R.dimen._20sdp)
                    if (requireView().findViewById<ConstraintLayout>(R.id.MainCordi)!=null){
                        requireView().findViewById<ConstraintLayout>(R.id.MainCordi)?.setPadding(0,0,0, target.toInt())
                    }

                }
            },
            requireView().findViewById<ConstraintLayout>(R.id.MainCordi)
        )
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Each receiver must already be registered with this activity, or unregisterReceiver
        // throws IllegalArgumentException.
        activity?.unregisterReceiver(financialdevicelocked)
        activity?.unregisterReceiver(financialdeviceunlocked)

    }

    override fun currentNetworkStatus(isNetwork: Boolean) {}

    override fun loadDataFromOfflineDb() {}

    override fun loadDataFromOnlineApi() {}


}
