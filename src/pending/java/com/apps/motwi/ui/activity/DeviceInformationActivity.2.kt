package com.apps.motwi.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.apps.motwi.R
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.devices.Device
import com.apps.motwi.model.devices.DeviceModel
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.mikhaellopez.circularimageview.CircularImageView

import java.io.Serializable
import java.math.BigInteger
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * This screen shows one device's details. As onApiCall and OnNetworkListener it also receives API
 * and network callbacks.
 */
class DeviceInformationActivity : BaseNetworkFragment(), onApiCall,
    BaseNetworkFragment.OnNetworkListener {

    private var id: String? = null
    private var data: Device? = null
    private var imeiNo: String? = null
    private var iccidNo: String? = null
    private var deviceName: String? = null
    internal var vehicleModelNo: Int? = null
    private var deviceTransfer = false
    private var deviceCount = 0
    private var container: CoordinatorLayout? = null
    private var isActivated: Boolean? = null
    private var isDarkmode: Boolean? = null
    private var isEdit: Boolean = false
    private var isFirstTimeConnect = false
    private var isFirstTimeDisConnect = false
    lateinit var viewmodel: ProfileViewmodel
    private var isOnlineData: Boolean = false
    private var isPermanentLock: Boolean? = null
    private var isRideAvailable: Boolean? = null
    private var modelList = ArrayList<com.apps.motwi.model.vehicleModelList.Result>()
    private var isMainLayout: Boolean? = null

    // Refresh the lock state when the financial lock of the device changes
    private val financialdevicelocked: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            setPermanantLock()
        }
    }
    /**
     * Lock and unlock broadcasts both just re-read the lock state.
     */
    private val financialdeviceunlocked: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            setPermanantLock()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getIntentData()
        // Both flags are set before the network listener is registered below.
        isFirstTimeConnect = true
        isFirstTimeDisConnect = true
        requireView().findViewById<TextView>(R.id.text_imei_no).text = imeiNo
        // This requires the fragment to be attached and the host layout to contain the container
        // view; otherwise the !! throws.
        container = activity?.findViewById<CoordinatorLayout>(com.karumi.dexter.R.id.container)!!
        val factory = activity?.application?.let { ProfileFactory(it, this) }
        viewmodel = ViewModelProviders.of(this, factory)
            .get(ProfileViewmodel::class.java)
        // RECEIVER_NOT_EXPORTED keeps broadcasts with these actions from other apps out, so only
        // the app's own broadcasts reach the receivers. Both are registered on the host activity,
        // not on the fragment.
        activity?.registerReceiver(
            financialdevicelocked,
            IntentFilter("FINANCIAL_DEVICE_LOCKED"), Context.RECEIVER_NOT_EXPORTED
        )
        activity?.registerReceiver(
            financialdeviceunlocked,
            IntentFilter("FINANCIAL_DEVICE_UNLOCKED"), Context.RECEIVER_NOT_EXPORTED
        )
        // The click handlers below read isPermanentLock with !!, so it has to be set before any of
        // them can fire. A null value at tap time throws.
        setPermanantLock()
        setDeviceInformation()
        setOnNetworkListener(this)
        setListener()
        if (data == null) {
            if (imeiNo != null) {
                // Without a Device passed in, the screen loads it by IMEI. toLong throws
                // NumberFormatException if the IMEI is not a plain decimal number. A 15-digit IMEI
                // fits in a Long, whose maximum has 19 digits.
                viewmodel.getDeviceInfo(imeiNo!!.toLong())
            }
        } else {
            setDataInUi(data!!)

            // BigInteger(imeiNo!!) requires a non-null decimal IMEI, and a missing or non-numeric
            // value throws.
            viewmodel.getRideStaticsData(BigInteger(imeiNo!!))
            if( data!!.vehicleModel?.id!=null ){
                viewmodel.getVehicleManuals(data!!.vehicleModel?.id!!)
            }
            else
                viewmodel.getVehicleManuals(-1)
            Log.e("selectedDeiceIMEI","${imeiNo}")
            Log.e("selectedDeiceModelId","${data!!.vehicleModel?.id!!}")
            // Only distributors 1, 44, 41 and 46 keep the rename button. Every other distributor
            // hides it and loads the model list.
            if (DISTRIBUTORID != 1 && DISTRIBUTORID != 44 && DISTRIBUTORID != 41 && DISTRIBUTORID != 46) {
                requireView().findViewById<TextView>(R.id.text_save).visibility = View.GONE
                viewmodel.getModelListName_2()

            }
        }
        // The plan is fetched by active invoice id when one exists, otherwise by the device IMEI.
        // The fallback asserts that data and its imei are non-null.
        if (data?.activeInvoiceId != null) {
            viewmodel.getInvoiceDataPlan(data?.activeInvoiceId!!)
        } else {
            viewmodel.getInvoiceByImei(data?.imei!!)
        }
        // The subscribe button is shown only while the SIM is not active according to its expiry
        // timestamp.
        isActivated = Utils.isActiveDevice(data?.simExpireTimeStampInSecond)
        if (isActivated == true) {
            requireView().findViewById<RelativeLayout>(R.id.btnSuscribe).visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.btnSuscribe).visibility =
                View.VISIBLE
        }
        requireView().findViewById<RelativeLayout>(R.id.btnSuscribe).setOnClickListener {
            val intent = Intent(activity, NewOrdersActivity::class.java)
            intent.putExtra("imei", imeiNo)
            startActivity(intent)

        }
        requireView().findViewById<TextView>(R.id.txtDeviceVINValue).setOnClickListener {
            val chasiNo = requireView().findViewById<TextView>(R.id.txtDeviceVINValue)
            Utils.copyText(context, chasiNo)
        }
        requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).setOnClickListener {
            // This local imeiNo is the TextView. It shadows the IMEI field inside this lambda
            // only, and the field itself is unchanged.
            val imeiNo = requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue)
            Utils.copyText(context, imeiNo)
        }
        requireView().findViewById<TextView>(R.id.txtMyConnPlan).setOnClickListener {
            val intent = Intent(requireContext(), MyConnectPlanActivity::class.java)
            // The invoice may be null. The cast to Serializable? selects the matching putExtra
            // overload.
            intent.putExtra("myInvoice", getInvoiceData() as Serializable?)
            intent.putExtra("planType", getPlanType())
            intent.putExtra("deviceImie", imeiNo)
            startActivity(intent)
        }
        // With no stored preference the default is true, so the screen starts in dark mode.
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        if (isDarkmode != null) {
            if (isDarkmode as Boolean) {
                setDarkModeUi()
            }
            else {
                setLightModeUi()
            }
        }
        val deviceData = SharedPreferenceManager.read("imeiList", "")
        // An empty string means no device list is cached. The count then stays 0 and the label
        // keeps its layout text.
        if (deviceData != "") {
            val deviceModel = Gson().fromJson(
                deviceData, DeviceModel::class.java
            )
            deviceCount = deviceModel.result.devices.size
            requireView().findViewById<TextView>(R.id.ac_deviceNo).text =
                deviceCount.toString()
        }

        viewmodel.invoiceData.observe(this, Observer {
            setInvoiceData(it)
            // Nothing below runs unless the invoice has a type.
            if (it.invoiceType != null) {
                Log.d("MonthBetween","called")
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
                // invoiceType 0 uses the prepaid strings and 1 the free strings, both sized from
                // the device data. Any other value is monthly and built from the invoice. Example:
                // currency "eur" and totalAmount 9.99 show "EUR 9.99/" followed by the monthly
                // label.
                when (it.invoiceType) {
                    0 -> {
                        requireView().findViewById<TextView>(R.id.simDataPlaValue).text =
                            "${context?.resources?.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN)} ${data!!.totalPrepaidPeriod} ${context?.resources?.getString(R.string.BTN_STATISTICS_MONTHS)}"
                        requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text ="${context?.resources?.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN)} ${data!!.totalPrepaidPeriod} ${context?.resources?.getString(R.string.BTN_STATISTICS_MONTHS)}"
                        val planText = context?.resources?.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN).toString()
                        setPlanType(planText)
                    }
                    1 -> {
                        requireView().findViewById<TextView>(R.id.simDataPlaValue).text =
                            "${data!!.freePeriodMonths} ${context?.resources?.getString(R.string.DEVICE_INFO_SIM_FREE_PLAN)}"
                        requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
                            "${data!!.freePeriodMonths} ${context?.resources?.getString(R.string.DEVICE_INFO_SIM_FREE_PLAN)}"
                        val planText =context?.resources?.getString(R.string.free_period).toString()
                        setPlanType(planText)
                    }
                    else -> {
                        var type = context?.resources?.getString(R.string.STR_MONTHLY__2)
                        setPlanType(type.toString())
                        // A currency of null or the literal text "null" counts as missing, and the
                        // amount is then shown without a prefix.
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
        viewmodel.deviceInfo1.observe(this) { info ->
            if (DISTRIBUTORID != 1) {
                viewmodel.getModelListName_2()
            }
            if (info != null) {
                // Replace the cached copy of this device with the fresh one
                Executors.newSingleThreadExecutor().execute {
                    if (imeiNo != null) {
                        val imei = imeiNo!!.toLong()
                        // The old row for this IMEI is deleted before the new one is inserted; in
                        // the opposite order the fresh data would be removed. Both run on a new
                        // single-thread executor so Room is not touched on the main thread.
                        MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())
                            .DeviceInfoDao().deleteDeviceInfoByIMEI(imei)
                        MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())
                            .DeviceInfoDao().insertAllDeviceInfo(info)
                        Log.e(
                            "pojo",
                            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())
                                .DeviceInfoDao().getDeviceByIMEI(imei).toString()
                        )
                    }
                }
                // This marks the screen as showing server data. The local-cache path sets it back
                // to false.
                isOnlineData = true
                vehicleModelNo = info.deviceModel?.id
                setOnlineStatus(isOnlineData)
                requireView().findViewById<TextView>(R.id.simActivationDateValue).text =
                    info.activationOn?.let { Utils.convertFromtimeStampLastRide(it) }
                requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).text =
                    info.activationOn?.let { Utils.convertFromtimeStampLastRide(it) }
                requireView().findViewById<TextView>(R.id.simExpDateValue).text =
                    info.expireOn?.let { Utils.convertFromtimeStampLastRide(it) }
                requireView().findViewById<TextView>(R.id.txtExpirPlanValue).text =
                    info.expireOn?.let { Utils.convertFromtimeStampLastRide(it) }
                if (info.deviceModel != null) {
                    Log.d("model", info.deviceModel!!.name.toString())
                    requireView().findViewById<TextView>(R.id.ac_deviceModel_value).text =
                        info.deviceModel!!.name.toString()
                }
                requireView().findViewById<TextView>(R.id.text_fullname).text = info.vhicleName
                // The ICCID is written only when it is neither null nor the literal text "null";
                // otherwise the view keeps its previous text.
                if (iccidNo != null && iccidNo != "null") requireView().findViewById<TextView>(
                    R.id.text_iccidno
                ).text = iccidNo
                // The rename field is seeded with the name just shown.
                requireView().findViewById<EditText>(R.id.edtchangeName)
                    .setText(requireView().findViewById<TextView>(R.id.text_fullname).text.toString())
            }
        }
        viewmodel.modelListName.observe(this, Observer {
            if (it != null) {
                // Results are appended, and nothing here clears modelList first.
                modelList.addAll(it.result)
            }
        })
        viewmodel.rideStaticsData.observe(this, Observer {
            if (it != null) {
                // Each missing field shows its own placeholder: "00" for distance, "-" for time
                // and "0" for rides.
                if (it.result?.totalRideDistance != null) {
                    requireView().findViewById<TextView>(R.id.txtTotalKmVal).text =
                        "${it.result?.totalRideDistance}"
                    setRideAvailable(true)
                }
                else {
                    setRideAvailable(false)
                    requireView().findViewById<TextView>(R.id.txtTotalKmVal).text ="00"
                }
                if (it.result?.totalRideTime != null) {
                    requireView().findViewById<TextView>(R.id.txtTotalTimeValue).text ="${it.result?.totalRideTime}"
                    setRideAvailable(true)
                } else {
                    setRideAvailable(false)
                    requireView().findViewById<TextView>(R.id.txtTotalTimeValue).text ="-"
                }
                if (it.result?.rideCount != null) {
                    requireView().findViewById<TextView>(R.id.textTotalRideValue).text ="${it.result?.rideCount}"
                    setRideAvailable(true)
                }
                else {
                    setRideAvailable(false)
                    requireView().findViewById<TextView>(R.id.textTotalRideValue).text ="0"
                }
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
        viewmodel.manualData.observe(this, Observer {
            if (it != null) {
                // Manuals are shown only for status 1. Other statuses leave the section views as
                // they are.
                if (it.status == 1) {
                    if (it.result?.ownerManuals != null) {
                        requireView().findViewById<TextView>(R.id.textOwnMan).visibility =
                            View.VISIBLE
                        requireView().findViewById<ConstraintLayout>(R.id.rawManual).visibility =View.VISIBLE
                        requireView().findViewById<TextView>( R.id.textDeviceTitle).text =it.result?.vehicleModelName
                        // (it.result?.vehicleModelLogo).toString() turns a null logo into the text
                        // "null", which is not empty, so Glide still receives it and falls back to
                        // the grey_noimage error drawable. Only a truly empty string hides the
                        // section.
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
                    // Unlike the two sections above, warranty is hidden when its manual list is
                    // null. An empty logo still leaves it visible.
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
        viewmodel.isFromLoacal().observe(this) {
            if (it) {
                // This marks the screen as showing cached data.
                isOnlineData = false
                setOnlineStatus(false)
                val executorService: ExecutorService = Executors.newSingleThreadExecutor()
                executorService.execute {
                    if (imeiNo != null) {
                        // This is the local fallback: the cached row for this IMEI is read off the
                        // main thread. A missing row leaves the views unchanged.
                        val deviceDetailData = MotwiRommDatabase.getDatabase(requireContext())
                            .DeviceInfoDao().getDeviceByIMEI(imeiNo!!.toLong())
                        Log.e("pojo from local", deviceDetailData.toString())
                        if (deviceDetailData != null) {
                            // Room was read on the executor thread, and the view updates are
                            // posted back to the UI thread.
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
                                var simCardPlan = ""
                                // Prepaid months win over free months, and each count is asserted
                                // non-null when it is checked. Example: prepaid 0 and free 3 gives
                                // the free_period text, then 3, then the months label; both 0
                                // gives "-".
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
                                vehicleModelNo = deviceDetailData.deviceModel?.id
                                requireView().findViewById<EditText>(R.id.edtchangeName)
                                    .setText(requireView().findViewById<TextView>(R.id.text_fullname).text.toString())
                            }
                        }
                    }

                }

            }
        }
        requireView().findViewById<RelativeLayout>(R.id.back_image).setOnClickListener {

            setBackEvntData()
        }
        requireView().findViewById<TextView>(R.id.txtInfo).setOnClickListener {
            // Each tab shows exactly one of the four layouts and hides the other three. It also
            // clears isMainLayout to record that a sub-layout is open.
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
        // This label and the plan status value both open the data subscription screen.
        requireView().findViewById<TextView>(R.id.txt_label_datasubdcription).setOnClickListener {
            NewMenu2Activity.addFragmentDataSubscription()
        }



        requireView().findViewById<TextView>(R.id.textTotalRideValue).setOnClickListener {
            // Taps open ride statistics only when isRideAvailable is true; false or null does
            // nothing.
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
        requireView().findViewById<TextView>(R.id.textConnBill).setOnClickListener {
            val intent = Intent(requireContext(), MyBiillingListActivity::class.java)
            startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.text_save).setOnClickListener {
            // Rename is blocked while the device is locked. Otherwise the name and button are
            // hidden with INVISIBLE, keeping their space, and the edit row takes over.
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
        requireView().findViewById<TextView>(R.id.save).setOnClickListener {
            UtilsJva.hideKeyboard(requireActivity())
            // An invalid name only sets the field error, and no request is sent.
            if (!Utils.isValidString(requireView().findViewById<EditText>(R.id.edtchangeName).text.toString())) {
                requireView().findViewById<EditText>(R.id.edtchangeName) .setError(getString(R.string.valid_model_name))
            } else {
                removeAlphaToUi()
                requireView().findViewById<EditText>(R.id.edtchangeName) .setError(null)
                // No rename request is made when the IMEI is null. vehicleModelNo is passed even
                // when it is null.
                imeiNo?.let { it1 ->
                    viewmodel.editVehicleName(requireView().findViewById<EditText>(R.id.edtchangeName).text.toString(), it1.toLong(), vehicleModelNo)
                }
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.txt_reset_device).setOnClickListener {
            // Reset, restart and both transfer actions share the same lock check and toast.
            if (!isPermanentLock!!) {
                BottomSheetUtil(requireActivity(), ResetDeviceItemClick(this))
            } else {
                Toast.makeText(  context,
                    resources.getString(R.string.DEVICE_LOCK_TOAST_MESSSAGE), Toast.LENGTH_LONG).show()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.layoutRestart).setOnClickListener {
            if (!isPermanentLock!!) {
                BottomSheetUtil(requireActivity(), RestartDeviceItemClick(this))
            } else {
                Toast.makeText(
                    context,
                    resources.getString(R.string.DEVICE_LOCK_TOAST_MESSSAGE),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener)
            .setOnClickListener {
                if (!isPermanentLock!!) {
                    val intentDeviceTransferVehicle =
                        Intent(requireContext(), TransferOutActivity::class.java)
                    intentDeviceTransferVehicle.putExtra("forFriend", false)
                    // The transfer screen gets this device's image, name, id and IMEI, with
                    // forFriend false.
                    intentDeviceTransferVehicle.putExtra("fileUri", getImgUrl())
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
                    if (id != "") {
                            CommonConfirmationAlertDialog(
                                requireContext(),
                                3,
                                resources.getString(R.string.DEVICE_TRANSFER_CANCEL_MSG_ALERT),
                                resources.getString(R.string.ALERT_TITLE),
                                resources.getString(R.string.BTN_YES),
                                CancelTransferDialogClose(this)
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
        // INVISIBLE rather than GONE keeps both rows in the layout, so swapping them does not
        // shift the surrounding views.
        if (deviceTransfer) {
            requireView().findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).visibility =View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).visibility =View.INVISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).visibility =View.INVISIBLE
            requireView().findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).visibility =View.VISIBLE
        }
    }

}
