/*
 * Lets the user confirm a dialog, then asks the view model's generateLink for the IMEI passed in
 * the launching intent and opens GenerateQrCodeActivity with the result. onCreate reads the IMEI
 * first, colours the screen from the stored dark-mode preference, then observes Sharelink. When a
 * non-null value arrives, it copies url, pin and expiry into fields, starts the QR screen with
 * them as extras and finishes. Progress and error reports reach this screen through the onApiCall
 * methods, because it passes itself to HomeFactory.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.databinding.ActivityTrackVhicleBinding
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.factory.HomeFactory
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.setTintColors
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.HomeViewmodel
import com.google.android.material.button.MaterialButton

class TrackVhicleActivity : BaseActivity(), onApiCall {
    lateinit var binding: ActivityTrackVhicleBinding
    var imgUrl = ""
    var shareflag = false
    var devicename = ""
    var url = ""
    var pin = ""
    var imei = ""
    /**
     * Holds sharelink.expireOn from the response; it is forwarded under the extra name "endDate",
     * not "expiredDate".
     */
    var expiredDate = 0L
    private var validDate = ""
    private var endDate = 0L
    lateinit var viewmodel: HomeViewmodel
    var isDarkmode: Boolean? = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_track_vhicle)
        // The preference manager is initialised here, before ISDARKMODEENBLE is read a few lines
        // below.
        SharedPreferenceManager.init(this)
        // This must run before the button handler, which sends the imei set here to generateLink.
        getIntentData()
        val factory = HomeFactory(application, this)
        // Passes true as the default, so with no stored value the dark colours are applied.
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        if (isDarkmode!!) {
            setThemeDark()
        } else {
            setThemeLight()
        }
        viewmodel = ViewModelProviders.of(this, factory).get(HomeViewmodel::class.java)
        viewmodel.Sharelink.observe(this, Observer {
            // A null value is ignored, so only a filled-in response moves on to the QR screen.
            if (it != null) {
                shareflag=it.sharelink.shareflag
                url=it.url
                pin=it.sharelink.pin
                expiredDate=it.sharelink.expireOn
                val intent=Intent(this@TrackVhicleActivity, GenerateQrCodeActivity::class.java)
                intent.putExtra("url",url)
                intent.putExtra("pin",pin)
                intent.putExtra("endDate",expiredDate)
                startActivity(intent)
                // Finishing removes this screen from the back stack, so Back on the QR screen does
                // not return here.
                finish()
                overridePendingTransition(R.anim.slide_up, 0)
            }
        })

        findViewById<MaterialButton>(R.id.btnGenerate).setOnClickListener {
            CommonConfirmationAlertDialog(
                this@TrackVhicleActivity,
                1,
                resources.getString(R.string.EMERGENCY_DEVICE_TRACK_GENERATE_MESSAGE),
                "",
                "",
                object : OnDialogClose {
                    override fun onClose() {
                        // The link is requested only from the dialog's close callback, so
                        // generateLink runs only after the user confirms.
                        viewmodel.generateLink(imei, true)
                    }
                })
        }

        binding.closeLayout.setOnClickListener {
            onBackPressed()
        }
    }

    private fun getIntentData() {
        if (intent != null) {
            try {
                // If the extra is missing, getStringExtra returns null and toString turns it into
                // the text "null" rather than throwing.
                imei = intent.getStringExtra("imei").toString()

            } catch (E: Exception) {
                E.printStackTrace()
            }

        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The slide_down exit matches the slide_up entry used when the QR screen is opened.
        overridePendingTransition(0, R.anim.slide_down)
    }

    private fun setThemeLight() {
        findViewById<ConstraintLayout>(R.id.root).setBackgroundTintList(
            ContextCompat.getColorStateList(
                applicationContext,
                R.color.white
            )
        )
        findViewById<TextView>(R.id.txtTitle).setTextColor(resources.getColor(R.color.black))
        val imgClose: ImageView = findViewById(R.id.imgclose)
        // The close icon gets textLight in both themes; only the root, title and divider colours
        // differ.
        setTintColors(imgClose, R.color.textLight)
        findViewById<View>(R.id.viewbreaker).setBackgroundTintList(
            ContextCompat.getColorStateList(
                applicationContext,
                R.color.bg_line
            )
        )
    }

    private fun setThemeDark() {
        findViewById<ConstraintLayout>(R.id.root).setBackgroundTintList(
            ContextCompat.getColorStateList(
                applicationContext,
                R.color.bg_tab_dark
            )
        )
        findViewById<TextView>(R.id.txtTitle).setTextColor(resources.getColor(R.color.white))
        val imgClose: ImageView = findViewById(R.id.imgclose)
        setTintColors(imgClose, R.color.textLight)
        findViewById<View>(R.id.viewbreaker).setBackgroundTintList(
            ContextCompat.getColorStateList(
                applicationContext,
                R.color.bg_line_dark
            )
        )
    }

    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    override fun onSuccess(type: String, strResponse: String) {

    }

    override fun onError(type: String, message: String) {
        val root = binding.root
        // The error message is shown as a snackbar anchored to the bound root view.
        Utils.showSnackbar(root, message)
    }

}
