package com.apps.motwi.ui.activity

import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.apps.motwi.R
import com.apps.motwi.model.statastics.StatisticModel
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.ConnectivityReceiver
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.interfaces.onDataUpdates
import com.apps.motwi.viewmodel.StatasticsViewModel
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.listener.OnChartGestureListener
import org.jetbrains.anko.doAsync
import java.util.Locale

/**
 * Fragment that shows ride statistics as bar and line charts, plus last-ride and total figures.
 * The figures follow the miles or kilometres setting.
 */
class ActivityStatsticsDetails : BaseNetworkFragment(), onApiCall, onDataUpdates, BaseNetworkFragment.OnNetworkListener
    , OnChartGestureListener, ConnectivityReceiver.ConnectivityReceiverListener {

    // chartlist, chartlistWeek and chartlistMonth each serve one mode. speedList and fuelConsList
    // are shared by all modes and refilled on every emission.
    private val chartlist = ArrayList<StatisticModel.Stat>()

    private val chartlistWeek = ArrayList<StatisticModel.Stat>()
    private val chartlistMonth = ArrayList<StatisticModel.Stat>()
    private val speedList = ArrayList<StatisticModel.Stat>()
    private val fuelConsList = ArrayList<StatisticModel.Stat>()
    var startTimeStamp = 0L
    private var endTimeStamp = 0L
    private var excuteDaysInfoTask: PutDaysInfoTask? = null
    private var excuteMonthsInfoTask: PutMonthsInfoTask? = null
    private var excuteWeeksInfoTask: PutWeeksInfoTask? = null
    private var isFuelConsChart = false
    var isMonth = false
    private var isWeeks = false
    private var selectedDevice = ""
    private var isFristTime = true
    // Day mode is active by default. isMBP stays null until assigned, and the totals observer
    // reads it with !!.
    var isDays = true
    private var isBarChart = true
    private var isOnlineData = false
    private var isMBP: Boolean? = null

    // Registers the three observers on this fragment's lifecycle. Every handler looks views up
    // with requireView(), which throws while the fragment has no view. Only the totals handler
    // catches that.
    private fun initObserver(viewmodel: StatasticsViewModel) {

        viewmodel.stasticData.observe(this, Observer {
            // A null emission is ignored, so the progress bar stays visible and the charts keep
            // their previous content.
            if (it != null) {
                // isMiles() must not return null: the !! throws, and this observer has no try
                // around it.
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
                        resources.getString(R.string.km)
                    requireView().findViewById<TextView>(R.id.textKm_h).text =
                        resources.getString(R.string.KILOMETERSPEED_UNIT)
                    requireView().findViewById<TextView>(R.id.textKm_h0).text =
                        resources.getString(R.string.KILOMETERSPEED_UNIT)
                    requireView().findViewById<TextView>(R.id.texthr2).text =
                        resources.getString(R.string.KILOMETERSPEED_UNIT)
                    requireView().findViewById<TextView>(R.id.texthr20).text =
                        resources.getString(R.string.KILOMETERSPEED_UNIT)
                }
                // Exactly one chart is made visible. The bar chart wins over the fuel chart, which
                // wins over the speed chart.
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
                // With an empty result, every date in the range becomes a placeholder. The chart
                // lists still get one entry per date, and the task for the current mode still
                // runs.
                if (it.size > 0) {
                    // Checks run isDays, then isWeeks, else month. The empty-result branch below
                    // checks weeks, then month, then days. With more than one flag set, the two
                    // branches can pick different modes.
                    if (isDays) {
                        chartlist.clear()
                        speedList.clear()
                        // asReversed gives a reversed view of the emitted list, so all three lists
                        // hold the entries in the reverse of the order received. They also share
                        // the same Stat objects, so a change through one list shows in the others.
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

                    if (isDays) {

                        // Holds the formatted dates that have at least one received entry. Only
                        // non-null strings are added.
                        val rreceivedDate = ArrayList<String?>()
                        val DatesBetwen = Utils.getDatesBetween(
                            Utils.convertForDataState2(endTimeStamp),
                            Utils.convertForDataState2(
                                (startTimeStamp)
                            )
                        )
                        for (i in 0 until chartlist.size) {
                            // The conversion overwrites startTimeStamp in place on the shared Stat
                            // objects. speedList and fuelConsList hold the same instances, because
                            // addAll copies references, so they see the converted value too.
                            // Entries whose timestamp is null add no date to rreceivedDate, so
                            // their day also gets a placeholder below.
                            chartlist[i].startTimeStamp = if (chartlist[i].startTimeStamp != null) Utils.convertForDataState10(
                                chartlist[i].startTimeStamp!!
                            ) else null

                            chartlist[i].startTimeStamp?.let {
                                Utils.convertTimestampToString(
                                    it
                                )?.let { date -> rreceivedDate.add(date) }
                            }
                        }
                        // With no dates in the range, no placeholders are added and the task runs
                        // on the received entries alone.
                        if (DatesBetwen.size > 0) {
                            for (j in DatesBetwen.indices) {
                                val currentDate = DatesBetwen[j]
                                val timestamp = Utils.convertFromString2TimeDays(
                                    currentDate
                                )
                                // Received dates come from convertTimestampToString and range
                                // dates from convertToTime2. Both must produce the same string
                                // format, or contains never matches and every date in the range
                                // gets a placeholder beside the real entry.
                                if (!rreceivedDate.contains(Utils.convertToTime2(currentDate))) {
                                    // Empty entry for a date without any ride
                                    val chartdata = StatisticModel.Stat(
                                        0.0, null, 0.0, 0.0, null, null, null, null, null, null, null,
                                        timestamp, null, null, null, false, null, selectedDevice, null, 1, 0.0
                                    )
                                    // Placeholders go only into chartlist and are appended after
                                    // the received entries. speedList and fuelConsList keep only
                                    // the received rows in this branch.
                                    chartlist.add(chartdata)
                                }
                            }
                        }
                        // Each emission creates a new task and overwrites the field. An earlier
                        // task is not cancelled here.
                        excuteDaysInfoTask = PutDaysInfoTask()
                        excuteDaysInfoTask!!.execute()
                    } else if (isWeeks) {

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
                                // Week mode builds placeholder timestamps with
                                // convertFromString2Time. Day mode uses
                                // convertFromString2TimeDays.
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
                        val DatesBetwen = Utils.getDatesBetweenMonth(
                            Utils.convertForDataState2(endTimeStamp),
                            Utils.convertForDataState2(
                                startTimeStamp
                            )
                        )
                        Log.d("SavedDataList", "DatesBetwen>>>>$DatesBetwen")
                        // Month mode matches on the month strings from
                        // convertTimestampToStringMonth and convertToTime2Month, not on day dates.
                        // It builds its range with getDatesBetweenMonth.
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
                                // Placeholder: the range date's timestamp and selectedDevice, with
                                // zero or null in the other fields.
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
                        // Only the day path clears speedList and fuelConsList before adding
                        // placeholders. The week and month paths append to whatever they already
                        // hold.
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

        viewmodel.totalStatstics.observe(this, Observer {
            isOnlineData = true
            setOnlineStatus(isOnlineData)
            // All field updates share one try. The first exception leaves every later field
            // unchanged but does not stop the reload that follows.
            try {
                if (it.result.lastRide != null) {
                    if (it.result.lastRide!!.distanceCovered != null) {
                        if (SharedPreferenceManager.isMiles()!!) {
                            // Locale.US fixes the dot as the decimal separator whatever the device
                            // locale. For example, 12.345 shows as "12.35".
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
                        // A last ride without a distance shows "0.0". With no last ride at all,
                        // the previous text stays.
                        requireView().findViewById<TextView>(R.id.textRidingDistance).text = "0.0"
                        requireView().findViewById<TextView>(R.id.textRidingDistance0).text = "0.0"
                    }
                }

                if (it.result.lastRide != null) {
                    if (it.result.lastRide!!.drivenTimeSecond != null) {
                        requireView().findViewById<TextView>(R.id.textRidingTime).text =
                            it.result.lastRide?.drivenTimeSecond?.let {
                                Utils.formatTimeFullTimeStmap(
                                    it
                                )
                            }
                        requireView().findViewById<TextView>(R.id.textRidingTime0).text =
                            it.result.lastRide?.drivenTimeSecond?.let {
                                Utils.formatTimeFullTimeStmap(
                                    it
                                )
                            }
                    } else {
                        requireView().findViewById<TextView>(R.id.textRidingTime).text = "00:00:00"
                        requireView().findViewById<TextView>(R.id.textRidingTime0).text = "00:00:00"
                    }
                }


                if (it.result.lastRide != null) {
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

                // isMBP must be assigned before totals arrive. A null here throws, and the catch
                // below then skips this block and the last-ride date. The MBP path follows the
                // miles setting and formats time with calculateTimeMBP. The other path always
                // shows km and uses calculateTime.
                if (isMBP!!) {
                    if (it.result.totalDistance != null) {
                        if (SharedPreferenceManager.isMiles()!!) {


                            val formattedNumber = String.format(
                                Locale.US,
                                "%.2f",
                                it.result.totalDistance?.let { Utils.convertIntoMiles(it.toDouble()) })
                            // The number is bolded through Html.fromHtml, and the unit stays plain
                            // text.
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
                        // Without a driven time, the non-MBP path shows "0.0m" rather than the
                        // "00:00:00" the MBP path uses.
                        requireView().findViewById<TextView>(R.id.textTotalRide).text = "0.0m"
                    }

                }
                Log.d("totalDriven", it.result.totalDrivenSecond.toString())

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

            // Totals are handled before the chart range is requested, so each totals emission
            // starts a fresh detail load. This code runs after the try, so it also runs when a
            // field above failed to render. endTimeStamp is always passed before startTimeStamp,
            // the same order getDatesBetween gets above. Keep the two in step.
            if (isDays) {
                isFristTime = true
                // Day mode: startTimeStamp is the current time, and endTimeStamp comes from
                // getDaysAfterNew with 30.
                startTimeStamp = Utils.getCurrentTimeStamp()
                endTimeStamp = Utils.getDaysAfterNew(30)
                viewmodel.loadStaticsDetailsNew(selectedDevice, endTimeStamp, startTimeStamp)
            } else if (isWeeks) {
                isFristTime = true
                // Week mode anchors on the first day of the current week. The other bound is
                // derived from that day's formatted date.
                startTimeStamp = Utils.getCurrentWeekFirstDayTimeStamp()
                val date = Utils.convertForDataState2(startTimeStamp)
                endTimeStamp = Utils.getlast7WeekDayTimeStamp(date)
                viewmodel.loadStaticsDetailsNew(selectedDevice, endTimeStamp, startTimeStamp)
            } else if (isMonth) {
                isFristTime = true

                // Month mode anchors on the first day of the current month, the same way week mode
                // anchors on its week.
                startTimeStamp = Utils.getCurrentMonthFirstDayTimeStamp()
                val date = Utils.convertForDataState2(startTimeStamp)
                endTimeStamp = Utils.getlast7MonthDayTimeStamp(date)
                viewmodel.loadStaticsDetailsNew(selectedDevice, endTimeStamp, startTimeStamp)
            }
        })
        // A true value means the data came from local storage, so the screen is marked offline
        // first. Network availability is then checked on a background thread, and showOnlineData
        // is called only if the network is up.
        viewmodel.isFromLoacal().observe(this, Observer {
            if (it) {
                isOnlineData = false
                setOnlineStatus(isOnlineData)
                doAsync {
                    if (isNetWorkAvailable(requireContext())) {
                        viewmodel.showOnlineData(it)

                    }
                }
            }
        })

    }
}
