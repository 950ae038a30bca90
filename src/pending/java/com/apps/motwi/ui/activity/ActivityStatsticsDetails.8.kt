package com.apps.motwi.ui.activity

import android.graphics.Color
import android.os.Handler
import android.util.Log
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.model.statastics.StatisticModel
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.APPID
import com.apps.motwi.utility.ConnectivityReceiver
import com.apps.motwi.utility.CustomMarkerViewPink
import com.apps.motwi.utility.RoundedBarChartRenderer
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.interfaces.onDataUpdates
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class ActivityStatsticsDetails : BaseNetworkFragment(), onApiCall, onDataUpdates,
    BaseNetworkFragment.OnNetworkListener, OnChartGestureListener,
    ConnectivityReceiver.ConnectivityReceiverListener {

    private var isWeeks=false
    private var isFirstTimeBarChart=false
    public var isMonth=false
    public var isDays=true
    private var isLoadingBarChart=false

    var isDarkmode:Boolean?=null

    var isMBP: Boolean? = null

    var startTimeStamp: Long = 0L

    val chartlistDisply = ArrayList<StatisticModel.Stat>()


    /**
     * Builds the bar entries and x-axis labels from chartlistDisply, updates the date label,
     * and configures axes, colors, legend, the rounded-bar renderer, the marker and tap handling
     * before drawing the chart and moving its visible window.
     */
       private fun setBarchartData() {
        val values = ArrayList<BarEntry>()

        // An empty list builds no entries and no date label. The chart still receives an empty
        // data set.
        if (chartlistDisply.size > 0) {
            Log.d("DisplayDataFor", chartlistDisply.toString())


            try {
                // Each bar's x is its list index i, so the axis formatter below can map x back to
                // xValues[i]. A row with no totalDistance, or no weekNo/monthNo in those modes,
                // adds no bar and leaves a gap at its index.
                for (i in chartlistDisply.indices) {
                    if (isWeeks) {
                        if (chartlistDisply[i].weekNo != null) {
                            Log.d("DisplayData", chartlistDisply[i].weekNo.toString())
                            chartlistDisply[i].totalDistance?.let {
                                BarEntry(
                                    i.toFloat(),
                                    it.toFloat()).apply { data = chartlistDisply[i].startTimeStamp ;values.add(this)}
                            }

                        }
                    } else if (isMonth) {
                        if(chartlistDisply[i].monthNo!=null){
                            Log.d("DisplayData", chartlistDisply[i].monthNo.toString())
                            chartlistDisply[i].totalDistance?.let {
                                BarEntry(
                                    i.toFloat(),
                                    it.toFloat()).apply { data = chartlistDisply[i].startTimeStamp ;values.add(this)}
                            }
                        }

                    } else {
                        Log.d("datased","datased")

                        chartlistDisply[i].totalDistance?.let {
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
                if (!isMonth && !isDays && isWeeks) {
                    chartlistDisply[chartlistDisply.size - 1].startTimeStamp?.let { Utils.getFirstDateOfWeek(it) }
                }
            } else if (isMonth) {
                view!!.findViewById<TextView>(R.id.txtLabel).text =
                    chartlistDisply[chartlistDisply.size - 1].startTimeStamp?.let { Utils.convertFromtimeMonth(it) }
            } else if (isDays) {
                view!!.findViewById<TextView>(R.id.txtLabel).text =
                    chartlistDisply[chartlistDisply.size - 1].startTimeStamp?.let { Utils.convertFromtime(it) }
            } else if (isWeeks) {
                val startWeek = chartlistDisply[chartlistDisply.size - 1].startTimeStamp?.let { Utils.getFirstDateOfWeek(it) }
                // In week mode the label shows the first day of the week that holds the last
                // entry, not that entry's own date.
                view!!.findViewById<TextView>(R.id.txtLabel).text = startWeek?.let { Utils.convertFromtime(it) }
            }
        }


        // Bars sit one x unit apart, so a width of 0.15 leaves 85% of each slot as gap.
        val barWidth = 0.15f

        val dataSets = BarDataSet(values, getString(R.string.LABEL_TITLE_STATISTICS_MAX_SPEED))
        // Zero highlight alpha keeps a tapped bar from being tinted. The marker view alone shows
        // the selection.
        dataSets.setHighLightAlpha(0)
        dataSets.setDrawValues(false)

        val data = BarData()

        data.setBarWidth(barWidth)
        data.setDrawValues(false)

        val xValues = ArrayList<String>()
        xValues.clear()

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
                        xValues.add(chartlistDisply[i].weekNo.toString())
                    }
                    Log.d("XAxis", xValues.toString())
                }
            } catch (e: Exception) {
            }
        }


        view!!.findViewById<BarChart>(R.id.mBarChart).xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            // Two x units of padding appear before the first bar.
            spaceMin = 2f

            if (isDarkmode!!) {
                textColor = resources.getColor(R.color.transparentWhite)
            } else {
                textColor = resources.getColor(R.color.lightblueText)
            }
            setDrawGridLines(false)
            // With granularity 1, the x axis shows at most seven labels and never more than one
            // per bar.
            setLabelCount(7, false)

            view!!.findViewById<BarChart>(R.id.mBarChart).noDataText = resources.getString(R.string.noChartData)
            view!!.findViewById<BarChart>(R.id.mBarChart).xAxis.setGranularityEnabled(true)
            view!!.findViewById<BarChart>(R.id.mBarChart).xAxis.setGranularity(1f)
            view!!.findViewById<BarChart>(R.id.mBarChart).fitScreen()
            val rendener = RoundedBarChartRenderer(
                view!!.findViewById<BarChart>(R.id.mBarChart),
                view!!.findViewById<BarChart>(R.id.mBarChart).animator,
                view!!.findViewById<BarChart>(R.id.mBarChart).viewPortHandler
            )
            rendener.context = requireContext()
            rendener.appId = APPID
            view!!.findViewById<BarChart>(R.id.mBarChart).renderer = rendener
            view!!.findViewById<BarChart>(R.id.mBarChart).legend.isEnabled = false
            val formatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    val index = value.toInt()
                    // Any x outside the label list gets an empty label instead of an index error.
                    // This covers the negative positions exposed by spaceMin.
                    return if (index >= 0 && index < xValues.size) xValues[index] else ""
                }
            }
            setValueFormatter(formatter)
        }
        val mv = CustomMarkerViewPink(requireContext(), R.layout.markerview)
        view!!.findViewById<BarChart>(R.id.mBarChart).marker = mv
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
                                // The stored data is parsed back to a Long. A value that fails to
                                // parse is dropped by the catch, and the label is left unchanged.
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


        val rightAxis = view!!.findViewById<BarChart>(R.id.mBarChart).getAxisRight()
        rightAxis.setEnabled(false)

        val leftAxis = view!!.findViewById<BarChart>(R.id.mBarChart).getAxisLeft()

        var xDashed = 5f
        var yDashed = 5f
        var spaceDashed = 0f

        leftAxis.enableGridDashedLine(xDashed, yDashed, spaceDashed)

        view!!.findViewById<BarChart>(R.id.mBarChart).setHardwareAccelerationEnabled(true)

        // Both axes start at zero so bar heights stay proportional to distance.
        leftAxis.axisMinimum = 0f
        leftAxis.setDrawZeroLine(false)
        leftAxis.setDrawAxisLine(false)
        rightAxis.axisMinimum = 0f
        rightAxis.setDrawAxisLine(false)
        rightAxis.zeroLineWidth = 0f
        rightAxis.setDrawZeroLine(false)

        // Forcing six labels spaces them evenly from zero to the top of the axis, even if the
        // steps are not round numbers.
        leftAxis.setLabelCount(6, true)

        view!!.findViewById<BarChart>(R.id.mBarChart).getDescription().setEnabled(false)


        if (isDarkmode!!) {
            view!!.findViewById<BarChart>(R.id.mBarChart).legend.textColor = Color.WHITE
            leftAxis.textColor = Color.WHITE
        } else {
            view!!.findViewById<BarChart>(R.id.mBarChart).legend.textColor = Color.WHITE
            leftAxis.textColor = Color.BLACK
        }

        view!!.findViewById<BarChart>(R.id.mBarChart).isScaleEnabled = false


        dataSets.setValueTextColor(Color.WHITE)

        data.notifyDataChanged()

        data.addDataSet(dataSets)
        view!!.findViewById<BarChart>(R.id.mBarChart).data = data
        view!!.findViewById<BarChart>(R.id.mBarChart).notifyDataSetChanged()
        // Setting both the maximum and minimum visible range to 7 always shows exactly seven x
        // units and makes the rest scroll. These calls depend on the data, so they must come after
        // it is assigned.
        view!!.findViewById<BarChart>(R.id.mBarChart).setVisibleXRangeMaximum(7f)
        view!!.findViewById<BarChart>(R.id.mBarChart).setVisibleXRangeMinimum(7f)

        Log.d("isFirst", isFirstTimeBarChart.toString())
        // On the first draw the view jumps to the newest bar (xMax). Later draws start from the
        // oldest bar (xMin).
        if(isFirstTimeBarChart) {
            view!!.findViewById<BarChart>(R.id.mBarChart).moveViewToX(data.xMax)
        }
        else {
            view!!.findViewById<BarChart>(R.id.mBarChart).moveViewToX(data.xMin)
        }
        view!!.findViewById<BarChart>(R.id.mBarChart).invalidate()

        view!!.findViewById<BarChart>(R.id.mBarChart).animateY(500)
        // isLoadingBarChart stays set for 2000 ms, which outlasts the 500 ms animation.
        Handler().postDelayed({
            isLoadingBarChart = false
        },2000)

    }



}
