package com.apps.motwi.ui.activity

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.model.statastics.StatisticModel
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.APPID
import com.apps.motwi.utility.ConnectivityReceiver
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.interfaces.onDataUpdates
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.listener.OnChartGestureListener

// Statistics fragment: switches between the kilometer, average speed and fuel consumption charts.
class ActivityStatsticsDetails : BaseNetworkFragment(), onApiCall, onDataUpdates,
    BaseNetworkFragment.OnNetworkListener, ConnectivityReceiver.ConnectivityReceiverListener, OnChartGestureListener {

    /**
     * These chart data lists live for the fragment's lifetime. Each setter fills its chart only
     * when its guarding list is non-empty.
     */
    private val speedList: ArrayList<StatisticModel.Stat> = ArrayList()
    private val fuelConsList: ArrayList<StatisticModel.Stat> = ArrayList()
    private val chartlistDisply: ArrayList<StatisticModel.Stat> = ArrayList()
    private var lan: String? = null
    private var isMBP: Boolean? = null
    /**
     * isBarChart and isFuelConsChart record the chart last shown. Each setter writes both:
     * kilometer sets true/false, average speed sets false/false, and fuel consumption sets
     * false/true.
     */
    private var isBarChart = true
    private var isDarkmode: Boolean? = null
    private var isFuelConsChart = false


    private fun setAvgChart() {
        isBarChart = false
        isFuelConsChart = false

        var avgSpeedspan: ForegroundColorSpan? = ForegroundColorSpan(resources.getColor(R.color.white))
        var avgSpeedspanend: ForegroundColorSpan? = ForegroundColorSpan(resources.getColor(R.color.colorAccent))

        // isMBP and isDarkmode must be set before any chart setter runs; each setter dereferences
        // them with !!, so a null here throws NullPointerException.
        if (isMBP!!) {
            requireView().findViewById<TextView>(R.id.LabelAvgspeed).text =
                resources.getString(R.string.avg_speed_max2)
            // The span offsets below index this string, which is taken right after avg_speed_max2
            // is assigned. The label's text length used as the end offset is therefore the same as
            // spanText's length.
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

            // Typeface.createFromAsset builds a new Typeface on every chart switch and throws if
            // the font asset is not packaged.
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

            // The comparison is case-sensitive, and the stored default is "", so anything but
            // exactly "spanish" or "italian" falls to the last branch. Each pair leaves one
            // character between the two spans uncoloured. For example, the default branch colours
            // 0..4, skips index 4, then colours 5..end. setSpan throws IndexOutOfBoundsException
            // if the localized string is shorter than the fixed offset.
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


            // avgSpeedspanend colours the leading part and avgSpeedspan the rest, which is the
            // reverse of the MBP branch above.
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
            // Here only "spanish" gets its own offsets, 0..10 then 11..end. Every other value uses
            // 0..4 then 5..end against avg_speed_max.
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
        // The two hidden charts are made INVISIBLE rather than GONE, so they keep their layout
        // space while the speed line chart shows.
        requireView().findViewById<LineChart>(R.id.mChartSpeed).visibility = View.VISIBLE
        requireView().findViewById<BarChart>(R.id.mBarChart).visibility = View.INVISIBLE
        requireView().findViewById<LineChart>(R.id.mLineChartFuelCons).visibility = View.INVISIBLE

        // Any exception from filling the chart is swallowed, and the scroll below still runs. The
        // scroll is skipped only when chartlistDisply is empty.
        if (chartlistDisply.size > 0) {
            try {
                setSpeedData()
            } catch (e: Exception) {
            }
            requireView().findViewById<BarChart>(R.id.mBarChart).moveViewToX(speedList.size.toFloat())
        }
    }

    private fun setKilometerChart() {

        // The label is reset to avg_speed_max on every switch, so spans from an earlier
        // avg_speed_max2 layout are dropped before new ones are built.
        requireView().findViewById<TextView>(R.id.LabelAvgspeed).text =
            resources.getString(R.string.avg_speed_max)

        isBarChart = true
        isFuelConsChart = false
        val kmSpan: ForegroundColorSpan
        val kmYsaSpan: ForegroundColorSpan
        // spanText is captured before the spans are attached; the label gets the spanned version
        // at the end of the method.
        val spanText = SpannableString(requireView().findViewById<TextView>(R.id.LabelAvgspeed).text)
        val kmDarkSpan = ForegroundColorSpan(resources.getColor(R.color.lightblueText))
        val kmMbpDarkSpan = ForegroundColorSpan(resources.getColor(R.color.lightblueText))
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

        // The split point is the first capital "M" (case-sensitive). The label text must contain
        // one, otherwise indexOf returns -1 and setSpan throws. For "Avg Max", the first span
        // covers 0..4 and the second 4..7.
        spanText.setSpan(kmSpan, 0, requireView().findViewById<TextView>(R.id.LabelAvgspeed).text.toString()
            .indexOf("M", 0, false), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanText.setSpan(kmYsaSpan, requireView().findViewById<TextView>(R.id.LabelAvgspeed).text.toString().indexOf("M", 0, false),
            requireView().findViewById<TextView>(R.id.LabelAvgspeed).text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The text is set again after both spans are attached, so the displayed label carries the
        // colours.
        requireView().findViewById<TextView>(R.id.LabelAvgspeed).setText(spanText)
        requireView().findViewById<TextView>(R.id.LabelKilometer).setTextColor(resources.getColor(R.color.colorAccent))
        if (APPID == "1612778115") {
            requireView().findViewById<TextView>(R.id.LabelKilometer).setTextColor(resources.getColor(R.color.colorPrimary))
        }
        // Unlike the other setters, the line charts are GONE here rather than INVISIBLE, so they
        // release their layout space.
        requireView().findViewById<LineChart>(R.id.mChartSpeed).visibility = View.GONE
        requireView().findViewById<BarChart>(R.id.mBarChart).visibility = View.VISIBLE
        requireView().findViewById<LineChart>(R.id.mLineChartFuelCons).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.LabelKilometer).setTextColor(resources.getColor(R.color.bg_start))
        // Bar data is filled only when chartlistDisply has entries. The view then scrolls to x =
        // its size, so 12 entries move the view to x = 12.
        if (chartlistDisply.size > 0) {
            try {
                setBarchartData()
            } catch (e: Exception) {
            }
            requireView().findViewById<BarChart>(R.id.mBarChart).moveViewToX(chartlistDisply.size.toFloat())
        }
    }

    private fun setFuelConsumtionChart() {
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
        // The same first-"M" split as the kilometer chart applies, and it carries the same
        // precondition that the label contains a capital M.
        spanText.setSpan(fuelConsspan, 0, requireView().findViewById<TextView>(R.id.LabelAvgspeed).text.toString()
            .indexOf("M", 0, false), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanText.setSpan(fuelConsyesspan, requireView().findViewById<TextView>(R.id.LabelAvgspeed).text.toString().indexOf("M", 0, false),
            requireView().findViewById<TextView>(R.id.LabelAvgspeed).text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.LabelAvgspeed).setText(spanText)
        requireView().findViewById<TextView>(R.id.LabelFuelConsumtion).setTextColor(resources.getColor(R.color.bg_start))
        // This check runs after the bg_start colour is set, so for this APPID the fuel label ends
        // with colorPrimary.
        if (APPID == "1612778115") {
            requireView().findViewById<TextView>(R.id.LabelFuelConsumtion).setTextColor(resources.getColor(R.color.colorPrimary))
        }
        requireView().findViewById<LineChart>(R.id.mChartSpeed).visibility = View.INVISIBLE
        requireView().findViewById<BarChart>(R.id.mBarChart).visibility = View.INVISIBLE
        requireView().findViewById<LineChart>(R.id.mLineChartFuelCons).visibility = View.VISIBLE
        // This setter is guarded by fuelConsList rather than chartlistDisply, so it can draw even
        // when the other list is empty. Exceptions from setFuelConsData are swallowed.
        if (fuelConsList.size > 0) {
            try {
                setFuelConsData()
            } catch (e: Exception) {
            }
            requireView().findViewById<BarChart>(R.id.mBarChart).moveViewToX(fuelConsList.size.toFloat())
        }
    }

    override fun onResume() {
        super.onResume()
        // This logs at error level purely to trace the lifecycle; nothing else happens on resume
        // beyond the superclass call.
        Log.e("in -Statastic", "onResume")
    }

}
