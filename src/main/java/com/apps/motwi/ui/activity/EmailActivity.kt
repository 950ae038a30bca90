/*
 * Asks for an email address or a phone number to start a forgot-password request, and the
 * "isPhone" intent extra picks which one. In phone mode it loads the country list through the view
 * model and preselects the country whose ISO code matches the network country from the telephony
 * service. The user can change that choice from a bottom sheet, which updates countryCode and
 * contactCountryId. The get-OTP button is enabled by text watchers whenever its field has text,
 * and a tap validates the input before asking the view model to send the request. The activity
 * passes itself to the view model factory as the onApiCall, and handles onStartCall, onSuccess and
 * onError, where closing the error dialog resends the same request.
 */
package com.apps.motwi.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.ForgotPasswordViewModelFactory
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.bottomsheet.OnItemClicked
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.ForgotPasswordViewmodel
import com.google.android.material.button.MaterialButton

class EmailActivity : BaseActivity(), onApiCall {
    lateinit var viewmodel: ForgotPasswordViewmodel
    var emailno: String = ""
    var adminUSerid = 0;
    var countryCode = "";
    var contactCountryId = ""
    var countryCodeValue = ""
    val countryList = ArrayList<Country>();
    var isPhone = false;
    var countDownTime = 0L;
    private var isValid = false;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email)
        // Must run before the isPhone checks below, because isPhone stays false until the extra is
        // read.
        getBundel();
        viewmodel = ViewModelProviders.of(
            this,
            ForgotPasswordViewModelFactory(application, this)
        )
            .get(ForgotPasswordViewmodel::class.java)
        // Countries are only fetched up front in phone mode. Otherwise the list stays empty until
        // the country code label is tapped, which triggers a load.
        if (isPhone) viewmodel.LoadCountryData()
        // Lowercased so it can be compared with each country's lowercased iso in the observer
        // below.
        countryCodeValue =
            (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
                .lowercase()
        // Each non-null emission replaces the list. Every country whose iso matches
        // countryCodeValue overwrites the selection, so if several match, the last one wins. A
        // null emission only empties the list. With no match, countryCode and contactCountryId
        // keep their previous values.
        viewmodel.countries.observe(this, Observer {
            if (it != null) {
                countryList.clear()
                countryList.addAll(it)
                countryList.forEach {
                    if (it?.iso?.lowercase().equals(countryCodeValue, false)) {
                        countryCode = "+" + it.phonecode
                        contactCountryId = it.id.toString()
                        var Flag = it?.iso?.let { iso -> Utils.toFlagEmoji(iso) }
                        Log.d("flag", Flag.toString())
                        // The label is the Utils.toFlagEmoji result followed by "+" and the dial
                        // code, for example the flag and then "+91" for a country whose phonecode
                        // is 91.
                        findViewById<TextView>(R.id.text_countryCode).text =
                            Flag + "+" + it.phonecode
                    }
                }
            } else countryList.clear()
        })
        // Keeps the token expiry time and admin user id from each non-null OTP result. A null
        // result leaves the earlier values in place.
        viewmodel.otpResult.observe(this, Observer {
            if (it != null) {
                countDownTime = it.tokenExpireTime;

                Log.d("countdown", countDownTime.toString())
                adminUSerid = it.adminUserId
            }
        })
        // Mode switches the title, the prompt and which input is visible. Only the visible field
        // can be typed into, so only its watcher enables the button.
        if (isPhone) {
            findViewById<TextView>(R.id.txtTile).text = getString(R.string.ALERT_TITLE_PHONE_NUMBER)
            findViewById<TextView>(R.id.enter_phone_title).text =
                getString(R.string.enter_mobile_info)
            findViewById<LinearLayout>(R.id.layout_phonenumber).visibility = View.VISIBLE
            findViewById<EditText>(R.id.edt_email).visibility = View.GONE

        } else {
            findViewById<TextView>(R.id.txtTile).text = getString(R.string.lbl_email)
            findViewById<TextView>(R.id.enter_phone_title).text =
                getString(R.string.enter_email_info)
            findViewById<LinearLayout>(R.id.layout_phonenumber).visibility = View.GONE
            findViewById<EditText>(R.id.edt_email).visibility = View.VISIBLE

        }
        // The picker opens only once countries are loaded. Otherwise the tap requests a load, so a
        // later tap, after the data arrives, opens the sheet.
        findViewById<TextView>(R.id.text_countryCode).setOnClickListener {
            UtilsJva.hideKeyboard(this);
            if (countryList.size > 0)
                BottomSheetUtil(
                    this,
                    this.resources.getString(R.string.TXT_COUNTRY_SELECT),
                    countryList,
                    object : OnItemClicked<Country> {
                        // Besides updating the label, this sets contactCountryId, which
                        // checkValidity sends with the phone request.
                        override fun onClicked(item: Country, pos: Int) {
                            var Flag = item.iso?.let { iso -> Utils.toFlagEmoji(iso) }
                            Log.d("flag", Flag.toString())
                            findViewById<TextView>(R.id.text_countryCode).text =
                                Flag + "+" + item.phonecode
                            contactCountryId = item.id.toString()
                            countryCode = "+" + item.phonecode
                        }
                    })
            else viewmodel.LoadCountryData();
        }
        // Close and Cancel both restart SplashActivity in a new task with the back stack cleared,
        // then finish this screen.
        findViewById<RelativeLayout>(R.id.close_layout).setOnClickListener {
            val i = Intent(applicationContext, SplashActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(i)
            finish()
            overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
        }


        findViewById<TextView>(R.id.text_Cancel).setOnClickListener {
            val i = Intent(applicationContext, SplashActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(i)
            overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
            finish()
        }
        findViewById<EditText>(R.id.edt_email).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // Any non-empty text enables the button. The email format is only checked when the
                // button is tapped, in checkValidity.
                findViewById<MaterialButton>(R.id.btn_get_otp).isEnabled = p0.toString() != ""
            }

        })
        findViewById<EditText>(R.id.edt_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // The same rule applies to the phone field: the digits are validated only on tap.
                findViewById<MaterialButton>(R.id.btn_get_otp).isEnabled = p0.toString() != ""

            }

        })
        findViewById<MaterialButton>(R.id.btn_get_otp).setOnClickListener {
            checkValidity()

        }

        findViewById<RelativeLayout>(R.id.back_layout).setOnClickListener {
            onBackPressed()
        }
    }

    private fun getBundel() {
        intent.extras?.let {
            isPhone = it.getBoolean("isPhone", false)
        }
    }

    /**
     * Validates the visible field. On failure it shows an error on that field and returns without
     * a request. On success it clears the error and sends either the phone number with
     * contactCountryId or the email address.
     */
    private fun checkValidity() {
        if (isPhone) {
            if (!Utils.isValidMobile(
                    findViewById<EditText>(R.id.edt_phone).text
                        .toString()
                )
            ) {
                isValid = false;
                findViewById<EditText>(R.id.edt_phone).error =
                    getString(R.string.enter_valid_number)
                return
            }
            findViewById<EditText>(R.id.edt_phone).error = null
            // contactCountryId comes from the auto-detected country or the bottom sheet choice,
            // whichever was set last.
            viewmodel.requestForgotOtpPhone(
                findViewById<EditText>(R.id.edt_phone).text.toString(),
                contactCountryId
            )
        }

        else {

            if (!Utils.isValidMail(findViewById<EditText>(R.id.edt_email).text.toString())) {
                isValid = false;
                findViewById<EditText>(R.id.edt_email).error =
                    getString(R.string.validemailmsg)
                return
            }
            isValid = true;
            findViewById<EditText>(R.id.edt_email).error = null
            viewmodel.requestForgot(
                findViewById<EditText>(R.id.edt_email).text.toString()
            )

        }
    }


    /**
     * Uses slide_left as the exit animation for the screen being closed.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, R.anim.slide_left)
    }

    /**
     * Shows the progress bar when a request starts.
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    /**
     * Only the "forgotPassword" type is handled, and any other type is ignored. It shows the
     * server message in a snackbar and stores the submitted phone number or email in emailno.
     */
    override fun onSuccess(type: String, strResponse: String) {
        when (type) {
            "forgotPassword" -> {

                Utils.showSnackbar(
                    (findViewById<RelativeLayout>(R.id.rootLayout) as View),
                    strResponse
                )
                if (isPhone) emailno = findViewById<EditText>(R.id.edt_phone).text.toString()
                else emailno = findViewById<EditText>(R.id.edt_email).text.toString()

                overridePendingTransition(R.anim.slide_right, R.anim.slide_stay)

            }

        }
    }

    /**
     * The retry dialog's close handler repeats the request for the current mode, reading the field
     * text at the moment the dialog closes.
     */
    override fun onError(type: String, message: String) {
        Error_retryDialog(this, getString(R.string.FORGOT_PASSWORD_TITLE),
            message,
            object : OnDialogClose {
                override fun onClose() {
                    if (isPhone) viewmodel.requestForgotOtpPhone(
                        findViewById<EditText>(R.id.edt_phone).text.toString(),
                        contactCountryId
                    )
                    else viewmodel.requestForgot(
                        findViewById<EditText>(R.id.edt_email).text.toString()
                    )

                }
            })

    }


}
