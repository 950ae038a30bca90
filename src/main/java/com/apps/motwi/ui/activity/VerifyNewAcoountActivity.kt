/*
 * Drives a two-stage code check: first the e-mail, then the phone. A shared phone flag tells every
 * step which of the two is the current target. requestCode sends a code for that target, and
 * verifyCode checks the six typed digits. LoginViewmodel observers react to the answers. An
 * accepted e-mail switches to the phone (or finishes), and an accepted phone either creates the
 * account (sign-up flow) or finishes. Each new code restarts a countdown timer, and onError marks
 * a wrong code.
 */
package com.apps.motwi.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.dialogs.Congratulations
import com.apps.motwi.factory.LoginFactory
import com.apps.motwi.model.signup.ResultVerified
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.LoginViewmodel
import com.google.android.material.button.MaterialButton

/**
 * Verifies the e-mail and then the phone number with a 6-digit code each, and ends with the
 * Congratulations dialog (VerifyCloseListener then opens AddMotwiidActivity).
 *
 * Two callers: the sign-up chain (Signup_1_2Activity, with the password and the captcha
 * mobileCode; the "MBP" flow), which creates the account with both verified ids once both codes
 * are accepted; and the login screens for an account whose e-mail or phone is not verified yet
 * (extras isEmailverified / isPhoneVerified, "contact"), which verify only what is missing.
 */
class VerifyNewAcoountActivity : BaseActivity(), onApiCall {
    lateinit var viewmodel: LoginViewmodel
    /**
     * A new timer replaces the old one each time a code is issued, and it is cancelled when
     * verification ends or the screen is destroyed.
     */
    private var countDownTimer: VerifyCountDownTimer? = null
    private var mbp = false
    private var phone = false
    private var email = ""
    private var contactNo = ""
    private var contactCountryId = ""
    private var displayCountryCode = ""
    private var mobileCode = ""
    private var isWhatsApp = false
    /**
     * Both ids come from the accepted-code responses, default to 0 when missing, and are only used
     * by signUp.
     */
    private var emailVerifiedId = 0
    private var phoneVerifiedId = 0
    /**
     * The order of the boxes sets both the digit order of the code and the direction in which
     * focus moves.
     */
    private val codeFields = intArrayOf(R.id.ed_1, R.id.ed_2, R.id.ed_3, R.id.ed_4, R.id.ed_5, R.id.ed_6)

    /**
     * True in the sign-up flow, where the codes are requested with the captcha mobileCode.
     */
    fun isMBP(): Boolean = mbp

    /**
     * True while the phone number, not the e-mail, is being verified.
     */
    fun isPhone(): Boolean = phone

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_new_acoount)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        SharedPreferenceManager.init(this)
        viewmodel = ViewModelProviders.of(this, LoginFactory(application, this)).get(LoginViewmodel::class.java)
        email = intent.getStringExtra("email") ?: ""
        // Login callers pass the number as "contact" rather than "contactNo".
        contactNo = intent.getStringExtra("contactNo") ?: intent.getStringExtra("contact") ?: ""
        contactCountryId = intent.getStringExtra("contactCountryId") ?: ""
        displayCountryCode = intent.getStringExtra("displayCountryCode") ?: ""
        mobileCode = intent.getStringExtra("mobileCode") ?: ""
        isWhatsApp = intent.getBooleanExtra("isWhatsApp", false)
        mbp = intent.hasExtra("password")
        // An account that only lacks the phone verification starts with the phone.
        phone = intent.getBooleanExtra("isEmailverified", false) && !intent.getBooleanExtra("isPhoneVerified", false)
        // The text watchers must be in place before requestCode clears the boxes.
        setCodeFields()
        initObservers()
        findViewById<MaterialButton>(R.id.btn_verify).setOnClickListener { verifyCode() }
        findViewById<TextView>(R.id.text_resend).setOnClickListener { requestCode() }
        findViewById<TextView>(R.id.txtGetCode).setOnClickListener { requestCode() }
        findViewById<RelativeLayout>(R.id.layout_new_phone).setOnClickListener { finish() }
        // The first code goes out at once: to the phone if only the phone is unverified, and to
        // the e-mail otherwise.
        requestCode()
    }

    private fun initObservers() {
        viewmodel.otpResult.observe(this) { result ->
            if (result != null) {
                findViewById<TextView>(R.id.textInvalidCode).visibility = View.GONE
                findViewById<TextView>(R.id.text_resend).visibility = View.GONE
                findViewById<TextView>(R.id.txtGetCode).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.layoutOr).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.layout_new_phone).visibility = View.GONE
                countDownTimer?.cancel()
                // expireTime is in epoch seconds. If expireTime*1000 lies 90,000 ms after the
                // current time, the timer runs for 90 seconds.
                countDownTimer = VerifyCountDownTimer(result.expireTime * 1000 - System.currentTimeMillis(), this)
                countDownTimer?.start()
            }
        }
        viewmodel.checkOTpEmailSignup.observe(this) { response ->
            emailVerifiedId = response.result?.id ?: 0
            // Only a login caller whose phone is already verified is done after the e-mail step.
            // Sign-up always goes on to the phone.
            if (intent.getBooleanExtra("isPhoneVerified", false) && !mbp) {
                showVerified()
            } else {
                // The flag is switched before requestCode, so the new code is sent to the phone
                // and the labels name the phone.
                phone = true
                requestCode()
            }
        }
        viewmodel.checkOTpPhoneSignup.observe(this) { response ->
            phoneVerifiedId = response.result?.id ?: 0
            if (mbp) {
                // If "countryId" is missing it falls back to contactCountryId, and if "userName"
                // is missing it falls back to the e-mail.
                viewmodel.signUp(
                    intent.getStringExtra("fullName") ?: "",
                    intent.getStringExtra("countryId") ?: contactCountryId,
                    contactNo,
                    intent.getStringExtra("userName") ?: email,
                    email,
                    intent.getStringExtra("password") ?: "",
                    contactCountryId,
                    emailVerifiedId,
                    phoneVerifiedId
                )
            } else {
                showVerified()
            }
        }
        // This emits after signUp succeeds. The user is marked as logged in before the dialog
        // appears.
        viewmodel.users.observe(this) {
            SharedPreferenceManager.isLogin(true)
            showVerified()
        }
    }

    /**
     * Sends a new code to the e-mail or, once it is verified, to the phone.
     */
    private fun requestCode() {
        // The boxes are emptied first, so digits from an earlier code can't be submitted against
        // the new one.
        clearCode()
        val target = if (phone) "$displayCountryCode $contactNo" else email
        findViewById<TextView>(R.id.txtVerifyTarget).text = target
        findViewById<TextView>(R.id.txtTitle).text = getString(
            if (phone) R.string.enter_code_sent_to_mobile else R.string.enter_code_sent_to_email
        )
        // A country id that is not a number is sent as 0.
        val countryId = contactCountryId.toIntOrNull() ?: 0
        // There are four request paths, chosen by flow and target. Sign-up requests carry the
        // captcha mobileCode, and the sign-up phone request also carries the WhatsApp choice and
        // the e-mail.
        if (mbp) {
            if (phone) viewmodel.sendOtpSignupMBPMobile(contactNo, countryId, isWhatsApp, mobileCode, email)
            else viewmodel.sendOtpSignupMBPEmail(email, mobileCode)
        } else {
            if (phone) viewmodel.sendOtpSignupNew(contactNo, countryId)
            else viewmodel.sendOtpEmailSignupNew(email)
        }
    }

    private fun verifyCode() {
        val code = codeFields.joinToString("") { findViewById<EditText>(it).text.toString() }
        // A single empty box gives a 5-character code, so nothing is sent.
        if (code.length < codeFields.size) return
        if (phone) viewmodel.checkOtpVerificationSignup(code, contactCountryId.toIntOrNull() ?: 0, contactNo)
        else viewmodel.checkOtpVerificationSignupEmail(code, email)
    }

    private fun showVerified() {
        // The timer is stopped so it does not keep ticking behind the dialog.
        countDownTimer?.cancel()
        Congratulations(this, 2, getString(R.string.account_verification), "", "", "", VerifyCloseListener(this))
    }

    /**
     * Each box takes one digit and moves on to the next; verify is enabled once all six are
     * filled.
     */
    private fun setCodeFields() {
        codeFields.forEachIndexed { index, id ->
            findViewById<EditText>(id).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Focus moves on only when the box holds exactly one character and is not the
                    // last one.
                    if (s?.length == 1 && index < codeFields.size - 1) findViewById<EditText>(codeFields[index + 1]).requestFocus()
                    // Verify stays disabled and half-transparent until every box holds exactly one
                    // character.
                    val filled = codeFields.all { findViewById<EditText>(it).text.length == 1 }
                    findViewById<MaterialButton>(R.id.btn_verify).isEnabled = filled
                    findViewById<MaterialButton>(R.id.btn_verify).alpha = if (filled) 1f else 0.5f
                }
            })
        }
    }

    private fun clearCode() {
        codeFields.forEach { findViewById<EditText>(it).setText("") }
        findViewById<EditText>(R.id.ed_1).requestFocus()
    }

    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    /**
     * Results arrive through the LiveData observers, so on success only the progress bar is hidden
     * here.
     */
    override fun onSuccess(type: String, strResponse: String) {
        UtilsJva.HideProgressBar()
    }

    override fun onError(type: String, message: String) {
        UtilsJva.HideProgressBar()
        // Only errors of type "checkOtp" show the invalid-code label. Every error shows a
        // snackbar.
        if (type == "checkOtp") {
            findViewById<TextView>(R.id.textInvalidCode).visibility = View.VISIBLE
        }
        Utils.showSnackbar(findViewById<CoordinatorLayout>(R.id.rootLayout), message)
    }

    override fun onDestroy() {
        // The timer is cancelled here so it doesn't keep running after the screen is gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
