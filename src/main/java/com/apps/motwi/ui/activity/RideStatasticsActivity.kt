/*
 * Shows ride statistics for one device as two charts, a line chart of average and maximum speed
 * and a bar chart of distance, plus total distance and driving time. onCreate builds a date range,
 * seeds speedList with zeroed placeholder entries per date, loads the device list from shared
 * preferences, and asks the view model for totals. Each totals update triggers a detail load for
 * the current period. The speed and distance LiveData then refill speedList and chartlist, which
 * setSpeedData and setKelometerData turn into chart data. Picking a device in the dropdown clears
 * both lists, reseeds the placeholders and restarts that chain.
 */
package com.apps.motwi.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.apps.motwi.R
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.StatasticsFactory
import com.apps.motwi.model.devices.Device
import com.apps.motwi.model.devices.DeviceModel
import com.apps.motwi.model.statastics.Alert
import com.apps.motwi.model.statastics.Distance
import com.apps.motwi.model.statastics.Stat
import com.apps.motwi.model.statastics.StatTime
import com.apps.motwi.model.statastics.StatisticModel
import com.apps.motwi.ui.adapters.StatasticsDeviceAdapter
import com.apps.motwi.utility.APPID
import com.apps.motwi.utility.RoundedBarChartRenderer
import com.apps.motwi.utility.STASTIC_FRAGMENTS
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.StatasticsViewModel
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_ride_statastics.*

import java.util.Locale

class RideStatasticsActivity : BaseActivity(), onApiCall {

    /**
     * isWeeks and isMonth are read only by the totals observer, together with isDays, to choose
     * the period of the detail request.
     */
    private var isWeeks: Boolean = false
    private var isMonth: Boolean = false
    lateinit var viewmodel:StatasticsViewModel
    lateinit var adapter:StatasticsDeviceAdapter
    private var isloading: Boolean = false

    var isidel=true
    var isRuntime=true
    var isAverage=true
    var isMaximum=true
    var isDeviceOpen = false
    var isFilter = false
    var startDate2: String? = null
    var endDate2: String? = null
    var startDate = ""
    var endDate = ""
    var frontDateValue=""
    var toDateValue=""

    val devicesList =ArrayList<Device>()
    var devicename = ""
    var devicePlateno = ""
    /**
     * PAGE_START seeds currentPage, the page number sent with every detail request.
     */
    private var PAGE_START = 1
    private var isDays: Boolean = true

    var paramStartDate:String = ""
    var paramEndDate:String = ""

    /**
     * Holds three entries per date, seeded with zeros and later overwritten in place by the speed
     * observer. Its indices are the x positions of the speed chart.
     */
    val speedList = ArrayList<Stat>()
    val datelist = ArrayList<Stat>()
    val timeList = ArrayList<StatTime>()
    val timeListFilter = ArrayList<StatTime>()
    val alertList = ArrayList<Alert>()
    val alertListFilter = ArrayList<Alert>()
    val speedListFilter = ArrayList<Stat>()
    val distanceList = ArrayList<Distance>()
    val distanceFilterList = ArrayList<Distance>()
    var dates = ArrayList<String>()
    var speeddate=ArrayList<Stat>()

    /**
     * Grows by appending on every distance update and is cleared only when another device is
     * picked.
     */
    val chartlist=ArrayList<StatisticModel.Stat>()
    private var currentPage = PAGE_START
    var selectedDevice = ""

    @SuppressLint("SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ride_statastics)

        SharedPreferenceManager.init(this)
        //region Initial Setup
        startDate = Utils.getDaysAgo(6)
        endDate = Utils.getCurrentDate()
        frontDateValue = Utils.convertFromString3(startDate)
        toDateValue = Utils.convertFromString3(endDate)

        startDate2 = Utils.convertFromString2(startDate)
        endDate2 = Utils.convertFromString2(endDate)


        // The cast requires UtilsJva.getDates to return an ArrayList; any other List type throws
        // ClassCastException here.
        dates=UtilsJva.getDates(startDate2.toString(),endDate2.toString()) as ArrayList<String>
        for (i in 0..dates.size - 1) {
            // Placeholder entry per date, added three times to the speed list
            val stat = Stat("0.0", dates[i], 12345678, "0.0", 0)
            // The same Stat object fills all three slots, so updating one slot updates all three.
            // With 7 dates the list has 21 entries, x positions 0 to 20.
            speedList.add(stat)
            speedList.add(stat)
            speedList.add(stat)
            timeList.add(StatTime(dates[i], 0, 0))
            distanceList.add(Distance(dates[i], 0.0))
            Log.d("dates", dates[i])
        }


        // Must run before loadTotalStaticsDetails, because it sets selectedDevice from the stored
        // IMEI that the first request uses.
        addDevice()


        // The factory receives this activity as its onApiCall, so onStartCall and onError below
        // are the callbacks used for these loads.
        viewmodel= ViewModelProviders.of(this,StatasticsFactory(application, this)).get(StatasticsViewModel::class.java)
        // Starts the load chain: the totals observer requests the period details, whose observers
        // draw both charts.
        viewmodel.loadTotalStaticsDetails(selectedDevice)



        initObserver()
        back_image.setOnClickListener { onBackPressed() }

        //region ExpandableLayout Listener
        expandableLayout.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Disallowing interception keeps an enclosing scroll container from taking the
            // gesture. Returning false leaves the event for the layout's own handling, so the
            // device list scrolls inside the page.
            false
        }

        //region OpenClose ListSettings Click
        text_device_name.setOnClickListener {
            // isDeviceOpen must stay in step with the arrow drawable and the layout state, because
            // dispatchTouchEvent checks it before collapsing.
            if (isDeviceOpen) {
                expandableLayout.collapse()
                text_device_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_light, 0)
                isDeviceOpen = false
            } else {
                expandableLayout.expand()
                text_device_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0)
                isDeviceOpen = true
            }
        }

        textKilometer.setOnClickListener {
            // INVISIBLE rather than GONE keeps the hidden chart's space, so switching does not
            // shift the layout. The dimmed label marks the chart that is not shown.
            mChartKelometers.visibility=View.VISIBLE
            mChartSpeed.visibility=View.INVISIBLE
            textKilometer.alpha=1.0f
            textAvgSpeed.alpha=0.25f
        }
        textAvgSpeed.setOnClickListener {
            mChartKelometers.visibility=View.INVISIBLE
            mChartSpeed.visibility=View.VISIBLE
            textAvgSpeed.alpha=1.0f
            textKilometer.alpha=0.25f
        }
        // Each period label highlights itself and its indicator view and dims the other two.
        labelDays.setOnClickListener {
            labelDays.alpha=1.0f
            viewDay.visibility=View.VISIBLE
            labelWeek.alpha=0.25f
            viewWeek.visibility=View.INVISIBLE
            labelMonth.alpha=0.25f
            viewMonth.visibility=View.INVISIBLE
        }
        labelWeek.setOnClickListener {
            labelWeek.alpha=1.0f
            viewWeek.visibility=View.VISIBLE
            labelDays.alpha=0.25f
            viewDay.visibility=View.INVISIBLE
            labelMonth.alpha=0.25f
            viewMonth.visibility=View.INVISIBLE
        }
        labelMonth.setOnClickListener {
            labelMonth.alpha=1.0f
            viewMonth.visibility=View.VISIBLE
            labelDays.alpha=0.25f
            viewDay.visibility=View.INVISIBLE
            labelWeek.alpha=0.25f
            viewWeek.visibility=View.INVISIBLE
        }


    }

    private fun initObserver() {

        viewmodel.speedList.observe(this, Observer<List<Stat>> {


            // Copy loaded values onto the placeholder entries with the same date
            if (speedList.size>0) {
                // Each placeholder takes the four values of every loaded Stat whose datetime
                // string is exactly equal, so the last match wins. Dates with no match keep their
                // zero values. If speedList is empty, nothing is merged or drawn.
                for (i in 0..speedList.size - 1) {
                    if (it.size > 0) {
                        for (j in it) {

                            if (j.datetime.equals(speedList[i].datetime)) {
                                speedList.get(i).maxspeed = j.maxspeed
                                speedList.get(i).avgspeed = j.avgspeed
                                speedList.get(i).imei = j.imei
                                speedList.get(i).total = j.total
                            }
                        }
                    }

                }
                Log.d("speedlist",speedList.size.toString())
                setSpeedData()
            }


        })



        viewmodel.stasticData.observe(this, Observer { response ->
            if(response!=null) {
                Log.d("RESPONSE", response.toString())
                if(response.size>0){
                    // Appends rather than replaces, so a repeated emission for the same device
                    // adds its entries after the existing ones.
                    chartlist.addAll(response)

                   // Every entry needs a non-null distance, otherwise the !! throws while
                   // searching for the maximum.
                   var maxDistance:StatisticModel.Stat?= chartlist.maxByOrNull { it.distance!! }

                    // Rounds the largest distance up to a multiple of ten before splitting it into
                    // five parts. A maximum of 43.7 truncates to 43, and 43 % 10 = 3, giving (4 +
                    // 1) * 10 = 50. A maximum of 40 stays 40.
                    val splitValue=UtilsJva.splitNumber(if(maxDistance?.distance?.toInt()!!%10!=0) (maxDistance!!.distance!!.toInt()/10+1)*10  else maxDistance!!.distance!!.toInt(),5)
                    Log.d("splitValue",splitValue.toString())
                    splitValue?.get(0)
                    setKelometerData()
                }
            }
        })
        viewmodel.totalStatstics.observe(this, Observer {
            // isMonth is checked first, then isDays, with weeks as the fallback. isDays starts
            // true, so the default request is for days.
            if (isMonth){
                viewmodel.loadStaticsDetails(selectedDevice,STASTIC_FRAGMENTS.MONTHS.toString,currentPage)
            }
            else if(isDays){
                viewmodel.loadStaticsDetails(selectedDevice,STASTIC_FRAGMENTS.DAYS.toString,currentPage)
            }
            else{
                viewmodel.loadStaticsDetails(selectedDevice,STASTIC_FRAGMENTS.WEEKS.toString,currentPage)
            }
            // Locale.US keeps a dot as the decimal separator whatever the device locale. For
            // example, 12.345 shows as 12.35.
            text_totalDistance.text= String.format(Locale.US, "%.2f", it.result.totalDistance)
            // Seconds are truncated to Int before UtilsJva.calculateTime formats them. A null
            // total leaves the text empty.
            textTotalRide.text=if(it.result.totalDrivenSecond!=null) it.result.totalDrivenSecond?.toInt()?.let { it1 -> UtilsJva.calculateTime(it1) } else null
            Log.d("totalDriven",it.result.totalDrivenSecond.toString())
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        UtilsJva.hideKeyboard(this)
        // Runs after super.onBackPressed, so the slide_down exit animation applies to the
        // finishing activity.
        overridePendingTransition(0, R.anim.slide_down)
    }

    private fun setDeviceListAdapter() {
        rec_devices.layoutManager =  LinearLayoutManager(this)
        // The adapter is given the current selectedDevice, so it must be built after addDevice has
        // read it.
        adapter = StatasticsDeviceAdapter(this.selectedDevice,this, object : ItemClick<Device> {
            // Only type 0 is handled. It updates the title, selects the device, reloads its
            // statistics and closes the list.
            override fun onItemClicked(obj: Device, type: Int, position: Int) {
                when (type) {
                    0 -> {
                        text_device_name.text = obj.vehicleName
                        // A device without an IMEI selects the empty string.
                        selectedDevice = obj.imei?.toString() ?: ""
                        // chartlist is cleared because the distance observer only appends. Without
                        // this, bars of the old device would stay in front of the new ones.
                        chartlist.clear()
                        speedList.clear()
                        // Reseeds the triple placeholders from the dates computed in onCreate, so
                        // the new device is merged into the same x positions.
                        for (date in dates) {
                            val stat = Stat("0.0", date, 12345678, "0.0", 0)
                            speedList.add(stat)
                            speedList.add(stat)
                            speedList.add(stat)
                        }
                        viewmodel.loadTotalStaticsDetails(selectedDevice)
                        expandableLayout.collapse()
                        text_device_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_light, 0)
                        isDeviceOpen = false
                    }
                }
            }
        })

        rec_devices.adapter = adapter
        adapter.setList(devicesList)

    }

    /**
     * Reads name, plate and IMEI of the stored device plus a JSON device list, so
     * SharedPreferenceManager.init must run first, as it does in onCreate.
     */
    fun addDevice() {
        devicename = SharedPreferenceManager.read("deviceName", "").toString()
        devicePlateno = SharedPreferenceManager.read("plateNo", "").toString()
        selectedDevice = SharedPreferenceManager.read("deviceImei", "").toString()
        if (!devicename.equals("")) {
            text_device_name.text = devicename
        } else {
            text_device_name.text = resources.getString(R.string.add_device)
        }

        val imeiList = SharedPreferenceManager.read("imeiList", "")
        // The stored list is parsed as a DeviceModel. An empty string skips parsing and leaves the
        // adapter with an empty list.
        if (!imeiList.equals("")) {
            devicesList.clear()
            val response: DeviceModel = Gson().fromJson(imeiList,DeviceModel::class.java)
            for (item in response.result.devices) {
                item.imei?.toLong()

                devicesList.add(item)

            }

        }
        setDeviceListAdapter()
    }





    /**
     * Entries are indexed by position in speedList, so each date spans three consecutive x values.
     */
    fun setSpeedData() {
        var graphData: ArrayList<Any> = ArrayList()
        var speedsList : ArrayList<Entry> = ArrayList()
        var avgSpeedsList : ArrayList<Entry> = ArrayList()
        var mSideSpeedsList : ArrayList<Entry> = ArrayList()
        var mSideAvgSpeedsList : ArrayList<Entry> = ArrayList()

        try{
            // A value that fails to convert ends the loop in the catch, and the chart shows only
            // the entries built up to that index.
            for (j in 0 until speedList.size){
                // speedsList holds avgspeed and feeds the set labelled average. avgSpeedsList
                // holds maxspeed and feeds the set labelled maximum.
                speedsList.add(Entry(j.toFloat(), speedList[j].avgspeed.toFloat()))
                avgSpeedsList.add(Entry(j.toFloat(), speedList[j].maxspeed.toFloat()))
                mSideSpeedsList.add(Entry(j.toFloat(), 0f))
                mSideAvgSpeedsList.add(Entry(j.toFloat(), 0f))
            }
        }
        catch (e : Exception){

        }

        val set1 = LineDataSet(speedsList, getString(R.string.average))
        val set2 = LineDataSet(avgSpeedsList, getString(R.string.maximum))

        set1.setDrawFilled(true)
        set1.color = resources.getColor(R.color.chartColor3)
        set1.setCircleColor(resources.getColor(R.color.chartColor3))
        set1.lineWidth = 2f
        set1.circleRadius = 3f
        set1.setDrawCircleHole(false)
        set1.mode=LineDataSet.Mode.CUBIC_BEZIER


        set2.setDrawFilled(true)
        set2.color = resources.getColor(R.color.chartColor2)
        set2.setCircleColor(resources.getColor(R.color.chartColor2))
        set2.lineWidth = 2f
        set2.circleRadius = 3f
        set2.setDrawCircleHole(false)
        set2.mode=LineDataSet.Mode.CUBIC_BEZIER

        val distanceDates: ArrayList<String> = ArrayList()
        distanceDates.clear()
        try {
            for (m in 0 until speedList.size) {
                distanceDates.add(Utils.convertFromString(speedList[m].datetime))
            }
        }
        catch (e : Exception){

        }
        val ddxAxis: XAxis = mChartSpeed.xAxis
        ddxAxis.position = XAxis.XAxisPosition.BOTTOM
        ddxAxis.textColor = Color.WHITE
        // Forces one label per entry, for example 21 labels for seven dates, drawn at 45 degrees
        // so they fit under the chart.
        ddxAxis.setLabelCount(speedList.size, true)
        ddxAxis.labelRotationAngle = 45f
        mChartSpeed.axisRight.isEnabled=false
        val dleftAxis: YAxis = mChartSpeed.axisLeft
        dleftAxis.axisMinimum = 0f
        dleftAxis.textColor = Color.WHITE
        mChartSpeed.description.isEnabled=false

        mChartSpeed.legend.textColor = Color.WHITE
        val graphData1 = LineData()


        // MPAndroidChart only supports drawable fills from API 18, so older devices get a solid
        // fill colour instead of the gradient.
        if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) {
            var drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue)
            set1.fillDrawable = drawable

        } else {
            set1.fillColor = resources.getColor(R.color.chartColor2)
        }

        if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) {
            var drawable = ContextCompat.getDrawable(this, R.drawable.fade_pink)
            set2.fillDrawable = drawable

        } else {
            set2.fillColor = resources.getColor(R.color.chartColor2)
        }

        set1.valueTextColor=Color.WHITE
        set2.valueTextColor=Color.WHITE
        graphData1.addDataSet(set1)
        graphData1.addDataSet(set2)


        mChartSpeed.data =graphData1
        // Assigning data and animating redraws the chart, so each observer update replaces the
        // whole chart.
        mChartSpeed.animateY(2000)
    }

    fun setKelometerData() {
        var graphData: ArrayList<Any> = ArrayList()
        val entries: ArrayList<BarEntry> = ArrayList()
        try {
            // One bar per chartlist entry at its index. A null distance throws, and the catch
            // keeps the bars built so far.
            for (j in 0 until chartlist.size){
                entries.add(BarEntry(j.toFloat(), (chartlist[j].distance)!!.toFloat()))
            }
        }
        catch (e : Exception){

        }
        val set = BarDataSet(entries, getString(R.string.average))
        set.setColor(resources.getColor(R.color.chartColor3));


        val dates: ArrayList<String> = ArrayList()
        dates.clear()
        try {
            for (m in 0 until chartlist.size) {
                Log.d("speedLst",chartlist.size.toString())
                chartlist[m].date?.let { Utils.convertFromString(it) }?.let { dates.add(it) }
            }
        }
        catch (e : Exception){

        }
        val xAxis = mChartKelometers.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.WHITE);
        // More than seven entries get exactly seven forced labels. Fewer get one label per entry,
        // without forcing.
        if(chartlist.size>7){
            xAxis.setLabelCount(7, true) ;
        }
        else{
            xAxis.setLabelCount(chartlist.size) ;
        }

        mChartKelometers.axisRight.isEnabled=false
        val leftAxis: YAxis = mChartKelometers.axisLeft
        leftAxis.axisMinimum = 0f
        leftAxis.textColor = Color.WHITE
        mChartKelometers.description.isEnabled=false
        mChartKelometers.legend.textColor = Color.WHITE
        val graphData1 = BarData()
        // A new RoundedBarChartRenderer replaces the chart's renderer on every redraw and is
        // configured with APPID.
        mChartKelometers.renderer = RoundedBarChartRenderer(
            mChartKelometers,
            mChartKelometers.animator,
            mChartKelometers.viewPortHandler
        ).apply {
            setAppId(APPID)
        }
        set.valueTextColor=Color.WHITE
        graphData1.addDataSet(set)


        mChartKelometers.data =graphData1
        mChartKelometers.animateY(2000)
        mChartKelometers.invalidate()
        // The visible range depends on the data, so it is set after the data. At most seven bars
        // show at once, and the rest scroll horizontally.
        mChartKelometers.setVisibleXRangeMaximum(7f)
    }

    // Collapses the device list when a touch lands outside it and its title
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val outRect = Rect()
        val outRecttxt = Rect()
        expandableLayout.getGlobalVisibleRect(outRect)
        text_device_name.getGlobalVisibleRect(outRecttxt)

        // A null event is treated as a touch at 0,0.
        val rawX = ev?.rawX?.toInt() ?: 0
        val rawY = ev?.rawY?.toInt() ?: 0
        // Touches on the title are excluded so its own click listener does the toggling. Otherwise
        // this would collapse the list and the click would reopen it.
        if (!outRect.contains(rawX, rawY) && !outRecttxt.contains(rawX, rawY) && isDeviceOpen) {
            expandableLayout.collapse()
            text_device_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_light, 0)
            isDeviceOpen = false
            Log.d("touchevent", "Event occurs")
        }
        // The event is always passed on, so a touch that collapses the list still reaches its
        // target.
        return super.dispatchTouchEvent(ev)
    }

    override fun onStartCall() {
        // Shows the progress indicator when the view model reports that a call has started.
        UtilsJva.ShowProgressBarRed(this)
    }

    override fun onSuccess(type: String, strResponse: String) {

    }

    override fun onError(type: String, message: String) {
        // Shows the error message in a retry dialog. Closing the dialog calls viewmodel.getData().
        Error_retryDialog(this, getResources().getString(R.string.ERROR_TITLE), message, object : OnDialogClose {
            override fun onClose() {
                viewmodel.getData()
            }
        })
    }

}
