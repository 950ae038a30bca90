/*
 * Shows and edits whether third-party live tracking is on. The activity builds a view model
 * through a factory given itself, fetches the current flag on creation, and fills the switch and
 * info text when trackingInfo emits. Saving posts the switch's current state; onStartCall,
 * onSuccess and onError receive the callbacks, telling the fetch and save calls apart by their
 * type strings. On a failed fetch the form is hidden, and a retry button appears only for the
 * no-internet message.
 */
package com.apps.motwi.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.factory.DeviceConfigurationFactory
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.customviews.ExpandableLayout
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.DedviceConfogurationViewmodel
import com.google.android.material.button.MaterialButton

class LiveTrackingActivity : BaseActivity(), onApiCall {
    lateinit var viewmodel: DedviceConfogurationViewmodel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_tracking)
        Utils.hideStatusBar(this)
        SharedPreferenceManager.init(this)
        val factory = DeviceConfigurationFactory(application, this)
        viewmodel = ViewModelProviders.of(this, factory)[DedviceConfogurationViewmodel::class.java]
        viewmodel.getThirdPArtyTracking()
        // Null emissions are ignored, leaving the layout as it was; a non-null result shows the
        // form and hides the retry button and no-data text.
        viewmodel.trackingInfo.observe(this, { trackingRes ->
            if (trackingRes != null) {
                // Setting isChecked fires the checked-change listener when the state changes,
                // which sets the same text as the branch below.
                findViewById<Switch>(R.id.switch_move).isChecked = trackingRes.thirdPartyTrackingFlag
                if (trackingRes.thirdPartyTrackingFlag) {
                    findViewById<TextView>(R.id.text_turnoff_on).setText(R.string.livetracking_turnoff_on_info)
                } else {
                    findViewById<TextView>(R.id.text_turnoff_on).setText(R.string.livetracking_turn_on_info)
                }
                findViewById<LinearLayout>(R.id.mainLayout).visibility = View.VISIBLE
                findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
                findViewById<TextView>(R.id.txt_noData).visibility = View.GONE
            }
        })
        findViewById<View>(R.id.close_image).setOnClickListener { view: View? -> onBackPressed() }
        findViewById<MaterialButton>(R.id.tapToRetry).setOnClickListener { view: View? ->
            viewmodel.getThirdPArtyTracking()
        }
        // Sends the switch's state at tap time, which may differ from the fetched flag if the user
        // toggled it.
        findViewById<MaterialButton>(R.id.btn_save).setOnClickListener { view: View? ->
            viewmodel.postThirdPartyTracking(
                findViewById<Switch>(R.id.switch_move).isChecked
            )
        }
        // Keeps the info text in step with the switch before anything is saved.
        findViewById<Switch>(R.id.switch_move).setOnCheckedChangeListener { compoundButton, isCheked ->
            if (isCheked) {
                findViewById<TextView>(R.id.text_turnoff_on).setText(R.string.livetracking_turnoff_on_info)
            } else {
                findViewById<TextView>(R.id.text_turnoff_on).setText(R.string.livetracking_turn_on_info)
            }
        }
    }

    override fun onStartCall() {
        UtilsJva.ShowProgressBarRed(this)
    }

    /**
     * Only the postThirdpartyTracking reply is shown; any other type is ignored.
     */
    override fun onSuccess(type: String, strResponse: String) {
        if (type == "postThirdpartyTracking") Utils.showSnackbar(
            findViewById<RelativeLayout>(R.id.rootLayout),
            strResponse
        )
    }

    override fun onError(type: String, message: String) {
        // Type strings are matched case-sensitively and exactly.
        if (type.equals("getThirdpartyTracking")) {
            Utils.showSnackbar(findViewById<RelativeLayout>(R.id.rootLayout), message)
            findViewById<LinearLayout>(R.id.mainLayout).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.txt_noData).visibility = View.VISIBLE
            findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
            Utils.showSnackbar(findViewById<RelativeLayout>(R.id.rootLayout), message)
            // Needs an exact match, including the double space; then the expandable section
            // collapses and retry is offered alongside the no-data text.
            if (message.equals("No internet  available!")) {
                findViewById<LinearLayout>(R.id.mainLayout).visibility = View.INVISIBLE
                findViewById<ExpandableLayout>(R.id.expandableLayout).collapse()
                findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txt_noData).visibility = View.VISIBLE
            }
        }
        if (type.equals("postThirdpartyTracking")) {
            Utils.showSnackbar(findViewById<RelativeLayout>(R.id.rootLayout), message)
        }
    }
}
