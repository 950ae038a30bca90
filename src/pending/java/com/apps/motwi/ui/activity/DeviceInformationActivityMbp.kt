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
import androidx.localbroadcastmanager.content.LocalBroadcastManager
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

/**
 * Device screen fragment; isPermanentLock follows the lock and unlock broadcasts for this device's
 * IMEI while the fragment is started.
 */
class DeviceInformationActivityMbp : BaseNetworkFragment() , onApiCall, BaseNetworkFragment.OnNetworkListener,
    EchoWebSocketListener.EcoSocketConnection {


    lateinit var viewmodel: ProfileViewmodel
    var data: Device? = null
    var staticsData: com.apps.motwi.model.ride_statics.Result? = null
    var DeviceData: Device?=null
    var deviceName: String? = ""
    var currency: String = "INR"
    lateinit var invoiceData: com.apps.motwi.model.invoices.Result
    var id: String? = ""
    var imeiNo: String? = ""
    var created: String? = ""
    var vnNo: String? = ""
    var iccidNo: String? = ""
    var mActiveInvoiceId: Int = 0
    var isRideAvailable: Boolean? = false
    private var isFirstTimeConnect: Boolean = true
    private var isFirstTimeDisConnect: Boolean = true
    private var isOnlineData: Boolean = true
    private var timer: CountDownTimer? = null
    var isMiles: Boolean = false
    private var dialogVehicleVariant: BottomSheetDialog? = null
    private var modelList: ArrayList<com.apps.motwi.model.vehicleModelList.Result> = ArrayList()
    var vehicleModelNo: Int? = null
    private var inflater:LayoutInflater? = null
    lateinit var onUpdate: onDataUpdates
    var isDarkmode:Boolean = true
    var isEdit: Boolean = false
    private var container: CoordinatorLayout? = null
    var isAlreadyTransfer:Boolean? = false
    var isMainLayout:Boolean? = true
    var userNameDT:String = ""
    var isNameUpdate:Boolean = false
    var isVinNoUpdate:Boolean = false
    var isPermanentLock:Boolean? = false
    var planType:String=""
    var firstTimeLoad:Boolean=false
    var requestFor:Int = 0
    var deviceTransfer:Boolean=false
    var warrantyManual:String=""
    var partManual=""
    var ownerManual:String=""
    var planDataTO=""
    var url:String=""
    lateinit var imgUrl:String
    var deviceCount:Int=0
    var totalRideDistance:Double?=null
    val TAG = "DeviceInformationActivityMbp"

var isActivated:Boolean?=null

override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
): View? {
    // Kept so later views can be inflated after onCreateView returns.
    this.inflater = inflater
    // attachToRoot is false because the fragment attaches the returned view itself; attaching it
    // here too would add it twice.
    return inflater.inflate(R.layout.activity_device_information, container, false)
}


    // Sets the permanent lock when the broadcast targets this device's IMEI
    val financialdevicelocked = object  : BroadcastReceiver(){
        override fun onReceive(contxt: Context?, intent: Intent?) {
            // TextUtils.equals accepts null on either side, so a broadcast with no extras does not
            // throw.
            if(TextUtils.equals(imeiNo,intent?.extras?.getString("IMEI"))){
                isPermanentLock = true
            }
        }

    }

    // Clears the permanent lock when the broadcast targets this device's IMEI
    val financialdeviceunlocked = object  : BroadcastReceiver(){
        override fun onReceive(contxt: Context?, intent: Intent?) {
            if(TextUtils.equals(imeiNo,intent?.extras?.getString("IMEI"))){
                isPermanentLock = false

            }
        }

    }

    /**
     * Receivers are registered here and removed in onStop, so lock changes sent while the fragment
     * is stopped are never seen.
     */
    override fun onStart() {
        super.onStart()

        try {
            // Action strings must match the senders' actions exactly, or no broadcast reaches
            // these receivers.
            val intentFilter = IntentFilter("financialdevicelocked")
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(financialdevicelocked, intentFilter)

            val intentFilterUnlocked = IntentFilter("financialdeviceunlocked")
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(financialdeviceunlocked, intentFilterUnlocked)
        } catch (e: Exception) {
        }

    }



    override fun onStop() {
        super.onStop()
        // Unregisters the same two receiver instances registered in onStart.
        try {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(financialdevicelocked)
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(financialdeviceunlocked)



        } catch (e: Exception) {
        }

    }


}
