package com.apps.motwi.ui.activity

import android.graphics.Color
import android.os.Handler
import android.util.Log
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.model.statastics.StatisticModel
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.ConnectivityReceiver
import com.apps.motwi.utility.CustomMarkerView
import com.apps.motwi.utility.MarkerViewLightMode
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.interfaces.onDataUpdates
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

/**
 * Fragment that draws the speed statistics of chartlistDisply as two line series on mChartSpeed,
 * grouped by day, week or month according to isDays, isWeeks and isMonth.
 */
class ActivityStatsticsDetails : BaseNetworkFragment(), onApiCall, onDataUpdates,
    BaseNetworkFragment.OnNetworkListener, OnChartGestureListener,
    ConnectivityReceiver.ConnectivityReceiverListener {

    var isDays = true
    private var isWeeks = false
    var isMonth = false
    private var isDarkmode: Boolean? = false
    var startTimeStamp: Long = 0

    var isMBP: Boolean? = false
    private var isLoadingSpeed = false
    private var isFirstTimeLineChart = false
    private val chartlistDisply: ArrayList<StatisticModel.Stat> = ArrayList()

    /**
     * Rebuilds the whole chart from chartlistDisply on each call. Every point's x is its position
     * in the list, and the axis formatter maps x back to xAxisValues by the same position.
     */
    fun setSpeedData() {
        val pointSpeed = ArrayList<Entry>()
        val pointAvg = ArrayList<Entry>()
        // Items with a null totalAvg or totalmax are skipped for that series only. Their index is
        // still used, so the series keep x positions in step with the list.
        if (chartlistDisply.size > 0) {
            // An exception stops the loop, but the points added before it are still drawn.
            try {
                for (i in chartlistDisply.indices) {
                    // The three mode branches build the same points. isDays is tested first, so it
                    // wins if several flags are set, and no points are built if none is set.
                    if (isDays) {
                        if (chartlistDisply[i].totalAvg != null) {
                            pointAvg.add(
                                Entry(
                                    i.toFloat(),
                                    chartlistDisply[i].totalAvg!!.toFloat()
                                ).apply {
                                    // The entry carries its startTimeStamp so the selection
                                    // listener can rebuild txtLabel from the tapped point.
                                    data = chartlistDisply[i].startTimeStamp
                                }
                            )
                        }
                        if (chartlistDisply[i].totalmax != null) {
                            pointSpeed.add(
                                Entry(
                                    i.toFloat(),
                                    chartlistDisply[i].totalmax!!.toFloat()
                                ).apply {
                                    data = chartlistDisply[i].startTimeStamp
                                }
                            )
                        }
                    } else if (isWeeks) {
                        if (chartlistDisply[i].totalAvg != null) {
                            pointAvg.add(
                                Entry(
                                    i.toFloat(),
                                    chartlistDisply[i].totalAvg!!.toFloat()
                                ).apply {
                                    data = chartlistDisply[i].startTimeStamp
                                }
                            )
                        }
                        if (chartlistDisply[i].totalmax != null) {
                            pointSpeed.add(
                                Entry(
                                    i.toFloat(),
                                    chartlistDisply[i].totalmax!!.toFloat()
                                ).apply {
                                    data = chartlistDisply[i].startTimeStamp
                                }

                            )
                        }
                    } else if (isMonth) {
                        if (chartlistDisply[i].totalAvg != null) {


                            pointAvg.add(
                                Entry(
                                    i.toFloat(),
                                    chartlistDisply[i].totalAvg!!.toFloat()
                                ).apply {
                                    data = chartlistDisply[i].startTimeStamp
                                }
                            )
                        }
                        if (chartlistDisply[i].totalmax != null) {


                            pointSpeed.add(
                                Entry(
                                    i.toFloat(),
                                    chartlistDisply[i].totalmax!!.toFloat()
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
        } else {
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

        // With isMBP this series uses charSecond in both themes. Otherwise it uses white on dark
        // and black on light.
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
        maxSpeed.lineWidth = 2f
        maxSpeed.circleRadius = 4f
        maxSpeed.setDrawCircleHole(false)
        maxSpeed.setDrawValues(false)
        maxSpeed.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        maxSpeed.setDrawHorizontalHighlightIndicator(false)
        maxSpeed.setDrawVerticalHighlightIndicator(false)
        // The second series keeps bg_start in every mode and theme.
        avgSpeed.color = resources.getColor(R.color.bg_start)

        avgSpeed.setCircleColor(resources.getColor(R.color.bg_start))
        avgSpeed.lineWidth = 2f
        avgSpeed.circleRadius = 4f
        avgSpeed.setDrawCircleHole(false)
        avgSpeed.setDrawValues(false)
        avgSpeed.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        avgSpeed.setDrawHorizontalHighlightIndicator(false)
        avgSpeed.setDrawVerticalHighlightIndicator(false)

        val xAxisValues = ArrayList<String>()
        xAxisValues.clear()
        try {
            if (chartlistDisply.size > 0) {
                var xValue: String?
                for (index in chartlistDisply.indices) {
                    if (isDays) {
                        // The converter is chosen by the digit count of startTimeStamp. A null
                        // timestamp prints as "null" (4 characters), so it falls to the else
                        // branch, where let yields null and no label is added.
                        if (chartlistDisply[index].startTimeStamp.toString().trim().length >= 13) {
                            xValue = chartlistDisply[index].startTimeStamp?.let {
                                Utils.convertForDataState(
                                    it.toLong()
                                )
                            }
                        } else {
                            xValue = chartlistDisply[index].startTimeStamp?.let {
                                Utils.convertForDataState20(
                                    it.toLong()
                                )
                            }
                        }
                        if (chartlistDisply[index].startTimeStamp != null && xValue != null)
                            xAxisValues.add(xValue)
                    } else if (isMonth) {
                        xValue = chartlistDisply[index].monthNo?.let {
                            Utils.convertForDataStateMonth(
                                it.toInt()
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


        val xAxis: XAxis = requireView().findViewById<LineChart>(R.id.mChartSpeed).xAxis


        xAxis.position = XAxis.XAxisPosition.BOTTOM
        if (isDarkmode!!) {
            xAxis.textColor = resources.getColor(R.color.transparentWhite)
        } else {
            xAxis.textColor = resources.getColor(R.color.lightblueText)
        }
        xAxis.setDrawGridLines(false)

        // Asks for about 7 labels without forcing that exact count.
        xAxis.setLabelCount(7, false);
        requireView().findViewById<LineChart>(R.id.mChartSpeed).setNoDataText(resources.getString(R.string.noChartData))
        // Granularity 1 keeps labels on whole indices, so no index label repeats between two
        // points.
        requireView().findViewById<LineChart>(R.id.mChartSpeed).xAxis.setGranularityEnabled(true)
        requireView().findViewById<LineChart>(R.id.mChartSpeed).xAxis.setGranularity(1f)
        requireView().findViewById<LineChart>(R.id.mChartSpeed).fitScreen()
        requireView().findViewById<LineChart>(R.id.mChartSpeed).legend.isEnabled = false
        // Maps each x index to its label in xAxisValues
        val formatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                // toInt truncates toward zero, so 2.7 reads label 2. An index outside xAxisValues,
                // for example 6 when there are 5 labels, shows an empty label instead of throwing.
                val index = value.toInt()
                return if (index >= 0 && index < xAxisValues.size) xAxisValues[index] else ""
            }
        }
        xAxis.valueFormatter = formatter

        // The marker depends only on the theme: CustomMarkerView for dark and MarkerViewLightMode
        // for light, whatever isMBP is.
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

                        // In isMBP mode a selection leaves txtLabel unchanged.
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

                            // Otherwise txtLabel follows the tapped point's timestamp, which is
                            // read back from Entry.data through its string form.
                            if (isDays) {
                                if (e!!.data != null)
                                    requireView().findViewById<TextView>(R.id.txtLabel).text =
                                        "Today ${Utils.convertFromtime(e!!.data.toString().toLong())}"
                            } else if (isMonth) {

                                if (e!!.data != null)
                                    requireView().findViewById<TextView>(R.id.txtLabel).text =
                                        Utils.convertFromtimeMonth(e!!.data.toString().toLong())
                            } else if (isWeeks) {
                                // In week mode the label shows the first date of the week that
                                // holds the tapped timestamp.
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
        val rightAxis = requireView().findViewById<LineChart>(R.id.mChartSpeed).axisRight
        rightAxis.isEnabled = false
        val leftAxis = requireView().findViewById<LineChart>(R.id.mChartSpeed).axisLeft
        leftAxis.enableGridDashedLine(5f, 5f, 0f)

        requireView().findViewById<LineChart>(R.id.mChartSpeed).setHardwareAccelerationEnabled(true)
        // Both axes start at zero, so speeds are drawn from a zero baseline.
        leftAxis.axisMinimum = 0f
        rightAxis.axisMinimum = 0f
        leftAxis.setDrawZeroLine(false)
        leftAxis.setDrawAxisLine(false)

        rightAxis.setDrawAxisLine(false)
        rightAxis.zeroLineWidth = 0f
        rightAxis.setDrawZeroLine(false)
        // Forces exactly 6 evenly spaced labels on the left axis between its minimum and maximum.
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
        // Zoom is off, so the visible window set below stays fixed and the user can only drag
        // across it.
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
        // Both series go into one LineData. A series with no entries adds nothing to draw.
        data.addDataSet(maxSpeed)
        data.addDataSet(avgSpeed)
        // The data is assigned and the chart is notified before the visible range is set, because
        // MPAndroidChart computes the visible range from the current data.
        requireView().findViewById<LineChart>(R.id.mChartSpeed).data = data
        requireView().findViewById<LineChart>(R.id.mChartSpeed).notifyDataSetChanged()

        // Equal minimum and maximum fix the window at 6 x units, for example indices 0 to 6,
        // whatever the number of points.
        requireView().findViewById<LineChart>(R.id.mChartSpeed).setVisibleXRangeMaximum(6f)
        requireView().findViewById<LineChart>(R.id.mChartSpeed).setVisibleXRangeMinimum(6f)
        // isFirstTimeLineChart scrolls to the newest point (xMax). Otherwise the view starts at
        // the oldest point (xMin).
        if (isFirstTimeLineChart) {
            requireView().findViewById<LineChart>(R.id.mChartSpeed).moveViewToX(data.xMax)
        } else {
            requireView().findViewById<LineChart>(R.id.mChartSpeed).moveViewToX(data.xMin)
        }

        requireView().findViewById<LineChart>(R.id.mChartSpeed).invalidate()
        // Animating the y values replays the 500 ms rise on every rebuild.
        requireView().findViewById<LineChart>(R.id.mChartSpeed).animateY(500)


        // isLoadingSpeed is cleared 2 seconds after the chart is drawn, on the thread whose Looper
        // created the Handler.
        Handler().postDelayed({
            isLoadingSpeed = false
        }, 2000)
    }


}
