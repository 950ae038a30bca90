/*
 * Runs a signup screen that collects the user's details, checks them field by field and reacts to
 * what its view model reports. onCreate binds the layout, builds SignupViewmodel through a factory
 * that receives the activity as its onApiCall listener, requests the country list and observes
 * both countries and users. Countries are copied into countryList, which the country picker reads.
 * A user result sends the user either to verification or to the home screen. The onApiCall
 * callbacks show progress, a snackbar on success or a dialog on error.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.databinding.ActivitySignupBinding
import com.apps.motwi.dialogs.Information_Dialog
import com.apps.motwi.model.signup.SignupModel
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.bottomsheet.OnItemClicked
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.CryptoTrackerViewModelFactory
import com.apps.motwi.viewmodel.SignupViewmodel
import kotlinx.android.synthetic.main.activity_signup.*

class SignupActivity : BaseActivity(), onApiCall {

    // Assigned by DataBindingUtil in onCreate; being lateinit, any read before that throws.
    lateinit var binding: ActivitySignupBinding
    lateinit var viewmodel: SignupViewmodel
    // True while the password field shows plain text; the next click on text_show then masks it
    // again.
    var isShow = false
    // Same flag as isShow, kept separately for the confirm-password field and text_show2.
    var isShow2 = false
    // Each check in checkValidity overwrites this, so after a run it holds the result of the last
    // check reached.
    var isValid = false
    val userDataList: ArrayList<SignupModel> = ArrayList()
    // Empty until the countries LiveData first emits; the picker on txt_countryname reads it.
    val countryList: ArrayList<Country> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this@SignupActivity, R.layout.activity_signup)
        Utils.hideStatusBar(this)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        SharedPreferenceManager.init(this@SignupActivity)
        val factory = CryptoTrackerViewModelFactory(application, this)
        // ViewModelProviders keeps the same SignupViewmodel across configuration changes; the
        // factory receives the application and this activity.
        viewmodel = ViewModelProviders.of(this, factory).get(SignupViewmodel::class.java)

        // The fetch starts before the observer is attached, but LiveData hands its latest value to
        // a new active observer, so an early result still arrives.
        viewmodel.getCountryData()
        val countries: LiveData<List<Country>> = viewmodel.countries
        // A null emission empties countryList, so the next picker tap asks for the data again
        // instead of opening an empty sheet.
        countries.observe(this, Observer {
            if (it != null) {
                countryList.clear()
                countryList.addAll(it)
            } else {
                countryList.clear()
            }
        })

        viewmodel.users.observe(this, Observer {
            if (it != null) {
                // Only an explicit false goes to verification, with email, contact number and
                // isForgot passed as the string "false"; any other value goes to HomeNewActivity.
                if (it.user.adminUser.verify.equals(false)) {
                    val i = Intent(this@SignupActivity, ChooseVerificationModeActivity::class.java)
                    i.putExtra("email", it.user.adminUser.email)
                    i.putExtra("number", it.user.contact)
                    i.putExtra("isForgot", "false")
                    startActivity(i)
                } else {
                    startActivity(Intent(this@SignupActivity, HomeNewActivity::class.java))
                }
            }

        })
        text_show.setOnClickListener {
            if (isShow) {
                // Both toggles switch between the masked type and TYPE_CLASS_TEXT; isShow is true only while
                // the plain TYPE_CLASS_TEXT type is set, and the button label then reads BTN_HIDE.
                input_passowrd.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                isShow = false
                text_show.setText(getString(R.string.BTN_SHOW))
            } else {
                input_passowrd.setInputType(InputType.TYPE_CLASS_TEXT)
                isShow = true
                text_show.setText(getString(R.string.BTN_HIDE))
            }
        }

        text_show2.setOnClickListener {
            if (isShow2) {
                input_confirm_pwd.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                isShow2 = false
                text_show2.setText(getString(R.string.BTN_SHOW))
            } else {
                input_confirm_pwd.setInputType(InputType.TYPE_CLASS_TEXT)
                isShow2 = true
                text_show2.setText(getString(R.string.BTN_HIDE))
            }
        }

        close_image.setOnClickListener { onBackPressed() }
        // The confirm button runs checkValidity and nothing else.
        btn_confirm.setOnClickListener { checkValidity() }
        txt_countryname.setOnClickListener {
            // Opens the bottom sheet only once countries have loaded; picking an entry fills both
            // the country name and its phone code.
            if (countryList.size > 0) {
                BottomSheetUtil(
                    this,
                    resources.getString(R.string.TXT_COUNTRY_SELECT),
                    countryList,
                    object : OnItemClicked<Country> {
                        override fun onClicked(item: Country, pos: Int) {
                            txt_countryname.setText(item.name)
                            input_countrycode.setText(item.phonecode.toString())
                        }
                    })
            } else {
                // Only requests the data again; the user must tap once more after the list
                // arrives.
                viewmodel.getCountryData()
            }
        }

    }

    // Checks first name, last name, mobile, email, password, username and confirm password in that
    // order, and puts the error on the first failing field. Most failures return at once. An empty
    // password or empty or mismatched confirmation only sets the error and lets checking go on.
    // For example, with an empty password and a bad username, both fields end up showing errors.
    private fun checkValidity() {
        if (!Utils.isValidString(input_firstname.text.toString())) {
            isValid = false
            input_firstname.setError(getString(R.string.validname))
            return
        } else {
            if (!Utils.isValidName(input_firstname.text.toString())) {
                isValid = false
                input_firstname.setError(getString(R.string.validname))
                return
            }
            isValid = true
            input_firstname.setError(null)
        }

        if (!Utils.isValidString(input_lastname.text.toString())) {
            isValid = false
            input_lastname.setError(getString(R.string.validlastname))
            return
        } else {
            if (!Utils.isValidName(input_lastname.text.toString())) {
                isValid = false
                input_lastname.setError(getString(R.string.validlastname))
                return
            }

            isValid = true
            input_lastname.setError(null)
        }


        if (!Utils.isValidMobile(input_mobileno.text.toString())) {
            isValid = false
            input_mobileno.setError(getString(R.string.validmobileno))
            return
        }
        isValid = true

        if (!Utils.isValidMail(input_email3.text.toString())) {
            isValid = false
            input_email3.setError(getString(R.string.validemailmsg))
            return
        }
        isValid = true
        // Clears the error state on edt_email once the email check passes.
        edt_email.setErrorEnabled(false)
        if (!Utils.isValidString(input_passowrd.text.toString())) {
            isValid = false
            input_passowrd.setError(getString(R.string.TXT_PASSWORD_HINT))
        } else {
            if (!Utils.isValidPassword(input_passowrd.text.toString())) {
                isValid = false
                input_passowrd.setError(getString(R.string.password_range))
                return
            }
            isValid = true
        }

        if (!Utils.isValidString(input_username.text.toString())) {
            isValid = false
            input_username.setError(getString(R.string.enterUsername))
            return
        } else {
            if (!Utils.isValidUsername(input_username.text.toString())) {
                isValid = false
                input_username.setError(getString(R.string.usernamevalidation))
                return
            }
            // Runs only after isValidUsername has accepted the text, so a username is judged on
            // its content before its range.
            if (!Utils.isValidRange(input_username.text.toString())) {
                isValid = false
                input_username.setError(getString(R.string.usernameRange))
                return
            }
            isValid = true
        }
        if (!Utils.isValidString(input_confirm_pwd.text.toString())) {
            isValid = false
            input_confirm_pwd.setError(getString(R.string.validpassword))
        } else {
            // Compares with the password field exactly as typed: case matters and nothing is
            // trimmed, so "abc " does not match "abc".
            if (!ismached(input_confirm_pwd.text.toString())) {
                isValid = false
                input_confirm_pwd.setError(getString(R.string.passwordnotmached))
            } else {
                isValid = true
            }
        }
    }

    private fun ismached(confirm_pwd: String): Boolean {
        return confirm_pwd == input_passowrd.text.toString()
    }

    // Only responses tagged "Signup" are shown; callbacks with any other type are ignored here.
    override fun onSuccess(type: String, strResponse: String) {
        if (type.equals("Signup")) {
            Utils.showSnackbar(binding.root, strResponse)
        }
    }

    // Every error opens the same signup-failed dialog with the given message; its close handler
    // does nothing.
    override fun onError(type: String, message: String) {
        Information_Dialog(
            this@SignupActivity,
            getString(R.string.signup_failed),
            message,
            object : OnDialogClose {
                override fun onClose() {

                }
            })
    }


    override fun onStartCall() {
        // Called through onApiCall when a request begins, before either onSuccess or onError.
        UtilsJva.ShowProgressBar(this)
    }

}
