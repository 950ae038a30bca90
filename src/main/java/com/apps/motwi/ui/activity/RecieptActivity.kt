/*
 * Shows one invoice or refund receipt passed in the intent and lets the user download it. onCreate
 * reads the extras and applies a dark or light palette from a stored preference. It then loads the
 * invoice from the "data" extra, asks the profile view model for plan data, and fills the fields
 * in setUi, where invoiceType picks the plan label, the chip color and whether the receipt is a
 * refund. The download icon calls the subscription view model's getReciept, first asking for
 * storage permission on older Android, where the file goes to shared storage. In onSuccess, type 3
 * responses are opened as a link, and all others are rendered from HTML into a PDF in Documents
 * and handed to a viewer through FileProvider.
 */
package com.apps.motwi.ui.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.factory.DatasubscriptionFactory
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.model.invoice_billing.Result
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.Logger
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.getMaskEmail
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.DataSubscriptionViewModel
import com.apps.motwi.viewmodel.ProfileViewmodel
import io.github.mddanishansari.html_to_pdf.HtmlToPdfConvertor
import kotlinx.android.synthetic.main.activity_reciept.*
import java.io.File

class RecieptActivity : BaseActivity(), onApiCall {

    /**
     * The invoice shown on this screen, filled by getIntentData from the "data" extra. setUi, the
     * download click, onSuccess and the permission result all read it, and the !! on its id means
     * a missing invoice or id throws.
     */
    var data: com.apps.motwi.model.invoice_billing.Result? = null
    /**
     * Whether the receipt request asks for the refund version. setUi sets it true only for
     * invoiceType 5 and false for 0, 1, 3 and 4, so any other type keeps the initial false.
     */
    private var isRefund: Boolean? = false
    private var selectedImei = ""
    private var currency = ""
    private lateinit var viewmodel: DataSubscriptionViewModel
    private lateinit var profileViewmodel: ProfileViewmodel
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; the two
     * must stay equal for the retry to run.
     */
    val STORAGE_PERMISSION_REQUEST = 101
    /**
     * Read once in onCreate. setUi reads it again with !! to pick the plan chip tint, so it must
     * be set before setUi runs.
     */
    private var isDarkMode: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_reciept)
        // Must run before the SharedPreferenceManager.read calls below and in setUi, which read
        // from the store it sets up.
        SharedPreferenceManager.init(this)
        // Both factories receive the application and this activity, which implements onApiCall.
        // ViewModelProviders keeps the same view model instances across configuration changes of
        // this activity.
        viewmodel = ViewModelProviders.of(
            this,
            application?.let { DatasubscriptionFactory(it, this) }).get(
            DataSubscriptionViewModel::class.java
        )

        profileViewmodel = ViewModelProviders.of(
            this,
            application?.let { ProfileFactory(it, this) }).get(
            ProfileViewmodel::class.java
        )

        val context = applicationContext
        val converter = HtmlToPdfConvertor(context)
        converter.setBaseUrl("file:///android_asset/images/")
        converter.setJavaScriptEnabled(true)

        // Both extras are required: a missing "selectedImei" or "currency" string makes the !!
        // throw before the screen is built. currency is later put directly before each amount,
        // with no space.
        selectedImei = intent.getStringExtra("selectedImei")!!
        currency = intent.getStringExtra("currency")!!
        imgBack.setImageDrawable(resources.getDrawable(R.drawable.ic_back))
        // The preference defaults to true, so the dark palette is used when no value has been
        // stored.
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        try {
            // In dark mode the status bar gets the dark card color with light icons
            // (isAppearanceLightStatusBars false); in light mode it is the reverse. Any exception
            // is only logged, so the screen still opens.
            if (isDarkMode!!) {

                window.statusBarColor = ContextCompat.getColor(this, R.color.bg_card_dark) // Status bar color
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
                    false
            } else {

                window.statusBarColor = ContextCompat.getColor(this, R.color.bg_card_light) // Status bar color
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
                    true
            }
        }catch (ex:Exception){
                Logger.e("TAG-StatusBar",ex.message,ex)
        }
        back_image.setOnClickListener {
            onBackPressed()
        }
        // Tapping the invoice number copies the text of that view through Utils.copyText.
        valInvoceNo.setOnClickListener {
            Utils.copyText(applicationContext, valInvoceNo)
        }
        imgDownload.setOnClickListener {
            // The id must be non-null here. isRefund comes from setUi and is true only for
            // invoiceType 5. The result comes back through onSuccess with type
            // "getInvoiceReciept". Storage permission is asked only below Android 10 and only for
            // the receipts written to a PDF file; type 3 opens in a viewer and needs none.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && data?.invoiceType != 3 && shouldAskPermission()) {
                // The answer arrives in onRequestPermissionsResult, which makes the same
                // getReciept call if access was granted.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_PERMISSION_REQUEST)
            } else {
                viewmodel.getReciept(data?.id!!, isRefund!!)
            }
        }

        // Theme colors are applied before setUi runs; setUi then tints the plan chip per invoice
        // type and may hide rows.
        if (isDarkMode!!) {
            setDarkModeUI()
        } else {
            setWhiteModeUI()
        }
        // Order matters: getIntentData fills data and starts the plan request, and setUi reads
        // data. Swapping them would leave every field unset, because setUi skips its body when
        // data is null.
        getIntentData()
        setUi()

    }

    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is not granted. The caller only asks on versions
     * below Android 10, where the PDF is written to the shared Documents directory.
     */
    private fun shouldAskPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            return true
        }
        return false
    }

    /**
     * Light palette: dark text on white cards with light divider drawables. The root background is
     * set twice, and the later bg_mbp color is the one that stays.
     */
    private fun setWhiteModeUI() {
        root.setBackgroundColor(resources.getColor(R.color.white))
        vehicleName.setTextColor(resources.getColor(R.color.black))
        txtBankName.setTextColor(resources.getColor(R.color.black))
        txtPymntDate.setTextColor(resources.getColor(R.color.black))
        txtPymntDateVal.setTextColor(resources.getColor(R.color.black))
        cardData.setTextColor(resources.getColor(R.color.textLabel))
        subscriptionPlanValue.setTextColor(resources.getColor(R.color.black))
        SimIccidValue.setTextColor(resources.getColor(R.color.black))
        fromDateValue.setTextColor(resources.getColor(R.color.black))
        toDateValue.setTextColor(resources.getColor(R.color.black))
        paymentMethodValue.setTextColor(resources.getColor(R.color.black))
        currancyValue.setTextColor(resources.getColor(R.color.black))
        paymentNoValue.setTextColor(resources.getColor(R.color.black))
        deviceOwenerValue.setTextColor(resources.getColor(R.color.black))
        countryValue.setTextColor(resources.getColor(R.color.black))
        subTotalValue.setTextColor(resources.getColor(R.color.black))
        taxValue.setTextColor(resources.getColor(R.color.black))
        txtTotalValue.setTextColor(resources.getColor(R.color.black))
        view.setBackgroundColor(resources.getColor(R.color.black))
        txtInvoiceDate.setTextColor(resources.getColor(R.color.textLabel))
        valInvoceDate.setTextColor(resources.getColor(R.color.textLabel))

        txtStartDate.setTextColor(resources.getColor(R.color.textLabel))
        txtStartVal.setTextColor(resources.getColor(R.color.textLabel))
        txtTotalPaid.setTextColor(resources.getColor(R.color.textLabel))
        totalPaidAmnt.setTextColor(resources.getColor(R.color.textLabel))
        txtImei.setTextColor(resources.getColor(R.color.textLabel))
        txtImeiVal.setTextColor(resources.getColor(R.color.textLabel))
        txtPlan.setTextColor(resources.getColor(R.color.textLabel))
        txtExpDate.setTextColor(resources.getColor(R.color.textLabel))
        expValue.setTextColor(resources.getColor(R.color.textLabel))
        txtDwnld.setTextColor(resources.getColor(R.color.textLabel))
        txtPaymMthod.setTextColor(resources.getColor(R.color.textLabel))
        txtInvoiceNo.setTextColor(resources.getColor(R.color.textLabel))
        txtInvoiceVal.setTextColor(resources.getColor(R.color.textLabel))
        txtClintId.setTextColor(resources.getColor(R.color.textLabel))
        txtClintIdValue.setTextColor(resources.getColor(R.color.textLabel))
        txtAddress.setTextColor(resources.getColor(R.color.textLabel))
        txtAddressVal.setTextColor(resources.getColor(R.color.textLabel))
        txtEmailVal.setTextColor(resources.getColor(R.color.textLabel))
        txtEmailID.setTextColor(resources.getColor(R.color.textLabel))
        txtPymnt.setTextColor(resources.getColor(R.color.text_card_data))
        txtPlanType.setTextColor(resources.getColor(R.color.white))
        layoutCard.background = resources?.getDrawable(R.drawable.bg_card)
        lineInvoice.background = resources?.getDrawable(R.drawable.bg_line_light)
        lineCId.background = resources?.getDrawable(R.drawable.bg_line_light)
        lineEmailID.background = resources?.getDrawable(R.drawable.bg_line_light)
        lineAddress.background = resources?.getDrawable(R.drawable.bg_line_light)
        lineStartDate.background = resources?.getDrawable(R.drawable.bg_line_light)
        lineExpDate.background = resources?.getDrawable(R.drawable.bg_line_light)
        lineCard.background = resources?.getDrawable(R.drawable.bg_line_light)

        // The tint list stays on the view and is applied to the drawable set on the next line.
        cardData.backgroundTintList = ContextCompat.getColorStateList(this, R.color.white)
        cardData.background = resources?.getDrawable(R.drawable.round_shape_btn_white_ripple)
        imgBack.setColorFilter(
            ContextCompat.getColor(
                applicationContext!!, R.color.textLabel
            )
        )
        back_image.background = resources?.getDrawable(R.drawable.roundclose_light_mbp)
        layoutDeviceConDataRcpt.background =
            resources.getDrawable(R.drawable.transparant_radious_white)
        resources?.getColor(R.color.bg_mbp)?.let { root.setBackgroundColor(it) }
        resources?.getColor(R.color.white)?.let { appbar.setBackgroundColor(it) }
        imgDownload.setColorFilter(resources.getColor(R.color.textLabel))
        mainLayout.background = resources.getDrawable(R.drawable.transparant_radious_white)
    }

    /**
     * Dark palette: most labels and values use dark_tabSelected, dividers use bg_line_dark and the
     * panels use the black rounded drawable. Unlike the light palette, it also colors valInvoceNo
     * and textView27.
     */
    private fun setDarkModeUI() {
        // This tint still applies after the background drawable is replaced below, since a view
        // keeps its background tint across setBackground.
        layoutCard.backgroundTintList = ContextCompat.getColorStateList(this, R.color.dark_mbp)
        cardData.backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.dark_mbp_title
            )
        cardData.background = resources?.getDrawable(R.drawable.round_shape_btn_white_ripple)
        back_image.background = resources?.getDrawable(R.drawable.roundclose_dark_mbp)
        layoutCard.background = resources?.getDrawable(R.drawable.bg_card)
        lineInvoice.setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        lineCId.setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        lineEmailID.setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        lineAddress.setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        lineStartDate.setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        lineExpDate.setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        lineCard.setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        imgBack.setColorFilter(
            ContextCompat.getColor(
                applicationContext!!, R.color.dark_tabSelected
            )
        )
        txtPlanType.setTextColor(resources.getColor(R.color.dark_mbp_title))
        cardData.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtBankName.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtPymntDate.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtPymntDateVal.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtInvoiceNo.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtInvoiceVal.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtClintIdValue.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtAddress.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtAddressVal.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtEmailID.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtEmailVal.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtClintId.setTextColor(resources.getColor(R.color.dark_tabSelected))
        vehicleName.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtPymnt.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtInvoiceDate.setTextColor(resources.getColor(R.color.dark_tabSelected))
        valInvoceDate.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtStartDate.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtStartVal.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtTotalPaid.setTextColor(resources.getColor(R.color.dark_tabSelected))
        totalPaidAmnt.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtImei.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtImeiVal.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtPlan.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtExpDate.setTextColor(resources.getColor(R.color.dark_tabSelected))
        expValue.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtDwnld.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtPaymMthod.setTextColor(resources.getColor(R.color.dark_tabSelected))
        subscriptionPlanValue.setTextColor(resources.getColor(R.color.dark_tabSelected))
        SimIccidValue.setTextColor(resources.getColor(R.color.dark_tabSelected))
        fromDateValue.setTextColor(resources.getColor(R.color.dark_tabSelected))
        toDateValue.setTextColor(resources.getColor(R.color.dark_tabSelected))
        paymentMethodValue.setTextColor(resources.getColor(R.color.dark_tabSelected))
        currancyValue.setTextColor(resources.getColor(R.color.dark_tabSelected))
        paymentNoValue.setTextColor(resources.getColor(R.color.dark_tabSelected))
        deviceOwenerValue.setTextColor(resources.getColor(R.color.dark_tabSelected))
        countryValue.setTextColor(resources.getColor(R.color.dark_tabSelected))
        subTotalValue.setTextColor(resources.getColor(R.color.dark_tabSelected))
        taxValue.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtTotalValue.setTextColor(resources.getColor(R.color.dark_tabSelected))
        valInvoceNo.setTextColor(resources.getColor(R.color.dark_tabSelected))
        textView27.setTextColor(resources.getColor(R.color.dark_tabSelected))
        view.setBackgroundColor(resources.getColor(R.color.dark_tabSelected))
        imgDownload.setColorFilter(resources.getColor(R.color.dark_tabSelected))

        mainLayout.background = resources.getDrawable(R.drawable.transparant_radious_black)
        layoutDeviceConDataRcpt.background =
            resources.getDrawable(R.drawable.transparant_radious_black)
        root.setBackgroundColor(resources?.getColor(R.color.dark_mbp)!!)
        resources?.getColor(R.color.themeDark)?.let { appbar.setBackgroundColor(it) }
    }

    /**
     * Fills the screen from data, the stored email and country name, and the intent extras. The
     * shared fields are set first. Then invoiceType picks the plan label, chip tint, refund row
     * and isRefund. Last come the invoice number, card and date rows.
     */
    private fun setUi() {

        Log.d("dataaaa", data.toString())
        // Any exception here stops the remaining fields from being filled. It is only logged, so
        // the screen keeps whatever was set before it.
        try {
            if (data != null) {
                // The owner row shows the stored email of the logged-in user passed through
                // getMaskEmail, not an address from the invoice.
                deviceOwenerValue.text =
                    getMaskEmail(SharedPreferenceManager.read("email", "").toString())
                txtClintIdValue.text = data?.userName
                txtEmailVal.text = data?.email.toString()
                countryValue.text = SharedPreferenceManager.read("countryName", "")
                vehicleName.text = data!!.invoiceTypeLabel
                if (data!!.amount != null) {
                    // String.format uses the default locale, so the decimal separator may be a
                    // comma. An amount of 12.5 with currency "$" shows "$12.50".
                    val priceWithCurrency=  String.format("%.2f",data!!.amount)
                    totalPaidAmnt.text = "$currency${priceWithCurrency}"
                } else {
                    totalPaidAmnt.text = "${currency}0.00"
                }
                if (selectedImei != null) {
                    txtImeiVal.text = selectedImei
                }
                if (data?.invoiceType.toString() != "") {
                    if (data?.invoiceType.toString() != null) {
                        // Types 0, 1, 3, 4 and 5 each set their own label and tint. Any other
                        // value, including null, leaves the chip text as it was and isRefund
                        // unchanged.
                        when (data?.invoiceType) {
                            0 -> {
                                // The prepaid label comes from the plan data that getIntentData
                                // requested, not from data. For currentPrepaidPeriod 2 and
                                // totalPrepaidPeriod 12 it reads: the prepaid label, then "2", the
                                // "of" string, then "12". The observer is tied to this activity's
                                // lifecycle.
                                profileViewmodel.invoiceData.observe(this) {
                                    if (it != null) {
                                        if (it.invoiceType == 0)
                                            txtPlanType.text =
                                                getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " ${it.currentPrepaidPeriod} ${resources.getString(R.string.lbl_of)} ${it.totalPrepaidPeriod}"

                                    }

                                }
                                isRefund = false


                                val sDate = data!!.startDate?.let { Utils.convertToFormatePastVehicle2(it) }
                                val eDate = data!!.endDate?.let { Utils.convertToFormatePastVehicle2(it) }
                                val daysInreciept = Utils.getCountOfDaysReceipt(sDate, eDate)
                                Log.d("totalDays", daysInreciept.toString())
                                var totalDaysPassed =
                                    Utils.getCountOfDaysReceipt(sDate, Utils.convertTodayDateInFormateReceipt())
                                var monthPassed = totalDaysPassed?.div(30)
                                val rounded = monthPassed?.let { Math.round(it.toDouble()) }

                                var totalMonth = daysInreciept?.div(30)
                                val totalRounded = totalMonth?.let { Math.round(it.toDouble()) }

                                // Prepaid invoices hide the refund, card and expiry rows. The card
                                // block further down can only hide these rows again, never show
                                // them.
                                layoutRefund.visibility = View.GONE
                                layoutCard.visibility = View.GONE
                                lineExpDate.visibility = View.GONE

                                if (isDarkMode!!) {

                                    cardPlanType.backgroundTintList =
                                        ContextCompat.getColorStateList(this, R.color.bg_prepaid_dark)

                                } else {
                                    cardPlanType.backgroundTintList = ContextCompat
                                        .getColorStateList(
                                            this, R.color.txtBlue
                                        )
                                }
                            }
                            1 -> {
                                layoutRefund.visibility = View.GONE
                                isRefund = false
                                txtPlanType.text = getString(R.string.TITLE_MONTH_FREE)

                                if (isDarkMode!!) {

                                    cardPlanType.backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            this,
                                            R.color.bg_month_free_dark
                                        )
                                } else {
                                    cardPlanType.backgroundTintList = ContextCompat
                                        .getColorStateList(
                                            this, R.color.lightblueText
                                        )
                                }


                            }
                            3 -> {
                                layoutRefund.visibility = View.GONE
                                isRefund = false
                                txtPlanType.text = getString(R.string.monthly_renew)

                                if (isDarkMode!!) {

                                    cardPlanType.backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            this, R.color.bg_monthly_dark
                                        )
                                } else {
                                    cardPlanType.backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            this,
                                            R.color.text_card_data
                                        )
                                }



                            }
                            4 -> {
                                layoutRefund.visibility = View.GONE
                                isRefund = false
                                txtPlanType.text = getString(R.string.annual_renew)

                                if (isDarkMode!!) {

                                    cardPlanType.backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            this, R.color.bg_annual_dark
                                        )
                                } else {
                                    cardPlanType.backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            this, R.color.bg_annual
                                        )
                                }


                            }
                            // Refund: the refund row is shown and isRefund is set, so the download
                            // asks for the refund receipt.
                            5 -> {
                                layoutRefund.visibility = View.VISIBLE
                                isRefund = true
                                txtPlanType.text = getString(R.string.TITLE_REFUND)

                                if (isDarkMode!!) {

                                    cardPlanType.backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            this, R.color.bg_refund_dark
                                        )
                                } else {
                                    cardPlanType.backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            this, R.color.colorPrimary
                                        )
                                }
                                // Overwrites the amount set above with a leading minus, so 12.5
                                // shows "-$12.50". A null amount still shows "$0.00" with no sign.
                                if (data!!.amount != null) {
                                    val priceWithCurrency=  String.format("%.2f",data!!.amount)
                                    totalPaidAmnt.text = "-$currency${priceWithCurrency}"
                                } else {
                                    totalPaidAmnt.text = "${currency}0.00"
                                }


                            }
                        }
                    }
                }
                if (data!!.invoiceNumber != null) {
                    valInvoceNo.text = data!!.invoiceNumber!!

                }
                // The payment method is shown only when both brand and last digits exist, as the
                // brand, a fixed separator string and the digits; otherwise the view keeps its
                // layout text.
                if (data!!.stripeCardEnds != null) {
                    if (data!!.stripeCardBrand != null) {

                        paymentMethodValue.text =
                            data?.stripeCardBrand + " â€¢â€¢â€¢â€¢" + data?.stripeCardEnds

                    }
                }
                // With both values present, the card row reads "**** **** **** 4242" for the
                // ending "4242". If either value is missing, the card block and the expiry divider
                // are hidden.
                if (data!!.stripeCardEnds != null) {
                    if (data!!.stripeCardBrand != null) {

                        cardData.text = "**** **** **** " + data?.stripeCardEnds

                    } else {
                        layoutCard.visibility = View.GONE
                        lineExpDate.visibility = View.GONE
                    }
                } else {
                    layoutCard.visibility = View.GONE
                    lineExpDate.visibility = View.GONE
                }

                if (data!!.id != null) {
                    textView27.text = data!!.id.toString()
                } else {
                    textView27.text = data!!.id.toString()
                }
                // The start date fills both the start and the payment date rows. All three dates
                // go through Utils.convertToFormate, and a null date clears the text.
                txtStartVal.text = data?.startDate?.let { Utils.convertToFormate(it) }
                txtPymntDateVal.text = data?.startDate?.let { Utils.convertToFormate(it) }
                expValue.text = data?.endDate?.let { Utils.convertToFormate(it) }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("setData", e.message.toString())
        }
    }

    /**
     * Reads the invoice from the "data" extra; a failed cast is printed and leaves data null.
     */
    private fun getIntentData() {
        if (intent != null) {
            try {
                data = intent.getSerializableExtra("data") as Result?
                Log.e("reciept Data", data.toString())

             } catch (e: Exception) {
                e.printStackTrace()
            }
        }
       // This runs outside the try: if the extra is missing or has no id, the !! throws from
       // onCreate. The plan data it requests is what the prepaid observer in setUi shows.
       profileViewmodel.getInvoiceDataPlan(data?.id!!)

    }

    /**
     * On Android 10 and above, the app-specific Documents folder is used, which needs no
     * permission. Below that, the shared Documents folder is used, which is why the download click
     * asks for WRITE_EXTERNAL_STORAGE there. getExternalFilesDir may return null when storage is
     * unavailable, and the File constructor then treats the file name alone as the path.
     */
    private fun getPdfFilePath(): File? {

        var path: File? = null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            path = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        else
            path =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)


        return path
    }


    override fun onStartCall() {
    }

    /**
     * Only "getInvoiceReciept" responses are handled; every other type is ignored. For invoice
     * type 3, strResponse is treated as a link; for all other types, as HTML to render.
     */
    override fun onSuccess(
        type: String, strResponse: String
    ) {
        // Built for every response: id 42 gives "Invoice_42.pdf" in the folder from
        // getPdfFilePath, and a null invoice gives "Invoice_null.pdf".
        var pdfFile =
            File(getPdfFilePath(), "Invoice_${data?.id}.pdf")
        Log.e("FilePath", pdfFile.path.toString())
        if (type == "getInvoiceReciept") {
            if (data?.invoiceType == 3) {

                try {
                    // Opening goes to whatever app handles ACTION_VIEW for that URI. An
                    // unparseable or unhandled link ends in the catch with a toast.
                    val url = Uri.parse(strResponse)
                    startActivity(Intent(Intent.ACTION_VIEW, url))
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("Unable to open receipt, please try again later.")
                }
            } else {
                val context = applicationContext
                val converter = HtmlToPdfConvertor(context)
                // The base URL lets relative image paths in the HTML load from the app's assets
                // under images/. JavaScript is enabled for the page while it is rendered.
                converter.setBaseUrl("file:///android_asset/images/")
                converter.setJavaScriptEnabled(true)
                pbLoadingReciept.visibility = View.VISIBLE
                // The spinner is hidden in both callbacks. The error callback also prints the
                // stack trace and shows a toast.
                converter.convert(pdfFile,
                    strResponse,
                    {
                        it.printStackTrace()
                        pbLoadingReciept.visibility = View.GONE
                        showToast("Unable to create ${pdfFile.name}, please try again later.")
                    },
                    {
                        pbLoadingReciept.visibility = View.GONE
                        openPdf(it)
                    })
            }

        }
    }

    /**
     * Hands the file to an external PDF viewer through a content URI, since plain file URIs cannot
     * be shared with other apps from Android 7 on.
     */
    private fun openPdf(pdfFilePath: File) {
        try {
            // The authority must match a FileProvider declared for this package, and the folder
            // must be covered by its paths. Otherwise getUriForFile throws
            // IllegalArgumentException, and the general catch shows the toast.
            val uri: Uri = FileProvider.getUriForFile(
                this,
                "$packageName.fileprovider",
                pdfFilePath
            )
            val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The grant flags let the receiving app read and write the content URI it is given.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.setDataAndType(uri, "application/pdf")
            startActivity(intent)

        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            showToast("No application found to open pdf file")
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("Unable to open ${pdfFilePath.name}, please try again later.")
        }
    }

    override fun onError(
        type: String, message: String
    ) {
        // Any failed call, whatever its type, is shown as a toast with the message as received.
        showToast(message)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == STORAGE_PERMISSION_REQUEST) {
            // grantResults can be empty when the request is interrupted, so it is checked before
            // indexing. On grant, the same receipt request as the download click is made.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewmodel.getReciept(data?.id!!,isRefund!!)
            } else {
                showToast("Storage permission denied, enabled it from settings")
            }
        }
    }


}
