/*
 * Shows a device's battery level, fetched through DeviceCurrentInfoViewmodel, as a text label and
 * a battery icon, which is animated for every level but 0. onCreate builds the view model through
 * a factory and registers this activity as its onApiCall listener. It then shows the progress bar,
 * requests data and observes deviceInfo. The listener callbacks switch between loading, content
 * and error views, while the observer fills in the label and icon from each value. The retry
 * button puts the screen back into its loading state and requests the data again.
 */
package com.apps.motwi.ui.activity

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import com.apps.motwi.R
import com.apps.motwi.databinding.ActivityBatteryLevelBinding
import com.apps.motwi.factory.DeviceCurrentInfoFactory
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.DeviceCurrentInfoViewmodel
import com.google.android.material.button.MaterialButton

class BatteryLevelActivity : BaseActivity(),onApiCall {

    lateinit var binding: ActivityBatteryLevelBinding

    lateinit var viewmodel: DeviceCurrentInfoViewmodel
    /**
     * Holds the animation started on the battery image's background; every level case reassigns it
     * except 0, which shows a static image instead.
     */
    lateinit var wifiAnimation: AnimationDrawable
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=
            DataBindingUtil.setContentView(this,R.layout.activity_battery_level)
        // Initialised with this activity before the view model is built, so it is ready before any
        // data is requested.
        SharedPreferenceManager.init(this)

        Utils.hideStatusBar(this)

        // The factory receives this activity as well as the application, so the view model is
        // built with access to it.
        val factory: DeviceCurrentInfoFactory = DeviceCurrentInfoFactory(getApplication(), this)

        viewmodel = ViewModelProviders.of(this, factory).get(DeviceCurrentInfoViewmodel::class.java)
        // Assigned before the first getData call, so any onStartCall, onSuccess or onError the
        // view model sends through apiCall during that call reaches this activity.
        viewmodel.apiCall = this


        findViewById<ProgressBar>(R.id.progress_bar).setVisibility(View.VISIBLE)
    viewmodel.getData()
        viewmodel.deviceInfo.observe(
            this
        ) {


            // A null value hides the level views but leaves the progress bar as it is.
            if (it != null) {

            val strength: Int = it.batteryLevel

        // Maps the level to a label and a drawable: 1 and 2 share the very low animation, 3 is
        // low, 4 medium and 5 high. Any other value falls to the full case, so 7 or -1 both show
        // the full label and animation.
        when (strength) {
            0 -> {
                findViewById<TextView>(R.id.txt_battery_level).setText(getString(R.string.BATTERY_LEVEL_NO_POWER))


                // Sets the foreground image only, so no AnimationDrawable is fetched or started
                // for level 0.
                findViewById<ImageView>(R.id.iv_battery
                ).setImageResource(R.drawable.ic_battery_alert)

            }
            1 -> {

                findViewById<TextView>(R.id.txt_battery_level).setText(getString(R.string.BATTERY_LEVEL_VERY_LOW))
                findViewById<ImageView>(R.id.iv_battery
                ).setBackgroundResource(R.drawable.extreme_low_battery_animation)
                // The cast needs the resource just set as the background to inflate to an
                // AnimationDrawable; start then begins playing its frames.
                wifiAnimation =
                    findViewById<ImageView>(R.id.iv_battery
                    ).getBackground() as AnimationDrawable
                wifiAnimation.start()
            }
            2 -> {

                findViewById<TextView>(R.id.txt_battery_level).setText(getString(R.string.BATTERY_LEVEL_VERY_LOW))
                findViewById<ImageView>(R.id.iv_battery
                ).setBackgroundResource(R.drawable.extreme_low_battery_animation)
                wifiAnimation =
                    findViewById<ImageView>(R.id.iv_battery
                    ).getBackground() as AnimationDrawable
                wifiAnimation.start()
            }
            3 -> {

                findViewById<TextView>(R.id.txt_battery_level).setText(getString(R.string.BATTERY_LEVEL_LOW))
                findViewById<ImageView>(R.id.iv_battery
                ).setBackgroundResource(R.drawable.very_low_battery_animation)
                wifiAnimation =
                    findViewById<ImageView>(R.id.iv_battery
                    ).getBackground() as AnimationDrawable
                wifiAnimation.start()
            }
            4 -> {
                findViewById<TextView>(R.id.txt_battery_level).setText(getString(R.string.BATTERY_LEVEL_MEDIUM))
                findViewById<ImageView>(R.id.iv_battery
                ).setBackgroundResource(R.drawable.low_battrey_animation)
                wifiAnimation =
                    findViewById<ImageView>(R.id.iv_battery
                    ).getBackground() as AnimationDrawable
                wifiAnimation.start()
            }
            5 -> {


                findViewById<TextView>(R.id.txt_battery_level).setText(getString(R.string.BATTERY_LEVEL_HIGH))
                findViewById<ImageView>(R.id.iv_battery
                ).setBackgroundResource(R.drawable.highpower_battery_anim)
                wifiAnimation =
                    findViewById<ImageView>(R.id.iv_battery
                    ).getBackground() as AnimationDrawable
                wifiAnimation.start()
            }
            else -> {

                findViewById<TextView>(R.id.txt_battery_level).setText(getString(R.string.BATTERY_LEVEL_FULL))
                findViewById<ImageView>(R.id.iv_battery
                ).setBackgroundResource(R.drawable.full_battery_animation)
                wifiAnimation =
                    findViewById<ImageView>(R.id.iv_battery
                    ).getBackground() as AnimationDrawable
                wifiAnimation.start()
            }
        }


        // Runs after every non-null level, so the icon container and label become visible
        // whichever case matched.
        findViewById<RelativeLayout>(R.id.relative_layout_signal).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.txt_battery_level).setVisibility(View.VISIBLE)}

        else{
            findViewById<RelativeLayout>(R.id.relative_layout_signal).setVisibility(View.INVISIBLE)
            findViewById<TextView>(R.id.txt_battery_level).setVisibility(View.INVISIBLE)

        }

    }


        // The close icon leaves the screen through the normal back handling.
        binding.closeImage.setOnClickListener {

            onBackPressed()

        }

        // Returns the views to the same state as the first load: progress shown, no-data text and
        // retry button gone, level views hidden. Only then does it request the data again.
        findViewById<MaterialButton>(R.id.tapToRetry).setOnClickListener {
            findViewById<ProgressBar>(R.id.progress_bar).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.text_nodata).setVisibility(View.GONE)
            findViewById<MaterialButton>(R.id.tapToRetry).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.relative_layout_signal).setVisibility(View.INVISIBLE)
            findViewById<TextView>(R.id.txt_battery_level).setVisibility(View.INVISIBLE)
            viewmodel.getData()
        }
    }

    /**
     * Left empty, since the progress bar is already shown before each getData call.
     */
    override fun onStartCall() {

    }

    /**
     * Only switches visibility; the label and icon content come from the deviceInfo observer.
     */
    override fun onSuccess(type: String, strResponse: String) {
        findViewById<ProgressBar>(R.id.progress_bar).setVisibility(View.INVISIBLE)
        findViewById<RelativeLayout>(R.id.relative_layout_signal).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.txt_battery_level).setVisibility(View.VISIBLE)

    }

    override fun onError(type: String, message: String) {

        // Exact, case-sensitive match on the message text, including its double space. Only this
        // message shows the retry button; any other error shows the no-data text without a way to
        // retry.
        if (message.equals("No internet  available!")) {
            findViewById<ProgressBar>(R.id.progress_bar).setVisibility(View.INVISIBLE)
            Utils.showSnackbar(binding.getRoot(), message)
            findViewById<TextView>(R.id.text_nodata).setVisibility(View.VISIBLE)
            findViewById<MaterialButton>(R.id.tapToRetry).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.relative_layout_signal).setVisibility(View.INVISIBLE)
            findViewById<TextView>(R.id.txt_battery_level).setVisibility(View.INVISIBLE)
        } else {
            findViewById<ProgressBar>(R.id.progress_bar).setVisibility(View.INVISIBLE)
            Utils.showSnackbar(binding.getRoot(), message)
            findViewById<TextView>(R.id.text_nodata).setVisibility(View.VISIBLE)
            findViewById<MaterialButton>(R.id.tapToRetry).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.relative_layout_signal).setVisibility(View.INVISIBLE)
            findViewById<TextView>(R.id.txt_battery_level).setVisibility(View.INVISIBLE)

        }

    }
}
