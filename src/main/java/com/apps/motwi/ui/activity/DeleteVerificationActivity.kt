/*
 * Runs the one-time-code screen that confirms an account deletion, in phone or email mode
 * depending on the isPhone extra. onCreate reads the extras, wires six single-character boxes,
 * creates LoginViewmodel and asks for a first code. The otpResult observer then starts a countdown
 * from the returned expiry, and the deleteAccountInfo observer shows a success dialog and logs out
 * on status 1. The typed code is gathered into otpCode by the verify button or by the sixth box's
 * watcher, and is sent only at six characters; failures return through onError.
 */
package com.apps.motwi.ui.activity

import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.View.OnKeyListener
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.dialogs.Congratulations
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.LoginFactory
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnDialogConfirmClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.LoginViewmodel
import com.google.android.material.button.MaterialButton
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Implements onApiCall so the view model can report the start of a call, success text and errors
 * back to this screen. onStartCall, onSuccess and onError below are those callbacks, and onError
 * branches on the type string it receives.
 */
class DeleteVerificationActivity : BaseActivity(), onApiCall {
    /**
     * Only one timer exists at a time. startCount cancels any earlier one before creating the
     * next, the checkOtp error path cancels it, and onDestroy cancels it so no tick or finish
     * callback reaches views after the activity is gone.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Becomes true after a checkOtp error and is never set back to false in this class. While it
     * is true, setDefaultInputView repaints all six boxes with the filled background whenever any
     * box gains focus.
     */
    var isReEnter = false
    /**
     * Holds the expireTime from the latest otpResult. startCount treats it as seconds since the
     * epoch, not as a duration.
     */
    private var countDownTime: Long = 0
    /**
     * The code last gathered from the six boxes. The verify button and the sixth box's watcher
     * write it, and the retry dialogs in onError send it again unchanged.
     */
    private var otpCode = ""
    /**
     * Set by getIntentData and used only for the first code request in onCreate, together with
     * contactCountryId in phone mode.
     */
    private var contactNo = ""
    private var countryCodeValue: String? = null
    /**
     * Address passed to sendOtpEmailSignup for the first code in email mode; set by getIntentData.
     */
    private var email = ""
    /**
     * Chooses the phone or email wording and the first request call. It stays false, which means
     * email mode, when the extras are absent or cannot be read.
     */
    private var isPhone = false
    private var phoneCode = 0
    private var adminUSerid = 0
    private var contactCountryId = ""

    /**
     * lateinit and assigned partway through onCreate. The click handlers, observers and dialogs
     * that use it all run after that assignment.
     */
    lateinit var viewmodel: LoginViewmodel
    /**
     * Order matters here. getIntentData must run first, because isPhone picks the message text and
     * the request call. viewmodel must be assigned before the first code request and before the
     * observers are registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_verify_email_phone)

        // Lets the window draw past the system bar limits, so the layout extends under the status
        // and navigation bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        getIntentData()
        // Attaches the text, focus and key listeners for ed_1 to ed_6. These reach viewmodel only
        // through checkValidity once six characters are present, so they can be attached before
        // viewmodel exists.
        setEditListenerMBP()
        findViewById<TextView>(R.id.titletxt).text =
            resources.getString(R.string.EDIT_ACCOUNT_TITLE_DELETE_ACCOUNT)
        // The info text tells the user where the code is going. startCount replaces it with the
        // code-sent wording once a code response arrives.
        if (isPhone) {
            findViewById<TextView>(R.id.textInfo).text =
                getString(R.string.EDIT_ACCOUNT_VERIFICATION_MSG_PHONE)
        } else {
            findViewById<TextView>(R.id.textInfo).text =
                getString(R.string.EDIT_ACCOUNT_VERIFICATION_MSG_EMAIL)
        }
        // The factory receives this activity, which implements onApiCall, together with the
        // application.
        val viewmodelFactory = LoginFactory(application, this@DeleteVerificationActivity)
        viewmodel = ViewModelProviders.of(this, viewmodelFactory).get(LoginViewmodel::class.java)
        // The first request differs by mode: phone mode calls sendOtpUpdatePhone with the number
        // and country id, and email mode calls sendOtpEmailSignup. Later requests from Get code,
        // Resend and the retry dialog all go through sendOtpDeletePhone instead.
        if (isPhone) {
            viewmodel.sendOtpUpdatePhone(contactNo, contactCountryId)
        } else {
            viewmodel.sendOtpEmailSignup(email)
        }
        findViewById<MaterialButton>(R.id.btn_verify).setOnClickListener { v ->
            if (isPhone) {
                // The code is the six boxes joined in order without trimming, so boxes holding 1,
                // 2, 3, 4, 5 and 6 give "123456".
                otpCode =
                    "" + findViewById<EditText>(R.id.ed_1).text + findViewById<EditText>(R.id.ed_2).text + findViewById<EditText>(
                        R.id.ed_3
                    ).text + findViewById<EditText>(R.id.ed_4).text + findViewById<EditText>(
                        R.id.ed_5
                    ).text + findViewById<EditText>(R.id.ed_6).text
                // checkValidity sends only a six-character code. The button is enabled only when
                // each box holds exactly one character, so a press on the enabled button always
                // produces six characters.
                checkValidity()
            } else {
                otpCode =
                    "" + findViewById<EditText>(R.id.ed_1).text + findViewById<EditText>(R.id.ed_2).text + findViewById<EditText>(
                        R.id.ed_3
                    ).text + findViewById<EditText>(R.id.ed_4).text + findViewById<EditText>(
                        R.id.ed_5
                    ).text + findViewById<EditText>(R.id.ed_6).text
                checkValidity()
            }
        }
        // The back arrow area and the Cancel text both go through onBackPressed, so they share its
        // exit animation.
        findViewById<RelativeLayout>(R.id.backPressed).setOnClickListener { v -> onBackPressed() }
        findViewById<TextView>(R.id.txtCancel).setOnClickListener { onBackPressed() }
        // Get code and Resend behave the same way: they hide the invalid-code message and ask for
        // a fresh code. The new expiry then arrives through otpResult, which restarts the timer
        // and re-enables the boxes.
        findViewById<TextView>(R.id.txtGetCode).setOnClickListener {
            // Hiding the message first removes the result of an earlier failed check before the
            // new request starts.
            findViewById<TextView>(R.id.textInvalidCode).setVisibility(View.INVISIBLE)
            if (isPhone) {
                checkPhoneValidity()
            } else {
                checkEmailValidity()
            }
        }
        findViewById<TextView>(R.id.text_resend).setOnClickListener {
            findViewById<TextView>(R.id.textInvalidCode).setVisibility(View.INVISIBLE)
            if (isPhone) {
                checkPhoneValidity()
            } else {
                checkEmailValidity()
            }
        }
        // Runs for each new code response; a null value is ignored.
        viewmodel.otpResult.observe(
            this
        ) { otpResponse ->
            if (otpResponse != null) {
                // expireTime is cast to a nullable Long and then forced, so a null or non-Long
                // value throws here before the timer starts.
                countDownTime = (otpResponse.expireTime as Long?)!!
                Log.d("time", "" + Utils.convertTimeToMilli(otpResponse.expireTime) + "countdown : -" + countDownTime)
                if (otpResponse.userId != null) {
                    adminUSerid = (otpResponse.userId as Int?)!!
                }
                // Restarts the countdown from the new expiry and unlocks the boxes for the new
                // code.
                startCount(countDownTime)
            }
        }
        // Only status 1 is acted on here; any other status leaves the screen unchanged.
        viewmodel.deleteAccountInfo.observe(
            this
        ) { deleteAccountResponse ->
            if (deleteAccountResponse != null) {
                if (deleteAccountResponse.status == 1) {
                    val msg = resources.getString(R.string.EDIT_ACCOUNT_DELETE_ACCOUNT_MSG_SUCCESS)
                    // The rest of the flow runs in the dialog's close callback, so nothing more
                    // happens here until the user dismisses the dialog.
                    Congratulations(
                        this@DeleteVerificationActivity,
                        4,
                        msg,
                        "",
                        "",
                        "",
                        object : OnDialogConfirmClose {
                            override fun onClose(type: Int) {
                                // RESULT_OK is set before finishing, so a caller that used
                                // startActivityForResult can tell that the deletion succeeded.
                                setResult(RESULT_OK)
                                // Handler() binds to the main looper here. It waits 200 ms before
                                // calling logoutfun and then closing this screen.
                                Handler().postDelayed({
                                    logoutfun()
                                    finish()
                                }, 200)
                            }
                        })
                }
            }
        }
    }

    /**
     * Asks for a new deletion code. Unlike the first request in onCreate, it passes nothing from
     * this screen.
     */
    private fun checkPhoneValidity() {
        viewmodel.sendOtpDeletePhone()
    }

    /**
     * Calls super first so the activity finishes. It then replaces the default exit transition
     * with no enter animation and the slide_left exit animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(
            0, R.anim.slide_left
        )
    }

    /**
     * Cancels the timer before teardown. CountDownTimer keeps posting ticks on its own, and its
     * callbacks call findViewById on this activity.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * Email mode uses the same sendOtpDeletePhone request as checkPhoneValidity.
     */
    private fun checkEmailValidity() {
        viewmodel.sendOtpDeletePhone()
    }

    /**
     * Enables the verify button at full opacity only when every box holds exactly one character.
     * Any empty box, or a box with two characters, disables the button and dims it to 0.2 alpha.
     * Each box's watcher calls this after every edit, so the button tracks the current state of
     * all boxes.
     */
    private fun checkValidOtplength() {
        if (findViewById<EditText>(R.id.ed_1).text.toString().length == 1 && findViewById<EditText>(
                R.id.ed_2
            ).text.toString().length == 1 &&
            findViewById<EditText>(R.id.ed_3).text.toString().length == 1 && findViewById<EditText>(
                R.id.ed_4
            ).text.toString().length == 1 &&
            findViewById<EditText>(R.id.ed_5).text.toString().length == 1 && findViewById<EditText>(
                R.id.ed_6
            ).text.toString().length == 1
        ) {

            // Full opacity marks the enabled state, and 0.2 alpha marks the disabled one, matching
            // the look onFinish sets.
            findViewById<MaterialButton>(R.id.btn_verify).setEnabled(true)
            findViewById<MaterialButton>(R.id.btn_verify).setAlpha(1f)
        } else {
            findViewById<MaterialButton>(R.id.btn_verify).setEnabled(false)
            findViewById<MaterialButton>(R.id.btn_verify).setAlpha(0.2f)
        }
    }

    /**
     * Acts only after a failed check, when isReEnter is true. All six boxes get the filled
     * background, and the focus listener that called this then gives the newly focused box its own
     * focused drawable.
     */
    private fun setDefaultInputView() {
        if (isReEnter) {
            findViewById<EditText>(R.id.ed_1).background =
                getResources().getDrawable(R.drawable.white_edittext_border_fill)
            findViewById<EditText>(R.id.ed_2).background =
                getResources().getDrawable(R.drawable.white_edittext_border_fill)
            findViewById<EditText>(R.id.ed_3).background =
                getResources().getDrawable(R.drawable.white_edittext_border_fill)
            findViewById<EditText>(R.id.ed_4).background =
                getResources().getDrawable(R.drawable.white_edittext_border_fill)
            findViewById<EditText>(R.id.ed_5).background =
                getResources().getDrawable(R.drawable.white_edittext_border_fill)
            findViewById<EditText>(R.id.ed_6).background =
                getResources().getDrawable(R.drawable.white_edittext_border_fill)
        }
    }

    /**
     * Guards the server call: a code of any length other than six is dropped without feedback. For
     * example, a five-character code after one box is cleared is not sent. This runs from the
     * verify button and from the sixth box's watcher, so a full code goes out as soon as the last
     * box changes.
     */
    private fun checkValidity() {
        if (otpCode.length != 6) return
        viewmodel.checkOtpVerificationDelete(otpCode)
    }

    //CountDown Timer for resend OTP
    private fun startCount(milis: Long) {
        // milis is an absolute expiry in seconds, not a duration. It is scaled to milliseconds and
        // the current time is subtracted. An expiry 120 seconds after now gives remainingCount
        // 120000, a two-minute countdown. An expiry already past gives zero or less, and
        // CountDownTimer then calls onFinish at once, which locks the boxes.
        var count = Calendar.getInstance().getTimeInMillis()
        val milisConvert = milis * 1000
        val remainingCount = milisConvert - count
        Log.e("forgot", "" + count + "<" + remainingCount + "<<" + TimeUnit.MILLISECONDS.toMillis(
            remainingCount
        ) + "<<")
        // Switches the info text to the code-sent wording, now that a code exists.
        if (isPhone) {
            findViewById<TextView>(R.id.textInfo).setText(getString(R.string.enter_code_sent_to_mobile))
        } else {
            findViewById<TextView>(R.id.textInfo).setText(getString(R.string.enter_code_sent_to_email))
        }
        // Undoes what onFinish does: it shows the timer text, hides Get code and re-enables the
        // six boxes.
        findViewById<TextView>(R.id.txtTime).visibility = View.VISIBLE
        findViewById<TextView>(R.id.txtGetCode).visibility = View.INVISIBLE
        findViewById<EditText>(R.id.ed_1).isEnabled = true
        findViewById<EditText>(R.id.ed_2).isEnabled = true
        findViewById<EditText>(R.id.ed_3).isEnabled = true
        findViewById<EditText>(R.id.ed_4).isEnabled = true
        findViewById<EditText>(R.id.ed_5).isEnabled = true
        findViewById<EditText>(R.id.ed_6).isEnabled = true
        // Restores the row's opacity, which onFinish drops to 0.5.
        findViewById<LinearLayout>(R.id.otpLayout).alpha = 1f
        Log.e("remain", "$remainingCount<<")
        // Cancels any earlier timer first, so two timers never update txtTime or lock the boxes at
        // different moments.
        if (countDownTimer != null) {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            countDownTimer = null
        }
        // Ticks once a second. With 125000 ms left, the minutes are 2 and the seconds 5, shown as
        // " 02 : 05". Minutes wrap at 60, so 3660000 ms shows " 01 : 00".
        countDownTimer = object : CountDownTimer(remainingCount, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val timesec = String.format(Locale.getDefault(), " %02d : %02d", TimeUnit.MILLISECONDS.toMinutes(
                    millisUntilFinished
                ) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                )
                // The bold span covers only the time. start skips the label and its space, and end
                // adds the length of the time text. With a 10-character label, start is 11 and the
                // 8-character " 02 : 05" gives end 19, which is exactly the length of otpsend.
                val start = resources.getString(R.string.TXT_SEND_CODE).length + 1
                val end = timesec.length + start
                val otpsend = resources.getString(R.string.TXT_SEND_CODE) + " " + timesec
                val str1 = SpannableString(otpsend)
                str1.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.txtTime).text = str1
            }

            // At expiry, the boxes are emptied and disabled, the row is faded, verify is disabled
            // and Get code is offered. Each setText runs that box's watchers, so focus steps back
            // through the boxes. When ed_6 is cleared, otpCode is rebuilt from the empty boxes and
            // checkValidity ignores it.
            override fun onFinish() {
                findViewById<EditText>(R.id.ed_1).setText("")
                findViewById<EditText>(R.id.ed_2).setText("")
                findViewById<EditText>(R.id.ed_3).setText("")
                findViewById<EditText>(R.id.ed_4).setText("")
                findViewById<EditText>(R.id.ed_5).setText("")
                findViewById<EditText>(R.id.ed_6).setText("")
                findViewById<EditText>(R.id.ed_1).isEnabled = false
                findViewById<EditText>(R.id.ed_2).isEnabled = false
                findViewById<EditText>(R.id.ed_3).isEnabled = false
                findViewById<EditText>(R.id.ed_4).isEnabled = false
                findViewById<EditText>(R.id.ed_5).isEnabled = false
                findViewById<EditText>(R.id.ed_6).isEnabled = false
                findViewById<LinearLayout>(R.id.otpLayout).alpha = 0.5f
                // Disabling the button here keeps it off after the watchers' own
                // checkValidOtplength calls during the clearing.
                findViewById<MaterialButton>(R.id.btn_verify).setEnabled(false)
                findViewById<MaterialButton>(R.id.btn_verify).setAlpha(0.2f)
                findViewById<TextView>(R.id.txtGetCode).visibility = View.VISIBLE
                // Get code takes the new-code label, the same label the invalid-code paths in
                // onError use.
                findViewById<TextView>(R.id.txtGetCode).setText(getString(R.string.BTN_GET_NEW_CODE))
                findViewById<TextView>(R.id.txtTime).text = ""
            }
        }.start()
    }


    /**
     * Wires the six boxes to act as one code field. Text watchers move focus forward when a box
     * gets a character and back when it empties, then refresh the verify button. Focus listeners
     * swap the background and text color, and key listeners repeat the focus moves for key events.
     * The sixth box's watcher also gathers otpCode and submits it.
     */
    private fun setEditListenerMBP() {
        // The first box has no box before it, so its watcher only moves forward to ed_2 and marks
        // itself filled.
        findViewById<EditText>(R.id.ed_1).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // requestFocus runs before the background change, so ed_1's focus-loss listener
                // has already painted it filled; this assignment sets the same drawable.
                if (findViewById<EditText>(R.id.ed_1).text.toString().length == 1) {
                    findViewById<EditText>(R.id.ed_2).requestFocus()
                    findViewById<EditText>(R.id.ed_1).background =
                        getResources().getDrawable(R.drawable.white_edittext_border_fill)
                }
                // Runs after every edit, so the verify button follows all six boxes.
                checkValidOtplength()
            }
        })
        // The middle boxes share one pattern, shown here for ed_2. When the box becomes empty,
        // focus goes back to ed_1 and ed_1 gets the plain border. When it holds one character,
        // focus moves to ed_3 and this box is marked filled.
        findViewById<EditText>(R.id.ed_2).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The empty case is also checked during the edit, before afterTextChanged checks
                // it again.
                if (findViewById<EditText>(R.id.ed_2).text.toString().length == 0) {
                    findViewById<EditText>(R.id.ed_1).requestFocus()
                    findViewById<EditText>(R.id.ed_1).background =
                        getResources().getDrawable(R.drawable.white_edittext_border)
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (findViewById<EditText>(R.id.ed_2).text.toString().length == 1) {
                    findViewById<EditText>(R.id.ed_3).requestFocus()
                    findViewById<EditText>(R.id.ed_2).background =
                        getResources().getDrawable(R.drawable.white_edittext_border_fill)
                }
                if (findViewById<EditText>(R.id.ed_2).text.toString().length == 0) {
                    findViewById<EditText>(R.id.ed_1).requestFocus()
                    findViewById<EditText>(R.id.ed_1).background =
                        getResources().getDrawable(R.drawable.white_edittext_border)
                }
                checkValidOtplength()
            }
        })
        // Same pattern for ed_3, which steps back to ed_2 and forward to ed_4.
        findViewById<EditText>(R.id.ed_3).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (findViewById<EditText>(R.id.ed_3).text.toString().length == 0) {
                    findViewById<EditText>(R.id.ed_2).requestFocus()
                    findViewById<EditText>(R.id.ed_2).background =
                        getResources().getDrawable(R.drawable.white_edittext_border)
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (findViewById<EditText>(R.id.ed_3).text.toString().length == 1) {
                    findViewById<EditText>(R.id.ed_4).requestFocus()
                    findViewById<EditText>(R.id.ed_3).background =
                        getResources().getDrawable(R.drawable.white_edittext_border_fill)
                }
                if (findViewById<EditText>(R.id.ed_3).text.toString().length == 0) {
                    findViewById<EditText>(R.id.ed_2).requestFocus()
                    findViewById<EditText>(R.id.ed_2).background =
                        getResources().getDrawable(R.drawable.white_edittext_border)
                }
                checkValidOtplength()
            }
        })
        // Same pattern for ed_4, which steps back to ed_3 and forward to ed_5.
        findViewById<EditText>(R.id.ed_4).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (findViewById<EditText>(R.id.ed_4).text.toString().length == 0) {
                    findViewById<EditText>(R.id.ed_3).requestFocus()
                    findViewById<EditText>(R.id.ed_3).background =
                        getResources().getDrawable(R.drawable.white_edittext_border)
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (findViewById<EditText>(R.id.ed_4).text.toString().length == 1) {
                    findViewById<EditText>(R.id.ed_5).requestFocus()
                    findViewById<EditText>(R.id.ed_4).background =
                        getResources().getDrawable(R.drawable.white_edittext_border_fill)
                }
                if (findViewById<EditText>(R.id.ed_4).text.toString().length == 0) {
                    findViewById<EditText>(R.id.ed_3).requestFocus()
                    findViewById<EditText>(R.id.ed_3).background =
                        getResources().getDrawable(R.drawable.white_edittext_border)
                }
                checkValidOtplength()
            }
        })
        // Same pattern for ed_5, which steps back to ed_4 and forward to ed_6. The watcher on ed_6
        // then submits the code.
        findViewById<EditText>(R.id.ed_5).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (findViewById<EditText>(R.id.ed_5).text.toString().length == 0) {
                    findViewById<EditText>(R.id.ed_4).requestFocus()
                    findViewById<EditText>(R.id.ed_4).background =
                        getResources().getDrawable(R.drawable.white_edittext_border)
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (findViewById<EditText>(R.id.ed_5).text.toString().length == 1) {
                    findViewById<EditText>(R.id.ed_6).requestFocus()
                    findViewById<EditText>(R.id.ed_5).background =
                        getResources().getDrawable(R.drawable.white_edittext_border_fill)
                }
                if (findViewById<EditText>(R.id.ed_5).text.toString().length == 0) {
                    findViewById<EditText>(R.id.ed_4).requestFocus()
                    findViewById<EditText>(R.id.ed_4).background =
                        getResources().getDrawable(R.drawable.white_edittext_border)
                }
                checkValidOtplength()
            }
        })
        // The last box has no next box, so a character clears its focus instead of moving on. Its
        // onTextChanged also builds otpCode and submits it.
        findViewById<EditText>(R.id.ed_6).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // During the edit, an empty box moves focus back to ed_5 with the plain border.
                // Otherwise ed_6 gets the filled background, which afterTextChanged then replaces.
                if (findViewById<EditText>(R.id.ed_6).text.toString().length == 0) {
                    findViewById<EditText>(R.id.ed_5).requestFocus()
                    findViewById<EditText>(R.id.ed_5).background =
                        getResources().getDrawable(R.drawable.white_edittext_border)
                } else {
                    findViewById<EditText>(R.id.ed_6).background =
                        getResources().getDrawable(R.drawable.white_edittext_border_fill)
                }
                // Any edit of the last box hides a previous invalid-code message.
                findViewById<TextView>(R.id.textInvalidCode).setVisibility(View.INVISIBLE)
                // Each box is trimmed of leading and trailing characters at or below the space
                // character before joining, so a box holding only a space adds nothing. Boxes 1 to
                // 6 holding 1, 2, 3, 4, 5 and 6 give "123456", which is sent. With ed_3 empty the
                // result has five characters and is dropped. Typing the sixth character therefore
                // submits without pressing verify.
                otpCode =
                    findViewById<EditText>(R.id.ed_1).text.toString().trim({ it <= ' ' }) + findViewById<EditText>(
                        R.id.ed_2
                    ).getText()
                        .toString().trim({ it <= ' ' }) + findViewById<EditText>(
                        R.id.ed_3
                    ).text.toString()
                        .trim({ it <= ' ' }) + findViewById<EditText>(R.id.ed_4).getText()
                        .toString().trim({ it <= ' ' }) + findViewById<EditText>(
                        R.id.ed_5
                    ).text.toString()
                        .trim({ it <= ' ' }) + findViewById<EditText>(R.id.ed_6).getText()
                        .toString().trim({ it <= ' ' })
                checkValidity()
            }

            override fun afterTextChanged(s: Editable) {
                // When the box is empty again, focus returns to ed_5 with its plain border.
                if (findViewById<EditText>(R.id.ed_6).text.toString().length == 0) {
                    findViewById<EditText>(R.id.ed_5).requestFocus()
                    findViewById<EditText>(R.id.ed_5).background =
                        getResources().getDrawable(R.drawable.white_edittext_border)
                }
                // A filled last box gives up focus, then gets white_edittext_border_focused.
                // ed_6's focus-loss listener leaves a non-empty box's background alone, so this
                // drawable stays.
                if (findViewById<EditText>(R.id.ed_6).text.toString().length == 1) {
                    findViewById<EditText>(R.id.ed_6).clearFocus()
                    findViewById<EditText>(R.id.ed_6).background =
                        getResources().getDrawable(R.drawable.white_edittext_border_focused)
                }
                checkValidOtplength()
            }
        })
        // A box that gains focus gets the focused drawable and white text. A box that loses focus
        // gets the plain border if empty or the filled background if not, with black text.
        // setDefaultInputView runs first, so after a failed check the other boxes are repainted as
        // filled.
        findViewById<EditText>(R.id.ed_1).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    if (hasFocus) {
                        setDefaultInputView()
                        // setBackgroundResource on the next statement replaces this drawable, so
                        // the focused drawable is the one that shows.
                        findViewById<EditText>(R.id.ed_1).background =
                            getResources().getDrawable(R.drawable.white_edittext_border)
                        findViewById<EditText>(R.id.ed_1)
                            .setBackgroundResource(R.drawable.expression_edit_text_bgc_focused)
                        findViewById<EditText>(R.id.ed_1).setTextColor(
                            ContextCompat.getColor(
                                getApplicationContext(), R.color.morbidello_text_white
                            )
                        )
                    } else {
                        if (findViewById<EditText>(R.id.ed_1).text.toString().length === 0) {
                            findViewById<EditText>(R.id.ed_1).background =
                                getResources().getDrawable(R.drawable.white_edittext_border)
                        } else {
                            findViewById<EditText>(R.id.ed_1).background =
                                getResources().getDrawable(R.drawable.white_edittext_border_fill)
                        }
                        findViewById<EditText>(R.id.ed_1).setTextColor(
                            ContextCompat.getColor(
                                getApplicationContext(), R.color.morbidello_text_black
                            )
                        )
                    }
                }
            }
        // ed_2 to ed_5 use the same focus handling as ed_1.
        findViewById<EditText>(R.id.ed_2).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    if (hasFocus) {
                        setDefaultInputView()
                        findViewById<EditText>(R.id.ed_2).background =
                            getResources().getDrawable(R.drawable.white_edittext_border_fill)
                        findViewById<EditText>(R.id.ed_2)
                            .setBackgroundResource(R.drawable.expression_edit_text_bgc_focused)
                        findViewById<EditText>(R.id.ed_2).setTextColor(
                            ContextCompat.getColor(
                                getApplicationContext(), R.color.morbidello_text_white
                            )
                        )
                    } else {
                        if (findViewById<EditText>(R.id.ed_2).text.toString().length === 0) {
                            findViewById<EditText>(R.id.ed_2).background =
                                getResources().getDrawable(R.drawable.white_edittext_border)
                        } else {
                            findViewById<EditText>(R.id.ed_2).background =
                                getResources().getDrawable(R.drawable.white_edittext_border_fill)
                        }
                        findViewById<EditText>(R.id.ed_2).setTextColor(
                            ContextCompat.getColor(
                                getApplicationContext(), R.color.morbidello_text_black
                            )
                        )
                    }
                }
            }
        findViewById<EditText>(R.id.ed_3).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    if (hasFocus) {
                        setDefaultInputView()
                        findViewById<EditText>(R.id.ed_3).background =
                            getResources().getDrawable(R.drawable.white_edittext_border_fill)
                        findViewById<EditText>(R.id.ed_3)
                            .setBackgroundResource(R.drawable.expression_edit_text_bgc_focused)
                        findViewById<EditText>(R.id.ed_3).setTextColor(
                            ContextCompat.getColor(
                                getApplicationContext(), R.color.morbidello_text_white
                            )
                        )
                    } else {
                        if (findViewById<EditText>(R.id.ed_3).text.toString().length === 0) {
                            findViewById<EditText>(R.id.ed_3).background =
                                getResources().getDrawable(R.drawable.white_edittext_border)
                        } else {
                            findViewById<EditText>(R.id.ed_3).background =
                                getResources().getDrawable(R.drawable.white_edittext_border_fill)
                        }
                        findViewById<EditText>(R.id.ed_3).setTextColor(
                            ContextCompat.getColor(
                                getApplicationContext(), R.color.morbidello_text_black
                            )
                        )
                    }
                }
            }
        findViewById<EditText>(R.id.ed_4).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    if (hasFocus) {
                        setDefaultInputView()
                        findViewById<EditText>(R.id.ed_4).background =
                            getResources().getDrawable(R.drawable.white_edittext_border_fill)
                        findViewById<EditText>(R.id.ed_4)
                            .setBackgroundResource(R.drawable.expression_edit_text_bgc_focused)
                        findViewById<EditText>(R.id.ed_4).setTextColor(
                            ContextCompat.getColor(
                                getApplicationContext(), R.color.morbidello_text_white
                            )
                        )
                    } else {
                        if (findViewById<EditText>(R.id.ed_4).text.toString().length === 0) {
                            findViewById<EditText>(R.id.ed_4).background =
                                getResources().getDrawable(R.drawable.white_edittext_border)
                        } else {
                            findViewById<EditText>(R.id.ed_4).background =
                                getResources().getDrawable(R.drawable.white_edittext_border_fill)
                        }
                        findViewById<EditText>(R.id.ed_4).setTextColor(
                            ContextCompat.getColor(
                                getApplicationContext(), R.color.morbidello_text_black
                            )
                        )
                    }
                }
            }
        findViewById<EditText>(R.id.ed_5).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    if (hasFocus) {
                        setDefaultInputView()
                        findViewById<EditText>(R.id.ed_5).background =
                            getResources().getDrawable(R.drawable.white_edittext_border_fill)
                        findViewById<EditText>(R.id.ed_5)
                            .setBackgroundResource(R.drawable.expression_edit_text_bgc_focused)
                        findViewById<EditText>(R.id.ed_5).setTextColor(
                            ContextCompat.getColor(
                                getApplicationContext(), R.color.morbidello_text_white
                            )
                        )
                    } else {
                        if (findViewById<EditText>(R.id.ed_5).text.toString().length === 0) {
                            findViewById<EditText>(R.id.ed_5).background =
                                getResources().getDrawable(R.drawable.white_edittext_border)
                        } else {
                            findViewById<EditText>(R.id.ed_5).background =
                                getResources().getDrawable(R.drawable.white_edittext_border_fill)
                        }
                        findViewById<EditText>(R.id.ed_5).setTextColor(
                            ContextCompat.getColor(
                                getApplicationContext(), R.color.morbidello_text_black
                            )
                        )
                    }
                }
            }
        // On focus loss, ed_6 resets only an empty box to the plain border. A filled box keeps the
        // drawable its watcher sets right after clearFocus.
        findViewById<EditText>(R.id.ed_6).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    if (hasFocus) {
                        setDefaultInputView()
                        findViewById<EditText>(R.id.ed_6).background =
                            getResources().getDrawable(R.drawable.white_edittext_border_fill)
                        findViewById<EditText>(R.id.ed_6)
                            .setBackgroundResource(R.drawable.expression_edit_text_bgc_focused)
                        findViewById<EditText>(R.id.ed_6).setTextColor(
                            ContextCompat.getColor(
                                getApplicationContext(), R.color.morbidello_text_white
                            )
                        )
                    } else {
                        if (findViewById<EditText>(R.id.ed_6).text.toString().length === 0) {
                            findViewById<EditText>(R.id.ed_6).background =
                                getResources().getDrawable(R.drawable.white_edittext_border)
                        }
                        findViewById<EditText>(R.id.ed_6).setTextColor(
                            ContextCompat.getColor(
                                getApplicationContext(), R.color.morbidello_text_black
                            )
                        )
                    }
                }
            }
        // Key listeners repeat the focus moves for key events and always return false, so the box
        // still handles the key itself. ed_1 only moves forward: any key other than delete sends
        // focus to ed_2 when one non-blank character is present.
        findViewById<EditText>(R.id.ed_1).setOnKeyListener(OnKeyListener { v, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_DEL) if (findViewById<EditText>(R.id.ed_1).text
                    .toString().trim({ it <= ' ' }).length === 1
            ) findViewById<EditText>(
                R.id.ed_2
            ).requestFocus()
            false
        })
        // Delete on an already empty box steps back to ed_1, and any other key moves on to ed_3
        // when one character is present. ed_3 to ed_5 follow the same rule with their own
        // neighbours.
        findViewById<EditText>(R.id.ed_2).setOnKeyListener(OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (findViewById<EditText>(R.id.ed_2).text.toString().trim({ it <= ' ' }).length === 0) findViewById<EditText>(
                    R.id.ed_1
                ).requestFocus()
            } else if (findViewById<EditText>(R.id.ed_2).getText().toString()
                    .trim({ it <= ' ' }).length === 1
            ) findViewById<EditText>(
                R.id.ed_3
            ).requestFocus()
            false
        })
        findViewById<EditText>(R.id.ed_3).setOnKeyListener(OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (findViewById<EditText>(R.id.ed_3).text.toString().trim({ it <= ' ' }).length === 0) findViewById<EditText>(
                    R.id.ed_2
                ).requestFocus()
            } else if (findViewById<EditText>(R.id.ed_3).getText().toString()
                    .trim({ it <= ' ' }).length === 1
            ) findViewById<EditText>(
                R.id.ed_4
            ).requestFocus()
            false
        })
        findViewById<EditText>(R.id.ed_4).setOnKeyListener(OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (findViewById<EditText>(R.id.ed_4).text.toString().trim({ it <= ' ' }).length === 0) findViewById<EditText>(
                    R.id.ed_3
                ).requestFocus()
            } else if (findViewById<EditText>(R.id.ed_4).getText().toString()
                    .trim({ it <= ' ' }).length === 1
            ) findViewById<EditText>(
                R.id.ed_5
            ).requestFocus()
            false
        })
        findViewById<EditText>(R.id.ed_5).setOnKeyListener(OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (findViewById<EditText>(R.id.ed_5).text.toString().trim({ it <= ' ' }).length === 0) findViewById<EditText>(
                    R.id.ed_4
                ).requestFocus()
            } else if (findViewById<EditText>(R.id.ed_5).getText().toString()
                    .trim({ it <= ' ' }).length === 1
            ) findViewById<EditText>(
                R.id.ed_6
            ).requestFocus()
            false
        })
        // On the last box, a non-delete key with one character present clears focus instead of
        // moving on.
        findViewById<EditText>(R.id.ed_6).setOnKeyListener(OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (findViewById<EditText>(R.id.ed_6).text.toString().trim({ it <= ' ' }).length === 0) findViewById<EditText>(
                    R.id.ed_5
                ).requestFocus()
            } else if (findViewById<EditText>(R.id.ed_6).getText().toString()
                    .trim({ it <= ' ' }).length === 1
            ) findViewById<EditText>(
                R.id.ed_6
            ).clearFocus()
            false
        })
    }

    private fun setEditListener() {
        findViewById<EditText>(R.id.ed_1).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (findViewById<EditText>(R.id.ed_1).text.toString().length == 1) {
                    findViewById<EditText>(R.id.ed_2).requestFocus()
                    findViewById<EditText>(R.id.ed_1).background = null
                }
                if (findViewById<EditText>(R.id.ed_1).text.toString().length == 1 && findViewById<EditText>(
                        R.id.ed_2
                    ).text.toString().length == 1 &&
                    findViewById<EditText>(R.id.ed_3).text.toString().length == 1 && findViewById<EditText>(
                        R.id.ed_4
                    ).text.toString().length == 1
                ) {

                    findViewById<MaterialButton>(R.id.btn_verify).setEnabled(true)
                    findViewById<MaterialButton>(R.id.btn_verify).setAlpha(1f)
                } else {
                    findViewById<MaterialButton>(R.id.btn_verify).setEnabled(false)
                    findViewById<MaterialButton>(R.id.btn_verify).setAlpha(0.2f)
                }
            }
        })
        findViewById<EditText>(R.id.ed_2).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (findViewById<EditText>(R.id.ed_2).text.toString().length == 0) {
                    findViewById<EditText>(R.id.ed_1).requestFocus()
                    findViewById<EditText>(R.id.ed_1).background =
                        getResources().getDrawable(R.drawable.white_edittext_border)
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (findViewById<EditText>(R.id.ed_2).text.toString().length == 1) {
                    findViewById<EditText>(R.id.ed_3).requestFocus()
                    findViewById<EditText>(R.id.ed_2).background = null
                }
                if (findViewById<EditText>(R.id.ed_2).text.toString().length == 0) {
                    findViewById<EditText>(R.id.ed_1).requestFocus()
                    findViewById<EditText>(R.id.ed_1).background =
                        getResources().getDrawable(R.drawable.white_edittext_border)
                }
                if (findViewById<EditText>(R.id.ed_1).text.toString().length == 1 && findViewById<EditText>(
                        R.id.ed_2
                    ).text.toString().length == 1 &&
                    findViewById<EditText>(R.id.ed_3).text.toString().length == 1 && findViewById<EditText>(
                        R.id.ed_4
                    ).text.toString().length == 1
                ) {
                    findViewById<MaterialButton>(R.id.btn_verify).setEnabled(true)
                    findViewById<MaterialButton>(R.id.btn_verify).setAlpha(1f)
                } else {
                    findViewById<MaterialButton>(R.id.btn_verify).setEnabled(false)
                    findViewById<MaterialButton>(R.id.btn_verify).setAlpha(0.2f)
                }
            }
        })
        findViewById<EditText>(R.id.ed_3).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (findViewById<EditText>(R.id.ed_3).text.toString().length == 0) {
                    findViewById<EditText>(R.id.ed_2).requestFocus()
                    findViewById<EditText>(R.id.ed_2).background =
                        getResources().getDrawable(R.drawable.white_edittext_border)
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (findViewById<EditText>(R.id.ed_3).text.toString().length == 1) {
                    findViewById<EditText>(R.id.ed_4).requestFocus()
                    findViewById<EditText>(R.id.ed_3).background = null
                }
                if (findViewById<EditText>(R.id.ed_3).text.toString().length == 0) {
                    findViewById<EditText>(R.id.ed_2).requestFocus()
                    findViewById<EditText>(R.id.ed_2).background =
                        getResources().getDrawable(R.drawable.white_edittext_border)
                }
                if (findViewById<EditText>(R.id.ed_1).text.toString().length == 1 && findViewById<EditText>(
                        R.id.ed_2
                    ).text.toString().length == 1 &&
                    findViewById<EditText>(R.id.ed_3).text.toString().length == 1 && findViewById<EditText>(
                        R.id.ed_4
                    ).text.toString().length == 1
                ) {
                    findViewById<MaterialButton>(R.id.btn_verify).setEnabled(true)
                    findViewById<MaterialButton>(R.id.btn_verify).setAlpha(1f)
                } else {
                    findViewById<MaterialButton>(R.id.btn_verify).setEnabled(false)
                    findViewById<MaterialButton>(R.id.btn_verify).setAlpha(0.2f)
                }
            }
        })
        findViewById<EditText>(R.id.ed_4).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (findViewById<EditText>(R.id.ed_4).text.toString().length == 0) {
                    findViewById<EditText>(R.id.ed_3).requestFocus()
                    findViewById<EditText>(R.id.ed_3).background =
                        getResources().getDrawable(R.drawable.white_edittext_border)
                }
                if (findViewById<EditText>(R.id.ed_1).text.toString().length == 1 && findViewById<EditText>(
                        R.id.ed_2
                    ).text.toString().length == 1 &&
                    findViewById<EditText>(R.id.ed_3).text.toString().length == 1 && findViewById<EditText>(
                        R.id.ed_4
                    ).text.toString().length == 1
                ) {
                    findViewById<MaterialButton>(R.id.btn_verify).setEnabled(true)
                    findViewById<MaterialButton>(R.id.btn_verify).setAlpha(1f)
                } else {
                    findViewById<MaterialButton>(R.id.btn_verify).setEnabled(false)
                    findViewById<MaterialButton>(R.id.btn_verify).setAlpha(0.2f)
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (findViewById<EditText>(R.id.ed_4).text.toString().length == 1) {
                    findViewById<EditText>(R.id.ed_4).background = null
                }
                if (findViewById<EditText>(R.id.ed_4).text.toString().length == 0) {
                    findViewById<EditText>(R.id.ed_3).requestFocus()
                    findViewById<EditText>(R.id.ed_3).background =
                        getResources().getDrawable(R.drawable.white_edittext_border)
                }
            }
        })
        findViewById<EditText>(R.id.ed_1).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    findViewById<EditText>(R.id.ed_1).background =
                        getResources().getDrawable(R.drawable.white_edittext_border)
                } else {
                    if (findViewById<EditText>(R.id.ed_1).text.toString().length === 0) findViewById<EditText>(
                        R.id.ed_1
                    ).background =
                        getResources().getDrawable(R.drawable.white_edittext_border) else findViewById<EditText>(
                        R.id.ed_1
                    ).background = null
                }
            }
        findViewById<EditText>(R.id.ed_2).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    findViewById<EditText>(R.id.ed_2).background =
                        getResources().getDrawable(R.drawable.white_edittext_border)
                } else {
                    if (findViewById<EditText>(R.id.ed_2).text.toString().length === 0) findViewById<EditText>(
                        R.id.ed_2
                    ).background =
                        getResources().getDrawable(R.drawable.white_edittext_border) else findViewById<EditText>(
                        R.id.ed_2
                    ).background = null
                }
            }
        findViewById<EditText>(R.id.ed_3).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    findViewById<EditText>(R.id.ed_3).background =
                        getResources().getDrawable(R.drawable.white_edittext_border)
                } else {
                    if (findViewById<EditText>(R.id.ed_3).text.toString().length === 0) findViewById<EditText>(
                        R.id.ed_3
                    ).background =
                        getResources().getDrawable(R.drawable.white_edittext_border) else findViewById<EditText>(
                        R.id.ed_3
                    ).background = null
                }
            }
        findViewById<EditText>(R.id.ed_4).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    findViewById<EditText>(R.id.ed_4).background =
                        getResources().getDrawable(R.drawable.white_edittext_border)
                } else {
                    if (findViewById<EditText>(R.id.ed_4).text.toString().length === 0) findViewById<EditText>(
                        R.id.ed_4
                    ).background =
                        getResources().getDrawable(R.drawable.white_edittext_border) else findViewById<EditText>(
                        R.id.ed_4
                    ).background = null
                }
            }
        findViewById<EditText>(R.id.ed_1).setOnKeyListener(OnKeyListener { v, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_DEL) if (findViewById<EditText>(R.id.ed_1).text
                    .toString().trim({ it <= ' ' }).length === 1
            ) findViewById<EditText>(
                R.id.ed_2
            ).requestFocus()
            false
        })
        findViewById<EditText>(R.id.ed_2).setOnKeyListener(OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (findViewById<EditText>(R.id.ed_2).text.toString().trim({ it <= ' ' }).length === 0) findViewById<EditText>(
                    R.id.ed_1
                ).requestFocus()
            } else if (findViewById<EditText>(R.id.ed_2).getText().toString()
                    .trim({ it <= ' ' }).length === 1
            ) findViewById<EditText>(
                R.id.ed_3
            ).requestFocus()
            false
        })
        findViewById<EditText>(R.id.ed_3).setOnKeyListener(OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (findViewById<EditText>(R.id.ed_3).text.toString().trim({ it <= ' ' }).length === 0) findViewById<EditText>(
                    R.id.ed_2
                ).requestFocus()
            } else if (findViewById<EditText>(R.id.ed_3).getText().toString()
                    .trim({ it <= ' ' }).length === 1
            ) findViewById<EditText>(
                R.id.ed_4
            ).requestFocus()
            false
        })
        findViewById<EditText>(R.id.ed_4).setOnKeyListener(OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (findViewById<EditText>(R.id.ed_4).text.toString().trim({ it <= ' ' }).length === 0) findViewById<EditText>(
                    R.id.ed_3
                ).requestFocus()
            } else findViewById<EditText>(
                R.id.ed_4
            ).getText().toString().trim({ it <= ' ' }).length
            false
        })
    }

    /**
     * Shows the progress bar when the view model reports that a call has started.
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    /**
     * Shows the text of a successful call as a snackbar on the root layout. Screen changes after
     * success come through the observers in onCreate.
     */
    override fun onSuccess(type: String, strResponse: String) {
        Utils.showSnackbar(findViewById<CoordinatorLayout>(R.id.root), strResponse)
    }

    /**
     * Errors are routed by the type string, and a type other than the three handled here is
     * ignored. For DeleteAccount and checkOtp, a message containing "not", "Not", "verify" or
     * "OTP" is treated as a wrong or expired code and shown inline. Any other message opens a
     * retry dialog.
     */
    override fun onError(type: String, message: String) {
        // A failed code request offers a retry that asks again through sendOtpDeletePhone in both
        // modes.
        if (type == "otpRequest") {
            Error_retryDialog(
                this@DeleteVerificationActivity,
                resources.getString(R.string.ERROR_TITLE),
                message,
                object : OnDialogClose {
                    override fun onClose() {
                        if (isPhone) {
                            viewmodel.sendOtpDeletePhone()
                        } else {
                            viewmodel.sendOtpDeletePhone()
                        }
                    }
                })
        } else if (type == "DeleteAccount") {
            // A message such as "OTP not valid" matches and shows the invalid-code message with
            // Get code. The timer is not cancelled on this path, so its onFinish still runs at
            // expiry and locks the boxes.
            if (message.contains("not") || message.contains("Not") || message.contains("verify") || message.contains(
                    "OTP"
                )
            ) {
                findViewById<TextView>(R.id.textInvalidCode).visibility = View.VISIBLE
                // txtTime is hidden, but a running timer keeps writing to it until it finishes.
                findViewById<TextView>(R.id.txtTime).visibility = View.GONE
                findViewById<TextView>(R.id.txtGetCode).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txtGetCode).text =
                    getString(R.string.BTN_GET_NEW_CODE)
            } else {
                // The retry sends the same otpCode again through checkOtpVerificationDelete,
                // without clearing the boxes.
                Error_retryDialog(
                    this@DeleteVerificationActivity,
                    resources.getString(R.string.ERROR_TITLE),
                    message,
                    object : OnDialogClose {
                        override fun onClose() {
                            viewmodel.checkOtpVerificationDelete(otpCode)
                        }
                    })
            }
        } else if (type == "checkOtp") {
            // A match stops the countdown, so it cannot later clear and lock the boxes. It also
            // sets isReEnter, so focusing a box repaints the row for a new attempt.
            if (message.contains("not") || message.contains("Not") || message.contains("verify") || message.contains(
                    "OTP"
                )
            ) {
                if (countDownTimer != null) {
                    if (countDownTimer != null) {
                        countDownTimer!!.cancel()
                    }
                    countDownTimer = null
                }
                isReEnter = true
                findViewById<TextView>(R.id.textInvalidCode).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txtTime).visibility = View.GONE
                findViewById<TextView>(R.id.txtGetCode).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txtGetCode).text =
                    getString(R.string.BTN_GET_NEW_CODE)
            } else {
                // Any other checkOtp error offers a retry with the same otpCode.
                Error_retryDialog(
                    this@DeleteVerificationActivity,
                    resources.getString(R.string.ERROR_TITLE),
                    message,
                    object : OnDialogClose {
                        override fun onClose() {
                            viewmodel.checkOtpVerificationDelete(otpCode)
                        }
                    })
            }
        }
    }

    /**
     * Reads the launch extras. With no extras, bundle!! throws, and the catch leaves every field
     * at its default: email mode with empty contact values. A missing string extra becomes the
     * text "null", because each is joined to an empty string.
     */
    private fun getIntentData() {
        try {
            if (intent != null) {
                val bundle = intent.extras
                isPhone = bundle!!.getBoolean("isPhone")
                countryCodeValue = bundle.getString("countryCodeValue")
                phoneCode = bundle.getInt("phoneCode", 0)
                contactNo = "" + bundle.getString("contactNo")
                contactCountryId = "" + bundle.getString("contactCountryId")
                email = "" + bundle.getString("email")
            }
        } catch (e: Exception) {
        }
    }
}
