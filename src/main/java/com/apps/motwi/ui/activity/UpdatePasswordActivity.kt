/*
 * Lets the user change the account password in the first of two steps: they type the current
 * password, a new one and a repeat of it, and the confirm button opens a verification screen. Text
 * watchers call validateCurrentpass, validateNewPwd and checkRePaswd, which restyle the hint rows
 * and status icons and write shared flags. The watchers then enable the button from isValid,
 * isValidC and isValidN. Eye icons switch each field between masked and visible text, and focus
 * listeners restyle borders and icons. submitRequest hands the trimmed repeat text and stored
 * contact data to UpdateVerifyEmailPhoneActivity with request code 1, and a result for that code
 * closes this screen.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.dialogs.Information_Dialog
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.ProfileViewmodel
import kotlinx.android.synthetic.main.activity_update_password.*
import java.util.regex.Pattern

/**
 * The activity passes itself, with the application, to ProfileFactory when the view model is built
 * in onCreate, and it receives call progress through the three onApiCall overrides at the end of
 * the class.
 */
class UpdatePasswordActivity : BaseActivity() , onApiCall {
    /**
     * Values copied from the launching intent by getIntentData. If reading stops on an exception,
     * the fields read before that point keep what was read and the rest keep these initial values.
     */
    private var isFromNew = false
    private var isPhone = false
    private var countryCodeValue: String?=null
    private var phoneCode = 0
    private var contactNo = ""
    private var contactCountryId = ""
    private var email = ""
    private var isPwd = false
    private var password = ""
    /**
     * Received from the intent and passed on unchanged to the verification screen in
     * submitRequest.
     */
    private var countryList: ArrayList<Country> = ArrayList<Country>()
    private var adminUSerid = 0
    private var otpCode = ""
    private var countDownTime: Long = 0
    private var countDownTimer: CountDownTimer? = null
    private var isReEnter = false
    /**
     * Assigned in onCreate after setEditTextListener has run; none of the listeners or validators
     * read it.
     */
    lateinit var viewmodel:ProfileViewmodel
    var isValidPassword = false
    var isCurrentPassword = false
    /**
     * Rule flags: at least one ASCII capital, at least one ASCII digit, and a length of 8 or more.
     */
    var isCap = false
    var isDigit = false
    var isLength = false
    /**
     * isValid is set by the match checks between the repeat and new fields, isValidC by
     * validateCurrentpass and isValidN by validateNewPwd. The watchers enable the confirm button
     * only while all three are true.
     */
    var isValid = false
    var isValidC = false
    var isValidN = false
    /**
     * Eye-toggle states for the current, new and repeat fields; false means the field is masked.
     */
    var isShow = false
    var isShow2 = false
    var isShow3 = false
    /**
     * Stored password digest, read in onCreate. When it is empty, validateCurrentpass accepts any
     * current password that meets the three rules.
     */
    var oldPaswd = ""

    /**
     * Sets up the screen. SharedPreferenceManager.init has to run before the stored digest is read
     * below and before the later reads in validateCurrentpass and submitRequest.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_password)
        // Lets the window lay out beyond the screen and system bar bounds, so the content can draw
        // behind the status bar.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        SharedPreferenceManager.init(this)
        getIntentData()
        setEditTextListener()
        viewmodel =
            ViewModelProviders.of(this, ProfileFactory(application, this)).get(
                ProfileViewmodel::class.java)
        // The !! throws if the read yields null. An empty result turns off the digest comparison
        // in validateCurrentpass.
        oldPaswd = SharedPreferenceManager.read("passwordHash", "")!!
        var step = resources.getString(R.string.step)
            // The step text is parsed as HTML, so only the "1 of 2" part shows in bold after the
            // resource text.
            val currentstep = "$step<b> 1 of 2</b> "
        txtLblStep.setText(Html.fromHtml(currentstep))
        // Hides the keyboard before leaving for the verification screen; the text watchers decide
        // whether the button can be pressed at all.
        btn_confirm.setOnClickListener {
            UtilsJva.hideKeyboard(this@UpdatePasswordActivity)

            submitRequest()
        }
        txtCancel.setOnClickListener {

            onBackPressed()
        }
        // Switches the current-password field between masked and visible. OR-ing
        // TYPE_TEXT_VARIATION_URI (0x10) into TYPE_TEXT_VARIATION_PASSWORD (0x80) gives 0x90, the
        // value of TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, so with TYPE_CLASS_TEXT (0x01) the field
        // gets 0x91 and shows its text.
        ivCurrentShowPwd.setOnClickListener {
            if (!isShow) {
                input_currnt_passowrd.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                input_currnt_passowrd.setSelection(input_currnt_passowrd.length())
                isShow = true
                ivCurrentShowPwd.setImageResource(R.drawable.ic_password_show)
            } else {
                input_currnt_passowrd.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                input_currnt_passowrd.setSelection(input_currnt_passowrd.length())
                isShow = false
                ivCurrentShowPwd.setImageResource(R.drawable.ic_password_hide)

            }
        }
        // The same switch for the new-password field. When the package name equals the one string
        // tested here, the icon also depends on focus: the plain icon while the field is focused,
        // the dark variant otherwise. The focus listener in setEditTextListener repaints it from
        // isShow2 when focus moves.
        ivNewPwd.setOnClickListener {
            if (!isShow2) {
                input_new_pwd.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI or InputType.TYPE_TEXT_VARIATION_PASSWORD
                input_new_pwd.setSelection(input_new_pwd.length())
                isShow2 = true
                if (packageName == "com.app.mbpConnect") {
                    if (input_new_pwd.hasFocus()) {
                        ivNewPwd.setImageResource(R.drawable.ic_password_show)
                    } else
                        ivNewPwd.setImageResource(R.drawable.ic_password_show_dark)
                } else {
                    ivNewPwd.setImageResource(R.drawable.ic_password_show)

                }
            } else {
                input_new_pwd.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                input_new_pwd.setSelection(input_new_pwd.length())
                isShow2 = false
                ivNewPwd.setImageResource(R.drawable.ic_password_hide)
                if (packageName == "com.app.mbpConnect") {
                    if (input_new_pwd.hasFocus()) {
                        ivNewPwd.setImageResource(R.drawable.ic_password_hide)
                    } else
                        ivNewPwd.setImageResource(R.drawable.ic_password_hide_dark)
                } else {
                    ivNewPwd.setImageResource(R.drawable.ic_password_hide)

                }

            }
        }
        // This toggle keeps its own flag, isShow3, apart from the one used by ivNewPwd.
        ivReNewPwd.setOnClickListener {
            if (!isShow3) {
                input_renew_pwd.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI or InputType.TYPE_TEXT_VARIATION_PASSWORD
                input_renew_pwd.setSelection(input_renew_pwd.length())
                isShow3 = true
                // Focus picks the light or dark icon the same way as for the new-password field,
                // and the focus listener repaints it from isShow3.
                if (packageName == "com.app.mbpConnect") {
                    if (input_renew_pwd.hasFocus()) {
                        ivReNewPwd.setImageResource(R.drawable.ic_password_show)
                    } else
                        ivReNewPwd.setImageResource(R.drawable.ic_password_show_dark)
                } else {
                    ivReNewPwd.setImageResource(R.drawable.ic_password_show)

                }
            } else {
                input_renew_pwd.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                input_renew_pwd.setSelection(input_renew_pwd.length())
                isShow3 = false
                if (packageName == "com.app.mbpConnect") {
                    if (input_renew_pwd.hasFocus()) {
                        ivReNewPwd.setImageResource(R.drawable.ic_password_hide)
                    } else
                        ivReNewPwd.setImageResource(R.drawable.ic_password_hide_dark)
                } else {
                    ivReNewPwd.setImageResource(R.drawable.ic_password_hide)

                }

            }
        }

        // The back arrow and the cancel text both end in onBackPressed.
        back_image.setOnClickListener {
            Log.d("click","click")
            onBackPressed()
        }
    }

    /**
     * Attaches the focus and text listeners. Each focus listener swaps its field's border between
     * the focused and plain drawables. Android calls onTextChanged before afterTextChanged, so the
     * flags a validator sets in the first are already current when the second decides the button.
     */
    private fun setEditTextListener(){
        input_currnt_passowrd?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    layout_CurrentPwd.background = ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.edittext_focused)
                } else {
                    layout_CurrentPwd.background = ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.transparant_round_border)
                }

            }
        }
        // Besides the border, keeps the eye icon in its light or dark form for the tested package,
        // reading isShow2 so the shown or hidden state is kept.
        input_new_pwd?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    if (packageName == "com.app.mbpConnect") {
                        if (isShow2)
                            ivNewPwd.setImageResource(R.drawable.ic_password_show)
                        else
                            ivNewPwd.setImageResource(R.drawable.ic_password_hide)

                    }
                    layout_new_password.background = ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.edittext_focused)
                } else {
                    if (packageName == "com.app.mbpConnect") {
                        if (isShow2)
                            ivNewPwd.setImageResource(R.drawable.ic_password_show_dark)
                        else
                            ivNewPwd.setImageResource(R.drawable.ic_password_hide_dark)

                    }

                    layout_new_password.background = ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.transparant_round_border)
                }

            }
        }
        input_renew_pwd?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {

                if (hasFocus) {
                    if (packageName == "com.app.mbpConnect") {
                        if (isShow3)
                            ivReNewPwd.setImageResource(R.drawable.ic_password_show)
                        else
                            ivReNewPwd.setImageResource(R.drawable.ic_password_hide)

                    }

                    layout_renew_password.background = ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.edittext_focused)
                } else {
                    if (packageName == "com.app.mbpConnect") {
                        if (isShow3)
                            ivReNewPwd.setImageResource(R.drawable.ic_password_show_dark)
                        else
                            ivReNewPwd.setImageResource(R.drawable.ic_password_hide_dark)
                    }
                    layout_renew_password.background = ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.transparant_round_border)
                }
            }
        }

        input_currnt_passowrd?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editText: Editable?) {
                // isValidC was refreshed by validateCurrentpass in onTextChanged just before this.
                // Example: a valid current password with both new fields still empty leaves
                // isValidN false, so the button stays disabled at alpha 0.2.
                btn_confirm.isEnabled=(isValid&&isValidC&&isValidN)
                if(btn_confirm.isEnabled) {
                    btn_confirm.isEnabled = true
                    btn_confirm.alpha = 1f
                    layout_new_password.background =
                        resources.getDrawable(R.drawable.bg_edittext_rounded_blue)
                    layout_renew_password.background =
                        resources.getDrawable(R.drawable.bg_edittext_rounded_blue)
                    input_new_pwd.setTextColor(resources.getColor(R.color.colorPrimary))
                    input_renew_pwd.setTextColor(resources.getColor(R.color.colorPrimary))
                    ivStatusNewPaswd.imageTintList= ContextCompat.getColorStateList(
                        this@UpdatePasswordActivity,
                        R.color.colorPrimary
                    )
                    ivStatusReNewPaswd.imageTintList= ContextCompat.getColorStateList(
                        this@UpdatePasswordActivity,
                        R.color.colorPrimary
                    )
                }else {
                    btn_confirm.isEnabled = false
                    btn_confirm.alpha=0.2f
                }

            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Non-empty text is checked against the rules and the stored digest. Clearing the
                // field only resets the hint rows and hides its status icon through
                // setDefaultLabel; isValidC and the rule flags keep their last values.
                if (s.length > 0) {
                    val currentPassword = input_currnt_passowrd.text.toString()
                    validateCurrentpass(currentPassword)

                } else {
                    setDefaultLabel()
                }
            }
        })

        input_renew_pwd?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editText: Editable?) {
                // The same enable rule as in the other watchers, worked out before the match check
                // below.
                btn_confirm.isEnabled=(isValid&&isValidC&&isValidN)

                if(btn_confirm.isEnabled) {
                    btn_confirm.isEnabled = true
                    btn_confirm.alpha = 1f
                    layout_new_password.background =
                        resources.getDrawable(R.drawable.bg_edittext_rounded_blue)
                    layout_renew_password.background =
                        resources.getDrawable(R.drawable.bg_edittext_rounded_blue)
                    input_new_pwd.setTextColor(resources.getColor(R.color.colorPrimary))
                    input_renew_pwd.setTextColor(resources.getColor(R.color.colorPrimary))
                    ivStatusNewPaswd.imageTintList= ContextCompat.getColorStateList(
                        this@UpdatePasswordActivity,
                        R.color.colorPrimary
                    )
                    ivStatusReNewPaswd.imageTintList= ContextCompat.getColorStateList(
                        this@UpdatePasswordActivity,
                        R.color.colorPrimary
                    )
                }else {
                    btn_confirm.isEnabled = false
                    btn_confirm.alpha=0.2f
                }
                // Runs last, so its result wins: a repeat that differs from the new password
                // clears isValid and disables the button, whatever was set above.
                checkRePaswd()

            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The hint rows are shown on any change, including one that leaves the field
                // empty.
                llValidate.visibility=View.VISIBLE

            }

        })

        input_new_pwd?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editText: Editable) {
                // These two blocks read isValid, isValidC and isValidN before validateNewPwd runs
                // further down, so they reflect the previous edit. The second block leaves a
                // disabled button at alpha 0.2 rather than 0.5.
                if (isValid && isValidC && isValidN) {
                    layout_new_password.background =
                        resources.getDrawable(R.drawable.bg_edittext_rounded_blue)
                    layout_renew_password.background =
                        resources.getDrawable(R.drawable.bg_edittext_rounded_blue)
                    input_new_pwd.setTextColor(resources.getColor(R.color.colorPrimary))
                    input_renew_pwd.setTextColor(resources.getColor(R.color.colorPrimary))
                    ivStatusNewPaswd.imageTintList= ContextCompat.getColorStateList(
                        this@UpdatePasswordActivity,
                        R.color.colorPrimary
                    )
                    ivStatusReNewPaswd.imageTintList= ContextCompat.getColorStateList(
                        this@UpdatePasswordActivity,
                        R.color.colorPrimary
                    )
                    btn_confirm.alpha = 1f
                    btn_confirm.isEnabled = true

                } else {
                    btn_confirm.alpha = 0.5f
                    btn_confirm.isEnabled = false
                }
                btn_confirm.isEnabled=(isValid&&isValidC&&isValidN)
                if(btn_confirm.isEnabled) {
                    layout_new_password.background =
                        resources.getDrawable(R.drawable.bg_edittext_rounded_blue)
                    layout_renew_password.background =
                        resources.getDrawable(R.drawable.bg_edittext_rounded_blue)
                    input_new_pwd.setTextColor(resources.getColor(R.color.colorPrimary))
                    input_renew_pwd.setTextColor(resources.getColor(R.color.colorPrimary))
                    ivStatusNewPaswd.imageTintList= ContextCompat.getColorStateList(
                        this@UpdatePasswordActivity,
                        R.color.colorPrimary
                    )
                    ivStatusReNewPaswd.imageTintList= ContextCompat.getColorStateList(
                        this@UpdatePasswordActivity,
                        R.color.colorPrimary
                    )
                    btn_confirm.isEnabled = true
                    btn_confirm.alpha=1f
                }else {
                    btn_confirm.isEnabled = false
                    btn_confirm.alpha=0.2f

                }
                // Only a non-empty new password is validated. The repeat comparison runs only when
                // the repeat field has text, so typing the new password first leaves the button as
                // set above.
                if (input_new_pwd.text.toString().length > 0) {

                    val first = input_new_pwd.text.toString()
                    validateNewPwd(first)
                    if (!input_renew_pwd.text.isNullOrEmpty()) {
                        // A match sets isValid directly and enables the button only when isValidC
                        // and isValidN also hold.
                        if (input_renew_pwd.text.toString() == input_new_pwd.text.toString()) {
                            btn_confirm.isEnabled = isValidC && isValidN
                            layout_new_password.background =
                                resources.getDrawable(R.drawable.bg_edittext_rounded_blue)
                            layout_renew_password.background =
                                resources.getDrawable(R.drawable.bg_edittext_rounded_blue)
                            input_new_pwd.setTextColor(resources.getColor(R.color.colorPrimary))
                            input_renew_pwd.setTextColor(resources.getColor(R.color.colorPrimary))
                            ivStatusNewPaswd.imageTintList= ContextCompat.getColorStateList(
                                this@UpdatePasswordActivity,
                                R.color.colorPrimary
                            )
                            ivStatusReNewPaswd.imageTintList= ContextCompat.getColorStateList(
                                this@UpdatePasswordActivity,
                                R.color.colorPrimary
                            )
                               // Alpha follows the enabled state just computed: 1 when isValidC
                               // and isValidN hold, 0.2 otherwise.
                               btn_confirm.alpha = if (btn_confirm.isEnabled) 1f else 0.2f
                            // checkRePaswd now sees the rule flags that validateNewPwd just wrote
                            // for the new password. Example: with a valid current password and
                            // "Abcdefg1" in both new fields, isValidN is true, the button is
                            // enabled here, and checkRePaswd keeps it enabled and applies the blue
                            // styling.
                            checkRePaswd()
                            isValid = true
                            ivStatusReNewPaswd.visibility = View.VISIBLE
                            ivStatusReNewPaswd.setImageDrawable(
                                ContextCompat.getDrawable(
                                    applicationContext,
                                    R.drawable.ic_status_ok
                                )
                            )

                        } else {
                            // Example: new "Abcdefg1" and repeat "Abcdefg" differ, so the button
                            // is disabled here and checkRePaswd clears isValid.
                            btn_confirm.isEnabled = false
                            btn_confirm.alpha=0.2f

                            checkRePaswd()
                        }

                    }


                } else {
                    // An empty field resets the hint rows, clears isValidN and disables the
                    // button. isCap, isDigit and isLength keep their last values.
                    isValidN = false
                    btn_confirm.isEnabled = false
                    btn_confirm.alpha = 0.2f
                    setDefaultLabel()

                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                llValidate.visibility=View.VISIBLE
            }

        })

    }
    /**
     * The comparison is exact and case-sensitive with no trimming, while submitRequest sends the
     * repeat text trimmed.
     */
    private fun ismached(confirm_pwd: String): Boolean {
        return confirm_pwd == input_new_pwd.getText().toString()
    }


    /**
     * A mismatch always clears isValid and disables the button. The rest is skipped unless isCap,
     * isDigit and isLength are all true. Those flags are shared
     * with validateCurrentpass, so they hold the result for whichever field was validated last.
     */
    fun checkRePaswd() {
        if (!ismached(input_renew_pwd.text.toString())) {
            isValid = false
            btn_confirm.isEnabled = false
            btn_confirm.alpha = 0.2f
        }
        // Example: after validateNewPwd on "abcdefg1", isCap is false, so only the mismatch check
        // above can act and the match styling is left as it was.
        if (isCap && isDigit && isLength) {
            if (ismached(input_renew_pwd.text.toString())) {
                isValid = true

                ivStatusReNewPaswd.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.ic_status_ok
                    )
                )
                // Both the match (isValid) and the new-password rules (isValidN) must hold before
                // the fields turn blue and the button is enabled. isValidC must hold as well.
                if(isValid&&isValidN&&isValidC){
                    layout_new_password.background =
                        resources.getDrawable(R.drawable.bg_edittext_rounded_blue)
                    layout_renew_password.background =
                        resources.getDrawable(R.drawable.bg_edittext_rounded_blue)
                    input_new_pwd.setTextColor(resources.getColor(R.color.colorPrimary))
                    input_renew_pwd.setTextColor(resources.getColor(R.color.colorPrimary))
                    ivStatusNewPaswd.imageTintList= ContextCompat.getColorStateList(
                        this@UpdatePasswordActivity,
                        R.color.colorPrimary
                    )
                    ivStatusReNewPaswd.imageTintList= ContextCompat.getColorStateList(
                        this@UpdatePasswordActivity,
                        R.color.colorPrimary
                    )
                    btn_confirm.alpha = 1f
                    btn_confirm.isEnabled = true
                }
                else{
                    btn_confirm.alpha = 0.5f
                    btn_confirm.isEnabled = false
                }

            } else {
                // Here the rules hold but the texts differ: the new-password icon shows the ok
                // status and the repeat icon shows the cancel status.
                isValid = false
                ivStatusNewPaswd.visibility = View.VISIBLE
                ivStatusReNewPaswd.visibility = View.VISIBLE
                ivStatusNewPaswd.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.ic_status_ok
                    )
                )
                ivStatusReNewPaswd.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.ic_cancel_24
                    )
                )

            }
        }
    }

    /**
     * Returns the three hint rows to their dimmed round-symbol state and hides the
     * current-password status icon. No flag changes, and ivStatusNewPaswd keeps its icon.
     */
    private fun setDefaultLabel() {
        ivCStatus.visibility = View.GONE
        txtLblLength.alpha = 0.5f
        txtLblCapital.alpha = 0.5f
        txtLblNumber.alpha = 0.5f
        ivLength.alpha = 0.5f
        ivCaps.alpha = 0.5f
        ivNum.alpha = 0.5f
        ivLength.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.ic_symbol_round
            )
        )
        ivCaps.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.ic_symbol_round
            )
        )
        ivNum.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.ic_symbol_round
            )
        )

    }

    /**
     * Checks the new password against three independent rules, each updating its own hint row and
     * flag, then sets isValidN. Example: "abcdefg1" has a digit and 8 characters (8 is not below
     * 8) but no capital, so isCap and isValidN end false; "Abc1" fails only the length rule. The
     * capital and digit tests use find, so a match anywhere counts, and only ASCII A to Z and 0 to
     * 9 match.
     */
    fun validateNewPwd(password: String) {

        val capitalLetters = "[A-Z]"
        val pCaptial = Pattern.compile(capitalLetters)

        val digits = "[0-9]"
        val pDigit = Pattern.compile(digits)

        // Any failed rule turns ivStatusNewPaswd to the cancel icon; only the final check below
        // can set it to ok.
        if (pCaptial.matcher(password).find() == false) {
            txtLblCapital.alpha = 0.5f
            ivStatusNewPaswd.visibility = View.VISIBLE

            ivCaps.alpha = 0.5f
            ivCaps.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_symbol_round
                )
            )
            ivStatusNewPaswd.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_cancel_24
                )
            )
            isCap = false

        } else {
            txtLblCapital.alpha = 1F
            ivCaps.alpha = 1f
            ivCaps.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_check_24
                )
            )
            isCap = true

        }
        if (pDigit.matcher(password).find() == false) {
            txtLblNumber.alpha = 0.5f
            ivNum.alpha = 0.5f
            ivStatusNewPaswd.visibility = View.VISIBLE

            ivNum.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_symbol_round
                )
            )
            ivStatusNewPaswd.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_cancel_24
                )
            )
            isDigit = false
        } else {
            txtLblNumber.alpha = 1f
            ivNum.alpha = 1f
            ivNum.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_check_24
                )
            )
            isDigit = true
        }

        if (password.length < 8) {
            txtLblLength.alpha = 0.5f
            ivLength.alpha = 0.5f
            ivLength.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_symbol_round
                )
            )
            ivStatusNewPaswd.visibility = View.VISIBLE

            ivStatusNewPaswd.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_cancel_24
                )
            )

            isLength = false
        } else {
            txtLblLength.alpha = 1F
            ivLength.alpha = 1f
            ivLength.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_check_24
                )
            )
            isLength = true
        }
        // isValidN needs all three rules and a field that is not blank after trimming; this check
        // reads the field itself rather than the argument.
        if (isCap&&isLength&&isDigit&&input_new_pwd.text.toString().trim().length>0) {
            ivStatusNewPaswd.visibility = View.VISIBLE
            ivStatusNewPaswd.setImageDrawable(
                ContextCompat.getDrawable(applicationContext, R.drawable.ic_status_ok)
            )
            isValidN=true
        } else {
            ivStatusNewPaswd.visibility = View.VISIBLE
            ivStatusNewPaswd.setImageDrawable(
                ContextCompat.getDrawable(applicationContext, R.drawable.ic_cancel_24)
            )
            isValidN=false

        }
    }
    /**
     * Applies the same three rules as validateNewPwd to the current password and writes to the
     * same hint rows and the same isCap, isDigit and isLength flags. Only isValidC and ivCStatus
     * belong to this field alone. It must match the password whose digest is kept at e-mail login,
     * when one is kept (a sign-up logs in without one).
     */
    fun validateCurrentpass(password: String) {

        val capitalLetters = "[A-Z]"
        val pCaptial = Pattern.compile(capitalLetters)

        val digits = "[0-9]"
        val pDigit = Pattern.compile(digits)

        if (pCaptial.matcher(password).find() == false) {
            txtLblCapital.alpha = 0.5f
            ivCStatus.visibility = View.VISIBLE

            ivCaps.alpha = 0.5f
            ivCaps.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_symbol_round
                )
            )
            ivCStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_cancel_24
                )
            )
            isCap = false

        } else {
            txtLblCapital.alpha = 1F
            ivCaps.alpha = 1f
            ivCaps.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_check_24
                )
            )
            isCap = true

        }
        if (pDigit.matcher(password).find() == false) {
            txtLblNumber.alpha = 0.5f
            ivNum.alpha = 0.5f
            ivCStatus.visibility = View.VISIBLE

            ivNum.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_symbol_round
                )
            )
            ivCStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_cancel_24
                )
            )
            isDigit = false
        } else {
            txtLblNumber.alpha = 1f
            ivNum.alpha = 1f
            ivNum.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_check_24
                )
            )
            isDigit = true
        }

        if (password.length < 8) {
            txtLblLength.alpha = 0.5f
            ivLength.alpha = 0.5f
            ivLength.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_symbol_round
                )
            )
            ivCStatus.visibility = View.VISIBLE

            ivCStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_cancel_24
                )
            )

            isLength = false
        } else {
            txtLblLength.alpha = 1F
            ivLength.alpha = 1f
            ivLength.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_check_24
                )
            )
            isLength = true
        }
        // The && chain short-circuits, so the digest is computed only after the three rules pass,
        // the field is not blank and oldPaswd is non-empty. The digest of the stored userId and
        // the typed text must then equal oldPaswd exactly.
        if (isCap&&isLength&&isDigit&&input_currnt_passowrd.text.toString().trim().length>0&&(oldPaswd.isEmpty() || UtilsJva.passwordDigest(SharedPreferenceManager.read("userId", ""), password) == oldPaswd)) {
            isValidC = true
            ivCStatus.visibility = View.VISIBLE
            ivCStatus.setImageDrawable(
                ContextCompat.getDrawable(applicationContext, R.drawable.ic_status_ok)
            )
        } else {
            isValidC=false
            ivCStatus.visibility = View.VISIBLE
            ivCStatus.setImageDrawable(
                ContextCompat.getDrawable(applicationContext, R.drawable.ic_cancel_24)
            )

        }
    }

    private fun checkValidity() {
        if (!Utils.isValidString(input_new_pwd.getText().toString())) {
            isValid = false
            Utils.showSnackbar(
                rootLayout,
                getString(R.string.TXT_PASSWORD_HINT)
            )
        } else if (!Utils.isValidPassword(input_new_pwd.getText().toString())) {
            isValid = false
            Utils.showSnackbar(
                rootLayout,
                getString(R.string.password_range)
            )
        } else {
            isValid = true
            if (!Utils.isValidString(input_renew_pwd.getText().toString())) {
                isValid = false
                Utils.showSnackbar(
                    rootLayout,
                    getString(R.string.EDIT_ACCOUNT_TXT_PASSWORD_CONFIRM)
                )
            } else if (ismachedPass(input_renew_pwd.getText().toString())) {
                isValid = true
                submitRequest()
            } else {
                isValid = false
                Utils.showSnackbar(
                    rootLayout,
                    getString(R.string.passwordnotmached)
                )
            }
        }

    }

    /**
     * Copies the launch extras into the fields. A missing extras bundle makes the first !! throw,
     * and the catch then leaves every field at its initial value. A missing contactNo throws at
     * its !! the same way, after the earlier fields were set.
     */
    private fun getIntentData() {
        try {
            if (intent != null) {
                val extras = intent.extras
                isPhone = extras!!.getBoolean("isPhone")
                isFromNew = extras.getBoolean("isFromNew")
                // A missing countryList extra makes this cast of null throw, which ends the
                // reading here.
                countryList =
                    intent.getSerializableExtra("countryList") as ArrayList<Country>
                countryCodeValue = extras.getString("countryCodeValue")
                phoneCode = extras.getInt("phoneCode", 0)
                contactNo = extras.getString("contactNo")!!
                // String.valueOf on a null extra yields the four-character text "null", not an
                // empty string, so a missing contactCountryId, email or password becomes "null".
                contactCountryId =
                    java.lang.String.valueOf(extras.getString("contactCountryId"))
                email = java.lang.String.valueOf(extras.getString("email"))
                isPwd = extras.getBoolean("isPwd", false)
                password =
                    java.lang.String.valueOf(extras.getString("password"));

                Log.d("countryCode", countryCodeValue.toString().lowercase())
                Log.d(
                    "email", "$email, get ,isPhone - $isPhone" +
                            "contact - $contactNo" +
                            "isPwd $isPwd"
                )


            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the verification screen with the repeat field's trimmed text as the new password.
     * Contact number, country id and ISO code come from preferences rather than the intent, while
     * email, countryList and phoneCode come from the intent. isPwd is always sent as true, and
     * isPhone and isFromNew as false. Example: a repeat of " Abcdefg1 " is sent as "Abcdefg1".
     */
    private fun submitRequest() {
        var contactNoS = SharedPreferenceManager.read("contact", "")
        var countryIdS =SharedPreferenceManager. read("userCountryId", "")
        var countryCode =SharedPreferenceManager. read("iso", "")

        val intent = Intent(this, UpdateVerifyEmailPhoneActivity::class.java)
        intent.putExtra("password", input_renew_pwd.text.toString().trim())
        intent.putExtra("isPwd",true)
        intent.putExtra("email", email)
        intent.putExtra("contactNo", contactNoS)
        intent.putExtra("isFromNew", false)
        intent.putExtra("contactCountryId", countryIdS)
        intent.putExtra("countryList", countryList)
        intent.putExtra("phoneCode", phoneCode)
        intent.putExtra("isPhone", false)
        // The ISO code is sent lower-cased; a null read becomes "null" through valueOf.
        intent.putExtra("countryCodeValue", java.lang.String.valueOf(countryCode).lowercase())
        // Request code 1 is the one onActivityResult reacts to.
        startActivityForResult(intent, 1)
        overridePendingTransition(R.anim.slide_right, R.anim.slide_stay);
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }

    /**
     * Any result for request 1, confirmed or cancelled, leaves this screen through onBackPressed
     * before the default handling runs, so returning from verification never lands back here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            onBackPressed()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * Shows the progress bar when a call starts.
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }
    /**
     * Shows the response text in a dialog titled with the update-password string; closing it
     * leaves the screen.
     */
    override fun onSuccess(type: String, strResponse: String) {
        Information_Dialog(this, getString(R.string.ACCOUNT_OPTION_UPDATE_PASSWORD),strResponse,object :
            OnDialogClose {
            override fun onClose() {
                onBackPressed()

            }

        })
    }

    /**
     * Shows the error message in the same kind of dialog. Its close handler does nothing, so the
     * user stays on this screen.
     */
    override fun onError(type: String, message: String) {
        Information_Dialog(this, getString(R.string.ACCOUNT_OPTION_UPDATE_PASSWORD),message,object :
            OnDialogClose {
            override fun onClose() {

            }

        })
    }

private fun ismachedPass(confirm_pwd: String): Boolean {
    return confirm_pwd == input_new_pwd.getText().toString()
}

    private fun ismachedConPass(confirm_pwd: String): Boolean {
        return confirm_pwd == input_renew_pwd.getText().toString()
    }
}
