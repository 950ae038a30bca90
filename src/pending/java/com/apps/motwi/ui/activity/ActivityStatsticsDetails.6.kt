package com.apps.motwi.ui.activity

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.model.statastics.StatisticModel
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.APPID
import com.apps.motwi.utility.ConnectivityReceiver
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.interfaces.onDataUpdates
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.listener.OnChartGestureListener
import java.util.ArrayList
import java.util.Date

/**
 * Fragment showing statistics for selectedDevice over a days, weeks or months range, drawn in the
 * speed line chart, the bar chart and the fuel-consumption line chart.
 */
class ActivityStatsticsDetails : BaseNetworkFragment(), onApiCall, onDataUpdates, BaseNetworkFragment.OnNetworkListener, OnChartGestureListener, ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Switches to the days range: it cancels earlier tasks, resets per-load state, styles the
     * labels, clears the lists and then requests data.
     */
    private fun setDaysDataUI() {
        // Tasks from any earlier range are cancelled before the timestamps and lists are reset
        // below.
        if (excuteDaysInfoTask != null && !excuteDaysInfoTask!!.isCancelled) {
            excuteDaysInfoTask!!.cancel(true)
        }
        if (excuteMonthsInfoTask != null) {
            excuteMonthsInfoTask!!.cancel(true)
        }
        if (excuteWeeksInfoTask != null && !excuteWeeksInfoTask!!.isCancelled) {
            excuteWeeksInfoTask!!.cancel(true)
        }
        startTimeStamp = Utils.getCurrentTimeStamp()
        // The range starts at the current time, with the end from getDaysAfterNew(30).
        endTimeStamp = Utils.getDaysAfterNew(30)
        isFristTime = true
        isFristTimeLocal = true
        // The flags and count are reset on every range change, so the next load starts fresh.
        count=0
        (requireView().findViewById<View>(R.id.mChartSpeed) as LineChart).clear()
        (requireView().findViewById<View>(R.id.mBarChart) as BarChart).clear()
        (requireView().findViewById<View>(R.id.mLineChartFuelCons) as LineChart).clear()
        (requireView().findViewById<View>(R.id.labelDays) as TextView).setTextColor(getResources().getColor(R.color.colorAccent))
        (requireView().findViewById<View>(R.id.labelMonth) as TextView).setTextColor(getResources().getColor(R.color.lightblueText))
        (requireView().findViewById<View>(R.id.labelWeek) as TextView).setTextColor(getResources().getColor(R.color.lightblueText))
        if (APPID == "1612778115") {
            (requireView().findViewById<View>(R.id.labelDays) as TextView).setTextColor(
                getResources().getColor(R.color.colorPrimary)
            )
        }
        // isDarkmode is read with !!, so it must be assigned before any range setter runs or this
        // throws.
        if (isDarkmode!!) {
            (requireView().findViewById<View>(R.id.labelDays) as TextView).setTextColor(getResources().getColor(R.color.morbidello_text_white))
            (requireView().findViewById<View>(R.id.labelMonth) as TextView).setTextColor(getResources().getColor(R.color.lightblueText))
            (requireView().findViewById<View>(R.id.labelWeek) as TextView).setTextColor(getResources().getColor(R.color.lightblueText))
        } else {
            (requireView().findViewById<View>(R.id.labelDays) as TextView).setTextColor(getResources().getColor(R.color.morbidello_text_black))
            (requireView().findViewById<View>(R.id.labelMonth) as TextView).setTextColor(getResources().getColor(R.color.lightblueTextLight))
            (requireView().findViewById<View>(R.id.labelWeek) as TextView).setTextColor(getResources().getColor(R.color.lightblueTextLight))
        }

        // The selected range label gets semibold and the other two get medium.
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
        // After each setter, exactly one of isDays, isWeeks and isMonth is true.
        isDays = true
        isMonth = false
        isWeeks = false
        this.chartlistDisply.clear()
        this.chartlist.clear()
        speedList.clear()
        fuelConsList.clear()
        currentPage = PAGE_START
        // endTimeStamp is passed before startTimeStamp here and in the other two setters, so keep
        // that order.
        viewmodel.loadStaticsDetailsNew(selectedDevice, endTimeStamp, startTimeStamp)
    }

    /**
     * Same sequence as setDaysDataUI, but for the week range starting at the current week's first
     * day.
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
        startTimeStamp = Utils.getCurrentWeekFirstDayTimeStamp()
        val dateWeek: Date = Utils.convertForDataState2(startTimeStamp)
        // The end is derived from the Date form of startTimeStamp, so the start must be assigned
        // first.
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
        // This clears chartlistWeek plus the shared speed, fuel and display lists; chartlist is
        // left as is.
        this.chartlistWeek.clear()
        speedList.clear()
        fuelConsList.clear()
        chartlistDisply.clear()
        currentPage = PAGE_START
        viewmodel.loadStaticsDetailsNew(selectedDevice, endTimeStamp, startTimeStamp)
    }

    /**
     * Same sequence as the other setters, but for the month range starting at the current month's
     * first day.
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
        // The end is derived from the Date form of the month start, so the order of these two
        // assignments matters.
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
        // This clears only chartlistMonth and the shared display list.
        this.chartlistMonth.clear()
        chartlistDisply.clear()
        // PAGE_START_SPEED and PAGE_START both start at 1, so paging restarts from the first page
        // either way.
        currentPage = PAGE_START_SPEED
        viewmodel.loadStaticsDetailsNew(selectedDevice, endTimeStamp, startTimeStamp)
    }

    /**
     * This is reset to 0 by every range setter.
     */
    private var count = 0
    private var endTimeStamp: Long = 0
    private var startTimeStamp: Long = 0

    /**
     * Each task is held only so a later range change can cancel it; null means none has been
     * started.
     */
    private var excuteMonthsInfoTask: PutMonthsInfoTask? = null
    private var excuteDaysInfoTask: PutDaysInfoTask? = null
    private var excuteWeeksInfoTask: PutWeeksInfoTask? = null
    private var selectedDevice = ""
    /**
     * Both flags are set back to true by every range setter.
     */
    private var isFristTime: Boolean = true
    private var isFristTimeLocal: Boolean = true
    /**
     * Defaults match the days range (isDays true), which is the same state setDaysDataUI leaves.
     */
    var isMonth: Boolean = false
    var isDays: Boolean = true
    /**
     * This stays null until assigned; the setters dereference it with !!.
     */
    private var isDarkmode: Boolean? = null
    private val chartlist = ArrayList<StatisticModel.Stat>()
    private val chartlistMonth = ArrayList<StatisticModel.Stat>()
    private val chartlistWeek = ArrayList<StatisticModel.Stat>()
    /**
     * This list is cleared by all three range setters.
     */
    private val chartlistDisply = ArrayList<StatisticModel.Stat>()
    private val speedList = ArrayList<StatisticModel.Stat>()
    private val fuelConsList = ArrayList<StatisticModel.Stat>()
    private var isWeeks: Boolean = false
    /**
     * Both page starts are 1; currentPage is set back to one of them on every range change.
     */
    private var PAGE_START = 1
    private var PAGE_START_SPEED = 1
    private var currentPage = PAGE_START
}
