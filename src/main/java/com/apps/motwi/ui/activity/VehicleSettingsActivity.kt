/*
 * Runs a vehicle settings screen with switches for live location sharing with friends, a vibration
 * alarm, notifications and a remote fuel cut, with a terms panel that guards the cut. onCreate
 * builds DeviceSettingViewModel through DeviceSettingFactory and requests fuel, tracking and
 * remote-cut state for the IMEI stored in SharedPreferenceManager. It then registers LiveData
 * observers that copy server state onto the views, and getBunel wires the switches from the
 * launching intent's extras. Request outcomes return through the onApiCall methods as a type
 * string, and onError restores a switch once and offers a retry. While resumed, a 1500 ms loop
 * watches a preference flag to refresh the fuel-cut switch.
 */
package com.apps.motwi.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.amazonaws.mobile.auth.core.signin.ui.DisplayUtils
import com.apps.motwi.R
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.DeviceSettingFactory
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.setTintColors
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.onSingleItemClick
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.DeviceSettingViewModel
import com.apps.motwi.websocket.model.SocketReceiverPojo
import com.google.android.material.card.MaterialCardView

/**
 * Implements onApiCall, so request start, success and failure land in onStartCall, onSuccess and
 * onError below. The last two branch on a type string and ignore any type they do not list.
 * NAME_SHADOWING is suppressed because onPause and onDestroy declare a local handler that shadows
 * the handler property.
 */
@Suppress("NAME_SHADOWING")
class VehicleSettingsActivity : BaseActivity(), onApiCall {
    companion object {
        private const val TAG = "VehicleSettingsActivity"
    }

    /**
     * Vehicle snapshot read from the "socketInfo" extra in getBunel. Its gpsLocationPacket.imei is
     * the id sent by the share-link, anti-theft, friend-tracking, notification and fuel-cut
     * requests. When any link of that chain is null, Kotlin's nullable toString sends the text
     * "null". The initial reads and the terms acceptance use deviceImei instead.
     */
    var socketModel: SocketReceiverPojo.Result? = null
    /**
     * Copied from each sharelink result before navigating. expiredDate holds epoch seconds, since
     * the observer compares it with System.currentTimeMillis() / 1000.
     */
    var shareflag = false
    var url = ""
    var pin = ""
    var expiredDate: Long = 0
    /**
     * Stays true unless getBunel finds extras; then a missing "isRemotCut" key reads as false
     * through Bundle.getBoolean. onCreate shows the emergency-cut row only when this and
     * assignedDeviceremoteCutSetting are both true.
     */
    private var isRemotCut: Boolean = true
    /**
     * Assigned in onCreate before observerviewmodel, getBunel and the click listeners use it; the
     * polling runnable in onResume also relies on it.
     */
    lateinit var viewmodel: DeviceSettingViewModel
    /**
     * Coordinates copied from socketModel's gpsLocationPacket in getBunel; null when there are no
     * extras or no packet.
     */
    var lat: Double? = null
    var lon: Double? = null
    /**
     * Span range for the link at the end of txtCutinfo2. length is the text length and startPoint
     * is four less, so a 40-character text gets its spans over indices 36 to 40.
     */
    var startPoint = 0
    var length = 0
    /**
     * Last vibration-alarm value sent. The switch listener sends its negation rather than reading
     * the switch, then stores what it sent, so a retry after an error resends that same value.
     */
    private var isVibration = false
    /**
     * Connectivity seen on the previous emission; initNetworkObserve shows "Back Online" only when
     * this was false and the new emission is true.
     */
    private var lastOnlineStatus = true
    /**
     * Marks that the first connectivity emission has been handled; that first one can show the
     * Offline banner but never "Back Online".
     */
    private var firstTimeLoad = false
    private var loadFromOnline = true
    /**
     * Read from ISDARKMODEENBLE with true as the default, so a missing preference picks the dark
     * palette.
     */
    var isDarkmode: Boolean? = true
    /**
     * Posts the 2000 ms hide of the "Back Online" banner; the removeCallbacks calls in onPause and
     * onDestroy go to handler, not to this one.
     */
    val handlerStatus = Handler()
    /**
     * From the "isPermanentLock" extra; while true the vibration switch listener only shows a
     * toast and sends nothing.
     */
    private var isPermanentLock: Boolean = false
    private var isVibrationVisible: Boolean = false
    /**
     * From the "assignedDeviceremoteCutSetting" extra; the second condition for showing the
     * emergency-cut row.
     */
    private var assignedDeviceremoteCutSetting: Boolean = true
    /**
     * Whether the remote-cut terms are accepted. onCreate and onResume set it true before any
     * answer arrives, and the remotecut observer then replaces it with acceptRemotCutTerm.
     */
    var remoteCutterm = false

    /**
     * Error guards, one per request type. The friend-tracking and fuel-cut clicks reset their flag
     * to false. The first onError then flips the switch back and sets the flag, so further
     * failures of the retry do not flip it again. onSuccess clears each flag it handles.
     */
    var isFriendTrack = false
    var isNotificationCheck = false
    var isFuleCute = false
    var isAntiThept = false

    /**
     * IMEI from the "deviceImei" preference, with an empty string as the default. It is used by
     * the initial fuel, tracking and remote-cut reads, by the terms acceptance and by the polling
     * refresh.
     */
    var deviceImei: String = ""


    /**
     * Steps must stay in this order. SharedPreferenceManager.init comes before any read,
     * setContentView before any findViewById, and the view model before observerviewmodel and
     * getBunel. getBunel comes before the emergency-cut visibility check because it overwrites
     * isRemotCut and assignedDeviceremoteCutSetting. Listeners set after getBunel replace the ones
     * it put on the same views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedPreferenceManager.init(this)
        setContentView(R.layout.activity_vehicle_settings)
        // Turns each line of the warning text into a bulleted paragraph; the split keeps inner
        // empty lines but drops trailing ones.
        val text: String = this.getResources().getString(R.string.remote_cut_warning_detail2)
        // Example: "A\nB\n" splits into "A", "B" and "", and dropLastWhile removes the empty last
        // entry, leaving two bullets.
        val lines = text.split("\n".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val builder = SpannableStringBuilder()
        for (i in lines.indices) {
            val str = SpannableString(lines[i])
            (str.setSpan(BulletSpan(DisplayUtils.dp(10)),
                0,
                lines[i].length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE))
            builder.append(str)
            // The newline goes only between lines, so the last bullet has no trailing break.
            if (i < lines.size - 1) builder.append("\n")
        }
        findViewById<TextView>(R.id.warningDetails2).text = builder

        // The factory receives this activity, which implements onApiCall, along with the
        // application.
        val vehicleSettingsFactory =
            DeviceSettingFactory(
                this.application,
                this@VehicleSettingsActivity
            )
        // ViewModelProviders scopes the view model to this activity, so a recreated activity gets
        // the same instance and its LiveData values.
        viewmodel = ViewModelProviders.of(this, vehicleSettingsFactory)
            .get(DeviceSettingViewModel::class.java)
        deviceImei = SharedPreferenceManager.read("deviceImei", "").toString()
        Log.d("device", deviceImei)
        var mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                Log.e(
                    "notification",
                    "cancel_cutt-2"
                )

            }
        }
        // Shows the switch container and hides the accept-terms button before any server answer;
        // the remotecut observer corrects both once acceptRemotCutTerm arrives.
        remoteCutterm = true
        findViewById<MaterialCardView>(R.id.acceptTermBtn).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.remote_cut_switch_container).visibility =
            View.VISIBLE
        if (deviceImei != null) {
            // Three reads for the same IMEI. The observers that observerviewmodel registers right
            // after still get the answers, since LiveData hands a newly added observer the latest
            // value once the activity is started.
            viewmodel.onGetFuelInfo(deviceImei)
            viewmodel.onGetTrackingOption(deviceImei)
            viewmodel.onGetRemotecut(deviceImei)
        }


        observerviewmodel(viewmodel)
        // The chosen palette is applied by hand through the MBP methods, which recolor the views
        // already inflated by setContentView.
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        if (isDarkmode!!) {
            setTheme(R.style.DarkModeTheam)
            setThemeDarkMBP()
        } else {
            setTheme(R.style.LightModeTheam)
            setThemeLightMBP()
        }



        // The link range needs the string to have at least four characters; a shorter one makes
        // startPoint negative and setSpan throws IndexOutOfBoundsException.
        var txt: String =
            this.getResources().getString(R.string.DEVICE_TRACKING_OPTIONS_LIVE_SHARE_LOCATION_DEC)
        val str = SpannableString(txt);

        // the last four characters of the text act as a link to the friends screen
        length = txt.length
        startPoint = txt.length - 4
        val color = this.getResources().getColor(R.color.bg_start)
        val colorSpan = ForegroundColorSpan(color);

        str.setSpan(UnderlineSpan(), startPoint, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tapping the span opens FriendsActivity with FromRequst set to false.
        str.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {

                    val mIntent = Intent(this@VehicleSettingsActivity, FriendsActivity::class.java)
                    mIntent.putExtra("FromRequst", false)
                    startActivity(mIntent)

                }
            },
            startPoint,
            length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // Colors the same four characters with bg_start so the link stands apart from the rest of
        // the text.
        str.setSpan(colorSpan,
            startPoint, length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        findViewById<TextView>(R.id.txtCutinfo2).text = str
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the selection color shown while the link is pressed.
        findViewById<TextView>(R.id.txtCutinfo2).movementMethod = LinkMovementMethod.getInstance();
        findViewById<TextView>(R.id.txtCutinfo2).highlightColor = Color.TRANSPARENT

        // getBunel clears the switch checked-change listeners and then installs click listeners,
        // so it must follow setContentView and the viewmodel assignment.
        getBunel()
        initNetworkObserve()
        if (isRemotCut && assignedDeviceremoteCutSetting) {
            findViewById<TextView>(R.id.txtEmergencyCut).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.switchEmergencyCutLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtCutinfo).visibility = View.VISIBLE
            findViewById<View>(R.id.lineRemoteCutt).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.txtEmergencyCut).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.switchEmergencyCutLayout).visibility = View.GONE
            findViewById<TextView>(R.id.txtCutinfo).visibility = View.GONE
            findViewById<View>(R.id.lineRemoteCutt).visibility = View.GONE
        }

        // The close button behaves like the system back action.
        findViewById<RelativeLayout>(R.id.close_layout).setOnClickListener {
            onBackPressed()
        }


        // Runs after getBunel, so this generateLink listener replaces the empty one getBunel puts
        // on btnSendAddress; the answer comes back through the sharelink observer.
        findViewById<CardView>(R.id.btnSendAddress).setOnClickListener {
            viewmodel.generateLink(socketModel?.gpsLocationPacket?.imei.toString(), false)

        }
        // Accepts the remote-cut terms for deviceImei. The outcome arrives as "_post_remote_cut":
        // onSuccess reveals the cut switch, and onError restores the accept button and offers a
        // retry.
        findViewById<CardView>(R.id.warningAccept).setOnClickListener {
            this@VehicleSettingsActivity.viewmodel.onRemotecut(
                true,
                deviceImei
            )
        }


        // The listener ignores the new checked state and toggles isVibration instead: with
        // isVibration false it sends true and stores true. getBunel set the switch's initial state
        // before this listener existed, so that load sends nothing. With a permanent lock or no
        // socketModel, only a toast appears.
        findViewById<Switch>(R.id.vibrationAlarmSwitch).setOnCheckedChangeListener { _, _ ->
            if (isPermanentLock) {
                showToast(resources.getString(R.string.DEVICE_LOCK_TOAST_MESSSAGE))
            } else if (socketModel != null) {
                UtilsJva.ShowProgressBar(this@VehicleSettingsActivity)
                Log.d("showing", "showing")
                val onoff: Boolean = if (isVibration) {
                    viewmodel.onPostAntiThept(
                        socketModel?.gpsLocationPacket?.imei.toString(),
                        false
                    )
                    false
                } else {
                    viewmodel.onPostAntiThept(
                        socketModel?.gpsLocationPacket?.imei.toString(),
                        true
                    )
                    true
                }
                isVibration = onoff
            } else {
                showToast(resources.getString(R.string.MSG_CHART_DATA_UNAVAILABLE))
            }
        }


        // Empty listener. The friend-tracking request is sent from the click listener set in
        // getBunel, so setting isChecked from code sends nothing.
        findViewById<Switch>(R.id.liveOtherSwitch).setOnCheckedChangeListener { _, _ ->

        }
        // Returning true for ACTION_MOVE consumes drags, so the switch changes only by a tap,
        // which also fires its click listener.
        findViewById<Switch>(R.id.liveOtherSwitch).setOnTouchListener { _, event ->
            event.actionMasked == MotionEvent.ACTION_MOVE

        }


        // Same drag block for the fuel-cut switch, so every change passes through its click
        // listener and confirmation sheet.
        findViewById<Switch>(R.id.switchemergencyCut).setOnTouchListener { _, event ->
            event.actionMasked == MotionEvent.ACTION_MOVE
        }




        findViewById<Switch>(R.id.switchemergencyCut).setOnCheckedChangeListener { _, _ ->
        }


    }


    /**
     * Light palette: a light grey background, black labels, black_track backgrounds behind the
     * share, remote-cut and live switches, and light thumbs on the live and emergency-cut
     * switches. Unlike setThemeDark, it leaves the vibration labels and the vibration switch thumb
     * as they are.
     */
    private fun setThemeLight() {
        findViewById<ConstraintLayout>(R.id.innerLAyout).setBackgroundColor(
            resources.getColor(
                R.color.lightgry
            )
        )
        findViewById<TextView>(R.id.txtLiveOthers).setTextColor(
            resources.getColor(
                R.color.black
            )
        )
        findViewById<TextView>(R.id.txtEmergencyCut).setTextColor(
            resources.getColor(
                R.color.black
            )
        )
        findViewById<TextView>(R.id.txtCutinfo).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.txtVehicleLiveTrack).setTextColor(
            resources.getColor(
                R.color.black
            )
        )
        findViewById<TextView>(R.id.txtShare).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.txtOff).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.txtOn).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.txtOffEmergency).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.txtOnEmergency).setTextColor(resources.getColor(R.color.black))
        findViewById<RelativeLayout>(R.id.btnShare).setBackground(
            resources.getDrawable(
                R.drawable.black_track
            )
        )
        findViewById<RelativeLayout>(R.id.remote_cut_switch_container).setBackground(
            resources.getDrawable(
                R.drawable.black_track
            )
        )
        findViewById<RelativeLayout>(R.id.switchLiveLayout).setBackground(
            resources.getDrawable(
                R.drawable.black_track
            )
        )


        findViewById<Switch>(R.id.liveOtherSwitch).thumbDrawable = resources.getDrawable(
            R.drawable.switch_thumb_selector_true_false_light
        )
        findViewById<Switch>(R.id.switchemergencyCut).thumbDrawable = resources.getDrawable(
            R.drawable.switch_thumb_selector_true_false_light
        )
    }


    /**
     * Dark palette: a darkColor background, white labels including the vibration texts,
     * switch_track_on backgrounds, and the default thumb selector on all three switches.
     */
    private fun setThemeDark() {
        findViewById<ConstraintLayout>(R.id.innerLAyout).setBackgroundColor(
            resources.getColor(
                R.color.darkColor
            )
        )
        findViewById<TextView>(R.id.txtLiveOthers).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.txtvibrationAlarm).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.txtEmergencyCut).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.txtCutinfo).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.txtalaramvibration2).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.txtOff).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.txtOn).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.txtOffEmergency).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.txtOnEmergency).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.txtVehicleLiveTrack).setTextColor(
            resources.getColor(
                R.color.white
            )
        )
        findViewById<TextView>(R.id.txtShare).setTextColor(resources.getColor(R.color.white))
        findViewById<RelativeLayout>(R.id.btnShare).setBackground(
            resources.getDrawable(
                R.drawable.switch_track_on
            )
        )
        findViewById<RelativeLayout>(R.id.remote_cut_switch_container).setBackground(
            resources.getDrawable(
                R.drawable.switch_track_on
            )
        )
        findViewById<RelativeLayout>(R.id.switchLiveLayout).setBackground(
            resources.getDrawable(
                R.drawable.switch_track_on
            )
        )


        findViewById<Switch>(R.id.liveOtherSwitch).thumbDrawable = resources.getDrawable(
            R.drawable.switch_thumb_selector_true_false
        )

        findViewById<Switch>(R.id.vibrationAlarmSwitch).thumbDrawable = resources.getDrawable(
            R.drawable.switch_thumb_selector_true_false
        )
        findViewById<Switch>(R.id.switchemergencyCut).thumbDrawable = resources.getDrawable(
            R.drawable.switch_thumb_selector_true_false
        )
    }

    /**
     * Light palette chosen by onCreate when the dark-mode preference is false. It swaps the switch
     * tracks and divider drawables and colors the labels and warning panel with textLabel and
     * white. It also tints the close and warning icons and sets background tints on layCordinate
     * and btnShare. txtShare is white, against the textLabel tint of btnShare.
     */
    private fun setThemeLightMBP() {
        findViewById<Switch>(R.id.vibrationAlarmSwitch).trackDrawable =
            resources.getDrawable(R.drawable.switch_track_selector_mbp_light)
        findViewById<Switch>(R.id.liveOtherSwitch).trackDrawable =
            resources.getDrawable(R.drawable.switch_track_selector_mbp_light)
        findViewById<Switch>(R.id.switchemergencyCut).trackDrawable =
            resources.getDrawable(R.drawable.switch_track_selector_mbp_light)
        findViewById<View>(R.id.lineRP2).background =
            resources.getDrawable(R.drawable.bg_line_light)
        findViewById<View>(R.id.lineRadar).background =
            resources.getDrawable(R.drawable.bg_line_light)
        findViewById<View>(R.id.linevibration).background =
            resources.getDrawable(R.drawable.bg_line_light)
        findViewById<Switch>(R.id.notificationSwitch).trackDrawable =
            resources.getDrawable(R.drawable.switch_track_selector_mbp_light)
        findViewById<View>(R.id.lineNotification).background =
            resources.getDrawable(R.drawable.bg_line_light)
        findViewById<TextView>(R.id.txtNotification).setTextColor(resources.getColor(R.color.textLabel))
        findViewById<View>(R.id.lineRemoteCutt).background =
            resources.getDrawable(R.drawable.bg_line_light)

        findViewById<TextView>(R.id.txtTitle).setTextColor(resources.getColor(R.color.textLabel));
        findViewById<TextView>(R.id.warningDetails).setTextColor(resources.getColor(R.color.textLabel));
        findViewById<TextView>(R.id.warningDetails2).setTextColor(resources.getColor(R.color.textLabel));
        findViewById<ConstraintLayout>(R.id.WarningLayout).setBackgroundColor(
            resources.getColor(
                R.color.white
            )
        );
        findViewById<MaterialCardView>(R.id.warningCancel).setCardBackgroundColor(
            resources.getColor(
                R.color.bf_card_cancel
            )
        );
        findViewById<TextView>(R.id.txtAccept).setTextColor(resources.getColor(R.color.white));
        findViewById<TextView>(R.id.txtCancel).setTextColor(resources.getColor(R.color.textLabel));
        findViewById<AppCompatTextView>(R.id.warningTitle).setTextColor(
            resources.getColor(
                R.color.warning_background
            )
        )
        val drawAcc = findViewById<ImageView>(R.id.imgclose)
        drawAcc.setTintColors(R.color.textLight)
        val imgWarning = findViewById<ImageView>(R.id.warningIcon)
        imgWarning.setTintColors(R.color.warning_background)


        // backgroundTintList tints the existing background drawable instead of replacing it.
        findViewById<ConstraintLayout>(R.id.layCordinate).backgroundTintList =
            ContextCompat.getColorStateList(
                applicationContext,
                R.color.white
            )


        findViewById<RelativeLayout>(R.id.btnShare).backgroundTintList =
            ContextCompat.getColorStateList(
                applicationContext,
                R.color.textLabel
            )


        findViewById<TextView>(R.id.txtLiveOthers).setTextColor(
            resources.getColor(
                R.color.textLabel
            )
        );


        findViewById<TextView>(R.id.txtvibrationAlarm).setTextColor(
            resources.getColor(
                R.color.textLabel
            )
        );
        findViewById<TextView>(R.id.txtCutinfo2).setTextColor(
            resources.getColor(
                R.color.textLabel
            )
        )
        findViewById<TextView>(R.id.txtalaramvibration2).setTextColor(
            resources.getColor(
                R.color.textLabel
            )
        )
        findViewById<TextView>(R.id.txtEmergencyCut).setTextColor(
            resources.getColor(
                R.color.textLabel
            )
        )
        findViewById<TextView>(R.id.txtCutinfo).setTextColor(
            resources.getColor(
                R.color.textLabel
            )
        )

        findViewById<TextView>(R.id.txtLiveTrackinfo).setTextColor(
            resources.getColor(
                R.color.textLabel
            )
        )


        findViewById<TextView>(R.id.txtVehicleLiveTrack).setTextColor(
            resources.getColor(
                R.color.textLabel
            )
        )
        findViewById<TextView>(R.id.txtShare).setTextColor(
            resources.getColor(
                R.color.white
            )
        )
        findViewById<TextView>(R.id.txtOff).setTextColor(
            resources.getColor(
                R.color.textLabel
            )
        )
        findViewById<TextView>(R.id.txtOn).setTextColor(
            resources.getColor(
                R.color.textLabel
            )
        )

        findViewById<TextView>(R.id.txtOffEmergency).setTextColor(
            resources.getColor(
                R.color.textLabel
            )
        )
        findViewById<TextView>(R.id.txtOnEmergency).setTextColor(
            resources.getColor(
                R.color.textLabel
            )
        )


    }

    /**
     * Dark counterpart of setThemeLightMBP with the same view set. Dividers get a plain
     * bg_line_dark color instead of a drawable, and labels use dark_tabSelected.
     */
    private fun setThemeDarkMBP() {
        findViewById<Switch>(R.id.liveOtherSwitch).trackDrawable =
            resources.getDrawable(R.drawable.switch_track_selector_mbp)
        findViewById<Switch>(R.id.vibrationAlarmSwitch).trackDrawable =
            (resources.getDrawable(R.drawable.switch_track_selector_mbp))
        findViewById<Switch>(R.id.switchemergencyCut).trackDrawable =
            (resources.getDrawable(R.drawable.switch_track_selector_mbp))


        findViewById<View>(R.id.lineRP2).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        findViewById<View>(R.id.lineRadar).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        findViewById<View>(R.id.lineRemoteCutt).setBackgroundColor(resources.getColor(R.color.bg_line_dark))

        findViewById<View>(R.id.linevibration).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        findViewById<Switch>(R.id.notificationSwitch).trackDrawable =
            (resources.getDrawable(R.drawable.switch_track_selector_mbp))
        findViewById<View>(R.id.lineNotification).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        findViewById<TextView>(R.id.txtNotification).setTextColor(resources.getColor(R.color.dark_tabSelected))

        findViewById<TextView>(R.id.txtTitle).setTextColor(resources.getColor(R.color.dark_tabSelected));
        findViewById<TextView>(R.id.warningDetails).setTextColor(resources.getColor(R.color.dark_tabSelected));
        findViewById<TextView>(R.id.warningDetails2).setTextColor(resources.getColor(R.color.dark_tabSelected));
        findViewById<TextView>(R.id.txtCancel).setTextColor(resources.getColor(R.color.dark_tabSelected));
        findViewById<AppCompatTextView>(R.id.warningTitle).setTextColor(
            resources.getColor(
                R.color.warning_background
            )
        )
        val drawAcc = findViewById<ImageView>(R.id.imgclose)
        drawAcc.setTintColors(R.color.textLight)
        val imgWarning = findViewById<ImageView>(R.id.warningIcon)
        imgWarning.setTintColors(R.color.warning_background)
        findViewById<MaterialCardView>(R.id.warningCancel).setCardBackgroundColor(
            resources.getColor(
                R.color.bg_dark_main
            )
        );


        findViewById<ConstraintLayout>(R.id.layCordinate).backgroundTintList =
            ContextCompat.getColorStateList(
                applicationContext,
                R.color.bg_tab_dark
            )


        findViewById<RelativeLayout>(R.id.btnShare).backgroundTintList =
            ContextCompat.getColorStateList(
                applicationContext,
                R.color.dark_mbp
            )


        findViewById<TextView>(R.id.txtLiveOthers).setTextColor(
            resources.getColor(
                R.color.dark_tabSelected
            )
        );

        findViewById<TextView>(R.id.txtvibrationAlarm).setTextColor(
            resources.getColor(
                R.color.dark_tabSelected
            )
        );
        findViewById<TextView>(R.id.txtCutinfo2).setTextColor(
            resources.getColor(
                R.color.dark_tabSelected
            )
        )

        findViewById<TextView>(R.id.txtalaramvibration2).setTextColor(
            resources.getColor(
                R.color.dark_tabSelected
            )
        )
        findViewById<TextView>(R.id.txtEmergencyCut).setTextColor(
            resources.getColor(
                R.color.dark_tabSelected
            )
        )
        findViewById<TextView>(R.id.txtCutinfo).setTextColor(
            resources.getColor(
                R.color.dark_tabSelected
            )
        )



        findViewById<TextView>(R.id.txtShare).setTextColor(
            resources.getColor(
                R.color.dark_tabSelected
            )
        )
        findViewById<TextView>(R.id.txtLiveTrackinfo).setTextColor(
            resources.getColor(
                R.color.dark_tabSelected
            )
        )
        findViewById<TextView>(R.id.txtOff).setTextColor(
            resources.getColor(
                R.color.dark_tabSelected
            )
        )
        findViewById<TextView>(R.id.txtOn).setTextColor(
            resources.getColor(
                R.color.dark_tabSelected
            )
        )
        findViewById<TextView>(R.id.txtOffEmergency).setTextColor(
            resources.getColor(
                R.color.dark_tabSelected
            )
        )
        findViewById<TextView>(R.id.txtOnEmergency).setTextColor(
            resources.getColor(
                R.color.dark_tabSelected
            )
        )
        findViewById<TextView>(R.id.txtVehicleLiveTrack).setTextColor(
            resources.getColor(
                R.color.dark_tabSelected
            )
        )


    }

    /**
     * Registers the LiveData observers that turn server answers into navigation and switch states.
     * Called once from onCreate; onResume later replaces only the remotecut observer.
     */
    private fun observerviewmodel(viewmodel: DeviceSettingViewModel) {
        // A share-link answer decides where to go. A live link opens GenerateQrCodeActivity with
        // url, pin and endDate, while an expired link or a null answer opens TrackVhicleActivity
        // with the vehicle's IMEI.
        viewmodel.sharelink.observe(this@VehicleSettingsActivity, Observer {
            if (it != null) {
                shareflag = it.sharelink.shareflag
                url = it.url
                pin = it.sharelink.pin
                expiredDate = it.sharelink.expireOn

                var currentDate: Long = (System.currentTimeMillis() / 1000)
                Log.d("time", currentDate.toString())
                // Strict comparison in seconds: with expireOn 1500 and now 1600 the link is
                // expired, while expireOn equal to now still counts as live.
                if (it.sharelink.expireOn < currentDate) {

                    var mIntent = Intent(this, TrackVhicleActivity::class.java)
                    mIntent.putExtra(
                        "imei",
                        socketModel?.gpsLocationPacket?.imei.toString()
                    )
                    startActivity(mIntent)
                } else {
                    var mIntent = Intent(this, GenerateQrCodeActivity::class.java)
                    mIntent.putExtra("url", url)
                    mIntent.putExtra("pin", pin)
                    mIntent.putExtra("endDate", expiredDate)
                    startActivity(mIntent)

                }
            } else {
                var mIntent = Intent(this, TrackVhicleActivity::class.java)
                mIntent.putExtra(
                    "imei",
                    socketModel?.gpsLocationPacket?.imei.toString()
                )
                startActivity(mIntent)
            }

        })

        // Registers the fuelStatus observer between the share-link and tracking observers.
        setFuealStatus()
        viewmodel.trackingoptions.observe(this@VehicleSettingsActivity, Observer {
            Log.e(
                "VehicleSettingsActivity",
                "observerviewmodel: $it"

            )
            // Setting isChecked here fires only the empty checked-change listener, not the click
            // listener that posts, so loading the server state sends no request.
            if (it.result != null) {
                if (it.result.liveToFriends) {
                    findViewById<Switch>(R.id.liveOtherSwitch).isChecked = true
                } else {
                    findViewById<Switch>(R.id.liveOtherSwitch).isChecked = false
                }

            }

        })



        viewmodel.remotecut.observe(this@VehicleSettingsActivity, Observer {
            Log.e(
                "VehicleSettingsActivity",
                "observerviewmodel: $it"

            )
            // The cut switch only once its terms are accepted; until then the button that opens
            // them.
            if (it != null && it.result != null) {
                // acceptRemotCutTerm from the server overrides the optimistic true set in
                // onCreate.
                remoteCutterm = it.result.acceptRemotCutTerm
                findViewById<RelativeLayout>(R.id.remote_cut_switch_container).visibility =
                    if (remoteCutterm) View.VISIBLE else View.GONE
                findViewById<MaterialCardView>(R.id.acceptTermBtn).visibility = if (remoteCutterm) View.GONE else View.VISIBLE
            }
        })


    }

    /**
     * Mirrors the server's fuel-cut status onto switchemergencyCut without sending a request,
     * since only the click listener posts. Each call adds a new Observer, so after the polling
     * loop calls it again, several observers apply the same value.
     */
    private fun setFuealStatus() {
        viewmodel.fuelStatus.observe(this@VehicleSettingsActivity, Observer {
            if (it != null && it.result != null) {
                if (it.result.status) {
                    findViewById<Switch>(R.id.switchemergencyCut).isChecked = true
                } else {
                    findViewById<Switch>(R.id.switchemergencyCut).isChecked = false
                }

            }


        })
    }

    /**
     * Reads the extras passed by the launching screen and wires the settings controls.
     * Checked-change listeners are cleared first, so setting switch states here triggers no
     * handler. Without extras, all fields keep their defaults and none of the click listeners
     * below are set. Without socketModel, only the flags and the vibration state are read.
     */
    private fun getBunel() {

        var result = intent.extras
        findViewById<Switch>(R.id.liveOtherSwitch).setOnCheckedChangeListener(null);
        findViewById<Switch>(R.id.switchemergencyCut).setOnCheckedChangeListener(null);

        if (result != null) {

            // A missing key gives null here, and each missing Boolean key below gives false.
            socketModel = result.getSerializable("socketInfo") as SocketReceiverPojo.Result?
            isRemotCut = result.getBoolean("isRemotCut")
            isVibrationVisible = result.getBoolean("isVibrationVisible")

            isPermanentLock = result.getBoolean("isPermanentLock")
            isVibration = result.getBoolean("isVibration")
            // Set while the vibration switch still has no listener, so this initial state sends
            // nothing.
            findViewById<Switch>(R.id.vibrationAlarmSwitch).isChecked = isVibration
            assignedDeviceremoteCutSetting = result!!.getBoolean("assignedDeviceremoteCutSetting")

            lat = socketModel?.gpsLocationPacket?.latitude
            lon = socketModel?.gpsLocationPacket?.longitude

            Log.d("latlong", lat.toString() + "..." + lon + this)
            // Activity title from the extras, empty when absent.
            title = result.getString("title", "")
            if (socketModel != null) {
                if (socketModel!!.antiTheft != null) {
                    socketModel!!.antiTheft

                }
                // the vehicle's notifications as the popup shows them; a tap asks the server to switch them
                findViewById<Switch>(R.id.notificationSwitch).isChecked = socketModel!!.notifiation == true
                // The tap has already flipped the switch, but the request carries only the IMEI,
                // so the new state is not sent with it. A failure offers a retry that sends the
                // same request again.
                findViewById<Switch>(R.id.notificationSwitch).setOnClickListener {
                    isNotificationCheck = false
                    viewmodel.onPostNotification(socketModel?.gpsLocationPacket?.imei.toString())
                }




                // Empty listener; onCreate sets the btnSendAddress listener after getBunel
                // returns, which replaces this one.
                findViewById<CardView>(R.id.btnSendAddress).setOnClickListener {

                }

                // Asks for a share link; the sharelink observer then opens the QR or tracking
                // screen.
                findViewById<RelativeLayout>(R.id.btnShare).setOnClickListener {
                    viewmodel.generateLink(
                        socketModel?.gpsLocationPacket?.imei.toString(),
                        false
                    )
                }

                // Opens the terms panel in place of the settings list and hides the close button.
                // The panel is left through warningCancel, or through onSuccess or onError for
                // "_post_remote_cut" after warningAccept.
                findViewById<MaterialCardView>(R.id.acceptTermBtn).setOnClickListener {

                    findViewById<ConstraintLayout>(R.id.WarningLayout).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.innerLAyout).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.close_layout).visibility = View.GONE
                    findViewById<TextView>(R.id.txtTitle).text =
                        getString(R.string.DEVICE_TERMS_ACCEPT_ALERT_TITLE)
                }

                // Backs out of the terms panel. It restores the title, settings list and close
                // button, and shows the accept button with the cut switch hidden, the same state
                // onError leaves after a failed acceptance.
                findViewById<MaterialCardView>(R.id.warningCancel).setOnClickListener {
                    findViewById<TextView>(R.id.txtTitle).text =
                        getString(R.string.DEVICE_TRACKING_OPTIONS_TITLE)
                    findViewById<ConstraintLayout>(R.id.WarningLayout).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.innerLAyout).visibility = View.VISIBLE
                    findViewById<MaterialCardView>(R.id.acceptTermBtn).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.remote_cut_switch_container).visibility =
                        View.GONE
                    findViewById<RelativeLayout>(R.id.close_layout).visibility = View.VISIBLE
                }
                // By the time the click fires, the tap has toggled the switch, so isChecked is the
                // value the user asked for. Resetting isFriendTrack lets a failure flip the switch
                // back once.
                findViewById<Switch>(R.id.liveOtherSwitch).setOnClickListener {
                    Log.e("in", "friendtrack")
                    isFriendTrack = false
                    val checked: Boolean = findViewById<Switch>(R.id.liveOtherSwitch).isChecked;
                    viewmodel.onPostFriendTracking(
                        socketModel?.gpsLocationPacket?.imei.toString(),
                        checked
                    )
                }

                findViewById<Switch>(R.id.switchemergencyCut).setOnClickListener {
                    Log.e("in", "friendtrack")
                    isFuleCute = false

                    // The tapped switch already shows the requested value. Example: an off switch
                    // that is tapped reads true here, so the sheet uses fule_cut_on_details. The
                    // switch then goes back to off, and only a confirmation posts true and sets it
                    // on.
                    var postValue: Boolean =
                        findViewById<Switch>(R.id.switchemergencyCut).isChecked;


                    val titel: String = resources.getString(R.string.remoteEnginCut)
                    var dec: String = ""
                    if (!postValue) {
                        dec = resources.getString(R.string.DEVICE_SETTING_ALERT_MSG_OFF)
                    } else {
                        dec = resources.getString(R.string.fule_cut_on_details)
                    }



                    // the switch only changes once the user confirms in the bottom sheet
                    findViewById<Switch>(R.id.switchemergencyCut).isChecked = !postValue
                    // The sheet's onClick ignores item and postion, so any selection confirms. If
                    // onClick is never called, nothing is posted and the switch keeps its earlier
                    // value.
                    BottomSheetUtil(
                        this, titel, dec, 3f,
                        object : onSingleItemClick {
                            override fun onClick(item: String, postion: Int) {
                                viewmodel.postFuelCut(socketModel?.gpsLocationPacket?.imei.toString(), postValue)
                                findViewById<Switch>(R.id.switchemergencyCut).isChecked = postValue

                            }

                        }
                    )


                }
            }

        }

    }


    /**
     * Shows a bottom banner for connectivity changes and shares whether it is shown through
     * MotwiApplication's flag. The first emission only records the state, showing a grey Offline
     * banner when offline. After that, going offline shows that banner. A return online after an
     * outage shows a green "Back Online" banner only if the shared flag is false; otherwise the
     * banner is just hidden.
     */
    private fun initNetworkObserve() {
        this.isNetworkConnnect.observe(this, Observer {
            if (!firstTimeLoad) {
                firstTimeLoad = true

                // Example: emissions true, false, true. The first records online. The second shows
                // Offline and clears the flag. The third finds lastOnlineStatus false and the flag
                // false, so it shows "Back Online" and hides it 2000 ms later.
                if (!it) {
                    MotwiApplication.setIsInternetShow(false)
                    lastOnlineStatus = false
                    findViewById<TextView>(R.id.tvbottomStatus).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.tvbottomStatus).setText("Offline")
                    findViewById<TextView>(R.id.tvbottomStatus).setBackgroundColor(
                        ContextCompat.getColor(
                            this@VehicleSettingsActivity,
                            (R.color.grey)
                        )
                    )
                    loadFromOnline = false

                } else {
                    lastOnlineStatus = it
                    MotwiApplication.setIsInternetShow(true)
                }

            } else {
                if (!it) {

                    lastOnlineStatus = false

                    findViewById<TextView>(R.id.tvbottomStatus).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.tvbottomStatus).setText("Offline")
                    findViewById<TextView>(R.id.tvbottomStatus).setBackgroundColor(
                        ContextCompat.getColor(
                            this@VehicleSettingsActivity,
                            (R.color.grey)
                        )
                    )
                    MotwiApplication.setIsInternetShow(false)
                } else {

                    Log.e(
                        "Netwrk",
                        "laston" + lastOnlineStatus + "<" + MotwiApplication.isIsInternetShow()
                    )
                    if (!lastOnlineStatus) {
                        Log.e("Netwrk", "laston" + lastOnlineStatus + "+<")
                        lastOnlineStatus = true
                        // A true flag here means it was set to true after this screen cleared it,
                        // so the banner is hidden instead of showing "Back Online".
                        if (!MotwiApplication.isIsInternetShow()) {
                            Log.e(
                                "Netwrk",
                                "snakbar " + MotwiApplication.isIsInternetShow() + "+<"
                            )
                            findViewById<TextView>(R.id.tvbottomStatus).setVisibility(View.VISIBLE)
                            findViewById<TextView>(R.id.tvbottomStatus).setText("Back Online")
                            // The banner is hidden after 2000 ms only if the connection is still
                            // online then, so a later Offline banner stays visible.
                            handlerStatus.postDelayed({
                                if (lastOnlineStatus)
                                    findViewById<TextView>(R.id.tvbottomStatus).setVisibility(View.GONE)


                            }, 2000)
                            findViewById<TextView>(R.id.tvbottomStatus).setBackgroundColor(
                                ContextCompat.getColor(
                                    this@VehicleSettingsActivity,
                                    (R.color.green)
                                )
                            )
                            MotwiApplication.setIsInternetShow(true)
                        } else {
                            Log.e("Netwrk", "reload " + MotwiApplication.isIsInternetShow() + "+<")
                            MotwiApplication.setIsInternetShow(true)

                            findViewById<TextView>(R.id.tvbottomStatus).setVisibility(View.GONE)

                        }
                    } else {
                        // Online again while already online: the flag stays true and the banner
                        // stays hidden.
                        MotwiApplication.setIsInternetShow(true)
                        findViewById<TextView>(R.id.tvbottomStatus).setVisibility(View.GONE)
                    }
                }
            }
        })
    }

    /**
     * Shows the progress bar as each request starts.
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this@VehicleSettingsActivity)
    }

    /**
     * Handles successful requests by type. Switches are not touched, since they already show the
     * value that was sent. The branches clear their error guards, show the server's message, or
     * close the terms panel.
     */
    override fun onSuccess(type: String, strResponse: String) {
        when (type) {
            "notification_on_Of" -> {
                isNotificationCheck = false
                Utils.showSnackbar(findViewById<FrameLayout>(R.id.mainLayout), strResponse)
            }

            "_post_remote_cut" -> {
                // Terms accepted: the warning panel closes and the cut switch appears in place of
                // the accept button.
                findViewById<TextView>(R.id.txtTitle).text =
                    getString(R.string.DEVICE_TRACKING_OPTIONS_TITLE)
                findViewById<ConstraintLayout>(R.id.WarningLayout).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.innerLAyout).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.remote_cut_switch_container).visibility =
                    View.VISIBLE
                findViewById<MaterialCardView>(R.id.acceptTermBtn).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.close_layout).visibility = View.VISIBLE
            }

            "_post_friend_tracking_satus" -> {
                // Both branches show the same server message, whatever the switch state.
                if (!findViewById<Switch>(R.id.liveOtherSwitch).isChecked) {
                    Utils.showSnackbar(
                        findViewById<FrameLayout>(R.id.mainLayout),
                        strResponse
                    )

                } else {
                    Utils.showSnackbar(findViewById<FrameLayout>(R.id.mainLayout), strResponse)
                }
                isFriendTrack = false
            }
            "_post_anti_thept_status" -> {
                isAntiThept = false
                Utils.showSnackbar(findViewById<FrameLayout>(R.id.mainLayout), strResponse)
            }

            "_postFuel" -> {
                isFuleCute = false
                var checked: Boolean =
                    findViewById<Switch>(R.id.switchemergencyCut).isChecked;
            }

        }
    }

    /**
     * Handles failed requests by type. Reads are retried from an Error_retryDialog or, for the
     * remote-cut read, straight away. Writes restore the visible state where needed and offer a
     * retry that resends the value the user asked for.
     */
    override fun onError(type: String, message: String) {
        when (type) {
            "FuelCutInfo" -> {
                Error_retryDialog(
                    this@VehicleSettingsActivity,
                    getString(R.string.ERROR_TITLE),
                    message,
                    object : OnDialogClose {
                        override fun onClose() {
                            // Reads the IMEI again from preferences instead of using deviceImei,
                            // and retries only when the value is non-null.
                            val getDevice: String? =
                                SharedPreferenceManager.read("deviceImei", "")
                            Log.d("device", getDevice.toString())
                            if (getDevice != null) {
                                viewmodel.onGetFuelInfo(getDevice)

                            }
                        }
                    })
            }

            "_get_remote_cut" -> {
                // Retried at once with no dialog or count, so each failure sends another read.
                viewmodel.onGetRemotecut(deviceImei)
            }

            "ShareLinkGenerate" -> {
                Error_retryDialog(
                    this@VehicleSettingsActivity,
                    getString(R.string.ERROR_TITLE),
                    message,
                    object : OnDialogClose {
                        override fun onClose() {
                            viewmodel.generateLink(
                                socketModel?.gpsLocationPacket?.imei.toString(),
                                false
                            )
                        }
                    })
            }
            "_postFuel" -> {
                // Only the first failure after a tap flips the switch back to its previous value.
                // The retry then posts the inverse of the shown state, which is the value the user
                // asked for: a confirmed turn-on restored to off retries with true.
                if (!isFuleCute) {
                    isFuleCute = true
                    if (findViewById<Switch>(R.id.switchemergencyCut).isChecked) {
                        Log.e("in", "Checked")
                        findViewById<Switch>(R.id.switchemergencyCut).isChecked = false
                    } else {
                        Log.e("in", "!Checked")
                        findViewById<Switch>(R.id.switchemergencyCut).isChecked = true
                    }
                    findViewById<Switch>(R.id.switchemergencyCut)?.let {
                        if (findViewById<Switch>(R.id.switchemergencyCut).isChecked()) {
                            findViewById<Switch>(R.id.switchemergencyCut).isChecked = true
                        } else {
                            findViewById<Switch>(R.id.switchemergencyCut).isChecked = false
                        }

                    }

                }
                Error_retryDialog(
                    this@VehicleSettingsActivity,
                    getString(R.string.ERROR_TITLE),
                    message,
                    object : OnDialogClose {
                        override fun onClose() {

                            viewmodel.postFuelCut(
                                socketModel?.gpsLocationPacket?.imei.toString(),
                                !findViewById<Switch>(R.id.switchemergencyCut).isChecked
                            )
                        }
                    })
            }

            "_post_friend_tracking_satus" -> {
                // Same single flip as the fuel-cut branch. The switch returns to its previous
                // state, and the retry posts its inverse, which is the value the user tapped for.
                if (!isFriendTrack) {
                    isFriendTrack = true
                    if (findViewById<Switch>(R.id.liveOtherSwitch).isChecked) {
                        Log.e("in", "Checked")
                        findViewById<Switch>(R.id.liveOtherSwitch).isChecked = false
                    } else {
                        Log.e("in", "!Checked")
                        findViewById<Switch>(R.id.liveOtherSwitch).isChecked = true
                    }
                    findViewById<Switch>(R.id.liveOtherSwitch)?.let {
                        if (findViewById<Switch>(R.id.liveOtherSwitch).isChecked()) {
                            findViewById<Switch>(R.id.liveOtherSwitch).isChecked = true
                        } else {
                            findViewById<Switch>(R.id.liveOtherSwitch).isChecked = false
                        }

                    }
                }

                Error_retryDialog(
                    this@VehicleSettingsActivity,
                    getString(R.string.ERROR_TITLE),
                    message,
                    object : OnDialogClose {
                        override fun onClose() {
                            viewmodel.onPostFriendTracking(
                                socketModel?.gpsLocationPacket?.imei.toString(),
                                !findViewById<Switch>(R.id.liveOtherSwitch).isChecked
                            )
                        }
                    })

            }




            "_post_anti_thept_status" -> {
                // The switch is not restored; the retry resends isVibration, which already holds
                // the value that failed.
                Error_retryDialog(
                    this@VehicleSettingsActivity,
                    getString(R.string.ERROR_TITLE),
                    message,
                    object : OnDialogClose {
                        override fun onClose() {
                            viewmodel.onPostAntiThept(
                                socketModel?.gpsLocationPacket?.imei.toString(),
                                isVibration
                            )
                        }
                    })
            }

            "_post_remote_cut" -> {
                // A failed acceptance restores the same layout as warningCancel before offering
                // the retry.
                findViewById<TextView>(R.id.txtTitle).text =
                    getString(R.string.DEVICE_TRACKING_OPTIONS_TITLE)
                findViewById<ConstraintLayout>(R.id.WarningLayout).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.innerLAyout).visibility = View.VISIBLE
                findViewById<MaterialCardView>(R.id.acceptTermBtn).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.remote_cut_switch_container).visibility =
                    View.GONE
                findViewById<RelativeLayout>(R.id.close_layout).visibility = View.VISIBLE

                Error_retryDialog(
                    this@VehicleSettingsActivity,
                    getString(R.string.ERROR_TITLE),
                    message,
                    object : OnDialogClose {
                        override fun onClose() {
                            viewmodel.onRemotecut(true, deviceImei)
                        }
                    })

            }

            "notification_on_Of" -> {
                // The retry sends the same IMEI-only request again.
                Error_retryDialog(
                    this@VehicleSettingsActivity,
                    getString(R.string.ERROR_TITLE),
                    message,
                    object : OnDialogClose {
                        override fun onClose() {
                            viewmodel.onPostNotification(
                                socketModel?.gpsLocationPacket?.imei.toString()
                            )
                        }
                    })
            }
        }

    }

    /**
     * Stops the polling loop: the runnable reposts itself, so once its pending post is removed it
     * does not run again. The !! expects onResume to have set runnable.
     */
    override fun onPause() {
        super.onPause()
        val handler: Handler = handler
        val runnable: Runnable = runnable!!
        handler.removeCallbacks(runnable)
    }

    /**
     * Removes the polling runnable again in case a post of it is still pending.
     */
    override fun onDestroy() {
        super.onDestroy()
        val handler: Handler = handler
        val runnable: Runnable = runnable!!
        handler.removeCallbacks(runnable)
    }

    /**
     * handler, runnable and delay drive the polling loop started in onResume: one check every 1500
     * ms.
     */
    var handler = Handler()
    var runnable: Runnable? = null
    var delay = 1500
    /**
     * Starts the polling loop and re-registers the remotecut observer each time the screen comes
     * to the front.
     */
    override fun onResume() {
        super.onResume()
        //start handler as activity become visible
        runnable = Runnable {
            // Reposts itself before checking, so the loop keeps running until onPause or onDestroy
            // removes it.
            handler.postDelayed(runnable!!, delay.toLong())
            // When the "IsCuttOffCancel" preference is true, the fuel status is read again and the
            // flag is reset to false, so each setting triggers one refresh. Example: if the flag
            // is set 0.4 s after resume, the check at the 1.5 s tick sees it.
            if (SharedPreferenceManager.read("IsCuttOffCancel", false)!!) {
                Log.e("Notification", SharedPreferenceManager.read("IsCuttOffCancel", false).toString())
                viewmodel.onGetFuelInfo(deviceImei)
                setFuealStatus()
                SharedPreferenceManager.write("IsCuttOffCancel", false)

            }

        }

        handler.postDelayed(runnable!!, delay.toLong())


        // Replaces the checked-change listeners with empty ones, so states applied by observers
        // send nothing.
        findViewById<Switch>(R.id.liveOtherSwitch).setOnCheckedChangeListener { _, _ -> }
        findViewById<Switch>(R.id.switchemergencyCut).setOnCheckedChangeListener { _, _ -> }

        remoteCutterm = true
        // removeObservers drops every remotecut observer owned by this activity, including the one
        // from observerviewmodel, so only the new one applies answers. Because it is added during
        // onResume, it is handed the latest value and reapplies it after remoteCutterm was reset
        // to true.
        viewmodel.remotecut.removeObservers(this@VehicleSettingsActivity)
        viewmodel.remotecut.observe(this@VehicleSettingsActivity, Observer {
            Log.e(
                "VehicleSettingsActivity",
                "observerviewmodel: $it"

            )
            // The cut switch only once its terms are accepted; until then the button that opens
            // them.
            if (it != null && it.result != null) {
                remoteCutterm = it.result.acceptRemotCutTerm
                findViewById<RelativeLayout>(R.id.remote_cut_switch_container).visibility =
                    if (remoteCutterm) View.VISIBLE else View.GONE
                findViewById<MaterialCardView>(R.id.acceptTermBtn).visibility = if (remoteCutterm) View.GONE else View.VISIBLE
            }
        })


    }


}
