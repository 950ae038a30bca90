/*
 * Builds sign-up step 4, where the user chooses how the phone code is sent and accepts the terms.
 * The phone number comes from the extras of the previous step. The terms and privacy links open
 * ActivityWebviewMaster with a page address that ends in a language suffix. Continue only works
 * once the terms box is ticked, and the next screen gets a copy of all incoming extras.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.apps.motwi.R
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.google.android.material.button.MaterialButton

/**
 * Sign-up step 4 of 5: how the phone code is sent (SMS or WhatsApp) and the acceptance of the
 * terms and privacy policy. Continue passes every extra of SignupStep3Activity on to
 * VerifyNewAcoountActivity, which verifies e-mail and phone and creates the account.
 */
class Signup_1_2Activity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup_1_2)
        // FLAG_LAYOUT_NO_LIMITS lets the layout extend beyond the screen decorations, so the
        // content can draw under the status bar.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // Must run before any click, because languageCode reads the stored "language" preference.
        SharedPreferenceManager.init(this)
        // Html.fromHtml renders the <b> tag, so only "4 of 5" is bold after the localized step
        // label.
        findViewById<TextView>(R.id.txtLblStep).text =
            Html.fromHtml(resources.getString(R.string.step) + "<b> 4 of 5</b> ")
        // A missing extra becomes an empty string, so with no code and no number the label is just
        // a single space.
        findViewById<TextView>(R.id.txtDisplayPhone).text =
            "${intent.getStringExtra("displayCountryCode") ?: ""} ${intent.getStringExtra("contactNo") ?: ""}"
        findViewById<TextView>(R.id.txtTerms).setOnClickListener {
            // The suffix comes from languageCode: "italian" gives "it", an empty, null or
            // "english" value gives "en", and any other value gives "es".
            openPage(getString(R.string.MENU_TERMS_CONDITIONS), "https://links.example/terms-condition-" + languageCode())
        }
        findViewById<TextView>(R.id.txtPrivacy).setOnClickListener {
            openPage(getString(R.string.privacy), "https://links.example/privacy-policy-" + languageCode())
        }
        findViewById<ImageView>(R.id.backPressed).setOnClickListener { onBackPressed() }
        findViewById<MaterialButton>(R.id.btn_next).setOnClickListener {
            // An unticked box stops here with a snackbar, and nothing is sent.
            if (!findViewById<CheckBox>(R.id.checkTerms).isChecked) {
                Utils.showSnackbar(findViewById<CoordinatorLayout>(R.id.rootLayout), getString(R.string.screens_accept_terms))
                return@setOnClickListener
            }
            val next = Intent(this, VerifyNewAcoountActivity::class.java)
            // All extras are copied, including "password" and "mobileCode", and
            // VerifyNewAcoountActivity treats the presence of "password" as the sign-up flow.
            next.putExtras(intent)
            // This is true only when the WhatsApp radio button is checked, and false for any other
            // choice.
            next.putExtra("isWhatsApp", findViewById<RadioButton>(R.id.radioWhatsApp).isChecked)
            startActivity(next)
            overridePendingTransition(R.anim.slide_right, R.anim.slide_stay)
        }
    }

    /**
     * The same language-to-page mapping as the drawer's terms and privacy links.
     */
    private fun languageCode(): String = when (SharedPreferenceManager.read("language", "")) {
        "", null, "english" -> "en"
        "italian" -> "it"
        else -> "es"
    }

    /**
     * The web screen reads the address from "cms_slug" and the heading from "_title_of_page".
     */
    private fun openPage(title: String, url: String) {
        val intent = Intent(this, ActivityWebviewMaster::class.java)
        intent.putExtra("cms_slug", url)
        intent.putExtra("_title_of_page", title)
        startActivity(intent)
    }
}
