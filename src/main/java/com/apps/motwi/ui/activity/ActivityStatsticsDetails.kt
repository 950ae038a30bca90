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
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.factory.HomeFactory
import com.apps.motwi.factory.StatasticsFactory
import com.apps.motwi.utility.APPID
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.setTintColors
import com.github.mikephil.charting.charts.LineChart
import kotlinx.android.synthetic.main.activity_statstics_details.*
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.apps.motwi.utility.customviews.ExpandableLayout
import com.apps.motwi.utility.setTextViewDrawableColor
import androidx.core.graphics.drawable.DrawableCompat
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.github.mikephil.charting.charts.BarChart
import java.util.Date
import android.text.Html
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.apps.motwi.utility.UtilsJva
import org.jetbrains.anko.doAsync
import kotlin.jvm.internal.Ref
import java.util.Locale
import android.graphics.Color
import android.os.Handler
import com.apps.motwi.utility.CustomMarkerViewPink
import com.apps.motwi.utility.RoundedBarChartRenderer
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.apps.motwi.utility.CustomMarkerView
import com.apps.motwi.utility.MarkerViewLightMode
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import android.graphics.drawable.Drawable
import com.apps.motwi.model.assignedDevices.AssignedDevice
import com.apps.motwi.model.devices.DeviceModel
import com.github.mikephil.charting.components.IMarker
import com.google.gson.Gson
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.utility.Logger
import com.apps.motwi.utility.interfaces.ItemClick
import com.github.mikephil.charting.listener.ChartTouchListener
import android.graphics.Rect
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.annotation.SuppressLint
import android.os.AsyncTask
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.statastics.StateLocal
import com.apps.motwi.model.statastics.StatisticModel.Stat
import com.apps.motwi.utility.STASTIC_FRAGMENTS
import java.util.ConcurrentModificationException

/**
 * Fragment for the statistics details screen; it also acts as the listener for the interfaces it
 * implements.
 *
 * Screen showing ride totals, a chart and per-ride figures, with listeners for API results, data
 * updates, network state, chart gestures and connectivity changes.
 *
 * Fragment showing statistics for selectedDevice over a days, weeks or months range, drawn in the
 * speed line chart, the bar chart and the fuel-consumption line chart.
 *
 * Fragment that shows ride statistics as bar and line charts, plus last-ride and total figures.
 * The figures follow the miles or kilometres setting.
 *
 * Fragment that draws the speed statistics of chartlistDisply as two line series on mChartSpeed,
 * grouped by day, week or month according to isDays, isWeeks and isMonth.
 *
 * Fragment showing ride statistics for one selected device. The device picker uses
 * HomeDeviceListAdapterMbp over devicesListMbp when isMBP is true, otherwise
 * DeviceListAdapterForRideState over devicesList.
 */
class ActivityStatsticsDetails : BaseNetworkFragment(), onApiCall,
    onDataUpdates, BaseNetworkFragment.OnNetworkListener,
    OnChartGestureListener, ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Counts PutLocalInfoTask runs since the last range switch; that task raises it in
     * doInBackground, and setDaysDataUI, setWeekDataUI and setMonthsDataUI reset it to 0. Device
     * taps and the refresh action do not reset it. The write tasks start another cache write only
     * while it is at most 2, so with the tasks running one after another the cache is rewritten
     * three times per range: count goes 0→1, 1→2 and 2→3, and the fourth check (3 <= 2) fails.
     */
    private var count = 0
    private var isloading: Boolean = false
    /**
     * Set true when a drag reaches the left edge of the bar chart and an older window is
     * requested, and onChartTranslate skips the bar branch while it is set. setBarchartData clears
     * it 2 s after drawing, so the drag events that keep arriving during the load and just after
     * the redraw start no second request.
     */
    private var isLoadingBarChart: Boolean = false
    /**
     * Chooses the chart together with isBarChart: isBarChart true means distance bars, otherwise
     * this flag true means the fuel line, and both false mean the speed lines. setKilometerChart,
     * setAvgChart and setFuelConsumtionChart set the pair together, and every visibility, drawing
     * and paging branch tests isBarChart first, then this flag.
     */
    private var isFuelConsChart: Boolean = false
    /**
     * Paging guard for the fuel chart, set in onChartTranslate and cleared 2 s after
     * setFuelConsData draws, in the same way as isLoadingBarChart for the bars.
     */
    private var isLoadingFuelCons: Boolean = false

    /**
     * Paging guard for the speed chart, set in onChartTranslate and cleared 2 s after setSpeedData
     * draws.
     */
    private var isLoadingSpeed: Boolean = false

    /**
     * Assigned in onViewCreated after addDevice has built the device adapters; the adapter click
     * handlers use it only when a row is tapped, by which time it is set.
     */
    lateinit var viewmodel: StatasticsViewModel
    var devicename: String = ""
    var devicePlateno: String = ""
    /**
     * IMEI of the device whose statistics are shown, read from the deviceImei preference and
     * replaced when a device row is tapped. It goes with every statistics, totals and lock
     * request, is stamped on padding rows, is compared with the lock broadcast's IMEI, and keys
     * the per-device cache written by PutLocalInfoTask.
     */
    var selectedDevice: String = ""
    /**
     * While true, the next PutDaysInfoTask, PutWeeksInfoTask or PutMonthsInfoTask empties the
     * statistics table before inserting and then sets it false. Range switches, device taps, the
     * refresh action and every totals result set it true again. Older windows requested by
     * onChartTranslate leave it false, so their rows are added to the table beside the rows
     * already there and the read-back returns both.
     */
    var isFristTime: Boolean = true
    var isFristTimeLocal: Boolean = true
    /**
     * Bounds of the current window, passed to loadStaticsDetailsNew as (endTimeStamp,
     * startTimeStamp) and to Utils.getDatesBetween in the same order for padding. For days,
     * startTimeStamp is the current time and endTimeStamp is Utils.getDaysAfterNew(30);
     * onChartTranslate derives each older window from the previous endTimeStamp.
     */
    var endTimeStamp: Long = 0
    var startTimeStamp: Long = 0
    /**
     * Rows of the device picker: devicesList feeds DeviceListAdapterForRideState and
     * devicesListMbp feeds HomeDeviceListAdapterMbp. addDevice fills only the list that matches
     * isMBP, from the JSON kept in the imeiList preference.
     */
    val devicesList: ArrayList<Device> = ArrayList()
    val devicesListMbp: ArrayList<Devices> = ArrayList()

    /**
     * Range flags: exactly one of isDays, isWeeks and isMonth is true after any setXxxDataUI call
     * or startLoadingUi, and the observers, write tasks and drawing code branch on them in that
     * role. isDays starts true, so the first load is the daily window.
     */
    internal var isDays = true
    /**
     * Starts true, so the distance bar chart is the first chart drawn, matching the kilometer tab
     * styling applied by the theme methods.
     */
    private var isBarChart: Boolean = true

    /**
     * Language preference read in setAvgChart; the value is compared case-sensitively with
     * "spanish" and "italian" to decide where the two colors of the speed label split.
     */
    private var lan: String? = null

    internal var isMonth: Boolean = false

    val monthList: ArrayList<Int> = ArrayList()

    /**
     * Used only for the notification count that drives the bell badge.
     */
    lateinit var homeViewwModel: HomeViewmodel

    private var previousBoundary: Float = 0f

    /**
     * Daily rows of the last answer followed by zero padding rows; PutDaysInfoTask writes it to
     * the table.
     */
    val chartlist: ArrayList<StatisticModel.Stat> = ArrayList()
    /**
     * Weekly-view rows of the last answer plus padding, written by PutWeeksInfoTask.
     */
    val chartlistWeek: ArrayList<StatisticModel.Stat> = ArrayList()
    /**
     * Monthly-view rows of the last answer plus padding, written by PutMonthsInfoTask.
     */
    val chartlistMonth: ArrayList<StatisticModel.Stat> = ArrayList()
    /**
     * The rows every chart draws from. Only the onPostExecute of the write tasks refill it, on the
     * main thread, with what the table returns. Range switches, device taps and the refresh action
     * clear it, and PutLocalInfoTask copies it into the per-device cache.
     */
    val chartlistDisply: ArrayList<StatisticModel.Stat> = ArrayList()
    /**
     * speedList and fuelConsList hold the same Stat objects as the range lists. setAvgChart uses
     * only the size of speedList, as a scroll target, and setFuelConsumtionChart uses the size of
     * fuelConsList both to decide whether to draw and as a scroll target.
     */
    val speedList: ArrayList<StatisticModel.Stat> = ArrayList()
    val fuelConsList: ArrayList<StatisticModel.Stat> = ArrayList()

    /**
     * Only one adapter is built, chosen by isMBP in setDeviceListAdapter, and the other stays
     * uninitialised; deviceLayout reads the one matching isMBP. Since onViewCreated sets isMBP
     * true before addDevice, adapterMbp is the one built in that flow.
     */
    lateinit var adapter: DeviceListAdapterForRideState
    lateinit var adapterMbp: HomeDeviceListAdapterMbp

    /**
     * Handles of the last started write tasks, kept so a range switch can cancel them.
     * cancel(true) makes isCancelled true, which ends their insert loops, and a cancelled
     * AsyncTask does not run onPostExecute, so it no longer replaces chartlistDisply.
     */
    var excuteDaysInfoTask: PutDaysInfoTask? = null
    var excuteWeeksInfoTask: PutWeeksInfoTask? = null
    var excuteMonthsInfoTask: PutMonthsInfoTask? = null
    /**
     * True while expandableLayout is open; deviceLayout toggles it, and hidePopup and the device
     * click handlers clear it when they collapse the list.
     */
    var isDeviceOpen: Boolean = false

    /**
     * Whether the tapped device reports fuel data through device.vehicleModel.canFuel; it chooses
     * between llBottom0 and the fuel rows plus the fuel tab.
     */
    var selectedDeviceCanFuel: Boolean = false

    /**
     * Page numbers a new range starts from; currentPage is reset to one of them on a range switch
     * or refresh and raised by one for each older window that onChartTranslate requests.
     */
    private var PAGE_START = 1
    private var PAGE_START_SPEED = 1
    private var isLoad: Boolean? = false
    private var isWeeks: Boolean = false
    private var isVisible: Boolean? = false

    /**
     * Read once in onViewCreated from ISDARKMODEENBLE with default true. Most styling and drawing
     * code unwraps it with !!, so nothing of that may run before onViewCreated has assigned it.
     */
    var isDarkmode: Boolean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_new_ride_statistics, container, false)
    }

    private var currentPage: Int = PAGE_START
    /**
     * When true, a finished draw scrolls the chart to its newest end (data.xMax). onChartTranslate
     * sets it false before asking for an older window, so the redraw shows the oldest end
     * (data.xMin), where the new rows sit. Tapping a range tab sets both flags true again. The
     * line flag serves both the speed and the fuel chart.
     */
    private var isFirstTimeBarChart: Boolean = true
    private var isFirstTimeLineChart: Boolean = true
    /**
     * False when the rows came from local storage (isFromLoacal), true once the totals or chart
     * observer receives data. onChartTranslate pages only while it is true, and setOnlineStatus
     * receives it each time it changes.
     */
    private var isOnlineData: Boolean = true
    /**
     * Set to true in onViewCreated before the device list, fonts, colors or totals code read it,
     * so those places take their MBP branch; the !! unwraps depend on that assignment having run.
     */
    var isMBP: Boolean? = false
    /**
     * Last status from getPermanantLockStatusByImei; a true value closes the host activity.
     */
    private var isPermanentLock: Boolean = false
    var deviceName: String = ""

    // Closes the screen when the currently selected device gets locked
    val financialdevicelocked = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            // TextUtils.equals compares selectedDevice with the broadcast's IMEI extra. When the
            // intent or its extras are missing the extra is null, and because selectedDevice is a
            // non-null String the comparison is then false and the screen stays open.
            if (TextUtils.equals(
                    selectedDevice,
                    intent?.extras.let {
                        if (intent != null && it != null) it.getString("IMEI") else null
                    }
                )
            ) {
                // Finishes the whole host activity, not only this fragment.
                activity?.finish()
            }
        }
    }

    /**
     * Its onReceive does nothing; it is registered in onViewCreated and unregistered in
     * onDestroyView in step with the lock receiver.
     */
    val financialdeviceunlocked = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
        }
    }

    /**
     * Builds the screen in a fixed order: theme, whose code reads views through requireView and so
     * needs the created view, then isMBP, the two receivers, the initial daily window, the home
     * view model, the device list, the statistics view model, the optional first load, the click
     * handlers and, last, the data observers. The first totals request from the loadData argument
     * is made before initObserver registers the observers.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Dark is the default when the preference has never been written.
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        if (isDarkmode != null) {
            if (isDarkmode!!){
                setDarkModeUiMBP()
            }else{
                setLightModeUiMBP()
            }
        }
        isMBP=true

        titleText.text = "Today. ${Utils.getCurrentDateInFormate("dd MMM, yyyy")}"

        // RECEIVER_NOT_EXPORTED keeps other apps from delivering to these receivers; both have to
        // be unregistered in onDestroyView, which pairs each view creation with one removal.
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
        if (APPID == "YOUR_APP_ID") {
            text_totalDistance.setTextColor(resources.getColor(R.color.colorPrimary))
            LabelKilometer.setTextColor(resources.getColor(R.color.colorPrimary))
            Log.e("Brand", "SampleBrand")
        } else {
            Log.e("Brand", APPID)
        }

        // The initial window is the daily one, matching isDays true; setDaysDataUI and the totals
        // observer rebuild the same pair.
        startTimeStamp = Utils.getCurrentTimeStamp()
        endTimeStamp = Utils.getDaysAfterNew(30)
        homeViewwModel = ViewModelProviders.of(
            this,
            activity?.application?.let { HomeFactory(it, this@ActivityStatsticsDetails) }
        ).get(HomeViewmodel::class.java)
        setOnNetworkListener(this)
        homeViewwModel.getNotificationCount()
        setListener()
        SharedPreferenceManager.init(requireContext())
        // Has to run after the views exist, since it writes text_device_name and builds the
        // RecyclerView adapter. It runs before viewmodel is created, which works because the
        // adapter's click handlers touch viewmodel only when tapped.
        addDevice()
        // The bell badge is hidden when the app notification count is 0 and shown otherwise; a
        // null result only resets the bell icon and leaves the badge as it was.
        homeViewwModel.notificationCount.observe(this) { notificationCount ->
            if (notificationCount != null) {
                if (notificationCount.applicationNotificationCount == 0) {
                   iv_badge.visibility = View.INVISIBLE
                } else {
                    iv_badge.visibility = View.VISIBLE
                }
            }else{
                ivAlert.setImageResource(R.drawable.ic_bell)
            }
        }

        // Created before initObserver subscribes to it and before startLoadingUi can call it.
        viewmodel = ViewModelProviders.of(
            this,
            StatasticsFactory(requireActivity().application, this@ActivityStatsticsDetails
            )
        ).get(StatasticsViewModel::class.java)

        val bundle = arguments
        // The loadData argument must equal 1 for the totals to load at once; getInt returns -10
        // when it is missing, so without it the screen waits for a device tap or a refresh.
        if (bundle?.getInt("loadData", -10) == 1) {
            startLoadingUi()
        }
        if (APPID == "YOUR_APP_ID"){
            labelDays.setTextColor(resources.getColor(R.color.colorPrimary))
        }

        // The dark or light color set here is the final labelDays color; it replaces the APPID
        // color set just above.
        if (isDarkmode!!){
            labelDays.setTextColor(resources.getColor(R.color.morbidello_text_white))
        }else{
            labelDays.setTextColor(resources.getColor(R.color.morbidello_text_black))
        }
        // The three charts report drags to onChartTranslate through these listeners, which is how
        // older windows are loaded.
        mChartSpeed.setOnChartGestureListener(this)
        mBarChart.setOnChartGestureListener(this)
        mBarChart.setNoDataText(resources.getString(R.string.noChartData))
        mChartSpeed.setNoDataText(resources.getString(R.string.noChartData))
        val mLineChart: LineChart =view.findViewById(R.id.mLineChartFuelCons)
        mLineChart.setOnChartGestureListener(this)
        mLineChart.setNoDataText(resources.getString(R.string.noChartData))
        // The cast needs the host to be NewMenu2Activity or absent: a null activity makes the call
        // do nothing, while a host of another type throws ClassCastException.
        close_layout.setOnClickListener {
            val menuActivity = activity as NewMenu2Activity?
            menuActivity?.drawarLayoutVisibility()
        }
        alert_layouts.setOnClickListener {
            startActivity(Intent(requireContext(), VehicleAlertActivity::class.java))
        }

        // Each range tab resets both first-time flags so the new range is drawn from its newest
        // end.
        labelDays.setOnClickListener {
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
            false
        })

        // Toggles the device list; the arrow drawable on text_device_name and the arrow image
        // follow the open state, and the drawable also follows dark mode.
        deviceLayout.setOnClickListener {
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
                // Scrolls to the selected row before expanding, so the current device is in view
                // when the list opens.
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
        // The observers are bound to viewLifecycleOwner and stop delivering when the view is
        // destroyed.
        initObserver(viewmodel)

    }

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

    /**
     * Light MBP theme applied to views fetched through requireView, so it needs the created view.
     * Several views are set more than once and the last call wins: viewKM ends with bg_start,
     * LabelKilometer with bg_start and expandableLayout with round_device_white. The final
     * indicator state matches the kilometer tab, with viewKM visible and viewSpeed and
     * viewFuelCons gone, in line with isBarChart starting true.
     */
    private fun setLightModeUiMBP() {
        requireView().findViewById<NestedScrollView>(R.id.constarint2)
            .setBackgroundColor(resources.getColor(R.color.bg_normal))

        val white = resources?.getColor(R.color.white)
        if (white != null) {
            requireView().findViewById<LinearLayout>(R.id.rootLayout).setBackgroundColor(white)
        }
        // Replaced later in this method by round_device_white.
        requireView().findViewById<ExpandableLayout>(R.id.expandableLayout).background = ContextCompat.getDrawable(requireContext(),
            R.drawable.transparant_radious_white)
        requireView().findViewById<View>(R.id.viewtop).setBackgroundColor(
            requireActivity().resources.getColor(R.color.line_statics)
        )

        requireView().findViewById<RelativeLayout>(R.id.rlTotalKm)
            .background = resources.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<RelativeLayout>(R.id.rlTotalTrip)
            .background = resources.getDrawable(R.drawable.transparant_radious_white)

        requireView().findViewById<ConstraintLayout>(R.id.chartLayout).background = resources.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<LinearLayout>(R.id.layoutData)
            .background = resources.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<RelativeLayout>(R.id.imgTotalKm)
            .setBackgroundResource(R.drawable.roundclose_light)

        requireView().findViewById<RelativeLayout>(R.id.imgTotalTrip)
            .setBackgroundResource(R.drawable.roundclose_light)
        // The tint recolors the roundclose_light background set just above.
        requireView().findViewById<RelativeLayout>(R.id.imgTotalKm).backgroundTintList =
            ContextCompat.getColorStateList(requireContext(), R.color.bg_light_statics)
        requireView().findViewById<RelativeLayout>(R.id.imgTotalTrip).backgroundTintList =
            ContextCompat.getColorStateList(requireContext(), R.color.bg_light_statics)

        requireView().findViewById<ExpandableLayout>(R.id.expandableLayout).background =
            ContextCompat.getDrawable(
                (requireActivity() as Context?)!!,
                R.drawable.round_device_white
            )
        requireView().findViewById<ImageView>(R.id.ivClose).setColorFilter(resources.getColor(R.color.textLabel))
        requireView().findViewById<ImageView>(R.id.ivAlert).setColorFilter(resources.getColor(R.color.textLabel))
        requireView().findViewById<ImageView>(R.id.arrow).setColorFilter(resources.getColor(R.color.textLabel))

        requireView().findViewById<TextView>(R.id.text_device_name).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.titleText).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.text_totalDistance).setTextColor(resources.getColor(R.color.textLabel))

        requireView().findViewById<TextView>(R.id.textTotalRide).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.textRidingDistance).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.textRidingDistance0).setTextColor(resources.getColor(R.color.textLabel))

        requireView().findViewById<TextView>(R.id.textRidingTime).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.textRidingTime0).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.textavgSpeed).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.textavgSpeed0).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.textmaxTime).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.textmaxTime0).setTextColor(resources.getColor(R.color.textLabel))
         requireView().findViewById<TextView>(R.id.textLastRide).setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.LabelRideingDistance).setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.LabelRideingTime).setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.LabelMaxSpeed).setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.LabelAvgSpeed).setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.txtTotalTrip).setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.txtTotalKm).setTextColor(resources.getColor(R.color.darkblueText))
        // Set to colorPrimary here and to bg_start further down; bg_start is what stays.
        requireView().findViewById<TextView>(R.id.LabelKilometer).setTextColor(resources.getColor(R.color.colorPrimary))

                    val rideText = requireView().findViewById<TextView>(R.id.text_device_name)

        setTextViewDrawableColor(rideText, R.color.textLabel)

        // Only the kilometer underline is visible, matching the distance bar chart that is drawn
        // first.
        requireView().findViewById<View>(R.id.viewSpeed).setVisibility(View.GONE)
       requireView().findViewById<View>(R.id.viewKM).setVisibility(View.VISIBLE)
        requireView().findViewById<View>(R.id.viewKM).setBackgroundColor(resources!!.getColor(R.color.colorPrimary))

        requireView().findViewById<View>(R.id.viewFuelCons).setVisibility(View.GONE)

        requireView().findViewById<TextView>(R.id.textRidingFuelCons).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.LabelFuelConsumtion).setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<View>(R.id.viewKM).setBackgroundColor(resources!!.getColor(R.color.bg_start))
    requireView().findViewById<TextView>(R.id.LabelKilometer).setTextColor(resources.getColor(R.color.bg_start))
        requireView().findViewById<TextView>(R.id.txtTotalTrip).setTextColor(resources?.getColor(R.color.darkblueText)!!)
        requireView().findViewById<TextView>(R.id.txtTotalKm).setTextColor(resources?.getColor(R.color.darkblueText)!!)
        requireView().findViewById<TextView>(R.id.LabelRideingDistance).setTextColor(resources?.getColor(R.color.darkblueText)!!)
        requireView().findViewById<TextView>(R.id.LabelRideingTime).setTextColor(resources?.getColor(R.color.darkblueText)!!)
        requireView().findViewById<TextView>(R.id.LabelMaxSpeed).setTextColor(resources?.getColor(R.color.darkblueText)!!)
        requireView().findViewById<TextView>(R.id.LabelAvgSpeed).setTextColor(resources?.getColor(R.color.darkblueText)!!)
        requireView().findViewById<TextView>(R.id.LabelFuelConsumtion).setTextColor(resources?.getColor(R.color.darkblueText)!!)
        requireView().findViewById<TextView>(R.id.LabelRideingDistance0).setTextColor(resources?.getColor(R.color.darkblueText)!!)
        requireView().findViewById<TextView>(R.id.LabelRideingTime0).setTextColor(resources?.getColor(R.color.darkblueText)!!)
        requireView().findViewById<TextView>(R.id.LabelMaxSpeed0).setTextColor(resources?.getColor(R.color.darkblueText)!!)
        requireView().findViewById<TextView>(R.id.LabelAvgSpeed0).setTextColor(resources?.getColor(R.color.darkblueText)!!)
          requireView().findViewById<TextView>(R.id.textLastRide).setTextColor(resources?.getColor(R.color.darkblueText)!!)
        requireView().findViewById<TextView>(R.id.text_device_name).setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, R.drawable.ic_arrow_down_black, 0
        )

    }

    /**
     * Dark MBP theme with the same layout as the light one. expandableLayout is given a background
     * three times; round_device_back tinted themeDark is what remains. viewKM and LabelKilometer
     * also end with bg_start, and the indicators again mark the kilometer tab.
     */
    private fun setDarkModeUiMBP() {
        requireView().findViewById<NestedScrollView>(R.id.constarint2)
            .setBackgroundColor(resources.getColor(R.color.dark_mbp))
        if (resources != null) {
            requireView().findViewById<LinearLayout>(R.id.rootLayout)
                .setBackgroundColor(resources.getColor(R.color.bg_tab_dark))
        }

        requireView().findViewById<ExpandableLayout>(R.id.expandableLayout)
            .setBackground(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.transparant_radious_black
                )
            )
        requireView().findViewById<RelativeLayout>(R.id.rlTotalKm)
            .setBackground(resources.getDrawable(R.drawable.transparant_radious_black))
        requireView().findViewById<RelativeLayout>(R.id.rlTotalTrip)
            .setBackground(resources.getDrawable(R.drawable.transparant_radious_black))

        requireView().findViewById<ConstraintLayout>(R.id.chartLayout)
            .setBackground(resources.getDrawable(R.drawable.transparant_radious_black))

        requireView().findViewById<LinearLayout>(R.id.layoutData)
            .setBackground(resources.getDrawable(R.drawable.transparant_radious_black))

        requireView().findViewById<RelativeLayout>(R.id.imgTotalKm)
            .setBackgroundResource(R.drawable.roundclose_light)
        requireView().findViewById<RelativeLayout>(R.id.imgTotalTrip)
            .setBackgroundResource(R.drawable.roundclose_light)

        requireView().findViewById<RelativeLayout>(R.id.imgTotalTrip).backgroundTintList =
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.bg_dark_statics
            )
        requireView().findViewById<RelativeLayout>(R.id.imgTotalKm).backgroundTintList =
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.bg_dark_statics
            )

        requireView().findViewById<ExpandableLayout>(R.id.expandableLayout)
            .setBackground(
                ContextCompat.getDrawable(
                    requireActivity() as Context,
                    R.drawable.round_device_back
                )
            )

        // The tint applies over the round_device_back drawable set just before.
        requireView().findViewById<ExpandableLayout>(R.id.expandableLayout).backgroundTintList =
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.themeDark
            )
        requireView().findViewById<View>(R.id.viewtop)
            .setBackgroundColor(resources.getColor(R.color.line_hr))
        requireView().findViewById<ImageView>(R.id.ivClose)
            .setColorFilter(resources.getColor(R.color.dark_tabSelected))
        requireView().findViewById<ImageView>(R.id.ivAlert)
            .setColorFilter(resources.getColor(R.color.dark_tabSelected))
        requireView().findViewById<ImageView>(R.id.arrow)
            .setColorFilter(resources.getColor(R.color.dark_tabSelected))
        requireView().findViewById<TextView>(R.id.text_device_name)
            .setTextColor(resources.getColor(R.color.dark_tabSelected))
        requireView().findViewById<TextView>(R.id.titleText)
            .setTextColor(resources.getColor(R.color.dark_tabSelected))
        requireView().findViewById<TextView>(R.id.text_totalDistance)
            .setTextColor(resources.getColor(R.color.dark_tabSelected))
        requireView().findViewById<TextView>(R.id.textTotalRide)
            .setTextColor(resources.getColor(R.color.dark_tabSelected))
        requireView().findViewById<TextView>(R.id.textRidingDistance)
            .setTextColor(resources.getColor(R.color.dark_tabSelected))
        requireView().findViewById<TextView>(R.id.textRidingDistance0)
            .setTextColor(resources.getColor(R.color.dark_tabSelected))
        requireView().findViewById<TextView>(R.id.textRidingTime)
            .setTextColor(resources.getColor(R.color.dark_tabSelected))
        requireView().findViewById<TextView>(R.id.textRidingTime0)
            .setTextColor(resources.getColor(R.color.dark_tabSelected))
        requireView().findViewById<TextView>(R.id.textavgSpeed)
            .setTextColor(resources.getColor(R.color.dark_tabSelected))
        requireView().findViewById<TextView>(R.id.textavgSpeed0)
            .setTextColor(resources.getColor(R.color.dark_tabSelected))
        requireView().findViewById<TextView>(R.id.textmaxTime)
            .setTextColor(resources.getColor(R.color.dark_tabSelected))
        requireView().findViewById<TextView>(R.id.textmaxTime0)
            .setTextColor(resources.getColor(R.color.dark_tabSelected))
        requireView().findViewById<TextView>(R.id.textLastRide)
            .setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.LabelRideingDistance)
            .setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.LabelRideingTime)
            .setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.LabelMaxSpeed)
            .setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.LabelAvgSpeed)
            .setTextColor(resources.getColor(R.color.darkblueText))

        requireView().findViewById<TextView>(R.id.textRidingFuelCons)
            .setTextColor(resources.getColor(R.color.dark_tabSelected))

        requireView().findViewById<TextView>(R.id.LabelFuelConsumtion)
            .setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.textFuelCons)
            .setTextColor(resources.getColor(R.color.darkblueText))

        requireView().findViewById<TextView>(R.id.txtTotalTrip)
            .setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.txtTotalKm)
            .setTextColor(resources.getColor(R.color.darkblueText))

        requireView().findViewById<TextView>(R.id.textKm)
            .setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.textKm_h)
            .setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.texthr)
            .setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.texthr2)
            .setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.textKm0)
            .setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.textKm_h0)
            .setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.texthr0)
            .setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.texthr20)
            .setTextColor(resources.getColor(R.color.darkblueText))

        // Replaced by bg_start at the end of this method.
        requireView().findViewById<TextView>(R.id.LabelKilometer)
            .setTextColor(resources.getColor(R.color.colorPrimary))

        val textview = requireView().findViewById<TextView>(R.id.text_device_name)
        setTextViewDrawableColor(textview, R.color.dark_tabSelected)
        requireView().findViewById<View>(R.id.viewSpeed).visibility = View.GONE
        requireView().findViewById<View>(R.id.viewKM).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.viewKM)
            .setBackgroundColor(resources?.getColor(R.color.colorPrimary)!!)

        requireView().findViewById<View>(R.id.viewFuelCons).visibility = View.GONE
        requireView().findViewById<View>(R.id.viewKM)
            .setBackgroundColor(resources.getColor(R.color.bg_start))

        requireView().findViewById<TextView>(R.id.LabelKilometer)
            .setTextColor(resources.getColor(R.color.bg_start))

        requireView().findViewById<TextView>(R.id.txtTotalTrip)
            .setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtTotalKm)
            .setTextColor(resources.getColor(R.color.lightblueText))

        requireView().findViewById<TextView>(R.id.LabelRideingDistance)
            .setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.LabelRideingTime)
            .setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.LabelMaxSpeed)
            .setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.LabelAvgSpeed)
            .setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.LabelFuelConsumtion)
            .setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.LabelRideingDistance0)
            .setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.LabelRideingTime0)
            .setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.LabelMaxSpeed0)
            .setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.LabelAvgSpeed0)
            .setTextColor(resources.getColor(R.color.lightblueText))

        requireView().findViewById<TextView>(R.id.textLastRide)
            .setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.text_device_name)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                0,
                R.drawable.ic_arrow_down_light,
                0
            )
    }

    private fun TextView.setTintColor(color: Int) {
        DrawableCompat.setTint(
            DrawableCompat.wrap(background).mutate(),
            ContextCompat.getColor(requireContext(), color)
        )
    }

    // Statistics fragment: switches between the kilometer, average speed and fuel consumption charts.

    private fun setAvgChart() {
        // Selects the speed chart: with both flags false every later draw, visibility and paging
        // branch goes to the speed line chart.
        isBarChart = false
        isFuelConsChart = false

        var avgSpeedspan: ForegroundColorSpan? = ForegroundColorSpan(resources.getColor(R.color.white))
        var avgSpeedspanend: ForegroundColorSpan? = ForegroundColorSpan(resources.getColor(R.color.colorAccent))

        // MBP branch restyles the tab labels for the speed tab: the speed underline shown in
        // bg_start, the others hidden, LabelAvgspeed fully opaque and bold, LabelKilometer and
        // LabelFuelConsumtion regular.
        if (isMBP!!) {
            requireView().findViewById<TextView>(R.id.LabelAvgspeed).text =
                resources.getString(R.string.avg_speed_max2)
            val spanText = SpannableString(requireView().findViewById<TextView>(R.id.LabelAvgspeed).text)
            requireView().findViewById<View>(R.id.viewKM).visibility = View.GONE
            requireView().findViewById<View>(R.id.viewSpeed).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.LabelAvgspeed)
                .setAlpha(1.0f)
            requireView().findViewById<TextView>(R.id.LabelKilometer)
                .setTextColor(resources.getColor(R.color.lightblueText))

            requireView().findViewById<View>(R.id.viewSpeed)
                .setBackgroundColor(resources?.getColor(R.color.icon_to)!!)

            avgSpeedspanend = ForegroundColorSpan(resources.getColor(R.color.colorPrimary))
            avgSpeedspan = ForegroundColorSpan(resources.getColor(R.color.bg_start))

            // Both typefaces are loaded from assets on every tap; the files under font/ must exist
            // or createFromAsset fails.
            val typeface_bold = Typeface.createFromAsset(
                requireActivity().assets,
                "font/inter_semibold.ttf"
            )
            val typeface_regular = Typeface.createFromAsset(
                requireActivity().assets,
                "font/inter_regular.ttf"
            )
            requireView().findViewById<TextView>(R.id.LabelAvgspeed).setTypeface(typeface_bold)
            requireView().findViewById<TextView>(R.id.LabelKilometer).setTypeface(typeface_regular)
            lan = SharedPreferenceManager.read("language", "")

            requireView().findViewById<View>(R.id.viewFuelCons).visibility = View.GONE
            requireView().findViewById<View>(R.id.viewSpeed)
                .setBackgroundColor(resources?.getColor(R.color.bg_start)!!)

            var avgSpeedspanstart: ForegroundColorSpan?
            avgSpeedspanstart = ForegroundColorSpan(resources.getColor(R.color.charSecond))
            requireView().findViewById<View>(R.id.viewFuelCons).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.LabelFuelConsumtion)
                .setTextColor(resources.getColor(R.color.darkblueText))

            requireView().findViewById<TextView>(R.id.LabelFuelConsumtion)
                .setTypeface(typeface_regular)

            // The two colors split at fixed character positions of the localized avg_speed_max2
            // text: Spanish 0-9 and 11 to the end, Italian 0-14 and 16 to the end, otherwise 0-3
            // and 5 to the end, with the one character between left unstyled. For a 20-character
            // label in the default case, characters 0-3 take avgSpeedspan (bg_start) and 5-19 take
            // avgSpeedspanstart (charSecond). setSpan throws when a range passes the end of the
            // text, so the translations must be long enough.
            if (lan.equals("spanish", ignoreCase = false)) {
                spanText.setSpan(avgSpeedspan, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanText.setSpan(avgSpeedspanstart, 11, requireView().findViewById<TextView>(R.id.LabelAvgspeed).text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            } else if (lan.equals("italian", ignoreCase = false)) {
                spanText.setSpan(avgSpeedspan, 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanText.setSpan(avgSpeedspanstart, 16, requireView().findViewById<TextView>(R.id.LabelAvgspeed).text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            } else {
                spanText.setSpan(avgSpeedspan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanText.setSpan(avgSpeedspanstart, 5, requireView().findViewById<TextView>(R.id.LabelAvgspeed).text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            }
            requireView().findViewById<TextView>(R.id.LabelKilometer)
                .setTextColor(resources.getColor(R.color.lightblueText))
            requireView().findViewById<TextView>(R.id.LabelAvgspeed).setText(spanText)

        } else {
            requireView().findViewById<TextView>(R.id.LabelAvgspeed).text =
                resources.getString(R.string.avg_speed_max)

            val spanText = SpannableString(requireView().findViewById<TextView>(R.id.LabelAvgspeed).text)

            // The non-MBP order is reversed: the first part takes colorAccent and the rest white
            // or black by theme.
            if (isDarkmode!!) {
                avgSpeedspan = ForegroundColorSpan(resources.getColor(R.color.white))
                avgSpeedspanend = ForegroundColorSpan(resources.getColor(R.color.colorAccent))
            } else {
                avgSpeedspan = ForegroundColorSpan(resources.getColor(R.color.black))
                avgSpeedspanend = ForegroundColorSpan(resources.getColor(R.color.colorAccent))
            }

            val typeface_bold = Typeface.createFromAsset(requireActivity().assets, "font/gilroy_semibold.ttf")
            val typeface_regular = Typeface.createFromAsset(requireActivity().assets, "font/gilroy_regular.ttf")
            requireView().findViewById<TextView>(R.id.LabelAvgspeed).setTypeface(typeface_bold)
            requireView().findViewById<TextView>(R.id.LabelKilometer).setTypeface(typeface_regular)
            lan = SharedPreferenceManager.read("language", "")
            // Only Spanish has its own split here; Italian falls to the default 0-3 and 5-end
            // ranges.
            if (lan.equals("spanish", ignoreCase = false)) {
                spanText.setSpan(avgSpeedspanend, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanText.setSpan(avgSpeedspan, 11, requireView().findViewById<TextView>(R.id.LabelAvgspeed).text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            } else {
                spanText.setSpan(avgSpeedspanend, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanText.setSpan(avgSpeedspan, 5, requireView().findViewById<TextView>(R.id.LabelAvgspeed).text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            }
            requireView().findViewById<TextView>(R.id.LabelKilometer).setTextColor(resources.getColor(R.color.lightblueText))
            requireView().findViewById<TextView>(R.id.LabelAvgspeed).setText(spanText)

        }
        // INVISIBLE keeps the hidden charts' layout space, whereas setKilometerChart uses GONE.
        requireView().findViewById<LineChart>(R.id.mChartSpeed).visibility = View.VISIBLE
        requireView().findViewById<BarChart>(R.id.mBarChart).visibility = View.INVISIBLE
        requireView().findViewById<LineChart>(R.id.mLineChartFuelCons).visibility = View.INVISIBLE

        // Draws only when rows exist; an exception from drawing is swallowed so the tab switch
        // itself still completes.
        if (chartlistDisply.size > 0) {
            try {
                setSpeedData()
            } catch (e: Exception) {
            }
            // Runs after setSpeedData and so replaces the scroll position chosen there. The target
            // is speedList's size: with 30 rows it is x = 30, one past the last entry index 29
            // when chartlistDisply holds the same 30 rows.
            requireView().findViewById<LineChart>(R.id.mChartSpeed).moveViewToX(speedList.size.toFloat())
        }
    }

    private fun setKilometerChart() {

        // Back to the plain avg_speed_max text, replacing the two-part MBP speed label that
        // setAvgChart writes.
        requireView().findViewById<TextView>(R.id.LabelAvgspeed).text =
            resources.getString(R.string.avg_speed_max)

        isBarChart = true
        isFuelConsChart = false
        val kmSpan: ForegroundColorSpan
        val kmYsaSpan: ForegroundColorSpan
        val spanText = SpannableString(requireView().findViewById<TextView>(R.id.LabelAvgspeed).text)
        val kmDarkSpan = ForegroundColorSpan(resources.getColor(R.color.lightblueText))
        val kmMbpDarkSpan = ForegroundColorSpan(resources.getColor(R.color.lightblueText))
        // Kilometer tab in MBP: the kilometer underline shown in bg_start, the speed and fuel
        // labels dimmed to alpha 0.5 and set regular, LabelKilometer bold.
        if (isMBP!!) {
            kmSpan = ForegroundColorSpan(resources.getColor(R.color.lightblueText))
            kmYsaSpan = ForegroundColorSpan(resources.getColor(R.color.lightblueText))
            requireView().findViewById<View>(R.id.viewKM).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.viewSpeed).visibility = View.GONE
            requireView().findViewById<View>(R.id.viewKM).setBackgroundColor(resources?.getColor(R.color.icon_to)!!)
            requireView().findViewById<TextView>(R.id.LabelAvgSpeed)
                .setTextColor(resources.getColor(R.color.darkblueText))
            requireView().findViewById<TextView>(R.id.LabelAvgspeed)
                .setAlpha(0.5f)

            val typeface_bold = Typeface.createFromAsset(
                requireActivity().assets,
                "font/inter_semibold.ttf"
            )
            val typeface_regular = Typeface.createFromAsset(
                requireActivity().assets,
                "font/inter_regular.ttf"
            )
            requireView().findViewById<TextView>(R.id.LabelAvgspeed).setTypeface(typeface_regular)
            requireView().findViewById<TextView>(R.id.LabelKilometer).setTypeface(typeface_bold)
            requireView().findViewById<TextView>(R.id.LabelAvgspeed).setText(spanText)
            requireView().findViewById<View>(R.id.viewKM)
                .setBackgroundColor(resources?.getColor(R.color.bg_start)!!)
            requireView().findViewById<View>(R.id.viewFuelCons).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.LabelFuelConsumtion)
                .setTextColor(resources.getColor(R.color.darkblueText))
            requireView().findViewById<TextView>(R.id.LabelFuelConsumtion)
                .setAlpha(0.5f)
            requireView().findViewById<TextView>(R.id.LabelFuelConsumtion)
                .setTypeface(typeface_regular)

        } else {
            if (isDarkmode!!) {
                kmSpan = ForegroundColorSpan(resources.getColor(R.color.lightblueText))
                kmYsaSpan = ForegroundColorSpan(resources.getColor(R.color.lightblueText))
            } else {
                kmSpan = ForegroundColorSpan(resources.getColor(R.color.lightblueText))
                kmYsaSpan = ForegroundColorSpan(resources.getColor(R.color.lightblueText))
            }

            val typeface_bold = Typeface.createFromAsset(
                requireActivity().assets,
                "font/gilroy_semibold.ttf"
            )
            val typeface_regular = Typeface.createFromAsset(
                requireActivity().assets,
                "font/gilroy_regular.ttf"
            )
            requireView().findViewById<TextView>(R.id.LabelAvgspeed).setTypeface(typeface_regular)
            requireView().findViewById<TextView>(R.id.LabelKilometer).setTypeface(typeface_bold)
            requireView().findViewById<TextView>(R.id.LabelFuelConsumtion)
                .setTypeface(typeface_regular)

        }

        // Splits the label at the first capital M, since indexOf is called with ignoreCase false.
        // For a label such as "Avg / Max", M is at index 6, so characters 0-5 take kmSpan and 6-8
        // take kmYsaSpan. Every branch sets both spans to lightblueText, so the whole label shows
        // one color. Without a capital M indexOf gives -1 and setSpan throws.
        spanText.setSpan(kmSpan, 0, requireView().findViewById<TextView>(R.id.LabelAvgspeed).text.toString()
            .indexOf("M", 0, false), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanText.setSpan(kmYsaSpan, requireView().findViewById<TextView>(R.id.LabelAvgspeed).text.toString().indexOf("M", 0, false),
            requireView().findViewById<TextView>(R.id.LabelAvgspeed).text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.LabelAvgspeed).setText(spanText)
        // LabelKilometer's color is set three times in this method; the bg_start assignment after
        // the visibility changes is the one that stays, for every APPID.
        requireView().findViewById<TextView>(R.id.LabelKilometer).setTextColor(resources.getColor(R.color.colorAccent))
        if (APPID == "1612778115") {
            requireView().findViewById<TextView>(R.id.LabelKilometer).setTextColor(resources.getColor(R.color.colorPrimary))
        }
        // Only the bar chart is laid out; both line charts are GONE.
        requireView().findViewById<LineChart>(R.id.mChartSpeed).visibility = View.GONE
        requireView().findViewById<BarChart>(R.id.mBarChart).visibility = View.VISIBLE
        requireView().findViewById<LineChart>(R.id.mLineChartFuelCons).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.LabelKilometer).setTextColor(resources.getColor(R.color.bg_start))
        // Redraws from chartlistDisply, which still holds the rows of the current range; the
        // scroll target is its size, e.g. 7.0 for seven rows.
        if (chartlistDisply.size > 0) {
            try {
                setBarchartData()
            } catch (e: Exception) {
            }
            requireView().findViewById<BarChart>(R.id.mBarChart).moveViewToX(chartlistDisply.size.toFloat())
        }
    }

    private fun setFuelConsumtionChart() {
        // Fuel tab: plain label text, isFuelConsChart true, the fuel underline shown and the
        // kilometer and speed underlines hidden.
        requireView().findViewById<TextView>(R.id.LabelAvgspeed).text =
            resources.getString(R.string.avg_speed_max)
        isBarChart = false
        isFuelConsChart = true
        val fuelConsspan: ForegroundColorSpan
        val fuelConsyesspan: ForegroundColorSpan
        val spanText = SpannableString(requireView().findViewById<TextView>(R.id.LabelAvgspeed).text)
        val fuelconsDarkSpan = ForegroundColorSpan(resources.getColor(R.color.lightblueText))
        val fuelconsMbpSpan = ForegroundColorSpan(resources.getColor(R.color.lightblueText))
        if (isMBP!!) {
            fuelConsspan = ForegroundColorSpan(resources.getColor(R.color.lightblueText))
            fuelConsyesspan = ForegroundColorSpan(resources.getColor(R.color.lightblueText))

            requireView().findViewById<View>(R.id.viewFuelCons).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.viewSpeed).visibility = View.GONE
            requireView().findViewById<View>(R.id.viewKM).visibility = View.GONE
            requireView().findViewById<View>(R.id.viewFuelCons)
                .setBackgroundColor(resources?.getColor(R.color.bg_start)!!)
            requireView().findViewById<TextView>(R.id.LabelAvgSpeed)
                .setTextColor(resources.getColor(R.color.darkblueText))
            requireView().findViewById<TextView>(R.id.LabelAvgspeed)
                .setAlpha(0.5f)

            val typeface_bold = Typeface.createFromAsset(
                requireActivity().assets,
                "font/inter_semibold.ttf"
            )
            val typeface_regular = Typeface.createFromAsset(
                requireActivity().assets,
                "font/inter_regular.ttf"
            )
            requireView().findViewById<TextView>(R.id.LabelAvgspeed).setTypeface(typeface_regular)
            requireView().findViewById<TextView>(R.id.LabelFuelConsumtion).setTypeface(typeface_bold)
            requireView().findViewById<TextView>(R.id.LabelAvgspeed).setText(spanText)

            requireView().findViewById<TextView>(R.id.LabelKilometer).setTextColor(resources.getColor(R.color.darkblueText))
            requireView().findViewById<TextView>(R.id.LabelKilometer).setAlpha(0.5f)
            requireView().findViewById<TextView>(R.id.LabelKilometer).setTypeface(typeface_regular)

        } else {
            if (isDarkmode!!) {
                fuelConsspan = ForegroundColorSpan(resources.getColor(R.color.lightblueText))
                fuelConsyesspan = ForegroundColorSpan(resources.getColor(R.color.lightblueText))
            } else {
                fuelConsspan = ForegroundColorSpan(resources.getColor(R.color.lightblueText))
                fuelConsyesspan = ForegroundColorSpan(resources.getColor(R.color.lightblueText))
            }

            val typeface_bold = Typeface.createFromAsset(
                requireActivity().assets,
                "font/gilroy_semibold.ttf"
            )
            val typeface_regular = Typeface.createFromAsset(
                requireActivity().assets,
                "font/gilroy_regular.ttf"
            )
            requireView().findViewById<TextView>(R.id.LabelAvgspeed).setTypeface(typeface_regular)
            requireView().findViewById<TextView>(R.id.LabelFuelConsumtion).setTypeface(typeface_bold)
            requireView().findViewById<TextView>(R.id.LabelKilometer).setTypeface(typeface_regular)
        }
        // Same capital-M split as in setKilometerChart, again with both spans lightblueText.
        spanText.setSpan(fuelConsspan, 0, requireView().findViewById<TextView>(R.id.LabelAvgspeed).text.toString()
            .indexOf("M", 0, false), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanText.setSpan(fuelConsyesspan, requireView().findViewById<TextView>(R.id.LabelAvgspeed).text.toString().indexOf("M", 0, false),
            requireView().findViewById<TextView>(R.id.LabelAvgspeed).text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.LabelAvgspeed).setText(spanText)
        // Unlike setKilometerChart, the APPID check comes last here, so for that APPID the fuel
        // label stays colorPrimary instead of bg_start.
        requireView().findViewById<TextView>(R.id.LabelFuelConsumtion).setTextColor(resources.getColor(R.color.bg_start))
        if (APPID == "1612778115") {
            requireView().findViewById<TextView>(R.id.LabelFuelConsumtion).setTextColor(resources.getColor(R.color.colorPrimary))
        }
        requireView().findViewById<LineChart>(R.id.mChartSpeed).visibility = View.INVISIBLE
        requireView().findViewById<BarChart>(R.id.mBarChart).visibility = View.INVISIBLE
        requireView().findViewById<LineChart>(R.id.mLineChartFuelCons).visibility = View.VISIBLE
        // The guard and the scroll target use fuelConsList, while setFuelConsData draws
        // chartlistDisply; both come from the same answer, fuelConsList straight from the observer
        // and chartlistDisply once the write task finishes.
        if (fuelConsList.size > 0) {
            try {
                setFuelConsData()
            } catch (e: Exception) {
            }
            requireView().findViewById<LineChart>(R.id.mLineChartFuelCons).moveViewToX(fuelConsList.size.toFloat())
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("in -Statastic", "onResume")
    }

    /**
     * Switches to the daily range: cancels running write tasks, rebuilds the window from now back
     * to Utils.getDaysAfterNew(30), resets the first-time flags and the counter, clears the charts
     * and lists, restyles the three range tabs and requests rows.
     */
    private fun setDaysDataUI() {
        // Cancelling a write task ends its insert loop and keeps its onPostExecute from replacing
        // chartlistDisply with rows of the old range; cancelling the months task again when it is
        // already cancelled has no further effect.
        if (excuteDaysInfoTask != null && !excuteDaysInfoTask!!.isCancelled) {
            excuteDaysInfoTask!!.cancel(true)
        }
        if (excuteMonthsInfoTask != null) {
            excuteMonthsInfoTask!!.cancel(true)
        }
        if (excuteWeeksInfoTask != null && !excuteWeeksInfoTask!!.isCancelled) {
            excuteWeeksInfoTask!!.cancel(true)
        }
        // Same window as the one onViewCreated and the totals observer build for days.
        startTimeStamp = Utils.getCurrentTimeStamp()
        endTimeStamp = Utils.getDaysAfterNew(30)
        isFristTime = true
        isFristTimeLocal = true
        // Restarts the cache-write count so PutLocalInfoTask runs again for the new range.
        count=0
        (requireView().findViewById<View>(R.id.mChartSpeed) as LineChart).clear()
        (requireView().findViewById<View>(R.id.mBarChart) as BarChart).clear()
        (requireView().findViewById<View>(R.id.mLineChartFuelCons) as LineChart).clear()
        (requireView().findViewById<View>(R.id.labelDays) as TextView).setTextColor(getResources().getColor(R.color.colorAccent))
        (requireView().findViewById<View>(R.id.labelMonth) as TextView).setTextColor(getResources().getColor(R.color.lightblueText))
        (requireView().findViewById<View>(R.id.labelWeek) as TextView).setTextColor(getResources().getColor(R.color.lightblueText))
        // The days label is colored three times; the theme branch below runs last, so its
        // morbidello text color is what shows in every case.
        if (APPID == "1612778115") {
            (requireView().findViewById<View>(R.id.labelDays) as TextView).setTextColor(
                getResources().getColor(R.color.colorPrimary)
            )
        }
        if (isDarkmode!!) {
            (requireView().findViewById<View>(R.id.labelDays) as TextView).setTextColor(getResources().getColor(R.color.morbidello_text_white))
            (requireView().findViewById<View>(R.id.labelMonth) as TextView).setTextColor(getResources().getColor(R.color.lightblueText))
            (requireView().findViewById<View>(R.id.labelWeek) as TextView).setTextColor(getResources().getColor(R.color.lightblueText))
        } else {
            (requireView().findViewById<View>(R.id.labelDays) as TextView).setTextColor(getResources().getColor(R.color.morbidello_text_black))
            (requireView().findViewById<View>(R.id.labelMonth) as TextView).setTextColor(getResources().getColor(R.color.lightblueTextLight))
            (requireView().findViewById<View>(R.id.labelWeek) as TextView).setTextColor(getResources().getColor(R.color.lightblueTextLight))
        }

        // The selected tab is semibold and the others medium; the typefaces are loaded from assets
        // on every switch.
        val typefaceSemibold =
            Typeface.createFromAsset(getActivity()?.getAssets(), "font/gilroy_semibold.ttf")
        val typefaceMedium =
            Typeface.createFromAsset(getActivity()?.getAssets(), "font/gilroy_medium.ttf")
        (requireView().findViewById<View>(R.id.labelDays) as TextView).setTypeface(
            typefaceSemibold
        )
        (requireView().findViewById<View>(R.id.labelMonth) as TextView).setTypeface(
            typefaceMedium
        )
        (requireView().findViewById<View>(R.id.labelWeek) as TextView).setTypeface(
            typefaceMedium
        )
        // The range flags must change before the request, since the observer and the write tasks
        // read them when the answer arrives.
        isDays = true
        isMonth = false
        isWeeks = false
        // With these lists empty the drawing code sees no rows until the new answer has been
        // written to the table and read back.
        this.chartlistDisply.clear()
        this.chartlist.clear()
        speedList.clear()
        fuelConsList.clear()
        currentPage = PAGE_START
        // The answer arrives through the stasticData observer; until then the cleared charts show
        // their no-data text.
        viewmodel.loadStaticsDetailsNew(selectedDevice, endTimeStamp, startTimeStamp)
    }

    /**
     * Switches to the weekly range with the same cancellation and resets as the daily one.
     */
    private fun setWeekDataUI() {
        if (excuteDaysInfoTask != null && !excuteDaysInfoTask!!.isCancelled) {
            excuteDaysInfoTask!!.cancel(true)
        }
        if (excuteMonthsInfoTask != null) {
            excuteMonthsInfoTask!!.cancel(true)
        }
        if (excuteWeeksInfoTask != null && !excuteWeeksInfoTask!!.isCancelled) {
            excuteWeeksInfoTask!!.cancel(true)
        }
        isFristTime = true
        isFristTimeLocal = true
        count=0
        // The window starts at the first day of the current week; convertForDataState2 turns that
        // timestamp into a Date for getlast7WeekDayTimeStamp, which gives the other end.
        startTimeStamp = Utils.getCurrentWeekFirstDayTimeStamp()
        val dateWeek: Date = Utils.convertForDataState2(startTimeStamp)
        endTimeStamp = Utils.getlast7WeekDayTimeStamp(dateWeek)
        (requireView().findViewById<View>(R.id.mChartSpeed) as LineChart).clear()
        (requireView().findViewById<View>(R.id.mBarChart) as BarChart).clear()
        (requireView().findViewById<View>(R.id.mLineChartFuelCons) as LineChart).clear()
        (requireView().findViewById<View>(R.id.labelDays) as TextView).setTextColor(getResources().getColor(R.color.lightblueText))
        (requireView().findViewById<View>(R.id.labelMonth) as TextView).setTextColor(getResources().getColor(R.color.lightblueText))
        (requireView().findViewById<View>(R.id.labelWeek) as TextView).setTextColor(getResources().getColor(R.color.colorAccent))
        if (APPID == "1612778115") {
            (requireView().findViewById<View>(R.id.labelWeek) as TextView).setTextColor(
                getResources().getColor(R.color.colorPrimary)
            )
        }
        if (isDarkmode!!) {
            (requireView().findViewById<View>(R.id.labelWeek) as TextView).setTextColor(getResources().getColor(R.color.morbidello_text_white))
            (requireView().findViewById<View>(R.id.labelDays) as TextView).setTextColor(getResources().getColor(R.color.lightblueText))
            (requireView().findViewById<View>(R.id.labelMonth) as TextView).setTextColor(
                getResources().getColor(
                    R.color.lightblueText
                )
            )
        } else {
            (requireView().findViewById<View>(R.id.labelWeek) as TextView).setTextColor(getResources().getColor(R.color.morbidello_text_black))
            (requireView().findViewById<View>(R.id.labelDays) as TextView).setTextColor(getResources().getColor(R.color.lightblueTextLight))
            (requireView().findViewById<View>(R.id.labelMonth) as TextView).setTextColor(
                getResources().getColor(
                    R.color.lightblueTextLight
                )
            )
        }
        val typefaceSemibold =
            Typeface.createFromAsset(getActivity()?.getAssets(), "font/gilroy_semibold.ttf")
        val typefaceMedium =
            Typeface.createFromAsset(getActivity()?.getAssets(), "font/gilroy_medium.ttf")
        (requireView().findViewById<View>(R.id.labelWeek) as TextView).setTypeface(
            typefaceSemibold
        )
        (requireView().findViewById<View>(R.id.labelMonth) as TextView).setTypeface(
            typefaceMedium
        )
        (requireView().findViewById<View>(R.id.labelDays) as TextView).setTypeface(
            typefaceMedium
        )
        isDays = false
        isMonth = false
        isWeeks = true
        // Only the weekly list is cleared; chartlist keeps its daily rows until the next daily
        // answer replaces them.
        this.chartlistWeek.clear()
        speedList.clear()
        fuelConsList.clear()
        chartlistDisply.clear()
        currentPage = PAGE_START
        viewmodel.loadStaticsDetailsNew(selectedDevice, endTimeStamp, startTimeStamp)
    }

    /**
     * Switches to the monthly range, starting at the first day of the current month with the other
     * end from Utils.getlast7MonthDayTimeStamp. speedList and fuelConsList are left for the
     * observer to replace, and currentPage starts from PAGE_START_SPEED.
     */
    private fun setMonthsDataUI() {
        if (excuteDaysInfoTask != null && !excuteDaysInfoTask!!.isCancelled) {
            excuteDaysInfoTask!!.cancel(true)
        }
        if (excuteMonthsInfoTask != null) {
            excuteMonthsInfoTask!!.cancel(true)
        }
        if (excuteWeeksInfoTask != null && !excuteWeeksInfoTask!!.isCancelled) {
            excuteWeeksInfoTask!!.cancel(true)
        }
        isFristTime = true
        isFristTimeLocal = true
        count=0
        startTimeStamp = Utils.getCurrentMonthFirstDayTimeStamp()
        val dateMonth: Date = Utils.convertForDataState2(startTimeStamp)
        endTimeStamp = Utils.getlast7MonthDayTimeStamp(dateMonth)
        (requireView().findViewById<View>(R.id.mChartSpeed) as LineChart).clear()
        (requireView().findViewById<View>(R.id.mBarChart) as BarChart).clear()
        (requireView().findViewById<View>(R.id.mLineChartFuelCons) as LineChart).clear()
        (requireView().findViewById<View>(R.id.labelDays) as TextView).setTextColor(getResources().getColor(R.color.lightblueText))
        (requireView().findViewById<View>(R.id.labelMonth) as TextView).setTextColor(getResources().getColor(R.color.colorAccent))
        (requireView().findViewById<View>(R.id.labelWeek) as TextView).setTextColor(getResources().getColor(R.color.lightblueText))
        if (APPID == "1612778115") {
            (requireView().findViewById<View>(R.id.labelMonth) as TextView).setTextColor(
                getResources().getColor(R.color.colorPrimary)
            )
        }
        if (isDarkmode!!) {
            (requireView().findViewById<View>(R.id.labelMonth) as TextView).setTextColor(getResources().getColor(R.color.morbidello_text_white))
            (requireView().findViewById<View>(R.id.labelDays) as TextView).setTextColor(getResources().getColor(R.color.lightblueText))
            (requireView().findViewById<View>(R.id.labelWeek) as TextView).setTextColor(getResources().getColor(R.color.lightblueText))
        } else {
            (requireView().findViewById<View>(R.id.labelMonth) as TextView).setTextColor(getResources().getColor(R.color.morbidello_text_black))
            (requireView().findViewById<View>(R.id.labelDays) as TextView).setTextColor(getResources().getColor(R.color.lightblueTextLight))
            (requireView().findViewById<View>(R.id.labelWeek) as TextView).setTextColor(getResources().getColor(R.color.lightblueTextLight))
        }
        val typefaceSemibold =
            Typeface.createFromAsset(getActivity()?.getAssets(), "font/gilroy_semibold.ttf")
        val typefaceMedium =
            Typeface.createFromAsset(getActivity()?.getAssets(), "font/gilroy_medium.ttf")
        (requireView().findViewById<View>(R.id.labelMonth) as TextView).setTypeface(
            typefaceSemibold
        )
        (requireView().findViewById<View>(R.id.labelDays) as TextView).setTypeface(
            typefaceMedium
        )
        (requireView().findViewById<View>(R.id.labelWeek) as TextView).setTypeface(
            typefaceMedium
        )
        isDays = false
        isMonth = true
        isWeeks = false
        this.chartlistMonth.clear()
        chartlistDisply.clear()
        currentPage = PAGE_START_SPEED
        viewmodel.loadStaticsDetailsNew(selectedDevice, endTimeStamp, startTimeStamp)
    }

    // Registers the three observers on this fragment's view lifecycle. Every handler looks views up
    // with requireView(), which throws while the fragment has no view. Only the totals handler
    // catches that.
    private fun initObserver(viewmodel: StatasticsViewModel) {

        // Turns each answer into padded rows for the current range and starts the matching write
        // task. An empty answer still produces a full set of zero padding rows, so the chart shows
        // a labelled window without values.
        viewmodel.stasticData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // Unit labels follow the miles preference; isMiles() must not return null because
                // of the !!.
                if (SharedPreferenceManager.isMiles()!!) {
                    requireView().findViewById<TextView>(R.id.txtTotalKm).text =
                        resources.getString(R.string.totalMile)
                    requireView().findViewById<TextView>(R.id.textKm).text =
                        resources.getString(R.string.MI_UNIT)
                    requireView().findViewById<TextView>(R.id.textKm_h).text =
                        resources.getString(R.string.MILESSPEED_UNIT)
                    requireView().findViewById<TextView>(R.id.textKm_h0).text =
                        resources.getString(R.string.MILESSPEED_UNIT)
                    requireView().findViewById<TextView>(R.id.texthr2).text =
                        resources.getString(R.string.MILESSPEED_UNIT)
                    requireView().findViewById<TextView>(R.id.texthr20).text =
                        resources.getString(R.string.MILESSPEED_UNIT)
                } else {
                    requireView().findViewById<TextView>(R.id.txtTotalKm).text =
                        resources.getString(R.string.RIDES_STATISTICS_TOTAL_DISTANCE)
                    requireView().findViewById<TextView>(R.id.textKm).text =
                        resources.getString(R.string.KM_UNIT)
                    requireView().findViewById<TextView>(R.id.textKm_h).text =
                        resources.getString(R.string.KILOMETERSPEED_UNIT)
                    requireView().findViewById<TextView>(R.id.textKm_h0).text =
                        resources.getString(R.string.KILOMETERSPEED_UNIT)
                    requireView().findViewById<TextView>(R.id.texthr2).text =
                        resources.getString(R.string.KILOMETERSPEED_UNIT)
                    requireView().findViewById<TextView>(R.id.texthr20).text =
                        resources.getString(R.string.KILOMETERSPEED_UNIT)
                }
                // Hides the spinner that onChartTranslate shows and makes the active chart visible
                // again, tested in the same isBarChart, isFuelConsChart, speed order as the
                // drawing code.
                requireView().findViewById<ProgressBar>(R.id.progressChart).visibility = View.INVISIBLE
                isOnlineData = true
                if (isBarChart) {
                    requireView().findViewById<BarChart>(R.id.mBarChart).visibility = View.VISIBLE
                } else if (isFuelConsChart) {
                    requireView().findViewById<LineChart>(R.id.mLineChartFuelCons).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LineChart>(R.id.mChartSpeed).visibility = View.VISIBLE
                }
                setOnlineStatus(isOnlineData)
                Log.d("Dataaaaa", it.toString())
                // The answer is copied in reverse, so [c, b, a] becomes [a, b, c]. The same Stat
                // objects go into the range list, speedList and fuelConsList, so the timestamp
                // rewrite below changes them in all three and in the emitted list too.
                if (it.size > 0) {
                    if (isDays) {
                        // The range list is cleared first, so each answer replaces the previous
                        // rows in memory; older windows survive only in the table.
                        chartlist.clear()
                        speedList.clear()
                        chartlist.addAll(0, it.asReversed())
                        speedList.addAll(0, it.asReversed())
                        fuelConsList.clear()
                        fuelConsList.addAll(0, it.asReversed())
                    } else if (isWeeks) {
                        speedList.clear()
                        chartlistWeek.clear()
                        chartlistWeek.addAll(0, it.asReversed())
                        speedList.addAll(0, it.asReversed())
                        fuelConsList.clear()
                        fuelConsList.addAll(0, it.asReversed())
                    } else {
                        speedList.clear()
                        chartlistMonth.clear()
                        chartlistMonth.addAll(0, it.asReversed())
                        speedList.addAll(0, it.asReversed())
                        fuelConsList.clear()
                        fuelConsList.addAll(0, it.asReversed())
                    }

                    // Daily padding: each received row gets its timestamp converted with
                    // convertForDataState10 and its date string collected. Each date from
                    // Utils.getDatesBetween whose convertToTime2 string is missing from that set
                    // gets a zero row appended. For a 30-date window with rides on 3 dates,
                    // chartlist ends with 3 real rows followed by 27 padding rows. The match
                    // relies on convertTimestampToString and convertToTime2 giving the same text
                    // for the same day.
                    if (isDays) {

                        val rreceivedDate = ArrayList<String?>()
                        val DatesBetwen = Utils.getDatesBetween(
                            Utils.convertForDataState2(endTimeStamp),
                            Utils.convertForDataState2(
                                (startTimeStamp)
                            )
                        )
                        for (i in 0 until chartlist.size) {
                            chartlist[i].startTimeStamp = if (chartlist[i].startTimeStamp != null) Utils.convertForDataState10(
                                chartlist[i].startTimeStamp!!
                            ) else null

                            chartlist[i].startTimeStamp?.let {
                                Utils.convertTimestampToString(
                                    it
                                )?.let { date -> rreceivedDate.add(date) }
                            }
                        }
                        if (DatesBetwen.size > 0) {
                            for (j in DatesBetwen.indices) {
                                val currentDate = DatesBetwen[j]
                                val timestamp = Utils.convertFromString2TimeDays(
                                    currentDate
                                )
                                if (!rreceivedDate.contains(Utils.convertToTime2(currentDate))) {
                                    // Empty entry for a date without any ride
                                    val chartdata = StatisticModel.Stat(
                                        0.0, null, 0.0, 0.0, null, null, null, null, null, null, null,
                                        timestamp, null, null, null, false, null, selectedDevice, null, 1, 0.0
                                    )
                                    // Padding rows carry zero distance, speeds and fuel but null
                                    // TotalDistance, TotalAvg and Totalmax, so the bar and speed
                                    // charts keep their x labels but draw nothing for them, while
                                    // the fuel line draws 0. They go into chartlist only, not into
                                    // speedList or fuelConsList.
                                    chartlist.add(chartdata)
                                }
                            }
                        }
                        // The task iterates chartlist on a background thread; an answer that
                        // clears it meanwhile ends that loop with the
                        // ConcurrentModificationException the task catches.
                        excuteDaysInfoTask = PutDaysInfoTask()
                        excuteDaysInfoTask!!.execute()
                    } else if (isWeeks) {

                        // Weekly padding follows the daily scheme but builds the padding
                        // timestamps with convertFromString2Time.
                        val rreceivedDate = ArrayList<String?>()
                        val DatesBetwen = Utils.getDatesBetween(
                            Utils.convertForDataState2(endTimeStamp),
                            Utils.convertForDataState2(
                                (startTimeStamp)
                            )
                        )
                        Log.d("SavedDataList", "DatesBetwen>>>>$DatesBetwen")

                        for (i in 0 until chartlistWeek.size) {
                            chartlistWeek[i].startTimeStamp =
                                if (chartlistWeek[i].startTimeStamp != null) Utils.convertForDataState10(
                                    chartlistWeek[i].startTimeStamp!!
                                ) else null

                            chartlistWeek[i].startTimeStamp?.let {
                                Utils.convertTimestampToString(
                                    it
                                )?.let { date -> rreceivedDate.add(date) }
                            }
                        }
                        if (DatesBetwen.size > 0) {
                            for (j in DatesBetwen.indices) {
                                val currentDate = DatesBetwen[j]
                                val timestamp = Utils.convertFromString2Time(
                                    currentDate
                                )
                                if (!rreceivedDate.contains(Utils.convertToTime2(currentDate))) {
                                    val chartdata = StatisticModel.Stat(
                                        0.0, null, 0.0, 0.0, null, null, null, null, null, null, null,
                                        timestamp, null, null, null, false, null, selectedDevice, null, 1, 0.0
                                    )
                                    chartlistWeek.add(chartdata)
                                }
                            }
                        }

                        Log.d("SavedDataList", "chartlist>>>>$chartlist")
                        Log.d("SavedDataList", "reteivedDate>>>>$rreceivedDate")

                        excuteWeeksInfoTask = PutWeeksInfoTask()
                        excuteWeeksInfoTask!!.execute()
                    } else if (isMonth) {
                        val rreceivedDate = ArrayList<String?>()
                        // Monthly padding uses month dates from getDatesBetweenMonth and compares
                        // month strings, convertTimestampToStringMonth against
                        // convertToTime2Month. With no dates the loop simply does not run.
                        val DatesBetwen = Utils.getDatesBetweenMonth(
                            Utils.convertForDataState2(endTimeStamp),
                            Utils.convertForDataState2(
                                startTimeStamp
                            )
                        )
                        Log.d("SavedDataList", "DatesBetwen>>>>$DatesBetwen")
                        for (i in 0 until chartlistMonth.size) {
                            chartlistMonth[i].startTimeStamp =
                                if (chartlistMonth[i].startTimeStamp != null) Utils.convertForDataState10(
                                    chartlistMonth[i].startTimeStamp!!
                                ) else null

                            chartlistMonth[i].startTimeStamp?.let {
                                Utils.convertTimestampToStringMonth(
                                    it
                                )?.let { date -> rreceivedDate.add(date) }
                            }
                        }
                        for (j in DatesBetwen.indices) {
                            val currentDate = DatesBetwen[j]
                            val timestamp = Utils.convertFromString2TimeMonth(
                                currentDate
                            )
                            if (!rreceivedDate.contains(Utils.convertToTime2Month(currentDate))) {
                                val chartdata = StatisticModel.Stat(
                                    0.0, null, 0.0, 0.0, null, null, null, null, null, null, null,
                                    timestamp, null, null, null, false, null, selectedDevice, null, 1, 0.0
                                )
                                chartlistMonth.add(chartdata)
                            }
                        }

                        Log.d("SavedDataList", "chartlist>>>>$chartlistMonth")
                        Log.d("SavedDataList", "reteivedDate>>>>$rreceivedDate")
                        excuteMonthsInfoTask = PutMonthsInfoTask()
                        excuteMonthsInfoTask!!.execute()
                    }
                } else {
                    // Empty answer: every date of the window gets a padding row, added to the
                    // range list, speedList and fuelConsList, and the write task runs as usual.
                    // The weekly and monthly branches do not clear speedList and fuelConsList
                    // first, so the rows are appended to what those lists hold; the daily branch
                    // clears all three.
                    if (isWeeks) {
                        chartlistWeek.clear()
                        val rreceivedDate = ArrayList<String>()
                        val DatesBetwen = Utils.getDatesBetween(
                            Utils.convertForDataState2(endTimeStamp),
                            Utils.convertForDataState2(
                                startTimeStamp
                            )
                        )
                        Log.d("SavedDataList", "DatesBetwen>>>>$DatesBetwen")
                        Log.d(
                            "SavedDataList",
                            "startendtime>>>>" + endTimeStamp + " " + startTimeStamp
                        )
                        if (DatesBetwen.isNotEmpty()) {
                            for (j in DatesBetwen.indices) {
                                val currentDate = DatesBetwen[j]
                                val timestamp = Utils.convertFromString2Time(
                                    currentDate
                                )
                                val chartdata = StatisticModel.Stat(
                                    0.0, null, 0.0, 0.0, null, null, null, null, null, null, null,
                                    timestamp, null, null, null, false, null, selectedDevice, null, 1, 0.0
                                )
                                chartlistWeek.add(chartdata)
                                speedList.add(chartdata)
                                fuelConsList.add(chartdata)
                                Log.d("chartlist2", "chartlist2>>>>$timestamp,,,$currentDate")
                            }
                        }
                        Log.d("SavedDataList", "chartlist>>>>$chartlist")
                        Log.d("SavedDataList", "reteivedDate>>>>$rreceivedDate")
                        excuteWeeksInfoTask = PutWeeksInfoTask()
                        excuteWeeksInfoTask!!.execute()
                    } else if (isMonth) {
                        chartlistMonth.clear()
                        val rreceivedDate = ArrayList<String?>()
                        val DatesBetwen = Utils.getDatesBetween(
                            Utils.convertForDataState2(endTimeStamp),
                            Utils.convertForDataState2(
                                startTimeStamp
                            )
                        )
                        Log.d("SavedDataList", "DatesBetwen>>>>$DatesBetwen")
                        Log.d(
                            "SavedDataList",
                            "startendtime>>>>" + endTimeStamp + " " + startTimeStamp
                        )
                        if (DatesBetwen.isNotEmpty()) {
                            for (j in DatesBetwen.indices) {
                                val currentDate = DatesBetwen[j]
                                val timestamp = Utils.convertFromString2Time(
                                    currentDate
                                )
                                val chartdata = StatisticModel.Stat(
                                    0.0, null, 0.0, 0.0, null, null, null, null, null, null, null,
                                    timestamp, null, null, null, false, null, selectedDevice, null, 1, 0.0
                                )
                                chartlistMonth.add(chartdata)
                                speedList.add(chartdata)
                                fuelConsList.add(chartdata)
                                Log.d("chartlist2", "chartlist2>>>>$timestamp,,,$currentDate")
                            }
                        }
                        Log.d("SavedDataList", "chartlist>>>>$chartlist")
                        Log.d("SavedDataList", "reteivedDate>>>>$rreceivedDate")
                        excuteMonthsInfoTask = PutMonthsInfoTask()
                        excuteMonthsInfoTask!!.execute()
                    } else if (isDays) {
                        // All three lists are emptied before the daily padding is built.
                        chartlist.clear()
                        speedList.clear()
                        fuelConsList.clear()
                        val rreceivedDate = ArrayList<String>()
                        Log.d("DatesBetwen", "DatesBetwen>>>>$endTimeStamp,,$startTimeStamp")
                        val DatesBetwen = Utils.getDatesBetween(
                            Utils.convertForDataState2(endTimeStamp),
                            Utils.convertForDataState2(
                                startTimeStamp
                            )
                        )
                        Log.d("SavedDataList", "DatesBetwen>>>>$DatesBetwen")
                        Log.d(
                            "SavedDataList",
                            "startendtime>>>>" + endTimeStamp + " " + startTimeStamp
                        )
                        if (DatesBetwen.isNotEmpty()) {
                            for (j in DatesBetwen.indices) {
                                val currentDate = DatesBetwen[j]
                                val timestamp = Utils.convertFromString2Time(
                                    currentDate
                                )
                                val chartdata = StatisticModel.Stat(
                                    0.0, null, 0.0, 0.0, null, null, null, null, null, null, null,
                                    timestamp, null, null, null, false, null, selectedDevice, null, 1, 0.0
                                )
                                chartlist.add(chartdata)
                                speedList.add(chartdata)
                                fuelConsList.add(chartdata)
                                Log.d("chartlist2", "chartlist2>>>>$timestamp,,,$currentDate")
                            }
                        }
                        Log.d("SavedDataList", "chartlist>>>>$chartlist")
                        Log.d("SavedDataList", "reteivedDate>>>>$rreceivedDate")
                        excuteDaysInfoTask = PutDaysInfoTask()
                        excuteDaysInfoTask!!.execute()
                    }
                }
            }
        })

        // Fills the last-ride and total figures, then requests chart rows for a freshly rebuilt
        // window of the current range. Every totals request therefore leads to a chart load:
        // startLoadingUi, a device tap or a refresh asks for totals, this handler asks for rows,
        // and the stasticData handler draws them.
        viewmodel.totalStatstics.observe(viewLifecycleOwner, Observer {
            isOnlineData = true
            setOnlineStatus(isOnlineData)
            // Any exception while filling the figures, such as a missing result or a destroyed
            // view, is printed and the rest of the figures are skipped; the chart request after
            // the block still runs.
            try {
                if (it.result.lastRide != null) {
                    if (it.result.lastRide!!.distanceCovered != null) {
                        // Distances are shown with two decimals in Locale.US, so the decimal mark
                        // is always a point: 7.456 becomes "7.46" and 12.3 becomes "12.30". In
                        // miles mode the value goes through Utils.convertIntoMiles first.
                        if (SharedPreferenceManager.isMiles()!!) {
                            requireView().findViewById<TextView>(R.id.textRidingDistance).text =
                                String.format(
                                    Locale.US,
                                    "%.2f",
                                    Utils.convertIntoMiles(
                                        it.result.lastRide?.distanceCovered!!
                                    ))
                            requireView().findViewById<TextView>(R.id.textRidingDistance0).text =
                                String.format(
                                    Locale.US,
                                    "%.2f",
                                    Utils.convertIntoMiles(
                                        it.result.lastRide?.distanceCovered!!
                                    ))
                        } else {
                            requireView().findViewById<TextView>(R.id.textRidingDistance).text =
                                String.format(
                                    Locale.US,
                                    "%.2f",
                                    it.result.lastRide?.distanceCovered
                                )
                            requireView().findViewById<TextView>(R.id.textRidingDistance0).text =
                                String.format(
                                    Locale.US,
                                    "%.2f",
                                    it.result.lastRide?.distanceCovered
                                )
                        }
                    } else {
                        // A last ride without a distance shows 0.0; with no last ride at all the
                        // previous text stays.
                        requireView().findViewById<TextView>(R.id.textRidingDistance).text = "0.0"
                        requireView().findViewById<TextView>(R.id.textRidingDistance0).text = "0.0"
                    }
                }

                if (it.result.lastRide != null) {
                    // drivenTimeSecond is turned into a Long and formatted by
                    // Utils.formatTimeFullTimeStmap; a null value shows 00:00:00.
                    if (it.result.lastRide!!.drivenTimeSecond != null) {
                        requireView().findViewById<TextView>(R.id.textRidingTime).text =
                            it.result.lastRide?.drivenTimeSecond?.let {
                                Utils.formatTimeFullTimeStmap(
                                    it.toLong()
                                )
                            }
                        requireView().findViewById<TextView>(R.id.textRidingTime0).text =
                            it.result.lastRide?.drivenTimeSecond?.let {
                                Utils.formatTimeFullTimeStmap(
                                    it.toLong()
                                )
                            }
                    } else {
                        requireView().findViewById<TextView>(R.id.textRidingTime).text = "00:00:00"
                        requireView().findViewById<TextView>(R.id.textRidingTime0).text = "00:00:00"
                    }
                }

                if (it.result.lastRide != null) {
                    // Fuel consumption has no miles conversion and is shown as received, with two
                    // decimals.
                    if (it.result.lastRide!!.fuel_consumption != null) {
                        requireView().findViewById<TextView>(R.id.textRidingFuelCons).text =
                            String.format(
                                Locale.US,
                                "%.2f",
                                it.result.lastRide?.fuel_consumption
                            )
                    } else {
                        requireView().findViewById<TextView>(R.id.textRidingFuelCons).text = "0.0"
                    }
                }
                if (it.result.lastRide != null) {
                    if (it.result.lastRide!!.avgSpeed != null) {
                        if (SharedPreferenceManager.isMiles()!!) {
                            requireView().findViewById<TextView>(R.id.textavgSpeed).text =
                                String.format(
                                    Locale.US,
                                    "%.2f",
                                    Utils.convertIntoMiles(it.result.lastRide?.avgSpeed!!))
                            requireView().findViewById<TextView>(R.id.textavgSpeed0).text =
                                String.format(
                                    Locale.US,
                                    "%.2f",
                                    Utils.convertIntoMiles(it.result.lastRide?.avgSpeed!!))
                        } else {
                            requireView().findViewById<TextView>(R.id.textavgSpeed).text =
                                String.format(Locale.US, "%.2f", it.result.lastRide?.avgSpeed)
                            requireView().findViewById<TextView>(R.id.textavgSpeed0).text =
                                String.format(Locale.US, "%.2f", it.result.lastRide?.avgSpeed)
                        }
                    } else {
                        requireView().findViewById<TextView>(R.id.textavgSpeed).text = "0.0"
                        requireView().findViewById<TextView>(R.id.textavgSpeed0).text = "0.0"
                    }
                }

                if (it.result.lastRide != null) {
                    if (it.result.lastRide!!.maxSpeed != null) {
                        if (SharedPreferenceManager.isMiles()!!) {
                            requireView().findViewById<TextView>(R.id.textmaxTime).text = String.format(
                                Locale.US,
                                "%.2f",
                                Utils.convertIntoMiles(it.result.lastRide?.maxSpeed!!))
                            requireView().findViewById<TextView>(R.id.textmaxTime0).text =
                                String.format(
                                    Locale.US,
                                    "%.2f",
                                    Utils.convertIntoMiles(it.result.lastRide?.maxSpeed!!))
                        } else {
                            requireView().findViewById<TextView>(R.id.textmaxTime).text =
                                String.format(Locale.US, "%.2f", it.result.lastRide?.maxSpeed)
                            requireView().findViewById<TextView>(R.id.textmaxTime0).text =
                                String.format(Locale.US, "%.2f", it.result.lastRide?.maxSpeed)
                        }
                    } else {
                        requireView().findViewById<TextView>(R.id.textmaxTime).text = "0.0"
                        requireView().findViewById<TextView>(R.id.textmaxTime0).text = "0.0"
                    }
                }

                // MBP totals: a bold number and unit rendered by Html.fromHtml; a total of 42.5 in
                // kilometre mode gives "<b> 42.50</b> km ", and in miles mode the converted value
                // is marked mi.
                if (isMBP!!) {
                    if (it.result.totalDistance != null) {
                        if (SharedPreferenceManager.isMiles()!!) {

                            val formattedNumber = String.format(
                                Locale.US,
                                "%.2f",
                                it.result.totalDistance?.let { Utils.convertIntoMiles(it) })
                            val mycurrentHtml = "<b> $formattedNumber</b> mi "
                            requireView().findViewById<TextView>(R.id.text_totalDistance).text =
                                Html.fromHtml(mycurrentHtml)
                        } else {
                            val formattedNumber =
                                String.format(Locale.US, "%.2f", it.result.totalDistance)

                            val mycurrentHtml = "<b> $formattedNumber</b> km "

                            requireView().findViewById<TextView>(R.id.text_totalDistance).text =
                                Html.fromHtml(mycurrentHtml)
                        }
                    } else {
                        if (SharedPreferenceManager.isMiles()!!) {
                            val mycurrentHtml = "<b> 0.0" + "</b> mi "
                            requireView().findViewById<TextView>(R.id.text_totalDistance).text =
                                Html.fromHtml(mycurrentHtml)
                        } else {
                            val mycurrentHtml = "<b> 0.0" + "</b> km "
                            requireView().findViewById<TextView>(R.id.text_totalDistance).text =
                                Html.fromHtml(mycurrentHtml)
                        }

                    }

                    // Total riding seconds are cut to Int before UtilsJva.calculateTimeMBP formats
                    // them.
                    if (it.result.totalDrivenSecond != null) {
                        requireView().findViewById<TextView>(R.id.textTotalRide).text =
                            it.result.totalDrivenSecond?.toInt()?.let {
                                UtilsJva.calculateTimeMBP(
                                    it
                                )
                            }
                    } else {
                        requireView().findViewById<TextView>(R.id.textTotalRide).text = "00:00:00"
                    }

                } else {
                    // Non-MBP totals always use km and UtilsJva.calculateTime, with "0.0m" for a
                    // missing time.
                    if (it.result.totalDistance != null) {
                        val formattedNumber =
                            String.format(Locale.US, "%.2f", it.result.totalDistance)

                        val mycurrentHtml = "<b> $formattedNumber</b> km "

                        requireView().findViewById<TextView>(R.id.text_totalDistance).text =
                            Html.fromHtml(mycurrentHtml)
                    } else {
                        requireView().findViewById<TextView>(R.id.text_totalDistance).text =
                            Html.fromHtml("<b> 0.0</b> km ")
                    }
                    if (it.result.totalDrivenSecond != null) {
                        requireView().findViewById<TextView>(R.id.textTotalRide).text =
                            it.result.totalDrivenSecond?.toInt()?.let {
                                UtilsJva.calculateTime(
                                    it
                                )
                            }
                    } else {
                        requireView().findViewById<TextView>(R.id.textTotalRide).text = "0.0m"
                    }

                }
                Log.d("totalDriven", it.result.totalDrivenSecond.toString())

                // The last-ride date is formatted from startTimestamp; a missing value shows the
                // text 0.0.
                if (it.result.lastRide != null) {
                    if (it.result.lastRide!!.startTimestamp != null) {
                        requireView().findViewById<TextView>(R.id.textLastRideDate).text =
                            it.result.lastRide?.startTimestamp?.let {
                                Utils.convertFromtimeStampLastRide(
                                    it.toLong()
                                )
                            }
                    } else {
                        requireView().findViewById<TextView>(R.id.textLastRideDate).text = "0.0"
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Setting isFristTime makes the write task for this answer empty the table first, and
            // the window is rebuilt at the newest period of the active range, so windows paged in
            // before are dropped from the chart.
            if (isDays) {
                isFristTime = true
                startTimeStamp = Utils.getCurrentTimeStamp()
                endTimeStamp = Utils.getDaysAfterNew(30)
                viewmodel.loadStaticsDetailsNew(selectedDevice, endTimeStamp, startTimeStamp)
            } else if (isWeeks) {
                isFristTime = true
                startTimeStamp = Utils.getCurrentWeekFirstDayTimeStamp()
                val date = Utils.convertForDataState2(startTimeStamp)
                endTimeStamp = Utils.getlast7WeekDayTimeStamp(date)
                viewmodel.loadStaticsDetailsNew(selectedDevice, endTimeStamp, startTimeStamp)
            } else if (isMonth) {
                isFristTime = true

                startTimeStamp = Utils.getCurrentMonthFirstDayTimeStamp()
                val date = Utils.convertForDataState2(startTimeStamp)
                endTimeStamp = Utils.getlast7MonthDayTimeStamp(date)
                viewmodel.loadStaticsDetailsNew(selectedDevice, endTimeStamp, startTimeStamp)
            }
        })
        // A true value means the data came from local storage, so the screen is marked offline
        // first. Network availability is then checked on a background thread, and the totals are
        // requested again online only if the network is up.
        viewmodel.isFromLoacal.observe(viewLifecycleOwner, Observer {
            // Only a true value acts; false leaves isOnlineData as it was.
            if (it) {
                isOnlineData = false
                setOnlineStatus(isOnlineData)
                // The network check runs off the main thread through Anko's doAsync, and the
                // totals request is made from there.
                doAsync {
                    if (Utils.isNetworkConnected(requireContext())) {
                        viewmodel.loadTotalStaticsDetails(selectedDevice)

                    }
                }
            }
        })

    }

    /**
     * Builds the bar entries and x-axis labels from chartlistDisply, updates the date label,
     * and configures axes, colors, legend, the rounded-bar renderer, the marker and tap handling
     * before drawing the chart and moving its visible window.
     */
       private fun setBarchartData() {
        // Bar entries use the row index as x, so skipped rows leave gaps instead of shifting later
        // bars. With TotalDistance 5.0, null and 3.2 at indices 0-2, bars stand at x = 0 and x =
        // 2, and x = 1 only has its label. Each entry carries the row's startTimeStamp as data for
        // the tap handler.
        val values = ArrayList<BarEntry>()

        if (chartlistDisply.size > 0) {
            Log.d("DisplayDataFor", chartlistDisply.toString())

            try {
                // Weekly rows need weekNo and monthly rows monthNo; the write tasks set both
                // before the rows come back from the table. An exception ends the loop, and the
                // bars built so far are still drawn.
                for (i in chartlistDisply.indices) {
                    if (isWeeks) {
                        if (chartlistDisply[i].weekNo != null) {
                            Log.d("DisplayData", chartlistDisply[i].weekNo.toString())
                            chartlistDisply[i].TotalDistance?.let {
                                BarEntry(
                                    i.toFloat(),
                                    it.toFloat()).apply { data = chartlistDisply[i].startTimeStamp ;values.add(this)}
                            }

                        }
                    } else if (isMonth) {
                        if(chartlistDisply[i].monthNo!=null){
                            Log.d("DisplayData", chartlistDisply[i].monthNo.toString())
                            chartlistDisply[i].TotalDistance?.let {
                                BarEntry(
                                    i.toFloat(),
                                    it.toFloat()).apply { data = chartlistDisply[i].startTimeStamp ;values.add(this)}
                            }
                        }

                    } else {
                        Log.d("datased","datased")

                        chartlistDisply[i].TotalDistance?.let {
                            BarEntry(
                                i.toFloat(),
                                it.toFloat()).apply { data = chartlistDisply[i].startTimeStamp ;values.add(this)}
                        }
                    }
                }
            }catch (E:Exception){

            }

            // Label shows the date of the last entry
            if (isMBP!!) {
                // With isMBP true, which onViewCreated sets, none of the label branches below run
                // and txtLabel keeps its current text.
                if (!isMonth && !isDays && isWeeks) {
                    chartlistDisply[chartlistDisply.size - 1].startTimeStamp?.let { Utils.getFirstDateOfWeek(it) }
                }
            } else if (isMonth) {
                // Outside MBP the label shows the last row's month, its day, or the first day of
                // its week.
                view!!.findViewById<TextView>(R.id.txtLabel).text =
                    chartlistDisply[chartlistDisply.size - 1].startTimeStamp?.let { Utils.convertFromtimeMonth(it) }
            } else if (isDays) {
                view!!.findViewById<TextView>(R.id.txtLabel).text =
                    chartlistDisply[chartlistDisply.size - 1].startTimeStamp?.let { Utils.convertFromtime(it) }
            } else if (isWeeks) {
                val startWeek = chartlistDisply[chartlistDisply.size - 1].startTimeStamp?.let { Utils.getFirstDateOfWeek(it) }
                view!!.findViewById<TextView>(R.id.txtLabel).text = startWeek?.let { Utils.convertFromtime(it) }
            }
        }

        // Bar width in x units: each bar takes 0.15 of the one-unit slot between indices.
        val barWidth = 0.15f

        // The legend is disabled further down, so this data set label is never drawn.
        val dataSets = BarDataSet(values, getString(R.string.LABEL_TITLE_STATISTICS_MAX_SPEED))
        // Alpha 0 means a tapped bar is not tinted; the marker view shows the selection.
        dataSets.setHighLightAlpha(0)
        dataSets.setDrawValues(false)

        val data = BarData()

        data.setBarWidth(barWidth)
        data.setDrawValues(false)

        // Labels are built in row order, one per row whose label is non-null; index i of xValues
        // matches bar x = i only while no row has been skipped.
        val xValues = ArrayList<String>()
        xValues.clear()

        // Daily labels pick the formatter by the length of the timestamp's text: 13 or more
        // characters go to convertForDataState, shorter ones to convertForDataState20. A null
        // timestamp prints as "null", four characters, and gives no label.
        if (isDays) {
            try {
                if (chartlistDisply.size > 0) {
                    for (i in chartlistDisply.indices) {
                        val startTimeStamp = chartlistDisply[i].startTimeStamp
                        // The date format depends on the number of digits of the timestamp
                        if (startTimeStamp.toString().trim().length >= 13) {
                            val label = startTimeStamp?.let { Utils.convertForDataState(it) }
                            if (label != null) {
                                xValues.add(label)
                            }
                        } else {
                            val label = startTimeStamp?.let { Utils.convertForDataState20(it) }
                            if (label != null) {
                                xValues.add(label)
                            }
                        }
                    }
                    Log.d("XAxis", xValues.toString())
                }
            } catch (e: Exception) {
            }
        } else if (isMonth) {
            try {
                if (chartlistDisply.size > 0) {
                    for (i in chartlistDisply.indices) {
                        // Monthly labels come from monthNo; a row without it gets no label.
                        val label = chartlistDisply[i].monthNo?.let { Utils.convertForDataStateMonth(it) }
                        if (label != null) {
                            xValues.add(label)
                        }
                    }
                    Log.d("XAxis", xValues.toString())
                }
            } catch (e: Exception) {
            }
        } else if (isWeeks) {
            try {
                if (chartlistDisply.size > 0) {
                    for (i in chartlistDisply.indices) {
                        // Weekly labels are the week numbers as text.
                        xValues.add(chartlistDisply[i].weekNo.toString())
                    }
                    Log.d("XAxis", xValues.toString())
                }
            } catch (e: Exception) {
            }
        }

        view!!.findViewById<BarChart>(R.id.mBarChart).xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            // spaceMin leaves two x units of room before the first bar.
            spaceMin = 2f

            if (isDarkmode!!) {
                textColor = resources.getColor(R.color.transparentWhite)
            } else {
                textColor = resources.getColor(R.color.lightblueText)
            }
            setDrawGridLines(false)
            // At most 7 labels, not forced; granularity 1 keeps them on whole indices, which is
            // what the formatter's toInt() lookup needs.
            setLabelCount(7, false)

            view!!.findViewById<BarChart>(R.id.mBarChart).noDataText = resources.getString(R.string.noChartData)
            view!!.findViewById<BarChart>(R.id.mBarChart).xAxis.setGranularityEnabled(true)
            view!!.findViewById<BarChart>(R.id.mBarChart).xAxis.setGranularity(1f)
            view!!.findViewById<BarChart>(R.id.mBarChart).fitScreen()
            // A new rounded-bar renderer replaces the chart's renderer on every draw; its context
            // and APPID are assigned before the chart renders with it.
            val rendener = RoundedBarChartRenderer(
                view!!.findViewById<BarChart>(R.id.mBarChart),
                view!!.findViewById<BarChart>(R.id.mBarChart).animator,
                view!!.findViewById<BarChart>(R.id.mBarChart).viewPortHandler
            )
            rendener.context = requireContext()
            rendener.appId = APPID
            view!!.findViewById<BarChart>(R.id.mBarChart).renderer = rendener
            view!!.findViewById<BarChart>(R.id.mBarChart).legend.isEnabled = false
            // Maps an x value to its label: 3.0 gives xValues[3]; values below 0 or past the end
            // of the list give an empty string.
            val formatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    val index = value.toInt()
                    return if (index >= 0 && index < xValues.size) xValues[index] else ""
                }
            }
            setValueFormatter(formatter)
        }
        val mv = CustomMarkerViewPink(requireContext(), R.layout.markerview)
        view!!.findViewById<BarChart>(R.id.mBarChart).marker = mv
        // A tapped bar updates txtLabel only outside MBP, from the timestamp stored on the entry;
        // parse errors are ignored.
        view!!.findViewById<BarChart>(R.id.mBarChart).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                val bee = e as BarEntry

                val dataSetIndex = h?.dataSetIndex
                if(bee.data!=null){
                    try {
                        if (isMBP!!) {

                            if(!isDays && !isMonth && isWeeks){

                            }

                        } else {
                            if (isDays) {
                                view!!.findViewById<TextView>(R.id.txtLabel).text =
                                    "Today "+Utils.convertFromtime(bee.data.toString().toLong())
                            }
                            else if (isMonth) {
                                view!!.findViewById<TextView>(R.id.txtLabel).text =
                                    Utils.convertFromtimeMonth(bee.data.toString().toLong())
                            }
                            else if (isWeeks){
                                var startWeek = Utils.getFirstDateOfWeek(bee.data.toString().toLong())
                                view!!.findViewById<TextView>(R.id.txtLabel).text = Utils.convertFromtime(startWeek)
                            }

                        }
                    }catch (e : Exception){

                    }
                }
            }
            override fun onNothingSelected() {}
        })

        // Only the left axis is drawn: it starts at 0, has dashed grid lines (5 px dash, 5 px gap,
        // phase 0) and exactly 6 evenly spaced labels.
        val rightAxis = view!!.findViewById<BarChart>(R.id.mBarChart).getAxisRight()
        rightAxis.setEnabled(false)

        val leftAxis = view!!.findViewById<BarChart>(R.id.mBarChart).getAxisLeft()

        var xDashed = 5f
        var yDashed = 5f
        var spaceDashed = 0f

        leftAxis.enableGridDashedLine(xDashed, yDashed, spaceDashed)

        view!!.findViewById<BarChart>(R.id.mBarChart).setHardwareAccelerationEnabled(true)

        leftAxis.axisMinimum = 0f
        leftAxis.setDrawZeroLine(false)
        leftAxis.setDrawAxisLine(false)
        rightAxis.axisMinimum = 0f
        rightAxis.setDrawAxisLine(false)
        rightAxis.zeroLineWidth = 0f
        rightAxis.setDrawZeroLine(false)

        leftAxis.setLabelCount(6, true)

        view!!.findViewById<BarChart>(R.id.mBarChart).getDescription().setEnabled(false)

        if (isDarkmode!!) {
            view!!.findViewById<BarChart>(R.id.mBarChart).legend.textColor = Color.WHITE
            leftAxis.textColor = Color.WHITE
        } else {
            view!!.findViewById<BarChart>(R.id.mBarChart).legend.textColor = Color.WHITE
            leftAxis.textColor = Color.BLACK
        }

        // Pinch zoom is off; dragging still scrolls, and that drag is what onChartTranslate
        // watches.
        view!!.findViewById<BarChart>(R.id.mBarChart).isScaleEnabled = false

        dataSets.setValueTextColor(Color.WHITE)

        data.notifyDataChanged()

        data.addDataSet(dataSets)
        view!!.findViewById<BarChart>(R.id.mBarChart).data = data
        view!!.findViewById<BarChart>(R.id.mBarChart).notifyDataSetChanged()
        // Minimum and maximum both 7 fix the visible window at 7 x units, so longer lists have to
        // be scrolled.
        view!!.findViewById<BarChart>(R.id.mBarChart).setVisibleXRangeMaximum(7f)
        view!!.findViewById<BarChart>(R.id.mBarChart).setVisibleXRangeMinimum(7f)

        Log.d("isFirst", isFirstTimeBarChart.toString())
        // A fresh range opens at the newest end; after an older window was requested it opens at
        // the oldest end, where the new rows are.
        if(isFirstTimeBarChart) {
            view!!.findViewById<BarChart>(R.id.mBarChart).moveViewToX(data.xMax)
        }
        else {
            view!!.findViewById<BarChart>(R.id.mBarChart).moveViewToX(data.xMin)
        }
        view!!.findViewById<BarChart>(R.id.mBarChart).invalidate()

        view!!.findViewById<BarChart>(R.id.mBarChart).animateY(500)
        // The paging guard is cleared 2 s later, so drags during the redraw and its 500 ms
        // animation request nothing.
        Handler().postDelayed({
            isLoadingBarChart = false
        },2000)

    }

    /**
     * Draws the speed chart from chartlistDisply as two lines. Rows with TotalAvg go to pointAvg
     * and rows with Totalmax to pointSpeed, each at its row index with startTimeStamp as data; the
     * three range branches build them the same way. The TotalAvg line is the set named maxSpeed,
     * charSecond in MBP, and the Totalmax line the set named avgSpeed, always bg_start. Labels,
     * axes and scrolling follow the bar chart, with 6 visible units.
     */
    fun setSpeedData() {
        val pointSpeed = ArrayList<Entry>()
        val pointAvg = ArrayList<Entry>()
        if (chartlistDisply.size > 0) {
            try {
                for (i in chartlistDisply.indices) {
                    if (isDays) {
                        if (chartlistDisply[i].TotalAvg != null) {
                            pointAvg.add(
                                Entry(
                                    i.toFloat(),
                                    chartlistDisply[i].TotalAvg!!.toFloat()
                                ).apply {
                                    data = chartlistDisply[i].startTimeStamp
                                }
                            )
                        }
                        if (chartlistDisply[i].Totalmax != null) {
                            pointSpeed.add(
                                Entry(
                                    i.toFloat(),
                                    chartlistDisply[i].Totalmax!!.toFloat()
                                ).apply {
                                    data = chartlistDisply[i].startTimeStamp
                                }
                            )
                        }
                    } else if (isWeeks) {
                        if (chartlistDisply[i].TotalAvg != null) {
                            pointAvg.add(
                                Entry(
                                    i.toFloat(),
                                    chartlistDisply[i].TotalAvg!!.toFloat()
                                ).apply {
                                    data = chartlistDisply[i].startTimeStamp
                                }
                            )
                        }
                        if (chartlistDisply[i].Totalmax != null) {
                            pointSpeed.add(
                                Entry(
                                    i.toFloat(),
                                    chartlistDisply[i].Totalmax!!.toFloat()
                                ).apply {
                                    data = chartlistDisply[i].startTimeStamp
                                }

                            )
                        }
                    } else if (isMonth) {
                        if (chartlistDisply[i].TotalAvg != null) {

                            pointAvg.add(
                                Entry(
                                    i.toFloat(),
                                    chartlistDisply[i].TotalAvg!!.toFloat()
                                ).apply {
                                    data = chartlistDisply[i].startTimeStamp
                                }
                            )
                        }
                        if (chartlistDisply[i].Totalmax != null) {

                            pointSpeed.add(
                                Entry(
                                    i.toFloat(),
                                    chartlistDisply[i].Totalmax!!.toFloat()
                                ).apply {
                                    data = chartlistDisply[i].startTimeStamp
                                }
                            )
                        }
                    }
                }
            } catch (e: Exception) {
            }

            if (isMBP!!) {
                if (!isMonth && !isDays && isWeeks) {
                    val from = chartlistDisply[chartlistDisply.size - 1].startTimeStamp?.let {
                        Utils.getFirstDateOfWeek(it)
                    }
                }
            }
        }
        // Here txtLabel is written in MBP as well, unlike in the bar chart; the daily text puts
        // "Today " before the last row's date.
        if (chartlistDisply.size > 0) {
            if (isMonth) {
                requireView().findViewById<TextView>(R.id.txtLabel).text =
                    chartlistDisply[chartlistDisply.size - 1].startTimeStamp?.let {
                        Utils.convertFromtimeMonth(it)
                    }
            } else if (isDays) {
                requireView().findViewById<TextView>(R.id.txtLabel).text =
                    "Today ${chartlistDisply[chartlistDisply.size - 1].startTimeStamp?.let { Utils.convertFromtime(it) }}"
            } else if (isWeeks) {
                val from = chartlistDisply[chartlistDisply.size - 1].startTimeStamp?.let {
                    Utils.getFirstDateOfWeek(it)
                }
                val txtLabel = requireView().findViewById<TextView>(R.id.txtLabel)
                txtLabel.text = from?.let { Utils.convertFromtime(it) }

            }
        }

        var maxSpeed: LineDataSet
        var avgSpeed: LineDataSet

        maxSpeed = LineDataSet(pointAvg, getString(R.string.LABEL_TITLE_STATISTICS_MAX_SPEED))
        avgSpeed = LineDataSet(pointSpeed, getString(R.string.average))

        if (isMBP!!) {
            if (isDarkmode!!) {
                maxSpeed.color = resources.getColor(R.color.charSecond)
                maxSpeed.setCircleColor(resources.getColor(R.color.charSecond))
            } else {
                maxSpeed.color = resources.getColor(R.color.charSecond)
                maxSpeed.setCircleColor(resources.getColor(R.color.charSecond))
            }
        } else {
            if (isDarkmode!!) {
                maxSpeed.color = resources.getColor(R.color.white)
                maxSpeed.setCircleColor(resources.getColor(R.color.white))
            } else {
                maxSpeed.color = resources.getColor(R.color.black)
                maxSpeed.setCircleColor(resources.getColor(R.color.black))
            }
        }
        // Both lines: 2 px wide, solid 4 px circles, no value text, smooth cubic curves and no
        // highlight crosshair.
        maxSpeed.lineWidth = 2f
        maxSpeed.circleRadius = 4f
        maxSpeed.setDrawCircleHole(false)
        maxSpeed.setDrawValues(false)
        maxSpeed.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        maxSpeed.setDrawHorizontalHighlightIndicator(false)
        maxSpeed.setDrawVerticalHighlightIndicator(false)
        avgSpeed.color = resources.getColor(R.color.bg_start)

        avgSpeed.setCircleColor(resources.getColor(R.color.bg_start))
        avgSpeed.lineWidth = 2f
        avgSpeed.circleRadius = 4f
        avgSpeed.setDrawCircleHole(false)
        avgSpeed.setDrawValues(false)
        avgSpeed.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        avgSpeed.setDrawHorizontalHighlightIndicator(false)
        avgSpeed.setDrawVerticalHighlightIndicator(false)

        // Same labelling rules as the bar chart; index i matches x = i only while no label has
        // been skipped.
        val xAxisValues = ArrayList<String>()
        xAxisValues.clear()
        try {
            if (chartlistDisply.size > 0) {
                var xValue: String?
                for (index in chartlistDisply.indices) {
                    if (isDays) {
                        if (chartlistDisply[index].startTimeStamp.toString().trim().length >= 13) {
                            xValue = chartlistDisply[index].startTimeStamp?.let {
                                Utils.convertForDataState(
                                    it
                                )
                            }
                        } else {
                            xValue = chartlistDisply[index].startTimeStamp?.let {
                                Utils.convertForDataState20(
                                    it
                                )
                            }
                        }
                        if (chartlistDisply[index].startTimeStamp != null && xValue != null)
                            xAxisValues.add(xValue)
                    } else if (isMonth) {
                        xValue = chartlistDisply[index].monthNo?.let {
                            Utils.convertForDataStateMonth(
                                it
                            )
                        }
                        if (xValue != null)
                            xAxisValues.add(xValue)

                    } else if (isWeeks) {
                        xAxisValues.add(chartlistDisply[index].weekNo.toString())
                    }
                }
                Log.d("XAxis", xAxisValues.toString())

            }
        } catch (e: Exception) {
        }

        // No spaceMin here, so the first point sits at the left edge.
        val xAxis: XAxis = requireView().findViewById<LineChart>(R.id.mChartSpeed).xAxis

        xAxis.position = XAxis.XAxisPosition.BOTTOM
        if (isDarkmode!!) {
            xAxis.textColor = resources.getColor(R.color.transparentWhite)
        } else {
            xAxis.textColor = resources.getColor(R.color.lightblueText)
        }
        xAxis.setDrawGridLines(false)

        xAxis.setLabelCount(7, false);
        requireView().findViewById<LineChart>(R.id.mChartSpeed).setNoDataText(resources.getString(R.string.noChartData))
        requireView().findViewById<LineChart>(R.id.mChartSpeed).xAxis.setGranularityEnabled(true)
        requireView().findViewById<LineChart>(R.id.mChartSpeed).xAxis.setGranularity(1f)
        requireView().findViewById<LineChart>(R.id.mChartSpeed).fitScreen()
        requireView().findViewById<LineChart>(R.id.mChartSpeed).legend.isEnabled = false
        // Maps each x index to its label in xAxisValues
        val formatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                val index = value.toInt()
                return if (index >= 0 && index < xAxisValues.size) xAxisValues[index] else ""
            }
        }
        xAxis.valueFormatter = formatter

        // In both branches the marker depends only on dark mode: CustomMarkerView in dark,
        // MarkerViewLightMode in light.
        if (isMBP!!) {
            if (isDarkmode!!) {
                val mv = CustomMarkerView(requireContext(), R.layout.markerview)
                requireView().findViewById<LineChart>(R.id.mChartSpeed).marker = mv
            } else {
                val mv = MarkerViewLightMode(requireContext(), R.layout.markerview)
                requireView().findViewById<LineChart>(R.id.mChartSpeed).marker = mv
            }
        } else {
            if (isDarkmode!!) {
                val mv = CustomMarkerView(requireContext(), R.layout.markerview)
                requireView().findViewById<LineChart>(R.id.mChartSpeed).marker = mv
            } else {
                val mv = MarkerViewLightMode(requireContext(), R.layout.markerview)
                requireView().findViewById<LineChart>(R.id.mChartSpeed).marker = mv
            }
        }
        requireView().findViewById<LineChart>(R.id.mChartSpeed)
            .setOnChartValueSelectedListener(object :
                OnChartValueSelectedListener {
                override fun onValueSelected(
                    e: Entry?,
                    h: Highlight
                ) {
                    try {

                        if (isMBP!!) {

                            if (isDays) {
                                e!!.data
                            } else if (isMonth) {
                                e!!.data
                            } else if (isWeeks) {
                                val from =
                                    Utils.getFirstDateOfWeek(e!!.data.toString().toLong())
                            }

                        } else {

                            // Outside MBP a tap shows the tapped point's date in txtLabel; a null
                            // or unparsable timestamp is swallowed by the catch.
                            if (isDays) {
                                if (e!!.data != null)
                                    requireView().findViewById<TextView>(R.id.txtLabel).text =
                                        "Today ${Utils.convertFromtime(e!!.data.toString().toLong())}"
                            } else if (isMonth) {

                                if (e!!.data != null)
                                    requireView().findViewById<TextView>(R.id.txtLabel).text =
                                        Utils.convertFromtimeMonth(e!!.data.toString().toLong())
                            } else if (isWeeks) {
                                val from =
                                    Utils.getFirstDateOfWeek(e!!.data.toString().toLong())

                                val txtLabel = requireView().findViewById<TextView>(R.id.txtLabel)

                                var fromTimeStamp = Utils.convertFromtime(from)
                                txtLabel.text = fromTimeStamp
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onNothingSelected() {
                }
            })
        // Axis setup matches the bar chart: only the left axis, starting at 0, with a dashed grid
        // and exactly 6 labels.
        val rightAxis = requireView().findViewById<LineChart>(R.id.mChartSpeed).axisRight
        rightAxis.isEnabled = false
        val leftAxis = requireView().findViewById<LineChart>(R.id.mChartSpeed).axisLeft
        leftAxis.enableGridDashedLine(5f, 5f, 0f)

        requireView().findViewById<LineChart>(R.id.mChartSpeed).setHardwareAccelerationEnabled(true)
        leftAxis.axisMinimum = 0f
        rightAxis.axisMinimum = 0f
        leftAxis.setDrawZeroLine(false)
        leftAxis.setDrawAxisLine(false)

        rightAxis.setDrawAxisLine(false)
        rightAxis.zeroLineWidth = 0f
        rightAxis.setDrawZeroLine(false)
        leftAxis.setLabelCount(6, true)

        if (isDarkmode!!) {
            leftAxis.textColor = Color.WHITE
            requireView().findViewById<LineChart>(R.id.mChartSpeed).legend.textColor =
                Color.WHITE
        } else {
            leftAxis.textColor = Color.BLACK
            requireView().findViewById<LineChart>(R.id.mChartSpeed).legend.textColor =
                Color.BLACK
        }

        requireView().findViewById<LineChart>(R.id.mChartSpeed).description.isEnabled = false
        // Scaling is off, so dragging, which drives paging, is the only way to move the view.
        requireView().findViewById<LineChart>(R.id.mChartSpeed).setScaleEnabled(false)

        val data = LineData()

        if (isDarkmode!!) {
            maxSpeed.setValueTextColor(Color.WHITE)
            avgSpeed.setValueTextColor(Color.WHITE)
        } else {
            maxSpeed.setValueTextColor(Color.BLACK)
            avgSpeed.setValueTextColor(Color.BLACK)
        }

        data.notifyDataChanged()
        data.addDataSet(maxSpeed)
        data.addDataSet(avgSpeed)
        requireView().findViewById<LineChart>(R.id.mChartSpeed).data = data
        requireView().findViewById<LineChart>(R.id.mChartSpeed).notifyDataSetChanged()

        // Six visible x units for the line charts against seven for the bars.
        requireView().findViewById<LineChart>(R.id.mChartSpeed).setVisibleXRangeMaximum(6f)
        requireView().findViewById<LineChart>(R.id.mChartSpeed).setVisibleXRangeMinimum(6f)
        // Shares isFirstTimeLineChart with the fuel chart, so paging either line chart flips both.
        if (isFirstTimeLineChart) {
            requireView().findViewById<LineChart>(R.id.mChartSpeed).moveViewToX(data.xMax)
        } else {
            requireView().findViewById<LineChart>(R.id.mChartSpeed).moveViewToX(data.xMin)
        }

        requireView().findViewById<LineChart>(R.id.mChartSpeed).invalidate()
        requireView().findViewById<LineChart>(R.id.mChartSpeed).animateY(500)

        // Clears the speed paging guard 2 s after the draw.
        Handler().postDelayed({
            isLoadingSpeed = false
        }, 2000)
    }

    /**
     * Draws the fuel chart from chartlistDisply as one filled line of fuelConsumption values, one
     * point per row that has a value, at its row index. Labels, marker, axes and scrolling follow
     * setSpeedData; the area under the line uses the fuel_cons_chart_bg_gradient drawable.
     */
    fun setFuelConsData() {
        val yVals = java.util.ArrayList<Entry>()
        if (chartlistDisply.size > 0) {
            try {
                for (i in chartlistDisply.indices) {
                    if (isDays) {
                        if (chartlistDisply[i].fuelConsumption != null) {
                            yVals.add(
                                Entry(
                                    i.toFloat(),
                                    chartlistDisply[i].fuelConsumption?.toFloat() ?: 0.0f
                                ).apply {
                                    this.data = chartlistDisply[i].startTimeStamp
                                }
                            )
                        }
                    } else if (isWeeks && chartlistDisply[i].fuelConsumption != null) {
                        // In the weekly range a row without fuelConsumption fails this condition
                        // and falls to the isMonth test, which is false, so it is skipped as in
                        // the other ranges.
                        yVals.add(Entry(i.toFloat(),
                            chartlistDisply[i].fuelConsumption?.toFloat() ?: 0.0f).apply {
                            this.data = chartlistDisply[i].startTimeStamp
                        })
                    } else if (isMonth) {
                        if (chartlistDisply[i].fuelConsumption != null) {
                            yVals.add(
                                Entry(
                                    i.toFloat(),
                                    chartlistDisply[i].fuelConsumption?.toFloat() ?: 0.0f
                                ).apply {
                                    this.data = chartlistDisply[i].startTimeStamp
                                }
                            )
                        }
                    }
                }
            } catch (e: Exception) {
            }
            if (isMBP!!) {
                if (!isMonth && !isDays && isWeeks) {
                    var lastStartTime =
                        chartlistDisply[chartlistDisply.size - 1].startTimeStamp
                    if (lastStartTime != null) {
                        lastStartTime = Utils.getFirstDateOfWeek(lastStartTime)
                    }
                }
            }
        }
        // txtLabel shows the last row's date, month or week start, as in setSpeedData.
        if (chartlistDisply.size > 0) {
            if (isMonth) {
                val milliseconds: Long? =
                    chartlistDisply[chartlistDisply.size - 1].startTimeStamp
                view!!.findViewById<TextView>(R.id.txtLabel).text =
                    milliseconds?.let { Utils.convertFromtimeMonth(it) }

            } else if (isDays) {
                val milliseconds: Long? =
                    chartlistDisply[chartlistDisply.size - 1].startTimeStamp
                view!!.findViewById<TextView>(R.id.txtLabel).text =
                    "Today ${milliseconds?.let { Utils.convertFromtime(it) }}"
            } else if (isWeeks) {
                var milliseconds =
                    chartlistDisply[chartlistDisply.size - 1].startTimeStamp
                if (milliseconds != null) {
                    milliseconds = Utils.getFirstDateOfWeek(milliseconds)
                }
                view!!.findViewById<TextView>(R.id.txtLabel).text =
                    milliseconds?.let { Utils.convertFromtime(it) }
            }
        }

        var set1 = LineDataSet(
            yVals,
            getString(R.string.LABEL_TITLE_STATISTICS_MAX_SPEED)
        )
        // Line color is bg_start in MBP whatever the theme, white or black otherwise.
        if (isMBP!!) {
            if (isDarkmode!!) {
                set1.color = resources.getColor(R.color.bg_start)
                set1.setCircleColor(resources.getColor(R.color.bg_start))
            } else {
                set1.color = resources.getColor(R.color.bg_start)
                set1.setCircleColor(resources.getColor(R.color.bg_start))
            }

        } else {

            if (isDarkmode!!) {
                set1.color = resources.getColor(R.color.white)
                set1.setCircleColor(resources.getColor(R.color.white))
            } else {
                set1.color = resources.getColor(R.color.black)
                set1.setCircleColor(resources.getColor(R.color.black))
            }
        }
        set1.lineWidth = 2f
        set1.circleRadius = 4f
        set1.setDrawCircleHole(false)
        set1.setDrawValues(false)
        // setDrawFilled with the gradient fillDrawable paints the area below the line.
        set1.setDrawFilled(true)
        val drawable: Drawable? = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.fuel_cons_chart_bg_gradient
        )
        set1.fillDrawable = drawable
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.setDrawVerticalHighlightIndicator(false)

        // Same label rules as the other charts; index i matches x = i only while no label has been
        // skipped.
        val mValues: ArrayList<String> = ArrayList()
        mValues.clear()
        try {
            if (isDays) {
                if (chartlistDisply.size > 0) {
                    for (i in chartlistDisply.indices) {
                        val fillData = chartlistDisply[i].startTimeStamp
                        var mData: String? = null
                        // 13 digits means the timestamp is in milliseconds
                        mData =
                            if (fillData.toString().trim().length >= 13) {
                                chartlistDisply[i].startTimeStamp
                                    ?.let { Utils.convertForDataState(it) }
                            } else {
                                chartlistDisply[i].startTimeStamp
                                    ?.let { Utils.convertForDataState20(it) }
                            }
                        if (fillData != null && mData != null) {
                            mValues.add(mData);
                        }

                    }
                    Log.d("XAxis", mValues.toString())
                }
            } else if (isMonth) {
                if (chartlistDisply.size > 0) {
                    for (i in chartlistDisply.indices) {
                        val mData = chartlistDisply[i].monthNo
                            ?.let { Utils.convertForDataStateMonth(it) }
                        if (mData != null)
                            mValues.add(mData);
                    }
                    Log.d("XAxis", mValues.toString())
                }
            } else if (isWeeks) {
                if (chartlistDisply.size > 0) {
                    for (i in chartlistDisply.indices) {
                        mValues.add("${chartlistDisply[i].weekNo}");
                    }
                    Log.d("XAxis", mValues.toString())
                }
            }
        } catch (e: Exception) {
        }
        val xAxis = view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        if (isDarkmode!!) {
            xAxis.textColor = resources.getColor(R.color.transparentWhite)
        } else {
            xAxis.textColor = resources.getColor(R.color.lightblueText)
        }
        xAxis.setDrawGridLines(false)
        xAxis.setLabelCount(7, false)
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons)
            .setNoDataText(resources.getString(R.string.noChartData))
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).xAxis.isGranularityEnabled =
            true
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).xAxis.granularity = 1f
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).fitScreen()
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).legend.isEnabled = false
        val formatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                val index = value.toInt()
                return if (index >= 0 && index < mValues.size) mValues[index] else ""
            }
        }
        xAxis.setValueFormatter(formatter)
        if (isMBP!!) {
            if (isDarkmode!!) {
                val mv = CustomMarkerView(
                    requireContext(),
                    R.layout.markerview
                )
                view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).marker =
                    mv as IMarker?
            } else {
                val mv = MarkerViewLightMode(
                    requireContext(),
                    R.layout.markerview
                )
                view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).marker =
                    mv as IMarker?
            }
        } else {
            if (isDarkmode!!) {
                val mv = CustomMarkerView(
                    requireContext(),
                    R.layout.markerview
                )
                view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).marker =
                    mv as IMarker?
            } else {
                val mv = MarkerViewLightMode(
                    requireContext(),
                    R.layout.markerview
                )
                view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).marker =
                    mv as IMarker?
            }
        }
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons)
            .setOnChartValueSelectedListener(object :
                OnChartValueSelectedListener {
                // In MBP a tap only reads the entry's data and changes nothing; outside MBP
                // txtLabel shows the tapped date.
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    try {
                        if (isMBP!!) {
                            if (isDays) {
                                var milliseconds = (e as Entry).getData()
                            } else if (isMonth) {
                                var milliseconds = (e as Entry).getData()
                            } else if (isWeeks) {
                                var milliseconds = (e as Entry).getData().toString().toLong()
                                milliseconds = Utils.getFirstDateOfWeek(milliseconds)
                            }
                        } else {
                            if (isDays) {
                                var milliseconds = (e as Entry).getData()
                                if (milliseconds != null) {
                                    view!!.findViewById<TextView>(R.id.txtLabel).text =
                                        "Today ${
                                            Utils.convertFromtime(
                                                milliseconds.toString().toLong()
                                            )
                                        }"
                                }
                            } else if (isMonth) {
                                var milliseconds = (e as Entry).getData()
                                if (milliseconds != null) {
                                    view!!.findViewById<TextView>(R.id.txtLabel).text =
                                        Utils.convertFromtimeMonth(
                                            (milliseconds.toString()
                                                .toLong())
                                        )
                                }
                            } else if (isWeeks) {
                                var milliseconds = (e as Entry).getData().toString().toLong()
                                milliseconds = Utils.getFirstDateOfWeek(milliseconds)
                                view!!.findViewById<TextView>(R.id.txtLabel).text =
                                    Utils.convertFromtime(milliseconds)
                            }
                        }

                    } catch (e: Exception) {
                    }

                }

                override fun onNothingSelected() {}
            })

        // Same axes as the speed chart: left only, from 0, dashed grid, 6 labels.
        val rightAxis = view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).axisRight
        rightAxis.isEnabled = false
        val leftAxis = view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).axisLeft
        leftAxis.enableGridDashedLine(5f, 5f, 0f)
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons)
            .setHardwareAccelerationEnabled(true)
        leftAxis.axisMinimum = 0f
        rightAxis.axisMinimum = 0f
        leftAxis.setDrawZeroLine(false)
        leftAxis.setDrawAxisLine(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.zeroLineWidth = 0f
        rightAxis.setDrawZeroLine(false)
        leftAxis.setLabelCount(6, true)

        if (isDarkmode!!) {
            leftAxis.textColor = Color.WHITE
            view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).legend.textColor =
                Color.WHITE
        } else {
            leftAxis.textColor = Color.BLACK
            view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).legend.textColor =
                Color.BLACK
        }
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).description.isEnabled =
            false
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).setScaleEnabled(false)

        val data = LineData()
        if (isDarkmode!!) {
            set1.valueTextColor = Color.WHITE
        } else {
            set1.valueTextColor = Color.BLACK
        }
        data.notifyDataChanged()
        data.addDataSet(set1)
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).data =
            data
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).notifyDataSetChanged()
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons)
            .setVisibleXRangeMaximum(6f)
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons)
            .setVisibleXRangeMinimum(6f)

        // Newest end on a fresh range, oldest end after paging.
        if (isFirstTimeLineChart) {
            view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).moveViewToX(data.xMax)
        } else {
            view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).moveViewToX(data.xMin)
        }
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).invalidate()
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).animateY(500)

        // Clears the fuel paging guard 2 s after the draw.
        Handler().postDelayed({ isLoadingFuelCons = false }, 2000)

    }

    /**
     * Loads the selected device from preferences and fills the device picker. Name, plate and IMEI
     * default to empty text; an empty name shows the add_device text instead.
     */
    fun addDevice() {
        devicename = SharedPreferenceManager.read("deviceName", "").toString()
        devicePlateno = SharedPreferenceManager.read("plateNo", "").toString()
        selectedDevice = SharedPreferenceManager.read("deviceImei", "").toString()
        if (!devicename.equals("")) {
            view!!.findViewById<TextView>(R.id.text_device_name).text = devicename
        } else {
            view!!.findViewById<TextView>(R.id.text_device_name).text =
                resources.getString(R.string.add_device)
        }
        // imeiList holds JSON for the whole device list. An empty value leaves the lists as they
        // are; a non-empty one must parse into AssignedDevice in MBP or DeviceModel otherwise,
        // with a non-null result, or Gson or the !! throws, and nothing here catches it.
        val imeiList = SharedPreferenceManager.read("imeiList", "")
        if (!imeiList.equals("")) {
            if (isMBP!!) {
                devicesListMbp.clear()
                val response: AssignedDevice = Gson().fromJson(imeiList, AssignedDevice::class.java)
                if (response.result!!.devices.size > 0) {
                    for (i in response?.result!!.devices.indices) {
                        // imei.let without ?. runs for a null IMEI too, so every device in the
                        // answer is added.
                        response.result!!.devices[i].imei.let { devicesListMbp.add(response.result!!.devices[i]) }
                    }
                }
            } else {
                devicesList.clear()
                val response: DeviceModel = Gson().fromJson(imeiList, DeviceModel::class.java)
                if (response.result.devices.size > 0) {
                    for (i in response.result.devices.indices) {
                        response.result.devices[i].imei.let { devicesList.add(response.result.devices[i]) }
                    }
                }
            }
        }
        // The adapter is built after the lists are filled and receives them through setList.
        setDeviceListAdapter()
    }

    /**
     * Builds the RecyclerView adapter for the active list type. A click clears the figures, asks
     * for the tapped device's totals and collapses the list; the totals observer then reloads the
     * charts for that device.
     */
    private fun setDeviceListAdapter() {

        // A vertical LinearLayoutManager is set before either adapter is attached.
        view!!.findViewById<RecyclerView>(R.id.rec_devices).layoutManager = LinearLayoutManager(requireContext())

        if (isMBP!!) {
        adapterMbp = HomeDeviceListAdapterMbp(requireContext(), object : ItemClick<Devices> {
            override fun onItemClicked(obj: Devices, type: Int, position: Int) {
                // Type 0 selects a device; the figure reset, the totals request and the collapse
                // below run for every click type.
                if (type == 0) {

                    selectedDevice = obj.imei.toString()

                    try {
                        // A missing link in device.vehicleModel.canFuel throws, is logged, and
                        // leaves selectedDeviceCanFuel at its previous value.
                        selectedDeviceCanFuel = obj.device!!.vehicleModel!!.canFuel!!
                    } catch (e: Exception) {
                        Logger.e(this, e.message, e)
                    }

                    // Clearing the lists and charts and setting isFristTime, so the next write
                    // empties the table first, keeps rows of the previous device off the new
                    // charts.
                    chartlist.clear()
                    speedList.clear()
                    isFristTime = true
                    chartlistDisply.clear()
                    view!!.findViewById<LineChart>(R.id.mChartSpeed).clear()
                    view!!.findViewById<BarChart>(R.id.mBarChart).clear()
                    // obj.device!! here is outside any try, so a tapped entry without a device
                    // throws.
                    view!!.findViewById<TextView>(R.id.text_device_name).text = obj.device!!.vehicleName
                    view!!.findViewById<TextView>(R.id.textRidingDistance).text = "0.0"
                    view!!.findViewById<TextView>(R.id.textRidingTime).text = "00:00:00"
                    view!!.findViewById<TextView>(R.id.textRidingDistance0).text = "0.0"
                    view!!.findViewById<TextView>(R.id.textRidingTime0).text = "00:00:00"
                    fuelConsList.clear()
                    view!!.findViewById<TextView>(R.id.textRidingFuelCons).text = "0.0"
                    view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).clear()

                    // Fuel-capable devices show llBottom1, llBottom2 and the fuel tab in place of
                    // llBottom0.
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
                    // Requests the new device's lock status; a permanent lock closes the activity.
                    setPermanantLock()

                }
                view!!.findViewById<TextView>(R.id.textavgSpeed).text = "0.0"
                view!!.findViewById<TextView>(R.id.textmaxTime).text = "0.0"
                view!!.findViewById<TextView>(R.id.textLastRideDate).text = "0.0"
                // MBP also resets the secondary figures and writes a zero total in the unit chosen
                // by the miles setting.
                if (isMBP!!) {
                    view!!.findViewById<TextView>(R.id.textavgSpeed0).text = "0.0"
                    view!!.findViewById<TextView>(R.id.textmaxTime0).text = "0.0"
                    view!!.findViewById<TextView>(R.id.textTotalRide).text = "00:00:00"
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
                // Totals for the device; their observer then requests the chart rows.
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

                // The collapsed state is mirrored in the arrow image and in isDeviceOpen, which
                // deviceLayout and hidePopup read.
                view!!.findViewById<ImageView>(R.id.arrow).setImageResource(R.drawable.ic_arrow_down_light)
                isDeviceOpen = false

            }

        })
        view!!.findViewById<RecyclerView>(R.id.rec_devices).adapter = adapterMbp
        adapterMbp.setList(devicesListMbp)
        // Initial fuel layout for the stored device. The loop keeps the canFuel of the last device
        // whose IMEI matches selectedDevice, and false when none does. A missing vehicleModel or
        // canFuel throws, and the catch falls back to the layout without fuel rows.
        try {

        if (!devicesListMbp.isEmpty()) {
            Logger.e("DDDDDDD", Gson().toJson(devicesListMbp))
            // Fuel views are shown only when the currently selected device supports fuel data
            var canfuel: Boolean = false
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
                view!!.findViewById<LinearLayout>(R.id.llBottom0).visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.llBottom1).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.llBottom2).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.llFuelConsumtion).visibility = View.GONE

                Logger.e(this,e.message,e)
            }

        } else {
            // Non-MBP picker: the same reset and reload without fuel handling; the adapter is
            // given the selected IMEI before it receives the list.
            adapter = DeviceListAdapterForRideState(
                requireContext(),
                object : ItemClick<Device> {
                    override fun onItemClicked(obj: Device, type: Int, position: Int) {
                        if (type == 0) {
                            selectedDevice = obj.imei.toString()

                            chartlist.clear()
                            speedList.clear()
                            isFristTime = true
                            chartlistDisply.clear()
                            view!!.findViewById<LineChart>(R.id.mChartSpeed).clear()
                            view!!.findViewById<BarChart>(R.id.mBarChart).clear()
                            view!!.findViewById<TextView>(R.id.text_device_name).text = obj.vehicleName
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
                            // Non-MBP zero values: "0.0m" riding time and a plain 0.0 distance
                            // without HTML.
                            view!!.findViewById<TextView>(R.id.textTotalRide).text = "0.0" + "m"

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
            adapter.setSelectedDeviceValue(selectedDevice)
            adapter.setList(devicesList)
        }
    }

    // Requests the lock status of the selected device and closes the screen when it is permanently locked
    fun setPermanantLock() {

        viewmodel.getPermanantLockStatusByImei(selectedDevice)
        Log.e("selectedDeiceIMEI", "" + selectedDevice)

        // Earlier observers bound to this fragment's lifecycle are removed first, so only one
        // observer reacts to each emission.
        viewmodel.lockStatusResultData.removeObservers(this)
        viewmodel.lockStatusResultData.observe(this, {
            isPermanentLock = it.status

            if (isPermanentLock) {
                activity?.finish()
            }
        })

    }

    override fun onStartCall() {

        UtilsJva.ShowProgressBarRed(requireContext())
    }

    override fun onError(type: String, message: String) {
        Error_retryDialog(
            requireActivity(),
            resources.getString(R.string.ERROR_TITLE),
            message,
            StatsDetailsErrorClose(type, this)
        )

    }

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

    // When the visible chart is scrolled to its left edge, load the previous period
    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {

        // Paging needs a network connection and online data, so rows shown from the local cache
        // never page.
        if (Utils.isNetworkConnected(requireActivity())){
            if (isOnlineData){
                if (!isBarChart) {
                    if (!isFuelConsChart) {
                        // The left edge counts as reached when the lowest visible x equals the
                        // chart's minimum x exactly; the guard stops the stream of drag events
                        // from starting a second load.
                        if (!isLoadingSpeed && requireView().findViewById<LineChart>(R.id.mChartSpeed).getLowestVisibleX() == requireView().findViewById<LineChart>(R.id.mChartSpeed).getXChartMin()) {
                            // All charts are hidden and the spinner shown until the stasticData
                            // handler shows the active chart again.
                            requireView().findViewById<ProgressBar>(R.id.progressChart).visibility = View.VISIBLE
                            requireView().findViewById<BarChart>(R.id.mBarChart).visibility = View.GONE
                            requireView().findViewById<LineChart>(R.id.mChartSpeed).visibility = View.GONE
                            requireView().findViewById<LineChart>(R.id.mLineChartFuelCons).visibility = View.GONE
                            isLoadingSpeed = true
                            currentPage++
                            val handler = Handler()
                            // After 300 ms the window moves: startTimeStamp becomes
                            // Utils.addOneDayToTimeStamp of the old endTimeStamp, and
                            // getDaysAgoAfterCurrent (weeks: getlast7WeekDayTimeStamp, months:
                            // getlast7MonthDayTimeStamp) gives the new endTimeStamp. isFristTime
                            // stays false, so the write task adds these rows to the table and the
                            // read-back holds the old and new windows together.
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
                    } else {
                        // Fuel chart paging, the same as for the speed chart but behind its own
                        // guard.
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
                    // Bar chart paging; the guard is tested before the edge check, and
                    // isFirstTimeBarChart is cleared in the delayed block so the redraw opens at
                    // the oldest end.
                    if (!isLoadingBarChart) {
                        Log.d("dataaaa", "" + requireView().findViewById<BarChart>(R.id.mBarChart).getLowestVisibleX().toString() + ",," + requireView().findViewById<BarChart>(R.id.mBarChart).getXChartMin())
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

            // Both rectangles are in screen coordinates, like rawX and rawY, so they compare
            // directly; a touch on the open list or on the device name keeps it open.
            val outRect1 = Rect()
            view!!.findViewById<ExpandableLayout>(R.id.expandableLayout).getGlobalVisibleRect(outRect1)
            val outRect2 = Rect()
            view!!.findViewById<TextView>(R.id.text_device_name).getGlobalVisibleRect(outRect2)
            if (!outRect1.contains(ev.rawX.toInt(), ev.rawY.toInt()) && !outRect2.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                if(isDeviceOpen){
                    view!!.findViewById<ExpandableLayout>(R.id.expandableLayout).collapse()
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
            // Reached when view!! finds no view, for example after onDestroyView; the call then
            // changes nothing.
            e.printStackTrace()
        }

    }

    /**
     * Resets to the daily range and asks for totals, whose observer then loads the daily chart;
     * the chart type set by isBarChart and isFuelConsChart is kept.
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
                // Refresh clears the flags, charts and lists and starts again from the totals,
                // which reload the chart for the current range.
                override fun onRefreshClick() {
                    isFristTime = true
                    isFristTimeLocal = true
                    requireView().findViewById<LineChart>(R.id.mChartSpeed).clear()
                    requireView().findViewById<BarChart>(R.id.mBarChart).clear()
                    chartlistDisply.clear()
                    chartlist.clear()
                    speedList.clear()
                    fuelConsList.clear()
                    requireView().findViewById<LineChart>(R.id.mLineChartFuelCons).clear()
                    currentPage = PAGE_START
                    viewmodel.loadTotalStaticsDetails(selectedDevice)
                }

                override fun onDismissSeekBar() {
                    requireView().findViewById<ConstraintLayout>(R.id.MainCordi)?.setPadding(0,0,0,0)

                }
                // Adds bottom padding equal to bottomNav2's height plus the _20sdp dimension, e.g.
                // 168 px + 40 px = 208 px; onDismissSeekBar sets it back to 0. The host must
                // contain bottomNav2 or the !! throws.
                override fun onsetPadding(){

                    val bottomNavigation = activity?.findViewById<BottomNavigationView>(R.id.bottomNav2)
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
        // Pairs with the registrations in onViewCreated, so each created view registers both
        // receivers once and each destroyed view removes them.
        activity?.unregisterReceiver(financialdevicelocked)
        activity?.unregisterReceiver(financialdeviceunlocked)

    }

    override fun currentNetworkStatus(isNetwork: Boolean) {}

    // offline at the start: the totals and chart rows cached for the device
    override fun loadDataFromOfflineDb() {
        doAsync(task = InitObserverAsyncTask(Ref.ObjectRef(), this))
    }

    override fun loadDataFromOnlineApi() {}

    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {

    }

    override fun onChartSingleTapped(me: MotionEvent?) {

    }

    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {

    }

    override fun onSuccess(type: String, strResponse: String) {
    }

    override fun onupdate() {
    }

    @SuppressLint("StaticFieldLeak")
    inner class GetLocalInfoTask : AsyncTask<Void, Void, List<Stat>>() {
        override fun doInBackground(vararg params: Void?): List<Stat>? {
            var statstickview: String? = null
            if (isMonth) {
                statstickview = STASTIC_FRAGMENTS.MONTHS.toString
            } else {
                if (isWeeks) {
                    statstickview = STASTIC_FRAGMENTS.WEEKS.toString

                } else {
                    statstickview = STASTIC_FRAGMENTS.DAYS.toString
                }
            }
            // The rows are collected here and replace the displayed list in onPostExecute, so a
            // null or empty cache result leaves it empty and onPostExecute then draws nothing.
            val rows = ArrayList<Stat>()
            val statlist2: List<StateLocal>? = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                    .fetchAllStatasticsData(selectedDevice, statstickview)

            if (statlist2 != null) {
                if (statlist2.isNotEmpty()) {
                    for (i in statlist2) {
                        var statobj = Stat(
                            i.avgSpeed,
                            i.date,
                            i.distance,
                            i.maxSpeed,
                            i.rideTime,
                            i.startDate,
                            i.endDate,
                            i.weekNo,
                            i.monthNo,
                            i.days,
                            i.yearNo,
                            i.startTimeStamp,
                            i.TotalAvg,
                            i.Totalmax,
                            i.TotalDistance,
                            i.isSelected,
                           null,
                            i.deviceImei,
                            statstickview,
                            i.pageno,
                            i.fuelConsumption,
                        )

                        rows.add(statobj)
                    }

                }
            }
            return rows
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun onPostExecute(result: List<Stat>) {

            chartlistDisply.clear()
            chartlistDisply.addAll(result)
            if (chartlistDisply!!.size > 0) {
                if (isBarChart) {
                    try {
                        setBarchartData()
                    } catch (e: Exception) {
                    }
                } else if (isFuelConsChart) {
                    try {
                        setFuelConsData()
                    } catch (e: Exception) {
                        Logger.e("TAG-setFuelConsData", e.message)
                    }

                } else {
                    try {
                        setSpeedData()
                    } catch (e: Exception) {
                    }
                }
            }

            super.onPostExecute(result)
        }
    }

    /**
     * The statistics answer has a row per day (the request names no period), so the week and month
     * views add up the rows of each period: distance, riding time and fuel summed, the highest top
     * speed, and the average speed over the summed time.
     */
    private fun sumByPeriod(rows: List<Stat>, period: (Stat) -> Any?): List<Stat> = rows.groupBy(period).map { (_, days) ->
        val time = days.sumOf { it.rideTime ?: 0L }
        // distance is null when no row of the period has TotalDistance, which leaves that period
        // without a bar.
        val distance = days.mapNotNull { it.TotalDistance }.takeIf { it.isNotEmpty() }?.sum()
        // Average speed is total distance over total hours, with rideTime read as seconds: days
        // with TotalDistance 30 and 20 and rideTime 1800 and 5400 give 50 / (7200 / 3600) = 25.
        // With no time or no distance the first row's TotalAvg is kept.
        val average = if (distance != null && time > 0) distance / (time / 3600.0) else days[0].TotalAvg
        // The first row of each group supplies the fields that are not summed, such as
        // startTimeStamp, weekNo and monthNo. groupBy keeps groups in the order their first rows
        // appear, so periods come out in the order the table returned them.
        days[0].copy(distance = days.sumOf { it.distance ?: 0.0 }, TotalDistance = distance, rideTime = time,
            maxSpeed = days.mapNotNull { it.maxSpeed }.maxOrNull(), Totalmax = days.mapNotNull { it.Totalmax }.maxOrNull(),
            avgSpeed = average, TotalAvg = average, fuelConsumption = days.sumOf { it.fuelConsumption ?: 0.0 })
    }

    /**
     * Writes the padded daily rows into the statistics table and reads the daily rows back. On the
     * main thread the result replaces chartlistDisply, the active chart is drawn and, while count
     * allows, PutLocalInfoTask caches what is shown.
     */
    @SuppressLint("StaticFieldLeak")
    inner class PutDaysInfoTask : AsyncTask<Void, Void, List<Stat>>() {
        override fun doInBackground(vararg params: Void?): List<Stat>? {

            if (isFristTime){
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                    .deleteStatastics()
                isFristTime=false
            }

                try {
                    // The main thread may clear or refill chartlist while this loop runs;
                    // ArrayList's iterator then throws ConcurrentModificationException, which is
                    // caught, and the table is read back anyway.
                    if (chartlist!!.size > 0) {
                        for (j in chartlist) {
                            // Cancelling stops the inserts part way, but the table is still read
                            // back.
                            if (isCancelled) {
                                break
                            }
                            if (j.startTimeStamp != null) {
                                // days is derived from the row's timestamp before the insert; rows
                                // without a timestamp are not stored.
                                j.days = Utils.convertSateTimeForDays(j.startTimeStamp!!)
                                // the day, week and month reads select their rows by frequent
                                j.frequent = "days"
                                Log.d("days",j.days.toString())
                                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                                    .insertStatisticWeek(j)
                            }
                        }
                    }
                }
                catch (e: ConcurrentModificationException) {
                    e.printStackTrace()
                }

                val statlist2 = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                    .fetchAllStatasticsDataByDays() as ArrayList<Stat>

            // Holds every daily row in the table, which after paging includes earlier windows as
            // well.
            return statlist2
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

        /**
         * Runs on the main thread, and only when the task was not cancelled.
         */
        override fun onPostExecute(result: List<Stat>) {

            chartlistDisply.clear()
            chartlistDisply.addAll(0, result)
            // Only the active chart is drawn; the others are drawn from the same chartlistDisply
            // when their tab is picked.
            if (isBarChart) {
                try {
                    setBarchartData()
                } catch (e: Exception) {
                }
            } else if (isFuelConsChart) {
                try {
                    setFuelConsData()
                } catch (e: Exception) {
                    Logger.e("TAG-setFuelConsData", e.message)
                }
            } else {
                try {
                    setSpeedData()
                } catch (e: Exception) {
                }
            }
            // Starts another cache write only while count is 2 or less.
            if (count <= 2) {
                PutLocalInfoTask().execute()
            }
            super.onPostExecute(result)
        }
    }

    /**
     * Monthly counterpart: sets weekNo, yearNo and monthNo from each row's date, stores the rows
     * marked months, and returns the monthly rows summed per year and month.
     */
    @SuppressLint("StaticFieldLeak")
    inner class PutMonthsInfoTask : AsyncTask<Void, Void, List<Stat>>() {
        override fun doInBackground(vararg params: Void?): List<Stat>? {

            if (isFristTime){
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                    .deleteStatastics()
                isFristTime=false
            }
            try {
                if (chartlistMonth!!.size > 0) {

                    try {
                        for (index in chartlistMonth!!) {
                            if (isCancelled) {
                                break
                            }

                         // Rows without a timestamp keep null week, year and month numbers but are
                         // still inserted.
                         val date = index.startTimeStamp?.let { Utils.convertForDataState3(it) }
                         index.weekNo = date?.let { Utils.getWeekOfYear(it, index.distance.toString()) }
                         index.yearNo = date?.let { Utils.getyearOfYear(it, index.distance.toString()) }
                         index.monthNo = date?.let { Utils.getmonthOfYear(it, index.distance.toString()) }
                         index.frequent = "months"
                            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao().insertStatisticWeek(index)
                        }
                    } catch (e: ConcurrentModificationException) {
                        e.printStackTrace()
                    }

                }
            } catch (e: ConcurrentModificationException) {
                e.printStackTrace()
            }
            val statlist2 = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                .fetchAllStatasticsDataByMonth() as ArrayList<Stat>

            // Grouping by the pair keeps the same month of different years apart; rows from two
            // months give two bars.
            return sumByPeriod(statlist2) { it.yearNo to it.monthNo }
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun onPostExecute(result: List<Stat>) {
            chartlistDisply.clear()
            chartlistDisply.addAll(0, result)
            if (isBarChart) {
                try {
                    setBarchartData()
                } catch (e: Exception) {
                }
            } else if (isFuelConsChart) {
                try {
                    setFuelConsData()
                } catch (e: Exception) {
                    Logger.e("TAG-setFuelConsData", e.message)
                }
            } else {
                try {
                    setSpeedData()
                } catch (e: Exception) {
                }
            }
            if (count <= 2) {
                PutLocalInfoTask().execute()
            }
            super.onPostExecute(result)
        }
    }

    /**
     * Weekly counterpart: sets weekNo and yearNo from each row's date, stores the rows marked
     * weeks, and returns the weekly rows summed per year and week number.
     */
    @SuppressLint("StaticFieldLeak")
    inner class PutWeeksInfoTask : AsyncTask<Void, Void, List<Stat>>() {
        override fun doInBackground(vararg params: Void?): List<Stat>? {

            if (isFristTime){
                // Uses the application instance, as the other tasks do, since the fragment may
                // be detached when this runs in the background.
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                    .deleteStatastics()
                isFristTime=false
            }

            try {

                if (chartlistWeek!!.size > 0) {
                    try {
                        // An exception of any type inside the loop ends it and is printed; the
                        // read-back still runs.
                        for (index in chartlistWeek!!) {
                            if (isCancelled) {
                                break
                            }
                            Log.d("calledBackground", index.startTimeStamp.toString())

                            val date = index.startTimeStamp?.let { Utils.convertForDataState3(it) }
                            index.weekNo = date?.let { Utils.getWeekOfYear(it, index.distance.toString()) }
                            index.yearNo = date?.let { Utils.getyearOfYear(it, index.distance.toString()) }
                            index.frequent = "weeks"

                            Log.d("Weeekk", index.weekNo.toString())
                            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                                .insertStatisticWeek(index)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: ConcurrentModificationException) {
                e.printStackTrace()
            }

            val statlist2 = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                .fetchAllStatasticsDataByWeek() as ArrayList<Stat>

            // The summed rows replace the displayed list in onPostExecute, on the main thread.
            return sumByPeriod(statlist2) { it.yearNo to it.weekNo }
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun onPostExecute(result: List<Stat>) {
            chartlistDisply.clear()
            chartlistDisply.addAll(0, result)
            if (isBarChart) {
                try {
                    setBarchartData()
                } catch (e: Exception) {
                }
            } else if (isFuelConsChart) {
                try {
                    setFuelConsData()
                } catch (e: Exception) {
                    Logger.e("TAG-setFuelConsData", e.message)
                }
            } else {
                try {
                    setSpeedData()
                } catch (e: Exception) {
                    Logger.e("TAG-setSpeedData", e.message)
                }
            }
            if (count <= 2) {
                PutLocalInfoTask().execute()
            }
            super.onPostExecute(result)
        }
    }

    // Replaces the locally stored stats of the selected device and view with the displayed list.
    @SuppressLint("StaticFieldLeak")
    inner class PutLocalInfoTask : AsyncTask<Void, Void, List<Stat>>() {
        /**
         * Picks the DAYS, WEEKS or MONTHS key from the range flags, deletes the device's cached
         * rows under that key, and inserts each row of chartlistDisply as a StateLocal carrying
         * selectedDevice as its IMEI.
         */
        override fun doInBackground(vararg params: Void?): List<Stat>? {
            // Raised first, on the background thread; the write tasks read it in onPostExecute
            // before starting the next cache write.
            count += 1
            var status: String? = null
            if (isMonth) {
                status = STASTIC_FRAGMENTS.MONTHS.toString
            } else {
              if (isWeeks) {
                    status = STASTIC_FRAGMENTS.WEEKS.toString
                } else {
                    status = STASTIC_FRAGMENTS.DAYS.toString
                }

            }
            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                .deleteAllStatasticsData(selectedDevice,status)

            try {

                // chartlistDisply is read here off the main thread; a change from the main thread
                // ends the loop with a caught ConcurrentModificationException, after the old rows
                // have already been deleted.
                if (chartlistDisply.size > 0) {
                    for (index in chartlistDisply) {
                        if (isCancelled) {
                            break
                        }

                        val statelocal = StateLocal(
                            index.avgSpeed,
                            index.date,
                            index.distance,
                            index.maxSpeed,
                            index.rideTime,
                            index.startDate,
                            index.endDate,
                            index.weekNo,
                            index.monthNo,
                            index.days,
                            index.yearNo,
                            index.startTimeStamp,
                            index.TotalAvg,
                            index.Totalmax,
                            index.TotalDistance,
                            index.isSelected,
                            null,
                            selectedDevice,
                            status,
                            index.pageno,
                            index.fuelConsumption
                        )
                        MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                            .insertAllStatistic(statelocal)
                        Log.d("roomWeek2", statelocal.toString())
                    }
                    // The read-back only feeds the log.
                    val statlist2 = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                        .fetchAllStatasticsData(selectedDevice,status)
                    if (statlist2 != null) {
                        Log.d("roomWeek2", statlist2.size.toString() + ",," + statlist2.toString())
                    }
                }
            } catch (e: ConcurrentModificationException) {
                e.printStackTrace()
            }

            // Returns chartlistDisply itself, and onPostExecute does nothing with it.
            return chartlistDisply
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun onPostExecute(result: List<Stat>) {

            super.onPostExecute(result)
        }
    }

}
