package com.apps.motwi.ui.activity

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.apps.motwi.R
import com.apps.motwi.model.rides.Coordinate
import com.apps.motwi.ui.fragment.Basefragment
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.relative_round_corner.RoundKornerFrameLayout
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * Although the name says Activity, this extends Basefragment. It therefore relies on the fragment
 * view lifecycle, and the map and API client callbacks arrive through the interfaces listed here.
 */
class RidesDetailsActivity :
    Basefragment(),
    OnMapReadyCallback,
    GoogleMap.OnMapLoadedCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, onApiCall {

    /**
     * setPropertyToCoordinate takes a parameter with the same name, so it works on whatever list
     * is passed in, not on this field unless the field itself is passed.
     */
    private var coordinatorList: ArrayList<Coordinate> = ArrayList<Coordinate>()


    /**
     * This must run only while the fragment's view exists. requireView() throws
     * IllegalStateException before the view is created or after it is destroyed. Every id must
     * also be present in the inflated layout with the stated view type, or the lookup or the call
     * on it fails at runtime.
     */
    private fun setLightThemeMBP(){
        requireView().findViewById<View>(R.id.lineMerge).setBackground(resources.getDrawable(R.drawable.bg_line_light))
        requireView().findViewById<View>(R.id.lineDltTrip).setBackground(resources.getDrawable(R.drawable.bg_line_light))
        requireView().findViewById<View>(R.id.lineTrip).setBackground(resources.getDrawable(R.drawable.bg_line_light))
        requireView().findViewById<ShapeableImageView>(R.id.imgChat).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLabel
            )
        )
        requireView().findViewById<ShapeableImageView>(R.id.imgUndo).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLabel
            )
        )
        requireView().findViewById<ShapeableImageView>(R.id.imgShareTrip).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLabel
            )
        )

        // The ride menu uses a different drawable from the close, volume, action and speed
        // containers, which share roundclose_light_mbp below.
        requireView().findViewById<LinearLayout>(R.id.llRideMenu).setBackground(resources.getDrawable(R.drawable.transparant_radious_white))
        requireView().findViewById<Toolbar>(R.id.myToolbar).setBackgroundColor(resources.getColor(R.color.ride_tool_light))

        requireView().findViewById<TextView>(R.id.txtTitle).setTextColor(resources.getColor(R.color.textLabel))

        requireView().findViewById<MaterialTextView>(R.id.lblShareTrip).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<MaterialTextView>(R.id.lblUndo).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<MaterialTextView>(R.id.lblChat).setTextColor(resources.getColor(R.color.textLabel))

        requireView().findViewById<View>(R.id.lineRP1).setBackground(resources.getDrawable(R.drawable.bg_line_light))
        requireView().findViewById<View>(R.id.lineRP2).setBackground(resources.getDrawable(R.drawable.bg_line_light))
        requireView().findViewById<View>(R.id.lineRP3).setBackground(resources.getDrawable(R.drawable.bg_line_light))

        requireView().findViewById<TextView>(R.id.txtTitle).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<ImageView>(R.id.ivClose).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLabel
            )
        )
        requireView().findViewById<ImageView>(R.id.ivMenu).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLabel
            )
        )
        // A tint list is used here instead of a background drawable so the button keeps its own
        // shape and only changes colour.
        requireView().findViewById<MaterialButton>(R.id.mb_more_details).setBackgroundTintList(
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.bg_normal
            )
        )
        requireView().findViewById<MaterialButton>(R.id.mb_more_details)
            .setTextColor(resources.getColor(R.color.black))
        requireView().findViewById<RelativeLayout>(R.id.close_layout).setBackground(resources.getDrawable(R.drawable.roundclose_light_mbp))
        requireView().findViewById<RelativeLayout>(R.id.rlVoulume).setBackground(resources.getDrawable(R.drawable.roundclose_light_mbp))
        requireView().findViewById<LinearLayout>(R.id.rlRideAction).setBackground(resources.getDrawable(R.drawable.roundclose_light_mbp))
        requireView().findViewById<RelativeLayout>(R.id.rlSpeed).setBackground(resources.getDrawable(R.drawable.roundclose_light_mbp))
        // In the light theme, field captions use lightblueText while the values and units below
        // use textLabel.
        requireView().findViewById<TextView>(R.id.tripStartTime).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.tripEndTime).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblDistance).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblDistance3).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblDuration).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblDuration3).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblAvgSpd).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblAvgSpd3).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblMxSpd).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblMxSpd3).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblFuel3).setTextColor(resources.getColor(R.color.lightblueText))

        requireView().findViewById<TextView>(R.id.txtLblDistance2).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblDuration2).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblAvgSpd2).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtLblMxSpd2).setTextColor(resources.getColor(R.color.lightblueText))
        requireView().findViewById<TextView>(R.id.txtUnitDistance).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtUnitDistance3).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtUnitDuration).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtUnitDuration3).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtUnitfuel3).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed3).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtUnitSpeed).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtUnitSpeed3).setTextColor(resources.getColor(R.color.textLabel))

        requireView().findViewById<TextView>(R.id.txtUnitDistance2).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtUnitAvgSpeed2).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtUnitSpeed2).setTextColor(resources.getColor(R.color.textLabel))

        requireView().findViewById<TextView>(R.id.txtDistance2).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.average2).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.maxSpeed2).setTextColor(resources.getColor(R.color.textLabel))

        requireView().findViewById<TextView>(R.id.txtDistance).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtDistance3).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.duration).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.duration3).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.average).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.average3).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.maxSpeed).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.maxSpeed3).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.fuel3).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.txtTitle).setTextColor(resources.getColor(R.color.textLabel))
        // The start and finish labels stay white rather than taking the dark label colour used
        // elsewhere.
        requireView().findViewById<TextView>(R.id.txtStart).setTextColor(resources.getColor(R.color.white))
        requireView().findViewById<TextView>(R.id.txtFinish).setTextColor(resources.getColor(R.color.white))
        requireView().findViewById<TextView>(R.id.text_startLoacation)
            .setTextColor(resources.getColor(R.color.text_label))
        requireView().findViewById<TextView>(R.id.text_EndLocation).setTextColor(resources.getColor(R.color.text_label))
        requireView().findViewById<TextView>(R.id.textrStartTime).setTextColor(resources.getColor(R.color.text_label))
        requireView().findViewById<TextView>(R.id.textEndTime).setTextColor(resources.getColor(R.color.text_label))

        // Only the tint changes, so this view's existing background drawable is kept.
        requireView().findViewById<View>(R.id.view8).setBackgroundTintList(
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.textLabelLight
            )
        )


        // The play, change-map and pause buttons keep their backgrounds and are tinted white.
        // Their icons are tinted textLabel further down so they stay visible on white.
        requireView().findViewById<RelativeLayout>(R.id.btnPlayiconSecond).setBackgroundTintList(
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.white
            )
        )
        requireView().findViewById<RelativeLayout>(R.id.btnChangeMap).setBackgroundTintList(
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.white
            )
        )

        requireView().findViewById<RelativeLayout>(R.id.btnPauseicon).setBackgroundTintList(
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.white
            )
        )


        requireView().findViewById<ImageView>(R.id.imgPlayMbp).setImageTintList(
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.textLabel
            )
        )
        requireView().findViewById<ImageView>(R.id.imgBackPlay).setImageTintList(
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.textLabel
            )
        )
        requireView().findViewById<ImageView>(R.id.imgChangeMap).setImageTintList(
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.textLabel
            )
        )
        requireView().findViewById<TextView>(R.id.txtPlay).setTextColor(resources.getColor(R.color.textLabel))

        // The bottom sheet gets a plain white colour. The rounded corners come from
        // RoundKornerFrameLayout itself, not from a drawable.
        requireView().findViewById<RoundKornerFrameLayout>(R.id.bottomsheetMBP).setBackgroundColor(resources.getColor(R.color.white))
        requireView().findViewById<TextView>(R.id.btnSpeed2).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<ImageView>(R.id.btnVolume).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLabel
            )
        )

        requireView().findViewById<ImageView>(R.id.btnBack).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLabel
            )
        )

        requireView().findViewById<ImageView>(R.id.btnPlayRidem).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLabel
            )
        )

        requireView().findViewById<ImageView>(R.id.btnNext).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLabel
            )
        )

    }

    // Stores on each coordinate the distance and duration accumulated since the first one
    private fun setPropertyToCoordinate(coordinatorList: ArrayList<Coordinate>) {
        // An empty list is left untouched. A single-point list only gets its distance reset.
        if (coordinatorList.isNotEmpty()) {

            coordinatorList.forEachIndexed { index, value ->
                if (index == 0) {
                    // The first point is the origin, so its distance is forced to 0. Its duration
                    // is left as it was, and every later duration builds on that value.
                    coordinatorList[index].distance = 0.0
                } else {
                    // index - 1 is always valid here because index 0 takes the other branch.
                    val prevCoordinator = coordinatorList[index - 1]
                    val distance = CalculationByDistance(
                        LatLng(prevCoordinator.latitude, prevCoordinator.longitude),
                        LatLng(value.latitude, value.longitude)
                    )
                    // The previous point's distance is already a running total, because the loop
                    // walks forward and wrote it one step earlier. Adding this segment keeps the
                    // sum cumulative. For example, segments of 100 and 50 give totals of 0, 100
                    // and 150 in whatever unit CalculationByDistance returns.
                    val prevCoordinatorDistance = prevCoordinator.distance.plus(distance)

                    var duration = Utils.findTotalDays(
                        prevCoordinator.timestamp,
                        coordinatorList[index].timestamp
                    )
                    // Duration accumulates the same way: the gap between neighbouring timestamps
                    // plus the previous point's running total. The result therefore depends on the
                    // list being in timestamp order. An out-of-order pair feeds whatever
                    // Utils.findTotalDays returns for it into every later total.
                    duration += prevCoordinator.duration

                    Log.d("Temp", duration.toString())
                    // Both totals are written back into the list in place, so the next iteration
                    // and any caller holding the same list see the updated values.
                    coordinatorList[index].distance = prevCoordinatorDistance
                    coordinatorList[index].duration = duration
                }
            }

        }
    }

}
