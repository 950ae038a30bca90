/*
 * Screen offering two ways to add a payment method: a separate card entry screen started for a
 * result, and Google Pay through a Wallet PaymentsClient pointed at Google's test environment.
 * onCreate wires both buttons, builds the Stripe client and starts an asynchronous Google Pay
 * readiness check whose outcome is shown as a toast. The Google Pay sheet is launched through
 * AutoResolveHelper with request code 5000, and the card screen with request code 1.
 * onActivityResult dispatches on those two codes, so each launch site and its result branch must
 * use the same number.
 */
package com.apps.motwi.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.RelativeLayout
import com.apps.motwi.R
import com.apps.motwi.utility.StripeFactory
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.stripe.android.GooglePayJsonFactory
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.model.CardParams
import com.stripe.android.model.PaymentMethodCreateParams
import io.intercom.android.sdk.models.Card
import java.util.UUID

class ActivityPaymentCard : BaseActivity() {
    private lateinit var stripe: Stripe

    /**
     * Created on first access, which is normally the isReadyToPay call at the end of onCreate, so
     * the activity context is already available.
     */
    private val paymentsClient: PaymentsClient by lazy {
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(WalletConstants.ENVIRONMENT_TEST)
            .build()

        Wallet.getPaymentsClient(this, walletOptions)
    }
    /**
     * Builds the Google Pay request JSON (readiness and payment data) in the form Stripe expects.
     */
    private val googlePayJsonFactory by lazy { GooglePayJsonFactory(this@ActivityPaymentCard) }
    
    /**
     * Null until the card screen returns RESULT_OK with data under request code 1.
     */
    private var payOption: PaymentMethodCreateParams? = null
    private var payOption2: CardParams? = null

    private val stripe1: Stripe by lazy { StripeFactory(this).create() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_card)

        val btnCard = findViewById<RelativeLayout>(R.id.btnAddCard)
        btnCard.setOnClickListener {
            // Request code 1 is what onActivityResult checks to treat the result as card details.
            startActivityForResult(Intent(this,ActivityPaymentCardJva::class.java),1)
        }

        //Stripe test
        stripe = Stripe(
                applicationContext,
                getString(R.string.stripe_test_key)
        )
        val idempotencyKey = UUID.randomUUID().toString()
        // This assignment replaces the previous one, so stripe ends up using the publishable key
        // held by PaymentConfiguration, which has to be initialized before this screen is created.
        stripe = Stripe(
                applicationContext,
                PaymentConfiguration.getInstance(applicationContext).publishableKey
        )
        UUID.randomUUID().toString()




        val btnGooglePay = findViewById<RelativeLayout>(R.id.btnGooglePay)
        btnGooglePay.setOnClickListener {
            payWithGoogle()
        }
        // Runs on every creation, including after rotation, and reports only through a toast.
        isReadyToPay()
    }

    private fun payWithGoogle() {
        // Price status Final with a total of 0 is what the payment sheet displays.
        val transactionInfo = GooglePayJsonFactory.TransactionInfo(
                currencyCode = "USD",
                totalPriceStatus = GooglePayJsonFactory.TransactionInfo.TotalPriceStatus.Final,
                totalPrice = 0
        )

        val merchantInfo = GooglePayJsonFactory.MerchantInfo(merchantName = "Widget Store")


        // Shipping addresses are limited to the US and DE country codes, and a phone number is
        // required as well.
        val shippingAddressParameters = GooglePayJsonFactory.ShippingAddressParameters(
                isRequired = true,
                allowedCountryCodes = setOf("US", "DE"),
                phoneNumberRequired = true
        )

        val billingAddressParameters = GooglePayJsonFactory.BillingAddressParameters(
                isRequired = true,
                format = GooglePayJsonFactory.BillingAddressParameters.Format.Full,
                isPhoneNumberRequired = true
        )

        // If the task needs user interaction, resolveTask shows the Google Pay sheet and delivers
        // its outcome to onActivityResult under request code 5000. The branch there must use the
        // same constant.
        AutoResolveHelper.resolveTask(
                paymentsClient.loadPaymentData(
                        PaymentDataRequest.fromJson(
                                googlePayJsonFactory.createPaymentDataRequest(
                                        transactionInfo = transactionInfo,
                                        merchantInfo = merchantInfo,
                                        billingAddressParameters = billingAddressParameters,
                                        shippingAddressParameters = shippingAddressParameters
                                ).toString()
                        )
                ),
                this,
                5000
        )
    }

    private fun isReadyToPay() {
        val isReadyToPayJson = googlePayJsonFactory.createIsReadyToPayRequest()

        val isReadyToPayRequest = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())

        paymentsClient.isReadyToPay(isReadyToPayRequest)
                .addOnCompleteListener { task ->
                    runCatching {
                        // getResult throws ApiException when the task failed, and runCatching
                        // routes that to onFailure. Comparing with true turns a null result into
                        // false, so it is reported as unavailable.
                        task.getResult(ApiException::class.java) == true
                    }.fold(
                            onSuccess = { result ->
                                if (result) {
                                    showToast("Google Pay is ready")
                                } else {
                                    showToast("Google Pay is unavailable")
                                }
                            },
                            onFailure = { error ->
                                Log.e("StripeExample", "Exception in isReadyToPay", error)
                                showToast("Exception: ${error.message}")
                            }
                    )

                }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Result codes other than the three listed fall through with no feedback. An error
            // result carries a Status whose message is shown, or "unknown" if absent.
            5000 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    data?.let {
                        showToast(
                                data.toString()
                        )
                    }
                }
                RESULT_CANCELED -> showToast("Canceled")
                AutoResolveHelper.RESULT_ERROR -> {
                    val status = AutoResolveHelper.getStatusFromIntent(data)
                    showToast("Got error: ${status?.statusMessage ?: "unknown"}")
                }
            }
        }

        // Checked separately from the when above. Code 1 has no branch there, so the two blocks
        // never both act on one result.
        if(requestCode==1){
            if(resultCode==Activity.RESULT_OK){
                if(data!=null){
                    // A missing extra under any of these keys yields null rather than throwing.
                    val result  = data.getStringExtra("cardNum")

                    val expdate  = data.getStringExtra("Expdate")

                    val cvc  = data.getStringExtra("cvc")

                    Log.d("result", "card details received")

                    // run calls build() on the outer card builder, wraps the result with
                    // PaymentMethodCreateParams.create and stores it in payOption.
                    payOption = PaymentMethodCreateParams.Card.Builder().apply {
                        Card.Builder().apply {
                            setCvc("123")
                            setExpiryMonth(12)
                            setExpiryYear(24)
                            setNumber("4242424242424242")

                        }
                    }.run{
                        PaymentMethodCreateParams.create(build())
                    }

                }
            }
        }


        // Called last so the base class still sees every result after this screen has handled its
        // own codes.
        super.onActivityResult(requestCode, resultCode, data)


    }

}
