/*
 * Shows an order summary for a chosen subscription plan and submits the payment for it. onCreate
 * builds the PaymentViewModel through PaymentFactory, passing this activity as the onApiCall
 * listener. It then reads the theme flag and runs getIntentData, setUI and setClickListeners in
 * that order, because setUI reads the fields that getIntentData fills. The save button sends the
 * IMEI, the plan id for the chosen period, the card id and the subscription type to makePayment.
 * The onApiCall callbacks show a progress indicator, then either a success dialog that leads to
 * MyConnectPlanActivity or an error dialog.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.R.id as ViewIds
import com.apps.motwi.dialogs.DeviceActivationSuccess
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.PaymentFactory
import com.apps.motwi.model.payment.Card
import com.apps.motwi.model.planSubscriptiondata.Result
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnEditClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.PaymentViewModel
import com.google.android.material.appbar.AppBarLayout

/**
 * Implements onApiCall so that the view model created in onCreate can report the start, success
 * and failure of a call back to this screen.
 */
class PaymentOrderActivity : BaseActivity(), onApiCall {

    private var isDarkMode: Boolean = true

    private lateinit var viewmodel: PaymentViewModel

    /**
     * Expected in the form "amount/period", for example "$9.99/Monthly"; setUI splits it on "/"
     * and needs both parts to be present.
     */
    private var selectedPlan: String = ""

    private var selectedImei: String = ""

    private var planValidity: String = ""

    /**
     * Starts as "0.00" and is replaced in setUI with the raw amount part of selectedPlan, which is
     * only used in the success dialog text.
     */
    private var planAmnt: String = "0.00"

    private var cardNo: String = ""
    private var currency: String = ""

    private var card: Card? = null
    private var planId: Result? = null

    /**
     * Set to 3 for a monthly plan and 4 for any other period, then sent as a string to
     * makePayment.
     */
    private var subScriptionType:Int =0
    /**
     * Taken from planId for the chosen period in setUI; planId is non-null by then because
     * getIntentData casts it with a non-null cast.
     */
    var selectedPlanId: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_order)

        // The factory receives this activity as the listener, which ties the view model's calls to
        // the onStartCall, onSuccess and onError methods below.
        viewmodel = ViewModelProviders.of(
            this,
            PaymentFactory(
                this.getApplication(),
                this
            )
        ).get(PaymentViewModel::class.java)
        // Defaults to true when no value is stored; the non-null assertion throws if read returns
        // null.
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
        getIntentData()
        setUI()
        setClickListeners()
    }

    private fun getIntentData() {
        // The nullable cast lets the "card" extra be missing; if it is, the save button does
        // nothing.
        card = intent.getSerializableExtra("card") as Card?
        selectedPlan = intent.getStringExtra("selectedPlan")!!
        // The "imei" and "currency" extras are required, because the non-null assertions throw if
        // either one is missing, as does the "selectedPlan" extra read just above.
        selectedImei = intent.getStringExtra("imei")!!
        currency = intent.getStringExtra("currency")!!
        // This non-null cast throws if the "planId" extra is absent.
        planId = intent.getSerializableExtra("planId") as Result
        Log.e("Card:-",card.toString())
        Log.e("selected:-",selectedPlan)

    }

    private fun setUI() {
        val selected = selectedPlan.split("/")

        // Compares case-insensitively against the monthly string, so any other period text,
        // whatever it is, takes the annual branch.
        if (selected.get(1).equals(resources.getString(R.string.STR_MONTHLY), true)) {
            findViewById<TextView>(ViewIds.textplanType).text = resources.getString(R.string.TITLE_MONTHLY_PLAN)
            planValidity = resources.getString(R.string.onemonth)

            selectedPlanId=planId?.stripeMonthlyPlanId.toString()
            subScriptionType=3

        } else {
            findViewById<TextView>(ViewIds.textplanType).text = resources.getString(R.string.TITLE_ANNUAL_PLAN)
            planValidity = resources.getString(R.string.oneyear)

            selectedPlanId=planId?.stripeYearlyPlanId.toString()
            subScriptionType=4

        }
        val paymentAmount =selected.get(0)
        println(paymentAmount)
        val replace = paymentAmount.replace("[^0-9 ]", "")

        println(replace)
        // This keeps only digits, the decimal point and spaces from the amount part.
        val replaceremaing = replace.replace("[^0-9. ]".toRegex(), "")
        println(replaceremaing)

        val priceformated =
            String.format("%.2f", replaceremaing.toDouble())
        // Tax is always shown as zero, so the total shown equals the plan price.
        findViewById<TextView>(ViewIds.txtTaxesValue).text = "$currency" + "0.00"
        findViewById<TextView>(ViewIds.textplanTypeVal).text = "$currency" + priceformated
        findViewById<TextView>(ViewIds.txtTotalOrderVal).text = "$currency" + priceformated

        planAmnt = selected.get(0)
        // Shows only the card's last four digits, or nothing after the mask when card is null.
        findViewById<TextView>(ViewIds.txtCardNoValue).text = "**** **** **** ${card?.last4 ?: ""}"


        // Theme changes
        if (isDarkMode) {
            // The dark branch and the light branch below set colours for the same views, so a view
            // added to one branch should also get a colour in the other.
            findViewById<AppBarLayout>(ViewIds.appbarOrder).setBackgroundColor(resources.getColor(R.color.bg_tab_dark))
            findViewById<ConstraintLayout>(ViewIds.rootOrder).setBackgroundColor(
                resources.getColor(
                    R.color.dark_mbp
                )
            )
            findViewById<RelativeLayout>(ViewIds.back_imageo).background = resources.getDrawable(R.drawable.roundclose_dark_mbp)
            findViewById<ImageView>(ViewIds.ivBack).setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.dark_tabSelected
                )
            )
            findViewById<TextView>(ViewIds.textTitle).setTextColor(resources.getColor(R.color.dark_tabSelected))

            findViewById<TextView>(ViewIds.txtOrderSummery).setTextColor(resources.getColor(R.color.text_dark_all_vehicle))
            findViewById<TextView>(ViewIds.txtLblPymntSummry).setTextColor(resources.getColor(R.color.text_dark_all_vehicle))

            findViewById<TextView>(ViewIds.textplanType).setTextColor(resources.getColor(R.color.dark_tabSelected))
            findViewById<TextView>(ViewIds.textplanTypeVal).setTextColor(resources.getColor(R.color.dark_tabSelected))
            findViewById<TextView>(ViewIds.txtTaxes).setTextColor(resources.getColor(R.color.dark_tabSelected))
            findViewById<TextView>(ViewIds.txtTaxesValue).setTextColor(resources.getColor(R.color.dark_tabSelected))

            findViewById<TextView>(ViewIds.textTotalOrder).setTextColor(resources.getColor(R.color.dark_tabSelected))
            findViewById<TextView>(ViewIds.txtTotalOrderVal).setTextColor(resources.getColor(R.color.dark_tabSelected))

            findViewById<TextView>(ViewIds.txtPymntMethod).setTextColor(resources.getColor(R.color.dark_tabSelected))
            findViewById<TextView>(ViewIds.txtPymntMethodValue).setTextColor(resources.getColor(R.color.dark_tabSelected))
            findViewById<TextView>(ViewIds.txtCardNo).setTextColor(resources.getColor(R.color.dark_tabSelected))
            findViewById<TextView>(ViewIds.txtCardNoValue).setTextColor(resources.getColor(R.color.dark_tabSelected))

            findViewById<Button>(ViewIds.btnCancel).setTextColor(resources.getColor(R.color.dark_tabSelected))

            findViewById<LinearLayout>(ViewIds.layoutOrder).background = resources.getDrawable(R.drawable.transparant_radious_black)
            findViewById<LinearLayout>(ViewIds.layoutPymnt).background = resources.getDrawable(R.drawable.transparant_radious_black)

            findViewById<Button>(ViewIds.btnCancel).setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.bg_dark_main));

        } else {
            // Light theme; the order and payment sections here use the white rounded background
            // instead of the black one.
            findViewById<AppBarLayout>(ViewIds.appbarOrder).setBackgroundColor(resources.getColor(R.color.white))
            findViewById<ConstraintLayout>(ViewIds.rootOrder).setBackgroundColor(resources.getColor(R.color.bg_mbp))
            findViewById<RelativeLayout>(ViewIds.back_imageo).background = resources.getDrawable(R.drawable.transparant_radious_white)
            findViewById<ImageView>(ViewIds.ivBack).setColorFilter(ContextCompat.getColor(applicationContext,R.color.textLabel))
            findViewById<Button>(ViewIds.btnCancel).setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.bg_light_btn));
            findViewById<TextView>(ViewIds.textTitle).setTextColor(resources.getColor(R.color.textLabel))
            findViewById<Button>(ViewIds.btnCancel).setTextColor(resources.getColor(R.color.textLabel))

            findViewById<TextView>(ViewIds.txtOrderSummery).setTextColor(resources.getColor(R.color.text_dark_all_vehicle))
            findViewById<TextView>(ViewIds.txtLblPymntSummry).setTextColor(resources.getColor(R.color.text_dark_all_vehicle))

            findViewById<TextView>(ViewIds.textplanType).setTextColor(resources.getColor(R.color.textLabel))
            findViewById<TextView>(ViewIds.textplanTypeVal).setTextColor(resources.getColor(R.color.textLabel))
            findViewById<TextView>(ViewIds.txtTaxes).setTextColor(resources.getColor(R.color.textLabel))
            findViewById<TextView>(ViewIds.txtTaxesValue).setTextColor(resources.getColor(R.color.textLabel))

            findViewById<TextView>(ViewIds.textTotalOrder).setTextColor(resources.getColor(R.color.textLabel))
            findViewById<TextView>(ViewIds.txtTotalOrderVal).setTextColor(resources.getColor(R.color.textLabel))

            findViewById<TextView>(ViewIds.txtPymntMethod).setTextColor(resources.getColor(R.color.textLabel))
            findViewById<TextView>(ViewIds.txtPymntMethodValue).setTextColor(resources.getColor(R.color.textLabel))
            findViewById<TextView>(ViewIds.txtCardNo).setTextColor(resources.getColor(R.color.textLabel))
            findViewById<TextView>(ViewIds.txtCardNoValue).setTextColor(resources.getColor(R.color.textLabel))

            findViewById<LinearLayout>(ViewIds.layoutOrder).background = resources.getDrawable(R.drawable.transparant_radious_white)
            findViewById<LinearLayout>(ViewIds.layoutPymnt).background = resources.getDrawable(R.drawable.transparant_radious_white)
        }


    }


    private fun setClickListeners() {
        // The back icon and the cancel button both just go back, leaving the payment unsent.
        findViewById<RelativeLayout>(ViewIds.back_imageo).setOnClickListener { onBackPressed() }
        findViewById<Button>(ViewIds.btnCancel).setOnClickListener { onBackPressed() }

        findViewById<Button>(ViewIds.btnSave).setOnClickListener {
            // Nothing happens when card is null. Otherwise the subscription type is sent as "3" or
            // "4", matching the branch taken in setUI.
            card?.let { viewmodel.makePayment(selectedImei, selectedPlanId, it.id,subScriptionType.toString()) }


        }

    }

    /**
     * The progress indicator shown here is hidden in onSuccess and onError.
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBarFetching(this)
    }


    override fun onSuccess(type: String, strResponse: String) {
        // Hides the progress indicator before the dialog opens, so it does not stay on top of the
        // result.
        UtilsJva.HideProgressBarFetching()


        // The message is built as IMEI, validity text and raw amount joined by "/". For example,
        // IMEI 123 with an amount part of "$9.99" gives "123/<validity>/$9.99".
        DeviceActivationSuccess(
            this,
            4,
            null,
            "$selectedImei" + "/" + planValidity + "/" + planAmnt,
            null,
            null,
            object : OnEditClose {
                override fun onClose(
                    value: String,
                    type: Int,
                    extraString: String,
                    phoneCode: String,
                    iso: String
                ) {

                    // Opens the plan screen marked as coming from payment. FLAG_ACTIVITY_CLEAR_TOP
                    // removes any activities above an existing instance of that screen, and finish
                    // removes this screen.
                    val intent =
                        Intent(this@PaymentOrderActivity, MyConnectPlanActivity::class.java)
                    intent.putExtra("planType","")
                    intent.putExtra("deviceImie",selectedImei)
                    intent.putExtra("isPrepaidDevice",true)
                    intent.putExtra("frompayment",true)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent)
                    finish()
                }

            }


        )

    }

    override fun onError(type: String, message: String) {
        UtilsJva.HideProgressBarFetching()
        // Only failures of type "makePayment" show a dialog; other types just hide the progress
        // indicator.
        if (type == "makePayment") {
            Error_retryDialog(this@PaymentOrderActivity,
                resources.getString(R.string.ERROR_TITLE),
                message,
                object :
                    OnDialogClose {
                    // Closing the dialog does nothing, so the user stays on this screen and can
                    // press save again to retry.
                    override fun onClose() {
                    }
                })
        }
    }
}
