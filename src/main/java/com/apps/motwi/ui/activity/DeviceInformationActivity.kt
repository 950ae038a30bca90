/*
 * Shows and manages one tracked device. It reads the device and its identifiers from the fragment
 * arguments, asks ProfileViewmodel for device info, ride statistics, manuals, the invoice plan,
 * the model list and the permanent lock status, and fills the layout from LiveData observers
 * registered in onViewCreated. Device info from the network is written to the Room cache on a
 * single-thread executor. When the view model reports a local source, the cached row is read back
 * on that executor and posted to the UI thread. The permanent lock flag gates renaming, reset,
 * restart and transfer; it is set by the lock-status observer and by two non-exported broadcast
 * receivers. In-screen navigation swaps four panels, and the colour theme comes from a shared
 * preference.
 */
package com.apps.motwi.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.apps.motwi.R
import com.apps.motwi.model.devices.Device
import com.apps.motwi.model.invoices.Result
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.interfaces.onDataUpdates
import com.apps.motwi.viewmodel.ProfileViewmodel
import java.util.ArrayList
import android.content.IntentFilter
import android.util.Log
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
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
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.mikhaellopez.circularimageview.CircularImageView
import java.io.Serializable
import java.math.BigInteger
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import com.makeramen.roundedimageview.RoundedImageView
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.apps.motwi.utility.setTextViewDrawableColor
import com.google.android.material.appbar.AppBarLayout
import com.apps.motwi.R.id as ViewIds
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.dialogs.Information_Dialog
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * This screen shows one device's details. As onApiCall and OnNetworkListener it also receives API
 * and network callbacks.
 *
 * A fragment, since it extends BaseNetworkFragment; every view change below looks up its own root
 * view, so it only works once that view exists.
 */
class DeviceInformationActivity() : BaseNetworkFragment(), onApiCall, BaseNetworkFragment.OnNetworkListener {

    /**
     * Set from the "deviceName" argument. It becomes the toolbar title in setDataInUi and when the
     * back handler returns to the main panel, and it is passed as an extra to both transfer
     * screens.
     */
    var deviceName: String? = ""
    // Renamed getter avoids clashing with Fragment.getId()
    @get:JvmName("getId_2")
    var id: String? = ""
    /**
     * The device IMEI, kept as text from the "imeiNo" argument. It is parsed with toLong() for
     * device info, renaming and the Room cache, and with BigInteger for ride statistics, so a
     * value that is not all digits throws NumberFormatException there. setPermanantLock
     * dereferences it with !!, so the argument must be present before onViewCreated runs.
     */
    var imeiNo: String? = ""
    var created: String? = ""
    var vnNo: String? = ""
    /**
     * Shown in text_iccidno only when it is neither null nor the literal text "null". The same
     * check is repeated in setDataInUi and in both device-info observers.
     */
    var iccidNo: String? = ""
    var rideData: String? = ""

    /**
     * Assigned only by the invoice observer, which stores a localized plan label for each invoice
     * type. The plan-screen click checks isInitialized and passes null until an invoice has
     * arrived.
     */
    lateinit var planType: String
    /**
     * Decides whether tapping the ride count, ride time or distance opens the ride statistics
     * screen. Only the ride-statistics observer sets it.
     */
    var isRideAvailable: Boolean? = false
    /**
     * Nullable, but every lock-gated click handler reads it with !!, so it must stay non-null. It
     * starts false and is replaced by the lock-status result and by the two broadcast receivers,
     * whichever comes last.
     */
    var isPermanentLock: Boolean? = false
    /**
     * True after device info came from the network and false after the view model switched to the
     * local cache. The connectivity observer only offers the retry snackbar while it is false.
     */
    private var isOnlineData: Boolean = true

    /**
     * Read from the "deviceTransfer" argument, which defaults to false when missing. It chooses
     * whether the transfer row or the cancel-transfer row is visible, and it is cleared after a
     * successful cancellation.
     */
    var deviceTransfer = false
    private var isFirstTimeConnect = true
    private var isFirstTimeDisConnect = true
    var mActiveInvoiceId: Int = 0
    /**
     * Number of devices found in the "imeiList" preference JSON, written into ac_deviceNo. It
     * stays 0 when that preference is unset.
     */
    var deviceCount: Int = 0

    /**
     * The model-list observer appends each delivery with addAll, and nothing in this class clears
     * the list, so every fetch adds to the entries already held.
     */
    private var modelList = ArrayList<com.apps.motwi.model.vehicleModelList.Result>()

    /**
     * The Device passed in the "data" argument. When it is null, onViewCreated fetches the device
     * by IMEI and the device-info observer fills the screen. When it is present, it is shown at
     * once and also drives the ride, manual and invoice requests.
     */
    var data: Device? = null

    /**
     * A single thread keeps cache work in submission order, so the delete and insert queued by one
     * device-info delivery finish before a later local read. onDestroy shuts it down, after which
     * execute() throws RejectedExecutionException.
     */
    private val dbExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Holds the latest invoice from the view model; the plan-screen click checks isInitialized
     * before passing it as an extra.
     */
    lateinit var invoiceData: Result

    /**
     * Set only in setDataInUi, which runs only when a Device argument exists. The transfer click
     * checks isInitialized and passes null otherwise.
     */
    lateinit var imgUrl: String
    lateinit var onUpdate: onDataUpdates
    /**
     * Created in onViewCreated before setPermanantLock and every observer registration, all of
     * which use it. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewmodel: ProfileViewmodel
    /**
     * Lets initNetworkObserve ignore the first value the connectivity LiveData emits, so only
     * later changes can show the snackbar.
     */
    var firstTimeLoad = false
    /**
     * True while the inline name editor is open; the VehicleNameUpdate success callback sets it
     * back to false.
     */
    var isEdit = false
    /**
     * Model id sent with a rename request. It starts from the Device argument and is overwritten
     * by deviceModel?.id from network or cached device info, whichever arrives last.
     */
    private var vehicleModelNo: Int? = null

    private var container: CoordinatorLayout? = null
    /**
     * True while the main panel is shown. The Info, Connect option and Manual clicks set it false,
     * and setBackEvntData uses it to choose between leaving the screen and returning to the main
     * panel.
     */
    var isMainLayout: Boolean? = true
    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view to the
     * container itself. All later lookups go through requireView() on this view.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.activity_device_information, container, false)
    }

    /**
     * Result of Utils.isActiveDevice for the argument device's SIM expiry. Only true hides the
     * subscribe button, so null and false both leave it visible.
     */
    var isActivated: Boolean? = null;
    /**
     * Read from the ISDARKMODEENBLE preference with a default of true, so the dark theme is
     * applied when the preference has never been written.
     */
    var isDarkmode: Boolean? = null
    var isNameUpdate = false
    var isVinNoUpdate = false

    // Marks this device as permanently locked when the broadcast carries its IMEI
    val financialdevicelocked: BroadcastReceiver = object : BroadcastReceiver() {
        // TextUtils.equals also returns true when both sides are null, so if imeiNo is null, a
        // broadcast without an "IMEI" extra locks the screen. Receivers registered this way run on
        // the main thread, so the flag is only written there.
        override fun onReceive(contxt: Context?, intent: Intent?) {
            if (TextUtils.equals(imeiNo, intent?.extras?.getString("IMEI"))) {
                isPermanentLock = true
            }
        }
    }

    // Clears the permanent lock when the broadcast carries this device's IMEI
    val financialdeviceunlocked: BroadcastReceiver = object : BroadcastReceiver() {
        // Mirrors the lock receiver with the same IMEI comparison. Each broadcast overwrites the
        // flag, so the later of a lock-status result and a broadcast decides the state.
        override fun onReceive(contxt: Context?, intent: Intent?) {
            if (TextUtils.equals(imeiNo, intent?.extras?.getString("IMEI"))) {
                isPermanentLock = false
            }
        }
    }

    /**
     * Order matters here. The arguments are read first because nearly every later step uses imeiNo
     * or data. The view model must exist before setPermanantLock and the fetch requests further
     * down, since all of them call it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getIntentData()
        isFirstTimeConnect = true
        isFirstTimeDisConnect = true
        // Shows the raw IMEI argument straight away; setDataInUi later replaces it with data.imei
        // when a Device argument exists.
        requireView().findViewById<TextView>(R.id.text_imei_no).text = imeiNo
        // Looks up a view in the host activity with !!. The fragment must be hosted by an activity
        // whose layout has this id; otherwise a NullPointerException ends onViewCreated here.
        container = activity?.findViewById<CoordinatorLayout>(com.karumi.dexter.R.id.container)!!
        val factory = activity?.application?.let { ProfileFactory(it, this) }
        // ViewModelProviders.of(this, ...) scopes the view model to this fragment instance. A
        // recreated view therefore reuses the same instance and its LiveData, and each observer
        // below receives the latest held value when it is registered.
        viewmodel = ViewModelProviders.of(this, factory)
            .get(ProfileViewmodel::class.java)
        // Both receivers use RECEIVER_NOT_EXPORTED, so broadcasts sent by other apps do not reach
        // them. They are unregistered in onDestroy, not when the view is destroyed.
        activity?.registerReceiver(
            financialdevicelocked,
            IntentFilter("FINANCIAL_DEVICE_LOCKED"), Context.RECEIVER_NOT_EXPORTED
        )
        activity?.registerReceiver(
            financialdeviceunlocked,
            IntentFilter("FINANCIAL_DEVICE_UNLOCKED"), Context.RECEIVER_NOT_EXPORTED
        )
        // Requests the lock status and starts observing it. It needs viewmodel and a non-null
        // imeiNo, which is why it comes after the two steps above.
        setPermanantLock()
        setDeviceInformation()
        // Hands this fragment to the base class as its OnNetworkListener.
        setOnNetworkListener(this)
        setListener()
        // Without a Device argument, only device info is requested; its observer fills the screen
        // and triggers the model list. With one, the argument is shown at once, and ride
        // statistics, manuals and, for some distributors, the model list are requested.
        if (data == null) {
            if (imeiNo != null) {
                // toLong() throws NumberFormatException for an IMEI that is not a valid long. The
                // result is handled by the deviceInfo1 observer below.
                viewmodel.getDeviceInfo(imeiNo!!.toLong())
            }
        } else {
            setDataInUi(data!!)

            // BigInteger accepts digits of any length, while toLong() elsewhere rejects values
            // above Long.MAX_VALUE. The !! still requires an IMEI argument here.
            viewmodel.getRideStaticsData(BigInteger(imeiNo!!))
            // When the model has no id, -1 is sent instead of skipping the call, so a manuals
            // request is made in both cases.
            if( data!!.vehicleModel?.id!=null ){
                viewmodel.getVehicleManuals(data!!.vehicleModel?.id!!)
            }
            else
                viewmodel.getVehicleManuals(-1)
            Log.e("selectedDeiceIMEI","${imeiNo}")
            Log.e("selectedDeiceModelId","${data!!.vehicleModel?.id}")
            // For every distributor id other than the four listed, the rename entry text_save is
            // hidden and model names are fetched. For those four, the rename entry stays visible
            // and no model list is requested on this path.
            if (DISTRIBUTORID != 1 && DISTRIBUTORID != 44 && DISTRIBUTORID != 41 && DISTRIBUTORID != 46) {
                requireView().findViewById<TextView>(R.id.text_save).visibility = View.GONE
                viewmodel.getModelListName()

            }
        }
        // The plan is fetched by active invoice id when one exists, otherwise by the device IMEI.
        // The fallback runs only when data and its imei are non-null.
        if (data?.activeInvoiceId != null) {
            viewmodel.getInvoiceDataPlan(data?.activeInvoiceId!!)
        } else if (data?.imei != null) {
            viewmodel.getInvoiceByImei(data?.imei!!)
        }
        // With no Device argument the expiry passed is null. Only a true result hides the
        // subscribe row below.
        isActivated = Utils.isActiveDevice(data?.simExpireTimeStampInSecond)
        if (isActivated == true) {
            requireView().findViewById<RelativeLayout>(R.id.btnSuscribe).visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.btnSuscribe).visibility =
                View.VISIBLE
        }
        // The subscribe row opens NewOrdersActivity for this IMEI, passed as the "imei" extra.
        requireView().findViewById<RelativeLayout>(R.id.btnSuscribe).setOnClickListener {
            val intent = Intent(activity, NewOrdersActivity::class.java)
            intent.putExtra("imei", imeiNo)
            startActivity(intent)

        }
        // The TextView itself is handed to Utils.copyText, so what counts is whatever it shows at
        // tap time, including the "-" placeholder.
        requireView().findViewById<TextView>(R.id.txtDeviceVINValue).setOnClickListener {
            val chasiNo = requireView().findViewById<TextView>(R.id.txtDeviceVINValue)
            Utils.copyText(context, chasiNo)
        }
        requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).setOnClickListener {
            // This local imeiNo shadows the field of the same name, but only inside the lambda.
            val imeiNo = requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue)
            Utils.copyText(context, imeiNo)
        }
        // Opens the plan screen. The cast to Serializable? picks the putExtra overload for
        // Serializable values, and both the invoice and the plan type are null until the invoice
        // observer has run.
        requireView().findViewById<TextView>(R.id.txtMyConnPlan).setOnClickListener {
            val intent = Intent(requireContext(), MyConnectPlanActivity::class.java)
            intent.putExtra("myInvoice", (if (::invoiceData.isInitialized) invoiceData else null) as Serializable?)
            intent.putExtra("planType", if (::planType.isInitialized) planType else null)
            intent.putExtra("deviceImie", imeiNo)
            startActivity(intent)
        }
        // Chooses the theme once per view creation. Nothing else calls these two methods, so a
        // theme change shows only on a new view.
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        if (isDarkmode != null) {
            if (isDarkmode as Boolean) {
                setDarkModeUi()
            }
            else {
                setLightModeUi()
            }
        }
        // "imeiList" holds a serialized DeviceModel. When it is unset, the default skips parsing
        // and the count stays 0. Malformed JSON makes Gson throw JsonSyntaxException out of
        // onViewCreated.
        val deviceData = SharedPreferenceManager.read("imeiList", "")
        if (deviceData != "") {
            val deviceModel = Gson().fromJson(
                deviceData, DeviceModel::class.java
            )
            deviceCount = deviceModel.result.devices.size
            requireView().findViewById<TextView>(R.id.ac_deviceNo).text =
                deviceCount.toString()
        }

        // The invoice is stored even when invoiceType is null, so the plan screen can still
        // receive it, but the labels change only for a typed invoice. Both invoice requests are
        // made only when data is non-null, and the data!! reads below rely on that.
        viewmodel.invoiceData.observe(viewLifecycleOwner, Observer {
            invoiceData = it
            if (it.invoiceType != null) {
                Log.d("MonthBetween","called")
                // When both SIM timestamps are present, the months between them are computed and
                // only logged. Without them both plan labels get "-", but the when below runs in
                // either case and overwrites them.
                if (data!!.simActivedTimeStampInSecond != null && data!!.simExpireTimeStampInSecond != null) {
                    val startDate =
                        if (data!!.simActivedTimeStampInSecond != null) Utils.convertForDataState3(
                            data!!.simActivedTimeStampInSecond!!
                        ) else null
                    val endDate =
                        if (data!!.simExpireTimeStampInSecond != null) Utils.convertForDataState3(
                            data!!.simExpireTimeStampInSecond!!
                        ) else null
                    Log.d("Mothetween", "$startDate,,$endDate")
                    val months = UtilsJva.monthsBetweenDates(startDate,endDate)
                    Log.d("MonthBetween","$months startDate:== $startDate endDate::== $endDate")

                }
                else {
                    requireView().findViewById<TextView>(R.id.simDataPlaValue).text ="-"
                    requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text = "-"
                }
                // invoiceType 0 shows the prepaid label with data.totalPrepaidPeriod months. Type
                // 1 shows data.freePeriodMonths with the free-plan label. Any other value shows
                // the invoice amount per month. planType gets the matching label, and for type 1
                // it uses free_period rather than the displayed free-plan string.
                when (it.invoiceType) {
                    0 -> {
                        requireView().findViewById<TextView>(R.id.simDataPlaValue).text =
                            "${context?.resources?.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN)} ${data!!.totalPrepaidPeriod} ${context?.resources?.getString(R.string.BTN_STATISTICS_MONTHS)}"
                        requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text ="${context?.resources?.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN)} ${data!!.totalPrepaidPeriod} ${context?.resources?.getString(R.string.BTN_STATISTICS_MONTHS)}"
                        val planText = context?.resources?.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN).toString()
                        planType = planText
                    }
                    1 -> {
                        requireView().findViewById<TextView>(R.id.simDataPlaValue).text =
                            "${data!!.freePeriodMonths} ${context?.resources?.getString(R.string.DEVICE_INFO_SIM_FREE_PLAN)}"
                        requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
                            "${data!!.freePeriodMonths} ${context?.resources?.getString(R.string.DEVICE_INFO_SIM_FREE_PLAN)}"
                        val planText =context?.resources?.getString(R.string.free_period).toString()
                        planType = planText
                    }
                    else -> {
                        var type = context?.resources?.getString(R.string.STR_MONTHLY__2)
                        planType = type.toString()
                        // The currency is skipped both when it is null and when it is the text
                        // "null". Example: currency "eur" with totalAmount 12 gives "EUR 12/"
                        // followed by the monthly string. Without a usable currency, the same
                        // amount gives "12/" and the monthly string. A null amount gives "-"
                        // either way.
                        if (it.currency != "null" && it.currency != null) {
                            if (it.totalAmount != null) {
                                requireView().findViewById<TextView>(R.id.simDataPlaValue).text =
                                    "${it.currency!!.uppercase(Locale.getDefault())} ${it.totalAmount}/${requireContext().resources.getString(R.string.STR_MONTHLY__2)}"
                                requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
                                    "${it.currency!!.uppercase(Locale.getDefault())} ${it.totalAmount}/${
                                        requireContext().resources.getString(
                                            R.string.STR_MONTHLY__2
                                        )
                                    }"
                            } else {
                                requireView().findViewById<TextView>(R.id.simDataPlaValue).text ="-"
                                requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text ="-"
                            }
                        }
                        else {
                            if (it.totalAmount != null) {
                                requireView().findViewById<TextView>(R.id.simDataPlaValue).text = "${it.totalAmount}/${requireContext().resources.getString(R.string.STR_MONTHLY__2)}"
                                requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text = "${it.totalAmount}/${requireContext().resources.getString(R.string.STR_MONTHLY__2)}"
                            }
                            else {
                                requireView().findViewById<TextView>(R.id.simDataPlaValue).text ="-"
                                requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text ="-"
                            }
                        }
                    }
                }
            }
        })
        // Every delivery requests the model list when DISTRIBUTORID is not 1, which is a different
        // condition from the four-id check on the argument path. This runs before the null check,
        // so a null delivery also triggers it.
        viewmodel.deviceInfo1.observe(viewLifecycleOwner) { info ->
            if (DISTRIBUTORID != 1) {
                viewmodel.getModelListName()
            }
            if (info != null) {
                // Replace the cached copy of this device with the fresh one
                dbExecutor.execute {
                    // Without an IMEI nothing is cached, but the UI below is still filled from
                    // info.
                    if (imeiNo != null) {
                        val imei = imeiNo!!.toLong()
                        // The old row for this IMEI is deleted before the new one is inserted; in
                        // the opposite order the fresh data would be removed. Both run on the
                        // single-thread executor so Room is not touched on the main thread.
                        MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())
                            .DeviceInfoDao().deleteDeviceInfoByIMEI(imei)
                        MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())
                            .DeviceInfoDao().insertAllDeviceInfo(info)
                        // Reads the row back by IMEI on the same thread right after the insert and
                        // logs it, showing what a later offline read would return.
                        Log.e(
                            "pojo",
                            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())
                                .DeviceInfoDao().getDeviceByIMEI(imei).toString()
                        )
                    }
                }
                // Marks the screen as holding network data, so the connectivity observer stops
                // offering the retry snackbar, and passes the flag to setOnlineStatus.
                isOnlineData = true
                vehicleModelNo = info.deviceModel?.id
                setOnlineStatus(isOnlineData)
                // When activationOn or expireOn is null, the let yields null and the TextView
                // shows empty text. The SIM section and the information panel both get the same
                // formatted value.
                requireView().findViewById<TextView>(R.id.simActivationDateValue).text =
                    info.activationOn?.let { Utils.convertFromtimeStampLastRide(it) }
                requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).text =
                    info.activationOn?.let { Utils.convertFromtimeStampLastRide(it) }
                requireView().findViewById<TextView>(R.id.simExpDateValue).text =
                    info.expireOn?.let { Utils.convertFromtimeStampLastRide(it) }
                requireView().findViewById<TextView>(R.id.txtExpirPlanValue).text =
                    info.expireOn?.let { Utils.convertFromtimeStampLastRide(it) }
                // The model label keeps its previous text when the device has no model.
                if (info.deviceModel != null) {
                    Log.d("model", info.deviceModel!!.name.toString())
                    requireView().findViewById<TextView>(R.id.ac_deviceModel_value).text =
                        info.deviceModel!!.name.toString()
                }
                requireView().findViewById<TextView>(R.id.text_fullname).text = info.vhicleName
                if (iccidNo != null && iccidNo != "null") requireView().findViewById<TextView>(
                    R.id.text_iccidno
                ).text = iccidNo
                // The editor is prefilled from text_fullname after that label has been set from
                // vhicleName, so it starts with the fresh name.
                requireView().findViewById<EditText>(R.id.edtchangeName)
                    .setText(requireView().findViewById<TextView>(R.id.text_fullname).text.toString())
            }
        }
        // Null deliveries are ignored, leaving the list as it was.
        viewmodel.modelListName.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                modelList.addAll(it.result)
            }
        })
        // Each missing statistic gets its own placeholder: "00" for distance, "-" for time and "0"
        // for the ride count. All three checks overwrite isRideAvailable in turn, so its final
        // value follows rideCount alone. For example, distance 12, time 30 and a null count leave
        // it false, so the three taps do nothing.
        viewmodel.rideStaticsData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                if (it.result?.totalRideDistance != null) {
                    requireView().findViewById<TextView>(R.id.txtTotalKmVal).text =
                        "${it.result?.totalRideDistance}"
                    isRideAvailable = true
                }
                else {
                    isRideAvailable = false
                    requireView().findViewById<TextView>(R.id.txtTotalKmVal).text ="00"
                }
                if (it.result?.totalRideTime != null) {
                    requireView().findViewById<TextView>(R.id.txtTotalTimeValue).text ="${it.result?.totalRideTime}"
                    isRideAvailable = true
                } else {
                    isRideAvailable = false
                    requireView().findViewById<TextView>(R.id.txtTotalTimeValue).text ="-"
                }
                if (it.result?.rideCount != null) {
                    requireView().findViewById<TextView>(R.id.textTotalRideValue).text ="${it.result?.rideCount}"
                    isRideAvailable = true
                }
                else {
                    isRideAvailable = false
                    requireView().findViewById<TextView>(R.id.textTotalRideValue).text ="0"
                }
                // Transfer dates go through Utils.convertToFormatePastVehicle2. Missing dates and
                // emails show "-".
                if (it.result?.transferInDate != null) {
                    requireView().findViewById<TextView>(R.id.textInDateVal).text = it.result?.transferInDate?.let { date -> Utils.convertToFormatePastVehicle2(date) }
                } else {
                    requireView().findViewById<TextView>(R.id.textInDateVal).text ="-"
                }
                if (it.result?.transferOutDate != null) {
                    requireView().findViewById<TextView>(R.id.textTransOutDtVal).text = it.result?.transferOutDate?.let { date -> Utils.convertToFormatePastVehicle2(date) }
                } else {
                    requireView().findViewById<TextView>(R.id.textTransOutDtVal).text ="-"
                }
                if (it.result?.transferInEmail != null) {
                    requireView().findViewById<TextView>(R.id.txtFromVal).text =it.result?.transferInEmail
                } else {
                    requireView().findViewById<TextView>(R.id.txtFromVal).text ="-"
                }
                if (it.result?.transferOutEmail != null) {
                    requireView().findViewById<TextView>(R.id.txtToValue).text =it.result?.transferOutEmail
                } else {
                    requireView().findViewById<TextView>(R.id.txtToValue).text ="-"
                }
            }
        })
        // Only status 1 changes the manual rows. Owner and parts rows are shown when their manual
        // list is non-null and hidden again only when the logo text is empty. A null logo becomes
        // the text "null", which is not empty, so Glide tries to load it and the grey error
        // drawable is shown. The warranty row is instead hidden whenever its manual list is null.
        viewmodel.manualData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                if (it.status == 1) {
                    // When ownerManuals is null, the owner rows keep the visibility set by the
                    // layout or by an earlier delivery; the same holds for the parts rows.
                    if (it.result?.ownerManuals != null) {
                        requireView().findViewById<TextView>(R.id.textOwnMan).visibility =
                            View.VISIBLE
                        requireView().findViewById<ConstraintLayout>(R.id.rawManual).visibility =View.VISIBLE
                        requireView().findViewById<TextView>( R.id.textDeviceTitle).text =it.result?.vehicleModelName
                        if ((it.result?.vehicleModelLogo).toString().isNotEmpty()) {
                            context?.let { it1 ->
                                Glide.with(it1).load((it.result?.vehicleModelLogo).toString())
                                    .apply(
                                        RequestOptions()
                                            .placeholder(R.drawable.grey_noimage)
                                            .error(R.drawable.grey_noimage)
                                    ).into(requireView().findViewById<CircularImageView>(R.id.imgVehicle))
                            }
                        }
                        else {
                            requireView().findViewById<TextView>( R.id.textOwnMan).visibility =View.GONE
                            requireView().findViewById<ConstraintLayout>(R.id.rawManual).visibility =View.GONE
                        }
                    }
                    if (it.result?.partCatelogueManuals != null) {
                        requireView().findViewById<TextView>(R.id.textPartsVatlg).visibility =View.VISIBLE
                        requireView().findViewById<ConstraintLayout>(R.id.rawParts).visibility =View.VISIBLE
                        requireView().findViewById<TextView>(R.id.textDeviceTitleParts).text = it.result?.vehicleModelName
                        if ((it.result?.vehicleModelLogo).toString().isNotEmpty()) {
                            context?.let { it1 ->
                                Glide.with(it1).load((it.result?.vehicleModelLogo).toString())
                                    .apply(RequestOptions().placeholder(R.drawable.grey_noimage).error(R.drawable.grey_noimage))
                                    .into(requireView().findViewById<CircularImageView>(R.id.imgVehicleParts))
                            }
                        } else {
                            requireView().findViewById<TextView>(R.id.textPartsVatlg).visibility =
                                View.GONE
                            requireView().findViewById<ConstraintLayout>(R.id.rawParts).visibility =
                                View.GONE
                        }
                    }
                    if (it.result?.warrantyManuals != null) {
                        requireView().findViewById<TextView>(R.id.textWarranty).visibility = View.VISIBLE
                        requireView().findViewById<ConstraintLayout>(R.id.rawWarrenty).visibility =View.VISIBLE
                        requireView().findViewById<TextView>( R.id.textDeviceTitleWarrenty).text =it.result?.vehicleModelName
                        if ((it.result?.vehicleModelLogo).toString().isNotEmpty()) {
                            context?.let { it1 ->
                                Glide.with(it1).load((it.result?.vehicleModelLogo).toString())
                                    .apply(
                                        RequestOptions().placeholder(R.drawable.grey_noimage)
                                            .error(R.drawable.grey_noimage)
                                    )
                                    .into(requireView().findViewById<CircularImageView>(R.id.imgVehicleWarrenty))
                            }
                        }
                    }
                    else {
                        requireView().findViewById<TextView>(R.id.textWarranty).visibility =View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.rawWarrenty).visibility =View.GONE
                    }
                }
            }
        })
        // Runs when the view model reports a local source. The screen is marked offline, then the
        // cached row for this IMEI is read on dbExecutor, after any pending delete and insert, and
        // the views are filled on the UI thread.
        viewmodel.isFromLoacal.observe(viewLifecycleOwner) {
            if (it) {
                isOnlineData = false
                setOnlineStatus(false)
                val executorService: ExecutorService = dbExecutor
                executorService.execute {
                    if (imeiNo != null) {
                        val deviceDetailData = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())
                            .DeviceInfoDao().getDeviceByIMEI(imeiNo!!.toLong())
                        Log.e("pojo from local", deviceDetailData.toString())
                        if (deviceDetailData != null) {
                            // activity?. skips the update when the fragment is detached.
                            // requireView() inside still throws if the view was destroyed between
                            // the read and this post.
                            activity?.runOnUiThread {
                                requireView().findViewById<TextView>(R.id.simActivationDateValue).text =
                                    deviceDetailData.activationOn?.let { Utils.convertFromtimeStampLastRide(it) }
                                requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).text =
                                    deviceDetailData.activationOn?.let { Utils.convertFromtimeStampLastRide(it) }
                                requireView().findViewById<TextView>(R.id.text_fullname).text =
                                    deviceDetailData.vhicleName
                                if (iccidNo != null && iccidNo != "null") requireView().findViewById<TextView>(
                                    R.id.text_iccidno
                                ).text = iccidNo
                                // Because of the !!, a cached row must carry totalPrepaidPeriod,
                                // and also freePeriodMonths when prepaid is not positive. Prepaid
                                // wins when both are positive. Example: prepaid 0 and free 3 give
                                // the free_period label, " 3 " and the months label; both 0 give
                                // "-".
                                var simCardPlan = ""
                                if (deviceDetailData.totalPrepaidPeriod!! > 0) {
                                    simCardPlan =
                                        "${getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN)} ${deviceDetailData.totalPrepaidPeriod} ${
                                            getString(R.string.BTN_STATISTICS_MONTHS)
                                        }"
                                } else if (deviceDetailData.freePeriodMonths!! > 0) {
                                    simCardPlan =
                                        "${getString(R.string.free_period)} ${deviceDetailData.freePeriodMonths} ${
                                            getString(R.string.BTN_STATISTICS_MONTHS)
                                        }"
                                } else {
                                    simCardPlan = "-"
                                }
                                requireView().findViewById<TextView>(R.id.simDataPlaValue).text = simCardPlan
                                requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text = simCardPlan
                                requireView().findViewById<TextView>(R.id.simExpDateValue).text =
                                    deviceDetailData.expireOn?.let { Utils.convertFromtimeStampLastRide(it) }
                                requireView().findViewById<TextView>(R.id.txtExpirPlanValue).text =
                                    deviceDetailData.expireOn?.let { Utils.convertFromtimeStampLastRide(it) }
                                if (deviceDetailData.deviceModel != null) {
                                    requireView().findViewById<TextView>(R.id.ac_deviceModel_value).text =
                                        deviceDetailData.deviceModel!!.name.toString()
                                }
                                // The cached model id replaces the one from the argument, so a
                                // rename made after an offline load sends the cached model.
                                vehicleModelNo = deviceDetailData.deviceModel?.id
                                requireView().findViewById<EditText>(R.id.edtchangeName)
                                    .setText(requireView().findViewById<TextView>(R.id.text_fullname).text.toString())
                            }
                        }
                    }

                }

            }
        }
        // The back button either leaves the screen or returns from a sub-panel to the main panel,
        // as decided in setBackEvntData.
        requireView().findViewById<RelativeLayout>(R.id.back_image).setOnClickListener {

            setBackEvntData()
        }
        // The Info, Connect option and Manual buttons each show one panel and hide the other
        // three, including the main one. Each sets the title and clears isMainLayout, so the next
        // back press returns to the main panel instead of leaving.
        requireView().findViewById<TextView>(R.id.txtInfo).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.layoutConnOpn).visibility =View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.layoutMyVehicle).visibility =View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutManual).visibility =View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutVhclInform).visibility =View.VISIBLE
            requireView().findViewById<TextView>(R.id.textTitle).text =resources.getString(R.string.INFORMATIONS)
            isMainLayout = false
        }

        requireView().findViewById<TextView>(R.id.txtConOp).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.layoutMyVehicle).visibility =View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutVhclInform).visibility =View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutManual).visibility =View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutConnOpn).visibility =View.VISIBLE
            requireView().findViewById<TextView>(R.id.textTitle).text =resources.getString(R.string.CONNECT_OPTION_TITLE)
            isMainLayout = false
        }
        // Opens the panic button screen without extras.
        requireView().findViewById<LinearLayout>(R.id.layPanicBtn).setOnClickListener {
            val intent = Intent(context, PanicButtonActivity::class.java)
            startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.txtManual).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.layoutMyVehicle).visibility =View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutConnOpn).visibility =View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutVhclInform).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutManual).visibility =View.VISIBLE
            requireView().findViewById<TextView>(R.id.textTitle).text =resources.getString(R.string.MANUALS_TITLE)
            isMainLayout = false
        }
        // The subscription label and the plan status value call the same static NewMenu2Activity
        // method, which needs no reference to this fragment.
        requireView().findViewById<TextView>(R.id.txt_label_datasubdcription).setOnClickListener {
            NewMenu2Activity.addFragmentDataSubscription()
        }

        // The three ride statistic values open the ride statistics screen only when
        // isRideAvailable is true. While it is false or null, the tap is ignored.
        requireView().findViewById<TextView>(R.id.textTotalRideValue).setOnClickListener {
            if (isRideAvailable == true) {
                NewMenu2Activity.addRideStatics()
            }
        }
        requireView().findViewById<TextView>(R.id.txtTotalTimeValue).setOnClickListener {
            if (isRideAvailable == true) {
                NewMenu2Activity.addRideStatics()
            }
        }
        requireView().findViewById<TextView>(R.id.txtTotalKmVal).setOnClickListener {
            if (isRideAvailable == true) {
                NewMenu2Activity.addRideStatics()
            }
        }
        requireView().findViewById<TextView>(R.id.txtConPlnStsValue).setOnClickListener {
            NewMenu2Activity.addFragmentDataSubscription()
        }
        // Opens the billing list without extras.
        requireView().findViewById<TextView>(R.id.textConnBill).setOnClickListener {
            val intent = Intent(requireContext(), MyBiillingListActivity::class.java)
            startActivity(intent)
        }
        // Opens the inline name editor unless the device is permanently locked. The rename link
        // and name label are hidden, the editor is shown and prefilled with the current name, and
        // setAlphaToUi dims the other rows. A locked device only gets the lock toast.
        requireView().findViewById<TextView>(R.id.text_save).setOnClickListener {
            if (!isPermanentLock!!) {
                requireView().findViewById<TextView>(R.id.text_save).visibility =View.INVISIBLE
                requireView().findViewById<TextView>(R.id.text_fullname).visibility =View.INVISIBLE
                requireView().findViewById<LinearLayout>(R.id.editLayout).visibility =View.VISIBLE
                isEdit = true
                setAlphaToUi()
                requireView().findViewById<EditText>(R.id.edtchangeName) .setText(requireView().findViewById<TextView>(R.id.text_fullname).text.toString())
            } else {
                Toast.makeText(context, resources.getString(R.string.DEVICE_LOCK_TOAST_MESSSAGE),Toast.LENGTH_LONG).show()
            }
        }
        // The name is checked with Utils.isValidString first; an invalid name puts an error on the
        // field and sends nothing. A valid name clears the error, restores the dimmed rows at
        // once, and sends the rename with the IMEI and vehicleModelNo; nothing is sent when imeiNo
        // is null. The editor itself is closed only by the VehicleNameUpdate success callback.
        requireView().findViewById<TextView>(R.id.save).setOnClickListener {
            UtilsJva.hideKeyboard(requireActivity())
            if (!Utils.isValidString(requireView().findViewById<EditText>(R.id.edtchangeName).text.toString())) {
                requireView().findViewById<EditText>(R.id.edtchangeName) .setError(getString(R.string.valid_model_name))
            } else {
                removeAlphaToUi()
                requireView().findViewById<EditText>(R.id.edtchangeName) .setError(null)
                imeiNo?.let { it1 ->
                    viewmodel.editVehicleName(requireView().findViewById<EditText>(R.id.edtchangeName).text.toString(), it1.toLong(), vehicleModelNo)
                }
            }
        }
        // Reset and restart each open a bottom sheet built from a click handler that carries the
        // IMEI and the view model. A locked device gets the lock toast instead.
        requireView().findViewById<RelativeLayout>(R.id.txt_reset_device).setOnClickListener {
            if (!isPermanentLock!!) {
                BottomSheetUtil(requireActivity(), ResetDeviceClickForReset(imeiNo, viewmodel))
            } else {
                Toast.makeText(  context,
                    resources.getString(R.string.DEVICE_LOCK_TOAST_MESSSAGE), Toast.LENGTH_LONG).show()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.layoutRestart).setOnClickListener {
            if (!isPermanentLock!!) {
                BottomSheetUtil(requireActivity(), ResetDeviceClickForRestart(imeiNo, viewmodel))
            } else {
                Toast.makeText(
                    context,
                    resources.getString(R.string.DEVICE_LOCK_TOAST_MESSSAGE),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // Opens TransferOutActivity with forFriend set to false, the vehicle image URL once
        // setDataInUi has set it, and the device name, id and IMEI.
        requireView().findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener)
            .setOnClickListener {
                if (!isPermanentLock!!) {
                    val intentDeviceTransferVehicle =
                        Intent(requireContext(), TransferOutActivity::class.java)
                    intentDeviceTransferVehicle.putExtra("forFriend", false)
                    intentDeviceTransferVehicle.putExtra("fileUri", if (::imgUrl.isInitialized) imgUrl else null)
                    intentDeviceTransferVehicle.putExtra("deviceName", deviceName)
                    intentDeviceTransferVehicle.putExtra("deviceID", id)
                    intentDeviceTransferVehicle.putExtra("deviceImie", imeiNo)
                    startActivity(intentDeviceTransferVehicle)
                } else {
                    Toast.makeText(
                        context,
                        resources.getString(R.string.DEVICE_LOCK_TOAST_MESSSAGE),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        requireView().findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener)
            .setOnClickListener {
                if (!isPermanentLock!!) {
                    // The confirmation dialog is built only when id differs from its empty
                    // default; a null id from missing arguments also passes. Its close listener
                    // receives the id and the view model.
                    if (id != "") {
                            CommonConfirmationAlertDialog(
                                requireContext(),
                                3,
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
        // INVISIBLE keeps the hidden row's space in the layout, so swapping the two transfer rows
        // does not shift their neighbours.
        if (deviceTransfer) {
            requireView().findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).visibility =View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).visibility =View.INVISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).visibility =View.INVISIBLE
            requireView().findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).visibility =View.VISIBLE
        }
    }

    companion object {

        // Opens the transfer-to-owner screen unless the device is permanently locked.
        @JvmStatic
        private fun onViewCreatedTransferClick(host: DeviceInformationActivity, view: View) {
            // Applies the same lock rule as the click handlers. The transfer screen gets the
            // device id, name and IMEI with isTransfer true, and the transition uses slide_up as
            // the enter animation and none as the exit animation.
            if (!host.isPermanentLock!!) {
                host.startActivity(Intent(host.requireContext(), AddTransfertoowenerActivity::class.java).apply {
                    putExtra("device_id_", host.id)
                    putExtra("deviceName", host.deviceName)
                    putExtra("deviceImie", host.imeiNo)
                    putExtra("isTransfer", true)
                })
                host.activity?.overridePendingTransition(R.anim.slide_up, 0)
            } else {
                Toast.makeText(
                    host.context,
                    host.resources.getString(R.string.DEVICE_LOCK_TOAST_MESSSAGE),
                    Toast.LENGTH_LONG
                ).show()

            }
        }
    }

    /**
     * On the main panel, the name editor and label are cleared before the activity handles back.
     * On a sub-panel, only the main panel is restored, the title is reset to deviceName and
     * isMainLayout is set true, so leaving from a sub-panel takes two back presses.
     */
    fun setBackEvntData() {
        if (isMainLayout == true) {
            requireView().findViewById<EditText>(R.id.edtchangeName).text.clear()
            requireView().findViewById<TextView>(R.id.text_fullname).text = ""
            activity?.onBackPressed()

        } else {
            requireView().findViewById<ConstraintLayout>(R.id.layoutMyVehicle).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layoutVhclInform).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutManual).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutConnOpn).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.textTitle).text = deviceName
            isMainLayout = true
        }
    }

    /**
     * Throws NullPointerException if isMainLayout is null. Every assignment in this class uses
     * true or false.
     */
    fun isInMainLayout(): Boolean = isMainLayout!!

    /**
     * Fills the screen from the argument Device and takes the image URL and model id from its
     * vehicle model. Null fields either leave their labels unchanged or show "-", depending on the
     * field.
     */
    private fun setDataInUi(deviceDetails: Device?) {
        vehicleModelNo = deviceDetails?.vehicleModel?.id
        // When the device has no vehicle model this holds the text "null", which Glide fails to
        // load, so the grey error drawable is shown.
        imgUrl =
            deviceDetails?.vehicleModel?.fileUrl.toString()

        if (context != null) {
            context?.let {
                Glide.with(it).load(imgUrl)
                    .apply(
                        RequestOptions.placeholderOf(R.drawable.grey_noimage).error(
                            R.drawable.grey_noimage

                        )
                    ).into(requireView().findViewById<RoundedImageView>(R.id.imgVhclImage))

            }
        }

        if (deviceDetails?.simExpireTimeStampInSecond != null) {
            Utils.convertForPurchase(deviceDetails.simExpireTimeStampInSecond!!.toInt())
        }

        var simActivationDate: String? = "";
        if (deviceDetails?.simActivedTimeStampInSecond != null) {
            // The timestamp is in seconds and is multiplied by 1000 into milliseconds before
            // formatting, so 1,500 s becomes 1,500,000 ms. The labels are set only when formatting
            // returns non-empty text.
            simActivationDate =
                Utils.convertFromActivationtime(deviceDetails.simActivedTimeStampInSecond!! * 1000)
        }

        if (!simActivationDate.equals("") && simActivationDate != null) {
            requireView().findViewById<TextView>(R.id.simActivationDateValue).setText(simActivationDate)
            requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue)
                .setText(simActivationDate)
        }

        if (!deviceDetails?.imei.toString()
                .equals("") && deviceDetails?.imei.toString() != null
        ) {
            requireView().findViewById<TextView>(R.id.text_imei_no).text = deviceDetails?.imei.toString()
        }

        if (!deviceDetails?.vin.toString().equals("") && deviceDetails?.vin.toString() != null) {
            requireView().findViewById<TextView>(R.id.txtDeviceVINValue).setText(deviceDetails?.vin)
        } else {
            requireView().findViewById<TextView>(R.id.txtDeviceVINValue).setText("-")
        }

        if (!deviceDetails?.imei.toString()
                .equals("") && deviceDetails?.imei.toString() != null
        ) {
            requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).setText(deviceDetails?.imei.toString())
        } else {
            requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).setText("-")
        }

        if (!deviceDetails?.vehicleModel?.name.toString()
                .equals("") && deviceDetails?.vehicleModel?.name.toString() != null
        ) {
            requireView().findViewById<TextView>(R.id.txtDeviceModelValue).setText(
                deviceDetails?.vehicleModel?.name.toString()
            )
        } else {
            requireView().findViewById<TextView>(R.id.txtDeviceModelValue).setText("-")
        }
        // The title comes from the "deviceName" argument, not from the device's vehicleName, which
        // fills text_fullname.
        requireView().findViewById<TextView>(R.id.textTitle).text = deviceName

        // The brand row shows the app name resource for every device.
        requireView().findViewById<TextView>(R.id.txtBrandValue).text = resources.getString(R.string.app_name)

        // The expiry timestamp gets the same seconds-to-milliseconds step. A null expiry leaves
        // both expiry labels unchanged.
        val simExpirationDate = deviceDetails?.simExpireTimeStampInSecond?.let {
            Utils.convertFromActivationtime(
                it * 1000
            )
        }

        if (!simExpirationDate.equals("") && simExpirationDate != null) {
            requireView().findViewById<TextView>(R.id.simExpDateValue).setText(simExpirationDate)
            requireView().findViewById<TextView>(R.id.txtExpirPlanValue)
                .setText(simExpirationDate)
        }

        if (deviceDetails?.deviceModel != null) {
            Log.d("model",  deviceDetails?.deviceModel?.name.toString())
            requireView().findViewById<TextView>(R.id.ac_deviceModel_value)
                .setText(deviceDetails?.deviceModel?.name.toString())
        }

        // A null vehicleName shows empty text, and the editor prefill further down copies that
        // label.
        requireView().findViewById<TextView>(R.id.text_fullname).text = deviceDetails?.vehicleName

        if (!iccidNo.equals("null") && !iccidNo.equals(null)) {
            requireView().findViewById<TextView>(R.id.text_iccidno).text =
                iccidNo
        }
        requireView().findViewById<EditText>(R.id.edtchangeName).setText(requireView().findViewById<TextView>(R.id.text_fullname).text.toString())
        // Because of the !!, totalPrepaidPeriod must be non-null, and so must freePeriodMonths
        // when prepaid is not positive. Example: prepaid 6 gives the prepaid label, " 6 " and the
        // months label; prepaid 0 with free 0 gives "-". The invoice observer overwrites both
        // labels later when a typed invoice arrives.
        if (deviceDetails != null) {
            val simDataPlan = if ((deviceDetails.totalPrepaidPeriod!!) > 0) {
                getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " + deviceDetails.totalPrepaidPeriod + " " + getString(
                    R.string.BTN_STATISTICS_MONTHS
                )
            } else if ((deviceDetails.freePeriodMonths!!) > 0) {
                getString(R.string.free_period) + " " + deviceDetails.freePeriodMonths + " " + getString(
                    R.string.BTN_STATISTICS_MONTHS
                )
            } else {
                "-"
            }

            requireView().findViewById<TextView>(R.id.simDataPlaValue).text = simDataPlan
            requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text = simDataPlan
        }
    }

    /**
     * Dims the information rows to 30% opacity while the name editor is open. Clearing isClickable
     * on the transfer, cancel-transfer and reset rows means touches on them no longer produce
     * clicks. The restart row is not among them and stays tappable; removeAlphaToUi undoes exactly
     * these views.
     */
    private fun setAlphaToUi() {
        requireView().findViewById<TextView>(R.id.txt_ac_device_label)
              .alpha = .3f
        requireView().findViewById<TextView>(R.id.ac_deviceNo)
                .alpha = .3f
        requireView().findViewById<TextView>(R.id.device_model_lable)
                .alpha = .3f
        requireView().findViewById<TextView>(R.id.ac_deviceModel_value)
                .alpha = .3f
        requireView().findViewById<TextView>(R.id.txt_imei_label)
                .alpha = .3f
        requireView().findViewById<TextView>(R.id.text_imei_no)
                .alpha = .3f
        requireView().findViewById<TextView>(R.id.txt_iccidNo)
                .alpha = .3f
        requireView().findViewById<TextView>(R.id.text_iccidno)
                .alpha = .3f
        requireView().findViewById<TextView>(R.id.simDataPlanLable)
               .alpha = .3f
        requireView().findViewById<TextView>(R.id.simDataPlaValue)
               .alpha = .3f
        requireView().findViewById<TextView>(R.id.simActivationDateLable)
               .alpha = .3f
        requireView().findViewById<TextView>(R.id.simActivationDateValue)
               .alpha = .3f
        requireView().findViewById<TextView>(R.id.simExpDateLable)
               .alpha = .3f
        requireView().findViewById<TextView>(R.id.simExpDateValue)
               .alpha = .3f
        requireView().findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener)
            .alpha = .3f
        requireView().findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).isClickable = false
        requireView().findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener)
            .alpha = .3f
        requireView().findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).isClickable =
            false
        requireView().findViewById<RelativeLayout>(R.id.txt_reset_device).alpha = .3f
        requireView().findViewById<RelativeLayout>(R.id.txt_reset_device).isClickable = false

    }

    /**
     * Restores full opacity and clickability on the same views. It runs as soon as a valid name is
     * submitted, before onSuccess reports the rename.
     */
    private fun removeAlphaToUi() {
        requireView().findViewById<TextView>(R.id.txt_ac_device_label).alpha = 1f
        requireView().findViewById<TextView>(R.id.ac_deviceNo).alpha = 1f
        requireView().findViewById<TextView>(R.id.device_model_lable).alpha = 1f
        requireView().findViewById<TextView>(R.id.ac_deviceModel_value).alpha = 1f
        requireView().findViewById<TextView>(R.id.txt_imei_label).alpha = 1f
        requireView().findViewById<TextView>(R.id.text_imei_no).alpha = 1f
        requireView().findViewById<TextView>(R.id.txt_iccidNo).alpha = 1f
        requireView().findViewById<TextView>(R.id.text_iccidno).alpha = 1f
        requireView().findViewById<TextView>(R.id.simDataPlanLable).alpha = 1f
        requireView().findViewById<TextView>(R.id.simExpDateValue)
                .alpha = 1f
        requireView().findViewById<TextView>(R.id.simDataPlaValue).alpha = 1f
        requireView().findViewById<TextView>(R.id.simActivationDateLable).alpha = 1f
        requireView().findViewById<TextView>(R.id.simActivationDateValue).alpha = 1f
        requireView().findViewById<TextView>(R.id.simExpDateLable).alpha = 1f
        requireView().findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener)
                .alpha = 1f
        requireView().findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener)
                .isClickable = true
        requireView().findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).alpha = 1f
        requireView().findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).isClickable =
                true
        requireView().findViewById<RelativeLayout>(R.id.txt_reset_device).isClickable = true
        requireView().findViewById<RelativeLayout>(R.id.txt_reset_device).alpha = 1f

    }

        // Applies the dark theme colours, text colours and backgrounds to the device information views.
        private fun setDarkModeUi()
        {
            // Every colour here is read through activity?.resources, so each step is skipped when
            // the fragment is detached. The later resources and requireContext() calls throw
            // IllegalStateException in that case.
            activity?.resources?.getColor(R.color.darkColor)?.let {
                requireView().findViewById<CoordinatorLayout>(R.id.root).setBackgroundColor(it)

            }
            activity?.resources?.getColor(R.color.darkColor)?.let {
                requireView().findViewById<LinearLayout>(R.id.layoutVhclInform).setBackgroundColor(it)
            }
            activity?.resources?.getColor(R.color.darkColor)?.let {
                requireView().findViewById<LinearLayout>(R.id.layoutConnOpn).setBackgroundColor(it)
            }
            activity?.resources?.getColor(R.color.darkColor)?.let {
                requireView().findViewById<LinearLayout>(R.id.layoutManual).setBackgroundColor(it)
            }
            activity?.resources?.getColor(R.color.darkColor)?.let {
                requireView().findViewById<ConstraintLayout>(R.id.layoutMyVehicle).setBackgroundColor(it)
            }
            // Labels and most values get dark_tabSelected, and headline values get white. Where a
            // view is coloured twice in this method, such as txtDeviceModel, txtTransfer or
            // text_imei_no, the later call decides.
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtUsedKm).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.textTitle).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.textRestartConn).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.textPanicBtnSet).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.textConnBill).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtMyConnPlan).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtLocation).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.colorPrimary)?.let {
                requireView().findViewById<TextView>(R.id.txtLocationVal).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtTime).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtBtr).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.txtBtrVal).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtEngS).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.txtEngSVal).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.txtDeviceModel).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtDeviceVINValue).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtDeviceVin).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtDeviceIMEI).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.text_imei_no).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtBrand).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtBrandValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtDeviceModel).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtDeviceModelValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtDeviceActivationDate).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtExpirPlan).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtExpirPlanValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtConnPlan).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtConnPlanSts).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtConPlnStsValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.simActivationDateValue).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtExpirPlanValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtConPlnStsValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.text_dark_all_vehicle)?.let {
                requireView().findViewById<TextView>(R.id.txtVhclUsg).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.textTotalRideLabel).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtTotalTime).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.textTotalKm).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.textTotalRideValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtTotalTimeValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtTotalKmVal).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.text_dark_all_vehicle)?.let {
                requireView().findViewById<TextView>(R.id.txtTrsnfr).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.textInDate).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtFrom).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.textTransOutDt).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtTo).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.textInDateVal).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtFromVal).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.textTransOutDtVal).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtToValue).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.text_save).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.text_fullname).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<EditText>(R.id.edtchangeName).setTextColor(it)

            }
            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.ac_deviceNo).setTextColor(it)

            }
            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.ac_deviceModel_value).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.text_imei_no).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.text_iccidno).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.simDataPlaValue).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.simActivationDateValue).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.simExpDateValue).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.txtReset).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.txtTransfer).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.txtSubscribe).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.white)?.let {
                requireView().findViewById<TextView>(R.id.txtCancelTransferOwenener).setTextColor(it)
            }

            // The divider lines get a solid colour here, while setLightModeUi gives them a
            // drawable background instead.
            requireView().findViewById<View>(R.id.lineCT).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineTI).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineSP).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineCO).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineTrto).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineTRF).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineTRIn).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineTT).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineTR).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineExP).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineDA).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineVIN).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineDM).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineBd).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.vertical1).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            requireView().findViewById<View>(R.id.lineLocation).setBackgroundColor(resources.getColor(R.color.bg_line_dark))

            // Cards get the rounded black background drawable; llMainLocationData is set twice
            // with the same drawable.
            requireView().findViewById<LinearLayout>(R.id.llMainLocationData).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            activity?.resources?.getColor(R.color.dark_mbp_title)?.let {
                requireView().findViewById<AppBarLayout>(R.id.appbarDI).setBackgroundColor(it)
            }
            requireView().findViewById<LinearLayout>(R.id.LayoutVehicleImage).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<LinearLayout>(R.id.llMainLocationData).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<LinearLayout>(R.id.constraintInfo).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<ConstraintLayout>(R.id.constDeltVehicle).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<LinearLayout>(R.id.deviceImeiLayout).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<LinearLayout>(R.id.layoutDeviceCondata).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<LinearLayout>(R.id.layoutVhclUsg).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<LinearLayout>(R.id.layoutTransfer).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<LinearLayout>(R.id.layoutKm).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<LinearLayout>(R.id.layoutRestart).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<LinearLayout>(R.id.layPanicBtn).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<LinearLayout>(R.id.layConnBill).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            // The back button gets the dark round background, and its arrow gets a white tint.
            requireView().findViewById<RelativeLayout>(R.id.back_image).background = activity?.resources?.getDrawable(R.drawable.roundclose_dark_mbp)

            requireView().findViewById<ImageView>(R.id.ivBack).setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))

        // setup main background
        activity?.resources?.getColor(R.color.darkColor)?.let {
            requireView().findViewById<CoordinatorLayout>(R.id.root).setBackgroundColor(it)
        }

            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtInfo).setTextColor(it)
            }

            activity?.resources?.getColor(R.color.colorPrimary)?.let {
                requireView().findViewById<TextView>(R.id.txt_delete_vehicle).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtTransfer).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtManual).setTextColor(it)
            }
            activity?.resources?.getColor(R.color.dark_tabSelected)?.let {
                requireView().findViewById<TextView>(R.id.txtConOp).setTextColor(it)
            }

            // The VIN, transfer, delete and IMEI views have their compound-drawable colours set
            // through the shared setTextViewDrawableColor helper, using a colour resource id.
            setTextViewDrawableColor(requireView().findViewById<TextView>(R.id.txtDeviceVINValue), R.color.dark_tabSelected)
            setTextViewDrawableColor(requireView().findViewById<TextView>(R.id.txtTransfer), R.color.dark_tabSelected)
            setTextViewDrawableColor(requireView().findViewById<TextView>(R.id.txt_delete_vehicle), R.color.dark_tabSelected)
            setTextViewDrawableColor(requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue), R.color.dark_tabSelected)
            requireView().findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<RelativeLayout>(R.id.txt_reset_device).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)
            requireView().findViewById<RelativeLayout>(R.id.btnSuscribe).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_black)

            // The relative variant puts the arrow on the end side, so it follows right-to-left
            // layouts; the zeros leave the other three positions empty.
            requireView().findViewById<TextView>(R.id.txtReset).setCompoundDrawablesRelativeWithIntrinsicBounds(
               0,
                0,
                com.apps.motwi.R.drawable.ic_right_arrow_white,
                0
            )
            requireView().findViewById<TextView>(R.id.txtCancelTransferOwenener).setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                com.apps.motwi.R.drawable.ic_right_arrow_white,
                0
            )
            requireView().findViewById<TextView>(R.id.txtSubscribe).setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                com.apps.motwi.R.drawable.ic_right_arrow_white,
                0
            )

            // imgTO is tinted with dark_tabSelected here; setLightModeUi tints it black.
            requireView().findViewById<ImageView>(R.id.imgTO).setColorFilter(resources.getColor(R.color.dark_tabSelected))
    }

    /**
     * Counterpart of setDarkModeUi for the light theme, setting text colours and backgrounds on
     * many of the same views. A view set in only one of the two methods keeps its layout value
     * under the other theme.
     */
    private fun setLightModeUi() {
        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.text_save).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.textTitle).setTextColor(it) }

        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.text_fullname).setTextColor(it) }
        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<EditText>(ViewIds.edtchangeName).setTextColor(it) }

        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.ac_deviceNo).setTextColor(it) }
        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.ac_deviceModel_value).setTextColor(it) }
        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.text_imei_no).setTextColor(it) }
        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.text_iccidno).setTextColor(it) }
        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.simDataPlaValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.simActivationDateValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.simExpDateValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.txtReset).setTextColor(it) }
        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.txtTransfer).setTextColor(it) }
        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.txtCancelTransferOwenener).setTextColor(it) }
        setTextViewDrawableColor(requireView().findViewById(ViewIds.txtDeviceVINValue), R.color.textLabel)
        setTextViewDrawableColor(requireView().findViewById(ViewIds.txtDeviceIMEIValue), R.color.textLabel)
        setTextViewDrawableColor(requireView().findViewById(ViewIds.txtTransfer), R.color.textLabel)

        activity?.resources?.getColor(R.color.black)?.let { requireView().findViewById<TextView>(ViewIds.txtSubscribe).setTextColor(it) }

        // Divider lines get the bg_line_light drawable as their background.
        requireView().findViewById<View>(ViewIds.lineTI).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineCO).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineSP).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineTrto).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineTRF).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineTRIn).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineTT).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineTR).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineExP).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineDA).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineVIN).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineDM).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineBd).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineCT).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.vertical1).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<View>(ViewIds.lineLocation).background = resources.getDrawable(R.drawable.bg_line_light)
        requireView().findViewById<LinearLayout>(ViewIds.llMainLocationData).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)

        // The root uses bg_mbp and the app bar white, while the four panels further down use
        // bg_normal.
        activity?.resources?.getColor(R.color.bg_mbp)?.let { requireView().findViewById<CoordinatorLayout>(ViewIds.root).setBackgroundColor(it) }
        activity?.resources?.getColor(R.color.white)?.let { requireView().findViewById<AppBarLayout>(ViewIds.appbarDI).setBackgroundColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtInfo).setTextColor(it) }
        requireView().findViewById<ImageView>(ViewIds.imgTime).setColorFilter(ContextCompat.getColor(requireContext(), R.color.darkblueText))
        requireView().findViewById<ImageView>(ViewIds.ivBack).setColorFilter(ContextCompat.getColor(requireContext(), R.color.textLabel))
        requireView().findViewById<RelativeLayout>(ViewIds.back_image).background = activity?.resources?.getDrawable(R.drawable.roundclose_light_mbp)
        activity?.resources?.getColor(R.color.colorPrimary)?.let { requireView().findViewById<TextView>(ViewIds.txt_delete_vehicle).setTextColor(it) }

        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtTransfer).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtManual).setTextColor(it) }

        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtConOp).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtUsedKm).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.textRestartConn).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.textPanicBtnSet).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.textConnBill).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtMyConnPlan).setTextColor(it) }
        activity?.resources?.getColor(R.color.darkblueText)?.let { requireView().findViewById<TextView>(ViewIds.txtLocation).setTextColor(it) }
        activity?.resources?.getColor(R.color.colorPrimary)?.let { requireView().findViewById<TextView>(ViewIds.txtLocationVal).setTextColor(it) }
        activity?.resources?.getColor(R.color.darkblueText)?.let { requireView().findViewById<TextView>(ViewIds.txtTime).setTextColor(it) }
        activity?.resources?.getColor(R.color.darkblueText)?.let { requireView().findViewById<TextView>(ViewIds.txtBtr).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtBtrVal).setTextColor(it) }
        activity?.resources?.getColor(R.color.darkblueText)?.let { requireView().findViewById<TextView>(ViewIds.txtEngS).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtEngSVal).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtDeviceModel).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtDeviceVINValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtDeviceVin).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtDeviceIMEI).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.text_imei_no).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtBrand).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtBrandValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtDeviceModel).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtDeviceModelValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtDeviceIMEIValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtDeviceActivationDate).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtDeviceActivationDateValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtConPlnStsValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtExpirPlan).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtExpirPlanValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtConnPlan).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtSubscriptionPlanValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtConnPlanSts).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.simActivationDateValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtExpirPlanValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtConPlnStsValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtVhclUsg).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.textTotalRideLabel).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtTotalTime).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.textTotalKm).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.textTotalRideValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtTotalTimeValue).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtTotalKmVal).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtTrsnfr).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.textInDate).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtFrom).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.textTransOutDt).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtTo).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.textInDateVal).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtFromVal).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.textTransOutDtVal).setTextColor(it) }
        activity?.resources?.getColor(R.color.textLabel)?.let { requireView().findViewById<TextView>(ViewIds.txtToValue).setTextColor(it) }
        requireView().findViewById<LinearLayout>(ViewIds.LayoutVehicleImage).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<RelativeLayout>(ViewIds.txt_label_transfer_to_owener).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<LinearLayout>(ViewIds.constraintInfo).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<ConstraintLayout>(ViewIds.constDeltVehicle).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<LinearLayout>(ViewIds.deviceImeiLayout).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<LinearLayout>(ViewIds.layoutDeviceCondata).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<LinearLayout>(ViewIds.layoutVhclUsg).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<LinearLayout>(ViewIds.layoutTransfer).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<LinearLayout>(ViewIds.layoutKm).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<LinearLayout>(ViewIds.layoutRestart).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<LinearLayout>(ViewIds.layPanicBtn).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        requireView().findViewById<LinearLayout>(ViewIds.layConnBill).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_white)
        activity?.resources?.getColor(R.color.bg_normal)?.let { requireView().findViewById<LinearLayout>(ViewIds.layoutVhclInform).setBackgroundColor(it) }
        activity?.resources?.getColor(R.color.bg_normal)?.let { requireView().findViewById<LinearLayout>(ViewIds.layoutManual).setBackgroundColor(it) }
        activity?.resources?.getColor(R.color.bg_normal)?.let { requireView().findViewById<ConstraintLayout>(ViewIds.layoutMyVehicle).setBackgroundColor(it) }
        activity?.resources?.getColor(R.color.bg_normal)?.let { requireView().findViewById<LinearLayout>(ViewIds.layoutConnOpn).setBackgroundColor(it) }
        // The cancel-transfer, reset and subscribe rows use the grey rounded background, while the
        // other cards use the white one.
        requireView().findViewById<RelativeLayout>(ViewIds.txt_label_cancel_transfer_to_owener).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_grey)
        requireView().findViewById<RelativeLayout>(ViewIds.txt_reset_device).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_grey)
        requireView().findViewById<RelativeLayout>(ViewIds.btnSuscribe).background = activity?.resources?.getDrawable(R.drawable.transparant_radious_grey)
        requireView().findViewById<TextView>(ViewIds.txtReset).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow_dark, 0)
        requireView().findViewById<TextView>(ViewIds.txtCancelTransferOwenener).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow_dark, 0)
        requireView().findViewById<TextView>(ViewIds.txtSubscribe).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow_dark, 0)
        // Only the light theme sets the ic_next arrow on the delete label; the dark theme only
        // recolours its drawable.
        requireView().findViewById<TextView>(ViewIds.txt_delete_vehicle).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_next, 0)
        requireView().findViewById<ImageView>(ViewIds.imgTO).setColorFilter(resources.getColor(R.color.black))
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Reads all screen inputs from the fragment arguments. When there are no arguments, every
     * field keeps its default.
     */
    private fun getIntentData() {

        val bundle = this.arguments

        if (bundle != null) {
            try {
                // The Device is read first. If "data" holds another type, the ClassCastException
                // lands in the catch, and the name, id, IMEI and other fields stay unread.
                data = bundle.getSerializable("data") as Device?
                deviceName = bundle.getString("deviceName")
                id = bundle.getString("id")
                imeiNo = bundle.getString("imeiNo")
                created = bundle.getString("created")
                iccidNo = bundle.getString("iccidNo")
                vnNo = bundle.getString("vnNo")
                deviceTransfer = bundle.getBoolean("deviceTransfer")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Sets only the top and bottom compound drawables from resource ids. The zeros clear the left
     * and right positions, and a zero top or bottom clears that position too.
     */
    fun customSetDrawableFindViewById(v: TextView, resTop: Int, resBottom: Int) {
        v.setCompoundDrawablesWithIntrinsicBounds(0, resTop, 0, resBottom)
    }

    fun setDeviceInformation() {

    }

    /**
     * Shows the shared progress bar through UtilsJva when a call starts. requireContext() throws
     * if the fragment is detached.
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBar(requireContext())
    }

    /**
     * Dispatches on the call type text. VehicleNameUpdate shows the message, closes the editor and
     * copies the trimmed edited name into the label. resetDevice only shows the message.
     * CancelDeviceTransfer shows a success dialog and swaps the transfer rows. Any other type does
     * nothing. view!! throws if the view was destroyed before the callback.
     */
    override fun onSuccess(type: String, strResponse: String) {
        if (type == "VehicleNameUpdate") {
            Toast.makeText(requireContext(), strResponse, Toast.LENGTH_LONG).show()
            view!!.findViewById<TextView>(R.id.text_save).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.text_fullname).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.editLayout).visibility = View.INVISIBLE
            view!!.findViewById<TextView>(R.id.text_fullname).setText(view!!.findViewById<EditText>(R.id.edtchangeName).text.toString().trim())
            isEdit = false

        } else if (type == "resetDevice")
            Toast.makeText(requireContext(), strResponse, Toast.LENGTH_LONG).show()
        else if (type == "CancelDeviceTransfer") {
            requireContext().let {
                Information_Dialog(
                    it,
                    resources.getString(R.string.SUCCESS_TITLE),
                    strResponse,
                    object : OnDialogClose {

                        override fun onClose() {
                        }
                    })
            }
            // Clearing the flag keeps it in step with the rows made visible just below.
            deviceTransfer = false
            view!!.findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).visibility = View.INVISIBLE
            view!!.findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).visibility = View.VISIBLE

        }
    }

    /**
     * requireActivity() throws IllegalStateException when the fragment is detached. The catch
     * turns that into a logged stack trace, so a late error callback does not crash.
     */
    override fun onError(type: String, message: String) {
        try {
            requireActivity().let {
                Error_retryDialog(it, resources.getString(R.string.ERROR_TITLE),
                    message, object : OnDialogClose {

                        override fun onClose() {

                        }
                    })
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Observes connectivity with the fragment itself as lifecycle owner, so the observer stays
     * registered after the view is destroyed. The first value is skipped. After that, while the
     * screen shows cached data and the network reports connected, the retry snackbar is shown.
     */
    private fun initNetworkObserve() {
        Log.e("MYVehiclconnected->", "initNetworkObserve")

        isFragNetworkConnnect().observe(this, androidx.lifecycle.Observer {
            Log.e("MYVehiclconnected->", it.toString())

            if (!firstTimeLoad) {
                firstTimeLoad = true
            } else {
                Log.e("in", "notConected" + isOnlineData)
                if (!isOnlineData) {
                    if (it) {
                        Utils.showInternetSnakBar(activity!!, object : OnSeekBarEvent {
                            override fun onsetPadding() {

                                // The root gets bottom padding equal to the bottom navigation
                                // height plus _20sdp. For a 150 px bar and 40.5 px extra, 190.5 is
                                // truncated to 190. The !! requires the activity to contain
                                // bottomNav2.
                                val bottomConstraint: BottomNavigationView? = activity?.findViewById<BottomNavigationView>(R.id.bottomNav2)
                                val extra =
                                    bottomConstraint!!.height + resources.getDimension(R.dimen._20sdp)
                                view!!.findViewById<CoordinatorLayout>(R.id.root)?.setPadding(0, 0, 0, extra.toInt())
                            }

                            // Retry repeats the initial request choice. With no Device argument,
                            // device info is fetched again by IMEI. Otherwise only the model list
                            // is refetched, and only when DISTRIBUTORID is not 1.
                            override fun onRefreshClick() {
                                if (data == null) {
                                    imeiNo?.let {
                                        viewmodel.getDeviceInfo(it.toLong())
                                    }
                                } else {
                                    if (DISTRIBUTORID != 1)
                                        viewmodel.getModelListName()
                                }
                            }

                            // Dismissing the snackbar removes the extra bottom padding again.
                            override fun onDismissSeekBar() {
                                view!!.findViewById<CoordinatorLayout>(R.id.root)?.setPadding(0, 0, 0, 0)
                            }
                        }, view!!.findViewById(R.id.root)!!)
                    }
                }
            }
        })
    }

    /**
     * Only logs the status; nothing on screen changes here.
     */
    override fun currentNetworkStatus(isNetwork: Boolean) {
        Log.e("DeviceInfo", "currentNetworkStatus" + isNetwork)
    }

    /**
     * Makes the same request choice as the snackbar retry: device info by IMEI when there is no
     * Device argument, otherwise the model list unless DISTRIBUTORID is 1.
     */
    override fun reloadData() {
        Log.e("DeviceInfo", "reloadData")

        if (data == null) {
            imeiNo?.let {
                viewmodel.getDeviceInfo(it.toLong())
            }
        } else {
            if (DISTRIBUTORID != 1)
                viewmodel.getModelListName()
        }

    }

    override fun loadDataFromOfflineDb() {
        Log.e("DeviceInfo", "loadDataFromOfflineDb")

    }

    /**
     * Shows the same snackbar as initNetworkObserve, with the same padding, retry and dismiss
     * handling, but without checking isOnlineData. activity!! and view!! require an attached
     * fragment with a live view.
     */
    override fun showSnakBar() {
        Log.e("DeviceInfo", "showSnakBar")
        Utils.showInternetSnakBar(activity!!, object : OnSeekBarEvent {
            override fun onsetPadding() {

                val bottomConstraint: BottomNavigationView? = activity?.findViewById<BottomNavigationView>(R.id.bottomNav2)
                val extra =
                    bottomConstraint!!.height + resources.getDimension(R.dimen._20sdp)
                view!!.findViewById<CoordinatorLayout>(R.id.root)?.setPadding(0, 0, 0, extra.toInt())
            }

            override fun onRefreshClick() {
                if (data == null) {
                    imeiNo?.let {
                        viewmodel.getDeviceInfo(it.toLong())
                    }
                } else {
                    if (DISTRIBUTORID != 1)
                        viewmodel.getModelListName()
                }

            }

            override fun onDismissSeekBar() {

                view!!.findViewById<CoordinatorLayout>(R.id.root)?.setPadding(0, 0, 0, 0)

            }
        }, view!!.findViewById(R.id.root)!!)
    }

    override fun loadDataFromOnlineApi() {
        Log.e("DeviceInfo", "loadDataFromOnlineApi")
    }

    /**
     * The request is sent before the observer is attached. LiveData hands its latest value to a
     * newly registered observer, so a result already held is still delivered. The observer is
     * scoped to viewLifecycleOwner and is removed with the view.
     */
    fun setPermanantLock() {

        viewmodel.getPermanantLockStatusByImei(imeiNo!!)
        Log.e("selectedDeiceIMEI", "" + imeiNo)
        viewmodel.lockStatusResultData.observe(viewLifecycleOwner, Observer<com.apps.motwi.model.device_lock.Result> {
            // The server status replaces any lock state set earlier by a broadcast.
            isPermanentLock = it.status
        })
    }

    /**
     * Unregisters both receivers registered in onViewCreated and shuts down the cache executor.
     * Tasks already queued still run, but new submissions are rejected. If activity is already
     * null here, the unregister calls are skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.unregisterReceiver(financialdevicelocked)
        activity?.unregisterReceiver(financialdeviceunlocked)
        dbExecutor.shutdown()

    }

}
