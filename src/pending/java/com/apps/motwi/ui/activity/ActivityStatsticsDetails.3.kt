package com.apps.motwi.ui.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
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
 * Fragment for the statistics details screen; it also acts as the listener for the interfaces it
 * implements.
 */
class ActivityStatsticsDetails : BaseNetworkFragment(), onApiCall, onDataUpdates, BaseNetworkFragment.OnNetworkListener, OnChartGestureListener, ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Restyles this fragment's views for light mode. Call it only while the view exists and the
     * fragment is attached, or requireView, requireContext and resources throw
     * IllegalStateException. Each id must resolve to a view of the named type, or the call throws.
     */
    private fun setLightModeUiMBP() {
        requireView().findViewById<NestedScrollView>(R.id.constarint2)
            .setBackgroundColor(resources.getColor(R.color.bg_normal))

        val white = resources?.getColor(R.color.white)
        if (white != null) {
            requireView().findViewById<LinearLayout>(R.id.rootLayout).setBackgroundColor(white)
        }
        requireView().findViewById<ExpandableLayout>(R.id.expandableLayout).background = ContextCompat.getDrawable(requireContext(),
            R.drawable.transparant_radious_white)
        requireView().findViewById<View>(R.id.viewtop).setBackgroundColor(
            requireActivity().resources.getColor(R.color.line_statics)
        )

        requireView().findViewById<RelativeLayout>(R.id.rlTotalKm)
            .background = resources.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<RelativeLayout>(R.id.rlTotalTrip)
            .background = resources.getDrawable(R.drawable.transparant_radious_white)

        requireView().findViewById<ConstraintLayout>(R.id.chartLayout).background = resources.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<LinearLayout>(R.id.layoutData)
            .background = resources.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<RelativeLayout>(R.id.imgTotalKm)
            .setBackgroundResource(R.drawable.roundclose_light)

        requireView().findViewById<RelativeLayout>(R.id.imgTotalTrip)
            .setBackgroundResource(R.drawable.roundclose_light)
        // The tints are combined with the roundclose_light backgrounds set just above.
        requireView().findViewById<RelativeLayout>(R.id.imgTotalKm).backgroundTintList =
            ContextCompat.getColorStateList(requireContext(), R.color.bg_light_statics)
        requireView().findViewById<RelativeLayout>(R.id.imgTotalTrip).backgroundTintList =
            ContextCompat.getColorStateList(requireContext(), R.color.bg_light_statics)

        // This replaces the transparant_radious_white background set earlier, so
        // round_device_white is what shows.
        requireView().findViewById<ExpandableLayout>(R.id.expandableLayout).background =
            ContextCompat.getDrawable(
                (requireActivity() as Context?)!!,
                R.drawable.round_device_white
            )
        requireView().findViewById<ImageView>(R.id.ivClose).setColorFilter(resources.getColor(R.color.textLabel))
        requireView().findViewById<ImageView>(R.id.ivAlert).setColorFilter(resources.getColor(R.color.textLabel))
        requireView().findViewById<ImageView>(R.id.arrow).setColorFilter(resources.getColor(R.color.textLabel))

        requireView().findViewById<TextView>(R.id.text_device_name).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.titleText).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.text_totalDistance).setTextColor(resources.getColor(R.color.textLabel))

        requireView().findViewById<TextView>(R.id.textTotalRide).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.textRidingDistance).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.textRidingDistance0).setTextColor(resources.getColor(R.color.textLabel))

        requireView().findViewById<TextView>(R.id.textRidingTime).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.textRidingTime0).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.textavgSpeed).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.textavgSpeed0).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.textmaxTime).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.textmaxTime0).setTextColor(resources.getColor(R.color.textLabel))
         requireView().findViewById<TextView>(R.id.textLastRide).setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.LabelRideingDistance).setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.LabelRideingTime).setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.LabelMaxSpeed).setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.LabelAvgSpeed).setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.txtTotalTrip).setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.txtTotalKm).setTextColor(resources.getColor(R.color.darkblueText))
        requireView().findViewById<TextView>(R.id.LabelKilometer).setTextColor(resources.getColor(R.color.colorPrimary))

                    val rideText = requireView().findViewById<TextView>(R.id.text_device_name)

        rideText.setTextViewDrawableColor(R.color.textLabel)

        // Of these three views, only viewKM is left visible.
        requireView().findViewById<View>(R.id.viewSpeed).setVisibility(View.GONE)
       requireView().findViewById<View>(R.id.viewKM).setVisibility(View.VISIBLE)
        requireView().findViewById<View>(R.id.viewKM).setBackgroundColor(resources!!.getColor(R.color.colorPrimary))

        requireView().findViewById<View>(R.id.viewFuelCons).setVisibility(View.GONE)


        requireView().findViewById<TextView>(R.id.textRidingFuelCons).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.LabelFuelConsumtion).setTextColor(resources.getColor(R.color.darkblueText))
        // This overrides the colorPrimary background set above, so viewKM ends up bg_start.
        requireView().findViewById<View>(R.id.viewKM).setBackgroundColor(resources!!.getColor(R.color.bg_start))
    // This overrides the colorPrimary set earlier, so LabelKilometer ends up bg_start.
    requireView().findViewById<TextView>(R.id.LabelKilometer).setTextColor(resources.getColor(R.color.bg_start))
        // From here the labels get darkblueText again. The LabelXxx0 views are coloured only in
        // this block.
        requireView().findViewById<TextView>(R.id.txtTotalTrip).setTextColor(resources?.getColor(R.color.darkblueText)!!)
        requireView().findViewById<TextView>(R.id.txtTotalKm).setTextColor(resources?.getColor(R.color.darkblueText)!!)
        requireView().findViewById<TextView>(R.id.LabelRideingDistance).setTextColor(resources?.getColor(R.color.darkblueText)!!)
        requireView().findViewById<TextView>(R.id.LabelRideingTime).setTextColor(resources?.getColor(R.color.darkblueText)!!)
        requireView().findViewById<TextView>(R.id.LabelMaxSpeed).setTextColor(resources?.getColor(R.color.darkblueText)!!)
        requireView().findViewById<TextView>(R.id.LabelAvgSpeed).setTextColor(resources?.getColor(R.color.darkblueText)!!)
        requireView().findViewById<TextView>(R.id.LabelFuelConsumtion).setTextColor(resources?.getColor(R.color.darkblueText)!!)
        requireView().findViewById<TextView>(R.id.LabelRideingDistance0).setTextColor(resources?.getColor(R.color.darkblueText)!!)
        requireView().findViewById<TextView>(R.id.LabelRideingTime0).setTextColor(resources?.getColor(R.color.darkblueText)!!)
        requireView().findViewById<TextView>(R.id.LabelMaxSpeed0).setTextColor(resources?.getColor(R.color.darkblueText)!!)
        requireView().findViewById<TextView>(R.id.LabelAvgSpeed0).setTextColor(resources?.getColor(R.color.darkblueText)!!)
          requireView().findViewById<TextView>(R.id.textLastRide).setTextColor(resources?.getColor(R.color.darkblueText)!!)
        // Passing 0 leaves no start, top or bottom drawable; only the end arrow is set.
        requireView().findViewById<TextView>(R.id.text_device_name).setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, R.drawable.ic_arrow_down_black, 0
        )


    }


}
