/*
 * Shows another user's profile, taken from the launching intent, and lets the viewer send that
 * user a friend request. onCreate reads the intent extras first, then fills the views and builds
 * the view model through FriendFactory, passing this activity, which implements the onApiCall
 * callbacks below. The send button opens a confirmation dialog, and only a confirm result of 1
 * calls sendRequest. A "sendRequest" success shows a dialog whose close opens FriendsActivity and
 * ends this screen.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.dialogs.Error_Dialog
import com.apps.motwi.dialogs.FriendRequestSendConfirm
import com.apps.motwi.dialogs.SuccessDialog
import com.apps.motwi.factory.FriendFactory
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnDialogConfirmClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.FriendsViewmodel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import de.hdodenhof.circleimageview.CircleImageView

class UserProfileActivity : BaseActivity(), onApiCall {
    var userId: String? = null
    var usernameintent: String? = null
    var countrycode: String? = null
    var motiwiid: String? = null
    var contact: String? = null
    var useremail: String? = null
    var profilepic: String? = null
    var about: String? = null
    var coutryname: String? = null
    var imageUrl: String? = null
    var motwiID: String = ""
    var imgUrl: String = ""
    var fname: String = ""
    var lname: String = ""
    var language: String? = null

    var targetId: String = ""
    var username: String = ""


    lateinit var viewmodel: FriendsViewmodel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_profile)
        // Extras must be read before the text views and image below are filled, or those views
        // would get nulls.
        getIntentData()
        Utils.hideStatusBar(this)
        SharedPreferenceManager.init(this)

        // ViewModelProviders keeps one FriendsViewmodel per activity scope across configuration
        // changes, and the factory is given this activity as its second argument.
        viewmodel = ViewModelProviders.of(this, FriendFactory(application, this)).get(FriendsViewmodel::class.java)
        findViewById<MaterialButton>(R.id.btn_send_request).setOnClickListener {
            FriendRequestSendConfirm(
                this@UserProfileActivity,
                usernameintent,
                getString(R.string.friend_req_info),
                0,
                "",
                object : OnDialogConfirmClose {
                    override fun onClose(type: Int) {
                        // Any other close type, such as a cancel, sends nothing.
                        if (type == 1) {
                            // userId is parsed only when the user confirms; if the "userid" extra
                            // was absent, null is passed on.
                            viewmodel.sendRequest(userId?.toInt())
                        }
                    }

                }
            )
        }

        findViewById<TextView>(R.id.text_UserName).text=usernameintent
        findViewById<TextView>(R.id.text_motwiid).text=motiwiid
        // Concatenation with a null extra inserts the text "null"; for example, countrycode "91"
        // and contact "98765" show "+91 98765".
        findViewById<TextView>(R.id.text_contact).text="+"+countrycode+" "+contact
        findViewById<TextView>(R.id.text_useremail).text=useremail
        // The same grey_noimage drawable shows while loading and when the load fails or profilepic
        // is null.
        Glide.with(applicationContext).load(profilepic)
            .apply(
                RequestOptions.placeholderOf(R.drawable.grey_noimage)
                    .error(R.drawable.grey_noimage)
            ).into(findViewById<CircleImageView>(R.id.user_image))

        findViewById<ImageView>(R.id.back_image).setOnClickListener {

            onBackPressed()

        }

    }

    /**
     * Each field stays null when the intent has no extras or lacks that key; an exception leaves
     * the fields not yet read unchanged.
     */
    private fun getIntentData() {
        try {
            if (intent != null) {
                userId = intent.extras?.getString("userid")
                usernameintent = intent.extras?.getString("username")
                contact = intent.extras?.getString("contact")
                useremail = intent.extras?.getString("useremail")
                countrycode = intent.extras?.getString("countrycode")
                motiwiid = intent.extras?.getString("motiwiid")
                profilepic = intent.extras?.getString("profilepic")
                about = intent.extras?.getString("about") ?: null

            }
        } catch (e: java.lang.Exception) {

        }
    }

    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this@UserProfileActivity)
    }

    /**
     * Every error is shown in the same way, whatever its type, and the dialog is simply closed.
     */
    override fun onError(type: String, message: String) {
        Error_Dialog(
            this@UserProfileActivity,
            resources.getString(R.string.ERROR_TITLE),
            message,
            object : OnDialogClose {
                override fun onClose() {
                    // Closing the error dialog only closes it.
                }

            })
    }

    override fun onSuccess(type: String, strResponse: String) {
        // Only the "sendRequest" result is handled here, and other success types are ignored.
        if (type == "sendRequest") {
            SuccessDialog(
                this@UserProfileActivity,
                resources.getString(R.string.SUCCESS_TITLE),
                resources.getString(R.string.frined_request_succes),
                0,
                object : OnDialogClose {
                    override fun onClose() {
                        startActivity(Intent(applicationContext, FriendsActivity::class.java).apply {
                            putExtra("FromRequst", false)
                        })
                        // Finishing removes this profile from the back stack, so Back from
                        // FriendsActivity does not return to it.
                        finish()
                    }
                })


        }
    }

}
