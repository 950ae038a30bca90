/*
 * Runs a forgot-password screen with one input field that takes either an email or a phone number,
 * chosen by two tab labels, and a continue button that requests a reset. onCreate wires the
 * listeners: a focus listener swaps the field's border, a text watcher enables the button for
 * non-empty text, and the tab labels move a switch card and set isPhone. On click, checkValidation
 * checks the text and picks the viewmodel request by isPhone. The activity implements onApiCall,
 * whose callbacks show a progress bar, a success dialog or a retry dialog. The otpResult observer
 * copies the expiry time and admin user id from each non-null result into fields.
 */
package com.apps.motwi.ui.activity

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.R.id as ViewIds
import com.apps.motwi.databinding.ActivityForgotPasswordBinding
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.dialogs.Information_Dialog
import com.apps.motwi.factory.ForgotPasswordViewModelFactory
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.ForgotPasswordViewmodel
import com.google.android.material.button.MaterialButton

class ForgotPasswordActivity : BaseActivity(), onApiCall {
    lateinit var binding: ActivityForgotPasswordBinding
    lateinit var viewmodel :ForgotPasswordViewmodel
    /**
     * Set from the tokenExpireTime of the latest non-null otpResult; in this class it is only
     * logged.
     */
    var countDownTime:Long=0
    /**
     * Set from the adminUserId of the latest non-null otpResult.
     */
    var adminUSerid:Int=0
    /**
     * Overwritten on every checkValidation call, so it only reflects the most recent check.
     */
    private var isValid:Boolean=false
    /**
     * False until the phone tab is tapped, so the screen starts in email mode; it decides both the
     * format check and which request is sent.
     */
    private var isPhone = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedPreferenceManager.init(this)
        binding = DataBindingUtil.setContentView(this@ForgotPasswordActivity, R.layout.activity_forgot_password)
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out beyond the screen's normal bounds, so
        // content can sit behind the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // The factory receives the application and this activity. ViewModelProviders keeps the
        // viewmodel for this activity's scope, so it is returned again rather than rebuilt while
        // that scope lives.
        viewmodel= ViewModelProviders.of(this@ForgotPasswordActivity, ForgotPasswordViewModelFactory(this@ForgotPasswordActivity.application, this@ForgotPasswordActivity)).get(ForgotPasswordViewmodel::class.java)
         // The border belongs to the surrounding layout_input_email container, not to the EditText
         // itself, so focus changes restyle the container.
         findViewById<EditText>(ViewIds.edtEmail).onFocusChangeListener =  object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    findViewById<LinearLayout>(ViewIds.layout_input_email).setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.edittext_focused))
                } else {
                    findViewById<LinearLayout>(ViewIds.layout_input_email).setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.transparant_round_border))
                }
            }
        }

        findViewById<EditText>(ViewIds.edtEmail).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Enabling depends only on the text not being empty. The email or phone format is
                // checked only on click, in checkValidation().
                findViewById<MaterialButton>(ViewIds.btn_Continue).isEnabled = Utils.isValidString(this@ForgotPasswordActivity.findViewById<EditText>(ViewIds.edtEmail).text.toString())
                // Enabled gives full opacity and elevation 50; disabled drops to alpha 0.2 and no
                // elevation, so the state is visible as well as functional.
                if (findViewById<MaterialButton>(ViewIds.btn_Continue).isEnabled) {
                    findViewById<MaterialButton>(ViewIds.btn_Continue).elevation = 50f
                    findViewById<MaterialButton>(ViewIds.btn_Continue).alpha = 1f
                } else {
                     findViewById<MaterialButton>(ViewIds.btn_Continue).elevation = 0f
                    findViewById<MaterialButton>(ViewIds.btn_Continue).alpha = 0.2f
                }
            }
        })


        findViewById<ImageView>(ViewIds.backPressed).setOnClickListener{onBackPressed()}
        findViewById<TextView>(ViewIds.txtCancel).setOnClickListener{onBackPressed()}
        findViewById<LinearLayout>(ViewIds.backLayout).setOnClickListener{onBackPressed()}
        // Validation runs first, then the button is disabled for 5000 ms. Several taps within that
        // window send at most one request.
        findViewById<MaterialButton>(ViewIds.btn_Continue).setOnClickListener {
            checkValidation()
            findViewById<MaterialButton>(ViewIds.btn_Continue).isEnabled = false
            Handler().postDelayed({
                findViewById<MaterialButton>(ViewIds.btn_Continue).isEnabled = true
            }, 5000)


        }
        // Email tab: the switch card moves to the parent's end edge and the labels swap colours.
        // ALIGN_PARENT_START must be removed because a RelativeLayout child aligned to both parent
        // edges is stretched between them.
        findViewById<TextView>(ViewIds.txt_email).setOnClickListener {
            var layoutParams =   findViewById<androidx.cardview.widget.CardView>(ViewIds.btn_switch).layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
            findViewById<androidx.cardview.widget.CardView>(ViewIds.btn_switch) .layoutParams = layoutParams


            findViewById<TextView>(ViewIds.text_email_or_phone).text = resources.getString(R.string.EMAIL)
            resources?.getColor(R.color.black)?.let { findViewById<TextView>(ViewIds.txt_phone).setTextColor(it) }
            resources?.getColor(R.color.white)?.let { findViewById<TextView>(ViewIds.txt_email).setTextColor(it) }
            isPhone = false
        }
        // Forces the continue button's text colour to white in code.
        findViewById<MaterialButton>(ViewIds.btn_Continue).setTextColor(ContextCompat.getColor(this@ForgotPasswordActivity, R.color.white))
          // Null results are skipped. Each non-null result overwrites both fields, so only the
          // latest request's values are kept.
          viewmodel.otpResult.observe(this){  it?.let {
              countDownTime = it.tokenExpireTime
              Log.d("countdown", countDownTime.toString())
              adminUSerid = it.adminUserId

          }

          }
        findViewById<MaterialButton>(ViewIds.btn_next_step).setOnClickListener {
        }

        // Phone tab mirrors the email tab: the card aligns to the start edge, ALIGN_PARENT_END is
        // removed, and isPhone becomes true for the next validation.
        findViewById<TextView>(ViewIds.txt_phone).setOnClickListener {
            var layoutParams =   findViewById<androidx.cardview.widget.CardView>(ViewIds.btn_switch).layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
            findViewById<androidx.cardview.widget.CardView>(ViewIds.btn_switch) .layoutParams = layoutParams

            findViewById<TextView>(ViewIds.text_email_or_phone).text = getString(R.string.PHONE)
            resources?.getColor(R.color.white)?.let { findViewById<TextView>(ViewIds.txt_phone).setTextColor(it) }
            resources?.getColor(R.color.black)?.let { findViewById<TextView>(ViewIds.txt_email).setTextColor(it) }
            isPhone = true

        }
    }


    /**
     * Both type and strResponse are ignored, so every success shows the same dialog with an empty
     * title and a fixed message. Closing it calls onBackPressed and leaves the screen.
     */
    override fun onSuccess(type: String    , strResponse: String) {

        Information_Dialog(this@ForgotPasswordActivity, "" ,  getString(R.string.MSG_FORGET_PASSWORD),object :OnDialogClose{
            override fun onClose() {
   onBackPressed()
            }
        })
    }

    /**
     * Called when a request starts; it shows a progress bar tied to this activity.
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this@ForgotPasswordActivity)
    }



    /**
     * The retry dialog shows the given message under the forgot-password title. Its close handler
     * does nothing, so the user stays on this screen with the entered text and can try again.
     */
    override fun onError(type:String, message: String) {

        Error_retryDialog(this@ForgotPasswordActivity, getString(R.string.FORGOT_PASSWORD_TITLE),message, object : OnDialogClose {
            override fun onClose() {
            }
        })
    }

    /**
     * Checks run in order: empty text, then phone format on the phone tab or email format on the
     * email tab. Only the first failure is shown as the field error, and the request (a reset code
     * to the phone, or the reset link to the email) is sent only when both checks pass.
     */
    private fun checkValidation() {
            if (!Utils.isValidString(findViewById<EditText>(ViewIds.edtEmail).text.toString())) {
                isValid = false
                findViewById<EditText>(ViewIds.edtEmail).error = getString(R.string.enter_email)
            }
            else if (isPhone && !Utils.isValidMobile(findViewById<EditText>(ViewIds.edtEmail).text.toString())) {
                isValid = false
                findViewById<EditText>(ViewIds.edtEmail).error = getString(R.string.enter_valid_number)
            }
            else if (!isPhone && !Utils.isValidMail(findViewById<EditText>(ViewIds.edtEmail).text.toString())) {
                isValid = false
                findViewById<EditText>(ViewIds.edtEmail).error = getString(R.string.validemailmsg)
            }
            else {
                // Clearing the error removes a message left by an earlier failed attempt. For
                // example, an invalid entry followed by a valid one no longer shows the old error.
                isValid = true
                findViewById<EditText>(ViewIds.edtEmail).error = null
            }
            // Trace: on the phone tab with input that passes both checks, the phone OTP request is
            // sent; on the email tab it is the reset-link request. After any failed check, neither
            // branch runs and only the field error is shown.
            if (isValid && isPhone) {
                // This screen has no country picker, so no country id is sent.
                viewmodel.requestForgotOtpPhone(findViewById<EditText>(ViewIds.edtEmail).text.toString(), "")
            } else if (isValid) {
                viewmodel.resetPasswordLink(findViewById<EditText>(ViewIds.edtEmail).text.toString())
            }

    }
}
