/*
 * Shows a statistics screen for a date range with four charts: run and idle time, average and
 * maximum speed, distance per day, and an alert pie chart. onCreate and the filter dialog's
 * callback first build one zero-valued placeholder row per date, and only then ask the view model
 * for data. The view model's LiveData lists are merged into those rows by matching date strings,
 * and the set*Data methods rebuild each chart from the merged rows. Checkbox flags choose which
 * line series are drawn. The onApiCall callbacks switch the checkboxes, the main layout and the
 * retry view on or off.
 */
package com.apps.motwi.ui.activity

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.databinding.ActivityStatasticsBinding
import com.apps.motwi.dialogs.ChartSearchDialog
import com.apps.motwi.factory.StatasticsFactory
import com.apps.motwi.model.statastics.Alert
import com.apps.motwi.model.statastics.Distance
import com.apps.motwi.model.statastics.Stat
import com.apps.motwi.model.statastics.StatTime
import com.apps.motwi.utility.AlertTypes
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.OnSearch
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.StatasticsViewModel
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import kotlinx.android.synthetic.main.activity_statastics.*

class StatasticsActivity : BaseActivity(), onApiCall {
    // Set by setContentView in onCreate; onError uses its root view to anchor snackbars.
    lateinit var binding: ActivityStatasticsBinding
    // Built in onCreate through StatasticsFactory, which is given the application and this
    // activity, an onApiCall implementation.
    lateinit var viewmodel: StatasticsViewModel

    // These flags decide whether setTimeData adds the idle-time and run-time series. Both start
    // true, so both series show until a checkbox is cleared.
    var isidel = true;
    var isRuntime = true;
    // These flags do the same job for the average and maximum series in setSpeedData.
    var isAverage = true;
    var isMaximum = true;
    // These give the date range the placeholder rows are built from. onCreate sets them to six
    // days ago through today, and the filter dialog's callback replaces them.
    var startDate = "";
    var endDate = "";
    // Display forms of the range, made with convertFromString3 in onCreate. They are handed to the
    // filter dialog and written back from its callback.
    var frontDateValue: String = "";
    var toDateValue: String = "";
    // Dates sent to getDataFilter when a filter is active. They stay empty until the dialog's
    // callback sets them.
    var paramStartDate: String = "";
    var paramEndDate: String = "";
    // Chooses between getDataFilter and getData in onCreate, in the search callback and on retry;
    // only the dialog's callback changes it.
    var isFilter: Boolean = false;

    // One Stat per date in the range. The speed observer copies matching server values into it,
    // setSpeedData plots it, and setDistanceData takes its x-axis labels from it.
    val speedList: ArrayList<Stat> = ArrayList()
    val datelist: ArrayList<Stat> = ArrayList()
    // One StatTime per date. Driven and idle values are stored here after the observer divides
    // them by 60.
    val timeList: ArrayList<StatTime> = ArrayList()
    val timeListFilter: ArrayList<StatTime> = ArrayList()
    // Rebuilt from scratch on each alert response and holds only items whose alarmTypeCode matched
    // a known AlertTypes value.
    val alertList: ArrayList<Alert> = ArrayList()
    val alertListFilter: ArrayList<Alert> = ArrayList()
    val speedListFilter: ArrayList<Stat> = ArrayList()
    // One Distance per date, filled by the distance observer and plotted by setDistanceData.
    val distanceList: ArrayList<Distance> = ArrayList()
    val distanceFilterList: ArrayList<Distance> = ArrayList()
    // Date strings returned by UtilsJva.getDates. Each one becomes one placeholder row in
    // speedList, timeList and distanceList, so all three always have the same length and order.
    var dates: kotlin.collections.ArrayList<String> = kotlin.collections.ArrayList();
    var speeddate: kotlin.collections.ArrayList<Stat> = kotlin.collections.ArrayList();
    // Endpoints passed to getDates. In onCreate they come from convertFromString2, while the
    // search callback copies startDate and endDate as they are.
    var startDate2: String? = null;
    var endDate2: String? = null;

    // Order matters here: the layout is bound before any synthetic view is touched, and
    // placeholder rows exist before the first request, so every observer has rows to fill.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be created before mChart and the other synthetic views are used below.
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_statastics) as ActivityStatasticsBinding
        SharedPreferenceManager.init(this)
        mChart.setTouchEnabled(true);
        mChart.setPinchZoom(true);
        // isFilter still holds its initial false at this point, so the default
        // six-days-back-to-today range is set here.
        if (!isFilter) {
            startDate = com.apps.motwi.utility.Utils.getDaysAgo(6)
            endDate = com.apps.motwi.utility.Utils.getCurrentDate()
            frontDateValue = com.apps.motwi.utility.Utils.convertFromString3(startDate)
            toDateValue = com.apps.motwi.utility.Utils.convertFromString3(endDate)
        }
        startDate2 = com.apps.motwi.utility.Utils.convertFromString2(startDate)
        endDate2 = com.apps.motwi.utility.Utils.convertFromString2(endDate)
        // Each date string here becomes one x slot. A server row is only shown if its date string
        // equals one of these exactly.
        dates = UtilsJva.getDates(startDate2.toString(), endDate2.toString()) as ArrayList<String>
        // Days with no server data keep zero values, so every chart still has one point per date
        // in the range.
        for (i in dates.indices) {
            speedList.add(Stat("0.0", dates.get(i), 12345678, "0.0", 0))
            timeList.add(StatTime(dates.get(i), 0, 0))
            distanceList.add(Distance(dates.get(i), 0.0))
            Log.d("dates", dates.get(i))

        }
        // The view model is created only after the placeholder rows exist, before the first
        // request is made.
        val factory = StatasticsFactory(application, this)
        viewmodel = ViewModelProviders.of(this, factory)
            .get(StatasticsViewModel::class.java)
        if (isFilter) {

            viewmodel.getDataFilter(startDate, endDate)
        } else {
            viewmodel.getData()
        }
        // Opens the filter dialog with the current range and filter state. Its onSerach callback
        // hands back every value, and the activity stores them all.
        iv_filter.setOnClickListener {
            ChartSearchDialog(
                this,
                startDate,
                endDate,
                frontDateValue,
                toDateValue,
                isFilter,
                paramStartDate,
                paramEndDate,
                object : OnSearch {
                    override fun onSerach(
                        paramstartDate1: String,
                        paramEndDate1: String,
                        startDate1: String,
                        endDate1: String,
                        frontDate1: String,
                        toendDate1: String,
                        isFilter1: Boolean
                    ) {
                        // All values are stored before the empty check, so reopening the dialog
                        // shows them even when no new request is made.
                        paramStartDate = paramstartDate1
                        paramEndDate = paramEndDate1
                        startDate = startDate1;
                        endDate = endDate1;
                        isFilter = isFilter1;
                        frontDateValue = frontDate1
                        toDateValue = toendDate1
                        // The rows are rebuilt and a request is made only when both dates are
                        // non-empty. Otherwise the charts keep their current rows.
                        if (startDate != "" && endDate != "") {
                            startDate2 = startDate;
                            endDate2 = endDate;
                            dates = UtilsJva.getDates(
                                startDate2.toString(),
                                endDate2.toString()
                            ) as ArrayList<String>
                            // The lists are cleared before refilling, so rows from the previous
                            // range neither add up nor linger.
                            speedList.clear();
                            timeList.clear();
                            distanceList.clear();
                            for (i in dates.indices) {
                                speedList.add(Stat("0.0", dates.get(i), 12345678, "0.0", 0))
                                timeList.add(StatTime(dates.get(i), 0, 0))
                                distanceList.add(Distance(dates.get(i), 0.0))
                                Log.d("dates", dates.get(i))
                            }
                            // A filtered request here sends paramStartDate and paramEndDate, not
                            // startDate and endDate as the filtered branch in onCreate does.
                            if (isFilter) {
                                viewmodel.getDataFilter(paramStartDate, paramEndDate)
                            } else {
                                viewmodel.getData()
                            }
                        }
                    }
                }
            )

        }
        back_image.setOnClickListener {
            onBackPressed()
        }
        tapToRetry.setOnClickListener {
            // Retry repeats the filtered request when a filter is applied, so the response matches
            // the placeholder rows.
            if (isFilter) {
                viewmodel.getDataFilter(paramStartDate, paramEndDate)
            } else {
                viewmodel.getData()
            }
        }

        // For each placeholder, this scans every server item and copies the values of the ones
        // whose datetime matches. If two items share a date, the later one wins. Placeholders with
        // no match keep their current values.
        viewmodel.speedList.observe(this, androidx.lifecycle.Observer {
            // With no placeholder rows the response is ignored, and neither the chart nor the
            // visibility changes.
            if (speedList.size > 0) {
                for (j in speedList.indices) {
                    if (it.isNotEmpty()) {
                        for (item in it) {
                            if (item.datetime == speedList.get(j).datetime) {
                                speedList.get(j).maxspeed = item.maxspeed
                                speedList.get(j).avgspeed = item.avgspeed
                                speedList.get(j).imei = item.imei
                                speedList.get(j).total = item.total
                            }
                        }
                    }
                }
                Log.d("speedlist", speedList.size.toString())
                // A speed response shows the layout and the speed checkboxes and hides the retry
                // view before the chart is redrawn.
                rootLayout.visibility = View.VISIBLE
                maximum_checkbox.visibility = View.VISIBLE
                average_checkbox.visibility = View.VISIBLE
                tapToRetry.visibility = View.GONE

                setSpeedData()

            }

        })
        // Same merge by date as the speed observer, copying only total. The layout is shown even
        // when distanceList is empty, because those lines sit outside the check.
        viewmodel.distanceList.observe(this, androidx.lifecycle.Observer {
            if (distanceList.size > 0) {
                for (j in distanceList.indices) {
                    if (it.size > 0) {
                        for (item in it) {
                            if (item.date == distanceList.get(j).date) {
                                distanceList.get(j).total = item.total
                            }
                        }
                    }
                }
                setDistanceData()

            }
            rootLayout.visibility = View.VISIBLE
            tapToRetry.visibility = View.GONE

        })
        viewmodel.alertList.observe(this, androidx.lifecycle.Observer {

            // An empty alert response clears alertList and redraws an empty pie chart.
            if (it.size > 0) {
                // There is no else branch, so an alarmTypeCode that matches none of the listed
                // values is left out of the chart. The localized name is written onto the received
                // item object itself.
                alertList.clear();
                for (item in it) {

                    // alarmTypeCode is compared with each AlertTypes value in turn, and the first
                    // equal branch runs.
                    when (item.alarmTypeCode) {
                        AlertTypes.NORMAL.value -> {
                            item.alarmName = resources.getString(R.string.ALARM_TYPE_NORMAL)
                            alertList.add(item)
                        }
                        AlertTypes.SOS.value -> {
                            item.alarmName = resources.getString(R.string.SOS)
                            alertList.add(item)
                        }
                        AlertTypes.POWERCUTALARM.value -> {
                            item.alarmName = resources.getString(R.string.ALARM_TYPE_POWER_CUT_ALARM)
                            alertList.add(item)
                        }
                        AlertTypes.VIBRATIONALARM.value -> {
                            item.alarmName = resources.getString(R.string.ALARM_TYPE_VIBRATION_ALARM)
                            alertList.add(item)
                        }
                        AlertTypes.ENTERFENCEALARM.value -> {
                            item.alarmName = resources.getString(R.string.ALARM_TYPE_ENTER_FENCE_ALARM)
                            alertList.add(item)
                        }
                        AlertTypes.EXITFENCEALARM.value -> {
                            item.alarmName = resources.getString(R.string.ALARM_TYPE_EXIT_FENCE_ALARM)
                            alertList.add(item)
                        }
                        AlertTypes.OVERSPEEDALARM.value -> {
                            item.alarmName = resources.getString(R.string.ALARM_TYPE_OVER_SPEED_ALARM)
                            alertList.add(item)
                        }
                        AlertTypes.MOVINGALARM.value -> {
                            item.alarmName = resources.getString(R.string.ALARM_TYPE_MOVING_ALARM)
                            alertList.add(item)
                        }
                        AlertTypes.ENTERGPSDEADZONEALARM.value -> {
                            item.alarmName = resources.getString(R.string.ALARM_TYPE_ENTER_GPS_DEADZONE_ALARM)
                            alertList.add(item)
                        }
                        AlertTypes.EXITGPSDEADZONEALARM.value -> {
                            item.alarmName = resources.getString(R.string.ALARM_TYPE_EXIT_GPS_DEADZONE_ALARM)
                            alertList.add(item)
                        }
                        AlertTypes.POWERONALARM.value -> {
                            item.alarmName = resources.getString(R.string.ALARM_TYPE_POWER_ON_ALARM)
                            alertList.add(item)
                        }
                        AlertTypes.POWEROFFALARM.value -> {
                            item.alarmName = resources.getString(R.string.ALARM_TYPE_POWER_OFF_ALARM)
                            alertList.add(item)
                        }
                        AlertTypes.LOWBATTERYALARM.value -> {
                            item.alarmName = resources.getString(R.string.ALARM_TYPE_LOW_BATTERY_ALARM)
                            alertList.add(item)
                        }
                        AlertTypes.LOWBATTERYPROTECTIONALARM.value -> {
                            item.alarmName = resources.getString(R.string.ALARM_TYPE_LOW_BATTERY_PROTECTION_ALARM)
                            alertList.add(item)
                        }
                        AlertTypes.AIRPLANEMODEALARM.value -> {
                            item.alarmName = resources.getString(R.string.ALARM_TYPE_AIRPLANE_MODE_ALARM)
                            alertList.add(item)
                        }
                        AlertTypes.DISASSEMBLEALARM.value -> {
                            item.alarmName = resources.getString(R.string.ALARM_TYPE_DISASSEMBLE_ALARM)
                            alertList.add(item)
                        }
                        AlertTypes.SHARPLEFTTURNALARM.value -> {
                            item.alarmName = resources.getString(R.string.ALARM_TYPE_SHARP_LEFT_TURN_ALARM)
                            alertList.add(item)
                        }
                        AlertTypes.SHARPRIGHTTURNALARM.value -> {
                            item.alarmName = resources.getString(R.string.ALARM_TYPE_SHARP_RIGHT_TURN_ALARM)
                            alertList.add(item)
                        }
                    }
                }
                rootLayout.visibility = View.VISIBLE
                tapToRetry.visibility = View.GONE

                // The pie chart is redrawn from the rebuilt alertList.
                setAlertData()

            } else {
                alertList.clear();
                setAlertData()
            }

        })
        // Merges by datetime like the other observers. Both times are stored after integer
        // division by 60; for example 150 becomes 2 and 59 becomes 0.
        viewmodel.timeList.observe(this, androidx.lifecycle.Observer {
            if (timeList.size > 0) {
                for (j in timeList.indices) {
                    if (it.size > 0) {
                        for (item in it) {
                            if (item.datetime == timeList.get(j).datetime) {
                                timeList.get(j).drivenTime = item.drivenTime / 60;
                                timeList.get(j).idealTime = item.idealTime / 60;
                            }
                        }
                    }
                }

                rootLayout.visibility = View.VISIBLE
                ideltime_checkbox.visibility = View.VISIBLE
                runtime_checkbox.visibility = View.VISIBLE
                tapToRetry.visibility = View.GONE
                setTimeData()
            } else {
                runtime_checkbox.visibility = View.GONE;
                ideltime_checkbox.visibility = View.GONE;
            }

        })

        // The flag is stored first, because setTimeData reads it to decide which series to add.
        // The redraw only happens when rows exist.
        runtime_checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            isRuntime = isChecked;
            mChart.notifyDataSetChanged();
            mChart.invalidate();
            if (timeList.size > 0) {
                setTimeData()
            }
        }

        ideltime_checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            isidel = isChecked;
            mChart.notifyDataSetChanged();
            mChart.invalidate();
            if (timeList.size > 0) {
                setTimeData()
            }
        }

        // The speed checkboxes follow the same pattern, flipping a flag that setSpeedData reads
        // and then redrawing when rows exist.
        average_checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            isAverage = isChecked;
            mChartSpeed.notifyDataSetChanged();
            mChartSpeed.invalidate();
            if (speedList.size > 0) {
                setSpeedData()
            }
        }

        maximum_checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            isMaximum = isChecked;
            mChartSpeed.notifyDataSetChanged();
            mChartSpeed.invalidate();
            if (speedList.size > 0) {
                setSpeedData()
            }
        }
    }

    // Builds one filled line series from distanceList, using the list index as x and total as y.
    // For example, totals 3.5 and 0.0 give points (0, 3.5) and (1, 0).
    private fun setDistanceData() {
        var values: ArrayList<Any>? = ArrayList<Any>();

        val values1 = ArrayList<Entry>()
        val values2 = ArrayList<Entry>()
        if (distanceList.size > 0) {
            try {
                // Each x is the row's position, so it matches the label index used by the
                // formatter below.
                for (i in 0 until distanceList.size) {
                    values1.add(Entry(i.toFloat(), distanceList.get(i).total.toFloat()))
                    values2.add(Entry(i.toFloat(), 0F))
                }
            } catch (e: Exception) {

            }
        }

        val set1 = LineDataSet(values1, getString(R.string.DISTANCE))
        set1.setDrawFilled(true)
        set1.setColor(resources.getColor(R.color.chartColor3))
        set1.setCircleColor(resources.getColor(R.color.chartColor3))
        set1.setLineWidth(2f)
        set1.setCircleRadius(3f)
        set1.setDrawCircleHole(false)
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER)

        // Labels come from speedList, not distanceList. Both are filled from the same dates in the
        // same order, so index i names the same day in each.
        var monthss: kotlin.collections.ArrayList<String> = kotlin.collections.ArrayList();
        monthss.clear();
        try {
            for (i in speedList.indices) {
                monthss.add(
                    com.apps.motwi.utility.Utils.convertFromString(
                        speedList.get(
                            i
                        ).datetime
                    )
                )
            }
        } catch (e: Exception) {

        }
        val xAxis: XAxis = mChartDistance.getXAxis()
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        // Turns an axis value into a label by truncating it to an index. Values from 0 through
        // size-1 get a label, so 2.0 or 2.7 with seven labels gives months[2], while -0.5 or 7.0
        // gives an empty string.
        val formatter: IAxisValueFormatter = object : IAxisValueFormatter {
            private val months = monthss
            override fun getFormattedValue(value: Float, axis: AxisBase): String {
                return if (value >= 0 && value <= months.size - 1) {
                    months[value.toInt()]
                } else ""
            }
        }
        // Forcing exactly one label per row spreads the labels evenly across the range, so they
        // fall on the integer x positions.
        xAxis.setLabelCount(speedList.size, true)
        xAxis.setValueFormatter(formatter)
        xAxis.labelRotationAngle = 45f
        val rightAxis: YAxis = mChartDistance.getAxisRight()
        rightAxis.isEnabled = false
        val leftAxis: YAxis = mChartDistance.getAxisLeft()
        // The y axis starts at 0 even when every total is zero.
        leftAxis.axisMinimum = 0f
        mChartDistance.getDescription().setEnabled(false)
        val data = LineData()
        if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            val drawable =
                ContextCompat.getDrawable(this, R.drawable.fade_blue)
            set1.fillDrawable = drawable
        } else {
            set1.fillColor = resources.getColor(R.color.chartColor2)
        }
        data.addDataSet(set1)
        // The chart gets fresh LineData on each call; animateY replays a two-second vertical
        // animation every time.
        mChartDistance.setData(data)

        mChartDistance.animateY(2000)
        mChartDistance.invalidate();


    }

    // Builds the pie from alertList, with each slice sized by alarmcount and labelled with
    // alarmName. The center shows the sum of all counts; for example, counts 3 and 5 give slices 3
    // and 5 and center text "8". An empty list gives a pie with no slices and "0".
    private fun setAlertData() {
        var totalCount: Int = 0;
        val values = ArrayList<PieEntry>()
        var types = ArrayList<String?>()
        val values1 = ArrayList<PieEntry>()
        if (alertList.size > 0) {
            try {
                for (i in 0 until alertList.size) {
                    values.add(PieEntry(i.toFloat(), alertList.get(i).alarmcount.toFloat()))
                    values1.add(PieEntry(alertList.get(i).alarmcount.toFloat(), alertList.get(i).alarmName))
                    types.add(i, alertList.get(i).alarmTypeCode)
                    totalCount = totalCount + alertList.get(i).alarmcount
                }
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
        // Only values1, which pairs count with name, feeds the chart.
        val set1 = PieDataSet(values1, getString(R.string.AlertResult))
        val colors: ArrayList<Int> = ArrayList()
        colors.add(R.color.skyblue)
        colors.add(R.color.darkblue)
        colors.add(R.color.nevyblue)
        colors.add(R.color.orange2)
        colors.add(R.color.lightgreen)
        colors.add(R.color.blue3)
        // The ids are resource colors, resolved through the given context. Slices after the sixth
        // reuse the colors in order.
        set1.setColors(
            intArrayOf(
                R.color.skyblue,
                R.color.darkblue,
                R.color.nevyblue,
                R.color.orange2,
                R.color.lightgreen,
                R.color.blue3
            ), applicationContext
        )
        val data = PieData(set1)
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.BLACK)
        mChartPiechart.setEntryLabelColor(Color.BLACK)
        // Joining with an empty string turns the integer total into the center text.
        mChartPiechart.centerText = "" + totalCount
        mChartPiechart.setCenterTextColor(ContextCompat.getColor(this, R.color.black))
        mChartPiechart.setCenterTextSize(32f)

        mChartPiechart.description.isEnabled = false
        mChartPiechart.data = data
        mChartPiechart.legend.isEnabled = false
        // Clears any slice highlighted under the old data, so no highlight points into the new
        // slices.
        mChartPiechart.highlightValues(null)
        mChartPiechart.invalidate()

    }

    // If both time flags are off, the chart is cleared and nothing is built. Otherwise the
    // run-time series comes from drivenTime and the idle-time series from idealTime, and only the
    // enabled ones go into the LineData.
    fun setTimeData() {
        if (!isidel && !isRuntime) {
            mChart.invalidate()
            // Clearing removes the chart's data, so neither series stays on screen.
            mChart.clear()
            return;
        }
        var values: ArrayList<Any>? = ArrayList<Any>();

        val values4 = ArrayList<Entry>()
        val values3 = ArrayList<Entry>()
        val values1 = ArrayList<Entry>()
        val values2 = ArrayList<Entry>()
        if (timeList.size > 0) {
            try {
                for (i in 0 until timeList.size) {
                    values1.add(Entry(i.toFloat(), timeList.get(i).drivenTime.toFloat()))
                    values2.add(Entry(i.toFloat(), timeList.get(i).idealTime.toFloat()))
                    values3.add(Entry(i.toFloat(), 0F))
                    values4.add(Entry(i.toFloat(), 0F))
                }
            } catch (e: Exception) {

            }
        }

        val set4 = LineDataSet(values1, getString(R.string.run_time))
        val set5 = LineDataSet(values2, getString(R.string.idel_time))
        set4.setDrawFilled(true)
        set4.setColor(resources.getColor(R.color.chartColor3))
        set4.setCircleColor(resources.getColor(R.color.chartColor3))
        set4.setLineWidth(2f)
        set4.setCircleRadius(3f)
        set4.setDrawCircleHole(false);
        set4.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        set5.setDrawFilled(true)
        set5.setColor(resources.getColor(R.color.chartColor2))
        set5.setCircleColor(resources.getColor(R.color.chartColor2))
        set5.setLineWidth(2f)
        set5.setCircleRadius(3f)
        set5.setDrawCircleHole(false);
        set5.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        // Labels come from timeList itself, one per row in the same order as the entries.
        var monthss: kotlin.collections.ArrayList<String> = kotlin.collections.ArrayList();
        monthss.clear();
        try {
            for (i in 0 until timeList.size) {
                monthss.add(
                    com.apps.motwi.utility.Utils.convertFromString(
                        timeList.get(
                            i
                        ).datetime
                    )
                )
            }

        } catch (e: Exception) {

        }

        val xAxis: XAxis = mChart.getXAxis()
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setLabelCount(timeList.size, true)
        val formatter: IAxisValueFormatter = object : IAxisValueFormatter {
            private val months = monthss
            override fun getFormattedValue(value: Float, axis: AxisBase): String {
                return if (value >= 0 && value <= months.size - 1) {
                    months[value.toInt()]
                } else ""
            }
        }
        xAxis.setValueFormatter(formatter)
        xAxis.labelRotationAngle = 45f
        val rightAxis: YAxis = mChart.getAxisRight()
        rightAxis.isEnabled = false
        val leftAxis: YAxis = mChart.getAxisLeft()
        leftAxis.setAxisMinimum(0f)
        mChart.getDescription().setEnabled(false);
        val data = LineData()
        if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) {
            val drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue)
            set4.fillDrawable = drawable
        } else {
            set4.fillColor = resources.getColor(R.color.chartColor2)
        }
        if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            val drawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.fade_pink);
            set5.fillDrawable = drawable;
        } else {
            set5.setFillColor(resources.getColor(R.color.chartColor2));
        }
        // A disabled series is left out of the data and its entries are cleared. Because set4 and
        // set5 are new local objects on each call, nothing else is affected.
        if (isRuntime) {
            data.addDataSet(set4)
        } else {
            set4.clear();
        }
        if (isidel) {
            data.addDataSet(set5)
        } else {
            set5.clear();
        }
        // The LineData may hold one or two sets, depending on the flags.
        mChart.setData(data)
        mChart.animateY(2000)

    }

    // Same shape as setTimeData: both flags off clears the chart, and otherwise the average series
    // comes from avgspeed and the maximum series from maxspeed, one point per row.
    fun setSpeedData() {

        if (!isAverage && !isMaximum) {
            mChartSpeed.invalidate()
            mChartSpeed.clear()
            return
        }
        var values: ArrayList<Any>? = ArrayList<Any>()
        val values1 = ArrayList<Entry>()
        val values2 = ArrayList<Entry>()
        val values3 = ArrayList<Entry>()
        val values4 = ArrayList<Entry>()
        // An exception from any conversion ends the loop, so both series keep only the days before
        // that row, while the labels still cover every row.
        try {
            for (i in speedList.indices) {
                values1.add(Entry(i.toFloat(), speedList[i].avgspeed.toFloat()))
                values2.add(Entry(i.toFloat(), speedList[i].maxspeed.toFloat()))
                values3.add(Entry(i.toFloat(), 0f))
                values4.add(Entry(i.toFloat(), 0f))
            }
        } catch (e: Exception) {

        }
        val set4 = LineDataSet(values1, getString(R.string.average))
        val set5 = LineDataSet(values2, getString(R.string.maximum))
        set4.setDrawFilled(true)
        set4.setColor(resources.getColor(R.color.chartColor3))
        set4.setCircleColor(resources.getColor(R.color.chartColor3))
        set4.setLineWidth(2f)
        set4.setCircleRadius(3f)
        set4.setDrawCircleHole(false)
        set4.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        set5.setDrawFilled(true)
        set5.setColor(resources.getColor(R.color.chartColor2))
        set5.setCircleColor(resources.getColor(R.color.chartColor2))
        set5.setLineWidth(2f)
        set5.setCircleRadius(3f)
        set5.setDrawCircleHole(false);
        set5.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        var monthss: kotlin.collections.ArrayList<String> = kotlin.collections.ArrayList();
        monthss.clear();
        try {
            for (i in 0 until speedList.size) {
                monthss.add(com.apps.motwi.utility.Utils.convertFromString(speedList.get(i).datetime))
            }

        } catch (e: Exception) {

        }

        val xAxis: XAxis = mChartSpeed.getXAxis()
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setLabelCount(speedList.size, true)
        val formatter: IAxisValueFormatter = object : IAxisValueFormatter {
            private val months = monthss
            override fun getFormattedValue(value: Float, axis: AxisBase): String {
                return if (value >= 0 && value <= months.size - 1) {
                    months[value.toInt()]
                } else ""
            }
        }
        xAxis.setValueFormatter(formatter)
        xAxis.labelRotationAngle = 45f
        val rightAxis: YAxis = mChartSpeed.getAxisRight()
        rightAxis.isEnabled = false
        val leftAxis: YAxis = mChartSpeed.getAxisLeft()
        leftAxis.setAxisMinimum(0f)
        mChartSpeed.getDescription().setEnabled(false);
        val data = LineData();
        if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) {
            val drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue)
            set4.fillDrawable = drawable
        } else {
            set4.fillColor = resources.getColor(R.color.chartColor2)
        }
        if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            val drawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.fade_pink);
            set5.fillDrawable = drawable;
        } else {
            set5.setFillColor(resources.getColor(R.color.chartColor2));
        }
        if (isAverage) {
            data.addDataSet(set4)
        } else {
            set4.clear();
        }
        if (isMaximum) {
            data.addDataSet(set5)
        } else {
            set5.clear();
        }
        mChartSpeed.setData(data)
        mChartSpeed.animateY(2000)
    }

    // Shows the progress indicator when a request starts.
    override fun onStartCall() {
        UtilsJva.ShowProgressBarRed(this)
    }

    // Any success shows all four checkboxes and the layout whatever the type, including the time
    // checkboxes that the time observer hides when it has no rows.
    override fun onSuccess(type: String, strResponse: String) {
        runtime_checkbox.visibility = View.VISIBLE
        ideltime_checkbox.visibility = View.VISIBLE
        maximum_checkbox.visibility = View.VISIBLE
        average_checkbox.visibility = View.VISIBLE
        rootLayout.visibility = View.VISIBLE
        tapToRetry.visibility = View.GONE
    }

    // On any error all checkboxes are hidden. What else happens depends on the type value.
    override fun onError(type: String, message: String) {
        runtime_checkbox.visibility = View.GONE
        ideltime_checkbox.visibility = View.GONE
        maximum_checkbox.visibility = View.GONE
        average_checkbox.visibility = View.GONE
        // Only this exact type string shows the localized no-internet message and swaps the layout
        // for the retry view. Any other error shows its own message and keeps the layout visible.
        if (type == "No internet  available!") {
            Utils.showSnackbar(binding.root, getString(R.string.INTERNET_ALERT_MSG))
            rootLayout.visibility = View.GONE
            tapToRetry.visibility = View.VISIBLE
        } else {
            Utils.showSnackbar(binding.root, message)
            rootLayout.visibility = View.VISIBLE
            tapToRetry.visibility = View.GONE
        }

    }

}
