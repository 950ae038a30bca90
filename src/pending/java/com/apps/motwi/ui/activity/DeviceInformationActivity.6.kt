package com.apps.motwi.ui.activity

import android.content.BroadcastReceiver
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import com.apps.motwi.R
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.dialogs.Information_Dialog
import com.apps.motwi.model.device_lock.Result
import com.apps.motwi.model.devices.Device
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.apps.motwi.utility.interfaces.onApiCall
import com.google.android.material.bottomnavigation.BottomNavigationView

class DeviceInformationActivity : BaseNetworkFragment(), onApiCall,
    BaseNetworkFragment.OnNetworkListener {
    var data: Device? = null
    private var deviceTransfer = false
    private var isEdit = false
    private var deviceName: String? = null
    private var id: String? = null
    var imeiNo: String? = null
    private var created: String? = null
    private var vnNo: String? = null
    private var iccidNo: String? = null
    private var isOnlineData = false
    private var firstTimeLoad = false

    override fun onResume() {
        super.onResume()

    }

    private fun getIntentData() {

        val bundle = this.arguments

        if (bundle != null) {
            try {
                // If "data" holds a non-Device value, the cast throws. The catch then leaves every
                // later field at its earlier value: null, or false for deviceTransfer.
                data = bundle.getSerializable("data") as Device?
                deviceName = bundle.getString("deviceName")
                id = bundle.getString("id")
                imeiNo = bundle.getString("imeiNo")
                created = bundle.getString("created")
                iccidNo = bundle.getString("iccidNo")
                vnNo = bundle.getString("vnNo")
                // This is false when the key is absent.
                deviceTransfer = bundle.getBoolean("deviceTransfer")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }


    private lateinit var financialdevicelocked: BroadcastReceiver
    private lateinit var financialdeviceunlocked: BroadcastReceiver


    /**
     * A 0 resource id leaves no drawable on that side, so only the top and bottom drawables are
     * set.
     */
    fun customSetDrawableFindViewById(v: TextView, resTop: Int, resBottom: Int) {
        v.setCompoundDrawablesWithIntrinsicBounds(0, resTop, 0, resBottom)
    }


    fun setDeviceInformation() {


    }



    override fun onStartCall() {
        UtilsJva.ShowProgressBar(requireContext())
    }

    override fun onSuccess(type: String, strResponse: String) {
        // The type strings must match the caller's values exactly. Any other type is ignored.
        if (type == "VehicleNameUpdate") {
            Toast.makeText(requireContext(), strResponse, Toast.LENGTH_LONG).show()
            view!!.findViewById<TextView>(R.id.text_save).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.text_fullname).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.editLayout).visibility = View.INVISIBLE
            // The saved name shown is the trimmed text of the edit field as it reads now, not the
            // server response.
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
            // Once the transfer is cancelled, the cancel label is hidden and the transfer label is
            // shown again.
            deviceTransfer = false
            view!!.findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener).visibility = View.INVISIBLE
            view!!.findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener).visibility = View.VISIBLE

        }
    }

    override fun onError(type: String, message: String) {
        // requireActivity() throws IllegalStateException when the fragment is detached. In that
        // case no error dialog is shown.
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


    private fun initNetworkObserve() {
        Log.e("MYVehiclconnected->", "initNetworkObserve")

        isFragNetworkConnnect().observe(this, androidx.lifecycle.Observer {
            Log.e("MYVehiclconnected->", it.toString())

            // The first value from this observer is only recorded. Later values show the snackbar
            // only when they are true and isOnlineData is false.
            if (!firstTimeLoad) {
                firstTimeLoad = true
            } else {
                Log.e("in", "notConected" + isOnlineData)
                if (!isOnlineData) {
                    if (it) {
                        Utils.showInternetSnakBar(activity!!, object : OnSeekBarEvent {
                            override fun onsetPadding() {

                                val bottomConstraint: BottomNavigationView? = activity?.findViewById<BottomNavigationView>(R.id.bottomNav2)
                                // The bottom padding equals the bottom navigation height plus
                                // _20sdp, so the snackbar sits above the navigation bar. For
                                // example, 168 px plus 40 px gives 208 px.
                                val extra =
                                    bottomConstraint!!.height + resources.getDimension(R.dimen._20sdp)
                                // toInt() drops the fractional part of the float sum, so 208.7
                                // becomes 208.
                                view!!.findViewById<CoordinatorLayout>(R.id.root)?.setPadding(0, 0, 0, extra.toInt())
                            }

                            override fun onRefreshClick() {
                                // With no Device argument, the data is fetched by IMEI. A null
                                // imeiNo makes no call, and a non-numeric one throws
                                // NumberFormatException from toLong(). With a Device, the model
                                // list is fetched only when DISTRIBUTORID is not 1.
                                if (data == null) {
                                    imeiNo?.let {
                                        viewmodel.getDeviceInfo(it.toLong())
                                    }
                                } else {
                                    if (DISTRIBUTORID != 1)
                                        viewmodel.getModelListName_2()
                                }
                            }

                            override fun onDismissSeekBar() {
                                view!!.findViewById<CoordinatorLayout>(R.id.root)?.setPadding(0, 0, 0, 0)
                            }
                        }, view!!.findViewById(R.id.root)!!)
                    }
                }
            }
        })
    }

    override fun currentNetworkStatus(isNetwork: Boolean) {
        Log.e("DeviceInfo", "currentNetworkStatus" + isNetwork)
    }

    override fun reloadData() {
        Log.e("DeviceInfo", "reloadData")


        // This follows the same branch rule as the snackbar refresh: fetch by IMEI without a
        // Device, otherwise fetch the model list unless DISTRIBUTORID is 1.
        if (data == null) {
            imeiNo?.let {
                viewmodel.getDeviceInfo(it.toLong())
            }
        } else {
            if (DISTRIBUTORID != 1)
                viewmodel.getModelListName_2()
        }

    }

    override fun loadDataFromOfflineDb() {
        Log.e("DeviceInfo", "loadDataFromOfflineDb")


    }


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
                        viewmodel.getModelListName_2()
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

    fun setPermanantLock() {

        // This throws if imeiNo is null. The request is sent before observing, and LiveData also
        // delivers any value already held once the owner is active.
        viewmodel.getPermanantLockStatusByImei(imeiNo!!)
        Log.e("selectedDeiceIMEI", "" + imeiNo)
        viewmodel.lockStatusResultData.observe(this, Observer<Result> {
            setPermanentLock(it.status)
        })
    }


    /**
     * Both receivers must have been assigned before this point, or reading the lateinit properties
     * throws UninitializedPropertyAccessException.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.unregisterReceiver(financialdevicelocked)
        activity?.unregisterReceiver(financialdeviceunlocked)

    }


}
