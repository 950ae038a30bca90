/*
 * Shows another user's profile with one of two actions, picked by the "isTransfer" extra:
 * transferring a device to that user, or sending them a friend request. When opened from a share
 * link, it first loads that user from an invite code. onCreate builds two view models, reads the
 * intent extras (which can also start the share-link lookup), watches the network state, starts a
 * 24-hour countdown and binds buttons that open confirmation dialogs. Confirmed dialogs call
 * view-model methods. The activity implements onApiCall and is passed to both view-model
 * factories, and results arrive in onSuccess and onError keyed by a type string, where errors
 * offer a retry of the same call.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.apps.motwi.R
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.dialogs.Error_Dialog
import com.apps.motwi.dialogs.FriendRequestSendConfirm
import com.apps.motwi.dialogs.SuccessDialog
import com.apps.motwi.factory.FriendFactory
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.devices.DeviceModel
import com.apps.motwi.ui.adapters.DeviceListTransferToownerAdapter
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.loadImage
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnDialogConfirmClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.FriendsViewmodel
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_transfer_to_owner.*

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Holds the profile and device data from the intent extras. Views are reached through synthetic
 * bindings, so every view access needs setContentView to have run first.
 */
class TransferToOwnerActivity : BaseActivity(), onApiCall {
    var from = ""
    var invite_code = ""
    var contact: String? = null
    lateinit var viewmodel: ProfileViewmodel
    lateinit var friendViewmodel: FriendsViewmodel

    var userId: String? = null

    var usernameintent: String? = null

    var coutryname: String? = null
    var username = ""

    var profilepic: String? = null
    var about: String? = null


    var motiwiid: String? = null
    var useremail: String? = null
    /**
     * Read with getInt, so a missing "requsetId" extra becomes 0 rather than null; it stays null
     * only when the extras bundle itself is null.
     */
    var rerqusetId: Int? = null

    var countrycode: String? = null

    /**
     * Kept as a string and turned into an Int only when the transfer call is made.
     */
    var deviceID = ""
    var deviceImie = ""
    var sharLink = false
    var deviceName = ""
    /**
     * Defaults to true, so an intent without "isTransfer" opens in device-transfer mode.
     */
    var isTransfer: Boolean = true
    /**
     * Set in onCreate to match isTransfer; the transfer button's click handler checks it before
     * showing its dialog.
     */
    var isTransferDevice: Boolean? = null
    /**
     * Created while the activity is being built, so it posts to the thread that creates the
     * activity; used only to hide the "Back Online" banner after a delay.
     */
    val handlerStatus = Handler()
    /**
     * Connection state from the previous network emission, used to tell a real reconnect from a
     * repeated "online" report.
     */
    private var lastOnlineStatus: Boolean = true
    /**
     * False until the first network emission, which the observer handles differently from later
     * ones.
     */
    private var firstTimeLoad = false
     var countDownTimer: CountDownTimer? = null
    lateinit var adapter: DeviceListTransferToownerAdapter
    var pos: Int = 0
    private var loadFromOnline = true
    var imageUrl:String? = null
    var language: String? = null
    var isDarkmode = true
     /**
      * Counts countdown ticks and drives the progress bar.
      */
     var i = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_to_owner)
        SharedPreferenceManager.init(this)
        val factory = ProfileFactory(this.application, this)
        // Both view models must exist before getIntentData runs, because the share-link branch
        // there calls viewmodel.getShareLink.
        viewmodel = ViewModelProviders.of(this, factory).get(ProfileViewmodel::class.java)
        friendViewmodel = ViewModelProviders.of(
            this,
            FriendFactory(this.application, this)
        ).get(FriendsViewmodel::class.java)
        // Must follow setContentView, since getIntentData writes titles and button states straight
        // into the views.
        getIntentData()
        initNetworkObserve()

        // Runs after getIntentData, so the title chosen here replaces the one set there. In
        // transfer mode the resource title is overwritten at once by deviceName, so the device
        // name is what shows.
        if (isTransfer) {
            tvTitle.text = resources.getString(R.string.TRANSFER_DEVICE_TITLE)
            isTransferDevice = true
            tvTitle.text = deviceName
            btnTranfer.visibility = View.VISIBLE
            btnAddfriend.visibility = View.GONE
        } else {
            tvTitle.text = resources.getString(R.string.FRIEND_REQUEST_TITLE)
            isTransferDevice = false
            btnTranfer.visibility = View.GONE
            btnAddfriend.visibility = View.VISIBLE
        }
        // Drops any earlier timer before a new one is made, so only one countdown updates the
        // views.
        countDownTimer?.cancel()
        countDownTimer = null

        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!

        if (isDarkmode){
            layMain.setBackgroundColor(resources.getColor(R.color.screen_bg_dark))
        }else{
            layMain.setBackgroundColor(resources.getColor(R.color.black))
        }

         // Counts down 86,400,000 ms (24 hours), ticking every 1000 ms. That gives about 86,400
         // ticks, matching the divisor used for the progress bar.
         countDownTimer = object : CountDownTimer(86400000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Turns the remaining time into " HH : MM : SS". For example, 3,723,000 ms left
                // gives 1 hour, 62 minutes % 60 = 2 and 3723 seconds % 60 = 3, shown as " 01 : 02
                // : 03".
                val value = String.format(
                    Locale.getDefault(),
                    " %02d : %02d : %02d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                )

                // One tick per second, so after 43,200 ticks progress is 43200 * 100 / 86400 = 50.
                // Multiplying before dividing keeps the integer division from dropping to 0 on
                // every early tick.
                i++

                progressBar1.progress = i * 100 / 86400
                txtTime.text = value
            }

            // When the day runs out, the next-step button is hidden and the wait message and
            // try-again text are shown in place of the clock.
            override fun onFinish() {
                btnNextProcess.visibility = GONE
                rlInfoMsgWait.visibility = VISIBLE
                txt_tryagain.visibility = VISIBLE
                txtTime.visibility = GONE

                i++
                progressBar1.progress = 100

            }

        }
        countDownTimer!!.start()

        txtUser.text = usernameintent
        text_about.text = about
        text_motwiid.text = motiwiid
        // The extras can hold the literal text "null", so both a real null and that string are
        // treated as missing.
        if (countrycode != null && countrycode != "null") {
            text_contact.text = "(+" + countrycode + ") " + contact
        }
        if (useremail != null && useremail != "null") {
            text_useremail.text = useremail
        }
        // Without a picture, the short form of the name is shown on the avatar, which gets a
        // random color filter; otherwise Glide loads the picture, with a grey placeholder while
        // loading and on failure.
        if(profilepic.isNullOrEmpty()){
            txtName.text = Utils.getShortName(txtUser.text.toString())
            FrndImg.setColorFilter(Utils.randomColor())
        }else{
            Glide.with(applicationContext)
                .load(profilepic)
                .apply(RequestOptions.placeholderOf(R.drawable.grey_noimage).error(R.drawable.grey_noimage))
                .into(FrndImg)
        }

        drawer_image.setOnClickListener { v: View? ->onBackPressed() }

        txtCancelTO.setOnClickListener {
            // Opens a confirmation naming the user. The request is cancelled only when the
            // dialog's OnDialogClose callback fires.
            CommonConfirmationAlertDialog(this,
                2,
                getString(R.string.FRIEND_REQUEST_REMOVE_ALERT_MSG) + " " + txtUser.text + "?",
                getString(R.string.FRIEND_REQUEST_ALERT_TITLE),
                getString(R.string.BTN_YES),
                object : OnDialogClose {
                    override fun onClose() {
                        friendViewmodel.cancelFriendRequest(rerqusetId!!)

                    }
                })

            Log.e("requestedId", rerqusetId.toString() + " ")
        }
        // Returns to FriendsActivity, clearing any activities above it in the back stack, and
        // tells it the user arrived from a request.
        btnOk.setOnClickListener {
            var intent = Intent(this, FriendsActivity::class.java)
            intent.putExtra("FromRequst", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }

        btnTranfer.setOnClickListener {
            try {
                // On confirmation this starts the transfer whatever type the dialog passes, while
                // the friend-request dialogs below act only on type 1. A non-numeric deviceID
                // throws NumberFormatException, which is caught and printed here.
                if (isTransferDevice == true) {
                    FriendRequestSendConfirm(this, usernameintent,
                        resources.getString(R.string.TRANSFER_DEVICE_ALERT_MSG), 1, deviceName,object :
                        OnDialogConfirmClose {
                            override fun onClose(type: Int) {
                                viewmodel.transferToOwner(deviceID.toInt(),userId)
                        }

                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // Sends a friend request only when the dialog closes with type 1. userId is converted with
        // toInt, and a null userId passes null.
        btnAddfriend.setOnClickListener {
            FriendRequestSendConfirm(this, usernameintent,
                getString(R.string.friend_req_info),
                0, "",
                object :
                    OnDialogConfirmClose {
                    override fun onClose(type: Int) {
                        if (type == 1) {
                            viewmodel.sendRequest(userId?.toInt())
                        }
                    }

                })
        }
        // Uses the same confirm-and-send flow as btnAddfriend; in share-link mode this is the
        // button that is enabled again once the user is loaded.
        btnNextProcess.setOnClickListener {
            FriendRequestSendConfirm(
                this, usernameintent,
                getString(R.string
                    .friend_req_info),
                0, "",
                object : OnDialogConfirmClose {
                    override fun onClose(type: Int) {
                        if (type == 1) {
                            viewmodel.sendRequest(userId?.toInt())
                        }
                    }

                })
        }
    }


    /**
     * A share-link entry goes to HomeNewActivity instead of returning to the previous screen.
     */
    override fun onBackPressed() {

        if (sharLink == true) {
            var intent = Intent(this, HomeNewActivity::class.java)
            startActivity(intent)
            finish()

        } else {
            super.onBackPressed()

        }
    }

    private fun getIntentData() {
        try {


            if (intent != null) {
                // Each read goes through extras?., so a missing bundle leaves the nullable fields
                // null.
                userId = intent.extras?.getString("userid")
                usernameintent = intent.extras?.getString("username")
                contact = intent.extras?.getString("contact")
                useremail = intent.extras?.getString("useremail")
                rerqusetId = intent.extras?.getInt("requsetId")
                countrycode = intent.extras?.getString("countrycode")
                motiwiid = intent.extras?.getString("motiwiid")
                profilepic = intent.extras?.getString("profilepic")
                about = intent.extras?.getString("about")
                // When extras is null, the whole chain is null and toString() yields the text
                // "null", not an empty string.
                deviceID = intent.extras?.getString("device_id_", "").toString()
                deviceImie = intent.extras?.getString("deviceImie", "").toString()
                deviceName = intent.extras?.getString("DeviceName", "").toString()
                // The !! throws when extras is null. The catch below swallows it, so the fields
                // after this line keep their defaults.
                isTransfer = intent.extras!!.getBoolean("isTransfer", true)
                from = intent.extras?.getString("_from", "").toString()
                invite_code = intent.extras?.getString("invite_code", "").toString()
                sharLink = intent.extras!!.getBoolean("shareLink", false)
                Log.e("deviceImie", "$deviceImie<")
                Log.e("userid", "$userId<")

                if (isTransfer) {
                    tvTitle.text = resources.getString(R.string.TRANSFER_DEVICE_TITLE)
                    btnTranfer.text = resources.getString(R.string.TRANSFER_DEVICE_TITLE)
                    isTransferDevice = true
                } else {
                    tvTitle.text = resources.getString(R.string.FRIEND_REQUEST_TITLE)
                    btnTranfer.text = resources.getString(R.string.BTN_SEND_REQUEST)
                    isTransferDevice = false
                }
                // In share-link mode both request buttons start disabled, and the user is fetched
                // by invite code. Only btnNextProcess is enabled again, and only once the response
                // arrives.
                if(sharLink==true){
                    tvTitle.text = resources.getString(R.string.FRIEND_REQUEST_TITLE)
                    btnAddfriend.isEnabled = false
                    btnNextProcess.isEnabled = false
                    viewmodel.getShareLink(invite_code)
                    viewmodel.shareLinkResponse.observe(this) {

                        // Fills the screen from the response and replaces userId, name and
                        // picture, so later friend requests target the invited user rather than
                        // any "userid" extra.
                        Glide.with(this).load(it.result.adminUser.fileUrl).into(FrndImg)
                        txtUser.text = it.result.fname
                        userId = it.result.id
                        usernameintent = it.result.fname
                        profilepic = it.result.adminUser.fileUrl
                        loadImage(FrndImg, profilepic)
                        btnNextProcess.isEnabled = true
                    }
                }



            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initNetworkObserve() {
        // The first emission only records the state and shows the grey "Offline" banner if
        // offline. Later emissions show "Offline" on each loss, and on reconnect after a loss show
        // a green "Back Online" banner that hides after 2000 ms.
        this.isNetworkConnnect.observe(this, Observer<Boolean> { isConnected ->
            if (!firstTimeLoad) {
                firstTimeLoad = true
                if (!isConnected) {
                    MotwiApplication.setIsInternetShow(false)

                    lastOnlineStatus = false
                    tvbottomStatus.visibility = View.VISIBLE
                    tvbottomStatus.text = "Offline"
                    tvbottomStatus.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.grey
                        )
                    )
                    // Only a first report of being offline clears this flag.
                    loadFromOnline = false
                } else {
                    lastOnlineStatus = true
                    MotwiApplication.setIsInternetShow(true)

                }
            } else {
                if (!isConnected) {
                    lastOnlineStatus = false
                    tvbottomStatus.visibility = View.VISIBLE
                    tvbottomStatus.text = "Offline"
                    tvbottomStatus.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.grey
                        )
                    )
                    MotwiApplication.setIsInternetShow(false)
                } else {
                    Log.e(
                        "Netwrk",
                        "laston$lastOnlineStatus<" + MotwiApplication.isIsInternetShow()
                    )
                    // Acts only on a real change from offline to online; repeated "online" reports
                    // just keep the banner hidden.
                    if (!lastOnlineStatus) {
                        Log.e("Netwrk", "laston$lastOnlineStatus+<")
                        lastOnlineStatus = true
                        // The application-wide flag decides whether the reconnect banner appears
                        // or the bar is simply hidden; both paths set the flag back to true.
                        if (!MotwiApplication.isIsInternetShow()) {
                            Log.e(
                                "Netwrk",
                                "snakbar " + MotwiApplication.isIsInternetShow() + "+<"
                            )
                            tvbottomStatus.visibility = View.VISIBLE
                            tvbottomStatus.text = "Back Online"
                            handlerStatus.postDelayed({
                                if (isConnected) {
                                    tvbottomStatus.visibility = View.GONE
                                }
                            }, 2000)
                            tvbottomStatus.setBackgroundColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.green
                                )
                            )
                            MotwiApplication.setIsInternetShow(true)
                        } else {
                            Log.e(
                                "Netwrk",
                                "reload " + MotwiApplication.isIsInternetShow() + "+<"
                            )
                            MotwiApplication.setIsInternetShow(true)
                            tvbottomStatus.visibility = View.GONE
                        }
                    } else {
                        MotwiApplication.setIsInternetShow(true)
                        tvbottomStatus.visibility = View.GONE

                    }
                }
            }

        })
    }


    /**
     * Shows the shared progress indicator when a view-model call starts.
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    override fun onSuccess(type: String, strResponse: String) {
        // After a transfer, the cached device list in "imeiList" is parsed, and each device whose
        // IMEI text matches deviceImie is marked as in transfer, so the cache reflects the
        // transfer. An empty cache is skipped.
        if (type.equals("TransferToOwner")) {
            var imeList: String? = SharedPreferenceManager.read("imeiList", "")
            if(imeList != ""){
                Log.d("DeviceList",imeList.toString())
                var imeiModel : DeviceModel = Gson().fromJson(imeList, DeviceModel::class.java)
                for (i in imeiModel.result.devices){
                    if(i.imei.toString() == deviceImie){
                      i.transferInProgress = true
                    }
                }
                var objectToString = Gson().toJson(imeiModel)
                Log.d("imeiList",objectToString)
                SharedPreferenceManager.write("imeiList", objectToString.toString())

            }
            // Shows the server message. Closing the dialog goes to HomeNewActivity, clearing any
            // activities above it, while the two calls below refresh the view model's data.
            SuccessDialog(this,
                resources.getString(R.string.SUCCESS_TITLE),
                strResponse, 0,
                object : OnDialogClose {
                    override fun onClose() {
                        var intent = Intent(applicationContext, HomeNewActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                        finish()

                    }
                })
            viewmodel.getCustomDeviceModels()
            viewmodel.getData()

        } else if (type.equals("sendRequest")) {
            // Confirms the request, then opens FriendsActivity with the "FromRequst" flag,
            // clearing any activities above it.
            SuccessDialog(this,
                resources.getString(R.string.SUCCESS_TITLE),
                resources.getString(R.string.frined_request_succes), 0,
                object : OnDialogClose {
                    override fun onClose() {
                        var intent = Intent(this@TransferToOwnerActivity, FriendsActivity::class.java)
                        intent.putExtra("FromRequst", true);

                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                        finish()
                    }
                })

        } else
             {
            // Any other success type leaves the screen through onBackPressed, so share-link mode
            // goes to HomeNewActivity.
            onBackPressed()
        }
    }


    override fun onError(type: String, message: String) {
        // Each known error type shows its message and retries the same call when the dialog
        // closes: the transfer, the friend request, or the share-link lookup for "getQr". Any
        // other type is ignored.
        if (type.equals("TransferToOwner")) {
            Error_Dialog(this, resources.getString(R.string.ERROR_TITLE),
                message, object : OnDialogClose {
                    override fun onClose() {
                        viewmodel.transferToOwner(deviceID.toInt(),userId)
                    }
                })

        } else
            if (type.equals("sendRequest")) {
                Error_Dialog(this, resources.getString(R.string.ERROR_TITLE),
                    message, object : OnDialogClose {
                        override fun onClose() {
                            viewmodel.sendRequest(userId?.toInt())
                        }
                    })
            } else if (type.equals("getQr")) {
                Error_Dialog(this, resources.getString(R.string.ERROR_TITLE),
                    message, object : OnDialogClose {
                        override fun onClose() {
                            viewmodel.getShareLink(invite_code)
                        }
                    })
            }


    }

    override fun onDestroy() {
        // Stops the countdown so no tick or finish runs against views of a destroyed activity.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }
}
