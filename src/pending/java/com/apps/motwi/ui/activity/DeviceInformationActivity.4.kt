package com.apps.motwi.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.apps.motwi.R
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.setTextViewDrawableColor
import com.google.android.material.appbar.AppBarLayout

/**
 * A fragment, since it extends BaseNetworkFragment; every view change below looks up its own root
 * view, so it only works once that view exists.
 */
class DeviceInformationActivity: BaseNetworkFragment(), onApiCall, BaseNetworkFragment.OnNetworkListener {

        // Applies the dark theme colours, text colours and backgrounds to the device information views.
        private fun setDarkModeUi()
        {
            // Each colour step goes through activity?, so it is skipped when the fragment has no
            // host activity. The requireView() call inside still throws IllegalStateException if
            // the view has not been created or has been destroyed. Call this only between
            // onCreateView and onDestroyView.
            activity?.resources?.getColor(R.color.darkColor)?.let {
                // findViewById yields null for an id missing from the inflated layout, and calling
                // a setter on it then throws. Every id used here must exist in this fragment's
                // layout.
                requireView().findViewById<CoordinatorLayout>(R.id.root).setBackgroundColor(it)

            }
            activity?.resources?.getColor(R.color.darkColor)?.let {
                requireView().findViewById<LinearLayout>(R.id.layoutVhclInform).setBackgroundColor(it)
            }
            activity?.resources?.getColor(R.color.darkColor)?.let {
                requireView().findViewById<LinearLayout>(R.id.layoutConnOpn).setBackgroundColor(it)
            }
            activity?.resources?.getColor(R.color.darkColor)?.let {
                requireView().findViewById<LinearLayout>(R.id.layoutManual).setBackgroundColor(it)
            }
            activity?.resources?.getColor(R.color.darkColor)?.let {
                requireView().findViewById<ConstraintLayout>(R.id.layoutMyVehicle).setBackgroundColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtUsedKm).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.textTitle).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.textRestartConn).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.textPanicBtnSet).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.textConnBill).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtMyConnPlan).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtLocation).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.colorPrimary)?.let {
                requireView().findViewById<TextView>(R.id.txtLocationVal).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtTime).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtBtr).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.txtBtrVal).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtEngS).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.txtEngSVal).setTextColor(it)
            }

            // txtDeviceModel is set to dark_tabSelected again further down, and that later call is
            // the colour that stays.
            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.txtDeviceModel).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtDeviceVINValue).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtDeviceVin).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtDeviceIMEI).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                // text_imei_no is set to white further down, so white is the colour that stays.
                requireView().findViewById<TextView>(R.id.text_imei_no).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtBrand).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtBrandValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtDeviceModel).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtDeviceModelValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtDeviceActivationDate).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtExpirPlan).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtExpirPlanValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtConnPlan).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtConnPlanSts).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtConPlnStsValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                // simActivationDateValue is set to white further down, so white is the colour that
                // stays.
                requireView().findViewById<TextView>(R.id.simActivationDateValue).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtExpirPlanValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtConPlnStsValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.text_dark_all_vehicle)?.let {
                requireView().findViewById<TextView>(R.id.txtVhclUsg).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.textTotalRideLabel).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtTotalTime).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.textTotalKm).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.textTotalRideValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtTotalTimeValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtTotalKmVal).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.text_dark_all_vehicle)?.let {
                requireView().findViewById<TextView>(R.id.txtTrsnfr).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.textInDate).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtFrom).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.textTransOutDt).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtTo).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.textInDateVal).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtFromVal).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.textTransOutDtVal).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtToValue).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.text_save).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.text_fullname).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<EditText>(R.id.edtchangeName).setTextColor(it)

            }
            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.ac_deviceNo).setTextColor(it)

            }
            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.ac_deviceModel_value).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.white)?.let {
                // This white overrides the dark_tabSelected applied to text_imei_no above, because
                // it runs later.
                requireView().findViewById<TextView>(R.id.text_imei_no).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.text_iccidno).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.simDataPlaValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.white)?.let {
                // This white overrides the earlier dark_tabSelected for simActivationDateValue.
                requireView().findViewById<TextView>(R.id.simActivationDateValue).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.simExpDateValue).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.txtReset).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.white)?.let {
                // txtTransfer is set to dark_tabSelected further down, so this white does not
                // last.
                requireView().findViewById<TextView>(R.id.txtTransfer).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.txtSubscribe).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.txtCancelTransferOwenener).setTextColor(it)
            }

            // The divider lines use the non-null Fragment.resources, which goes through
            // requireContext(). Unlike the activity?.resources steps, these lines throw when the
            // fragment is detached instead of being skipped.
            requireView().findViewById<View>(R.id.lineCT).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineTI).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineSP).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineCO).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineTrto).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineTRF).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineTRIn).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineTT).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineTR).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineExP).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineDA).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineVIN).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineDM).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineBd).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.vertical1).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineLocation).setBackgroundColor(resources.getColor(R.color.bg_line_dark))

            // If activity is null, getDrawable is never reached and the assignment sets the
            // background to null, removing it. The same applies to every background =
            // activity?.resources?.getDrawable(...) line.
            requireView().findViewById<LinearLayout>(R.id.llMainLocationData).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            activity?.resources?.getColor(R.color.dark_mbp_title)?.let {
                requireView().findViewById<AppBarLayout>(R.id.appbarDI).setBackgroundColor(it)
            }
            requireView().findViewById<LinearLayout>(R.id.LayoutVehicleImage).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<LinearLayout>(R.id.llMainLocationData).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<LinearLayout>(R.id.constraintInfo).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<ConstraintLayout>(R.id.constDeltVehicle).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<LinearLayout>(R.id.deviceImeiLayout).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<LinearLayout>(R.id.layoutDeviceCondata).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<LinearLayout>(R.id.layoutVhclUsg).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<LinearLayout>(R.id.layoutTransfer).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<LinearLayout>(R.id.layoutKm).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<LinearLayout>(R.id.layoutRestart).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<LinearLayout>(R.id.layPanicBtn).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<LinearLayout>(R.id.layConnBill).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            // The back button container gets its own dark round drawable, not the shared
            // transparant_radious_black panel.
            requireView().findViewById<RelativeLayout>(R.id.back_image).background = activity?.resources?.getDrawable(R.drawable.roundclose_dark_mbp)

            // The back arrow is tinted with a colour filter, not a drawable swap, so the same icon
            // works in both themes.
            requireView().findViewById<ImageView>(R.id.ivBack).setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))

        // setup main background
        activity?.resources?.getColor(R.color.darkColor)?.let {
            // The root background was already set to darkColor at the top of this method, so this
            // leaves the result unchanged.
            requireView().findViewById<CoordinatorLayout>(R.id.root).setBackgroundColor(it)
        }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtInfo).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.colorPrimary)?.let {
                requireView().findViewById<TextView>(R.id.txt_delete_vehicle).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                // This runs after the white set earlier, so txtTransfer ends up dark_tabSelected.
                requireView().findViewById<TextView>(R.id.txtTransfer).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtManual).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtConOp).setTextColor(it)
            }

            // Unlike the setTextColor calls, setTextViewDrawableColor is given the colour resource
            // id itself, not a colour resolved through resources.
            requireView().findViewById<TextView>(R.id.txtDeviceVINValue).setTextViewDrawableColor(R.color.dark_tabSelected)
            requireView().findViewById<TextView>(R.id.txtTransfer).setTextViewDrawableColor(R.color.dark_tabSelected)
            requireView().findViewById<TextView>(R.id.txt_delete_vehicle).setTextViewDrawableColor(R.color.dark_tabSelected)
            requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).setTextViewDrawableColor(R.color.dark_tabSelected)
            requireView().findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<RelativeLayout>(R.id.txt_reset_device).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<RelativeLayout>(R.id.btnSuscribe).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)

            // The arguments are start, top, end, bottom, and 0 means no drawable. Only the end
            // arrow is kept, and any start, top or bottom drawable on these TextViews is removed.
            // Relative placement puts the arrow on the left in right-to-left layouts.
            requireView().findViewById<TextView>(R.id.txtReset).setCompoundDrawablesRelativeWithIntrinsicBounds(
               0,
                0,
                com.apps.motwi.R.drawable.ic_right_arrow_white,
                0
            )
            requireView().findViewById<TextView>(R.id.txtCancelTransferOwenener).setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                com.apps.motwi.R.drawable.ic_right_arrow_white,
                0
            )
            requireView().findViewById<TextView>(R.id.txtSubscribe).setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                com.apps.motwi.R.drawable.ic_right_arrow_white,
                0
            )

            // imgTO is tinted through the non-null resources, so this line also throws, rather
            // than being skipped, when the fragment is not attached.
            requireView().findViewById<ImageView>(R.id.imgTO).setColorFilter(resources.getColor(R.color.dark_tabSelected))
    }

}
