package com.apps.motwi.ui.activity

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.apps.motwi.R
import com.apps.motwi.model.assignedDevices.AssignedDevice
import com.apps.motwi.model.assignedDevices.Devices
import com.apps.motwi.model.devices.Device
import com.apps.motwi.model.devices.DeviceModel
import com.apps.motwi.model.statastics.StatisticModel
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.ConnectivityReceiver
import com.apps.motwi.utility.CustomMarkerView
import com.apps.motwi.utility.MarkerViewLightMode
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.interfaces.onDataUpdates
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson

class ActivityStatsticsDetails : BaseNetworkFragment(),
    onApiCall,
    onDataUpdates,
    BaseNetworkFragment.OnNetworkListener,
    OnChartGestureListener,
    ConnectivityReceiver.ConnectivityReceiverListener {


    /**
     * This is nullable but read with !! throughout, so it must be non-null before setFuelConsData
     * runs.
     */
    private var isDarkmode: Boolean? = false
    private var isLoadingFuelCons = false
    private var isWeeks = false
    var startTimeStamp: Long = 0
    private var devicename: String = ""
    private var devicePlateno: String = ""
    private var selectedDevice: String = ""
    private val devicesList: ArrayList<Device> = ArrayList<Device>()
    private val devicesListMbp: ArrayList<Devices> = ArrayList<Devices>()
    /**
     * Entries are chosen by testing days, weeks, then month, and labels by days, month, then
     * weeks. Exactly one of the three flags should be true, or points and labels can come from
     * different modes.
     */
    var isDays = true
    var isMonth = false
    private var isFirstTimeLineChart = false
    var isMBP: Boolean? = false
    private val chartlistDisply = ArrayList<StatisticModel.Stat>()
    fun setFuelConsData() {
        val yVals = java.util.ArrayList<Entry>()
        if (chartlistDisply.size > 0) {
            try {
                // The x position is the index in chartlistDisply, not a running count. A row with
                // null fuelConsumption leaves an empty slot at its x.
                for (i in chartlistDisply.indices) {
                    if (isDays) {
                        if (chartlistDisply[i].fuelConsumption != null) {
                            yVals.add(
                                Entry(
                                    i.toFloat(),
                                    chartlistDisply[i].fuelConsumption?.toFloat() ?: 0.0f
                                ).apply {
                                    // startTimeStamp rides on the entry so the selection listener
                                    // can rebuild the header label from the tapped point.
                                    this.data = chartlistDisply[i].startTimeStamp
                                }
                            )
                        }
                    } else if (isWeeks && chartlistDisply[i].fuelConsumption != null) {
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
                        chartlistDisply[chartlistDisply.size - 1].startTimeStamp?.toLong()
                    if (lastStartTime != null) {
                        lastStartTime = Utils.getFirstDateOfWeek(lastStartTime)
                    }
                }
            }
        } else {
            if (isMonth) {
                val milliseconds: Long? =
                    chartlistDisply[chartlistDisply.size - 1].startTimeStamp?.toLong()
                view!!.findViewById<TextView>(R.id.txtLabel).text =
                    milliseconds?.let { Utils.convertFromtimeMonth(it) }

            } else if (isDays) {
                val milliseconds: Long? =
                    chartlistDisply[chartlistDisply.size - 1].startTimeStamp?.toLong()
                view!!.findViewById<TextView>(R.id.txtLabel).text =
                    "Today ${milliseconds?.let { Utils.convertFromtime(it) }}"
            } else if (isWeeks) {
                var milliseconds =
                    chartlistDisply[chartlistDisply.size - 1].startTimeStamp?.toLong()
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
        // In MBP mode both themes use bg_start. Otherwise the line is white on dark and black on
        // light.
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
        set1.setDrawFilled(true)
        val drawable: Drawable? = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.fuel_cons_chart_bg_gradient
        )
        set1.fillDrawable = drawable
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.setDrawVerticalHighlightIndicator(false)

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
                                // The length test is on the text of the value: a 13-digit value
                                // goes to convertForDataState and a shorter one to
                                // convertForDataState20. A null value prints as "null", takes the
                                // short branch, yields no label and is skipped below.
                                chartlistDisply[i].startTimeStamp?.toLong()
                                    ?.let { Utils.convertForDataState(it) }
                            } else {
                                chartlistDisply[i].startTimeStamp?.toLong()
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
                        val mData = chartlistDisply[i].monthNo?.toInt()
                            ?.let { Utils.convertForDataStateMonth(it) }
                        if (mData != null)
                            mValues.add(mData);
                    }
                    Log.d("XAxis", mValues.toString())
                }
            } else if (isWeeks) {
                if (chartlistDisply.size > 0) {
                    for (i in chartlistDisply.indices) {
                        // weekNo goes through a string template, so a null week number shows as
                        // the text "null" rather than being skipped.
                        val mData = "${chartlistDisply[i].weekNo}"
                        mValues.add(mData);
                    }
                    Log.d("XAxis", mValues.toString())
                }
            }
        } catch (e: Exception) {
        }
        // Every view!! lookup needs the fragment view to exist; calling this method after the view
        // is destroyed throws.
        val xAxis = view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        if (isDarkmode!!) {
            xAxis.textColor = resources.getColor(R.color.transparentWhite)
        } else {
            xAxis.textColor = resources.getColor(R.color.lightblueText)
        }
        xAxis.setDrawGridLines(false)
        // Granularity 1 below keeps axis labels on whole indices, so the formatter never receives
        // fractional positions between rows.
        xAxis.setLabelCount(7, false)
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons)
            .setNoDataText(resources.getString(R.string.noChartData))
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).xAxis.isGranularityEnabled =
            true
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).xAxis.granularity = 1f
        // fitScreen drops any previous zoom before the new data and the fixed visible range are
        // applied.
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).fitScreen()
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).legend.isEnabled = false
        val formatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                val index = value.toInt()
                // The x value is the row index, so the label is looked up by that index. Labels
                // line up with points only while each row added one entry to mValues. Negative or
                // out-of-range values get an empty label.
                return if (index >= 0 && index < mValues.size) mValues[index] else ""
            }
        }
        xAxis.setValueFormatter(formatter)
        // The marker class depends only on dark mode: CustomMarkerView for dark and
        // MarkerViewLightMode for light, in both MBP branches.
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
                // Tapping a point rewrites txtLabel only in the non-MBP branch. Week entries are
                // moved back to the first date of their week before formatting.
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
                                // Only numeric entry data parses here. A null or non-numeric value
                                // throws on toLong, the catch swallows it and txtLabel keeps its
                                // old text.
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

        val rightAxis = view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).axisRight
        rightAxis.isEnabled = false
        val leftAxis = view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).axisLeft
        leftAxis.enableGridDashedLine(5f, 5f, 0f)
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons)
            .setHardwareAccelerationEnabled(true)
        // The y axis always starts at zero, even when every value is far above it.
        leftAxis.axisMinimum = 0f
        rightAxis.axisMinimum = 0f
        leftAxis.setDrawZeroLine(false)
        leftAxis.setDrawAxisLine(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.zeroLineWidth = 0f
        rightAxis.setDrawZeroLine(false)
        // Forcing exactly six labels spaces them evenly from zero to the top of the data.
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
        // With the minimum and maximum both 6, the window always spans 6 x units, which is seven
        // points. The calls follow the data assignment because the range is measured against the
        // current data's axis span.
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons)
            .setVisibleXRangeMaximum(6f)
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons)
            .setVisibleXRangeMinimum(6f)

        // Since x is the row index, xMax is the last row. A first-time chart scrolls to the newest
        // point; otherwise it starts at the oldest.
        if (isFirstTimeLineChart) {
            view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).moveViewToX(data.xMax)
        } else {
            view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).moveViewToX(data.xMin)
        }
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).invalidate()
        view!!.findViewById<LineChart>(R.id.mLineChartFuelCons).animateY(500)

        // The no-argument Handler binds to the calling thread's looper, so this must run on the
        // main thread. The loading flag clears 2000 ms later whether or not drawing has ended.
        Handler().postDelayed({ isLoadingFuelCons = false }, 2000)

    }

    /**
     * The device header comes from saved preferences. An empty saved name shows the add_device
     * text instead.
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
        // imeiList holds JSON. It is parsed as AssignedDevice in MBP mode and as DeviceModel
        // otherwise. An empty value leaves both lists with their earlier contents.
        val imeiList = SharedPreferenceManager.read("imeiList", "")
        if (!imeiList.equals("")) {
            if (isMBP!!) {
                // Each list is cleared before refilling, so repeated calls do not duplicate
                // devices.
                devicesListMbp.clear()
                val response: AssignedDevice = Gson().fromJson(imeiList, AssignedDevice::class.java)
                // The !! makes a payload without a result throw instead of yielding an empty list.
                if (response.result!!.devices.size > 0) {
                    for (i in response?.result!!.devices.indices) {
                        // The let has no safe call, so it runs for every device and a device with
                        // a null imei is still added.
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
        // This runs even when nothing was parsed, so the adapter reflects whatever the lists hold.
        setDeviceListAdapter()
    }

}
