/*
 * Runs a six-box one-time-code screen that verifies a phone number or an email address, then
 * either opens the edit screen, saves the new contact details or changes the password. onCreate
 * reads the intent extras into fields, sets the labels, wires the boxes and buttons, requests a
 * code and observes three LiveData values on LoginViewmodel. A sent code starts a countdown, and a
 * positive phone or email check turns the boxes blue and enables the verify button. The activity
 * implements onApiCall and passes itself to LoginFactory, so onStartCall, onSuccess and onError
 * handle progress, success and failure by a request-type string. The flags isPhone, isFromNew,
 * isForNewPhoneNo and isPwd choose the branch at each step, and countDownTimer holds the single
 * running countdown.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.dialogs.Congratulations
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.LoginFactory
import com.apps.motwi.model.Common
import com.apps.motwi.model.get_otp_model.Result
import com.apps.motwi.utility.ISDEVICEELOADING
import com.apps.motwi.utility.REQUEST_UPDATE_ACCNT
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnDialogConfirmClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.LoginViewmodel
import kotlinx.android.synthetic.main.activity_update_verify_email_phone.*
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Verification screen for the account-edit flow. It keeps the OTP state and the flow flags in
 * fields because the LiveData observers, click listeners and onApiCall callbacks run at different
 * times and all read the same values.
 */
class UpdateVerifyEmailPhoneActivity : BaseActivity(), onApiCall {
    /**
     * Holds the one running countdown. startCount cancels any earlier timer before it creates a
     * new one. The verify-success observers, the wrong-code branch of onError and onDestroy cancel
     * it and set it to null.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Expiry value from the latest otpResult. startCount multiplies it by 1000 and subtracts the
     * current time in milliseconds, and the result appears only in the log lines.
     */
    private var countDownTime = 0L
    private var adminUSerid = 0
    /**
     * Assigned in onCreate before any helper runs. Every code request, code check, profile save
     * and password change goes through it.
     */
    lateinit var viewmodel: LoginViewmodel

    /**
     * True for the phone flow and false for the email or password flow. It decides which code
     * request and which check are sent and which titles and texts are shown.
     */
    private var isPhone: kotlin.Boolean = false
    /**
     * When false, verify opens EditMobileEmailActivity for a result and the step label reads 1 of
     * 3 or 2 of 4. When true, the boxes are enabled at once, the step reads 3 of 3 or 4 of 4, and
     * verify can save through editProfile.
     */
    private var isFromNew: kotlin.Boolean = false
    private var isReEnter: kotlin.Boolean = false
    private var isPwd: kotlin.Boolean = false
    /**
     * The code typed so far, rebuilt from all six boxes by the last box's text watcher.
     * checkValidity sends it only when it has six characters, and the checkOtp retry dialog sends
     * the same value again.
     */
    private var otpCode: kotlin.String = ""
    /**
     * Read with intent.getBooleanExtra("isPhoneNew"), which reads the same extras as the bundle
     * getters. In the new-phone flow it decides whether verify calls editProfile or opens the edit
     * screen.
     */
    private var isForNewPhoneNo: Boolean = false
    private var contactNo: kotlin.String = ""
    private var phoneCode: kotlin.Int = 0
    /**
     * Nullable. When forwarded it goes through toString().lowercase(), so a missing value is sent
     * as the text null.
     */
    private var countryCodeValue: String? = null
    /**
     * Target of the email code requests. It is forwarded to the edit screen and sent with
     * editProfile in the email flow.
     */
    private var email: kotlin.String = ""
    private var contactCountryId: kotlin.String = ""
    /**
     * New password from the intent. editPassword receives it after a successful email check, and
     * onSuccess digests it for the passwordHash preference.
     */
    private var password: kotlin.String = ""
    /**
     * Forwarded unchanged to EditMobileEmailActivity under the key countryList.
     */
    private var countryList = ArrayList<Country>()

    /**
     * Defaults to true and is overwritten from the intent extra of the same name, which also
     * defaults to true. It is passed with every phone code request.
     */
    var isForWhtsApp:Boolean= true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_verify_email_phone)
        // FLAG_LAYOUT_NO_LIMITS lets the window's layout extend outside the screen area, for
        // example behind the status bar.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // The factory receives this activity, which implements onApiCall. The view model must
        // exist before setApiCall sends the first request.
        viewmodel = ViewModelProviders.of(this, LoginFactory(application, this)).get(
            LoginViewmodel::class.java
        )
        // Order matters here. getIntentData fills the flags and strings that setUiData and
        // setApiCall read at once. If it ran later, those calls would see the default false flags
        // and empty strings.
        getIntentData()
        setUiData()
        setClickListeners()
        setApiCall()
        // Fires when a code has been sent. The verify button is dimmed until the code is accepted
        // or all six boxes are filled, and startCount restarts the countdown. This observer is
        // registered after setApiCall sends the first request, but LiveData still delivers its
        // latest value once the activity becomes active.
        viewmodel.otpResult.observe(this, Observer { list: Result? ->
            if (list != null) {
                btn_verify.isEnabled = false
                btn_verify.alpha = 0.5f
                countDownTime = list.expireTime
                Log.d(
                    "time",
                    Utils.convertTimeToMilli(list.expireTime)
                        .toString() + "countdown : -" + countDownTime
                )
                adminUSerid = list.adminUserId
                startCount(countDownTime)
            }
        })
        // Result of checking a phone code. Only status 1 counts as success here, and any other
        // status leaves the screen unchanged. The checkOtp branch of onError handles failures, and
        // its retry calls the same checkOtpVerification.
        viewmodel.checkOTpPhone.observe(this, Observer { nextOTPModel: Common? ->
            if (nextOTPModel != null) {
                if (nextOTPModel.status == 1) {
                    // Stopping the timer here keeps onFinish from later dimming verify and showing
                    // resend after the code was accepted.
                    if (countDownTimer != null) {
                        countDownTimer?.cancel()
                        countDownTimer = null
                    }
                    // The success message depends on isFromNew: one text for a new contact,
                    // another for the current one.
                    if (isFromNew) {
                        text_verifOTP.text =
                            resources.getString(R.string.phoneVerifiedNew)
                    } else {
                        text_verifOTP.text =
                            resources.getString(R.string.phoneVerified2)
                    }

                    // Blue borders and primary-colour digits mark the accepted code. These stay
                    // until a box's focus listener restyles it.
                    ed_1.background = resources.getDrawable(R.drawable.blue_edittext_border)
                    ed_2.background = resources.getDrawable(R.drawable.blue_edittext_border)
                    ed_3.background = resources.getDrawable(R.drawable.blue_edittext_border)
                    ed_4.background = resources.getDrawable(R.drawable.blue_edittext_border)
                    ed_5.background = resources.getDrawable(R.drawable.blue_edittext_border)
                    ed_6.background = resources.getDrawable(R.drawable.blue_edittext_border)
                    ed_1.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
                    ed_2.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
                    ed_3.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
                    ed_4.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
                    ed_5.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
                    ed_6.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
                    // Success state: the message is shown, the countdown and both code links are
                    // hidden, and verify is enabled at full opacity, so the next tap follows the
                    // verify click branches.
                    text_verifOTP.visibility = View.VISIBLE
                    txtTime.visibility = View.GONE
                    text_resend.visibility = View.INVISIBLE
                    txtGetCode.visibility = View.INVISIBLE
                    btn_verify.isEnabled = true
                    btn_verify.alpha = 1f
                }
            }
        })
        // Result of checking an email code. In the password flow, success goes straight to
        // editPassword, whose result arrives in onSuccess as changePassword. Otherwise the screen
        // shows the same success state as the phone observer, with email-specific texts.
        viewmodel.checkOTpEmail.observe(this, Observer { nextOTPModel ->
            if (nextOTPModel != null) {
                if (nextOTPModel.status == 1) {
                    if (isPwd) {
                        // getIntentData builds password by concatenating the extra onto an empty
                        // string, so a missing extra arrives as the text null. Both that case and
                        // an empty value show the general error instead of calling editPassword.
                        if (!(password == "null" || password == "")) {
                            viewmodel.editPassword(password)
                        } else {
                            showToast(resources.getString(R.string.MSG_GENERAL_ERROR))
                        }
                    } else {
                        if (countDownTimer != null) {
                            countDownTimer?.cancel()
                            countDownTimer =null
                        }
                        ed_1.background = resources.getDrawable(R.drawable.blue_edittext_border)
                        ed_2.background = resources.getDrawable(R.drawable.blue_edittext_border)
                        ed_3.background = resources.getDrawable(R.drawable.blue_edittext_border)
                        ed_4.background = resources.getDrawable(R.drawable.blue_edittext_border)
                        ed_5.background = resources.getDrawable(R.drawable.blue_edittext_border)
                        ed_6.background = resources.getDrawable(R.drawable.blue_edittext_border)
                        ed_1.setTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.colorPrimary
                            )
                        )
                        ed_2.setTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.colorPrimary
                            )
                        )
                        ed_3.setTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.colorPrimary
                            )
                        )
                        ed_4.setTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.colorPrimary
                            )
                        )
                        ed_5.setTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.colorPrimary
                            )
                        )
                        ed_6.setTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.colorPrimary
                            )
                        )
                        if (isFromNew) {
                            text_verifOTP.text =
                                resources.getString(R.string.emailVerifiedNew)
                        } else {
                            text_verifOTP.text =
                                resources.getString(R.string.TEXT_EMAIL_VERIFIED)
                        }

                        text_verifOTP.visibility = View.VISIBLE
                        txtTime.visibility = View.GONE
                        text_resend.visibility = View.INVISIBLE
                        txtGetCode.visibility = View.INVISIBLE
                        btn_verify.isEnabled = true
                        btn_verify.alpha = 1f
                    }
                }
            }
        })
    }

    /**
     * Attaches the box listeners and the button handlers. The handlers read the flow flags when
     * tapped, so they follow whatever getIntentData last stored.
     */
    private fun setClickListeners() {
        setEditListenerMBP()
        // There are three branches. When isFromNew is false, verify opens EditMobileEmailActivity
        // for a result. For a new phone it saves with editProfile or opens the edit screen,
        // depending on isForNewPhoneNo. For a new email it saves with editProfile. Example:
        // isFromNew true and isPhone false take the last branch.
        btn_verify.setOnClickListener {
            if (!isFromNew) {
                val newIntent: Intent =
                    Intent(this, EditMobileEmailActivity::class.java)
                val bundle = Bundle()
                // The edit screen is told isPhoneNew true and receives the country list and the
                // lowercased country code. Its RESULT_OK comes back through onActivityResult with
                // REQUEST_UPDATE_ACCNT.
                bundle.putSerializable("countryList", countryList)
                bundle.putBoolean("isPhone", isPhone)
                bundle.putBoolean("isPhoneNew", true)
                bundle.putString("email", email)
                bundle.putString("countryCodeValue", countryCodeValue.toString().lowercase())
                Log.d("email-", email)
                newIntent.putExtras(bundle)
                startActivityForResult(newIntent, REQUEST_UPDATE_ACCNT)
            } else if(isPhone){
                if (isForNewPhoneNo) {
                        // These locals shadow the email field. The save therefore sends the email
                        // stored in preferences, together with the phone number and country held
                        // by this screen.
                        val email = SharedPreferenceManager.read("email", "")
                    val userCountryId = SharedPreferenceManager.read(
                        "userCountryId",
                        ""
                    )
                        viewmodel.editProfile(
                            contactNo,
                            contactCountryId,
                            email.toString(), userCountryId.toString()
                        )
                    } else {
                        val newIntent: Intent =
                            Intent(this, EditMobileEmailActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("countryList", countryList)
                        bundle.putBoolean("isPhone", isPhone)
                    bundle.putBoolean("isPhoneNew", true)
                bundle.putString("email", email)
                bundle.putString("countryCodeValue", countryCodeValue.toString().lowercase())
                newIntent.putExtras(bundle)
                startActivityForResult(newIntent, REQUEST_UPDATE_ACCNT)
            }
            } else {
                // This local shadows the contactNo field. The save therefore sends the stored
                // contact number and country with the email from the intent.
                val contactNo = SharedPreferenceManager.read("contact", "")
                val userCountryId =
                    SharedPreferenceManager.read("userCountryId", "")
                val extCountryCode =
                    SharedPreferenceManager.read("userCountryId", "")
                viewmodel.editProfile(
                    contactNo!!,
                    userCountryId!!,
                    email,
                    extCountryCode.toString()
                )
            }
        }
        backPressed.setOnClickListener {
            onBackPressed()
        }
        txtCancel.setOnClickListener {
            onBackPressed()
        }
        // Asks for a fresh code after a wrong one. clearAllEditText runs and the wrong-code
        // message is hidden first. Phone codes are requested with isForWhtsApp and email codes
        // through sendOtpEmailSignup.
        txtGetCode.setOnClickListener {
            clearAllEditText()
            textInvalidCode.visibility = View.INVISIBLE
            if (isPhone) {
                viewmodel.sendOtpUpdatePhoneWhtApp(contactNo, contactCountryId,isForWhtsApp)
            } else {
                viewmodel.sendOtpEmailSignup(email)
            }
        }
        // The resend link is made visible by the countdown's onFinish. The wrong-code message is
        // hidden here because resendOTP does not touch it.
        text_resend.setOnClickListener {
            textInvalidCode.visibility = View.INVISIBLE
            resendOTP()
        }
    }

    /**
     * Makes the same two requests as setApiCall, one for phone and one for email, after
     * clearAllEditText runs.
     */
    private fun resendOTP() {
        clearAllEditText()
        if (isPhone) {
            viewmodel.sendOtpUpdatePhoneWhtApp(contactNo, contactCountryId,isForWhtsApp)
        } else {
            viewmodel.sendOtpEmailSignup(email)
        }
    }

    /**
     * The first block sets the email-flow step label. The phone block below overwrites it, so
     * phone shows 2 of 4 or 4 of 4 and email shows 1 of 3 or 3 of 3. Example: isPhone true and
     * isFromNew false first set 1 of 3, then 2 of 4, which stays.
     */
    private fun setUiData() {
        if (!isFromNew) {
            val s = resources.getString(R.string.step)
            val step = "$s<b> 1 of 3</b> "
            // Html.fromHtml renders the b tags, so only the step numbers appear bold after the
            // label.
            txtLblStepAc.text = Html.fromHtml(step)
        } else {
            val s = resources.getString(R.string.step)
            val step = "$s<b> 3 of 3</b> "
            txtLblStepAc.text = Html.fromHtml(step)
            // In the new-contact flow the boxes are usable right away. In the other flow they stay
            // disabled until startCount enables them when a countdown begins.
            ed_1.isEnabled = true
            ed_2.isEnabled = true
            ed_3.isEnabled = true
            ed_4.isEnabled = true
            ed_5.isEnabled = true
            ed_6.isEnabled = true
            otpLayout.alpha = 1f
        }
        if (isPhone) {
            if (!isFromNew) {
                val s = resources.getString(R.string.step)
                val step = "$s<b> 2 of 4</b> "
                txtLblStepAc.text = Html.fromHtml(step)
            } else {
                val s = resources.getString(R.string.step)
                val step = "$s<b> 4 of 4</b> "
                txtLblStepAc.text = Html.fromHtml(step)
            }
            titletxt.text =
                resources.getString(R.string.EDIT_ACCOUNT_TITLE_PHONE)
            if (isFromNew) {
                getIntentData()

                textInfo.text =
                    getString(R.string.EDIT_ACCOUNT_CODE_SENT_NEW_PHONE)
            } else {
                textInfo.text = getString(R.string.msg_update_phone)
            }
        } else {
            // In the email flow, isPwd only changes the title. The info text is the code-sent
            // message in both cases.
            if (isPwd) {
                titletxt.text =
                    resources.getString(R.string.EDIT_ACCOUNT_TITLE_UPDATE_PASSWORD)

            } else {
                titletxt.text =
                    resources.getString(R.string.EDIT_ACCOUNT_TITLE_EMAIL)
            }

            if (isFromNew) {
                textInfo.text =
                    getString(R.string.EDIT_ACCOUNT_VERIFICATION_MSG_EMAIL_CODESENT)
            } else {
                textInfo.text =
                    getString(R.string.EDIT_ACCOUNT_VERIFICATION_MSG_EMAIL_CODESENT)
            }
        }
    }

    private fun checkPhoneValidity() {
        viewmodel.sendOtpSignup(contactNo, contactCountryId)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Sends the first code request: always for phone, and for email only when isFromNew is false.
     * For a new email no request is made here, and only the countdown is started.
     */
    private fun setApiCall() {
        if (isPhone) {
            viewmodel.sendOtpUpdatePhoneWhtApp(contactNo, contactCountryId,isForWhtsApp)
        } else {
            SharedPreferenceManager.read("contact", "")
            if (!isFromNew) {
                viewmodel.sendOtpEmailSignup(email)
            } else {
                startCount(120000)
            }
        }
    }

    /**
     * The server check waits until otpCode has six characters. Example: boxes holding 1, 2, empty,
     * 4, 5, 6 give the five-character 12456 after trimming, so nothing is sent.
     */
    private fun checkValidity() {
        if (otpCode.length != 6) {
            return
        }
        if (isPhone) {
            viewmodel.checkOtpVerification(otpCode)
        } else {
            viewmodel.checkOtpVerificationEmail(otpCode)
        }
    }

    /**
     * Shows the timer text, hides both code links and the error, enables the six boxes, and
     * replaces any running timer with a new one. The visible countdown always lasts the 120000 ms
     * given to CountDownTimer. The countDownTime argument, multiplied by 1000 minus the current
     * time, appears only in the log lines.
     */
    private fun startCount(countDownTime: Long) {
        val currentTime: Long = Calendar.getInstance().timeInMillis
        val expireTime = countDownTime * 1000
        val diffTime = expireTime - currentTime
        Log.e(
            "forgot",
            currentTime.toString() + "<" + diffTime + "<<" + TimeUnit.MILLISECONDS.toMillis(diffTime) + "<<"
        )
        txtTime.visibility = View.VISIBLE
        txtGetCode.visibility = View.INVISIBLE
        text_resend.visibility = View.INVISIBLE
        textInvalidCode.visibility = View.INVISIBLE
        ed_1.isEnabled = true
        ed_2.isEnabled = true
        ed_3.isEnabled = true
        ed_4.isEnabled = true
        ed_5.isEnabled = true
        ed_6.isEnabled = true
        otpLayout.alpha = 1f
        Log.e("remain", diffTime.toString() + "<<")
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        // Ticks every 1000 ms for 120 seconds. onFinish dims verify to 0.20, hides the success
        // text and the timer, and shows the resend link.
        countDownTimer = object : CountDownTimer(120000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: millisUntilFinished 95000 gives 1 minute and 95 seconds, and 95 % 60 is
                // 35, so the text is 01:35. The % 60 on minutes would only matter past an hour,
                // which a 120 second timer never reaches.
                val text = String.format(
                    Locale.getDefault(), "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                )
                val timeClick = resources.getString(R.string.TXT_SEND_CODE) + " " + text
                val spannableString =
                    SpannableString(timeClick)
                // the remaining time is shown in bold after the label and its space
                val from = resources.getString(R.string.TXT_SEND_CODE).length + 1
                // Example: a label of 9 characters gives from 10 and to 15, which covers the five
                // characters of mm:ss.
                val to = from + text.length
                spannableString.setSpan(
                    StyleSpan(1),
                    from,
                    to,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                txtTime.text = spannableString
            }

            override fun onFinish() {
                btn_verify.isEnabled = false
                btn_verify.alpha = 0.20f
                text_verifOTP.visibility = View.GONE
                txtTime.visibility = View.GONE
                text_resend.visibility = View.VISIBLE

            }
        }.start()
    }

    /**
     * Makes the six boxes act as one code field. Text watchers move focus forward after a digit
     * and back after a delete. Focus listeners restyle the focused box. Key listeners repeat the
     * focus moves on key events. The last box rebuilds otpCode and starts the check.
     */
    private fun setEditListenerMBP() {
        // The first box has no delete branch because no box comes before it. Filling it moves
        // focus to the second box and gives it the filled drawable.
        ed_1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkValidOtplength()
            }

            override fun afterTextChanged(s: Editable) {
                if (ed_1.text.toString().length == 1) {
                    ed_2.requestFocus()
                    ed_1.background = resources.getDrawable(R.drawable.white_edittext_border_fill)
                }
            }
        })
        ed_2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Emptying the second box moves focus back to the first and resets its border.
                // Boxes three to five repeat this pattern one place further on, in both
                // onTextChanged and afterTextChanged.
                if (ed_2.text.toString().length == 0) {
                    ed_1.requestFocus()
                    ed_1.background = resources.getDrawable(R.drawable.white_edittext_border)
                }
                checkValidOtplength()
            }

            override fun afterTextChanged(s: Editable) {
                if (ed_2.text.toString().length == 1) {
                    ed_3.requestFocus()
                    ed_2.background = resources.getDrawable(R.drawable.white_edittext_border_fill)
                }
                if (ed_2.text.toString().length == 0) {
                    ed_1.requestFocus()
                    ed_1.background = resources.getDrawable(R.drawable.white_edittext_border)
                }
            }
        })
        ed_3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (ed_3.text.toString().length == 0) {
                    ed_2.requestFocus()
                    ed_2.background = resources.getDrawable(R.drawable.white_edittext_border)
                }
                checkValidOtplength()
            }

            override fun afterTextChanged(s: Editable) {
                if (ed_3.text.toString().length == 1) {
                    ed_4.requestFocus()
                    ed_3.background = resources.getDrawable(R.drawable.white_edittext_border_fill)
                }
                if (ed_3.text.toString().length == 0) {
                    ed_2.requestFocus()
                    ed_2.background = resources.getDrawable(R.drawable.white_edittext_border)
                }
            }
        })
        ed_4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (ed_4.text.toString().length == 0) {
                    ed_3.requestFocus()
                    ed_3.background = resources.getDrawable(R.drawable.white_edittext_border)
                }
                checkValidOtplength()
            }

            override fun afterTextChanged(s: Editable) {
                if (ed_4.text.toString().length == 1) {
                    ed_5.requestFocus()
                    ed_4.background = resources.getDrawable(R.drawable.white_edittext_border_fill)
                }
                if (ed_4.text.toString().length == 0) {
                    ed_3.requestFocus()
                    ed_3.background = resources.getDrawable(R.drawable.white_edittext_border)
                }
            }
        })
        ed_5.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (ed_5.text.toString().length == 0) {
                    ed_4.requestFocus()
                    ed_4.background = resources.getDrawable(R.drawable.white_edittext_border)
                }
                checkValidOtplength()
            }

            override fun afterTextChanged(s: Editable) {
                if (ed_5.text.toString().length == 1) {
                    ed_6.requestFocus()
                    ed_5.background = resources.getDrawable(R.drawable.white_edittext_border_fill)
                }
                if (ed_5.text.toString().length == 0) {
                    ed_4.requestFocus()
                    ed_4.background = resources.getDrawable(R.drawable.white_edittext_border)
                }
            }
        })
        // The code is assembled here. Every change to the last box, including a delete, rebuilds
        // otpCode from all six trimmed boxes and calls checkValidity, so the server check fires as
        // soon as this box gets the sixth digit. Edits to the earlier boxes alone do not rebuild
        // otpCode.
        ed_6.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (ed_6.text.toString().length == 0) {
                    ed_5.requestFocus()
                    ed_5.background = resources.getDrawable(R.drawable.white_edittext_border)
                } else {
                    ed_6.background = resources.getDrawable(R.drawable.white_edittext_border_fill)
                }
                checkValidOtplength()
                // A new entry in the last box clears an earlier incorrect-code message.
                textInvalidCode.visibility = View.INVISIBLE
                otpCode = ed_1.text.toString().trim() +
                        ed_2.text.toString().trim() +
                        ed_3.text.toString().trim() +
                        ed_4.text.toString().trim() +
                        ed_5.text.toString().trim() +
                        ed_6.text.toString().trim()
                checkValidity()
            }

            override fun afterTextChanged(s: Editable) {
                if (ed_6.text.toString().length == 0) {
                    ed_5.requestFocus()
                    ed_5.background = resources.getDrawable(R.drawable.white_edittext_border)
                }
                if (ed_6.text.toString().length == 1) {
                    // Clearing focus after the sixth digit ends the chain of focus moves, since
                    // there is no next box.
                    ed_6.clearFocus()
                    ed_6.background = resources.getDrawable(R.drawable.white_edittext_border_fill)
                }
            }
        })
        // On focus, setBackgroundResource replaces the drawable assigned just before it, so the
        // focused drawable with white text is what shows. On blur, an empty box gets the plain
        // border, a filled box gets the filled drawable, and both get black text. The other five
        // boxes repeat this.
        ed_1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setDefaultInputView()
                ed_1.background = resources.getDrawable(R.drawable.white_edittext_border)
                ed_1.setBackgroundResource(R.drawable.expression_edit_text_bgc_focused)
                ed_1.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.morbidello_text_white
                    )
                )
            } else {
                if (ed_1.text.toString().length == 0) ed_1.background =
                    resources.getDrawable(R.drawable.white_edittext_border) else ed_1.background =
                    resources.getDrawable(R.drawable.white_edittext_border_fill)
                ed_1.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.morbidello_text_black
                    )
                )
            }
        }
        ed_2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setDefaultInputView()
                ed_2.background = resources.getDrawable(R.drawable.white_edittext_border_fill)
                ed_2.setBackgroundResource(R.drawable.expression_edit_text_bgc_focused)
                ed_2.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.morbidello_text_white
                    )
                )
            } else {
                if (ed_2.text.toString().length == 0) ed_2.background =
                    resources.getDrawable(R.drawable.white_edittext_border) else ed_2.background =
                    resources.getDrawable(R.drawable.white_edittext_border_fill)
                ed_2.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.morbidello_text_black
                    )
                )
            }
        }
        ed_3.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setDefaultInputView()
                ed_3.background = resources.getDrawable(R.drawable.white_edittext_border_fill)
                ed_3.setBackgroundResource(R.drawable.expression_edit_text_bgc_focused)
                ed_3.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.morbidello_text_white
                    )
                )
            } else {
                if (ed_3.text.toString().length == 0) ed_3.background =
                    resources.getDrawable(R.drawable.white_edittext_border) else ed_3.background =
                    resources.getDrawable(R.drawable.white_edittext_border_fill)
                ed_3.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.morbidello_text_black
                    )
                )
            }
        }
        ed_4.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setDefaultInputView()
                ed_4.background = resources.getDrawable(R.drawable.white_edittext_border_fill)
                ed_4.setBackgroundResource(R.drawable.expression_edit_text_bgc_focused)
                ed_4.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.morbidello_text_white
                    )
                )
            } else {
                if (ed_4.text.toString().length == 0) ed_4.background =
                    resources.getDrawable(R.drawable.white_edittext_border) else ed_4.background =
                    resources.getDrawable(R.drawable.white_edittext_border_fill)
                ed_4.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.morbidello_text_black
                    )
                )
            }
        }
        ed_5.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setDefaultInputView()
                ed_5.background = resources.getDrawable(R.drawable.white_edittext_border_fill)
                ed_5.setBackgroundResource(R.drawable.expression_edit_text_bgc_focused)
                ed_5.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.morbidello_text_white
                    )
                )
            } else {
                if (ed_5.text.toString().length == 0) ed_5.background =
                    resources.getDrawable(R.drawable.white_edittext_border) else ed_5.background =
                    resources.getDrawable(R.drawable.white_edittext_border_fill)
                ed_5.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.morbidello_text_black
                    )
                )
            }
        }
        ed_6.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setDefaultInputView()
                ed_6.background = resources.getDrawable(R.drawable.white_edittext_border_fill)
                ed_6.setBackgroundResource(R.drawable.expression_edit_text_bgc_focused)
                ed_6.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.morbidello_text_white
                    )
                )
            } else {
                if (ed_6.text.toString().length == 0) ed_6.background =
                    resources.getDrawable(R.drawable.white_edittext_border) else ed_6.background =
                    resources.getDrawable(R.drawable.white_edittext_border_fill)
                ed_6.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.morbidello_text_black
                    )
                )
            }
        }
        // Returning false leaves the key to the box's normal handling. A non-delete key on a box
        // that already holds one character moves focus on. In the later boxes, a delete in an
        // empty box moves focus back.
        ed_1.setOnKeyListener { _, keyCode, _ ->
            if (keyCode != KeyEvent.KEYCODE_DEL && ed_1.text.toString().trim().length == 1) {
                ed_2.requestFocus()
            }
            false
        }
        ed_2.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (ed_2.text.toString().trim().length == 0) ed_1.requestFocus()
            } else if (ed_2.text.toString().trim().length == 1) ed_3.requestFocus()
            false
        }
        ed_3.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (ed_3.text.toString().trim().length == 0) ed_2.requestFocus()
            } else if (ed_3.text.toString().trim().length == 1) ed_4.requestFocus()
            false
        }
        ed_4.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (ed_4.text.toString().trim().length == 0) ed_3.requestFocus()
            } else if (ed_4.text.toString().trim().length == 1) ed_5.requestFocus()
            false
        }
        ed_5.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (ed_5.text.toString().trim().length == 0) ed_4.requestFocus()
            } else if (ed_5.text.toString().trim().length == 1) ed_6.requestFocus()
            false
        }
        // On a non-delete key with a digit present, the last box gives up focus instead of moving
        // on.
        ed_6.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (ed_6.text.toString().trim().length == 0) ed_5.requestFocus()
            } else if (ed_6.text.toString().trim().length == 1) ed_6.clearFocus()
            false
        }
    }

    /**
     * Runs on every box edit and looks only at box contents. Verify is enabled at alpha 1 while
     * each of the six boxes holds exactly one character, and dimmed to 0.20 otherwise. Example:
     * five filled boxes and one empty keep it disabled. A full set re-enables it even after the
     * otpResult observer disabled it.
     */
    private fun checkValidOtplength() {
        if (ed_1.text.toString().length == 1 && ed_2.text.toString().length == 1 && ed_3.text.toString().length == 1
            && ed_4.text.toString().length == 1 && ed_5.text.toString().length == 1 && ed_6.text.toString().length == 1
        ) {
            btn_verify.isEnabled = true
            btn_verify.alpha = 1f
        } else {
            btn_verify.isEnabled = false
            btn_verify.alpha = 0.20f
        }
    }

    private fun setEditListener() {
        ed_1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (ed_1.text.toString().length == 1) {
                    ed_2.requestFocus()
                    ed_1.background = null
                }
                checkValidOtplength()
            }
        })
        ed_2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (ed_2.text.toString().length == 1) {
                    ed_3.requestFocus()
                    ed_2.background = null
                }
                if (ed_2.text.toString().length == 0) {
                    ed_1.requestFocus()
                    ed_1.background = resources.getDrawable(R.drawable.white_edittext_border)
                }
                checkValidOtplength()
            }
        })
        ed_3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (ed_3.text.toString().length == 1) {
                    ed_4.requestFocus()
                    ed_3.background = null
                }
                if (ed_3.text.toString().length == 0) {
                    ed_2.requestFocus()
                    ed_2.background = resources.getDrawable(R.drawable.white_edittext_border)
                }
                checkValidOtplength()
            }
        })
        ed_4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (ed_4.text.toString().length == 1) {
                    ed_5.requestFocus()
                    ed_4.background = null
                }
                if (ed_4.text.toString().length == 0) {
                    ed_3.requestFocus()
                    ed_3.background = resources.getDrawable(R.drawable.white_edittext_border)
                }
                checkValidOtplength()
            }
        })
        ed_5.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (ed_5.text.toString().length == 1) {
                    ed_6.requestFocus()
                    ed_5.background = null
                }
                if (ed_5.text.toString().length == 0) {
                    ed_4.requestFocus()
                    ed_4.background = resources.getDrawable(R.drawable.white_edittext_border)
                }
                checkValidOtplength()
            }
        })
        ed_6.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (ed_6.text.toString().length == 1) {
                    ed_6.background = null
                }
                if (ed_6.text.toString().length == 0) {
                    ed_5.requestFocus()
                    ed_5.background = resources.getDrawable(R.drawable.white_edittext_border)
                }
                checkValidOtplength()
            }
        })
        ed_1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                ed_1.background = resources.getDrawable(R.drawable.white_edittext_border)
            } else {
                if (ed_1.text.toString().length == 0) ed_1.background =
                    resources.getDrawable(R.drawable.white_edittext_border) else ed_1.background =
                    null
            }
        }
        ed_2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                ed_2.background = resources.getDrawable(R.drawable.white_edittext_border)
            } else {
                if (ed_2.text.toString().length == 0) ed_2.background =
                    resources.getDrawable(R.drawable.white_edittext_border) else ed_2.background =
                    null
            }
        }
        ed_3.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                ed_3.background = resources.getDrawable(R.drawable.white_edittext_border)
            } else {
                if (ed_3.text.toString().length == 0) ed_3.background =
                    resources.getDrawable(R.drawable.white_edittext_border) else ed_3.background =
                    null
            }
        }
        ed_4.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                ed_4.background = resources.getDrawable(R.drawable.white_edittext_border)
            } else {
                if (ed_4.text.toString().length == 0) ed_4.background =
                    resources.getDrawable(R.drawable.white_edittext_border) else ed_4.background =
                    null
            }
        }
        ed_5.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                ed_5.background = resources.getDrawable(R.drawable.white_edittext_border)
            } else {
                if (ed_5.text.toString().length == 0) ed_5.background =
                    resources.getDrawable(R.drawable.white_edittext_border) else ed_5.background =
                    null
            }
        }
        ed_6.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                ed_6.background = resources.getDrawable(R.drawable.white_edittext_border)
            } else {
                if (ed_6.text.toString().length == 0) ed_6.background =
                    resources.getDrawable(R.drawable.white_edittext_border) else ed_6.background =
                    null
            }
        }
        ed_1.setOnKeyListener { _, keyCode, _ ->
            if (keyCode != KeyEvent.KEYCODE_DEL && ed_1.text.toString().trim().length == 1) {
                ed_2.requestFocus()
            }
            false
        }
        ed_2.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (ed_2.text.toString().trim().length == 0) ed_1.requestFocus()
            } else if (ed_2.text.toString().trim().length == 1) ed_3.requestFocus()
            false
        }
        ed_3.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (ed_3.text.toString().trim().length == 0) ed_2.requestFocus()
            } else if (ed_3.text.toString().trim().length == 1) ed_4.requestFocus()
            false
        }
        ed_4.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (ed_4.text.toString().trim().length == 0) ed_3.requestFocus()
            } else if (ed_4.text.toString().trim().length == 1) ed_5.requestFocus()
            false
        }
        ed_5.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (ed_5.text.toString().trim().length == 0) ed_4.requestFocus()
            } else if (ed_5.text.toString().trim().length == 1) ed_6.requestFocus()
            false
        }
        ed_6.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (ed_6.text.toString().trim().length == 0) ed_5.requestFocus()
            }
            false
        }
    }

    /**
     * ISDEVICEELOADING is a shared flag that the EditProfile retry sets to true just before its
     * request. When it is set, UtilsJva.ShowProgressBarFetching runs and the flag is reset, so
     * later calls use the inline pbLoadingCome bar.
     */
    override fun onStartCall() {
        if (ISDEVICEELOADING) {
            UtilsJva.ShowProgressBarFetching(this)
            ISDEVICEELOADING = false
        } else {
            pbLoadingCome.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the inline bar and branches on the request type. msg is chosen by isPhone before the
     * when, and only the EditProfile branch uses it.
     */
    override fun onSuccess(type: String, strResponse: String) {
        pbLoadingCome.visibility = View.GONE
        val msg = if (isPhone) {
            resources.getString(R.string.EDIT_ACCOUNT_PHONE_UPDATE_MSG_SUCCESS)
        } else {
            resources.getString(R.string.EDIT_ACCOUNT_EMAIL_UPDATE_MSG_SUCCESS)
        }
        when (type) {
            "EditProfile" -> {
                // After the dialog closes, AccountActivity starts with FLAG_ACTIVITY_CLEAR_TOP,
                // which removes the activities above an existing AccountActivity in the task, and
                // this screen finishes. The bundle carries the contact values this screen holds.
                Congratulations(this@UpdateVerifyEmailPhoneActivity, 4, msg, "", "", "", object :
                    OnDialogConfirmClose {
                    override fun onClose(type: Int) {
                        val intent = Intent(this@UpdateVerifyEmailPhoneActivity, AccountActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        val bundle = Bundle()
                        bundle.putSerializable("countryList", "")
                        bundle.putBoolean("isPhone", isPhone)
                        bundle.putString("email", email)
                        bundle.putString("contactNo", contactNo)
                        bundle.putString("countryCodeValue", countryCodeValue)
                        bundle.putString("contactCountryId", contactCountryId)
                        bundle.putBoolean("isFromBase", false)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        finish()
                    }
                })
            }
            "changePassword" -> {
                // The passwordHash preference is replaced by UtilsJva.passwordDigest of the userId
                // preference and the new password, and the password preference is cleared. Both
                // happen before the dialog, so the preferences change even if the dialog is never
                // closed.
                SharedPreferenceManager.write("passwordHash", UtilsJva.passwordDigest(SharedPreferenceManager.read("userId", ""), password))
                SharedPreferenceManager.clear("password")
                Congratulations(
                    this@UpdateVerifyEmailPhoneActivity, 4,
                    getString(R.string.EDIT_ACCOUNT_PASSWORD_UPDATE_MSG_SUCCESS), "", "", "",
                    object :
                        OnDialogConfirmClose {
                        override fun onClose(type: Int) {
                            onBackPressed()
                        }
                    })
            }

        }
    }

    /**
     * Handles failures by request type. otpRequest offers a retry of the same send. checkOtp
     * either marks the code as wrong or offers a retry of the check. EditProfile retries the save
     * with the other progress display.
     */
    override fun onError(type: String, message: String) {
        pbLoadingCome.visibility = View.GONE
        when (type) {
            "otpRequest" -> {
                Error_retryDialog(
                    this@UpdateVerifyEmailPhoneActivity,
                    resources.getString(R.string.ERROR_TITLE), message, object : OnDialogClose {
                        override fun onClose() {
                            if (isPhone) {
                                viewmodel.sendOtpUpdatePhoneWhtApp(contactNo, contactCountryId,isForWhtsApp)
                            } else {
                                viewmodel.sendOtpEmailSignup(email)
                            }
                        }
                    })
            }
            "checkOtp" -> {
                // A message containing not, Not, verify or OTP counts as a wrong code, and the
                // test is case-sensitive. Example: a message containing OTP takes this branch. A
                // message with none of the four strings opens the retry dialog, which sends the
                // same otpCode again.
                if (message.contains("not") || message.contains("Not") || message.contains("verify") || message.contains(
                        "OTP"
                    )
                ) {
                    // Wrong-code state: verify is disabled, the countdown stops, the underlined
                    // get-new-code link appears, resend is hidden, and all six boxes switch to the
                    // invalid drawable with white text.
                    btn_verify.isEnabled = false
                    btn_verify.alpha = 0.20f
                    textInvalidCode.visibility = View.VISIBLE
                    text_verifOTP.visibility = View.INVISIBLE
                    txtTime.visibility = View.INVISIBLE
                    txtGetCode.visibility = View.VISIBLE
                    hideKeyboard()
                    if (countDownTimer != null) {
                        countDownTimer?.cancel()
                        countDownTimer = null
                    }
                    isReEnter = true
                    // Assigning paintFlags replaces every existing paint flag with the underline
                    // flag alone.
                    txtGetCode.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                    txtGetCode.text = getString(R.string.BTN_GET_NEW_CODE)
                    textInvalidCode.visibility = View.VISIBLE
                    textInvalidCode.text = resources.getString(R.string.TXT_CODE_INCORRECT)
                    text_resend.visibility = View.GONE
                    ed_1.background =
                        resources.getDrawable(R.drawable.white_edittext_border_invalid)
                    ed_2.background =
                        resources.getDrawable(R.drawable.white_edittext_border_invalid)
                    ed_3.background =
                        resources.getDrawable(R.drawable.white_edittext_border_invalid)
                    ed_4.background =
                        resources.getDrawable(R.drawable.white_edittext_border_invalid)
                    ed_5.background =
                        resources.getDrawable(R.drawable.white_edittext_border_invalid)
                    ed_6.background =
                        resources.getDrawable(R.drawable.white_edittext_border_invalid)

                    ed_1.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.white
                        )
                    )
                    ed_2.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.white
                        )
                    )
                    ed_3.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.white
                        )
                    )
                    ed_4.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.white
                        )
                    )
                    ed_5.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.white
                        )
                    )
                    ed_6.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.white
                        )
                    )
                } else {
                    Error_retryDialog(
                        this@UpdateVerifyEmailPhoneActivity,
                        resources.getString(R.string.ERROR_TITLE), message, object : OnDialogClose {
                            override fun onClose() {
                                if (isPhone) {
                                    viewmodel.checkOtpVerification(otpCode)
                                } else {
                                    viewmodel.checkOtpVerificationEmail(otpCode)
                                }
                            }
                        })
                }
            }
            "EditProfile" -> {
                // The retry rebuilds the same editProfile arguments as the verify click for this
                // flow. It sets ISDEVICEELOADING so onStartCall shows the progress helper instead
                // of pbLoadingCome.
                Error_retryDialog(
                    this@UpdateVerifyEmailPhoneActivity, resources.getString(R.string.ERROR_TITLE),
                    message, object : OnDialogClose {
                        override fun onClose() {
                            if (isPhone) {
                                val email = SharedPreferenceManager.read("email", "")
                                val userCountryId = SharedPreferenceManager.read(
                                    "userCountryId", ""
                                )
                                ISDEVICEELOADING = true
                                viewmodel.editProfile(
                                    contactNo, contactCountryId, email.toString(),
                                    userCountryId.toString()
                                )
                            } else {
                                val contactNo = SharedPreferenceManager.read(
                                    "contact", ""
                                )
                                val userCountryId = SharedPreferenceManager.read(
                                    "userCountryId", ""
                                )
                                val extCountryCode = SharedPreferenceManager.read(
                                    "userCountryId", ""
                                )
                                ISDEVICEELOADING = true
                                viewmodel.editProfile(
                                    contactNo!!, userCountryId!!, email,
                                    extCountryCode.toString()
                                )
                            }
                        }
                    })
            }
        }
    }

    /**
     * Reads the flow flags and values from the intent extras. bundle!! throws when there are no
     * extras. The countryList cast throws when that extra is missing, and contactNo's !! throws
     * when its extra is missing. The catch only prints the trace, so fields set before the throw
     * keep their new values and the rest keep their defaults. Example: a missing contactNo leaves
     * contactCountryId, email, isPwd and password at their initial values.
     */
    private fun getIntentData() {
        try {
            if (intent != null) {
                val bundle = intent.extras
                // Both this read and the field default are true, so phone requests use true unless
                // the caller passes false.
                isForWhtsApp = bundle!!.getBoolean("isForWhtsApp",true)
                isPhone = bundle.getBoolean("isPhone")
                isFromNew = bundle.getBoolean("isFromNew")
                isForNewPhoneNo = intent.getBooleanExtra("isPhoneNew", false)
                countryList =
                    intent.getSerializableExtra("countryList") as ArrayList<Country>
                countryCodeValue = bundle.getString("countryCodeValue")
                phoneCode = bundle.getInt("phoneCode", 0)
                contactNo = bundle.getString("contactNo")!!
                // Concatenating onto an empty string turns a missing string extra into the text
                // null instead of a null reference.
                contactCountryId = "" + bundle.getString("contactCountryId")
                email = "" + bundle.getString("email")
                isPwd = bundle.getBoolean("isPwd", false)
                password = "" + bundle.getString("password")
                Log.d("countryCode", countryCodeValue.toString().lowercase())
                Log.d(
                    "email",
                    "$email, get ,isPhone - $isPhone" + "contact - $contactNo" + "isPwd $isPwd"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setDefaultInputView() {
    }

    /**
     * When the edit screen opened from verify returns RESULT_OK, this screen also returns
     * RESULT_OK with email, phone and phoneCode, then finishes. phoneCode carries
     * contactCountryId. The result thereby passes back to the screen that started this one. Any
     * other request code or result leaves this screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_UPDATE_ACCNT && resultCode == RESULT_OK) {
            val intent = Intent()
            intent.putExtra("email", email)
            intent.putExtra("phone", contactNo)
            intent.putExtra("phoneCode", contactCountryId)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Uses the root view's window token. hideSoftInputFromWindow with flags 0 hides the keyboard
     * that was open for the code boxes.
     */
    private fun hideKeyboard() {
        Log.e("keybord", "hide")
        val imm =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(root.windowToken, 0)
    }

    /**
     * Cancelling here keeps onTick and onFinish from updating the views of a destroyed activity.
     * Otherwise the timer would keep running for up to 120 seconds.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }
}
