/*
 * Collects and checks a new password and its confirmation as the third of five signup steps, then
 * forwards everything gathered in earlier steps to the next screen. getBundleData copies the
 * earlier steps' extras into fields during onCreate, and the click handler later writes those
 * fields back out unchanged as extras. Typing in the password field runs validatepass, which sets
 * the isCap, isDigit and isLength flags and the rule indicators. checkRePaswd then reads those
 * flags together with ismached to decide isValid. The signup button only reads isValid, so
 * validatepass must run before checkRePaswd for the flags to describe the current text.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.CryptoTrackerViewModelFactory
import com.apps.motwi.viewmodel.SignupViewmodel
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.activity_signup_step3.*

class SignupStep3Activity : BaseActivity(), onApiCall {
    lateinit var viewmodel: SignupViewmodel
    var fullName: String? = ""
    var mobileCode: String = ""
    var password: String? = ""
    var contactNo: String? = ""
    var userName: String? = ""
    var email: String? = ""
    var language: String? = ""
    var countryName: String? = ""
    var countryCode: String? = ""
    var countryId: String? = ""
    var iso: String? = ""
    // Filled from the incoming "countryList" Serializable extra and passed on unchanged to the
    // next screen.
    private var countryList: ArrayList<Country> = ArrayList()
    // Read with a default of 0 in getBundleData, so it stays null only if the bundle itself is
    // missing or reading stops before this key.
    var phoneCode: Int? = null
    // Rule flags written only by validatepass: an uppercase letter, a digit, and a length of at
    // least 8. checkRePaswd and the watcher combine them to decide isValid.
    var isCap = false
    var isDigit = false
    var isLength = false

    // Tracks whether each field currently shows its text. Both start true, so the first tap on a
    // toggle switches that field to the hidden input type.
    var isShow: Boolean = true
    var isShow2: Boolean = true
    // Gate for the signup button. It is set by checkRePaswd, by the password watcher and by
    // checkValidity, and it is only read when the button is clicked.
    var isValid = false
    var contactCountryId: String? = ""
    var displayCountryCode: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup_step3)
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out beyond the screen bounds, so the layout
        // can draw under the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // Must run before any click, because the signup handler forwards these fields as extras.
        getBundleData()
        val stepLabel = resources.getString(R.string.step)
        // Html.fromHtml renders the b tag, so only "3 of 5" appears bold after the localized step
        // label.
        var stepText = "$stepLabel<b> 3 of 5</b> "
        txtLblStep.text = Html.fromHtml(stepText)
        // Listeners are attached before the view model exists. Their code only touches views and
        // this activity's fields, so the view model is not needed for them.
        setEditTextListener()

        // The factory receives this activity as the onApiCall listener, which is why the callback
        // overrides below exist.
        val viewModelFactory = CryptoTrackerViewModelFactory(application, this)
        viewmodel =
            ViewModelProviders.of(this, viewModelFactory).get(SignupViewmodel::class.java)
        // Moves on only when isValid is already true. Otherwise it reruns validatepass so the rule
        // indicators show what is still missing.
        btn_signup.setOnClickListener {
            UtilsJva.hideKeyboard(this)
            if (isValid) {
                val intent = Intent(this, Signup_1_2Activity::class.java)
                intent.putExtra("email", email)
                intent.putExtra("contactNo", contactNo)
                intent.putExtra("contactCountryId", contactCountryId)
                intent.putExtra("displayCountryCode", displayCountryCode)
                intent.putExtra("countryCode", countryCode)
                intent.putExtra("fullName", fullName)
                intent.putExtra("userName", userName)
                intent.putExtra("language", language)
                intent.putExtra("iso", iso)
                intent.putExtra("countryName", countryName)
                intent.putExtra("countryId", countryId)
                intent.putExtra("phoneCode", phoneCode)
                intent.putExtra("countryList", countryList)
                intent.putExtra("mobileCode", mobileCode)
                // The password is read from the field at click time, not from the password field
                // received in the bundle.
                intent.putExtra("password", input_passowrd.text.toString())
                // Stores false under "IsNewPhone" in shared preferences before the next screen
                // starts.
                SharedPreferenceManager.write("IsNewPhone", false)
                startActivity(intent)
            } else {
                // Example: the text "abc" leaves the capital, digit and length marks unchecked and
                // sets ivStatus to the cancel icon.
                validatepass(input_passowrd.text.toString())
            }
        }
        // Flips the password field between visible and hidden text. The icon picked depends on
        // both the new state and whether the field has focus, matching the variants used by the
        // focus listener.
        ivShowPwd.setOnClickListener {
            if (isShow == false) {
                input_passowrd.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                // Changing the input type can move the cursor, so it is placed back at the end of
                // the current text.
                input_passowrd.setSelection(input_passowrd.length())
                isShow = true
                if (input_passowrd.hasFocus()) {
                    ivShowPwd.setImageResource(R.drawable.ic_password_show)
                } else {
                    ivShowPwd.setImageResource(R.drawable.ic_password_show_dark)

                }
            } else {
                input_passowrd.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                input_passowrd.setSelection(input_passowrd.length())
                isShow = false
                if (input_passowrd.hasFocus()) {
                    ivShowPwd.setImageResource(R.drawable.ic_password_hide)
                } else {
                    ivShowPwd.setImageResource(R.drawable.ic_password_hide_dark)
                }

            }
        }
        // Same toggle as above, but for the confirmation field and its own flag, isShow2.
        ivShowPwdConf.setOnClickListener {
            if (isShow2 == false) {
                input_confirm_pwd.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                input_confirm_pwd.setSelection(input_confirm_pwd.length())
                isShow2 = true
                if (input_confirm_pwd.hasFocus()) {
                    ivShowPwdConf.setImageResource(R.drawable.ic_password_show)
                } else {
                    ivShowPwdConf.setImageResource(R.drawable.ic_password_show_dark)
                }
            } else {
                input_confirm_pwd.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                input_confirm_pwd.setSelection(input_confirm_pwd.length())
                isShow2 = false
                if (input_confirm_pwd.hasFocus()) {
                    ivShowPwdConf.setImageResource(R.drawable.ic_password_hide)
                } else {
                    ivShowPwdConf.setImageResource(R.drawable.ic_password_hide_dark)

                }
            }
        }
        // Delegates to onBackPressed, which here only calls the default behaviour and returns to
        // the previous step.
        backPressed.setOnClickListener {
            onBackPressed()
        }
        txtCancel.setOnClickListener {
            // Abandons signup. CLEAR_TASK together with NEW_TASK drops every activity in the task
            // before SplashActivity starts, and finish closes this screen.
            val intent = Intent(applicationContext, SplashActivity::class.java)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            startActivity(intent)
            finish()
        }
    }

    // Wires focus and text listeners for both password fields. The visibility toggles and the
    // watchers all depend on the isShow, isShow2 and rule flags being kept in step.
    private fun setEditTextListener() {
        // On focus the field gets the focused border and the light icon variant. On blur it gets
        // the plain border and the dark variant, and isShow2 picks show or hide.
        input_confirm_pwd.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    if (isShow2) {
                        ivShowPwdConf.setImageResource(R.drawable.ic_password_show)
                    } else {
                        ivShowPwdConf.setImageResource(R.drawable.ic_password_hide)
                    }
                    layout_confirm_re_password.background =
                        ContextCompat.getDrawable(
                            applicationContext,
                            R.drawable.edittext_focused
                        )
                } else {
                    if (isShow2) {
                        ivShowPwdConf.setImageResource(R.drawable.ic_password_show_dark)
                    } else {
                        ivShowPwdConf.setImageResource(R.drawable.ic_password_hide_dark)
                    }
                    layout_confirm_re_password.background =
                        ContextCompat.getDrawable(
                            applicationContext,
                            R.drawable.transparant_round_border
                        )
                }
            }
        }
        // Mirrors the confirmation field's focus handling for the password field, using isShow.
        input_passowrd.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    if (isShow) {
                        ivShowPwd.setImageResource(R.drawable.ic_password_show)

                    } else {
                        ivShowPwd.setImageResource(R.drawable.ic_password_hide)
                    }
                    layout_password.background =
                        ContextCompat.getDrawable(
                            applicationContext,
                            R.drawable.edittext_focused
                        )
                } else {
                    if (isShow) {
                        ivShowPwd.setImageResource(R.drawable.ic_password_show_dark)
                    } else {
                        ivShowPwd.setImageResource(R.drawable.ic_password_hide_dark)

                    }
                    layout_password.background =
                        ContextCompat.getDrawable(
                            applicationContext,
                            R.drawable.transparant_round_border
                        )
                }
            }
        }
        // Runs after every edit of the password field. It first enables or disables the button by
        // emptiness alone, then validates the text and compares it with the confirmation.
        input_passowrd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Both fields must hold at least one non-blank character. Example: password "a"
                // with an empty confirmation disables the button.
                btn_signup.isEnabled =
                    input_passowrd.text.toString().trim().length > 0 && input_confirm_pwd.text.toString().trim().length > 0
                if (btn_signup.isEnabled) {
                    btn_signup.elevation = 50f
                    btn_signup.alpha = 1f
                    layout_password.background =
                        resources.getDrawable(R.drawable.bg_edittext_rounded_blue)
                    layout_confirm_re_password.background =
                        resources.getDrawable(R.drawable.bg_edittext_rounded_blue)
                    input_passowrd.setTextColor(resources.getColor(R.color.colorPrimary))
                    input_confirm_pwd.setTextColor(resources.getColor(R.color.colorPrimary))
                    ivStatus.imageTintList =
                        ContextCompat.getColorStateList(this@SignupStep3Activity, R.color.colorPrimary)
                    ivStatusRePaswd.imageTintList =
                        ContextCompat.getColorStateList(this@SignupStep3Activity, R.color.colorPrimary)
                } else {
                    // A disabled button is drawn flat and faded at 20 percent opacity.
                    btn_signup.elevation = 0f
                    btn_signup.alpha = 0.2f

                }

                // An empty password resets the rule indicators through setDefaultLabel instead of
                // showing failures.
                if (input_passowrd.text.toString().length > 0) {
                    validatepass(input_passowrd.text.toString())
                    // The Elvis operator binds tighter than the comparison, so this reads as
                    // (length ?: 0) > 0, and a null text counts as empty.
                    if (input_confirm_pwd.text?.length ?: 0 > 0) {
                        if (input_confirm_pwd.text.toString() == input_passowrd.text.toString()) {
                            btn_signup.isEnabled = true
                            btn_signup.alpha = 1f
                            layout_password.background =
                                resources.getDrawable(R.drawable.bg_edittext_rounded_blue)
                            layout_confirm_re_password.background =
                                resources.getDrawable(R.drawable.bg_edittext_rounded_blue)
                            input_passowrd.setTextColor(resources.getColor(R.color.colorPrimary))
                            input_confirm_pwd.setTextColor(resources.getColor(R.color.colorPrimary))
                            ivStatus.imageTintList = ContextCompat.getColorStateList(
                                this@SignupStep3Activity,
                                R.color.colorPrimary
                            )
                            ivStatusRePaswd.imageTintList = ContextCompat.getColorStateList(
                                this@SignupStep3Activity,
                                R.color.colorPrimary
                            )
                            // checkRePaswd may set isValid, but the next line recomputes isValid
                            // from the three rule flags alone. Example: "Abcdefg1" typed in both
                            // fields gives isCap, isDigit and isLength true, so isValid is true.
                            checkRePaswd()
                            isValid = isCap && isDigit && isLength
                            ivStatusRePaswd.visibility = VISIBLE
                            ivStatusRePaswd.setImageDrawable(
                                ContextCompat.getDrawable(
                                    applicationContext,
                                    R.drawable.ic_status_ok
                                )
                            )
                        } else {
                            // A mismatch disables the button. checkRePaswd then marks the
                            // confirmation field with the cancel icon, but only when all three
                            // rules hold.
                            btn_signup.isEnabled = false
                            btn_signup.alpha = 0.2f
                            checkRePaswd()
                        }
                    }


                } else {
                    setDefaultLabel()
                }
                if (input_passowrd.text.toString().length > 0) {
                    validatepass(input_passowrd.text.toString())
                    if (input_confirm_pwd.text?.length ?: 0 > 0) {
                        if (input_confirm_pwd.text.toString() == input_passowrd.text.toString()) {
                            btn_signup.isEnabled = true
                            btn_signup.alpha = 1f
                            layout_password.background =
                                resources.getDrawable(R.drawable.bg_edittext_rounded_blue)
                            layout_confirm_re_password.background =
                                resources.getDrawable(R.drawable.bg_edittext_rounded_blue)
                            input_passowrd.setTextColor(resources.getColor(R.color.colorPrimary))
                            input_confirm_pwd.setTextColor(resources.getColor(R.color.colorPrimary))
                            ivStatus.imageTintList = ContextCompat.getColorStateList(
                                this@SignupStep3Activity,
                                R.color.colorPrimary
                            )
                            ivStatusRePaswd.imageTintList = ContextCompat.getColorStateList(
                                this@SignupStep3Activity,
                                R.color.colorPrimary
                            )
                            checkRePaswd()
                            isValid = isCap && isDigit && isLength
                            ivStatusRePaswd.visibility = VISIBLE
                            ivStatusRePaswd.setImageDrawable(
                                ContextCompat.getDrawable(
                                    applicationContext,
                                    R.drawable.ic_status_ok
                                )
                            )
                        } else {
                            btn_signup.isEnabled = false
                            btn_signup.alpha = 0.2f
                            checkRePaswd()
                        }
                    }


                } else {
                    setDefaultLabel()
                }
                if (input_passowrd.text.toString().length > 0) {
                    validatepass(input_passowrd.text.toString())
                    if (input_confirm_pwd.text?.length ?: 0 > 0) {
                        if (input_confirm_pwd.text.toString() == input_passowrd.text.toString()) {
                            btn_signup.isEnabled = true
                            btn_signup.alpha = 1f
                            layout_password.background =
                                resources.getDrawable(R.drawable.bg_edittext_rounded_blue)
                            layout_confirm_re_password.background =
                                resources.getDrawable(R.drawable.bg_edittext_rounded_blue)
                            input_passowrd.setTextColor(resources.getColor(R.color.colorPrimary))
                            input_confirm_pwd.setTextColor(resources.getColor(R.color.colorPrimary))

                            ivStatus.imageTintList = ContextCompat.getColorStateList(
                                this@SignupStep3Activity,
                                R.color.colorPrimary
                            )
                            ivStatusRePaswd.imageTintList = ContextCompat.getColorStateList(
                                this@SignupStep3Activity,
                                R.color.colorPrimary
                            )
                            checkRePaswd()
                            isValid = isCap && isDigit && isLength
                            ivStatusRePaswd.visibility = VISIBLE
                            ivStatusRePaswd.setImageDrawable(
                                ContextCompat.getDrawable(
                                    applicationContext,
                                    R.drawable.ic_status_ok
                                )
                            )
                        } else {
                            btn_signup.isEnabled = false
                            btn_signup.alpha = 0.2f
                            checkRePaswd()
                        }
                    }
                } else {
                    setDefaultLabel()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Called before afterTextChanged. It hides the incorrect-password message as soon as
            // the field is non-empty and refreshes the rule indicators.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.length!! > 0) {
                    txtIncorrectPswd.visibility = GONE
                    var pwd = input_passowrd.text.toString()
                    validatepass(pwd)
                } else {
                    setDefaultLabel()
                }
            }

        })
        // Editing the confirmation field re-runs only the match check. It relies on the rule flags
        // left by the last validatepass call on the password.
        input_confirm_pwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkRePaswd()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

    }

    // Sets one flag per rule and greys out the label and icon of each rule that is not met.
    // Example: "abcdefg1" has no capital but has a digit and 8 characters, so isCap is false,
    // isDigit and isLength are true, and ivStatus shows the cancel icon.
    fun validatepass(password: String) {
        // Only ASCII A–Z and 0–9 count. Accented capitals and other script digits do not satisfy
        // these patterns.
        val capitalLatter = Pattern.compile("[A-Z]")
        val number = Pattern.compile("[0-9]")

        val si = capitalLatter.matcher(password)
        val sl = number.matcher(password)
        // find looks for one match anywhere in the string, so a single capital letter in any
        // position is enough.
        if (!si.find()) {
            txtLblCapital.alpha = 0.5f
            ivStatus.visibility = VISIBLE
            ivCaps.alpha = 0.5f
            ivCaps.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_symbol_round
                )
            )
            ivStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_cancel_24
                )
            )
            isCap = false
        } else {
            txtLblCapital.alpha = 1f
            ivCaps.alpha = 1f
            ivCaps.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_check_24))
            isCap = true
        }
        if (!sl.find()) {
            txtLblNumber.alpha = 0.5f
            ivNum.alpha = 0.5f
            ivStatus.visibility = VISIBLE
            ivNum.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_symbol_round
                )
            )
            ivStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_cancel_24
                )
            )
            isDigit = false
        } else {
            txtLblNumber.alpha = 1f
            ivNum.alpha = 1f
            ivNum.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_check_24))
            isDigit = true
        }
        // The length counts UTF-16 chars, spaces included, so "Abc 1234" with 8 chars passes.
        if (password.length < 8) {
            txtLblLength.alpha = 0.5f
            ivLength.alpha = 0.5f
            ivLength.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_symbol_round
                )
            )
            ivStatus.visibility = VISIBLE
            ivStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_cancel_24
                )
            )
            isLength = false
        } else {
            txtLblLength.alpha = 1f
            ivLength.alpha = 1f
            ivLength.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_check_24
                )
            )
            isLength = true
        }
        // The final status icon needs all three rules and a non-blank field. An all-space text
        // such as "        " meets the length rule but still gets the cancel icon here.
        if (isCap && isLength && isDigit && input_passowrd.text.toString().trim().length > 0) {
            ivStatus.visibility = VISIBLE
            ivStatus.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_status_ok))
        } else {
            ivStatus.visibility = VISIBLE
            ivStatus.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_cancel_24))
        }

    }

    // Acts only when all three rule flags are set. If any rule fails, it changes neither isValid
    // nor any view.
    fun checkRePaswd() {
        if (isCap && isDigit && isLength) {
            // Compares the confirmation exactly, including case and spaces, with the current
            // password text.
            if (ismached(input_confirm_pwd.text.toString())) {
                isValid = true
                ivStatusRePaswd.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.ic_status_ok
                    )
                )
                if (isValid) {
                    btn_signup.alpha = 1f
                    layout_password.background =
                        resources.getDrawable(R.drawable.bg_edittext_rounded_blue)
                    layout_confirm_re_password.background =
                        resources.getDrawable(R.drawable.bg_edittext_rounded_blue)
                    input_passowrd.setTextColor(resources.getColor(R.color.colorPrimary))
                    input_confirm_pwd.setTextColor(resources.getColor(R.color.colorPrimary))

                    ivStatus.imageTintList = ContextCompat.getColorStateList(
                        this@SignupStep3Activity,
                        R.color.colorPrimary
                    )

                    ivStatusRePaswd.imageTintList = ContextCompat.getColorStateList(
                        this@SignupStep3Activity,
                        R.color.colorPrimary
                    )
                    btn_signup.isEnabled = true
                }
            } else {
                // The rules hold but the texts differ. The password field keeps the ok icon, while
                // the confirmation field shows the cancel icon.
                isValid = false
                ivStatus.visibility = View.VISIBLE
                ivStatusRePaswd.visibility = View.VISIBLE
                ivStatus.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.ic_status_ok
                    )
                )
                ivStatusRePaswd.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.ic_cancel_24
                    )
                )
            }
        }
    }

    // Returns every rule indicator to its neutral, half-transparent state and hides the overall
    // status icon. It is used whenever the password field becomes empty.
    private fun setDefaultLabel() {
        ivStatus.visibility = GONE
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

    // Validates in a fixed order and stops at the first failure with a snackbar: password present,
    // password format, confirmation present, confirmation matches. Only if all pass does it start
    // VerifyNewAcoountActivity.
    private fun checkValidity() {

        // What counts as a valid string or password is decided by Utils, so the rules here can
        // differ from those in validatepass.
        if (!Utils.isValidString(input_passowrd.text.toString())) {
            isValid = false
            Utils.showSnackbar(
                rootLayout,
                getString(R.string.TXT_PASSWORD_HINT)
            )
            return
        } else if (!Utils.isValidPassword(input_passowrd.text.toString())) {
            isValid = false
            Utils.showSnackbar(
                rootLayout,
                getString(R.string.password_range)
            )
            return
        } else {
            isValid = true
        }

        // Because of the return statements above, this point is reached only when the password
        // checks passed and isValid is true.
        if (!Utils.isValidString(input_confirm_pwd.text.toString())) {
            isValid = false
            Utils.showSnackbar(
                rootLayout,
                getString(R.string.validpassword)
            )
            return
        } else if (ismached(input_confirm_pwd.text.toString())) {
            isValid = true
        } else {
            isValid = false
            Utils.showSnackbar(
                rootLayout,
                getString(R.string.passwordnotmached)
            )
            return
        }
        if (isValid) {
            val intent = Intent(this, VerifyNewAcoountActivity::class.java)
            // NEW_TASK with CLEAR_TASK removes the signup screens from the back stack, so back
            // does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("email", email)
            intent.putExtra("contactNo", contactNo)
            intent.putExtra("contactCountryId", contactCountryId)
            intent.putExtra("displayCountryCode", displayCountryCode)
            intent.putExtra("countryCode", countryCode)
            intent.putExtra("fullName", fullName)
            intent.putExtra("iso", iso)
            intent.putExtra("userName", userName)
            intent.putExtra("language", language)
            intent.putExtra("countryName", countryName)
            intent.putExtra("countryId", countryId)
            intent.putExtra("phoneCode", phoneCode)
            intent.putExtra("countryList", countryList)
            intent.putExtra(
                "password",
                input_passowrd.text.toString()
            )

            startActivity(intent)
        }


    }

    // Returns true as soon as both a digit and an uppercase letter have been seen. Example: for
    // "a1B", index 1 sets hasDigit and index 2 sets hasUpper, so the loop returns true. Text that
    // is empty or lacks either kind of character returns false.
    private fun checkCaps(number: String): Boolean {
        val length = number.length
        var hasDigit = false
        var hasUpper = false

        // Uses Character.isDigit and isUpperCase, which accept Unicode digits and capitals, unlike
        // the ASCII patterns in validatepass.
        for (i in 0 until length) {

            val ch = number[i]
            if (Character.isDigit(ch)) {
                hasDigit = true
            } else if (Character.isUpperCase(ch)) {
                hasUpper = true
            }

            // Exits early once both kinds have been found, so the rest of the string is not
            // scanned.
            if (hasDigit && hasUpper) {
                return true
            }
        }

        return false

    }

    // Copies the previous step's extras into fields, all inside one try block. Any exception ends
    // the copying at that point, and the catch leaves the remaining fields at their defaults.
    private fun getBundleData() {
        try {
            if (intent != null) {
                val bundle = intent.extras
                fullName = bundle?.getString("fullName")
                // The non-null assertion throws when "mobileCode" is absent. The catch then
                // swallows the exception, so every field after this line keeps its initial value.
                mobileCode = bundle?.getString("mobileCode")!!
                password = bundle?.getString("password")
                email = bundle?.getString("email")
                userName = bundle?.getString("userName")
                contactNo = bundle?.getString("contactNo")
                language = bundle?.getString("language")
                countryName = bundle?.getString("countryName")
                countryCode = bundle?.getString("countryCode")
                countryId = bundle?.getString("countryId")
                // getInt returns 0 when the key is absent or holds a non-Int, so phoneCode is null
                // only when the bundle is null.
                phoneCode = bundle?.getInt("phoneCode", 0)
                // A missing "countryList" makes this cast throw, which the catch swallows, leaving
                // the empty list set at declaration.
                countryList = bundle?.getSerializable("countryList") as ArrayList<Country>
                contactCountryId = bundle?.getString("contactCountryId")
                displayCountryCode = bundle?.getString("displayCountryCode")
                iso = bundle?.getString("iso")
            }
        } catch (e: Exception) {

        }
    }

    // onApiCall callbacks have empty bodies here, so any result reported through the listener
    // given to the view model factory changes nothing on this screen.
    override fun onStartCall() {

    }

    // Null-safe equality: a null confirmPwd returns false, because the password text is never null
    // after toString.
    private fun ismached(confirmPwd: String?): Boolean {
        return confirmPwd == input_passowrd.text.toString()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onError(type: String, message: String) {

    }

    override fun onSuccess(type: String, strResponse: String) {

    }

}
