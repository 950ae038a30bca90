/*
 * Loads, shows and saves a mileage alarm setting. On create it asks the view model for the current
 * settings, and an observer fills the mileage field, the switch, the info text and the expandable
 * panel from the reply. Turning the switch on plays a bounce and expands the panel at once;
 * turning it off plays an upward bounce and collapses the panel only when that animation ends. The
 * request button checks the mileage text and posts it together with the switch state. The activity
 * implements onApiCall and is given to the view model factory, and its callbacks tell the load
 * ("getMileage") apart from other calls by their type string.
 */
package com.apps.motwi.ui.activity

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import com.apps.motwi.R
import com.apps.motwi.databinding.ActivityMileageSettingsBinding
import com.apps.motwi.dialogs.Information_Dialog
import com.apps.motwi.factory.DeviceConfigurationFactory
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.customviews.ExpandableLayout
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.DedviceConfogurationViewmodel
import com.google.android.material.button.MaterialButton

class MileageSettingsActivity : BaseActivity(), onApiCall {
    lateinit var binding: ActivityMileageSettingsBinding
    lateinit var animationBounce: Animation
    lateinit var animationBounceUp: Animation
    lateinit var viewmodel: DedviceConfogurationViewmodel
    /**
     * Set by checkValidity on each call before that method reads it, so its earlier value never
     * matters.
     */
    var isValid=false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_mileage_settings)
        SharedPreferenceManager.init(this)
        // Both animations are loaded once and reused on every toggle; animationBounceUp also
        // carries the listener that collapses the panel.
        animationBounce = AnimationUtils.loadAnimation(
            getApplicationContext(),
            R.anim.bounce_anim
        )

        animationBounceUp = AnimationUtils.loadAnimation(
            getApplicationContext(),
            R.anim.bounce_up
        )
        val activity = this
        var factory = DeviceConfigurationFactory(application, activity)
        viewmodel = ViewModelProviders.of(this, factory)
            .get(DedviceConfogurationViewmodel::class.java)
        // First load; failures reported to onError under the type getMileage hide the form
        // instead.
        viewmodel.getMielageSettings()

        viewmodel.mileageInfo.observe(this, { response ->
            if (response != null){
                findViewById<EditText>(R.id.input_mileage).setText(response!!.mileage.toString())
                // Puts the cursor after the last character, so a mileage of 1200 leaves it at
                // index 4.
                findViewById<EditText>(R.id.input_mileage).setSelection(findViewById<EditText>(R.id.input_mileage).text.length)

            }
            // The switch listener is already registered when this runs, so if a load changes the
            // switch state it also plays the matching bounce animation.
            if(response.status){
                findViewById<Switch>(R.id.switch_move).isChecked = true
                binding.textTurnoffOn.setText(R.string.mileage_setting_alarm_turnoff_on_info)
                findViewById<ExpandableLayout>(R.id.expandableLayout).expand()
            }
            else{
                findViewById<Switch>(R.id.switch_move).isChecked = false
                binding.textTurnoffOn.setText(R.string.mileage_setting_alarm_turnon_info)
                findViewById<ExpandableLayout>(R.id.expandableLayout).collapse()
            }

            // A successful load shows the form and hides the retry and no-data views that an
            // earlier getMileage error may have shown.
            findViewById<LinearLayout>(R.id.mainLayout).visibility = View.VISIBLE
            findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
            findViewById<TextView>(R.id.txt_noData).visibility = View.GONE
        })
        // Retry only repeats the load, and only the no-internet case in onError makes this button
        // visible.
        findViewById<MaterialButton>(R.id.tapToRetry).setOnClickListener {
            viewmodel.getMielageSettings()

        }

        binding.closeImage.setOnClickListener{

            onBackPressed()
        }
        findViewById<Switch>(R.id.switch_move).setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener {


            override fun onCheckedChanged(
                buttonView: CompoundButton?,
                isChecked: Boolean
            ) {
                if(isChecked)
                {
                    binding.textTurnoffOn.setText(R.string.mileage_setting_alarm_turnoff_on_info)

                    // The panel expands straight away while the bounce plays, unlike the off
                    // branch, which waits for its animation to end.
                    findViewById<RelativeLayout>(R.id.setting_layout).startAnimation(animationBounce);
                    findViewById<ExpandableLayout>(R.id.expandableLayout).expand()
                }
                else
                {
                    binding.textTurnoffOn.setText(R.string.mileage_setting_alarm_turnon_info)

                    // the layout collapses once this animation ends
                    findViewById<RelativeLayout>(R.id.setting_layout).startAnimation(animationBounceUp);
                }

            }

        })

        animationBounceUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                findViewById<ExpandableLayout>(R.id.expandableLayout).collapse()

            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {

            }
        });
        binding.btnRequest.setOnClickListener{
            checkValidity()
        }
        binding.closeImage.setOnClickListener{
        onBackPressed()
    }

    }

    /**
     * The only check is Utils.isValidString on the raw text. On failure the field shows an error
     * and nothing is posted. On success the text is sent unparsed, with the switch's current
     * checked state.
     */
    private fun checkValidity() {

        if (!Utils.isValidString(findViewById<EditText>(R.id.input_mileage).text.toString())) {
            isValid=false
            findViewById<EditText>(R.id.input_mileage).error = getString(R.string.enter_valid_number)

        } else {
            isValid=true

        }
        if(isValid)
        {
            var status= findViewById<Switch>(R.id.switch_move).isChecked

            viewmodel.postMileageSettings(findViewById<EditText>(R.id.input_mileage).text.toString(),status)
        }
    }

    override fun onStartCall() {
        UtilsJva.ShowProgressBarRed(this)
    }

    /**
     * Load results reach the screen through the observer, so getMileage is skipped here. Any other
     * type shows the server text in a dialog whose close handler does nothing.
     */
    override fun onSuccess(type: String, strResponse: String) {
        if (!type.equals("getMileage")) {
            Information_Dialog(this, getString(R.string.mileage_settings), strResponse,
                object : OnDialogClose {
                    override fun onClose() {}
                })

        }
    }

    /**
     * A failed load hides the form but keeps its space because the visibility is INVISIBLE, shows
     * the no-data text and a snackbar. Retry appears only when the message matches the no-internet
     * text exactly. A failed save, type mileage, shows a dialog instead. Other types are ignored.
     */
    override fun onError(type: String, message: String) {
        if (type.equals("getMileage")) {
            findViewById<LinearLayout>(R.id.mainLayout).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.txt_noData).visibility = View.VISIBLE
            findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
            Utils.showSnackbar(binding.root,message)
            if (message.equals("No internet  available!")) {
                findViewById<LinearLayout>(R.id.mainLayout).visibility = View.INVISIBLE
                findViewById<ExpandableLayout>(R.id.expandableLayout).collapse()
                findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txt_noData).visibility = View.VISIBLE
            }
        }

        if (type.equals("mileage")) {
            Information_Dialog(this, getString(R.string.mileage_settings), message,
                object : OnDialogClose {
                    override fun onClose() {}
                })


        }
    }
}
