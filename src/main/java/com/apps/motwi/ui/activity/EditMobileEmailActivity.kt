/*
 * Lets the user change the phone number or email on their account, in a mode fixed by the
 * launching Intent. getIntentData sets isPhone and isForNewPhoneNo, and these pick the visible
 * layout, the step label and the text watchers. The dialing code is prefilled by matching the
 * device's network country ISO against the country list, which comes from the Intent or is loaded
 * through the viewmodel's countries LiveData. On submit there are three paths. A phone code listed
 * in phoneArray saves through editProfile and ends in onSuccess. Any other phone code opens
 * UpdateVerifyEmailPhoneActivity directly. Email sends an OTP, and the otpResult observer then
 * opens the same screen. Any result for request code 1 marks this screen RESULT_OK and closes it.
 */
package com.apps.motwi.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.apps.motwi.R
import com.apps.motwi.dialogs.Congratulations
import com.apps.motwi.factory.LoginFactory
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.bottomsheet.OnItemClicked
import com.apps.motwi.utility.interfaces.OnDialogConfirmClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.LoginViewmodel
import com.google.android.material.button.MaterialButton

/**
 * Implements onApiCall so it can be handed to LoginFactory as the receiver of API results, which
 * arrive in onSuccess and onError.
 */
class EditMobileEmailActivity : BaseActivity(), onApiCall {

    lateinit var viewmodel: LoginViewmodel
    /**
     * Numeric dialing code of the selected country; stays 0 until a country matches the network
     * ISO or is picked in the bottom sheet.
     */
    var phoneCode = 0
    /**
     * True while phoneCode is one of the values in phoneArray; the submit button then calls
     * editProfile instead of opening the verification screen.
     */
    var isChina = false
    val phoneArray = ArrayList<Int>()
    /**
     * Index of the last country picked in the bottom sheet, passed back so the sheet can show it;
     * -1 means nothing has been picked yet.
     */
    var selectedCountryPos = -1
    /**
     * ISO country code reported by the mobile network, compared case-insensitively with each
     * Country.iso; it can be empty, and then no country matches.
     */
    var countryCodeValue = ""
    /**
     * Holds "+" plus the code when filled by automatic matching, but only the bare code when set
     * from the picker.
     */
    var countryCode = ""
    /**
     * Starts from the Intent extra; because of the "" + prefix, a missing extra becomes the text
     * "null" until a country match or pick replaces it.
     */
    var contactCountryId = ""
    private var iso = ""
    var contactNo = ""
    private var email = ""
    private var isPhone = false
    private var isForNewPhoneNo = false
    private var countryList = ArrayList<Country>()
    /**
     * Follows whichever of the two radio buttons was last checked, and is forwarded to the
     * verification screen.
     */
    var isForWhtsApp: Boolean? = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.apps.motwi.R.layout.activity_edit_mobile_email)
        // FLAG_LAYOUT_NO_LIMITS lets the window draw past the screen decorations, so the layout
        // must handle its own insets.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // Must run before anything below reads isPhone or isForNewPhoneNo, including
        // setEditListener.
        getIntentData()
        val strStep = resources.getString(R.string.step)
        // Step labels: an existing number is shown read-only as step 1 of 4, entering a new number
        // is step 3 of 4, and email is step 2 of 3.
        if (isPhone) {
            if (!isForNewPhoneNo) {
                findViewById<EditText>(R.id.edt_pnone_number).isEnabled = false
                findViewById<EditText>(R.id.edt_countrycode).isEnabled = false
                // getStringExtra returns null for a missing extra, and toString() then puts the
                // text "null" in the field.
                findViewById<EditText>(R.id.edt_pnone_number).setText(intent.getStringExtra("contactNo")
                    .toString())
                findViewById<TextView>(R.id.txtLblStepEdit).text =
                    Html.fromHtml(
                        "$strStep<b> 1 of 4</b> "
                    )
            } else {
                findViewById<EditText>(R.id.edt_pnone_number).isEnabled = true
                findViewById<EditText>(R.id.edt_countrycode).isEnabled = true
                findViewById<TextView>(R.id.txtLblStepEdit).text =
                    Html.fromHtml(
                        "$strStep<b> 3 of 4</b> "
                    )
            }
        } else {
            findViewById<TextView>(R.id.txtLblStepEdit).text =
                Html.fromHtml(
                    "$strStep<b> 2 of 3</b> "
                )
        }
        // Attaches the watchers for the current mode, so it depends on isPhone having been read
        // already.
        setEditListener()
        // Phone codes whose numbers are saved directly through editProfile instead of an OTP step
        phoneArray.add(86)
        // Only the network ISO is read here; the match against countries happens further down,
        // once the country list is known.
        val tm = this.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        countryCodeValue = tm.networkCountryIso

        for (i in phoneArray) {
            if (i != null && phoneCode == i) {
                isChina = true
            }
        }

        // Passing this activity to the factory is what routes viewmodel results to onSuccess and
        // onError.
        val factory =
            LoginFactory(
                application,
                this
            )
        viewmodel = ViewModelProviders.of(
            this,
            factory
        ).get(LoginViewmodel::class.java)
        // INVISIBLE, not GONE, keeps the hidden sections' space in the layout, so the visible
        // widgets stay in place in both modes.
        if (isPhone) {
            findViewById<TextView>(R.id.txtMessage).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_phonenumber).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_confirm_password).visibility = View.INVISIBLE
        } else {
            findViewById<LinearLayout>(R.id.layout_phonenumber).visibility = View.INVISIBLE
            findViewById<RadioGroup>(R.id.rgGetOTP).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.txtMessage).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.layout_confirm_password).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtMessage).text =
                resources.getString(R.string.msg_send_code_new)
        }




        // The button is enabled only once the text watchers see non-empty input; which path runs
        // depends on isPhone and isChina.
        findViewById<MaterialButton>(R.id.btn_signup).setOnClickListener {
            if (isPhone) {
                contactNo =
                    findViewById<EditText>(R.id.edt_pnone_number).text.toString()
                        .trim()
                // Outside phoneArray no API call is made here; the verification screen is opened
                // directly and handles the number from the extras.
                if (!isChina) {
                    if (Utils.isValidMobile(
                            contactNo
                        )
                    ) {
                        findViewById<EditText>(R.id.edt_pnone_number).error =
                            null
                        val intent =
                            Intent(
                                this,
                                UpdateVerifyEmailPhoneActivity::class.java
                            )
                        intent.putExtra("isFromNew", isForNewPhoneNo)
                        intent.putExtra("contactNo", contactNo)
                        intent.putExtra(
                            "contactCountryId",
                            contactCountryId
                        )
                        intent.putExtra("phoneCode", phoneCode)
                        intent.putExtra("isPhone", isPhone)
                        intent.putExtra("isPhoneNew", isForNewPhoneNo)
                        intent.putExtra("countryCodeValue", countryCodeValue)
                        // Country is passed through a Serializable extra, which is the same way
                        // getIntentData reads the list back.
                        intent.putExtra("countryList", countryList)
                        intent.putExtra("isForWhtsApp", isForWhtsApp)
                        this.startActivityForResult(
                            intent,
                            1
                        )

                    } else {
                        findViewById<EditText>(R.id.edt_pnone_number).error =
                            resources.getString(
                                R.string.plaese_enter_your_valind_phone_numbers
                            )
                    }
                } else {
                    contactNo =
                        findViewById<EditText>(R.id.edt_pnone_number).text.toString()
                            .trim()
                    // Values are read from SharedPreferenceManager with "" as the default; the
                    // result comes back through onSuccess as "EditProfile" instead of through an
                    // observer.
                    val emailForChina =
                        SharedPreferenceManager.read("email", "")
                    val countryIdForChina =
                        SharedPreferenceManager.read("userCountryId", "")
                    viewmodel.editProfile(
                        contactNo,
                        contactCountryId,
                        emailForChina.toString(),
                        countryIdForChina.toString()
                    )
                }
            } else {
                if (Utils.isValidMail(findViewById<EditText>(com.apps.motwi.R.id.edtEmail).text.toString())) {
                    findViewById<EditText>(com.apps.motwi.R.id.edtEmail).error = null
                    // The progress bar is hidden again either by the otpResult observer or by
                    // onError.
                    findViewById<ProgressBar>(com.apps.motwi.R.id.pbLoadingComn).visibility =
                        View.VISIBLE
                    viewmodel.sendOtpEmailSignup(
                        findViewById<EditText>(com.apps.motwi.R.id.edtEmail).text.toString()
                    )

                } else {
                    findViewById<EditText>(com.apps.motwi.R.id.edtEmail).error =
                        resources.getString(R.string.validemailmsg)
                }
            }
        }

        findViewById<TextView>(com.apps.motwi.R.id.txtCancel).setOnClickListener {
            onBackPressed()
        }

        findViewById<RelativeLayout>(com.apps.motwi.R.id.backPressed).setOnClickListener(
            View.OnClickListener { onBackPressed() })

        // With a list from the Intent, the match runs at once; otherwise LoadCountryData is called
        // and the countries observer runs the same matching when data arrives.
        if (countryList.isNotEmpty()) {
            for (i in countryList) {
                // Case-insensitive match, so "GB" and "gb" are equal. The loop does not break, so
                // if several entries share the ISO, the last one wins. A match with phonecode 44
                // gives countryCode "+44" and field text of the flag, a space and "+44".
                if (i.iso.toString().lowercase().equals(countryCodeValue.lowercase())) {
                    countryCode = "+" + i.phonecode
                    contactCountryId = i.id.toString()
                    // The !! throws if the matched entry has no phonecode.
                    phoneCode = i.phonecode!!
                    iso = i.iso.toString()
                    val flag = i.iso?.let { Utils.toFlagEmoji(it) }
                    Log.d("flag", flag.toString())
                    findViewById<EditText>(R.id.edt_countrycode).setText(
                        flag.toString() + " " + countryCode
                    )
                }
            }

            // Repeated after phoneCode may have changed from the match above. isChina is only ever
            // set to true here, and only the country picker resets it.
            for (i in phoneArray) {
                if (i != null && phoneCode == i) {
                    isChina = true
                }
            }

        } else {
            viewmodel.LoadCountryData()
        }

        // Runs on every emission. The list contents are replaced and the ISO match is redone, so a
        // later emission can overwrite a country the user picked; a null emission empties the
        // list.
        viewmodel.countries.observe(this, Observer {
            if (it != null) {
                countryList.clear()
                countryList.addAll(it)

                for (i in countryList) {
                    if (i.iso.toString().lowercase().equals(countryCodeValue.lowercase())) {
                        countryCode = "+" + i.phonecode
                        contactCountryId = i.id.toString()
                        phoneCode = i.phonecode!!
                        iso = i.iso.toString()
                        val flag = i.iso?.let { Utils.toFlagEmoji(it) }
                        Log.d("flag", flag.toString())
                        findViewById<EditText>(R.id.edt_countrycode).setText(
                            flag.toString() + " " + countryCode
                        )
                    }
                }

                // Must follow the match loop because it depends on the phoneCode just set.
                for (i in phoneArray) {
                    if (i != null && phoneCode == i) {
                        isChina = true
                    }
                }

            } else {
                countryList.clear()
            }
        })

        // Any non-null OTP result counts as success. The email typed now is sent with the extras,
        // and request code 1 routes the result to onActivityResult.
        viewmodel.otpResult.observe(this, Observer {
            if (it != null) {
                findViewById<ProgressBar>(com.apps.motwi.R.id.pbLoadingComn).visibility =
                    View.GONE
                if (isPhone) {
                    val intent = Intent(this, UpdateVerifyEmailPhoneActivity::class.java)
                    intent.putExtra("isFromNew", isForNewPhoneNo)
                    intent.putExtra("contactNo", contactNo)
                    intent.putExtra("contactCountryId", contactCountryId)
                    intent.putExtra("phoneCode", phoneCode)
                    intent.putExtra("isPhone", isPhone)
                    intent.putExtra("isPhoneNew", isForNewPhoneNo)
                    intent.putExtra(
                        "email",
                        findViewById<EditText>(com.apps.motwi.R.id.edtEmail).text.toString()
                    )
                    intent.putExtra("countryCodeValue", countryCodeValue)
                    intent.putExtra("countryList", countryList)
                    intent.putExtra("isForWhtsApp", isForWhtsApp)
                    this.startActivityForResult(intent, 1)
                } else {
                    val intent = Intent(this, UpdateVerifyEmailPhoneActivity::class.java)
                    intent.putExtra("isFromNew", isForNewPhoneNo)
                    intent.putExtra("contactNo", contactNo)
                    intent.putExtra("isPhoneNew", isForNewPhoneNo)
                    intent.putExtra("contactCountryId", contactCountryId)
                    intent.putExtra("phoneCode", phoneCode)
                    intent.putExtra("isPhone", isPhone)
                    intent.putExtra(
                        "email",
                        findViewById<EditText>(com.apps.motwi.R.id.edtEmail).text.toString()
                    )
                    intent.putExtra("countryCodeValue", countryCodeValue)
                    intent.putExtra("countryList", countryList)
                    intent.putExtra("isForWhtsApp", isForWhtsApp)
                    this.startActivityForResult(intent, 1)
                }
            }
        })


        // Tapping the code field opens the picker only when countries are loaded; otherwise it
        // starts a load, and the user must tap again after the observer fills the list.
        findViewById<EditText>(R.id.edt_countrycode).setOnClickListener {
            if (countryList.isNotEmpty()) {
                BottomSheetUtil(
                    this,
                    resources.getString(R.string.TXT_COUNTRY_SELECT),
                    countryList,
                    object : OnItemClicked<Country> {
                        override fun onClicked(item: Country, pos: Int) {
                            val flag = item.iso?.let { Utils.toFlagEmoji(it) }
                            Log.d("flag", flag.toString())
                            selectedCountryPos = pos
                            // Unlike the automatic fill, there is no space between flag and "+",
                            // and countryCode below gets no "+" prefix.
                            findViewById<EditText>(com.apps.motwi.R.id.edt_countrycode).setText(flag.toString() + "+" + item.phonecode)
                            contactCountryId = item.id.toString()
                            phoneCode = item.phonecode!!
                            Log.d("phoneCode", contactCountryId + ",," + item.phonecode)
                            countryCode = item.phonecode.toString()
                            // Choosing a code in phoneArray switches the button to the editProfile
                            // path. Choosing another code afterwards switches it back.
                            isChina = false
                            for (i in phoneArray) {
                                if (i != null && phoneCode == i) {
                                    isChina = true
                                }
                            }


                        }
                    },
                    selectedCountryPos, true
                )
            } else {
                viewmodel.LoadCountryData()
            }

        }

    }

    /**
     * Plain delegation; onActivityResult and the success dialog call it to close the screen after
     * setting a result.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Wires the two radio buttons to uncheck each other and keep isForWhtsApp in sync, then adds
     * watchers that enable the submit button only for the active mode's fields.
     */
    private fun setEditListener() {
        findViewById<RadioButton>(R.id.rdText).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                isForWhtsApp = false
                // The buttons do not rely on a RadioGroup to be exclusive, so each listener clears
                // the other by hand.
                findViewById<RadioButton>(R.id.rdWhtsApp).isChecked = false
            }
        }

        findViewById<RadioButton>(R.id.rdWhtsApp).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                isForWhtsApp = true
                findViewById<RadioButton>(R.id.rdText).isChecked = false
            }
        }
        if (isPhone) {
            findViewById<EditText>(R.id.edt_pnone_number).addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    // Enabled only when both the number and the country code fields have text; 1.0
                    // alpha marks the button enabled and 0.2 marks it disabled. The button's state
                    // changes only after the first text change in either field.
                    findViewById<MaterialButton>(R.id.btn_signup).isEnabled =
                        findViewById<EditText>(R.id.edt_pnone_number).text.length > 0 && findViewById<EditText>(
                            R.id.edt_countrycode
                        ).text.isNotEmpty()
                    if (findViewById<MaterialButton>(R.id.btn_signup).isEnabled) {
                        findViewById<MaterialButton>(R.id.btn_signup).alpha =
                            1.0f
                    } else {
                        findViewById<MaterialButton>(R.id.btn_signup).alpha =
                            0.2f
                    }
                }
            })

            // Same rule as the number watcher, so clearing either field disables the button.
            findViewById<EditText>(R.id.edt_countrycode).addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    findViewById<MaterialButton>(R.id.btn_signup).isEnabled =
                        findViewById<EditText>(R.id.edt_pnone_number).text.length > 0 && findViewById<EditText>(
                            R.id.edt_countrycode
                        ).text.isNotEmpty()
                    if (findViewById<MaterialButton>(R.id.btn_signup).isEnabled) {
                        findViewById<MaterialButton>(R.id.btn_signup).alpha =
                            1.0f
                    } else {
                        findViewById<MaterialButton>(R.id.btn_signup).alpha =
                            0.2f
                    }
                }
            })
        } else {
            findViewById<EditText>(com.apps.motwi.R.id.edtEmail).addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    // In email mode only the email field decides whether the button is enabled.
                    findViewById<MaterialButton>(R.id.btn_signup).isEnabled =
                        findViewById<EditText>(com.apps.motwi.R.id.edtEmail).text.length > 0 && findViewById<EditText>(
                            com.apps.motwi.R.id.edtEmail
                        ).text.isNotEmpty()
                    if (findViewById<MaterialButton>(R.id.btn_signup).isEnabled) {
                        findViewById<MaterialButton>(R.id.btn_signup).alpha =
                            1.0f
                    } else {
                        findViewById<MaterialButton>(R.id.btn_signup).alpha =
                            0.2f
                    }
                }
            })
        }
    }

    override fun onStartCall() {

    }

    /**
     * Any API error hides the progress bar and shows the server message; the type is not used, so
     * every request fails the same way.
     */
    override fun onError(type: String, message: String) {
        findViewById<ProgressBar>(com.apps.motwi.R.id.pbLoadingComn).visibility = View.GONE
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Each string extra is prefixed with "" so a missing value becomes the text "null" instead of
     * null. If countryList is missing, the cast throws, the exception is caught, countryList stays
     * the empty list, and onCreate then loads countries through the viewmodel.
     */
    private fun getIntentData() {
        if (intent != null) {
            try {
                contactNo = "" + intent.getStringExtra("contactNo")
                contactCountryId = "" + intent.getStringExtra("contactCountryId")
                iso = "" + intent.getStringExtra("iso")
                isPhone = intent.getBooleanExtra("isPhone", false)
                isForNewPhoneNo = intent.getBooleanExtra("isPhoneNew", false)
                email = "" + intent.getStringExtra("email")
                countryList = intent.getSerializableExtra("countryList") as ArrayList<Country>
                Log.d("email",email)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    /**
     * Both launches of the verification screen use request code 1. Any result for it, including a
     * cancel, sets RESULT_OK here and closes this screen, so the caller sees success whenever the
     * user comes back from verification.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            setResult(Activity.RESULT_OK)
            onBackPressed()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only "EditProfile" is handled; the dialog's close callback reports RESULT_OK and closes the
     * screen, so the caller is notified only after the user dismisses it.
     */
    override fun onSuccess(type: String, strResponse: String) {
        when (type) {
            "EditProfile" -> {
                Congratulations(
                    this,
                    4,
                    resources.getString(R.string.EDIT_ACCOUNT_PHONE_UPDATE_MSG_SUCCESS),
                    "", "", "",
                    object : OnDialogConfirmClose {
                        override fun onClose(type: Int) {
                            setResult(Activity.RESULT_OK)
                            onBackPressed()
                        }
                    })
            }

        }
    }
}
