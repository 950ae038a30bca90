/*
 * Runs one screen for two flows, chosen by the "forFriend" extra: handing a device over to another
 * owner found by email, or sending that person a friend request. onCreate reads the extras and
 * builds both view models, then setUI picks the layout and registers observers, then the click
 * listeners are attached. An email lookup fills the profile card through the userInfo observer,
 * and onSuccess moves between the request, success and progress layouts. Each accepted transfer or
 * request stores a GMT start time under "TransferOutTime". That time drives the 24-hour countdown
 * and is returned to the caller in the "time" result extra.
 */
package com.apps.motwi.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.apps.motwi.R
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.dialogs.DeviceTransferSuccess
import com.apps.motwi.dialogs.Error_Dialog
import com.apps.motwi.dialogs.FriendRequestSendConfirm
import com.apps.motwi.dialogs.Information_Dialog
import com.apps.motwi.factory.FriendFactory
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.model.assignedDevices.Device
import com.apps.motwi.model.assignedDevices.AssignedDevice
import com.apps.motwi.model.invoices.Result
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.Logger
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnDialogConfirmClose
import com.apps.motwi.utility.interfaces.OnEditClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.FriendsViewmodel
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_transfer_out.*

import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 *<h1 class="header">TransferOutActivity</h1>
 *<p>
 * This [TransferOutActivity] class is TransferOut Activity
 * This [TransferOutActivity] class is manage user to get device transfer
 * This [TransferOutActivity] class is manage user to send friend request
 * This [TransferOutActivity] class is manage user to cancle device transfer
 *
 *</p>
 */
class TransferOutActivity : BaseActivity(), onApiCall {

    /**
     * Created in getIntentData, which runs before setUI, because setUI registers observers on it
     * straight away.
     */
    lateinit var viewmodel: ProfileViewmodel
    lateinit var friendViewmodel: FriendsViewmodel

    var i: Int = 0
    lateinit var countDoun: CountDownTimer

    /**
     * Written back to preferences under "Plan" when btn_Back is used in device mode.
     */
    lateinit var plan: String
    lateinit var imgUrl: String
    lateinit var deviceName: String
    /**
     * Read with toString on the extra, so a missing extra becomes the text "null". toInt on that
     * text then throws NumberFormatException when a transfer or cancel call is made.
     */
    lateinit var deviceID_TO: String
    lateinit var deviceImie: String
    lateinit var email: String
    /**
     * Filled by the invoiceData observer and reset to null on an "Invoice" error; handed to
     * DeviceTransferSuccess when the user goes back.
     */
    var invoiceData: Result? = null
    var ischange: Boolean = false
    /**
     * Its imei is required in device mode, because setUI requests the invoice with data?.imei!!.
     */
    var data: Device? = null
    /**
     * Only its transferOutId is used, for the retry call behind the send-again button.
     */
    var staticsData: com.apps.motwi.model.ride_statics.Result? = null
    /**
     * Set only by the userInfo observer, so the email lookup must have succeeded before a transfer
     * or friend request is sent.
     */
    lateinit var userID_TO: String
    var isDarkmode: Boolean? = null
    /**
     * Taken from the sendReequsetData response and passed to cancelFriendRequest; it stays 0 until
     * a response has been observed.
     */
    var rerqusetId: Int = 0
    var forFriend: Boolean = false
    /**
     * Starts true only when the caller says a transfer is already pending; reTransfer success sets
     * it back to false so the next back press shows the success dialog.
     */
    var isAlreadyTransfer: Boolean? = false
    /**
     * Becomes true after a transfer, re-transfer or friend request succeeds; onStartCall then
     * stops showing the progress bar for later calls.
     */
    var forMbpTransfer: Boolean = false
    var usernameintent:String?=null
    /**
     * Ticks set it false and onFinish sets it true, so it tells whether the 24-hour window has run
     * out.
     */
    var isTimeOut: Boolean? = false
    /**
     * One timer slot is shared by setCounterText, startTimer and getmtimt; onDestroy cancels it so
     * ticks stop touching views.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * This [onCreate] function is First Life cycle method
     * This [onCreate] function is Where Initilize full activity
     * This [onCreate] function is Getting intent data
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_out)
        // Must run first, because setUI reads forFriend, data and isAlreadyTransfer and uses both
        // view models created here.
        getIntentData()
        setUI()
        setClickListeners()
    }

    /**
     * This [setClickListeners] function is Used for set click listeners
     */

    private fun setClickListeners() {
        // Validates the typed email and, only if it is valid, starts the user lookup.
        btn_NextTO.setOnClickListener { view -> checkValidity() }
        // Returns from the found-user card to the email entry layout without clearing the entered
        // email.
        txtBack.setOnClickListener {
            layoutSuccess.visibility = View.GONE
            layoutRequest.visibility = View.VISIBLE
            layoutProgressTrans.visibility = View.GONE
        }

        txtCancel.setOnClickListener {
            val result = Intent()
            // An empty "time" tells the caller that no transfer is pending.
            result.putExtra("time", "")
            setResult(Activity.RESULT_OK, result)
            finish()
        }
        txtCancelTO.setOnClickListener {
            // In friend mode, a confirmed cancel withdraws the request using the id captured from
            // the send response.
            if (forFriend) {
                CommonConfirmationAlertDialog(
                    this,
                    2,
                    getString(R.string.FRIEND_REQUEST_REMOVE_ALERT_MSG) + " " + txtUser.text + "?",
                    getString(R.string.FRIEND_REQUEST_ALERT_TITLE),
                    getString(R.string.BTN_YES),
                    object : OnDialogClose {
                        override fun onClose() {
                            friendViewmodel.cancelFriendRequest(rerqusetId)
                        }
                    })
            } else {

                // isTimeOut starts false and is only ever assigned true or false here. Once the
                // window has run out, cancelling simply leaves through onBackPressed, which
                // returns the stored time.
                if(isTimeOut!!){
                    this.onBackPressed()
                }else{
                    CommonConfirmationAlertDialog(
                        this,
                        2,
                        getString(R.string.DEVICE_TRANSFER_CANCEL_MSG_ALERT),
                        getString(R.string.cancel_device_transfer),
                        getString(R.string.BTN_YES),
                        object : OnDialogClose {
                            override fun onClose() {
                                // The result arrives as "CancelDeviceTransfer" in onSuccess, which
                                // finishes with an empty time.
                                viewmodel.cancelDeviceTransfer(deviceID_TO.toInt())
                            }
                        })
                }

            }


        }
        btn_Back.setOnClickListener {

            // The retry branch is chosen by the button's label, which startTimer and setUI switch
            // to BTN_SEND_AGAIN when the window has expired. It matches only if that resource's
            // text equals "send again", ignoring case.
            if (btn_Back.text.toString().equals("send again",ignoreCase = true)){

            FriendRequestSendConfirm(
                this,
                txtUser.text.toString(),
                resources.getString(R.string.TRANSFER_DEVICE_ALERT_MSG),
                1,
                deviceName,
                object :
                    OnDialogConfirmClose {
                    override fun onClose(type: Int) {
                        // The success callback is "reTransfer", which restarts the countdown after
                        // its dialog closes.
                        viewmodel.retryDeviceTransfer(staticsData!!.transferOutId!!)
                    }
                })
            }else{
            if (forFriend) {
                // CLEAR_TOP returns to an existing FriendsActivity in the back stack instead of
                // stacking a new one.
                var intent = Intent(this, FriendsActivity::class.java)
                intent.putExtra("FromRequst", true)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent)

                this.finish()
            } else {

                SharedPreferenceManager.write(
                    "Plan",
                    plan
                )
                // When the transfer was pending before this screen opened, the caller gets the
                // stored time right away. Otherwise the success dialog is shown first and the time
                // is returned when it closes.
                if (isAlreadyTransfer == true) {
                    val time = SharedPreferenceManager.read("TransferOutTime", "")!!
                    val result = Intent()
                    result.putExtra("time", time)
                    setResult(Activity.RESULT_OK, result)
                    finish()

                } else {


                    DeviceTransferSuccess(this, 5, data, getString(R.string.trans_req_in), invoiceData, object : OnEditClose {
                        override fun onClose(value: String, type: Int, extraString: String, phoneCode: String, iso: String) {
                            val time = SharedPreferenceManager.read("TransferOutTime", "")!!
                            val result = Intent()
                            result.putExtra("time", time)
                            setResult(Activity.RESULT_OK, result)
                            finish()
                        }
                    })
            }}

        }
        }
        btn_transfer.setOnClickListener {
            // Friend mode sends the request only when the confirmation dialog reports type 1.
            // Device mode starts the transfer on any close of its dialog.
            if (forFriend) {
                FriendRequestSendConfirm(this, txtName.text.toString(), getString(R.string.friend_req_info), 0,"",object :
                    OnDialogConfirmClose {
                    override fun onClose(type: Int) {
                        if (type == 1) {
                            // Uses userID_TO from the lookup; the result comes back as
                            // "sendRequest".
                            viewmodel.sendRequest(userID_TO.toInt())
                        }
                    }
                })
            } else {


                var aa=getString(R.string.friend_req_info)
                FriendRequestSendConfirm(
                    this,
                    txtName.text.toString(),
                    resources.getString(R.string.TRANSFER_DEVICE_ALERT_MSG),
                    1,
                    deviceName,
                    object :
                        OnDialogConfirmClose {
                        override fun onClose(type: Int) {
                            // The result comes back as "TransferToOwner". An error there offers
                            // the same call again from the error dialog.
                            viewmodel.transferToOwnerMBP(deviceID_TO.toInt(), userID_TO)
                        }
                    })
            }
        }
    }

    /**
     * Always restarts a full 24-hour countdown that ticks every second, replacing any running
     * timer. It is used right after a new transfer or request, when the elapsed time is known to
     * be zero.
     */
    private fun setCounterText() {
        countDownTimer?.cancel()
        countDownTimer = null
        countDownTimer = object : CountDownTimer(86400000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Hours are whole hours, and minutes and seconds are what is left after them. For
                // 3,725,000 ms: hours 1, minutes 62 − 60 = 2, seconds 3725 − 3720 = 5, giving
                // "01:02:05".
                val hms = String.format(
                    "%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    )
                )
                txtTime.text = hms
                isTimeOut=false
            }

            // Unlike startTimer's finish, this leaves btn_Back's label unchanged.
            override fun onFinish() {
                val username = "" + txtUser.text.toString().trim() + "."
                val styledText = "<b>" + username + "</b> " + resources.getString(R.string.msg_trans_out_later)
                txtTransWait.text = Html.fromHtml(styledText)

                rlInfoMsgWait.visibility = View.VISIBLE
                txtTime.text = "00:00:00"
                txtTime.setTextColor(resources.getColor(R.color.colorPrimary))
                isTimeOut=true
            }
        }.start()
    }

    /**
     * Subtracts date2 from date1 in milliseconds and scales the result by integer division. For
     * 10:00:00 minus 09:30:00 on the same day, that is 1,800,000 ms, 1800 s, 30 minutes, or 0
     * hours. Any other unit name returns 999999999. An unparsable date becomes null and the !!
     * throws.
     */
    private fun calculateDifference(date1: String, date2: String, value: String): Long? {
        val d1 = stringToTimestamp(date1)
        val d2 = stringToTimestamp(date2)
        val difference: Long = d1!!.time - d2!!.time
        if (value == "millisecond") return difference
        if (value == "second") return (difference / 1000)
        if (value == "minute") return (difference / (1000 * 60))
        return if (value == "hours") (difference / (1000 * 60 * 60)) else 999999999L
    }

    private fun stringToTimestamp(date: String?): Timestamp? {
        return try {
            // Same pattern and GMT zone as the stored "TransferOutTime", so both sides of a
            // difference are read the same way.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            dateFormat.timeZone = TimeZone.getTimeZone("gmt")
            val parsedDate: Date = dateFormat.parse(date)
            val timestamp = Timestamp(parsedDate.time)
            timestamp
        } catch (e: Exception) {
            // Any parse failure, including a null input, is turned into a null result.
            null
        }
    }

    override fun onResume() {
        super.onResume()
        val time = SharedPreferenceManager.read("TransferOutTime", "")
        // Restarts the countdown from the stored start time on every resume, so the display
        // catches up after the screen was in the background.
        if (!time.isNullOrEmpty()) {
            startTimer()
        }
    }

    private fun startTimer() {
        // Cancels first, so calls from both setUI and onResume leave only one running timer.
        countDownTimer?.cancel()

        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        dateFormat.timeZone = TimeZone.getTimeZone("gmt")
        // Formats "now" with the stored value's pattern and zone, so the difference measures real
        // elapsed time.
        val dat = dateFormat.format(Date())

        val existingDateTime = SharedPreferenceManager.read("TransferOutTime", "")!!
        val duration = calculateDifference(dat, existingDateTime, "millisecond")
        // Remaining time is 24 hours minus the time elapsed. A start 2 hours ago gives 86,400,000
        // − 7,200,000 = 79,200,000 ms, shown as "22 : 00 : 00". Past 24 hours, diff is negative
        // and Android's CountDownTimer calls onFinish at once.
        val diff = 86400000 - duration!!;
        // Fails only when the stored start lies in the future, making the elapsed time negative.
        if (diff <= 86400000) {
            countDownTimer = object : CountDownTimer(diff, 1) {
                @SuppressLint("DefaultLocale")
                override fun onTick(millisUntilFinished: Long) {

                    // Seconds, minutes and hours are taken modulo 60, 60 and 24. The remaining
                    // time never reaches 24 hours, so the hour field is not cut off.
                    val seconds = (millisUntilFinished / 1000).toInt() % 60
                    val minutes = millisUntilFinished / (1000 * 60) % 60
                    val hours = millisUntilFinished / (1000 * 60 * 60) % 24
                    txtTime.text = String.format("%02d : %02d : %02d", hours, minutes, seconds)
                    isTimeOut=false
                }

                override fun onFinish() {
                    val username = "" + txtUser.text.toString().trim() + "."
                    val styledText = "<b>" + username + "</b> " + resources.getString(R.string.msg_trans_out_later)
                    txtTransWait.text = Html.fromHtml(styledText)

                    rlInfoMsgWait.visibility = View.VISIBLE
                    txtTime.text = "00:00:00"
                    txtTime.setTextColor(resources.getColor(R.color.colorPrimary))
                    isTimeOut=true
                    // Switching the label makes the next btn_Back press retry the transfer instead
                    // of returning to the caller.
                    btn_Back.text=resources.getString(R.string.BTN_SEND_AGAIN)

                }
            }.start()
        } else {
            txtTime.text = "00 : 00 : 00";
        }
    }

    /**
     * When ischange is set, stores the epoch millisecond value of now plus 24 hours under
     * "EndTime" and shows that date.
     */
    fun getmtimt() {
        if (ischange) {
            // Move the date 24 hours ahead
            val currentDate = Calendar.getInstance()
            println("Current Date = " + currentDate.time)
            currentDate.add(Calendar.HOUR_OF_DAY, 24)
            SharedPreferenceManager.write("EndTime", currentDate.timeInMillis.toString())
            println("Updated Date = " + currentDate.time)

            // Set the text
            txt_timeleft.text = currentDate.time.toString()
        }

        // The stored number is passed directly to CountDownTimer as its length in milliseconds.
        // The default "0000" parses to 0, which finishes at once and shows "done!".
        val millisInFuture: Long = SharedPreferenceManager.read("EndTime", "0000")?.toLong()!!

        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The hour field is total hours without a modulo, so a length above a day prints
                // more than two digits.
                var text = String.format(
                    Locale.getDefault(),
                    " %02d :%02d : %02d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                )
                txt_timeleft2.text = text

            }

            override fun onFinish() {
                txt_timeleft2.text = "done!"
            }
        }.start()

    }

    private fun checkValidity() {

        // An empty field and a malformed address get different error messages. Each returns early
        // with focus on the field.
        if (!Utils.isValidString(input_email_ts.text.toString())) {
            input_email_ts.requestFocus()
            input_email_ts.error = (getString(R.string.enter_your_email))
            return
        } else if (!Utils.isValidMail(input_email_ts.text.toString())) {
            input_email_ts.requestFocus()
            input_email_ts.error = (getString(R.string.validemailmsg))
            return
        } else {
            input_email_ts.clearFocus()
            input_email_ts.error = null

            proceesTransfer()
        }

    }

    private fun proceesTransfer() {
        // The found user arrives through the userInfo LiveData. A failure reported as
        // "getUserByName" in onError repeats this same call when its dialog closes.
        viewmodel.getUserByUserinfo(input_email_ts.text.toString(), true)


    }

    private fun getIntentData() {
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        try {
            // The status bar is darkened in both themes; a failure here is only logged so setup
            // continues.
            window.statusBarColor = ContextCompat.getColor(this, R.color.screen_bg_dark)
            WindowInsetsControllerCompat(
                window, window.decorView
            ).isAppearanceLightStatusBars = false
        } catch (e: Exception) {
            Logger.e(NewMenu2Activity.TAG, e.message, e)
        }

        forFriend = intent.getBooleanExtra("forFriend", false)
        isAlreadyTransfer = intent.getBooleanExtra("isAlreadyTransfer", false)
        imgUrl = intent.getStringExtra("fileUri").toString()
        deviceName = intent.getStringExtra("deviceName").toString()
        deviceID_TO = intent.getStringExtra("deviceID").toString()
        deviceImie = intent.getStringExtra("deviceImie").toString()
        email = intent.getStringExtra("email").toString()
        plan = intent.getStringExtra("plan").toString()
        usernameintent =intent.extras?.getString("username")
        data = intent.getSerializableExtra("data") as Device?
        staticsData = intent.getSerializableExtra("staticsData") as com.apps.motwi.model.ride_statics.Result?
        Log.e("Data from last activity", data.toString() + "")
        Log.e("Data from plan", plan + "")
        Log.e("staticsData from plan", staticsData.toString() + "")
        // Both view models receive this activity as their callback, which is how onStartCall,
        // onSuccess and onError get called.
        val factory = ProfileFactory(this.application, this)
        viewmodel = ViewModelProviders.of(this, factory).get(ProfileViewmodel::class.java)
        friendViewmodel =
            ViewModelProviders.of(this, FriendFactory(this.application, this)).get(FriendsViewmodel::class.java)
        // Fills both the found-user card and the progress layout's user name and image from one
        // lookup response.
        viewmodel.userInfo.observe(this, Observer { detilas ->
            detilas?.let {
                userID_TO = it.result.id
                textCountryValue.text = it.result.contactCountry.name

                txtName.text = it.result.fname
                txtUser.text = it.result.fname
                val emaillength = it.result.adminUser.email.length
                val contactlength = it.result.contact.length
                // Shows the phone code, then five stars and the contact from index 5 on, so
                // "9876543210" becomes "*****43210". A contact shorter than five characters makes
                // substring throw.
                textPhoneIdValue.text =
                    "(+" + it.result.countryId.phonecode + ") " + "*****" + it.result.contact
                        .substring(5, contactlength)
                val emailText =
                    it.result.adminUser.email
                        .substring(0, 4) + "*****" + it.result.adminUser.email
                        .substring(5, emaillength)
                txtEmailValue.text = it.result.adminUser.email
                // Cached so a later visit with a pending transfer can show the same picture in
                // setUI without another lookup.
                SharedPreferenceManager.write("profileDT", it.result.adminUser.fileUrl)
                // Without a picture, the initials from Utils.getShortName are shown over a
                // randomly tinted avatar.
                if (it.result.adminUser.fileUrl.isNullOrEmpty()) {
                    txtUrName.text =  Utils.getShortName(txtName.text.toString())
                    txtUrName2.text =  Utils.getShortName(txtName.text.toString())
                    imageView_upper.setColorFilter(Utils.randomColor())
                    vehicleImg.setColorFilter(Utils.randomColor())
                } else {
                    Glide.with(applicationContext)
                        .load(it.result.adminUser.fileUrl)
                        .apply(RequestOptions.placeholderOf(R.drawable.grey_noimage).error(R.drawable.grey_noimage))
                        .into(imageView_upper)

                    Glide.with(applicationContext)
                        .load(it.result.adminUser.fileUrl)
                        .apply(RequestOptions.placeholderOf(R.drawable.grey_noimage).error(R.drawable.grey_noimage))
                        .into(vehicleImg)
                }


            }
        })
    }


    private fun setUI() {
        // getIntentData normally sets this already; the fallback treats a missing preference as
        // dark mode.
        if (isDarkmode == null) {
            isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true) ?: true
        }
        if (isDarkmode!!) {
            setDarkModeUi()
        } else {
            setLightModeUi()
        }
        if (isDarkmode!!){
            layoutProgressTrans.setBackgroundColor(resources.getColor(R.color.screen_bg_dark))
        }else{
            layoutProgressTrans.setBackgroundColor(resources.getColor(R.color.black))
        }
        imgUserTS.setColorFilter(resources.getColor(R.color.white))

        viewmodel.sendReequsetData.observe(this, Observer { requst ->
            requst?.let {
                if (requst.toString().length > 0) {
                    // The request id is captured here for a later cancel. The !! throws if the
                    // response carries no id.
                    rerqusetId = requst.result?.id!!
                }
            }

        })

        if (forFriend) {
            // The second pair of assignments overwrites the first, so the email placeholder and
            // email message are the ones shown.
            input_email_ts.hint = resources.getString(R.string.TITLE_ROAD_FRIENDS)
            txtInfoMsgScan.text = resources.getString(R.string.ROAD_FRIEND_NOTES)
            input_email_ts.hint = resources.getString(R.string.TITLE_EMAIL_PLACEHOLDER)
            txtInfoMsgScan.text = resources.getString(R.string.MSG_ROAD_FRIEND_EMAIL)
            btn_transfer.text = resources.getString(R.string.BTN_SEND_REQUEST)
            txtinfo.text = resources.getString(R.string.msg_add_road_frnd)
            txtVehicle.text = resources.getString(R.string.TITLE_YOU)
            imgUserTS.setImageResource(R.drawable.ic_send_frnd_request)
        } else {
            imgUserTS.setImageResource(R.drawable.ic_trans_in)
            imgUserTS.setColorFilter(ContextCompat.getColor(applicationContext, R.color.white))

            // Device mode needs the device's IMEI, as a BigInteger, to fetch its invoice.
            viewmodel.getInvoiceByImei(java.math.BigInteger.valueOf(data?.imei!!))

            // Only caches the invoice; it is shown later by DeviceTransferSuccess.
            viewmodel.invoiceData.observe(this) { invoiceData -> this.invoiceData = invoiceData }

            imgUserTS.background = resources.getDrawable(R.drawable.ic_trans_in_new)
            imgUserTS.setColorFilter(resources.getColor(R.color.white))
            input_email_ts.hint = resources.getString(R.string.STR_NEW_EMAIL_ID)
            btn_transfer.text = resources.getString(R.string.BTN_TRANSFER_DEVICE)
            txtinfo.text = resources.getString(R.string.DEVICE_TRANSFER_TO_NEW_OWNER)

            // A transfer already pending opens straight on the progress layout, using the email
            // from the extras as the name and the cached profile picture.
            if (isAlreadyTransfer == true) {
                txtUser.text = email
                layoutSuccess.visibility = View.GONE
                layoutRequest.visibility = View.GONE
                layoutProgressTrans .visibility = View.VISIBLE
                val profileDT=SharedPreferenceManager.read("profileDT","")
                if (profileDT.isNullOrEmpty()){
                    txtUrName2.text =  Utils.getShortName(txtUser.text.toString())
                    vehicleImg.setColorFilter(Utils.randomColor())
                } else{
                    Glide.with(applicationContext)
                        .load(profileDT)
                        .apply(RequestOptions.placeholderOf(R.drawable.grey_noimage).error(R.drawable.grey_noimage))
                        .into(vehicleImg)
                }
                val time = SharedPreferenceManager.read("TransferOutTime", "")
                if (!time.isNullOrEmpty()) {
                    startTimer()
                } else {
                    val username = "" + txtUser.text.toString().trim() + "."
                    val styledText = "<b>" + username + "</b> " + resources.getString(R.string.msg_trans_out_later)
                    txtTransWait.text = Html.fromHtml(styledText)
                    rlInfoMsgWait.visibility = View.VISIBLE
                    txtTime.text = "00:00:00"
                    txtTime.setTextColor(resources.getColor(R.color.colorPrimary))
                    btn_Back.text=resources.getString(R.string.BTN_SEND_AGAIN)
                    isTimeOut=true
                }

            } else{
                // A new transfer starts on the email entry layout. Any stored start time still
                // restarts the timer on the hidden progress layout.
                layoutSuccess.visibility = View.GONE
                layoutRequest.visibility = View.VISIBLE
                layoutProgressTrans.visibility = View.GONE
                val time = SharedPreferenceManager.read("TransferOutTime", "")
                if (!time.isNullOrEmpty()){
                    startTimer()
                }
            }

        }
        // Swaps the field's border drawable to show focus.
        input_email_ts.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                layout_in_email_ts.background =
                    (ContextCompat.getDrawable(applicationContext!!, R.drawable.edittext_focused))
            } else {
                layout_in_email_ts.background =
                    (ContextCompat.getDrawable(applicationContext!!, R.drawable.transparant_round_border))
            }
        }
    }


    /**
     * Only text colours, the avatar border and the card background differ between the two themes;
     * both tint the Next button the same colour.
     */
    private fun setLightModeUi() {
        imageView_upper.borderColor = resources.getColor(R.color.white)
        rlUserDetail.background = resources.getDrawable(R.drawable.transparant_radious_white)

        txtName.setTextColor(resources.getColor(R.color.textLabel))
        textCountry.setTextColor(resources.getColor(R.color.textLabel))
        textCountryValue.setTextColor(resources.getColor(R.color.textLabel))
        textPhoneId.setTextColor(resources.getColor(R.color.textLabel))
        textPhoneIdValue.setTextColor(resources.getColor(R.color.textLabel))
        txtEmailId.setTextColor(resources.getColor(R.color.textLabel))
        txtEmailValue.setTextColor(resources.getColor(R.color.textLabel))
        btn_NextTO.getBackground().setTint(ContextCompat.getColor(this, R.color.morbidelli_blue_in_logo))
    }

    private fun setDarkModeUi() {
        imageView_upper.borderColor = resources.getColor(R.color.civ_border_dark)
        rlUserDetail.background = resources.getDrawable(R.drawable.transparant_radious_black)

        txtName.setTextColor(resources.getColor(R.color.white))
        textCountry.setTextColor(resources.getColor(R.color.white))
        textCountryValue.setTextColor(resources.getColor(R.color.white))
        textPhoneId.setTextColor(resources.getColor(R.color.white))
        textPhoneIdValue.setTextColor(resources.getColor(R.color.white))
        txtEmailId.setTextColor(resources.getColor(R.color.white))
        txtEmailValue.setTextColor(resources.getColor(R.color.white))
        btn_NextTO.getBackground().setTint(ContextCompat.getColor(this, R.color.morbidelli_blue_in_logo))
    }


    /**
     * Skipped once forMbpTransfer is set, so calls after a successful transfer run without the
     * progress overlay.
     */
    override fun onStartCall() {
        if (!forMbpTransfer)
            UtilsJva.ShowProgressBar(this)
    }

    override fun onSuccess(type: String, strResponse: String) {
        if (type == "TransferToOwner") {
            var deviceList: AssignedDevice? = null

            // The cached imeiList is updated only when one exists; the start time and countdown
            // below are set either way.
            val strDeviceList: String? = SharedPreferenceManager.read("imeiList", "")

            // The cached list is JSON of AssignedDevice. Every entry whose imei text equals
            // deviceImie is marked transferInProgress, then the list is written back, so other
            // screens reading the cache see the transfer as pending.
            if (!strDeviceList.equals("")) {
                Log.d("DeviceList", strDeviceList.toString() + "")

                val gson = Gson()
                deviceList = gson.fromJson(strDeviceList, AssignedDevice::class.java)

                for (i in deviceList.result?.devices!!.indices) {
                    if (deviceList.result?.devices!!.get(i).imei.toString() == deviceImie) {
                        deviceList.result?.devices!!.get(i).device?.transferInProgress = true
                    }
                }
                val devices: String = Gson().toJson(deviceList)

                Log.d("imeiList", devices)
                SharedPreferenceManager.write("imeiList", devices)
            }

                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                dateFormat.timeZone = TimeZone.getTimeZone("gmt")
                val dat = dateFormat.format(Date())
                // Records the transfer start that startTimer, onResume and onBackPressed read back
                // later.
                SharedPreferenceManager.write("TransferOutTime", dat)
                layoutProgressTrans.visibility=View.VISIBLE
                layoutSuccess.visibility=View.GONE
                layoutRequest.visibility = View.GONE

                // A full 24 hours is correct here because the start time was stored just now.
                setCounterText()

                forMbpTransfer = true
        } else if (type == "reTransfer") {
            Information_Dialog(
                this,
                resources.getString(R.string.SUCCESS_TITLE),
                getString(R.string.transfer_device_success),
                object : OnDialogClose {
                    override fun onClose() {
                        // The window restarts only after the success dialog is closed, and back
                        // now returns to the vehicle with the success dialog.
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        dateFormat.timeZone = TimeZone.getTimeZone("gmt")
                        val dat = dateFormat.format(Date())
                        SharedPreferenceManager.write("TransferOutTime", dat)
                        setCounterText()
                        btn_Back.text=resources.getString(R.string.BTN_BACK_TO_VEHICLE)
                        isAlreadyTransfer=false
                        forMbpTransfer = true
                    }
                })
        } else if (type == "getUserByName") {
            // The found user's card replaces the email form; the hint text and image are hidden
            // but keep their space.
            layoutSuccess.visibility = View.VISIBLE
            layoutRequest.visibility = View.GONE
            layoutProgressTrans.visibility = View.GONE
            txtinfom.visibility = View.INVISIBLE
            bottomimg.visibility = View.INVISIBLE
        } else if (type == "sendRequest") {
            layoutSuccess.visibility = View.GONE
            layoutRequest.visibility = View.GONE
            layoutProgressTrans.visibility = View.VISIBLE
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            dateFormat.timeZone = TimeZone.getTimeZone("gmt")
            val dat = dateFormat.format(Date())
            // Uses the same "TransferOutTime" key as device transfers, so a friend request also
            // starts the shared 24-hour countdown.
            SharedPreferenceManager.write("TransferOutTime", dat)

            setCounterText()

            val asd = SharedPreferenceManager.read("fname", "")
            txtUser.text=txtName.text.toString()
            btn_Back.text=resources.getString(R.string.BTN_OK)
        } else if (type.equals("cancelFriendRequest")) {
            // No CLEAR_TOP here, unlike the back path, so a new FriendsActivity is started on top.
            var intent = Intent(this, FriendsActivity::class.java)
            intent.putExtra("FromRequst", false)
            startActivity(intent)
            finish()
        } else if(type.equals("CancelDeviceTransfer")){


            // Only the returned extra is emptied; this branch does not clear the stored
            // preference.
            val result = Intent()
            result.putExtra("time", "")
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }

    override fun onBackPressed() {
        // Every back press, from the system or from the cancel path after a timeout, ends with
        // RESULT_OK and the stored time, which is "" when none is saved.
        val time = SharedPreferenceManager.read("TransferOutTime", "")!!
        val result = Intent()
        result.putExtra("time", time)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun onError(type: String, message: String) {
        // A failed invoice fetch just clears the cached invoice, and the success dialog then gets
        // null.
        if (type == "Invoice") {
            invoiceData = null
        } else if(type=="TransferToOwner"){
            Error_Dialog(
                this,
                resources.getString(R.string.ERROR_TITLE),
                message,
                object : OnDialogClose {
                    // Closing the error dialog runs the transfer again with the same device and
                    // user.
                    override fun onClose() {
                        viewmodel.transferToOwnerMBP(deviceID_TO.toInt(), userID_TO)
                    }
                })
        } else if (type == "getUserByName") {
            Error_Dialog(this, resources.getString(R.string.ERROR_TITLE), message, object : OnDialogClose {
                override fun onClose() {
                    viewmodel.getUserByUserinfo(input_email_ts.text.toString(), true)
                }
            })
        } else if (type == "sendRequest") {
            Error_Dialog(this, resources.getString(R.string.ERROR_TITLE), message, object : OnDialogClose {
                override fun onClose() {
                    viewmodel.sendRequest(userID_TO.toInt())
                }
            })
        }
    }

    override fun onDestroy() {
        // Stops the shared timer before the views go away, since its callbacks write to them.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }
}
