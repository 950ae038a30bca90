/*
 * Verification-code screen that sends a 6-character code to LoginViewmodel and reacts to the
 * result. The activity passes itself to LoginFactory as the onApiCall callback. The viewmodel then
 * reports back through onStartCall, onSuccess and onError. A "checkOtp" success opens
 * HomeNewActivity and closes this screen, and any error shows an information dialog.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.dialogs.Information_Dialog
import com.apps.motwi.factory.LoginFactory
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.LoginViewmodel
import com.google.android.material.button.MaterialButton

class AcoountverificationOtpActivity : BaseActivity(), onApiCall {
    lateinit var viewmodel:LoginViewmodel
    var otpCode:String=""
    var emailOrNumber:String=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_verification_code)
        SharedPreferenceManager.init(this)
        Utils.hideStatusBar(this)
        getIntentData()
        // Passing this lets the viewmodel call back into this activity's onApiCall methods.
        var factory= LoginFactory(application,this)
        viewmodel= ViewModelProviders.of(this,factory).get(LoginViewmodel:: class.java)
        findViewById<MaterialButton>(R.id.btn_reset_password).setOnClickListener {
            checkValidity()
        }
    }

    private fun getIntentData(){
        try {
            if (intent!=null){
                val bundle = intent.extras

                // When the bundle or the "email" extra is absent, toString on null stores the text
                // "null".
                emailOrNumber= bundle?.getString("email").toString()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Only a 6-character code (the length the server sends) is sent. Any other length is dropped
     * without feedback.
     */
    private fun checkValidity() {
        otpCode=findViewById<EditText>(R.id.edt_code).text.toString()
        if(otpCode.length==6){
            // The result arrives asynchronously through onSuccess or onError, not as a return
            // value.
            viewmodel.checkOtpVerification(otpCode)
        }
    }

    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    override fun onSuccess(type: String, strResponse: String) {
        // Success callbacks of any other type are ignored.
        if(type.equals("checkOtp")){
            var intent= Intent(this,HomeNewActivity::class.java)
            // The flag is sent as the string "true", so the receiver must read it as a string.
            intent.putExtra("isFromLogin","true")
            startActivity(intent)
            // Finishing removes this screen from the back stack after verification.
            finish()
        }
    }

    override fun onError(type: String, message: String) {
        // The close callback does nothing, so the user stays here to edit and resend the code.
        Information_Dialog(this,getString(R.string.account_verification),message,object:OnDialogClose{
            override fun onClose() {

            }
        })
    }
}
