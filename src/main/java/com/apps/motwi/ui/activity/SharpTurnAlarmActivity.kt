/*
 * Shows a device's sharp turn alarm settings and lets the user edit and save them. The controls
 * are an on/off switch, three sliders and four alarm-way radio buttons. onCreate builds the view
 * model through the factory, asks it for data, and fills the controls each time sharpAlarmInfo
 * emits a non-null value. The slider listeners hold each slider at a minimum and move a floating
 * value label over the thumb. Save reads the controls and passes them to posSharpTurnAlarm, and
 * the onApiCall callbacks show progress, snackbars and error or retry states by request type.
 */
package com.apps.motwi.ui.activity

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.apps.motwi.R
import com.apps.motwi.databinding.ActivitySharpTurnAlarmBinding
import com.apps.motwi.factory.DeviceConfigurationFactory
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.customviews.ExpandableLayout
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.DedviceConfogurationViewmodel
import com.google.android.material.button.MaterialButton
import kotlinx.android.synthetic.main.activity_sharp_turn_alarm.*

class SharpTurnAlarmActivity : BaseActivity(), onApiCall {
    // Bounce plays when the switch turns on. Bounce-up plays when it turns off, and the listener
    // set in onCreate collapses the settings only after that animation ends.
    lateinit var animationBounce: Animation
    lateinit var animationBounceUp: Animation
    // Holds the raw progress of the first slider before it is raised to the minimum, so a drag to
    // 3 stores 3 while the label shows 10.
    var seekbarprogress= 0
    // Alarm-way code sent on save: 0, 1, 2 and 3 match the GPRS, GPRS+SMS, phone call and
    // GPRS+phone call radio buttons, in that order.
    var alarmWay= 0
    lateinit var binding: ActivitySharpTurnAlarmBinding
    lateinit var viewmodel: DedviceConfogurationViewmodel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The data binding and the synthetic view properties both read this same inflated layout,
        // so either can reach a view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sharp_turn_alarm)
        Utils.hideStatusBar(this@SharpTurnAlarmActivity)
        SharedPreferenceManager.init(this)
        animationBounce = AnimationUtils.loadAnimation(applicationContext, R.anim.bounce_anim); animationBounceUp = AnimationUtils.loadAnimation(applicationContext, R.anim.bounce_up)

        val factory = DeviceConfigurationFactory(this.application, this)
        // The activity is handed to the factory together with the application, which is how this
        // onApiCall implementation reaches the view model.
        viewmodel = ViewModelProviders.of(this, factory).get(DedviceConfogurationViewmodel::class.java)
        // Starts the first fetch. The result arrives through sharpAlarmInfo, and failures arrive
        // through onError with type "getSharpTurnAlarm".
        viewmodel.getData()

        // LiveData delivers values only once the activity is at least started, so the switch and
        // slider listeners registered later in onCreate are already in place by then. The
        // setProgress and isChecked changes made here therefore also fire those listeners.
        viewmodel.sharpAlarmInfo.observe(this, Observer { it ->
            if(it!=null) {

                var position= it.angle
                // Stored angles below 10 are shown as 10, the same floor that the slider listener
                // keeps.
                if(position<10) position=10
                seekBar.setProgress(position)
                // The label's x is found with integer math. For example, width 500, thumbOffset
                // 20, max 100 and position 50 give (500 − 40) × 50 / 100 = 230, so the label sits
                // at seekBar.x + 230 + 10.
                val offset = (seekBar.width - seekBar.thumbOffset * 2) * position / seekBar.max
                linear_progress.setX(seekBar.x + offset + seekBar.thumbOffset / 2);
                // Above 30 the label is moved 10 px further right. At or below 30 the else branch
                // only reads x and changes nothing.
                if (position > 30) linear_progress.x = linear_progress.x +10  else linear_progress.x
                linear_progress.setX(linear_progress.x)
                text_progress.text = position.toString() + ""

                position=it.overspeed
                if(position<10) position=10
                seekBar2.setProgress(position)
                var offset2 = (seekBar2.width - seekBar2.thumbOffset * 2) * position / seekBar2.max
                linear_progress2.setX(seekBar2.x + offset2 + seekBar2.thumbOffset / 2);
                if (position > 30) linear_progress2.x = linear_progress2.x +10  else linear_progress2.x
                linear_progress2.setX(linear_progress2.x)
                text_progress2.text = position.toString() + ""

                position= it.timeInterval
                // The time interval uses a floor of 5, and its label moves right only above 10,
                // unlike the first two sliders.
                if(position<5) position=5
                seekBar3.setProgress(position)
                var offset3 = (seekBar3.width - seekBar3.thumbOffset * 2) * position / seekBar3.max
                linear_progress3.setX(seekBar3.x + offset3 + seekBar3.thumbOffset / 2);
                if (position > 10) linear_progress3.x = linear_progress3.x +10  else linear_progress3.x
                linear_progress3.setX(linear_progress3.x)
                text_progress3.text = position.toString() + ""

                // Any alarmWay outside 0 to 3 leaves the radio buttons as they were.
                if(it.alarmWay==0) binding.radioButtonGPRS.isChecked= true
                else if(it.alarmWay==1) binding.radioButtonGprsSms.isChecked= true
                else if(it.alarmWay==2) binding.radioButtonPhonecall.isChecked= true
                else if(it.alarmWay==3) binding.radioButtonGprsPhonecall.isChecked= true


                // Setting isChecked fires the switch listener when the value actually changes. On
                // the off branch that starts bounce-up, whose end collapses the layout a second
                // time.
                if (it.status) {
                    switch_move.isChecked = true
                    binding.textTurnoffOn.setText(R.string.sharp_turn_alarm_turnoff_off_info)
                    findViewById<RelativeLayout>(R.id.setting_layout).visibility = View.VISIBLE
                    expandableLayout.expand();
                } else {
                    switch_move.isChecked = false
                    binding.textTurnoffOn.setText(R.string.sharp_turn_alarm_turnoff_on_info)
                    expandableLayout.collapse();
                }
                // The save button sends this stored code when no radio button is checked.
                alarmWay= it.alarmWay

                // A successful load hides the no-data text and the retry button that onError may
                // have shown.
                mainLayout.visibility = View.VISIBLE
                tapToRetry.visibility = View.GONE
                txt_noData.visibility = View.GONE
            }
        })

        binding.closeImage.setOnClickListener {
            onBackPressed()
        }
        tapToRetry.setOnClickListener {
            // Retries the same fetch, and its success path shows mainLayout again.
            viewmodel.getData()
        }

        // The text and animation change here, but the collapse on the off side waits for bounce-up
        // to end.
        switch_move.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    binding.textTurnoffOn.setText(R.string.sharp_turn_alarm_turnoff_off_info)
                    setting_layout.startAnimation(animationBounce)
                    expandableLayout.expand()
                } else {
                    binding.textTurnoffOn.setText(R.string.sharp_turn_alarm_turnoff_on_info)
                    setting_layout.startAnimation(animationBounceUp)
                }
            }
        })
        animationBounceUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) { expandableLayout.collapse() }
        })
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Progress below 10 is pushed back up to 10. That nested setProgress call runs this
            // method again with 10, and setting the same value again fires nothing, so the calls
            // stop there.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                var position=progress
                if(position<10) position=10
                findViewById<SeekBar>(R.id.seekBar).setProgress(position)
                val offset = (findViewById<SeekBar>(R.id.seekBar).width - findViewById<SeekBar>(R.id.seekBar).thumbOffset * 2) * position / findViewById<SeekBar>(R.id.seekBar).max
                // The raw progress is kept here, before the floor is applied.
                seekbarprogress=progress;
                // The label shows the floored value, so it never reads below 10 even while
                // progress passes through smaller values.
                if(progress<10) text_progress.text = 10.toString()+""
                else text_progress.text = progress.toString() + ""
                linear_progress.visibility = View.VISIBLE
                linear_progress.setX(findViewById<SeekBar>(R.id.seekBar).x + offset + findViewById<SeekBar>(R.id.seekBar).thumbOffset / 2);
                // The shift test uses the raw progress here, not the floored position.
                if (progress > 30) linear_progress.x = linear_progress.x +10  else linear_progress.x
                linear_progress.setX(linear_progress.x)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        seekBar2.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                var position=progress
                if(position<10) position=10
                // Same floor-and-reposition scheme as the first slider, with a minimum of 10 and a
                // shift above 30.
                findViewById<SeekBar>(R.id.seekBar2).setProgress(position)
                val offset = (findViewById<SeekBar>(R.id.seekBar2).width - findViewById<SeekBar>(R.id.seekBar2).thumbOffset * 2) * position / findViewById<SeekBar>(R.id.seekBar2).max

                if(progress<10) text_progress2.text = 10.toString()+""
                else text_progress2.text = progress.toString() + ""
                findViewById<LinearLayout>(R.id.linear_progress2).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.linear_progress2).setX(findViewById<SeekBar>(R.id.seekBar2).x + offset + findViewById<SeekBar>(R.id.seekBar2).thumbOffset / 2);
                if (progress > 30) linear_progress2.x = linear_progress2.x +10  else linear_progress2.x
                linear_progress2.setX(linear_progress2.x)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        //Time Interval
        seekBar3.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                var position=progress
                // The floor is 5 for the time interval. A drag to 2 sets progress to 5 and shows
                // "5".
                if(position<5) position=5
                findViewById<SeekBar>(R.id.seekBar3).setProgress(position)
                val offset = (findViewById<SeekBar>(R.id.seekBar3).width - findViewById<SeekBar>(R.id.seekBar3).thumbOffset * 2) * position / findViewById<SeekBar>(R.id.seekBar3).max

                if(progress<5) text_progress3.text = 5.toString()+""
                else text_progress3.text = progress.toString() + ""
                linear_progress3.visibility = View.VISIBLE
                linear_progress3.setX(findViewById<SeekBar>(R.id.seekBar3).x + offset + findViewById<SeekBar>(R.id.seekBar3).thumbOffset / 2);
                // The time interval label moves right once progress passes 10.
                if (progress > 10) linear_progress3.x = linear_progress3.x +10  else linear_progress3.x
                linear_progress3.setX(linear_progress3.x)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })


        // This runs once in onCreate, before any data arrives. Save reads the selected radio
        // button again before sending.
        if(binding.radioButtonGPRS.isChecked) alarmWay= 0
        else if(binding.radioButtonGprsSms.isChecked) alarmWay= 1
        else if(binding.radioButtonPhonecall.isChecked) alarmWay= 2
        else if(binding.radioButtonGprsPhonecall.isChecked) alarmWay= 3
        // The save handler builds the request from what the widgets show at the moment of the
        // click, not from the data that was last loaded.
        findViewById<MaterialButton>(R.id.btn_save).setOnClickListener {

            val status = findViewById<Switch>(R.id.switch_move).isChecked
            // The checked radio button wins over any stored code. If none is checked, alarmWay
            // keeps the last value loaded or set.
            if(binding.radioButtonGPRS.isChecked) alarmWay= 0
            else if(binding.radioButtonGprsSms.isChecked) alarmWay= 1
            else if(binding.radioButtonPhonecall.isChecked) alarmWay= 2
            else if(binding.radioButtonGprsPhonecall.isChecked) alarmWay= 3


            // The slider values are sent as they stand, already raised to their minimums by the
            // listeners, so angle and overspeed are at least 10 and the interval at least 5.
            viewmodel.posSharpTurnAlarm(status, alarmWay, seekBar.progress, seekBar2.progress, seekBar3.progress)

        }
    }

    // Shows a red progress indicator when a request begins.
    override fun onStartCall() {
        UtilsJva.ShowProgressBarRed(this)
    }

    override fun onSuccess(type: String, strResponse: String) {
        // A successful load already shows itself through sharpAlarmInfo, so only other request
        // types, such as the save, get a snackbar with the response text.
        if(type != "getSharpTurnAlarm") {
            Utils.showSnackbar(binding.root, strResponse)
        }
    }

    override fun onError(type: String, message: String) {
        // A failed load hides the settings and shows the no-data text, with no retry button.
        if(type=="getSharpTurnAlarm"){
            Utils.showSnackbar(binding.root, message)
            mainLayout.visibility = View.INVISIBLE
            txt_noData.visibility = View.VISIBLE
            tapToRetry.visibility = View.GONE
            // Only the no-internet message adds the retry button and collapses the settings, since
            // that failure can be retried.
            if (message == "No internet  available!") {
                findViewById<LinearLayout>(R.id.mainLayout).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.txt_noData).visibility = View.VISIBLE
                findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.VISIBLE
                findViewById<ExpandableLayout>(R.id.expandableLayout).collapse()
            }
        }

        // A failed save only shows the message and leaves the current controls as they are.
        if(type=="postSharpAlarm"){
            Utils.showSnackbar(binding.root, message)
        }
    }
}
