/*
 * Signs a user in with email and password, then routes them by the account state that
 * LoginViewmodel returns. checkVilidity validates the fields before proceesLogin calls
 * viewmodel.login. The userResults observer then offers reactivation of a deleted account, sends
 * an unverified user to verification, sends a user without an activated device to
 * AddMotwiidActivity, or loads the devices. The deviceList observer stores the first device and a
 * language, then after two seconds opens the transfer or home screen. The activity is also the
 * onApiCall listener given to the factory, so progress, reactivation success and retry dialogs run
 * through onStartCall, onSuccess and onError.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.dialogs.Information_Dialog
import com.apps.motwi.factory.LoginFactory
import com.apps.motwi.localization.LocaleManager
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.utility.APPID
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.ISDEVICEELOADING
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.LoginViewmodel
import com.google.android.material.button.MaterialButton
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import java.io.Serializable

/**
 * Acts both as the screen and as the onApiCall callback object passed to LoginFactory.
 */
class DeviceActivationLoginActivity : BaseActivity(), onApiCall {
    /**
     * Set by checkVilidity: it becomes true only after both fields pass, and each failing check
     * returns early with it false.
     */
    var isValid = false
    lateinit var viewmodel: LoginViewmodel
    /**
     * Stays null until getIntentData reads the extra; the deviceList observer treats null the same
     * as false and opens the home screen.
     */
    private var isFromDeepLink: Boolean? = null
    private var invite_code: String = ""
    /**
     * Kept from a deleted-account login so onSuccess can continue with this user once the
     * reactivation request succeeds.
     */
    private var loginUserData: com.apps.motwi.model.login.User? = null
    private var isDeleted: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_activation_login)
        // Lets the layout extend outside the normal window bounds, for example under the system
        // bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // Initialised before anything reads or writes preferences, since both observers below
        // depend on SharedPreferenceManager.
        SharedPreferenceManager.init(this)

        // The factory is given this activity, which implements onApiCall.
        var factory = LoginFactory(application, this)
        viewmodel = ViewModelProviders.of(this, factory).get(LoginViewmodel::class.java)
        // Read before any result can arrive, so the deviceList observer already sees the deep-link
        // flag and the invite code.
        getIntentData()
        findViewById<MaterialButton>(R.id.btn_submit).setOnClickListener {
            checkVilidity()
        }

        findViewById<TextView>(R.id.txt_forgotpassword).setOnClickListener {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        }

        findViewById<TextView>(R.id.txtCancel).setOnClickListener {
            finish()
        }

        findViewById<RelativeLayout>(R.id.terms_condition).setOnClickListener {
            // The menu title string is reused as the title of the web page screen.
            val mailLink = getResources().getString(R.string.MENU_TERMS_CONDITIONS)
            val intent = Intent(getApplicationContext(), ActivityWebviewMaster::class.java)
            intent.putExtra("cms_slug", "https://mlink.vendor.example/terms-condition-en")
            intent.putExtra("_title_of_page", mailLink)
            startActivityForResult(intent, 2)
        }


        // Branches in priority order: a deleted account first, then any unverified email or phone,
        // then a fully verified user. A null result is ignored.
        viewmodel.userResults.observe(this, Observer {
            it?.let {
                if (it.user.deletedUser) {
                    loginUserData=it.user
                    isDeleted = true
                    // Closing the dialog through OnDialogClose asks the view model to cancel the
                    // deletion. onSuccess handles the type cancelDeleteRequest using loginUserData
                    // saved above.
                    CommonConfirmationAlertDialog(
                        this,
                        101,
                        getString(R.string.LOGIN_ACCOUNT_REACTIVATE_ALERT_MSG),
                        getString(R.string.LOGIN_ACCOUNT_REACTIVATE_ALERT_TITLE),
                        getString(R.string.LOGIN_ACCOUNT_REACTIVATE_ALERT_BTN),
                        object : OnDialogClose {
                            override fun onClose() {
                                viewmodel.cancelDeleteRequest()
                            }
                        })
                } else if (!it.user.emailVerified || !it.user.phoneVerified) {

                    // The country ISO code becomes a flag emoji that is prefixed to the dialling
                    // code. For example, with phonecode 34 the display string is the flag followed
                    // by "+ 34".
                    val code = Utils.toFlagEmoji(it.user.countryId.iso)
                    val intent = Intent(this, VerifyNewAcoountActivity::class.java)
                    intent.putExtra("email", it.user.adminUser.email)
                    intent.putExtra("contact", it.user.contact)
                    intent.putExtra("isEmailverified", it.user.emailVerified)
                    intent.putExtra("isPhoneVerified", it.user.phoneVerified)
                    intent.putExtra("phoneCode", it.user.contactCountry.phonecode)
                    // The id is passed as a String, so the receiving screen has to read it as a
                    // string extra.
                    intent.putExtra("contactCountryId", it.user.countryId.id.toString())
                    // Built from countryId, while phoneCode above comes from contactCountry, so
                    // the two values can differ when the account and contact countries differ.
                    intent.putExtra("displayCountryCode", code + "+ "+it.user.countryId.phonecode)
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_right, R.anim.slide_stay)
                    // Finishing removes the login screen, so back from verification does not
                    // return here.
                    finish()
                } else {

                    // The user is registered with Intercom by id and email before the device
                    // check, so both branches run with an identified Intercom user.
                    val userData = Registration.create().withUserId(it.user.id)
                        .withEmail(it.user.adminUser.email)

                    Intercom.client().registerIdentifiedUser(userData)
                    if (it.user.deviceActivated) {
                        // Makes the next onStartCall show the fetching variant of the progress
                        // bar. onStartCall clears the flag again after one use.
                        ISDEVICEELOADING = true
                        // Loads the custom models and the device list; the flow continues in the
                        // deviceList observer below.
                        viewmodel.getCustomDeviceModels()
                        viewmodel.loaddeviceList()
                        val userAttributes = UserAttributes.Builder()
                            // present optional properties the user should have:
                            .withName(it.user.fname)
                            .withEmail(it.user.adminUser.email)
                            .withCustomAttribute("user_id", it.user.id)
                            .withCustomAttribute("distributor_id", DISTRIBUTORID)
                            .withCustomAttribute("source", "android")
                            .build() // Build the completed UserAttributes object

                        Intercom.client().updateUser(userAttributes)
                    } else {
                        val intent = Intent(applicationContext, AddMotwiidActivity::class.java)
                        intent.putExtra("isfromSignup", true)
                        // Together these flags start AddMotwiidActivity in a fresh task with every
                        // earlier activity cleared.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        overridePendingTransition(R.anim.slide_down_up, R.anim.slide_stay)
                        finish()
                    }
                }
            }
        })

        viewmodel.deviceList.observe(this, Observer {
            // Only the first device is stored as the current one, under both the plain keys and
            // the Ride keys. A null or empty list hides the fetching progress and shows a toast
            // instead.
            if (it != null && it.size > 0) {
                SharedPreferenceManager.isLogin(true)
                SharedPreferenceManager.write("deviceImei", it[0].imei.toString())
                SharedPreferenceManager.write("deviceName", it[0].vehicleName)
                SharedPreferenceManager.write("plateNo", it[0].vehiclePlateNo)
                SharedPreferenceManager.write("deviceImage", it[0].vehicleProfile)
                SharedPreferenceManager.write("deviceImeiRide", it[0].imei.toString())
                SharedPreferenceManager.write("canfuel", it[0].vehicleModel!!.canFuel)
                SharedPreferenceManager.write("deviceNameRide", it[0].vehicleName)
                // When APPID equals the fixed string, Spanish is forced whatever was saved.
                // Otherwise a saved english or italian is applied again, and any other saved value
                // becomes Spanish; with nothing saved the default is English. For example, a saved
                // "french" ends as locale es and "spanish".
                var lang = SharedPreferenceManager.read("language", "")
                if ((lang != "") && (lang != null)) {
                    if (APPID == "YOUR_APP_ID") {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                        SharedPreferenceManager.write("language", "spanish")
                    } else {
                        if (lang == "english") {
                            LocaleManager.setNewLocale(MotwiApplication.getInstance(), "en")
                            SharedPreferenceManager.write("language", "english")
                        } else if (lang == "italian") {
                            LocaleManager.setNewLocale(MotwiApplication.getInstance(), "it")
                            SharedPreferenceManager.write("language", "italian")
                        } else {
                            LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                            SharedPreferenceManager.write("language", "spanish")
                        }
                    }
                } else {
                    if (APPID == "YOUR_APP_ID") {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                        SharedPreferenceManager.write("language", "spanish")
                    } else {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "en")
                        SharedPreferenceManager.write("language", "english")
                    }
                }

                // Waits 2000 ms on the main looper before leaving this screen.
                Handler(Looper.getMainLooper()).postDelayed({
                    // A deep-link launch opens TransferToOwnerActivity with the invite code in a
                    // cleared task. Otherwise, including when the flag is null, HomeNewActivity
                    // opens with isFromLogin set.
                    if (isFromDeepLink != null) {
                        if (isFromDeepLink!!) {

                            val mIntent = Intent(this, TransferToOwnerActivity::class.java)
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            mIntent.putExtra("invite_code", invite_code)
                            mIntent.putExtra("isTransfer", false)
                            // The flag goes through the Serializable overload of putExtra rather
                            // than the boolean one.
                            mIntent.putExtra("shareLink", isFromDeepLink as Serializable)
                            startActivity(mIntent)
                            finish()
                        } else {
                            var intent =
                                Intent(this, HomeNewActivity::class.java)
                            intent.putExtra(
                                "isFromLogin",
                                true
                            )
                            startActivity(intent)
                            finish()
                        }
                    } else {
                        var intent =
                            Intent(this, HomeNewActivity::class.java)
                        intent.putExtra(
                            "isFromLogin",
                            true
                        )
                        startActivity(intent)
                        finish()
                    }
                }, 2000)
            } else {
                // Hides the fetching progress that onStartCall showed for the device load.
                UtilsJva.HideProgressBarFetching()
                showToast(resources.getString(R.string.NO_DEVICE_FOUND))
            }
        })
    }

    /**
     * Reads the invite code and the deep-link flag; a missing isFromDeepLink extra gives false.
     * Any exception is only printed, and the fields keep their defaults.
     */
    private fun getIntentData() {
        if (intent != null) {
            try {
                invite_code = "" + intent.getStringExtra("invite_code")
                isFromDeepLink = intent.getBooleanExtra("isFromDeepLink", false)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Checks the email first, then the password. The first failure puts an error on its own field
     * and returns, so each tap shows at most one error. For example, an empty email and an empty
     * password show only the email error.
     */
    private fun checkVilidity() {
        // The email must pass Utils.isValidString and then Utils.isValidMail, and both failures
        // show the same validemailmsg text.
        if (!Utils.isValidString(findViewById<EditText>(R.id.input_email).text.toString())) {
            isValid = false
            findViewById<EditText>(R.id.input_email).error = getString(R.string.validemailmsg)
            return
        } else if (!Utils.isValidMail(findViewById<EditText>(R.id.input_email).text.toString())) {
            isValid = false
            findViewById<EditText>(R.id.input_email).error = getString(R.string.validemailmsg)
            return
        } else {
            isValid = true
            findViewById<EditText>(R.id.input_email).error = null
        }


        // The password is checked only with Utils.isValidString, and its error reuses the password
        // hint string.
        if (!Utils.isValidString(findViewById<EditText>(R.id.input_passowrd).text.toString())) {
            isValid = false
            findViewById<EditText>(R.id.input_passowrd).error =
                getString(R.string.TXT_PASSWORD_HINT)
            return
        } else {
            isValid = true
            findViewById<EditText>(R.id.input_passowrd).error = null
        }

        if (isValid) {
            // Hides the keyboard, then sends the request.
            UtilsJva.hideKeyboard(this)
            proceesLogin()
        }
    }

    /**
     * Sends both fields exactly as typed. A login retry in onError reads the fields again at that
     * moment, so edits made in between are used.
     */
    private fun proceesLogin() {
        viewmodel.login(
            findViewById<EditText>(R.id.input_email).text.toString(),
            findViewById<EditText>(R.id.input_passowrd).text.toString()
        )
    }

    /**
     * Picks the progress style for each call. The fetching variant is shown once after
     * ISDEVICEELOADING was set, and the flag is then reset so later calls show the plain
     * ShowProgressBar.
     */
    override fun onStartCall() {

        if (ISDEVICEELOADING) {
            Log.d("activation", "true")
            UtilsJva.ShowProgressBarFetching(this)
            ISDEVICEELOADING = false
        } else {
            UtilsJva.ShowProgressBar(this)
        }
    }

    /**
     * Only the cancelDeleteRequest type is handled, and any other success type is ignored. For a
     * reactivated user with an activated device it repeats the identified path of the userResults
     * observer. Unlike that path, it marks the session as logged in before the devices arrive and
     * leaves ISDEVICEELOADING unset, so the plain progress bar shows. Without an activated device
     * it shows an error dialog and stays here.
     */
    override fun onSuccess(type: String, strResponse: String) {
        if (type.equals("cancelDeleteRequest")) {
            if (loginUserData != null) {
                if (loginUserData?.deviceActivated!!) {
                    val userData = Registration.create().withUserId(loginUserData?.id!!)
                        .withEmail(loginUserData!!.adminUser.email)

                    Intercom.client().registerIdentifiedUser(userData)
                    Log.d("Intercom", "saved")
                    SharedPreferenceManager.isLogin(true)
                    viewmodel.getCustomDeviceModels()
                    viewmodel.loaddeviceList()
                    val userAttributes = UserAttributes.Builder()
                        // present optional properties the user should have:
                        .withName(loginUserData!!.fname)
                        .withEmail(loginUserData!!.adminUser.email)
                        .withCustomAttribute("user_id", loginUserData!!.id)
                        .withCustomAttribute("distributor_id", DISTRIBUTORID)
                        .withCustomAttribute("source", "android")
                        .build() // Build the completed UserAttributes object
                    Intercom.client()
                        .updateUser(userAttributes)
                } else {
                    Information_Dialog(
                        this,
                        resources.getString(R.string.ERROR_TITLE),
                        getString(R.string.ERROR_ACTIVE_DEVICE),
                        object : OnDialogClose {
                            override fun onClose() {
                            }
                        })
                }
            }

        }
    }

    /**
     * Every failed call shows a retry dialog. Closing it re-issues the call that matches the type:
     * login reads both fields again, assigneddevices reloads the devices, and getMdl reloads the
     * models. Any other type just closes the dialog.
     */
    override fun onError(type: String, message: String) {
        Error_retryDialog(
            this,
            getString(R.string.ERROR_TITLE),
            message,
            object : OnDialogClose {
                override fun onClose() {
                    if (type.equals("login")) {
                        viewmodel.login(
                            findViewById<EditText>(R.id.input_email).text.toString(),
                            findViewById<EditText>(R.id.input_passowrd).text.toString()
                        )
                    } else if (type.equals("assigneddevices")) {
                        // Set again so the retried device load shows the fetching progress, which
                        // the deviceList observer later hides on an empty result.
                        ISDEVICEELOADING = true
                        viewmodel.loaddeviceList()
                    } else if (type.equals("getMdl")) {
                        viewmodel.getCustomDeviceModels()
                    }
                }
            })
    }
}
