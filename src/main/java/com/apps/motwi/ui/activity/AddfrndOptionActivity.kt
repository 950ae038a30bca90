/*
 * Collects an email address, looks up the matching user and opens the device-transfer screen with
 * that user's details, or offers a second path that opens AddTransfertoowenerActivity. Device
 * values and the isTransfer flag arrive as intent extras in onCreate and are passed on to
 * whichever screen opens next. On the email path, the text watcher enables the OK button and
 * checkValidity checks the address and calls the view model's lookup. The userInfo observer then
 * receives the result and starts TransferToOwnerActivity. The onApiCall callbacks show a progress
 * bar when a call starts and dialogs when it fails.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.dialogs.UsernoFoundDialog
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.google.android.material.button.MaterialButton

class AddfrndOptionActivity : BaseActivity(), onApiCall {

    lateinit var viewmodel: ProfileViewmodel
    /**
     * Set only by checkValidity, just before it decides whether to start the lookup.
     */
    var isValid=false
    var isTransfer=false

    /**
     * These fields are filled from the looked-up user in the userInfo observer and exist only to
     * be copied into the next screen's intent.
     */
    var usernameintent:String?=null
    var userid:String?=null
    var about:String?=null
    var contact:String?=null
    /**
     * Non-null with an empty default, so a missing extra is forwarded as "" rather than null.
     */
    var deviceID:String="";
    var deviceName:String="";
    var deviceImie:String="";
    var motiwiid:String?=null
    var countrycode:String?=null
    var language:String?=null
    var useremail:String?=null
    var fname:String?=null
    var profilepic:String?=null
    var lname:String?=null
    var imageUrl:String?=null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addfrnd_option)

        deviceID=intent.getStringExtra("device_id_")?:""
        deviceName=intent.getStringExtra("DeviceName")?:""
        deviceImie=intent.getStringExtra("deviceImie")?:""
        isTransfer=intent.getBooleanExtra("isTransfer",false)


        // The activity is handed to the factory along with the application, and the activity
        // implements onApiCall, whose callbacks are at the end of this class.
        viewmodel=ViewModelProviders.of(this, ProfileFactory(application,this)).get(
            ProfileViewmodel::class.java)





        // Attached before any typing, so the OK button's enabled state and elevation follow the
        // email field from the first change.
        this.setEditListener()


        findViewById<RelativeLayout>(R.id.btn_email).setOnClickListener {
            findViewById<RelativeLayout>(R.id.btn_email).isEnabled=true
            findViewById<RelativeLayout>(R.id.btn_email).setAlpha(1f)

            findViewById<RelativeLayout>(R.id.btn_qrID).isEnabled=false
            findViewById<RelativeLayout>(R.id.btn_qrID).setAlpha(0.5f)
            findViewById<ConstraintLayout>(R.id.layoutEmail).visibility=View.VISIBLE
        }

        // This path forwards only isTransfer, not the device extras, and finishes this screen so
        // Back does not return here.
        findViewById<RelativeLayout>(R.id.btn_qrID).setOnClickListener {

            findViewById<RelativeLayout>(R.id.btn_email).isEnabled=false
            findViewById<RelativeLayout>(R.id.btn_email).setAlpha(1f)

            findViewById<RelativeLayout>(R.id.btn_qrID).isEnabled=true
            findViewById<RelativeLayout>(R.id.btn_qrID).setAlpha(0.5f)
            findViewById<ConstraintLayout>(R.id.layoutEmail).visibility=View.GONE
            val _intent= Intent(this, AddTransfertoowenerActivity::class.java)
            _intent.putExtra("isTransfer",isTransfer)
            startActivity(_intent)
            finish()
        }

        findViewById<MaterialButton>(R.id.btn_ok).setOnClickListener {
            checkValidity()
        }

        findViewById<RelativeLayout>(R.id.close_layout).setOnClickListener {
            onBackPressed()
        }

        // The looked-up user's details are forwarded to the transfer screen
        viewmodel.userInfo.observe(this, Observer {
            // A null result shows the try-later toast and keeps the user on this screen so they
            // can retry.
            if (it != null) {

                userid=it.result.id
                usernameintent=it.result.fname
                about=it.result.about
                motiwiid=it.result.adminUser.username
                contact=it.result.contact
                useremail=it.result.adminUser.email
                profilepic=it.result.adminUser.fileUrl
                countrycode=it.result.countryId.phonecode

                val intent = Intent(this@AddfrndOptionActivity, TransferToOwnerActivity::class.java)
                intent.putExtra("userid",userid)
                intent.putExtra("device_id_",deviceID)
                intent.putExtra("_from","TRANSFERDEVICE")
                intent.putExtra("deviceImie",deviceImie)
                // Sent as an Int parsed from the same id that is also sent as the string "userid".
                intent.putExtra("requsetId",userid?.toInt())
                intent.putExtra("DeviceName",deviceName)
                intent.putExtra("profilepic",profilepic)
                intent.putExtra("username",usernameintent)
                intent.putExtra("about",about)
                intent.putExtra("isTransfer",isTransfer)
                intent.putExtra("contact",contact)
                intent.putExtra("useremail",useremail)
                intent.putExtra("countrycode",countrycode)
                intent.putExtra("motiwiid",motiwiid)
                intent.putExtra("isTransfer",isTransfer)
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing TransferToOwnerActivity in the task
                // and clears the activities above it instead of stacking another copy.
                intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TOP
                Log.e("deviceImie",deviceImie)
                startActivity(intent)
                finish()
            } else {
                Toast.makeText(this, resources.getString(R.string.tryLater), Toast.LENGTH_SHORT)
                    .show()
            }

        })

    }

    /**
     * The slide_down animation is applied after the super call so it replaces the default exit
     * transition of this finishing screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        this.overridePendingTransition(
            R.anim.slide_down,
            0
        );
    }
    /**
     * Checks run in order and stop at the first failure: an unusable string sets the enter_email
     * error, and an address that fails Utils.isValidMail sets validemailmsg. Only input that
     * passes both clears the error and reaches the lookup.
     */
    private fun checkValidity() {
        if (!Utils.isValidString(findViewById<EditText>(R.id.edt_email).text.toString())) {
            isValid=false
            findViewById<EditText>(R.id.edt_email).error =
                getString(R.string.enter_email)

            return
        } else if (!Utils.isValidMail(findViewById<EditText>(R.id.edt_email).text.toString())) {
            isValid=false
            findViewById<EditText>(R.id.edt_email).error =
                getString(R.string.validemailmsg)
            return
        }
        else {
            isValid=true
            findViewById<EditText>(R.id.edt_email).error = null
        }

        if (isValid) {
           // The lookup result comes back through the userInfo observer registered in onCreate,
           // not as a return value here.
           viewmodel.getUserByUserinfo(findViewById<EditText>(R.id.edt_email).text.toString(),true)
        }
    }


    private fun setEditListener() {
        findViewById<EditText>(R.id.edt_email).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The button is enabled on any string Utils.isValidString accepts, even if it is not
            // yet a valid address; the full email check waits until OK is pressed.
            override fun afterTextChanged(s: Editable?) {
                findViewById<MaterialButton>(R.id.btn_ok).isEnabled =
                    Utils.isValidString(findViewById<EditText>(R.id.edt_email).text.toString())

                if (findViewById<MaterialButton>(R.id.btn_ok).isEnabled) {
                    // Elevation 50 raises the enabled button and 0 flattens the disabled one, so
                    // the state can be seen as well as felt.
                    findViewById<MaterialButton>(R.id.btn_ok).elevation = 50f
                } else {
                    findViewById<MaterialButton>(R.id.btn_ok).elevation = 0f
                }

            }


        })
    }

    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    /**
     * Left empty because a successful lookup is handled by the userInfo observer.
     */
    override fun onSuccess(type: String, strResponse: String) {
    }

    override fun onError(type: String, message: String) {
        // An error tagged "getUserByNameSuccess" is treated as no matching user and gets the
        // user-not-found dialog. Every other type gets the generic retry dialog. Both dialogs
        // close with no further action.
        if (type.equals("getUserByNameSuccess")) {
            UsernoFoundDialog(
                this, resources.getString(R.string.userNotFound), message,
                object : OnDialogClose {
                    override fun onClose() {
                    }
                })
        } else {
            Error_retryDialog(
                this, resources.getString(R.string.ERROR_TITLE), message,
                object : OnDialogClose {
                    override fun onClose() {
                    }
                })
        }
    }
}
