/*
 * Shows and edits a device's vibration alarm: an on/off switch plus one of three alarm ways, coded
 * 0, 1 and 2 by the radio buttons. onCreate loads the layout and two animations, asks the view
 * model for the current setting and observes vibrationAlramInfo to fill the switch, radio buttons
 * and expandable settings panel. The switch listener animates the settings panel and opens or
 * closes it. The request button sends the switch state and chosen way through the view model. The
 * activity is handed to the view-model factory and implements onApiCall, whose callbacks show
 * progress, snackbars and the no-data or retry layout.
 */
package com.apps.motwi.ui.activity

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.R.id as ViewIds
import com.apps.motwi.databinding.ActivityVibrationAlarmBinding
import com.apps.motwi.factory.DeviceConfigurationFactory
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.customviews.ExpandableLayout
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.DedviceConfogurationViewmodel
import com.google.android.material.button.MaterialButton
import android.os.Bundle

class VibrationAlarmActivity : BaseActivity(),onApiCall {

    lateinit var binding: ActivityVibrationAlarmBinding

    lateinit var viewmodel : DedviceConfogurationViewmodel
    /**
     * Alarm way sent with the request, using the same 0/1/2 codes the observer reads; if no radio
     * button is checked it keeps its previous value, starting at 0.
     */
    var alarmWay :Int =0
    lateinit var animationBounce : Animation
    lateinit var animationBounceUp : Animation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vibration_alarm);

        //Hide status bar
        Utils.hideStatusBar(this);

        //Initialise shared preference
        SharedPreferenceManager.init(this);

        animationBounce = AnimationUtils.loadAnimation(applicationContext,R.anim.bounce_anim)

        // Loaded once and reused, so the end listener registered below runs after every play of
        // this animation.
        animationBounceUp = AnimationUtils.loadAnimation(applicationContext,R.anim.bounce_up)

        viewmodel = ViewModelProviders.of(this, DeviceConfigurationFactory(
            application,this)).get(DedviceConfogurationViewmodel::class.java)
        // The fetch is started before the observer is attached; LiveData still delivers its latest
        // value once the activity is active.
        viewmodel.getVibrationData()
        // A null value is treated as no data: the main layout becomes invisible but keeps its
        // space, the no-data text shows and retry stays hidden. An alarmWay outside 0 to 2 leaves
        // the radio buttons as they were.
        viewmodel.vibrationAlramInfo.observe(this,{
            if(it != null){
                if(it.alarmWay == 0){
                    findViewById<RadioButton>(ViewIds.radioButton_GPRS).isChecked = true
                }else if (it.alarmWay == 1){
                    findViewById<RadioButton>(ViewIds.radioButton_gprs_sms).isChecked = true
                }else if (it.alarmWay == 2){
                    findViewById<RadioButton>(ViewIds.radioButton_phonecall).isChecked = true
                }

                // Setting isChecked here fires the switch listener below whenever the state
                // actually changes, so a loaded value also plays the bounce animation as well as
                // expanding or collapsing.
                if(it.status){
                    findViewById<Switch>(ViewIds.switch_move).isChecked = true
                    binding.textTurnoffOn.setText(R.string.vibration_alarm_turnoff_on_info)
                    findViewById<ExpandableLayout>(ViewIds.expandableLayout).expand()
                }else{
                    findViewById<Switch>(ViewIds.switch_move).isChecked = false
                    binding.textTurnoffOn.setText(R.string.vibration_alarm_turnon_info)
                    findViewById<ExpandableLayout>(ViewIds.expandableLayout).collapse()
                }
                findViewById<LinearLayout>(ViewIds.mainLayout).visibility = android.view.View.VISIBLE
                findViewById<MaterialButton>(ViewIds.tapToRetry).visibility = android.view.View.GONE
                findViewById<TextView>(ViewIds.txt_noData).visibility = android.view.View.GONE

            }else{
                findViewById<LinearLayout>(ViewIds.mainLayout).visibility = android.view.View.INVISIBLE
                findViewById<MaterialButton>(ViewIds.tapToRetry).visibility = android.view.View.GONE
                findViewById<TextView>(ViewIds.txt_noData).visibility = android.view.View.VISIBLE
            }
        })
        //Close image button click
        binding.closeImage.setOnClickListener {
            onBackPressed()
        }
        // Retry only fetches again; the observer or onError then updates the layout.
        findViewById<MaterialButton>(ViewIds.tapToRetry).setOnClickListener { viewmodel.getVibrationData() }

        findViewById<Switch>(ViewIds.switch_move).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

                // Turning on expands at once, while turning off collapses only when
                // animationBounceUp ends, so the panel stays open during the animation.
                if (isChecked) {
                    binding.textTurnoffOn.setText(R.string.vibration_alarm_turnoff_on_info)
                    findViewById<RelativeLayout>(ViewIds.setting_layout).startAnimation(animationBounce)
                    findViewById<ExpandableLayout>(ViewIds.expandableLayout).expand()
                } else {
                    binding.textTurnoffOn.setText(R.string.vibration_alarm_turnon_info)
                    findViewById<RelativeLayout>(ViewIds.setting_layout).startAnimation(animationBounceUp)
                }
            }
        })

        // Register AnimationListener
        animationBounceUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            // The only collapse step for the off path of the switch listener.
            override fun onAnimationEnd(animation: Animation?) {

                findViewById<ExpandableLayout>(ViewIds.expandableLayout).collapse()
            }

            override fun onAnimationStart(animation: Animation?, ) {

            }

        })


        // Values are read at tap time, not tracked as the user changes them.
        binding.btnRequest.setOnClickListener {

            // Read the selected alarm way at the time of the request
            if (binding.radioButtonGPRS.isChecked){
                alarmWay =0
            }else if(binding.radioButtonGprsSms.isChecked){
                alarmWay =1
            }else if (binding.radioButtonPhonecall.isChecked){
                alarmWay =2
            }

            val switchStatus : Boolean = findViewById<Switch>(ViewIds.switch_move).isChecked
            viewmodel.postVibrationAlarm(switchStatus,alarmWay)


        }
    }
    override fun onStartCall() {
        UtilsJva.ShowProgressBarRed(this)
    }

    /**
     * Only the post result is handled here; loaded data arrives through vibrationAlramInfo
     * instead.
     */
    override fun onSuccess(type: String, strResponse: String) {
        if(type.equals("postvibrationAlarm")){
            Utils.showSnackbar(binding.root,strResponse)
        }
    }

    override fun onError(type: String, message: String) {
        // A failed load shows the no-data layout without retry. Only the exact message "No
        // internet  available!" (with two spaces) also collapses the panel and shows the retry
        // button.
        if (type.equals("getVibrationData")){
            Utils.showSnackbar(binding.root,message)
            findViewById<LinearLayout>(ViewIds.mainLayout).visibility = android.view.View.INVISIBLE
            findViewById<TextView>(ViewIds.txt_noData).visibility = android.view.View.VISIBLE
            findViewById<MaterialButton>(ViewIds.tapToRetry).visibility = android.view.View.GONE
            Utils.showSnackbar(binding.root,message)
            if(message.equals("No internet  available!")){
                findViewById<LinearLayout>(ViewIds.mainLayout).visibility = android.view.View.INVISIBLE
                findViewById<ExpandableLayout>(ViewIds.expandableLayout).collapse()
                findViewById<MaterialButton>(ViewIds.tapToRetry).visibility = android.view.View.VISIBLE
                findViewById<TextView>(ViewIds.txt_noData).visibility = android.view.View.VISIBLE
            }

        }
        // A failed post only shows the message; the switch and radio buttons keep what the user
        // chose.
        if (type.equals("postvibrationAlarm")){
            Utils.showSnackbar(binding.root,message)
        }

    }


}
