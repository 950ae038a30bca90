/*
 * Shows the device transfer requests waiting for this user and lets them accept or reject each
 * one, then moves on to HomeNewActivity once a device is assigned. Clicks in the list call
 * ProfileViewmodel, and its LiveData results come back to the observers set up in initObeserver.
 * The fields pos and imei remember the clicked request, so the observers know which row to remove
 * and onError knows what to retry. The lastaccepted flag links the accept observer to the
 * device-list observer: if the last request is accepted before the assigned devices have loaded,
 * the device-list observer finishes the navigation. Before leaving, the code writes the first
 * assigned device's details to SharedPreferenceManager and sets the app locale.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.localization.LocaleManager
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.assignedDevices.Devices
import com.apps.motwi.model.devices.Device
import com.apps.motwi.model.treansfer_request.Result
import com.apps.motwi.ui.adapters.TransferRequests
import com.apps.motwi.utility.APPID
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.google.android.material.button.MaterialButton

/**
 * Also registered as the onApiCall listener through ProfileFactory, so the viewmodel reports call
 * start and errors back to this activity.
 */
class PendingDeviceListActivity : BaseActivity(), onApiCall {
    /**
     * Built in setRecycleview, and only there; the observers use it, so it must exist before any
     * LiveData value is delivered.
     */
    lateinit var adapterRequests: TransferRequests
    /**
     * IMEI of the request most recently accepted, or confirmed for rejection; onError reuses it to
     * retry the same call.
     */
    var imei: Long? = null
    lateinit var viewmodel: ProfileViewmodel
    /**
     * Set when accepting a request empties the list, so the device-list observer navigates as soon
     * as the assigned devices arrive.
     */
    private var lastaccepted = false
    /**
     * Starts from the "request" intent extra and is replaced each time the transferRequests
     * LiveData emits a non-empty result.
     */
    private var requestList: ArrayList<Result>  = ArrayList()


    /**
     * Devices currently assigned to the user; only element 0 is written to preferences before
     * navigation, and an empty list keeps the done button from doing anything.
     */
    private var assigneddevice: ArrayList<Device> = ArrayList()
    private var assigneddeviceMBP: ArrayList<Devices> = ArrayList()

    /**
     * The order matters: the intent data is read first and the viewmodel is created before any
     * observer uses it. Both fetches start before the observers are registered, which is harmless
     * because LiveData keeps its latest value and delivers it once the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pending_device_list)
        getIntentData()
        SharedPreferenceManager.init(this)
        viewmodel =
            ViewModelProviders.of(this, ProfileFactory(application, this)).get(ProfileViewmodel::class.java)
        viewmodel.getTransferRequest()
        viewmodel.loaddeviceList()
        findViewById<RelativeLayout>(R.id.close_layout).setOnClickListener { onBackPressed() }
        // The done button only acts when at least one assigned device is known; the deviceList
        // observer also enables or disables it.
        findViewById<MaterialButton>(R.id.done).setOnClickListener {
            if (assigneddevice.isNotEmpty()) {
                SharedPreferenceManager.isLogin(true)
                // The dark-mode flag is written only when it is missing, so an earlier choice is
                // never overwritten.
                if (!SharedPreferenceManager.contains(ISDARKMODEENBLE)) {
                    SharedPreferenceManager.write(ISDARKMODEENBLE, false)
                }
                // Both the plain keys and the "Ride" keys get the same IMEI and name taken from
                // the first assigned device.
                SharedPreferenceManager.write(
                    "deviceImei",
                    assigneddevice[0].imei.toString()
                )
                SharedPreferenceManager.write(
                    "deviceName",
                    assigneddevice[0].vehicleName
                )
                SharedPreferenceManager.write(
                    "plateNo",
                    assigneddevice[0].vehiclePlateNo
                )
                SharedPreferenceManager.write(
                    "deviceImage",
                    assigneddevice[0].vehicleProfile
                )
                SharedPreferenceManager.write(
                    "deviceImeiRide",
                    assigneddevice[0].imei.toString()
                )
                // This path uses a non-null assertion on vehicleModel, while the observer paths
                // below store false when it is null.
                SharedPreferenceManager.write(
                    "canfuel",
                    assigneddevice[0].vehicleModel!!.canFuel
                )
                SharedPreferenceManager.write(
                    "deviceNameRide",
                    assigneddevice[0].vehicleName
                )
                val language = SharedPreferenceManager.read(
                    "language",
                    ""
                )
                // Locale choice: if APPID matches the fixed value, Spanish is always used.
                // Otherwise "english" gives en, "italian" gives it, any other stored value such as
                // "french" gives es, and an empty or missing value gives en.
                if (language != "" && language != null) {
                    if (APPID == "1612778115") {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                    } else if (language == "english") {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "en")
                    } else if (language == "italian") {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "it")
                    } else {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                    }
                } else {
                    if (APPID == "1612778115") {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                    } else {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "en")
                    }
                }
                val intent = Intent(this, HomeNewActivity::class.java)
                intent.putExtra("isFromLogin", true)
                // Clearing the task removes this screen and the login screens below it, so Back
                // from home does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }
        }

        initObeserver()
        setRecycleview()
    }

    /**
     * Any failure, such as a missing "request" extra (null cast to a non-null list), is caught and
     * leaves requestList as the empty list. The cast does not check the element type.
     */
    private fun getIntentData() {
        try {
            if (intent != null && intent.extras != null) {
                requestList =
                    intent.getSerializableExtra("request") as ArrayList<Result>
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Adapter index of the request being accepted or rejected; -1 means none has been chosen, and
     * the observers then skip removal.
     */
    var pos = -1

    private fun setRecycleview() {
        findViewById<RecyclerView>(R.id.device_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.device_list).setHasFixedSize(true)
        // Type 0 is reject, which first asks for confirmation; type 1 is accept, which runs at
        // once. pos and imei are set only when a call is actually sent.
        adapterRequests = TransferRequests(this, object : ItemClick<Result> {
            override fun onItemClicked(obj: Result, type: Int, position: Int) {
                when (type) {
                    0 -> {
                        CommonConfirmationAlertDialog(
                            this@PendingDeviceListActivity, 3,
                            getString(R.string.rejectTransferReq),
                            getString(R.string.TRANSFER_DEVICE_TITLE),
                            getString(
                                R.string.BTN_YES
                            ),
                            object : OnDialogClose {
                                // Runs only when the user confirms, so cancelling the dialog
                                // leaves pos and imei unchanged.
                                override fun onClose() {
                                    pos = position
                                    imei = obj.imei
                                    viewmodel.rejectDeviceTransfer(obj.imei)
                                }
                            }
                        )
                    }
                    1 -> {
                        pos = position
                        imei = obj.imei
                        viewmodel.acceptTransferRequest(obj.imei)
                    }
                }
            }

        })
        findViewById<RecyclerView>(R.id.device_list).adapter = adapterRequests

    }


    private fun initObeserver() {
        // Every accept result, even a failed one, reloads the device list, because an accepted
        // transfer can add a newly assigned device.
        viewmodel.acceptRespone.observe(this) { common ->
            viewmodel.loaddeviceList()
            if (common != null && common.status == 1) {
                // Removes the row recorded in pos. For example, accepting the only request at
                // position 0 leaves itemCount at 0, which starts the navigation below.
                if (pos != -1) {
                    adapterRequests.removeItem(pos)
                    if (adapterRequests.itemCount == 0) {
                        // Set before checking assigneddevice: if the device list has not loaded
                        // yet, the deviceList observer navigates when it arrives.
                        lastaccepted = true
                        // Hides the screen content while the app moves to home.
                        findViewById<ConstraintLayout>(R.id.layCordinate).visibility = View.INVISIBLE
                        if (assigneddevice.isNotEmpty()) {
                            SharedPreferenceManager.isLogin(true)
                            if (!SharedPreferenceManager.contains(ISDARKMODEENBLE)) {
                                SharedPreferenceManager.write(ISDARKMODEENBLE, false)
                            }
                            SharedPreferenceManager.write(
                                "deviceImei",
                                assigneddevice[0].imei.toString()
                            )
                            SharedPreferenceManager.write(
                                "deviceName",
                                assigneddevice[0].vehicleName
                            )
                            SharedPreferenceManager.write(
                                "plateNo",
                                assigneddevice[0].vehiclePlateNo
                            )
                            SharedPreferenceManager.write(
                                "deviceImage",
                                assigneddevice[0].vehicleProfile
                            )
                            SharedPreferenceManager.write(
                                "deviceImeiRide",
                                assigneddevice[0].imei.toString()
                            )
                            // A null vehicleModel is stored as false here instead of failing.
                            SharedPreferenceManager.write(
                                "canfuel",
                                assigneddevice[0].vehicleModel?.canFuel == true
                            )
                            SharedPreferenceManager.write(
                                "deviceNameRide",
                                assigneddevice[0].vehicleName
                            )

                            val language = SharedPreferenceManager.read(
                                "language",
                                ""
                            )
                            if (language != "" && language != null) {
                                if (APPID == "1612778115") {
                                    LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                                } else if (language == "english") {
                                    LocaleManager.setNewLocale(MotwiApplication.getInstance(), "en")
                                } else if (language == "italian") {
                                    LocaleManager.setNewLocale(MotwiApplication.getInstance(), "it")
                                } else {
                                    LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                                }
                            } else {
                                if (APPID == "1612778115") {
                                    LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                                } else {
                                    LocaleManager.setNewLocale(MotwiApplication.getInstance(), "en")
                                }
                            }
                            val intent = Intent(this, HomeNewActivity::class.java)
                            intent.putExtra("isFromLogin", true)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            }
        }
        // A successful rejection removes the row; when none are left, the empty message is shown,
        // and the screen closes if the user has no assigned device to continue with.
        viewmodel.rejectResponse.observe(this) { common ->
            viewmodel.loaddeviceList()
            if (common != null && common.status == 1) {
                if (pos != -1) {
                    adapterRequests.removeItem(pos)
                    if (adapterRequests.itemCount == 0) {
                        findViewById<RecyclerView>(R.id.device_list).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.no_device).visibility = View.VISIBLE
                        if (assigneddevice.isEmpty()) {
                            onBackPressed()
                        }
                    }
                }
            }
        }
        // A null response or null result leaves the screen as it is; only an empty result switches
        // to the no-device message.
        viewmodel.transferRequests.observe(this) { data ->
            if ((data != null) && (data.result != null)) {
                if (data.result!!.isNotEmpty()) {// Load request list
                    findViewById<RecyclerView>(R.id.device_list).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.no_device).visibility = View.GONE
                    // The list is refilled rather than replaced, so the contents shown always
                    // match the latest server result.
                    requestList.clear()
                    requestList.addAll(data.result!!)
                    adapterRequests.setList(requestList)
                } else {
                    findViewById<RecyclerView>(R.id.device_list).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.no_device).visibility = View.VISIBLE
                }
            }
        }

        // assigneddevice is cleared first so that a null or empty result disables done and leaves
        // no stale device behind.
        viewmodel.deviceList.observe(this) { devices ->
            assigneddevice.clear()
            if (devices != null && devices.isNotEmpty()) {
                assigneddevice.addAll(devices)
                findViewById<MaterialButton>(R.id.done).isEnabled = true
                // Completes the navigation that the accept observer could not do because no
                // assigned device was known when the last request was accepted.
                if (lastaccepted) {
                    SharedPreferenceManager.isLogin(true)
                    if (!SharedPreferenceManager.contains(ISDARKMODEENBLE)) {
                        SharedPreferenceManager.write(ISDARKMODEENBLE, false)
                    }
                    SharedPreferenceManager.write(
                        "deviceImei",
                        assigneddevice[0].imei.toString()
                    )
                    SharedPreferenceManager.write(
                        "deviceName",
                        assigneddevice[0].vehicleName
                    )
                    SharedPreferenceManager.write(
                        "plateNo",
                        assigneddevice[0].vehiclePlateNo
                    )
                    SharedPreferenceManager.write(
                        "deviceImage",
                        assigneddevice[0].vehicleProfile
                    )
                    SharedPreferenceManager.write(
                        "deviceImeiRide",
                        assigneddevice[0].imei.toString()
                    )
                    SharedPreferenceManager.write(
                        "canfuel",
                        assigneddevice[0].vehicleModel?.canFuel == true
                    )
                    SharedPreferenceManager.write(
                        "deviceNameRide",
                        assigneddevice[0].vehicleName
                    )
                    val language = SharedPreferenceManager.read(
                        "language",
                        ""
                    )
                    if (language != "" && language != null) {
                        if (APPID == "1612778115") {
                            LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                        } else if (language == "english") {
                            LocaleManager.setNewLocale(MotwiApplication.getInstance(), "en")
                        } else if (language == "italian") {
                            LocaleManager.setNewLocale(MotwiApplication.getInstance(), "it")
                        } else {
                            LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                        }
                    } else {
                        if (APPID == "1612778115") {
                            LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                        } else {
                            LocaleManager.setNewLocale(MotwiApplication.getInstance(), "en")
                        }
                    }
                    val intent = Intent(this, HomeNewActivity::class.java)
                    intent.putExtra("isFromLogin", true)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    finish()
                }
            } else {
                findViewById<MaterialButton>(R.id.done).isEnabled = false
            }
        }
    }


    private fun onAssignedDevicesMbpChanged(devices: List<Devices>?) {
        assigneddeviceMBP.clear()

        if (devices != null && devices.isNotEmpty()) {
            assigneddeviceMBP.addAll(devices)
            findViewById<MaterialButton>(R.id.done).isEnabled = true
            if (lastaccepted) {
                SharedPreferenceManager.isLogin(true)
                if (!SharedPreferenceManager.contains(ISDARKMODEENBLE)) {
                    SharedPreferenceManager.write(ISDARKMODEENBLE, false)
                }
                SharedPreferenceManager.write(
                    "deviceImei",
                    assigneddeviceMBP[0].imei.toString()
                )
                SharedPreferenceManager.write(
                    "deviceName",
                    assigneddeviceMBP[0].device!!.vehicleName
                )
                SharedPreferenceManager.write(
                    "plateNo",
                    assigneddeviceMBP[0].device!!.vehiclePlateNo
                )
                SharedPreferenceManager.write(
                    "deviceImage",
                    assigneddeviceMBP[0].device!!.vehicleProfile
                )
                SharedPreferenceManager.write(
                    "deviceImeiRide",
                    assigneddeviceMBP[0].imei.toString()
                )
                SharedPreferenceManager.write(
                    "deviceNameRide",
                    assigneddeviceMBP[0].device!!.vehicleName
                )
                val language = SharedPreferenceManager.read(
                    "language",
                    ""
                )
                if (language != "" && language != null) {
                    if (APPID == "1612778115") {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                    } else if (language == "english") {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "en")
                    } else if (language == "italian") {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "it")
                    } else {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                    }
                } else {
                    if (APPID == "1612778115") {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                    } else {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "en")
                    }
                }
                val intent = Intent(this, HomeNewActivity::class.java)
                intent.putExtra("isFromLogin", true)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }

        } else {
            findViewById<MaterialButton>(R.id.done).isEnabled = false
        }
    }

    /**
     * Called by the viewmodel when a request starts.
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    override fun onSuccess(type: String, strResponse: String) {
        when (type) {
            "getTransferRequests" -> {

            }
            "acceptTransferRequest" -> {

            }
            "rejectTransferRequest" -> {

            }
        }
    }

    /**
     * Shows a retry dialog. On close, it repeats the call named by type. Accept and reject are
     * retried only if a request was chosen, using the stored imei, and any other type does
     * nothing.
     */
    override fun onError(type: String, message: String) {
        Error_retryDialog(this, resources.getString(R.string.ERROR_TITLE), message, object : OnDialogClose {
            override fun onClose() {
                when(type){
                    "getTransferRequests" -> {
                        viewmodel.getTransferRequest()
                    }
                    "acceptTransferRequest" -> if (imei != null) {
                        viewmodel.acceptTransferRequest(imei!!)
                    }
                    "rejectTransferRequest" -> {
                        if (imei != null) {
                            viewmodel.rejectDeviceTransfer(imei!!)
                        }
                    }
                }
            }
        })

    }
}
