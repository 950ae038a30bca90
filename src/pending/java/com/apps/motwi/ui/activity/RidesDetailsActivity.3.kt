package com.apps.motwi.ui.activity

import android.graphics.Color
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.model.rides.Coordinate
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.ui.fragment.Basefragment
import com.apps.motwi.utility.CustomMarkerView
import com.apps.motwi.utility.MarkerViewLightMode
import com.apps.motwi.utility.interfaces.onApiCall
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import java.util.ArrayList
import kotlin.ranges.coerceAtMost

// This file shows part 3 of 13 of the RidesDetailsActivity class. This part shrinks the
// speed data into fewer points and builds the speed chart from the ride's coordinates.
// Used here, declared in other parts:
//   var values: ArrayList<Entry>
//   var dataSet: LineDataSet
class RidesDetailsActivity : Basefragment(), OnMapReadyCallback,
    GoogleMap.OnMapLoadedCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, onApiCall {
    var offLineData: RideListInfoModel.Ride? = null
    private var isDarkmode: Boolean? = true
    private var coordinatorList = ArrayList<Coordinate>()


    /**
     * The list is wrapped as the single element of a new list, so values[0] is originalEntries
     * itself. temp must be non-empty, because first() and last() throw on an empty list.
     */
    fun shrinkBigArrayIntoSmall(originalEntries: ArrayList<Entry>, maxPoints: Int, temp : ArrayList<Entry>): ArrayList<Entry> {
        val values = arrayListOf(originalEntries)
        var kStep = 0
        // The group size grows with input length. Sizes the branches skip (21 or fewer, 51, 101,
        // 201) fall to the else branch and use 7.
        if (values[0].size > 21 && values[0].size <= 50) {
            kStep = 3
        } else if (values[0].size > 51 && values[0].size <= 100) {
            kStep = 4
        } else if (values[0].size > 101 && values[0].size <= 200) {
            kStep = 5
        } else if (values[0].size > 201 && values[0].size <= 500) {
            kStep = 6
        } else {
            kStep = 7
        }

        // Averages each group of kStep entries, framed by the first and last points of temp
        val series: ArrayList<Entry> = ArrayList()
        series.add(Entry(temp.first().x, temp.first().y))

        // Example: 30 entries with kStep 3 gives i = 0, 3, …, 27, so 10 averaged points. With
        // temp's two endpoints, 12 points are returned.
        for (i in 0..values[0].size - 1 step kStep) {
            // coerceAtMost clips the last group to the list end. For 31 entries, the group at i =
            // 30 holds one entry and its average is that entry.
            val ql = values[0].subList(i, (i + kStep).coerceAtMost(values[0].size))
            val sumVal =  ql.sumOf { it.y.toDouble() }
            val sumTime = ql.sumOf { it.x.toDouble() }

            val average = sumVal / ql.size
            val averageTime = sumTime / ql.size


            series.add(Entry(averageTime.toFloat(), average.toFloat()))

        }
        series.add(Entry(temp.last().x, temp.last().y))

        return series
    }


    private fun setGraph() {
        // values and temp receive the same entries. temp keeps the endpoints that values drops
        // below.
        values =  ArrayList<Entry>()
        var temp = ArrayList<Entry>()

        // Rides under 600 seconds plot x in seconds; longer rides plot duration / 1000 / 60, that
        // is, minutes. The label follows the chosen unit.
        if (offLineData!!.drivenTimeSecond!! < 600) {
            requireView().findViewById<TextView>(R.id.txt_sec).setText("sec")
            if (coordinatorList.size > 0) {
                for (i in 0 until coordinatorList.size) {
                    values.add(
                        Entry(
                            (coordinatorList.get(i).duration / 1000).toFloat(),
                            coordinatorList.get(i).speed.toFloat()
                        )
                    )
                    temp.add(
                        Entry(
                            (coordinatorList.get(i).duration / 1000).toFloat(),
                            coordinatorList.get(i).speed.toFloat()
                        )
                    )

                }
            }

        } else {
            requireView().findViewById<TextView>(R.id.txt_sec).setText("min")
            if (coordinatorList.size > 0) {
                for (i in 0 until coordinatorList.size) {
                    values.add(
                        Entry(
                            (coordinatorList.get(i).duration / 1000 / 60).toFloat(),
                            coordinatorList.get(i).speed.toFloat()
                        )
                    )
                    temp.add(
                        Entry(
                            (coordinatorList.get(i).duration / 1000 / 60).toFloat(),
                            coordinatorList.get(i).speed.toFloat()
                        )
                    )
                }
            }
        }

        requireView().findViewById<LineChart>(R.id.mChartSpeed).setNoDataText(getResources().getString(
            R.string.noChartData))

        if (!values.isEmpty()) {
            // Dropping the first and last points keeps them from being averaged into groups.
            // shrinkBigArrayIntoSmall adds them back unchanged from temp.
            values.removeFirst();
            if (values.isNotEmpty()) values.removeLast()

            // With 20 or fewer points, the untrimmed temp is plotted, endpoints included. Larger
            // sizes pass the trimmed values to be averaged.
            if (temp.size <= 20) {
                values = temp
            } else if (temp.size > 21 && temp.size <= 50) {
                values = shrinkBigArrayIntoSmall(values,10,temp)
            } else if (temp.size > 51 && temp.size <= 100) {
                values = shrinkBigArrayIntoSmall(values,20,temp)
            }
            else if (temp.size > 101 && temp.size <= 200) {
                values = shrinkBigArrayIntoSmall(values,50,temp)
            } else {
                values = shrinkBigArrayIntoSmall(values,100,temp)
            }

        }



        dataSet = LineDataSet(values, null)

        requireView().findViewById<LineChart>(R.id.mChartSpeed).legend.setEnabled(false)

        // Both branches set the same colour. Circles are disabled below, so only the line colour
        // shows.
        if (isDarkmode!!) {
            dataSet.setColor(resources.getColor(R.color.bg_start))
            dataSet.setCircleColor(resources.getColor(R.color.bg_start))
        } else {
            dataSet.setColor(resources.getColor(R.color.bg_start))
            dataSet.setCircleColor(resources.getColor(R.color.bg_start))
        }
        dataSet.setLineWidth(2f)
        dataSet.setDrawCircles(false)
        dataSet.setDrawCircleHole(false)
        dataSet.setDrawValues(false)

        dataSet.setCircleRadius(0f)

        dataSet.setDrawFilled(false)

        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        dataSet.setDrawHorizontalHighlightIndicator(false)

        dataSet.setDrawVerticalHighlightIndicator(false);

        val xAxis:XAxis = requireView().findViewById<LineChart>(R.id.mChartSpeed).getXAxis()
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)
        if (isDarkmode!!) xAxis.setTextColor(resources.getColor(R.color.transparentWhite))
        else xAxis.setTextColor(resources.getColor(R.color.lightblueText))
        xAxis.setDrawGridLines(false)
        xAxis.setGranularityEnabled(false)
        xAxis.setLabelCount(6, true)

        if (isDarkmode!!) {
            val mv = CustomMarkerView(requireContext(), R.layout.markerview)
            requireView().findViewById<LineChart>(R.id.mChartSpeed).setMarker(mv)
        } else {

            val mv = MarkerViewLightMode(requireContext(), R.layout.markerview)
            requireView().findViewById<LineChart>(R.id.mChartSpeed).setMarker(mv)
        }


        requireView().findViewById<LineChart>(R.id.mChartSpeed).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
            }

            override fun onNothingSelected() {
            }
        })

        // This variable holds the chart's right axis, which is hidden. The visible speed axis is
        // the chart's left axis, stored in rightAxis.
        val leftAxis = requireView().findViewById<LineChart>(R.id.mChartSpeed).getAxisRight()
        leftAxis.setEnabled(false)

        val rightAxis = requireView().findViewById<LineChart>(R.id.mChartSpeed).getAxisLeft()
        rightAxis.enableGridDashedLine(5f, 5f, 0f)
        requireView().findViewById<LineChart>(R.id.mChartSpeed).setHardwareAccelerationEnabled(true)
        rightAxis.setAxisMinimum(0f)
        // The y range runs from 0 to the ride's maxSpeed. Averages never exceed their inputs, so a
        // maxSpeed at or above every recorded speed keeps the curve inside the range.
        rightAxis.axisMaximum = offLineData!!.maxSpeed!!.toFloat()
        leftAxis.setAxisMinimum(0f)
        rightAxis.setDrawZeroLine(false)
        rightAxis.setDrawAxisLine(false)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setZeroLineWidth(0f)
        leftAxis.setDrawZeroLine(false)

        rightAxis.setLabelCount(6, true)

        if (isDarkmode!!) {
            rightAxis.setTextColor(Color.WHITE)
            requireView().findViewById<LineChart>(R.id.mChartSpeed).getLegend().setTextColor(Color.WHITE)
        } else {
            rightAxis.setTextColor(Color.BLACK)
            requireView().findViewById<LineChart>(R.id.mChartSpeed).getLegend().setTextColor(Color.BLACK)
        }
        requireView().findViewById<LineChart>(R.id.mChartSpeed).getDescription().setEnabled(false)
        requireView().findViewById<LineChart>(R.id.mChartSpeed).setScaleEnabled(false)
        val data = LineData()
        if (isDarkmode!!) dataSet.setValueTextColor(Color.WHITE)
        else dataSet.setValueTextColor(Color.BLACK)
        data.notifyDataChanged()
        data.addDataSet(dataSet)
        // setData, notifyDataSetChanged and invalidate must run in this order so the chart
        // recalculates and redraws with the new data set before animating.
        requireView().findViewById<LineChart>(R.id.mChartSpeed).setData(data)
        requireView().findViewById<LineChart>(R.id.mChartSpeed).notifyDataSetChanged()
        requireView().findViewById<LineChart>(R.id.mChartSpeed).invalidate()
        requireView().findViewById<LineChart>(R.id.mChartSpeed).animateY(500)

    }



}
