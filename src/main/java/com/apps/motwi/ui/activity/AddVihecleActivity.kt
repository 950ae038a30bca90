/*
 * Lets the user activate one vehicle device, identified by an IMEI from the launching intent, and
 * then opens the home screen once the account's device list loads. A tap on confirm calls
 * activateVehicle on the view model. The activation observer opens a congratulations dialog on
 * success, and closing that dialog starts getData. The deviceList2 observer then sets the login
 * flag and the locale, and opens HomeNewActivity; if the list is empty or null, it shows a retry
 * dialog instead. The onApiCall callbacks drive the progress indicators, and errors retry the call
 * that failed.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.dialogs.Congratulations
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.localization.LocaleManager
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.utility.APPID
import com.apps.motwi.utility.ProgressDialogUtils
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnDialogConfirmClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.google.android.material.button.MaterialButton

 class AddVihecleActivity : BaseActivity(), onApiCall{
    var materilType : Int = 0
    var isValid : Boolean = false
    lateinit var progressDialogUtils : ProgressDialogUtils
    lateinit var viewmodel : ProfileViewmodel
    val countryList=ArrayList<Country>()
    private val SELECT_GALLERY = 1090
    private val SELECT_CAMERA = 1091
    private val MY_PERMISSIONS_REQUEST_CODE = 1092
    private val SELECT_PHONE_NUMBER = 1096
    lateinit var imageUri: Uri
    private val REQUEST_IMAGE = 100
    private val PICTURE_RESULT = 129
    /**
     * Filled by getIntentData from the "imei" extra, shown on screen, and sent with every
     * activation request, retries included.
     */
    var imei =""
    /**
     * Picks the indicator in onStartCall. It is true while activating and false after a successful
     * activation, so the device-list reload that follows shows the generic progress bar.
     */
    var isDeviceActive = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_vihecle)
        progressDialogUtils = ProgressDialogUtils(this)
        getIntentData()
        val factory = ProfileFactory(application, this)

        viewmodel = ViewModelProviders.of(this, factory)[ProfileViewmodel::class.java]
        // Initialised before the deviceList2 observer reads the "language" key and stores the
        // login flag.
        SharedPreferenceManager.init(this)
        findViewById<TextView>(R.id.textImei).text = imei
        findViewById<TextView>(R.id.text_cancel).setOnClickListener {
            onBackPressed()
        }
        findViewById<MaterialButton>(R.id.btn_confirm).setOnClickListener {
            // Set back to true on each tap, so a repeated activation again shows the activation
            // indicator.
            isDeviceActive = true
            viewmodel.activateVehicle(imei)
        }
        val lstDevsActivation = viewmodel.devicesInfoActivation
        lstDevsActivation.observe(this@AddVihecleActivity, { s ->
            // update UI
            if (s != null) {
                // Only status 1 counts as success; any other status, or a null value, leaves the
                // screen unchanged.
                if (s.status == 1) {
                    isDeviceActive = false
                    Congratulations(
                        this@AddVihecleActivity,
                        3,
                        "",
                        "",
                        "",
                        "",object : OnDialogConfirmClose
                        {
                            override fun onClose(status: Int) {
                                // Starts the device-list reload whose result the deviceList2
                                // observer below handles.
                                viewmodel.getData()
                            }
                        })
                }
            }
        })
        viewmodel.deviceList2
            .observe(this@AddVihecleActivity, { s -> // update UI
                UtilsJva.ShowProgressBar(this@AddVihecleActivity)
                if (s != null) {
                    // A non-empty list counts as success; an empty list and a null value both lead
                    // to the same retry dialog, which reloads the list on close.
                    if (s.size > 0) {
                        SharedPreferenceManager.isLogin(true)
                        val key = SharedPreferenceManager.read(
                            "language",
                            ""
                        )
                        // When APPID equals this constant, Spanish is set whatever language was
                        // saved.
                        if (APPID == "1612778115") {
                            LocaleManager.setNewLocale(
                                MotwiApplication.getInstance(),
                                "es"
                            )
                        } else {
                            // Maps the saved key as follows: "english" gives "en", "italian" gives
                            // "it", any other non-empty value gives "es", and a null or empty key
                            // gives "en". For example, a key of "german" gives "es".
                            if (key != null && !key.equals("", ignoreCase = false)) {
                                if (key.equals("english")) {
                                    LocaleManager.setNewLocale(
                                        MotwiApplication.getInstance(),
                                        "en"
                                    )
                                } else if (key.equals("italian")) {
                                    LocaleManager.setNewLocale(
                                        MotwiApplication.getInstance(),
                                        "it"
                                    )
                                } else {
                                    LocaleManager.setNewLocale(
                                        MotwiApplication.getInstance(),
                                        "es"
                                    )
                                }
                            } else {
                                LocaleManager.setNewLocale(
                                    MotwiApplication.getInstance(),
                                    "en"
                                )
                            }
                        }
                        UtilsJva.HideProgressBar()
                        val i = Intent(
                            applicationContext,
                            HomeNewActivity::class.java
                        )
                        // CLEAR_TASK together with NEW_TASK leaves the home screen as the only
                        // activity in its task, so back from there cannot return here.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        i.putExtra("isFromLogin", true)
                        startActivity(i)
                        overridePendingTransition(0, R.anim.slide_left)
                        finish()
                    } else {
                        UtilsJva.HideProgressBar()
                        Error_retryDialog(
                            this@AddVihecleActivity,
                            resources.getString(R.string.ERROR_TITLE),
                            resources.getString(R.string.MSG_GENERAL_ERROR),
                            object : OnDialogClose {
                                override fun onClose() {
                                    viewmodel.getData()
                                }

                            }
                        )
                    }
                } else {
                    UtilsJva.HideProgressBar()
                    Error_retryDialog(
                        this@AddVihecleActivity,
                        resources.getString(R.string.ERROR_TITLE),
                        resources.getString(R.string.MSG_GENERAL_ERROR),
                        object : OnDialogClose {
                            override fun onClose() {
                                viewmodel.getData()
                            }

                        }
                    )
                }
            })
    }
    /**
     * Returns RESULT_OK with "from" set to "AddV" both for the cancel text and for system back,
     * whether or not a vehicle was activated.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("from", "AddV")
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onSuccess(type: String, strResponse: String) {
    }
    override fun onStartCall() {
        // Called as each view-model request starts; isDeviceActive chooses between the activation
        // indicator and the generic one.
        if (isDeviceActive)
            UtilsJva.ShowActiveVehicleProgressBar(this)
        else
            UtilsJva.ShowProgressBar(this)
    }

    override fun onError(type: String, message: String) {
        // Retries only the call that failed: activation is sent again with the same imei, and the
        // device list is fetched again. Errors of any other type show nothing.
        if(type.equals("activateVehicle"))
        {
            Error_retryDialog(
                this,
                resources.getString(R.string.ERROR_TITLE),
                message,
                object : OnDialogClose {
                    override fun onClose() {
                        viewmodel.activateVehicle(imei)
                    }

                }
            )

        }else if(type.equals("assigneddevices"))
        {
            Error_retryDialog(
                this,
                resources.getString(R.string.ERROR_TITLE),
                message,
                object : OnDialogClose {
                    override fun onClose() {
                        viewmodel.getData()
                    }

                }
            )
        }

    }
    private fun SubmitData() {
    }

    private fun getIntentData() {
        try {
            // Kotlin's toString on a null String? returns "null", so a missing "imei" extra leaves
            // the text "null" in imei. Any exception is swallowed, and imei keeps its earlier
            // value.
            if (intent != null) {
                val extras = intent.extras

                imei = extras?.getString("imei").toString()
            }
        } catch (e: Exception) {

        }
    }

 }
