package com.apps.motwi.ui.activity

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.apps.motwi.R
import com.apps.motwi.R.id as ViewIds
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.setTextViewDrawableColor
import com.google.android.material.appbar.AppBarLayout
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

class DeviceInformationActivity : BaseNetworkFragment(), onApiCall, BaseNetworkFragment.OnNetworkListener {

    /**
     * Applies light-mode colors, backgrounds and icons to the fragment's views. It must run while
     * the view exists: every lookup uses requireView(), which throws IllegalStateException before
     * onCreateView returns a view or after onDestroyView. Every id must be in the inflated layout
     * and be an instance of the type argument. A missing id returns null and the chained call
     * throws NullPointerException; a view of another class fails the cast. Several views are set
     * more than once, and the last assignment in this method is the one that shows, so edit the
     * later line.
     */
    private fun setLightModeUi() {
        // When the fragment has no activity, the activity?.let steps are skipped silently. Steps
        // that call resources, getDrawable or requireContext directly throw instead.
        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.text_save).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.textTitle).setTextColor(it) }

        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.text_fullname).setTextColor(it) }
        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<EditText>(ViewIds.edtchangeName).setTextColor(it) }

        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.ac_deviceNo).setTextColor(it) }
        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.ac_deviceModel_value).setTextColor(it) }
        // text_imei_no is set to textLabel further down, and that color is the one that remains.
        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.text_imei_no).setTextColor(it) }
        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.text_iccidno).setTextColor(it) }
        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.simDataPlaValue).setTextColor(it) }
        // simActivationDateValue is set to textLabel further down, so this black does not remain.
        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.simActivationDateValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.simExpDateValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.txtReset).setTextColor(it) }
        // txtTransfer gets textLabel as its text color further down, so this black does not
        // remain.
        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.txtTransfer).setTextColor(it) }
        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.txtCancelTransferOwenener).setTextColor(it) }
        // Passes the color resource id, not a resolved color int.
        setTextViewDrawableColor(requireView().findViewById(ViewIds.txtDeviceVINValue), R.color.textLabel)
        setTextViewDrawableColor(requireView().findViewById(ViewIds.txtDeviceIMEIValue), R.color.textLabel)
        setTextViewDrawableColor(requireView().findViewById(ViewIds.txtTransfer), R.color.textLabel)

        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.txtSubscribe).setTextColor(it) }

        // Fragment.resources goes through requireContext(). Unlike the activity?. lines, this
        // throws when the fragment is detached instead of skipping.
        requireView().findViewById<View>(ViewIds.lineTI).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineCO).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineSP).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineTrto).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineTRF).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineTRIn).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineTT).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineTR).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineExP).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineDA).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineVIN).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineDM).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineBd).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineCT).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.vertical1).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineLocation).background = resources.getDrawable(R.drawable.bg_line_light)
        // With a null activity the right-hand side is null. Assigning null removes the view's
        // background instead of leaving it unchanged.
        requireView().findViewById<LinearLayout>(ViewIds.llMainLocationData).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)

        activity?.resources?.getColor(R.color.bg_mbp)?.let { requireView().findViewById<CoordinatorLayout>(ViewIds.root).setBackgroundColor(it) }
        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<AppBarLayout>(ViewIds.appbarDI).setBackgroundColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtInfo).setTextColor(it) }
        // ImageView.setColorFilter(int) uses SRC_ATOP, which keeps the icon's alpha shape and
        // replaces its colors. ContextCompat.getColor resolves against the context theme, and
        // requireContext() throws when detached.
        requireView().findViewById<ImageView>(ViewIds.imgTime).setColorFilter(ContextCompat.getColor(requireContext(), R.color.darkblueText))
        requireView().findViewById<ImageView>(ViewIds.ivBack).setColorFilter(ContextCompat.getColor(requireContext(), R.color.textLabel))
        // A null activity clears this background, as with the other activity?.getDrawable
        // assignments.
        requireView().findViewById<RelativeLayout>(ViewIds.back_image).background = activity?.resources?.getDrawable(R.drawable.roundclose_light_mbp)
        activity?.resources?.getColor(R.color.colorPrimary)?.let { requireView().findViewById<TextView>(ViewIds.txt_delete_vehicle).setTextColor(it) }

        // This is the final text color for txtTransfer. It replaces the black set above and runs
        // after its drawable tint.
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtTransfer).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtManual).setTextColor(it) }

        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtConOp).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtUsedKm).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.textRestartConn).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.textPanicBtnSet).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.textConnBill).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtMyConnPlan).setTextColor(it) }
        activity?.resources?.getColor(R.color.darkblueText)?.let { requireView().findViewById<TextView>(ViewIds.txtLocation).setTextColor(it) }
        activity?.resources?.getColor(R.color.colorPrimary)?.let { requireView().findViewById<TextView>(ViewIds.txtLocationVal).setTextColor(it) }
        activity?.resources?.getColor(R.color.darkblueText)?.let { requireView().findViewById<TextView>(ViewIds.txtTime).setTextColor(it) }
        activity?.resources?.getColor(R.color.darkblueText)?.let { requireView().findViewById<TextView>(ViewIds.txtBtr).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtBtrVal).setTextColor(it) }
        activity?.resources?.getColor(R.color.darkblueText)?.let { requireView().findViewById<TextView>(ViewIds.txtEngS).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtEngSVal).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtDeviceModel).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtDeviceVINValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtDeviceVin).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtDeviceIMEI).setTextColor(it) }
        // This replaces the black set above for text_imei_no.
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.text_imei_no).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtBrand).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtBrandValue).setTextColor(it) }
        // Same view and color as an earlier txtDeviceModel line, so removing either one leaves the
        // result unchanged.
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtDeviceModel).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtDeviceModelValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtDeviceIMEIValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtDeviceActivationDate).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtDeviceActivationDateValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtConPlnStsValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtExpirPlan).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtExpirPlanValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtConnPlan).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtSubscriptionPlanValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtConnPlanSts).setTextColor(it) }
        // This replaces the black set above for simActivationDateValue.
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.simActivationDateValue).setTextColor(it) }
        // Same view and color as an earlier txtExpirPlanValue line, so removing either one leaves
        // the result unchanged.
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtExpirPlanValue).setTextColor(it) }
        // Same view and color as an earlier txtConPlnStsValue line, so removing either one leaves
        // the result unchanged.
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtConPlnStsValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtVhclUsg).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.textTotalRideLabel).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtTotalTime).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.textTotalKm).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.textTotalRideValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtTotalTimeValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtTotalKmVal).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtTrsnfr).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.textInDate).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtFrom).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.textTransOutDt).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtTo).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.textInDateVal).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtFromVal).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.textTransOutDtVal).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtToValue).setTextColor(it) }
        // These containers get the same rounded drawable. Each getDrawable call returns its own
        // Drawable object, so the views do not share one instance.
        requireView().findViewById<LinearLayout>(ViewIds.LayoutVehicleImage).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<RelativeLayout>(ViewIds.txt_label_transfer_to_owener).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<LinearLayout>(ViewIds.constraintInfo).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<ConstraintLayout>(ViewIds.constDeltVehicle).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<LinearLayout>(ViewIds.deviceImeiLayout).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<LinearLayout>(ViewIds.layoutDeviceCondata).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<LinearLayout>(ViewIds.layoutVhclUsg).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<LinearLayout>(ViewIds.layoutTransfer).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<LinearLayout>(ViewIds.layoutKm).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<LinearLayout>(ViewIds.layoutRestart).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<LinearLayout>(ViewIds.layPanicBtn).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<LinearLayout>(ViewIds.layConnBill).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        // setBackgroundColor recolors an existing ColorDrawable in place and otherwise installs a
        // new one. Any shaped or rounded background on these layouts is therefore replaced by a
        // flat color.
        activity?.resources?.getColor(R.color.bg_normal)?.let { requireView().findViewById<LinearLayout>(ViewIds.layoutVhclInform).setBackgroundColor(it) }
        activity?.resources?.getColor(R.color.bg_normal)?.let { requireView().findViewById<LinearLayout>(ViewIds.layoutManual).setBackgroundColor(it) }
        activity?.resources?.getColor(R.color.bg_normal)?.let { requireView().findViewById<ConstraintLayout>(ViewIds.layoutMyVehicle).setBackgroundColor(it) }
        activity?.resources?.getColor(R.color.bg_normal)?.let { requireView().findViewById<LinearLayout>(ViewIds.layoutConnOpn).setBackgroundColor(it) }
        // These rows get the grey rounded variant, unlike the white containers above.
        requireView().findViewById<RelativeLayout>(ViewIds.txt_label_cancel_transfer_to_owener).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_grey)
        requireView().findViewById<RelativeLayout>(ViewIds.txt_reset_device).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_grey)
        requireView().findViewById<RelativeLayout>(ViewIds.btnSuscribe).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_grey)
        // The arguments are start, top, end and bottom. 0 means no drawable, so any existing
        // start, top or bottom drawable on these views is removed. The end slot follows layout
        // direction: right in left-to-right layouts, left in right-to-left.
        requireView().findViewById<TextView>(ViewIds.txtReset).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow_dark, 0)
        requireView().findViewById<TextView>(ViewIds.txtCancelTransferOwenener).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow_dark, 0)
        requireView().findViewById<TextView>(ViewIds.txtSubscribe).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow_dark, 0)
        // Uses ic_next rather than the dark arrow used by the three rows above.
        requireView().findViewById<TextView>(ViewIds.txt_delete_vehicle).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_next, 0)
        // Resources.getColor(int) through the fragment's resources throws when the fragment is
        // detached, like the other direct resources calls.
        requireView().findViewById<ImageView>(ViewIds.imgTO).setColorFilter(resources.getColor(R.color.black))
    }
}
