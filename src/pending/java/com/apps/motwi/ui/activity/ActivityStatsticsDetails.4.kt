package com.apps.motwi.ui.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import com.apps.motwi.R
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.ConnectivityReceiver
import com.apps.motwi.utility.customviews.ExpandableLayout
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.interfaces.onDataUpdates
import com.apps.motwi.utility.setTextViewDrawableColor
import com.github.mikephil.charting.listener.OnChartGestureListener

/**
 * Screen showing ride totals, a chart and per-ride figures, with listeners for API results, data
 * updates, network state, chart gestures and connectivity changes.
 */
class ActivityStatsticsDetails : BaseNetworkFragment(), onApiCall, onDataUpdates,
    BaseNetworkFragment.OnNetworkListener,
    OnChartGestureListener,
    ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Recolours the statistics layout for dark mode. It uses requireView(), requireContext() and
     * requireActivity(), so it may only run while the fragment is attached and its view exists;
     * otherwise these calls throw IllegalStateException. Several views are styled more than once
     * below, and the later call is the one that shows.
     */
    private fun setDarkModeUiMBP() {
        requireView().findViewById<NestedScrollView>(R.id.constarint2)
            .setBackgroundColor(resources.getColor(R.color.dark_mbp))
        if (resources != null) {
            requireView().findViewById<LinearLayout>(R.id.rootLayout)
                .setBackgroundColor(resources.getColor(R.color.bg_tab_dark))
        }

        // This background is replaced by round_device_back further down.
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

        // The generic type must match the view class in the layout, or the cast fails with
        // ClassCastException.
        requireView().findViewById<RelativeLayout>(R.id.imgTotalKm)
            .setBackgroundResource(R.drawable.roundclose_light)
        requireView().findViewById<RelativeLayout>(R.id.imgTotalTrip)
            .setBackgroundResource(R.drawable.roundclose_light)

        // The tint recolours the round background set just above, so it must come after
        // setBackgroundResource.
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

        // Replaces the background set at the top of this method. The tint applied next acts on
        // this drawable.
        requireView().findViewById<ExpandableLayout>(R.id.expandableLayout)
            .setBackground(
                ContextCompat.getDrawable(
                    requireActivity() as Context,
                    R.drawable.round_device_back
                )
            )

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
        // The label colours set here are overridden by lightblueText further down. Only the value
        // fields keep dark_tabSelected.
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

        // Overridden by bg_start below.
        requireView().findViewById<TextView>(R.id.LabelKilometer)
            .setTextColor(resources.getColor(R.color.colorPrimary))

        val textview = requireView().findViewById<TextView>(R.id.text_device_name)
        textview.setTextViewDrawableColor(R.color.dark_tabSelected)
        // Of the three indicator views, only viewKM stays visible.
        requireView().findViewById<View>(R.id.viewSpeed).visibility = View.GONE
        requireView().findViewById<View>(R.id.viewKM).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.viewKM)
            .setBackgroundColor(resources?.getColor(R.color.colorPrimary)!!)

        requireView().findViewById<View>(R.id.viewFuelCons).visibility = View.GONE
        // Replaces the colorPrimary background set a few lines above.
        requireView().findViewById<View>(R.id.viewKM)
            .setBackgroundColor(resources.getColor(R.color.bg_start))

        requireView().findViewById<TextView>(R.id.LabelKilometer)
            .setTextColor(resources.getColor(R.color.bg_start))

        // These lightblueText colours are the final ones for the totals, the labels and
        // textLastRide. The "0" labels get no earlier colour.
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
        // Arguments are resource ids, with 0 meaning no drawable. This keeps only the end arrow
        // and clears any start, top or bottom drawable.
        requireView().findViewById<TextView>(R.id.text_device_name)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                0,
                R.drawable.ic_arrow_down_light,
                0
            )
    }

    /**
     * Tints this view's background with a colour resource id (not a colour int), resolved through
     * requireContext(). The view must have a background. mutate() gives this view its own drawable
     * state, so the tint does not spread to other views sharing the same drawable.
     */
    private fun TextView.setTintColor(color: Int) {
        DrawableCompat.setTint(
            DrawableCompat.wrap(background).mutate(),
            ContextCompat.getColor(requireContext(), color)
        )
    }
}
