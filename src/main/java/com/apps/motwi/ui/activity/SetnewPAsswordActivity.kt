/*
 * Screen where a user types and confirms a new password, which is sent together with a reset token
 * and an id read from the launching Intent. onCreate reads those extras, wires the focus and text
 * listeners, builds the LoginViewmodel and runs checkValidityMBP once. Each tap on the reset
 * button runs checkValidityMBP again. It highlights one requirement label at a time, shows the
 * match icons, and calls submitRequest only when every check passes. The result comes back through
 * the onApiCall methods: success opens a dialog whose close restarts the app at SplashActivity
 * with the task cleared, and an error shows the message in an information dialog.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.dialogs.Congratulations
import com.apps.motwi.dialogs.Information_Dialog
import com.apps.motwi.factory.LoginFactory
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnDialogConfirmClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.LoginViewmodel
import kotlinx.android.synthetic.main.activity_setnew_password.*

@Suppress("NAME_SHADOWING")
class SetnewPAsswordActivity : BaseActivity(), onApiCall {
    // Built in onCreate before checkValidityMBP first runs; a passing check calls submitRequest,
    // which uses this field, so that order must hold.
    lateinit var viewmodel: LoginViewmodel
    // Filled by getIntentData and sent unchanged to setNewPassword alongside id and the typed
    // password.
    private var resetToken: String = ""
    private var id: Int = 0
    // Written by the check methods; checkValidityMBP reads it at its end to decide whether to
    // submit.
    var isValid: Boolean = false
    // Starts true, so the first tap on ivShowPwd takes the masking branch and sets it to false;
    // the next tap shows the text again. isShow2 does the same for the confirm field.
    var isShow: Boolean = true
    var isShow2: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setnew_password)
        // FLAG_LAYOUT_NO_LIMITS lets the window's layout extend past the screen's normal bounds.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        SharedPreferenceManager.init(this)
        getIntentData()
        initEditListener()
        viewmodel = ViewModelProviders.of(
            this,
            LoginFactory(application, this)
        )[LoginViewmodel::class.java]

        // Runs once at creation with whatever the fields hold, so the requirement labels start in
        // a defined state. If the checks pass here, a request is sent.
        checkValidityMBP()
        btn_reset_password.setOnClickListener {
            checkValidityMBP()
        }
        backPressed.setOnClickListener { onBackPressed() }
        // Cancel clears the whole task and starts over at SplashActivity instead of returning to
        // the previous screen.
        txtCancel.setOnClickListener {
            val intent = Intent(applicationContext, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            overridePendingTransition(0, R.anim.slide_left)
            finish()
        }
        ivShowPwd.setOnClickListener {
            if (!isShow) {
                input_passowrd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                // Changing inputType can move the cursor, so it is put back at the end of the
                // text.
                input_passowrd.setSelection(input_passowrd.length())
                isShow = true
                ivShowPwd.setImageResource(R.drawable.ic_password_show)
            } else {
                input_passowrd.inputType =
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                input_passowrd.setSelection(input_passowrd.length())
                isShow = false
                ivShowPwd.setImageResource(R.drawable.ic_password_hide)
            }

        }

        ivShowPwdConf.setOnClickListener {
            if (!isShow2) {
                input_confirm_pwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                input_confirm_pwd.setSelection(input_confirm_pwd.length())
                isShow2 = true
                ivShowPwdConf.setImageResource(R.drawable.ic_password_show)
            } else {
                input_confirm_pwd.inputType =
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                input_confirm_pwd.setSelection(input_confirm_pwd.length())
                isShow2 = false
                ivShowPwdConf.setImageResource(R.drawable.ic_password_hide)
            }
        }
    }

    // Checks the password in a fixed order: isValidPassword, then checkCaps, then checkDigit, then
    // whether the two fields match. The first failing rule sets its own label to full alpha, dims
    // the other two to 0.5, and returns before any match icon is shown. For example, text that
    // passes the first two checks but fails checkDigit leaves only txtLblNumber at 1f.
    private fun checkValidityMBP() {
        // Both status icons are hidden first, so they only appear when the match step below is
        // reached.
        ivStatus.visibility = View.GONE
        ivStatusRePaswd.visibility = View.GONE
        if (!Utils.isValidPassword(input_passowrd.text.toString())) {
            isValid = false
            txtLblLength.alpha = 1f
            txtLblCapital.alpha = 0.5f
            txtLblNumber.alpha = 0.5f
            return
        } else if (!Utils.checkCaps(input_passowrd.text.toString())) {
            isValid = false
            txtLblLength.alpha = 0.5f
            txtLblCapital.alpha = 1f
            txtLblNumber.alpha = 0.5f
            return
        } else {
            // Only provisional: the digit check and the match check below can still set it back to
            // false.
            isValid = true
        }
        if (!Utils.checkDigit(input_passowrd.text.toString())) {
            isValid = false
            txtLblLength.alpha = 0.5f
            txtLblCapital.alpha = 0.5f
            txtLblNumber.alpha = 1f
            return
        }

        // A mismatch marks the password field as OK and the confirm field as wrong, since the
        // password itself has already passed every rule above.
        if (!ismached(input_confirm_pwd.text.toString())) {
            isValid = false
            ivStatus.visibility = View.VISIBLE
            ivStatusRePaswd.visibility = View.VISIBLE
            ivStatus.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_status_ok))
            ivStatusRePaswd.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_status_wrong))
            txtIncorrectPswd.visibility = View.VISIBLE
            txtLblLength.alpha = 0.5f
            txtLblCapital.alpha = 0.5f
            txtLblNumber.alpha = 0.5f
        } else {
            isValid = true
            ivStatus.visibility = View.VISIBLE
            ivStatusRePaswd.visibility = View.VISIBLE
            ivStatus.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_status_ok))
            ivStatusRePaswd.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_status_ok))
            txtIncorrectPswd.visibility = View.INVISIBLE
            txtLblLength.alpha = 0.5f
            txtLblCapital.alpha = 0.5f
            txtLblNumber.alpha = 0.5f
        }
        // isValid is true only from the match branch above, because every earlier failure has
        // already returned.
        if (isValid) {
            submitRequest()
        }
    }

    private fun initEditListener() {
        // Swaps the container background between the focused and plain drawables as focus enters
        // or leaves each field.
        input_passowrd.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    layout_password.setBackgroundDrawable(
                        ContextCompat.getDrawable(applicationContext, R.drawable.edittext_focused))
                } else {
                    layout_password.setBackgroundDrawable(
                        ContextCompat.getDrawable(applicationContext, R.drawable.transparant_round_border))
                }
            }
        }
        input_confirm_pwd.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    layout_confirm_password.setBackgroundDrawable(
                        ContextCompat.getDrawable(applicationContext, R.drawable.edittext_focused))
                } else {
                    layout_confirm_password.setBackgroundDrawable(
                        ContextCompat.getDrawable(applicationContext, R.drawable.transparant_round_border))
                }
            }
        }
        input_passowrd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }

            // The button is enabled only when both fields pass Utils.isValidString. The confirm
            // watcher repeats the same rule, so typing in either field updates it. Elevation 50
            // and alpha 1 mark it as active; elevation 0 and alpha 0.2 mark it as disabled.
            override fun afterTextChanged(editable: Editable?) {
                btn_reset_password.isEnabled = (Utils.isValidString(input_confirm_pwd.text.toString())
                        && Utils.isValidString(input_passowrd.text.toString()))
                if (btn_reset_password.isEnabled) {
                    btn_reset_password.elevation = 50f
                    btn_reset_password.alpha = 1f
                } else {
                    btn_reset_password.elevation = 0f
                    btn_reset_password.alpha = 0.2f
                }
                // An empty field dims its container to 0.3; any text restores it to full opacity.
                if (input_passowrd.text?.isNotEmpty()!!) {
                    layout_password.alpha = 1f
                } else {
                    layout_password.alpha = 0.3f
                }

            }
        })

        input_confirm_pwd.addTextChangedListener(object : TextWatcher {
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
                btn_reset_password.isEnabled = (Utils.isValidString(input_confirm_pwd.text.toString())
                        && Utils.isValidString(input_passowrd.text.toString()))
                if (btn_reset_password.isEnabled) {
                    btn_reset_password.elevation = 50f
                    btn_reset_password.alpha = 1f
                } else {
                    btn_reset_password.elevation = 0f
                    btn_reset_password.alpha = 0.2f
                }
                if (input_confirm_pwd.text?.isNotEmpty()!!) {
                    layout_confirm_password.alpha = 1f
                } else {
                    layout_confirm_password.alpha = 0.3f
                }
            }
        })

    }

    // Reads the token and id that the launching screen put into the Intent extras.
    private fun getIntentData() {
        try {
            if (intent != null) {
                // If the extra is absent, the null result becomes the text "null" through
                // toString.
                resetToken = intent.extras?.getString("resetToken").toString()
                // When extras are null, !! throws; the catch below swallows it and id keeps its
                // default of 0.
                id = intent.extras?.getInt("id")!!
            }
        } catch (e: Exception) {

        }
    }

    private fun checkValidity() {


        if (!Utils.isValidString(input_passowrd.text.toString())) {
            isValid = false
            input_passowrd.setError(this@SetnewPAsswordActivity.getString(R.string.TXT_PASSWORD_HINT))
        } else if (!Utils.isValidPassword(input_passowrd.text.toString())) {
            isValid = false
            Information_Dialog(
                this@SetnewPAsswordActivity,
                "",
                getString(R.string.password_range),
                object : OnDialogClose {
                    override fun onClose() {

                    }
                })
            return
        } else {
            isValid = true
        }
        if (!Utils.isValidString(input_confirm_pwd.text.toString())) {
            isValid = false
            Information_Dialog(
                this@SetnewPAsswordActivity,
                "",
                getString(R.string.EDIT_ACCOUNT_TXT_PASSWORD_CONFIRM),
                object : OnDialogClose {
                    override fun onClose() {

                    }
                })
        } else if (!ismached(input_confirm_pwd.text.toString())) {
            isValid = false
            Information_Dialog(
                this@SetnewPAsswordActivity,
                "",
                getString(R.string.passwordnotmached),
                object : OnDialogClose {
                    override fun onClose() {

                    }
                })
        } else {
            isValid = true
            submitRequest()
        }

    }

    // Sends the id, the token and the current password text to the viewmodel; the reply is
    // expected through onSuccess or onError, since this activity implements onApiCall and was
    // handed to LoginFactory.
    private fun submitRequest() {

        viewmodel.setNewPassword(id, resetToken, input_passowrd.text.toString())
    }




    // Only a response tagged "setPassword" is handled; any other type is ignored.
    override fun onSuccess(type: String, strResponse: String) {
        if (type == "setPassword") {
            try {

                Congratulations(this@SetnewPAsswordActivity, 1,
                    resources.getString(R.string.EDIT_ACCOUNT_PASSWORD_UPDATE_MSG_SUCCESS), "", ""
                    , "",
                    object : OnDialogConfirmClose {
                        // Closing the success dialog clears the task and restarts at
                        // SplashActivity, so the user cannot go back to this screen.
                        override fun onClose(type: Int) {
                            val intent = Intent(applicationContext, SplashActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            overridePendingTransition(
                                R.anim.slide_right,
                                R.anim.slide_stay
                            )
                            finish()
                        }
                    })
            } catch (e: Exception) {
                // A failure while building the dialog is only logged, and the user stays on this
                // screen.
                Log.d("exceptio", e.message.toString())
            }
        }

    }

    override fun onStartCall() {

    }

    // Any error, whatever its type, is shown with the reset-password button text as the title and
    // the message passed in.
    override fun onError(type: String, message: String) {
        Information_Dialog(
            this@SetnewPAsswordActivity,
            this@SetnewPAsswordActivity.getString(R.string.BTN_RESET_PASSWORD),
            message,
            object : OnDialogClose {
                override fun onClose() {

                }
            })
    }

    // Plain case-sensitive string equality with the password field, so "Abc12345" and "abc12345"
    // do not match.
    private fun ismached(
        confirm_pwd: String
    ): Boolean {
        return confirm_pwd == input_passowrd.text.toString()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Uses the same exit animation as the cancel link.
        overridePendingTransition(0, R.anim.slide_left)
    }

}
