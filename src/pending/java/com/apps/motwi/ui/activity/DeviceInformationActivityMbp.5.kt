package com.apps.motwi.ui.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.Logger
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.websocket.EchoWebSocketListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.makeramen.roundedimageview.RoundedImageView

// Loads the vehicle picture and toggles the faded, non-clickable look of the
// device, SIM and transfer/reset rows.
class DeviceInformationActivityMbp : BaseNetworkFragment(), onApiCall, BaseNetworkFragment.OnNetworkListener,
    EchoWebSocketListener.EcoSocketConnection {

    /**
     * Both the placeholder and the error drawable are grey_noimage, so that image shows while
     * loading and after a failed load. Glide.with(this) ties the request to this fragment's
     * lifecycle.
     */
    private fun setVehicleImage(picUrl: String) {
        // An exception from a missing view or a detached fragment is logged here instead of ending
        // the screen.
        try {
            (Glide.with(this).load(picUrl).apply(RequestOptions.placeholderOf(R.drawable.grey_noimage).error(R.drawable.grey_noimage)).into(view!!.findViewById<View>(R.id.imgVhclImage) as RoundedImageView))
        } catch (e: Exception) {
            Logger.e("setVehicleImage", e.message)
        }
    }

    /**
     * Dims the device and SIM rows to 30% alpha. Only the three RelativeLayout rows also stop
     * taking clicks; the TextViews are only faded. Each view!! throws while the fragment has no
     * view, so call this only while its view exists.
     */
    private fun setAlphaToUi() {
        view!!.findViewById<TextView>(R.id.txt_ac_device_label).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.ac_deviceNo).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.device_model_lable).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.ac_deviceModel_value).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.txt_imei_label).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.text_imei_no).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.txt_iccidNo).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.text_iccidno).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.simDataPlanLable).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.simDataPlaValue).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.simActivationDateLable).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.simActivationDateValue).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.simExpDateLable).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.simExpDateValue).setAlpha(0.3f)
        view!!.findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).setAlpha(0.3f)
        // A later setOnClickListener on this row makes it clickable again.
        view!!.findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).setClickable(false)
        view!!.findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).setAlpha(0.3f)
        view!!.findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).setClickable(false)
        view!!.findViewById<RelativeLayout>(R.id.txt_reset_device).setAlpha(0.3f)
        view!!.findViewById<RelativeLayout>(R.id.txt_reset_device).setClickable(false)
    }

    /**
     * Undoes setAlphaToUi for the same views, in a different order. A view added to one method
     * must be added to the other, or it stays faded or disabled.
     */
    private fun removeAlphaToUi() {
        view!!.findViewById<TextView>(R.id.txt_ac_device_label).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.ac_deviceNo).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.device_model_lable).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.ac_deviceModel_value).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.txt_imei_label).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.text_imei_no).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.txt_iccidNo).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.text_iccidno).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.simDataPlanLable).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.simExpDateValue).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.simDataPlaValue).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.simActivationDateLable).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.simActivationDateValue).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.simExpDateLable).setAlpha(1.0f)
        view!!.findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).setAlpha(1.0f)
        view!!.findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).setClickable(true)
        view!!.findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).setAlpha(1.0f)
        view!!.findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).setClickable(true)
        view!!.findViewById<RelativeLayout>(R.id.txt_reset_device).setClickable(true)
        view!!.findViewById<RelativeLayout>(R.id.txt_reset_device).setAlpha(1.0f)
    }


}
