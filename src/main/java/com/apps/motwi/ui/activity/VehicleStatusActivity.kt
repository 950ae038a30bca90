/*
 * Shows whether the vehicle is locked or unlocked, using device status fetched through
 * DeviceCurrentInfoViewmodel. onCreate builds the view model with DeviceCurrentInfoFactory and
 * registers the activity as its onApiCall listener. It then shows the progress bar, requests the
 * status and observes deviceStatusInfo. The observer sets the icon and label, while onSuccess and
 * onError switch between the status panel, the no-data text and the retry button. Tapping retry
 * repeats the request.
 */
package com.apps.motwi.ui.activity

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.apps.motwi.R
import com.apps.motwi.databinding.ActivityVehicleStatusBinding
import com.apps.motwi.factory.DeviceCurrentInfoFactory
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.DeviceCurrentInfoViewmodel
import com.google.android.material.button.MaterialButton

import androidx.lifecycle.ViewModelProviders

class VehicleStatusActivity : BaseActivity(), onApiCall {
    lateinit var binding: ActivityVehicleStatusBinding
    lateinit var viewmodel: DeviceCurrentInfoViewmodel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_status)
        Utils.hideStatusBar(this)
        SharedPreferenceManager.init(this)
        val application: Application = this.getApplication()
        val factory: DeviceCurrentInfoFactory = DeviceCurrentInfoFactory(application, this)
        // The factory receives this activity as well as the Application, so the view model is
        // built through it rather than with the default provider.
        viewmodel = ViewModelProviders.of(this, factory).get(DeviceCurrentInfoViewmodel::class.java)
        // The listener is assigned before getStatus is called, so the activity can receive the
        // request's onSuccess or onError callbacks.
        viewmodel.apiCall = this
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        // The progress bar stays visible until the observer receives a non-null value or onSuccess
        // or onError hides it.
        viewmodel.getStatus()

        viewmodel.deviceStatusInfo.observe(this) { x ->

            if (x != null) {
                // A false ignitionStatus means locked, so the locked icon and text are shown; a
                // true value shows the unlocked ones.
                if (!x.ignitionStatus) {
                    findViewById<ImageView>(R.id.iv_status).setImageResource(R.drawable.ic_vehicle_locked)
                    findViewById<TextView>(R.id.txt_status).text = getString(R.string.locked)
                } else {
                    findViewById<ImageView>(R.id.iv_status).setImageResource(R.drawable.ic_vehicle_unlocked)
                    findViewById<TextView>(R.id.txt_status).text = getString(R.string.unlocked)
                }

                // Hides the loading, no-data and retry views and reveals the status panel,
                // whichever state came before.
                findViewById<RelativeLayout>(R.id.relative_layout_status).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
                findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
                findViewById<TextView>(R.id.txt_status).visibility = View.VISIBLE
            }

        }

        binding.closeImage.setOnClickListener {
            onBackPressed()
        }

        // Retry starts a new request and returns the screen to the loading state until a callback
        // or the observer updates it again.
        findViewById<MaterialButton>(R.id.tapToRetry).setOnClickListener {
            viewmodel.getStatus()
            findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
            findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
        }


    }

    override fun onSuccess(type: String, strResponse: String) {
        // The progress bar is made INVISIBLE here, so it still keeps its layout space, unlike the
        // GONE set by the observer.
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
        findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.relative_layout_status).visibility = View.VISIBLE
    }

    override fun onError(type: String, message: String) {
        // This is an exact string comparison. Only a message equal to this text shows the retry
        // button; any other message shows the no-data text with retry hidden.
        if (message.equals("No internet  available!")) {
            findViewById<ProgressBar>(R.id.progress_bar).visibility = View.INVISIBLE
            Utils.showSnackbar(binding.root, message)
            findViewById<TextView>(R.id.text_nodata).visibility = View.VISIBLE
            findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.relative_layout_status).visibility = View.INVISIBLE
        } else {
            findViewById<ProgressBar>(R.id.progress_bar).visibility = View.INVISIBLE
            Utils.showSnackbar(binding.root, message)
            findViewById<TextView>(R.id.text_nodata).visibility = View.VISIBLE
            // For errors other than the no-internet message, retry stays hidden, so the user has
            // no on-screen way to request the status again.
            findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.relative_layout_status).visibility = View.INVISIBLE
        }

    }

    override fun onStartCall() {

    }
}
