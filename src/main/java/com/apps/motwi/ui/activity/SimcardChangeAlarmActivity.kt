/*
 * Shows and edits the SIM card change alarm setting. onCreate asks the view model for the current
 * setting, and the observer copies its alarm way (0 to 3) into one of four radio buttons and its
 * status into the switch. Toggling the switch swaps the info text and plays a bounce animation;
 * switching off collapses the options panel only after the upward bounce ends. The request button
 * turns the checked radio button back into an alarm way and posts it with the switch state.
 * Results come back through the onApiCall callbacks, told apart by type: "simcardChangeAlarm" for
 * the fetch and "PostsimcardChangeAlarm" for the post.
 */
package com.apps.motwi.ui.activity

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.databinding.ActivitySimcardChangeAlarmBinding
import com.apps.motwi.factory.DeviceConfigurationFactory
import com.apps.motwi.model.deviceconfiguration.simcard_change_alarm.SimcardChangeAlarmInfo
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.customviews.ExpandableLayout
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.DedviceConfogurationViewmodel
import com.google.android.material.button.MaterialButton

/**
 * Passes itself to DeviceConfigurationFactory as the onApiCall listener, so the view model's
 * start, success and error events arrive in this activity.
 */
class SimcardChangeAlarmActivity : BaseActivity(), onApiCall {


    /**
     * Set in onCreate before any click or observer can run; binding and findViewById reach the
     * same inflated view tree.
     */
    lateinit var binding: ActivitySimcardChangeAlarmBinding
    //animation bounce from top
    lateinit var animationBounce: Animation
    //animation bounce from bottom
    lateinit var animationBounceUp: Animation
    lateinit var viewmodel:DedviceConfogurationViewmodel
    //to store position of RadioButton
    var alarmWay = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_simcard_change_alarm)
        Utils.hideStatusBar(this)
        //initialise shared preference
        SharedPreferenceManager.init(this)
        //load top to bottom animation
        animationBounce = AnimationUtils.loadAnimation(applicationContext, R.anim.bounce_anim)
        //load bottom to top animation
        animationBounceUp = AnimationUtils.loadAnimation(applicationContext, R.anim.bounce_up)
        // ViewModelProviders.of scopes the view model to this activity, so the same instance is
        // returned while the activity lives.
        viewmodel = ViewModelProviders.of(this, DeviceConfigurationFactory(application, this)).get(
            DedviceConfogurationViewmodel::class.java)
        //call viewmodel for details of api
        viewmodel.getSimcardAlarmData()
        //fetch responce from api
        viewmodel.simcardAlarmInfolist.observe(this, object :Observer<SimcardChangeAlarmInfo>{
            // Any alarmWay other than 0, 1 or 2 checks the GPRS and phone call button; for
            // example, both 3 and 7 land there. This is the same mapping the request button uses,
            // so a fetched setting posted unchanged keeps its value.
            override fun onChanged(simcard: SimcardChangeAlarmInfo) {
                if (simcard!=null){
                    if (simcard.alarmWay==0){
                        findViewById<RadioButton>(R.id.radioButton_GPRS).isChecked =true
                    }else if (simcard.alarmWay==1){
                        findViewById<RadioButton>(R.id.radioButton_gprs_sms).isChecked =true
                    }else if (simcard.alarmWay==2){
                        findViewById<RadioButton>(R.id.radioButton_phonecall).isChecked =true
                    }else{
                        findViewById<RadioButton>(R.id.radioButton_gprs_phonecall).isChecked =true
                    }
                    //when switch is on text message and expanded the linear layout of radio button
                    if (simcard.status){
                        // When this actually changes the checked state, the switch listener set
                        // below also runs and plays its text change and bounce animation.
                        findViewById<Switch>(R.id.switch_move).isChecked = true
                        binding.textTurnoffOn.setText(R.string.simcard_change_alarm_turnoff_on_info)
                        findViewById<ExpandableLayout>(R.id.expandableLayout).expand()
                    }else{
                        findViewById<Switch>(R.id.switch_move).isChecked = false
                        binding.textTurnoffOn.setText(R.string.simcard_change_alarm_turnon_info)
                        // Collapses at once, unlike the user's switch-off path, which waits for
                        // the animation to end.
                        findViewById<ExpandableLayout>(R.id.expandableLayout).collapse()
                    }
                    //show the data and hide the retry views
                    findViewById<LinearLayout>(R.id.mainLayout).visibility = View.VISIBLE
                    // Undoes the views that onError shows after a failed fetch.
                    findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
                    findViewById<TextView>(R.id.txt_noData).visibility = View.GONE
                }
            }
        })
        //close the activity on click of cross button
        binding.closeImage.setOnClickListener { onBackPressed() }
        //TapToRetry to load api again if exception occurs
        findViewById<MaterialButton>(R.id.tapToRetry).setOnClickListener{
            // The result of the retry arrives through the same observer, or through onError again.
            viewmodel.getSimcardAlarmData()
        }

        //listening if switch is checked change the text
        findViewById<Switch>(R.id.switch_move).setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked){
                    binding.textTurnoffOn.setText(R.string.simcard_change_alarm_turnoff_on_info)
                    findViewById<RelativeLayout>(R.id.setting_layout).startAnimation(animationBounce)
                    // The panel opens at once when switching on, while the bounce plays.
                    findViewById<ExpandableLayout>(R.id.expandableLayout).expand()
                }else{
                    binding.textTurnoffOn.setText(R.string.simcard_change_alarm_turnon_info)
                    // Collapse is left to onAnimationEnd below, so the panel stays open while the
                    // layout bounces up.
                    findViewById<RelativeLayout>(R.id.setting_layout).startAnimation(animationBounceUp)
                }

            }

        })
        //collapse the linear layout of radio button when the bounce up animation ends
       animationBounceUp.setAnimationListener(object :Animation.AnimationListener{
           override fun onAnimationRepeat(animation: Animation?) {

           }

           override fun onAnimationEnd(animation: Animation?) {
              // Runs after every bounce-up, including one triggered when the observer sets the
              // switch off.
              findViewById<ExpandableLayout>(R.id.expandableLayout).collapse()


           }

           override fun onAnimationStart(animation: Animation?) {

           }

       })

        //click send request to post api
        binding.btnRequest.setOnClickListener{
            //store which radio button is checked
            if (binding.radioButtonGPRS.isChecked){
                alarmWay = 0
            }else if (binding.radioButtonGprsSms.isChecked){
                alarmWay = 1
            }else if (binding.radioButtonPhonecall.isChecked){
                alarmWay = 2
            }else if (binding.radioButtonGprsPhonecall.isChecked){
                alarmWay=3
            }
            // If no radio button is checked, alarmWay keeps its last value, which is 0 before the
            // first click. The switch is read at click time.
            viewmodel.postSimcardChanges(findViewById<Switch>(R.id.switch_move).isChecked,alarmWay)
        }
    }

    override fun onStartCall() {
        // Runs for both the fetch and the post, as both report through this activity.
        UtilsJva.ShowProgressBarRed(this@SimcardChangeAlarmActivity)
    }

    /**
     * on success of both get simcard alarm list and post simcard alarm list
     */
    override fun onSuccess(type: String, strResponse: String) {
        // Only the post success is shown here; a fetch success reaches the screen through the
        // LiveData observer.
        if (type.equals("PostsimcardChangeAlarm")){
            Utils.showSnackbar(binding.root,strResponse)
        }

    }

    /**
     * on failure of both get simcard alarm list and post simcard alarm list
     */
    override fun onError(type: String, message: String) {
        // A failed fetch hides the form and shows the no-data text; the retry button appears only
        // for the no-internet message below.
        if (type.equals("simcardChangeAlarm")){
            Utils.showSnackbar(binding.root,message)
            // INVISIBLE keeps the layout's space, unlike GONE.
            findViewById<LinearLayout>(R.id.mainLayout).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.txt_noData).visibility = View.VISIBLE
            findViewById<MaterialButton>(R.id.tapToRetry).visibility =  View.GONE
            // Matches only this exact text, with its two spaces, before the panel collapses and
            // retry is offered.
            if (message.equals("No internet  available!")){
                findViewById<LinearLayout>(R.id.mainLayout).visibility = View.INVISIBLE
                findViewById<ExpandableLayout>(R.id.expandableLayout).collapse()
                findViewById<TextView>(R.id.txt_noData).visibility = View.VISIBLE
                findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.VISIBLE
            }
        }
        // A failed post only shows the message and leaves the form as it is, so the request can be
        // sent again.
        if (type.equals("PostsimcardChangeAlarm")){
            Utils.showSnackbar(binding.root,message)
        }


    }

}
