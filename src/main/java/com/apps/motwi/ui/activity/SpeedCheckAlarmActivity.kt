/*
 * Loads the speed-check alarm settings through the view model, shows them on a switch, four radio
 * buttons and three seek bars, and posts the edited values back on save. Everything is wired in
 * onCreate: it starts the load, observes speedCheckInfo to fill the controls, and attaches
 * listeners that keep each seek bar at its minimum and move a value label over its thumb. The
 * activity is handed to the view model factory as its onApiCall, so request progress and failures
 * come back to onStartCall, onSuccess and onError, which branch on the request type string. The
 * alarmWay field is shared by the initial radio state, the loaded data and the save handler.
 */
package com.apps.motwi.ui.activity

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.databinding.ActivitySpeedCheckAlarmBinding
import com.apps.motwi.factory.DeviceConfigurationFactory
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.DedviceConfogurationViewmodel
import kotlinx.android.synthetic.main.activity_speed_check_alarm.*

class SpeedCheckAlarmActivity : BaseActivity(), onApiCall {
    lateinit var binding: ActivitySpeedCheckAlarmBinding
    lateinit var animationBounce: Animation
    lateinit var animationBounceUp: Animation
    lateinit var viewmodel: DedviceConfogurationViewmodel
    // Codes 0 to 3 stand for the GPRS, GPRS+SMS, phone call and GPRS+phone call radio buttons, in
    // that order, both when loading and when saving.
    var alarmWay = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_speed_check_alarm)
        Utils.hideStatusBar(this)
        SharedPreferenceManager.init(this)
        animationBounce =
            AnimationUtils.loadAnimation(applicationContext, R.anim.bounce_anim)
        animationBounceUp =
            AnimationUtils.loadAnimation(applicationContext, R.anim.bounce_up)
        // Passing this as the callback target is what routes onStartCall, onSuccess and onError to
        // this activity.
        val factory = DeviceConfigurationFactory(application,this)
        viewmodel = ViewModelProviders.of(this,factory).get(DedviceConfogurationViewmodel::class.java)
        // The observer is attached further down in onCreate; LiveData gives an observer the latest
        // value once it becomes active, so a result posted before then is still shown.
        viewmodel.getSpeedAlaramData()
        // Save sends the switch state, the alarm way selected now and the three seek bar values as
        // they are now.
        btn_save.setOnClickListener(View.OnClickListener {
            val isChecked = switch_move.isChecked
            // If no radio button is checked, alarmWay keeps whatever it last held, from the
            // layout, the loaded data or an earlier save.
            if(binding.radioButtonGPRS.isChecked) alarmWay = 0
            else if(binding.radioButtonGprsSms.isChecked) alarmWay = 1
            else if(binding.radioButtonPhonecall.isChecked) alarmWay = 2
            else if(binding.radioButtonGprsPhonecall.isChecked) alarmWay = 3
            // Progress values go out as raw seek bar units, with no scaling.
            viewmodel.postSpeedcheckAlarm(isChecked,alarmWay,binding.seekBar.progress,binding.seekBar2.progress,binding.seekBar3.progress)
        })
        // Retry repeats the same load; a failure comes back through onError and a success through
        // speedCheckInfo.
        tapToRetry.setOnClickListener(View.OnClickListener {
            viewmodel.getSpeedAlaramData()
        })
        binding.closeImage.setOnClickListener {
            onBackPressed()
        }
        // A null value is ignored, so the screen keeps whatever it showed before.
        viewmodel.speedCheckInfo.observe(this, Observer {
            if (it != null) {
                var accSpeed = it.accSpeed
                // Speeds below 10 are shown as 10, so a stored 0 appears as 10 and would be saved
                // as 10 unless the bar is moved.
                if(accSpeed<10){
                    accSpeed = 10
                }
                seekBar.progress = accSpeed
                // Place the value label above the seek bar thumb
                val x = ((seekBar.width - 2 * seekBar.thumbOffset) * accSpeed / seekBar.max)
                linear_progress.x = (seekBar.x + x + seekBar.thumbOffset / 2)
                // Values above 20 push the label 10 more pixels to the right.
                var x1: Float = if (accSpeed > 20) (linear_progress.x + 10)

                else linear_progress.x
                linear_progress.x = x1
                text_progress.text = "" + accSpeed

                var decSpeed = it.decSpeed
                if(decSpeed<10){
                    decSpeed = 10
                }
                seekBar2.progress = decSpeed
                val x2 = ((seekBar2.width - 2 * seekBar2.thumbOffset) * decSpeed / seekBar2.max)
                linear_progress2.x = (seekBar2.x + x2 + seekBar2.thumbOffset / 2)
                var x3: Float = if (decSpeed > 20) (linear_progress2.x + 10)

                else linear_progress2.x
                linear_progress2.x = x3
                text_progress2.text = "" + decSpeed

                // The third bar uses a floor of 5 and shifts its label only above 10, unlike the
                // two speed bars.
                var timeinterval = it.timeInterval
                if(timeinterval<5){
                    timeinterval = 5
                }
                seekBar3.progress = timeinterval
                val x4 = ((seekBar3.width - 2 * seekBar3.thumbOffset) * timeinterval / seekBar3.max)
                linear_progress3.x = (seekBar3.x + x4 + seekBar3.thumbOffset / 2)
                var x5: Float? = if (timeinterval > 10) (linear_progress3.x + 10)

                else linear_progress3.x
                linear_progress3.x = x5!!
                text_progress3.text = "" + timeinterval


                // The status flag decides both the switch position and whether the settings panel
                // is expanded.
                if(it.status){
                    switch_move.isChecked = true
                    binding.textTurnoffOn.setText(R.string.speed_check_alarm_turnoff_on_info)
                    expandableLayout.expand()
                }else {
                    switch_move.isChecked = false
                    binding.textTurnoffOn.setText(R.string.speed_check_alarm_turnon_info)
                    expandableLayout.collapse()
                }
                // An alarmWay outside 0 to 3 checks no radio button, but it is still stored in the
                // field below and sent on the next save if no radio button is checked by then.
                if(it.alarmWay ==0){
                    binding.radioButtonGPRS.isChecked = true
                }else if(it.alarmWay == 1){
                    binding.radioButtonGprsSms.isChecked = true
                }else if(it.alarmWay == 2){
                    binding.radioButtonPhonecall.isChecked = true
                }else if(it.alarmWay == 3){
                    binding.radioButtonGprsPhonecall.isChecked = true
                }
                alarmWay = it.alarmWay
                // A successful load shows the settings and hides both the retry button and the
                // no-data text that onError may have shown.
                mainLayout.visibility = View.VISIBLE
                tapToRetry.visibility = View.GONE
                txt_noData.visibility = View.GONE
            }
        })
        // Turning the switch on expands the panel at once; turning it off only starts the
        // bounce-up animation, and the collapse follows when that animation ends.
        switch_move.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    binding.textTurnoffOn.setText(R.string.speed_check_alarm_turnoff_on_info)
                    setting_layout.startAnimation(animationBounce)
                    expandableLayout.expand()
                } else {
                    binding.textTurnoffOn.setText(R.string.speed_check_alarm_turnon_info)
                    setting_layout.startAnimation(animationBounceUp)
                }
            }
        })
        binding.closeImage.setOnClickListener {
            onBackPressed()
        }
        // Collapse the settings only once the bounce-up animation has finished
        animationBounceUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                expandableLayout.collapse()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // The fromUser flag is ignored, so the label also moves when progress is set from code, as
        // the observer does.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                var i = i
                if(i<10){
                    i=10
                }
                // Setting progress inside the callback fires it once more with 10; that second
                // pass sets the same value, which does not notify again, so the recursion stops
                // there.
                seekBar.progress = i
                val x: Int = ((seekBar.getWidth() - 2 * seekBar.getThumbOffset()) * i
                        / seekBar.getMax())
                if(i<10){
                    text_progress.setText("10")
                }else {
                    text_progress.setText("" + i)
                }
                linear_progress.setVisibility(View.VISIBLE)
                linear_progress.setX((seekBar.getX() + x + seekBar.getThumbOffset() / 2))
                val x1: Float
                if (i > 20) x1 = (linear_progress.getX() + 10)
                else x1 = linear_progress.getX()

                linear_progress.setX(x1)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Same clamping and label placement as the first bar, with the same floor of 10 and shift
        // threshold of 20.
        seekBar2.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                var i = i
                if(i<10){
                    i=10
                }
                seekBar.progress = i
                val x: Int = ((seekBar.getWidth() - 2 * seekBar.getThumbOffset()) * i
                        / seekBar.getMax())
                if(i<10){
                    text_progress2.setText("10")
                }else {
                    text_progress2.setText("" + i)
                }
                linear_progress2.setVisibility(View.VISIBLE)
                linear_progress2.setX((seekBar.getX() + x + seekBar.getThumbOffset() / 2))
                val x1: Float
                if (i > 20) x1 = (linear_progress2.getX() + 10)
                else x1 = linear_progress2.getX()

                linear_progress2.setX(x1)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // The interval bar keeps a floor of 5 and shifts its label only for values above 10.
        seekBar3.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                var i = i
                if(i<5){
                    i=5
                }
                seekBar.progress = i
                val x: Int = ((seekBar.getWidth() - 2 * seekBar.getThumbOffset()) * i
                        / seekBar.getMax())
                if(i<5){
                    text_progress3.setText("5")
                }else {
                    text_progress3.setText("" + i)
                }
                linear_progress3.setVisibility(View.VISIBLE)
                linear_progress3.setX((seekBar.getX() + x + seekBar.getThumbOffset() / 2))
                val x1: Float
                if (i > 10) x1 = (linear_progress3.getX() + 10)
                else x1 = linear_progress3.getX()

                linear_progress3.setX(x1)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Seeds alarmWay from the radio state in the layout, before any data arrives; the observer
        // overwrites it once data loads.
        if(binding.radioButtonGPRS.isChecked){
            alarmWay = 0;
        }else if(binding.radioButtonGprsSms.isChecked){
            alarmWay = 1;
        }else if(binding.radioButtonPhonecall.isChecked){
            alarmWay = 2;
        }else if(binding.radioButtonGprsPhonecall.isChecked){
            alarmWay = 3;
        }
    }

    // Called when a request starts; it shows the red progress indicator.
    override fun onStartCall() {
        UtilsJva.ShowProgressBarRed(this)
    }

    // Only a save success shows the response text; a successful load is shown through
    // speedCheckInfo instead.
    override fun onSuccess(type: String, strResponse: String) {
        if(type.equals("postSpeedCheckAlarm")){
            Utils.showSnackbar(binding.root,strResponse)
        }
    }

    // A load failure hides the settings and shows the no-data text; the retry button appears only
    // when the message matches the no-internet text exactly, spacing included.
    override fun onError(type: String, message: String) {
        if(type.equals("getSpeedcheckAlaram")){
            Utils.showSnackbar(binding.root,message)
            mainLayout.visibility = View.INVISIBLE
            txt_noData.visibility = View.VISIBLE
            tapToRetry.visibility = View.GONE
            if (message.equals("No internet  available!")) {
                mainLayout.visibility = View.INVISIBLE
                expandableLayout.collapse()
                tapToRetry.visibility = View.VISIBLE
                txt_noData.visibility = View.VISIBLE
            }
        }
        // A failed save only shows the message, and the edited controls stay as they are.
        if(type.equals("postSpeedCheckAlarm")){
            Utils.showSnackbar(binding.root,message)
        }
    }
}
