/*
 * Collects a billing address (country, state, city, two address lines, zip code and phone) and
 * posts it through PaymentViewModel. On success it forwards that response, together with the
 * payment details this screen received by intent, to MyOrderPayBillActivity. onCreate applies the
 * theme and reads the saved country from SharedPreferenceManager. It then builds the view model
 * with this activity as its onApiCall listener, registers the LiveData observers and requests the
 * country list. The countries observer preselects the saved country and asks for its states, and
 * the pickers fill countryId1, phoneCode and stateId. The Next button runs checkValidity, which
 * posts the address only when every field passes and both ids are set.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders

import com.apps.motwi.R
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.PaymentFactory
import com.apps.motwi.model.payment.Card
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.setTintColors
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.bottomsheet.OnItemClicked
import com.apps.motwi.utility.bottomsheet.State
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.PaymentViewModel
import com.google.android.material.button.MaterialButton

import java.util.Locale

/**
 * Acts as the onApiCall listener for PaymentViewModel: onStartCall shows progress and onError
 * reports failures by call type, while successful data arrives through the observers.
 */
class BillingAddressActivity : BaseActivity(), onApiCall {
    /**
     * Filled by the countries observer and shown by both country pickers; while it is empty,
     * tapping a picker requests the data again instead of opening.
     */
    private  val countryList = ArrayList<Country>()
    /**
     * Replaced whenever the states LiveData emits, which follows each getStateList call for the
     * chosen country.
     */
    private  val stateList = ArrayList<State>()
    var countryName:String = ""
    var countryCode:String? = null
    var isoCode:String? = null
    /**
     * Index of the last pick in the country sheet, passed back so the sheet can mark it; -1 means
     * nothing was picked yet.
     */
    var selectedCountryPos = -1
    private var invoiceType: Int? = null
    private var tax: Double =  0.0
    private var deviceName:String =  ""
    private var amount: Double = 0.0
    private var  finalAmt: Double = 0.0
    private var  refundCharge: Double = 0.0
    private var imei: String = ""
    private var planId: String = ""
    /**
     * Overwritten by getIntentData whenever an intent is present, so this default only holds
     * without one.
     */
    private var currancy: String = "usd"
    private var tokenId: String = ""
    private var interval: String = ""
    private var intervalCount: Int  = 1
    private var  googlePayToken: String =  ""
    /**
     * ISO code read from preferences in onCreate; the countries observer compares each country
     * against it to preselect one.
     */
    private var  countryCodeValue: String = ""
    private  var  isDarkMode: Boolean? = true
    private var isCard: Boolean = true
    private var card: Card? = null
    var phoneCode: String = ""
    /**
     * Country id sent with the address and used to load states; set from preferences, the
     * preselected country or the country picker.
     */
    var countryId1: Int? = null
    private var countryame:String = ""
    lateinit var viewmodel: PaymentViewModel
    /**
     * Set only when the user picks a state; while it is null, checkValidity does not post
     * anything.
     */
    var stateId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.apps.motwi.R.layout.activity_billing_address)
        // Initialised before any read below, since every later preference lookup depends on it.
        SharedPreferenceManager.init(this)
        window.statusBarColor = resources.getColor(com.apps.motwi.R.color.paymentAppbar)
        // Dark mode is the default when no preference has been stored.
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        if (isDarkMode!!){
            setDarkModeUI()
        }else{
            setLightModeUI()

        }
        getIntentData()
        setEditTextListener()
        val application = application
        // The activity itself, as onApiCall, is handed to the factory; with a null application, no
        // factory is passed to ViewModelProviders.
        val factory = if (application != null) PaymentFactory(application, this) else null
        viewmodel = ViewModelProviders.of(this, factory)[PaymentViewModel::class.java]
        countryCode =  SharedPreferenceManager.read("contryCode", "").toString()
        countryName  =  SharedPreferenceManager.read("countryName", "").toString()
        isoCode =  SharedPreferenceManager.read("iso", "")
        // The stored countryId must be a numeric string, because toInt() throws on an empty or
        // non-numeric value.
        countryId1 = SharedPreferenceManager.read("countryId", "").toString().toInt()

        // A null isoCode becomes the text "null" here, which matches no country, so nothing gets
        // preselected.
        countryCodeValue = isoCode.toString()
        // Must run after viewmodel is assigned (it is lateinit) and before getCountryData, so the
        // country result is observed.
        initObserver()
        viewmodel.getCountryData()
        findViewById<MaterialButton>(R.id.btnNext).setOnClickListener {
            UtilsJva.hideKeyboard(this)
            Log.d("countryID", countryId1.toString())
            checkValidity()

        }
        findViewById<RelativeLayout>(R.id.back_image).setOnClickListener{
            onBackPressed()
        }


        // Picking a full country changes the country, its id, the ISO code and the phone code
        // together, and reloads the states.
        findViewById<TextView>(R.id.txtCountry).setOnClickListener {
            if(countryList.isNotEmpty()){
                BottomSheetUtil(
                    this, resources.getString(com.apps.motwi.R.string.TXT_COUNTRY_SELECT), countryList, object : OnItemClicked<Country> {
                        override fun onClicked(item: Country, pos: Int) {
                            // States are fetched for the new country, and the shown state is
                            // cleared just below because it belonged to the previous country.
                            viewmodel.getStateList(item.id!!)
                            val flagemoji =  item.iso?.let { Utils.toFlagEmoji(it) }
                            selectedCountryPos = pos
                            countryName = item.name.toString()
                            countryId1 = item.id
                            countryCode = item.phonecode.toString()
                            isoCode = item.iso
                            phoneCode = item.phonecode.toString()
                            findViewById<TextView>(R.id.txtState).text = ""
                            // Shown as flag emoji plus name; the flag is built from the ISO code,
                            // and a null ISO gives the text "null".
                            findViewById<TextView>(R.id.txtCountry).text = "$flagemoji $countryName"
                            findViewById<EditText>(R.id.edt_countrycode).setText("$flagemoji ${item.phonecode}")

                        }
                    }, selectedCountryPos,false)

            }else{
                viewmodel.getCountryData()
            }
        }

        // This picker uses the same country list but changes only phoneCode and the code field,
        // leaving the billing country and its id untouched.
        findViewById<EditText>(R.id.edt_countrycode).setOnClickListener {
            if(countryList.isNotEmpty()){
                BottomSheetUtil(
                    this, resources.getString(com.apps.motwi.R.string.TXT_COUNTRY_SELECT), countryList, object : OnItemClicked<Country> {
                        override fun onClicked(item: Country, pos: Int) {
                            val flagemoji =  item.iso?.let { Utils.toFlagEmoji(it) }
                            selectedCountryPos = pos
                            phoneCode = item.phonecode.toString()
                            findViewById<EditText>(R.id.edt_countrycode).setText("$flagemoji ${item.phonecode}")

                        }
                    }, selectedCountryPos,true)

            }else{
                viewmodel.getCountryData()
            }
        }

        // Opens only once states are loaded; otherwise it retries the state request, and only when
        // a country id is known.
        findViewById<TextView>(R.id.txtState).setOnClickListener {
            if(stateList.isNotEmpty()){
                BottomSheetUtil(
                    this,
                    resources.getString(com.apps.motwi.R.string.selecte_state),
                    true,"str",
                    stateList, object : OnItemClicked<State> {
                        override fun onClicked(item: State, pos: Int) {

                            // This id is what checkValidity sends; the state text shown below is
                            // sent alongside it.
                            stateId = item.id
                            Log.d("state", stateId.toString())


                            findViewById<TextView>(R.id.txtState).text = item.name
                        }
                    })
            }else{
                if (countryId1 != null) {
                    viewmodel.getStateList(countryId1!!)
                }
            }
        }
    }

    private fun setEditTextListener() {
       findViewById<EditText>(R.id.edtCity).addTextChangedListener(object : TextWatcher{
           override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

           }

           override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

           }

           override fun afterTextChanged(s: Editable?) {
               findViewById<MaterialButton>(R.id.btnNext).isEnabled = findViewById<TextView>(R.id.txtState).text.toString().isNotEmpty() && findViewById<TextView>(R.id.txtCountry).text.toString().isNotEmpty() && Utils.isValidString(findViewById<EditText>(R.id.edtCity).text.toString().trim()) && Utils.isValidString(findViewById<EditText>(R.id.edtAddressLine1).text.toString().trim()) && Utils.isValidString(findViewById<EditText>(R.id.edtZipcode).text.toString().trim()) && Utils.isValidString(findViewById<EditText>(R.id.edt_pnone_number).text.toString().trim())

           }

       })
        findViewById<EditText>(R.id.edtAddressLine1).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                findViewById<MaterialButton>(R.id.btnNext).isEnabled = findViewById<TextView>(R.id.txtState).text.toString().isNotEmpty() && findViewById<TextView>(R.id.txtCountry).text.toString().isNotEmpty() && Utils.isValidString(findViewById<EditText>(R.id.edtCity).text.toString().trim()) && Utils.isValidString(findViewById<EditText>(R.id.edtAddressLine1).text.toString().trim()) && Utils.isValidString(findViewById<EditText>(R.id.edtZipcode).text.toString().trim()) && Utils.isValidString(findViewById<EditText>(R.id.edt_pnone_number).text.toString().trim())
            }

        })
        findViewById<EditText>(R.id.edtAddressLine2).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                findViewById<MaterialButton>(R.id.btnNext).isEnabled = findViewById<TextView>(R.id.txtState).text.toString().isNotEmpty() && findViewById<TextView>(R.id.txtCountry).text.toString().isNotEmpty() && Utils.isValidString(findViewById<EditText>(R.id.edtCity).text.toString().trim()) && Utils.isValidString(findViewById<EditText>(R.id.edtAddressLine1).text.toString().trim()) && Utils.isValidString(findViewById<EditText>(R.id.edtZipcode).text.toString().trim()) && Utils.isValidString(findViewById<EditText>(R.id.edt_pnone_number).text.toString().trim())
            }

        })
        findViewById<EditText>(R.id.edtZipcode).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                findViewById<MaterialButton>(R.id.btnNext).isEnabled = findViewById<TextView>(R.id.txtState).text.toString().isNotEmpty() && findViewById<TextView>(R.id.txtCountry).text.toString().isNotEmpty() && Utils.isValidString(findViewById<EditText>(R.id.edtCity).text.toString().trim()) && Utils.isValidString(findViewById<EditText>(R.id.edtAddressLine1).text.toString().trim()) && Utils.isValidString(findViewById<EditText>(R.id.edtZipcode).text.toString().trim()) && Utils.isValidString(findViewById<EditText>(R.id.edt_pnone_number).text.toString().trim())
            }

        })
        findViewById<EditText>(R.id.edt_pnone_number).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
               // The phone field evaluates the rule in onTextChanged rather than afterTextChanged;
               // either way it reads the current texts, so the outcome is the same.
               findViewById<MaterialButton>(R.id.btnNext).isEnabled = findViewById<TextView>(R.id.txtState).text.toString().isNotEmpty() && findViewById<TextView>(R.id.txtCountry).text.toString().isNotEmpty() && Utils.isValidString(findViewById<EditText>(R.id.edtCity).text.toString().trim()) && Utils.isValidString(findViewById<EditText>(R.id.edtAddressLine1).text.toString().trim()) && Utils.isValidString(findViewById<EditText>(R.id.edtZipcode).text.toString().trim()) && Utils.isValidString(findViewById<EditText>(R.id.edt_pnone_number).text.toString().trim())
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    /**
     * Mirrors setDarkModeUI with light backgrounds; it does not tint ivSim.
     */
    private fun setLightModeUI() {
       findViewById<ConstraintLayout>(R.id.root).setBackgroundColor(resources.getColor(com.apps.motwi.R.color.white))
        findViewById<RelativeLayout>(R.id.countryLayout).background = resources.getDrawable(com.apps.motwi.R.drawable.round_grey)
        findViewById<RelativeLayout>(R.id.stateLayout).background = resources.getDrawable(com.apps.motwi.R.drawable.round_grey)
        findViewById<RelativeLayout>(R.id.cityLayout).background = resources.getDrawable(com.apps.motwi.R.drawable.round_grey)
        findViewById<RelativeLayout>(R.id.AddressLine1Layout).background = resources.getDrawable(com.apps.motwi.R.drawable.round_grey)
        findViewById<RelativeLayout>(R.id.AddressLine2Layout).background = resources.getDrawable(com.apps.motwi.R.drawable.round_grey)
        findViewById<RelativeLayout>(R.id.ZipLayout).background = resources.getDrawable(com.apps.motwi.R.drawable.round_grey)
        findViewById<LinearLayout>(R.id.layout_phonenumber).background = resources.getDrawable(com.apps.motwi.R.drawable.round_grey)
        findViewById<RelativeLayout>(R.id.bottomLAyout).setBackgroundColor(resources.getColor(com.apps.motwi.R.color.colorAccent))

    }

    private fun checkValidity() {
        if(!Utils.isValidString(findViewById<TextView>(R.id.txtCountry).text.toString())){
            findViewById<TextView>(R.id.txtCountry).error = resources.getString(com.apps.motwi.R.string.COUNTRY_PICKER_SELECT_COUNTRY)
            isValid = false
            return
        }else{
            findViewById<TextView>(R.id.txtCountry).error = null
            isValid =  true
        }
        if(!Utils.isValidString(findViewById<TextView>(R.id.txtState).text.toString())){
            findViewById<TextView>(R.id.txtState).error = resources.getString(com.apps.motwi.R.string.selecte_state)
            isValid = false
            return
        }else{
            findViewById<TextView>(R.id.txtState).error = null
            isValid =  true
        }

        if(!Utils.isValidString(findViewById<EditText>(R.id.edtCity).text.toString())){
            findViewById<EditText>(R.id.edtCity).error = resources.getString(com.apps.motwi.R.string.enter_city)
            isValid = false
            return
        }else{
            findViewById<EditText>(R.id.edtCity).error = null
            isValid =  true
        }

        if(!Utils.isValidString(findViewById<EditText>(R.id.edtAddressLine1).text.toString())){
            findViewById<EditText>(R.id.edtAddressLine1).error = resources.getString(com.apps.motwi.R.string.enter_address)
            isValid = false
            return
        }else{
            findViewById<EditText>(R.id.edtAddressLine1).error = null
            isValid =  true
        }

        if(!Utils.isValidString(findViewById<EditText>(R.id.edtAddressLine1).text.toString())){
            findViewById<EditText>(R.id.edtAddressLine1).error = resources.getString(com.apps.motwi.R.string.enter_address)
            isValid = false
            return
        }else{
            findViewById<EditText>(R.id.edtAddressLine1).error = null
            isValid =  true
        }

        if(!Utils.isValidString(findViewById<EditText>(R.id.edtZipcode).text.toString())){
            findViewById<EditText>(R.id.edtZipcode).error = resources.getString(com.apps.motwi.R.string.STR_ENTER_ZIPCODE)
            isValid = false
            return
        }else{
            findViewById<EditText>(R.id.edtZipcode).error = null
            isValid =  true
        }

        // Checks the text of the code field, which the pickers and the countries observer fill as
        // flag plus code.
        if(!Utils.isValidString(findViewById<EditText>(R.id.edt_countrycode).text.toString())){
            findViewById<EditText>(R.id.edt_countrycode).error = resources.getString(com.apps.motwi.R.string.select_country_code)
            isValid = false
            return
        }else{
            findViewById<EditText>(R.id.edt_countrycode).error = null
            isValid =  true
        }
        // The phone number uses isValidMobile, which is stricter than the isValidString check the
        // button watcher applies.
        if(!Utils.isValidMobile(findViewById<EditText>(R.id.edt_pnone_number).text.toString())){
            findViewById<EditText>(R.id.edt_pnone_number).error = resources.getString(com.apps.motwi.R.string.plaese_enter_your_valind_phone_numbers)
            isValid = false
            return
        }else{
            findViewById<EditText>(R.id.edt_pnone_number).error = null
            isValid =  true
        }

        Log.d("state", stateId.toString())
        // Posts only when both stateId and countryId1 are non-null; otherwise the tap does nothing
        // further.
        stateId?.let { state ->
            countryId1?.let { country ->
                viewmodel.postBilingAddreess(findViewById<EditText>(R.id.edtAddressLine1).text.toString(),
                    findViewById<EditText>(R.id.edtAddressLine1).text.toString(),
                    findViewById<EditText>(R.id.edtAddressLine2).text.toString(),
                    findViewById<EditText>(R.id.edtZipcode).text.toString(),
                    findViewById<EditText>(R.id.edtCity).text.toString(),
                    state,
                    findViewById<TextView>(R.id.txtState).text.toString(),
                    country,
                    countryName,
                    "+${phoneCode}${findViewById<EditText>(R.id.edt_pnone_number).text}",
                    SharedPreferenceManager.read("fname", "").toString()
                )
            }
        }


    }
    /**
     * Written by checkValidity at every step; nothing shown reads it.
     */
    private var isValid: Boolean = false
    private fun setDarkModeUI() {
        findViewById<ConstraintLayout>(R.id.root).setBackgroundColor(resources.getColor(com.apps.motwi.R.color.darkColor))
        val view: ImageView = findViewById<ImageView>(R.id.ivSim)
        // In dark mode, ivSim is tinted black.
        view.setTintColors(com.apps.motwi.R.color.black)
        findViewById<RelativeLayout>(R.id.countryLayout).background = resources.getDrawable(com.apps.motwi.R.drawable.transparant_radious_black)
        findViewById<RelativeLayout>(R.id.stateLayout).background = resources.getDrawable(com.apps.motwi.R.drawable.transparant_radious_black)
        findViewById<RelativeLayout>(R.id.cityLayout).background = resources.getDrawable(com.apps.motwi.R.drawable.transparant_radious_black)
        findViewById<RelativeLayout>(R.id.AddressLine1Layout).background = resources.getDrawable(com.apps.motwi.R.drawable.transparant_radious_black)
        findViewById<RelativeLayout>(R.id.AddressLine2Layout).background = resources.getDrawable(com.apps.motwi.R.drawable.transparant_radious_black)
        findViewById<RelativeLayout>(R.id.ZipLayout).background = resources.getDrawable(com.apps.motwi.R.drawable.transparant_radious_black)
        findViewById<LinearLayout>(R.id.layout_phonenumber).background = resources.getDrawable(com.apps.motwi.R.drawable.transparant_radious_black)
        findViewById<RelativeLayout>(R.id.bottomLAyout).setBackgroundColor(resources.getColor(com.apps.motwi.R.color.paymentAppbar))
    }
    /**
     * Reads the payment details this screen passes on unchanged to MyOrderPayBillActivity. A
     * missing string extra becomes the text "null" through toString(). Any exception, such as a
     * failed cast of "card", is only printed, and the fields not yet read keep their defaults.
     */
    private fun getIntentData() {
        if(intent != null){
            try {
                imei = intent.getStringExtra("imei").toString()
                currancy = intent.getStringExtra("currancy").toString()
                amount = intent.getDoubleExtra("amount",0.0)
                finalAmt = intent.getDoubleExtra("finalAmt",0.0)
                interval = intent.getStringExtra("interval").toString()
                intervalCount = intent.getIntExtra("intervalCount", 1)
                refundCharge = intent.getDoubleExtra("refundCharge",0.0)
                deviceName = intent.getStringExtra("deviceName").toString()
                tax = intent.getDoubleExtra("tax",0.0)
                // Without an "invoiceType" extra the value is 3, and without "intervalCount" it is
                // 1.
                invoiceType = intent.getIntExtra("invoiceType",3)
                isCard = intent.getBooleanExtra("isCard", true)
                googlePayToken = intent.getStringExtra("googlePayToken").toString()
                card = intent.getSerializableExtra("card") as Card?
                planId = intent.getStringExtra("planId").toString()

            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    private fun initObserver() {

        // Refills countryList on each emission and clears it on null, so the pickers then fall
        // back to requesting the data again.
        viewmodel.countries.observe(this) {
            if (it != null) {
                countryList.clear()
               countryList.addAll(it)
                // Preselect the country whose ISO code matches the saved one
                for (country in countryList) {
                    // The comparison ignores case in the default locale, so "US" matches a saved
                    // "us". Each match reruns this block, and the last matching country wins.
                    if(country.iso.toString().lowercase(Locale.getDefault()) == countryCodeValue.lowercase(Locale.getDefault())){
                        countryCode = country.phonecode.toString();
                        countryId1 = country.id
                        val flagemoji =  country.iso?.let { Utils.toFlagEmoji(it) }
                        Log.d("flag", flagemoji.toString())
                        findViewById<TextView>(R.id.txtCountry).text = "$flagemoji ${country.name}"
                        findViewById<TextView>(R.id.txtState).text = ""
                        phoneCode = country.phonecode.toString()
                        findViewById<EditText>(R.id.edt_countrycode).setText("$flagemoji ${country.phonecode}")
                        // Requests states for the preselected country, so the state picker has
                        // data without the user opening the country sheet.
                        viewmodel.getStateList(country.id!!)
                    }
                }
            }else{
                countryList.clear()
            }

        }
       // A null emission empties the list, which makes the next tap on the state field request
       // states again.
       viewmodel.states.observe(this) {
            if (it != null) {
                stateList.clear()
                stateList.addAll(it)
            }else{
                stateList.clear()
            }

        }
        // A non-null result starts the next screen; null shows a generic error snackbar.
        viewmodel.billingAddressResponse.observe(this) {
            if(it != null){
                // Kept in a field and sent on as the "addressInfo" extra.
                addressRespons = it
               val intent = Intent(this,MyOrderPayBillActivity::class.java)
                intent.putExtra("card", card)
                intent.putExtra("isCard", isCard)
                intent.putExtra("googlePayToken", googlePayToken)
                intent.putExtra("addressInfo", addressRespons)
                intent.putExtra("amount",amount)
                intent.putExtra("finalAmt",finalAmt)
                intent.putExtra("imei",imei)
                intent.putExtra("planId",planId)
                intent.putExtra("currancy",currancy)
                intent.putExtra("interval",interval)
                intent.putExtra("intervalCount",intervalCount)
                intent.putExtra("refundCharge",refundCharge)
                intent.putExtra("tax",tax)
                intent.putExtra("invoiceType",invoiceType)
                intent.putExtra("deviceName",deviceName)

               // finish() is not called, so this screen stays on the back stack beneath the next
               // one.
               startActivity(intent)

            }else{
                Utils.showSnackbar(findViewById<ConstraintLayout>(R.id.root), resources.getString(com.apps.motwi.R.string.ERROR_OPPS))
            }
        }
    }

    private var addressRespons: com.apps.motwi.model.billingAddressresponse.Result? = null
    /**
     * Called by the view model side at the start of a request.
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    /**
     * Does nothing; this screen acts on results only through the observers in initObserver.
     */
    override fun onSuccess(type: String, strResponse: String) {
    }

    /**
     * A failed address post shows the message in a snackbar. Other failures open a retry dialog
     * whose close reruns the matching request: "getCountry" reloads countries and "getState"
     * reloads states. Closing after any other type triggers nothing.
     */
    override fun onError(type: String, message: String) {
        if(type == "postBillingAddress") {

            Utils.showSnackbar(
                findViewById<ConstraintLayout>(R.id.root),
                message
            )
        }else {
            Error_retryDialog(this,
                resources.getString(com.apps.motwi.R.string.ERROR_TITLE),
                message,
                object : OnDialogClose {
                    override fun onClose() {
                        if (type == "getCountry") viewmodel.getCountryData()
                        else if (type == "getState") {
                           // States are retried only when a country id is known; otherwise closing
                           // the dialog does nothing.
                           countryId1?.let { viewmodel.getStateList(it) };
                        }

                    }

                })
        }
    }



}
