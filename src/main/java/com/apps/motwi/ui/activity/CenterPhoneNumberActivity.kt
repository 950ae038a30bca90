/*
 * Shows a phone number loaded through DedviceConfogurationViewmodel and lets the user edit it and
 * send it back. The view model is built with DeviceConfigurationFactory, which also receives this
 * activity, the onApiCall implementation. The number is requested at once, and the input is filled
 * when centerPhoneNumberInfo emits a non-null value. Pressing the request button validates the
 * input before posting it. The callbacks use the type strings "getCenterPhoneNo" and
 * "centerNumber" to decide which views, snackbars or dialogs react.
 */
package com.apps.motwi.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.apps.motwi.R
import com.apps.motwi.R.id as ViewIds
import com.apps.motwi.databinding.ActivityCenterPhoneNumberBinding
import com.apps.motwi.dialogs.Information_Dialog
import com.apps.motwi.factory.DeviceConfigurationFactory
import com.apps.motwi.localization.MainBaseActivity
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.DedviceConfogurationViewmodel
import com.google.android.material.button.MaterialButton

class CenterPhoneNumberActivity : MainBaseActivity(), onApiCall {

    lateinit var viewmodel: DedviceConfogurationViewmodel
    lateinit var binding: ActivityCenterPhoneNumberBinding
    /**
     * Holds the result of the latest checkValidity run. It stays false until the button is pressed
     * with input that passes both checks.
     */
    var isValid = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_center_phone_number
        )

        Utils.hideStatusBar(this)
        SharedPreferenceManager.init(this)

        val factory = DeviceConfigurationFactory(application, this)
        viewmodel =
            ViewModelProviders.of(this, factory).get(DedviceConfogurationViewmodel::class.java)
        // The fetch starts before the observer is attached. LiveData hands the latest value to a
        // new observer, so an early result still reaches it.
        viewmodel.getCenterPhoneNumber()

        viewmodel.centerPhoneNumberInfo.observe(this, Observer
        {
            // A null value leaves the screen as it is. Only a non-null result shows mainLayout and
            // hides the no-data text and the retry button, which onError may have shown.
            if (it != null) {
                findViewById<EditText>(ViewIds.input_number).setText(it.centerNumber)
                // Moves the cursor past the last character so that typing carries on at the end of
                // the loaded number.
                findViewById<EditText>(ViewIds.input_number).setSelection(
                    findViewById<EditText>(ViewIds.input_number).text.length
                )
                findViewById<RelativeLayout>(ViewIds.mainLayout).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txt_noData).visibility = View.GONE
                findViewById<MaterialButton>(ViewIds.tapToRetry).visibility = View.GONE

            }
        })

        findViewById<EditText>(ViewIds.input_number).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                // The remove link shows only with two or more characters: "5" keeps it hidden,
                // while "55" shows it.
                if (findViewById<EditText>(ViewIds.input_number).text.length > 1)
                    findViewById<TextView>(ViewIds.text_remove).visibility = View.VISIBLE
                else
                    findViewById<TextView>(ViewIds.text_remove).visibility = View.GONE
            }
        })

        findViewById<TextView>(ViewIds.text_remove).setOnClickListener {
            // Clearing the text fires afterTextChanged, which then hides this link again because
            // the length is 0.
            findViewById<EditText>(ViewIds.input_number).setText("")
        }
        findViewById<MaterialButton>(ViewIds.btn_request).setOnClickListener {
            checkValidity()
        }
        findViewById<MaterialButton>(ViewIds.tapToRetry).setOnClickListener {
            viewmodel.getCenterPhoneNumber()
        }
        binding.closeImage.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Runs Utils.isValidString and then Utils.isValidMobile on the same text. If either fails, the
     * field shows the enter_valid_number error and nothing is posted, so only input passing both
     * reaches postCentralPhonenumber.
     */
    private fun checkValidity() {
        if (!Utils.isValidString(
                findViewById<EditText>(ViewIds.input_number).text.toString()
            )
        ) {
            isValid = false
            findViewById<EditText>(ViewIds.input_number).error =
                getString(R.string.enter_valid_number)
        } else if (!Utils.isValidMobile(findViewById<EditText>(ViewIds.input_number).text.toString())) {
            isValid = false
            findViewById<EditText>(ViewIds.input_number).error =
                getString(R.string.enter_valid_number)
        } else
            isValid = true

        if (isValid)
            viewmodel.postCentralPhonenumber(
                findViewById<EditText>(ViewIds.input_number).text.toString()
            )

    }

    override fun onStartCall() {
        // Shows the red progress indicator as soon as a call starts.
        UtilsJva.ShowProgressBarRed(this)
    }

    override fun onSuccess(type: String, strResponse: String) {
        // A successful fetch shows no snackbar, because the observer fills the form. Every other
        // type shows the response text.
        if (!type.equals("getCenterPhoneNo"))
            Utils.showSnackbar(binding.root, strResponse)
    }

    override fun onError(type: String, message: String) {
        // When the fetch fails, the form becomes INVISIBLE, keeping its space, and the no-data
        // text appears. Retry shows only if the message matches the no-internet text exactly. A
        // dialog with the message follows in either case.
        if (type.equals("getCenterPhoneNo")) {
            findViewById<RelativeLayout>(ViewIds.mainLayout).visibility = View.INVISIBLE
            findViewById<TextView>(ViewIds.txt_noData).visibility = View.VISIBLE
            findViewById<MaterialButton>(ViewIds.tapToRetry).visibility = View.GONE

            if (message.equals("No internet  available!")) {

                findViewById<RelativeLayout>(ViewIds.mainLayout).visibility = View.INVISIBLE
                findViewById<TextView>(ViewIds.txt_noData).visibility = View.VISIBLE
                findViewById<MaterialButton>(ViewIds.tapToRetry).visibility = View.VISIBLE
            }
            Information_Dialog(this, getString(R.string.EDIT_ACCOUNT_TXT_PHONE), message,
                object : OnDialogClose {
                    override fun onClose() {

                    }
                })
        }
        // Errors of type "centerNumber" only open the dialog and leave the form and retry views
        // untouched.
        if (type.equals("centerNumber"))
            Information_Dialog(this, getString(R.string.EDIT_ACCOUNT_TXT_PHONE), message,
                object : OnDialogClose {
                    override fun onClose() {

                    }
                })
    }
}
