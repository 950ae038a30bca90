/*
 * Shows and edits the device's SOS alarm setting. On create it asks the view model for the current
 * setting, and a LiveData observer sets the radio buttons, the switch and the expandable panel
 * from the result, or shows a no-data view when the result is null. Toggling the switch animates
 * the settings panel, and the request button posts the switch state and chosen alarm way through
 * the view model. The activity is handed to the factory as the onApiCall listener, so it gets
 * start, success and error callbacks tagged "getSosAlarm" or "postSosAlarm" and shows progress,
 * snackbars and retry state from them.
 */
package com.apps.motwi.ui.activity

import android.view.View
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.databinding.ActivitySosalarmSettingsBinding
import com.apps.motwi.factory.DeviceConfigurationFactory
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.DedviceConfogurationViewmodel
import kotlinx.android.synthetic.main.activity_sosalarm_settings.*

class SOSAlarmSettingActivity : AppCompatActivity(), onApiCall {


    lateinit var animationBounce: Animation
    lateinit var animationBounceUp: Animation
    lateinit var viewmodel: DedviceConfogurationViewmodel

    // Alarm way code: 0 is GPRS, 1 is GPRS plus SMS, 2 is phone call. The observer and the request
    // handler both use this mapping, and it starts at 1.
    var alarmWay = 1
    lateinit var binding: ActivitySosalarmSettingsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sosalarm_settings)

        Utils.hideStatusBar(this)

        SharedPreferenceManager.init(this)

        animationBounce =
            AnimationUtils.loadAnimation(applicationContext, R.anim.bounce_anim)
        animationBounceUp = AnimationUtils.loadAnimation(
            applicationContext,
            R.anim.bounce_up
        )

        /*Instance of device configuration viewmodel*/
        val factory = DeviceConfigurationFactory(application, this)
        // The factory gets this activity as its onApiCall listener, which is how onStartCall,
        // onSuccess and onError below are reached.
        viewmodel =
            ViewModelProviders.of(this, factory).get(DedviceConfogurationViewmodel::class.java)

        /*Api call*/
        viewmodel.getSosAlarm()

        /*Observer on LiveData*/
        viewmodel.simcardAlarmInfolist.observe(this, Observer {
            it?.apply {
                // Any alarmWay other than 0 or 1, for example 5, falls through to the phone call
                // button.
                if (it.alarmWay==0)
                    radioButton_GPRS.isChecked=true
                else if ((it.alarmWay==1))
                   radioButton_gprs_sms.isChecked=true
                else
                    radioButton_phonecall.isChecked=true
                // Both branches show mainLayout and hide the retry and no-data views, so a
                // successful reload after an error brings the content back.
                if (it.status) {
                    switch_move.isChecked = true
                    binding.textTurnoffOn.setText(R.string.sos_alarm_turnoff_on_info)
                    expandableLayout.expand()
                    mainLayout.visibility = View.VISIBLE
                    tapToRetry.visibility = View.GONE
                    txt_noData.visibility = View.GONE
                } else {
                    switch_move.isChecked = false
                    binding.textTurnoffOn.setText(R.string.sos_alarm_turnon_info)
                    expandableLayout.collapse()
                    mainLayout.visibility = View.VISIBLE
                    tapToRetry.visibility = View.GONE
                    txt_noData.visibility = View.GONE
                }
            } ?: run {
                // A null result hides the content and shows the no-data text, but leaves
                // tapToRetry as it was.
                mainLayout.visibility = View.GONE
                txt_noData.visibility = View.VISIBLE
            }
        })

        // A CompoundButton fires this listener on programmatic changes too, so the observer
        // setting switch_move can also start these animations. Checking expands at once, while
        // unchecking waits for the bounce-up animation to end before collapsing.
        switch_move.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.textTurnoffOn.setText(R.string.sos_alarm_turnoff_on_info)
                setting_layout.startAnimation(animationBounce)
                expandableLayout.expand()
            } else {
                binding.textTurnoffOn.setText(R.string.sos_alarm_turnon_info)
                setting_layout.startAnimation(animationBounceUp)
            }
        }

        tapToRetry.setOnClickListener {
            viewmodel.getSosAlarm()
        }

        binding.closeImage.setOnClickListener {
            onBackPressed()
        }

        //Collapse SOS Alarm Layout On Animation End
        animationBounceUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {

            }

            override fun onAnimationRepeat(p0: Animation?) {

            }

            // Collapsing only after the bounce-up animation finishes lets the animation play on a
            // still-visible panel.
            override fun onAnimationEnd(p0: Animation?) {
                expandableLayout.collapse()
            }

        })

        binding.btnRequest.setOnClickListener {
            val sosAlarmStatus: Boolean = switch_move.isChecked
            // alarmWay is read from the radio state when the request button is tapped, so it
            // reflects the user's choice or the loaded server value, or keeps the default.
            if (binding.radioButtonGPRS.isChecked)
                alarmWay = 0
            else if (binding.radioButtonGprsSms.isChecked)
                alarmWay = 1
            else if (binding.radioButtonPhonecall.isChecked)
                alarmWay = 2
            // The post goes out without checking whether the values differ from the loaded ones.
            viewmodel.postSosAlarm(sosAlarmStatus, alarmWay)


        }
    }

    //show progress bar
    override fun onStartCall() {
        UtilsJva.ShowProgressBarRed(this)
    }

    // A successful get shows nothing here, and only a successful post shows the server text in a
    // snackbar.
    override fun onSuccess(type: String, strResponse: String) {

        if (type.equals("postSosAlarm")) {
            Utils.showSnackbar(binding.root, strResponse)

        }
    }

    override fun onError(type: String, message: String) {

        if (type.equals("getSosAlarm")) {

            Utils.showSnackbar(binding.root, message)

            // INVISIBLE keeps mainLayout's space in the layout, unlike the GONE used by the
            // observer's null branch.
            mainLayout.visibility = View.INVISIBLE
            txt_noData.visibility = View.VISIBLE
            tapToRetry.visibility = View.GONE

            // The retry button appears only when the message matches this text exactly, including
            // the double space.
            if (message.equals("No internet  available!")) {
                mainLayout.visibility = View.INVISIBLE
                expandableLayout.collapse()
                tapToRetry.visibility = View.VISIBLE
                txt_noData.visibility = View.VISIBLE

            }
        }

        // A post error only shows the message and keeps the current switch and radio choices.
        if (type.equals("postSosAlarm")) {

            Utils.showSnackbar(binding.root, message)
        }

    }
}
