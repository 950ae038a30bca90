package com.apps.motwi.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.apps.motwi.R
import com.apps.motwi.model.assignedDevices.Device
import com.apps.motwi.model.invoices.Result
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.interfaces.onDataUpdates
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.apps.motwi.websocket.EchoWebSocketListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.ArrayList
import android.app.Activity
import android.content.ActivityNotFoundException
import android.net.Uri
import android.util.Log
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.devices.DeviceModel
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.websocket.SocketType
import com.apps.motwi.websocket.model.PostSocket
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.mikhaellopez.circularimageview.CircularImageView
import java.math.BigInteger
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import android.Manifest
import android.content.pm.PackageManager
import com.apps.motwi.utility.STORAGE_PERMISSION_REQUEST
import android.annotation.SuppressLint
import android.text.Html
import android.view.View.GONE
import android.view.View.VISIBLE
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar
import io.intercom.android.sdk.Intercom
import com.apps.motwi.utility.Logger
import com.makeramen.roundedimageview.RoundedImageView
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.apps.motwi.utility.setTextViewDrawableColor
import com.google.android.material.appbar.AppBarLayout
import android.widget.ProgressBar
import com.apps.motwi.dialogs.Information_Dialog
import com.apps.motwi.model.vehicle_model_variant.VehicleModelVariantListResponse
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import java.text.SimpleDateFormat
import java.util.TimeZone
import com.apps.motwi.dialogs.CustomDialogSlide
import com.apps.motwi.dialogs.DeviceLockedDialog
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONObject
import java.sql.Timestamp
import android.content.res.Resources
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.apps.motwi.websocket.model.SocketReceiverPojo
import com.apps.motwi.websocket.model.TerminalInfo
import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString

/**
 * Device screen fragment; isPermanentLock follows the lock and unlock broadcasts for this device's
 * IMEI while the fragment is started.
 *
 * Screen showing one device's details, plan, ride statistics, transfer state and manuals. It takes
 * results from ProfileViewmodel observers, network state through OnNetworkListener, and socket
 * events through EcoSocketConnection.
 *
 * Fills the device information screen from a Device: SIM dates, IMEI, VIN, models, fuel level and
 * subscription plan.
 *
 * Fragment hosting the device information screen; it inherits network handling from
 * BaseNetworkFragment.
 *
 * A fragment, not an Activity: requireView(), requireContext() and requireActivity() below all
 * depend on the fragment being attached and its view created.
 *
 * Results come back here by request code: 1 refreshes the timer and ride statistics, and 2 reloads
 * the last invoice for the IMEI on screen.
 *
 * Fragment for one device, identified by imeiNo. It renders location, ignition and battery state
 * pushed over the shared web socket, and turns location streaming off when its view is destroyed.
 */
@Suppress("DEPRECATION")
class DeviceInformationActivityMbp : BaseNetworkFragment() , onApiCall, BaseNetworkFragment.OnNetworkListener,
    EchoWebSocketListener.EcoSocketConnection {

    /**
     * Built in onViewCreated from ProfileFactory. Every view-model call, including those inside
     * setPermanantLock, setDeviceInformation and setDataInUi, runs after that assignment; reading
     * it earlier would throw UninitializedPropertyAccessException.
     */
    lateinit var viewmodel: ProfileViewmodel
    /**
     * The Device passed in the "data" argument. Several paths below (the invoice request, the
     * edit-info click, the fuel and diagnosis checks, the invoice plan labels) read it with !!, so
     * they need it to be present.
     */
    var data: Device? = null
    /**
     * Latest ride-statistics result, kept only so it can be forwarded to TransferOutActivity as
     * the "staticsData" extra.
     */
    var staticsData: com.apps.motwi.model.ride_statics.Result? = null
    /**
     * Same Device reference as data, assigned by setDeviceInformation. The VIN, model and brand
     * fallbacks in the DeviceAdditionInfo observer and in onError read it, and the edit-info
     * screen receives it as "deviceInfo".
     */
    var DeviceData: Device?=null
    /**
     * Title text from the arguments: setDataInUi writes it into textTitle, setBackEvntData
     * restores it when a sub-panel closes, and TransferOutActivity receives it.
     */
    var deviceName: String? = ""
    /**
     * Uppercased currency code of the latest invoice, "INR" until one arrives; passed to the
     * billing list screen.
     */
    var currency: String = "INR"
    /**
     * Assigned by every invoiceData observer before it reads the result; reading it before the
     * first invoice arrives throws.
     */
    lateinit var invoiceData: com.apps.motwi.model.invoices.Result
    // One thread for the cached-device reads and writes, shut down with the fragment
    private val dbExecutor = Executors.newSingleThreadExecutor()
    // Renamed getter avoids clashing with Fragment.getId()
    @get:JvmName("getId_2")
    var id: String? = ""
    /**
     * IMEI as decimal text from the "imeiNo" argument. It becomes a BigInteger for the socket,
     * statistics and invoice calls and a Long for device info, cache rows and renaming, so it must
     * contain digits only; for example "123" parses to 123 both ways, while a letter throws
     * NumberFormatException.
     */
    var imeiNo: String? = ""
    var created: String? = ""
    var vnNo: String? = ""
    /**
     * ICCID text from the arguments; it is shown only when it is neither null nor the literal text
     * "null".
     */
    var iccidNo: String? = ""
    var mActiveInvoiceId: Int = 0
    /**
     * Decides whether tapping a ride total opens the ride statistics. The rideStaticsData observer
     * rewrites it in three checks in a row, and the ride-count check runs last, so its outcome is
     * the one that stays.
     */
    var isRideAvailable: Boolean? = false
    private var isFirstTimeConnect: Boolean = true
    private var isFirstTimeDisConnect: Boolean = true
    /**
     * True once online device info has been rendered, false once the cached row is used instead;
     * initNetworkObserve offers the reconnect snackbar only while it is false.
     */
    private var isOnlineData: Boolean = true
    /**
     * At most one countdown runs at a time: startTimer cancels the previous one before creating a
     * new one, and onPause and onDestroy cancel it as well.
     */
    private var timer: CountDownTimer? = null
    var isMiles: Boolean = false
    /**
     * Created each time the colour-variant sheet opens; onSuccess dismisses it after a saved
     * variant, which relies on the sheet having been opened first.
     */
    private lateinit var dialogVehicleVariant: BottomSheetDialog
    /**
     * Each modelListName emission appends its results here; nothing in this class removes entries.
     */
    private var modelList: ArrayList<com.apps.motwi.model.vehicleModelList.Result> = ArrayList()
    /**
     * Model id sent with editVehicleName. Whichever source wrote last wins: setDataInUi (the
     * Device's vehicleModel), the online deviceInfo1 observer or the cached row (both
     * deviceModel).
     */
    var vehicleModelNo: Int? = null
    /**
     * Kept from onCreateView so the colour-variant sheet can inflate its layouts later; the sheet
     * reads it with !!.
     */
    private var inflater:LayoutInflater? = null
    lateinit var onUpdate: onDataUpdates
    /**
     * Theme flag read from the ISDARKMODEENBLE preference, defaulting to dark. It is read again in
     * onViewCreated, in setDataInUi and for each location result, so a changed preference takes
     * effect at the next of those points.
     */
    var isDarkmode:Boolean = true
    /**
     * True between tapping text_save and a successful VehicleNameUpdate response.
     */
    var isEdit: Boolean = false
    private var container: CoordinatorLayout? = null
    /**
     * Whether an outgoing transfer is under way, taken from the statistics transferOutId or from
     * the TransferOutActivity result; sent back to that screen as "isAlreadyTransfer".
     */
    var isAlreadyTransfer:Boolean? = false
    /**
     * True while the main device panel is shown. The info, connection-options and manuals tabs set
     * it false, so setBackEvntData returns to the main panel instead of leaving the screen.
     */
    var isMainLayout:Boolean? = true
    /**
     * Receiving user's name of a pending transfer, or empty; sent to TransferOutActivity as the
     * "email" extra.
     */
    var userNameDT:String = ""
    var isNameUpdate:Boolean = false
    var isVinNoUpdate:Boolean = false
    /**
     * When true, rename, reset, restart, transfer and cancel-transfer show the device-locked toast
     * instead of acting. It is set by the lock-status request and by the two broadcasts, and those
     * clicks read it with !!.
     */
    var isPermanentLock:Boolean? = false
    /**
     * Sent as the "planType" extra to the connection-plan screen; nothing in this class changes it
     * from empty.
     */
    var planType:String=""
    /**
     * Lets initNetworkObserve skip the first connectivity emission and react only to later
     * changes.
     */
    var firstTimeLoad:Boolean=false
    /**
     * Selects which manual URL a storage-permission grant opens: 1 owner manual, 2 parts
     * catalogue, 3 warranty.
     */
    var requestFor:Int = 0
    /**
     * From the "deviceTransfer" argument and cleared after a successful cancel; decides whether
     * the cancel-transfer row is visible when the view is built.
     */
    var deviceTransfer:Boolean=false
    /**
     * Manual URLs filled by the manualData observer and opened as PDFs by the three manual rows or
     * by downloadMannual.
     */
    var warrantyManual:String=""
    var partManual=""
    var ownerManual:String=""
    /**
     * Sent as the "plan" extra to TransferOutActivity.
     */
    var planDataTO=""
    /**
     * Warranty manual URL, written by each of the three manual branches whenever a warranty URL is
     * present.
     */
    var url:String=""
    /**
     * Fallback vehicle picture from the Device's vehicleModel.fileUrl, set in setDataInUi. The
     * transfer click checks isInitialized first, and the variant-info error path catches the
     * exception thrown while it is still unset.
     */
    lateinit var imgUrl:String
    /**
     * Number of devices in the cached "imeiList" JSON, shown in ac_deviceNo.
     */
    var deviceCount:Int=0
    var totalRideDistance:Double?=null
    val TAG = "DeviceInformationActivityMbp"

/**
 * Result of Utils.isActiveDevice for the SIM expiry. Only true hides the subscribe button; false
 * and null both leave it visible.
 */
var isActivated:Boolean?=null

/**
 * Inflates the screen without attaching it, as fragments must, and keeps the inflater for the
 * colour-variant sheet.
 */
override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
): View? {
    this.inflater = inflater
    return inflater.inflate(R.layout.activity_device_information, container, false)
}

    // Sets the permanent lock when the broadcast targets this device's IMEI
    val financialdevicelocked = object  : BroadcastReceiver(){
        // TextUtils.equals counts two nulls as equal, so while imeiNo is null a broadcast with no
        // IMEI extra also matches.
        override fun onReceive(contxt: Context?, intent: Intent?) {
            if(TextUtils.equals(imeiNo,intent?.extras?.getString("IMEI"))){
                isPermanentLock = true
            }
        }

    }

    // Clears the permanent lock when the broadcast targets this device's IMEI
    val financialdeviceunlocked = object  : BroadcastReceiver(){
        // Same IMEI match as the locked receiver, clearing the flag; with both registered, the
        // later broadcast for this IMEI decides the state.
        override fun onReceive(contxt: Context?, intent: Intent?) {
            if(TextUtils.equals(imeiNo,intent?.extras?.getString("IMEI"))){
                isPermanentLock = false

            }
        }

    }

    /**
     * Sets up the whole screen once the view exists. Order matters: arguments are read first, the
     * view model is built before any request, and the setDataInUi call in the Device branch runs
     * before the unit switch listener is attached, so setting the switch there does not write the
     * miles preference.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The transfer timer row stays hidden until the statistics observer, onResume or a
        // transfer result decides to show it.
        view.findViewById<LinearLayout>(R.id.llTimer).visibility = View.GONE
        // Fills imeiNo, data and the other argument fields; every step below reads them.
        getIntentData()
        isFirstTimeConnect = true
        isFirstTimeDisConnect = true
        view.findViewById<TextView>(R.id.text_imei_no).text = imeiNo
        // With an activity present the factory gets the application and this fragment as onApiCall
        // receiver, so request outcomes land in onStartCall, onSuccess and onError below; without
        // one the factory is null.
        val factory =
            activity?.let { activity?.application?.let { it1 -> ProfileFactory(it1, this) } }
        // Scoped to this fragment's ViewModelStore, so the observers below all watch the same
        // instance.
        viewmodel = ViewModelProviders.of(this, factory)[ProfileViewmodel::class.java]
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, so only the app's own lock
        // and unlock broadcasts reach these receivers. Both are unregistered in onDestroy.
        activity?.registerReceiver(
            financialdevicelocked, IntentFilter("FINANCIAL_DEVICE_LOCKED"),
            Context.RECEIVER_NOT_EXPORTED
        )
        activity?.registerReceiver(
            financialdeviceunlocked, IntentFilter("FINANCIAL_DEVICE_UNLOCKED"),
            Context.RECEIVER_NOT_EXPORTED
        )
        // Needs viewmodel and imeiNo, hence its place after both are set; its observer stays
        // attached for the life of the fragment.
        setPermanantLock()

        // Copies data into DeviceData before the DeviceAdditionInfo observer below can fall back
        // to it.
        setDeviceInformation()
        setOnNetworkListener(this)
        setListener()
        //websocket call
        val devices = ArrayList<BigInteger>()
        // The socket request carries a list holding only this IMEI; BigInteger throws
        // NumberFormatException if the text is not a decimal number.
        devices.add(BigInteger(imeiNo!!))
        Log.d("devicesa", devices.toString())
        // The user id comes from the "usersid" preference as text and is parsed to Int, so a
        // missing or non-numeric value throws here before anything is sent.
        val requestObjectData = PostSocket.Data(
            devices, Integer.parseInt(
                SharedPreferenceManager.read(
                    "usersid", ""
                ).toString()
            )
        )

        // The application owns the shared socket; registering this fragment as listener routes
        // onMessage, onFailure and the other socket callbacks here.
        MotwiApplication.getInstance().connectFromActivity()
        MotwiApplication.getListener().setOnSocketListener(this)

        // Asks the server to start streaming location for this IMEI, authenticated with the stored
        // token; onDestroyView sends the matching locationOff.
        val requestObjectPayload = PostSocket(
            requestObjectData, SharedPreferenceManager.read(
                "token",
                ""
            ).toString(), SocketType.locationOn.toString
        )
        // Both branches send the same payload; the first also registers the listener again before
        // sending.
        if (MotwiApplication.getInstance().isSocketAvailable()) {
            MotwiApplication.getListener().setOnSocketListener(this)
            MotwiApplication.getInstance().onSendMessage(requestObjectPayload)
            Log.e(
                "z-!!>",
                "" + Gson().toJson(requestObjectData) + "<"
            )
        } else {
            Log.e(
                "in New Socket-!!>",
                "" + Gson().toJson(requestObjectData) + "<"
            )
            MotwiApplication.getInstance().onSendMessage(requestObjectPayload)
        }
        // Ride totals, transfer dates and transfer state all come back through rideStaticsData.
        viewmodel.getRideStaticsData(BigInteger(imeiNo!!))

        // Without a Device the screen asks for device info by IMEI; with one it renders it at
        // once. The DISTRIBUTORID values listed keep the rename button and skip the model-name
        // list; any other value hides text_save and loads model names.
        if (data == null) {
            if (imeiNo != null) viewmodel.getDeviceInfo(imeiNo!!.toLong())
        } else {
            setDataInUi(data!!)
            Log.e("selectedDeiceIMEI", "" + imeiNo)
            Log.e("data", data.toString())
            Log.e("Inprogress", data?.transferInProgress.toString())
            if (DISTRIBUTORID == 1 || DISTRIBUTORID == 44 || DISTRIBUTORID == 41 || DISTRIBUTORID == 46)
            else {
                view.findViewById<TextView>(R.id.text_save).visibility = View.GONE
                viewmodel.getModelListName()
            }
        }
        // Runs on both branches and reads data with !!; the answer arrives in the invoiceData
        // observer.
        viewmodel.getLastInvoiceByImei(BigInteger.valueOf(data!!.imei!!))
        // Subscribe button: hidden only for an active device, shown when inactive or when activity
        // cannot be determined (null).
        isActivated = Utils.isActiveDevice(data?.simExpireTimeStampInSecond)
        if (isActivated != null) {
            if (isActivated!!) {
                view.findViewById<RelativeLayout>(R.id.btnSuscribe).visibility = View.GONE
            } else {
                view.findViewById<RelativeLayout>(R.id.btnSuscribe).visibility = View.VISIBLE
            }
        } else {
            view.findViewById<RelativeLayout>(R.id.btnSuscribe).visibility = View.VISIBLE
        }
        //Device Information Orders
        view.findViewById<RelativeLayout>(R.id.btnSuscribe).setOnClickListener {
            startActivity(
                Intent(activity as Context, NewOrdersActivity::class.java)
                    .putExtra("imei", imeiNo)
            )
        }

        // Panic button settings screen; whether this row is visible is decided in setDataInUi.
        view.findViewById<LinearLayout>(R.id.layPanicBtn).setOnClickListener {
            startActivity(
                Intent(activity as Context, PanicButtonActivity::class.java)
            )
        }
        // Tapping the VIN or the IMEI copies the text shown through Utils.copyText.
        view.findViewById<TextView>(R.id.txtDeviceVINValue).setOnClickListener {
            Utils.copyText(context, requireView().findViewById<TextView>(R.id.txtDeviceVINValue))
        }

        view.findViewById<LinearLayout>(R.id.btn_perform_diagnosis).setOnClickListener {
            val intent = Intent(requireContext(), PerformDiagnosisActivity::class.java)
            intent.putExtra("deviceImie", imeiNo)
            startActivity(intent)

        }
        // Saves the unit choice and highlights the chosen label: the selected unit gets white in
        // the dark theme or textLabel in the light theme, the other gets grey_dark. For example,
        // checking the switch in dark mode turns miles white and km grey.
        view.findViewById<SwitchCompat>(R.id.switchSpeed).setOnCheckedChangeListener { compoundButton, b ->
            SharedPreferenceManager.isMiles(b)
            if (b) {
                if (isDarkmode) {
                    activity?.resources?.getColor(R.color.grey_dark)
                        ?.let { requireView().findViewById<TextView>(R.id.txt_km).setTextColor(it) }
                    activity?.resources?.getColor(R.color.white)
                        ?.let { requireView().findViewById<TextView>(R.id.txt_miles).setTextColor(it) }
                } else {
                    activity?.resources?.getColor(R.color.grey_dark)
                        ?.let { requireView().findViewById<TextView>(R.id.txt_km).setTextColor(it) }
                    activity?.resources?.getColor(R.color.textLabel)
                        ?.let { requireView().findViewById<TextView>(R.id.txt_miles).setTextColor(it) }
                }
            } else {
                if (isDarkmode) {
                    activity?.resources?.getColor(R.color.grey_dark)
                        ?.let { requireView().findViewById<TextView>(R.id.txt_miles).setTextColor(it) }
                    activity?.resources?.getColor(R.color.white)
                        ?.let { requireView().findViewById<TextView>(R.id.txt_km).setTextColor(it) }
                } else {
                    activity?.resources?.getColor(R.color.grey_dark)
                        ?.let { requireView().findViewById<TextView>(R.id.txt_miles).setTextColor(it) }
                    activity?.resources?.getColor(R.color.textLabel)
                        ?.let { requireView().findViewById<TextView>(R.id.txt_km).setTextColor(it) }
                }
            }
        }

        view.findViewById<TextView>(R.id.txtDeviceIMEIValue).setOnClickListener {
            Utils.copyText(context, requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue))
        }
        // Same launch as showConnectionPlan: the ICCID is stored in preferences for the next
        // screen, and request code 2 makes onActivityResult reload the invoice afterwards.
        view.findViewById<TextView>(R.id.txtMyConnPlan).setOnClickListener {
            SharedPreferenceManager.write("iccid", data?.iccid)
            val intent: Intent = Intent(requireContext(), MyConnectPlanActivity::class.java)
            intent.putExtra("planType", planType)
            intent.putExtra("deviceImie", imeiNo)
            intent.putExtra("frompayment", false)

            intent.putExtra("isPrepaidDevice", data?.isPrepaidDevice )
            startActivityForResult(intent, 2)

        }
        // The theme is applied only here, after the arguments were read, because both theme
        // methods check data's vehicle model for colour variants.
        isDarkmode =
            SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
        if (isDarkmode) {
            setDarkModeUi()
        } else setLightModeUi()
        //imeiList
        val imeiList = SharedPreferenceManager.read("imeiList", "")
        if (imeiList != "") {
            val CountDeviceModel = Gson().fromJson(
                imeiList, DeviceModel::class.java
            )
            deviceCount = CountDeviceModel.result.devices.size
            view.findViewById<TextView>(R.id.ac_deviceNo).text = deviceCount.toString()
        }
        //VIN no. and vehicle model
        viewmodel.DeviceAdditionInfo.observe(this, Observer {
            if (it.result != null) {
                requireView().findViewById<TextView>(R.id.txtBrandValue).text =
                    it.result!!.user_brand_name.toString()
                if (it.result!!.vin.toString().isEmpty().not()) {
                    requireView().findViewById<TextView>(R.id.txtDeviceVINValue).text =
                        it.result!!.vin.toString()
                } else {
                    requireView().findViewById<TextView>(R.id.txtDeviceVINValue).text = "-"
                }
                requireView().findViewById<TextView>(R.id.txtDeviceModelValue).text =
                    it.result!!.user_vehicle_model_name.toString()
            } else {
                if (DeviceData?.vin.isNullOrEmpty().not()) {
                    requireView().findViewById<TextView>(R.id.txtDeviceVINValue).text = DeviceData?.vin
                } else {
                    requireView().findViewById<TextView>(R.id.txtDeviceVINValue).text = "-"
                    requireView().findViewById<TextView>(R.id.txtDeviceVINValue)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
                if (DeviceData?.vehicleModel?.name.toString()
                        .isEmpty() || DeviceData?.vehicleModel?.name.toString() == null
                ) {
                    requireView().findViewById<TextView>(R.id.txtDeviceModelValue).text = "-"
                } else {
                    requireView().findViewById<TextView>(R.id.txtDeviceModelValue).text =
                        DeviceData?.vehicleModel?.name.toString()
                }
                requireView().findViewById<TextView>(R.id.txtBrandValue).text =
                    resources.getString(R.string.app_name)

            }
        })

        //subscription plan summary
        viewmodel.invoiceData.observe(
            viewLifecycleOwner
        ) { result ->
            invoiceData = result
            // currency is read with !!, so the invoice must carry one; the code is uppercased with
            // root locale rules, e.g. "inr" becomes "INR".
            currency = result.currency!!.uppercase(Locale.ROOT)
            // An invoice without a type only shows the no-plan label.
            if (result.invoiceType != null) {
                Log.d("MonthBetween", "called")
                // With both SIM timestamps present the dates are only logged; with either missing,
                // the plan, expiry and activation fields reset to "-" and the no-plan label.
                if (result.simActivedTimeStampInSecond != null && result.simExpireTimeStampInSecond != null) {
                    val startDate: Date? = result.simActivedTimeStampInSecond?.let {
                        Utils.convertForDataState3(it)
                    }
                    val endDate: Date? = result.simExpireTimeStampInSecond?.let {
                        Utils.convertForDataState3(it)
                    }
                    Log.d("Mothetween", "$startDate,,$endDate")

                    Log.d(
                        "MonthBetween",
                        UtilsJva.monthsBetweenDates(startDate, endDate).toString() + " startDate:== " + startDate + " endDate::== " + endDate
                    )

                } else {
                    requireView().findViewById<TextView>(R.id.simDataPlaValue).text = "-"
                    requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
                        resources.getString(R.string.TITLE_NO_PLAN)
                    requireView().findViewById<TextView>(R.id.txtExpirPlanValue).text = "-"
                    requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).text = "-"

                }
                // Each missing formatted date resets the plan fields again. The invoiceType branch
                // below runs afterwards, so its plan labels overwrite these resets: type 0 with no
                // expiry still ends with the prepaid label while the expiry row stays "-".
                val activeTime = result.simActivedTimeStampInSecond?.let {
                    Utils.convertLongToTimeMBP(it)
                }
                val expiryTime = result.simExpireTimeStampInSecond?.let {
                    Utils.convertLongToTimeMBP(it)
                }
                if (activeTime.toString() != "" && activeTime != null) {
                    requireView().findViewById<TextView>(R.id.simActivationDateValue).setText(activeTime)
                    requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).setText(activeTime)
                } else {
                    requireView().findViewById<TextView>(R.id.simDataPlaValue).text = "-"
                    requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
                        resources.getString(R.string.TITLE_NO_PLAN)
                    requireView().findViewById<TextView>(R.id.txtExpirPlanValue).text = "-"
                    requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).text = "-"
                    Log.e("case", "a")
                }
                if (expiryTime.toString() != "" && expiryTime != null) {
                    requireView().findViewById<TextView>(R.id.txtExpirPlanValue).setText(expiryTime)
                } else {
                    requireView().findViewById<TextView>(R.id.simDataPlaValue).text = "-"
                    requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
                        resources.getString(R.string.TITLE_NO_PLAN)
                    requireView().findViewById<TextView>(R.id.txtExpirPlanValue).text = "-"
                    requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).text = "-"
                    Log.e("case", "b")
                }

                if (result.invoiceType == 0) {
                    // data must be non-null here. For example, totalPrepaidPeriod 12 reads as
                    // the prepaid label, then "12", then the months label.
                    requireView().findViewById<TextView>(R.id.simDataPlaValue).text =
                        context?.resources?.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " +
                                data!!.totalPrepaidPeriod + " " + context?.resources?.getString(R.string.BTN_STATISTICS_MONTHS)
                    requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
                        context?.resources?.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " +
                                data!!.totalPrepaidPeriod + " " + context?.resources?.getString(R.string.BTN_STATISTICS_MONTHS)
                } else if (result.invoiceType == 1) {
                    // Free-period invoice, with months taken from data rather than the invoice:
                    // freePeriodMonths 3 reads as "3 " plus the free-month label, and the
                    // subscription row shows " 1-" plus that label.
                    requireView().findViewById<TextView>(R.id.simDataPlaValue).text =
                        data!!.freePeriodMonths.toString() + " " + context
                            ?.resources?.getString(R.string.STR_MONTH_FREE)
                    requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
                        " 1-" + context?.resources?.getString(R.string.STR_MONTH_FREE)
                } else if (result.invoiceType == 3) {
                    String.format(
                        Locale.US,
                        "%.2f",
                        result.totalAmount?.toDouble()
                    )
                    // Monthly renewal shows the monthly_renew label in the subscription row.
                    requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
                        resources.getString(R.string.monthly_renew)
                } else if (result.invoiceType == 4) {
                    String.format(Locale.US, "%.2f", result.amount?.toDouble())
                    // Annual renewal: the annual title followed by "  Renewal" with two spaces.
                    requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
                        resources.getString(R.string.TITLE_ANNUAL) + "  Renewal"
                } else if (result.invoiceType == 5) {
                    // Type 5 means no plan; any other type keeps whatever the date checks above
                    // wrote.
                    requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
                        resources.getString(R.string.TITLE_NO_PLAN)
                }
            } else {
                requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
                    resources.getString(R.string.TITLE_NO_PLAN)
            }
        }

        // Online device info: when DISTRIBUTORID is not 1 the model-name list is requested first,
        // then the response is cached off the main thread and rendered here.
        viewmodel.deviceInfo1.observe(this, Observer {
            if (DISTRIBUTORID != 1) viewmodel.getModelListName()
            if (it != null) {
                // Room work runs on the fragment's single-thread executor, because Room rejects
                // queries on the main thread by default. The delete comes before the insert, so the
                // device keeps one cached row.
                dbExecutor.execute {
                    if (imeiNo!=null) {
                        val deviceImei = imeiNo!!.toLong()
                        MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).DeviceInfoDao().deleteDeviceInfoByIMEI(deviceImei)
                        MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).DeviceInfoDao().insertAllDeviceInfo(it)
                        // Reads the row back in the same task, after the insert, only to log it.
                        Log.e(
                            "pojo",
                            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).DeviceInfoDao()
                                .getDeviceByIMEI(deviceImei).toString()
                        )
                    }
                }
                // Marks the screen as showing online data, which keeps the reconnect snackbar of
                // initNetworkObserve from appearing.
                isOnlineData = true
                vehicleModelNo = it.deviceModel?.id
                setOnlineStatus(isOnlineData)
                // Activation and expiry dates go to both the SIM rows and the plan rows, formatted
                // by Utils.convertFromtimeStampLastRide.
                requireView().findViewById<TextView>(R.id.simActivationDateValue).text = it.activationOn?.let { it1 ->
                    Utils.convertFromtimeStampLastRide(it1)
                }
                requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).text = it.activationOn?.let { it1 ->
                    Utils.convertFromtimeStampLastRide(
                        it1
                    )
                }
                requireView().findViewById<TextView>(R.id.simExpDateValue).text = it.expireOn?.let { it1 ->
                    Utils.convertFromtimeStampLastRide(
                        it1
                    )
                }
                requireView().findViewById<TextView>(R.id.txtExpirPlanValue).text = it.expireOn?.let { it1 ->
                    Utils.convertFromtimeStampLastRide(
                        it1
                    )
                }
                if (it.deviceModel != null) {
                    Log.d("model", it.deviceModel!!.name.toString())
                    requireView().findViewById<TextView>(R.id.ac_deviceModel_value).text =
                        it.deviceModel!!.name.toString()
                }
                // The edit field is refilled from the name shown, so a new edit starts from the
                // current name.
                requireView().findViewById<TextView>(R.id.text_fullname).text = it.vhicleName
                if (iccidNo != "null" && iccidNo != null) requireView().findViewById<TextView>(R.id.text_iccidno).text = iccidNo
                requireView().findViewById<EditText>(R.id.edtchangeName)
                    .setText(requireView().findViewById<TextView>(R.id.text_fullname).text.toString())
            }
        })

        viewmodel.modelListName.observe(
            this
        ) { vehicleModel ->
            if (vehicleModel != null) {
                // The cast treats result as a collection of model entries; a null response is
                // ignored.
                modelList.addAll(vehicleModel.result as Collection<com.apps.motwi.model.vehicleModelList.Result>)
            }
        }

        //Staistics Data Updation
        viewmodel.rideStaticsData.observe(
            this, Observer {
                // A null response leaves every ride and transfer field as it was.
                if (it != null) {
                    staticsData = it.result
                    // transferStatus is true only when a result exists and its transferOutId is
                    // exactly 0; then the timer is hidden and no transfer is under way. Any other
                    // id, a null id or a null result shows the timer, e.g. transferOutId 7 sets
                    // isAlreadyTransfer to true.
                    val transferStatus =
                        (it.result != null && it.result?.transferOutId != null && it.result?.transferOutId == 0)
                    if (transferStatus) {
                        requireView().findViewById<LinearLayout>(R.id.llTimer).visibility = View.GONE
                        isAlreadyTransfer = false
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.llTimer).visibility = View.VISIBLE
                        isAlreadyTransfer = true
                    }
                    // A distance of 0.0 prints as "0.0", so it falls to the else branch. Otherwise
                    // both units show two decimals, e.g. 12.5 gives "12.50 km/" followed by the
                    // converted miles.
                    if (it.result?.totalRideDistance != null && it.result?.totalRideDistance.toString() != "0.0") {

                        val totalDistMiles =
                            String.format(
                                Locale.US,
                                "%.2f",
                                Utils.convertIntoMiles(it.result!!.totalRideDistance!!)
                            )
                        requireView().findViewById<TextView>(R.id.txtTotalKmVal).text = String.format(
                            Locale.US, "%.2f",
                            it.result?.totalRideDistance
                        ) + " km" + "/" + totalDistMiles + " Mi"

                        totalRideDistance = it.result?.totalRideDistance

                        isRideAvailable = true
                    } else {
                        isRideAvailable = false
                        requireView().findViewById<TextView>(R.id.txtTotalKmVal).text = "0.0 km" + "/" + "0.0 Mi"
                    }

                    // Total Time
                    if (it.result?.totalRideTime != null && it.result?.totalRideTime!! > 0) {
                        // The formatted total time is split on ":" and its first two parts are
                        // used as hours and minutes, e.g. "03:07:10" becomes "03 Hours 07
                        // Minutes"; a string with fewer than two parts would throw.
                        val timestampLastRide = Utils.formatTimeFullTimeStmap(
                            it.result!!.totalRideTime!!.toLong()
                        )!!.split(":")
                        requireView().findViewById<TextView>(R.id.txtTotalTimeValue).text = (timestampLastRide[0]
                                + " Hours " + timestampLastRide[1]
                                + " Minutes")
                        isRideAvailable = true
                    } else if (it.result != null && it.result?.totalRideTime != null && it.result?.totalRideTime == 0) {
                        // Zero and missing ride time show the same text; both clear
                        // isRideAvailable, which the ride-count check below may set back.
                        isRideAvailable = false
                        requireView().findViewById<TextView>(R.id.txtTotalTimeValue).text = "00 Hours 00 Minutes"
                    } else {
                        isRideAvailable = false
                        requireView().findViewById<TextView>(R.id.txtTotalTimeValue).text = "00 Hours 00 Minutes"
                    }

                    // Any non-null count, even 0, marks rides as available, because this check
                    // runs last.
                    if (it.result?.rideCount != null) {
                        requireView().findViewById<TextView>(R.id.textTotalRideValue).text =
                            it.result?.rideCount.toString()
                        isRideAvailable = true

                    } else {
                        isRideAvailable = false
                        requireView().findViewById<TextView>(R.id.textTotalRideValue).text = "0"
                    }
                    // Transfer dates are formatted by Utils.convertToFormatePastVehicle2; a
                    // missing date shows "-".
                    if (it.result?.transferInDate != null) {
                        requireView().findViewById<TextView>(R.id.textInDateVal).text =
                            it.result?.transferInDate?.let { it1 ->
                                Utils.convertToFormatePastVehicle2(
                                    it1
                                )
                            }
                    } else {
                        requireView().findViewById<TextView>(R.id.textInDateVal).text = "-"
                    }
                    if (it.result?.transferOutDate != null) {
                        requireView().findViewById<TextView>(R.id.textTransOutDtVal).text =
                            it.result?.transferOutDate?.let { it1 ->
                                Utils.convertToFormatePastVehicle2(
                                    it1
                                )
                            }
                    } else {
                        requireView().findViewById<TextView>(R.id.textTransOutDtVal).text = "-"
                    }
                    if (it.result?.transferInEmail != null) {
                        requireView().findViewById<TextView>(R.id.txtToValue).text =
                            it.result?.transferInEmail
                    } else {
                        requireView().findViewById<TextView>(R.id.txtToValue).text = "-"
                    }

                    // The user name is read with !! whenever the email is present, so the response
                    // must carry both together.
                    if (it.result?.transferInEmail != null) {
                        userNameDT = it.result?.transferInUserName!!
                    } else {
                        userNameDT = ""
                    }
                    if (it.result?.transferOutEmail != null) {
                        requireView().findViewById<TextView>(R.id.txtFromVal).text = it.result?.transferOutEmail
                    } else {
                        requireView().findViewById<TextView>(R.id.txtFromVal).text = "-"
                    }
                }
            })

        // Only a status of 1 reveals rows: one row per manual type whose URL is present, each with
        // the model name and logo. The Glide request uses the grey image both as placeholder and
        // on error.
        viewmodel.manualData.observe(
            this, Observer {
                if (it != null) {
                    if (it.status == 1) {
                        // Owner manual row: an empty logo text hides the row again even though a
                        // URL exists.
                        if (it.result?.ownerManuals != null && it.result?.ownerManuals != "") {
                            requireView().findViewById<TextView>(R.id.textOwnMan).visibility = View.VISIBLE
                            requireView().findViewById<ConstraintLayout>(R.id.rawManual).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.textDeviceTitle).text =
                                it.result?.vehicleModelName
                            // url ends up holding the warranty URL whenever one exists, whichever
                            // branch runs.
                            if (it.result?.warrantyManuals != null) url = it.result?.warrantyManuals!!
                            ownerManual = it.result?.ownerManuals!!
                            if (it.result?.vehicleModelLogo.toString().isEmpty().not()) {
                                context?.let { it1 ->
                                    Glide.with(it1)
                                        .load(it.result?.vehicleModelLogo.toString())
                                        .apply(
                                            RequestOptions.placeholderOf(R.drawable.grey_noimage).error(R.drawable.grey_noimage)
                                        )
                                        .into(requireView().findViewById<CircularImageView>(R.id.imgVehicle))
                                }
                            } else {
                                requireView().findViewById<TextView>(R.id.textOwnMan).visibility = View.GONE
                                requireView().findViewById<ConstraintLayout>(R.id.rawManual).visibility =
                                    View.GONE
                            }
                        }
                        // Parts catalogue row, under the same rules as the owner manual row.
                        if (it.result?.partCatelogueManuals != null && it.result?.partCatelogueManuals != "") {
                            requireView().findViewById<TextView>(R.id.textPartsVatlg).visibility =
                                View.VISIBLE
                            requireView().findViewById<ConstraintLayout>(R.id.rawParts).visibility =
                                View.VISIBLE

                            requireView().findViewById<TextView>(R.id.textDeviceTitleParts).text =
                                it.result?.vehicleModelName
                            if (it.result?.warrantyManuals != null) url = it.result?.warrantyManuals!!
                            partManual = it.result?.partCatelogueManuals!!
                            if (it.result?.vehicleModelLogo.toString().isEmpty().not()) {
                                context?.let { it1 ->
                                    Glide.with(it1)
                                        .load(it?.result?.vehicleModelLogo.toString())
                                        .apply(
                                            RequestOptions.placeholderOf(R.drawable.grey_noimage).error(R.drawable.grey_noimage)
                                        )
                                        .into(requireView().findViewById<CircularImageView>(R.id.imgVehicleParts))
                                }
                            } else {
                                requireView().findViewById<TextView>(R.id.textPartsVatlg).visibility =
                                    View.GONE
                                requireView().findViewById<ConstraintLayout>(R.id.rawParts).visibility =
                                    View.GONE
                            }
                        }
                        // Warranty row: unlike the other two, an empty logo leaves it visible, and
                        // a missing URL hides it.
                        if (it.result?.warrantyManuals != null && it.result?.warrantyManuals != "") {
                            requireView().findViewById<TextView>(R.id.textWarranty).visibility =
                                View.VISIBLE
                            requireView().findViewById<ConstraintLayout>(R.id.rawWarrenty).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.textDeviceTitleWarrenty).text =
                                it.result?.vehicleModelName
                            url = it.result?.warrantyManuals!!
                            warrantyManual = it.result?.warrantyManuals!!
                            if (it.result?.vehicleModelLogo.toString().isEmpty().not()) {
                                context?.let { it1 ->
                                    Glide.with(
                                        it1
                                    )
                                        .load(it.result?.vehicleModelLogo.toString())
                                        .apply(
                                            RequestOptions.placeholderOf(R.drawable.grey_noimage).error(R.drawable.grey_noimage)
                                        )
                                        .into(requireView().findViewById<CircularImageView>(R.id.imgVehicleWarrenty))
                                }
                            }
                        } else {
                            requireView().findViewById<TextView>(R.id.textWarranty).visibility = View.GONE
                            requireView().findViewById<ConstraintLayout>(R.id.rawWarrenty).visibility =
                                View.GONE
                        }
                    }
                }
            })
        // Offline fallback: marks the data as local, reads this IMEI's cached row on the database
        // thread and posts the rendering back to the main thread, where views may be touched.
        viewmodel.isFromLoacal.observe(this) {
            if (it) {
                isOnlineData = false
                setOnlineStatus(isOnlineData)
                dbExecutor.execute {
                    if (imeiNo!=null) {
                        val deviceImei = imeiNo!!.toLong()
                        val pojo =
                            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).DeviceInfoDao()
                                .getDeviceByIMEI(deviceImei)
                        Log.e("pojo from local", pojo.toString())
                        // With no cached row nothing is rendered and the fields keep their
                        // previous text.
                        if (pojo != null) {
                            activity?.let {
                                it.runOnUiThread {
                                    requireView().findViewById<TextView>(R.id.simActivationDateValue).text =
                                        pojo.activationOn?.let { it1 ->
                                            Utils.convertFromtimeStampLastRide(
                                                it1
                                            )
                                        }
                                    requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).text =
                                        pojo.activationOn?.let { it1 ->
                                            Utils.convertFromtimeStampLastRide(
                                                it1
                                            )
                                        }
                                    requireView().findViewById<TextView>(R.id.text_fullname).text = pojo.vhicleName
                                    if (iccidNo != "null" && iccidNo != null) requireView().findViewById<TextView>(R.id.text_iccidno).text =
                                        iccidNo
                                    // Plan text: a positive prepaid period wins, then a positive
                                    // free period, else no_active_plan. For example prepaid 0 and
                                    // free 6 give the free_period label, " 6 " and the months
                                    // label. Both counts are read with !!, so a cached row must
                                    // carry them.
                                    var actPlan: String = resources.getString(R.string.no_active_plan)
                                    if (pojo.totalPrepaidPeriod!! > 0) {
                                        actPlan =
                                            getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " +
                                                    pojo.totalPrepaidPeriod + " " + getString(R.string.BTN_STATISTICS_MONTHS)
                                    } else if (pojo.freePeriodMonths!! > 0) {
                                        actPlan =
                                            getString(R.string.free_period) + " " + pojo.freePeriodMonths + " " + getString(
                                                R.string.BTN_STATISTICS_MONTHS
                                            )
                                    }
                                    requireView().findViewById<TextView>(R.id.simDataPlaValue).text = actPlan
                                    requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text = actPlan
                                    // Expiry is shown only when both dates are cached; otherwise
                                    // the plan rows are reset, the subscription row showing the
                                    // BTN_DONE string.
                                    if (pojo.expireOn != null && pojo.activationOn != null) {
                                        requireView().findViewById<TextView>(R.id.simExpDateValue).text =
                                            pojo.expireOn?.let { it1 ->
                                                Utils.convertFromtimeStampLastRide(
                                                    it1
                                                )
                                            }
                                        requireView().findViewById<TextView>(R.id.txtExpirPlanValue).text =
                                            pojo.expireOn?.let { it1 ->
                                                Utils.convertFromtimeStampLastRide(
                                                    it1
                                                )
                                            }
                                    } else {
                                        requireView().findViewById<TextView>(R.id.simDataPlaValue).text = "-"
                                        requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
                                            resources.getString(R.string.BTN_DONE)
                                        requireView().findViewById<TextView>(R.id.txtExpirPlanValue).text = "-"
                                        requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).text = "-"
                                    }
                                    if (pojo.deviceModel != null) {
                                        requireView().findViewById<TextView>(R.id.ac_deviceModel_value).text =
                                            pojo.deviceModel!!.name
                                                .toString()
                                    }
                                    vehicleModelNo =  pojo.deviceModel?.id
                                    requireView().findViewById<EditText>(R.id.edtchangeName)
                                        .setText(requireView().findViewById<TextView>(R.id.text_fullname).text.toString())
                                }
                            }
                        }
                    }
                }
            }
        }

        // The Intent has data and a PDF MIME type but no action; when no installed app accepts it,
        // startActivity throws ActivityNotFoundException and a toast is shown instead.
        view.findViewById<LinearLayout>(R.id.layoutManual).findViewById<ConstraintLayout>(R.id.rawManual).setOnClickListener(View.OnClickListener {
            val intent = Intent()
            intent.setDataAndType(Uri.parse(ownerManual), "application/pdf")
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "PDF apps are not installed", Toast.LENGTH_SHORT).show()
            }
        })

        // Same handling for the parts catalogue URL.
        view.findViewById<LinearLayout>(R.id.layoutManual).findViewById<ConstraintLayout>(R.id.rawParts).setOnClickListener(View.OnClickListener {
            val intent = Intent()
            intent.setDataAndType(Uri.parse(partManual), "application/pdf")
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "PDF apps are not installed", Toast.LENGTH_SHORT).show()
            }
        })
        // Same handling for the warranty URL.
        view.findViewById<LinearLayout>(R.id.layoutManual).findViewById<ConstraintLayout>(R.id.rawWarrenty).setOnClickListener(View.OnClickListener {
            val intent = Intent()
            intent.setDataAndType(Uri.parse(warrantyManual), "application/pdf")
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "PDF apps are not installed", Toast.LENGTH_SHORT).show()
            }
        })
        // Back either leaves the screen or closes a sub-panel, as decided by setBackEvntData.
        view.findViewById<RelativeLayout>(R.id.back_image).setOnClickListener {
            setBackEvntData()
        }
        // Edit info gets the Device from DeviceData and its activation flag from data, read with
        // !!; the two expiry extras are passed empty.
        view.findViewById<TextView>(R.id.txt_edt_info).setOnClickListener {
            startActivity(
                Intent(requireContext(), AddVehicleInfoActivity::class.java)
                    .putExtra("isfromEditVehicle", true)
                    .putExtra("deviceInfo", DeviceData)
                    .putExtra("isfromSignup", false)
                    .putExtra("isDeviceActivatedFromDeviceList", true)
                    .putExtra("isDeviceActivated", data!!.isDeviceActivated)
                    .putExtra("trialPeriodExpirationDateInSecond", "")
                    .putExtra("activationExpirationDateInSecond", "")
            )
        }

        // Each of the three tabs shows one panel, hides the others, sets the title and clears
        // isMainLayout, so back returns to the main panel.
        view.findViewById<TextView>(R.id.txtInfo).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.layoutConnOpn).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.layoutMyVehicle).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutManual).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutVhclInform).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textTitle).text = resources.getString(R.string.INFORMATIONS)
            isMainLayout = false
        }
        view.findViewById<TextView>(R.id.txtConOp).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.layoutMyVehicle).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutVhclInform).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutManual).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutConnOpn).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textTitle).text = resources.getString(R.string.CONNECT_OPTION_TITLE)
            isMainLayout = false
        }
        // getVehicleManuals needs a model id, so -1 is sent when the Device has none. All manual
        // rows start hidden, and the manualData observer reveals those that have a URL.
        view.findViewById<TextView>(R.id.txtManual).setOnClickListener {
            viewmodel.getVehicleManuals(if (data?.vehicleModel?.id == null) -1 else data?.vehicleModel?.id!!)
            requireView().findViewById<ConstraintLayout>(R.id.layoutMyVehicle).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutConnOpn).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutVhclInform).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutManual).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textTitle).text = resources.getString(R.string.MANUALS_TITLE)
            isMainLayout = false
            requireView().findViewById<TextView>(R.id.textOwnMan).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.rawManual).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.textPartsVatlg).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.rawParts).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.textWarranty).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.rawWarrenty).visibility = View.GONE
        }
        // Switches the host screen to the data-subscription fragment through a static call on
        // NewMenu2Activity.
        view.findViewById<TextView>(R.id.txt_label_datasubdcription).setOnClickListener {
            NewMenu2Activity.addFragmentDataSubscription()
        }
        // As in DeviceInformationActivity: once rides are known, each ride total opens the ride statistics.
        for (total in listOf(R.id.textTotalRideValue, R.id.txtTotalTimeValue, R.id.txtTotalKmVal)) {
            view.findViewById<TextView>(total).setOnClickListener {
                if (isRideAvailable == true) NewMenu2Activity.addRideStatics()
            }
        }
        // The connection-plan status label and its value both open the connection plan.
        view.findViewById<TextView>(R.id.txtConPlnStsValue).setOnClickListener {
            showConnectionPlan()
        }
        view.findViewById<TextView>(R.id.txtConnPlanSts).setOnClickListener {
            showConnectionPlan()
        }
        // Billing list for this IMEI, with the currency of the latest invoice.
        view.findViewById<TextView>(R.id.textConnBill).setOnClickListener {
            val intent = Intent(requireContext(), MyBillingListActivityMBP::class.java)
            intent.putExtra("selectedImei", imeiNo)
            intent.putExtra("currency", currency)
            startActivity(intent)
        }
        // Starts renaming: hides the name and the button, shows the edit row, dims the device rows
        // and blocks transfer and reset until the name is saved.
        view.findViewById<TextView>(R.id.text_save).setOnClickListener {
            if (!isPermanentLock!!) {
                requireView().findViewById<TextView>(R.id.text_save).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.text_fullname).visibility = View.INVISIBLE
                requireView().findViewById<LinearLayout>(R.id.editLayout).visibility = View.VISIBLE
                isEdit = true

                setAlphaToUi()
                requireView().findViewById<EditText>(R.id.edtchangeName)
                    .setText(requireView().findViewById<TextView>(R.id.text_fullname).text.toString())
            } else {
                Toast.makeText(
                    context, resources.getString(R.string.DEVICE_LOCK_TOAST_MESSSAGE), Toast.LENGTH_LONG)
                    .show()
            }
        }

        // Saves the new name. An invalid name shows an error on the field; a valid one restores
        // the dimmed rows at once and sends the rename, and onSuccess later swaps the name view
        // back.
        view.findViewById<TextView>(R.id.save).setOnClickListener {
            UtilsJva.hideKeyboard(requireActivity() as Activity)
            if (!Utils.isValidString(requireView().findViewById<EditText>(R.id.edtchangeName).text.toString())) {
                requireView().findViewById<EditText>(R.id.edtchangeName).error = getString(R.string.valid_model_name)
            } else {
                removeAlphaToUi()
                requireView().findViewById<EditText>(R.id.edtchangeName).error = null
                if (imeiNo != null) viewmodel.editVehicleName(
                    requireView().findViewById<EditText>(R.id.edtchangeName).text.toString(),
                    imeiNo!!.toLong(),
                    vehicleModelNo
                )
            }
        }

        // Reset and restart open a confirmation sheet; the click classes passed in receive the
        // IMEI and the view model for the request.
        view.findViewById<RelativeLayout>(R.id.txt_reset_device).setOnClickListener {
            if (!isPermanentLock!!)
                BottomSheetUtil(requireActivity() as Activity, ResetDeviceClickForReset(imeiNo, viewmodel))
            else Toast.makeText(
                context,
                resources.getString(R.string.DEVICE_LOCK_TOAST_MESSSAGE),
                Toast.LENGTH_LONG
            ).show()
        }

        view.findViewById<LinearLayout>(R.id.layoutRestart).setOnClickListener {
            if (!isPermanentLock!!)
                BottomSheetUtil(requireActivity() as Activity, ResetDeviceClickForRestart(imeiNo, viewmodel))
            else Toast.makeText(
                context,
                resources.getString(R.string.DEVICE_LOCK_TOAST_MESSSAGE),
                Toast.LENGTH_LONG
            ).show()
        }
        // Transfer opens TransferOutActivity with request code 1; onActivityResult reads its
        // "time" extra to start or hide the timer.
        view.findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).setOnClickListener {
            if (!isPermanentLock!!) {
                val intent = Intent(requireContext(), TransferOutActivity::class.java)
                intent.putExtra("forFriend", false)
                // imgUrl is set only once a Device is shown (setDataInUi)
                intent.putExtra("fileUri", if (::imgUrl.isInitialized) imgUrl else null)
                intent.putExtra("deviceName", deviceName)
                intent.putExtra("deviceID", id)
                intent.putExtra("email", userNameDT)
                intent.putExtra("deviceImie", imeiNo)
                intent.putExtra("plan", planDataTO)
                intent.putExtra("data", data)
                intent.putExtra("staticsData", staticsData)
                intent.putExtra("isAlreadyTransfer", isAlreadyTransfer)
                startActivityForResult(intent, 1)
            } else {
                Toast.makeText(
                    context,
                    resources.getString(R.string.DEVICE_LOCK_TOAST_MESSSAGE),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        // Cancel transfer asks for confirmation first; the listener gets the device id and view
        // model, and the outcome comes back as CancelDeviceTransfer in onSuccess.
        view.findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).setOnClickListener {
            if (!isPermanentLock!!) {
                if (id.toString() != "") {
                    CommonConfirmationAlertDialog(
                        requireContext(), 3,
                        resources.getString(R.string.DEVICE_TRANSFER_CANCEL_MSG_ALERT),
                        resources.getString(R.string.ALERT_TITLE),
                        resources.getString(R.string.BTN_YES),
                        CancelTransferCloseListener(id, viewmodel)
                    )
                }
            } else {
                Toast.makeText(
                    context,
                    resources.getString(R.string.DEVICE_LOCK_TOAST_MESSSAGE),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        // Placed after the click listener was set, because setOnClickListener makes a view
        // clickable; the isClickable values written here are the ones that apply.
        if (deviceTransfer) {
            view.findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).visibility = View.VISIBLE
            view.findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).isClickable = false
        } else {
            view.findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).visibility = View.INVISIBLE
            view.findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).isClickable = true
        }
    }

    /**
     * True when WRITE_EXTERNAL_STORAGE has not been granted to the host activity.
     */
    private fun shouldAskPermission(): Boolean {
        return requireActivity().checkSelfPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * On the storage request code, a grant opens the manual chosen by requestFor; a denial, or an
     * empty result array from a cancelled request, shows a toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == STORAGE_PERMISSION_REQUEST) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                when (requestFor) {
                    1 -> {
                        downloadMannual(ownerManual)
                    }

                    2 -> {
                        downloadMannual(partManual)
                    }

                    3 -> {
                        downloadMannual(warrantyManual)
                    }

                }
            } else {
                // Permission denied
                Toast.makeText(
                    requireContext(),
                    "Storage permission denied, enabled it from settings",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Opens the URL with ACTION_VIEW. Empty or null URLs do nothing, and any exception, such as no
     * app handling the link, is caught without feedback to the user.
     */
    private fun downloadMannual(manual: String?) {
        if (!manual.isNullOrEmpty()) {
            try {
                val url = manual
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            } catch (e: Exception) {
                e.stackTrace
            }

        }
    }

    /**
     * Starts the connection-plan screen with request code 2; both RESULT_OK and RESULT_CANCELED
     * reload the invoice in onActivityResult.
     */
    private fun showConnectionPlan() {
        SharedPreferenceManager.write("iccid", data?.iccid)
        val intent = Intent(requireContext(), MyConnectPlanActivity::class.java).apply {
            putExtra("planType", planType)
            putExtra("deviceImie", imeiNo)
            putExtra("frompayment",false)
            putExtra("isPrepaidDevice", this@DeviceInformationActivityMbp.data?.isPrepaidDevice)
        }
        startActivityForResult(intent,2)
    }

    /**
     * From the main panel it clears the name fields and hands navigation back to the activity;
     * from a sub-panel it shows the main panel, restores the device name as title and sets
     * isMainLayout again.
     */
    fun setBackEvntData() {
        if (isMainLayout == true) {
            requireView().findViewById<EditText>(R.id.edtchangeName).text.clear()
            requireView().findViewById<TextView>(R.id.text_fullname).text = ""

            activity?.onBackPressed()
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.layoutMyVehicle).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layoutVhclInform).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutManual).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutConnOpn).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.textTitle).text = deviceName
            isMainLayout = true
        }
    }

    /**
     * Lets the host decide whether back should close a sub-panel first; the flag is never set to
     * null here, so !! holds.
     */
    fun isInMainLayout(): Boolean {
        return isMainLayout!!
    }

    /**
     * Renders a Device: unit switch, vehicle picture, panic, fuel and diagnosis rows, identifiers,
     * dates and the plan text.
     */
    @SuppressLint("SetTextI18n")
    private fun setDataInUi(deviceDetails: Device?) {
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
        // The switch listener is attached later in onViewCreated, so this assignment does not
        // write the preference again.
        view!!.findViewById<SwitchCompat>(R.id.switchSpeed).isChecked = SharedPreferenceManager.isMiles()!!

        // Same unit highlighting as the switch listener.
        if (SharedPreferenceManager.isMiles()!!) {
            if (isDarkmode) {
                activity?.resources?.getColor(
                    R.color.grey_dark
                )?.let { view!!.findViewById<TextView>(R.id.txt_km).setTextColor(it) }
                activity?.resources?.getColor(
                    R.color.white
                )?.let { view!!.findViewById<TextView>(R.id.txt_miles).setTextColor(it) }
            } else {
                activity?.resources?.getColor(
                    R.color.grey_dark
                )?.let { view!!.findViewById<TextView>(R.id.txt_km).setTextColor(it) }
                activity?.resources?.getColor(
                    R.color.textLabel
                )?.let { view!!.findViewById<TextView>(R.id.txt_miles).setTextColor(it) }
            }
        } else {
            if (isDarkmode) {
                activity?.resources?.getColor(
                    R.color.grey_dark
                )?.let { view!!.findViewById<TextView>(R.id.txt_miles).setTextColor(it) }
                activity?.resources?.getColor(
                    R.color.white
                )?.let { view!!.findViewById<TextView>(R.id.txt_km).setTextColor(it) }
            } else {
                activity?.resources?.getColor(
                    R.color.grey_dark
                )?.let { view!!.findViewById<TextView>(R.id.txt_miles).setTextColor(it) }
                activity?.resources?.getColor(
                    R.color.textLabel
                )?.let { view!!.findViewById<TextView>(R.id.txt_km).setTextColor(it) }
            }
        }

        // Model id and fallback picture come from the Device; imgUrl becomes the text "null" when
        // the model has no file URL, since toString is applied to the nullable value.
        vehicleModelNo=deviceDetails?.vehicleModel?.id
        imgUrl=deviceDetails?.vehicleModel?.fileUrl.toString()

        // Requests the assigned colour variant; its picture URL wins, and without a result the
        // model picture is used.
        viewmodel.getAssignedVehicleVariantInfo(deviceDetails!!.imei!!)
        viewmodel.assignedVehicleVariant.observe(this) {
            if (it != null && it.result != null) {
                setVehicleImage(it.result.pic_url) // api image
            } else {
                setVehicleImage(imgUrl)
            }
        }

        // The panic settings row appears only when the model's panicButtonSetting is true.
        if (data?.vehicleModel?.panicButtonSetting==true){
            view!!.findViewById<LinearLayout>(R.id.layPanicBtn).visibility=VISIBLE
        }else{
            view!!.findViewById<LinearLayout>(R.id.layPanicBtn).visibility=GONE
        }

        deviceDetails?.simExpireTimeStampInSecond?.toInt()?.let { Utils.convertForPurchase(it) }
        deviceDetails?.simExpireTimeStampInSecond
            ?.let { Utils.convertLongToTimeMBP(it) }

        // timeActive equal to simActivedTimeStampInSecond

        val timeActive: String? = if ((deviceDetails != null) && deviceDetails.simActivedTimeStampInSecond != null) {
            deviceDetails.simActivedTimeStampInSecond!!.let {
                Utils.convertLongToTimeMBP(
                    it
                )
            }
        } else {
            null
        }

        // timeActive is null when the Device has no activation timestamp; only a non-empty
        // formatted date is written, otherwise the rows keep their text.
        if (!timeActive.equals("", ignoreCase = false)) {
            if (timeActive != null) {

                view!!.findViewById<TextView>(R.id.simActivationDateValue).text= timeActive
                view!!.findViewById<TextView>(R.id.txtDeviceActivationDateValue).text = timeActive
            }
        }

        if ((deviceDetails?.imei.toString() != "")) {
            if ((deviceDetails?.imei.toString() != null)) {
                view!!.findViewById<TextView>(R.id.text_imei_no).text = deviceDetails?.imei.toString()
            }
        }

        // canFuel is read with !!, so the Device must carry a vehicle model with this flag. The
        // fuel level is requested only while the device is online; offline, the row shows its
        // layout text.
        if(data?.vehicleModel?.canFuel!!){
            view!!.findViewById<LinearLayout>(R.id.constraintFuelLevel).visibility= VISIBLE
            if(Utils.isNetworkConnected(requireContext())) {
                viewmodel.getVehicleFuelLevel(deviceDetails?.imei!!)
                viewmodel.iotCacheDataFuelLevel.observe(this) {
                    if (it != null && it.result != null) {
                        // -1.0 means no reading and shows 0. Otherwise the percentage is rounded
                        // to a whole number, e.g. 57.6 shows as bold 58 followed by " %" and fills
                        // the bar to 58.
                        var valueFuel: Float = it.result.fuel_level_percentage
                        if (valueFuel!= -1.0f) {
                            view!!.findViewById<TextView>(R.id.txtValueFuelLevel).text = Html.fromHtml("<b>" + "${Math.round(
                                it.result.fuel_level_percentage
                            )}" + "</b> %")
                            view!!.findViewById<RoundedHorizontalProgressBar>(R.id.barFuelLevel).progress =  Math.round(it.result.fuel_level_percentage)
                        }
                        else{
                            view!!.findViewById<TextView>(R.id.txtValueFuelLevel).text = Html.fromHtml("<b>" + "0" + "</b> %")
                            view!!.findViewById<RoundedHorizontalProgressBar>(R.id.barFuelLevel).progress =  0
                        }
                    }
                }
            }
        }else{
            view!!.findViewById<LinearLayout>(R.id.constraintFuelLevel).visibility= GONE
        }
        // Engine check and diagnosis button follow canEngineDiagnose, which is also read with !!.
        if(data?.vehicleModel?.canEngineDiagnose!!){
            view!!.findViewById<LinearLayout>(R.id.constraintCheckEngine).visibility= VISIBLE
            view!!.findViewById<LinearLayout>(R.id.btn_perform_diagnosis).visibility= VISIBLE
        }
        else{
            view!!.findViewById<LinearLayout>(R.id.constraintCheckEngine).visibility= GONE
            view!!.findViewById<LinearLayout>(R.id.btn_perform_diagnosis).visibility= GONE
        }

        // Opens the support chat messenger.
        view!!.findViewById<TextView>(R.id.txtLinkChatWithSupport)!!.setOnClickListener {
            Intercom.client().displayMessenger()
        }

        // DASH starts as the placeholder for empty values and is reused at the end for the plan
        // text.
        var DASH: String = "-"
        if (deviceDetails?.vin.isNullOrEmpty()) {
           view!!.findViewById<TextView>(R.id.txtDeviceVINValue).text = DASH;
           view!!.findViewById<TextView>(R.id.txtDeviceVINValue).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        } else {
           view!!.findViewById<TextView>(R.id.txtDeviceVINValue).text = deviceDetails?.vin;
        }

        // inflate device IMEI No
        if (deviceDetails?.imei.toString().isNullOrEmpty()) {
            view!!.findViewById<TextView>(R.id.txtDeviceIMEIValue).text = DASH;
            view!!.findViewById<TextView>(R.id.txtDeviceIMEIValue).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            view!!.findViewById<TextView>(R.id.txtDeviceIMEIValue).text = deviceDetails?.imei.toString()
        }

        if ((deviceDetails?.vehicleModel?.name.toString() != "")) {
            if ((deviceDetails?.vehicleModel?.name.toString() != null)) {
                view!!.findViewById<TextView>(R.id.txtDeviceModelValue).text =
                    deviceDetails?.vehicleModel?.name.toString()
            } else
                view!!.findViewById<TextView>(R.id.txtDeviceModelValue).text = DASH;
        } else
            view!!.findViewById<TextView>(R.id.txtDeviceModelValue).text = DASH;

        // inflate device brand name
        view!!.findViewById<TextView>(R.id.txtBrandValue).text = resources.getString(R.string.app_name)

        // textTitle shows the device name
        view!!.findViewById<TextView>(R.id.textTitle).setText(deviceName)

        // timeExpire1 is the formatted simExpireTimeStampInSecond of that device
        var timeExpire1: String? = if ((deviceDetails?.simExpireTimeStampInSecond != null)) {
            deviceDetails.simExpireTimeStampInSecond!!.let {
                Utils.convertLongToTimeMBP(
                    it
                )
            }
        } else {
            null
        }
        if (!timeExpire1.equals("", ignoreCase = false)) {
            if (timeExpire1 != null) {
                view!!.findViewById<TextView>(R.id.simExpDateValue).text = timeExpire1
                view!!.findViewById<TextView>(R.id.txtExpirPlanValue).text = timeExpire1
            }
        }

         if (deviceDetails?.deviceModel != null) {

            Log.d("model", deviceDetails?.deviceModel?.name.toString())

             view!!.findViewById<TextView>(R.id.ac_deviceModel_value).text = deviceDetails?.deviceModel?.name.toString()

        }
        view!!.findViewById<TextView>(R.id.text_fullname).setText(deviceDetails.vehicleName)

        if ((!iccidNo.equals("null", ignoreCase = false)) && (!iccidNo.equals(null, ignoreCase = false))) {
            view!!.findViewById<TextView>(R.id.text_iccidno).text = iccidNo
        }
        view!!.findViewById<EditText>(R.id.edtchangeName).setText(view!!.findViewById<TextView>(R.id.text_fullname).text.toString())

        // Sub Plan = prepaid plan + totalPrepaidPeriod + MonthText
        if (deviceDetails.let { it!!.totalPrepaidPeriod!! } > 0) {
            DASH =
                getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " + deviceDetails?.totalPrepaidPeriod + " " + getString(
                    R.string.BTN_STATISTICS_MONTHS
                );
        }
        // Prerequisite = totalPrepaidPeriod <= 0
        // If free period>0 Sub Plan = free period + freePeriodMonths + MonthText
        else if (deviceDetails.let { it!!.freePeriodMonths!! } > 0) {
            DASH = getString(R.string.free_period) + " " + deviceDetails.let { it!!.freePeriodMonths!! } + " " + getString(
                R.string.BTN_STATISTICS_MONTHS
            )
        }
        // Both plan rows get the same text.
        view!!.findViewById<TextView>(R.id.simDataPlaValue).text = DASH; view!!.findViewById<TextView>(R.id.txtSubscriptionPlanValue).text = DASH;

    }

    // Loads the vehicle picture and toggles the faded, non-clickable look of the
    // device, SIM and transfer/reset rows.
    private fun setVehicleImage(picUrl: String) {
        // Glide shows the grey image while loading and when the URL fails; a lookup or cast
        // failure is logged instead of thrown.
        try {
            (Glide.with(this).load(picUrl).apply(RequestOptions.placeholderOf(R.drawable.grey_noimage).error(R.drawable.grey_noimage)).into(view!!.findViewById<View>(R.id.imgVhclImage) as RoundedImageView))
        } catch (e: Exception) {
            Logger.e("setVehicleImage", e.message)
        }
    }

    /**
     * Dims the device, IMEI, ICCID and SIM rows to 30% opacity and makes the transfer,
     * cancel-transfer and reset rows unclickable while the name is being edited.
     */
    private fun setAlphaToUi() {
        view!!.findViewById<TextView>(R.id.txt_ac_device_label).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.ac_deviceNo).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.device_model_lable).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.ac_deviceModel_value).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.txt_imei_label).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.text_imei_no).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.txt_iccidNo).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.text_iccidno).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.simDataPlanLable).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.simDataPlaValue).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.simActivationDateLable).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.simActivationDateValue).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.simExpDateLable).setAlpha(0.3f)
        view!!.findViewById<TextView>(R.id.simExpDateValue).setAlpha(0.3f)
        view!!.findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).setAlpha(0.3f)
        view!!.findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).setClickable(false)
        view!!.findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).setAlpha(0.3f)
        view!!.findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).setClickable(false)
        view!!.findViewById<RelativeLayout>(R.id.txt_reset_device).setAlpha(0.3f)
        view!!.findViewById<RelativeLayout>(R.id.txt_reset_device).setClickable(false)
    }

    /**
     * Reverses setAlphaToUi: full opacity, and the three action rows are made clickable again.
     */
    private fun removeAlphaToUi() {
        view!!.findViewById<TextView>(R.id.txt_ac_device_label).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.ac_deviceNo).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.device_model_lable).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.ac_deviceModel_value).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.txt_imei_label).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.text_imei_no).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.txt_iccidNo).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.text_iccidno).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.simDataPlanLable).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.simExpDateValue).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.simDataPlaValue).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.simActivationDateLable).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.simActivationDateValue).setAlpha(1.0f)
        view!!.findViewById<TextView>(R.id.simExpDateLable).setAlpha(1.0f)
        view!!.findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).setAlpha(1.0f)
        view!!.findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).setClickable(true)
        view!!.findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).setAlpha(1.0f)
        view!!.findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).setClickable(true)
        view!!.findViewById<RelativeLayout>(R.id.txt_reset_device).setClickable(true)
        view!!.findViewById<RelativeLayout>(R.id.txt_reset_device).setAlpha(1.0f)
    }

    // Applies the dark theme colours, tints and backgrounds to the device information views.
    private fun setDarkModeUi() {
        // Root and all four panels get the same dark background, so switching tabs keeps the
        // colour.
        activity?.resources?.getColor(R.color.dark_mbp)?.let { requireView().findViewById<CoordinatorLayout>(
            R.id.root).setBackgroundColor(it) }
        activity?.resources?.getColor(R.color.dark_mbp)?.let { requireView().findViewById<LinearLayout>(
            R.id.layoutVhclInform).setBackgroundColor(it) }
        activity?.resources?.getColor(R.color.dark_mbp)?.let { requireView().findViewById<LinearLayout>(
            R.id.layoutConnOpn).setBackgroundColor(it) }

        activity?.resources?.getColor(R.color.dark_mbp)?.let { requireView().findViewById<LinearLayout>(
            R.id.layoutManual).setBackgroundColor(it) }

        activity?.resources?.getColor(R.color.dark_mbp)?.let { requireView().findViewById<ConstraintLayout>(
            R.id.layoutMyVehicle).setBackgroundColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtUsedKm).setTextColor(it) }
        activity?.resources?.getColor(R.color.text_timer_dark)?.let { requireView().findViewById<TextView>(
            R.id.txtTransferTime).setTextColor(it) }
        // This local view shadows the fragment's view property for the rest of the method.
        val view = requireView().findViewById<TextView>(R.id.txtTransferTime)!!
        view.apply { setTextViewDrawableColor(this, R.color.text_timer_dark) }
        requireView().findViewById<LinearLayout>(R.id.llTimer)
            .setBackgroundTintList(
                ContextCompat.getColorStateList(
                    requireContext(), R.color.bg_timer
                )
            )
        requireView().findViewById<RelativeLayout>(R.id.rlLocation)
            .setBackgroundTintList(
                ContextCompat.getColorStateList(
                    requireContext(), R.color.bg_dark_statics
                )
            )
        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.textTitle).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.textRestartConn)
                .setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.textPanicBtnSet)
                .setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.textConnBill)
                .setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtMyConnPlan).setTextColor(it) }
        activity?.resources?.getColor(R.color.darkblueText)?.let { requireView().findViewById<TextView>(
            R.id.txtLocation).setTextColor(it) }
        activity?.resources?.getColor(R.color.darkblueText)?.let { requireView().findViewById<TextView>(
            R.id.txtTime).setTextColor(it) }
        activity?.resources?.getColor(R.color.darkblueText)?.let { requireView().findViewById<TextView>(
            R.id.txtBtr).setTextColor(it) }
        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.txtBtrVal).setTextColor(it) }
        activity?.resources?.getColor(R.color.darkblueText)?.let { requireView().findViewById<TextView>(
            R.id.txtEngS).setTextColor(it) }
        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.txtEngSVal).setTextColor(it) }
        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.txtDeviceModel).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.txtDeviceVINValue)
                .setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtDeviceVin).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtDeviceIMEI).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.text_imei_no).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue)
                .setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtBrand).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtBrandValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtDeviceModel).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtDeviceModelValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtDeviceActivationDate).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue)
                .setTextColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.txtExpirPlan)
                .setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.txtExpirPlanValue)
                .setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtConnPlan).setTextColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue)
                .setTextColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtConnPlanSts).setTextColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.txtConPlnStsValue)
                .setTextColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.simActivationDateValue)
                .setTextColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.txtExpirPlanValue)
                .setTextColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.txtConPlnStsValue)
                .setTextColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.textTotalRideLabel)
                .setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtTotalTime).setTextColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.textTotalKm).setTextColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.textTotalRideValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtTotalTimeValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtTotalKmVal).setTextColor(it) }
        activity?.resources?.getColor(R.color.text_dark_all_vehicle)?.let { requireView().findViewById<TextView>(
            R.id.txtTrsnfr).setTextColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.textInDate).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtFrom).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.textTransOutDt).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtTo).setTextColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.textInDateVal).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtFromVal).setTextColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.textTransOutDtVal).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtToValue).setTextColor(it) }

        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.text_save).setTextColor(it) }

        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.text_fullname).setTextColor(it) }

        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<EditText>(
            R.id.edtchangeName).setTextColor(it) }

        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.ac_deviceNo).setTextColor(it) }

        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.ac_deviceModel_value).setTextColor(it) }

        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.text_imei_no).setTextColor(it) }
        requireView().findViewById<ImageView>(R.id.icPower)
            .setColorFilter(
                ContextCompat.getColor(
                    requireContext(), R.color.dark_mbp_title
                )
            )
        requireView().findViewById<ImageView>(R.id.imgNextm)
            .setColorFilter(
                ContextCompat.getColor(
                    requireContext(), R.color.textLight
                )
            )
        requireView().findViewById<ImageView>(R.id.imgNextParts)
            .setColorFilter(
                ContextCompat.getColor(
                    requireContext(), R.color.textLight
                )
            )
        requireView().findViewById<ImageView>(R.id.imgNextWarrenty)
            .setColorFilter(
                ContextCompat.getColor(
                    requireContext(), R.color.textLight
                )
            )

        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.textDeviceTitle).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.textDeviceTitleWarrenty)
                .setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)
            ?.let { requireView().findViewById<TextView>(R.id.textDeviceTitleParts)
                .setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtDescMannual).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtDescParts).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtDescWarrenty).setTextColor(it) }
        // Power and battery icon backgrounds; the socket handler later switches the power
        // background between the engin_on tint and this dark drawable as ignition changes.
        requireView().findViewById<RelativeLayout>(R.id.imgPower)
            .setBackground(
                requireActivity().getDrawable(R.drawable.ic_bg_batery_dark)
            )
        requireView().findViewById<RelativeLayout>(R.id.imgBtry)
            .setBackground(
                requireActivity().getDrawable(R.drawable.ic_bg_batery)
            )
        activity?.resources?.getColor(R.color.white)
            ?.let { requireView().findViewById<TextView>(R.id.text_iccidno)
                .setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtBtrUnit).setTextColor(it) }
        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.simDataPlaValue).setTextColor(it) }

        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.simActivationDateValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<TextView>(
            R.id.simExpDateValue).setTextColor(it) }

        activity?.resources?.getColor(R.color.white)
            ?.let { requireView().findViewById<TextView>(R.id.txtReset)
                .setTextColor(it) }
        activity?.resources?.getColor(R.color.white)
            ?.let { requireView().findViewById<TextView>(R.id.txtTransfer)
                .setTextColor(it) }

        activity?.resources?.getColor(R.color.white)
            ?.let {
                requireView().findViewById<TextView>(R.id.txtSubscribe)
                    .setTextColor(it)
            }
        activity?.resources?.getColor(R.color.white)
            ?.let {
                requireView().findViewById<TextView>(R.id.txtCancelTransferOwenener)
                    .setTextColor(
                        it
                    )
            }

        activity?.resources?.getColor(R.color.text_timer_dark)
            ?.let {
                requireView().findViewById<TextView>(R.id.txtTransferTime)
                    .setTextColor(
                        it
                    )
            }
        requireView().findViewById<TextView>(R.id.txtTransferTime)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_clock_dark,
                0,
                0,
                0
            )
        requireView().findViewById<LinearLayout>(R.id.llTimer).setBackgroundTintList(
            ContextCompat.getColorStateList(
                requireContext(), R.color.bg_timer
            )
        )
        requireView().findViewById<View>(R.id.lineCT).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineTI).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineSP).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineCO).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineTrto).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineTRF).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineTRIn).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineTT).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineTR).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineExP).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineDA).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineVIN).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineDM).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineBd).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.vertical1).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<View>(R.id.lineLocation).setBackgroundColor(resources.getColor(
            R.color.bg_line_dark))
        requireView().findViewById<LinearLayout>(R.id.llMainLocationData)
            .setBackground(activity?.resources?.getDrawable(R.drawable.transparant_radious_black))
        requireView().findViewById<ConstraintLayout>(R.id.rawWarrenty)
            .setBackground(activity?.resources?.getDrawable(R.drawable.transparant_radious_black))
        requireView().findViewById<ConstraintLayout>(R.id.rawManual)
            .setBackground(activity?.resources?.getDrawable(R.drawable.transparant_radious_black))
        requireView().findViewById<ConstraintLayout>(R.id.rawParts)
            .setBackground(activity?.resources?.getDrawable(R.drawable.transparant_radious_black))
        activity?.resources?.getColor(R.color.dark_mbp_title)?.let { requireView().findViewById<AppBarLayout>(
            R.id.appbarDI).setBackgroundColor(it) }

        requireView().findViewById<LinearLayout>(R.id.LayoutVehicleImage)
            .setBackground(activity?.resources?.getDrawable(R.drawable.morbidelli_circular_gradiant_dark_vehicle_bg))
        requireView().findViewById<LinearLayout>(R.id.llMainLocationData).setBackground(
            activity?.resources?.getDrawable(
                R.drawable.transparant_radious_black
            )
        )
        requireView().findViewById<LinearLayout>(R.id.constraintInfo).setBackground(
            activity?.resources?.getDrawable(
                R.drawable.transparant_radious_black
            )
        )
        requireView().findViewById<ConstraintLayout>(R.id.constDeltVehicle).setBackground(
            activity?.resources?.getDrawable(
                R.drawable.transparant_radious_black
            )
        )

        requireView().findViewById<LinearLayout>(R.id.deviceImeiLayout).setBackground(
            activity?.resources?.getDrawable(
                R.drawable.transparant_radious_black
            )
        )
         requireView().findViewById<LinearLayout>(R.id.layoutDeviceCondata).setBackground(
            activity?.resources?.getDrawable(
                R.drawable.transparant_radious_black
            )
        )

        requireView().findViewById<LinearLayout>(R.id.layoutVhclUsg).setBackground(
            activity?.resources?.getDrawable(
                R.drawable.transparant_radious_black
            )
        )

        requireView().findViewById<LinearLayout>(R.id.layoutTransfer).setBackground(
            activity?.resources?.getDrawable(
                R.drawable.transparant_radious_black
            )
        )

        requireView().findViewById<LinearLayout>(R.id.layoutKm).setBackground(
            activity?.resources?.getDrawable(
                R.drawable.transparant_radious_black
            )
        )

        requireView().findViewById<LinearLayout>(R.id.layoutRestart).setBackground(
            activity?.resources?.getDrawable(
                R.drawable.transparant_radious_black
            )
        )
        requireView().findViewById<LinearLayout>(R.id.layPanicBtn).setBackground(
            activity?.resources?.getDrawable(
                R.drawable.transparant_radious_black
            )
        )
        requireView().findViewById<LinearLayout>(R.id.layConnBill).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
        )

        requireView().findViewById<RelativeLayout>(R.id.back_image).setBackground(
            activity?.resources?.getDrawable(
                R.drawable.roundclose_dark_mbp
            )
        )

        requireView().findViewById<ImageView>(R.id.ivBack)
            .setColorFilter(
                ContextCompat.getColor(
                    requireContext(), R.color.white
                )
            )

        activity?.resources?.getColor(R.color.dark_mbp)?.let { requireView().findViewById<CoordinatorLayout>(
            R.id.root).setBackgroundColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtInfo).setTextColor(it) }
        activity?.resources?.getColor(R.color.colorPrimary)?.let { requireView().findViewById<TextView>(R.id.txt_delete_vehicle).setTextColor(it) }

        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtTransfer).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtManual).setTextColor(it) }
        activity?.resources?.getColor(R.color.dark_tabSelected)?.let { requireView().findViewById<TextView>(
            R.id.txtConOp).setTextColor(it) }
        requireView().findViewById<ImageView>(R.id.iconFuelLevel)
            .setBackground(
                requireActivity().getDrawable(R.drawable.ic_fuel_level_dark)
            )
        requireView().findViewById<TextView>(R.id.txtLabelFuelLevel)
            .setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.morbidello_text_white
                )
            )

        requireView().findViewById<TextView>(R.id.txtValueFuelLevel)
            .setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.morbidello_text_white
                )
            )
        requireView().findViewById<RoundedHorizontalProgressBar>(R.id.barFuelLevel)
            .setProgressColors(
                ContextCompat.getColor(
                    requireContext(), R.color.screen_bg_dark
                ), ContextCompat.getColor(
                    requireContext(), R.color.mbl_dark_blue
                )
            )
        requireView().findViewById<TextView>(R.id.txtLabelCheckEngine)
            .setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.morbidello_text_white
                )
            )
        requireView().findViewById<TextView>(R.id.txtLinkChatWithSupport)
            .setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.mbl_dark_blue
                )
            )
        requireView().findViewById<LinearLayout>(R.id.constraintFuelLevel)
            .setBackground(
                activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            )
        requireView().findViewById<LinearLayout>(R.id.constraintCheckEngine)
            .setBackground(
                activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            )

        // The variant button appears only when the model reports at least one colour variant; the
        // list is then fetched, and an empty list hides the button again.
        if (data?.vehicleModel?.variantCount != null && data?.vehicleModel?.variantCount!! > 0) {
            requireView().findViewById<ImageView>(R.id.imgColorVariant).visibility = View.VISIBLE

            resources?.getDrawable(R.drawable.ic_vehicle_color_variant_dark, null)
                ?.let { requireView().findViewById<ImageView>(R.id.imgColorVariant).setImageDrawable(it) }

            getVariantListData()
        } else {
            requireView().findViewById<ImageView>(R.id.imgColorVariant).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.txtDeviceVINValue).apply {
            setTextViewDrawableColor(this, R.color.dark_tabSelected)
        }

        requireView().findViewById<TextView>(R.id.txtTransfer).apply {
            setTextViewDrawableColor(this, R.color.dark_tabSelected)
        }

        requireView().findViewById<TextView>(R.id.txt_delete_vehicle).apply {
            setTextViewDrawableColor(this, R.color.dark_tabSelected)
        }

        requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).apply {
            setTextViewDrawableColor(this, R.color.dark_tabSelected)
        }
         requireView().findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener)
            .setBackground(activity?.resources?.getDrawable(R.drawable.transparant_radious_black))
         requireView().findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener)
            .setBackground(activity?.resources?.getDrawable(R.drawable.transparant_radious_black))
         requireView().findViewById<RelativeLayout>(R.id.txt_reset_device)
            .setBackground(activity?.resources?.getDrawable(R.drawable.transparant_radious_black))
         requireView().findViewById<RelativeLayout>(R.id.btnSuscribe)
            .setBackground(activity?.resources?.getDrawable(R.drawable.transparant_radious_black))

        requireView().findViewById<TextView>(R.id.txtReset)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_right_arrow_white, 0)

        requireView().findViewById<TextView>(R.id.txtCancelTransferOwenener)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_right_arrow_white, 0)

        requireView().findViewById<TextView>(R.id.txtSubscribe)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_right_arrow_white, 0)

        requireView().findViewById<ImageView>(R.id.imgTO)
            .setColorFilter(resources.getColor(
                R.color.dark_tabSelected
            ))
    }

    // Loads the colour variants of the vehicle model and hides the variant button when there are none.
    private fun getVariantListData() {
        // The model id is read with !!, so the vehicle model must carry one whenever variants are
        // counted.
        viewmodel.getVehicleVariantList(data?.vehicleModel?.id!!)
        // The observer only hides the button; showing it is left to the theme method that called
        // this.
        viewmodel.vehicleVariantList.observe(this) {
            if (it == null || it.result.isEmpty()) {
                requireView().findViewById<ImageView>(R.id.imgColorVariant)
                    .visibility = View.GONE
            }

        }

        requireView().findViewById<ImageView>(R.id.imgColorVariant)
            .setOnClickListener {
                // Throws NullPointerException on tap if data or its imei is null at that moment.
                // The picker reads the variant list, so a tap before it has come does nothing.
                if (viewmodel.vehicleVariantList.value == null) return@setOnClickListener
                showBottomSheetChooseColorVariantDialog(data?.imei!!)
            }
    }

    // Applies the light theme's text colours, backgrounds, tints and icons to the device information views.
    @SuppressLint("UseRequireInsteadOfGet", "SetTextI18n", "ResourceAsColor")
    private fun setLightModeUi() {
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.text_save)
                .setTextColor(this.getColor(R.color.black))
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.textTitle)
                .setTextColor(this.getColor(R.color.textLabel))
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.text_fullname)
                .setTextColor(this.getColor(R.color.black))
        }
        activity?.resources?.apply {
            requireView().findViewById<EditText>(R.id.edtchangeName)
                .setTextColor(this.getColor(R.color.black))
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.ac_deviceNo)
                .setTextColor(this.getColor(R.color.black))
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.ac_deviceModel_value)
                .setTextColor(this.getColor(R.color.black))
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.text_imei_no)
                .setTextColor(this.getColor(R.color.black))
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.text_iccidno)
                .setTextColor(this.getColor(R.color.black))
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.simDataPlaValue)
                .setTextColor(this.getColor(R.color.black))
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.simActivationDateValue)
                .setTextColor(this.getColor(R.color.black))
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.simExpDateValue)
                .setTextColor(this.getColor(R.color.black))
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.txtReset)
                .setTextColor(this.getColor(R.color.black))
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.txtCancelTransferOwenener)
                .setTextColor(this.getColor(R.color.black))
        }
        requireView().findViewById<TextView>(R.id.txtDeviceVINValue).apply {
            setTextViewDrawableColor(
                this,
                R.color.textLabel
            )
        }
        requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).apply {
            setTextViewDrawableColor(
                this,
                R.color.textLabel
            )
        }
        activity?.resources?.apply {
            requireView().findViewById<TextView>(R.id.txtSubscribe)
                .setTextColor(this.getColor(R.color.black))
        }

        requireView().findViewById<LinearLayout>(R.id.llTimer).setBackgroundTintList(
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.bg_timer
            )
        )
        requireView().findViewById<TextView>(R.id.txtTransferTime).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.text_timer))
            }
        }
        requireView().findViewById<TextView>(R.id.txtTransferTime)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                com.apps.motwi.R.drawable.ic_clock_light,
                0,
                0,
                0
            )
        // Divider lines get a drawable here, while the dark theme gives them a colour.
        requireView().findViewById<View>(R.id.lineTI).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineCO).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineSP).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineTrto).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineTRF).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineTRIn).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineTT).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineTR).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineExP).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineDA).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineVIN).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineDM).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineBd).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineCT).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.vertical1).setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<View>(R.id.lineLocation)
            .setBackground(resources.getDrawable(R.drawable.bg_line_light));
        requireView().findViewById<LinearLayout>(R.id.llMainLocationData)
            .setBackground(activity?.resources?.getDrawable(R.drawable.transparant_radious_white))
        requireView().findViewById<ImageView>(com.apps.motwi.R.id.imgTime).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.darkblueText
            )
        );
        requireView().findViewById<ImageView>(com.apps.motwi.R.id.icPower).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        );
        requireView().findViewById<ImageView>(com.apps.motwi.R.id.imgNextm).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLight
            )
        );
        requireView().findViewById<ImageView>(com.apps.motwi.R.id.imgNextParts).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLight
            )
        );
        requireView().findViewById<ImageView>(com.apps.motwi.R.id.imgNextWarrenty).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.textLight
            )
        );
        requireView().findViewById<TextView>(R.id.textDeviceTitle).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.textDeviceTitleWarrenty).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.textDeviceTitleParts).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtDescMannual).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtDescParts).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtDescWarrenty).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<ConstraintLayout>(R.id.rawWarrenty).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<ConstraintLayout>(R.id.rawManual).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<ConstraintLayout>(R.id.rawParts).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<RelativeLayout>(R.id.imgBtry)
            .setBackground(requireActivity().getDrawable(R.drawable.ic_bg_batery_light))
        // The power icon keeps its drawable and gets the bg_power_light tint, the same tint the
        // socket handler applies when ignition is off in the light theme.
        requireView().findViewById<RelativeLayout>(R.id.imgPower).setBackgroundTintList(
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.bg_power_light
            )
        )
        requireView().findViewById<CoordinatorLayout>(R.id.root).apply {
            activity?.resources?.apply {
                setBackgroundColor(this.getColor(R.color.bg_mbp))
            }
        }

        requireView().findViewById<AppBarLayout>(R.id.appbarDI).apply {
            activity?.resources?.apply {
                setBackgroundColor(this.getColor(R.color.white))
            }
        }
        requireView().findViewById<TextView>(R.id.txtInfo).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtBtrUnit).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<ImageView>(R.id.ivBack)
            .setColorFilter(ContextCompat.getColor(requireContext(), R.color.textLabel));
        requireView().findViewById<RelativeLayout>(R.id.back_image)
            .setBackground(activity?.resources?.getDrawable(R.drawable.roundclose_light_mbp))
        requireView().findViewById<TextView>(R.id.txt_delete_vehicle).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.colorPrimary))
            }
        }
        requireView().findViewById<TextView>(R.id.txtTransfer).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtManual).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtConOp).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtUsedKm).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.textRestartConn).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.textPanicBtnSet).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.textConnBill).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtMyConnPlan).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtLocation).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.darkblueText))
            }
        }
        requireView().findViewById<TextView>(R.id.txtTime).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.darkblueText))
            }
        }
        requireView().findViewById<TextView>(R.id.txtBtr).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.darkblueText))
            }
        }
        requireView().findViewById<TextView>(R.id.txtBtrVal).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtEngS).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.darkblueText))
            }
        }
        requireView().findViewById<TextView>(R.id.txtEngSVal).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtDeviceModel).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtDeviceVINValue).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtDeviceVin).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtDeviceIMEI).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.text_imei_no).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtBrand).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtBrandValue).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtDeviceModel).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }

        requireView().findViewById<TextView>(R.id.txtDeviceModelValue).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtDeviceActivationDate).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtConPlnStsValue).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtExpirPlan).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtExpirPlanValue).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtConnPlan).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtConnPlanSts).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.simActivationDateValue).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtExpirPlanValue).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtConPlnStsValue).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.textTotalRideLabel).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtTotalTime).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.textTotalKm).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.textTotalRideValue).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtTotalTimeValue).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtTotalKmVal).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtTrsnfr).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.text_dark_all_vehicle))
            }
        }
        requireView().findViewById<TextView>(R.id.textInDate).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtFrom).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.textTransOutDt).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtTo).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.textInDateVal).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtFromVal).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.textTransOutDtVal).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<TextView>(R.id.txtToValue).apply {
            activity?.resources?.run {
                this@apply.setTextColor(this.getColor(R.color.textLabel))
            }
        }
        requireView().findViewById<LinearLayout>(R.id.LayoutVehicleImage).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener)
            .setBackground(
                activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
            )
        requireView().findViewById<LinearLayout>(R.id.constraintInfo).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<ConstraintLayout>(R.id.constDeltVehicle).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<LinearLayout>(R.id.deviceImeiLayout).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<LinearLayout>(R.id.layoutDeviceCondata).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<LinearLayout>(R.id.layoutVhclUsg).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<LinearLayout>(R.id.layoutTransfer).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<LinearLayout>(R.id.layoutKm).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<LinearLayout>(R.id.layoutRestart).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<LinearLayout>(R.id.layPanicBtn).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<LinearLayout>(R.id.layConnBill).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )

        requireView().findViewById<ImageView>(R.id.iconFuelLevel)
            .setBackground(requireActivity().getDrawable(R.drawable.ic_fuel_level_light))

        requireView().findViewById<TextView>(R.id.txtLabelFuelLevel)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.morbidello_text_black))

        requireView().findViewById<TextView>(R.id.txtValueFuelLevel)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.morbidello_text_black))

        requireView().findViewById<RoundedHorizontalProgressBar>(R.id.barFuelLevel)
            .setProgressColors(
                ContextCompat.getColor(requireContext(), R.color.screen_bg_light),
                ContextCompat.getColor(requireContext(), R.color.mbl_light_blue)
            )
        requireView().findViewById<TextView>(R.id.txtLabelCheckEngine)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.morbidello_text_black))

        requireView().findViewById<TextView>(R.id.txtLinkChatWithSupport)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.mbl_light_blue))

        requireView().findViewById<LinearLayout>(R.id.constraintFuelLevel).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        requireView().findViewById<LinearLayout>(R.id.constraintCheckEngine).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        )
        // Same variant check as the dark theme, with the light icon.
        if (data?.vehicleModel?.variantCount != null && data?.vehicleModel?.variantCount!! > 0) {
            requireView().findViewById<ImageView>(R.id.imgColorVariant).visibility = View.VISIBLE
            resources?.let {
                requireView().findViewById<ImageView>(R.id.imgColorVariant)
                    .setImageDrawable(it.getDrawable(R.drawable.ic_vehicle_color_variant_light, null))
            }
            getVariantListData()
        } else {
            requireView().findViewById<ImageView>(R.id.imgColorVariant).visibility = View.GONE
        }

        activity?.resources?.apply {
            requireView().findViewById<LinearLayout>(R.id.layoutVhclInform)
                .setBackgroundColor(this.getColor(R.color.bg_normal))
        }
        activity?.resources?.apply {
            requireView().findViewById<LinearLayout>(R.id.layoutManual)
                .setBackgroundColor(this.getColor(R.color.bg_normal))
        }
        activity?.resources?.apply {
            requireView().findViewById<ConstraintLayout>(R.id.layoutMyVehicle)
                .setBackgroundColor(this.getColor(R.color.bg_normal))
        }
        activity?.resources?.apply {
            requireView().findViewById<LinearLayout>(R.id.layoutConnOpn)
                .setBackgroundColor(this.getColor(R.color.bg_normal))
        }

        requireView().findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener)
            .setBackground(
                activity?.resources?.getDrawable(R.drawable.transparant_radious_grey)
            )
        requireView().findViewById<RelativeLayout>(R.id.txt_reset_device).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_grey)
        )
        requireView().findViewById<RelativeLayout>(R.id.btnSuscribe).setBackground(
            activity?.resources?.getDrawable(R.drawable.transparant_radious_grey)
        )

        requireView().findViewById<TextView>(R.id.txtReset)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                com.apps.motwi.R.drawable.ic_right_arrow_dark,
                0
            )
        requireView().findViewById<TextView>(R.id.txtCancelTransferOwenener)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                com.apps.motwi.R.drawable.ic_right_arrow_dark,
                0
            )
        requireView().findViewById<TextView>(R.id.txtSubscribe)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                com.apps.motwi.R.drawable.ic_right_arrow_dark,
                0
            )
        requireView().findViewById<TextView>(R.id.txt_delete_vehicle)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, com.apps.motwi.R.drawable.ic_next, 0
            )
        requireView().findViewById<ImageView>(R.id.imgTO)
            .setColorFilter(resources.getColor(R.color.textLabel));
    }

    /**
     * Builds the colour-variant sheet from the loaded variant list: one tab per variant, tagged
     * with its id. Tapping a tab marks it, shows its picture in the preview and remembers its id,
     * and the first tab is selected on open. Save sends the chosen id with this IMEI when online,
     * and onSuccess dismisses the sheet.
     */
    private fun showBottomSheetChooseColorVariantDialog(imei: Long) {

        val view: View = inflater!!.inflate(R.layout.activity_color_variant, null)
        // Holds the selected variant id; the tab clicks write it and Save reads it.
        var colorVarinatId: Int? = null
        dialogVehicleVariant =
            BottomSheetDialog(requireContext(), R.style.BottomSheetDialog_Rounded)
        dialogVehicleVariant.setContentView(view)

        // The sheet's parent exists only after setContentView has attached the view, so the
        // behaviour setup is posted to run after layout.
        view.post {
            val parent = view.parent as View
            val bottomSheetBehavior = BottomSheetBehavior.from(parent)
            // With hiding turned off, the sheet cannot be swiped away, so it closes only through
            // the close or cancel button or after a successful save.
            bottomSheetBehavior.isHideable = false

            // keeps the sheet expanded while it is being dragged
            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }

        // Close and cancel both dismiss without saving.
        view.findViewById<ImageView>(com.app.mbpConnect.R.id.imgClose).setOnClickListener {
            dialogVehicleVariant.dismiss()
        }
        view.findViewById<MaterialButton>(com.app.mbpConnect.R.id.btnCancel).setOnClickListener {
            dialogVehicleVariant.dismiss()
        }

        // Offline taps do nothing and the sheet stays open.
        view.findViewById<MaterialButton>(com.app.mbpConnect.R.id.btnSave).setOnClickListener {
            if (Utils.isNetworkConnected(requireContext())) {
                viewmodel.updateAssignedVehicleVariant(imei, colorVarinatId)
            }
        }

        val imageVehicle = view.findViewById<ImageView>(R.id.imageVehicle)
        val llAddTab = view.findViewById<LinearLayout>(R.id.llAddTab)

        // Sheet colours follow isDarkmode as it stands when the sheet opens.
        if (isDarkmode)
        {
            view.findViewById<ConstraintLayout>(R.id.clBottomSheet)
                .background = resources.getDrawable(R.drawable.bottomsheet_dark)
            view.findViewById<MaterialTextView>(R.id.titleAddContact)
                .setTextColor(resources.getColor(R.color.morbidello_text_white))
            imageVehicle.background = activity?.resources
                ?.getDrawable(R.drawable.morbidelli_circular_gradiant_dark_vehicle_bg)

            view.findViewById<View>(com.app.mbpConnect.R.id.viewtop)
                .setBackgroundColor(activity?.resources
                    ?.getColor(R.color.morbidelli_vehicle_variant_dark_grey_line)!!)

            view.findViewById<MaterialButton>(com.app.mbpConnect.R.id.btnCancel)
                .background = resources
                .getDrawable(R.drawable.morbidelli_cancel_dark)
            view.findViewById<MaterialButton>(com.app.mbpConnect.R.id.btnCancel)
                .setTextColor(activity?.resources
                    ?.getColor(R.color.white)!!)
        }
        else {

            view.findViewById<ConstraintLayout>(R.id.clBottomSheet)
                .background = resources.getDrawable(R.drawable.
            bottomsheet_white)
            view.findViewById<MaterialTextView>(R.id.titleAddContact)
                .setTextColor(resources.getColor(R.color.morbidello_text_black))

            imageVehicle.setBackgroundColor(ContextCompat.getColor(
                requireContext(),
                R.color.morbidelli_vehicle_variant_bg_light)
            )

            view.findViewById<View>(com.app.mbpConnect.R.id.viewtop)
                .setBackgroundColor(activity?.resources
                    ?.getColor(R.color.morbidelli_vehicle_variant_light_grey_line)!!)

            view.findViewById<MaterialButton>(com.app.mbpConnect.R.id.btnCancel)
                .background = resources.getDrawable(
                R.drawable.morbidelli_cancel_light)

            view.findViewById<MaterialButton>(com.app.mbpConnect.R.id.btnCancel)
                .setTextColor(activity?.resources
                    ?.getColor(R.color.black)!!)
        }

        // The list value is cast to the response type; getVariantListData opens the sheet only
        // when the value is not null.
        for (i in 0 until (viewmodel.vehicleVariantList.value as VehicleModelVariantListResponse).result.size) {

            val view1: View = inflater!!.inflate(R.layout.tab_color_variant, null)
            Glide.with(this).load((viewmodel.vehicleVariantList.value as VehicleModelVariantListResponse).result[i].fileUrl)
                .into(view1.findViewById<ImageView>(R.id.imageTab))
            view1.findViewById<View>(com.app.mbpConnect.R.id.viewKM)
                .setBackgroundColor(resources.getColor(R.color.bg_start))

            view1.tag = (viewmodel.vehicleVariantList.value as VehicleModelVariantListResponse).result[i].id
            view1.setOnClickListener {

                // Hides the marker on every tab before showing it on the tapped one, so exactly
                // one tab is marked.
                for (i in 0 until (viewmodel.vehicleVariantList.value as VehicleModelVariantListResponse).result.size) {

                    llAddTab.getChildAt(i).findViewById<View>(com.app.mbpConnect.R.id.viewKM).visibility = View.GONE
                }

                // Here i is the outer loop's index again, captured for this tab, so the preview
                // shows this tab's picture.
                Glide.with(this).load((viewmodel.vehicleVariantList.value as VehicleModelVariantListResponse).result[i].fileUrl)
                    .into(imageVehicle)
                view1.findViewById<View>(com.app.mbpConnect.R.id.viewKM).visibility = View.VISIBLE
                // The tag set above is the variant id as Int.
                colorVarinatId = it.tag as Int
            }

            llAddTab.addView(view1)
        }

        // Selects the first variant on open; this needs at least one tab, and an empty list
        // already hides the button that leads here.
        llAddTab.getChildAt(0).performClick()

        dialogVehicleVariant.show()
    }

    /**
     * Restarts the transfer countdown whenever the screen returns, since onPause cancels it; no
     * stored TransferOutTime hides the timer row.
     */
    override fun onResume() {
        super.onResume()

        if (SharedPreferenceManager.read("TransferOutTime", "").isNullOrEmpty())

            view?.findViewById<LinearLayout>(R.id.llTimer)?.visibility = View.GONE
        else
            startTimer()
    }

    /**
     * Counts down what is left of a 24-hour window that starts at the stored TransferOutTime.
     */
    private fun startTimer() {
        if (timer != null) {
            timer?.cancel()
        }

        // The current time is formatted in GMT, while both strings are later parsed in the
        // device's zone; only their difference is used, so the stored time must be a GMT clock in
        // the same yyyy-MM-dd'T'HH:mm:ss shape.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("gmt")
        val currentDate = sdf.format(Date())

        // Elapsed milliseconds since the stored time; an unparseable stored string makes
        // calculateDifference throw on its !!.
        var leftHours: Long = calculateDifference(
            currentDate, SharedPreferenceManager.read("TransferOutTime", "")!!, "millisecond")!!

        // 86,400,000 ms is 24 hours. Example: stored 10:00:00 and now 14:30:00 give 16,200,000
        // elapsed, leaving 70,200,000, first shown as 19:30:00.
        leftHours = 3600000 * 24 - leftHours
        // True for any non-negative elapsed time. A stored time in the future makes leftHours
        // exceed 24 hours and shows 00:00:00 at once. More than 24 hours elapsed gives a negative
        // duration, for which CountDownTimer calls onFinish straight away, also showing 00:00:00.
        if (leftHours <= 3600000 * 24) {
            timer = object : CountDownTimer(leftHours, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    leftHours = millisUntilFinished
                    // Splits the remaining milliseconds into hours, minutes and seconds; e.g.
                    // 70,199,000 gives 19, 29 and 59.
                    val hours = leftHours / 3600000
                    val minutes = leftHours / 60000 % 60
                    val seconds = leftHours / 1000 % 60
                    // view? keeps a tick that arrives after the view is gone from throwing.
                    view?.findViewById<TextView>(R.id.txtTransferTime)?.text =
                        String.format("%02d:%02d:%02d", hours, minutes, seconds)
                }

                override fun onFinish() {
                    view?.findViewById<TextView>(R.id.txtTransferTime)?.text = "00:00:00"
                }
            }
            timer?.start()
        } else {
            view?.findViewById<TextView>(R.id.txtTransferTime)?.text = "00:00:00"
        }
    }

    /**
     * Reads the launch arguments; a failed cast or lookup stops reading at that point and is only
     * printed, leaving the remaining fields at their defaults.
     */
    private fun getIntentData() {

        arguments?.apply {

            try {
                data = getSerializable("data") as Device?
                deviceName = getString("deviceName")
                id = getString("id")
                imeiNo = getString("imeiNo")
                created = getString("created")
                iccidNo = getString("iccidNo")
                vnNo = getString("vnNo")
                deviceTransfer = getBoolean("deviceTransfer")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the shared loading spinner when a request starts; onSuccess and onError hide it.
     */
    override fun onStartCall() {
        view?.findViewById<ProgressBar>(R.id.pbLoadingCommon)?.visibility = View.VISIBLE
    }

    /**
     * Dispatches by request type. A name update swaps the edit row for the trimmed new name, a
     * variant update refreshes the picture and closes the sheet, and a cancelled transfer shows a
     * dialog and swaps the cancel row for the transfer row.
     */
    override fun onSuccess(type: String, strResponse: String) {

        view?.findViewById<ProgressBar>(R.id.pbLoadingCommon)?.visibility = View.GONE

        if (type == "VehicleNameUpdate") {
            view?.findViewById<TextView>(R.id.text_save)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.text_fullname)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.editLayout)?.visibility = View.INVISIBLE
            view?.findViewById<TextView>(R.id.text_fullname)?.text =
                view!!.findViewById<EditText>(R.id.edtchangeName).text.toString().trim()
            isEdit = false
        } else if (type == "resetDevice") {
            Toast.makeText(requireContext(), strResponse, Toast.LENGTH_LONG).show()
        } else if (type == "updateAssignedVehicleVariant") {
            Toast.makeText(requireContext(), strResponse, Toast.LENGTH_LONG).show()
            // Fetching the assigned variant again fires the observer in setDataInUi, which reloads
            // the picture.
            viewmodel.getAssignedVehicleVariantInfo(data?.imei!!)

            dialogVehicleVariant.dismiss()

        } else if (type == "getAssignedVehicleVariantInfo") {

        } else if (type == "getVehicleFuelLevel") {

        } else if (type == "CancelDeviceTransfer") {
            // The dialog's close callback does nothing; the row swap below happens at once.
            Information_Dialog(
                requireContext(),
                resources.getString(R.string.SUCCESS_TITLE),
                strResponse, object : OnDialogClose {
                    override fun onClose() {
                    }
                }
            )

            deviceTransfer = false
            view?.findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener)?.visibility = View.INVISIBLE

            view?.findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener)?.visibility = View.VISIBLE
        }
    }

   /**
    * Dispatches failures by type: the invoice shows no plan, additional info falls back to
    * DeviceData, variant info falls back to the model picture, fuel level is ignored, manuals show
    * a fixed dialog, and anything else shows its message in a retry dialog unless the message is
    * "success".
    */
   override fun onError(type: String, message: String, ) {
        requireView().findViewById<ProgressBar>(R.id.pbLoadingCommon).visibility = View.GONE
        if (type == "Invoice") {
            requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
                resources.getString(R.string.TITLE_NO_PLAN)
        } else if (type == "DeviceAdditionInfo") {
            if (!DeviceData?.vin.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.txtDeviceVINValue).text = DeviceData?.vin
            } else {
                requireView().findViewById<TextView>(R.id.txtDeviceVINValue).text = "-"
                requireView().findViewById<TextView>(R.id.txtDeviceVINValue)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            if (DeviceData?.vehicleModel?.name.toString() != ""&& DeviceData?.vehicleModel?.name != null) {
                requireView().findViewById<TextView>(R.id.txtDeviceModelValue).text =
                    DeviceData?.vehicleModel?.name.toString()
            } else {
                requireView().findViewById<TextView>(R.id.txtDeviceModelValue).text = "-"
            }

            requireView().findViewById<TextView>(R.id.txtBrandValue).text = resources.getString(R.string.app_name)
        }else if (type == "getAssignedVehicleVariantInfo") {
            try {
                setVehicleImage(imgUrl)
            }catch (ex:Exception){
                Logger.e("getAssignedVehicleVariantInfo",ex.message)
            }

        }
        else if (type == "getVehicleFuelLevel") {
        } else if (type == "MANUAL") {
            // Manual errors show the fixed no-records text rather than the server message.
            if (message != "success") {
                Error_retryDialog(
                    requireActivity(),
                    resources.getString(R.string.ERROR_TITLE),
                    resources.getString(R.string.no_manual_records),
                    DeviceInformationActivityMbpEmptyCloseListener()
                )
            }
        } else {
            try {
                if (message != "success") {
                    Error_retryDialog(
                        requireActivity(),
                        resources.getString(R.string.ERROR_TITLE),
                        message,
                        DeviceInformationActivityMbpOnErrorCloseListener(
                            type,
                            this@DeviceInformationActivityMbp
                        )
                    )
                }
            } catch (exception: IllegalStateException) {
                // requireActivity throws IllegalStateException once the fragment is detached; such
                // a failure is only printed.
                exception.printStackTrace()
            }
        }
    }

    /**
     * Listens to the base fragment's connectivity LiveData. The first emission is skipped; after
     * that, while cached data is shown and the connection is back, a snackbar offers to reload.
     */
    private fun initNetworkObserve() {
        Log.e("MYVehiclconnected->", "initNetworkObserve" )
        isFragNetworkConnnect().observe(this, Observer {
            Log.e("MYVehiclconnected->", it.toString())
            if (!firstTimeLoad) {
                firstTimeLoad = true
            } else {
                Log.e("in", "notConected" + isOnlineData)
                if (!isOnlineData) {
                    if (it) {
                        Utils.showInternetSnakBar(
                            requireActivity(),
                            object : OnSeekBarEvent {
                                override fun onsetPadding() {
                                    val bottomNav: BottomNavigationView? =
                                        activity?.findViewById(R.id.bottomNav2)
                                    // Bottom padding lifts the content above the snackbar and the
                                    // bottom navigation: the _20sdp dimension plus the bar's
                                    // height. The bar is read with !!, so it must exist in the
                                    // activity.
                                    var paddingbottom =
                                        resources.getDimension(R.dimen._20sdp) + bottomNav?.height!!.toFloat()

                                    if (requireView().findViewById<CoordinatorLayout>(R.id.root) != null) {
                                        requireView().findViewById<CoordinatorLayout>(R.id.root)
                                            .setPadding(
                                                0,
                                                0,
                                                0,
                                                paddingbottom.toInt()
                                            )
                                    }
                                }

                                // Reload asks for device info when no Device was given, or for the
                                // model list unless DISTRIBUTORID is 1.
                                override fun onRefreshClick() {
                                    if (Utils.isNetworkConnected(requireActivity())) {
                                        isOnlineData = false
                                        if (data == null) {
                                            viewmodel.getDeviceInfo(imeiNo!!.toLong())
                                        } else {
                                            when (DISTRIBUTORID) {
                                                1 -> {
                                                }
                                                else -> {
                                                    viewmodel.getModelListName()
                                                }
                                            }
                                        }
                                    }
                                }

                                override fun onDismissSeekBar() {
                                    if (requireView().findViewById<CoordinatorLayout>(R.id.root) != null) {
                                        requireView().findViewById<CoordinatorLayout>(R.id.root)
                                            .setPadding(0, 0, 0, 0)
                                    }
                                }
                            },
                            requireView().findViewById<CoordinatorLayout>(R.id.root)
                        )
                    }
                }
            }
        })
    }

    /**
     * OnNetworkListener callback from BaseNetworkFragment; this one only logs.
     */
    override fun currentNetworkStatus(isNetwork: Boolean) {
        Log.e("DeviceInfo", "currentNetworkStatus$isNetwork")
    }

    /**
     * Same reload rule as the snackbar's refresh button.
     */
    override fun reloadData() {
        Log.e("DeviceInfo", "reloadData")
        if (data == null) {
            imeiNo?.let { viewmodel.getDeviceInfo(it.toLong()) }
        } else {
            when (DISTRIBUTORID) {
                1 -> {
                }
                else -> {
                    viewmodel.getModelListName()
                }
            }
        }
    }

    override fun loadDataFromOfflineDb() {
        Log.e("DeviceInfo", "loadDataFromOfflineDb")
    }

    /**
     * Shows the connectivity snackbar with the same padding and reload handling as
     * initNetworkObserve.
     */
    override fun showSnakBar() {
        Log.e("DeviceInfo", "showSnakBar")
        Utils.showInternetSnakBar(
            requireActivity(),
            object : OnSeekBarEvent {
                override fun onsetPadding() {
                    val bottomNav: BottomNavigationView? = activity?.findViewById(R.id.bottomNav2)
                    var paddingbottom =
                        resources.getDimension(R.dimen._20sdp) + bottomNav?.height!!.toFloat()

                    if (requireView().findViewById<CoordinatorLayout>(R.id.root) != null) {
                        requireView().findViewById<CoordinatorLayout>(R.id.root)
                            .setPadding(
                                0,
                                0,
                                0,
                                paddingbottom.toInt()
                            )
                    }
                }

                override fun onRefreshClick() {
                    if (data == null) {
                        imeiNo?.let { viewmodel.getDeviceInfo(it.toLong()) }
                    } else {
                        when (DISTRIBUTORID) {
                            1 -> {
                            }
                            else -> {
                                viewmodel.getModelListName()
                            }
                        }
                    }
                }

                override fun onDismissSeekBar() {
                    if (requireView().findViewById<CoordinatorLayout>(R.id.root) != null) {
                        requireView().findViewById<CoordinatorLayout>(R.id.root)
                            .setPadding(0, 0, 0, 0)
                    }
                }
            },
            requireView().findViewById<CoordinatorLayout>(R.id.root)
        )
    }

    override fun loadDataFromOnlineApi() {
        Log.e("DeviceInfo", "loadDataFromOnlineApi")
    }

    /**
     * Requests the permanent-lock status for this IMEI and copies each result's status into
     * isPermanentLock; later broadcasts can still change it.
     */
    fun setPermanantLock() {
        viewmodel.getPermanantLockStatusByImei(imeiNo!!)
        Log.e("selectedDeiceIMEI", imeiNo.toString())
        viewmodel.lockStatusResultData.observe(this, Observer {
            isPermanentLock = it.status
        })
    }

    /**
     * Undoes the receiver registration from onViewCreated and stops the timer and the database
     * thread; tasks already queued on the executor still run after shutdown.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.unregisterReceiver(financialdevicelocked)
        activity?.unregisterReceiver(financialdeviceunlocked)
        timer?.cancel()
        dbExecutor.shutdown()
    }

    /**
     * Stops the countdown while the screen is not in front; onResume rebuilds it from the stored
     * time.
     */
    override fun onPause() {
        super.onPause()
        timer?.cancel()
    }

    /**
     * Returns date1 minus date2 in the requested unit, truncated. For example 90,000 ms gives 90
     * for "second" and 1 for "minute". Both dates are read with !!, so an unparseable string
     * throws, and an unknown unit returns 999999999.
     */
    private fun calculateDifference(
        date1: String,
        date2: String,
        value: String
    ): Long? {
        val date_1: Timestamp? = stringToTimestamp(date1)
        val date_2: Timestamp? = stringToTimestamp(date2)
        val different: Long = date_1!!.time - date_2!!.time
        if (value == "millisecond") {
            return different
        } else if (value == "second") {
            return (different / 1000) // milliseconds into seconds
        } else if (value == "minute") {
            return (different / 1000 / 60) // milliseconds into minutes
        } else if (value == "hours") {
            return (different / 1000 / 3600) // milliseconds into hours
        }
        return 999999999
    }

    /**
     * Parses yyyy-MM-dd'T'HH:mm:ss in the device's default time zone into a Timestamp.
     */
    private fun stringToTimestamp(date123: String): Timestamp? {
        var timestamp: Timestamp? = null
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val parsedDate: Date = sdf.parse(date123)
            timestamp = Timestamp(parsedDate.getTime())
        } catch (e: Exception) {
            // an unparseable date leaves the result null
        }
        return timestamp
    }

	/**
	 * Request 1 with OK: a non-empty "time" extra starts the timer and marks a transfer under way,
	 * an empty one hides it, and the statistics are fetched again. Request 2 with OK or cancel
	 * fetches the invoice for the IMEI shown and renders it with the rules used in onViewCreated.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

			// The Intent and its "time" extra are both read with !!, so TransferOutActivity must
			// return them with RESULT_OK.
			val timeStr = data!!.getStringExtra("time")!!
			if (timeStr.isNotEmpty()) {
				startTimer()
				requireView().findViewById<LinearLayout>(R.id.llTimer).visibility =
					View.VISIBLE
				isAlreadyTransfer = true
			} else {
				requireView().findViewById<LinearLayout>(R.id.llTimer).visibility =
					View.GONE
				isAlreadyTransfer = false
			}

			viewmodel.getRideStaticsData(BigInteger(imeiNo!!))

		}else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			// The IMEI comes from the text shown, not from imeiNo, and BigInteger needs it to be
			// digits only.
			viewmodel.getLastInvoiceByImei(BigInteger(requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).text.toString()))

			Log.e("result",requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).text.toString())
			Log.e("case","2")
			// Each pass through here adds another observer on invoiceData next to the one from
			// onViewCreated, and all of them run on every later emission.
			viewmodel.invoiceData.observe(this){
				invoiceData = it
				if (it.invoiceType!=null) {
					Log.d("Invoice - ", "Plan Subscribe-$it")
					var activationData = it.simActivedTimeStampInSecond?.let { time -> Utils.convertLongToTimeMBP(time) }
					var expiredData = it.simExpireTimeStampInSecond?.let { time -> Utils.convertLongToTimeMBP(time) }
					if (!activationData.equals("") && activationData != null) {
						requireView().findViewById<TextView>(R.id.simActivationDateValue).text =
							activationData
						requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).text =
							activationData
					} else {
						requireView().findViewById<TextView>(R.id.simDataPlaValue).text = "-"
						requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
							resources.getString(R.string.TITLE_NO_PLAN)
						requireView().findViewById<TextView>(R.id.txtExpirPlanValue).text = "-"
						requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).text = "-"
						Log.e("case","d")
					}
					if (!expiredData.equals("") && expiredData != null)
						requireView().findViewById<TextView>(R.id.txtExpirPlanValue).text =
							expiredData
					else{
						requireView().findViewById<TextView>(R.id.simDataPlaValue).text = "-"
						requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
							resources.getString(R.string.TITLE_NO_PLAN)
						requireView().findViewById<TextView>(R.id.txtExpirPlanValue).text = "-"
						requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).text = "-"
						Log.e("case","e")
					}
					// Same invoice-type labels as in onViewCreated, except that types 0 and 1 read
					// the months from the invoice instead of from data.
					when (it.invoiceType) {
						0 -> {
							requireView().findViewById<TextView>(R.id.simDataPlaValue).text =
								context?.resources?.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " + it.totalPrepaidPeriod + " " + context?.resources?.getString(
									R.string.BTN_STATISTICS_MONTHS
								)
							requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
								context?.resources?.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " + it.totalPrepaidPeriod + " " + context?.resources?.getString(
									R.string.BTN_STATISTICS_MONTHS
								)
						}
						1 -> {
							requireView().findViewById<TextView>(R.id.simDataPlaValue).text =
								it.freePeriodMonths.toString() + " " + context?.resources?.getString(
									R.string.STR_MONTH_FREE
								)
							requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
								" 1-" + context?.resources?.getString(R.string.STR_MONTH_FREE)
						}
						3 -> {
							//Monthly Renew
							// the formatted amount is not displayed
							String.format(Locale.US, "%.2f", it.totalAmount?.toDouble())

							requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
								resources.getString(R.string.monthly_renew)
						}
						4 -> {
							//Annual Renew
							// the formatted amount is not displayed
							String.format(Locale.US, "%.2f", it.amount?.toDouble())

							requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
								resources.getString(R.string.TITLE_ANNUAL) + "  Renewal"
						}
						5 -> {
							//No Plan
							requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
								resources.getString(R.string.TITLE_NO_PLAN)
						}
					}

				}else{
					requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
						resources.getString(R.string.TITLE_NO_PLAN)
				}
			}

		}else if (requestCode == 2 && resultCode == Activity.RESULT_CANCELED) {
			// A cancelled plan screen still refreshes the invoice, but only when the IMEI text
			// shown is neither empty nor "null".
			var imei = requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).text.toString()
			if (imei.isNotEmpty() && imei != "null") {
				viewmodel.getLastInvoiceByImei(BigInteger(requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).text.toString()))
				Log.e("result",requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).text.toString())
				Log.e("case","3")
				viewmodel.invoiceData.observe(this){
					invoiceData = it
					if (invoiceData!!.invoiceType!=null) {
						Log.d("Invoice - ", "Plan Subscribe-$invoiceData")
						var activationData =
							invoiceData?.simActivedTimeStampInSecond?.let { time -> Utils.convertLongToTimeMBP(time) }
						var expiredData =
							invoiceData?.simExpireTimeStampInSecond?.let { time -> Utils.convertLongToTimeMBP(time) }
						if (!activationData.equals("") && activationData != null) {
							requireView().findViewById<TextView>(R.id.simActivationDateValue)
								.text = activationData
							requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue)
								.text = activationData
						} else {
							requireView().findViewById<TextView>(R.id.simDataPlaValue).text = "-"
							requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
								resources.getString(R.string.TITLE_NO_PLAN)
							requireView().findViewById<TextView>(R.id.txtExpirPlanValue).text = "-"
							Log.e("case","f")
							requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).text = "-"
						}
						if (!expiredData.equals("") && expiredData != null)
							requireView().findViewById<TextView>(R.id.txtExpirPlanValue).text =
								expiredData
						else{
							requireView().findViewById<TextView>(R.id.simDataPlaValue).text = "-"
							requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
								resources.getString(R.string.TITLE_NO_PLAN)
							requireView().findViewById<TextView>(R.id.txtExpirPlanValue).text = "-"
							requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).text = "-"
							Log.e("case","g")
						}
						when (invoiceData?.invoiceType) {
							0 -> {
								requireView().findViewById<TextView>(R.id.simDataPlaValue).text =
									context?.resources?.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " + invoiceData?.totalPrepaidPeriod + " " + context?.resources?.getString(
										R.string.BTN_STATISTICS_MONTHS
									)
								requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
									context?.resources?.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " + invoiceData?.totalPrepaidPeriod + " " + context?.resources?.getString(
										R.string.BTN_STATISTICS_MONTHS
									)
							}
							1 -> {
								requireView().findViewById<TextView>(R.id.simDataPlaValue).text =
									invoiceData?.freePeriodMonths.toString() + " " + context?.resources?.getString(
										R.string.STR_MONTH_FREE
									)
								requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
									" 1-" + context?.resources?.getString(R.string.STR_MONTH_FREE)
							}
							3 -> {
								//Monthly Renew
								// the formatted amount is not displayed
								String.format(Locale.US, "%.2f", invoiceData?.totalAmount?.toDouble())

								requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
									resources.getString(R.string.monthly_renew)
							}
							4 -> {
								//Annual Renew
								// the formatted amount is not displayed
								String.format(Locale.US, "%.2f", invoiceData?.amount?.toDouble())

								requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
									resources.getString(R.string.TITLE_ANNUAL) + "  Renewal"
							}
							5 -> {
								//No Plan
								requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
									resources.getString(R.string.TITLE_NO_PLAN)
							}
						}

					}else{
						requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
							resources.getString(R.string.TITLE_NO_PLAN)
					}
				}
			}
		}

		// The superclass is called last, after this fragment's own handling.
		super.onActivityResult(requestCode, resultCode, data)
	}

    /**
     * Opening needs no action here; the subscription is sent from onViewCreated.
     */
    override fun onOpen(webSocket: WebSocket, response: Response) {

    }

    // Updates the location, ignition and battery views depending on the socket message type
    override fun onMessage(webSocket: WebSocket, text: String) {
        Log.e("TAG", "onMessage: " + text)
        // Parsed on the socket's thread; a message without a "type" field throws JSONException
        // here, before anything is posted to the main thread.
        val objJson = JSONObject(text)
        Log.e("TYPE", objJson.getString("type") + "------------------")
        // View updates must run on the main thread, so the rest of the handling is posted there.
        ThreadUtils.runOnUiThread {
            if (objJson.getString("type") == SocketType.locationOn.toString) {
                // The raw location message is stored in preferences as "locationData".
                SharedPreferenceManager.write("locationData", text)
                val result = Gson().fromJson<SocketReceiverPojo>(
                    text,
                    SocketReceiverPojo::class.java
                )
                Log.d("LOCATIONNNNNNN", result.toString())
                Log.d("Result", result.result.toString())

                // A missing result list throws on !!; an empty one shows the no-address text in
                // colorPrimary.
                if (result.result?.size!! > 0) {
                    val results = result.result
                    if (results != null) {
                        // Entries are not matched against imeiNo, so with several entries the last
                        // one's address and time stay on screen.
                        for (rslt in results) {
                            isDarkmode =
                                SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
                            // Address text colour follows the theme: white for dark, textLabel for
                            // light.
                            if (isDarkmode) {
                                try {
                                    if (view!!.findViewById<TextView?>(R.id.txtLocationVal) != null) {
                                        if (getActivity() != null) {
                                            val resources: Resources? = getActivity()!!
                                                .getResources()
                                            if (resources != null) {
                                                val color: Int = resources.getColor(R.color.white)
                                                view!!.findViewById<TextView?>(R.id.txtLocationVal)
                                                    .setTextColor(color)
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.e(TAG, e.message, e)
                                }
                            } else {
                                try {
                                    if (view!!.findViewById<TextView?>(R.id.txtLocationVal) != null) {
                                        if (getActivity() != null) {
                                            val resources: Resources? = getActivity()!!
                                                .getResources()
                                            if (resources != null) {
                                                val color: Int = resources.getColor(R.color.textLabel)
                                                view!!.findViewById<TextView?>(R.id.txtLocationVal)
                                                    .setTextColor(color)
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.e(TAG, e.message, e)
                                }
                            }

                            try {
                                if (view!!.findViewById<TextView?>(R.id.txtLocationVal) != null) {
                                    // Latitude and longitude are read with !!; a packet without
                                    // them throws, and the failure is logged instead of written.
                                    view!!.findViewById<TextView?>(R.id.txtLocationVal).text =
                                        getCompleteAddressString(
                                            rslt?.gpsLocationPacket?.latitude!!,
                                            rslt.gpsLocationPacket?.longitude!!
                                        )
                                }
                            } catch (e: Exception) {
                                Log.e(TAG, e.message, e)
                            }
                            try {
                                // Relative age of the GPS packet, formatted by Utils.timeAgo.
                                if (view!!.findViewById<TextView?>(R.id.txtTime) != null) {
                                    view!!.findViewById<TextView?>(R.id.txtTime).text =
                                        Utils.timeAgo(
                                            requireActivity(),
                                            rslt?.gpsLocationPacket?.dateTime!!
                                        )
                                }
                            } catch (e: Exception) {
                                Log.e(TAG, e.message, e)
                            }
                        }
                    }
                } else {
                    try {
                        if (view!!.findViewById<TextView?>(R.id.txtLocationVal) != null) {
                            if (getActivity() != null) {
                                val resources: Resources? = getActivity()!!
                                    .getResources()
                                if (resources != null) {
                                    val color = resources.getColor(R.color.colorPrimary)
                                    view!!.findViewById<TextView>(R.id.txtLocationVal)
                                        .setTextColor(color)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, e.message, e)
                    }
                    try {
                        if (view!!.findViewById<TextView?>(R.id.txtLocationVal) != null) {
                            view!!.findViewById<TextView?>(R.id.txtLocationVal)
                                .setText(resources.getString(R.string.MSG_NO_ADDRESS_AVAILABLE))
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, e.message, e)
                    }
                }
            }
            else if (objJson.getString("type") == SocketType.terminal.toString) {
                // Terminal messages are stored in preferences as "terminalData".
                SharedPreferenceManager.write("terminalData", text)
                val result =
                    Gson().fromJson<TerminalInfo>(text, TerminalInfo::class.java)
                val results = result.result
                if (results != null) {
                    for (terminl in results) {

                        // Battery voltage and the low-battery alert apply only to the entry whose
                        // IMEI equals this screen's IMEI.
                        if (imeiNo?.let { terminl?.terminalInformation?.imei!! == it.toLong() } == true) {
                            terminl!!.externalVoltageInformation?.let {
                                if (view!!.findViewById<TextView?>(R.id.txtBtrVal) != null) {
                                    view!!.findViewById<TextView?>(R.id.txtBtrVal)
                                        .setText("${terminl.externalVoltageInformation!!.voltageLevel}")
                                }
                            }
                            // A voltageLevel from 0 to 12 inclusive shows the alert and the
                            // bg_btry_lw tint; a null or any other value hides the alert and uses
                            // bg_start.
                            if (terminl?.terminalInformation?.voltageLevel in 0..12) {
                                try {
                                    if (view!!.findViewById<ImageView?>(R.id.imgAlert) != null) {
                                        view!!.findViewById<ImageView?>(R.id.imgAlert).visibility =
                                            View.VISIBLE
                                    }
                                    if (view!!.findViewById<ImageView?>(R.id.icBtry) != null) {
                                        view!!.findViewById<ImageView?>(R.id.icBtry)
                                            .setColorFilter(
                                                ContextCompat.getColor(
                                                    requireActivity(),
                                                    R.color.bg_btry_lw
                                                )
                                            )
                                    }
                                } catch (e: Exception) {
                                    Log.e(TAG, e.message, e)
                                }
                            } else {
                                try {
                                    if (view!!.findViewById<ImageView?>(R.id.imgAlert) != null) {
                                        view!!.findViewById<ImageView?>(R.id.imgAlert).visibility =
                                            View.INVISIBLE
                                    }
                                    if (view!!.findViewById<ImageView?>(R.id.icBtry) != null) {
                                        view!!.findViewById<ImageView?>(R.id.icBtry).setColorFilter(
                                            ContextCompat.getColor(
                                                requireActivity(),
                                                R.color.bg_start
                                            )
                                        )
                                    }
                                } catch (e: Exception) {
                                    Log.e(TAG, e.message, e)
                                }
                            }
                        }

                        // Ignition state is applied for every entry, outside the IMEI check above:
                        // on shows ON with the engin_on tint, off shows OFF with the theme's power
                        // background.
                        if (terminl?.terminalInformation?.acc == true) {
                            try {
                                if (view!!.findViewById<TextView?>(R.id.txtEngSVal) != null) {
                                    view!!.findViewById<TextView?>(R.id.txtEngSVal)
                                        .setText(resources.getString(R.string.BUTTON_ON))
                                }

                                if (view!!.findViewById<RelativeLayout?>(R.id.imgPower) != null) {
                                    view!!.findViewById<RelativeLayout?>(R.id.imgPower)
                                        .setBackgroundTintList(
                                            ContextCompat.getColorStateList(
                                                requireActivity(),
                                                R.color.engin_on
                                            )
                                        )
                                }
                            } catch (e: Exception) {
                                Log.e(TAG, e.message, e)
                            }
                        } else {
                            try {
                                if (view!!.findViewById<TextView?>(R.id.txtEngSVal) != null) {
                                    view!!.findViewById<TextView?>(R.id.txtEngSVal)
                                        .setText(resources.getString(R.string.BUTTON_OFF))
                                }
                            } catch (e: Exception) {
                                Log.e(TAG, e.message, e)
                            }
                            if (isDarkmode) {
                                try {
                                    if (view!!.findViewById<RelativeLayout?>(R.id.imgPower) != null) {
                                        view!!.findViewById<RelativeLayout?>(R.id.imgPower).background =
                                            requireActivity().getDrawable(
                                                R.drawable.ic_bg_batery_dark
                                            )
                                    }
                                } catch (e: Exception) {
                                    Log.e(TAG, e.message, e)
                                }
                            } else {
                                try {
                                    if (view!!.findViewById<RelativeLayout?>(R.id.imgPower) != null) {
                                        view!!.findViewById<RelativeLayout?>(R.id.imgPower)
                                            .setBackgroundTintList(
                                                ContextCompat.getColorStateList(
                                                    requireActivity(),
                                                    R.color.bg_power_light
                                                )
                                            )
                                    }
                                } catch (e: Exception) {
                                    Log.e(TAG, e.message, e)
                                }
                            }
                        }
                    }
                }
            } else if (objJson.getString(
                    "type"
                ) == SocketType.EXTERNAL_VOLTAGE_INFORMATION.toString
            ) {
                val result =
                    Gson().fromJson(text, TerminalInfo::class.java)
                // result is read with !!, so a message without a result list throws.
                for (terminl in result.result!!) {
                    if (imeiNo?.let {
                            terminl?.externalVoltageInformation?.imei!! == it.toLong()
                        } == true) {
                        try {
                            // The voltage is divided by 100 before display, e.g. 1250 shows as
                            // 12.5.
                            val voltage = terminl!!.externalVoltageInformation!!.voltage!!.toDouble()
                            var volt = voltage / 100
                            if (view!!.findViewById<TextView?>(R.id.txtBtrVal) != null) {
                                view!!.findViewById<TextView?>(R.id.txtBtrVal)
                                    .setText(volt.toString())
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, e.message, e)
                        }
                    }
                }
            }
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {

    }

    /**
     * On failure the application retries the connection and this fragment registers again as
     * listener.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        MotwiApplication.getInstance()!!.onRetry(activity)
        MotwiApplication.getListener()!!.setOnSocketListener(this)
        Log.e("onFailure", "socket fail")
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {

    }

    /**
     * Writes the no-address text on the main thread.
     */
    private fun setLocationData() {
        ThreadUtils.runOnUiThread {
            view!!.findViewById<TextView>(R.id.txtLocationVal)
                .setText(resources.getString(R.string.MSG_NO_ADDRESS_AVAILABLE))
        }
    }

    /**
     * Stops the location stream for this IMEI with a locationOff request built from the same user
     * id and token as the locationOn one, then closes the shared connection.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val ids = java.util.ArrayList<BigInteger>()
        ids.add(BigInteger(imeiNo!!))
        val data = PostSocket.Data(
            ids, ("${
                SharedPreferenceManager.read("usersid", "")
            }").toInt()
        )
        val socket = PostSocket(
            data,
            "${SharedPreferenceManager.read("token", "")}",
            SocketType.locationOff.toString
        )

        Log.d("post--|>", "$socket<")
        MotwiApplication.getInstance()!!.onSendMessage(socket)
        MotwiApplication.getInstance()!!.closeConnection()
    }

    /**
     * The device the screen was opened with is the one the VIN/model fallbacks and "edit info"
     * read (DeviceData); its additional info (brand, model, VIN) comes through DeviceAdditionInfo.
     */
    fun setDeviceInformation() {
        DeviceData = data
        // Without an IMEI no additional info is requested and the DeviceAdditionInfo observer
        // never runs.
        imeiNo?.let { viewmodel.getDeviceAdditionInfo(it) }
    }
}
