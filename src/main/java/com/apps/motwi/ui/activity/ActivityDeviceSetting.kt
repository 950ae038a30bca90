/*
 * Screen for viewing and changing one vehicle's settings: ignition/fuel cut, live tracking to a
 * friend, anti-theft, notifications and location sharing. onCreate picks the theme from the stored
 * dark-mode flag before inflating the layout, then builds the view model with this activity as its
 * onApiCall listener. getBunel fills the views from the "socketInfo" extra, asks for a share link
 * and wires the click handlers, while observerviewmodel caches the link data. Each request reports
 * back through onStartCall, onSuccess or onError, keyed by a type string; these restyle views,
 * revert a switch on failure or offer a retry.
 */
package com.apps.motwi.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.CompoundButton

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.apps.motwi.R
import com.apps.motwi.factory.DeviceSettingFactory
import com.apps.motwi.utility.AlertDialogUtils
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.setSwitchColorDark
import com.apps.motwi.utility.setSwitchColorLight
import com.apps.motwi.viewmodel.DeviceSettingViewModel
import com.apps.motwi.websocket.model.SocketReceiverPojo
import kotlinx.android.synthetic.main.activity_deivice_setting.*

class ActivityDeviceSetting : BaseActivity(), onApiCall {
    // Device snapshot from the "socketInfo" extra; its gpsLocationPacket.imei identifies the
    // device in every view model request, and when it is null getBunel attaches no click handlers.
    var socketModel: SocketReceiverPojo.Result?=null
    var title: String?=""
    // Mirrors the ignition state shown on tvIgnistionToggol: true means the ON look. A tap
    // requests the inverse, and the field flips only in onSuccess, after the server confirms.
    var isFuleCute: Boolean=false
    // Nullable, but onCreate assigns it from preferences before any of the !! reads below.
    var isDarkmode:Boolean?=true
    // Revert guard for friend-tracking errors: false means the switch has not yet been flipped
    // back for the current request. It is cleared on each tap and on success, and set by the first
    // error.
    var isFriendTrack:Boolean=false
    // Same revert guard as isFriendTrack, but for the notification switch.
    var isNotificationCheck:Boolean=false
    // Share-link state copied from the sharelink LiveData. shareflag decides whether
    // tvShareLocation opens the QR screen or TrackVhicleActivity; until a value arrives it stays
    // false.
    var shareflag:Boolean=false
    var url:String=""
    var pin:String=""
    var expiredDate=0L

    // Assigned in onCreate before getBunel runs, which needs it because getBunel calls
    // generateLink.
    lateinit var viewmodel: DeviceSettingViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init must run before read; the default true means dark mode when nothing is stored yet.
        SharedPreferenceManager.init(this)
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        // setTheme has to come before setContentView so that the inflated views pick up the chosen
        // theme.
        if (isDarkmode!!) {
            setTheme(R.style.DarkModeTheam)
        } else {
            setTheme(R.style.LightModeTheam)
        }
        setContentView(R.layout.activity_deivice_setting)
        // Passing this as the listener routes the view model's results into onStartCall, onSuccess
        // and onError below.
        val factory= DeviceSettingFactory(application,this)
        this.viewmodel= ViewModelProviders.of(this,factory).get(DeviceSettingViewModel::class.java)
      back_image.setOnClickListener {
          finish()
      }
        setUiTheam(isDarkmode!!)
        // getBunel starts generateLink before the observer is attached; LiveData still hands its
        // latest value to an observer once the lifecycle is active, so this order loses no result.
        getBunel()
        observerviewmodel(viewmodel)
    }

    private fun observerviewmodel(viewModel: DeviceSettingViewModel) {
        // Null results are ignored, so the previous link fields stay in place.
        viewModel.sharelink.observe(this, Observer {result->
            if(result!=null){
                shareflag=result.sharelink.shareflag
                url=result.url
                pin=result.sharelink.pin
                expiredDate=result.sharelink.expireOn
            }
        })
    }

    // Tints the three switches and the back arrow: dark mode gets a white arrow and the dark
    // switch colours, light mode a black arrow and the light switch colours.
    private fun setUiTheam(darkmode: Boolean) {
        if (darkmode) {
            val notificationSwitch: SwitchCompat = findViewById(R.id.switchAllNotification)
            setSwitchColorDark(notificationSwitch)
            val liveTrackToFriendSwitch: SwitchCompat = findViewById(R.id.switchLiveTrackToFriend)
            setSwitchColorDark(liveTrackToFriendSwitch)
            val AntyTheftAlaramSwitch: SwitchCompat = findViewById(R.id.switchAntyTheftAlaram)
            setSwitchColorDark(AntyTheftAlaramSwitch)
            ImageViewCompat.setImageTintList(back_image, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)))
        } else {
            val notificationSwitch: SwitchCompat = findViewById(R.id.switchAllNotification)
            setSwitchColorLight(notificationSwitch)
            val liveTrackToFriendSwitch: SwitchCompat = findViewById(R.id.switchLiveTrackToFriend)
            setSwitchColorLight(liveTrackToFriendSwitch)
            val AntyTheftAlaramSwitch: SwitchCompat = findViewById(R.id.switchAntyTheftAlaram)
            setSwitchColorLight(AntyTheftAlaramSwitch)
            ImageViewCompat.setImageTintList(back_image, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black)))
        }
    }

    // Reads the intent extras, shows the device's current states and wires every click handler;
    // without extras, or without a socketModel, the screen keeps its layout defaults and gets no
    // handlers.
    private fun getBunel() {
        val bunel=intent.extras
        // Clears any change listeners so that the isChecked assignments below fire nothing; the
        // handlers attached later are click listeners, which react only to taps and not to
        // programmatic setChecked calls.
        switchAllNotification.setOnCheckedChangeListener(null)
        switchLiveTrackToFriend.setOnCheckedChangeListener(null)
        switchAntyTheftAlaram.setOnCheckedChangeListener(null)
        if(bunel!=null){
            socketModel=bunel.getSerializable("socketInfo") as SocketReceiverPojo.Result?
            title=bunel.getString("title","")
            txtTitle.setText(title)
            if(socketModel!=null){
                val imei=socketModel?.gpsLocationPacket?.imei
                // Requests the share link; a result arrives through the sharelink LiveData, and a
                // failure arrives as onError type "ShareLinkGenerate".
                viewmodel.generateLink(imei.toString(),false)
                // A null ignition state leaves the toggle as inflated. When true, the toggle gets
                // the accent tint, ON text and full alpha; when false, the default tint, a
                // theme-specific grey circle, OFF text and alpha 0.25.
                socketModel?.ignitionOn?.let {
                    if(it){
                        ImageViewCompat.setImageTintList(img_ignitionCut, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.darkColorAccent)))
                        tvIgnistionToggol.background=ContextCompat.getDrawable(this,R.drawable.ic_group_143)
                        text_msg_onoff.text=getString(R.string.press_ignition_cuton)
                        tvignitionStatus.text=getString(R.string.BUTTON_ON)
                        tvIgnistionToggol.text=getString(R.string.BUTTON_ON)
                        tvIgnistionToggol.setTextColor(Color.WHITE)
                        isFuleCute=true
                        tvIgnistionToggol.alpha=1.0f
                    }else{
                        isFuleCute=false
                        ImageViewCompat.setImageTintList(img_ignitionCut, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorDefaulttint)))
                        text_msg_onoff.text=getString(R.string.press_ignition_cut)
                        if(isDarkmode!!){
                            tvIgnistionToggol.background=ContextCompat.getDrawable(this,R.drawable.ic_circle_grey)
                        }else{
                            tvIgnistionToggol.background=ContextCompat.getDrawable(this,R.drawable.ic_circle_grey_white)
                        }
                        tvIgnistionToggol.alpha=0.25f
                        tvignitionStatus.text=getString(R.string.BUTTON_OFF)
                        tvIgnistionToggol.text=getString(R.string.BUTTON_OFF)
                        tvIgnistionToggol.setTextColor(Color.BLACK)
                    }
                }
                socketModel?.liveToFriend?.let {
                    if(it){
                        ImageViewCompat.setImageTintList(img_live_to_friend, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.darkColorAccent)))
                        switchLiveTrackToFriend.isChecked=true
                        tvFriendStus.text=getString(R.string.BUTTON_ON)
                    }else{
                        ImageViewCompat.setImageTintList(img_live_to_friend, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorDefaulttint)))
                        switchLiveTrackToFriend.isChecked=false
                        tvFriendStus.text=getString(R.string.BUTTON_OFF)
                    }
                }
                // The anti-theft switch is only displayed here: its checked state and label follow
                // the snapshot, and no click handler is attached to it.
                socketModel?.antiTheft?.let {
                    if(it){
                        ImageViewCompat.setImageTintList(img_antyTheft, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.darkColorAccent)))
                        switchAntyTheftAlaram.isChecked=true
                        tvAntyThefStstus.text=getString(R.string.BUTTON_ON)
                    }else{
                        ImageViewCompat.setImageTintList(img_antyTheft, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorDefaulttint)))
                        switchAntyTheftAlaram.isChecked=false
                        tvAntyThefStstus.text=getString(R.string.BUTTON_OFF)
                    }
                }
                socketModel?.notifiation?.let {
                    if(it){
                        ImageViewCompat.setImageTintList(img_notufucation, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.darkColorAccent)))
                        tvNotificatioSttus.text=getString(R.string.BUTTON_ON)
                        switchAllNotification.isChecked=true
                    }else{
                        ImageViewCompat.setImageTintList(img_notufucation, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorDefaulttint)))
                        switchAllNotification.isChecked=false
                        tvNotificatioSttus.text=getString(R.string.BUTTON_OFF)
                    }
                }
                // Both dialog buttons share one listener, and it only dismisses the dialog.
                tvVibrationAlaram.setOnClickListener {
                    AlertDialogUtils.showConfirmDialogWithTitle(getString(R.string.ALERT_TITLE),getString(R.string.loriamIpsum),this,getString(R.string.BTN_OK),
                            getString(R.string.BTN_CANCEL),object :DialogInterface.OnClickListener{
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            dialog?.dismiss()
                        }
                    })
                }
                tvMovingAlaram.setOnClickListener {
                    AlertDialogUtils.showConfirmDialogWithTitle(getString(R.string.ALERT_TITLE),getString(R.string.loriamIpsum),this,getString(R.string.BTN_OK),
                            getString(R.string.BTN_CANCEL),object :DialogInterface.OnClickListener{
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            dialog?.dismiss()
                        }
                    })
                }
                // Opens the QR screen with the cached url, pin and expiry ("endDate") when a share
                // link exists; otherwise opens TrackVhicleActivity. Both slide up.
                tvShareLocation.setOnClickListener{
                    if(shareflag){
                        val intent = Intent(this, GenerateQrCodeActivity::class.java)
                        intent.putExtra("url",url)
                        intent.putExtra("pin",pin)
                        intent.putExtra("endDate",expiredDate)
                        startActivity(intent)
                        overridePendingTransition(R.anim.slide_up,0)
                    }else{
                        startActivity(Intent(this@ActivityDeviceSetting,TrackVhicleActivity::class.java))
                        overridePendingTransition(R.anim.slide_up,0)
                    }
                }
                // By the time onClick runs the switch has already toggled itself, so isChecked
                // holds the new state. The request carries only the IMEI, and the view is restyled
                // at once; onError reverts it on failure.
                switchAllNotification.setOnClickListener {
                    // Re-arms the one-time revert in onError for this new request.
                    isNotificationCheck=false
                    val imei=socketModel?.gpsLocationPacket?.imei
                    viewmodel.onPostNotification(imei.toString())
                    val notifacation: SwitchCompat = findViewById(R.id.switchAllNotification)
                    notifacation?.let {
                        if(it.isChecked){
                            ImageViewCompat.setImageTintList(img_notufucation, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.darkColorAccent)))
                            tvNotificatioSttus.text=getString(R.string.BUTTON_ON)
                            switchAllNotification.isChecked=true
                        }else{
                            ImageViewCompat.setImageTintList(img_notufucation, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorDefaulttint)))
                            switchAllNotification.isChecked=false
                            tvNotificatioSttus.text=getString(R.string.BUTTON_OFF)
                        }
                    }
                }
                // Disables the toggle until onSuccess re-enables it, so only one request is in
                // flight. It requests the inverse of the shown state: while ON (isFuleCute true)
                // it sends false.
                tvIgnistionToggol.setOnClickListener {
                    tvIgnistionToggol.isEnabled=false
                    val imei=socketModel?.gpsLocationPacket?.imei
                    viewmodel.postFuelCut(imei.toString(),!isFuleCute)
                }
                switchLiveTrackToFriend.setOnClickListener {
                    Log.e("in","friendtrack")
                    isFriendTrack=false
                    // Read after the tap has toggled the switch, so this is the state being
                    // requested.
                    val checked=switchLiveTrackToFriend.isChecked
                    val imei=socketModel?.gpsLocationPacket?.imei
                    viewmodel.onPostFriendTracking(imei.toString(),checked)
                    val freindtrack: SwitchCompat = findViewById(R.id.switchLiveTrackToFriend)
                    freindtrack?.let {
                        if(it.isChecked){
                            ImageViewCompat.setImageTintList(img_live_to_friend, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.darkColorAccent)))
                            tvFriendStus.text=getString(R.string.BUTTON_ON)
                            switchLiveTrackToFriend.isChecked=true
                        }else{
                            ImageViewCompat.setImageTintList(img_live_to_friend, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorDefaulttint)))
                            switchLiveTrackToFriend.isChecked=false
                            tvFriendStus.text=getString(R.string.BUTTON_OFF)
                        }
                    }

                }
            }
        }
    }
    val radioUpdate=MutableLiveData<RadioButtonUpdate>()
    // isEnable defaults to true, so only type is required when building one.
    data class RadioButtonUpdate(val isEnable:Boolean=true,val type:String)

    // Dispatches on the view id; only the notification switch id is handled, posting a
    // notification request and restyling the icon and label to match isChecked.
    val multiListener=CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        when (buttonView.id) {
            com.app.mbpConnect.R.id.switchAllNotification -> {
                val imei=socketModel?.gpsLocationPacket?.imei
                viewmodel.onPostNotification(imei.toString())
                if(isChecked){
                    ImageViewCompat.setImageTintList(img_notufucation, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.darkColorAccent)))
                    tvNotificatioSttus.text=getString(R.string.BUTTON_ON)
                    switchAllNotification.isChecked=true
                }else{
                    ImageViewCompat.setImageTintList(img_notufucation, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorDefaulttint)))
                    switchAllNotification.isChecked=false
                    tvNotificatioSttus.text=getString(R.string.BUTTON_OFF)
                }
            }
        }
    }
    // Shows the progress bar when a view model request begins.
    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    // Handles a completed request according to its type string; every branch shows the server's
    // message in a snackbar on mainLayout.
    override fun onSuccess(type: String, strResponse: String) {
        when(type){
            "_post_friend_tracking_satus"->{
                // Clears the revert guard so that a later error can flip the switch back again.
                isFriendTrack=false
                Utils.showSnackbar(mainLayout,strResponse)
            }
            "notification_on_Of"->{
                isNotificationCheck=false
                Utils.showSnackbar(mainLayout,strResponse)
            }
            "_postFuel"->{
                Utils.showSnackbar(mainLayout,strResponse)
                // Re-enables the toggle disabled by its click handler.
                tvIgnistionToggol.isEnabled=true
                // The request asked for !isFuleCute, so success flips the field; for example,
                // false becomes true and the branch below applies the ON styling.
                isFuleCute=!isFuleCute
                if(isFuleCute){
                    ImageViewCompat.setImageTintList(img_ignitionCut, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.darkColorAccent)))
                    tvIgnistionToggol.background=ContextCompat.getDrawable(this,R.drawable.ic_group_143)
                    tvignitionStatus.text=getString(R.string.BUTTON_ON)
                    tvIgnistionToggol.text=getString(R.string.BUTTON_ON)
                    text_msg_onoff.text=getString(R.string.press_ignition_cuton)
                    tvIgnistionToggol.setTextColor(Color.WHITE)
                    isFuleCute=true
                    tvIgnistionToggol.alpha=1.0f
                }else{
                    isFuleCute=false
                    ImageViewCompat.setImageTintList(img_ignitionCut, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorDefaulttint)))
                    text_msg_onoff.text=getString(R.string.press_ignition_cut)
                    if(isDarkmode!!){
                        tvIgnistionToggol.background=ContextCompat.getDrawable(this,R.drawable.ic_circle_grey)
                    }else{
                        tvIgnistionToggol.background=ContextCompat.getDrawable(this,R.drawable.ic_circle_grey_white)
                    }
                    tvIgnistionToggol.alpha=0.25f
                    tvignitionStatus.text=getString(R.string.BUTTON_OFF)
                    tvIgnistionToggol.text=getString(R.string.BUTTON_OFF)
                    tvIgnistionToggol.setTextColor(Color.BLACK)
                }
            }
        }
    }

    // Handles a failed request by type: it restores the pre-request look where needed, then shows
    // apiErrorDialog with a retry lambda that resends the same request.
    override fun onError(type: String, message: String) {
        when(type){
            "_postFuel"->{
                apiErrorDialog(this,message){
                    val imei=socketModel?.gpsLocationPacket?.imei
                    // isFuleCute does not change on failure, so !isFuleCute repeats the original
                    // request.
                    viewmodel.postFuelCut(imei.toString(),!isFuleCute)
                }
            }
            "notification_on_Of"->{
                // revert the switch once to its state before the failed request
                if(!isNotificationCheck){
                    // Set before flipping, so a second error for the same request does not flip
                    // the switch back again.
                    isNotificationCheck=true
                    // Inverts the switch back to its state before the tap; setting isChecked does
                    // not trigger the click listener, so no new request is sent.
                    if(switchAllNotification.isChecked){
                        Log.e("in","Checked")
                        switchAllNotification.isChecked=false
                    }else{
                        Log.e("in","!Checked")
                        switchAllNotification.isChecked=true
                    }
                    // Re-reads the reverted switch and updates the icon tint and label to match
                    // it.
                    val notifacation: SwitchCompat = findViewById(R.id.switchAllNotification)
                    notifacation?.let {
                        if(it.isChecked){
                            ImageViewCompat.setImageTintList(img_notufucation, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.darkColorAccent)))
                            tvNotificatioSttus.text=getString(R.string.BUTTON_ON)
                            switchAllNotification.isChecked=true
                        }else{
                            ImageViewCompat.setImageTintList(img_notufucation, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorDefaulttint)))
                            switchAllNotification.isChecked=false
                            tvNotificatioSttus.text=getString(R.string.BUTTON_OFF)
                        }
                    }
                }
                apiErrorDialog(this,message){
                    val imei=socketModel?.gpsLocationPacket?.imei
                    // The retry sends only the IMEI, just like the tap did.
                    viewmodel.onPostNotification(imei.toString())
                }
            }
            "_post_friend_tracking_satus"->{
                // Same one-time revert as the notification branch, guarded by isFriendTrack
                // instead.
                if(!isFriendTrack){
                    isFriendTrack=true
                    if(switchLiveTrackToFriend.isChecked){
                        Log.e("in","Checked")
                        switchLiveTrackToFriend.isChecked=false
                    }else{
                        Log.e("in","!Checked")
                        switchLiveTrackToFriend.isChecked=true
                    }
                    val freindtrack: SwitchCompat = findViewById(R.id.switchLiveTrackToFriend)
                    freindtrack?.let {
                        if(it.isChecked){
                            ImageViewCompat.setImageTintList(img_live_to_friend, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.darkColorAccent)))
                            tvFriendStus.text=getString(R.string.BUTTON_ON)
                            switchLiveTrackToFriend.isChecked=true
                        }else{
                            ImageViewCompat.setImageTintList(img_live_to_friend, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorDefaulttint)))
                            switchLiveTrackToFriend.isChecked=false
                            tvFriendStus.text=getString(R.string.BUTTON_OFF)
                        }
                    }
                }
                // Captured before the dialog opens: it is the inverse of the reverted state, which
                // is what the user asked for. For example, the user turns tracking on, the error
                // reverts the switch to off, and requested is true.
                val requested=!switchLiveTrackToFriend.isChecked
                apiErrorDialog(this,message){
                    val imei=socketModel?.gpsLocationPacket?.imei
                    viewmodel.onPostFriendTracking(imei.toString(),requested)
                }
            }
            "ShareLinkGenerate" -> {
                // Retries the share-link request with the same arguments getBunel used.
                apiErrorDialog(this, message) {
                    val imei = socketModel?.gpsLocationPacket?.imei
                    viewmodel.generateLink(imei.toString(), false)
                }
            }
        }

    }
}
