package com.apps.motwi.ui.activity

import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.CryptoTrackerViewModelFactory
import com.apps.motwi.viewmodel.SignupViewmodel

class SignupStep2Activity:BaseActivity(), onApiCall {
    lateinit var viewmodel: SignupViewmodel

    var isValid: Boolean = false
    //list of country from response
    var countryList: ArrayList<Country> = ArrayList<Country>()
    //full name passed in the intent extras
    var fullName: String? = ""
    //contact number passed in the intent extras
    var contactNo: String? = ""
    //username passed in the intent extras
    var userName: String? = ""
    //email passed in the intent extras
    var email: String? = ""
    //country code passed in the intent extras
    var coutryCode: String? = ""
    //id of the country matching the network country
    var countryId: String? = ""
    //country id of the contact number passed in the intent extras
    var contactCountryId: String? = ""
    //display country code passed in the intent extras
    var displayCountryCode: String? = ""
    //iso code of the current network country
    var countryCodeValue: String = ""
    //selected spinner position
    var selectedCountryPos: Int = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup_step2)
        var window: Window = window
        // Lets the window draw past the screen edges, under the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        setDefaultLangaue()
        //viewmodel to call country api
        viewmodel = ViewModelProviders.of(this, CryptoTrackerViewModelFactory(application, this))[SignupViewmodel::class.java]
        // The request starts before the observer is attached; LiveData hands the latest value to
        // an observer when it starts, so an early result still arrives.
        viewmodel.getCountryData()

        //country code in iso format of the current network
        val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        // Empty when the device is not registered on a network, e.g. in airplane mode.
        countryCodeValue = tm.networkCountryIso

        viewmodel.countries.observe(this, object : Observer<List<Country>> {
            override fun onChanged(list: List<Country>) {
                // A null or empty result clears the list so entries from an earlier load do not
                // linger.
                if (list != null && list.size > 0) {
                    countryList.clear()
                    countryList.addAll(list)
                    for(countries in countryList){
                        // networkCountryIso is lower case, so iso is lowered before comparing; a
                        // null iso never matches, and an empty network ISO matches nothing,
                        // leaving countryId as "".
                        if(countries.iso?.lowercase().equals(countryCodeValue)){
                            Log.d("flag", countries.iso?.let { Utils.toFlagEmoji(it) }.toString())
                            // If several countries share the same iso, the last match in the list
                            // wins.
                            countryId =  countries.id.toString()
                            setEditTextListener()
                        }else{
                            setEditTextListener()
                        }
                    }
                } else {
                    countryList.clear()
                }
            }
        })

    }

    /**
     * get all the data passed in the intent extras
     */
    private fun getBundleData() {
        try {
            if (intent != null) {
                val argument = intent.extras
                 // A missing extras bundle or a value of the wrong type throws here and lands in
                 // the catch, so fields not yet read keep their current values.
                 countryList = argument!!.getSerializable("countryList") as ArrayList<Country>
                 fullName = argument!!.getString("fullName")
                 email = argument!!.getString("email")
                 userName = argument!!.getString("userName")
                 contactNo = argument!!.getString("contactNo")
                 coutryCode = argument!!.getString("coutryCode")
                 contactCountryId = argument!!.getString("contactCountryId")
                 displayCountryCode = argument!!.getString("displayCountryCode")
            }
        } catch (e: Exception) {
        }
    }

    //logs the default flag
    private fun setDefaultLangaue() {
        Log.d("flag", Utils.toFlagEmoji("US"))
        setEditTextListener()
    }

    private fun checkValidity() {}

    private fun setEditTextListener() {}

    /**
     * on click of backbutton slides out to the left
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super so the exit animation applies to this finishing activity; 0 gives no
        // enter animation to the one revealed.
        overridePendingTransition(0, R.anim.slide_left)
    }

    /**
     * on success response nothing is done
     * @param type
     * @param strResponse
     */
    override fun onSuccess(type: String, strResponse: String) {
    }

    /**
     * on error response shows a retry dialog that reloads the countries
     * @param type
     * @param message
     */
    override fun onError(type: String, message: String) {
        Error_retryDialog(
            this@SignupStep2Activity,
            resources.getString(R.string.ERROR_TITLE),
            message,
            object : OnDialogClose {
                override fun onClose() {
                    // Closing the dialog repeats the request, and the observer set up in onCreate
                    // receives the new list.
                    viewmodel.getCountryData()
                }
            })
    }

    /**
     * when api called progress bar starts
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this@SignupStep2Activity)
    }
}
