package com.apps.motwi.ui.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.assignedDevices.Device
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
import com.apps.motwi.websocket.EchoWebSocketListener
import com.apps.motwi.websocket.SocketType
import com.apps.motwi.websocket.model.PostSocket
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.mikhaellopez.circularimageview.CircularImageView
import java.math.BigInteger
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Screen showing one device's details, plan, ride statistics, transfer state and manuals. It takes
 * results from ProfileViewmodel observers, network state through OnNetworkListener, and socket
 * events through EcoSocketConnection.
 */
class DeviceInformationActivityMbp : BaseNetworkFragment(), onApiCall,
    BaseNetworkFragment.OnNetworkListener, EchoWebSocketListener.EcoSocketConnection {
    private var id: String? = null
    private var currency: String? = null
    private var deviceCount = 0
    private val financialdevicelocked: BroadcastReceiver
    private val financialdeviceunlocked: BroadcastReceiver
    private var isAlreadyTransfer: Boolean? = false
    private var isPermanentLock: Boolean? = false
    private var deviceTransfer: Boolean = false
    private var staticsData: com.apps.motwi.model.ride_statics.Result? = null
    private var DeviceData: Device? = null
    private var deviceName: String? = null
    private var data: Device? = null
    private var imeiNo: String? = null
    private var iccidNo: String? = null
    private var isMiles = false
    private var totalRideDistance: Double? = null
    private var isActivated: Boolean? = null
    private var userNameDT: String? = null
    private var isEdit = false
    private var isFirstTimeConnect = true
    private var isFirstTimeDisConnect = true
    /**
     * Stays -1 until device info, from the server or the local cache, supplies a model id. It is
     * sent as-is with a rename, so a rename before either arrives carries -1.
     */
    var vehicleModelNo: Int? = -1
    private var isOnlineData = false
    private var modelList: ArrayList<com.apps.motwi.model.vehicleModelList.Result> = ArrayList()
    private var isDarkmode = false
    private var isMainLayout: Boolean? = false
    private var ownerManual: String? = null
    private var partManual: String? = null
    private var warrantyManual: String? = null
    private var planType: String? = null
    /**
     * Passed to the transfer screen as "plan"; it is an empty string unless set elsewhere.
     */
    private var planDataTO = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LinearLayout>(R.id.llTimer).visibility = View.GONE
        // Must run before anything reads imeiNo or data. The IMEI label, the socket request and
        // the statistics request below all depend on it.
        getIntentData()
        // Reset each time a view is created, so a recreated view handles its first socket connect
        // and disconnect again.
        isFirstTimeConnect = true
        isFirstTimeDisConnect = true
        view.findViewById<TextView>(R.id.text_imei_no).text = imeiNo
        val factory =
            activity?.let { activity?.application?.let { it1 -> ProfileFactory(it1, this) } }
        setViewmodel(ViewModelProviders.of(this, factory)[ProfileViewmodel::class.java])
        // RECEIVER_NOT_EXPORTED means only broadcasts from this app reach the lock and unlock
        // receivers.
        activity?.registerReceiver(
            financialdevicelocked, IntentFilter("FINANCIAL_DEVICE_LOCKED"),
            Context.RECEIVER_NOT_EXPORTED
        )
        activity?.registerReceiver(
            financialdeviceunlocked, IntentFilter("FINANCIAL_DEVICE_UNLOCKED"),
            Context.RECEIVER_NOT_EXPORTED
        )
        setPermanantLock()

        // setDeviceInformation, the network listener and setListener run after the lock state is
        // set, and before any observer below is attached.
        setDeviceInformation()
        setOnNetworkListener(this)
        setListener()
        //websocket call
        val devices = ArrayList<BigInteger>()
        // imeiNo must be non-null and hold only decimal digits. Otherwise the !! or the BigInteger
        // constructor throws and the screen fails to open.
        devices.add(BigInteger(imeiNo!!))
        Log.d("devicesa", devices.toString())
        // The stored "usersid" must parse as an Int. With no user id stored, the read returns ""
        // and Integer.parseInt throws NumberFormatException.
        val requestObjectData = PostSocket.Data(
            devices, Integer.parseInt(
                SharedPreferenceManager.read(
                    "usersid", ""
                ).toString()
            )
        )

        // Connects first, then registers this fragment, so socket callbacks for this screen reach
        // it.
        MotwiApplication.getInstance().connectFromActivity()
        MotwiApplication.getListener().setOnSocketListener(this)

        val requestObjectPayload = PostSocket(
            requestObjectData, SharedPreferenceManager.read(
                "token",
                ""
            ).toString(), SocketType.locationOn.toString
        )
        // Both branches send the same locationOn payload. They differ only in re-registering the
        // listener and in the log tag.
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
        // Statistics arrive later through the rideStaticsData observer. That observer also decides
        // whether the transfer timer is shown.
        getViewmodel().getRideStaticsData(BigInteger(imeiNo!!))

        // With no Device passed in, the device is fetched from the server by IMEI and shown
        // through deviceInfo1. With one passed in, it is rendered straight away.
        if (data == null) {
            if (imeiNo != null) getViewmodel().getDeviceInfo(imeiNo!!.toLong())
        } else {
            setDataInUi(data!!)
            Log.e("selectedDeiceIMEI", "" + imeiNo)
            Log.e("data", data.toString())
            Log.e("Inprogress", data?.transferInProgress.toString())
            // For distributor IDs 1, 44, 41 and 46 nothing happens here, and the rename button
            // stays visible. Every other distributor loses the rename button and loads the model
            // name list.
            if (DISTRIBUTORID == 1 || DISTRIBUTORID == 44 || DISTRIBUTORID == 41 || DISTRIBUTORID == 46)
            else {
                view.findViewById<TextView>(R.id.text_save).visibility = View.GONE
                getViewmodel().getModelListName_2()
            }
        }
        // This runs on both branches above, so data and its imei must be non-null here. Either !!
        // throws otherwise.
        getViewmodel().getLastInvoiceByImei(BigInteger.valueOf(data!!.imei!!))
        // Only a true result hides the subscribe button. A null or false result leaves it visible.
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

        view.findViewById<LinearLayout>(R.id.layPanicBtn).setOnClickListener {
            startActivity(
                Intent(activity as Context, PanicButtonActivity::class.java)
            )
        }
        view.findViewById<TextView>(R.id.txtDeviceVINValue).setOnClickListener {
            Utils.copyText(context, requireView().findViewById<TextView>(R.id.txtDeviceVINValue))
        }

        view.findViewById<LinearLayout>(R.id.btn_perform_diagnosis).setOnClickListener {
            val intent = Intent(requireContext(), PerformDiagnosisActivity::class.java)
            intent.putExtra("deviceImie", imeiNo)
            startActivity(intent)

        }
        // Stores the unit choice and highlights the chosen label. The chosen one is white in dark
        // mode or textLabel in light mode; the other is grey_dark.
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
        view.findViewById<TextView>(R.id.txtMyConnPlan).setOnClickListener {
            SharedPreferenceManager.write("iccid", data?.iccid)
            val intent: Intent = Intent(requireContext(), MyConnectPlanActivity::class.java)
            intent.putExtra("planType", planType)
            intent.putExtra("deviceImie", imeiNo)
            intent.putExtra("frompayment", false)

            intent.putExtra("isPrepaidDevice", data?.isPrepaidDevice )
            // Request code 2 is distinct from the 1 used for the transfer screen.
            startActivityForResult(intent, 2)

        }
        // Dark mode defaults to true when the preference was never written.
        isDarkmode =
            SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
        if (isDarkmode) {
            setDarkModeUi()
        } else setLightModeUi()
        //imeiList
        val imeiList = SharedPreferenceManager.read("imeiList", "")
        // The count is shown only when a cached device list JSON exists. An empty string leaves
        // the label untouched.
        if (imeiList != "") {
            val CountDeviceModel = Gson().fromJson(
                imeiList, DeviceModel::class.java
            )
            deviceCount = CountDeviceModel.result.devices.size
            view.findViewById<TextView>(R.id.ac_deviceNo).text = deviceCount.toString()
        }
        //VIN no. and vehicle model
        getViewmodel().deviceAdditionInfo.observe(this, Observer {
            // Server values win. Without a result, VIN and model fall back to the device from
            // getDeviceData, shown as "-" when blank. The brand falls back to the app name.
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
                if (getDeviceData()?.vin.isNullOrEmpty().not()) {
                    requireView().findViewById<TextView>(R.id.txtDeviceVINValue).text = getDeviceData()?.vin
                } else {
                    requireView().findViewById<TextView>(R.id.txtDeviceVINValue).text = "-"
                    // With no VIN to copy, the compound drawable is removed from the VIN field.
                    requireView().findViewById<TextView>(R.id.txtDeviceVINValue)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
                if (getDeviceData()?.vehicleModel?.name.toString()
                        .isEmpty() || getDeviceData()?.vehicleModel?.name.toString() == null
                ) {
                    requireView().findViewById<TextView>(R.id.txtDeviceModelValue).text = "-"
                } else {
                    requireView().findViewById<TextView>(R.id.txtDeviceModelValue).text =
                        getDeviceData()?.vehicleModel?.name.toString()
                }
                requireView().findViewById<TextView>(R.id.txtBrandValue).text =
                    resources.getString(R.string.app_name)

            }
        })

        //subscription plan summary
        getViewmodel().invoiceData.observe(
            viewLifecycleOwner
        ) { result ->
            setInvoiceData(result)
            // The invoice must carry a currency, because the !! throws on null. It is stored
            // uppercased with the ROOT locale, so "eur" becomes "EUR" on any device locale.
            setCurrency(result.currency!!.uppercase(Locale.ROOT))
            if (result.invoiceType != null) {
                Log.d("MonthBetween", "called")
                // In this branch the start and end dates are only logged. The date fields are
                // filled further down.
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
                    // If either timestamp is missing, the plan fields are reset to no plan. The
                    // checks below may then overwrite them.
                    requireView().findViewById<TextView>(R.id.simDataPlaValue).text = "-"
                    requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
                        resources.getString(R.string.TITLE_NO_PLAN)
                    requireView().findViewById<TextView>(R.id.txtExpirPlanValue).text = "-"
                    requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).text = "-"

                }
                val activeTime = result.simActivedTimeStampInSecond?.let {
                    Utils.convertLongToTimeMBP(it)
                }
                val expiryTime = result.simExpireTimeStampInSecond?.let {
                    Utils.convertLongToTimeMBP(it)
                }
                // Activation and expiry are checked separately. A missing one resets all plan
                // fields, even if the other was set.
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

                // invoiceType chooses the plan label: 0 prepaid with its month count, 1 free
                // period, 3 monthly renewal, 4 annual renewal, 5 no plan. Any other value keeps
                // the text set above.
                if (result.invoiceType == 0) {
                    // getData() must be non-null here. For example, totalPrepaidPeriod 12 reads as
                    // the prepaid label, then "12", then the months label.
                    requireView().findViewById<TextView>(R.id.simDataPlaValue).text =
                        context?.resources?.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " +
                                getData()!!.totalPrepaidPeriod + " " + context?.resources?.getString(R.string.BTN_STATISTICS_MONTHS)
                    requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
                        context?.resources?.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " +
                                getData()!!.totalPrepaidPeriod + " " + context?.resources?.getString(R.string.BTN_STATISTICS_MONTHS)
                } else if (result.invoiceType == 1) {
                    // The first label shows freePeriodMonths. The subscription label always reads
                    // " 1-" followed by the free-month text.
                    requireView().findViewById<TextView>(R.id.simDataPlaValue).text =
                        getData()!!.freePeriodMonths.toString() + " " + context
                            ?.resources?.getString(R.string.STR_MONTH_FREE)
                    requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
                        " 1-" + context?.resources?.getString(R.string.STR_MONTH_FREE)
                } else if (result.invoiceType == 3) {
                    String.format(
                        Locale.US,
                        "%.2f",
                        result.totalAmount?.toDouble()
                    )
                    requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
                        resources.getString(R.string.monthly_renew)
                } else if (result.invoiceType == 4) {
                    String.format(Locale.US, "%.2f", result.amount?.toDouble())
                    requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
                        resources.getString(R.string.TITLE_ANNUAL) + "  Renewal"
                } else if (result.invoiceType == 5) {
                    requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
                        resources.getString(R.string.TITLE_NO_PLAN)
                }
            } else {
                requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
                    resources.getString(R.string.TITLE_NO_PLAN)
            }
        }

        // Each server result replaces the cached row for this IMEI and then fills the UI from the
        // live data.
        getViewmodel().deviceInfo1.observe(this, Observer {
            // Every distributor other than 1 reloads the model list on each emission.
            if (DISTRIBUTORID != 1) getViewmodel().getModelListName_2()
            if (it != null) {
                // Room work runs on a new single-thread executor, because Room rejects queries on
                // the main thread by default. The delete comes before the insert, so the device
                // keeps one cached row.
                Executors.newSingleThreadExecutor().execute {
                    if (imeiNo!=null) {
                        val deviceImei = imeiNo!!.toLong()
                        MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).DeviceInfoDao().deleteDeviceInfoByIMEI(deviceImei)
                        MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).DeviceInfoDao().insertAllDeviceInfo(it)
                        Log.e(
                            "pojo",
                            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).DeviceInfoDao()
                                .getDeviceByIMEI(deviceImei).toString()
                        )
                    }
                }
                // Marks the shown data as live. The local-cache observer sets it back to false.
                isOnlineData = true
                // This model id is the one later sent with a rename.
                vehicleModelNo = it.deviceModel?.id
                setOnlineStatus(isOnlineData)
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
                requireView().findViewById<TextView>(R.id.text_fullname).text = it.vhicleName
                // Skips both a real null and the literal text "null".
                if (iccidNo != "null" && iccidNo != null) requireView().findViewById<TextView>(R.id.text_iccidno).text = iccidNo
                // Keeps the rename field in step with the name just shown.
                requireView().findViewById<EditText>(R.id.edtchangeName)
                    .setText(requireView().findViewById<TextView>(R.id.text_fullname).text.toString())
            }
        })

        getViewmodel().modelListName.observe(
            this
        ) { vehicleModel ->
            if (vehicleModel != null) {
                // Results are appended to modelList rather than replacing it.
                modelList.addAll(vehicleModel.result as Collection<com.apps.motwi.model.vehicleModelList.Result>)
            }
        }

        //Staistics Data Updation
        getViewmodel().rideStaticsData.observe(
            this, Observer {
                if (it != null) {
                    setStaticsData(it.result)
                    // Only a transferOutId of exactly 0 counts as not yet transferred, which hides
                    // the timer. A null result, a null id or any other id shows the timer and
                    // marks the device as already transferred.
                    val transferStatus =
                        (it.result != null && it.result?.transferOutId != null && it.result?.transferOutId == 0)
                    if (transferStatus) {
                        requireView().findViewById<LinearLayout>(R.id.llTimer).visibility = View.GONE
                        setAlreadyTransfer(false)
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.llTimer).visibility = View.VISIBLE
                        setAlreadyTransfer(true)
                    }
                    // A distance of 0.0 is treated the same as no distance. For example, 12.5 km
                    // shows "12.50 km/" followed by Utils.convertIntoMiles(12.5) to two decimals
                    // and " Mi".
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

                        setTotalRideDistance(it.result?.totalRideDistance)

                        // setRideAvailable is called by the distance, time and ride-count checks
                        // in that order, so the ride-count check runs last.
                        setRideAvailable(true)
                    } else {
                        setRideAvailable(false)
                        requireView().findViewById<TextView>(R.id.txtTotalKmVal).text = "0.0 km" + "/" + "0.0 Mi"
                    }

                    // Total Time
                    if (it.result?.totalRideTime != null && it.result?.totalRideTime!! > 0) {
                        // The formatted time must contain at least one ":". Only the first two
                        // parts are read, as hours and minutes.
                        val timestampLastRide = Utils.formatTimeFullTimeStmap(
                            it.result!!.totalRideTime!!
                        ).split(":")
                        requireView().findViewById<TextView>(R.id.txtTotalTimeValue).text = (timestampLastRide[0]
                                + " Hours " + timestampLastRide[1]
                                + " Minutes")
                        setRideAvailable(true)
                    } else if (it.result != null && it.result?.totalRideTime != null && it.result?.totalRideTime == 0) {
                        setRideAvailable(false)
                        requireView().findViewById<TextView>(R.id.txtTotalTimeValue).text = "00 Hours 00 Minutes"
                    } else {
                        setRideAvailable(false)
                        requireView().findViewById<TextView>(R.id.txtTotalTimeValue).text = "00 Hours 00 Minutes"
                    }

                    if (it.result?.rideCount != null) {
                        requireView().findViewById<TextView>(R.id.textTotalRideValue).text =
                            it.result?.rideCount.toString()
                        setRideAvailable(true)

                    } else {
                        setRideAvailable(false)
                        requireView().findViewById<TextView>(R.id.textTotalRideValue).text = "0"
                    }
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

                    // Keyed on transferInEmail, but it reads transferInUserName. That name must be
                    // non-null whenever the email is present, or the !! throws.
                    if (it.result?.transferInEmail != null) {
                        setUserNameDT(it.result?.transferInUserName!!)
                    } else {
                        setUserNameDT("")
                    }
                    if (it.result?.transferOutEmail != null) {
                        requireView().findViewById<TextView>(R.id.txtFromVal).text = it.result?.transferOutEmail
                    } else {
                        requireView().findViewById<TextView>(R.id.txtFromVal).text = "-"
                    }
                }
            })

        getViewmodel().manualData.observe(
            this, Observer {
                if (it != null) {
                    // Only status 1 changes anything. Otherwise every manual section stays as it
                    // was, and the Manuals tab hides them all before the request.
                    if (it.status == 1) {
                        // The owner manual row appears only when its URL is non-empty and the
                        // model logo text is non-empty. An empty logo hides the row again.
                        if (it.result?.ownerManuals != null && it.result?.ownerManuals != "") {
                            requireView().findViewById<TextView>(R.id.textOwnMan).visibility = View.VISIBLE
                            requireView().findViewById<ConstraintLayout>(R.id.rawManual).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.textDeviceTitle).text =
                                it.result?.vehicleModelName
                            // setUrl is given the warranty URL from each section that has one, so
                            // the last section to run decides the value.
                            if (it.result?.warrantyManuals != null) setUrl(
                                it.result?.warrantyManuals!!)
                            setOwnerManual(it.result?.ownerManuals!!)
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
                        // The parts catalogue follows the same rule as the owner manual: a
                        // non-empty URL shows it, and an empty logo text hides it.
                        if (it.result?.partCatelogueManuals != null && it.result?.partCatelogueManuals != "") {
                            requireView().findViewById<TextView>(R.id.textPartsVatlg).visibility =
                                View.VISIBLE
                            requireView().findViewById<ConstraintLayout>(R.id.rawParts).visibility =
                                View.VISIBLE

                            requireView().findViewById<TextView>(R.id.textDeviceTitleParts).text =
                                it.result?.vehicleModelName
                            if (it.result?.warrantyManuals != null) setUrl(
                                it.result?.warrantyManuals!!)
                            setPartManual(it.result?.partCatelogueManuals!!)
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
                        // Unlike the other two, the warranty row stays visible when the logo text
                        // is empty. It is hidden only when its URL is null or empty.
                        if (it.result?.warrantyManuals != null && it.result?.warrantyManuals != "") {
                            requireView().findViewById<TextView>(R.id.textWarranty).visibility =
                                View.VISIBLE
                            requireView().findViewById<ConstraintLayout>(R.id.rawWarrenty).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.textDeviceTitleWarrenty).text =
                                it.result?.vehicleModelName
                            setUrl(it.result?.warrantyManuals!!)
                            setWarrantyManual(it.result?.warrantyManuals!!)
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
        // Fallback when data comes from the local cache. The Room read runs off the main thread,
        // and the views are filled back on the UI thread.
        getViewmodel().isFromLoacal().observe(this) {
            if (it) {
                isOnlineData = false
                setOnlineStatus(isOnlineData)
                Executors.newSingleThreadExecutor().execute {
                    if (imeiNo!=null) {
                        val deviceImei = imeiNo!!.toLong()
                        val pojo =
                            MotwiRommDatabase.getDatabase(requireContext()).DeviceInfoDao()
                                .getDeviceByIMEI(deviceImei)
                        Log.e("pojo from local", pojo.toString())
                        // Nothing is shown when no row is cached for this IMEI.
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
                                    var actPlan: String = resources.getString(R.string.no_active_plan)
                                    // totalPrepaidPeriod and freePeriodMonths must be non-null, or
                                    // the !! throws. Prepaid wins over the free period, and when
                                    // both are 0 the text is no_active_plan. For example, prepaid
                                    // 0 and free 3 gives the free-period label, then "3", then the
                                    // months label.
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
                                    // Expiry dates are filled only when both timestamps are
                                    // cached. Otherwise the plan fields are reset.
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
                                    // Cached model id, used for a later rename just like the live
                                    // one.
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


        // Opens the manual URL with any app that handles PDFs. When none is installed,
        // startActivity throws ActivityNotFoundException and a toast is shown.
        view.findViewById<LinearLayout>(R.id.layoutManual).findViewById<ConstraintLayout>(R.id.rawManual).setOnClickListener(View.OnClickListener {
            val intent = Intent()
            intent.setDataAndType(Uri.parse(ownerManual), "application/pdf")
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "PDF apps are not installed", Toast.LENGTH_SHORT).show()
            }
        })

        view.findViewById<LinearLayout>(R.id.layoutManual).findViewById<ConstraintLayout>(R.id.rawParts).setOnClickListener(View.OnClickListener {
            val intent = Intent()
            intent.setDataAndType(Uri.parse(partManual), "application/pdf")
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "PDF apps are not installed", Toast.LENGTH_SHORT).show()
            }
        })
        view.findViewById<LinearLayout>(R.id.layoutManual).findViewById<ConstraintLayout>(R.id.rawWarrenty).setOnClickListener(View.OnClickListener {
            val intent = Intent()
            intent.setDataAndType(Uri.parse(warrantyManual), "application/pdf")
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "PDF apps are not installed", Toast.LENGTH_SHORT).show()
            }
        })
        view.findViewById<RelativeLayout>(R.id.back_image).setOnClickListener {
            setBackEvntData()
        }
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

        // Each tab shows its own section and hides the other three. It also sets the title and
        // clears isMainLayout.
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
        view.findViewById<TextView>(R.id.txtManual).setOnClickListener {
            // -1 is sent when the device has no vehicle model id. All three manual sections start
            // hidden until manualData arrives.
            getViewmodel().getVehicleManuals(if (data?.vehicleModel?.id == null) -1 else data?.vehicleModel?.id!!)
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
        view.findViewById<TextView>(R.id.txt_label_datasubdcription).setOnClickListener {
            NewMenu2Activity.addFragmentDataSubscription()
        }
        view.findViewById<TextView>(R.id.txtConPlnStsValue).setOnClickListener {
            showConnectionPlan()
        }
        view.findViewById<TextView>(R.id.txtConnPlanSts).setOnClickListener {
            showConnectionPlan()
        }
        view.findViewById<TextView>(R.id.textConnBill).setOnClickListener {
            val intent = Intent(requireContext(), MyBillingListActivityMBP::class.java)
            intent.putExtra("selectedImei", imeiNo)
            intent.putExtra("currency", currency)
            startActivity(intent)
        }
        view.findViewById<TextView>(R.id.text_save).setOnClickListener {
            // isPermanentLock must be non-null, or the !! throws. A locked device gets the lock
            // toast instead of edit mode.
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

        view.findViewById<TextView>(R.id.save).setOnClickListener {
            UtilsJva.hideKeyboard(requireActivity() as Activity)
            // An invalid name keeps edit mode open and shows a field error. A valid name sends the
            // rename with vehicleModelNo, which may still be -1 or null.
            if (!Utils.isValidString(requireView().findViewById<EditText>(R.id.edtchangeName).text.toString())) {
                requireView().findViewById<EditText>(R.id.edtchangeName).error = getString(R.string.valid_model_name)
            } else {
                removeAlphaToUi()
                requireView().findViewById<EditText>(R.id.edtchangeName).error = null
                if (imeiNo != null) getViewmodel().editVehicleName(
                    requireView().findViewById<EditText>(R.id.edtchangeName).text.toString(),
                    imeiNo!!.toLong(),
                    vehicleModelNo
                )
            }
        }

        view.findViewById<RelativeLayout>(R.id.txt_reset_device).setOnClickListener {
            if (!isPermanentLock!!)
                // Reset is offered only for an unlocked device. Restart and transfer below follow
                // the same lock rule.
                BottomSheetUtil(requireActivity() as Activity, resetDeviceItemClick(this))
            else Toast.makeText(
                context,
                resources.getString(R.string.DEVICE_LOCK_TOAST_MESSSAGE),
                Toast.LENGTH_LONG
            ).show()
        }

        view.findViewById<LinearLayout>(R.id.layoutRestart).setOnClickListener {
            if (!isPermanentLock!!)
                BottomSheetUtil(requireActivity() as Activity, restartItemClick(this))
            else Toast.makeText(
                context,
                resources.getString(R.string.DEVICE_LOCK_TOAST_MESSSAGE),
                Toast.LENGTH_LONG
            ).show()
        }
        view.findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).setOnClickListener {
            if (!isPermanentLock!!) {
                val intent = Intent(requireContext(), TransferOutActivity::class.java)
                intent.putExtra("forFriend", false)
                intent.putExtra("fileUri", getImgUrl())
                intent.putExtra("deviceName", deviceName)
                intent.putExtra("deviceID", id)
                intent.putExtra("email", userNameDT)
                intent.putExtra("deviceImie", imeiNo)
                intent.putExtra("plan", planDataTO)
                intent.putExtra("data", data)
                intent.putExtra("staticsData", staticsData)
                intent.putExtra("isAlreadyTransfer", isAlreadyTransfer)
                // Request code 1 is distinct from the 2 used for the connection plan screen.
                startActivityForResult(intent, 1)
            } else {
                Toast.makeText(
                    context,
                    resources.getString(R.string.DEVICE_LOCK_TOAST_MESSSAGE),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        view.findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).setOnClickListener {
            if (!isPermanentLock!!) {
                // The cancel-transfer confirmation is shown only when id's text is non-empty.
                if (id.toString() != "") {
                    CommonConfirmationAlertDialog(
                        requireContext(), 3,
                        resources.getString(R.string.DEVICE_TRANSFER_CANCEL_MSG_ALERT),
                        resources.getString(R.string.ALERT_TITLE),
                        resources.getString(R.string.BTN_YES),
                        cancelTransferDialogClose(this)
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
        // Evaluated once, when the view is created. Later changes to deviceTransfer do not update
        // this button.
        if (deviceTransfer) {
            view.findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).visibility = View.VISIBLE
            view.findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).isClickable = false
        } else {
            view.findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).visibility = View.INVISIBLE
            view.findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).isClickable = true
        }
    }
}
