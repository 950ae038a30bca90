/*
 * Builds and immediately shows a full-screen, non-cancelable result dialog for three flows: a
 * device activation (type 1), a payment (type 4) and a transfer-in (type 5). The constructor picks
 * one of two layouts, looks up every view, applies a dark or light theme from shared preferences,
 * and then fills the views for the chosen type. The type branch runs after the theme step, so
 * colors and images it sets override the theme's. Both buttons report back through the OnEditClose
 * callback; only the cancel text also dismisses the dialog.
 */
package com.apps.motwi.dialogs

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.apps.motwi.R
import com.apps.motwi.model.device_activation.DeviceActivationResponse
import com.apps.motwi.model.device_transfer_history.Result
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.OnEditClose
import com.app.mbpConnect.R.id as MbpViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import java.text.DecimalFormat
import java.util.Locale
import java.util.Objects

/**
 * Everything runs in the constructor, so creating an instance shows the dialog. Only one of info,
 * value or invoice is read for a given type: value for type 1, title for type 4, and info plus
 * invoice for type 5.
 */
class DeviceActivationSuccess(
    activity: Context,
    type: Int,
    info: Result?,
    title: String,
    value: DeviceActivationResponse?,
    invoice: com.apps.motwi.model.invoices.Result?,
    ondialogClose: OnEditClose
) {
    /**
     * Used for resources, string lookups and Glide. It is never null here, so the
     * activity?.resources checks below always reach their color calls.
     */
    var activity: Context
    lateinit var onDialogClose: OnEditClose
    /**
     * Created in the property initializer, so it exists before init sets its content view and
     * looks up views.
     */
    val dialog: Dialog = Dialog(activity)
    /**
     * Read once in init. setDarkModeUI, setWhiteModeUI and the type branches all read it
     * afterwards with !!, so those branches must run only after that read.
     */
    private var isDarkMode: Boolean? = null
    lateinit var cardDeviceData: androidx.cardview.widget.CardView
    lateinit var llDevider: LinearLayout
    lateinit var llDeviderDark: LinearLayout
    lateinit var layoutActivation: RelativeLayout
    lateinit var rootLayout: ScrollView
    lateinit var txtCancel: TextView
    lateinit var txtTrnsID: TextView
    lateinit var imgProcess: ImageView
    lateinit var imgDevice: ImageView
    lateinit var imgB: ImageView
    lateinit var txtDeviceActivationNo: TextView
    lateinit var txtMsgSuccess: TextView
    lateinit var txtMsgInfo: TextView
    lateinit var txtDeviceActivationDate: TextView
    lateinit var txtLblGreat: TextView
    lateinit var txtConnPlanValue: TextView
    lateinit var btn_tryAnother: com.google.android.material.button.MaterialButton
    lateinit var txtTitlePymntCnfm: TextView
    lateinit var txtLabelTotalPymnt: TextView
    lateinit var txtValTotalPymnt: TextView
    lateinit var txtLabelPayFor: TextView
    lateinit var txtMsgPymnt: TextView
    lateinit var responseResult: Result

    init {
        this.activity = activity
        this.onDialogClose = ondialogClose
        // With cancelable false, back and outside taps do nothing; the dialog closes only through
        // txtCancel or CloseDialog.
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Type 1 uses the device layout, and every other type uses the payment layout. Both
        // layouts must contain every ID looked up below, because all of them are assigned into
        // non-null lateinit fields.
        if (type == 1) {

            dialog.setContentView(
                View.inflate(
                    activity,
                    R.layout.layout_device_aactivation_success__dialog,
                    null
                )
            )
        } else {
            dialog.setContentView(
                View.inflate(
                    activity,
                    R.layout.layout_aactivation_success__dialog_paymet,
                    null
                )
            )
        }
        // Copies the current window attributes and widens them to MATCH_PARENT in both directions,
        // so the dialog fills the screen instead of wrapping its content. ADJUST_RESIZE shrinks
        // the window when the keyboard opens.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window!!.setAttributes(lp)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The transparent window background lets the layout's own backgrounds and rounded cards
        // show without the default dialog frame behind them.
        Objects.requireNonNull<Window>(dialog.window).let {
            dialog.window!!.setBackgroundDrawableResource(
                android.R.color.transparent
            )
        }
        // The hardware-acceleration flag is set inside a try, so a failure only prints a stack
        // trace and the dialog still builds.
        try {
            dialog.window!!
                .setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // IDs under MbpViewIds come from the com.app.mbpConnect resource class, and the rest come
        // from this app's R. Either kind resolves only if the inflated layout declares it.
        txtCancel = dialog.findViewById(MbpViewIds.txtCancel)
        imgDevice = dialog.findViewById(MbpViewIds.imgDevice)
        imgProcess = dialog.findViewById(R.id.imgProcess)
        imgB = dialog.findViewById(R.id.imgB)
        txtConnPlanValue = dialog.findViewById(R.id.txtConnPlanValue)
        txtTrnsID = dialog.findViewById(R.id.txtTrnsID)
        btn_tryAnother = dialog.findViewById(R.id.btn_tryAnother)
        txtMsgSuccess = dialog.findViewById(R.id.txtMsgSuccess)

        txtDeviceActivationNo = dialog.findViewById(R.id.txtDeviceActivationNo)
        txtMsgInfo = dialog.findViewById(R.id.txtMsgInfo)
        txtMsgPymnt = dialog.findViewById(R.id.txtMsgPymnt)
        txtLblGreat = dialog.findViewById(R.id.txtLblGreat)
        txtLabelPayFor = dialog.findViewById(R.id.txtLabelPayFor)
        txtDeviceActivationDate = dialog.findViewById(MbpViewIds.txtDeviceActivationDate)
        txtValTotalPymnt = dialog.findViewById(R.id.txtValTotalPymnt)
        txtLabelTotalPymnt = dialog.findViewById(R.id.txtLabelTotalPymnt)
        rootLayout = dialog.findViewById(MbpViewIds.rootLayout)
        layoutActivation = dialog.findViewById(R.id.layoutActivation)
        llDevider = dialog.findViewById(R.id.llDevider)
        llDeviderDark = dialog.findViewById(R.id.llDeviderDark)
        cardDeviceData = dialog.findViewById(MbpViewIds.cardDeviceData)
        // If no value is stored yet, the default true selects dark mode.
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        if (isDarkMode!!) {
            setDarkModeUI()
        } else {
            setWhiteModeUI()
        }
        // Each case sets the visibility of the payment and activation rows itself, because the
        // layout alone does not match every flow. Type values other than 1, 4 and 5 get only the
        // theme and the button listeners.
        when (type) {
            1 -> {
                txtMsgPymnt.visibility = View.GONE
                // Builds a six-digit reference from the activation id. An id whose text is exactly
                // six characters is used as is. Otherwise %06d pads it with zeros, so 42 becomes
                // 000042, while a seven-digit id stays unchanged because %06d never truncates.
                val id_ = value?.result?.id
                var code = ""
                if (id_.toString().length == 6) {
                    code = id_.toString()
                } else {
                    code = String.format("%06d", id_)
                }
                // Only the last four characters of the IMEI are shown, after two asterisks. For
                // example, 356938035643809 is displayed as **3809. The IMEI text must have at
                // least four characters.
                val imei = value?.result?.imei
                val imei_ = imei.toString()
                    .substring(imei.toString().length - 4, imei.toString().length)
                val imei_value = "**$imei_"
                // The date after the bullet is today's date in the MMM dd, yyyy pattern, not a
                // date taken from the response.
                txtTrnsID.setText("IMEI:  " + imei_value + "  \u2022 " + Utils.getCurrentDateInFormate("MMM dd, yyyy"))
                txtDeviceActivationNo.text =
                    activity.resources.getString(R.string.my_app) + "-TRK-" + code

                // Plan text priority: a prepaid period above zero wins. Otherwise a free period
                // above zero is used, and otherwise the no-plan string stays. For example, prepaid
                // 12 with free 3 shows the prepaid label, 12 and the months label. Prepaid 0 with
                // free 3 shows the free label with 3.
                var plan_ = activity.resources.getString(R.string.TITLE_NO_PLAN)
                // The !! requires value, its result and totalPrepaidPeriod to be non-null;
                // freePeriodMonths has the same requirement when the else branch runs.
                if (value?.result?.totalPrepaidPeriod!! > 0) {
                    plan_ =
                        activity.resources.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " + value?.result?.totalPrepaidPeriod + " " + activity.resources.getString(
                            R.string.BTN_STATISTICS_MONTHS
                        )
                } else {
                    if (value?.result?.freePeriodMonths!! > 0) {
                        plan_ =
                            activity.resources.getString(R.string.free_period) + " " + value?.result?.freePeriodMonths + " " + activity.resources.getString(
                                R.string.BTN_STATISTICS_MONTHS
                            )
                    }
                }
                txtConnPlanValue.text = plan_
                // The activation flow hides the payment rows and shows the activation number, date
                // and imgB. Type 5 does the same, while type 4 does the reverse.
                txtLabelPayFor.visibility = View.GONE
                txtLabelTotalPymnt.visibility = View.GONE
                txtValTotalPymnt.visibility = View.GONE

                txtDeviceActivationDate.visibility = View.VISIBLE
                txtDeviceActivationNo.visibility = View.VISIBLE
                imgB.visibility = View.VISIBLE
                txtMsgSuccess.text = activity.getString(R.string.activation_success)
                txtMsgInfo.text = activity.getString(R.string.ACTIVATION_MESSAGE)

                // The drawable is set first, but the setBackgroundColor call after it gives
                // rootLayout a solid color: screen_bg_dark in dark mode, black otherwise.
                if (activity?.resources != null) {
                    rootLayout.background = activity.resources!!.getDrawable(R.drawable.mainbackground_phase_two)
                    if (isDarkMode!!) {
                        rootLayout.setBackgroundColor(activity.resources!!.getColor(R.color.screen_bg_dark))
                    } else {
                        rootLayout.setBackgroundColor(activity.resources!!.getColor(R.color.black))
                    }
                }
                // These static images and textBlue2 colors are replaced later in this branch.
                // Glide swaps in the model image, and the dark/light block swaps the process image
                // and text colors.
                imgDevice.setImageDrawable(activity.resources.getDrawable(R.drawable.img_device))
                imgProcess.setImageDrawable(activity.resources.getDrawable(R.drawable.activation_success))
                if (activity?.resources != null) txtMsgSuccess.setTextColor(activity.resources!!.getColor(R.color.textBlue2))
                if (activity?.resources != null) txtLblGreat.setTextColor(activity.resources!!.getColor(R.color.textBlue2))

                // Loads the vehicle model image asynchronously into imgDevice. grey_noimage shows
                // while loading and when the load fails, including a null URL.
                Glide.with(activity)
                    .load(value?.result?.vehicleModel?.fileUrl)
                    .apply(
                        RequestOptions.placeholderOf(R.drawable.grey_noimage).error(
                            R.drawable.grey_noimage
                        )
                    ).into(imgDevice)
                // This is the last write for these views in type 1, so the success image and the
                // two headline colors follow the theme: sky_1_dark in dark mode, sky_1_light
                // otherwise.
                if (isDarkMode!!) {
                    imgProcess.setImageDrawable(activity.resources.getDrawable(R.drawable.activation_success_dark))
                    if (activity?.resources != null) txtMsgSuccess.setTextColor(activity.resources!!.getColor(R.color.sky_1_dark))
                    if (activity?.resources != null) txtLblGreat.setTextColor(activity.resources!!.getColor(R.color.sky_1_dark))
                } else {
                    imgProcess.setImageDrawable(activity.resources.getDrawable(R.drawable.activation_success_light))
                    if (activity?.resources != null) txtMsgSuccess.setTextColor(activity.resources!!.getColor(R.color.sky_1_light))
                    if (activity?.resources != null) txtLblGreat.setTextColor(activity.resources!!.getColor(R.color.sky_1_light))
                }

            }
            // Payment flow: all shown data comes from splitting title, and value, info and invoice
            // are not read.
            4 -> {
                txtLabelPayFor.visibility = View.GONE
                txtMsgPymnt.visibility = View.VISIBLE
                txtLabelTotalPymnt.visibility = View.VISIBLE
                txtValTotalPymnt.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the space of the activation date and number, so
                // the layout around them does not shift.
                txtDeviceActivationDate.visibility = View.INVISIBLE
                txtDeviceActivationNo.visibility = View.INVISIBLE
                imgB.visibility = View.GONE
                txtMsgSuccess.text =
                    activity.getString(R.string.TITLE_PAYMENT_SUCCESS)
                txtMsgInfo.text = activity.getString(R.string.MSG_PAYMENT_SUCCESS)

                // title holds "<imei text>/<plan>/<amount>"
                val planDetails = title.split("/")
                // Drops the first 11 characters of the first segment and keeps the rest as the
                // IMEI tail. A 15-character segment keeps its last four. title must split into at
                // least three parts, and the first part must have at least 11 characters.
                val imei = planDetails[0].substring(11, planDetails[0].length)
                val imei_ = "**$imei"
                txtTrnsID.setText("IMEI:  " + imei_ + "  \u2022 " + Utils.getCurrentDateInFormate("MMM dd, yyyy"))
                txtConnPlanValue.setText(planDetails[1])

                val priceFormat = DecimalFormat("0.00")
                priceFormat.maximumFractionDigits = 2
                // The amount segment is shown exactly as it arrives in title; no number formatting
                // is applied to it.
                val amountService: String = planDetails[2]
                txtValTotalPymnt.setText(amountService)

                // Padding values are raw pixels, so the visual inset changes with screen density.
                txtMsgInfo.setPadding(120, 17, 120, 5)

                // Same pattern as the activation case, but with the plan background drawable; the
                // color call after it again leaves a solid screen_bg_dark or black.
                if (activity?.resources != null) {
                    rootLayout.background = activity.resources!!.getDrawable(R.drawable.background_phase_plan_sqr)
                    if (isDarkMode!!) {
                        rootLayout.setBackgroundColor(activity.resources!!.getColor(R.color.screen_bg_dark))
                    } else {
                        rootLayout.setBackgroundColor(activity.resources!!.getColor(R.color.black))
                    }
                }
                // Layout params are in pixels. requestLayout is needed because changing the params
                // alone does not trigger a new measure pass. The currency icon replaces the device
                // image and follows the theme.
                imgDevice.layoutParams.height = 65
                imgDevice.layoutParams.width = 65
                imgDevice.requestLayout()
                if (isDarkMode!!) {
                    imgDevice.setImageResource(R.drawable.ic_currency)
                } else {
                    imgDevice.setImageResource(R.drawable.ic_currency_light)
                }
            }
            // Transfer-in flow: the reference and IMEI come from info, and the plan text comes
            // from invoice.
            5 -> {
                txtMsgPymnt.visibility = View.GONE
                txtLabelPayFor.visibility = View.GONE
                txtLabelTotalPymnt.visibility = View.GONE
                txtValTotalPymnt.visibility = View.GONE
                txtDeviceActivationDate.visibility = View.VISIBLE
                txtDeviceActivationNo.visibility = View.VISIBLE
                imgB.visibility = View.VISIBLE
                txtMsgSuccess.text = activity.getString(R.string.TITLE_TARNSFER_IN_SUCCESS)
                txtMsgInfo.text = activity.getString(R.string.ACTIVATION_MESSAGE)
                // The date row is reused to show the trans_in_nu label instead of a date.
                txtDeviceActivationDate.text = activity.getString(R.string.trans_in_nu)
                if (invoice != null) {
                    Log.e("Invoice", invoice.toString())
                    // Maps invoiceType to plan text. 0 gives prepaid months, 4 gives an annual
                    // price, 3 gives a monthly price, 1 gives one free month and 5 gives no plan.
                    // Any other type leaves whatever text the layout already holds.
                    when (invoice?.invoiceType) {
                        0 -> {
                            txtConnPlanValue.text =
                                activity.resources.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " + invoice?.totalPrepaidPeriod.toString() + " " + activity.resources.getString(
                                    R.string.BTN_STATISTICS_MONTHS
                                )
                        }
                        // Amounts are formatted in Locale.US with two decimals, so a decimal point
                        // is always used. For example, amount 9.5 with currency eur shows as EUR
                        // 9.50/ followed by the annual label. Case 3 does the same with the month
                        // label.
                        4 -> {
                            val numberFormat = String.format(
                                Locale.US,
                                "%.2f",
                                (invoice?.amount)?.toDouble()
                            ) //String with 2 decimal places.
                            txtConnPlanValue.text =
                                invoice?.currency?.uppercase(Locale.ROOT) + " " + numberFormat + "/" + activity.resources.getString(
                                    R.string.TITLE_ANNUAL
                                )
                        }
                        3 -> {
                            val numberFormat = String.format(
                                Locale.US,
                                "%.2f",
                                invoice?.amount?.toDouble()
                            ) //String with 2 decimal places.
                            txtConnPlanValue.text =
                                invoice?.currency?.uppercase(Locale.ROOT) + " " + numberFormat + "/" + activity.resources.getString(
                                    R.string.STR_MONTH
                                )
                        }
                        1 -> {
                            txtConnPlanValue.text =
                                "1-" + activity.resources?.getString(R.string.STR_MONTH_FREE)
                        }
                        5 -> {
                            txtConnPlanValue.text =
                                activity.resources.getString(R.string.TITLE_NO_PLAN)
                        }
                    }
                } else {
                    // With no invoice at all, the no-plan string is shown.
                    txtConnPlanValue.text = activity.resources.getString(R.string.TITLE_NO_PLAN)
                }
                var code = ""

                // Same six-digit padding as type 1, applied to info.id. The result is prefixed
                // with TI-, the app name and -TRK-, so id 42 ends in -TRK-000042.
                if (info?.id.toString().length == 6) {
                    code = info?.id.toString()
                } else {
                    code = String.format("%06d", info?.id)
                }
                txtDeviceActivationNo.text =
                    "TI-" + activity.getString(R.string.app_name) + "-TRK-" + code

                if (activity?.resources != null) {
                    rootLayout.background = activity.resources!!.getDrawable(R.drawable.mainbackground_phase_two)
                    if (isDarkMode!!) {
                        rootLayout.setBackgroundColor(activity.resources!!.getColor(R.color.screen_bg_dark))
                    } else {
                        rootLayout.setBackgroundColor(activity.resources!!.getColor(R.color.black))
                    }
                }
                // Same last-four masking as type 1, applied to info.imei.
                val imei_ = info?.imei.toString().substring(
                    info?.imei.toString().length - 4, info?.imei.toString().length
                )
                val imei_value = "**$imei_"
                txtTrnsID.setText("IMEI:  " + imei_value + "  \u2022 " + Utils.getCurrentDateInFormate("MMM dd, yyyy"))
                imgDevice.setImageDrawable(activity.resources.getDrawable(R.drawable.img_device))
                // As in type 1, the dark/light block below overrides this image and the textBlue2
                // colors, so the theme variant is what the user sees.
                imgProcess.setImageDrawable(activity.resources.getDrawable(R.drawable.activation_success))
                if (activity?.resources != null) txtMsgSuccess.setTextColor(activity.resources!!.getColor(R.color.textBlue2))
                if (activity?.resources != null) txtLblGreat.setTextColor(activity.resources!!.getColor(R.color.textBlue2))

                // Loads the transferred device's image from info, using the same placeholder and
                // error drawable as type 1.
                Glide.with(activity)
                    .load(info?.fileUrl)
                    .apply(
                        RequestOptions.placeholderOf(R.drawable.grey_noimage).error(
                            R.drawable.grey_noimage
                        )
                    ).into(imgDevice)
                if (isDarkMode!!) {
                    imgProcess.setImageDrawable(activity.resources.getDrawable(R.drawable.activation_success_dark))
                    if (activity?.resources != null) txtMsgSuccess.setTextColor(activity.resources!!.getColor(R.color.sky_1_dark))
                    if (activity?.resources != null) txtLblGreat.setTextColor(activity.resources!!.getColor(R.color.sky_1_dark))
                } else {
                    imgProcess.setImageDrawable(activity.resources.getDrawable(R.drawable.activation_success_light))
                    if (activity?.resources != null) txtMsgSuccess.setTextColor(activity.resources!!.getColor(R.color.sky_1_light))
                    if (activity?.resources != null) txtLblGreat.setTextColor(activity.resources!!.getColor(R.color.sky_1_light))
                }
            }
        }
        // Cancel reports code 2 and then dismisses. The callback receives empty strings for the
        // other arguments.
        txtCancel.setOnClickListener {
            onDialogClose.onClose("", 2, "", "", "")
            dialog.dismiss()
        }
        // Try-another reports code 1 but does not dismiss. The dialog stays open until the
        // callback or a caller uses CloseDialog.
        btn_tryAnother.setOnClickListener {
            onDialogClose.onClose("", 1, "", "", "")
        }
        // Showing is the last step, so every view is filled before the dialog appears.
        ShowDialog()
    }

    /**
     * Applies light colors and tints to views already looked up in init, so it must run after all
     * findViewById calls. Later writes in the type branch win over the colors set here.
     */
    private fun setWhiteModeUI() {
        if (activity?.resources != null) txtLblGreat.setTextColor(activity.resources!!.getColor(R.color.textBlue2))
        if (activity?.resources != null) txtMsgSuccess.setTextColor(activity.resources!!.getColor(R.color.textBlue2))
        if (activity?.resources != null) txtMsgInfo.setTextColor(activity.resources!!.getColor(R.color.black))
        if (activity?.resources != null) txtDeviceActivationDate.setTextColor(activity.resources!!.getColor(R.color.black))
        if (activity?.resources != null) txtDeviceActivationNo.setTextColor(activity.resources!!.getColor(R.color.black))
        if (activity?.resources != null) txtConnPlanValue.setTextColor(activity.resources!!.getColor(R.color.black))
        if (activity?.resources != null) txtTrnsID.setTextColor(activity.resources!!.getColor(R.color.textLabelLight))
        // setTint recolors the layout's existing background drawables, which keeps their shape,
        // such as rounded corners, instead of replacing them.
        cardDeviceData.background.setTint(
            ContextCompat.getColor(
                activity.applicationContext,
                R.color.bg_normal
            )
        )
        layoutActivation.background.setTint(
            ContextCompat.getColor(
                activity.applicationContext,
                R.color.white
            )
        )
        // txtMsgInfo receives black twice in this method, and the headline colors are set first to
        // textBlue2 and then to sky_1_light. The later values are the ones that remain.
        if (activity?.resources != null) btn_tryAnother.setTextColor(activity.resources!!.getColor(R.color.black))
        activity?.let {
            if (activity?.resources != null) txtMsgInfo.setTextColor(activity.resources!!.getColor(R.color.black))
        }
        // The light divider is shown and the dark one is hidden; setDarkModeUI does the opposite,
        // so exactly one divider is visible.
        llDeviderDark.visibility = View.INVISIBLE
        llDevider.visibility = View.VISIBLE
        btn_tryAnother.background.setTint(
            ContextCompat.getColor(
                activity.applicationContext,
                R.color.morbidelli_blue_in_logo
            )
        )
        // Light success image. Types 1 and 5 set it again later, and type 4 leaves this choice in
        // place.
        imgProcess.setImageDrawable(activity.resources.getDrawable(R.drawable.activation_success_light))
        activity?.let {
            if (activity?.resources != null) txtMsgSuccess.setTextColor(activity.resources!!.getColor(R.color.sky_1_light))
        }
        activity?.let {
            if (activity?.resources != null) txtLblGreat.setTextColor(activity.resources!!.getColor(R.color.sky_1_light))
        }
    }

    /**
     * Dark counterpart of setWhiteModeUI, with the same precondition that all views are already
     * bound. Later writes in the type branch override it.
     */
    private fun setDarkModeUI() {
        llDeviderDark.visibility = View.VISIBLE
        llDevider.visibility = View.INVISIBLE
        // The card and activation container are tinted with dark colors, keeping their drawable
        // shapes.
        cardDeviceData.background.setTint(
            ContextCompat.getColor(
                activity.applicationContext,
                R.color.dark_mbp
            )
        )
        layoutActivation.background.setTint(
            ContextCompat.getColor(
                activity.applicationContext,
                R.color.bg_tab_dark
            )
        )
        btn_tryAnother.background.setTint(
            ContextCompat.getColor(
                activity.applicationContext,
                R.color.bg_tab_dark
            )
        )
        if (activity?.resources != null) btn_tryAnother.setTextColor(activity.resources!!.getColor(R.color.dark_tabSelected))
        // txtMsgInfo is set to white and then to dark_tabSelected, so dark_tabSelected is the
        // color that stays.
        if (activity?.resources != null) txtMsgInfo.setTextColor(activity.resources!!.getColor(R.color.white))
        activity?.let {
            if (activity?.resources != null) txtMsgInfo.setTextColor(activity.resources!!.getColor(R.color.dark_tabSelected))
        }
        if (activity?.resources != null) txtDeviceActivationDate.setTextColor(activity.resources!!.getColor(R.color.white))
        if (activity?.resources != null) txtConnPlanValue.setTextColor(activity.resources!!.getColor(R.color.dark_tabSelected))
        if (activity?.resources != null) txtTrnsID.setTextColor(activity.resources!!.getColor(R.color.txt_dark_imei))
        if (activity?.resources != null) txtDeviceActivationNo.setTextColor(activity.resources!!.getColor(R.color.dark_tabSelected))
        // Tints the light divider, even though it is INVISIBLE in dark mode, so the tint only
        // matters if something later shows it.
        llDevider.backgroundTintList =
            ContextCompat.getColorStateList(activity.applicationContext, R.color.line_hr)

        // The button background is tinted bg_tab_dark earlier and then morbidelli_blue_in_logo
        // here, so the second tint is the one that stays.
        btn_tryAnother.background.setTint(
            ContextCompat.getColor(
                activity.applicationContext,
                R.color.morbidelli_blue_in_logo
            )
        )
        imgProcess.setImageDrawable(activity.resources.getDrawable(R.drawable.activation_success_dark))
        activity?.let {
            if (activity?.resources != null) txtMsgSuccess.setTextColor(activity.resources!!.getColor(R.color.sky_1_dark))
        }
        activity?.let {
            if (activity?.resources != null) txtLblGreat.setTextColor(activity.resources!!.getColor(R.color.sky_1_dark))
        }
    }


    /**
     * Called from init. Any exception from show, for example when the context can no longer host a
     * window, is printed instead of being thrown to the caller.
     */
    fun ShowDialog() {
        try {
            if (dialog != null) {
                dialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses only while the dialog is showing, so calling it after txtCancel has already closed
     * the dialog does nothing.
     */
    fun CloseDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }
}
