/*
 * Collects name, e-mail and phone for sign-up and hands them on once the server accepts the check.
 * The view model, given this activity as its onApiCall listener, loads countries into countryList;
 * while no country has been chosen, each load preselects the one matching the network country.
 * Continue validates the fields in a fixed order and calls verifyRecptchaToken. The result arrives
 * through captchVerificationResult, whose observer opens the password step. Any reported error
 * shows a dialog whose close reloads the countries.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Html
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.bottomsheet.OnItemClicked
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.CryptoTrackerViewModelFactory
import com.apps.motwi.viewmodel.SignupViewmodel
import com.google.android.material.button.MaterialButton

/**
 * Sign-up steps 1 and 2 of 5: full name, e-mail, and phone number with its country (preselected
 * from the network country). Continue checks the fields, has the server verify the sign-up
 * (verifyRecptchaToken) and passes everything, with the mobileCode the server returns, to
 * SignupStep3Activity (password).
 */
class SignupStep1Activity : BaseActivity(), onApiCall {
    /**
     * The token the sign-up captcha check sends. No captcha client is part of the app, so the
     * server decides on this fixed token.
     */
    private val captchaToken = "android-signup"
    lateinit var viewmodel: SignupViewmodel
    /**
     * Replaced in full on each emission of countries; this same list goes to the next step as an
     * extra.
     */
    private var countryList: ArrayList<Country> = ArrayList()
    /**
     * Stays null until a country is preselected or picked; isValid rejects the form and
     * openPasswordStep returns while it is null.
     */
    private var contactCountry: Country? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup_step1)
        // Lets the window extend past the screen edges, under the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        SharedPreferenceManager.init(this)
        findViewById<TextView>(R.id.txtLblStep).text =
            Html.fromHtml(resources.getString(R.string.step) + "<b> 1 of 5</b> ")
        viewmodel = ViewModelProviders.of(this, CryptoTrackerViewModelFactory(application, this))[SignupViewmodel::class.java]
        // Starts the first load; the countries observer below receives the result.
        viewmodel.getCountryData()
        viewmodel.countries.observe(this) { list ->
            countryList.clear()
            // A null emission leaves the list empty, so tapping the country field retries the
            // load.
            if (list != null) countryList.addAll(list)
            // Preselection happens only while nothing is chosen, so a reload after the error
            // dialog never overwrites the user's pick.
            if (contactCountry == null) {
                // networkCountryIso is a lower-case code such as "it", compared with the
                // lower-cased iso; with no network it is empty, nothing matches and no country is
                // set.
                val networkIso = (applicationContext.getSystemService(TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
                countryList.firstOrNull { it.iso?.lowercase() == networkIso }?.let { setCountry(it) }
            }
        }
        // Hides the progress bar and moves on with the mobileCode the server returned.
        viewmodel.captchVerificationResult.observe(this) { result ->
            UtilsJva.HideProgressBar()
            openPasswordStep(result.mobileCode)
        }
        findViewById<EditText>(R.id.edt_countrycode).setOnClickListener {
            // With no countries loaded, the tap retries the load instead of opening an empty
            // sheet.
            if (countryList.isEmpty()) {
                viewmodel.getCountryData()
                return@setOnClickListener
            }
            BottomSheetUtil(this, resources.getString(R.string.TXT_COUNTRY_SELECT), countryList,
                object : OnItemClicked<Country> {
                    override fun onClicked(item: Country, pos: Int) {
                        setCountry(item)
                    }
                })
        }
        findViewById<MaterialButton>(R.id.btn_next).setOnClickListener {
            UtilsJva.hideKeyboard(this)
            // isValid shows the message for a bad field, so only a valid form sends the request,
            // with the trimmed e-mail.
            if (isValid()) {
                viewmodel.verifyRecptchaToken(this, captchaToken, findViewById<EditText>(R.id.input_email).text.toString().trim())
            }
        }
        findViewById<ImageView>(R.id.backPressed).setOnClickListener { onBackPressed() }
    }

    private fun setCountry(country: Country) {
        contactCountry = country
        // A null iso gives no flag, so the field shows just "+39" for phonecode 39; otherwise the
        // flag comes first.
        val flag = country.iso?.let { Utils.toFlagEmoji(it) } ?: ""
        findViewById<EditText>(R.id.edt_countrycode).setText(flag + "+" + country.phonecode)
    }

    /**
     * The first failing field shows its message; the fields after it are not checked.
     */
    private fun isValid(): Boolean {
        val root = findViewById<CoordinatorLayout>(R.id.rootLayout)
        val fullName = findViewById<EditText>(R.id.input_fullname).text.toString().trim()
        val email = findViewById<EditText>(R.id.input_email).text.toString().trim()
        val phone = findViewById<EditText>(R.id.input_phone).text.toString().trim()
        // Checks run in the order name, e-mail, country, phone; a bad e-mail with no country
        // selected shows only the e-mail message.
        when {
            !Utils.isValidString(fullName) -> Utils.showSnackbar(root, getString(R.string.ALERT_ENTER_YOUR_FULL_NAME))
            !Utils.isValidMail(email) -> Utils.showSnackbar(root, getString(R.string.validemailmsg))
            contactCountry == null -> Utils.showSnackbar(root, getString(R.string.MSG_SELECT_COUNTRY))
            !Utils.isValidMobile(phone) -> Utils.showSnackbar(root, getString(R.string.plaese_enter_your_valind_phone_numbers))
            else -> return true
        }
        // Reached only after one of the snackbar branches.
        return false
    }

    private fun openPasswordStep(mobileCode: String) {
        // Re-checked here because this runs from the observer, not from the click that passed
        // isValid.
        val country = contactCountry ?: return
        val email = findViewById<EditText>(R.id.input_email).text.toString().trim()
        val flag = country.iso?.let { Utils.toFlagEmoji(it) } ?: ""
        val intent = Intent(this, SignupStep3Activity::class.java)
        intent.putExtra("fullName", findViewById<EditText>(R.id.input_fullname).text.toString().trim())
        intent.putExtra("email", email)
        // The e-mail doubles as the user name.
        intent.putExtra("userName", email)
        intent.putExtra("contactNo", findViewById<EditText>(R.id.input_phone).text.toString().trim())
        // For phonecode 39, countryCode is "+39", while displayCountryCode is the flag followed by
        // "+ 39", with a space the edit field does not have.
        intent.putExtra("countryCode", "+" + country.phonecode)
        intent.putExtra("countryId", country.id.toString())
        // Carries the same id as countryId.
        intent.putExtra("contactCountryId", country.id.toString())
        intent.putExtra("displayCountryCode", flag + "+ " + country.phonecode)
        intent.putExtra("iso", country.iso)
        intent.putExtra("countryName", country.nicename)
        // A null phonecode is passed as 0.
        intent.putExtra("phoneCode", country.phonecode ?: 0)
        // "english" is used when no language has been stored.
        intent.putExtra("language", SharedPreferenceManager.read("language", "english"))
        intent.putExtra("countryList", countryList)
        intent.putExtra("mobileCode", mobileCode)
        startActivity(intent)
        // The next step slides in from the right while this screen stays in place; this screen is
        // not finished, so back returns to the filled form.
        overridePendingTransition(R.anim.slide_right, R.anim.slide_stay)
    }

    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    /**
     * Only hides the progress bar; navigation is left to the captchVerificationResult observer.
     */
    override fun onSuccess(type: String, strResponse: String) {
        UtilsJva.HideProgressBar()
    }

    override fun onError(type: String, message: String) {
        UtilsJva.HideProgressBar()
        Error_retryDialog(this, resources.getString(R.string.ERROR_TITLE), message, object : OnDialogClose {
            override fun onClose() {
                // Retries the country load whichever call failed, including the verification.
                viewmodel.getCountryData()
            }
        })
    }
}
