/*
 * Logs a user in with an email or mobile number and a password, then routes them by how far their
 * account is verified. The submit button runs checkVilidity, which validates the one input_email
 * field as either a mobile number or an email, checks the password, and then calls
 * viewmodel.login. The result comes back through the userResults observer, which opens either the
 * verification screen or AddMotwiidActivity. The onApiCall callbacks show a progress bar when a
 * call starts, and on error they open a retry dialog that repeats the failed request by its type.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.LoginFactory
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.LoginViewmodel
import com.google.android.material.button.MaterialButton

class LoginForActivationActivity : BaseActivity(), onApiCall {

    /**
     * Assigned in onCreate before any listener or observer can use it.
     */
    lateinit var viewmodel: LoginViewmodel
    var isValid: Boolean = false



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_for_activation)
        SharedPreferenceManager.init(this)

        // The activity itself is passed as the factory's second argument, and it implements
        // onApiCall.
        val factory = LoginFactory(this.getApplication(), this)
        viewmodel = ViewModelProviders.of(this, factory).get(LoginViewmodel::class.java)

        findViewById<MaterialButton>(R.id.btn_submit).setOnClickListener { checkVilidity() }

        findViewById<TextView>(R.id.txt_forgotpassword).setOnClickListener {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
            overridePendingTransition(R.anim.slide_right, R.anim.slide_stay)
        }

        // A null response is ignored, so no screen change happens.
        viewmodel.userResults.observe(this, Observer { response ->
            if (response != null) {
                // The verification screen opens if either flag is false. For example, a verified
                // email with an unverified phone still goes there, carrying both flags so that
                // screen knows which step remains.
                if (!response.user.emailVerified || !response.user.phoneVerified) {
                    val mobile = response.user.contact
                    val useremail = response.user.adminUser.email
                    val countrycode = response.user.countryId
                    val countFlag = Utils.toFlagEmoji(
                        countrycode.iso
                    )
                    // Combines the flag built from the ISO code with the dialling code. A
                    // phonecode of 44 gives the flag followed by "+ 44".
                    val txtCountryCode = countFlag + "+ " + countrycode.phonecode
                    val intend = Intent(this@LoginForActivationActivity, VerifyNewAcoountActivity::class.java)
                    intend.putExtra("email", useremail)
                    intend.putExtra("contact", mobile)
                    intend.putExtra("isEmailverified", response.user.emailVerified)
                    intend.putExtra("isPhoneVerified", response.user.phoneVerified)
                    // The country id is sent as a String extra, not as a number.
                    intend.putExtra("contactCountryId", response.user.countryId.id.toString())
                    intend.putExtra("displayCountryCode", txtCountryCode)
                    startActivity(intend)
                    overridePendingTransition(R.anim.slide_right, R.anim.slide_stay)
                    finish()
                } else {
                    val intent = Intent(applicationContext, AddMotwiidActivity::class.java)
                    intent.putExtra("isfromSignup", true)
                    // CLEAR_TASK with NEW_TASK makes the new screen the root of a fresh task, so
                    // Back cannot return to login.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_down_up, R.anim.slide_stay)
                    finish()
                }
            }
        })


    }

    /**
     * Checks the identifier first, then the password. The first failure sets an error on that
     * field and stops, so at most one field shows a new error per tap.
     */
    private fun checkVilidity() {

        if (!Utils.isValidString(findViewById<EditText>(R.id.input_email).text.toString())) {
            isValid = false
            findViewById<EditText>(R.id.input_email).error = getString(R.string.enter_email_or_mobile)
            return
        } else if (Utils.isNumber(findViewById<EditText>(R.id.input_email).text.toString())) {

            if (!Utils.isValidMobile(findViewById<EditText>(R.id.input_email).text.toString())) {
                isValid = false
                findViewById<EditText>(R.id.input_email).error = getString(R.string.validmobileno)
                return

            } else {
                isValid = true
                findViewById<EditText>(R.id.input_email).error = null
            }

        } else {
            if (!Utils.isValidMail(findViewById<EditText>(R.id.input_email).text.toString())) {
                isValid = false
                findViewById<EditText>(R.id.input_email).error = getString(R.string.validemailmsg)
                return
            } else {
                isValid = true
                findViewById<EditText>(R.id.input_email).error = null
            }
        }

        if (!Utils.isValidString(findViewById<EditText>(R.id.input_passowrd).text.toString())) {
            isValid = false
            findViewById<EditText>(R.id.input_passowrd).error = getString(R.string.TXT_PASSWORD_HINT)
            return
        } else {
            isValid = true
            findViewById<EditText>(R.id.input_passowrd).error = null
        }

        // Reaching this point means both fields passed. The keyboard is hidden before the request
        // starts.
        if (isValid) {
            UtilsJva.hideKeyboard(this)
            proceesLogin()
        }
    }





    private fun proceesLogin() {
        // Reads both fields again at call time, so it sends whatever text is shown at that moment.
        viewmodel.login(findViewById<EditText>(R.id.input_email).text.toString(), findViewById<EditText>(R.id.input_passowrd).text.toString())
    }






    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    override fun onSuccess(type: String, strResponse: String) {


    }

    /**
     * The dialog's onClose repeats the call matching type. For "login" it re-sends the current
     * field values. Any other type only closes the dialog.
     */
    override fun onError(type: String, message: String) {
        Error_retryDialog(this, getString(R.string.ERROR_TITLE), message, object : OnDialogClose {

            override fun onClose() {
                if (type == "login") {
                    viewmodel.login(findViewById<EditText>(R.id.input_email).text.toString(), findViewById<EditText>(R.id.input_passowrd).text.toString())
                }
                else if (type == "assigneddevices"){
                    viewmodel.loaddeviceList()
                }
                else if (type == "getMdl"){
                    viewmodel.getCustomDeviceModels()
                }
            }
        })
    }

}
