package com.apps.motwi.ui.activity

import android.annotation.SuppressLint
import android.text.Html
import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.apps.motwi.R
import com.apps.motwi.model.assignedDevices.Device
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.websocket.EchoWebSocketListener
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar
import io.intercom.android.sdk.Intercom

/**
 * Fills the device information screen from a Device: SIM dates, IMEI, VIN, models, fuel level and
 * subscription plan.
 */
class DeviceInformationActivityMbp :BaseNetworkFragment(), onApiCall, BaseNetworkFragment.OnNetworkListener, EchoWebSocketListener.EcoSocketConnection {

    private var deviceName: String? = null
    private var data: Device? = null
    private var iccidNo: String? = null
    private var isMiles: Boolean = false
    private var isDarkmode: Boolean = false

    @JvmField
    var vehicleModelNo: Int? = null



    /**
     * Requires an attached view and a non-null deviceDetails with an imei. It also needs
     * data.vehicleModel with non-null canFuel and canEngineDiagnose.
     */
    @SuppressLint("SetTextI18n")
    private fun setDataInUi(deviceDetails: Device?) {
        // Dark mode counts as on when the preference has never been written.
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
        view!!.findViewById<SwitchCompat>(R.id.switchSpeed).isChecked = SharedPreferenceManager.isMiles()!!

        // The active unit's label gets the highlight colour (white in dark mode, textLabel
        // otherwise), and the other label is dimmed to grey_dark.
        if (SharedPreferenceManager.isMiles()!!) {
            if (isDarkmode) {
                activity?.resources?.getColor(
                    R.color.grey_dark
                )?.let { view!!.findViewById<TextView>(R.id.txt_km).setTextColor(it) }
                activity?.resources?.getColor(
                    R.color.white
                )?.let { view!!.findViewById<TextView>(R.id.txt_miles).setTextColor(it) }
            } else {
                activity?.resources?.getColor(
                    R.color.grey_dark
                )?.let { view!!.findViewById<TextView>(R.id.txt_km).setTextColor(it) }
                activity?.resources?.getColor(
                    R.color.textLabel
                )?.let { view!!.findViewById<TextView>(R.id.txt_miles).setTextColor(it) }
            }
        } else {
            if (isDarkmode) {
                activity?.resources?.getColor(
                    R.color.grey_dark
                )?.let { view!!.findViewById<TextView>(R.id.txt_miles).setTextColor(it) }
                activity?.resources?.getColor(
                    R.color.white
                )?.let { view!!.findViewById<TextView>(R.id.txt_km).setTextColor(it) }
            } else {
                activity?.resources?.getColor(
                    R.color.grey_dark
                )?.let { view!!.findViewById<TextView>(R.id.txt_miles).setTextColor(it) }
                activity?.resources?.getColor(
                    R.color.textLabel
                )?.let { view!!.findViewById<TextView>(R.id.txt_km).setTextColor(it) }
            }
        }

        vehicleModelNo=deviceDetails?.vehicleModel?.id
        imgUrl=deviceDetails?.vehicleModel?.fileUrl.toString()

        viewmodel.getAssignedVehicleVariantInfo(deviceDetails!!.imei!!)
        // The observer is registered with this fragment as lifecycle owner on every call. When the
        // variant lookup has no result, it falls back to the vehicle model's file URL.
        viewmodel.assignedVehicleVariant.observe(this) {
            if (it != null && it.result != null) {
                setVehicleImage(it.result.pic_url) // api image
            } else {
                setVehicleImage(imgUrl)
            }
        }

        // Panic button, fuel and engine sections follow the data field's vehicle model, not the
        // deviceDetails argument.
        if (data?.vehicleModel?.panicButtonSetting==true){
            view!!.findViewById<LinearLayout>(R.id.layPanicBtn).visibility=VISIBLE
        }else{
            view!!.findViewById<LinearLayout>(R.id.layPanicBtn).visibility=GONE
        }

        deviceDetails?.simExpireTimeStampInSecond?.toInt()?.let { Utils.convertForPurchase(it) }
        deviceDetails?.simExpireTimeStampInSecond?.toLong()
            ?.let { Utils.convertLongToTimeMBP(it) }

        // timeActive equal to simActivedTimeStampInSecond

        val timeActive: String? = if ((deviceDetails != null) && deviceDetails.simActivedTimeStampInSecond != null) {
            deviceDetails.simActivedTimeStampInSecond!!.toLong().let {
                Utils.convertLongToTimeMBP(
                    it
                )
            }
        } else {
            null
        }


        // A null or empty formatted date leaves both activation fields untouched.
        if (!timeActive.equals("", ignoreCase = false)) {
            if (timeActive != null) {

                view!!.findViewById<TextView>(R.id.simActivationDateValue).text= timeActive
                view!!.findViewById<TextView>(R.id.txtDeviceActivationDateValue).text = timeActive
            }
        }


        if ((deviceDetails?.imei.toString() != "")) {
            if ((deviceDetails?.imei.toString() != null)) {
                view!!.findViewById<TextView>(R.id.text_imei_no).text = deviceDetails?.imei.toString()
            }
        }

        if(data?.vehicleModel?.canFuel!!){
            view!!.findViewById<LinearLayout>(R.id.constraintFuelLevel).visibility= VISIBLE
            // Fuel is requested only while connected. Offline, the section stays visible without a
            // new value.
            if(Utils.isNetworkConnected(requireContext())) {
                viewmodel.getVehicleFuelLevel(deviceDetails?.imei!!)
                viewmodel.iotCacheDataFuelLevel.observe(this) {
                    if (it != null && it.result != null) {
                        var valueFuel: Float = it.result.fuel_level_percentage
                        // A percentage of -1 means no reading and is shown as 0 %. Otherwise the
                        // value is rounded, so 42.6 shows as a bold 43 and sets the bar to 43.
                        if (valueFuel!= -1.0f) {
                            view!!.findViewById<TextView>(R.id.txtValueFuelLevel).text = Html.fromHtml("<b>" + "${Math.round(
                                it.result.fuel_level_percentage
                            )}" + "</b> %")
                            view!!.findViewById<RoundedHorizontalProgressBar>(R.id.barFuelLevel).progress =  Math.round(it.result.fuel_level_percentage)
                        }
                        else{
                            view!!.findViewById<TextView>(R.id.txtValueFuelLevel).text = Html.fromHtml("<b>" + "0" + "</b> %")
                            view!!.findViewById<RoundedHorizontalProgressBar>(R.id.barFuelLevel).progress =  0
                        }
                    }
                }
            }
        }else{
            view!!.findViewById<LinearLayout>(R.id.constraintFuelLevel).visibility= GONE
        }
        if(data?.vehicleModel?.canEngineDiagnose!!){
            view!!.findViewById<LinearLayout>(R.id.constraintCheckEngine).visibility= VISIBLE
            view!!.findViewById<LinearLayout>(R.id.btn_perform_diagnosis).visibility= VISIBLE
        }
        else{
            view!!.findViewById<LinearLayout>(R.id.constraintCheckEngine).visibility= GONE
            view!!.findViewById<LinearLayout>(R.id.btn_perform_diagnosis).visibility= GONE
        }

        view!!.findViewById<TextView>(R.id.txtLinkChatWithSupport)!!.setOnClickListener {
            Intercom.client().displayMessenger()
        }

        // DASH starts as the placeholder for empty fields and is later overwritten with the plan
        // text. It stays "-" when neither period is positive.
        var DASH: String = "-"
        // An empty VIN shows the dash and removes the row's compound drawables.
        if (deviceDetails?.vin.isNullOrEmpty()) {
           view!!.findViewById<TextView>(R.id.txtDeviceVINValue).text = DASH;
           view!!.findViewById<TextView>(R.id.txtDeviceVINValue).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        } else {
           view!!.findViewById<TextView>(R.id.txtDeviceVINValue).text = deviceDetails?.vin;
        }

        // inflate device IMEI No
        if (deviceDetails?.imei.toString().isNullOrEmpty()) {
            view!!.findViewById<TextView>(R.id.txtDeviceIMEIValue).text = DASH;
            view!!.findViewById<TextView>(R.id.txtDeviceIMEIValue).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            view!!.findViewById<TextView>(R.id.txtDeviceIMEIValue).text = deviceDetails?.imei.toString()
        }

        if ((deviceDetails?.vehicleModel?.name.toString() != "")) {
            if ((deviceDetails?.vehicleModel?.name.toString() != null)) {
                view!!.findViewById<TextView>(R.id.txtDeviceModelValue).text =
                    deviceDetails?.vehicleModel?.name.toString()
            } else
                view!!.findViewById<TextView>(R.id.txtDeviceModelValue).text = DASH;
        } else
            view!!.findViewById<TextView>(R.id.txtDeviceModelValue).text = DASH;




        // inflate device brand name
        view!!.findViewById<TextView>(R.id.txtBrandValue).text = resources.getString(R.string.app_name)

        // textTitle shows the device name
        view!!.findViewById<TextView>(R.id.textTitle).setText(deviceName)

        // timeExpire1 is the formatted simExpireTimeStampInSecond of that device
        var timeExpire1: String? = if ((deviceDetails?.simExpireTimeStampInSecond != null)) {
            deviceDetails.simExpireTimeStampInSecond!!.toLong().let {
                Utils.convertLongToTimeMBP(
                    it
                )
            }
        } else {
            null
        }
        // A null or empty expiry date leaves both expiry fields untouched.
        if (!timeExpire1.equals("", ignoreCase = false)) {
            if (timeExpire1 != null) {
                view!!.findViewById<TextView>(R.id.simExpDateValue).text = timeExpire1
                view!!.findViewById<TextView>(R.id.txtExpirPlanValue).text = timeExpire1
            }
        }

         if (deviceDetails?.deviceModel != null) {

            Log.d("model", deviceDetails?.deviceModel?.name.toString())

             view!!.findViewById<TextView>(R.id.ac_deviceModel_value).text = deviceDetails?.deviceModel?.name.toString()

        }
        view!!.findViewById<TextView>(R.id.text_fullname).setText(deviceDetails.vehicleName)

        // iccidNo is skipped both when null and when it holds the literal text "null".
        if ((!iccidNo.equals("null", ignoreCase = false)) && (!iccidNo.equals(null, ignoreCase = false))) {
            view!!.findViewById<TextView>(R.id.text_iccidno).text = iccidNo
        }
        // The rename field starts with the vehicle name just shown above.
        view!!.findViewById<EditText>(R.id.edtchangeName).setText(view!!.findViewById<TextView>(R.id.text_fullname).text.toString())


        // Sub Plan = prepaid plan + totalPrepaidPeriod + MonthText
        if (deviceDetails.let { it!!.totalPrepaidPeriod!! } > 0) {
            DASH =
                getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " + deviceDetails?.totalPrepaidPeriod + " " + getString(
                    R.string.BTN_STATISTICS_MONTHS
                );
        }
        // Prerequisite = totalPrepaidPeriod <= 0
        // If free period>0 Sub Plan = free period + freePeriodMonths + MonthText
        else if (deviceDetails.let { it!!.freePeriodMonths!! } > 0) {
            DASH = getString(R.string.free_period) + " " + deviceDetails.let { it!!.freePeriodMonths!! } + " " + getString(
                R.string.BTN_STATISTICS_MONTHS
            )
        }
        // The same plan text goes to both the SIM section and the subscription section.
        view!!.findViewById<TextView>(R.id.simDataPlaValue).text = DASH; view!!.findViewById<TextView>(R.id.txtSubscriptionPlanValue).text = DASH;




    }
}
