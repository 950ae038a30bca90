/*
 * Shows the paged ride list for one tracked device, chosen from a dropdown, and lets the user
 * filter it by time range, merge rides and attach photos. Page requests go through
 * RidesViewmodel.FilterRide with the current filterPage and an optional range in Unix seconds. The
 * LiveData observers in viewModelObserve merge each answer into ridesInfo by ride id and pass it
 * to RidesAdapter. After each list update, startFirstSync requests coordinates for the first ride
 * that has none, and the answer, written in by setRideCoordinat, starts the next request, so rides
 * fill one at a time. Rides are cached per device in a Room database, and merge selection is kept
 * in the companion's mergeList and handed to NewMenu2Activity.
 */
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
import android.content.IntentFilter
import android.util.Log
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.factory.HomeFactory
import com.apps.motwi.factory.RidesFactory
import com.apps.motwi.model.assignedDevices.AssignedDevice
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.google.gson.Gson
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.apps.motwi.model.MergeRideRequest
import com.apps.motwi.model.StationPoint
import com.apps.motwi.model.rides.RideListInfoModel.Ride
import com.apps.motwi.utility.customviews.ExpandableLayout
import com.google.android.material.appbar.AppBarLayout
import java.io.File
import android.content.res.Resources
import android.util.DisplayMetrics
import android.widget.Button
import android.widget.RadioButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.apps.motwi.utility.setTintColors
import com.archit.calendardaterangepicker.customviews.CalendarListener
import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.apps.motwi.utility.interfaces.ItemClick
import com.google.firebase.firestore.SetOptions
import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import androidx.core.app.ActivityCompat
import com.apps.motwi.utility.ImagePickerActivity
import com.apps.motwi.utility.MY_PERMISSIONS_REQUEST_CODE
import com.apps.motwi.utility.REQUEST_IMAGE
import com.apps.motwi.utility.REQUEST_IMAGE_GALLARY
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.onSingleItemClick
import com.apps.motwi.utility.customviews.LinearLayoutManagerWrapper
import com.apps.motwi.utility.interfaces.ItemClickString
import com.google.android.material.snackbar.Snackbar
import android.app.Activity
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import com.apps.motwi.utility.FileUtils
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import android.os.AsyncTask
import com.apps.motwi.R.id as ViewIds
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Despite the name this is a fragment; it also receives API and network callbacks from its base.
 *
 * Despite its name this is a fragment. It keeps the applied filter and range across openings of
 * the filter sheet, while selectedFiltertemp holds the choice made inside the sheet until Apply.
 *
 * Fragment that acts as the API and network listener for the ride list. It drives merge mode,
 * image picking and the device filter dropdown.
 */
class RidesActivity : BaseNetworkFragment(), onApiCall, BaseNetworkFragment.OnNetworkListener {

    /**
     * Created on first access; only setFireBaseData uses it, to write the device's last-seen time.
     */
    private val db: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }

    lateinit var binding: ActivityRidesBinding
    /**
     * Built in onViewCreated with RidesFactory, which receives this fragment as its second
     * argument. Any use before onViewCreated throws UninitializedPropertyAccessException, so click
     * handlers and observers must not be set up earlier.
     */
    lateinit var viewmodel: RidesViewmodel
    lateinit var homeViewwModel: HomeViewmodel
    val TAG = "RidesActivity"

    lateinit var geocoder: Geocoder

    /**
     * The ride row last tapped in the list. load_Image and the gallery result read it with !!, so
     * a picture result needs a row tap to have happened first, which the 101/102 click codes
     * guarantee.
     */
    private var currentRideObj: RideListInfoModel.Ride? = null
    var duration = ""
    var speed = ""
    var distance = ""
    /**
     * The calendar range from the picker. onDateRangeSelected sets both together and
     * selectRangeOption clears both together, which is why code that finds startTime non-null
     * reads endTime with !!.
     */
    var startTime: Calendar? = null
    var endTime: Calendar? = null

    /**
     * The applied filter label, shown in txt_filter. openFilterDailog restores the sheet by
     * comparing it with "Custom Date", "Last 3 months", "Last week" and "Last Month". Any other
     * value, including null after Clear and the initial "Select range", falls through to the
     * default branch.
     */
    var selectedFilter: String? = "Select range"
    var selectedFiltertemp = "Select range"

    /**
     * currentPage, totalPage and startPage are reset on a device switch and logged. The pages
     * shown and requested are driven by filterPage.
     */
    var currentPage = 1
    var Selectedposition = -1
    var SelectedpositionForPicture = -1
    var totalPage = 1
    var startPage = 1
    /**
     * Id of the newest ride, taken from index 0 after sorting, and passed to viewmodel.getData as
     * the anchor. -1 is passed instead when no ride is known.
     */
    private var rideID = -1
    /**
     * Set from rideDataId in each coordinate answer. setRideCoordinat looks for it first as a
     * rideId and then as a mergeId, and PutCoordinatesTask stores coordinates under it.
     */
    private var currentRideId = -1

    /**
     * Range bounds in Unix seconds (milliseconds divided by 1000). A null starttimestamp means no
     * range, and FilterRide then receives two empty strings.
     */
    var starttimestamp: Long? = null
    var currentTimestamp: Long? = null
    lateinit var addresses: List<Address>
    lateinit var endaddresses: List<Address>
    private lateinit var pageAdapter: PageAdapter
    /**
     * Holds the latest coordinate answer. It is cleared and refilled for each answer, and its
     * contents are copied into a fresh ArrayList on the ride, so clearing it later does not empty
     * a ride's latlong.
     */
    val coordinatorListRides = ArrayList<RideListInfoModel.Ride.Latlong>()

    var mPictureList = ArrayList<Picture>()
    /**
     * Cleared after a page arrives and set true when a "more" answer comes back empty.
     */
    var mIsLoading: Boolean = false
    private var isDataFlag = true

    private var isFirstTimeConnect = true
    private var isFirstTimeDisConnect = true
    /**
     * Mirrors the last network state reported by the base class. GettFirstRideInfoTask calls
     * getData only while this is true, and an isFromLoacal answer of true sets it false.
     */
    private var isOnlineData = true
    var firstTimeLoad = false

    var isValid = false
    var isDeviceOpen = false
    var isMerge = false
    /**
     * Read in onViewCreated with default true. Most later branches use !!, so it must be set
     * before any dropdown, scroll or sheet code runs.
     */
    var isDarkmode: Boolean? = null
    /**
     * Keeps at most one coordinate request from startFirstSync in flight. It is set before
     * viewmodel.loadCoordinates and cleared by setRideCoordinat, by a network error in onError, or
     * by currentNetworkStatus on reconnect.
     */
    private var isRideCoordinateLoading = false

    /**
     * IMEI of the device whose rides are shown. It is used as the Firestore document id, the Room
     * cache key and the FilterRide argument.
     */
    var selectedDevice = ""
    var deviceImeiOther = ""
    val devicesList = ArrayList<Device>()
    val devicesListMbp = ArrayList<Devices>()
    /**
     * The rides behind the list. The filter and first-page observers replace it with a new
     * ArrayList rather than editing it, so any earlier reference to the old list stops following
     * it.
     */
    var ridesInfo = ArrayList<RideListInfoModel.Ride>()
    private var ridesInfoTemp = ArrayList<RideListInfoModel.Ride>()
    /**
     * Only the latest "more" page. It is sorted oldest first before PutRideInfoTaskMore caches it.
     */
    var ridesInfoOther = ArrayList<RideListInfoModel.Ride>()
    private var adaptar: RidesAdapter? = null
    lateinit var adapter: DeviceListAdapterForRideState
    lateinit var adapterMbp: HomeDeviceListAdapterMbp

    private var isSelectedm = false
    /**
     * Filled by setPermanantLock; a true value closes the host activity.
     */
    var isPermanentLock: Boolean? = false

    lateinit var callback: OnBackPressedCallback

    var isDuration = false
    var isFromFilter = false

    /**
     * 1-based page sent to FilterRide. The prev and next buttons keep it between 1 and
     * viewmodel.totalCount, and the page list can set it directly.
     */
    var filterPage = 1

    /**
     * The two keys are read once, when the fragment object is built, so later changes to these
     * preferences do not reach s3Client.
     */
    private var creds = BasicAWSCredentials(
        SharedPreferenceManager.read("AWS_ACCESS_KEY", ""),
        SharedPreferenceManager.read("SECRET_KEY", "")
    )
    /**
     * Used only by uploadImage.
     */
    private var s3Client = AmazonS3Client(creds)

    /**
     * Set when a coordinate load fails with the general or internet error message, and cleared
     * when coordinates arrive. currentNetworkStatus retries the coordinate chain on reconnect only
     * while it is true.
     */
    private var isetworkfail = false

    private val mRecycleListener =
        RecyclerView.RecyclerListener { viewHolder ->
            val holder = viewHolder as RidesAdapter.ViewHolder
        }
    companion object {
        /**
         * Read and cleared in onResume, where a true value together with a non-empty mergeList
         * restores the merge display.
         */
        var isBackFromFullScreen = false
        /**
         * Lives in the companion, so the selection outlives a fragment view and is shared by every
         * instance. Entering merge mode clears it; leaving merge mode does not.
         */
        val mergeList = ArrayList<RideListInfoModel.Ride>()
        /**
         * Paints the custom option as selected, shows the calendar card, checks only the fourth
         * radio and sets the pending label. It leaves the timestamps as they are.
         */
        private fun selectCustomDateOption(
            firstOption: LinearLayout,
            activity: RidesActivity,
            secondOption: LinearLayout,
            thirdOption: LinearLayout,
            customDateOption: RelativeLayout,
            rangeCard1: CardView,
            arrowIcon1: ImageView,
            checkbox1: RadioButton,
            checkbox2: RadioButton,
            checkbox3: RadioButton,
            checkbox4: RadioButton,
            view: View
        ) {
            firstOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton)
            secondOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton)
            thirdOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton)
            customDateOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton_selected)
            rangeCard1.visibility = View.VISIBLE
            arrowIcon1.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_up_arrow))
            checkbox1.setChecked(false)
            checkbox2.setChecked(false)
            checkbox3.setChecked(false)
            checkbox4.setChecked(true)
            activity.selectedFiltertemp = "Custom Date"
        }

        /**
         * Sets the range from one week before now up to now, in seconds, and marks both buttons
         * active with alpha 1. For example, with now at 1,700,000,000 s and no clock shift in that
         * week, the start is 1,699,395,200 s.
         */
        fun selectLastWeekOption(
            activity: RidesActivity,
            rangeCard1: CardView,
            arrowIcon1: ImageView,
            firstOption: LinearLayout,
            secondOption: LinearLayout,
            thirdOption: LinearLayout,
            customDateOption: RelativeLayout,
            checkbox1: RadioButton,
            checkbox2: RadioButton,
            checkbox3: RadioButton,
            checkbox4: RadioButton,
            applyButton: Button,
            cancelButton: Button,
            view: View?
        ) {
            val calendar = Calendar.getInstance()
            calendar.add(
                Calendar.WEEK_OF_YEAR,
                -1
            ) // Go back one week
            val startOfWeek = calendar.timeInMillis
            activity.starttimestamp = startOfWeek / 1000
            activity.currentTimestamp = System.currentTimeMillis() / 1000
            rangeCard1.visibility = View.INVISIBLE
            arrowIcon1.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_down_arrow))
            firstOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton_selected)
            secondOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton)
            thirdOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton)
            customDateOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton)
            checkbox1.setChecked(true)
            checkbox2.setChecked(false)
            checkbox3.setChecked(false)
            checkbox4.setChecked(false)
            activity.selectedFiltertemp = "Last week"
            applyButton.setAlpha(1f)
            cancelButton.setAlpha(1f)
        }

        /**
         * Same steps as selectCustomDateOption: custom option selected, calendar shown, pending
         * label "Custom Date", timestamps untouched.
         */
        private fun selectCustomDateOptionAgain(
            firstOption: LinearLayout,
            activity: RidesActivity,
            secondOption: LinearLayout,
            thirdOption: LinearLayout,
            customDateOption: RelativeLayout,
            rangeCard1: CardView,
            arrowIcon1: ImageView,
            checkbox1: RadioButton,
            checkbox2: RadioButton,
            checkbox3: RadioButton,
            checkbox4: RadioButton,
            view: View
        ) {
            firstOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton)
            secondOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton)
            thirdOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton)
            customDateOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton_selected)
            rangeCard1.visibility = View.VISIBLE
            arrowIcon1.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_up_arrow))
            checkbox1.setChecked(false)
            checkbox2.setChecked(false)
            checkbox3.setChecked(false)
            checkbox4.setChecked(true)
            activity.selectedFiltertemp = "Custom Date"
        }

        /**
         * Alpha serves as the enabled flag, so a tap while apply is at 0.5 does nothing. Otherwise
         * it commits the pending label, resets to page 1, requests it with or without a range,
         * dismisses the sheet, empties the list until the answer arrives and shows the label.
         */
        private fun applyFilter(
            applyButton: Button,
            activity: RidesActivity,
            bottomSheetDialog: BottomSheetDialog,
            view: View
        ) {
            if (applyButton.getAlpha() == 1f) {
                activity.selectedFilter = activity.selectedFiltertemp
                activity.isFromFilter = true
                activity.filterPage = 1
                if (activity.starttimestamp != null) {
                    // Bounds are sent as decimal strings of seconds; the no-range branch sends
                    // empty strings.
                    activity.viewmodel.FilterRide(activity.selectedDevice,activity.starttimestamp.toString(),activity.currentTimestamp.toString(),1)
                } else {
                    activity.viewmodel.FilterRide(activity.selectedDevice,"","",1)
                }
                activity.requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility = View.VISIBLE
                bottomSheetDialog.dismiss()
                activity.ridesInfo.clear()
                activity.adaptar?.setList(activity.ridesInfo)
                activity.requireView().findViewById<TextView>(R.id.txt_filter).text = activity.selectedFilter
            }
        }

        /**
         * Acts only while cancel is at alpha 1, and dims it to 0.5. It resets every option, clears
         * both timestamp pairs and the calendar selection, sets the pending label to "Select
         * range", and finally clicks apply so the reset is requested at once.
         */
        fun selectRangeOption(
            cancelButton: Button,
            applyButton: Button,
            firstOption: LinearLayout,
            activity: RidesActivity,
            secondOption: LinearLayout,
            thirdOption: LinearLayout,
            customDateOption: RelativeLayout,
            rangeCard1: CardView,
            arrowIcon1: ImageView,
            calendar: DateRangeCalendarView,
            checkbox1: RadioButton,
            checkbox2: RadioButton,
            checkbox3: RadioButton,
            checkbox4: RadioButton,
            view: View?
        ) {
            if (cancelButton.getAlpha() == 1f) {
                cancelButton.setAlpha(.5f)
                applyButton.setAlpha(1f)
                firstOption.background =
                    activity.resources.getDrawable(R.drawable.bg_radiobutton)
                secondOption.background =
                    activity.resources.getDrawable(R.drawable.bg_radiobutton)
                thirdOption.background =
                    activity.resources.getDrawable(R.drawable.bg_radiobutton)
                customDateOption.background =
                    activity.resources.getDrawable(R.drawable.bg_radiobutton)
                rangeCard1.visibility = View.INVISIBLE
                arrowIcon1.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_down_arrow))
                if (activity.startTime != null) {
                    // Restores the last range before the reset below clears the views. The !!
                    // relies on startTime and endTime always being set together.
                    calendar.setSelectedDateRange(activity.startTime!!, activity.endTime!!)
                } else {
                    val month = Calendar.getInstance()
                    // Adding zero months leaves the calendar on the current month.
                    month.add(Calendar.MONTH, 0)
                    calendar.setCurrentMonth(month)
                }
                checkbox1.setChecked(false)
                checkbox2.setChecked(false)
                checkbox3.setChecked(false)
                checkbox4.setChecked(false)
                activity.starttimestamp = null
                activity.currentTimestamp = null
                activity.startTime = null
                activity.endTime = null
                activity.selectedFiltertemp = "Select range"
                calendar.resetAllSelectedViews()
                // performClick runs whatever click listener the apply button currently has, with
                // the timestamps already null.
                applyButton.performClick()
            }
        }
    }

    /**
     * Closes the host activity when the broadcast names the device being shown. TextUtils.equals
     * compares with null allowed, so a missing IMEI extra matches only a null selectedDevice.
     */
    val financialdevicelocked: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            val isFinancialLocked = intent?.extras?.getString("IMEI")
            if (!TextUtils.equals(selectedDevice, isFinancialLocked)) return

            activity?.finish()
        }
    }

    val financialdeviceunlocked: BroadcastReceiver = FinancialDeviceUnlockedReceiver()
    /**
     * The "rides" extra is a comma-separated id list. For example, "4,9" becomes [4, 9] and is
     * passed to the host's refreshList. A missing extra throws through !!, a non-numeric part
     * throws NumberFormatException, and a host that is not NewMenu2Activity throws
     * ClassCastException.
     */
    val mergeRideReciever: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(contxt: Context?, intent: Intent?) {
            val rideId = intent!!.extras!!.getString("rides")!!
            val tempList = rideId.split(",")
            val list = ArrayList<Int>()
            for (l in tempList) {
                list.add(l.toInt())
            }
            (activity as NewMenu2Activity?)?.refreshList(list)
        }
    }

    /**
     * For example, "12,7,30" gives 30. The first element seeds the maximum, so a single id is
     * returned as is.
     */
    val unMergeRideReciever: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(contxt: Context?, intent: Intent?) {
            val rideId = intent!!.extras!!.getString("rides")!!
            val tempList = rideId.split(",")
            // Undo the merge using the highest ride id in the list
            var list = tempList[0].toInt()
            for (l in tempList) {
                if (list < l.toInt())
                    list = l.toInt()
            }
            (activity as NewMenu2Activity?)?.refreshUndoMerge(list)
        }
    }

    private var container: CoordinatorLayout? = null

    private val myDatePickerRange by lazy {
        MyDatePickerRangeRides(requireContext())
    }

    private val bottomSheetTag = "BottomSheetFragment"

    /**
     * Only inflates the layout; views are looked up later with requireView().findViewById, not
     * through binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_rides, container, false)
    }

    /**
     * Order matters here. Preferences must be initialised before they are read. The theme colours
     * need the inflated view. The view models must exist before startLoadingUi. setRecycleview
     * must run before the observers, because they use pageAdapter. Observers registered after the
     * first request still get the latest LiveData value once the fragment is active.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTheme(R.style.DarkModeTheam)
        SharedPreferenceManager.init(requireContext())
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)

        // The ride-specific IMEI, written when a device is chosen in the dropdown, takes
        // precedence. The dashboard IMEI is used only when the ride key is empty.
        selectedDevice =
            if ("${SharedPreferenceManager.read("deviceImeiRide", "")}".length > 0) "${
                SharedPreferenceManager.read(
                    "deviceImeiRide",
                    ""
                )
            }" else "${SharedPreferenceManager.read("deviceImei", "")}"

        Log.e("DEVICE-DETAILS", "${SharedPreferenceManager.read("deviceImeiRide", "")}")
        Log.e("DEVICE-DETAILS", "${SharedPreferenceManager.read("deviceImei", "")}")
        // A null preference value leaves the layout's own colours.
        when (isDarkmode) {
            true -> {
                setDarkModeUi()
            }
            false -> {
                setLightModeUi()
            }
            null -> {}
        }

        // All four receivers are registered on the host activity as not exported, so only
        // broadcasts from this app reach them. onDestroyView unregisters each one.
        activity?.registerReceiver(
            financialdevicelocked,
            IntentFilter("FINANCIAL_DEVICE_LOCKED"),
            Context.RECEIVER_NOT_EXPORTED
        )
        activity?.registerReceiver(
            financialdeviceunlocked,
            IntentFilter("FINANCIAL_DEVICE_UNLOCKED"),
            Context.RECEIVER_NOT_EXPORTED
        )
        activity?.registerReceiver(
            mergeRideReciever,
            IntentFilter("MERGE_RIDE"),
            Context.RECEIVER_NOT_EXPORTED
        )
        activity?.registerReceiver(
            unMergeRideReciever,
            IntentFilter("UNMERGE_RIDE"),
            Context.RECEIVER_NOT_EXPORTED
        )

        // Both models are scoped to this fragment. The factory receives the application and this
        // fragment; if activity is null, no factory is passed.
        viewmodel = ViewModelProviders.of(this, activity?.application?.let {
            RidesFactory(
                it, this
            )
        }).get(RidesViewmodel::class.java)

        homeViewwModel =
            ViewModelProviders.of(this, activity?.application?.let {
                HomeFactory(
                    it, this
                )
            })
                .get(HomeViewmodel::class.java)

        // Reset on every view creation, because the fragment object can outlive its view.
        isFirstTimeConnect = true
        isFirstTimeDisConnect = true
        isRideCoordinateLoading = false
        setOnNetworkListener(this)
        homeViewwModel.getNotificationCount()
        setListener()
        setRecycleview()

        // Requests the current filterPage with no range.
        startLoadingUi()

        // If this fragment is the page currently visible to the user.
        if (isAdded && isVisible && userVisibleHint) {
            Log.d("visible", "rides")
        }

        allClickEvent()

        // JSON of an AssignedDevice. An empty value skips this whole block, including creating
        // callback and setting the device name; that is why close_layout checks
        // callback.isInitialized.
        val imeiList: String = SharedPreferenceManager.read("imeiList", "")!!
        if (imeiList != "") {
            devicesList.clear()
            devicesListMbp.clear()
            val assignDevice: AssignedDevice = Gson().fromJson(
                imeiList,
                AssignedDevice::class.java
            )
            // result!! throws if the stored JSON has no result.
            if (assignDevice.result!!.devices.size > 0) {
                for (i in assignDevice.result!!.devices) {
                    i.imei
                    devicesListMbp.add(i)
                }
            }

            // Leaves merge mode and restores the normal header. It is not added to the dispatcher
            // here; the close_layout tap and a RESULT_OK for request 1001 add it.
            callback = (object : OnBackPressedCallback(true /** true means that the callback is enabled */) {

                override fun handleOnBackPressed() {
                    // Handle the back button event
                    // If this callback is enabled, the code inside here will be invoked upon back button press.
                    isMerge = false
                    hideMergetoolbar()
                    adaptar?.setIsForSelection(false)
                    adaptar?.isForMerge(false)
                    adaptar?.notifyDataSetChanged()

                }
            })

            val deviceRideName = "${SharedPreferenceManager.read("deviceNameRide", "")}"
            val deviceDashboardName = "${SharedPreferenceManager.read("deviceName", "")}"

            var finalDeviodename = ""
            // The string template turns a stored null into the text "null", which is why that text
            // is treated as empty too.
            if (deviceRideName != "" && deviceRideName != "null") {
                finalDeviodename = deviceRideName
            } else {
                finalDeviodename = deviceDashboardName
            }

            Log.e("DEVICE-DETAILS", "${SharedPreferenceManager.read("deviceNameRide", "")}")
            Log.e("DEVICE-DETAILS", "${SharedPreferenceManager.read("deviceName", "")}")

            if (isDarkmode!!) {
                (view?.findViewById<TextView>(R.id.text_device_name))?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down_light,
                    0
                )
            } else {
                (view?.findViewById<TextView>(R.id.text_device_name))?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down_black,
                    0
                )
            }

            // With no stored name at all, the add_device label is shown.
            if (finalDeviodename != "") {
                (view?.findViewById<TextView>(R.id.text_device_name))?.setText(finalDeviodename)

            } else {
                (view?.findViewById<TextView>(R.id.text_device_name))?.setText(resources.getString(R.string.add_device))

            }
        }

        setDeviceListAdapter()
        viewModelObserve()

    }

    // Attaches the click listeners for merge selection, the device list and paging of the rides.
    private fun allClickEvent() {
        // Each tap adds the same callback to the host's dispatcher again.
        requireView().findViewById<RelativeLayout>(R.id.close_layout)
            .setOnClickListener {
                if (::callback.isInitialized) {
                    requireActivity().onBackPressedDispatcher.addCallback(
                        requireActivity() as LifecycleOwner,
                        callback
                    )
                }
            }

        requireView().findViewById<RelativeLayout>(R.id.alert_layout).setOnClickListener {
            startActivity(Intent(requireContext(), VehicleAlertActivity::class.java))
        }
        requireView().findViewById<RelativeLayout>(R.id.drwaer_layout).setOnClickListener {
            (activity as NewMenu2Activity?)?.drawarLayoutVisibility()
        }

        // With two or more rides selected, the rides are sorted by rideId descending and then
        // reversed, giving ascending order. For example, selected ids 7, 3, 9 reach addMergeRides
        // as 3, 7, 9.
        requireView().findViewById<TextView>(R.id.textSelection).setOnClickListener {
            if (mergeList.size > 1) {
                val descendingList: List<Ride> = mergeList.sortedByDescending { it.rideId }
                for (ride in descendingList) {
                    Log.e("Descending", ride.rideId.toString())
                }
                val newList: MutableList<Ride> = ArrayList(descendingList)
                val newLlist = ArrayList<Ride>()
                for (ride in newList.reversed()) {
                    newLlist.add(ride)
                }
                NewMenu2Activity.addMergeRides(newLlist, false, 0)
            }
        }

        // Builds one StationPoint per selected ride except the last. Station numbers start at 1,
        // and each station's position and timestamp come from the last point of that ride's
        // latlong. A ride with no coordinates throws through !!.
        requireView().findViewById<TextView>(R.id.textDone).setOnClickListener {
            val ids = mergeList.map { it.rideId!! }
            val idList = ArrayList<Int>()
            val stationPoints = ArrayList<StationPoint>()

            // The first two ids are taken only when at least two rides are selected.
            if (ids.size > 1) {
                // The first station's pointBetweenRides is a copy of [ids[0], ids[1]].
                idList.add(ids[0])
                idList.add(ids[1])
            }

            for (i in 0 until (mergeList.size - 1)) {

                val imageList = arrayListOf<String>()
                val stationName = mergeList[i].stationName!!
                val imgList = ArrayList<Int>(idList)

                mergeList[i].pictureList.map { picture ->
                    val path = picture.url
                    val file = File(path)
                    imageList.add(
                        SharedPreferenceManager.read(
                            "END_POINT", ""
                        ) + SharedPreferenceManager.read(
                            "FOLDER_NAME", ""
                        ) + File.separator + file.name
                    )
                }

                val stationPoint = StationPoint(
                    name = stationName,
                    stationNo = i + 1,
                    imageUrl = imageList,
                    latitude = mergeList[i].latlong!![mergeList[i].latlong!!.size - 1]!!.latitude!!,
                    longitude = mergeList[i].latlong!![mergeList[i].latlong!!.size - 1]!!.longitude!!,
                    pointBetweenRides = imgList,
                    coordinateTimeStamp = mergeList[i].latlong!![mergeList[i].latlong!!.size - 1]!!.timestamp!!
                )

                stationPoints.add(stationPoint)
                // subList(1, size - 1) is taken from the full id list each pass. For ids [3, 7, 9,
                // 12] it is [7, 9], so later stations get [7, 9]; for three ids it has one
                // element, so later stations get an empty list.
                var subIds = ids.subList(1, ids.size - 1)
                val newsubIds: MutableList<Int> = ArrayList(subIds)
                idList.clear()

                if (newsubIds.size > 1) {
                    idList.add(newsubIds[0])
                    idList.add(newsubIds[1])
                }
            }
            // isValid is overwritten for each station, first by the name check and then by the
            // image check. A toast is shown for each station that fails either check.
            for (station in stationPoints) {
                if (!station.name.isNullOrEmpty()) {
                    isValid = true
                } else {
                    isValid = false
                    Toast.makeText(requireContext(), "Please enter point name ", Toast.LENGTH_LONG)
                        .show()
                }

                // imageUrl holds END_POINT plus FOLDER_NAME plus the file name, which matches the
                // key that uploadImage writes.
                if (!station.imageUrl.isNullOrEmpty()) {
                    isValid = true
                } else {
                    isValid = false
                    Toast.makeText(requireContext(), "Please add Photo ", Toast.LENGTH_LONG).show()
                }

            }

            // Ride ids are sent in ascending order. The IMEI is parsed as a Long, so a non-numeric
            // selectedDevice throws NumberFormatException.
            val mergeRide = MergeRideRequest(ids.sorted(), selectedDevice!!.toLong(), stationPoints)
            Log.d("JSOOOON 11111", Gson().toJson(mergeRide))

        }

        // Enters merge mode. It empties the shared selection, swaps the title for the merge app
        // bar and asks the adapter to clear any marks before showing selection controls.
        requireView().findViewById<TextView>(R.id.titleMerge).setOnClickListener {
            mergeList.clear()

            isMerge = true
            requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility =
                View.GONE
            requireView().findViewById<AppBarLayout>(R.id.appbarMerge).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.titleText).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.titleMerge).visibility =
                View.GONE
            adaptar?.clearSelection(mergeList)
            adaptar?.clearSelection(ridesInfo)
            adaptar?.setIsForSelection(true)
        }

        // Leaves merge mode without emptying mergeList; titleMerge clears it when merge mode is
        // entered again.
        requireView().findViewById<RelativeLayout>(R.id.back_image).setOnClickListener {

            isMerge = false
            requireView().findViewById<AppBarLayout>(R.id.appbarMerge).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.titleText).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.titleMerge).visibility =
                View.VISIBLE
            adaptar?.setIsForSelection(false)
            adaptar?.isForMerge(false)

        }

        // isDeviceOpen tracks the dropdown state. Opening scrolls to the device selected in
        // adapterMbp, which setDeviceListAdapter creates in onViewCreated before any tap can
        // happen.
        requireView().findViewById<LinearLayout>(R.id.deviceLayout)
            .setOnClickListener {
                if (isDeviceOpen) {

                    requireView().findViewById<ExpandableLayout>(R.id.expandableLayout)
                        .collapse()
                    if (isDarkmode!!) {
                        requireView().findViewById<TextView>(R.id.text_device_name)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, 0, R.drawable.ic_arrow_down_light, 0
                            )
                    } else {
                        requireView().findViewById<TextView>(R.id.text_device_name)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, 0, R.drawable.ic_arrow_down_black, 0
                            )
                    }
                    requireView().findViewById<ImageView>(R.id.arrow)
                        .setImageResource(R.drawable.ic_arrow_down_light)
                    isDeviceOpen = false
                } else {
                    requireView().findViewById<RecyclerView>(R.id.rec_devices)
                        .scrollToPosition(adapterMbp.getSelectedPos())

                    requireView().findViewById<ExpandableLayout>(R.id.expandableLayout)
                        .expand()

                    if (isDarkmode!!) {
                        requireView().findViewById<TextView>(R.id.text_device_name)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, 0, R.drawable.ic_up_arrow, 0
                            )
                    } else {
                        requireView().findViewById<TextView>(R.id.text_device_name)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, 0, R.drawable.ic_up_arrow_black, 0
                            )
                    }
                    requireView().findViewById<ImageView>(R.id.arrow)
                        .setImageResource(R.drawable.ic_up_arrow)
                    isDeviceOpen = true
                }

            }

        requireView().findViewById<ImageView>(R.id.iv_filter).setOnClickListener {
            openFilterDailog()
        }

        // totalCount acts as the number of pages. For example, going from page 2 with totalCount 5
        // and totalList 47 sets the text to "… 3 - 5 of 47". Both branches empty the list and show
        // the spinner until the page arrives. The prev and next icons are then dimmed at the
        // bounds.
        requireView().findViewById<LinearLayout>(R.id.btn_next)
            .setOnClickListener {
                if (filterPage < viewmodel.totalCount) {
                    filterPage += 1

                    // Set before the answer arrives; the filter observer rewrites it with the same
                    // fields afterwards.
                    requireView().findViewById<TextView>(R.id.count).text =
                        resources.getString(R.string.TXT_RESULT) + " $filterPage - ${viewmodel.totalCount} of ${viewmodel.totalList}"

                    if (starttimestamp != null) {
                        viewmodel.FilterRide(
                            selectedDevice, starttimestamp.toString(),
                            currentTimestamp.toString(), filterPage
                        )
                        requireView().findViewById<ProgressBar>(R.id.pnCenter)
                            .visibility = View.VISIBLE
                        ridesInfo.clear()
                        adaptar?.setList(ridesInfo)
                    } else {
                        viewmodel.FilterRide(selectedDevice, "", "", filterPage)
                        requireView().findViewById<ProgressBar>(R.id.pnCenter)
                            .visibility = View.VISIBLE
                        ridesInfo.clear()
                        adaptar?.setList(ridesInfo)
                    }
                    requireView().findViewById<RecyclerView>(R.id.rv_pegination)
                        .scrollToPosition(filterPage)
                    pageAdapter.updateCurrentPage(filterPage)

                    if (filterPage <= 1) {
                        requireView().findViewById<ImageView>(R.id.img_prev)
                            .setImageResource(R.drawable.prev_disabled)
                    } else {
                        requireView().findViewById<ImageView>(R.id.img_prev)
                            .setImageResource(R.drawable.prev)
                    }

                    if (filterPage >= viewmodel.totalCount) {
                        requireView().findViewById<ImageView>(R.id.img_next)
                            .setImageResource(R.drawable.next_disabled)
                    } else {
                        requireView().findViewById<ImageView>(R.id.img_next)
                            .setImageResource(R.drawable.next)
                    }
                }
            }

        // Mirror of btn_next: it steps back while filterPage is above 1 and requests that page
        // with the current range, if any.
        requireView().findViewById<LinearLayout>(R.id.btn_prev)
            .setOnClickListener {
                if (filterPage > 1) {
                    filterPage -= 1

                    requireView().findViewById<RecyclerView>(R.id.rv_pegination)
                        .scrollToPosition(filterPage)
                    pageAdapter.updateCurrentPage(filterPage)

                    requireView().findViewById<TextView>(R.id.count).text =
                        resources.getString(R.string.TXT_RESULT) + " $filterPage - ${viewmodel.totalCount} of ${viewmodel.totalList}"

                    if (starttimestamp != null) {
                        viewmodel.FilterRide(
                            selectedDevice, starttimestamp.toString(),
                            currentTimestamp.toString(), filterPage
                        )
                        requireView().findViewById<ProgressBar>(R.id.pnCenter)
                            .visibility = View.VISIBLE
                        ridesInfo.clear()
                        adaptar?.setList(ridesInfo)
                    } else {
                        viewmodel.FilterRide(selectedDevice, "", "", filterPage)
                        requireView().findViewById<ProgressBar>(R.id.pnCenter)
                            .visibility = View.VISIBLE
                        ridesInfo.clear()
                        adaptar?.setList(ridesInfo)
                    }

                    if (filterPage <= 1) {
                        requireView().findViewById<ImageView>(R.id.img_prev)
                            .setImageResource(R.drawable.prev_disabled)
                    } else {
                        requireView().findViewById<ImageView>(R.id.img_prev)
                            .setImageResource(R.drawable.prev)
                    }

                    if (filterPage >= viewmodel.totalCount) {
                        requireView().findViewById<ImageView>(R.id.img_next)
                            .setImageResource(R.drawable.next_disabled)
                    } else {
                        requireView().findViewById<ImageView>(R.id.img_next)
                            .setImageResource(R.drawable.next)
                    }
                }
            }
    }

    /**
     * A new sheet is built on each opening. Its options are restored from the committed
     * selectedFilter, while selectedFiltertemp keeps the last pending value, so Apply with no new
     * choice commits that value.
     */
    private fun openFilterDailog() {
        var dialog = BottomSheetDialog(requireContext(), R.style.trasparentTheme)
        val sheetView = layoutInflater.inflate(R.layout.dialog_filter, null)
        dialog.setCancelable(true)
        dialog.setContentView(sheetView)
        dialog.show()

        val bottomSheetInternal: View? =
            dialog.findViewById(R.id.design_bottom_sheet)
        if (bottomSheetInternal != null) {
            // Set bottom sheet to expand by default
            val behavior: BottomSheetBehavior<View> =
                BottomSheetBehavior.from(bottomSheetInternal)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            // The peek height is set to the full screen height in pixels, so the sheet shows
            // completely.
            val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
            val height = displayMetrics.heightPixels
            behavior.peekHeight = height
        }

        var calendarView: DateRangeCalendarView = sheetView.findViewById(R.id.calendarview)
        var cl_root: ConstraintLayout = sheetView.findViewById(R.id.cl_root)
        var img_arrow: ImageView = sheetView.findViewById(R.id.img_arrow)
        // These three ids come from the com.app.mbpConnect resource class, not this module's R.
        var txtTitle: TextView = sheetView.findViewById(com.app.mbpConnect.R.id.txtTitle)
        var imgclose: ImageView = sheetView.findViewById(com.app.mbpConnect.R.id.imgclose)
        var ll_week: LinearLayout = sheetView.findViewById(R.id.ll_week)
        var ll_week_1: LinearLayout = sheetView.findViewById(R.id.ll_week_1)
        var ll_week_3: LinearLayout = sheetView.findViewById(R.id.ll_week_3)
        var rl_custom: RelativeLayout = sheetView.findViewById(R.id.rl_custom)
        var radioCustomDate: RadioButton = sheetView.findViewById(R.id.radioCustomDate)
        var radioLastMonths: RadioButton = sheetView.findViewById(R.id.radioLastMonths)
        var radioLast3Months: RadioButton = sheetView.findViewById(R.id.radioLast3Months)
        var radioThisWeek: RadioButton = sheetView.findViewById(R.id.radioThisWeek)
        var cvCalendar: CardView = sheetView.findViewById(R.id.cvCalendar)
        var close_layout: RelativeLayout = sheetView.findViewById(com.app.mbpConnect.R.id.close_layout)
        var applyButton: Button = sheetView.findViewById(R.id.applyButton)
        var cancelButton: Button = sheetView.findViewById(R.id.cancelButton)
        var clear_filter: Button = sheetView.findViewById(R.id.clear_filter)

        if (isDarkmode!!) {
            cl_root.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.bg_tab_dark)
            setTintColors(imgclose, R.color.white)

            txtTitle.setTextColor(requireActivity().resources.getColor(R.color.white))
            radioThisWeek.setTextColor(requireActivity().resources.getColor(R.color.white))
            radioLastMonths.setTextColor(requireActivity().resources.getColor(R.color.white))
            radioLast3Months.setTextColor(requireActivity().resources.getColor(R.color.white))
            radioCustomDate.setTextColor(requireActivity().resources.getColor(R.color.white))
        } else {
            cl_root.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.white)
            txtTitle.setTextColor(requireActivity().resources.getColor(R.color.textLabel))
            radioThisWeek.setTextColor(requireActivity().resources.getColor(R.color.textLabel))
            radioLastMonths.setTextColor(requireActivity().resources.getColor(R.color.textLabel))
            radioLast3Months.setTextColor(requireActivity().resources.getColor(R.color.textLabel))
            radioCustomDate.setTextColor(requireActivity().resources.getColor(R.color.textLabel))
            setTintColors(imgclose, R.color.textLabel)
        }
        // In every restored state, apply is drawn at 0.5 and clear at 1. applyButton's own
        // listener below does not check alpha, so here the dimming is only visual.
        if (selectedFilter == "Custom Date") {
            ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
            rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
            cvCalendar.visibility = View.VISIBLE
            img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_up_arrow))

            radioThisWeek.isChecked = false
            radioLastMonths.isChecked = false
            radioLast3Months.isChecked = false
            radioCustomDate.isChecked = true
            // Shows the saved range and opens the calendar on the start month.
            if (startTime != null) {
                calendarView.setSelectedDateRange(startTime!!, endTime!!)
                calendarView.currentMonth = startTime!!
            }

            clear_filter.alpha = 1f
            applyButton.alpha = .5f

        } else if (selectedFilter == "Last 3 months") {

            cvCalendar.visibility = View.INVISIBLE
            img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
            ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
            rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton)
            radioThisWeek.isChecked = false
            radioLastMonths.isChecked = false
            radioLast3Months.isChecked = true
            radioCustomDate.isChecked = false

            clear_filter.alpha = 1f
            applyButton.alpha = .5f

            // The preset branches and the default branch open the calendar on the current month.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, 0)

            var currentMonth = calendar
            calendarView.currentMonth = currentMonth
        } else if (selectedFilter == "Last week") {

            cvCalendar.visibility = View.INVISIBLE
            img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
            ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
            ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
            rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton)
            radioThisWeek.isChecked = true
            radioLastMonths.isChecked = false
            radioLast3Months.isChecked = false
            radioCustomDate.isChecked = false

            clear_filter.alpha = 1f
            applyButton.alpha = .5f

            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, 0)

            var currentMonth = calendar
            calendarView.currentMonth = currentMonth
        } else if (selectedFilter == "Last Month") {

            cvCalendar.visibility = View.INVISIBLE
            img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
            ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
            ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
            rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton)
            radioThisWeek.isChecked = false
            radioLastMonths.isChecked = true
            radioLast3Months.isChecked = false
            radioCustomDate.isChecked = false

            clear_filter.alpha = 1f
            applyButton.alpha = .5f

            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, 0)

            var currentMonth = calendar
            calendarView.currentMonth = currentMonth
        } else {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, 0)

            var currentMonth = calendar
            calendarView.currentMonth = currentMonth
        }

        // Local to this opening. Cancelling hides the spinner only if Clear was tapped, because
        // Clear shows the spinner before any request is made.
        var spinnerFromClear = false
        dialog.setOnCancelListener {
            if (spinnerFromClear) {
                view?.findViewById<ProgressBar>(R.id.pnCenter)?.visibility = View.GONE
            }
        }

        close_layout.setOnClickListener {
            dialog.cancel()
        }

        // Range from one week ago to now, in seconds. The fields are written at once, not on
        // Apply, so paging and reload calls use this range even if the sheet is then cancelled.
        ll_week.setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.WEEK_OF_YEAR, -1)

            val lastWeek = calendar.timeInMillis / 1000
            val todayTimeStamp = System.currentTimeMillis() / 1000

            starttimestamp = lastWeek
            currentTimestamp = todayTimeStamp

            cvCalendar.visibility = View.INVISIBLE
            img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
            ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
            ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
            rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton)
            radioCustomDate.isChecked = false
            radioLastMonths.isChecked = false
            radioLast3Months.isChecked = false
            radioThisWeek.isChecked = true
            selectedFiltertemp = "Last week"

            clear_filter.alpha = 1f
            applyButton.alpha = 1f
        }

        // Calendar.add clamps the day to the target month's length. For example, adding -3 months
        // to 31 May gives the last day of February.
        ll_week_3.setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, -3)

            val last3Monthsweek = calendar.timeInMillis / 1000
            val todayTimeStamp = System.currentTimeMillis() / 1000

            starttimestamp = last3Monthsweek
            currentTimestamp = todayTimeStamp

            cvCalendar.visibility = View.INVISIBLE
            img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
            ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
            rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton)
            radioThisWeek.isChecked = false
            radioLastMonths.isChecked = false
            radioLast3Months.isChecked = true
            radioCustomDate.isChecked = false

            selectedFiltertemp = "Last 3 months"

            clear_filter.alpha = 1f
            applyButton.alpha = 1f

        }

        // Range from one month ago to now, in seconds. It is written to the fields at once, like
        // the other presets.
        ll_week_1.setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, -1)

            val lastMonthweek = calendar.timeInMillis / 1000
            val todayTimeStamp = System.currentTimeMillis() / 1000

            starttimestamp = lastMonthweek
            currentTimestamp = todayTimeStamp

            cvCalendar.visibility = View.INVISIBLE
            img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
            ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
            ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
            rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton)
            radioThisWeek.isChecked = false
            radioLastMonths.isChecked = true
            radioLast3Months.isChecked = false
            radioCustomDate.isChecked = false

            selectedFiltertemp = "Last Month"

            clear_filter.alpha = 1f
            applyButton.alpha = 1f
        }

        // Tapping the custom row toggles the calendar. Closing it only hides the calendar and
        // keeps the custom option selected with the pending filter "Custom Date". Neither
        // direction touches the timestamps, so they keep the last preset or calendar range.
        rl_custom.setOnClickListener {
            if (cvCalendar.isVisible) {
                cvCalendar.visibility = View.INVISIBLE
                img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
                ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton)
                ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton)
                ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
                rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
                radioCustomDate.isChecked = true
                radioThisWeek.isChecked = false
                radioLast3Months.isChecked = false
                radioLastMonths.isChecked = false

                selectedFiltertemp = "Custom Date"
            } else {
                img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_up_arrow))
                cvCalendar.visibility = View.VISIBLE
                ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton)
                ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton)
                ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
                rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)

                selectedFiltertemp = "Custom Date"
                radioCustomDate.isChecked = true
                radioLastMonths.isChecked = false
                radioLast3Months.isChecked = false
                radioThisWeek.isChecked = false
            }
        }

        // The radio buttons repeat the row handlers, so tapping either the row or its radio gives
        // the same state.
        radioThisWeek.setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.WEEK_OF_YEAR, -1)

            val lastWeek = calendar.timeInMillis / 1000
            val todayTimeStamp = System.currentTimeMillis() / 1000

            starttimestamp = lastWeek
            currentTimestamp = todayTimeStamp

            cvCalendar.visibility = View.INVISIBLE
            img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
            ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
            ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
            rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton)
            radioCustomDate.isChecked = false
            radioLastMonths.isChecked = false
            radioLast3Months.isChecked = false
            radioThisWeek.isChecked = true
            selectedFiltertemp = "Last week"

            clear_filter.alpha = 1f
            applyButton.alpha = 1f
        }
        radioLastMonths.setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, -1)

            val lastMonthweek = calendar.timeInMillis / 1000
            val todayTimeStamp = System.currentTimeMillis() / 1000

            starttimestamp = lastMonthweek
            currentTimestamp = todayTimeStamp

            cvCalendar.visibility = View.INVISIBLE
            img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
            ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
            ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
            rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton)
            radioCustomDate.isChecked = false
            radioLast3Months.isChecked = false
            radioLastMonths.isChecked = true
            radioThisWeek.isChecked = false
            selectedFiltertemp = "Last Month"

            clear_filter.alpha = 1f
            applyButton.alpha = 1f
        }

        radioLast3Months.setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, -3)

            val last3Monthsweek = calendar.timeInMillis / 1000
            val todayTimeStamp = System.currentTimeMillis() / 1000

            starttimestamp = last3Monthsweek
            currentTimestamp = todayTimeStamp

            cvCalendar.visibility = View.INVISIBLE
            img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
            ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
            rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton)
            radioThisWeek.isChecked = false
            radioLastMonths.isChecked = false
            radioLast3Months.isChecked = true
            radioCustomDate.isChecked = false

            selectedFiltertemp = "Last 3 months"

            clear_filter.alpha = 1f
            applyButton.alpha = 1f

        }

        // Same toggle as rl_custom: it shows or hides the calendar and keeps "Custom Date" pending
        // either way.
        radioCustomDate.setOnClickListener {
            if (cvCalendar.isVisible) {
                cvCalendar.visibility = View.INVISIBLE
                img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
                ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton)
                ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton)
                ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
                rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
                radioCustomDate.isChecked = true
                radioThisWeek.isChecked = false
                radioLast3Months.isChecked = false
                radioLastMonths.isChecked = false

                selectedFiltertemp = "Custom Date"
            } else {
                img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_up_arrow))
                cvCalendar.visibility = View.VISIBLE
                ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton)
                ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton)
                ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
                rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)

                selectedFiltertemp = "Custom Date"
                radioCustomDate.isChecked = true
                radioLastMonths.isChecked = false
                radioLast3Months.isChecked = false
                radioThisWeek.isChecked = false
            }
        }

        // The spinner is shown and selectedFilter committed before the check. A custom choice with
        // no complete range returns with the sheet still open. Otherwise getRidesAPi requests page
        // 1.
        applyButton.setOnClickListener {
            requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility = View.VISIBLE
            selectedFilter = selectedFiltertemp
            if (selectedFilter == "Custom Date") {
                if (starttimestamp == null || currentTimestamp == null) {
                    return@setOnClickListener
                } else {
                    dialog.dismiss()
                    getRidesAPi(starttimestamp, currentTimestamp)
                }
            } else {
                dialog.dismiss()
                getRidesAPi(starttimestamp, currentTimestamp)
            }
        }

        // dialog.cancel also runs the OnCancelListener set above.
        cancelButton.setOnClickListener {
            dialog.cancel()
        }

        // Resets to the last-week preset and clears the committed label. Applying next commits
        // "Last week" with a range from one week ago to now; cancelling instead leaves
        // selectedFilter null, so the next opening uses the default branch.
        clear_filter.setOnClickListener {
            requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility = View.VISIBLE
            spinnerFromClear = true
            selectedFilter = null
            selectedFiltertemp = "Last week"

            clear_filter.alpha = .5f
            applyButton.alpha = 1f

            cvCalendar.visibility = View.INVISIBLE

            img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
            ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
            ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
            rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton)
            radioLast3Months.isChecked = false
            radioLastMonths.isChecked = false
            radioCustomDate.isChecked = false
            radioThisWeek.isChecked = true

            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, 0)

            var currentMonth = calendar
            calendarView.currentMonth = currentMonth

            val calendar2 = Calendar.getInstance()
            calendar2.add(Calendar.WEEK_OF_YEAR, -1)

            val lastWeek = calendar2.timeInMillis / 1000
            val todayTimeStamp = System.currentTimeMillis() / 1000

            starttimestamp = lastWeek
            currentTimestamp = todayTimeStamp

            selectedFilter = null
        }

        calendarView.setCalendarListener(object : CalendarListener {
            // Nothing changes until both ends are chosen.
            override fun onFirstDateSelected(startDate: Calendar) {
            }

            // Both Calendar objects are kept so that reopening the sheet can restore the selected
            // range and its month. The timestamps are in seconds, like the presets; the picker
            // gives the start of each day, so the range ends at the last second of the end day.
            override fun onDateRangeSelected(startDate: Calendar, endDate: Calendar) {
                startTime = startDate
                endTime = endDate

                // For an end day starting at second T, this is T + 86399 on a 24-hour day.
                currentTimestamp = (endDate.clone() as Calendar).apply { add(Calendar.DATE, 1) }.timeInMillis / 1000 - 1
                starttimestamp = startDate.timeInMillis / 1000

                clear_filter.alpha = 1f
                applyButton.alpha = 1f
            }

        })
    }

    /**
     * Starts over at page 1 and empties the list until the filter observer fills it. A null start
     * sends empty range strings. The label shown is the committed selectedFilter.
     */
    private fun getRidesAPi(starttimestamp: Long?, currentTimestamp: Long?) {
        isFromFilter = true
        filterPage = 1
        if (starttimestamp != null) {
            viewmodel.FilterRide(selectedDevice, starttimestamp.toString(), currentTimestamp.toString(), 1)
        } else {
            viewmodel.FilterRide(selectedDevice, "", "", 1)
        }
        requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility = View.VISIBLE
        ridesInfo.clear()
        adaptar?.setList(ridesInfo)
        requireView().findViewById<TextView>(R.id.txt_filter).text = selectedFilter
    }

    /**
     * Sorts ascending by startTimestamp, oldest first. A ride with a null startTimestamp throws a
     * NullPointerException in all three comparators.
     */
    private fun moreOtherRidesComparator(): Comparator<RideListInfoModel.Ride> {
        return Comparator { o1, o2 ->
            val sortkey1 = o1.startTimestamp
            val sortkey2 = o2.startTimestamp!!
            sortkey1!!.compareTo(sortkey2)!!
        }
    }

    /**
     * Sorts descending by startTimestamp, newest first.
     */
    private fun moreRidesComparator(): Comparator<RideListInfoModel.Ride> {
        return Comparator { o1, o2 ->
            val sortkey1 = o1.startTimestamp
            val sortkey2 = o2.startTimestamp!!
            sortkey2!!.compareTo(sortkey1!!)
        }
    }

    /**
     * Newest first by startTimestamp, the same order as moreRidesComparator; used on the first
     * page before rideID is read from index 0.
     */
    private fun firstSyncComparator(): Comparator<RideListInfoModel.Ride> {
        return Comparator { o1, o2 ->
            val sortkey1 = o1.startTimestamp!!
            val sortkey2 = o2.startTimestamp!!
            sortkey2.compareTo(sortkey1)
        }
    }

    /**
     * Observers are tied to the fragment's lifecycle, except isFromLoacal, which is tied to the
     * view's lifecycle.
     */
    private fun viewModelObserve() {
        // The badge shows for any non-zero count. A null answer resets the bell icon instead.
        homeViewwModel.notificationCount.observe(this, Observer{
            if (it != null){
                if (it.applicationNotificationCount == 0){
                    requireView().findViewById<ImageView>(R.id.iv_badge).visibility = View.INVISIBLE
                }else{
                    requireView().findViewById<ImageView>(R.id.iv_badge).visibility = View.VISIBLE
                }
            }else{
                requireView().findViewById<ImageView>(R.id.ivAlert).setImageResource(R.drawable.ic_bell)
            }
        })

        // New items are added before the old list, and only the first ride per id is kept, so
        // fresh data wins. For example, new [5, 4] and old [4, 3] give [5, 4, 3] holding the new
        // 4. The list is usually empty here, because each request clears it. Then the coordinate
        // chain is started.
        viewmodel.filterRidesInfoList.observe(this, { it1 ->
            pageAdapter.updateCount(viewmodel.totalCount)
            requireView().findViewById<TextView>(R.id.count).text = resources.getString(R.string.TXT_RESULT) + " " + filterPage + " - " + viewmodel.totalCount + " of " + viewmodel.totalList
            requireView().findViewById<ProgressBar>(R.id.pnBottom).visibility = View.GONE
            val temp = java.util.ArrayList<RideListInfoModel.Ride>()
            temp.addAll(it1)
            temp.addAll(ridesInfo)
            // Keep only the first ride for each ride id
            val processed: MutableSet<Int?> = HashSet()
            val tempProcessed = java.util.ArrayList<RideListInfoModel.Ride>()
            for (item in temp) {
                if (processed.add(item.rideId)) {
                    tempProcessed.add(item)
                }
            }
            ridesInfo = tempProcessed

            adaptar?.setList(ridesInfo)
            requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility = View.GONE
            mIsLoading = false
            requireView().findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = true
            if (isMerge) {
                requireView().findViewById<TextView>(R.id.titleText).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = false
            } else {
                requireView().findViewById<TextView>(R.id.titleText).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = true
            }

            startFirstSync()
        })

        // Also writes the last-seen time to Firestore. An empty result changes nothing else.
        // Otherwise the merged list is sorted newest first, rideID is taken from index 0, and
        // PutFirstRideInfoTask replaces the device's cache.
        viewmodel.ridesInfoList.observe(this, { it ->
            requireView().findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
            setFireBaseData()
            isOnlineData = true
            if (it?.result != null && it.result!!.isNotEmpty()) {
                setOnlineStatus(isOnlineData)
                requireView().findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = true
                if (isMerge) {
                    requireView().findViewById<TextView>(R.id.titleText).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = false
                } else {
                    requireView().findViewById<TextView>(R.id.titleText).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = true
                }
                requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility = View.GONE
                val processed: MutableSet<Int?> = HashSet()
                Log.e("RideListResponse", "Response -- " + it.result?.size)
                val temp = java.util.ArrayList<RideListInfoModel.Ride>()
                temp.addAll(it.result!!)
                temp.addAll(ridesInfo)
                Log.e("RideListResponse", "temp -- " + temp.size)
                // Keep only the first ride for each ride id
                val tempProcessed = java.util.ArrayList<RideListInfoModel.Ride>()
                for (item in temp) {
                    if (processed.add(item.rideId)) {
                        tempProcessed.add(item)
                    }
                }
                ridesInfo = tempProcessed
                temp.clear()
                Log.e("RideListResponse", "ridesInfo -- " + ridesInfo.size)
                ridesInfo.sortWith(firstSyncComparator());
                rideID = ridesInfo[0].rideId!!
                adaptar?.setList(ridesInfo)
                startFirstSync()
                PutFirstRideInfoTask().execute()
                Log.d("gfdyfg", rideID.toString())

            }

        })

        // Appends the page to ridesInfo and sorts it newest first. The de-duplicated copy goes to
        // the adapter, while ridesInfo keeps every entry. The page alone, sorted oldest first, is
        // cached. An empty answer sets mIsLoading.
        viewmodel.ridesInfoMoreList.observe(this,  { it ->
            requireView().findViewById<ProgressBar>(R.id.pnBottom).visibility = View.GONE
            if (it?.result != null && it.result!!.size > 0) {
                requireView().findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = true
                if (isMerge) {
                    requireView().findViewById<TextView>(R.id.titleText).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = false
                } else {
                    requireView().findViewById<TextView>(R.id.titleText).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = true
                }
                requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility = View.GONE
                ridesInfoOther.clear()
                ridesInfo.addAll(it.result!!)
                ridesInfoOther.addAll(it.result!!)
                ridesInfo.sortWith(moreRidesComparator());
                // Keep only the first ride for each ride id
                val processed: MutableSet<Int?> = HashSet()
                val tempProcessed = ArrayList<RideListInfoModel.Ride>()
                for (item in ridesInfo) {
                    if (processed.add(item.rideId)) {
                        tempProcessed.add(item)
                    }
                }
                adaptar?.setList(tempProcessed)
                startFirstSync()
                ridesInfoOther.sortWith(moreOtherRidesComparator());
                PutRideInfoTaskMore().execute()
                mIsLoading = false
            } else {
                Log.d("dddd", "reached")
                mIsLoading = true

            }

        })
        // Writes the answer into the matching ride through setRideCoordinat. rideDataId updates
        // currentRideId only when present; otherwise the previous id is used.
        viewmodel.coordinateListRide.observe(this, { it ->
            isetworkfail = false
            if (it.rideDataId != null) {
                currentRideId = it.rideDataId!!
            }
            coordinatorListRides.clear()
            coordinatorListRides.addAll(it.result)
            setRideCoordinat()

        })
        // A true value means the data came from the local cache: the list is marked offline and
        // currentPage goes back to 1.
        viewmodel.isFromLoacal.observe(viewLifecycleOwner, {
            if (it) {
                isOnlineData = false
                setOnlineStatus(isOnlineData)
                currentPage = 1
            }
        })

    }

    /**
     * Back handling for the host: the first back leaves merge mode, and a back outside merge mode
     * closes the host with no transition animation.
     */
    fun callFromActivity() {
        if (isMerge) {
            isMerge = false
            requireView().findViewById<AppBarLayout>(R.id.appbarMerge).visibility = View.GONE

            requireView().findViewById<TextView>(R.id.titleText).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = true
            requireView().findViewById<TextView>(R.id.titleMerge).visibility = View.VISIBLE
            adaptar?.setIsForSelection(false)
            adaptar?.isForMerge(false)

        } else {
            requireActivity().finish()
            requireActivity().overridePendingTransition(0, 0)
        }

    }

    /**
     * Restores the normal header: device dropdown, alerts, badge and drawer button. Callers set
     * isMerge to false first, so the title branch shows titleText.
     */
    private fun hideMergetoolbar() {
        requireView().findViewById<AppBarLayout>(R.id.appbarMerge).visibility = View.GONE
        requireView().findViewById<View>(R.id.mergeViewUi).visibility = View.GONE
        if (isMerge) {
            requireView().findViewById<TextView>(R.id.titleText).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = false

        } else {
            requireView().findViewById<TextView>(R.id.titleText).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = true

        }

        requireView().findViewById<ConstraintLayout>(R.id.constraint1).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.drwaer_layout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rec_devices).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.alert_layout).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_badge).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.deviceLayout).visibility = View.VISIBLE
    }

    // Stores the current time as the selected device's last-seen date
    private fun setFireBaseData() {
        // The IMEI is used as the document id. SetOptions.merge keeps the document's other fields,
        // and the outcome is only logged.
        val dbOperatingDevice = db.collection("device-ride-info").document(selectedDevice!!)

        val data: MutableMap<String, Any> = HashMap()
        data["lastSeenDate"] = Calendar.getInstance().time
        Log.d("currenttiem", Calendar.getInstance().time.toString())
        dbOperatingDevice.set(data, SetOptions.merge()).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.e("in", "sendData --")
            } else {
                Log.e("in", "error --")
            }
        }
    }

    /**
     * Needs the inflated view; colours for the light theme.
     */
    private fun setLightModeUi() {
        setTintColors(requireView().findViewById(R.id.ivAlert),R.color.textLabel)
        activity?.resources?.also {
            it.also {
                requireView().findViewById<ConstraintLayout>(R.id.root)
                    .setBackgroundColor(it.getColor(R.color.white))
            }
        }
        activity?.resources?.also {
            it.also { it1 ->
                requireView().findViewById<RelativeLayout>(R.id.innerRoot)
                    .setBackgroundColor(it1.getColor(R.color.bg_mbp))
            }
        }
        requireView().findViewById<CardView>(R.id.ll_filter).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
        requireView().findViewById<CardView>(R.id.ll_peginaation).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
        requireView().findViewById<RelativeLayout>(R.id.txt_header).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
        requireView().findViewById<LinearLayout>(R.id.btn_prev).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
        requireView().findViewById<ImageView>(R.id.img_prev).imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.textLabel)
        requireView().findViewById<ImageView>(R.id.img_next).imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.textLabel)
        requireView().findViewById<LinearLayout>(R.id.btn_next).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
        requireView().findViewById<TextView>(R.id.txt_filter).setTextColor(resources.getColor(R.color.textLabel))
        setTintColors(requireView().findViewById(R.id.iv_down),R.color.textLabel)
        setTintColors(requireView().findViewById(R.id.iv_filter),R.color.textLabel)
        requireView().findViewById<TextView>(R.id.textTitle).setTextColor(resources.getColor(R.color.textLabel))

        requireView().findViewById<TextView>(R.id.textSelection).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<AppBarLayout>(R.id.appbarMerge).setBackgroundColor(resources.getColor(R.color.white))
        requireView().findViewById<RelativeLayout>(R.id.back_image).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.bg_normal)
        setTintColors(requireView().findViewById(R.id.ivBack),R.color.textLabel)

        requireView().findViewById<TextView>(R.id.text_device_name).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_black, 0)
        requireView().findViewById<TextView>(R.id.titleText).setTextColor(resources.getColor(R.color.black))
        requireView().findViewById<TextView>(R.id.count).setTextColor(resources.getColor(R.color.black))
        requireView().findViewById<TextView>(R.id.text_adddevice_name).setTextColor(resources.getColor(R.color.black))
        requireView().findViewById<TextView>(R.id.text_device_name).setTextColor(resources.getColor(R.color.black))
        requireView().findViewById<TextView>(R.id.text_nodata).setTextColor(resources.getColor(R.color.black))
        setTintColors(requireView().findViewById(R.id.arrow),R.color.black)
        setTintColors(requireView().findViewById(R.id.ivClose),R.color.black)
        requireView().findViewById<ExpandableLayout>(R.id.expandableLayout).setBackground(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.transparant_radious_white
            )
        )

    }

    /**
     * Needs the inflated view; dark counterparts of setLightModeUi's colours.
     */
    private fun setDarkModeUi() {
        activity?.resources?.also {
            it.also {
                requireView().findViewById<ConstraintLayout>(R.id.root)
                    .setBackgroundColor(it.getColor(R.color.bg_tab_dark))
            }
        }
        activity?.resources?.also {
            it.also { it1 ->
                requireView().findViewById<RelativeLayout>(R.id.innerRoot)
                    .setBackgroundColor(it1.getColor(R.color.dark_mbp))
            }
        }
        requireView().findViewById<CardView>(R.id.ll_filter).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.googlePayColorDark)
        requireView().findViewById<CardView>(R.id.ll_peginaation).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.googlePayColorDark)
        requireView().findViewById<RelativeLayout>(R.id.txt_header).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.googlePayColorDark)
        requireView().findViewById<LinearLayout>(R.id.btn_prev).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.googlePayColorDark)
        requireView().findViewById<ImageView>(R.id.img_prev).imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
        requireView().findViewById<ImageView>(R.id.img_next).imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
        requireView().findViewById<LinearLayout>(R.id.btn_next).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.googlePayColorDark)
        requireView().findViewById<TextView>(R.id.txt_filter).setTextColor(resources.getColor(R.color.white))
        setTintColors(requireView().findViewById(R.id.iv_down),R.color.white)
        setTintColors(requireView().findViewById(R.id.iv_filter),R.color.white)
        requireView().findViewById<TextView>(R.id.titleText).setTextColor(resources.getColor(R.color.white))
        requireView().findViewById<TextView>(R.id.count).setTextColor(resources.getColor(R.color.white))
        requireView().findViewById<TextView>(R.id.text_adddevice_name).setTextColor(resources.getColor(R.color.white))
        requireView().findViewById<TextView>(R.id.text_device_name).setTextColor(resources.getColor(R.color.white))
        requireView().findViewById<TextView>(R.id.text_nodata).setTextColor(resources.getColor(R.color.white))
        setTintColors(requireView().findViewById(R.id.arrow),R.color.white)
        setTintColors(requireView().findViewById(R.id.ivClose),R.color.white)
        requireView().findViewById<ExpandableLayout>(R.id.expandableLayout).setBackground(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.transparant_radious_black
            )
        )
        requireView().findViewById<TextView>(R.id.text_device_name).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_light, 0)
        setTintColors(requireView().findViewById(R.id.ivAlert),R.color.dark_tabSelected)
        requireView().findViewById<AppBarLayout>(R.id.appbarMerge).setBackgroundColor(resources.getColor(R.color.dark_mbp_title))
        requireView().findViewById<RelativeLayout>(R.id.back_image).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.dark_mbp)
        setTintColors(requireView().findViewById(R.id.ivBack),R.color.dark_tabSelected)
        requireView().findViewById<TextView>(R.id.textTitle).setTextColor(resources.getColor(R.color.dark_tabSelected))
        requireView().findViewById<TextView>(R.id.textSelection).setTextColor(resources.getColor(R.color.dark_tabSelected))
    }

    /**
     * A device tap saves the choice under the ride keys, resets every page counter, rebuilds the
     * ride and page adapters, requests page 1 without a range, collapses the dropdown and checks
     * the permanent lock of the new device.
     */
    private fun setDeviceListAdapter() {
        requireView().findViewById<RecyclerView>(R.id.rec_devices).layoutManager = LinearLayoutManager(requireContext())
        adapterMbp = HomeDeviceListAdapterMbp(requireContext(),
            object : ItemClick<Devices> {
                override fun onItemClicked(obj: Devices, type: Int, position: Int) {
                    requireView().findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = true
                    ridesInfo.clear()

                    // Only type 0 updates the shown device name.
                    if (type == 0) {

                        requireView().findViewById<TextView>(R.id.text_device_name).text =
                            obj.device!!.vehicleName
                    }
                    selectedDevice = obj.imei.toString()
                    SharedPreferenceManager.write("deviceImeiRide", obj.imei.toString())
                    // canFuel!! throws if the device model has no canFuel value.
                    SharedPreferenceManager.write("canfuel", obj.device!!.vehicleModel!!.canFuel!!)
                    SharedPreferenceManager.write("deviceNameRide", obj.device!!.vehicleName)
                    currentPage = 1
                    totalPage = 1
                    startPage = 1
                    filterPage = 1
                    ridesInfo.clear()
                    setRecycleview()
                    startLoadingUi()
                    requireView().findViewById<ExpandableLayout>(R.id.expandableLayout).collapse()
                    if (isDarkmode!!) {
                        requireView().findViewById<TextView>(R.id.text_device_name)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_arrow_down_light,
                                0
                            )

                    } else {
                        requireView().findViewById<TextView>(R.id.text_device_name)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_arrow_down_black,
                                0
                            )
                    }

                    requireView().findViewById<ImageView>(R.id.arrow)
                        .setImageResource(R.drawable.ic_arrow_down_light)
                    isDeviceOpen = false
                     setPermanantLock()

                }

            }
        )
        requireView().findViewById<RecyclerView>(R.id.rec_devices).adapter = adapterMbp
        adapterMbp.setList(devicesListMbp)
    }

    /**
     * Each call creates new RidesAdapter and PageAdapter instances and adds a scroll listener to
     * rec_rides.
     */
    internal fun setRecycleview() {
        //recycleview
requireView().findViewById<RecyclerView>(R.id.rec_rides).layoutManager=LinearLayoutManagerWrapper(requireContext(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rec_rides).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.rec_rides).setHasFixedSize(true)
        adaptar = RidesAdapter(requireActivity(),
            object : ItemClickString<Ride> {
                override fun onItemClicked(obj: Ride, type: Int, position: Int, value: String) {
                    currentRideObj=obj
                    SelectedpositionForPicture = position
                    // In merge mode a tap edits the selection or starts picture picking; outside
                    // merge mode it opens the ride details through NewMenu2Activity.
                    if (isMerge) {
                        // 10 adds the ride to the merge selection, 11 removes it, 101 and 102 pick a picture
                        when (type) {
                            10 -> {
                                // add does not check for an existing entry, and remove drops the
                                // first entry equal to obj.
                                mergeList.add(obj)
                            }
                            11 -> {

                                mergeList.remove(obj)

                            }
                            101 -> {
                                mPictureList.clear()
                                chooseGallaryNdCamera()

                            }
                            102 -> {
                                mPictureList.clear()
                                chooseGallaryNdCamera()
                            }
                        }

                        // The prompt follows the selection count: 0 asks for two trips, 1 asks for
                        // the second, and 2 or more offers to continue, in sky_dark.
                        if (mergeList.size == 0) {
                            requireView().findViewById<TextView>(R.id.textSelection)
                                .setTextColor(resources.getColor(R.color.colorPrimary))

                            requireView().findViewById<TextView>(R.id.textSelection)
                                .setText(resources.getString(R.string.TITLE_SELECT_2_TRIP))
                        } else if (mergeList.size == 1) {

                            requireView().findViewById<TextView>(R.id.textSelection)
                                .setText(resources.getString(R.string.TITLE_SECOND_TRIP))

                            requireView().findViewById<TextView>(R.id.textSelection)
                                .setTextColor(resources.getColor(R.color.colorPrimary))
                        } else if (mergeList.size > 1) {

                            requireView().findViewById<TextView>(R.id.textSelection)
                                .setTextColor(resources.getColor(R.color.sky_dark))

                            requireView().findViewById<TextView>(R.id.textSelection)
                                .setText(resources.getString(R.string.BTN_CONTINUE))
                        }

                    } else {
                        NewMenu2Activity.addRideDetails(obj)

                    }
                }
            })

        requireView().findViewById<RecyclerView>(R.id.rec_rides).adapter = adaptar
        requireView().findViewById<RecyclerView>(R.id.rec_rides).setRecyclerListener(mRecycleListener)
        //pagination recycle view

        requireView().findViewById<RecyclerView>(R.id.rv_pegination).layoutManager=LinearLayoutManagerWrapper(requireContext(), RecyclerView.HORIZONTAL, false)
        // Starts with a page count of 0; the filter observer sets the real count through
        // updateCount.
        pageAdapter = PageAdapter(requireActivity(),
            0,
            filterPage,
            object : PageAdapter.OnPageClickListener {
                // Jumps straight to the tapped page and requests it with the current range, if
                // any.
                override fun onPageClick(page: Int) {

                    filterPage = page
                    pageAdapter.updateCurrentPage(filterPage)

                    requireView().findViewById<TextView>(R.id.count).text =
                        resources.getString(R.string.TXT_RESULT) + " " + filterPage + " - " + viewmodel.totalCount + " of " + viewmodel.totalList

                    if (starttimestamp != null) {
                        viewmodel.FilterRide(
                            selectedDevice,
                            starttimestamp.toString(),
                            currentTimestamp.toString(),
                            filterPage

                        )
                        requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility =
                            View.VISIBLE

                        ridesInfo.clear()
                        adaptar?.setList(ridesInfo)
                    } else {
                        viewmodel.FilterRide(
                            selectedDevice,
                            "",
                            "",
                            filterPage

                        )
                        requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility =
                            View.VISIBLE
                        ridesInfo.clear()
                        adaptar?.setList(ridesInfo)
                    }

                    if (filterPage <= 1) {
                        requireView().findViewById<ImageView>(R.id.img_prev)
                            .setImageResource(R.drawable.prev_disabled)
                    } else {
                        requireView().findViewById<ImageView>(R.id.img_prev)
                            .setImageResource(R.drawable.prev)
                    }
                    if (filterPage >= viewmodel.totalCount) {
                        requireView().findViewById<ImageView>(R.id.img_next)
                            .setImageResource(R.drawable.next_disabled)
                    } else {
                        requireView().findViewById<ImageView>(R.id.img_next)
                            .setImageResource(R.drawable.next)
                    }
                }
            })

        requireView().findViewById<RecyclerView>(R.id.rv_pegination).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.rv_pegination).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_pegination).adapter = pageAdapter

        requireView().findViewById<RecyclerView>(R.id.rec_rides).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Position 0 fully visible means the list is at the top; the header then blends
                // with the list background, and otherwise uses the card colour.
                if ((recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0) {
                    // isDarkmode must be non-null by the time the list scrolls; !! throws
                    // otherwise.
                    if (isDarkmode!!) {
                        activity?.resources?.getColor(R.color.dark_mbp)?.let {
                            requireView().findViewById<RelativeLayout>(R.id.txt_header)
                                .setBackgroundColor(it)
                        }
                    } else {
                        activity?.resources?.getColor(R.color.bg_mbp)?.let {
                            requireView().findViewById<RelativeLayout>(R.id.txt_header)
                                .setBackgroundColor(it)
                        }
                    }
                } else {

                    if (isDarkmode!!) {
                        activity?.resources?.getColor(R.color.bg_tab_dark)?.let {
                            requireView().findViewById<RelativeLayout>(R.id.txt_header)
                                .setBackgroundColor(it)
                        }
                    } else {
                        activity?.resources?.getColor(R.color.white)?.let {
                            requireView().findViewById<RelativeLayout>(R.id.txt_header)
                                .setBackgroundColor(it)
                        }

                    }

                }
            }
        })
    }

    /**
     * Picture picking goes through the permission check first.
     */
    private fun chooseGallaryNdCamera() {
        checkPermissions()

    }

    /**
     * Adds the picture with id 0 for the row in currentRideObj and hides the selection prompt.
     */
    private fun load_Image(uriString: String) {
        Log.e("SelectedPAth",uriString)
        mPictureList.add(Picture(0,uriString))
        adaptar?.setPictureList(0,currentRideObj!!,mPictureList)
        requireView().findViewById<TextView>(R.id.textSelection).visibility = View.INVISIBLE
    }

    private fun checkPermissions() {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when all three
        // permissions are granted. With all three granted, the choice sheet opens; otherwise the
        // user is prompted.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
            + ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            + ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // If a rationale is due for any of the three permissions, a snackbar points to the app
            // settings instead of asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.CAMERA
                ) || ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) || ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                // If we should give explanation of requested permissions, point the user to the app settings
                val snackbar = Snackbar.make(
                    requireView().findViewById<ConstraintLayout>(R.id.innerLayout),
                    getString(R.string.permissionRequired),
                    Snackbar.LENGTH_LONG
                ).setAction(getString(R.string.BTN_SETTINGS),
                    View.OnClickListener {
                        // Responds to click on the action
                        val intent =
                            Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val uri = Uri.fromParts(
                            "package",
                            requireActivity().packageName,
                            null
                        )
                        intent.data = uri
                        startActivity(intent)
                    })

                val snackBarView = snackbar.view
                val textView =
                    snackBarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                textView.setTextColor(Color.parseColor("#FFFFFF"))
                snackbar.setActionTextColor(Color.parseColor("#FFFFFF"))
                snackBarView.setBackgroundColor(resources.getColor(R.color.colorAccent))
                snackbar.show()

            } else {
                // Directly request for required permissions, without explanation
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE

                    ),
                    MY_PERMISSIONS_REQUEST_CODE
                )
            }
        } else {

            showBottomSheetDialog()

        }
    }

    /**
     * Type 1 opens the gallery; any other type opens the camera.
     */
    private fun showBottomSheetDialog() {
        BottomSheetUtil(requireActivity(),
            resources.getString(R.string.choose_action),
            object : onSingleItemClick {
                override fun onClick(str: String, type: Int) {
                    when (type) {
                        1 -> {
                            showGalarryIntent()

                        }
                        else -> {

                            showCameraIntent()

                        }

                    }

                }

            }, false)
    }

    /**
     * Opens ImagePickerActivity with a square crop and a 1000 by 1000 pixel limit; the result
     * arrives as REQUEST_IMAGE.
     */
    private fun showCameraIntent() {

        ImagePickerActivity.clearCache(requireContext())
        val intent = Intent(requireContext(), ImagePickerActivity::class.java)
        intent.putExtra("image_picker_option", 0)

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true)
        intent.putExtra("aspect_ratio_x", 1)
        intent.putExtra("aspect_ratio_Y", 1)

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true)
        intent.putExtra("max_width", 1000)
        intent.putExtra("max_height", 1000)

        startActivityForResult(intent, REQUEST_IMAGE)
    }

    /**
     * Lets the user pick several images; the result arrives as REQUEST_IMAGE_GALLARY with either
     * clipData or data set.
     */
    private fun showGalarryIntent() {
        ImagePickerActivity.clearCache(requireContext())
        val intent: Intent = Intent()
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_IMAGE_GALLARY)

    }

    /**
     * Request 1001 with RESULT_OK registers the merge back callback; callback must be initialised
     * by then. The other codes handle picked or captured images, and any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                requireActivity().onBackPressedDispatcher.addCallback(requireActivity(), callback)
            }
        } else if (requestCode == REQUEST_IMAGE_GALLARY && resultCode == Activity.RESULT_OK) {
            // data!! assumes RESULT_OK always comes with an Intent. With clipData, each image is
            // added and uploaded in turn. A path FileUtils cannot resolve is added as null and not
            // uploaded.
            if (data!!.clipData != null) {
//           it has multiple images
                val cout = data.clipData!!.itemCount
                for (i in 0 until cout) {
                    val imageUri = data.clipData!!.getItemAt(i).uri
                    val path = FileUtils.getPath(requireContext(), imageUri)
                    val myPicFile = path?.let { File(it) }
                    mPictureList.add(Picture(0, path))
                    myPicFile?.let { uploadImage(it) }

                }
                adaptar?.setPictureList(0, currentRideObj!!, mPictureList)
                adaptar?.notifyDataSetChanged()
                view!!.findViewById<TextView>(R.id.textSelection).visibility = View.INVISIBLE
            } else if (data.data != null) {

                try {
                    // A single pick is shown through load_Image and then uploaded; an unresolved
                    // path skips both.
                    val path = data.data?.let { FileUtils.getPath(requireContext(), it) }
                    val myPicFile = path?.let { File(it) }
                    path?.let {
                        load_Image(it)
                    }
                    path?.let {
                        uploadImage(myPicFile!!)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            var mImageCaptureUri: Uri? = null
            if (data != null) {
                mImageCaptureUri = data.getParcelableExtra("path")
            }
            try {
                // The bitmap is not kept. An unreadable uri throws IOException here, which skips
                // showing and uploading.
                MediaStore.Images.Media.getBitmap(
                    requireActivity().contentResolver,
                    mImageCaptureUri
                );
                val path = FileUtils.getPath(requireContext(), mImageCaptureUri!!)
                Log.e("path", path)
                load_Image(path)
                uploadImage(File(path))
            } catch (e: IOException) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collapses the device dropdown when a touch lands outside both the dropdown and the device
     * name. Any NullPointerException, for example with no view, is caught and printed.
     */
    fun hidePopup(ev: MotionEvent) {
        try {
            val devicerect = Rect()
            val textrect = Rect()
            view!!.findViewById<ExpandableLayout>(R.id.expandableLayout)
                .getGlobalVisibleRect(devicerect);
            view!!.findViewById<TextView>(R.id.text_device_name)
                .getGlobalVisibleRect(textrect);
            if (!devicerect.contains(ev.rawX.toInt(), ev.rawY.toInt()) && !textrect.contains(
                    ev.rawX.toInt(),
                    ev.rawY.toInt()
                )
            ) {
                if (isDeviceOpen) {
                    view!!.findViewById<ExpandableLayout>(R.id.expandableLayout)
                        .collapse()
                    if (isDarkmode!!) {
                        view!!.findViewById<TextView>(R.id.text_device_name)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_arrow_down_light,
                                0
                            )
                    } else {
                        view!!.findViewById<TextView>(R.id.text_device_name)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_arrow_down_black,
                                0
                            )
                    }

                    view!!.findViewById<ImageView>(R.id.arrow)
                        .setImageResource(R.drawable.ic_arrow_down_light)

                    isDeviceOpen = false
                    Log.d("touchevent", "Event occurs")
                }

            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * After full screen with a selection, the selected rides are shown in merge display. After a
     * merge screen, the same list is shown without it. The key listener consumes the back key on
     * release to leave merge mode; a View receives key events only while it has focus.
     */
    override fun onResume() {
        super.onResume()
        Log.e("ride_resume", NewMenu2Activity.isBackFromMergeRide.toString())
        if (!mergeList.isEmpty() && isBackFromFullScreen) {
            isBackFromFullScreen = false
            mPictureList.clear()
            adaptar?.setList(ridesInfoTemp)
            adaptar?.setList(mergeList)
            adaptar?.isForMerge(true)
            adaptar?.notifyDataSetChanged()
            view!!.findViewById<TextView>(R.id.textSelection).visibility = View.INVISIBLE
            view!!.findViewById<TextView>(R.id.titleMerge).visibility = View.VISIBLE
        } else if (NewMenu2Activity.isBackFromMergeRide) {
            adaptar?.setList(mergeList)
            adaptar?.isForMerge(false)
            adaptar?.notifyDataSetChanged()
        }

        requireView().setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            if (event.action === KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    isMerge = false
                    hideMergetoolbar()
                    adaptar?.setIsForSelection(false)
                    adaptar?.isForMerge(false)
                    adaptar?.notifyDataSetChanged()
                    return@OnKeyListener true
                }
            }
            false
        })
    }

    /**
     * Empties the list and requests the current filter page again with the current range, or empty
     * strings when there is none.
     */
    fun refreshUndoMerge(rideId: Int) {
        val objectTemp = adaptar!!.list
        objectTemp!!.forEach() {
            if (it.rideId == rideId) {
                return@forEach
            }
        }
        adaptar!!.setList(objectTemp)
        ridesInfo.clear()
        adaptar?.setList(ridesInfo)
        viewmodel.FilterRide(
            selectedDevice,
            starttimestamp?.toString() ?: "",
            currentTimestamp?.toString() ?: "",
            filterPage
        )
    }

    /**
     * When the host flag is set, it is cleared and merge mode is left before the merged rides are
     * removed; otherwise they are only removed.
     */
    fun refreshListAfterMerge(rideIds: ArrayList<Int>) {
        Log.e("ride_resume", "refresh ${NewMenu2Activity.isBackFromMergeRide}")
        if (NewMenu2Activity.isBackFromMergeRide) {
            NewMenu2Activity.isBackFromMergeRide = false
            isMerge = false
            view!!.findViewById<AppBarLayout>(R.id.appbarMerge).visibility = View.GONE
            if (isMerge) {
                view!!.findViewById<TextView>(R.id.titleText).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.titleMerge).isEnabled = false
            } else {
                view!!.findViewById<TextView>(R.id.titleText).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.titleMerge).isEnabled = true
            }
            adaptar?.setIsForSelection(false)
            adaptar?.isForMerge(false)
            removeRideAfterMerge(rideIds)
        } else {
            removeRideAfterMerge(rideIds)
        }

    }

    /**
     * For each id, i counts the rides before the first match. For example, ids [9, 7, 5, 3] and
     * rideIds [7, 3] remove index 1, then index 2, leaving [9, 5]. An absent id removes nothing.
     * Collections.min throws NoSuchElementException on an empty list. Afterwards getData starts
     * from the smallest id and the current filter page is requested again.
     */
    fun removeRideAfterMerge(rideIds: ArrayList<Int>) {
        val objectTemp = adaptar!!.list
        var i = 0
        rideIds.forEach { rideId ->
            // i ends up as the index of the first ride with this id
            if (objectTemp!!.find {
                    if (rideId == it.rideId) {
                        true
                    } else {
                        i++
                        false
                    }
                } != null) {
                objectTemp.removeAt(i)
            }
            i = 0
        }
        adaptar!!.setList(objectTemp!!)
        val minId = Collections.min(rideIds)
        viewmodel.getData(selectedDevice, minId, true)
        ridesInfo.clear()
        adaptar?.setList(ridesInfo)
        viewmodel.FilterRide(
            selectedDevice,
            starttimestamp?.toString() ?: "",
            currentTimestamp?.toString() ?: "",
            filterPage
        )
    }

    /**
     * Parses yyyy-MM-dd and returns Date.toString in the default time zone. An unparsable string
     * returns the text "null".
     */
    fun convertDate(string: String): String {
        var convertedDate: Date? = null
        val oldFormat = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(oldFormat)
        try {
            convertedDate = sdf.parse(string)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return convertedDate.toString()
    }

    /**
     * Runs when a call starts: hides the no-data text and enables the merge title.
     */
    override fun onStartCall() {
        try {
            view!!.findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.titleMerge).isEnabled = true
            adaptar?.list?.size
            Log.e("in", "onStartCall $currentPage < $startPage")

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("in", e.toString() + "" + "err")
        }
    }

    /**
     * Dispatches on the call type string. Errors inside are only logged.
     */
    override fun onSuccess(type: String, strResponse: String) {
        try {

            if (type == "GetRides") {

                // Posted to the calling thread's looper. After 2000 ms it checks the adapter's
                // list, so the result depends on what the observers have set by then. An empty
                // list shows the no-data text and hides the merge title and pagination.
                Handler(Looper.myLooper()!!).postDelayed({

                    try {
                        if (adaptar?.list!!.size > 0) {
                            view!!.findViewById<ProgressBar>(R.id.pnCenter).visibility =
                                View.GONE
                            view!!.findViewById<TextView>(R.id.text_nodata).visibility =
                                View.GONE
                            view!!.findViewById<TextView>(R.id.titleMerge).isEnabled =
                                true
                            view!!.findViewById<TextView>(R.id.titleMerge).visibility =
                                View.VISIBLE
                            view!!.findViewById<ConstraintLayout>(R.id.pegination).visibility =
                                View.VISIBLE
                        } else {
                            view!!.findViewById<ProgressBar>(R.id.pnCenter).visibility =
                                View.GONE
                            view!!.findViewById<TextView>(R.id.text_nodata).visibility =
                                View.VISIBLE
                            view!!.findViewById<TextView>(R.id.titleMerge).isEnabled =
                                false
                            view!!.findViewById<TextView>(R.id.titleMerge).visibility =
                                View.GONE
                            view!!.findViewById<ConstraintLayout>(R.id.pegination).visibility =
                                View.GONE

                        }
                    } catch (e: java.lang.Exception) {
                        Log.d("RideActivity", e.message.toString())
                    }

                }, 2000)

            } else if (type == "GetRidesData") {
                // GetRidesData only hides the spinner and no-data text when rows exist; with an
                // empty list nothing changes.
                if (adaptar?.list!!.size > 0) {
                    view!!.findViewById<ProgressBar>(R.id.pnCenter).visibility =
                        View.GONE
                    view!!.findViewById<TextView>(R.id.text_nodata).visibility =
                        View.GONE
                    view!!.findViewById<TextView>(R.id.titleMerge).isEnabled = true
                }
            } else if (type == "GetRidesloaded") {
                if (view!!.findViewById<ProgressBar>(R.id.pnCenter) != null) {
                    view!!.findViewById<ProgressBar>(R.id.pnCenter).visibility =
                        View.GONE
                }

            } else if (type == "MergeRide") {
                Toast.makeText(requireContext(), strResponse, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Log.e("RideActivity", "onSuccess " + e.message)
        }
}

    /**
     * The spinner is hidden first, for every type.
     */
    override fun onError(type: String, message: String) {
        getView()?.findViewById<ProgressBar>(ViewIds.pnCenter)!!.visibility = View.GONE
        try {
            // A failed "more" page restores the list UI and offers a retry dialog. The retry
            // continues from the last ride's id, so it needs at least one ride in ridesInfo.
            if (type.equals("GetRidesPagination")) {
                mIsLoading = false

                getView()?.findViewById<TextView>(ViewIds.text_nodata)!!.visibility = View.GONE

                getView()?.findViewById<TextView>(ViewIds.titleMerge)!!.setEnabled(true)
                if (isMerge) {
                    getView()?.findViewById<TextView>(ViewIds.titleText)!!.setVisibility(View.GONE)
                    getView()?.findViewById<TextView>(ViewIds.titleMerge)!!.setEnabled(false)
                } else {
                    getView()?.findViewById<TextView>(ViewIds.titleText)!!.setVisibility(View.VISIBLE)
                    getView()?.findViewById<TextView>(ViewIds.titleMerge)!!.setEnabled(true)
                }
                getView()?.findViewById<MaterialButton>(ViewIds.tapToRetry)!!.visibility = View.GONE
                getView()?.findViewById<RecyclerView>(ViewIds.rec_rides)!!.visibility =
                    View.VISIBLE

                getView()?.findViewById<ProgressBar>(ViewIds.pnCenter)!!.visibility =
                    View.GONE

                getView()?.findViewById<ProgressBar>(ViewIds.pnBottom)!!.visibility =
                    View.GONE

                Error_retryDialog(
                    requireActivity() as Context,
                    resources.getString(R.string.ERROR_TITLE),
                    message,object : OnDialogClose {
                    override fun onClose() {
                        val fiistride = ridesInfo[ridesInfo.size - 1].rideId
                        if (fiistride != null) {
                            val fid: Int = fiistride
                            viewmodel.loadRideinfoPagination(selectedDevice,fid,false)

                        }
                    }

                })

            }
            // Retries the first load from the newest ride id, or from -1 when the list is empty.
            if (type.equals("GetRides")) {
                Error_retryDialog(
                    requireContext(),
                    resources.getString(R.string.ERROR_TITLE),
                    message,
                    object : OnDialogClose {
                        override fun onClose() {
                            if (ridesInfo.isEmpty()) {
                                viewmodel.getData(selectedDevice, -1,true)
                            } else {
                                rideID = ridesInfo[0].rideId!!
                                viewmodel.getData(selectedDevice, rideID,true)
                            }
                        }
                    }
                )
            } else if (type.equals("GetRidesDetails")) {
                // Any other message is treated as a ride with no coordinates. An empty list is
                // stored and written into the ride, so startFirstSync skips that ride and moves
                // on. The general or internet error instead shows a snackbar, reopens the gate and
                // marks the network failure for a retry on reconnect.
                if (message != context?.resources?.getString(R.string.MSG_GENERAL_ERROR) && message != context?.resources?.getString(
                        R.string.INTERNET_ALERT_MSG
                    )
                ) {
                    Log.d("heeeer", "emhhhhh")
                    coordinatorListRides.clear()

                    PutCoordinatesTask().execute()
                } else {
                    Utils.showSnackbar(getView()?.findViewById<ConstraintLayout>(ViewIds.root)!!, message)
                    isRideCoordinateLoading = false
                    isetworkfail = true
                    Log.d("heeeer", "gdgygyg")

                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Called when the base class asks for a reload; it treats the connection as online and
     * requests the current page.
     */
    override fun reloadData() {
        isOnlineData = true
        startLoadingUi()
    }

    /**
     * Writes the buffer for currentRideId to Room on the background thread, then runs
     * setRideCoordinat on the main thread so the ride and the list match the stored data.
     */
    inner class PutCoordinatesTask : AsyncTask<Void, Void, String?>() {
        override fun doInBackground(vararg params: Void?): String? {
            Log.d("coordinatorListRides", currentRideId.toString())
            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao()
                .updateCoordinate(coordinatorListRides, currentRideId)
            return ""
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            setRideCoordinat()

        }
    }

    /**
     * Copies coordinates and addresses from the given ride onto the adapter row with the same id,
     * and only the coordinates onto the ridesInfo entry, then refreshes that row. Rows are matched
     * with the same rideId, and nothing changes while the adapter has no list.
     */
    fun setRideDettails(ride: RideListInfoModel.Ride?) {
        Log.d("dsssss", ride.toString())
        val clone: List<RideListInfoModel.Ride>? = adaptar?.list
        if (clone != null) {
            val findItem: RideListInfoModel.Ride? = clone.find { it.rideId == ride?.rideId }
            val currentItem: RideListInfoModel.Ride? =
                ridesInfo.find { it.rideId == ride?.rideId }
            val Selectedposition = findIndex(clone, findItem)
            currentItem?.latlong = ride?.latlong
            findItem?.let {
                it.latlong = ride?.latlong
                it.startAddress = ride?.startAddress
                it.endAddress = ride?.endAddress
            }
            findItem?.let { adaptar?.setCurrent(Selectedposition, it) }
            Log.d(
                "Selectedposition",
                "$Selectedposition${findItem?.latlong}" + "id:" + ride?.rideId
            )
            Log.d(
                "Selectedposition",
                "$Selectedposition${ride?.latlong}" + "id:" + ride?.rideId
            )
        }

    }

    /**
     * Matches currentRideId against rideId in the adapter list and in ridesInfo, and falls back to
     * mergeId only when neither holds it. The matched ride gets a new ArrayList copy of the buffer
     * and blank addresses. Then the gate reopens and the chain moves to the next ride.
     */
    fun setRideCoordinat() {
        val clone = adaptar?.list
        if (clone != null) {
            val findItem = clone.find { it.rideId != null && it.rideId == currentRideId }
            val currentItem = ridesInfo.find { it.rideId != null && it.rideId == currentRideId }

            if (findItem == null && currentItem == null) {
                val mergeItem = clone.find { it.mergeId != null && it.mergeId == currentRideId }
                var currentMergeRide: RideListInfoModel.Ride? = null
                for (ride in ridesInfo) {
                    if (ride.mergeId != null && ride.mergeId == currentRideId) {
                        currentMergeRide = ride
                        break
                    }
                }
                val mergeItemPosition = findIndex(clone, mergeItem)
                mergeItem?.let {
                    Log.d("currentItem1", "1$mergeItem")
                    it.latlong = ArrayList()
                    it.latlong!!.addAll(coordinatorListRides)
                    it.startAddress = ""
                    it.endAddress = ""
                    adaptar?.setCurrent(mergeItemPosition, it)
                    try {
                        // The index comes from the adapter list, so this assumes ridesInfo has the
                        // same order. An index of -1 or out of range throws, and the exception is
                        // ignored.
                        ridesInfo.removeAt(mergeItemPosition)
                        ridesInfo.add(mergeItemPosition, it)
                    } catch (_: Exception) {
                    }
                    Log.e("Merge-idddd", "M - list - $mergeItemPosition - $mergeItem")
                }
                currentMergeRide?.let {
                    Log.d("currentItem2", "2$currentMergeRide")
                    it.latlong = ArrayList()
                    it.latlong!!.addAll(coordinatorListRides)
                    it.startAddress = ""
                    it.endAddress = ""
                }

            } else {
                val findposition = findIndex(clone, findItem)
                findItem?.let {
                    Log.d("currentItem1", "3$findItem")
                    it.latlong = ArrayList()
                    it.latlong!!.addAll(coordinatorListRides)
                    it.startAddress = ""
                    it.endAddress = ""
                    adaptar?.setCurrent(findposition, it)
                    try {
                        ridesInfo.removeAt(findposition)
                        ridesInfo.add(findposition, it)
                    } catch (_: Exception) {
                    }
                    Log.e("Merge-idddd", "list - $findposition - $it")

                }
                currentItem?.let {
                    Log.d("currentItem2", "4$currentItem")
                    it.latlong = ArrayList()
                    it.latlong!!.addAll(coordinatorListRides)
                    it.startAddress = ""
                    it.endAddress = ""
                }
            }
            isRideCoordinateLoading = false
            startFirstSync()
        }
    }

    /**
     * Uses indexOf, which compares with equals; it returns -1 when the item is absent or null, and
     * throws if arr is null.
     */
    fun findIndex(arr: List<RideListInfoModel.Ride>?, item: RideListInfoModel.Ride?): Int {
        return arr!!.indexOf(item)
    }

    /**
     * Empties the list and requests filterPage with no range, whatever range was chosen in the
     * sheet. The view must exist, because img_prev is read with !!.
     */
    public fun startLoadingUi() {
        mIsLoading = false
        Log.d("startLoadingUi", "startLoadingUi")
        this.isFromFilter = true
        ridesInfo.clear()
        adaptar?.setList(ridesInfo)
        viewmodel.FilterRide(selectedDevice, "", "", filterPage)

        if (filterPage<=1) {
            getView()?.findViewById<ImageView>(ViewIds.img_prev)!!
                .setImageResource(R.drawable.prev_disabled)
        }
    }

    /**
     * Runs the Room query on the calling thread. Cached rides are shown newest id first, and then,
     * if online, getData is called from the newest id, or from -1 with an empty cache.
     */
    fun GettFirstRideInfoTask() {
        val ridesData: List<RideListInfoModel.Ride>? =
            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao()
                .getRidesInfo(selectedDevice)

        if (ridesData != null) {
            if (ridesData.isNotEmpty()) {
                Log.d("startLoadingUi", "null$isRideCoordinateLoading")
                Log.d("CurrentRidss", "null$isRideCoordinateLoading")
                ridesInfo.clear()
                ridesInfo.addAll(ridesData)
                // compareValues treats null as smallest, so with p1 and p0 swapped the order is
                // descending and rides with a null id come last.
                ridesInfo.sortWith { p0, p1 -> compareValues(p1.rideId, p0.rideId) }
                adaptar?.setList(ridesInfo)
                startFirstSync()
                getView()?.findViewById<TextView>(ViewIds.text_nodata)!!.visibility = View.GONE

                getView()?.findViewById<TextView>(ViewIds.titleMerge)!!.setEnabled(true)
                if (isMerge) {
                    getView()?.findViewById<TextView>(ViewIds.titleText)!!.setVisibility(View.GONE)
                    getView()?.findViewById<TextView>(ViewIds.titleMerge)!!.setEnabled(false)
                } else {
                    getView()?.findViewById<TextView>(ViewIds.titleText)!!.setVisibility(View.VISIBLE)
                    getView()?.findViewById<TextView>(ViewIds.titleMerge)!!.setEnabled(true)
                }

                getView()?.findViewById<ProgressBar>(ViewIds.pnCenter)!!.visibility =View.GONE

                Log.d("ttal", ridesInfo.size.toString() + "")
                Log.d("ridesData1", ridesInfo.toString())

            }//rideinfo empty
            else {
                ridesInfo.clear()
                adaptar?.setList(ridesInfo)
                getView()?.findViewById<ProgressBar>(ViewIds.pnCenter)!!.visibility =
                    View.GONE

                if (isMerge) {
                    getView()?.findViewById<TextView>(ViewIds.titleText)!!.setVisibility(View.GONE)
                    getView()?.findViewById<TextView>(ViewIds.titleMerge)!!.setEnabled(false)
                } else {
                    getView()?.findViewById<TextView>(ViewIds.titleText)!!.setVisibility(View.VISIBLE)
                    getView()?.findViewById<TextView>(ViewIds.titleMerge)!!.setEnabled(true)
                }
            }
        }
        //call rides info API
        if (isOnlineData) {
            if (!ridesInfo.isEmpty()) {
                if (ridesInfo[0].rideId != null) {
                    rideID = ridesInfo[0].rideId!!
                    Log.d("Ridedd", rideID.toString() + "")
                    viewmodel.getData(selectedDevice, rideID,true)
                }
            } else viewmodel.getData(selectedDevice, -1, true)
        }
    }

    /**
     * Walks the adapter list in order and skips rides that already have latlong. At the first ride
     * without it, it requests coordinates only if no request is in flight, then stops. For
     * example, [A with points, B, C] requests only B. A ride with a null id closes the gate
     * without a request. The adapter list must be set, because clone is read with !!.
     */
    private fun startFirstSync() {
        val clone = adaptar?.list
        for (ride in clone!!) {
            if (ride.latlong != null) {
                Log.e("Merge-idddd", "ridesInfo - " + ride.latlong!!.size)
                continue
            }
            Log.d("startLoadingUi", "1885 null$isRideCoordinateLoading")
            Log.d("CurrentRidss", "null$isRideCoordinateLoading")
            if (isRideCoordinateLoading) {
                continue
            } else {
                Log.d("CurrentRidss", "isRideCoordinateLoading")
                isRideCoordinateLoading = true
                if (ride.rideId != null) {
                    val fid = ride.rideId!!
                    viewmodel.loadCoordinates(fid)
                }
                break
            }
        }
    }

    /**
     * Retries the coordinate chain only after a network failure and only once online with rides
     * listed; the gate is reopened first so the retry is not skipped.
     */
    override fun currentNetworkStatus(isNetwork: Boolean) {
        isOnlineData = isNetwork
        if (isetworkfail) {
            if (isNetwork) {
                if (!ridesInfo.isEmpty()) {
                    if (isRideCoordinateLoading) {
                        isRideCoordinateLoading = false
                        startFirstSync()
                    } else {
                        startFirstSync()
                    }
                }
            }
        }
    }

    /**
     * While the internet bar shows, the root gets bottom padding equal to the bottom navigation
     * height plus 20sdp. Refresh reloads the current page, and dismissal removes the padding. A
     * missing bottomNav2 throws through !!.
     */
    override fun showSnakBar() {
        Utils.showInternetSnakBar(requireActivity(), object : OnSeekBarEvent {
            override fun onsetPadding() {

                val bottomnav: BottomNavigationView? = activity?.findViewById(R.id.bottomNav2);

                val seekbar = bottomnav?.height!!.toFloat() + resources.getDimension(R.dimen._20sdp)
                requireView().findViewById<ConstraintLayout>(R.id.root)?.setPadding(
                    0,
                    0, 0, seekbar.toInt()
                )

            }

            override fun onRefreshClick() {
                isOnlineData = true
                startLoadingUi()

            }

            override fun onDismissSeekBar() {
                requireView().findViewById<ConstraintLayout>(R.id.root)?.setPadding(
                    0,
                    0,
                    0,
                    0
                )

            }

        }, requireView().findViewById<ConstraintLayout>(R.id.root))

    }

    /**
     * Each unregister pairs with a register in onViewCreated. The ride keys are then set back to
     * the dashboard's device, so the next opening starts from it.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        activity?.unregisterReceiver(financialdevicelocked)
        activity?.unregisterReceiver(financialdeviceunlocked)
        activity?.unregisterReceiver(mergeRideReciever)
        activity?.unregisterReceiver(unMergeRideReciever)

        // Copy the current device selection into the ride keys
        val deviceImei = "${SharedPreferenceManager.read("deviceImei", "")}"
        val deviceName = "${SharedPreferenceManager.read("deviceName", "")}"
        val canFuel = SharedPreferenceManager.read("canfuel", false)

        SharedPreferenceManager.write("deviceImeiRide", deviceImei)
        SharedPreferenceManager.write("canfuel", canFuel!!)

        SharedPreferenceManager.write("deviceNameRide", deviceName)

    }

    /**
     * Removes this fragment's earlier observers before adding one, so repeated device switches
     * keep a single observer. A status of true closes the host activity; a null status throws
     * through !!.
     */
    fun setPermanantLock() {
        viewmodel.getPermanantLockStatusByImei(selectedDevice)
        Log.e("selectedDeiceIMEI", "" + selectedDevice)
        viewmodel.lockStatusResultData.removeObservers(this)
        viewmodel.lockStatusResultData.observe(this) {

            isPermanentLock = it.status

            if (isPermanentLock!!) {
                activity?.finish()
            }

        }

    }

    /**
     * Reads the cache for deviceImeiOther and loads from the network with -1 only when that cache
     * is empty; a null result does nothing.
     */
    inner class GettOtherRideInfoTask : AsyncTask<Void, Void, List<RideListInfoModel.Ride>?>() {
        override fun doInBackground(vararg params: Void?): List<RideListInfoModel.Ride>? {
            return MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao()
                .getRidesInfo(deviceImeiOther)
        }

        override fun onPostExecute(result: List<RideListInfoModel.Ride>?) {
            super.onPostExecute(result)
            if (result != null) {
                if (result.isEmpty()) {
                    viewmodel.loadRideinfoOther(deviceImeiOther, -1, true)

                }
            }
            Log.d("ridesData2", result.toString())
        }

    }

    /**
     * launch returns at once, so the count query below can run before putRideInfoMore has finished
     * inserting.
     */
    inner class PutRideInfoTaskMore : AsyncTask<Void, Void, String>() {
        override fun doInBackground(vararg params: Void?): String {
            Log.d("sizeOfList", ridesInfoOther.size.toString())
            CoroutineScope(Dispatchers.IO).launch {
                putRideInfoMore(this@RidesActivity)
            }

            val ttal = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao()
                .getRidesInfo(selectedDevice)
            Log.d("ttal", "$selectedDevice ttalPutRideInfoTaskMore - ${ttal.size}")
            // Keep at most 100 stored rides for the device
            if (ttal.size > 100) {
                // For example, 130 stored rides give deletedTotal 30, passed to deleteAbove100.
                val deletedTotal = ttal.size - 100
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao()
                    .deleteAbove100(selectedDevice, deletedTotal)
            }
            return ""
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)

        }
    }

    /**
     * Empties the device's cache before inserting the first page, so the page replaces older
     * entries; the insert runs in the launched coroutine, and the count is then trimmed to 100 as
     * in PutRideInfoTaskMore.
     */
    inner class PutFirstRideInfoTask : AsyncTask<Void, Void, String>() {
        override fun doInBackground(vararg params: Void?): String {
            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao()
                .deleteRidesInfoAll(selectedDevice)
            Log.d("sizeOfList", ridesInfo.size.toString())
            CoroutineScope(Dispatchers.IO).launch {
                putFirstRideInfo(this@RidesActivity)
            }
            val ttal = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao()
                .getRidesInfo(selectedDevice)
            Log.d("ttal", "$selectedDevice" + "ttalPutFirstRideInfoTask" + "${ttal.size}")
            // Keep at most 100 stored rides for the device
            if (ttal.size > 100) {
                val deletedTotal = ttal.size - 100
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao()
                    .deleteAbove100(selectedDevice, deletedTotal)
            }
            return ""
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)

        }
    }

    /**
     * The bucket argument is the bucket name, a separator and the folder; the key is the bare file
     * name, so uploading two files with the same name writes to the same key. The listener ignores
     * progress, state and errors.
     */
    private fun uploadImage(file: File) {

        val transferUtility = TransferUtility.builder()
            .context(requireContext())
            .s3Client(s3Client)
            .build()

        val transferObserver = transferUtility.upload(
            SharedPreferenceManager.read("BUCKET_NAME", "") + File.separator +
                    SharedPreferenceManager.read("FOLDER_NAME", ""),
            file.name,
            file
        )

        transferObserver.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
            }

            override fun onError(id: Int, ex: Exception) {
            }
        })
    }

    override fun loadDataFromOnlineApi() {

    }

    override fun loadDataFromOfflineDb() {
        // offline at the start: the rides cached for the device
        GettFirstRideInfoTask()
    }

}
