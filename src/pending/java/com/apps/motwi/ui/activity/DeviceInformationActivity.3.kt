package com.apps.motwi.ui.activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.apps.motwi.R
import com.apps.motwi.model.devices.Device
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.onApiCall
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.makeramen.roundedimageview.RoundedImageView

class DeviceInformationActivity : BaseNetworkFragment(), onApiCall,
    BaseNetworkFragment.OnNetworkListener {
    /**
     * Null when the device has no vehicle model.
     */
    var vehicleModelNo: Int? = null
    private var isPermanentLock: Boolean? = false
    private var deviceName: String? = null
    private var id: String? = null
    private var imeiNo: String? = null
    private var iccidNo: String? = null
    /**
     * Starts false, so the first back press returns to the main layout instead of leaving the
     * screen.
     */
    private var isMainLayout: Boolean? = false

    companion object {

        // Opens the transfer-to-owner screen unless the device is permanently locked.
        @JvmStatic
        private fun onViewCreatedTransferClick(host: DeviceInformationActivity, view: View) {
            // Throws if isPermanentLock is null. It defaults to false, so the transfer screen
            // opens unless the flag was set to true.
            if (!host.isPermanentLock!!) {
                host.startActivity(Intent(host.requireContext(), AddTransfertoowenerActivity::class.java).apply {
                    putExtra("device_id_", host.id)
                    putExtra("deviceName", host.deviceName)
                    putExtra("deviceImie", host.imeiNo)
                    putExtra("isTransfer", true)
                })
                // The new screen slides up, and 0 means the current screen plays no exit
                // animation.
                host.activity?.overridePendingTransition(R.anim.slide_up, 0)
            } else {
                Toast.makeText(
                    host.context,
                    host.resources.getString(R.string.DEVICE_LOCK_TOAST_MESSSAGE),
                    Toast.LENGTH_LONG
                ).show()


            }
        }
    }

    /**
     * Handles back. From the main layout it clears the name fields and passes back to the
     * activity. Otherwise it shows the vehicle layout, hides the three detail layouts, restores
     * the title, and marks the main layout as current.
     */
    fun setBackEvntData() {
        if (isMainLayout == true) {
            requireView().findViewById<EditText>(R.id.edtchangeName).text.clear()
            requireView().findViewById<TextView>(R.id.text_fullname).text = ""
            activity?.onBackPressed()

        } else {
            requireView().findViewById<ConstraintLayout>(R.id.layoutMyVehicle).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layoutVhclInform).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutManual).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutConnOpn).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.textTitle).text = deviceName
            isMainLayout = true
        }
    }

    /**
     * Throws if isMainLayout is ever null. It starts false and is only set to true, so the shown
     * code never makes it null.
     */
    fun isInMainLayout(): Boolean = isMainLayout!!
    private fun setDataInUi(deviceDetails: Device?) {
        vehicleModelNo = deviceDetails?.vehicleModel?.id
        // A missing vehicle model gives the text "null" here, not an empty string. Glide then
        // shows the grey placeholder as its error image.
        imgUrl =
            deviceDetails?.vehicleModel?.fileUrl.toString()

        // Glide needs a live context, so the image load is skipped while the fragment is detached.
        if (context != null) {
            context?.let {
                Glide.with(it).load(imgUrl)
                    .apply(
                        RequestOptions.placeholderOf(R.drawable.grey_noimage).error(
                            R.drawable.grey_noimage

                        )
                    ).into(requireView().findViewById<RoundedImageView>(R.id.imgVhclImage))

            }
        }

        if (deviceDetails?.simExpireTimeStampInSecond != null) {
            Utils.convertForPurchase(deviceDetails.simExpireTimeStampInSecond!!.toInt())
        }



        // Starts empty so the date views keep their layout text when there is no activation
        // timestamp.
        var simActivationDate: String? = "";
        if (deviceDetails?.simActivedTimeStampInSecond != null) {
            simActivationDate =
                Utils.convertFromActivationtime(deviceDetails.simActivedTimeStampInSecond!!.toLong())
        }

        if (!simActivationDate.equals("") && simActivationDate != null) {
            requireView().findViewById<TextView>(R.id.simActivationDateValue).setText(simActivationDate)
            requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue)
                .setText(simActivationDate)
        }

        // toString() turns a missing IMEI into the text "null", which passes this check. Only an
        // empty IMEI is skipped here.
        if (!deviceDetails?.imei.toString()
                .equals("") && deviceDetails?.imei.toString() != null
        ) {
            requireView().findViewById<TextView>(R.id.text_imei_no).text = deviceDetails?.imei.toString()
        }


        // An empty VIN falls back to "-", as do the IMEI and model rows below.
        if (!deviceDetails?.vin.toString().equals("") && deviceDetails?.vin.toString() != null) {
            requireView().findViewById<TextView>(R.id.txtDeviceVINValue).setText(deviceDetails?.vin)
        } else {
            requireView().findViewById<TextView>(R.id.txtDeviceVINValue).setText("-")
        }

        if (!deviceDetails?.imei.toString()
                .equals("") && deviceDetails?.imei.toString() != null
        ) {
            requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).setText(deviceDetails?.imei.toString())
        } else {
            requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).setText("-")
        }

        if (!deviceDetails?.vehicleModel?.name.toString()
                .equals("") && deviceDetails?.vehicleModel?.name.toString() != null
        ) {
            requireView().findViewById<TextView>(R.id.txtDeviceModelValue).setText(
                deviceDetails?.vehicleModel?.name.toString()
            )
        } else {
            requireView().findViewById<TextView>(R.id.txtDeviceModelValue).setText("-")
        }
        requireView().findViewById<TextView>(R.id.textTitle).text = deviceName

        // The brand is always the app name, whatever the device reports.
        requireView().findViewById<TextView>(R.id.txtBrandValue).text = resources.getString(R.string.app_name)

        // Stays null when there is no expiry timestamp, and the check below then leaves both
        // expiry views unchanged.
        val simExpirationDate = deviceDetails?.simExpireTimeStampInSecond?.let {
            Utils.convertFromActivationtime(
                it
            )
        }

        if (!simExpirationDate.equals("") && simExpirationDate != null) {
            requireView().findViewById<TextView>(R.id.simExpDateValue).setText(simExpirationDate)
            requireView().findViewById<TextView>(R.id.txtExpirPlanValue)
                .setText(simExpirationDate)
        }


        if (deviceDetails?.deviceModel != null) {
            Log.d("model",  deviceDetails?.deviceModel?.name.toString())
            requireView().findViewById<TextView>(R.id.ac_deviceModel_value)
                .setText(deviceDetails?.deviceModel?.name.toString())
        }

        requireView().findViewById<TextView>(R.id.text_fullname).text = deviceDetails?.vehicleName

        // This skips both a null ICCID and the literal text "null".
        if (!iccidNo.equals("null") && !iccidNo.equals(null)) {
            requireView().findViewById<TextView>(R.id.text_iccidno).text =
                iccidNo
        }
        // Seeds the edit field from the full-name view, so it must run after that view is set
        // above.
        requireView().findViewById<EditText>(R.id.edtchangeName).setText(requireView().findViewById<TextView>(R.id.text_fullname).text.toString())
        if (deviceDetails != null) {
            // A prepaid period takes precedence over a free period, and both counts are unwrapped
            // with !!, so a null count throws. Example: prepaid 0 and free 3 gives the free-period
            // label, then 3, then the months label. Both at 0 give "-".
            val simDataPlan = if ((deviceDetails.totalPrepaidPeriod!!) > 0) {
                getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " + deviceDetails.totalPrepaidPeriod + " " + getString(
                    R.string.BTN_STATISTICS_MONTHS
                )
            } else if ((deviceDetails.freePeriodMonths!!) > 0) {
                getString(R.string.free_period) + " " + deviceDetails.freePeriodMonths + " " + getString(
                    R.string.BTN_STATISTICS_MONTHS
                )
            } else {
                "-"
            }

            // The same plan text fills both the SIM section and the subscription section.
            requireView().findViewById<TextView>(R.id.simDataPlaValue).text = simDataPlan
            requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text = simDataPlan
        }
    }

    /**
     * Dims the device and SIM rows to 30% opacity. It also turns off clicks on the transfer,
     * cancel-transfer and reset rows.
     */
    private fun setAlphaToUi() {
        requireView().findViewById<TextView>(R.id.txt_ac_device_label)
              .alpha = .3f
        requireView().findViewById<TextView>(R.id.ac_deviceNo)
                .alpha = .3f
        requireView().findViewById<TextView>(R.id.device_model_lable)
                .alpha = .3f
        requireView().findViewById<TextView>(R.id.ac_deviceModel_value)
                .alpha = .3f
        requireView().findViewById<TextView>(R.id.txt_imei_label)
                .alpha = .3f
        requireView().findViewById<TextView>(R.id.text_imei_no)
                .alpha = .3f
        requireView().findViewById<TextView>(R.id.txt_iccidNo)
                .alpha = .3f
        requireView().findViewById<TextView>(R.id.text_iccidno)
                .alpha = .3f
        requireView().findViewById<TextView>(R.id.simDataPlanLable)
               .alpha = .3f
        requireView().findViewById<TextView>(R.id.simDataPlaValue)
               .alpha = .3f
        requireView().findViewById<TextView>(R.id.simActivationDateLable)
               .alpha = .3f
        requireView().findViewById<TextView>(R.id.simActivationDateValue)
               .alpha = .3f
        requireView().findViewById<TextView>(R.id.simExpDateLable)
               .alpha = .3f
        requireView().findViewById<TextView>(R.id.simExpDateValue)
               .alpha = .3f
        requireView().findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener)
            .alpha = .3f
        requireView().findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).isClickable = false
        requireView().findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener)
            .alpha = .3f
        requireView().findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).isClickable =
            false
        requireView().findViewById<RelativeLayout>(R.id.txt_reset_device).alpha = .3f
        requireView().findViewById<RelativeLayout>(R.id.txt_reset_device).isClickable = false

    }

    /**
     * Undoes setAlphaToUi. It must cover the same views, or some stay dimmed or unclickable.
     */
    private fun removeAlphaToUi() {
        requireView().findViewById<TextView>(R.id.txt_ac_device_label).alpha = 1f
        requireView().findViewById<TextView>(R.id.ac_deviceNo).alpha = 1f
        requireView().findViewById<TextView>(R.id.device_model_lable).alpha = 1f
        requireView().findViewById<TextView>(R.id.ac_deviceModel_value).alpha = 1f
        requireView().findViewById<TextView>(R.id.txt_imei_label).alpha = 1f
        requireView().findViewById<TextView>(R.id.text_imei_no).alpha = 1f
        requireView().findViewById<TextView>(R.id.txt_iccidNo).alpha = 1f
        requireView().findViewById<TextView>(R.id.text_iccidno).alpha = 1f
        requireView().findViewById<TextView>(R.id.simDataPlanLable).alpha = 1f
        requireView().findViewById<TextView>(R.id.simExpDateValue)
                .alpha = 1f
        requireView().findViewById<TextView>(R.id.simDataPlaValue).alpha = 1f
        requireView().findViewById<TextView>(R.id.simActivationDateLable).alpha = 1f
        requireView().findViewById<TextView>(R.id.simActivationDateValue).alpha = 1f
        requireView().findViewById<TextView>(R.id.simExpDateLable).alpha = 1f
        requireView().findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener)
                .alpha = 1f
        requireView().findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener)
                .isClickable = true
        requireView().findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).alpha = 1f
        requireView().findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).isClickable =
                true
        requireView().findViewById<RelativeLayout>(R.id.txt_reset_device).isClickable = true
        requireView().findViewById<RelativeLayout>(R.id.txt_reset_device).alpha = 1f

    }
}
