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
import com.apps.motwi.model.assignedDevices.Device
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.setTextViewDrawableColor
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.websocket.EchoWebSocketListener
import com.google.android.material.appbar.AppBarLayout
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar

/**
 * Fragment hosting the device information screen; it inherits network handling from
 * BaseNetworkFragment.
 */
class DeviceInformationActivityMbp : BaseNetworkFragment(), onApiCall,
    BaseNetworkFragment.OnNetworkListener, EchoWebSocketListener.EcoSocketConnection {

    /**
     * Device shown on this screen. It is null until assigned, and both the variant lookup and the
     * variant click handler read it.
     */
    private var data: Device? = null

    // Applies the dark theme colours, tints and backgrounds to the device information views.
    private fun setDarkModeUi() {
        // activity?.resources?.getColor(...) skips the whole write when the fragment has no
        // activity. Resources.getColor(int) ignores the theme, so the colour comes straight from
        // the resource.
        activity?.resources?.getColor(R.color.dark_mbp)?.let { requireView().findViewById<CoordinatorLayout>(
            R.id.root).setBackgroundColor(it) }
        activity?.resources?.getColor(R.color.dark_mbp)?.let { requireView().findViewById<LinearLayout>(
            R.id.layoutVhclInform).setBackgroundColor(it) }
        activity?.resources?.getColor(R.color.dark_mbp)?.let { requireView().findViewById<LinearLayout>(
            R.id.layoutConnOpn).setBackgroundColor(it) }

        activity?.resources?.getColor(R.color.dark_mbp)?.let { requireView().findViewById<LinearLayout>(
            R.id.layoutManual).setBackgroundColor(it) }

        activity?.resources?.getColor(R.color.dark_mbp)?.let { requireView().findViewById<ConstraintLayout>(
            R.id.layoutMyVehicle).setBackgroundColor(it) }
        // Mileage label colour for the dark theme.
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtUsedKm).setTextColor(it) }
        activity?.resources?.getColor(R.color.text_timer_dark)?.let { requireView().findViewById<TextView>(
            R.id.txtTransferTime).setTextColor(it) }
        // The !! makes a missing txtTransferTime fail here instead of inside the helper.
        val view = requireView().findViewById<TextView>(R.id.txtTransferTime)!!
        // The helper receives a colour resource ID, not a resolved colour value.
        view.apply { setTextViewDrawableColor(this, R.color.text_timer_dark) }
        // Tints the layout's existing background rather than replacing it. If the view has no
        // background, the tint has nothing to show on.
        requireView().findViewById<LinearLayout>(R.id.llTimer)
            .setBackgroundTintList(
                ContextCompat.getColorStateList(
                    requireContext(), R.color.bg_timer
                )
            )
        requireView().findViewById<RelativeLayout>(R.id.rlLocation)
            .setBackgroundTintList(
                ContextCompat.getColorStateList(
                    requireContext(), R.color.bg_dark_statics
                )
            )
        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.textTitle).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.textRestartConn)
                .setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.textPanicBtnSet)
                .setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.textConnBill)
                .setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtMyConnPlan).setTextColor(it) }
        activity?.resources?.getColor(R.color.darkblueText)?.let { requireView().findViewById<TextView>(
            R.id.txtLocation).setTextColor(it) }
        activity?.resources?.getColor(R.color.darkblueText)?.let { requireView().findViewById<TextView>(
            R.id.txtTime).setTextColor(it) }
        activity?.resources?.getColor(R.color.darkblueText)?.let { requireView().findViewById<TextView>(
            R.id.txtBtr).setTextColor(it) }
        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.txtBtrVal).setTextColor(it) }
        activity?.resources?.getColor(R.color.darkblueText)?.let { requireView().findViewById<TextView>(
            R.id.txtEngS).setTextColor(it) }
        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.txtEngSVal).setTextColor(it) }
        // txtDeviceModel is later set to dark_tabSelected, so white does not show.
        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.txtDeviceModel).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.txtDeviceVINValue)
                .setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtDeviceVin).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtDeviceIMEI).setTextColor(it) }
        // text_imei_no is later set to white, which is the colour that shows.
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.text_imei_no).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue)
                .setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtBrand).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtBrandValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtDeviceModel).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtDeviceModelValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtDeviceActivationDate).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue)
                .setTextColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.txtExpirPlan)
                .setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.txtExpirPlanValue)
                .setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtConnPlan).setTextColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue)
                .setTextColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtConnPlanSts).setTextColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.txtConPlnStsValue)
                .setTextColor(it) }

        // simActivationDateValue is later set to white, which overrides this colour.
        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.simActivationDateValue)
                .setTextColor(it) }

        // Same colour txtExpirPlanValue already received just above.
        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.txtExpirPlanValue)
                .setTextColor(it) }

        // Same colour txtConPlnStsValue already received just above.
        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.txtConPlnStsValue)
                .setTextColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.textTotalRideLabel)
                .setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtTotalTime).setTextColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.textTotalKm).setTextColor(it) }



        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.textTotalRideValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtTotalTimeValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtTotalKmVal).setTextColor(it) }
        activity?.resources?.getColor(R.color.text_dark_all_vehicle)?.let { requireView().findViewById<TextView>(
            R.id.txtTrsnfr).setTextColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.textInDate).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtFrom).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.textTransOutDt).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtTo).setTextColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.textInDateVal).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtFromVal).setTextColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.textTransOutDtVal).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtToValue).setTextColor(it) }


        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.text_save).setTextColor(it) }

        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.text_fullname).setTextColor(it) }

        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<EditText>(
            R.id.edtchangeName).setTextColor(it) }

        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.ac_deviceNo).setTextColor(it) }


        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.ac_deviceModel_value).setTextColor(it) }


        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.text_imei_no).setTextColor(it) }
        // setColorFilter(int) tints the image with SRC_ATOP, so opaque pixels take the given
        // colour.
        requireView().findViewById<ImageView>(R.id.icPower)
            .setColorFilter(
                ContextCompat.getColor(
                    requireContext(), R.color.dark_mbp_title
                )
            )
        requireView().findViewById<ImageView>(R.id.imgNextm)
            .setColorFilter(
                ContextCompat.getColor(
                    requireContext(), R.color.textLight
                )
            )
        requireView().findViewById<ImageView>(R.id.imgNextParts)
            .setColorFilter(
                ContextCompat.getColor(
                    requireContext(), R.color.textLight
                )
            )
        requireView().findViewById<ImageView>(R.id.imgNextWarrenty)
            .setColorFilter(
                ContextCompat.getColor(
                    requireContext(), R.color.textLight
                )
            )

        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.textDeviceTitle).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.textDeviceTitleWarrenty)
                .setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.textDeviceTitleParts)
                .setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtDescMannual).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtDescParts).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtDescWarrenty).setTextColor(it) }
        // Context.getDrawable resolves against the activity's theme. requireActivity() throws if
        // the fragment is detached.
        requireView().findViewById<RelativeLayout>(R.id.imgPower)
            .setBackground(
                requireActivity().getDrawable(R.drawable.ic_bg_batery_dark)
            )
        requireView().findViewById<RelativeLayout>(R.id.imgBtry)
            .setBackground(
                requireActivity().getDrawable(R.drawable.ic_bg_batery)
            )
        activity?.resources?.getColor(R.color.white)
            ?.let { requireView().findViewById<TextView>(R.id.text_iccidno)
                .setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtBtrUnit).setTextColor(it) }
        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.simDataPlaValue).setTextColor(it) }

        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.simActivationDateValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.simExpDateValue).setTextColor(it) }

        activity?.resources?.getColor(R.color.white)
            ?.let { requireView().findViewById<TextView>(R.id.txtReset)
                .setTextColor(it) }
        // txtTransfer is later set to dark_tabSelected, which is the colour that shows.
        activity?.resources?.getColor(R.color.white)
            ?.let { requireView().findViewById<TextView>(R.id.txtTransfer)
                .setTextColor(it) }

        activity?.resources?.getColor(R.color.white)
            ?.let {
                requireView().findViewById<TextView>(R.id.txtSubscribe)
                    .setTextColor(it)
            }
        activity?.resources?.getColor(R.color.white)
            ?.let {
                requireView().findViewById<TextView>(R.id.txtCancelTransferOwenener)
                    .setTextColor(
                        it
                    )
            }

        // Same colour this view already received earlier in this method.
        activity?.resources?.getColor(R.color.text_timer_dark)
            ?.let {
                requireView().findViewById<TextView>(R.id.txtTransferTime)
                    .setTextColor(
                        it
                    )
            }
        // Replaces all four relative compound drawables. Start gets the dark clock and the other
        // slots are cleared, since 0 means no drawable. So this drawable replaces the one the
        // helper handled earlier.
        requireView().findViewById<TextView>(R.id.txtTransferTime)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_clock_dark,
                0,
                0,
                0
            )
        // Repeats the same tint applied to llTimer earlier.
        requireView().findViewById<LinearLayout>(R.id.llTimer).setBackgroundTintList(
            ContextCompat.getColorStateList(
                requireContext(), R.color.bg_timer
            )
        )
        // The fragment's resources property throws IllegalStateException when the fragment is not
        // attached. That differs from the activity?.resources calls above, which simply skip.
        requireView().findViewById<View>(R.id.lineCT).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineTI).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineSP).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineCO).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineTrto).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineTRF).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineTRIn).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineTT).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineTR).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineExP).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineDA).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineVIN).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineDM).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineBd).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.vertical1).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineLocation).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        // If activity is null, this passes null to setBackground, which removes the background
        // instead of skipping the write.
        requireView().findViewById<LinearLayout>(R.id.llMainLocationData)
            .setBackground(activity?.resources?.getDrawable(R.drawable.transparant_radious_black))
        requireView().findViewById<ConstraintLayout>(R.id.rawWarrenty)
            .setBackground(activity?.resources?.getDrawable(R.drawable.transparant_radious_black))
        requireView().findViewById<ConstraintLayout>(R.id.rawManual)
            .setBackground(activity?.resources?.getDrawable(R.drawable.transparant_radious_black))
        requireView().findViewById<ConstraintLayout>(R.id.rawParts)
            .setBackground(activity?.resources?.getDrawable(R.drawable.transparant_radious_black))
        // The app bar uses the title shade, not the page background shade used for root.
        activity?.resources?.getColor(R.color.dark_mbp_title)?.let { requireView().findViewById<AppBarLayout>(
            R.id.appbarDI).setBackgroundColor(it) }


        requireView().findViewById<LinearLayout>(R.id.LayoutVehicleImage)
            .setBackground(activity?.resources?.getDrawable(R.drawable.morbidelli_circular_gradiant_dark_vehicle_bg))
        // Same drawable already set on llMainLocationData earlier in this method.
        requireView().findViewById<LinearLayout>(R.id.llMainLocationData).setBackground(
            activity?.resources?.getDrawable(
                R.drawable.transparant_radious_black
            )
        )
        requireView().findViewById<LinearLayout>(R.id.constraintInfo).setBackground(
            activity?.resources?.getDrawable(
                R.drawable.transparant_radious_black
            )
        )
        requireView().findViewById<ConstraintLayout>(R.id.constDeltVehicle).setBackground(
            activity?.resources?.getDrawable(
                R.drawable.transparant_radious_black
            )
        )

        requireView().findViewById<LinearLayout>(R.id.deviceImeiLayout).setBackground(
            activity?.resources?.getDrawable(
                R.drawable.transparant_radious_black
            )
        )
         requireView().findViewById<LinearLayout>(R.id.layoutDeviceCondata).setBackground(
            activity?.resources?.getDrawable(
                R.drawable.transparant_radious_black
            )
        )

        requireView().findViewById<LinearLayout>(R.id.layoutVhclUsg).setBackground(
            activity?.resources?.getDrawable(
                R.drawable.transparant_radious_black
            )
        )

        requireView().findViewById<LinearLayout>(R.id.layoutTransfer).setBackground(
            activity?.resources?.getDrawable(
                R.drawable.transparant_radious_black
            )
        )

        requireView().findViewById<LinearLayout>(R.id.layoutKm).setBackground(
            activity?.resources?.getDrawable(
                R.drawable.transparant_radious_black
            )
        )

        requireView().findViewById<LinearLayout>(R.id.layoutRestart).setBackground(
            activity?.resources?.getDrawable(
                R.drawable.transparant_radious_black
            )
        )
        requireView().findViewById<LinearLayout>(R.id.layPanicBtn).setBackground(
            activity?.resources?.getDrawable(
                R.drawable.transparant_radious_black
            )
        )
        requireView().findViewById<LinearLayout>(R.id.layConnBill).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
        )


        requireView().findViewById<RelativeLayout>(R.id.back_image).setBackground(
            activity?.resources?.getDrawable(
                R.drawable.roundclose_dark_mbp
            )
        )

        requireView().findViewById<ImageView>(R.id.ivBack)
            .setColorFilter(
                ContextCompat.getColor(
                    requireContext(), R.color.white
                )
            )


        // Same background the root already received at the start of this method.
        activity?.resources?.getColor(R.color.dark_mbp)?.let { requireView().findViewById<CoordinatorLayout>(
            R.id.root).setBackgroundColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtInfo).setTextColor(it) }
        activity?.resources?.getColor(R.color.colorPrimary)?.let { requireView().findViewById<TextView>(R.id.txt_delete_vehicle).setTextColor(it) }



        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtTransfer).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtManual).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtConOp).setTextColor(it) }
        requireView().findViewById<ImageView>(R.id.iconFuelLevel)
            .setBackground(
                requireActivity().getDrawable(R.drawable.ic_fuel_level_dark)
            )
        requireView().findViewById<TextView>(R.id.txtLabelFuelLevel)
            .setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.morbidello_text_white
                )
            )

        requireView().findViewById<TextView>(R.id.txtValueFuelLevel)
            .setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.morbidello_text_white
                )
            )
        // Both colours are resolved through the fragment's context, so this throws if it is
        // detached.
        requireView().findViewById<RoundedHorizontalProgressBar>(R.id.barFuelLevel)
            .setProgressColors(
                ContextCompat.getColor(
                    requireContext(), R.color.screen_bg_dark
                ), ContextCompat.getColor(
                    requireContext(), R.color.mbl_dark_blue
                )
            )
        requireView().findViewById<TextView>(R.id.txtLabelCheckEngine)
            .setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.morbidello_text_white
                )
            )
        requireView().findViewById<TextView>(R.id.txtLinkChatWithSupport)
            .setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.mbl_dark_blue
                )
            )
        requireView().findViewById<LinearLayout>(R.id.constraintFuelLevel)
            .setBackground(
                activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            )
        requireView().findViewById<LinearLayout>(R.id.constraintCheckEngine)
            .setBackground(
                activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            )


        // data is a mutable property, so Kotlin cannot smart-cast it after the null check; hence
        // the second read with !!. A null or zero variantCount skips the variant request entirely.
        if (data?.vehicleModel?.variantCount != null && data?.vehicleModel?.variantCount!! > 0) {
            requireView().findViewById<ImageView>(R.id.imgColorVariant).visibility = View.GONE

            // A null theme means the drawable is loaded without theme attributes resolved.
            resources?.getDrawable(R.drawable.ic_vehicle_color_variant_dark, null)
                ?.let { requireView().findViewById<ImageView>(R.id.imgColorVariant).setImageDrawable(it) }

            // Called only when the model reports at least one variant. It still needs
            // vehicleModel.id to be non-null.
            getVariantListData()
        } else {
            requireView().findViewById<ImageView>(R.id.imgColorVariant).visibility = View.GONE
        }
        // As with the transfer timer, the helper takes a resource ID rather than a colour value.
        requireView().findViewById<TextView>(R.id.txtDeviceVINValue).apply {
            setTextViewDrawableColor(this, R.color.dark_tabSelected)
        }

        requireView().findViewById<TextView>(R.id.txtTransfer).apply {
            setTextViewDrawableColor(this, R.color.dark_tabSelected)
        }

        requireView().findViewById<TextView>(R.id.txt_delete_vehicle).apply {
            setTextViewDrawableColor(this, R.color.dark_tabSelected)
        }


        requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).apply {
            setTextViewDrawableColor(this, R.color.dark_tabSelected)
        }
         requireView().findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener)
            .setBackground(activity?.resources?.getDrawable(R.drawable.transparant_radious_black))
         requireView().findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener)
            .setBackground(activity?.resources?.getDrawable(R.drawable.transparant_radious_black))
         requireView().findViewById<RelativeLayout>(R.id.txt_reset_device)
            .setBackground(activity?.resources?.getDrawable(R.drawable.transparant_radious_black))
         requireView().findViewById<RelativeLayout>(R.id.btnSuscribe)
            .setBackground(activity?.resources?.getDrawable(R.drawable.transparant_radious_black))

        // Only the end slot gets the arrow, and the zeros clear start, top and bottom. In a
        // right-to-left layout the arrow sits on the left.
        requireView().findViewById<TextView>(R.id.txtReset)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_right_arrow_white, 0)

        requireView().findViewById<TextView>(R.id.txtCancelTransferOwenener)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_right_arrow_white, 0)

        requireView().findViewById<TextView>(R.id.txtSubscribe)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_right_arrow_white, 0)



        requireView().findViewById<ImageView>(R.id.imgTO)
            .setColorFilter(resources.getColor(
                R.color.dark_tabSelected
            ))
    }

    // Loads the colour variants of the vehicle model and hides the variant button when there are none.
    private fun getVariantListData() {
        // Throws NullPointerException if data, its vehicleModel or that model's id is null.
        // Callers must have all three set before calling.
        viewmodel.getVehicleVariantList(data?.vehicleModel?.id!!)
        // The fragment itself is the lifecycle owner, so the observer is dropped when the fragment
        // is destroyed. Each call to this method registers one more observer on the same LiveData.
        viewmodel.vehicleVariantList.observe(this) {
            // Only hides the button, on a null response or an empty result. Nothing here makes it
            // visible again, so a non-empty list leaves visibility as it already was.
            if (it == null || it.result.isEmpty()) {
                requireView().findViewById<ImageView>(R.id.imgColorVariant)
                    .visibility = View.GONE
            }

        }

        // The listener reads data at click time, not when it is registered. So it uses whatever
        // Device is assigned when tapped.
        requireView().findViewById<ImageView>(R.id.imgColorVariant)
            .setOnClickListener {
                // Throws NullPointerException on tap if data or its imei is null at that moment.
                showBottomSheetChooseColorVariantDialog(data?.imei!!)
            }
    }


}
