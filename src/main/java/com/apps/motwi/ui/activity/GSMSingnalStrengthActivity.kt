/*
 * Shows the device's cellular signal level, fetched through DeviceCurrentInfoViewmodel, as a label
 * plus an animated drawable. onCreate builds the view model through a factory that receives this
 * activity as its onApiCall listener, shows the progress bar and calls getData. Results come back
 * two ways: the observed deviceInfo LiveData fills the signal views, while onSuccess and onError
 * hide the progress bar and, on error, switch to the no-data state. Tapping retry resets the
 * loading state and calls getData again.
 */
package com.apps.motwi.ui.activity

import android.app.Application
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.databinding.ActivityGsmsingnalStrengthBinding
import com.apps.motwi.factory.DeviceCurrentInfoFactory
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.DeviceCurrentInfoViewmodel
import kotlinx.android.synthetic.main.activity_gsmsingnal_strength.*

class GSMSingnalStrengthActivity : BaseActivity(), onApiCall {
    // Set in onCreate; onError uses its root view as the snackbar anchor.
    lateinit var binding: ActivityGsmsingnalStrengthBinding
    lateinit var viewmodel: DeviceCurrentInfoViewmodel
    // Reassigned on every update with level 1 to 4, so it always refers to the animation started
    // most recently.
    lateinit var wifiAnimation:AnimationDrawable
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         binding = DataBindingUtil.setContentView(this,R.layout.activity_gsmsingnal_strength)
        SharedPreferenceManager.init(this)
        Utils.hideStatusBar(this)
        val application: Application = this.application
        val apiCallListener: onApiCall = this
        val factory = DeviceCurrentInfoFactory(application,apiCallListener)
        viewmodel = ViewModelProviders.of(this,factory).get(DeviceCurrentInfoViewmodel::class.java)
        // The same listener goes to the factory and is also set on the view model's apiCall
        // property.
        viewmodel.apiCall = apiCallListener
        progress_bar.visibility = View.VISIBLE
        // The progress bar is shown before the request and stays visible until the observer,
        // onSuccess or onError hides it.
        viewmodel.getData()
        findViewById<View>(R.id.close_image).setOnClickListener { onBackPressed() }
        viewmodel.deviceInfo.observe(this,Observer{ it ->
            if (it != null){
                // Levels 1 and 2 share the weak label but use different animations, 3 is good and
                // 4 is strong; any other value, such as 0 or 5, shows the no-signal text with a
                // static image. Each cast below needs its drawable to be an AnimationDrawable, or
                // it throws ClassCastException.
                when(it.gsmStrength){
                    1 ->{
                        txt_signal.text = getString(R.string.GMS_SIGNAL_WEAK)
                        iv_signal.setBackgroundResource(R.drawable.gsm_signal_animation)
                        wifiAnimation = iv_signal.background as AnimationDrawable
                        wifiAnimation.start()
                    }
                    2 ->{
                        txt_signal.text = getString(R.string.GMS_SIGNAL_WEAK)
                        iv_signal.setBackgroundResource(R.drawable.gsm_signal_animation2)
                        wifiAnimation = iv_signal.background as AnimationDrawable
                        wifiAnimation.start()
                    }
                    3 ->{
                        txt_signal.text = getString(R.string.goodSignal)
                        iv_signal.setBackgroundResource(R.drawable.gsm_coverage_3)
                        wifiAnimation = iv_signal.background as AnimationDrawable
                        wifiAnimation.start()
                    }
                    4 ->{
                        txt_signal.text = getString(R.string.GMS_SIGNAL_STRONG)
                        iv_signal.setBackgroundResource(R.drawable.gsm_signal_4)
                        wifiAnimation = iv_signal.background as AnimationDrawable
                        wifiAnimation.start()
                    }else
                    ->{
                        txt_signal.text = getString(R.string.GMS_SIGNAL_NO_SIGNAL)
                        // This sets the image source, not the background, so a background
                        // animation left by an earlier update is not cleared.
                        iv_signal.setImageResource(R.drawable.ic_signal_cellular)
                    }
                }
                // Any non-null result ends loading and reveals the signal layout, whatever level
                // it carried.
                progress_bar.visibility = View.INVISIBLE
                tapToRetry.visibility = View.GONE
                text_nodata.visibility = View.GONE
                relative_layout_signal.visibility = View.VISIBLE
                txt_signal.visibility = View.VISIBLE
            }
            else{
                // A null value shows the no-data text but leaves tapToRetry as it was.
                progress_bar.visibility = View.INVISIBLE
                text_nodata.visibility = View.VISIBLE
                relative_layout_signal.visibility = View.INVISIBLE
                txt_signal.visibility = View.INVISIBLE
            }
        })

        findViewById<View>(R.id.close_image).setOnClickListener {
            onBackPressed()
        }
        // The new result arrives through the same observer and callbacks as the first request.
        tapToRetry.setOnClickListener {
//        to show progressbar
            progress_bar.visibility = View.VISIBLE
            tapToRetry.visibility = View.GONE
            text_nodata.visibility = View.GONE
            viewmodel.getData()
        }
    }
    override fun onStartCall() {
    }

    override fun onSuccess(type: String, strResponse: String) {
        // Only hides the progress bar; the views themselves are filled by the deviceInfo observer.
        progress_bar.visibility = View.INVISIBLE
    }

    override fun onError(type: String, message: String) {
        // Exact string match, spacing included; only this message shows tapToRetry, while any
        // other error hides it.
        if (message == "No internet  available!") {
            progress_bar.visibility = View.INVISIBLE
            tapToRetry.visibility = View.VISIBLE
            text_nodata.visibility = View.VISIBLE
            relative_layout_signal.visibility = View.INVISIBLE
            txt_signal.visibility = View.INVISIBLE
            Utils.showSnackbar(binding.root,message)
        } else {
            progress_bar.visibility = View.INVISIBLE
            tapToRetry.visibility = View.GONE
            text_nodata.visibility = View.VISIBLE
            relative_layout_signal.visibility = View.INVISIBLE
            txt_signal.visibility = View.GONE
            Utils.showSnackbar(binding.root,message)
        }
    }

}
