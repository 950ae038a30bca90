package com.apps.motwi.ui.activity

import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.widget.CheckBox
import android.widget.EditText
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.utility.SharedPreferenceManager
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Creating an account: name, e-mail and phone (SignupStep1Activity), the code channel and terms
 * (Signup_1_2Activity), then the e-mail and phone codes the backend sends (VerifyNewAcoountActivity),
 * after which the account exists and the user is signed in.
 */
@RunWith(RobolectricTestRunner::class)
class SignupJobTest {
    @get:Rule val backend = BackendRule()

    private fun typeCode(screen: VerifyNewAcoountActivity, code: String) {
        listOf(R.id.ed_1, R.id.ed_2, R.id.ed_3, R.id.ed_4, R.id.ed_5, R.id.ed_6).forEachIndexed { i, id ->
            screen.findViewById<EditText>(id).setText(code[i].toString())
        }
        screen.findViewById<MaterialButton>(R.id.btn_verify).performClick()
    }

    private fun lastCodeTo(to: String): String? =
        backend.backend.outbox.map { it.asJsonObject }.lastOrNull { it["to"].asString == to }?.get("code")?.asString

    @Test
    fun aNewRiderSignsUpWithVerifiedEmailAndPhone() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setNetworkCountryIso("es")
        val step1 = Robolectric.buildActivity(SignupStep1Activity::class.java).setup().get()
        backend.await { step1.findViewById<EditText>(R.id.edt_countrycode).text.contains("+34") }
        step1.findViewById<EditText>(R.id.input_fullname).setText("Nora Diaz")
        step1.findViewById<EditText>(R.id.input_email).setText("nora@example.com")
        step1.findViewById<EditText>(R.id.input_phone).setText("612345678")
        step1.findViewById<MaterialButton>(R.id.btn_next).performClick()
        var toPassword: Intent? = null
        backend.await { shadowOf(step1).nextStartedActivity?.also { toPassword = it } != null }
        assertEquals(SignupStep3Activity::class.java.name, toPassword!!.component!!.className)
        assertTrue(toPassword!!.getStringExtra("mobileCode")!!.isNotEmpty())

        // SignupStep3Activity adds the password it asks for
        val step4 = Robolectric.buildActivity(
            Signup_1_2Activity::class.java, Intent(app, Signup_1_2Activity::class.java)
                .putExtras(toPassword!!).putExtra("password", "Ride2025!")
        ).setup().get()
        step4.findViewById<CheckBox>(R.id.checkTerms).isChecked = true
        step4.findViewById<MaterialButton>(R.id.btn_next).performClick()
        val toVerify = shadowOf(step4).nextStartedActivity
        assertEquals(VerifyNewAcoountActivity::class.java.name, toVerify.component!!.className)

        val verify = Robolectric.buildActivity(VerifyNewAcoountActivity::class.java, toVerify).setup().get()
        backend.await { lastCodeTo("nora@example.com") != null }
        typeCode(verify, lastCodeTo("nora@example.com")!!)
        backend.await { lastCodeTo("612345678") != null }
        typeCode(verify, lastCodeTo("612345678")!!)
        backend.await { SharedPreferenceManager.isLogedin() == true }

        val user = backend.backend.state.getAsJsonArray("users").map { it.asJsonObject }
            .first { it.getAsJsonObject("adminUser")["email"].asString == "nora@example.com" }
        assertEquals("Nora Diaz", user["fname"].asString)
        assertTrue(user["emailVerified"].asBoolean)
        assertTrue(user["phoneVerified"].asBoolean)
    }
}
