/*
 * Shows a read-only summary of a plan purchase built from the launching intent's extras, then
 * sends one payment request. onCreate creates the view model with this activity as its onApiCall
 * listener, reads the extras, fills the views and binds Pay. The view model's callbacks then drive
 * the progress bar and either the success dialog or the error dialog. No price is computed here:
 * amount, refund, tax and total are shown exactly as passed. The payment token is the card id or
 * the Google Pay token, chosen by isCard.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.dialogs.DeviceActivationSuccess
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.PaymentFactory
import com.apps.motwi.model.payment.Card
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnEditClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.PaymentViewModel
import com.google.android.material.button.MaterialButton
import java.util.Locale

/**
 * Last step of buying a plan for a device (after BillingAddressActivity): the order (device,
 * monthly or annual plan, price, refund of the current plan, tax, total), the billing address and
 * the card or Google Pay, then Pay. The server creates the subscription with the card or token
 * (makePayment); only its success shows the confirmation and opens the device's plan
 * (MyConnectPlanActivity).
 */
class MyOrderPayBillActivity : BaseActivity(), onApiCall {
    /**
     * Created in onCreate through PaymentFactory, which is given this activity; the onApiCall
     * overrides below handle its calls.
     */
    lateinit var viewmodel: PaymentViewModel
    /**
     * Every order field is set once in getIntentData; a missing string or number extra leaves the
     * empty or zero default shown here.
     */
    private var imei = ""
    private var planId = ""
    private var currancy = ""
    private var interval = ""
    private var deviceName = ""
    private var amount = 0.0
    private var finalAmt = 0.0
    private var refundCharge = 0.0
    private var tax = 0.0
    /**
     * Defaults to true, so an intent without the "isCard" extra pays with the card.
     */
    private var isCard = true
    private var googlePayToken = ""
    /**
     * Both stay null when their extra is missing; showOrder then shows empty text for them.
     */
    private var card: Card? = null
    private var address: com.apps.motwi.model.billingAddressresponse.Result? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_order_pay_bill)
        SharedPreferenceManager.init(this)
        viewmodel = ViewModelProviders.of(this, PaymentFactory(application, this)).get(PaymentViewModel::class.java)
        // Must run before showOrder, which only reads the fields this fills.
        getIntentData()
        showOrder()
        findViewById<ImageView>(R.id.back_image).setOnClickListener { onBackPressed() }
        findViewById<MaterialButton>(R.id.btnPay).setOnClickListener { pay() }
    }

    private fun getIntentData() {
        imei = intent.getStringExtra("imei") ?: ""
        planId = intent.getStringExtra("planId") ?: ""
        currancy = intent.getStringExtra("currancy") ?: ""
        interval = intent.getStringExtra("interval") ?: ""
        deviceName = intent.getStringExtra("deviceName") ?: ""
        amount = intent.getDoubleExtra("amount", 0.0)
        finalAmt = intent.getDoubleExtra("finalAmt", 0.0)
        refundCharge = intent.getDoubleExtra("refundCharge", 0.0)
        tax = intent.getDoubleExtra("tax", 0.0)
        isCard = intent.getBooleanExtra("isCard", true)
        googlePayToken = intent.getStringExtra("googlePayToken") ?: ""
        card = intent.getSerializableExtra("card") as Card?
        address = intent.getSerializableExtra("addressInfo") as com.apps.motwi.model.billingAddressresponse.Result?
    }

    /**
     * Any interval other than "month", in any case, counts as annual: "MONTH" is monthly, while
     * "year" or an empty string is annual.
     */
    private fun isMonthly(): Boolean = interval.equals("month", ignoreCase = true)

    /**
     * Two decimals plus the upper-cased currency, for example 9.5 with "eur" gives "9.50 EUR"; the
     * decimal separator follows the device locale, so an Italian locale gives "9,50 EUR".
     */
    private fun money(value: Double): String =
        String.format(Locale.getDefault(), "%.2f %s", value, currancy.uppercase(Locale.getDefault()))

    private fun showOrder() {
        findViewById<TextView>(R.id.txtDeviceName).text = "$deviceName ($imei)"
        findViewById<TextView>(R.id.txtPlan).text =
            getString(if (isMonthly()) R.string.TITLE_MONTHLY_PLAN else R.string.TITLE_ANNUAL_PLAN)
        findViewById<TextView>(R.id.txtAmount).text = money(amount)
        findViewById<TextView>(R.id.txtRefund).text = money(refundCharge)
        findViewById<TextView>(R.id.txtTax).text = money(tax)
        findViewById<TextView>(R.id.txtTotal).text = money(finalAmt)
        // Blank parts are dropped before joining with newlines; an empty zip and city give " ",
        // which is blank, so the address has one line fewer. A null address shows nothing.
        findViewById<TextView>(R.id.txtAddress).text = address?.let {
            listOf(it.recipientName, it.streetLine1, it.streetLine2, "${it.zipCode} ${it.city}")
                .filter { part -> part.isNotBlank() }.joinToString("\n")
        } ?: ""
        // A card shows its brand and last four digits after the dots, for example "visa ••••
        // 4242"; with isCard set but no card the text is empty.
        findViewById<TextView>(R.id.txtPayment).text =
            if (isCard) card?.let { "${it.brand} •••• ${it.last4}" } ?: "" else "Google Pay"
    }

    private fun pay() {
        // With no usable token, Pay returns silently: no message and no request.
        val token = if (isCard) card?.id else googlePayToken
        if (token.isNullOrEmpty()) return
        // The last argument is "3" for a monthly plan and "4" for any other interval.
        viewmodel.makePayment(imei, planId, token, if (isMonthly()) "3" else "4")
    }

    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    override fun onSuccess(type: String, strResponse: String) {
        UtilsJva.HideProgressBar()
        // Only the makePayment answer opens the confirmation; other types just hide the progress
        // bar.
        if (type != "makePayment") return
        val validity = getString(if (isMonthly()) R.string.onemonth else R.string.oneyear)
        // The third argument joins IMEI, validity and formatted total with slashes, for example
        // "<imei>/<validity>/9.50 EUR".
        DeviceActivationSuccess(this, 4, null, "$imei/$validity/${money(finalAmt)}", null, null, object : OnEditClose {
            override fun onClose(value: String, type: Int, extraString: String, phoneCode: String, iso: String) {
                val intent = Intent(this@MyOrderPayBillActivity, MyConnectPlanActivity::class.java)
                intent.putExtra("planType", "")
                intent.putExtra("deviceImie", imei)
                intent.putExtra("isPrepaidDevice", true)
                intent.putExtra("frompayment", true)
                // With CLEAR_TOP, an instance of the plan screen already in the task is brought
                // forward and the screens above it are closed; this screen then finishes too.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }
        })
    }

    override fun onError(type: String, message: String) {
        UtilsJva.HideProgressBar()
        // Closing the dialog does nothing, so the user stays on the order and can press Pay again.
        Error_retryDialog(this, resources.getString(R.string.ERROR_TITLE), message, object : OnDialogClose {
            override fun onClose() {
            }
        })
    }
}
