/*
 * Builds and immediately shows a full-screen success dialog for a device transfer that the user
 * cannot cancel with back or an outside tap, filling it from a Device and an optional invoice
 * Result. All the work happens in the constructor. It inflates the layout, binds the views, and
 * applies the light or dark palette from a stored preference. Only when payfor is 5 does it also
 * fill in the plan, order number, masked IMEI and device image. The theme helpers need the views
 * bound first, and the payfor 5 branch runs after them so its text colours win. Both buttons
 * report a code through OnEditClose before dismissing.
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
import com.apps.motwi.model.assignedDevices.Device
import com.apps.motwi.model.invoices.Result
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.OnEditClose
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton

import java.util.Locale
import java.util.Objects

/**
 * Creating an instance is enough to display the dialog, because the init block ends by calling
 * ShowDialog. The activity context is used both to build the Dialog and to resolve every resource.
 */
class DeviceTransferSuccess(
    var activity: Context,
    payfor: Int,
    deviceinfo: Device?,
    title: String,
    invoicedata: Result?,
    ondialogClose: OnEditClose
) {
    lateinit var cardDeviceData: CardView
    lateinit var imgDevice: ImageView
    lateinit var txtDeviceActivationNo: TextView
    lateinit var txtDeviceActivationDate: TextView
    lateinit var rootLayout: ScrollView
    lateinit var btn_tryAnother: MaterialButton
    lateinit var txtTrnsID: TextView
    lateinit var txtLblGreat: TextView
    lateinit var llDeviderDark: LinearLayout
    lateinit var llDevider: LinearLayout
    lateinit var layoutActivation: RelativeLayout
    lateinit var txtConnPlanValue: TextView
    lateinit var txtMsgInfo: TextView
    /**
     * The only non-lateinit view holder; it is assigned once in init before any view lookup, since
     * every findViewById call goes through it.
     */
    val dialog: Dialog
    lateinit var responseResult: Device
    lateinit var txtMsgPymnt: TextView
    lateinit var imgProcess: ImageView
    lateinit var imgB: ImageView
    lateinit var txtCancel: TextView
    lateinit var txtTitlePymntCnfm: TextView
    lateinit var txtLabelPayFor: TextView
    lateinit var txtValTotalPymnt: TextView
    lateinit var txtLabelTotalPymnt: TextView
    lateinit var onDialogClose: OnEditClose
    lateinit var txtMsgSuccess: TextView
    /**
     * Read from SharedPreferenceManager in init before either theme helper or the payfor 5 branch
     * reads it with !!.
     */
    private var isDarkMode: Boolean? = null


    init {
        this.onDialogClose = ondialogClose
        dialog = Dialog(activity)
        // With cancelable off, the dialog closes only through txtCancel, btn_tryAnother or
        // CloseDialog.
        dialog!!.setCancelable(false)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The layout must be set before the window attributes are changed and before any
        // findViewById call, which would otherwise find nothing.
        dialog!!.setContentView(
            LinearLayout.inflate(
                activity,
                R.layout.layout_device_aactivation_success__dialog,
                null
            )
        )
        val layoutParams = WindowManager.LayoutParams()
        // The current attributes are copied first so that only width and height change; the rest
        // of the window settings stay as the Dialog created them.
        layoutParams.copyFrom(dialog!!.window!!.attributes)
        // FILL_PARENT is the same value as MATCH_PARENT, so the dialog window stretches to the
        // full screen in both directions.
        layoutParams.width = ViewGroup.LayoutParams.FILL_PARENT
        layoutParams.height = ViewGroup.LayoutParams.FILL_PARENT
        dialog!!.window!!.attributes = layoutParams
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // A transparent window background leaves only the inflated layout visible. requireNonNull
        // throws if the window is absent rather than silently skipping the call.
        Objects.requireNonNull(dialog!!.window)?.setBackgroundDrawableResource(android.R.color.transparent)
        // Any exception from setting the hardware acceleration flag is printed and ignored, so the
        // dialog is still shown without it.
        try {
            dialog!!.window!!
                .setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Every view is bound here, before the theme helpers run, because those helpers touch the
        // lateinit fields and would throw if any were still unassigned.
        txtCancel = dialog!!.findViewById(R.id.txtCancel)
        txtMsgPymnt = dialog!!.findViewById(R.id.txtMsgPymnt)
        imgDevice = dialog!!.findViewById(R.id.imgDevice)
        imgProcess = dialog!!.findViewById(R.id.imgProcess)
        imgB = dialog!!.findViewById(R.id.imgB)
        txtConnPlanValue = dialog!!.findViewById(R.id.txtConnPlanValue)
        txtTrnsID = dialog!!.findViewById(R.id.txtTrnsID)
        btn_tryAnother = dialog!!.findViewById(R.id.btn_tryAnother)
        txtMsgSuccess = dialog!!.findViewById(R.id.txtMsgSuccess)
        txtDeviceActivationNo = dialog!!.findViewById(R.id.txtDeviceActivationNo)
        txtMsgInfo = dialog!!.findViewById(R.id.txtMsgInfo)
        txtLblGreat = dialog!!.findViewById(R.id.txtLblGreat)
        txtLabelPayFor = dialog!!.findViewById(R.id.txtLabelPayFor)
        txtDeviceActivationDate = dialog!!.findViewById(R.id.txtDeviceActivationDate)
        txtValTotalPymnt = dialog!!.findViewById(R.id.txtValTotalPymnt)
        txtLabelTotalPymnt = dialog!!.findViewById(R.id.txtLabelTotalPymnt)
        rootLayout = dialog!!.findViewById(R.id.rootLayout)
        layoutActivation = dialog!!.findViewById(R.id.layoutActivation)
        llDevider = dialog!!.findViewById(R.id.llDevider)
        llDeviderDark = dialog!!.findViewById(R.id.llDeviderDark)
        cardDeviceData = dialog!!.findViewById(R.id.cardDeviceData)
        // The key and true are passed to the shared preference reader; the result decides which of
        // the two palettes is applied below.
        isDarkMode = SharedPreferenceManager.read(
            ISDARKMODEENBLE,
            true
        )
        // INVISIBLE rather than GONE keeps the payment message's space in the layout while hiding
        // its text.
        txtMsgPymnt.visibility = View.INVISIBLE
        if (isDarkMode!!) {
            setDarkModeUI()
        } else { // Light mode is enabled.
            setWhiteModeUI()
        }
        Log.e("DT_Device", deviceinfo.toString())
        Log.e("DT_INvoice", invoicedata.toString())
        // Only payfor 5 fills the transfer details. For any other value the dialog shows the
        // themed layout as inflated, with only the button listeners added.
        if (payfor == 5) {
            // GONE removes the payment labels and their space entirely, while the activation date,
            // number and image are forced visible.
            txtLabelPayFor.visibility = View.GONE
            txtLabelTotalPymnt.visibility = View.GONE
            txtValTotalPymnt.visibility = View.GONE
            txtDeviceActivationDate.visibility = View.VISIBLE
            txtDeviceActivationNo.visibility = View.VISIBLE
            imgB.visibility = View.VISIBLE
            txtMsgSuccess.text = activity.getString(R.string.transfer_success)
            txtMsgInfo.text = activity.getString(R.string.ACTIVATION_MESSAGE)
            txtDeviceActivationDate.text = activity.getString(R.string.trans_out_nu)
            if (invoicedata != null) {
                Log.e("Invoice", invoicedata.toString())
                // Each invoice type maps to one plan text. For example, type 0 with
                // totalPrepaidPeriod 12 gives the prepaid label, 12 and the months label, joined
                // by spaces. Type 1 prefixes a fixed 1- to the free-month text. Types with no
                // branch, such as 2, leave the text from the layout.
                when (invoicedata.invoiceType) {
                    0 -> {
                        txtConnPlanValue.text = (activity.getResources()
                            .getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " + invoicedata.totalPrepaidPeriod
                                + " " + activity.getResources()
                            .getString(R.string.BTN_STATISTICS_MONTHS))
                    }
                    1 -> {
                        txtConnPlanValue.text =
                            "1-" + activity.getResources()?.getString(R.string.STR_MONTH_FREE)
                    }
                    3 -> {
                        // Locale.US forces a dot decimal separator and two places, so an amount of
                        // 9.5 with currency eur shows as EUR 9.50/ followed by the month string.
                        val monthly =
                            String.format(Locale.US, "%.2f", invoicedata.amount?.toDouble())
                        txtConnPlanValue.text = invoicedata.currency?.uppercase(Locale.ROOT)
                            .toString() + " " + monthly + "/" + activity.getResources()
                            .getString(R.string.STR_MONTH)
                    }
                    4 -> {
                        // Same formatting as the monthly case, but the suffix after the slash is
                        // the annual title string.
                        val annual =
                            String.format(Locale.US, "%.2f", invoicedata.amount?.toDouble())
                        txtConnPlanValue.text = invoicedata.currency?.uppercase(Locale.ROOT)
                            .toString() + " " + annual + "/" + activity.getResources()
                            .getString(R.string.TITLE_ANNUAL)
                    }
                    5 -> {
                        txtConnPlanValue.text =
                            activity.getResources().getString(R.string.TITLE_NO_PLAN)
                    }
                }
            } else {
                // Without an invoice, the plan line falls back to the same no-plan text that
                // invoice type 5 uses.
                txtConnPlanValue.text = activity.getResources().getString(R.string.TITLE_NO_PLAN)
            }
            // The order number is the literal TO- prefix, the app name string, the -IT- separator
            // and the activation number.
            val str_invoice_no = "TO-" + activity.getString(R.string.my_app) + "-IT-"
            var activationno = deviceinfo?.id.toString()
            // An id whose decimal text is exactly 6 characters is used as is; any other id goes
            // through %06d, which left-pads with zeros. So 42 becomes 000042, while 1234567 stays
            // 1234567 because the format never truncates.
            if (deviceinfo?.id.toString().length == 6) {
                activationno = deviceinfo?.id.toString()
            } else {
                activationno = String.format("%06d", deviceinfo?.id)
            }
            val orderNo = "$str_invoice_no$activationno"
            txtDeviceActivationNo.text = orderNo
            val res = activity.getResources()
            if (res != null) {
                // The drawable is set first and then the background colour is applied on top,
                // chosen by the dark mode flag.
                rootLayout.background =
                    res.getDrawable(R.drawable.mainbackground_phase_two)
                if (isDarkMode!!) {
                    val color = res.getColor(R.color.screen_bg_dark)
                    rootLayout.setBackgroundColor(color)
                } else {
                    val color = res.getColor(R.color.black)
                    rootLayout.setBackgroundColor(color)
                }
            }
            // Only the last four characters of the IMEI text are kept behind two asterisks. For
            // example, 356938035643809 becomes **3809.
            val IMEIno = "**" + deviceinfo?.imei.toString()
                .substring(
                    deviceinfo?.imei.toString().length - 4,
                    deviceinfo?.imei.toString().length
                )
            // The line shows the masked IMEI, a bullet separator, and the string Utils returns for
            // the pattern MMM dd, yyyy.
            txtTrnsID.text = "IMEI:  ${IMEIno}  \u2022 " + Utils.getCurrentDateInFormate(
                "MMM dd, yyyy"
            );
            imgDevice.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_device))
            imgProcess.setImageDrawable(activity.getResources().getDrawable(R.drawable.activation_success))
            val res1 = activity.getResources()
            if (res1 != null) {
                val color = res1.getColor(R.color.switch_color)
                txtMsgSuccess.setTextColor(color)
            }
            val res2 = activity.getResources()
            if (res2 != null) {
                val color = res2.getColor(R.color.switch_color)
                txtLblGreat.setTextColor(color)
            }
            // Glide replaces the drawable set just above once the model image resolves.
            // grey_noimage is shown while loading and whenever the load fails.
            Glide.with(activity).load(deviceinfo?.vehicleModel?.fileUrl)
                .apply(
                    RequestOptions().placeholder(R.drawable.grey_noimage)
                        .error(R.drawable.grey_noimage)
                )
                .into(imgDevice)
            // This block sets the final process image and the colours of the success message and
            // the Great label. It overrides both the theme helper run earlier and the switch_color
            // values set just above.
            if (isDarkMode!!) {
                imgProcess.setImageDrawable(activity.getResources().getDrawable(R.drawable.activation_success_dark))
                val res3 = activity.getResources()
                if (res3 != null) {
                    val color = res3.getColor(R.color.sky_1_dark)
                    txtMsgSuccess.setTextColor(color)
                }
                val res4 = activity.getResources()
                if (res4 != null) {
                    val color = res4.getColor(R.color.sky_1_dark)
                    txtLblGreat.setTextColor(color)
                }
            } else {
                imgProcess.setImageDrawable(activity.getResources().getDrawable(R.drawable.activation_success_light))
                val res3 = activity.getResources()
                if (res3 != null) {
                    val color = res3.getColor(R.color.sky_1_light)
                    txtMsgSuccess.setTextColor(color)
                }
                val res4 = activity.getResources()
                if (res4 != null) {
                    val color = res4.getColor(R.color.sky_1_light)
                    txtLblGreat.setTextColor(color)
                }
            }
        }
        // Each listener calls onClose with a distinct code, 2 for cancel and 1 for try another,
        // before dismissing. The callback therefore runs while the dialog is still showing.
        txtCancel.setOnClickListener {
            this.onDialogClose!!.onClose("", 2, "", "", "")
            dialog!!.dismiss()
        }
        btn_tryAnother.setOnClickListener {
            this.onDialogClose!!.onClose("", 1, "", "", "")
            dialog!!.dismiss()
        }
        ShowDialog()
    }

    /**
     * Light palette: shows the light divider and hides the dark one, colours the headline text
     * blue and the body text black, and tints the card, activation panel and button backgrounds.
     * The card and panel tints apply through background.setTint, so both views need a background
     * drawable in the layout.
     */
    private fun setWhiteModeUI() {
        llDeviderDark.visibility = View.INVISIBLE
        llDevider.visibility = View.VISIBLE
        val res1 = activity.getResources()
        if (res1 != null) {
            val color = res1.getColor(R.color.textBlue2)
            txtLblGreat.setTextColor(color)
        }
        val res2 = activity.getResources()
        if (res2 != null) {
            val color = res2.getColor(R.color.textBlue2)
            txtMsgSuccess.setTextColor(color)
        }
        val res3 = activity.getResources()
        if (res3 != null) {
            val color = res3.getColor(R.color.black)
            txtMsgInfo.setTextColor(color)
        }
        val res4 = activity.getResources()
        if (res4 != null) {
            val color = res4.getColor(R.color.black)
            txtDeviceActivationDate.setTextColor(color)
        }
        val res5 = activity.getResources()
        if (res5 != null) {
            val color = res5.getColor(R.color.black)
            txtDeviceActivationNo.setTextColor(color)
        }
        val res6 = activity.getResources()
        if (res6 != null) {
            val color = res6.getColor(R.color.black)
            txtConnPlanValue.setTextColor(color)
        }
        val res9 = activity.getResources()
        if (res9 != null) {
            val color = res9.getColor(R.color.textLabelLight)
            txtTrnsID.setTextColor(color)
        }
        // ContextCompat.getColor is given the application context, so the tint colour resolves
        // against the application resources rather than the dialog's context.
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
        val res11 = activity.getResources()
        if (res11 != null) {
            val color = res11.getColor(R.color.black)
            btn_tryAnother.setTextColor(color)
        }
        if (activity != null) {
            val res10 = activity.getResources()
            if (res10 != null) {
                val color = res10.getColor(R.color.black)
                txtMsgInfo.setTextColor(color)
            }
        }
        btn_tryAnother.background.setTint(
            ContextCompat.getColor(
                activity.applicationContext,
                R.color.morbidelli_blue_in_logo
            )
        )
    }

    /**
     * Dark palette: swaps which divider is visible, tints the card, activation panel and button
     * for dark backgrounds, and gives txtCancel a stroked drawable. Most text uses
     * dark_tabSelected, while txtTrnsID uses its lighter variant.
     */
    private fun setDarkModeUI() {
        llDeviderDark.visibility = View.VISIBLE
        llDevider.visibility = View.INVISIBLE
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
        // Only the dark palette replaces the cancel background; in light mode txtCancel keeps the
        // background from the layout.
        txtCancel.setBackground(activity.getResources().getDrawable(R.drawable.bg_dark_btn_stroke))
        val res11 = activity.getResources()
        if (res11 != null) {
            val color = res11.getColor(R.color.dark_tabSelected)
            btn_tryAnother.setTextColor(color)
        }
        val res10 = activity.getResources()
        if (res10 != null) {
            val color = res10.getColor(R.color.dark_tabSelected)
            txtMsgInfo.setTextColor(color)
        }
        val res4 = activity.getResources()
        if (res4 != null) {
            val color = res4.getColor(R.color.dark_tabSelected)
            txtDeviceActivationDate.setTextColor(color)
        }
        val res6 = activity.getResources()
        if (res6 != null) {
            val color = res6.getColor(R.color.dark_tabSelected)
            txtConnPlanValue.setTextColor(color)
        }
        val res9 = activity.getResources()
        if (res9 != null) {
            val color = res9.getColor(R.color.dark_tabSelected_light)
            txtTrnsID.setTextColor(color)
        }
        val res5 = activity.getResources()
        if (res5 != null) {
            val color = res5.getColor(R.color.dark_tabSelected)
            txtDeviceActivationNo.setTextColor(color)
        }
        btn_tryAnother.background.setTint(
            ContextCompat.getColor(
                activity.applicationContext,
                R.color.morbidelli_blue_in_logo
            )
        )
    }

    /**
     * Called from the end of init. Any exception from show, such as a window token that is no
     * longer valid, is printed and swallowed, so construction never fails at this step.
     */
    fun ShowDialog() {
        try {
            dialog?.show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses only a dialog that is currently showing, so calling it after a button has already
     * closed the dialog does nothing.
     */
    fun CloseDialog() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }


}
