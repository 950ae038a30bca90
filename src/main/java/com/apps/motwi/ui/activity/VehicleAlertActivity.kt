/*
 * Shows one screen with two alert lists: alerts for a single vehicle, and all application
 * notifications, which can be paged, filtered, archived, deleted, marked read and acted on. The
 * startup flow reads the cached notifications from the Room database on a background task, then
 * asks the view model for the first server page. Results come back through LiveData observers,
 * which merge them with the cached rows, move a notification-id cursor and refresh the cache.
 * Button actions go through the view model, and their outcome reaches onSuccess or onError by the
 * type string that names the call. The two lists share selection state and filter state, but each
 * keeps its own page counters.
 */
package com.apps.motwi.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.apps.motwi.R
import com.apps.motwi.dialogs.AlertFilterSearch
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.FriendFactory
import com.apps.motwi.factory.VehicleAlertFactory
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.ChatMessage
import com.apps.motwi.model.ChatUser
import com.apps.motwi.model.device_alert.AlarmDTO
import com.apps.motwi.ui.adapters.DeviceAlertAdapter
import com.apps.motwi.ui.adapters.DeviceAlertAdapterAll
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.customviews.RecyclerTouchListener
import com.apps.motwi.utility.interfaces.ItemClickString
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.apps.motwi.utility.interfaces.PaginationScrollListener
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.FriendsViewmodel
import com.apps.motwi.viewmodel.VehicleAlertViewmodel
import com.daimajia.swipe.util.Attributes
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson

import java.io.Serializable

/**
 * Receives the view models' request callbacks (onStartCall, onSuccess, onError) and the base
 * activity's network hooks. isOneDevice decides which of the two lists, and which of its page
 * counters, each shared action works on.
 */
class VehicleAlertActivity : BaseNetworkActivity(), onApiCall, BaseNetworkActivity.OnNetworkListener {
    lateinit var viewmodel: VehicleAlertViewmodel
    lateinit var adaptar: DeviceAlertAdapter
    lateinit var adaptarAll: DeviceAlertAdapterAll
    var isActive = false
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * PAGE_START and PAGE_START_ALL hold the first page number of each list. Every reset copies
     * them into currentPage or currenPageAll, and the observers compare against them to choose
     * between replacing the list and appending to it.
     */
    var PAGE_START = 1
    var PAGE_START_ALL = 1
    private var isloading = false
    private var isLoadingAll = false
    /**
     * TOTAL_PAGES and TOTAL_PAGES_ALL take totalPage from the first non-empty page and stay 0
     * until one arrives. A list is on its last page when its page counter equals this value. With
     * a total of 3, pages 1 and 2 get a loading footer and page 3 does not.
     */
    private var TOTAL_PAGES = 0
    private var TOTAL_PAGES_ALL = 0
    /**
     * selectedpos holds the adapter position of the last tapped row in the all list. After a
     * friend request is accepted or rejected, that row is removed at this position.
     */
    private var selectedpos = -1
    var rideId = ""
    var isOneDevice = false
    /**
     * currentPage and currenPageAll hold the page number of the most recent request for each list.
     * They are raised by one before a load-more request is sent, so the observers see the new
     * number when the page arrives.
     */
    var currentPage = 1
    var currenPageAll = 1
    /**
     * frontDateValue and toDateValue are the date range sent with every filtered request.
     * startDate1 and endDate1 are only passed on to AlertFilterSearch.
     */
    var frontDateValue = ""
    var toDateValue = ""
    var endDate1 = ""
    var startDate1 = ""
    /**
     * Paging cursor for the all list. It holds the notification id the next all-list request
     * starts from, and -1 when there is none. The observers set it to the smallest id on screen
     * after each non-empty page.
     */
    var notificationId = -1
    /**
     * While true, the next all-list response is merged with the cached rows in notificationListDB.
     * Every branch that fills the all list sets it back to false.
     */
    var newNotification = true
    /**
     * Lets the "internet available" snackbar appear only once per reconnect. It is set true again
     * when the connection drops before the last page is reached.
     */
    private var isFirstTimeConnect = true
    private var isFirstTimeDisConnect = true
    /**
     * False once the view model reports that data came from the local cache. It decides whether a
     * reconnect offers to reload.
     */
    var isOnlineData = true
    private var isFromNotification = false
    /**
     * Holds the rows of the latest single-vehicle page. The adapter receives them, and
     * PutFirstAlertInfoTask caches them.
     */
    val devicesList = ArrayList<AlarmDTO>()
    /**
     * Holds server rows for the all list. The unfiltered branches append each later page to it,
     * while the filtered branch replaces it with each page. PutAlertInfoTask and
     * PutFirstAlertInfoTask write it to the cache.
     */
    val devicesListAll = ArrayList<AlarmDTO>()
    /**
     * Scratch list used to join cached rows and server rows before they are deduplicated and
     * sorted for the all list.
     */
    val devicesListForView = ArrayList<AlarmDTO>()
    /**
     * The cached notifications read at startup, deduplicated by notificationId. They are merged
     * into the first server page, or shown alone when the server returns nothing.
     */
    val notificationListDB = ArrayList<AlarmDTO>()
    /**
     * Category codes ("VEHICLE", "TRIP", "ACCOUNT", "FRIENDS") chosen in the filter dialog and
     * sent with every all-list request.
     */
    var selectedFilterList = ArrayList<String>()
    /**
     * Ids sent to archive or delete calls: alarmId for the single list and notificationId for the
     * all list. DeleteSelectedAlert also reads this list to remove the same rows from the cache.
     */
    var selectedItemsList = ArrayList<Int>()
    /**
     * The row objects matching selectedItemsList. The adapter removes them once the server
     * confirms an archive or delete, and onSuccess then clears the list.
     */
    var selectedItemspos = ArrayList<AlarmDTO>()
    /**
     * Position of the row whose mark-read request is pending. onSuccess marks it read in whichever
     * list is showing.
     */
    var selectePos = -1
    /**
     * The category check states restored when the filter dialog opens. They are read with !!
     * there, and the code here only ever assigns them true or false.
     */
    var alertVehicle: Boolean? = false
    var alertFriend: Boolean? = false
    var alertTrip: Boolean? = false
    var alertAccount: Boolean? = false
    var alertUnread: Boolean? = false
    /**
     * Chooses the filtered branch of the all-list observer, which skips merging with the cache and
     * writing to it. Both filter-dialog buttons set it true, and this class never sets it back to
     * false.
     */
    var isFilterResult = false
    var isDarkmode: Boolean? = null
    /**
     * Comma-joined labels of the active filters, such as ",Vehicle,Unread", built up and trimmed
     * by the dialog listeners.
     */
    var filterResult: String? = ""

    var isunread = false

    /**
     * In every load path, chooses the filter endpoints (getFilteredData, loadFilterDataAll) over
     * the plain ones.
     */
    var isFilter = false
    var isCheckNew = false
    var isClear = false
    var isArcived = false

    /**
     * When true, onStartCall shows the blocking progress dialog for requests beyond the first
     * page. Both onSuccess and onError clear it.
     */
    var btnAction = false

    private var touchListener: RecyclerTouchListener? = null
    private var touchListenerAll: RecyclerTouchListener? = null
    lateinit var frnViewmodel: FriendsViewmodel

    /**
     * IMEI parsed from the value string of a transfer-accept tap (type 201) and passed to
     * acceptTransferRequest.
     */
    var imei : Long?=null
    var pos = -1
    /**
     * Notification id of the request row being acted on. DeleteRequestAlert and
     * UpdateTransferStatus read it later to change the cached copy. acceptedRequestNotId is set
     * before the call because those tasks run only after the server answers.
     */
    private var acceptedRequestNotId = 0
    private var declinedRequestNotId = 0

    /**
     * The setup order matters. Both adapters are built by setRecyclerView and setRecyclerViewAll
     * before GettAllAlertInfoTask runs, because that task's onPostExecute clears adaptarAll. The
     * observers are registered after the task starts. This still works because AsyncTask delivers
     * onPostExecute on the main thread, which is busy with onCreate, so no server request can
     * start before onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The preference store is initialised here because the dark-mode and language reads below
        // depend on it.
        SharedPreferenceManager.init(this)
        viewmodel = ViewModelProviders.of(this, VehicleAlertFactory(application,this)).get(VehicleAlertViewmodel::class.java)
        findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
        frnViewmodel = ViewModelProviders.of(this,FriendFactory(application,this)).get(FriendsViewmodel::class.java)
        window.statusBarColor = resources.getColor(R.color.paymentAppbar)
        getIntentData()
        // Defaults to true, so the dark theme applies unless false was stored.
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        if (isDarkmode != null) {
            if (isDarkmode!!) {
                setDarkModeUi()
            } else {
                setLightModeUi()
            }
        }

        setRecyclerView()
        setRecyclerViewAll()
        setOnNetworkListener(this)
        // Only the Spanish language setting gets extra padding on the two switch labels.
        if (SharedPreferenceManager.read("language", "").toString() == "spanish") {
            findViewById<TextView>(R.id.txt_all_device).setPadding(0, 0, 20, 0)
            findViewById<TextView>(R.id.txt_onedevice).setPadding(20, 0, 0, 0)

        }
        // Entry point of the data flow. Cached notifications are read off the main thread, and the
        // task's onPostExecute then sends the first all-list server request using the cursor it
        // derived.
        GettAllAlertInfoTask().execute()
        findViewById<RelativeLayout>(R.id.close_layout).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.img_indicator1).setOnClickListener(View.OnClickListener {
            showFilterDialog()
        })
        // Request code 1 links this launch to onActivityResult, which puts the rows the archive
        // screen returns back into the active list.
        findViewById<CardView>(R.id.linBottom).setOnClickListener {
            startActivityForResult(
                Intent(this, ArchivedAlarmActivity::class.java).putExtra(
                    "isOneDevice",
                    isOneDevice
                ), 1
            )
        }
        // Only asks for confirmation here. DeleteAllCloseListener carries out the action, and a
        // "DeleteAll" success empties the all list in onSuccess.
        findViewById<TextView>(R.id.text_clearall).setOnClickListener {
            CommonConfirmationAlertDialog(
                this,
                2,
                getString(R.string.CLEAR_ALL_NOTIFICATION_ALERT_MSG),
                getString(R.string.CLEAR_ALL_NOTIFICATION_ALERT_TITLE),
                getString(R.string.BTN_YES),
                DeleteAllCloseListener(this)
            )

        }

        // Switches to the all list. It highlights this tab, shows only the all-list container and
        // rewinds currenPageAll to its first page before reloading.
        findViewById<RelativeLayout>(R.id.AppAlert).setOnClickListener {
            findViewById<RelativeLayout>(R.id.VehicleAlert).setBackground(
                resources.getDrawable(
                    R.drawable.round_shape__pink_transperent
                )
            )
            findViewById<RelativeLayout>(R.id.AppAlert).setBackground(resources.getDrawable(R.drawable.round_shape__pink))
            isOneDevice = false
            findViewById<RelativeLayout>(R.id.linear_recycle).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.linear_recycle_all).visibility = View.VISIBLE
            currenPageAll = PAGE_START_ALL
            setSaveItem()
            // Leaving multi-select and emptying the adapter before the request lets the page-one
            // branch of the observer refill the list from scratch, starting again from the newest
            // notification (-1, true) rather than from the cursor the list had reached.
            adaptarAll.clear()

            // Filtered and unfiltered loads both start with cursor -1 and newNotification true.
            // That makes the next response the first page from the newest notification.
            if (isFilter) {
            viewmodel.loadFilterDataAll(
                currenPageAll,
                selectedFilterList,
                frontDateValue,
                toDateValue,
                isArcived,
                isunread,
                -1,
                true
            )
            } else {
               viewmodel.LoadDeviceDataAll(currenPageAll,selectedFilterList,isunread,-1, true)
            }
        }

        // Mirror of the AppAlert tab for the single-vehicle list. That list pages by number only
        // and has no notification cursor, so a reset needs only currentPage.
        findViewById<RelativeLayout>(R.id.VehicleAlert).setOnClickListener {
            findViewById<RelativeLayout>(R.id.VehicleAlert).setBackground(resources.getDrawable(R.drawable.round_shape__pink))
            findViewById<RelativeLayout>(R.id.AppAlert).setBackground(
                resources.getDrawable(
                    R.drawable.round_shape__pink_transperent
                )
            )
            isOneDevice = true
            findViewById<RelativeLayout>(R.id.linear_recycle).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.linear_recycle_all).visibility = View.GONE
            findViewById<TextView>(R.id.btn_ArchiveAlarm).setText(R.string.VEHICLE_ALERTS_ARCHIVED_TITLE)
            currentPage = PAGE_START
           setSaveItem()
            adaptar.clear()
            if (isFilter) {
               viewmodel.getFilteredData(
                    currentPage,
                    selectedFilterList,
                    frontDateValue,
                    toDateValue,
                    isArcived,
                    isunread
                )
            } else {
            viewmodel.getDeviceData(currentPage, false)
            }
        }
        // Does the same reset and reload as the AppAlert tab. It also moves the switch thumb to
        // the end side by swapping the alignment rules, and changes the header and archive labels.
        findViewById<TextView>(R.id.txt_all_device).setOnClickListener {
            val params = findViewById<RelativeLayout>(R.id.btn_switch).layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.ALIGN_PARENT_END)
            params.removeRule(RelativeLayout.ALIGN_PARENT_START)
            findViewById<RelativeLayout>(R.id.btn_switch).layoutParams = params
            findViewById<TextView>(R.id.text_one_or_all).setText(resources.getString(R.string.application))
            findViewById<TextView>(R.id.btn_ArchiveAlarm).setText(R.string.acrchived_notifications)
            isOneDevice = false
            findViewById<RelativeLayout>(R.id.linear_recycle).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.linear_recycle_all).visibility = View.VISIBLE
            currenPageAll = PAGE_START_ALL

            setSaveItem()
            adaptarAll.clear()
            if (isFilter) {
               viewmodel.loadFilterDataAll(
                    currenPageAll,
                    selectedFilterList,
                    frontDateValue,
                    toDateValue,
                    isArcived,
                    isunread,
                    -1,
                    true
                )
            } else {
                viewmodel.LoadDeviceDataAll(currenPageAll,selectedFilterList,isunread,-1, true)
            }
        }

        // Moves the switch thumb back to the start side and reloads the single-vehicle list from
        // its first page, as the VehicleAlert tab does.
        findViewById<TextView>(R.id.txt_onedevice).setOnClickListener {
            val params = findViewById<RelativeLayout>(R.id.btn_switch).layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.ALIGN_PARENT_START)
            params.removeRule(RelativeLayout.ALIGN_PARENT_END)
            findViewById<RelativeLayout>(R.id.btn_switch).layoutParams = params
            findViewById<TextView>(R.id.text_one_or_all).text = getString(R.string.vehicles_alert)
            isOneDevice = true
            findViewById<RelativeLayout>(R.id.linear_recycle).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.linear_recycle_all).visibility = View.GONE
            findViewById<TextView>(R.id.btn_ArchiveAlarm).setText(R.string.VEHICLE_ALERTS_ARCHIVED_TITLE)
            currentPage = PAGE_START
            setSaveItem()
            adaptar.clear()
            if (isFilter) {
                viewmodel.getFilteredData(
                    currentPage,
                    selectedFilterList,
                    frontDateValue,
                    toDateValue,
                    isArcived,
                    isunread
                )
            } else {
                viewmodel.getDeviceData(currentPage, false)
            }
        }

        // Sends the request again with the page counters and cursor as they stand, without
        // resetting anything. After a failed load-more, this asks again for the same later page
        // and appends to the rows already shown.
        findViewById<MaterialButton>(R.id.tapToRetry).setOnClickListener(View.OnClickListener {
            if (isOneDevice) {
                if (isFilter) {
                    viewmodel.getFilteredData(
                        currentPage, selectedFilterList,
                        frontDateValue, toDateValue, isArcived, isunread
                    )
                } else {
                   viewmodel.getDeviceData(currentPage, false)
                }
            } else {
                if (isFilter) {
                    viewmodel.loadFilterDataAll(
                        currenPageAll, selectedFilterList,
                        frontDateValue, toDateValue, isArcived, isunread,
                         notificationId, newNotification
                    )
                } else {
                   viewmodel.LoadDeviceDataAll(currenPageAll,selectedFilterList,isunread,notificationId,newNotification)
                }
            }
        })

     // Handles the single-vehicle pages. Page one replaces devicesList and shows it. A later page
     // is added after the loading footer is removed. An empty first page shows the no-data text
     // instead.
     viewmodel.deviceAlertInfo.observe(this, {
          setLoadFromOnline(true)
            if (currentPage == PAGE_START) {
                if (it.alarmDTOs.size > 0) {
                    TOTAL_PAGES = it.totalPage
                    devicesList.clear()
                    devicesList.addAll(it.alarmDTOs)
                    findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
                    findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
                    adaptar.addAll(devicesList)
                    // Adds a footer only while pages remain. With TOTAL_PAGES at 4 and currentPage
                    // at 1, a footer is added and scrolling can ask for page 2.
                    if (currentPage != TOTAL_PAGES) {
                        adaptar.addLoadingFooter()
                    }
                    // Only unfiltered first pages replace the single-vehicle cache, so a filtered
                    // view never overwrites what offline mode shows.
                    if (!isFilter){
                        PutFirstAlertInfoTask().execute()
                    }
                } else {
                    findViewById<TextView>(R.id.text_nodata).visibility = View.VISIBLE
                    findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
                }

            } else {
                // A later page adds to the rows already shown. Clearing isloading lets the scroll
                // listener ask for the next page.
                if (it.alarmDTOs.size > 0) {
                    adaptar.removeLoadingFooter()
                    isloading = false
                    devicesList.clear()
                    devicesList.addAll(it.alarmDTOs)
                    adaptar.addAll(devicesList)
                    if (currentPage != TOTAL_PAGES) {
                        adaptar.addLoadingFooter()
                    }
                    if (!isFilter){
                        PutAlertInfoTask().execute()
                    }
                }

            }
        if (isOneDevice) {
                findViewById<TextView>(R.id.text_nodata2).visibility = View.GONE
            }
        })

        // Handles all-list pages. The filtered branch shows server rows only. The unfiltered
        // branch merges them with cached rows, refreshes the cache, and falls back to the cache
        // when the server returns nothing.
        viewmodel.deviceAlertInfoAll.observe(this, Observer {
            setLoadFromOnline(true)
             if(isFilterResult) {
                if (currenPageAll == PAGE_START_ALL) {
                    if (it.notifications.size > 0) {
                        TOTAL_PAGES_ALL = it.totalPage
                        devicesListAll.clear()
                        devicesListAll.addAll(it.notifications)
                        findViewById<TextView>(R.id.text_clearall).visibility = View.GONE
                        findViewById<TextView>(R.id.text_nodata2).visibility = View.GONE
                        findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
                        // Rows are shown newest first, and the cursor becomes the smallest id on
                        // the page. For ids [12, 9, 15], the sorted list is [15, 12, 9] and
                        // notificationId becomes 9 for the next request.
                        val templist =
                            it.notifications.sortedByDescending { it.notificationId }
                        val size = templist.size - 1
                        notificationId = templist[size].notificationId!!
                        newNotification = false
                        adaptarAll.addAll(templist)
                        // The layout animation runs only when the first filtered page arrives, not
                        // on later pages.
                        runAnim()
                        Log.d("infoAdded",devicesListAll.toString())
                        if (currenPageAll != TOTAL_PAGES_ALL) {
                            adaptarAll.addLoadingFooter()
                        }
                    } else {
                        findViewById<TextView>(R.id.text_clearall).visibility = View.GONE
                        findViewById<TextView>(R.id.text_nodata2).visibility = View.VISIBLE
                        findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.editLayout).visibility = View.GONE
                    }
                } else {
                     Log.d("infoAdded",devicesListAll.toString())
                    if (it.notifications.size > 0) {
                        adaptarAll.removeLoadingFooter()
                        isLoadingAll = false
                         Log.d("infoAdded",devicesListAll.toString())
                        devicesListAll.clear()
                        devicesListAll.addAll(it.notifications)
                        val templist = it.notifications.sortedByDescending { it.notificationId }
                        val size = templist.size - 1
                        notificationId = templist[size].notificationId!!
                        newNotification = false
                        adaptarAll.addAll(templist)
                        if (currenPageAll != TOTAL_PAGES_ALL) {
                            adaptarAll.addLoadingFooter()
                        }
                    }
                }
            } else {
                // Unfiltered first page. With newNotification true, the cached rows are shown
                // together with the server rows. Otherwise only the server rows are shown.
                if (currenPageAll == PAGE_START_ALL) {
                    if (it.notifications.size > 0) {
                        TOTAL_PAGES_ALL = it.totalPage
                        devicesListAll.clear()
                        findViewById<TextView>(R.id.text_clearall).visibility = View.GONE
                        findViewById<TextView>(R.id.text_nodata2).visibility = View.GONE
                        findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
                        // Cached rows go in before server rows, so the de-duplication keeps the
                        // cached copy of any repeated id. For cache ids [20, 18] and server ids
                        // [22, 20, 19], the result sorts to [22, 20, 19, 18] and the cursor
                        // becomes 18.
                        if (newNotification) {
                           devicesListForView.clear()
                           devicesListAll.addAll(it.notifications)
                            devicesListForView.addAll(notificationListDB)
                            devicesListForView.addAll(it.notifications)

                            // keep only the first alert per notification id
                            val seen: MutableSet<Int?> = HashSet()
                                val templist = devicesListForView.filter { seen.add(it.notificationId) }
                            val templist1 = templist.sortedByDescending { it.notificationId }
                            val size = templist1.size - 1
                            notificationId = templist1[size].notificationId!!
                            newNotification = false
                            adaptarAll.addAll(templist1)
                            Log.e("back_true_data", " not_ID" + notificationId)

                        }
                        else{
                           // This branch neither merges with the cache nor sorts. The cursor comes
                           // from the last row in the server's own order, and the rows are shown
                           // in that order.
                           devicesListForView.clear()
                           devicesListAll.addAll(it.notifications)
                            devicesListForView.addAll(it.notifications)
                            val size = it.notifications.size - 1

                            notificationId = it.notifications[size].notificationId!!
                            newNotification = false
                            val seen: MutableSet<Int?> = HashSet()
                            val templist = devicesListForView.filter { seen.add(it.notificationId) }
                            adaptarAll.addAll(templist)
                            Log.e("back_false_data", " not_ID" + notificationId)

                        }
                        Log.e("add", "1")

                        Log.d("infoAdded",devicesListAll.toString())
                        Log.e("currentPageAll",currenPageAll.toString()+" ")
                        Log.e("totalpageall",TOTAL_PAGES_ALL.toString()+" ")
                       if (currenPageAll != TOTAL_PAGES_ALL) {
                            adaptarAll.addLoadingFooter()
                            Log.e("footer","3")
                        }
                        // Replaces the cached all-list rows with this first page, through
                        // PutFirstAlertInfoTask's delete-then-insert.
                        PutFirstAlertInfoTask().execute()

                    } else {

                        // An empty first page changes the screen only when the adapter is empty.
                        // The cached rows are shown if there are any, otherwise the no-data text
                        // appears and the edit bar is hidden.
                        if (adaptarAll.items.size == 0){
                        if (notificationListDB.size > 0) {
                            findViewById<TextView>(R.id.text_clearall).visibility = View.GONE
                            findViewById<TextView>(R.id.text_nodata2).visibility = View.GONE
                            findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
                            // Cached rows are sorted newest first and deduplicated by
                            // notificationId before display. The cursor is the smallest id, taken
                            // from the sorted list.
                            val templist1 =
                                notificationListDB.sortedByDescending { it.notificationId }
                            Log.e("templist", templist1.distinct().toString())
                            val seen: MutableSet<Int?> = HashSet()
                            val templist = templist1.filter { seen.add(it.notificationId) }
                            adaptarAll.addAll(templist)
                            val size = templist1.size - 1
                            notificationId = templist1[size].notificationId!!
                            newNotification = false
                            Log.e("add", "2")
                            Log.e("notifi_id", notificationId.toString())
                        } else {
                            findViewById<TextView>(R.id.text_clearall).visibility = View.GONE
                            findViewById<TextView>(R.id.text_nodata2).visibility = View.VISIBLE
                            findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.editLayout).visibility = View.GONE
                        }
                    }
                }
                } else {
                    // Unfiltered later page. The footer is removed, the page is added, a footer is
                    // added back while pages remain, and the rows are appended to the cache.
                    if (it.notifications.size > 0) {
                        adaptarAll.removeLoadingFooter()
                        isLoadingAll = false
                        // This branch runs when no response has set the cursor since
                        // newNotification was last set true. The cached rows are then merged in
                        // the same way as on page one.
                        if (newNotification) {
                            devicesListForView.clear()
                            devicesListAll.addAll(it.notifications)
                            devicesListForView.addAll(notificationListDB)
                            devicesListForView.addAll(it.notifications)

                            val seen: MutableSet<Int?> = HashSet()
                            val templist = devicesListForView.filter { seen.add(it.notificationId) }
                            val templist1 = templist.sortedByDescending { it.notificationId }
                            val size = templist1.size - 1
                            notificationId = templist1[size].notificationId!!
                            newNotification = false
                            adaptarAll.addAll(templist1)
                            Log.e("back_true_data_else", " not_ID" + notificationId)

                        }
                        else{
                           // Normal case for a later page. The server rows are appended in arrival
                           // order, and the cursor is the last row's id.
                           devicesListForView.clear()
                            devicesListAll.addAll(it.notifications)
                            devicesListForView.addAll(it.notifications)
                            val size = it.notifications.size - 1

                            notificationId = it.notifications[size].notificationId!!
                            newNotification = false
                            Log.e("back_false_data_else", " not_ID" + notificationId)
                           adaptarAll.addAll(devicesListForView)
                        }
                        Log.e("add", "4")
                        Log.e("currentPageAll",currenPageAll.toString()+" ")
                        Log.e("totalpageall",TOTAL_PAGES_ALL.toString()+" ")
                        if (currenPageAll != TOTAL_PAGES_ALL) {
                            adaptarAll.addLoadingFooter()

                        }
                        PutAlertInfoTask().execute()
                    } else {
                        // Same cache fallback as the empty first page. It fills devicesListAll
                        // from the cache first, so the cursor is the smallest cached id.
                        if (adaptarAll.items.size == 0){
                        if (notificationListDB.size > 0) {
                            devicesListAll.clear()
                            Log.d("infoAdded", devicesListAll.toString())
                            devicesListAll.addAll(notificationListDB)
                            findViewById<TextView>(R.id.text_clearall).visibility = View.GONE
                            findViewById<TextView>(R.id.text_nodata2).visibility = View.GONE
                            findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
                            val templist = devicesListAll.sortedByDescending { it.notificationId }
                            val templist1 = ArrayList<AlarmDTO>()
                            Log.e("templist", templist.distinct().toString())
                            Log.e("templist", templist.distinct().toString())
                            val seen: MutableSet<Int?> = HashSet()
                            val templist2 = templist.filter { seen.add(it.notificationId) }
                            adaptarAll.addAll(templist2)
                            val size = templist.size - 1
                            notificationId = templist[size].notificationId!!
                            newNotification = false
                            Log.e("add", "4")
                            Log.e("notifi_id2", notificationId.toString())
                        } else {
                            findViewById<TextView>(R.id.text_clearall).visibility = View.GONE
                            findViewById<TextView>(R.id.text_nodata2).visibility = View.VISIBLE
                            findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.editLayout).visibility = View.GONE
                        }
                        }
                    }
                }
            }

            // When the all list is showing, the single-vehicle no-data text is hidden so it cannot
            // show through.
            if (!isOneDevice) {
                findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
            }

        })

        // A non-null result means a friend request tapped in the all list was accepted. The row at
        // selectedpos is removed, the request is deleted from the cache, and this screen is
        // replaced by the friends screen.
        frnViewmodel.acceptedFriendInfo.observe(this, {
            if (it!=null){
                adaptarAll.removeone(selectedpos)
                DeleteRequestAlert().execute()
                val i = Intent(this, FriendsActivity::class.java)
                i.putExtra("FromRequst",false)
                startActivity(i)
                finish()
            }
        })

        // When the view model reports that it is using local data, the screen switches to offline
        // mode. It marks the data as not from the server and reloads whichever list is showing
        // from the Room cache.
        viewmodel.isFromLoacal.observe(this, Observer {
            if (it){
                setLoadFromOnline(false)
                isOnlineData = false
                currentPage = PAGE_START
                if (isOneDevice) {
                    GettAlertInfoTask().execute()
                } else{
                    GettAllAlertInfoTask().execute()
                }

            }

        })

        // The filter dialog opens only while the network is connected. When offline, only a toast
        // appears.
        findViewById<TextView>(R.id.text_filter).setOnClickListener(View.OnClickListener {
            if (Utils.isNetworkConnected(this)){

                isunread = !isFilter
                AlertFilterSearch(
                    this,startDate1,endDate1,frontDateValue,toDateValue,isFilter,
                    isClear,isArcived,isunread,selectedFilterList, AlertFilterListener(this))
            }else{
                Toast.makeText(this,getString(R.string.youAreOffline),Toast.LENGTH_SHORT).show()
            }

        })
        // Edit mode turns on only when the list that is showing has rows. setEditItem turns on
        // multi-select in both adapters.
        findViewById<TextView>(R.id.text_edit).setOnClickListener(View.OnClickListener {
            when {
                isOneDevice -> {
                    if (adaptar.getData().size > 0) {
                        setEditItem()
                    }
                }
                else -> {
                    if (adaptarAll.getData().size > 0) {
                        setEditItem()
                    }
                }
            }
        })
        findViewById<TextView>(R.id.text_save).setOnClickListener(View.OnClickListener {
           setSaveItem()
        })

       // Collects the selection from the list that is showing, then asks for confirmation.
       // DeleteSelectedCloseListener carries out the delete, and a "setToDelete" success removes
       // selectedItemspos from the list.
       findViewById<MaterialButton>(R.id.btn_remove).setOnClickListener(View.OnClickListener {
            var msg = resources.getString(R.string.vehicle_alert_warning)
            var title = resources.getString(R.string.vehicles_alert)
            // Sets the dialog title and message by list: vehicle-alert wording for the single
            // list, notification wording for the all list.
            if (isOneDevice) {
                msg = resources.getString(R.string.vehicle_alert_warning)
                title = resources.getString(R.string.vehicles_alert)
            } else {
                msg = resources.getString(R.string.vehicle_notification_warning)
                title = resources.getString(R.string.MENU_NOTIFICATIONS)
            }

            val altList = ArrayList<AlarmDTO>()
            if (isOneDevice) {
                val templist = adaptar.getSelecteddata()
                selectedItemsList.clear()
                selectedItemspos.clear()
                if (templist.size > 0) {
                    for (i in 0 until templist.size) {
                        // Ids are appended in selection order; a row without an id adds none.
                        templist[i].alarmId?.let { it1 -> selectedItemsList.add(it1) }
                        selectedItemspos.add(templist[i])
                    }
                }
            } else {
                val templist = adaptarAll.getSelecteddata()
                selectedItemsList.clear()
                selectedItemspos.clear()
                if (templist.size > 0) {
                    for (i in 0 until templist.size) {
                        templist[i].notificationId?.let { it1 -> selectedItemsList.add(it1) }
                        selectedItemspos.add(templist[i])
                    }
                }
            }

            // The confirmation depends on ids, not on rows. If three rows are selected and one has
            // no id, two ids are sent and the dialog still appears. If no selected row has an id,
            // the nothing-selected toast appears.
            if (selectedItemsList.size > 0) {
                CommonConfirmationAlertDialog(
                    this,
                    2,
                    msg,
                    title,
                    getString(R.string.BTN_YES),
                    DeleteSelectedCloseListener(this))
            } else {
                Toast.makeText(this, resources.getString(R.string.nothing_selected), Toast.LENGTH_SHORT)
                    .show()
            }
        })

        // Gathers the selection the same way as the remove button, but archives right away without
        // confirmation. The "setToArchive" success in onSuccess removes the rows.
        findViewById<MaterialButton>(R.id.btn_archive).setOnClickListener(View.OnClickListener {
            val altList = ArrayList<AlarmDTO>()

            if (isOneDevice) {
                val templist = adaptar.getSelecteddata()
                selectedItemsList.clear()
                selectedItemspos.clear()
                if (templist.size > 0) {
                    for (i in 0 until templist.size) {
                        templist[i].alarmId?.let { it1 -> selectedItemsList.add(it1) }
                        selectedItemspos.add(templist[i])
                    }
                }
            } else {
                val templist = adaptarAll.getSelecteddata()
                selectedItemsList.clear()
                selectedItemspos.clear()
                if (templist.size > 0) {
                    for (i in 0 until templist.size) {
                        templist[i].notificationId?.let { it1 -> selectedItemsList.add(it1) }
                        selectedItemspos.add(templist[i])
                    }
                }
            }

            if (selectedItemsList.size > 0) {
                if (isOneDevice) {
                    viewmodel.settoArchivedAlarm(selectedItemsList)
                } else {
                    viewmodel.settoArchivedNotification(selectedItemsList)
                }
            } else {
                Toast.makeText(this, resources.getString(R.string.nothing_selected), Toast.LENGTH_SHORT)
                    .show()
            }
        })

    }

    /**
     * Applies light colours to the screen. setDarkModeUi sets the same views, so both must be
     * updated together when views are added.
     */
    private fun setLightModeUi() {
        findViewById<TextView>(R.id.text_nodata2).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.text_nodata).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.txtTitle).setTextColor(resources.getColor(R.color.black))
        findViewById<ImageView>(R.id.img_indicator1).setColorFilter(resources.getColor(R.color.black))
        findViewById<RelativeLayout>(R.id.rootLayout).setBackgroundColor(resources.getColor(R.color.nav_bkg))
        findViewById<RelativeLayout>(R.id.topLayout).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<RelativeLayout>(R.id.linear_recycle_all).setBackgroundColor(resources.getColor(R.color.bg_mbp))
        findViewById<RelativeLayout>(R.id.close_layout).setBackground(resources.getDrawable(R.drawable.roundclose_light_mbp))
        findViewById<ImageView>(R.id.imgBack).setColorFilter(resources.getColor(R.color.textLabel))
    }

    private fun setDarkModeUi() {
        findViewById<TextView>(R.id.text_nodata2).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.text_nodata).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.txtTitle).setTextColor(resources.getColor(R.color.white))
        findViewById<ImageView>(R.id.img_indicator1).setColorFilter(resources.getColor(R.color.white))
        findViewById<RelativeLayout>(R.id.topLayout).setBackgroundColor(resources.getColor(R.color.dark_mbp_title))
        findViewById<RelativeLayout>(R.id.rootLayout).setBackgroundColor(resources.getColor(R.color.dark_mbp))
        findViewById<RelativeLayout>(R.id.linear_recycle_all).setBackgroundColor(resources.getColor(R.color.dark_mbp))
        findViewById<RelativeLayout>(R.id.close_layout).setBackground(resources.getDrawable(R.drawable.roundclose_dark_mbp))
        findViewById<ImageView>(R.id.imgBack).setColorFilter(resources.getColor(R.color.dark_tabSelected))
    }

    /**
     * Reads only isFromNotification. GettAllAlertInfoTask uses it to open on the all list once the
     * cache is loaded.
     */
    private fun getIntentData() {
        try {
            if (intent != null) {
                isFromNotification = intent.getBooleanExtra("isFromNotification", false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Leaves multi-select in both adapters and hides the edit bar. Every list reset calls it first
     * so no selection outlives a reload.
     */
    private fun setSaveItem() {
        findViewById<LinearLayout>(R.id.editLayout).visibility = View.GONE
        adaptar.setMultiSelection(false)
        adaptarAll.setMultiSelection(false)
    }

    /**
     * Enters multi-select in both adapters and shows the edit bar with the remove and archive
     * buttons.
     */
    private fun setEditItem() {
        findViewById<LinearLayout>(R.id.editLayout).visibility = View.VISIBLE
        adaptar.setMultiSelection(true)
        adaptarAll.setMultiSelection(true)
    }

    /**
     * Shows the "internet available" snackbar on the first reconnect after offline data was shown.
     * On every disconnect it shows the no-internet snackbar, and it re-arms the reconnect prompt
     * if more pages remain.
     */
    private fun initNetworkObserve() {
        isNetworkConnnect.observe(this, {
            Log.e("Base Act", "" + it)
            Log.d("connected", "" + it)
            Log.d("connectedFirst", "" + isFirstTimeConnect)
            Log.d("connectedOnline", "" + isOnlineData)
            if (it){
                if (isFirstTimeConnect){
                    if (!isOnlineData){
                        Utils.showinternetAvailableSnackbar(findViewById(R.id.rootLayout),NetworkObserveClickListener(this))
                        isFirstTimeConnect = false
                    }
                }
            }else{
                if (currentPage < TOTAL_PAGES_ALL){
                    isFirstTimeConnect = true
                    isOnlineData = false
                }
                Utils.showNointernetSnackbar(findViewById(R.id.rootLayout), NetworkRetryClickListener())
            }
        })
    }
    /**
     * Clearing isActive here stops onError from opening its retry dialog while the screen is
     * stopped.
     */
    override fun onStop() {
        isActive = false
        super.onStop()
    }

    override fun onStart() {
        isActive = true
        super.onStart()
    }

    /**
     * Reads the filter extras. A missing "selectedList" extra makes the cast throw, the empty
     * catch swallows it, and the fields read after it keep their values.
     */
    private fun getBundleData() {
        try {
            if (intent != null) {
                selectedFilterList =
                    intent.extras?.getStringArrayList("selectedList") as ArrayList<String>
                isFilter = intent.extras != null && intent.extras?.getBoolean("isFilter") == true
                frontDateValue = intent.extras?.getString("frontDateValue").toString()
                toDateValue = intent?.extras?.getString("toDateValue").toString()
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Builds the single-vehicle list. The scroll listener pages by number, using currentPage,
     * TOTAL_PAGES and the isloading guard.
     */
    private fun setRecyclerView(){
        linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.rec_vehicle_alert).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rec_vehicle_alert).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rec_vehicle_alert).itemAnimator = DefaultItemAnimator()
        // The adapter reports taps by type code: 1 marks the alarm read, 2 asks to delete it, and
        // 3 archives that row alone.
        adaptar = DeviceAlertAdapter(true, this, object: ItemClickString<AlarmDTO> {
            override fun onItemClicked(
                obj: AlarmDTO,
                type: Int,
                position: Int,
                value: String
            ) {
                selectedItemspos.clear()
                selectedItemsList.clear()
                when(type){
                    1->{
                        selectePos = position
                        val id = obj.alarmId
                        val imei = obj.imei
                        // The mark-read request is sent only when both the alarm id and the IMEI
                        // are present. The IMEI goes to the view model as a BigInteger.
                        id?.let { imei?.toBigInteger()?.let { it1 -> viewmodel.markAsaReadAlarm(id, it1) } }
                    }
                    2->{
                        CommonConfirmationAlertDialog(
                            this@VehicleAlertActivity,2,
                            getString(R.string.vehicle_alert_warning),
                            getString(R.string.friend_request),
                            getString(R.string.BTN_YES),ItemDeleteCloseListener(this@VehicleAlertActivity,position))
                    }
                    3 ->{
                        // Archiving a single row reuses the bulk lists. They are reset to that one
                        // row, so the "setToArchive" success removes exactly it.
                        val templist = adaptar.getItem(position)
                        selectedItemsList.clear()
                        selectedItemspos.clear()
                        templist?.let { selectedItemspos.add(0, it) }
                        try {
                            templist?.alarmId?.let { selectedItemsList.add(0, it) }
                        } catch (e: Exception) {

                        }
                        viewmodel.settoArchivedAlarm(selectedItemsList)
                    }
                }
            }
        })
        findViewById<RecyclerView>(R.id.rec_vehicle_alert).adapter = adaptar
        // The listener receives the manager created just above. setRecyclerViewAll later
        // overwrites the linearLayoutManager field, but this listener keeps its own instance.
        findViewById<RecyclerView>(R.id.rec_vehicle_alert).addOnScrollListener(object :
            PaginationScrollListener(linearLayoutManager) {
            override fun isLastPage(): Boolean {
                return currentPage== TOTAL_PAGES
            }

            override fun isLoading(): Boolean {
                return isloading
            }

            // isloading is set and the page number raised before the delayed load, so the listener
            // cannot ask again until the observer clears isloading.
            override fun loadMoreItems() {
                isloading = true
                currentPage += 1
                Handler().postDelayed(LoadMoreItemsRunnable(this@VehicleAlertActivity), 100)
            }
        })
        Log.d("scrolled", "scroll")

    }

    /**
     * Builds the all list the same way, with its own page counter, total and loading flag. The
     * linearLayoutManager field ends up holding this list's manager.
     */
    private fun setRecyclerViewAll(){
        linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.rec_vehicle_alert_all).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rec_vehicle_alert_all).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rec_vehicle_alert_all).itemAnimator = DefaultItemAnimator()
        // Handles all-list taps by type code: read (1), delete (2), archive (3), open (5), accept
        // or reject a transfer (201, 202), open orders (205), accept or reject a friend request
        // (301, 302), and open a chat (303).
        adaptarAll = DeviceAlertAdapterAll(true, this, object: ItemClickString<AlarmDTO> {
            override fun onItemClicked(
                obj: AlarmDTO,
                type: Int,
                position: Int,
                value: String
            ) {
                // Every tap discards any multi-select ids and records the row position for later
                // removal.
                selectedItemspos.clear()
                selectedItemsList.clear()
                selectedpos = position
                when(type){
                    1->{
                        // Only unread rows send a mark-read request, so tapping a read row sends
                        // nothing.
                        if (!obj.read){
                            selectePos = position
                            obj.notificationId?.let { viewmodel.markAsaReadApplication(it) }
                        }
                    }
                    2->{
                        CommonConfirmationAlertDialog(
                            this@VehicleAlertActivity,2,
                            getString(R.string.vehicle_notification_warning),
                            getString(R.string.MENU_NOTIFICATIONS),
                            getString(R.string.BTN_YES),VehicleAlertDeleteNotificationClose(position,this@VehicleAlertActivity))
                    }
                    3 ->{
                        // archives this row, as the vehicle alerts' archive does (onSuccess removes selectedItemspos)
                        selectedItemspos.add(0, obj)
                        obj.notificationId?.let { selectedItemsList.add(0, it) }
                        viewmodel.settoArchivedNotification(selectedItemsList)
                    }
                    // Marks the row read if needed, then opens it after a short delay through
                    // NotificationClickRunnable.
                    5->{
                        if (!obj.read){
                            selectePos = position
                            obj.notificationId?.let { viewmodel.markAsaReadApplication(it) }
                        }
                        Handler().postDelayed(NotificationClickRunnable(obj,this@VehicleAlertActivity),100)

                    }
                    // value carries the IMEI as text. "123456" becomes 123456L, while non-numeric
                    // text makes toLong throw NumberFormatException. pos keeps the row so
                    // setDeviceTransfer can update it on success.
                    201->{
                        Log.d("id-",value)
                        acceptedRequestNotId = obj.notificationId!!
                        pos = position
                        imei = value.toLong()
                        viewmodel.acceptTransferRequest(imei!!)
                        btnAction = true
                    }
                    // Rejection only asks for confirmation here. VehicleAlertRejectTransferClose
                    // receives the row position and the IMEI text.
                    202->{
                        Log.d("imie",value)
                        acceptedRequestNotId = obj.notificationId!!
                        CommonConfirmationAlertDialog(
                            this@VehicleAlertActivity,3,
                            getString(R.string.rejectTransferReq),
                            getString(R.string.TRANSFER_DEVICE_TITLE),
                            getString(R.string.BTN_YES),

                            VehicleAlertRejectTransferClose(this@VehicleAlertActivity,position,value)
                        )
                    }
                    // Orders open only when the row supplies a non-empty IMEI. An empty value does
                    // nothing.
                    205 -> {
                        if (value.isNotEmpty()) {
                            startActivity(
                                Intent(
                                    this@VehicleAlertActivity,
                                    NewOrdersActivity::class.java
                                ).putExtra("imei", value)
                            )
                        }
                    }
                    // Success is handled by the acceptedFriendInfo observer, which removes the row
                    // and deletes the cached request by acceptedRequestNotId.
                    301->{
                        acceptedRequestNotId = obj.notificationId!!
                        frnViewmodel.acceptFriendRequest(obj.refId2)
                    }
                    // The confirmation names the other user. VehicleAlertRemoveFriendClose carries
                    // out the rejection, and a "removeFriendRequest" success removes the row.
                    302->{
                        acceptedRequestNotId = obj.notificationId!!
                        CommonConfirmationAlertDialog(
                            this@VehicleAlertActivity,
                            2,
                            getString(R.string.FRIEND_REQUEST_REMOVE_ALERT_MSG) + " " + obj.others?.userName + "?",
                            getString(R.string.FRIEND_REQUEST_ALERT_TITLE),
                            getString(R.string.BTN_YES),
                            VehicleAlertRemoveFriendClose(this@VehicleAlertActivity, obj)
                        )
                    }
                    // Builds the chat target from the row's other user and refId. A row whose
                    // others is null throws here, because of the !! checks.
                    303->{
                        val message = ChatMessage()
                        val user = ChatUser()
                        user.setFirstName(obj.others!!.userName)
                        user.setAvatarUrl(obj.others!!.profile)
                        user.setId(obj.refId.toLong())
                        message.chatUser = user

                        startActivity(
                            Intent(
                                this@VehicleAlertActivity,
                                ActivityPrivateChat::class.java
                            ).putExtra("fcm_msg_model", message as Serializable)
                        )
                    }
                }
            }
        })
        findViewById<RecyclerView>(R.id.rec_vehicle_alert_all).adapter = adaptarAll
        // Single mode of the swipe library keeps at most one row swiped open at a time.
        adaptarAll.setMode(Attributes.Mode.Single)
        touchListenerAll = RecyclerTouchListener(this,
            findViewById<RecyclerView>(R.id.rec_vehicle_alert_all))
        findViewById<RecyclerView>(R.id.rec_vehicle_alert_all).addOnScrollListener(object :
            PaginationScrollListener(linearLayoutManager) {
            // Paging stops when currenPageAll reaches TOTAL_PAGES_ALL. While TOTAL_PAGES_ALL is
            // still 0, no page number equals it, so the last-page check stays false.
            override fun isLastPage(): Boolean {
                return currenPageAll== TOTAL_PAGES_ALL
            }

            override fun isLoading(): Boolean {
                return isLoadingAll
            }

            override fun loadMoreItems() {
                isLoadingAll = true
                currenPageAll += 1
                Handler().postDelayed(VehicleAlertLoadMoreRunnable(this@VehicleAlertActivity), 100)
            }
        })

    }

    /**
     * Loads the top-down layout animation, then notifies the adapter and schedules the animation
     * so it runs on the next layout.
     */
    private fun runAnim() {
        val controller: LayoutAnimationController?
        controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_up_to_down)
        findViewById<RecyclerView>(R.id.rec_vehicle_alert_all).layoutAnimation = controller
        findViewById<RecyclerView>(R.id.rec_vehicle_alert_all).adapter!!.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.rec_vehicle_alert_all).scheduleLayoutAnimation()
    }

    /**
     * Only a successful result for request code 1 that carries data is used. The returned rows are
     * appended to the list that is showing, and a missing bundle throws because of the !!.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && requestCode == 1 && data != null){
            selectedItemspos.clear()
            val bundle = data.getBundleExtra("bundle")
            selectedItemspos = bundle!!.getSerializable("serializable") as ArrayList<AlarmDTO>
            Log.d("nealist",selectedItemspos.toString())
            if (isOneDevice){
                adaptar.removeLoadingFooter()
                adaptar.addAll(selectedItemspos)
            }else{
                adaptarAll.addAll(selectedItemspos)
                Log.e("add","5")
            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Shows the full-screen spinner only for first-page requests, and the blocking dialog only for
     * later-page button actions. In unfiltered mode, neither appears when cached rows exist,
     * because those are already on screen.
     */
    override fun onStartCall() {
        findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
        findViewById<TextView>(R.id.text_nodata2).visibility = View.GONE
        if (!isFilterResult){
            if (notificationListDB.size <=0){
                if (currenPageAll == PAGE_START_ALL){
                    findViewById<ProgressBar>(R.id.pbLoadingCommon).visibility = View.VISIBLE
                }else if (btnAction){
                    UtilsJva.ShowProgressBar(this)
                }
            }
        }else{
            if (currenPageAll == PAGE_START_ALL){
                findViewById<ProgressBar>(R.id.pbLoadingCommon).visibility = View.VISIBLE
            }else if (btnAction){
                UtilsJva.ShowProgressBar(this)
            }
        }


    }

    /**
     * Dispatches on the request type string. Every success hides the spinner and clears btnAction
     * first.
     */
    override fun onSuccess(type: String, strResponse: String) {
        selectedItemspos.size
        btnAction = false
        findViewById<ProgressBar>(R.id.pbLoadingCommon).visibility = View.GONE
        // selectePos was recorded at tap time, and the row at that position of the list shown is
        // marked read once the server confirms.
        if (type == "markAsaReadAll") {
            if (isOneDevice) adaptar.setRead(selectePos) else adaptarAll.setRead(selectePos)
        }
        // Archived rows leave the list. If more pages remain, the next page is requested to fill
        // the gap. For example, with page 2 of 5 loaded, archiving raises the counter to 3 and
        // loads page 3.
        if (type == "setToArchive") {
            Utils.showSnackbar(findViewById(R.id.rootLayout),strResponse)
            if (isOneDevice) {
                adaptar.removeMultiple(selectedItemspos)
                if (currentPage < TOTAL_PAGES) {
                    isloading = true
                    currentPage += 1
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            if (isFilter) {
                                viewmodel.getFilteredData(
                                    currentPage, selectedFilterList,
                                    frontDateValue, toDateValue, isArcived, isunread
                                )
                            } else {
                                viewmodel.getDeviceData(currentPage, false)
                            }
                        }
                    }, 100)
                }

            } else {
                adaptarAll.removeMultiple(selectedItemspos)
                if (currenPageAll < TOTAL_PAGES_ALL) {
                    isLoadingAll = true
                    currenPageAll += 1
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            if (isFilter) {
                                viewmodel.loadFilterDataAll(
                                    currenPageAll, selectedFilterList,
                                    frontDateValue, toDateValue, isArcived, isunread,
                                     notificationId, newNotification
                                )
                            } else {
                                viewmodel.LoadDeviceDataAll(currenPageAll,selectedFilterList,isunread,notificationId,newNotification)
                            }
                        }
                    }, 100)
                }
            }
            selectedItemspos.clear()
        }
        // Same removal and backfill as archiving. The cached copies are also deleted by the ids
        // still in selectedItemsList.
        if (type == "setToDelete") {
            Utils.showSnackbar(findViewById(R.id.rootLayout),strResponse)
            if (isOneDevice) {
                adaptar.removeMultiple(selectedItemspos)
                if (currentPage < TOTAL_PAGES) {
                    isloading = true
                    currentPage += 1
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            if (isFilter) {
                                viewmodel.getFilteredData(
                                    currentPage, selectedFilterList,
                                    frontDateValue, toDateValue, isArcived, isunread
                                )
                            } else {
                                viewmodel.getDeviceData(currentPage, false)
                            }
                        }
                    }, 100)
                }

            } else {
                adaptarAll.removeMultiple(selectedItemspos)
                if (currenPageAll < TOTAL_PAGES_ALL) {
                    isLoadingAll = true
                    currenPageAll += 1
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            if (isFilter) {
                                viewmodel.loadFilterDataAll(
                                    currenPageAll, selectedFilterList,
                                    frontDateValue, toDateValue, isArcived, isunread,
                                    notificationId, newNotification
                                )
                            } else {
                                viewmodel.LoadDeviceDataAll(currenPageAll,selectedFilterList,isunread,notificationId,newNotification)
                            }
                        }
                    }, 100)
                }
            }
            // This runs before selectedItemspos is cleared. The task reads selectedItemsList,
            // which stays filled.
            DeleteSelectedAlert().execute()
            selectedItemspos.clear()
        }
        // Clearing all notifications empties only the all list and shows its no-data text.
        if (type == "DeleteAll") {
            adaptarAll.clearAll()
            findViewById<TextView>(R.id.text_clearall).visibility = View.GONE
            findViewById<TextView>(R.id.text_nodata2).visibility = View.VISIBLE
        }

        // Nothing is done here for an accepted friend request. The acceptedFriendInfo observer
        // updates the list for that case.
        if (type == "acceptFriendRequest"){

        }else if (type == "removeFriendRequest"){
            showToast("Rejected")
            adaptarAll.removeone(selectedpos)
            DeleteRequestAlert().execute()
        }

        // Both transfer answers update the row at pos through setDeviceTransfer, and update the
        // cached row's transfer flag by acceptedRequestNotId.
        if (type == "acceptTransferRequest" || type == "rejectTransferRequest"){
            adaptarAll.setDeviceTransfer(pos)
            UpdateTransferStatus().execute()
        }
    }

    /**
     * The retry dialog opens only between onStart and onStop. The failed request type goes to
     * ErrorCloseListener so it can be retried.
     */
    override fun onError(type: String, message: String) {
        findViewById<ProgressBar>(R.id.pbLoadingCommon).visibility = View.GONE
        btnAction = false
        if (isActive) {
            Error_retryDialog(
                this,
                resources.getString(R.string.ERROR_TITLE),
                message,ErrorCloseListener(type,this)
            )
        }
    }

    /**
     * Reloads the list that is showing from its first page. Only the single-vehicle path also
     * turns filtering off. The all list restarts from the newest notification (-1, true).
     */
    override fun reloadData() {
        if (isOneDevice) {
            currentPage = PAGE_START
           setSaveItem()
            adaptar.clear()
            isFilter = false
            viewmodel.getDeviceData(currentPage, false)
        } else {
            currenPageAll = PAGE_START_ALL
            setSaveItem()
            adaptarAll.clear()

           viewmodel.LoadDeviceDataAll(currenPageAll,selectedFilterList,isunread,-1, true)
        }
    }

    /**
     * The padding argument is not used. The snackbar's refresh button runs the same reload as
     * reloadData.
     */
    override fun showSnakBar(padding: Int) {
        Utils.showInternetSnakBar(this, object : OnSeekBarEvent {
            override fun onsetPadding() {

            }
            override fun onRefreshClick() {
                if (isOneDevice) {
                    currentPage = PAGE_START
                   setSaveItem()
                    adaptar.clear()
                    isFilter = false
                    viewmodel.getDeviceData(currentPage, false)
                } else {
                    currenPageAll = PAGE_START_ALL
                    setSaveItem()
                    adaptarAll.clear()

                    viewmodel.LoadDeviceDataAll(currenPageAll,selectedFilterList,isunread,-1, true)
                }
            }
            override fun onDismissSeekBar() {

            }
        }, findViewById(R.id.rootLayout))
    }

    /**
     * Supplies the screen's layout to the base activity's container. Every view looked up in this
     * class comes from it.
     */
    override fun initActivity() {
        appendContainerView(layoutInflater.inflate(R.layout.activity_vehicle_alert, null))
    }

    /**
     * Builds the full-screen filter dialog. The user can close it only through the close icon, the
     * two buttons, or the back key handled below.
     */
    private fun showFilterDialog() {
        val filterDialog = Dialog(this)
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        filterDialog.setCancelable(false)
        filterDialog.setContentView(R.layout.notification_filter_dialog)
        filterDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        filterDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        filterDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val clMain = filterDialog.findViewById<ConstraintLayout>(R.id.clMain)

        val txtFilter = filterDialog.findViewById<MaterialTextView>(R.id.txtFilter)
        val rgNotifications = filterDialog.findViewById<RadioGroup>(R.id.rgNotifications)
        val radioAll = filterDialog.findViewById<RadioButton>(R.id.rbAllNotification)
        val radioUnran = filterDialog.findViewById<RadioButton>(R.id.rbUnreadNotification)
        val btnTercerWPComponents = filterDialog.findViewById<MaterialButton>(R.id.btnClearFilter)
        val btnAffirmativeWPComponents =
            filterDialog.findViewById<MaterialButton>(R.id.btnViewResult)
        val chkVehicle = filterDialog.findViewById<CheckBox>(R.id.chkVehicle)
        val chkFriend = filterDialog.findViewById<CheckBox>(R.id.chkFriend)
        val chkTrip = filterDialog.findViewById<CheckBox>(R.id.chkTrip)
        val chkAccount = filterDialog.findViewById<CheckBox>(R.id.chkAccount)
        val imgClose = filterDialog.findViewById<ShapeableImageView>(com.app.mbpConnect.R.id.imgClose)

        // Themes the dialog from isDarkmode, which must be non-null by now; onCreate reads it from
        // the preferences.
        if (isDarkmode!!) {
            clMain.background =
                ContextCompat.getDrawable(this@VehicleAlertActivity, R.drawable.bottomsheet_dark)
            btnTercerWPComponents.background.setTint(ContextCompat.getColor(applicationContext,R.color.btnClear))
            btnTercerWPComponents.setTextColor(ContextCompat.getColor(this, R.color.white))
            txtFilter.setTextColor(ContextCompat.getColor(this, R.color.white))
        }else{
            clMain.background =
                ContextCompat.getDrawable(this@VehicleAlertActivity, R.drawable.bottomsheet_white)
            btnTercerWPComponents.background.setTint(ContextCompat.getColor(applicationContext,R.color.bg_light_btn))
            btnTercerWPComponents.setTextColor(ContextCompat.getColor(this, R.color.textLabel))
            txtFilter.setTextColor(ContextCompat.getColor(this, R.color.textLabel))
        }

        // The saved states are applied before the listeners are attached. Reopening the dialog
        // therefore does not add category codes or labels a second time.
        radioUnran.isChecked = isunread
        chkVehicle.isChecked = alertVehicle!!
        chkAccount.isChecked = alertAccount!!
        chkTrip.isChecked = alertTrip!!
        chkFriend.isChecked = alertFriend!!
        // Updates isunread and the ",Unread" label, and highlights the chosen option in the
        // current theme.
        rgNotifications.setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.rbAllNotification -> {
                    isunread = false
                    // The replace ignores case and removes every match. ",Vehicle,Unread" becomes
                    // ",Vehicle".
                    filterResult = filterResult!!.replace(",Unread", "", true)
                    if (isDarkmode!!){
                        radioAll.setTextColor(ContextCompat.getColor(this, R.color.white))
                        radioUnran.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.filter_text_color
                            )
                        )
                    }else{
                        radioAll.setTextColor(ContextCompat.getColor(this, R.color.black))
                        radioUnran.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.filter_text_color
                            )
                        )
                    }
                }
                R.id.rbUnreadNotification -> {
                    isunread = true
                    filterResult = "$filterResult,Unread"
                    if (isDarkmode!!){
                        radioAll.setTextColor(
                            ContextCompat.getColor(
                                this, R.color.filter_text_color
                            )
                        )
                        radioUnran.setTextColor(ContextCompat.getColor(this, R.color.white))
                    }
                    else{
                        radioAll.setTextColor(
                            ContextCompat.getColor(
                                this, R.color.filter_text_color
                            )
                        )
                        radioUnran.setTextColor(ContextCompat.getColor(this, R.color.black))
                    }
                }
            }
        }
        // Each category box adds or removes its code in selectedFilterList and its label in
        // filterResult. A box unchecked while already absent changes nothing.
        chkVehicle.setOnCheckedChangeListener { _, p1 ->
            alertVehicle = p1
            if (p1) {
                selectedFilterList.add("VEHICLE")
                filterResult = "$filterResult,Vehicle"
                if (isDarkmode!!) chkVehicle.setTextColor(ContextCompat.getColor(this, R.color.white)) else chkVehicle.setTextColor(
                    ContextCompat.getColor(this, R.color.black))
            } else {
                selectedFilterList.remove("VEHICLE")
                filterResult = filterResult!!.replace(",Vehicle", "", true)
                chkVehicle.setTextColor(ContextCompat.getColor(this, R.color.filter_text_color))
            }
        }

        chkTrip.setOnCheckedChangeListener { _, p1 ->
            alertTrip = p1
            if (p1) {
                selectedFilterList.add("TRIP")
                filterResult = "$filterResult,Trip"
                if (isDarkmode!!) chkTrip.setTextColor(ContextCompat.getColor(this, R.color.white)) else chkTrip.setTextColor(
                    ContextCompat.getColor(this, R.color.black))
            } else {
                selectedFilterList.remove("TRIP")
                filterResult = filterResult!!.replace(",Trip", "", true)
                chkTrip.setTextColor(ContextCompat.getColor(this, R.color.filter_text_color))
            }
        }

        chkAccount.setOnCheckedChangeListener { _, p1 ->
            alertAccount = p1
            if (p1) {
                selectedFilterList.add("ACCOUNT")
                filterResult = "$filterResult,Account"
                if (isDarkmode!!) chkAccount.setTextColor(ContextCompat.getColor(this, R.color.white)) else chkAccount.setTextColor(
                    ContextCompat.getColor(this, R.color.black))
            } else {
                selectedFilterList.remove("ACCOUNT")
                filterResult = filterResult!!.replace(",Account", "", true)
                chkAccount.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.filter_text_color))
            }
        }

        chkFriend.setOnCheckedChangeListener { _, p1 ->
            alertFriend = p1
            if (p1) {
                selectedFilterList.add("FRIENDS")
                filterResult = "$filterResult,Friend"
                if (isDarkmode!!) chkFriend.setTextColor(ContextCompat.getColor(this, R.color.white)) else chkFriend.setTextColor(
                    ContextCompat.getColor(this, R.color.black))
            } else {
                selectedFilterList.remove("FRIENDS")
                filterResult = filterResult!!.replace(",Friend", "", true)
                chkFriend.setTextColor(ContextCompat.getColor(this, R.color.filter_text_color))
            }
        }

        // Closing discards nothing: the choices made are kept in the fields and are used by the
        // next load.
        imgClose.setOnClickListener { filterDialog.cancel() }
        // Resets every filter choice and reloads the all list from the newest notification (-1,
        // true). isFilterResult is set so the response goes through the filtered branch.
        btnTercerWPComponents.setOnClickListener {
            isunread = false
            selectedFilterList.clear()
            alertVehicle = false
            isFilterResult = true
            alertFriend = false
            alertTrip = false
            alertAccount = false
            currenPageAll = PAGE_START_ALL
            setSaveItem()
            adaptarAll.clear()
            notificationId = -1
            newNotification = true
            if (isFilter) {
                viewmodel.loadFilterDataAll(
                    currenPageAll, selectedFilterList,
                    frontDateValue, toDateValue, isArcived, isunread,
                    notificationId, newNotification
                )
            } else {
                viewmodel.LoadDeviceDataAll(currenPageAll, selectedFilterList, isunread, notificationId, newNotification)
            }
            filterDialog.dismiss()
        }

        // Applies the chosen filters from the first page. The filtered endpoint keeps the current
        // cursor, while the plain one restarts from -1 and true.
        btnAffirmativeWPComponents.setOnClickListener {
            currenPageAll = PAGE_START_ALL
            setSaveItem()
            adaptarAll.clear()
            isFilterResult = true
            if (isFilter){
                viewmodel.loadFilterDataAll(
                    currenPageAll,selectedFilterList,
                    frontDateValue,toDateValue,isArcived,isunread,
                    notificationId, newNotification)
            }else{
                viewmodel.LoadDeviceDataAll(currenPageAll, selectedFilterList, isunread, -1, true)
            }
            filterDialog.cancel()
        }
        filterDialog.show()
        // The listener returns true for every key, so the dialog consumes all keys. Only the
        // release of the back key dismisses it.
        filterDialog.setOnKeyListener { dialogInterface, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                dialogInterface.dismiss()
            }
            true
        }
    }

    /**
     * These network hooks are required by OnNetworkListener but do nothing on this screen.
     * Connectivity is handled in initNetworkObserve and showSnakBar.
     */
    override fun currentNetworkStatus(isNetwork: Boolean) {

    }

    override fun loadDataFromOnlineApi() {
    }

    override fun loadDataFromOfflineDb() {

    }

    /**
     * When this screen is the only one in its task, back opens the home screen instead of leaving
     * the app.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            val intent = Intent(this, HomeNewActivity::class.java)
            startActivity(intent)
            this.finish()
        } else super.onBackPressed()
    }

    /**
     * Appends devicesListAll to the cache off the main thread, keeping the first row of each
     * notificationId.
     */
    inner class PutAlertInfoTask() : AsyncTask<Void, Void, String>(){
        override fun onPreExecute() {
            super.onPreExecute()
        }
        override fun doInBackground(vararg p0: Void?): String {
            val seen: MutableSet<Int?> = HashSet()
            val templist = devicesListAll.filter { seen.add(it.notificationId) }

            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao().insertAlerts(
                templist
            )
            return ""
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
        }
    }

    /**
     * Replaces the cached first page of the list that is showing. It deletes the rows selected by
     * ("Alert", false) or ("AllAlert", false), then inserts the current page, in that order, so
     * old rows do not remain beside the new ones.
     */
    inner class PutFirstAlertInfoTask() : AsyncTask<Void, Void, String>(){
        override fun onPreExecute() {
            super.onPreExecute()
        }
        override fun doInBackground(vararg p0: Void?): String {
            if (isOneDevice) {
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                    .deleteAlerts("Alert", false)
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                    .insertAlerts(
                        devicesList
                    )
                Log.d("alertsData1", devicesList.toString())
            }else{
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                    .deleteAlertsAll("AllAlert", false)
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                    .insertAlerts(
                        devicesListAll
                    )
                Log.d("alertsData1Put", devicesListAll.toString())
                Log.d("size", devicesListAll.size.toString())
            }
            return ""
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
        }
    }

    /**
     * Removes the cached row of the handled friend request by acceptedRequestNotId. Both branches
     * make the same call.
     */
    inner class DeleteRequestAlert() : AsyncTask<Void, Void, String>(){
        override fun onPreExecute() {
            super.onPreExecute()
        }
        override fun doInBackground(vararg p0: Void?): String {
            if (isOneDevice) {
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                    .deleteReqstAlerts(acceptedRequestNotId)
            }else{
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                    .deleteReqstAlerts(acceptedRequestNotId)
            }
            return ""
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
        }
    }

    /**
     * Deletes the cached rows whose ids are in selectedItemsList. It runs after the server
     * confirms the delete.
     */
    inner class DeleteSelectedAlert() : AsyncTask<Void, Void, String>(){
        override fun onPreExecute() {
            super.onPreExecute()
        }
        override fun doInBackground(vararg p0: Void?): String {
            if (isOneDevice) {
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                    .deleteAlertsInList(selectedItemsList)
            }else{
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                    .deleteAlertsInList(selectedItemsList)
            }
            return ""
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
        }
    }
    /**
     * Sets the transfer flag of the cached row acceptedRequestNotId to false, so the transfer
     * buttons stay gone in offline mode.
     */
    inner class UpdateTransferStatus() : AsyncTask<Void, Void, String>(){
        override fun onPreExecute() {
            super.onPreExecute()
        }
        override fun doInBackground(vararg p0: Void?): String {
            if (isOneDevice) {
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                    .updateTransferStatus(false,acceptedRequestNotId)
            }else{
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                    .updateTransferStatus(false,acceptedRequestNotId)
            }
            return ""
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
        }
    }

    /**
     * Loads the cached single-vehicle alerts for offline mode. If there are none, the no-data text
     * is shown.
     */
    inner class GettAlertInfoTask() : AsyncTask<Void, Void, List<AlarmDTO>>(){
        override fun onPreExecute() {
            super.onPreExecute()
        }
        override fun doInBackground(vararg p0: Void?): List<AlarmDTO> {
            val ridesList = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao().getAlertsSingle("Alert",false)
            Log.d("ridesData1",ridesList.toString())
            return ridesList
        }

        override fun onPostExecute(result: List<AlarmDTO>?) {
            super.onPostExecute(result)
            if (result != null) {
                if (result.size>0){
                    adaptar.setList(result as MutableList<AlarmDTO>)
                }else{
                    findViewById<TextView>(R.id.text_nodata).visibility = View.VISIBLE
                }
            }
            Log.d("ridesData2getalert",result.toString())
        }
    }

    /**
     * Loads the cached notifications, sets the starting cursor from them, and then sends the first
     * server request for the all list. onCreate starts it, and so does the offline switch.
     */
    inner class GettAllAlertInfoTask() : AsyncTask<Void, Void, List<AlarmDTO>>(){
        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg p0: Void?): List<AlarmDTO> {
            Log.d("imei",SharedPreferenceManager.read("deviceImei","").toString())
            val alertsAll = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao().getAlertsAll()

            Log.d("alerts",alertsAll.toString())
            return alertsAll
        }

        override fun onPostExecute(result: List<AlarmDTO>?) {
            super.onPostExecute(result)

            if (result != null) {
                if (result.size > 0) {

                    notificationListDB.clear()

                    val seen: MutableSet<Int?> = HashSet()
                    // Keeps the first row seen for each notificationId, in the order the query
                    // returned.
                    val templist = result.filter { seen.add(it.notificationId) }

                    notificationListDB.addAll(templist)
                    newNotification = true

                    Log.e("database-alerts", notificationListDB.toString())
                    Log.e("alert-size", notificationListDB.size.toString())
                    val size = notificationListDB.size-1
                    Log.e("database-array", Gson().toJson(notificationListDB).toString())
                    Log.e(
                        "database-alerts1",
                        notificationListDB[0].notificationId.toString()
                    )
                    Log.e(
                        "database-alertslast",
                        notificationListDB[size].notificationId.toString()
                    )
                    // The cursor starts from the first cached row, and newNotification true makes
                    // the first server page merge with these rows.
                    notificationId = notificationListDB[0].notificationId!!
                }else{
                    findViewById<TextView>(R.id.text_clearall).visibility = View.GONE
                    findViewById<TextView>(R.id.text_nodata2).visibility = View.VISIBLE
                    notificationId = -1
                    newNotification = true
                }
            }

            // When opened from a notification, the screen switches to the all list and resets its
            // page before requesting. Otherwise the request uses the page counter as it stands.
            if (isFromNotification){
                findViewById<RelativeLayout>(R.id.VehicleAlert).setBackground(
                    resources.getDrawable(
                        R.drawable.round_shape__pink_transperent
                    )
                )
                findViewById<RelativeLayout>(R.id.AppAlert).setBackground(resources.getDrawable(R.drawable.round_shape__pink))
                isOneDevice = false
                findViewById<RelativeLayout>(R.id.linear_recycle).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.linear_recycle_all).visibility = View.VISIBLE
                currenPageAll = PAGE_START_ALL
                setSaveItem()
                adaptarAll.clear()

                if (isFilter) {
                    viewmodel.loadFilterDataAll(
                        currenPageAll, selectedFilterList,
                        frontDateValue, toDateValue, isArcived, isunread, notificationId, newNotification
                    )
                } else {
                    viewmodel.LoadDeviceDataAll(currenPageAll,selectedFilterList,isunread,notificationId,newNotification)
                }
            }else{
                if (isFilter) {
                    viewmodel.loadFilterDataAll(
                        currenPageAll, selectedFilterList,
                        frontDateValue, toDateValue, isArcived, isunread, notificationId, newNotification
                    )
                } else {
                    viewmodel.LoadDeviceDataAll(currenPageAll,selectedFilterList,isunread,notificationId,newNotification)
                }
            }

        }
    }
}
