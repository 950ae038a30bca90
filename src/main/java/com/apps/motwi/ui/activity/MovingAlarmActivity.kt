/*
 * Loads the moving-alarm settings through a view model and shows them as an on/off switch, a
 * radius slider with a floating value label, and a three-way alarm-method choice, then sends the
 * edited settings back. On create it requests the current settings and observes movingAlarmInfo;
 * each non-null value fills the controls and reveals the main layout. The activity passes itself
 * to the view model factory and implements onApiCall, so request progress, success and errors
 * arrive in onStartCall, onSuccess and onError, which tell requests apart by the type strings
 * "getMovingAlarm" and "postMovingAlarm". The request button reads the switch, radio choice and
 * slider at tap time and hands them to postMovingAlarm.
 */
package com.apps.motwi.ui.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.databinding.ActivityMovingAlarmBinding
import com.apps.motwi.factory.DeviceConfigurationFactory
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.customviews.ExpandableLayout
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.DedviceConfogurationViewmodel
import com.google.android.material.button.MaterialButton

class MovingAlarmActivity : BaseActivity(), onApiCall  {
    lateinit var binding: ActivityMovingAlarmBinding
    /**
     * Played when the switch turns on; animationBounceUp is played when it turns off, and its end
     * listener collapses the expandable layout.
     */
    lateinit var animationBounce: Animation
    lateinit var animationBounceUp: Animation
    lateinit var viewmodel: DedviceConfogurationViewmodel
    var seekbarprogress: Int = 0
    /**
     * Codes match the radio buttons: 1 GPRS, 2 GPRS plus SMS, 3 phone call.
     */
    var alarmWay:Int = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_moving_alarm)
        Utils.hideStatusBar(this)
        SharedPreferenceManager.init(this)
        animationBounce = AnimationUtils.loadAnimation(this.applicationContext, R.anim.bounce_anim)
        animationBounceUp = AnimationUtils.loadAnimation(this.applicationContext, R.anim.bounce_up)
        // The factory receives this activity as the callback target, which is how onStartCall,
        // onSuccess and onError get called.
        viewmodel = ViewModelProviders.of(this, DeviceConfigurationFactory(application, this))
            .get(DedviceConfogurationViewmodel::class.java)

        // The fetched settings are not returned here; they arrive through the movingAlarmInfo
        // observer below.
        viewmodel.getMovingAlarm()

        viewmodel.movingAlarmInfo.observe(this, Observer {
            if (it != null) {
                var radius = it.radius
                // radius below the slider's minimum is shown as the minimum
                if (radius < 100) {
                    radius = 100
                }
                findViewById<SeekBar>(R.id.seekBar).progress = radius
                val width = findViewById<SeekBar>(R.id.seekBar).width
                // The label's x comes from the track width without both thumb offsets, scaled by
                // radius over max with integer division. Example: width 600, thumbOffset 30, max
                // 1000, radius 500 gives px 540 and paddingX 270, so x = seekBar.x + 270 + 15.
                val px = width - 2 * findViewById<SeekBar>(R.id.seekBar).thumbOffset
                val paddingX: Int =
                    px * radius / findViewById<SeekBar>(R.id.seekBar).max
                var paramsx =
                    findViewById<SeekBar>(R.id.seekBar).x + paddingX + findViewById<SeekBar>(R.id.seekBar).thumbOffset / 2
                findViewById<LinearLayout>(R.id.linear_progress).x = paramsx
                val tt =  findViewById<LinearLayout>(R.id.linear_progress).x
                // The label is then nudged left, by 10 px above 400 and by 20 px otherwise, so the
                // example above ends at seekBar.x + 275.
                if (radius > 400) {
                    paramsx = findViewById<LinearLayout>(R.id.linear_progress).x - 10
                } else {
                    paramsx = findViewById<LinearLayout>(R.id.linear_progress).x - 20
                }
                findViewById<LinearLayout>(R.id.linear_progress).x = paramsx
                val params =
                    findViewById<LinearLayout>(R.id.linear_progress).layoutParams as LinearLayout.LayoutParams
                findViewById<LinearLayout>(R.id.linear_progress).layoutParams = params
                findViewById<TextView>(R.id.text_progress).text ="" +radius
                // Any code other than 3 or 2, including 1, selects the GPRS button.
                if(it.alarmWay ==3){
                    findViewById<RadioButton>(R.id.radioButton_phonecall).isChecked =true
                }
                else if (it.alarmWay ==2 )
                {
                    findViewById<RadioButton>(R.id.radioButton_gprs_sms).isChecked =true
                }
                else{
                    findViewById<RadioButton>(R.id.radioButton_GPRS).isChecked =true
                }
                // Setting the switch here also fires its change listener, which updates the info
                // text and plays a bounce animation.
                if (it.status) {
                    findViewById<Switch>(R.id.switch_move).isChecked = true
                    findViewById<RelativeLayout>(R.id.setting_layout).visibility = View.VISIBLE
                    findViewById<ExpandableLayout>(R.id.expandableLayout).expand()
                } else {
                    findViewById<Switch>(R.id.switch_move).isChecked = false
                    findViewById<ExpandableLayout>(R.id.expandableLayout).collapse()
                }
                // Data arrived, so the content replaces the no-data text and the retry button.
                findViewById<LinearLayout>(R.id.mainLayout).visibility = View.VISIBLE
                findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
                findViewById<TextView>(R.id.txt_noData).visibility = View.GONE
            }
        })
        // This reads the radio buttons at creation, before any fetched value is applied, so it
        // reflects the layout's default selection.
        if (binding.radioButtonGPRS.isChecked) {
            alarmWay = 1 // direct GPRS
        } else if (binding.radioButtonGprsSms.isChecked) {
            alarmWay = 2
        } else if (binding.radioButtonPhonecall.isChecked){
            alarmWay = 3
        }
        binding.closeImage.setOnClickListener {
            onBackPressed()
        }
        // On turning on, the layout expands at once; on turning off, collapsing waits for the
        // bounce-up animation to end.
        findViewById<Switch>(R.id.switch_move).setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    binding.textTurnoffOn.setText(R.string.movings_turn_alarm_turnoff_off_info)
                    findViewById<RelativeLayout>(R.id.setting_layout).startAnimation(
                        animationBounce
                    )

                    findViewById<ExpandableLayout>(R.id.expandableLayout).expand()

                } else {
                    binding.textTurnoffOn.setText(R.string.movings_turn_alarm_turnon_info)
                    findViewById<RelativeLayout>(R.id.setting_layout).startAnimation(
                        animationBounceUp
                    )
                }

            }

        })
        animationBounceUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                findViewById<ExpandableLayout>(R.id.expandableLayout).collapse()
            }

            override fun onAnimationStart(animation: Animation?) {

            }

        })

        binding.closeImage.setOnClickListener {
            onBackPressed()
        }
        // Values are read at tap time; if no radio button is checked, alarmWay keeps its previous
        // value.
        binding.btnRequest.setOnClickListener {
            val isChecked =findViewById<Switch>(R.id.switch_move).isChecked
            if (binding.radioButtonGPRS.isChecked) {
                alarmWay = 1
            } else if (binding.radioButtonGprsSms.isChecked) {
                alarmWay = 2
            } else if (binding.radioButtonPhonecall.isChecked) {
                alarmWay = 3
            }
            viewmodel.postMovingAlarm(isChecked, alarmWay,findViewById<SeekBar>(R.id.seekBar).progress )
        }
        // Reloads the settings; a successful result reaches the screen through the same observer.
        binding.tapToRetry.setOnClickListener {
            viewmodel.getMovingAlarm()
        }


        findViewById<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            var progres: Float = 0.0F
            override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                // Values below 100 are clamped. Setting progress to 100 fires this method again
                // with value 100, which then passes the check without clamping.
                var progress: Int? = value
                if (value < 100) {
                    progress = 100
                }
                findViewById<SeekBar>(R.id.seekBar).progress = progress!!
                val width = findViewById<SeekBar>(R.id.seekBar).width
                val px = width - 2 * findViewById<SeekBar>(R.id.seekBar).thumbOffset
                val paddingX: Int = px * progress / findViewById<SeekBar>(R.id.seekBar).max
                // The raw value is tested, so a drag below 100 shows "100", matching the clamped
                // position.
                if (value < 100) {
                    findViewById<TextView>(R.id.text_progress).setText("100")
                } else {
                    findViewById<TextView>(R.id.text_progress).setText("" + value)
                }
                findViewById<LinearLayout>(R.id.linear_progress).visibility = View.VISIBLE
               findViewById<LinearLayout>(R.id.linear_progress).x =
                    findViewById<SeekBar>(R.id.seekBar).x + paddingX + findViewById<SeekBar>(R.id.seekBar).thumbOffset / 2
                 // The 400 threshold and the 10 or 20 px nudge match the observer's placement, so
                 // the label lands in the same spot for the same radius.
                 if(value > 400 )
                 {
                    progres= findViewById<LinearLayout>(R.id.linear_progress).x -10
                }
                else {
                    progres= findViewById<LinearLayout>(R.id.linear_progress).x -20
                }
                 findViewById<LinearLayout>(R.id.linear_progress).x =progres
                Log.d("paramsx",findViewById<LinearLayout>(R.id.linear_progress).x.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
    }

    /**
     * Called when a request starts; shows the progress indicator.
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBarRed(this)
    }

    /**
     * A successful fetch shows no message, since its data appears through the observer; any other
     * successful request shows the response text.
     */
    override fun onSuccess(type: String, strResponse: String) {
       if (type!="getMovingAlarm"){
        Utils.showSnackbar(binding.root, strResponse)
    }
    }

    /**
     * A failed fetch hides the content and shows the no-data text; the retry button is shown and
     * the layout collapsed only when the message equals this exact no-internet string.
     */
    override fun onError(type: String, message: String) {
        if (type =="getMovingAlarm"){
        Utils.showSnackbar(binding.root, message)
        findViewById<LinearLayout>(R.id.mainLayout).visibility =View.INVISIBLE
        findViewById<TextView>(R.id.txt_noData).visibility =View.VISIBLE
        findViewById<MaterialButton>(R.id.tapToRetry).visibility =View.GONE
        if (message.equals("No internet  available!")) {
            findViewById<LinearLayout>(R.id.mainLayout).visibility =View.INVISIBLE
            findViewById<TextView>(R.id.txt_noData).visibility =View.VISIBLE
            findViewById<MaterialButton>(R.id.tapToRetry).visibility =View.VISIBLE
            findViewById<ExpandableLayout>(R.id.expandableLayout).collapse()
        }

    }
        // A failed save only shows the message and leaves the form as edited.
        if (type =="postMovingAlarm"){
            Utils.showSnackbar(binding.root, message)
        }
    }



            }
