/*
 * Shows the activation details of a device that arrives through the intent, builds a plan label
 * and an expiry date from the prepaid or free period, and themes the screen dark or light from a
 * stored preference. onCreate reads the extras through getIntentData, then fills the views only if
 * deviceInfo was read; the button listeners are wired in every case. A checkbox gates the Next
 * button. Next forwards the received extras to AddVehicleInfoActivity, Cancel forwards them to
 * DeviceInfoActivity, and both finish this screen.
 */
package com.apps.motwi.ui.activity

import android.os.Bundle
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.model.device_activation.DeviceActivationResponse
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.ProfileViewmodel
import kotlinx.android.synthetic.main.activity_tbox_device_activation.*

class TboxDeviceActivationActivity : BaseActivity(), onApiCall {
    // Stays null when the extra is missing or the cast in getIntentData fails; onCreate then skips
    // all view filling, but the buttons still forward this null value.
    private var deviceInfo: DeviceActivationResponse? = null
    private var isfromSignup: Boolean = false
    lateinit var todayStr: String
    // The two expiration strings are never read here, only passed on unchanged to the next screen;
    // getStringExtra leaves them null when the extra is absent.
    private var activationExpirationDateInSecond: String? = ""
    private var trialPeriodExpirationDateInSecond: String? = ""
    lateinit var subscriptionPlan: String
    // Holds the chosen period in months, not days; onCreate multiplies it by 30 to get the number
    // of days to add.
    var freeDays: Int = 0
    // Only when true does onCreate fill the activation date and expiry views.
    var isDeviceActivated: Boolean = false
    lateinit var viewmodel: ProfileViewmodel
    var  isDarkmode: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tbox_device_activation)

        val factory = ProfileFactory(application, this)
        viewmodel = ViewModelProviders.of( this, factory).get(ProfileViewmodel::class.java)
        // Must run before the deviceInfo check below, because it is the only place deviceInfo and
        // the flags are set.
        getIntentData()

        if (deviceInfo != null) {


            subscriptionPlan = resources.getString(R.string.TITLE_NO_PLAN)
            freeDays = 0
            // The prepaid period wins over the free period; e.g. prepaid 12 and free 3 gives a
            // label with 12 months and freeDays 12. A null result or null period count throws here
            // because of the non-null assertions.
            if (deviceInfo?.result?.totalPrepaidPeriod!! > 0) {
                subscriptionPlan = "${getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN)} ${deviceInfo?.result?.totalPrepaidPeriod} ${getString(R.string.BTN_STATISTICS_MONTHS)}"
                freeDays = deviceInfo?.result?.totalPrepaidPeriod!!
            } else if (deviceInfo?.result?.freePeriodMonths!! > 0) {
                subscriptionPlan = "${getString(R.string.free_period)} ${deviceInfo?.result?.freePeriodMonths} ${getString(R.string.BTN_STATISTICS_MONTHS)}"
                freeDays = deviceInfo?.result?.freePeriodMonths!!
            }



            // Expiry is today plus months times 30 days; e.g. freeDays 6 adds 180 days to the
            // current timestamp.
            todayStr = Utils.getCurrentDateInFormate("yyyy-MM-dd HH:mm:ss")!!
            // Each plan month is counted as 30 days
            val newDate = Utils.AddDayToDate(todayStr, (freeDays * 30))


            txtSubscriptionPlanValue.text = subscriptionPlan
            txtDeviceModelValue.text = deviceInfo?.result?.vehicleModel?.name

            txtDeviceIMEIValue.text = "${deviceInfo?.result?.imei}"
            txtVehicleModelValue.text = "${deviceInfo?.result?.vehicleModel?.name}"

            // The no-plan check compares against the label set just above, so a device with no
            // plan shows dashes for both dates instead of today and today.
            if (isDeviceActivated){
                if (txtSubscriptionPlanValue.text == resources.getString(R.string.TITLE_NO_PLAN)) {
                    txtExpirPlanValue.text = "-"
                    txtDeviceActivationDateValMBP.text = "-"
                }else{
                    txtExpirPlanValue.text = Utils.convertToDisplayFormate(newDate)
                    txtDeviceActivationDateValMBP.text = Utils.convertToDisplayFormate(todayStr)
                }
            }

            // Defaults to true, so the dark theme applies when no preference has been stored.
            isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
            isDarkmode?.let{
                if (it){
                    setDarkModeUi()
                }else {
                    setLightModeUi()
                }
            }

            // The ICCID is passed through UtilsJva.maskForlast4 before it is shown; when it is
            // null, the view keeps its layout text.
            deviceInfo?.result?.iccid?.let {
                txtDeviceICCIDNOValue.text = UtilsJva.maskForlast4(it)
            }
            // When the server supplies deviceActived for an activated device, it replaces the
            // activation date set above, including the dash shown for no plan; the computed date
            // is used only when this value is null.
            deviceInfo?.result?.deviceActived?.let {
                if (isDeviceActivated){
                    txtDeviceActivationDateValMBP.text = deviceInfo?.result?.deviceActived
                }
            }

        }

        // Runs outside the deviceInfo check, so the checkbox and buttons work even when no device
        // data was read.
        OnClickListner()
    }

    // Any exception, such as casting a missing deviceInfo extra, is only printed. The extras after
    // the failing line are then not read, so the flags keep false and the expiration strings keep
    // empty strings.
    private fun getIntentData() {
        if (intent != null) {
            try {
                deviceInfo = intent.getSerializableExtra("deviceInfo") as DeviceActivationResponse
                isfromSignup = intent.getBooleanExtra("isfromSignup", false)
                isDeviceActivated = intent.getBooleanExtra("isDeviceActivated", false)
                activationExpirationDateInSecond = intent.getStringExtra("activationExpirationDateInSecond")
                trialPeriodExpirationDateInSecond = intent.getStringExtra("trialPeriodExpirationDateInSecond")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Only one of this method and setLightModeUi runs per onCreate, so a view styled in one but
    // not the other keeps its layout styling in the other theme.
    private fun setDarkModeUi() {
        first.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_selector_mbp_dark));

        resources?.getColor(R.color.bg_tab_dark)?.let { llBtns.setBackgroundColor(it) }
        resources?.getColor(R.color.dark_mbp)?.let { root1.setBackgroundColor(it) }
        resources?.getDrawable(R.drawable.transparant_radious_dark_mbp, null)?.let { LayoutVehicleImage.setBackgroundDrawable(it) }

        resources?.getDrawable(R.drawable.transparant_radious_dark_mbp, null)?.let { cvInfo.setBackgroundDrawable(it) }
        resources?.getDrawable(R.drawable.transparant_radious_dark_mbp, null)?.let { cvInfo1.setBackgroundDrawable(it) }


        resources?.getColor(R.color.dark_tabSelected)?.let { txtVehicleModel.setTextColor(it) }
        resources?.getColor(R.color.dark_tabSelected)?.let { txtVehicleModelValue.setTextColor(it) }
        resources?.getColor(R.color.dark_tabSelected)?.let { txtDeviceIMEI.setTextColor(it) }
        resources?.getColor(R.color.dark_tabSelected)?.let { txtDeviceIMEIValue.setTextColor(it) }
        resources?.getColor(R.color.dark_tabSelected)?.let { txtDeviceActivationDate.setTextColor(it) }
        resources?.getColor(R.color.dark_tabSelected)?.let { textCancel.setTextColor(it) }
        // Tints the cancel button background separately, because the text color call above does
        // not change the background.
        textCancel.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.bg_dark_main))
        resources?.getColor(R.color.dark_tabSelected)?.let { txtDeviceActivationDateValMBP.setTextColor(it) }
        resources?.getColor(R.color.dark_tabSelected)?.let { txtExpirPlan.setTextColor(it) }
        resources?.getColor(R.color.dark_tabSelected)?.let { txtExpirPlanValue.setTextColor(it) }
        resources?.getColor(R.color.dark_tabSelected)?.let { txtConnPlan.setTextColor(it) }
        resources?.getColor(R.color.dark_tabSelected)?.let { txtSubscriptionPlanValue.setTextColor(it) }
        resources?.getColor(R.color.dark_tabSelected)?.let { first.setTextColor(it) }
        resources?.getColor(R.color.dark_tabSelected)?.let { txtDeviceModelValue.setTextColor(it) }

    }

    // Light counterpart of setDarkModeUi, covering the same views with white and black styling.
    private fun setLightModeUi() {
        first.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_selector_mbp));
        resources?.getColor(R.color.white)?.let { llBtns.setBackgroundColor(it) }
        resources?.getColor(R.color.bg_mbp)?.let { root1.setBackgroundColor(it) }
        resources?.getDrawable(R.drawable.transparant_radious_white, null)?.let { LayoutVehicleImage.setBackgroundDrawable(it) }
        resources?.getDrawable(R.drawable.transparant_radious_white, null)?.let { cvInfo.setBackgroundDrawable(it) }
        resources?.getDrawable(R.drawable.transparant_radious_white, null)?.let { cvInfo1.setBackgroundDrawable(it) }


        resources?.getColor(R.color.black)?.let { txtVehicleModel.setTextColor(it) }
        resources?.getColor(R.color.black)?.let { textCancel.setTextColor(it) }
        textCancel.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.bg_light_btn))
        resources?.getColor(R.color.black)?.let { txtVehicleModelValue.setTextColor(it) }
        resources?.getColor(R.color.black)?.let { txtDeviceIMEI.setTextColor(it) }
        resources?.getColor(R.color.black)?.let { txtDeviceIMEIValue.setTextColor(it) }
        resources?.getColor(R.color.black)?.let { txtDeviceActivationDate.setTextColor(it) }

        resources?.getColor(R.color.black)?.let { txtDeviceActivationDateValMBP.setTextColor(it) }
        resources?.getColor(R.color.black)?.let { txtExpirPlan.setTextColor(it) }
        resources?.getColor(R.color.black)?.let { txtExpirPlanValue.setTextColor(it) }
        resources?.getColor(R.color.black)?.let { txtConnPlan.setTextColor(it) }
        resources?.getColor(R.color.black)?.let { txtSubscriptionPlanValue.setTextColor(it) }
        resources?.getColor(R.color.black)?.let { first.setTextColor(it) }
        resources?.getColor(R.color.black)?.let { txtDeviceModelValue.setTextColor(it) }
    }

    private fun OnClickListner() {
        // Next is enabled, clickable and fully opaque only while the checkbox is checked;
        // unchecking disables it and dims it to half alpha.
        first.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                btnNext.setEnabled(true)
                btnNext.isClickable = true
                btnNext.alpha = 1.0f
            } else {
                btnNext.setEnabled(false)
                btnNext.isClickable = false
                btnNext.alpha= 0.5f
            }

        }

        btnNext.setOnClickListener {
            // Passes on every extra received, plus isfromEditVehicle and
            // isDeviceActivatedFromDeviceList, which are always false from this screen.
            val intent = Intent(applicationContext, AddVehicleInfoActivity::class.java)
            intent.putExtra("isfromEditVehicle", false)
            intent.putExtra("deviceInfo", deviceInfo)
            intent.putExtra("isDeviceActivatedFromDeviceList", false)
            intent.putExtra("isfromSignup", isfromSignup)
            intent.putExtra("isDeviceActivated", isDeviceActivated)
            intent.putExtra("trialPeriodExpirationDateInSecond", trialPeriodExpirationDateInSecond)
            intent.putExtra("activationExpirationDateInSecond", activationExpirationDateInSecond)
            startActivity(intent)
            // Finishing removes this screen from the back stack, so Back from the next screen does
            // not return here.
            finish()
        }
        textCancel.setOnClickListener {
            // Sends the same extras as Next except the two fixed false flags, and also finishes
            // this screen.
            val intent = Intent(applicationContext, DeviceInfoActivity::class.java)
            intent.putExtra("deviceInfo", deviceInfo)
            intent.putExtra("isfromSignup", isfromSignup)
            intent.putExtra("isDeviceActivated", isDeviceActivated)
            intent.putExtra("trialPeriodExpirationDateInSecond", trialPeriodExpirationDateInSecond)
            intent.putExtra("activationExpirationDateInSecond", activationExpirationDateInSecond)
            startActivity(intent)
            finish()

        }


    }

    // These three callbacks are empty, so this screen does nothing with onApiCall events.
    override fun onStartCall() {
    }

    override fun onSuccess(type: String, strResponse: String) {
    }


    override fun onError(type: String, message: String) {

    }

}
