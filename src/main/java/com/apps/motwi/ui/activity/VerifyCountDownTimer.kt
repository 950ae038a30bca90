/*
 * Runs the countdown on VerifyNewAcoountActivity while a verification code is awaited, ticking
 * once per second. Each tick writes the remaining time as mm:ss into txtTime. When isMBP is true,
 * that time follows the TXT_SEND_CODE text in bold. When the countdown finishes, it clears the six
 * code fields, disables verify, and shows the resend or get-code views that isMBP and isPhone
 * select.
 */
package com.apps.motwi.ui.activity

import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.apps.motwi.R
import com.google.android.material.button.MaterialButton

import java.util.Locale
import java.util.concurrent.TimeUnit

class VerifyCountDownTimer(millisInFuture: Long, private val activity: VerifyNewAcoountActivity) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Both parts are taken modulo 60. For example, 75000 ms gives 1 minute and 75 % 60 = 15
        // seconds, which shows as "01:15". A time of an hour or more wraps the minutes back to
        // zero.
        val str = String.format(
            Locale.getDefault(), "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
        )
        // The bold span starts right after TXT_SEND_CODE plus the space and covers the time.
        val prefix = activity.resources.getString(R.string.TXT_SEND_CODE) + " "
        val startIndex = prefix.length
        // The bold span covers exactly the time text, which is always five characters for values
        // under an hour.
        val stopIndex = startIndex + str.length
        val wordToSpan = SpannableString(prefix + str)

        wordToSpan.setSpan(StyleSpan(Typeface.BOLD), startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // When isMBP is false, only the bare time is shown, with no prefix and no bold span.
        if (activity.isMBP()) {
            // The !! throws if the activity's layout has no txtTime view.
            activity.findViewById<TextView>(R.id.txtTime)!!.text = wordToSpan
        } else {
            activity.findViewById<TextView>(R.id.txtTime)!!.text = str
        }

    }

    override fun onFinish() {
        activity.findViewById<EditText>(R.id.ed_1)!!.setText("")
        activity.findViewById<EditText>(R.id.ed_2)!!.setText("")
        activity.findViewById<EditText>(R.id.ed_3)!!.setText("")
        activity.findViewById<EditText>(R.id.ed_4)!!.setText("")
        activity.findViewById<EditText>(R.id.ed_5)!!.setText("")
        activity.findViewById<EditText>(R.id.ed_6)!!.setText("")
        // Verify is disabled because the code fields have just been cleared.
        activity.findViewById<MaterialButton>(R.id.btn_verify)!!.isEnabled = false
        if (activity.isMBP()) {
            // On phone, the resend text is shown together with the "or" divider and the new-phone
            // layout. Otherwise only the resend text is shown, and the other two are hidden.
            if (activity.isPhone()) {
                activity.findViewById<TextView>(R.id.txtGetCode)!!.visibility = View.GONE
                activity.findViewById<TextView>(R.id.textInvalidCode)!!.visibility = View.GONE
                activity.findViewById<TextView>(R.id.text_resend)!!.visibility = View.VISIBLE
                activity.findViewById<ConstraintLayout>(R.id.layoutOr)!!.visibility = View.VISIBLE
                activity.findViewById<RelativeLayout>(R.id.layout_new_phone)!!.visibility = View.VISIBLE
            } else {
                activity.findViewById<TextView>(R.id.txtGetCode)!!.visibility = View.GONE
                activity.findViewById<RelativeLayout>(R.id.layout_new_phone)!!.visibility = View.GONE
                activity.findViewById<ConstraintLayout>(R.id.layoutOr)!!.visibility = View.GONE
                activity.findViewById<TextView>(R.id.textInvalidCode)!!.visibility = View.GONE
                activity.findViewById<TextView>(R.id.text_resend)!!.visibility = View.VISIBLE
            }

        } else {
            // When isMBP is false, the get-code text is shown with the SIGNUP_BUTTON_GET_CODE
            // label instead of the resend views.
            activity.findViewById<TextView>(R.id.txtGetCode)!!.visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.txtGetCode)!!
                .setText(activity.getString(R.string.SIGNUP_BUTTON_GET_CODE))
        }

        // The countdown text is cleared so no stale time remains once the timer stops.
        activity.findViewById<TextView>(R.id.txtTime)!!.text = ""
    }

}
