/*
 * Loads the device's overspeed alarm settings through the view model, shows them on two seek bars,
 * a switch and three radio buttons, and posts the edited values back. onCreate starts the fetch,
 * then an observer fills the widgets whenever overspeedInfoList emits a non-null value, raising
 * speed to at least 5 and the interval to at least 10. The seek bar listeners keep those same
 * floors while the user drags, and move a floating label above each thumb. The activity is passed
 * to the view model factory and implements onApiCall, whose methods react to request start,
 * success and error, chosen by a type string.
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
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.databinding.ActivityOverSpeedAlarmBinding
import com.apps.motwi.factory.DeviceConfigurationFactory
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.customviews.ExpandableLayout
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.DedviceConfogurationViewmodel
import com.google.android.material.button.MaterialButton

class OverSpeedAlarmActivity : BaseActivity(), onApiCall {
    lateinit var binding: ActivityOverSpeedAlarmBinding
    /**
     * Alarm channel code sent with postOverspeedAlarm: 0 for the GPRS radio button, 1 for GPRS
     * plus SMS, 2 for phone call.
     */
    var alarmWay: Int = 0
    lateinit var viewmodel: DedviceConfogurationViewmodel
    lateinit var animationBounce: Animation
    lateinit var animationBounceUp: Animation
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_over_speed_alarm)
        Utils.hideStatusBar(this)
        SharedPreferenceManager.init(this)
        animationBounce = AnimationUtils.loadAnimation(applicationContext, R.anim.bounce_anim)
        animationBounceUp = AnimationUtils.loadAnimation(applicationContext, R.anim.bounce_up)
        val factory = DeviceConfigurationFactory(application,this)
        viewmodel =
            ViewModelProviders.of(this, factory).get(DedviceConfogurationViewmodel::class.java)
        viewmodel.getOverspeedData()
        viewmodel.overspeedInfoList.observe(
            this,
            Observer { overspeedInfo ->
                if (overspeedInfo != null) {
                    var speed: Int = overspeedInfo.overspeed
                    // A stored speed below 5 is shown as 5, the same floor the seekBar listener
                    // applies while dragging.
                    if (speed < 5) {
                        speed = 5
                    }
                    findViewById<SeekBar>(R.id.seekBar).setProgress(speed)
                    val width: Int = findViewById<SeekBar>(R.id.seekBar).getWidth()
                    val offset: Int = findViewById<SeekBar>(R.id.seekBar).getThumbOffset() * 2
                    // The label offset scales the track width, without a thumb offset at each end,
                    // by speed over max, using integer division. For example, width 600,
                    // thumbOffset 20, max 100 and speed 50 give (600 - 40) * 50 / 100 = 280.
                    val sizeLetter: Int = (width - offset) * speed / findViewById<SeekBar>(R.id.seekBar).getMax()
                    // The label goes to the bar's x plus that offset plus half a thumb offset.
                    // With bar x 30 in the example above, that is 30 + 280 + 10 = 320.
                    findViewById<LinearLayout>(R.id.linear_progress).setX(
                        (findViewById<SeekBar>(R.id.seekBar).getX() + sizeLetter) + (findViewById<SeekBar>(
                            R.id.seekBar
                        ).getThumbOffset()
                                / 2)
                    )
                    // Speeds above the floor of 5 nudge the label a further 5 px right.
                    findViewById<LinearLayout>(R.id.linear_progress).setX((if (speed > 5) findViewById<LinearLayout>(R.id.linear_progress).getX() + 5 else findViewById<LinearLayout>(
                        R.id.linear_progress
                    ).getX())
                    )
                    findViewById<TextView>(R.id.text_progress).setText(speed.toString() + "")
                    // The interval has a floor of 10, matching the seekBar2 listener, and uses the
                    // same label placement as the speed bar.
                    var seekTime: Int = overspeedInfo.timeInterval
                    if (seekTime < 10) {
                        seekTime = 10
                    }
                    findViewById<SeekBar>(R.id.seekBar2).setProgress(seekTime)
                    val width1: Int = findViewById<SeekBar>(R.id.seekBar2).getWidth()
                    val offset1: Int = findViewById<SeekBar>(R.id.seekBar2).getThumbOffset() * 2
                    val sizeLetter1: Int = (width1 - offset1) * seekTime / findViewById<SeekBar>(R.id.seekBar2).getMax()
                    findViewById<LinearLayout>(R.id.linear_progress2).setX(
                        (findViewById<SeekBar>(R.id.seekBar2).getX() + sizeLetter1) + (findViewById<SeekBar>(
                            R.id.seekBar2
                        ).getThumbOffset()
                                / 2)
                    )
                    // Intervals above 40 nudge the label a further 10 px right, the same rule the
                    // seekBar2 listener uses.
                    findViewById<LinearLayout>(R.id.linear_progress2).setX((if (seekTime > 40) findViewById<LinearLayout>(R.id.linear_progress2).getX() + 10 else findViewById<LinearLayout>(
                        R.id.linear_progress2
                    ).getX())
                    )
                    findViewById<TextView>(R.id.text_progress2).setText(seekTime.toString() + "")
                    // If setChecked changes the switch state, the switch listener below also runs
                    // and plays its bounce animation.
                    if (overspeedInfo.status) {
                        findViewById<Switch>(R.id.switch_move).setChecked(true)
                        binding.textTurnoffOn.setText(R.string.overspeed_alarm_turnoff_on_info)
                        findViewById<ExpandableLayout>(R.id.expandableLayout).expand()
                    } else {
                        findViewById<Switch>(R.id.switch_move).setChecked(false)
                        binding.textTurnoffOn.setText(R.string.overspeed_alarm_turnon_info)
                        findViewById<ExpandableLayout>(R.id.expandableLayout).collapse()
                    }
                    // Any alarmWay other than 0, 1 or 2 leaves the radio selection as it was.
                    if (overspeedInfo.alarmWay == 0) {
                        findViewById<RadioButton>(R.id.radioButton_GPRS).setChecked(true)
                    } else if (overspeedInfo.alarmWay == 1) {
                        findViewById<RadioButton>(R.id.radioButton_gprs_sms).setChecked(true)
                    } else if (overspeedInfo.alarmWay == 2) {
                        findViewById<RadioButton>(R.id.radioButton_phonecall).setChecked(true)
                    }
                    // Successful data reverses the layout changes that onError makes for a failed
                    // fetch.
                    findViewById<LinearLayout>(R.id.mainLayout).setVisibility(View.VISIBLE)
                    findViewById<MaterialButton>(R.id.tapToRetry).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.txt_noData).setVisibility(View.GONE)
                }
            })
        // Checking the switch expands the settings at once. Unchecking plays the bounce-up
        // animation, whose listener collapses the layout only when the animation ends.
        findViewById<Switch>(R.id.switch_move)
            .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    if (isChecked) {
                        binding.textTurnoffOn.setText(R.string.overspeed_alarm_turnoff_on_info)
                        findViewById<RelativeLayout>(R.id.setting_layout).startAnimation(
                            animationBounce
                        )
                        findViewById<ExpandableLayout>(R.id.expandableLayout).expand()
                    } else {
                        binding.textTurnoffOn.setText(R.string.overspeed_alarm_turnon_info)
                        // the layout collapses once this animation ends
                        findViewById<RelativeLayout>(R.id.setting_layout).startAnimation(
                            animationBounceUp
                        )
                    }
                }
            })
        binding.closeImage.setOnClickListener { v -> onBackPressed() }
        // Retry repeats the same fetch, and its result arrives through the observer or through
        // onError with type "OverspeedAlarm".
        findViewById<MaterialButton>(R.id.tapToRetry).setOnClickListener { viewmodel.getOverspeedData() }
        // The radio buttons are read again at press time. If none is checked, alarmWay keeps its
        // last value.
        findViewById<MaterialButton>(R.id.btn_request).setOnClickListener {
            if (binding.radioButtonGPRS!!.isChecked) {
                alarmWay = 0
            } else if (binding.radioButtonGprsSms.isChecked) {
                alarmWay = 1
            } else if (binding.radioButtonPhonecall.isChecked) {
                alarmWay = 2
            }
            val status: Boolean = findViewById<Switch>(R.id.switch_move).isChecked()
            // Both progress values are sent as the bars hold them, already raised to their floors
            // by the listeners.
            viewmodel.postOverspeedAlarm(
                status,
                alarmWay,
                findViewById<SeekBar>(R.id.seekBar).getProgress(),
                findViewById<SeekBar>(R.id.seekBar2).getProgress()
            )
        }
        animationBounceUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                findViewById<ExpandableLayout>(R.id.expandableLayout).collapse()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        findViewById<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Values below 5 are pushed back up with setProgress, so the bar cannot rest below 5.
            // For example, a drag to 3 sets progress to 5 and shows "5".
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val progressValue: Int
                progressValue = if (progress < 5) {
                    5
                } else {
                    progress
                }
                findViewById<SeekBar>(R.id.seekBar).setProgress(progressValue)
                val sizeLetter: Int =
                    progressValue * (findViewById<SeekBar>(R.id.seekBar).getWidth() - findViewById<SeekBar>(
                        R.id.seekBar
                    ).getThumbOffset() * 2) / findViewById<SeekBar>(R.id.seekBar).getMax()
                // The text uses the raw progress but shows "5" below the floor, so it always
                // matches progressValue.
                if (progress < 5) {
                    findViewById<TextView>(R.id.text_progress).setText("5")
                } else {
                    findViewById<TextView>(R.id.text_progress).setText(progress.toString() + "")
                }
                // The label is made visible here because only dragging and loaded data position
                // it.
                findViewById<LinearLayout>(R.id.linear_progress).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.linear_progress).setX(
                    findViewById<SeekBar>(R.id.seekBar).getX() + sizeLetter + findViewById<SeekBar>(
                        R.id.seekBar
                    ).getThumbOffset() / 2
                )
                // While dragging, a progress above 10 shifts the label another 10 px right.
                findViewById<LinearLayout>(R.id.linear_progress).setX((if (progress > 10) findViewById<LinearLayout>(R.id.linear_progress).getX() + 10 else findViewById<LinearLayout>(
                    R.id.linear_progress
                ).getX())
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        findViewById<SeekBar>(R.id.seekBar2).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Holds the label x computed during the current call. It is written and read only
            // inside onProgressChanged.
            private var barProgress = 0f
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val progressValue: Int
                // The interval bar has a floor of 10. For example, a drag to 7 sets progress to 10
                // and shows "10".
                progressValue = if (progress < 10) {
                    10
                } else {
                    progress
                }
                findViewById<SeekBar>(R.id.seekBar2).setProgress(progressValue)
                // Same mapping as the speed bar: progressValue times the width without both thumb
                // offsets, divided by max.
                val sizeLetter =
                    progressValue * (findViewById<SeekBar>(R.id.seekBar2).width - findViewById<SeekBar>(
                        R.id.seekBar2
                    ).thumbOffset * 2) / findViewById<SeekBar>(R.id.seekBar2).max
                if (progress < 10) {
                    findViewById<TextView>(R.id.text_progress2).setText("10")
                } else {
                    findViewById<TextView>(R.id.text_progress2).setText(progress.toString() + "")
                }
                findViewById<LinearLayout>(R.id.linear_progress2).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.linear_progress2).setX(
                    findViewById<SeekBar>(R.id.seekBar2).getX() + sizeLetter + findViewById<SeekBar>(
                        R.id.seekBar2
                    ).getThumbOffset() / 2
                )
                barProgress = if (progress > 40) {
                    findViewById<LinearLayout>(R.id.linear_progress2).getX() + 10
                } else {
                    findViewById<LinearLayout>(R.id.linear_progress2).getX()
                }
                findViewById<LinearLayout>(R.id.linear_progress2).setX(barProgress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // alarmWay is taken from the radio buttons' state at creation, and again when the request
        // button is pressed.
        if (binding.radioButtonGPRS!!.isChecked) {
            alarmWay = 0
        } else if (binding.radioButtonGprsSms.isChecked) {
            alarmWay = 1
        } else if (binding.radioButtonPhonecall.isChecked) {
            alarmWay = 2
        }
    }

    /**
     * Called when a request begins, and shows a progress indicator.
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBarRed(this)
    }

    /**
     * Only the "overspeed" success type shows the response text. All other types are ignored here.
     */
    override fun onSuccess(type: String, strResponse: String) {
        if (type == "overspeed") {
            Utils.showSnackbar(binding.root, strResponse)
        }
    }

    /**
     * "OverspeedAlarm" marks a failed fetch. The form is hidden and the no-data text shown, with
     * retry hidden, unless the message is exactly the no-internet text (case-sensitive, with two
     * spaces).
     */
    override fun onError(type: String, message: String) {
        if (type.equals("OverspeedAlarm")) {
            Utils.showSnackbar(binding.root, message)
            findViewById<LinearLayout>(R.id.mainLayout).setVisibility(View.INVISIBLE)
            findViewById<TextView>(R.id.txt_noData).setVisibility(View.VISIBLE)
            findViewById<MaterialButton>(R.id.tapToRetry).setVisibility(View.GONE)
            // For no internet, the retry button is shown and the settings collapse. A second
            // snackbar with INTERNET_ALERT_MSG follows the message snackbar.
            if (message.equals("No internet  available!")) {
                findViewById<LinearLayout>(R.id.mainLayout).setVisibility(View.INVISIBLE)
                findViewById<ExpandableLayout>(R.id.expandableLayout).collapse()
                findViewById<MaterialButton>(R.id.tapToRetry).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.txt_noData).setVisibility(View.VISIBLE)
                Utils.showSnackbar(binding.root, getString(R.string.INTERNET_ALERT_MSG))
            }
        }
        // A failed post only shows the message and leaves the form as the user edited it.
        if (type.equals("postOverspeed")) {
            Utils.showSnackbar(binding.root, message)
        }
    }
}
