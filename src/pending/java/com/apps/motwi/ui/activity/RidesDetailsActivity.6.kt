package com.apps.motwi.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.apps.motwi.R
import com.apps.motwi.ui.fragment.Basefragment
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.relative_round_corner.RoundKornerFrameLayout
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * Despite the Activity suffix, this extends Basefragment and reads its UI through view and
 * requireContext(), so its view helpers work only while a view is attached.
 */
class RidesDetailsActivity: Basefragment(), OnMapReadyCallback,
    GoogleMap.OnMapLoadedCallback,
     GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, onApiCall {

    /**
     * Recolors a fixed list of views in the inflated layout to their dark-theme values. Call it
     * only between view creation and view destruction: view!! throws NullPointerException when no
     * view exists, and requireContext() throws IllegalStateException when detached. Every id below
     * must exist in the layout, because findViewById returns null for a missing id and the chained
     * call then throws. It only writes dark values and never restores light ones, so switching
     * back needs each attribute set again elsewhere.
     */
    private fun setDarkThemeMBP() {
        // A background tint recolors the existing background drawable and keeps its shape. A view
        // without a background shows no change.
        view!!.findViewById<RelativeLayout>(R.id.btnPlayiconSecond).backgroundTintList=ContextCompat.getColorStateList(requireContext(), R.color.bg_tab_dark);
        view!!.findViewById<RelativeLayout>(R.id.btnPauseicon).backgroundTintList=ContextCompat.getColorStateList(requireContext(), R.color.bg_tab_dark);
        view!!.findViewById<RelativeLayout>(R.id.btnChangeMap).backgroundTintList=ContextCompat.getColorStateList(requireContext(), R.color.bg_tab_dark);
        view!!.findViewById<ImageView>(R.id.imgPlayMbp).imageTintList=ContextCompat.getColorStateList(requireContext(), R.color.white);
        view!!.findViewById<ImageView>(R.id.imgBackPlay).imageTintList=ContextCompat.getColorStateList(requireContext(), R.color.white);
        view!!.findViewById<ImageView>(R.id.imgChangeMap).imageTintList=ContextCompat.getColorStateList(requireContext(), R.color.white);
        // Resources.getColor(int) resolves the color without a theme, unlike
        // ContextCompat.getColor, which uses the context's theme.
        view!!.findViewById<TextView>(R.id.txtPlay).setTextColor(resources.getColor(R.color.white))
        view!!.findViewById<View>(R.id.lineDltTrip).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        view!!.findViewById<View>(R.id.lineMerge).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        view!!.findViewById<View>(R.id.lineDltTrip).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        view!!.findViewById<View>(R.id.lineTrip).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        // This replaces the whole background drawable rather than tinting it, so the dark drawable
        // must define its own shape and corners.
        view!!.findViewById<LinearLayout>(R.id.llRideMenu).setBackground(resources.getDrawable(R.drawable.transparant_radious_dark_mbp_line))
        // setColorFilter paints the icon in one flat color, so multi-color artwork loses its
        // original colors.
        view!!.findViewById<ShapeableImageView>(R.id.imgChat).setColorFilter(ContextCompat.getColor(requireContext(), R.color.dark_tabSelected))
        view!!.findViewById<ShapeableImageView>(R.id.imgUndo).setColorFilter(ContextCompat.getColor(requireContext(), R.color.dark_tabSelected))
        view!!.findViewById<ShapeableImageView>(R.id.imgShareTrip).setColorFilter(ContextCompat.getColor(requireContext(), R.color.dark_tabSelected))
        view!!.findViewById<MaterialButton>(R.id.mb_more_details).setBackgroundTintList(ContextCompat.getColorStateList(requireContext(),R.color.morbidelli_cancel_bg_dark))
        view!!.findViewById<MaterialButton>(R.id.mb_more_details).setTextColor(resources.getColor(R.color.white))
        view!!.findViewById<Toolbar>(R.id.myToolbar).setBackgroundColor(resources.getColor(R.color.bg_tab_dark));
        view!!.findViewById<TextView>(R.id.txtTitle).setTextColor(resources.getColor(R.color.dark_tabSelected));
        view!!.findViewById<MaterialTextView>(R.id.lblShareTrip).setTextColor(resources.getColor(R.color.dark_tabSelected));
        view!!.findViewById<MaterialTextView>(R.id.lblUndo).setTextColor(resources.getColor(R.color.dark_tabSelected));
        view!!.findViewById<MaterialTextView>(R.id.lblChat).setTextColor(resources.getColor(R.color.dark_tabSelected));
        // These four containers share one dark rounded drawable, so editing that drawable changes
        // all of them.
        view!!.findViewById<RelativeLayout>(R.id.close_layout).setBackground(resources.getDrawable(R.drawable.roundclose_dark_mbp));
        view!!.findViewById<RelativeLayout>(R.id.rlVoulume).setBackground(resources.getDrawable(R.drawable.roundclose_dark_mbp));
        view!!.findViewById<LinearLayout>(R.id.rlRideAction).setBackground(resources.getDrawable(R.drawable.roundclose_dark_mbp));
        view!!.findViewById<RelativeLayout>(R.id.rlSpeed).setBackground(resources.getDrawable(R.drawable.roundclose_dark_mbp));
        view!!.findViewById<ImageView>(R.id.ivClose).setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))
        view!!.findViewById<ImageView>(R.id.ivMenu).setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))
        // The dark text uses three colors: start and end times use darkblueText, labels use
        // text_label, and values and units use dark_tabSelected.
        view!!.findViewById<TextView>(R.id.tripStartTime).setTextColor(resources.getColor(R.color.darkblueText))
        view!!.findViewById<TextView>(R.id.tripEndTime).setTextColor(resources.getColor(R.color.darkblueText))
        // The 2 and 3 suffixes mark repeated copies of the stat rows. Each copy has its own id, so
        // a new copy must be added here or it keeps its light colors.
        view!!.findViewById<TextView>(R.id.txtLblDistance).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblDistance3).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblDuration).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblDuration3).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblAvgSpd).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblAvgSpd3).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblMxSpd).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblMxSpd3).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblFuel3).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblDistance2).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblDuration2).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblAvgSpd2).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtLblMxSpd2).setTextColor(resources.getColor(R.color.text_label))
        view!!.findViewById<TextView>(R.id.txtUnitDistance).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtUnitDistance3).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtUnitDuration).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtUnitDuration3).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtUnitfuel3).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtUnitAvgSpeed).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtUnitAvgSpeed3).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtUnitSpeed).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtUnitSpeed3).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtUnitDistance2).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtUnitAvgSpeed2).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtUnitSpeed2).setTextColor(resources.getColor(R.color.dark_tabSelected))
        // Values share the unit color so a number and its unit read as one element.
        view!!.findViewById<TextView>(R.id.txtDistance).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtDistance3).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.duration).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.duration3).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.average).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.average3).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.maxSpeed).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.maxSpeed3).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.fuel3).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.txtDistance2).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.average2).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.maxSpeed2).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.text_startLoacation).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.text_EndLocation).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.textrStartTime).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<TextView>(R.id.textEndTime).setTextColor(resources.getColor(R.color.dark_tabSelected))
        view!!.findViewById<View>(R.id.lineRP1).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        view!!.findViewById<View>(R.id.lineRP2).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        view!!.findViewById<View>(R.id.lineRP3).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        view!!.findViewById<View>(R.id.view8).setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.dark_mbp))
        // setBackgroundColor gives the bottom sheet a plain ColorDrawable unless its background is
        // already a ColorDrawable, in which case only the color changes.
        view!!.findViewById<RoundKornerFrameLayout>(R.id.bottomsheetMBP).setBackgroundColor(resources.getColor(R.color.bg_tab_dark))
        view!!.findViewById<TextView>(R.id.btnSpeed2).setTextColor(resources.getColor(R.color.dark_tabSelected))
        // ImageView color filters tint only the image content, not the view's background.
        view!!.findViewById<ImageView>(R.id.btnVolume).setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.dark_tabSelected))
        view!!.findViewById<ImageView>(R.id.btnBack).setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.dark_tabSelected))
        view!!.findViewById<ImageView>(R.id.btnPlayRidem).setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.dark_tabSelected))
        view!!.findViewById<ImageView>(R.id.btnNext).setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.dark_tabSelected))
        view!!.findViewById<View>(R.id.lineRP1).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        view!!.findViewById<View>(R.id.lineRP2).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        view!!.findViewById<View>(R.id.lineRP3).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
    }

}
