/*
 * Shows a detail screen for one tracking device that arrives in the launching intent, lets the
 * user activate it, and lets the user pick a colour variant for the vehicle. getIntentData fills
 * the device fields first, so onCreate can fill the labels from them. onCreate then works out plan
 * text and expiry dates, applies the dark or light theme from a preference, and registers LiveData
 * observers on a ProfileViewmodel. That viewmodel's factory gets this activity as its onApiCall
 * listener, so progress and failures come back through onStartCall, onSuccess and onError. State
 * shared across these paths is deviceInfo, isDarkmode, the cached assigned variant and the variant
 * bottom sheet, which the callbacks dismiss.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.dialogs.DeviceActivationError
import com.apps.motwi.dialogs.DeviceActivationSuccess
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.localization.LocaleManager
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.device_activation.DeviceActivationResponse
import com.apps.motwi.model.vehicle_model_variant.VehicleModelVariantResponse
import com.apps.motwi.utility.APPID
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.ISDEVICEELOADING
import com.apps.motwi.utility.Logger
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnEditClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Calendar

class DeviceInfoActivity : BaseActivity(), onApiCall {
    /**
     * Tag passed to Logger by the handlers in onCreate and by getIntentData.
     */
    val TAG = "DeviceInfoActivity"
    /**
     * Set by getIntentData from the "deviceInfo" extra. It stays null when the extra is missing or
     * cannot be cast, and then onCreate skips the whole detail and theming block.
     */
    private var deviceInfo: DeviceActivationResponse? = null
    /**
     * Decides whether Cancel restarts the app at SplashActivity with a cleared task or just
     * finishes this screen; it is also forwarded to the edit screen.
     */
    var isfromSignup: Boolean = false
    /**
     * Assigned only inside onCreate's deviceInfo != null branch, starting from the no-plan title.
     */
    lateinit var subscriptionPlan: String
    /**
     * Model image URL as text; it becomes the string "null" when fileUrl is null, and it is the
     * fallback picture whenever the assigned-variant lookup gives nothing.
     */
    lateinit var imgUrl: String
    /**
     * Holds a count of months, not days; onCreate multiplies it by 30 to get the expiry, so 6
     * becomes 180 days after today.
     */
    var freeDays: Int = 0
    /**
     * Current date-time text in "yyyy-MM-dd HH:mm:ss", used both as the displayed activation date
     * and as the base for the expiry date.
     */
    lateinit var todayStr: String
    /**
     * Read from the dark-mode preference with default true; the plan warning and the variant sheet
     * unwrap it with !!, so it must be set before they run.
     */
    var isDarkmode: Boolean? = null

    lateinit var viewmodel: ProfileViewmodel;
    /**
     * Date-time text from the intent; only the part before the first "T" is shown for a device
     * that is not yet activated.
     */
    private var activationExpirationDateInSecond:String? = ""
    private var trialPeriodExpirationDateInSecond:String? = ""
    /**
     * Chooses between two date sources: intent strings for an inactive device, or today-based and
     * server-provided dates for an activated one.
     */
    var isDeviceActivated:Boolean = false
    /**
     * Assigned-variant response cached by the assignedVehicleVariant observer; the variant sheet
     * checks isInitialized before using it to preselect a tab.
     */
    private lateinit var mIotCacheDataModel: VehicleModelVariantResponse
    /**
     * Colour-variant bottom sheet created by showBottomSheetChooseColorVariantDialog; onSuccess
     * and onError dismiss it for "updateAssignedVehicleVariant", so that call is expected only
     * after the sheet exists.
     */
    private lateinit var dialog: BottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_info)
        // Must run before the checks below, which read isDeviceActivated and the two date strings
        // it sets.
        getIntentData()
        if(!isDeviceActivated){
            // Splitting on "T" keeps only the date part of the passed value, and the labels are
            // renamed to the prepaid wording for an inactive device.
            findViewById<TextView>(R.id.txtDeviceActivationDateValMBP)?.setText(activationExpirationDateInSecond!!.split("T")[0])
            findViewById<TextView>(R.id.txtExpirPlanValue)?.setText(trialPeriodExpirationDateInSecond!!.split("T")[0])
            findViewById<TextView>(R.id.txtExpirPlan)?.setText("Trial Prepaid Exp. Date")
            findViewById<TextView>(R.id.txtDeviceActivationDate)?.setText("Prepaid Exp. Date")
        }
        // The factory receives this activity as the onApiCall listener, which is how viewmodel
        // requests reach onStartCall, onSuccess and onError.
        val factory = ProfileFactory(application, this)
        viewmodel = ViewModelProviders.of(this, factory).get(ProfileViewmodel::class.java)

        if (deviceInfo != null) {
            // Defaults are no plan and zero months; they are kept when neither the prepaid period
            // nor the free period is positive.
            subscriptionPlan = resources.getString(R.string.TITLE_NO_PLAN)
            freeDays = 0

            // The prepaid period takes precedence: with prepaid 12 and free 3 the text names 12
            // months and freeDays is 12. The free period is used only when prepaid is 0 or less.
            // The !! throws if result or the count is null.
            if (deviceInfo?.result?.totalPrepaidPeriod!! > 0) {
                subscriptionPlan =
                    getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " + deviceInfo?.result?.totalPrepaidPeriod + " " + getString(
                        R.string.BTN_STATISTICS_MONTHS
                    )
                freeDays = deviceInfo?.result?.totalPrepaidPeriod!!
            } else {
                if (deviceInfo?.result?.freePeriodMonths!! > 0) {
                    subscriptionPlan =
                        getString(R.string.free_period) + " " + deviceInfo?.result?.freePeriodMonths + " " + getString(
                            R.string.BTN_STATISTICS_MONTHS
                        )
                    freeDays = deviceInfo?.result?.freePeriodMonths!!
                }

            }
            todayStr = Utils.getCurrentDateInFormate("yyyy-MM-dd HH:mm:ss")!!
            // Expiry is today plus months times 30 days, so 3 months gives 90 days after todayStr,
            // and 0 months gives today.
            val exp_Date = Utils.AddDayToDate(todayStr, freeDays * 30)
            findViewById<TextView>(R.id.txtSubscriptionPlanValue)?.text = subscriptionPlan
            findViewById<TextView>(R.id.txtDeviceModelValue)?.text = deviceInfo?.result?.vehicleModel?.name
            // The IMEI is a BigInteger and is shown in its decimal form.
            findViewById<TextView>(R.id.txtDeviceIMEIValue)?.text = deviceInfo?.result?.imei.toString()
            // A null or empty VIN shows "-" instead of blank text.
            if(!deviceInfo!!.result.vin.isNullOrEmpty()){
                findViewById<TextView>(R.id.txtDeviceVINValue)?.text = deviceInfo?.result?.vin.toString()
            }else{
                findViewById<TextView>(R.id.txtDeviceVINValue)?.text = "-"
            }

            if(!deviceInfo?.result?.vehicleModel?.name.isNullOrEmpty()){
                findViewById<TextView>(R.id.txtVehicleModelValue)?.text = deviceInfo?.result?.vehicleModel!!.name.toString()
            }else{
                findViewById<TextView>(R.id.txtVehicleModelValue)?.text = "-"
            }
            findViewById<TextView>(R.id.txtBrandValue).text = resources.getString(R.string.app_name)

            // Activated devices get dates computed here. The check compares the label's current
            // text with the no-plan title, so dashes appear only when neither period was positive.
            if(isDeviceActivated){
                if(findViewById<TextView>(R.id.txtSubscriptionPlanValue).text.equals(resources.getString(R.string.TITLE_NO_PLAN))){
                    findViewById<TextView>(R.id.txtExpirPlanValue)?.text = "-"
                    findViewById<TextView>(R.id.txtDeviceActivationDateValMBP)?.text = "-"
                }else{
                    findViewById<TextView>(R.id.txtExpirPlanValue)?.text = Utils.convertToDisplayFormate(exp_Date)
                    findViewById<TextView>(R.id.txtDeviceActivationDateValMBP)?.text = Utils.convertToDisplayFormate(todayStr)
                }
            }
            // Theming comes after the labels are filled. Both theme methods also start the variant
            // list request when the model has variants, so the viewmodel must already exist, as it
            // does from the step above.
            isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
            if (isDarkmode != null) {
                if (isDarkmode!!) {
                    setDarkModeUi()
                } else {
                    setLightModeUi()
                }
            }
            // An inactive device opens a warning bottom sheet straight away. Its cancel, next and
            // close controls all just dismiss it.
            if (!isDeviceActivated) {
                val planExpired_dialog = layoutInflater.inflate(R.layout.dialog_plan_expired_warning, null)
                val planExpired_dialog_Dialog = BottomSheetDialog(this, R.style.trasparentTheme)
                planExpired_dialog_Dialog.setContentView(planExpired_dialog)
                planExpired_dialog_Dialog.show()
                planExpired_dialog_Dialog.findViewById<MaterialButton>(R.id.textCancel2)!!.setOnClickListener {
                    planExpired_dialog_Dialog.dismiss()
                }
                planExpired_dialog_Dialog.findViewById<MaterialButton>(R.id.btnNext2)!!.setOnClickListener {
                    planExpired_dialog_Dialog.dismiss()
                }
                planExpired_dialog_Dialog.findViewById<ImageView>(R.id.close2)!!.setOnClickListener {
                    planExpired_dialog_Dialog.dismiss()
                }

                // The warning sheet follows the same dark/light choice, recolouring its icon,
                // background, texts and bullet images.
                if (isDarkmode!!){
                    planExpired_dialog_Dialog.findViewById<ImageView>(R.id.close2)!!.setImageResource(R.drawable.close_light_grey2)
                    planExpired_dialog_Dialog!!.findViewById<LinearLayout>(R.id.main_root_back)!!.background = resources.getDrawable(R.drawable.top_roundshape_dark)
                    planExpired_dialog_Dialog!!.findViewById<TextView>(R.id.txt_desc_1)!!.setTextColor(resources.getColor(R.color.white))
                    planExpired_dialog_Dialog!!.findViewById<TextView>(R.id.txt_desc_2)!!.setTextColor(resources.getColor(R.color.white))
                    planExpired_dialog_Dialog!!.findViewById<TextView>(R.id.txt_desc_3)!!.setTextColor(resources.getColor(R.color.white))
                    planExpired_dialog_Dialog!!.findViewById<TextView>(R.id.txt_desc_4)!!.setTextColor(resources.getColor(R.color.white))
                    planExpired_dialog_Dialog!!.findViewById<TextView>(R.id.header)!!.setTextColor(resources.getColor(R.color.white))
                    planExpired_dialog_Dialog!!.findViewById<ImageView>(R.id.img_point_1)!!.setColorFilter(resources.getColor(R.color.white))
                    planExpired_dialog_Dialog!!.findViewById<ImageView>(R.id.img_point_2)!!.setColorFilter(resources.getColor(R.color.white))
                    planExpired_dialog_Dialog!!.findViewById<ImageView>(R.id.img_point_3)!!.setColorFilter(resources.getColor(R.color.white))
                }else{
                    planExpired_dialog_Dialog.findViewById<ImageView>(R.id.close2)!!.setImageResource(R.drawable.close_dark_grey2)
                    planExpired_dialog_Dialog!!.findViewById<LinearLayout>(R.id.main_root_back)!!.background = resources.getDrawable(R.drawable.top_roundshape_light)
                    planExpired_dialog_Dialog!!.findViewById<TextView>(R.id.txt_desc_1)!!.setTextColor(resources.getColor(R.color.textLabel))
                    planExpired_dialog_Dialog!!.findViewById<TextView>(R.id.txt_desc_2)!!.setTextColor(resources.getColor(R.color.textLabel))
                    planExpired_dialog_Dialog!!.findViewById<TextView>(R.id.txt_desc_3)!!.setTextColor(resources.getColor(R.color.textLabel))
                    planExpired_dialog_Dialog!!.findViewById<TextView>(R.id.txt_desc_4)!!.setTextColor(resources.getColor(R.color.textLabel))
                    planExpired_dialog_Dialog!!.findViewById<TextView>(R.id.header)!!.setTextColor(resources.getColor(R.color.textLabel))
                    planExpired_dialog_Dialog!!.findViewById<ImageView>(R.id.img_point_1)!!.setColorFilter(resources.getColor(R.color.textLabel))
                    planExpired_dialog_Dialog!!.findViewById<ImageView>(R.id.img_point_2)!!.setColorFilter(resources.getColor(R.color.textLabel))
                    planExpired_dialog_Dialog!!.findViewById<ImageView>(R.id.img_point_3)!!.setColorFilter(resources.getColor(R.color.textLabel))
                }
            }

            imgUrl = deviceInfo?.result?.vehicleModel?.fileUrl.toString()
            // Asks for the variant assigned to this IMEI. The observer below shows that variant's
            // picture or falls back to imgUrl; a failed request reaches onError, which also falls
            // back.
            viewmodel.getAssignedVehicleVariantInfo(deviceInfo?.result?.imei!!)

            viewmodel.assignedVehicleVariant.observe(this, {
                if(it != null && it.result != null){
                    mIotCacheDataModel = it
                    setVehicleImage(it!!.result.pic_url)
                }
                else{
                    setVehicleImage(imgUrl)
                }
            })

            // Loads the model image at once so the view is not empty while the variant request
            // runs; a later variant result loads over it in the same ImageView.
            applicationContext?.let {
                Glide.with(it)
                    .load(imgUrl)
                    .apply(
                        RequestOptions.placeholderOf(R.drawable.grey_noimage)
                            .error(R.drawable.grey_noimage)
                    )
                    .into(findViewById<ImageView>(R.id.imLogoImage))
            }
            // The ICCID is shown masked through maskForlast4; when it is null the label keeps its
            // layout text.
            if(deviceInfo?.result?.iccid != null){
                findViewById<TextView>(R.id.txtDeviceICCIDNOValue)?.text = UtilsJva.maskForlast4(deviceInfo?.result?.iccid.toString())
            }
            // For an activated device, the server's activation value replaces the today-based date
            // set earlier.
            if(deviceInfo?.result?.deviceActived != null && isDeviceActivated){
                findViewById<TextView>(R.id.txtDeviceActivationDateValMBP)?.text = deviceInfo?.result?.deviceActived
            }
        }
        // The consent checkbox gates the Next button: checked enables it at full opacity, and
        // unchecked disables it at half opacity.
        findViewById<CheckBox>(R.id.first)?.setOnCheckedChangeListener { buttonView, isChecked ->
            try {
                if (isChecked) {
                    findViewById<MaterialButton>(R.id.btnNext)?.isEnabled = true
                    findViewById<MaterialButton>(R.id.btnNext)?.isClickable = true
                    findViewById<MaterialButton>(R.id.btnNext)?.alpha = 1.0f
                } else {
                    findViewById<MaterialButton>(R.id.btnNext)?.isEnabled = false
                    findViewById<MaterialButton>(R.id.btnNext)?.isClickable = false
                    findViewById<MaterialButton>(R.id.btnNext)?.alpha = 0.5f
                }
            } catch (ex: Exception) {
                Logger.e(TAG, ex.message, ex)
            }
        }

        findViewById<MaterialButton>(R.id.btnNext)?.setOnClickListener {
            try {
                if (deviceInfo != null) {
                    // Raising this flag makes the next onStartCall show the fetching-style
                    // progress once; onStartCall then clears it.
                    ISDEVICEELOADING = true
                    viewmodel.activateVehicle(deviceInfo?.result?.imei.toString())
                }

            } catch (ex: Exception) {
                Logger.e(TAG, ex.message, ex)
            }
        }

        // Edit forwards every piece of intent state to AddVehicleInfoActivity and finishes this
        // screen, so this screen runs again only if another one starts it.
        findViewById<TextView>(R.id.txtEditInfo)?.setOnClickListener {
            try {
                val intent = Intent(applicationContext, AddVehicleInfoActivity::class.java)
                intent.putExtra("isfromEditVehicle", true)
                intent.putExtra("isDeviceActivatedFromDeviceList", false)
                intent.putExtra("deviceInfo", deviceInfo)
                intent.putExtra("isfromSignup", isfromSignup)
                intent.putExtra("isDeviceActivated", isDeviceActivated)
                intent.putExtra("trialPeriodExpirationDateInSecond", trialPeriodExpirationDateInSecond)
                intent.putExtra("activationExpirationDateInSecond", activationExpirationDateInSecond)
                startActivity(intent)
                finish()
            } catch (ex: Exception) {
                Logger.e(TAG, ex.message, ex)
            }
        }

        // Activation status 1 starts both device-list loads, whose observers below finish the
        // flow. Other statuses are ignored here, and request failures arrive through onError.
        viewmodel.devicesInfoActivation.observe(this, {

            if (it != null) {

                if (it.status == 1) {
                    viewmodel.getCustomDeviceModels()
                    viewmodel.getData()
                }
            }


        })

        // This observer and the assignedDeviceslist one below do the same work. A non-empty list
        // marks the user logged in, applies a locale and shows the success dialog. A null or empty
        // list shows a retry dialog that repeats both loads.
        viewmodel.deviceList2.observe(this, {
            // The progress bar is shown on entry and hidden in both branches before any dialog
            // appears.
            UtilsJva.ShowProgressBar(this)
            if (it != null && it.size > 0) {

                SharedPreferenceManager.isLogin(true)
                val userData = SharedPreferenceManager.read("language", "")
                // With no saved language, the locale is "es" when APPID equals the fixed id and
                // "en" otherwise. With a saved language, that same APPID forces "es" and rewrites
                // the preference to "spanish". Otherwise "english" maps to en, "italian" to it,
                // and any other value to es.
                if (userData.equals("") || userData == null) {

                    if (APPID == "1612778115")
                    {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                    } else {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "en")
                    }
                } else {
                    if (APPID == "1612778115") {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                        SharedPreferenceManager.write("language", "spanish")
                    } else {
                        when (userData) {
                            "english" -> {
                                LocaleManager.setNewLocale(MotwiApplication.getInstance(), "en")
                            }
                            "italian" -> {
                                LocaleManager.setNewLocale(MotwiApplication.getInstance(), "it")
                            }
                            else -> {
                                LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                            }
                        }
                    }
                }
                UtilsJva.HideProgressBar()
                // The success dialog gets mode 1, the active invoice id as text ("null" when
                // absent) and the device response; closing it finishes this screen.
                DeviceActivationSuccess(
                    this,
                    1,
                    null,
                    deviceInfo?.result?.activeInvoiceId.toString(),
                    deviceInfo,
                    null,
                    object : OnEditClose {
                        override fun onClose(value: String, type: Int, extraString: String, phoneCode: String, iso: String) {
                            finish()
                        }

                    })
            } else {
                UtilsJva.HideProgressBar()
                // Retrying repeats the same pair of loads that activation started, so either list
                // observer can then complete the flow.
                Error_retryDialog(
                    this,
                    resources.getString(R.string.ERROR_TITLE),
                    resources.getString(R.string.MSG_GENERAL_ERROR),
                    object : OnDialogClose {
                        override fun onClose() {
                            viewmodel.getCustomDeviceModels()
                            viewmodel.getData()
                        }
                    })
            }

        })

        // Same handling as deviceList2; whichever list arrives non-empty first shows the success
        // dialog.
        viewmodel.assignedDeviceslist.observe(this, {
            UtilsJva.ShowProgressBar(this)
            if (it != null && it.size > 0) {

                SharedPreferenceManager.isLogin(true)
                val userData = SharedPreferenceManager.read("language", "")
                if (userData.equals("") || userData == null) {

                    if (APPID == "1612778115")
                    {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                    } else {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "en")
                    }
                } else {
                    if (APPID == "1612778115") {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                        SharedPreferenceManager.write("language", "spanish")
                    } else {
                        when (userData) {
                            "english" -> {
                                LocaleManager.setNewLocale(MotwiApplication.getInstance(), "en")
                            }
                            "italian" -> {
                                LocaleManager.setNewLocale(MotwiApplication.getInstance(), "it")
                            }
                            else -> {
                                LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                            }
                        }
                    }
                }
                UtilsJva.HideProgressBar()
                DeviceActivationSuccess(
                    this,
                    1,
                    null,
                    deviceInfo?.result?.activeInvoiceId.toString(),
                    deviceInfo,
                    null,
                    object : OnEditClose {
                        override fun onClose(value: String, type: Int, extraString: String, phoneCode: String, iso: String) {
                            finish()
                        }

                    })
            } else {
                UtilsJva.HideProgressBar()
                Error_retryDialog(
                    this,
                    resources.getString(R.string.ERROR_TITLE),
                    resources.getString(R.string.MSG_GENERAL_ERROR),
                    object : OnDialogClose {
                        override fun onClose() {
                            viewmodel.getCustomDeviceModels()
                            viewmodel.getData()
                        }
                    })
            }

        })

        findViewById<MaterialButton>(R.id.textCancel)?.setOnClickListener {
            try {
                if (isfromSignup) {
                    val intent = Intent(applicationContext, SplashActivity::class.java)
                    // These flags clear the whole task so SplashActivity becomes its only
                    // activity, and the slide_left exit animation matches the back animation.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    overridePendingTransition(0, R.anim.slide_left)
                    finish()
                } else {
                    finish()
                }
            } catch (ex: Exception) {
                Logger.e(TAG, ex.message, ex)
            }
        }

    }

    /**
     * Uses grey_noimage as both placeholder and error image, so a null or failing URL still leaves
     * a grey picture; exceptions thrown while starting the load are only logged.
     */
    private fun setVehicleImage(url: String?){
        try {
            Glide.with(this)
                .load(url)
                .apply(
                    RequestOptions.placeholderOf(R.drawable.grey_noimage)
                        .error(R.drawable.grey_noimage)
                )
                .into(findViewById<ImageView>(R.id.imLogoImage))
        }catch (ex:Exception){
            Logger.e("setVehicleImage", ex.message)
        }
    }

    private fun getIntentData() {
        if (intent != null) {
            try {
                // The !! turns a missing extra into an exception. The catch logs it, and the later
                // extras are then not read, so the flags stay false and the date strings stay "".
                deviceInfo =
                    (intent.getSerializableExtra("deviceInfo") as DeviceActivationResponse?)!!;
                isfromSignup = intent.getBooleanExtra("isfromSignup", false)
                isDeviceActivated = intent.getBooleanExtra("isDeviceActivated", false)
                activationExpirationDateInSecond = intent.getStringExtra("activationExpirationDateInSecond")
                trialPeriodExpirationDateInSecond = intent.getStringExtra("trialPeriodExpirationDateInSecond")
            } catch (e: Exception) {
                Logger.e(TAG, e.message, e)
            }
        }
    }


    /**
     * Formats epoch milliseconds with the given SimpleDateFormat pattern, using a Calendar in the
     * device's default time zone and locale.
     */
    fun getDate(milliSeconds: Long, dateFormat: String?): String? {
        // Create a DateFormatter object for displaying date in specified format.
        val formatter = SimpleDateFormat(dateFormat)

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliSeconds
        return formatter.format(calendar.time)
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // Uses the same slide_left exit animation as the Cancel button.
        overridePendingTransition(0, R.anim.slide_left)
    }

    /**
     * Called by the viewmodel as a request starts: after Next it shows the fetching progress once
     * and resets the flag, and otherwise it shows the plain progress bar.
     */
    override fun onStartCall() {
        if (ISDEVICEELOADING) {
            UtilsJva.ShowProgressBarFetching(this)
            ISDEVICEELOADING = false
        } else {
            UtilsJva.ShowProgressBar(this)
        }
    }

    /**
     * Only the variant update is handled: the sheet closes, the assigned variant is fetched again
     * so its observer refreshes the picture, and the variant list is reloaded.
     */
    override fun onSuccess(type: String, strResponse: String) {
        when (type) {
            "updateAssignedVehicleVariant" ->{
                dialog.dismiss()
                viewmodel.getAssignedVehicleVariantInfo(deviceInfo?.result?.imei!!)
                getVariantListData()
            }
        }
    }

    /**
     * Routes failures by request type: list loads get a retry dialog, the variant lookup falls
     * back to the model image, and a failed variant update just closes the sheet.
     */
    override fun onError(type: String, message: String) {
        when (type) {
            "assigneddevices","getMdl" -> {
                Error_retryDialog(
                    this@DeviceInfoActivity,
                    resources.getString(R.string.ERROR_TITLE),
                    message,
                    object : OnDialogClose {
                        override fun onClose() {
                            viewmodel.getCustomDeviceModels()
                            viewmodel.getData()
                        }
                    })
            }
            "getAssignedVehicleVariantInfo" ->{
                try {
                    setVehicleImage(imgUrl)
                }catch (ex:Exception){
                    Logger.e("getAssignedVehicleVariantInfo", ex.message)
                }
            }
            "updateAssignedVehicleVariant" ->{
                dialog.dismiss()
            }
            else -> {
                // Any other failing request, activation included, shows the activation error
                // dialog with empty texts and a close callback that does nothing.
                DeviceActivationError(
                    this,
                    1,
                    "",
                    "",
                    "",
                    object : OnEditClose {
                        override fun onClose(value: String, type: Int, extraString: String, phoneCode: String, iso: String) {

                        }

                    })
            }
        }
    }

    /**
     * Applies dark colours and drawables to the screen's views. It also decides whether the
     * colour-variant icon is shown, and for a model with variants it starts the variant list
     * request.
     */
    private fun setDarkModeUi() {
        findViewById<CheckBox>(R.id.first).buttonDrawable =
            resources.getDrawable(R.drawable.checkbox_selector_mbp_dark)
        findViewById<LinearLayout>(R.id.llBtns).setBackgroundColor(
            resources.getColor(
                R.color.bg_tab_dark
            )
        )
        findViewById<LinearLayout>(R.id.root1).setBackgroundColor(
            resources.getColor(
                R.color.dark_mbp
            )
        )

        val endGradiant_dark_vehicle_bg = resources.getDrawable(
            R.drawable.morbidelli_circular_gradiant_dark_vehicle_bg, null)
        findViewById<RelativeLayout>(R.id.LayoutVehicleImage).background = endGradiant_dark_vehicle_bg
        val transparant_radious_dark_mbp = resources.getDrawable(
            R.drawable.transparant_radious_dark_mbp, null)
        findViewById<CardView>(R.id.cvInfo).background = transparant_radious_dark_mbp
        val transparant_radious_dark_mbp1 = resources.getDrawable(
            R.drawable.transparant_radious_dark_mbp, null)
        findViewById<CardView>(R.id.cvInfo1).background = transparant_radious_dark_mbp1

        findViewById<TextView>(R.id.txtBrand).setTextColor(resources.getColor(R.color.dark_tabSelected))
        findViewById<TextView>(R.id.txtBrandValue).setTextColor(resources.getColor(R.color.dark_tabSelected))
        findViewById<TextView>(R.id.txtVehicleModel).setTextColor(resources.getColor(R.color.dark_tabSelected))
        findViewById<TextView>(R.id.txtVehicleModelValue).setTextColor(resources.getColor(R.color.dark_tabSelected))
        findViewById<TextView>(R.id.txtDeviceModel).setTextColor(resources.getColor(R.color.dark_tabSelected))
        findViewById<TextView>(R.id.txtDeviceVINValue).setTextColor(resources.getColor(R.color.dark_tabSelected))
        findViewById<TextView>(R.id.txtDeviceIMEI).setTextColor(resources.getColor(R.color.dark_tabSelected))
        findViewById<TextView>(R.id.txtDeviceIMEIValue).setTextColor(resources.getColor(R.color.dark_tabSelected))
        findViewById<TextView>(R.id.txtDeviceActivationDate).setTextColor(
            resources.getColor(
                R.color.dark_tabSelected
            )
        )

        findViewById<MaterialButton>(R.id.textCancel).setTextColor(
            resources.getColor(R.color.dark_tabSelected)
        )

        // Tints the Cancel button's background through a colour state list, so every state of the
        // button gets the dark tint.
        findViewById<MaterialButton>(R.id.textCancel).backgroundTintList = ContextCompat.getColorStateList(this, R.color.bg_dark_main)
        findViewById<TextView>(R.id.txtDeviceActivationDateValMBP).setTextColor(resources.getColor(R.color.dark_tabSelected))
        findViewById<TextView>(R.id.txtExpirPlan).setTextColor(resources.getColor(R.color.dark_tabSelected))
        findViewById<TextView>(R.id.txtExpirPlanValue).setTextColor(resources.getColor(R.color.dark_tabSelected))
        findViewById<TextView>(R.id.txtConnPlan).setTextColor(resources.getColor(R.color.dark_tabSelected))
        findViewById<TextView>(R.id.txtSubscriptionPlanValue).setTextColor(resources.getColor(R.color.dark_tabSelected))
        findViewById<CheckBox>(R.id.first).setTextColor(resources.getColor(R.color.dark_tabSelected))

        findViewById<TextView>(R.id.txtDeviceModelValue).setTextColor(
            resources.getColor(
                R.color.dark_tabSelected
            )
        )
        // A null variant count or a count of 0 or less hides the variant icon. Only a positive
        // count shows it and requests the list, which can still hide it if the list comes back
        // empty.
        if (deviceInfo?.result?.vehicleModel?.variantCount != null) {
            if (deviceInfo?.result?.vehicleModel?.variantCount!! > 0) {
                findViewById<ImageView>(R.id.imgColorVariant).visibility = View.VISIBLE
                val color_variant = resources.getDrawable(R.drawable.ic_vehicle_color_variant_dark, null)
                findViewById<ImageView>(R.id.imgColorVariant).setImageDrawable(color_variant)
                getVariantListData()
            }
            else{
                findViewById<ImageView>(R.id.imgColorVariant).visibility = View.GONE
            }
        }
        else{
            findViewById<ImageView>(R.id.imgColorVariant).visibility = View.GONE
        }

    }

    /**
     * Light-theme counterpart of setDarkModeUi, with the same variant-icon rule, using light
     * drawables and black text.
     */
    private fun setLightModeUi() {
        findViewById<CheckBox>(R.id.first)?.buttonDrawable =
            resources.getDrawable(R.drawable.checkbox_selector_mbp)
        findViewById<LinearLayout>(R.id.llBtns).setBackgroundColor(
            resources.getColor(
                R.color.white
            )
        )
        findViewById<LinearLayout>(R.id.root1).setBackgroundColor(
            resources.getColor(
                R.color.bg_mbp
            )
        )
        val transparant_radious_white = resources.getDrawable(R.drawable.transparant_radious_white, null)
        findViewById<RelativeLayout>(R.id.LayoutVehicleImage).background = transparant_radious_white
        val transparant_radious_white1 = resources.getDrawable(R.drawable.transparant_radious_white, null)
        findViewById<CardView>(R.id.cvInfo).background = transparant_radious_white1
        val transparant_radious_white2 = resources.getDrawable(R.drawable.transparant_radious_white, null)
        findViewById<CardView>(R.id.cvInfo1).background = transparant_radious_white2

        findViewById<TextView>(R.id.txtBrand).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.txtBrandValue).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.txtVehicleModel).setTextColor(resources.getColor(R.color.black))
        findViewById<MaterialButton>(R.id.textCancel).setTextColor(resources.getColor(R.color.black))
        findViewById<MaterialButton>(R.id.textCancel).backgroundTintList = ContextCompat.getColorStateList(this, R.color.bg_light_btn)
        findViewById<TextView>(R.id.txtVehicleModelValue).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.txtDeviceModel).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.txtDeviceVINValue).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.txtDeviceIMEI).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.txtDeviceIMEIValue).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.txtDeviceActivationDate).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.txtDeviceActivationDateValMBP).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.txtExpirPlan).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.txtExpirPlanValue).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.txtConnPlan).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.txtSubscriptionPlanValue).setTextColor(resources.getColor(R.color.black))
        findViewById<CheckBox>(R.id.first).setTextColor(resources.getColor(R.color.black))

        findViewById<TextView>(R.id.txtDeviceModelValue).setTextColor(
            resources.getColor(
                R.color.black
            )
        )
        if (deviceInfo?.result?.vehicleModel?.variantCount != null) {
            if (deviceInfo?.result?.vehicleModel?.variantCount!! > 0) {
                findViewById<ImageView>(R.id.imgColorVariant).visibility = View.VISIBLE
                val color_variant = resources.getDrawable(R.drawable.ic_vehicle_color_variant_light, null)
                findViewById<ImageView>(R.id.imgColorVariant).setImageDrawable(color_variant)
                getVariantListData()
            }
            else{
                findViewById<ImageView>(R.id.imgColorVariant).visibility = View.GONE
            }
        }
        else{
            findViewById<ImageView>(R.id.imgColorVariant).visibility = View.GONE
        }
    }

    /**
     * Requests the variants of the device's vehicle model, hides the icon when the result is null
     * or empty, and wires the icon to open the chooser. The !! throws if the model or its id is
     * null.
     */
    private fun getVariantListData() {
        viewmodel.getVehicleVariantList(deviceInfo?.result?.vehicleModel?.id!!)
        viewmodel.vehicleVariantList.observe(this, {
            if(it == null || it.result.isEmpty())
            {
                findViewById<ImageView>(R.id.imgColorVariant).visibility = View.GONE
                return@observe
            }
        })

        findViewById<ImageView>(R.id.imgColorVariant).setOnClickListener {
            // Clicking before the list has arrived does nothing, because the sheet reads the list
            // value with !!.
            if (viewmodel.vehicleVariantList.value == null) return@setOnClickListener
            showBottomSheetChooseColorVariantDialog(deviceInfo?.result?.imei!!)
        }

    }

    /**
     * Builds a bottom sheet listing one tab per colour variant. It preselects the variant
     * currently assigned, previews the chosen variant's picture, and sends the chosen id on Save.
     */
    private fun showBottomSheetChooseColorVariantDialog(mImei: BigInteger) {
        val view = layoutInflater.inflate(R.layout.activity_color_variant, null)
        dialog = BottomSheetDialog(this, R.style.trasparentTheme)
        dialog.setContentView(view)
        // Written by the tab click listeners and read by Save. The final performClick sets it to
        // the preselected tab's id, so it holds a variant id before the sheet is shown.
        var user_vehicle_model_variant_id:Int? = null
        // Deferred until the content has a parent, because BottomSheetBehavior.from needs the
        // sheet container that holds the inflated view.
        view.post {
            val parentView = view.parent as View
            val behavior = BottomSheetBehavior.from(parentView)
            // Dragging the sheet away cannot close it: it is not hideable, and a hidden state is
            // pushed back to collapsed, so it closes only through the close and cancel buttons or
            // the update callbacks.
            behavior.isHideable = false
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN)
                    {
                        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }

        view.findViewById<ImageView>(com.app.mbpConnect.R.id.imgClose)
            .setOnClickListener {
                dialog.dismiss()
            }

        view.findViewById<MaterialButton>(com.app.mbpConnect.R.id.btnCancel)
            .setOnClickListener {
                dialog.dismiss()
            }

        view.findViewById<MaterialButton>(com.app.mbpConnect.R.id.btnSave)
            .setOnClickListener {
                // Save sends the update only with a network connection; otherwise nothing happens
                // and the sheet stays open. The sheet closes later through onSuccess or onError.
                if (Utils.isNetworkConnected(this)) {
                    viewmodel.updateAssignedVehicleVariant(mImei, user_vehicle_model_variant_id)
                }
            }

        val mivImageVehicle = view.findViewById<ImageView>(R.id.imageVehicle)
        val llAddTab = view.findViewById<LinearLayout>(R.id.llAddTab)
        if (isDarkmode!!) {
            view.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.clBottomSheet).background =
                resources.getDrawable(R.drawable.bottomsheet_dark)
            view.findViewById<MaterialTextView>(R.id.titleAddContact)
                .setTextColor(resources.getColor(R.color.morbidello_text_white))
            mivImageVehicle.background = resources.getDrawable(R.drawable.morbidelli_circular_gradiant_dark_vehicle_bg)
            view.findViewById<View>(com.app.mbpConnect.R.id.viewtop)
                .setBackgroundColor(resources.getColor(R.color.morbidelli_vehicle_variant_dark_grey_line))
            view.findViewById<MaterialButton>(com.app.mbpConnect.R.id.btnCancel)
                .setBackground(resources.getDrawable(R.drawable.morbidelli_cancel_dark))
            view.findViewById<MaterialButton>(com.app.mbpConnect.R.id.btnCancel)
                .setTextColor(resources.getColor(R.color.white))

        } else {
            view.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.clBottomSheet).background =
                resources.getDrawable(R.drawable.bottomsheet_white)
            view.findViewById<MaterialTextView>(R.id.titleAddContact).setTextColor(resources.getColor(R.color.morbidello_text_black))
            mivImageVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.morbidelli_vehicle_variant_bg_light))
            view.findViewById<View>(com.app.mbpConnect.R.id.viewtop)
                .setBackgroundColor(resources.getColor(R.color.morbidelli_vehicle_variant_light_grey_line))
            view.findViewById<MaterialButton>(com.app.mbpConnect.R.id.btnCancel)
                .setBackground(resources.getDrawable(R.drawable.morbidelli_cancel_light))
            view.findViewById<MaterialButton>(com.app.mbpConnect.R.id.btnCancel).setTextColor(resources.getColor(R.color.black))

        }

        // Safe to unwrap here because the icon's click handler returns early while the list value
        // is null.
        val mVariantList = viewmodel.vehicleVariantList.value!!
        // Starts at the first tab and moves to the index whose variant id equals the cached
        // assigned id. With ids 4, 7, 9 and cached id 7 it becomes 1; with no match the first tab
        // is used.
        var selectedTabNumber = 0
        for (i in 0 until mVariantList.result.size) {

            if(::mIotCacheDataModel.isInitialized && mIotCacheDataModel.result != null)
                if (mIotCacheDataModel.result.user_vehicle_model_variant_id == viewmodel.vehicleVariantList.value!!.result[i].id)
                    selectedTabNumber = i

            val viewTab = layoutInflater.inflate(R.layout.tab_color_variant, null)
            Glide.with(this).load(viewmodel.vehicleVariantList.value!!.result[i].fileUrl).into(
                viewTab.findViewById<ImageView>(
                    R.id.imageTab
                )
            )

            viewTab.findViewById<View>(com.app.mbpConnect.R.id.viewKM)
                .setBackgroundColor(resources.getColor(R.color.bg_start))
            // The tag carries the variant id, which the click listener reads back into
            // user_vehicle_model_variant_id.
            viewTab.setTag(viewmodel.vehicleVariantList.value!!.result[i].id);
            // The listener clears the marker on every tab by index, which relies on tabs being
            // added in list order. It then loads this variant's picture into the large preview,
            // shows this tab's marker and records its id.
            viewTab.setOnClickListener {
                //Remove K-M selector from other tabs
                for (j in 0 until viewmodel.vehicleVariantList.value!!.result.size) {
                    llAddTab.getChildAt(j)
                        .findViewById<View>(com.app.mbpConnect.R.id.viewKM)
                        .visibility = View.GONE
                }

                Glide.with(this).load(viewmodel.vehicleVariantList.value!!.result[i].fileUrl)
                    .into(mivImageVehicle)
                viewTab.findViewById<View>(com.app.mbpConnect.R.id.viewKM).visibility =
                    View.VISIBLE
                user_vehicle_model_variant_id = (viewTab.tag as Int)
            }
            llAddTab.addView(viewTab)
        }
        //To select the existing selected variant
        llAddTab.getChildAt(selectedTabNumber).performClick()
        dialog.show()
    }

}
