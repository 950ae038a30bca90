package com.apps.motwi.ui.activity

import android.annotation.SuppressLint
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
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.setTextViewDrawableColor
import com.apps.motwi.websocket.EchoWebSocketListener
import com.google.android.material.appbar.AppBarLayout
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar

/**
 * A fragment, not an Activity: requireView(), requireContext() and requireActivity() below all
 * depend on the fragment being attached and its view created.
 */
class DeviceInformationActivityMbp : BaseNetworkFragment(),
    onApiCall,
    BaseNetworkFragment.OnNetworkListener,
    EchoWebSocketListener.EcoSocketConnection {

    /**
     * Nullable and mutable. setLightModeUi reads vehicleModel.variantCount from it, and a null
     * value at that point hides the colour-variant icon without fetching variant data.
     */
    private var data: Device? = null

    // Applies the light theme's text colours, backgrounds, tints and icons to the device information views.
    @SuppressLint("UseRequireInsteadOfGet", "SetTextI18n", "ResourceAsColor")
    private fun setLightModeUi() {
        // If activity is null the whole block is skipped without error. Inside apply, `this` is
        // the Resources, so getColor resolves the colour for the current configuration without a
        // theme.
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.text_save)
                .setTextColor(this.getColor(R.color.black))
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.textTitle)
                .setTextColor(this.getColor(R.color.textLabel))
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.text_fullname)
                .setTextColor(this.getColor(R.color.black))
        }
        activity?.resources?.apply {
            requireView().findViewById<EditText>(R.id.edtchangeName)
                .setTextColor(this.getColor(R.color.black))
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.ac_deviceNo)
                .setTextColor(this.getColor(R.color.black))
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.ac_deviceModel_value)
                .setTextColor(this.getColor(R.color.black))
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.text_imei_no)
                .setTextColor(this.getColor(R.color.black))
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.text_iccidno)
                .setTextColor(this.getColor(R.color.black))
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.simDataPlaValue)
                .setTextColor(this.getColor(R.color.black))
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.simActivationDateValue)
                .setTextColor(this.getColor(R.color.black))
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.simExpDateValue)
                .setTextColor(this.getColor(R.color.black))
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.txtReset)
                .setTextColor(this.getColor(R.color.black))
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.txtCancelTransferOwenener)
                .setTextColor(this.getColor(R.color.black))
        }
        // This passes the view and a colour resource id, not a resolved colour int. The text
        // colour of txtDeviceVINValue is set separately further down.
        requireView().findViewById<TextView>(R.id.txtDeviceVINValue).apply {
            setTextViewDrawableColor(
                this,
                R.color.textLabel
            )
        }
        requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).apply {
            setTextViewDrawableColor(
                this,
                R.color.textLabel
            )
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.txtSubscribe)
                .setTextColor(this.getColor(R.color.black))
        }

        // This replaces the tint on llTimer's existing background rather than the background
        // itself. It has no visible effect if the layout gives llTimer no background drawable.
        requireView().findViewById<LinearLayout>(R.id.llTimer).setBackgroundTintList(
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.bg_timer
            )
        )
        requireView().findViewById<TextView>(R.id.txtTransferTime).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.text_timer))
            }
        }
        // The relative variant puts the clock in the start slot, so it flips to the right in RTL
        // layouts. The three zeros clear the top, end and bottom slots.
        requireView().findViewById<TextView>(R.id.txtTransferTime)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                com.apps.motwi.R.drawable.ic_clock_light,
                0,
                0,
                0
            )
        // `resources` throws if the fragment has no context, unlike the activity?.resources calls.
        // Every divider below gets the same bg_line_light drawable, each from its own getDrawable
        // call.
        requireView().findViewById<View>(R.id.lineTI).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineCO).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineSP).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineTrto).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineTRF).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineTRIn).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineTT).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineTR).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineExP).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineDA).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineVIN).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineDM).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineBd).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineCT).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.vertical1).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineLocation)
            .setBackground(resources.getDrawable(R.drawable.bg_line_light));
        // If activity were null this would pass null to setBackground and remove the background.
        // In practice requireContext() above has already thrown for a detached fragment, so this
        // call is only reached when attached.
        requireView().findViewById<LinearLayout>(R.id.llMainLocationData)
            .setBackground(activity?.resources?.getDrawable(R.drawable.transparant_radious_white))
        // setColorFilter(int) tints with SRC_ATOP, so the icon's transparent pixels stay
        // transparent and only its shape takes the colour.
        requireView().findViewById<ImageView>(com.apps.motwi.R.id.imgTime).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.darkblueText
            )
        );
        // White is used here while the other icons get dark colours. The icon sits inside
        // imgPower, whose background is tinted with bg_power_light further down.
        requireView().findViewById<ImageView>(com.apps.motwi.R.id.icPower).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        );
        requireView().findViewById<ImageView>(com.apps.motwi.R.id.imgNextm).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLight
            )
        );
        requireView().findViewById<ImageView>(com.apps.motwi.R.id.imgNextParts).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLight
            )
        );
        requireView().findViewById<ImageView>(com.apps.motwi.R.id.imgNextWarrenty).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLight
            )
        );
        requireView().findViewById<TextView>(R.id.textDeviceTitle).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.textDeviceTitleWarrenty).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.textDeviceTitleParts).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtDescMannual).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtDescParts).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtDescWarrenty).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<ConstraintLayout>(R.id.rawWarrenty).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<ConstraintLayout>(R.id.rawManual).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<ConstraintLayout>(R.id.rawParts).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        // This replaces imgBtry's whole background with the light battery drawable.
        // requireActivity() throws instead of skipping when there is no host activity.
        requireView().findViewById<RelativeLayout>(R.id.imgBtry)
            .setBackground(requireActivity().getDrawable(R.drawable.ic_bg_batery_light))
        requireView().findViewById<RelativeLayout>(R.id.imgPower).setBackgroundTintList(
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.bg_power_light
            )
        )
        // Resources has no setBackgroundColor, so the unqualified call resolves to the outer
        // CoordinatorLayout receiver. The colour itself comes from the Resources receiver.
        requireView().findViewById<CoordinatorLayout>(R.id.root).apply {
            activity?.resources?.apply {
                setBackgroundColor(this.getColor(R.color.bg_mbp))
            }
        }

        // Same receiver resolution as above: setBackgroundColor applies to appbarDI, getColor to
        // the Resources.
        requireView().findViewById<AppBarLayout>(R.id.appbarDI).apply {
            activity?.resources?.apply {
                setBackgroundColor(this.getColor(R.color.white))
            }
        }
        requireView().findViewById<TextView>(R.id.txtInfo).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtBtrUnit).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<ImageView>(R.id.ivBack)
            .setColorFilter(ContextCompat.getColor(requireContext(), R.color.textLabel));
        requireView().findViewById<RelativeLayout>(R.id.back_image)
            .setBackground(activity?.resources?.getDrawable(R.drawable.roundclose_light_mbp))
        requireView().findViewById<TextView>(R.id.txt_delete_vehicle).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.colorPrimary))
            }
        }
        requireView().findViewById<TextView>(R.id.txtTransfer).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtManual).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtConOp).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtUsedKm).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.textRestartConn).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.textPanicBtnSet).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.textConnBill).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtMyConnPlan).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtLocation).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.darkblueText))
            }
        }
        requireView().findViewById<TextView>(R.id.txtTime).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.darkblueText))
            }
        }
        requireView().findViewById<TextView>(R.id.txtBtr).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.darkblueText))
            }
        }
        requireView().findViewById<TextView>(R.id.txtBtrVal).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtEngS).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.darkblueText))
            }
        }
        requireView().findViewById<TextView>(R.id.txtEngSVal).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtDeviceModel).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtDeviceVINValue).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtDeviceVin).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtDeviceIMEI).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        // This runs after the black set for text_imei_no above, so textLabel is the colour it ends
        // up with. Reordering the two calls changes what is shown.
        requireView().findViewById<TextView>(R.id.text_imei_no).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtBrand).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtBrandValue).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtDeviceModel).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }


        requireView().findViewById<TextView>(R.id.txtDeviceModelValue).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtDeviceActivationDate).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtConPlnStsValue).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtExpirPlan).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtExpirPlanValue).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtConnPlan).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtConnPlanSts).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        // This overrides the black set for simActivationDateValue earlier in this method, because
        // the later call wins.
        requireView().findViewById<TextView>(R.id.simActivationDateValue).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtExpirPlanValue).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtConPlnStsValue).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.textTotalRideLabel).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtTotalTime).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.textTotalKm).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.textTotalRideValue).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtTotalTimeValue).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtTotalKmVal).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtTrsnfr).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.text_dark_all_vehicle))
            }
        }
        requireView().findViewById<TextView>(R.id.textInDate).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtFrom).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.textTransOutDt).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtTo).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.textInDateVal).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtFromVal).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.textTransOutDtVal).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtToValue).apply {
            activity?.resources?.apply {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<LinearLayout>(R.id.LayoutVehicleImage).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener)
            .setBackground(
                activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
            )
        requireView().findViewById<LinearLayout>(R.id.constraintInfo).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<ConstraintLayout>(R.id.constDeltVehicle).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<LinearLayout>(R.id.deviceImeiLayout).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<LinearLayout>(R.id.layoutDeviceCondata).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<LinearLayout>(R.id.layoutVhclUsg).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<LinearLayout>(R.id.layoutTransfer).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<LinearLayout>(R.id.layoutKm).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<LinearLayout>(R.id.layoutRestart).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<LinearLayout>(R.id.layPanicBtn).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<LinearLayout>(R.id.layConnBill).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )

        // This sets the ImageView's background, not its source image, so any src from the layout
        // is drawn on top of this drawable.
        requireView().findViewById<ImageView>(R.id.iconFuelLevel)
            .setBackground(requireActivity().getDrawable(R.drawable.ic_fuel_level_light))

        requireView().findViewById<TextView>(R.id.txtLabelFuelLevel)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.morbidello_text_black))

        requireView().findViewById<TextView>(R.id.txtValueFuelLevel)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.morbidello_text_black))

        // Both colours are resolved to ints here. The bar keeps no reference to the resource ids,
        // so a later theme switch must call this again.
        requireView().findViewById<RoundedHorizontalProgressBar>(R.id.barFuelLevel)
            .setProgressColors(
                ContextCompat.getColor(requireContext(), R.color.screen_bg_light),
                ContextCompat.getColor(requireContext(), R.color.mbl_light_blue)
            )
        requireView().findViewById<TextView>(R.id.txtLabelCheckEngine)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.morbidello_text_black))

        requireView().findViewById<TextView>(R.id.txtLinkChatWithSupport)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.mbl_light_blue))

        requireView().findViewById<LinearLayout>(R.id.constraintFuelLevel).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<LinearLayout>(R.id.constraintCheckEngine).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        // data is a mutable property, so Kotlin cannot smart-cast it after the null check, hence
        // the !!. The !! holds only if data and variantCount do not change between the two reads.
        // Null data, null count and a count of 0 all go to the else branch.
        if (data?.vehicleModel?.variantCount != null && data?.vehicleModel?.variantCount!! > 0) {
            requireView().findViewById<ImageView>(R.id.imgColorVariant).visibility = View.GONE
            // getDrawable with a null theme means theme attributes inside the drawable are not
            // resolved.
            resources?.let {
                requireView().findViewById<ImageView>(R.id.imgColorVariant)
                    .setImageDrawable(it.getDrawable(R.drawable.ic_vehicle_color_variant_light, null))
            }
            // Reached only for a positive variantCount, e.g. 3. With 0 or null the variant list is
            // never requested from here.
            getVariantListData()
        } else {
            requireView().findViewById<ImageView>(R.id.imgColorVariant).visibility = View.GONE
        }

        // The four section containers get the flat bg_normal colour, while the cards inside them
        // get the rounded white drawable.
        activity?.resources?.apply {
            requireView().findViewById<LinearLayout>(R.id.layoutVhclInform)
                .setBackgroundColor(this.getColor(R.color.bg_normal))
        }
        activity?.resources?.apply {
            requireView().findViewById<LinearLayout>(R.id.layoutManual)
                .setBackgroundColor(this.getColor(R.color.bg_normal))
        }
        activity?.resources?.apply {
            requireView().findViewById<ConstraintLayout>(R.id.layoutMyVehicle)
                .setBackgroundColor(this.getColor(R.color.bg_normal))
        }
        activity?.resources?.apply {
            requireView().findViewById<LinearLayout>(R.id.layoutConnOpn)
                .setBackgroundColor(this.getColor(R.color.bg_normal))
        }


        // The action rows (cancel transfer, reset, subscribe) use the grey rounded drawable,
        // setting them apart from the white information cards.
        requireView().findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener)
            .setBackground(
                activity?.resources?.getDrawable(R.drawable.transparant_radious_grey)
            )
        requireView().findViewById<RelativeLayout>(R.id.txt_reset_device).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_grey)
        )
        requireView().findViewById<RelativeLayout>(R.id.btnSuscribe).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_grey)
        )

        // The arrow goes in the end slot, so it follows text direction. Passing 0 for start, top
        // and bottom removes any drawable those slots had.
        requireView().findViewById<TextView>(R.id.txtReset)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                com.apps.motwi.R.drawable.ic_right_arrow_dark,
                0
            )
        requireView().findViewById<TextView>(R.id.txtCancelTransferOwenener)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                com.apps.motwi.R.drawable.ic_right_arrow_dark,
                0
            )
        requireView().findViewById<TextView>(R.id.txtSubscribe)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                com.apps.motwi.R.drawable.ic_right_arrow_dark,
                0
            )
        // txt_delete_vehicle uses ic_next instead of the dark right arrow used on the other action
        // rows. Its other three slots are cleared the same way.
        requireView().findViewById<TextView>(R.id.txt_delete_vehicle)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, com.apps.motwi.R.drawable.ic_next, 0
            )
        // Resources.getColor(int) without a theme, like the activity?.resources calls. `resources`
        // throws if the fragment is not attached.
        requireView().findViewById<ImageView>(R.id.imgTO)
            .setColorFilter(resources.getColor(R.color.textLabel));
    }
}
