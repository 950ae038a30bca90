/*
 * Reads the account's contact details from the launching intent and forwards them to
 * DeleteVerificationActivity when the user taps verify. If that screen returns RESULT_OK, this
 * screen passes RESULT_OK back to its own caller and closes. The back control and the cancel text
 * only close the screen.
 */
package com.apps.motwi.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.apps.motwi.R
import com.google.android.material.button.MaterialButton
import java.util.Locale

class DeleteAccountInfoActivity : BaseActivity() {
    private var isPhone = false
    private var phoneCode = 0
    private var contactNo = ""
    private var email = ""
    private var contactCountryId = ""
    private var countryCodeValue:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_account_info)
        // This flag lets the window lay out past the screen's decor areas.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        getIntentData()

        findViewById<MaterialButton>(R.id.btn_verify).setOnClickListener {
            val intent = Intent(this, DeleteVerificationActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("isPhone", isPhone)
            bundle.putInt("phoneCode", phoneCode)
            bundle.putString("contactNo", contactNo)
            bundle.putString("email", email)
            bundle.putString("contactCountryId", contactCountryId)
            // A null countryCodeValue is sent as the lowercase text "null".
            bundle.putString("countryCodeValue", countryCodeValue.toString().lowercase(Locale.getDefault()))
            intent.putExtras(bundle)
            // Request code 1 is the value that onActivityResult checks for.
            startActivityForResult(intent, 1)
        }

        findViewById<RelativeLayout>(R.id.backPressed).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.txtCancel).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Missing extras leave the defaults in place. The "" + prefix turns a missing string into the
     * text "null". Any exception is ignored, which keeps whatever values were assigned before it.
     */
    private fun getIntentData() {
        try {
            if (intent != null) {
                intent.extras?.let {
                    isPhone = it.getBoolean("isPhone")
                    countryCodeValue = it.getString("countryCodeValue")
                    phoneCode = it.getInt("phoneCode", 0)
                    contactNo = "" + it.getString("contactNo")
                    contactCountryId = "" + it.getString("contactCountryId")
                    email = "" + it.getString("email")
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful verification is passed up the chain, so this screen's caller also receives
        // RESULT_OK.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            onBackPressed()
        }
    }
}
