/*
 * Lets the user confirm the email and mobile number used for a verification code, filled in from
 * the launching Intent, and reacts to results reported through onApiCall. onCreate binds the
 * layout and builds the LoginViewmodel with this activity as its callback. It then reads the
 * extras before copying them into the fields, so getIntentData must run first.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.databinding.ActivityChooseVerificationModeBinding
import com.apps.motwi.dialogs.Information_Dialog
import com.apps.motwi.factory.LoginFactory
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.LoginViewmodel
import kotlinx.android.synthetic.main.activity_choose_verification_mode.*

class ChooseVerificationModeActivity : BaseActivity(), onApiCall {
    private var email = ""
    private var contactNo = ""
    private var isForgotverification = ""
    lateinit var binding: ActivityChooseVerificationModeBinding
    lateinit var viewmodel: LoginViewmodel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_verification_mode)

        SharedPreferenceManager.init(this)
        Utils.hideStatusBar(this)
        viewmodel = ViewModelProviders.of(this, LoginFactory(application, this)).get(
            LoginViewmodel::class.java)
        // Must come before the setText calls below, which would otherwise show the empty defaults.
        getIntentData()

        btn_request.setOnClickListener {

        }

        close_image.setOnClickListener(OnClickListener {
            onBackPressed()
        })

        edt_email.setText(email!!)
        edt_mobileNo.setText(contactNo!!)

        // The mobile row is shown only when a number arrived; an empty string hides it.
        if (contactNo!!.equals("")){
            lnr_layout2.visibility = View.GONE
        }else{
            lnr_layout2.visibility = View.VISIBLE
        }
    }

    private fun getIntentData() {
        try {
            if (intent!=null){
                // Calling toString on a missing extra yields the text "null", which never equals
                // "true", so onSuccess treats such a launch as not a forgot flow.
                isForgotverification = intent!!.extras?.getString("isForgot").toString()
                email = intent!!.extras?.getString("email").toString()
                // A missing extra becomes an empty string here, so the mobile row is hidden.
                contactNo = intent!!.extras?.getString("number") ?: ""

            }
        } catch (e: Exception) {

        }
    }

    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    // Runs for every successful call type, but the snackbar appears only for "otpRequest". The OTP
    // screen opens whenever isForgotverification is not "true", and it gets the email as currently
    // typed in the field rather than the one received.
    override fun onSuccess(type: String, strResponse: String) {

        if (type.equals("otpRequest")){
            Utils.showSnackbar(binding.root,strResponse)
        }

        if (!isForgotverification!!.equals("true")){
            val i = Intent(this, AcoountverificationOtpActivity::class.java)
            i.putExtra("email", edt_email!!.text.toString())
            startActivity(i)
        }

    }

    override fun onError(type: String, message: String) {
        // The dialog's close callback does nothing, so the user stays on this screen.
        Information_Dialog(this, getString(R.string.choose_verification_mode), message,
            object : OnDialogClose {
                override fun onClose() {}
            })
    }
}
