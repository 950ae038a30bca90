/*
 * Shows a subscription preview for one device and passes the previewed figures on to the payment
 * screen. onCreate reads the imei extra, builds the view model and starts observing its preview
 * data. If an imei is present, it then requests the preview for the planId stored in shared
 * preferences. The observer fills the labels and copies the amounts, currency, interval and
 * invoice type into this activity's fields, and the Next button later packs those fields as
 * extras. Next can only be enabled after a preview result has arrived, and an API error opens a
 * dialog that can retry the request or leave the screen.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.dialogs.ErrorRetryType
import com.apps.motwi.factory.DatasubscriptionFactory
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.OnDialogConfirmClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.setTintColors
import com.apps.motwi.viewmodel.DataSubscriptionViewModel
import com.google.android.material.button.MaterialButton
import java.util.Locale

/**
 * Passes itself as the onApiCall argument to the view model factory, and implements onStartCall
 * and onError to show progress and the retry dialog.
 */
class NewOrdersActivity: BaseActivity(),onApiCall{
    private var imei=""
    /**
     * Holds the preview's subtotal, which is shown in the package label, while finalAmt holds the
     * total; both start at 0.0 and are sent to the payment screen as they are.
     */
    private var amount = 0.0
    private var planId=""
    /**
     * Stays "usd" unless a preview result carries a non-null currency.
     */
    private var currancy="usd"
    private var interval =""
    /**
     * Starts at 1, so the month label is used until the preview supplies another count.
     */
    private var intervalCount= 1
    private var finalAmt= 0.0
    private var refundCharge= 0.0
    private var tax= 0.0
    private var invoiceType: Int? = null
    private var deviceName=""
    private var isDarkMode :Boolean? =null
    /**
     * Set only by the preview observer; until then the terms checkbox cannot enable Next.
     */
    private var isDataAvailble=false;
    private lateinit var viewmodel: DataSubscriptionViewModel

     override fun onCreate(savedInstanceState: Bundle?) {
         super.onCreate(savedInstanceState)
         setContentView(R.layout.activity_my_orders)
         // Must run before the imei check below, which relies on the imei field it fills.
         getIntentData()
         window.statusBarColor=resources.getColor(R.color.paymentAppbar)

         val factory = application?.let { DatasubscriptionFactory(it,this) }
         viewmodel = ViewModelProviders.of(this, factory).get(DataSubscriptionViewModel::class.java)
         // The observer is registered before the preview request is issued.
         observeLiveData()
         planId= SharedPreferenceManager.read("planId", "").toString()
         // The "null" comparison matters because getIntentData builds imei with a string template,
         // so a missing extra becomes the text "null" rather than an empty string.
         if(imei!="" && imei!="null" && imei!=null) {
             viewmodel.getPreviewSubscriptionData(planId,imei.toLong())
         }else{
             showToast(resources.getString(R.string.no_device_available))
         }
         findViewById<RelativeLayout>(R.id.back_image).setOnClickListener {
             onBackPressed()
         }
         // Ticking the box before data arrives leaves Next unchanged, and the later arrival of
         // data does not toggle it; only a later check change does.
         findViewById<CheckBox>(R.id.checkTerms).setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if(isDataAvailble) {
                findViewById<MaterialButton>(R.id.btnNext).setEnabled(isChecked)
            }
         })
         // Defaults to true, so the dark palette is used when the preference has never been
         // written.
         isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
         if(isDarkMode!!){
             setDarkModeUI()
         }else{
             setWhiteModeUI()
         }

         findViewById<TextView>(R.id.txtReadOurTerms).setOnClickListener {
             val appLanguage= SharedPreferenceManager.read("language", "")
             // Maps "english" to en, "italian" to it, and any other non-empty value to es; an
             // empty or null preference gives en.
             var lang = if (!appLanguage.equals("",false) && appLanguage != null){
                 if(appLanguage=="english"){
                     "en"
                 }else if(appLanguage=="italian"){
                     "it"
                 }else{
                     "es"
                 }
             }else {
                 "en"
             }
             // Only es selects the Spanish page, so an it setting still opens the English page.
             var htmlMultidata = if(lang =="es"){
                 "https://links.example/terms-condition-es"
             }else{
                 "https://links.example/terms-condition-en"
             }
             val heading= resources.getString(R.string.MENU_TERMS_CONDITIONS)
             val intent = Intent(applicationContext, ActivityWebviewMaster::class.java)
             intent.putExtra("cms_slug", htmlMultidata)
             intent.putExtra("_title_of_page", heading.toString())
             startActivity(intent)
         }

         // Whatever reads these extras must use the same key spellings, including "currancy".
         findViewById<MaterialButton>(R.id.btnNext).setOnClickListener {
             // Sends whatever the observer last stored, or the field defaults (amount 0.0, "usd",
             // intervalCount 1) if no preview ever arrived.
             val intent= Intent(this,PaymentSubscriptionActivity::class.java)
             intent.putExtra("amount",amount)
             intent.putExtra("imei",imei)
             intent.putExtra("planId",planId)
             intent.putExtra("currancy",currancy)
             intent.putExtra("interval",interval)
             intent.putExtra("intervalCount",intervalCount)
             intent.putExtra("refundCharge",refundCharge)
             intent.putExtra("finalAmt",finalAmt)
             intent.putExtra("tax",tax)
             intent.putExtra("invoiceType",invoiceType)
             intent.putExtra("deviceName",deviceName)
             startActivity(intent)
         }

    }

    /**
     * Applies the light palette; it sets the same labels, checkbox and bottom bar as
     * setDarkModeUI, with swapped text colours.
     */
    private fun setWhiteModeUI(){
         findViewById<CoordinatorLayout>(R.id.root).setBackgroundColor(resources.getColor(R.color.white))
         findViewById<TextView>(R.id.lableDevice).setTextColor(resources.getColor(R.color.black))
         findViewById<TextView>(R.id.lableSimIcidValue).setTextColor(resources.getColor(R.color.black))
         findViewById<TextView>(R.id.lableSimActivationDateValue).setTextColor(resources.getColor(R.color.black))
         findViewById<TextView>(R.id.lableExpDateValue).setTextColor(resources.getColor(R.color.black))
         findViewById<TextView>(R.id.txtReadOurTerms).setTextColor(resources.getColor(R.color.white))
         findViewById<CheckBox>(R.id.checkTerms).setTextColor(resources.getColor(R.color.black))
         findViewById<TextView>(R.id.lablePackageTime).setTextColor(resources.getColor(R.color.black))
         findViewById<RelativeLayout>(R.id.bottomLAyout).setBackgroundColor(resources.getColor(R.color.colorAccent))
         findViewById<CheckBox>(R.id.checkTerms).setButtonDrawable(resources.getDrawable(R.drawable.checkbox_selector))
     }
    /**
     * Dark counterpart of setWhiteModeUI, which also tints the SIM icon.
     */
    private fun setDarkModeUI() {
        findViewById<CoordinatorLayout>(R.id.root).setBackgroundColor(resources.getColor(R.color.darkColor))
        findViewById<TextView>(R.id.lableDevice).setTextColor(resources.getColor(R.color.white))
        val iv_page_back = findViewById<ImageView>(R.id.ivSim)
        iv_page_back.setTintColors(R.color.black)
        findViewById<TextView>(R.id.lableSimIcidValue).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.lableSimActivationDateValue).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.lableExpDateValue).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.txtReadOurTerms).setTextColor(resources.getColor(R.color.black))
        findViewById<CheckBox>(R.id.checkTerms).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.lablePackageTime).setTextColor(resources.getColor(R.color.white))
        findViewById<CheckBox>(R.id.checkTerms).setButtonDrawable(resources.getDrawable(R.drawable.checkbox_selector_transperant))
        findViewById<RelativeLayout>(R.id.bottomLAyout).setBackgroundColor(resources.getColor(R.color.paymentAppbar))
    }

    private fun getIntentData(){
        if(intent!=null){
            try {
                // Wrapping the extra in a template turns a null extra into the string "null",
                // never into a Kotlin null.
                imei= "${intent.getStringExtra("imei")}"

            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    private fun observeLiveData(){
        viewmodel.subscriptionPreview.observe(this) { response->
            if (response.result!=null){
                // Marks the preview as loaded, which lets the terms checkbox enable Next.
                isDataAvailble=true
                findViewById<TextView>(R.id.lableSimIcidValue).setText(response.result.iccid)
                // The activation and expiry timestamps are in seconds and are formatted by
                // Utils.convertForPurchase; a null timestamp passes null to setText.
                findViewById<TextView>(R.id.lableSimActivationDateValue).setText(response.result.simActivedTimeStampInSecond?.let {
                    Utils.convertForPurchase(it)
                })
                findViewById<TextView>(R.id.lableExpDateValue).setText(response.result.simExpireTimeStampInSecond?.let {
                    Utils.convertForPurchase(it)
                })
               // Each numeric field is copied only when non-null, so a missing value keeps the
               // field's earlier value or its default.
               response.result.subTotalAmount?.let {
                   amount= it
               }
                response.result.totalAmount?.let {
                    finalAmt=it
                }
                response.result.intervalCount?.let {
                    intervalCount=it
                }
                response.result.currency?.let {
                    // Uses Locale.US so the decimal separator is always a dot; for example, 9.5
                    // becomes "9.50".
                    val amt=String.format(Locale.US, "%.2f",amount) //just to show 2 decimal value
                    // Picks the period label from intervalCount. For example, count 6 with
                    // currency "eur" and amount 9.5 shows "EUR 9.50/" followed by the bi_yearly
                    // string, and any count other than 6 or 12 uses the month string.
                    if(intervalCount==1){
                        findViewById<TextView>(R.id.lablePackageTime).setText("${it.uppercase(Locale.getDefault())} $amt/${resources.getString(R.string.STR_MONTH)}")
                        currancy=it
                    }else if(intervalCount==6){
                        findViewById<TextView>(R.id.lablePackageTime).setText("${it.uppercase(Locale.getDefault())} $amt/${resources.getString(R.string.bi_yearly)}")
                        currancy=it
                    }else if(intervalCount==12){
                        findViewById<TextView>(R.id.lablePackageTime).setText("${it.uppercase(Locale.getDefault())} $amt/${resources.getString(R.string.yearly)}")
                        currancy=it
                    }else{
                        findViewById<TextView>(R.id.lablePackageTime).setText("${it.uppercase(Locale.getDefault())} $amt/${resources.getString(R.string.STR_MONTH)}")
                        currancy=it
                    }

                }
                // Gives an empty name when either vehicleModel or its name is null.
                deviceName= if(response.result.vehicleModel!=null){
                    response.result.vehicleModel?.name ?: ""
                }else{
                    ""
                }
                response.result.refundCharge?.let {
                    refundCharge=it
                }
                response.result.taxes?.let {
                    tax=it
                }
                response.result.interval?.let {
                    interval=it
                }
                // Unlike the fields above, it is assigned even when null, so a result without an
                // invoice type clears any earlier value.
                invoiceType=response.result.invoiceType

            }
        }
    }

    /**
     * Shows the progress bar when a call starts.
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    override fun onSuccess(type: String, strResponse: String) {

    }

    /**
     * When the dialog closes, close type 2 retries the preview and type 1 leaves the screen; any
     * other type only dismisses it.
     */
    override fun onError(type: String, message: String) {
        ErrorRetryType(this,resources.getString(R.string.ERROR_TITLE),message,object : OnDialogConfirmClose{
            override fun onClose(type: Int) {
                if(type==2){
                    // The retry also requires a usable planId, a check the first request in
                    // onCreate does not make.
                    if(imei!="" && imei!="null" && planId !="" && planId !="null"){
                        viewmodel.getPreviewSubscriptionData(planId,imei.toLong())
                    }
                }else if(type==1){
                    onBackPressed()
                }
            }
        })
    }
}
