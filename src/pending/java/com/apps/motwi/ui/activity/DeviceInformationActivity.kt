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

class DeviceInformationActivity() : BaseNetworkFragment(), onApiCall, BaseNetworkFragment.OnNetworkListener {


    var deviceName: String? = ""
    // Renamed getter avoids clashing with Fragment.getId()
    @get:JvmName("getId_2")
    var id: String? = ""
    var imeiNo: String? = ""
    var created: String? = ""
    var vnNo: String? = ""
    var iccidNo: String? = ""
    var rideData: String? = ""

    /**
     * Reading this or any other lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var planType: String
    var isRideAvailable: Boolean? = false
    var isPermanentLock: Boolean? = false
    private var isOnlineData: Boolean = true


    var deviceTransfer = false
    private var isFirstTimeConnect = true
    private var isFirstTimeDisConnect = true
    var mActiveInvoiceId: Int = 0
    var deviceCount: Int = 0


    /**
     * The fully qualified name is needed because Result is already imported from the invoices
     * package.
     */
    private var modelList = ArrayList<com.apps.motwi.model.vehicleModelList.Result>()


    var data: Device? = null

    lateinit var invoiceData: Result

    lateinit var imgUrl: String
    lateinit var onUpdate: onDataUpdates
    lateinit var viewmodel: ProfileViewmodel
    var firstTimeLoad = false
    var isEdit = false
    private var vehicleModelNo: Int? = null

    private var container: CoordinatorLayout? = null
    var isMainLayout: Boolean? = true
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // attachToRoot stays false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_device_information, container, false)
    }

    var isActivated: Boolean? = null;
    var isDarkmode: Boolean? = null
    var isNameUpdate = false
    var isVinNoUpdate = false

    // Marks this device as permanently locked when the broadcast carries its IMEI
    val financialdevicelocked: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            // TextUtils.equals treats two nulls as equal. So while imeiNo is null, a null intent
            // or a broadcast with no "IMEI" extra also sets the lock.
            if (TextUtils.equals(imeiNo, intent?.extras?.getString("IMEI"))) {
                isPermanentLock = true
            }
        }
    }


    // Clears the permanent lock when the broadcast carries this device's IMEI
    val financialdeviceunlocked: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            // The same null rule applies here: with imeiNo null, a broadcast lacking the "IMEI"
            // extra clears the lock.
            if (TextUtils.equals(imeiNo, intent?.extras?.getString("IMEI"))) {
                isPermanentLock = false
            }
        }
    }




}
