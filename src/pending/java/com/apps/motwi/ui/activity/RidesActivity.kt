package com.apps.motwi.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.services.s3.AmazonS3Client
import com.apps.motwi.R
import com.apps.motwi.databinding.ActivityRidesBinding
import com.apps.motwi.model.assignedDevices.Devices
import com.apps.motwi.model.devices.Device
import com.apps.motwi.model.getMyMoments.Picture
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.ui.adapters.DeviceListAdapterForRideState
import com.apps.motwi.ui.adapters.HomeDeviceListAdapterMbp
import com.apps.motwi.ui.adapters.PageAdapter
import com.apps.motwi.ui.adapters.RidesAdapter
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.HomeViewmodel
import com.apps.motwi.viewmodel.RidesViewmodel
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Calendar

/**
 * Despite the name this is a fragment; it also receives API and network callbacks from its base.
 */
class RidesActivity : BaseNetworkFragment(), onApiCall, BaseNetworkFragment.OnNetworkListener {

    /**
     * Resolved on first access rather than at construction.
     */
    private val db: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }

    lateinit var binding: ActivityRidesBinding
    lateinit var viewmodel: RidesViewmodel
    lateinit var homeViewwModel: HomeViewmodel
    val TAG = "RidesActivity"

    lateinit var geocoder: Geocoder

    private var currentRideObj: RideListInfoModel.Ride? = null
    var duration = ""
    var speed = ""
    var distance = ""
    var startTime: Calendar? = null
    var endTime: Calendar? = null

    var selectedFilter = "Select range"
    var selectedFiltertemp = "Select range"

    var currentPage = 1
    var Selectedposition = -1
    var SelectedpositionForPicture = -1
    var totalPage = 1
    var startPage = 1
    private var rideID = -1
    private var currentRideId = -1

    var starttimestamp: Long? = null
    var currentTimestamp: Long? = null
    lateinit var addresses: List<Address>
    lateinit var endaddresses: List<Address>
    private var pageAdapter: PageAdapter? = null
    val coordinatorListRides = ArrayList<RideListInfoModel.Ride.Latlong>()

    var mPictureList = ArrayList<Picture>()
    var mIsLoading: Boolean = false
    private var isDataFlag = true

    private var isFirstTimeConnect = true
    private var isFirstTimeDisConnect = true
    private var isOnlineData = true
    var firstTimeLoad = false

    var isValid = false
    var isDeviceOpen = false
    var isMerge = false
    var isDarkmode: Boolean? = null
    private var isRideCoordinateLoading = false

    var selectedDevice = ""
    var deviceImeiOther = ""
    val devicesList = ArrayList<Device>()
    val devicesListMbp = ArrayList<Devices>()
    private var ridesInfo = ArrayList<RideListInfoModel.Ride>()
    private var ridesInfoTemp = ArrayList<RideListInfoModel.Ride>()
    private var ridesInfoOther = ArrayList<RideListInfoModel.Ride>()
    private var adaptar: RidesAdapter? = null
    lateinit var adapter: DeviceListAdapterForRideState
    lateinit var adapterMbp: HomeDeviceListAdapterMbp

    private var isSelectedm = false
    var isPermanentLock: Boolean? = false

    lateinit var callback: OnBackPressedCallback

    var isDuration = false
    var isFromFilter = false

    var filterPage = 1

    /**
     * The keys are read once, when the fragment is constructed, so later changes to these
     * preferences do not reach this client.
     */
    private var creds = BasicAWSCredentials(
        SharedPreferenceManager.read("AWS_ACCESS_KEY", ""),
        SharedPreferenceManager.read("SECRET_KEY", "")
    )
    private var s3Client = AmazonS3Client(creds)

    private var isetworkfail = false

    private val mRecycleListener =
        RecyclerView.RecyclerListener { viewHolder ->
            val holder = viewHolder as RidesAdapter.ViewHolder
        }

    companion object {
        var isBackFromFullScreen = false
        /**
         * Companion state is shared by every instance and outlives fragment recreation, so it must
         * be reset explicitly.
         */
        val mergeList = ArrayList<RideListInfoModel.Ride>()
    }

    val financialdevicelocked: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            val isFinancialLocked = intent?.extras?.getString("IMEI")
            // Only a lock for the currently selected IMEI closes the host; selectedDevice is never
            // null, so a broadcast without an "IMEI" extra never matches.
            if (!TextUtils.equals(selectedDevice, isFinancialLocked)) return

            activity?.finish()
        }
    }

    val financialdeviceunlocked: BroadcastReceiver = FinancialDeviceUnlockedReceiver()
    val mergeRideReciever: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(contxt: Context?, intent: Intent?) {
            // The broadcast must carry a "rides" extra of comma-separated integers, e.g. "12,15"
            // becomes [12, 15]; a missing extra or any non-numeric or empty entry throws.
            val rideId = intent!!.extras!!.getString("rides")!!
            val tempList = rideId.split(",")
            val list = ArrayList<Int>()
            for (l in tempList) {
                list.add(l.toInt())
            }
            (activity as NewMenu2Activity?)?.refreshList(list)
        }
    }

    val unMergeRideReciever: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(contxt: Context?, intent: Intent?) {
            val rideId = intent!!.extras!!.getString("rides")!!
            val tempList = rideId.split(",")
            // Undo the merge using the highest ride id in the list
            var list = tempList[0].toInt()
            // For example, "7,12,9" leaves 12, the value passed to refreshUndoMerge.
            for (l in tempList) {
                if (list < l.toInt())
                    list = l.toInt()
            }
            (activity as NewMenu2Activity?)?.refreshUndoMerge(list)
        }
    }

    private var container: CoordinatorLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot must stay false; the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_rides, container, false)
    }
}
