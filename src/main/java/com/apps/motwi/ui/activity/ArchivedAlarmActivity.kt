/*
 * Shows archived vehicle alarms for one device, or archived application notifications, and lets
 * the user page through, filter, select, unarchive or delete them, returning the unarchived rows
 * to the caller as the activity result. onCreate reads the mode from the intent, builds one
 * RecyclerView and adapter per mode and asks VehicleAlertViewmodel for the first page. Results
 * come back through LiveData observers, which append rows, record page counts and add or remove a
 * loading footer. A first page fetched online replaces the mode's rows in the Room cache, and
 * later pages are appended; in the all-notifications mode this happens only when no filter is
 * active. When the view model signals a local load, the cached rows are read back by AsyncTasks
 * instead, while onSuccess and onError handle the outcome of archive changes and deletes. The page
 * counters, loading flags and selection lists are shared by all these paths.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.apps.motwi.R
import com.apps.motwi.dialogs.AlertFilterSearch
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.VehicleAlertFactory
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.device_alert.AlarmDTO
import com.apps.motwi.model.device_alert.DeviceAlertInfo
import com.apps.motwi.ui.adapters.DeviceAlertAdapter
import com.apps.motwi.ui.adapters.DeviceAlertAdapterAll
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.customviews.RecyclerTouchListener
import com.apps.motwi.utility.interfaces.ItemClickString
import com.apps.motwi.utility.interfaces.OnAlertFilter
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.apps.motwi.utility.interfaces.PaginationScrollListener
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.VehicleAlertViewmodel
import com.google.android.material.button.MaterialButton

import java.io.Serializable
import java.math.BigInteger

/**
 * The activity is passed to VehicleAlertFactory and implements onApiCall, whose start, success and
 * error hooks are defined below. It also registers itself as its own network listener in onCreate.
 */
class ArchivedAlarmActivity : BaseNetworkActivity(), onApiCall, BaseNetworkActivity.OnNetworkListener {
    /**
     * These are the page counts reported by the last first-page response of each mode. They are
     * zero until such a response arrives, and the isLastPage checks of the scroll listeners
     * compare the current page against them.
     */
    private var TOTAL_PAGES: Int = 0
    private var TOTAL_PAGES_ALL: Int = 0
    lateinit var viewmodel: VehicleAlertViewmodel
    /**
     * This is true between onStart and onStop. onError shows its retry dialog only while it holds.
     */
    var isActive = false
    /**
     * This adapter serves the one-device alarm list, and adaptarAll serves the all-notifications
     * list. Both are created by the set-up methods that onCreate calls before the first request or
     * observer can reach them.
     */
    lateinit var adaptar: DeviceAlertAdapter
    lateinit var adaptarAll: DeviceAlertAdapterAll
    /**
     * These are the first page numbers. An observer treats a response as a first page when the
     * mode's counter equals this value, and the reset paths set the counters back to it before
     * clearing the adapter.
     */
    var PAGE_START = 1
    var PAGE_START_ALL = 1

    /**
     * Both set-up methods assign this field, so it ends up holding the all-notifications manager.
     * Each PaginationScrollListener keeps the manager it was constructed with, so the one-device
     * list still pages correctly.
     */
    lateinit var linearLayoutManager: LinearLayoutManager
    private var touchListener: RecyclerTouchListener? = null
    private var touchListenerAll: RecyclerTouchListener? = null
    /**
     * This is the page last requested for the one-device list. loadMoreItems and onSuccess advance
     * it before sending the request, so while a load is pending it is one ahead of the rows shown.
     */
    var currentPage = 1
    /**
     * This is the same counter for the all-notifications list. It is advanced by that list's
     * scroll listener and by onSuccess, and reset to PAGE_START_ALL.
     */
    var currenPageAll = 1
    /**
     * The filter dates and selections are passed unchanged to every filtered request and to the
     * filter dialog.
     */
    var frontDateValue = ""
    var toDateValue = ""
    /**
     * This flag selects the mode: true for one device's alarms, false for application
     * notifications. It is read from the intent, flipped by the two switch labels, and checked by
     * the observers, reset paths, buttons and cache tasks.
     */
    var isOneDevice = true

    var rideId: String = ""
    var endDate1 = ""
    var startDate1 = ""
    /**
     * This is never reassigned in this class, so every list request asks for archived rows.
     */
    var isArcived = true
    /**
     * The filter click sets this to the opposite of isFilter just before the dialog opens. It is
     * then passed to filtered requests.
     */
    var isunread = false
    /**
     * When this is true, loads go through the filtered view model calls. This class only ever sets
     * it to false, in the one-device reset paths and in the reconnect snackbar action.
     */
    var isFilter = false
    var isClear = false
    var newNotification = true
    /**
     * This flag allows the reconnect snackbar in initNetworkObserve to be offered once. It is
     * re-armed only on a disconnect that meets that method's condition.
     */
    private var isFirstTimeConnect = true
    private var isFirstTimeDisConnect = true
    /**
     * This becomes false after a load falls back to the cache. The reconnect snackbar is offered
     * only while it is false.
     */
    var isOnlineData = true
    /**
     * The scroll listeners read these flags through isLoading. They are set when a next page is
     * requested, and cleared only when a non-empty later page arrives.
     */
    private var isloading = false
    private var isLoadingAll = false

    /**
     * These lists hold only the rows of the most recent online response, not the whole list, since
     * the adapters accumulate the pages. They feed the cache tasks and the edit button's emptiness
     * check.
     */
    val devicesList = ArrayList<AlarmDTO>()
    val devicesListAll = ArrayList<AlarmDTO>()
    var selectedFilterList = ArrayList<String>()
    /**
     * These are the ids an action will be sent for. Each button and item action clears and refills
     * this list before calling the view model.
     */
    var selectedItemsList = ArrayList<Int>()
    var notificationId = 0

    /**
     * These are the row objects that belong to the current action. onSuccess removes them from the
     * adapter and then clears this list.
     */
    var selectedItemspos = ArrayList<AlarmDTO>()
    var pos = 0
    /**
     * This list only grows and is never cleared. As a result, the activity result lists every row
     * unarchived during this visit, not only the last batch.
     */
    var selectedItemsposToPass = ArrayList<AlarmDTO>()

    /**
     * The order here matters. The view model and both adapters must exist before the first request
     * and the observers, and getIntetData must run before isOneDevice decides which list is shown
     * and loaded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This initialises the preference store that the cache-reading tasks use when they log the
        // device IMEI.
        SharedPreferenceManager.init(this)
        // ViewModelProviders returns the same view model instance for this activity across
        // configuration changes, and the factory builds it on the first call.
        viewmodel = ViewModelProviders.of(
                this, VehicleAlertFactory(
                this.application, this@ArchivedAlarmActivity
        )
        ).get(VehicleAlertViewmodel::class.java)
        getIntetData()
        setRecyclerView()
        setRecyclerViewAll()
        setOnNetworkListener(this)
        // The bottom card, the option layout and the close layout start hidden. setEditItem and
        // setSaveItem later toggle the edit controls.
        findViewById<CardView>(R.id.linBottom).visibility = View.INVISIBLE
        findViewById<RelativeLayout>(R.id.choose_option_layout).visibility = View.GONE
        // as are the inbox's tabs: this screen archives the list that the inbox showed
        findViewById<View>(R.id.alert_tabs).visibility = View.GONE
        // This screen reuses the archive button as an unarchive button, and its click handler
        // below calls the unarchive view model methods.
        findViewById<MaterialButton>(R.id.btn_archive).setText(R.string.BTN_UNARCHIVE)
        findViewById<ImageView>(R.id.back_image).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.close_layout).visibility = View.INVISIBLE
        // This is the initial load. It shows the list of the chosen mode, sets its title and
        // requests its first page, using the filtered call when isFilter is set.
        if (isOneDevice) {
            isOneDevice = true
            findViewById<RelativeLayout>(R.id.linear_recycle).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.linear_recycle_all).visibility = View.GONE
            findViewById<TextView>(R.id.txtTitle).setText(R.string.VEHICLE_ALERTS_ARCHIVED_TITLE)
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
                viewmodel.getDeviceData(currentPage, isArcived)
            }
        } else {
            isOneDevice = false
            findViewById<RelativeLayout>(R.id.linear_recycle).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.linear_recycle_all).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtTitle).setText(R.string.archived_notifications)
            if (isFilter) {
                viewmodel.loadFilterDataAll(
                        currenPageAll,
                        selectedFilterList,
                        frontDateValue,
                        toDateValue,
                        isArcived,
                        isunread,
                        notificationId,
                        newNotification
                )
            } else {
                // The all-mode request always passes an empty list and false here. The other
                // unfiltered all-mode loads in this class use the same arguments.
                viewmodel.LoadDeviceDataAll(currenPageAll, ArrayList(), false,notificationId,newNotification, isArcived)
            }
        }

        findViewById<ImageView>(R.id.back_image).setOnClickListener {
            onBackPressed()
        }
        // Switching to all notifications moves the switch thumb to the end edge and relabels it.
        // It then leaves edit mode, clears the adapter and reloads from the first page, so rows
        // from the two modes do not end up in one adapter.
        findViewById<TextView>(R.id.txt_all_device).setOnClickListener {
            val layoutParams =
                    findViewById<RelativeLayout>(R.id.btn_switch).getLayoutParams() as RelativeLayout.LayoutParams
            // The thumb is moved by adding the end rule and removing the start rule. Removing the
            // opposite rule matters, because a view aligned to both parent edges stretches between
            // them.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
            findViewById<RelativeLayout>(R.id.btn_switch).setLayoutParams(layoutParams)
            findViewById<TextView>(R.id.text_one_or_all).text =
                    this@ArchivedAlarmActivity.resources.getString(R.string.application)
            isOneDevice = false
            findViewById<RelativeLayout>(R.id.linear_recycle).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.linear_recycle_all).visibility = View.VISIBLE
            // The counter must be reset before the request, because the observer treats only page
            // PAGE_START_ALL as a first page. Only a first page records TOTAL_PAGES_ALL and
            // rewrites the cache.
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
                        notificationId, newNotification
                )
            } else {
                viewmodel.LoadDeviceDataAll(currenPageAll, ArrayList(), false,
                        notificationId, newNotification, isArcived
                )
            }
        }
        // This mirrors the handler above for the one-device list: the thumb moves to the start
        // edge, and the list reloads from PAGE_START.
        findViewById<TextView>(R.id.txt_onedevice).setOnClickListener {
            val layoutParams =
                    findViewById<RelativeLayout>(R.id.btn_switch).getLayoutParams() as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
            findViewById<RelativeLayout>(R.id.btn_switch).setLayoutParams(layoutParams)
            findViewById<TextView>(R.id.text_one_or_all).text = getString(R.string.vehicles_alert)
            isOneDevice = true
            findViewById<RelativeLayout>(R.id.linear_recycle).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.linear_recycle_all).visibility = View.GONE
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
                viewmodel.getDeviceData(currentPage, isArcived)
            }
        }

        // This observer handles each one-device response. A non-empty first page marks the screen
        // online, records the page count, shows the rows and rewrites the cache, while an empty
        // first page shows the no-data text. A later page swaps the loading footer for its rows
        // and appends them to the cache. An empty later page leaves the footer and the loading
        // flag unchanged.
        viewmodel.deviceAlertInfo.observe(this@ArchivedAlarmActivity, Observer<DeviceAlertInfo> { info ->
            setLoadFromOnline(true)
            if (currentPage == PAGE_START) {
                if (info.alarmDTOs.isNotEmpty()) {
                    isOnlineData = true
                    setOnlineStatus(true)
                    TOTAL_PAGES = info.totalPage
                    devicesList.clear()
                    devicesList.addAll(info.alarmDTOs)
                    findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
                    findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
                    adaptar.addAll(devicesList)
                    // For example, with TOTAL_PAGES = 3 the first page gets a footer, but once
                    // page 3 arrives currentPage equals TOTAL_PAGES and none is added. If the
                    // server reports one page, page 1 gets no footer.
                    if (currentPage != TOTAL_PAGES) adaptar.addLoadingFooter()
                    // This task is started after devicesList is refilled, because it copies that
                    // list when it is constructed.
                    PutFirstAlertInfoTask().execute()
                } else {
                    findViewById<TextView>(R.id.text_nodata).visibility = View.VISIBLE
                    findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
                }
            } else {
                if (info.alarmDTOs.isNotEmpty()) {
                    // The footer is removed before the rows are appended so that it stays last. It
                    // is added again only if more pages remain.
                    adaptar.removeLoadingFooter()
                    isloading = false
                    devicesList.clear()
                    devicesList.addAll(info.alarmDTOs)
                    adaptar.addAll(devicesList)
                    if (currentPage != TOTAL_PAGES) adaptar.addLoadingFooter()
                    PutAlertInfoTask().execute()
                }
            }
            // This hides the other mode's no-data text, which may still be visible from before a
            // mode switch.
            if (isOneDevice) {
                findViewById<TextView>(R.id.text_nodata2).visibility = View.GONE
            }
        })
        // This observer follows the same flow for the all-notifications list, with two
        // differences. It does not set the online status, and it writes the cache only when no
        // filter is active, so filtered results do not replace the cached unfiltered rows.
        viewmodel.deviceAlertInfoAll.observe(this@ArchivedAlarmActivity, Observer { info ->
            Log.d("infoAdded", devicesListAll.toString())
            setLoadFromOnline(true)
            if (currenPageAll == PAGE_START_ALL) {
                if (info.notifications.isNotEmpty()) {
                    TOTAL_PAGES_ALL = info.totalPage
                    devicesListAll.clear()
                    Log.d("infoAdded", devicesListAll.toString())

                    devicesListAll.addAll(info.notifications)
                    findViewById<TextView>(R.id.text_nodata2).visibility = View.GONE
                    findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
                    adaptarAll.addAll(devicesListAll)
                    Log.d("infoAdded", devicesListAll.toString())

                    if (currenPageAll != TOTAL_PAGES_ALL) adaptarAll.addLoadingFooter()
                    if (!isFilter) {
                        PutFirstAlertInfoTask().execute()
                    }
                } else {
                    findViewById<TextView>(R.id.text_nodata2).visibility = View.VISIBLE
                    findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
                    // An empty first page also hides the edit bar, which setEditItem may have
                    // shown for an earlier list.
                    findViewById<LinearLayout>(R.id.editLayout).visibility = View.GONE
                }
            } else {
                Log.d("infoAdded", devicesListAll.toString())
                if (info.notifications.isNotEmpty()) {
                    Log.d("infoAdded", devicesListAll.toString())
                    adaptarAll.removeLoadingFooter()
                    isLoadingAll = false
                    Log.d("infoAdded", devicesListAll.toString())
                    devicesListAll.clear()
                    devicesListAll.addAll(info.notifications)
                    adaptarAll.addAll(devicesListAll)
                    if (currenPageAll != TOTAL_PAGES_ALL) adaptarAll.addLoadingFooter()
                    if (!isFilter)
                        PutAlertInfoTask().execute()
                }
            }
            if (!isOneDevice) {
                findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
            }
        })
        // This fires when the view model reports a local load. It marks the screen offline and
        // reads the cached rows of the current mode off the main thread. Only currentPage is reset
        // here, whichever mode is active, and a false value does nothing.
        viewmodel.isFromLoacal.observe(this, Observer { load ->
            if (load) {
                setLoadFromOnline(false)
                isOnlineData = false
                setOnlineStatus(false)
                currentPage = 1
                if (isOneDevice) {
                    GettAlertInfoTask().execute()
                } else {
                    GettAllAlertInfoTask().execute()
                }
            }
        })
        // The filter dialog opens only while the network is connected; offline, a toast is shown
        // instead. The dialog receives the current dates, flags and selections together with a
        // listener bound to this activity.
        findViewById<TextView>(R.id.text_filter).setOnClickListener {
            if (Utils.isNetworkConnected(this)) {
                // For example, when no filter is active isFilter is false, so isunread becomes
                // true. Once a filter is active, the dialog receives false.
                isunread = !isFilter
                AlertFilterSearch(
                        this@ArchivedAlarmActivity, startDate1,
                        endDate1,
                        frontDateValue,
                        toDateValue,
                        isFilter,
                        isClear,
                        isArcived,
                        isunread,
                        selectedFilterList,
                        SearchFilterListener(this@ArchivedAlarmActivity))
            } else {
                Toast.makeText(this@ArchivedAlarmActivity, getString(R.string.youAreOffline), Toast.LENGTH_SHORT).show()
            }
        }
        // Edit mode opens only if the current mode's last online response had rows. Rows shown
        // from the cache do not count, because only the online observers fill these lists.
        findViewById<TextView>(R.id.text_edit).setOnClickListener {
            if (isOneDevice) {
                if (devicesList.size > 0) {
                    setEditItem()
                }
            } else {
                if (devicesListAll.size > 0) {
                    setEditItem()
                }
            }
        }
        findViewById<TextView>(R.id.text_save).setOnClickListener {
            setSaveItem()
        }
        // This collects the selected rows: alarmId values in one-device mode and notificationId
        // values otherwise. It asks for confirmation before removing them, with the message and
        // title chosen by mode.
        findViewById<MaterialButton>(R.id.btn_remove).setOnClickListener {
            val selectedItems = ArrayList<AlarmDTO>()
            var message = this@ArchivedAlarmActivity.resources.getString(R.string.vehicle_alert_warning)
            var title = this@ArchivedAlarmActivity.resources.getString(R.string.vehicles_alert)
            if (isOneDevice) {
                message = this@ArchivedAlarmActivity.resources.getString(R.string.vehicle_alert_warning)
                title = this@ArchivedAlarmActivity.resources.getString(R.string.vehicles_alert)
            } else {
                message = this@ArchivedAlarmActivity.resources.getString(R.string.vehicle_notification_warning)
                title = this@ArchivedAlarmActivity.resources.getString(R.string.MENU_NOTIFICATIONS)
            }
            if (isOneDevice) {
                val output = adaptar.getSelecteddata()
                selectedItemsList.clear()
                selectedItemspos.clear()
                if (output.size > 0) {
                    for (i in 0 until output.size) {
                        // A row without an id adds nothing to selectedItemsList, but the row
                        // itself is still kept in selectedItemspos.
                        if (output[i].alarmId != null) {
                            output[i].alarmId?.let {
                                selectedItemsList.add(it)
                            }
                        }
                        selectedItemspos.add(output[i])
                    }
                }
            } else {
                val output = adaptarAll.getSelecteddata()
                selectedItemsList.clear()
                selectedItemspos.clear()
                if (output.size > 0) {
                    for (i in 0 until output.size) {
                        if (output[i].notificationId != null) {
                            output[i].notificationId?.let {
                                selectedItemsList.add(it)
                            }
                        }
                        selectedItemspos.add(output[i])
                    }
                }
            }

            // For example, three selected rows where one has no id give two ids and three entries
            // in selectedItemspos, so the dialog opens. With no ids at all, a toast is shown and
            // nothing is sent.
            if (selectedItemsList.size > 0) {
                CommonConfirmationAlertDialog(
                        this@ArchivedAlarmActivity, 2,
                        message,
                        title,
                        getString(R.string.BTN_YES),
                        DeleteConfirmListener(this@ArchivedAlarmActivity))
            } else {
                Toast.makeText(
                        this@ArchivedAlarmActivity,
                        this@ArchivedAlarmActivity.resources.getString(R.string.nothing_selected),
                        Toast.LENGTH_SHORT
                ).show()
            }
        }
        // This collects the selection the same way as the remove button, but sends the ids
        // straight to the unarchive call without a dialog. The rows kept in selectedItemspos are
        // the ones onSuccess later removes and returns.
        findViewById<MaterialButton>(R.id.btn_archive).setOnClickListener {
            val selectedItems = ArrayList<AlarmDTO>()
            if (isOneDevice) {

                val output = adaptar.getSelecteddata()
                selectedItemsList.clear()
                selectedItemspos.clear()
                if (output.size > 0) {
                    for (i in 0 until output.size) {
                        if (output[i].alarmId != null) {
                            output[i].alarmId?.let {
                                selectedItemsList.add(it)
                            }
                        }
                        selectedItemspos.add(output[i])
                    }
                }
            } else {
                val output = adaptarAll.getSelecteddata()
                selectedItemsList.clear()
                selectedItemspos.clear()
                if (output.size > 0) {
                    for (i in 0 until output.size) {
                        if (output[i].notificationId != null) {
                            output[i].notificationId?.let {
                                selectedItemsList.add(it)
                            }
                        }
                        selectedItemspos.add(output[i])
                    }
                }
            }

            if (selectedItemsList.size > 0) {
                if (isOneDevice) {
                    viewmodel.settoUnarchivedAlarm(selectedItemsList)
                } else {
                    viewmodel.settoUnarchivedNotification(selectedItemsList)
                }
            } else {
                Toast.makeText(
                        this@ArchivedAlarmActivity,
                        this@ArchivedAlarmActivity.resources.getString(R.string.nothing_selected),
                        Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * This reads the mode flag. If the extra is missing, the default of true keeps the one-device
     * list, and an exception is only printed.
     */
    private fun getIntetData() {
        if (intent != null) {
            try {
                isOneDevice = intent.getBooleanExtra("isOneDevice", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This watches the base activity's connectivity LiveData. On a reconnect after an offline
     * load, it offers a snackbar whose action drops the filter and reloads both lists from their
     * first pages. isFirstTimeConnect limits this to one snackbar until it is re-armed.
     */
    private fun initNetworkObserve() {
        isNetworkConnnect.observe(this@ArchivedAlarmActivity, Observer { isConnected: Boolean ->
            Log.e("Base Act", isConnected.toString())
            Log.d("connected", isConnected.toString())
            Log.d("connectedFirst", isFirstTimeConnect.toString())
            Log.d("connectedOnline", isOnlineData.toString())
            if (isConnected) {
                if (isFirstTimeConnect) {
                    if (!isOnlineData) {
                        Utils.showinternetAvailableSnackbar(
                                findViewById<RelativeLayout>(R.id.rootLayout),
                                View.OnClickListener {
                                    findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
                                    findViewById<TextView>(R.id.text_nodata2).visibility = View.GONE
                                    findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
                                    currentPage = PAGE_START
                                    setSaveItem()
                                    adaptar.clear()
                                    isFilter = false
                                    viewmodel.getDeviceData(currentPage, isArcived)
                                    currenPageAll = PAGE_START_ALL
                                    setSaveItem()
                                    adaptarAll.clear()
                                    viewmodel.LoadDeviceDataAll(currenPageAll, ArrayList(), false,notificationId,newNotification, isArcived)
                                }
                        )
                        isFirstTimeConnect = false
                    }
                }
            } else {
                // The flags are re-armed only when currentPage is below TOTAL_PAGES_ALL. For
                // example, with currentPage 1 and TOTAL_PAGES_ALL 0 nothing is re-armed, and only
                // the no-internet snackbar appears.
                if (currentPage < TOTAL_PAGES_ALL) {
                    isFirstTimeConnect = true
                    isOnlineData = false
                }
                Utils.showNointernetSnackbar(
                        findViewById<RelativeLayout>(R.id.rootLayout),
                        View.OnClickListener {
                        })
            }
        })
    }

    /**
     * This leaves edit mode. It hides the edit bar, restores the filter and edit labels, and turns
     * multi-selection off on both adapters, so a selection does not carry into the reload or mode
     * switch that calls it.
     */
    private fun setSaveItem() {
        findViewById<LinearLayout>(R.id.editLayout).visibility = View.GONE
        findViewById<TextView>(R.id.text_filter).visibility = View.VISIBLE
        findViewById<TextView>(R.id.text_save).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.text_edit).visibility = View.VISIBLE
        findViewById<CardView>(R.id.linBottom).visibility = View.INVISIBLE
        adaptar.setMultiSelection(false)
        adaptarAll.setMultiSelection(false)
    }

    /**
     * This enters edit mode on both adapters at once, although only the visible list can be
     * tapped. The bottom card stays hidden in edit mode too.
     */
    private fun setEditItem() {
        findViewById<LinearLayout>(R.id.editLayout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.text_filter).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.text_save).visibility = View.VISIBLE
        findViewById<TextView>(R.id.text_edit).visibility = View.INVISIBLE
        findViewById<CardView>(R.id.linBottom).visibility = View.INVISIBLE
        adaptar.setMultiSelection(true)
        adaptarAll.setMultiSelection(true)
    }

    override fun onStop() {
        isActive = false
        super.onStop()
    }

    override fun onStart() {
        isActive = true
        super.onStart()
    }

    /**
     * This builds the one-device list: a vertical layout, an adapter whose callback receives an
     * action type per tap, and a paging scroll listener. setHasFixedSize tells the RecyclerView
     * that content changes do not resize it.
     */
    private fun setRecyclerView() {
        linearLayoutManager = LinearLayoutManager(this@ArchivedAlarmActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rec_vehicle_alert).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rec_vehicle_alert).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rec_vehicle_alert).itemAnimator = DefaultItemAnimator()
        adaptar = DeviceAlertAdapter(false,this@ArchivedAlarmActivity,
                object : ItemClickString<AlarmDTO> {
                    // Every action starts by clearing both shared selection lists, so a tap
                    // replaces any selection left over from an earlier action.
                    override fun onItemClicked(obj: AlarmDTO, type: Int, position: Int, value: String) {
                        selectedItemspos.clear()
                        selectedItemsList.clear()
                        when (type) {
                            // Type 1 opens the alarm's details. It marks the alarm read when both
                            // the alarm id and the IMEI are present, remembers the row, and starts
                            // VehicleAlertDetailsActivity for a result with request code 1,
                            // flagged as archived.
                            1 -> {
                                if (obj.alarmId != null) {
                                    // The IMEI is wrapped with BigInteger.valueOf before the read
                                    // call, and nothing is sent when either value is null.
                                    obj.imei?.let { obj.alarmId?.let { it1 -> viewmodel.markAsaReadAlarm(it1, BigInteger.valueOf(it)) } }
                                }
                                val item = adaptar.getItem(position)
                                if (item != null) {
                                    selectedItemspos.add(0, item)
                                }
                                Log.d("removedPos", pos.toString())
                                val intent = Intent(
                                        this@ArchivedAlarmActivity,
                                        VehicleAlertDetailsActivity::class.java
                                )
                                intent.putExtra("deviceName", obj.vehiclename)
                                // Casting to Serializable? selects the Serializable overload of
                                // putExtra, which also accepts a null value.
                                intent.putExtra("date", obj.timestamp as Serializable?)
                                intent.putExtra("lat", obj.latitude as Serializable?)
                                intent.putExtra("long", obj.longitude as Serializable?)
                                intent.putExtra("alarmId", obj.alarmId as Serializable?)
                                intent.putExtra("alarmName", value)
                                intent.putExtra("alarmTypeCode", obj.alarmTypeCode)
                                intent.putExtra("isArchived", true)
                                startActivityForResult(intent, 1)
                                overridePendingTransition(R.anim.slide_right, R.anim.slide_stay)
                            }
                            // Type 2 archives one alarm after confirmation. The id is added before
                            // the dialog opens, and onClose sends selectedItemsList as it stands
                            // at that moment.
                            2 -> {
                                obj.alarmId?.let { selectedItemsList.add(it) }
                                CommonConfirmationAlertDialog(
                                        this@ArchivedAlarmActivity, 2,
                                        this@ArchivedAlarmActivity.getString(R.string.vehicle_alert_warning),
                                        this@ArchivedAlarmActivity.getString(R.string.vehicle_alert_title),
                                        this@ArchivedAlarmActivity.getString(R.string.BTN_YES),
                                        object : OnDialogClose {
                                            override fun onClose() {
                                                viewmodel.settoArchivedAlarm(selectedItemsList)
                                            }
                                        })
                            }
                            // Type 3 archives the alarm at the tapped position without a dialog.
                            // If the row or its id is missing, the call is still made with an
                            // empty list.
                            3 -> {
                                val item = adaptar.getItem(position)
                                selectedItemsList.clear()
                                selectedItemspos.clear()
                                if (item != null) {
                                    selectedItemspos.add(0, item)
                                }
                                if (item != null) {
                                    try {
                                        if (item.alarmId != null) {
                                            selectedItemsList.add(0, item.alarmId!!)
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                                viewmodel.settoArchivedAlarm(selectedItemsList)
                            }
                            // Type 4 unarchives the tapped alarm in the same way. selectedItemspos
                            // keeps the row so that onSuccess can remove it and add it to the
                            // result.
                            4 -> {
                                val item = adaptar.getItem(position)
                                selectedItemsList.clear()
                                selectedItemspos.clear()
                                if (item != null) {
                                    selectedItemspos.add(0, item)
                                }
                                if (item != null) {
                                    try {
                                        if (item.alarmId != null) {
                                            selectedItemsList.add(0, item.alarmId!!)
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                                viewmodel.settoUnarchivedAlarm(selectedItemsList)
                            }
                        }
                    }
                })
        findViewById<RecyclerView>(R.id.rec_vehicle_alert).adapter = adaptar
        // PaginationScrollListener calls loadMoreItems to fetch the next page unless isLoading or
        // isLastPage is true. The counter and flag change at once, and the request itself is
        // posted 300 ms later on a Handler of the calling thread.
        findViewById<RecyclerView>(R.id.rec_vehicle_alert).addOnScrollListener(object :
                PaginationScrollListener(linearLayoutManager) {
            override protected fun loadMoreItems() {
                isloading = true
                //Increment page index to load the next one
                currentPage += 1
                Handler().postDelayed(Runnable {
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
                        viewmodel.getDeviceData(currentPage,isArcived)
                    }
                }, 300)
            }

            // For example, with TOTAL_PAGES = 3, after two further loads currentPage is 3 and no
            // more pages are requested. Before a first page arrives TOTAL_PAGES is 0, so this
            // returns false.
            override fun isLastPage(): Boolean
                = currentPage == TOTAL_PAGES
            override fun isLoading(): Boolean
                = isloading
        })
        Log.d("scrolled", "scroll")
    }

    /**
     * This sets up the all-notifications list the same way. Its actions use notificationId and
     * call the notification variants of the view model methods.
     */
    private fun setRecyclerViewAll() {
        linearLayoutManager = LinearLayoutManager(this@ArchivedAlarmActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rec_vehicle_alert_all).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rec_vehicle_alert_all).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rec_vehicle_alert_all).itemAnimator = DefaultItemAnimator()
        adaptarAll = DeviceAlertAdapterAll(false, this@ArchivedAlarmActivity,
                object : ItemClickString<AlarmDTO> {
                    override fun onItemClicked(obj: AlarmDTO, type: Int, position: Int, value: String) {
                        selectedItemspos.clear()
                        selectedItemsList.clear()
                        when (type) {
                            // Type 1 only marks the notification read; unlike the one-device list,
                            // it opens no details screen.
                            1 -> {
                                if (obj.notificationId != null) {
                                    obj.notificationId?.let { viewmodel.markAsaReadApplication(it) }
                                }
                            }
                            // Type 2 archives one notification after the same kind of confirmation
                            // used for alarms.
                            2 -> {
                                obj.notificationId?.let { selectedItemsList.add(it) }
                                CommonConfirmationAlertDialog(
                                        this@ArchivedAlarmActivity, 2,
                                        this@ArchivedAlarmActivity.getString(R.string.vehicle_notification_warning),
                                        this@ArchivedAlarmActivity.getString(R.string.MENU_NOTIFICATIONS),
                                        this@ArchivedAlarmActivity.getString(R.string.BTN_YES),
                                        object : OnDialogClose {
                                            override fun onClose() {
                                                viewmodel.settoArchivedNotification(selectedItemsList)
                                            }
                                        })
                            }
                            // Types 3 and 4 both unarchive the tapped notification, and both keep
                            // the row in selectedItemspos for onSuccess.
                            3 -> {
                                val item = adaptarAll.getItem(position)
                                selectedItemsList.clear()
                                selectedItemspos.clear()
                                if (item != null) {
                                    selectedItemspos.add(0, item)
                                }
                                if (item != null) {
                                    try {
                                        if (item.notificationId != null) {
                                            selectedItemsList.add(0, item.notificationId!!)
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                                viewmodel.settoUnarchivedNotification(selectedItemsList)
                            }
                            4 -> {
                                val item = adaptarAll.getItem(position)
                                selectedItemsList.clear()
                                selectedItemspos.clear()
                                if (item != null) {
                                    selectedItemspos.add(0, item)
                                }
                                if (item != null) {
                                    try {
                                        if (item.notificationId != null) {
                                            selectedItemsList.add(0, item.notificationId!!)
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                                viewmodel.settoUnarchivedNotification(selectedItemsList)
                            }
                            // Type 5 marks the notification read only if it is still unread.
                            5 -> {
                                if (!obj.read) {
                                    if (obj.notificationId != null) {
                                        obj.notificationId?.let { viewmodel.markAsaReadApplication(it) }
                                    }
                                }
                                Handler().postDelayed(Runnable {
                                }, 300)
                            }
                        }
                    }
                })
        findViewById<RecyclerView>(R.id.rec_vehicle_alert_all).adapter = adaptarAll
        findViewById<RecyclerView>(R.id.rec_vehicle_alert_all).addOnScrollListener(object :
                PaginationScrollListener(linearLayoutManager) {
            // This pages the same way as the one-device list, using currenPageAll, isLoadingAll
            // and the all-mode requests.
            override protected fun loadMoreItems() {
                isLoadingAll = true
                //Increment page index to load the next one
                currenPageAll += 1
                Handler().postDelayed(Runnable {
                    if (isFilter) {
                        viewmodel.loadFilterDataAll(
                                currenPageAll,
                                selectedFilterList,
                                frontDateValue,
                                toDateValue,
                                isArcived,
                                isunread,
                                notificationId,
                                newNotification
                        )
                    } else {
                        viewmodel.LoadDeviceDataAll(currenPageAll, ArrayList(), false,notificationId,newNotification, isArcived)
                    }
                }, 300)
            }

            // This compares against the page count from the last all-mode first page, which is
            // zero until one arrives.
            override fun isLastPage(): Boolean
                = currenPageAll == TOTAL_PAGES_ALL
            override fun isLoading(): Boolean
                = isLoadingAll
        })
    }


    override fun currentNetworkStatus(isNetwork: Boolean) {

    }

    override fun loadDataFromOfflineDb() {
    }

    override fun loadDataFromOnlineApi() {
    }

    /**
     * The progress bar appears only for a first-page request in the active mode. Later pages show
     * the list footer instead.
     */
    override fun onStartCall() {
        if (isOneDevice) {
            if (currentPage == PAGE_START) {
                UtilsJva.ShowProgressBar(this@ArchivedAlarmActivity)
            }
        } else {
            if (currenPageAll == PAGE_START_ALL) {
                UtilsJva.ShowProgressBar(this@ArchivedAlarmActivity)
            }
        }
    }

    override fun onSuccess(type: String, strResponse: String) {
        // Only an unarchive success adds the current selection to the rows returned to the
        // caller.
        if (type == "setToUnarchive") {
            // The whole accumulated list is set as the result on each success, under the extra
            // "bundle", which holds it under the key "serializable".
            selectedItemsposToPass.addAll(selectedItemspos)
            val bundle = Bundle()
            val intent = Intent()
            bundle.putSerializable("serializable", selectedItemsposToPass as Serializable)
            intent.putExtra("bundle", bundle)
            setResult(RESULT_OK, intent)
            Utils.showSnackbar(findViewById<RelativeLayout>(R.id.rootLayout), strResponse)
            if (isOneDevice) {
                // After the rows are removed, the next page is fetched if more remain. The counter
                // is advanced and isloading is set first, so the scroll listener does not request
                // the same page. For example, on page 1 of 3 this loads page 2 after 300 ms, while
                // on the last page nothing more is requested.
                adaptar.removeMultiple(selectedItemspos)
                if (currentPage < TOTAL_PAGES) {
                    isloading = true
                    currentPage = currentPage + 1
                    Handler().postDelayed(Runnable {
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
                            viewmodel.getDeviceData(currentPage,isArcived)
                        }
                    }, 300)
                }
            } else {
                // The all-notifications branch works the same way, using currenPageAll,
                // TOTAL_PAGES_ALL and isLoadingAll.
                adaptarAll.removeMultiple(selectedItemspos)
                if (currenPageAll < TOTAL_PAGES_ALL) {
                    isLoadingAll = true
                    currenPageAll = currenPageAll + 1
                    Handler().postDelayed(Runnable {
                        if (isFilter) {
                            viewmodel.loadFilterDataAll(
                                    currenPageAll,
                                    selectedFilterList,
                                    frontDateValue,
                                    toDateValue,
                                    isArcived,
                                    isunread,
                                        notificationId, newNotification
                            )
                        } else {
                            viewmodel.LoadDeviceDataAll(currenPageAll, ArrayList(), false,notificationId,newNotification, isArcived)
                        }
                    }, 300)
                }
            }
            // The selection is cleared so that a later success does not remove or return these
            // rows again.
            selectedItemspos.clear()
        } else if (type == "setToDelete") {
            // A delete success removes the rows and loads the next page the same way, but adds
            // nothing to the activity result.
            Utils.showSnackbar(
                    findViewById<RelativeLayout>(R.id.rootLayout),
                    strResponse
            )
            if (isOneDevice) {
                adaptar.removeMultiple(selectedItemspos)
                if (currentPage < TOTAL_PAGES) {
                    isloading = true
                    currentPage = currentPage + 1
                    Handler().postDelayed(Runnable {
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
                            viewmodel.getDeviceData(currentPage,isArcived)
                        }
                    }, 300)
                }
            } else {
                adaptarAll.removeMultiple(selectedItemspos)
                if (currenPageAll < TOTAL_PAGES_ALL) {
                    isLoadingAll = true
                    currenPageAll = currenPageAll + 1
                    Handler().postDelayed(Runnable {
                        if (isFilter) {
                            viewmodel.loadFilterDataAll(
                                    currenPageAll,
                                    selectedFilterList,
                                    frontDateValue,
                                    toDateValue,
                                    isArcived,
                                    isunread,
                                    notificationId, newNotification
                            )
                        } else {
                            viewmodel.LoadDeviceDataAll(currenPageAll, ArrayList(), false,notificationId,newNotification, isArcived)
                        }
                    }, 300)
                }
            }
            // The list is cleared here for the same reason as after an unarchive success.
            selectedItemspos.clear()

        }
    }

    /**
     * A retry dialog is shown only while the activity is started. Closing it reloads the active
     * mode from its first page only for the "startCall" error type; for other types, the dialog
     * just closes.
     */
    override fun onError(type: String, message: String) {
        if (isActive) {
            Error_retryDialog(
                    this@ArchivedAlarmActivity, resources.getString(R.string.ERROR_TITLE), message,
                object : OnDialogClose {
                override fun onClose() {
                    if (type == "startCall") {
                        if (isOneDevice) {
                            currentPage = PAGE_START
                            setSaveItem()
                            adaptar.clear()
                            // The one-device retry also drops any active filter and requests
                            // unfiltered archived data.
                            isFilter = false
                            viewmodel.getDeviceData(currentPage, isArcived)
                        } else {
                            currenPageAll = PAGE_START_ALL
                            setSaveItem()
                            adaptarAll.clear()
                            viewmodel.LoadDeviceDataAll(currenPageAll, ArrayList(), false,notificationId,newNotification, isArcived)
                        }
                    }
                }
            })
        }
    }

    /**
     * This network-listener hook resets the active mode: it returns to the first page, leaves edit
     * mode and clears the adapter before requesting. In one-device mode it also drops the filter.
     */
    override fun reloadData() {
        if (isOneDevice) {
            currentPage = PAGE_START
            setSaveItem()
            adaptar.clear()
            isFilter = false
            viewmodel.getDeviceData(currentPage, isArcived)
        } else {
            currenPageAll = PAGE_START_ALL
            setSaveItem()
            adaptarAll.clear()
            viewmodel.LoadDeviceDataAll(currenPageAll, ArrayList(), false,notificationId,newNotification, isArcived)
        }
    }

    /**
     * This shows the internet snackbar, and its refresh action runs the same reset as reloadData
     * for the active mode.
     */
    override fun showSnakBar(padding: Int) {
        Utils.showInternetSnakBar(
                this@ArchivedAlarmActivity,
                object : OnSeekBarEvent {
                    override fun onsetPadding() {
                    }

                    override fun onDismissSeekBar() {
                    }

                    override fun onRefreshClick() {
                        if (isOneDevice) {
                            currentPage = PAGE_START
                            setSaveItem()
                            adaptar.clear()
                            isFilter = false
                            viewmodel.getDeviceData(currentPage, isArcived)
                        } else {
                            currenPageAll = PAGE_START_ALL
                            setSaveItem()
                            adaptarAll.clear()
                            viewmodel.LoadDeviceDataAll(currenPageAll, ArrayList(), false,notificationId,newNotification, isArcived)
                        }
                    }
                },
                findViewById<RelativeLayout>(R.id.rootLayout)
        )
    }

    /**
     * This inflates the activity_vehicle_alert layout into the base activity's container, and the
     * view ids looked up in this class are found in it.
     */
    override fun initActivity() {
        appendContainerView(
                layoutInflater.inflate(
                        R.layout.activity_vehicle_alert, null
                )
        )
    }


    /**
     * This task reads the cached one-device alarms (tag "Alert", flag true) off the main thread.
     * In onPostExecute, a non-empty result goes to adaptar.setList, and an empty one shows the
     * no-data text.
     */
    inner class GettAlertInfoTask :
            AsyncTask<Void?, Void?, List<AlarmDTO>?>() {
        override fun doInBackground(vararg p0: Void?): List<AlarmDTO> {
            Log.d("imei", SharedPreferenceManager.read("deviceImei", "").toString());
            val ridesList: List<AlarmDTO> =
                    MotwiRommDatabase.getDatabase(
                            MotwiApplication.getInstance()
                    ).MotwiDao()
                            .getAlertsSingle(
                                    "Alert",
                                    true
                            )
            Log.d("ridesData1", ridesList.toString())
            return ridesList
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun onPostExecute(result: List<AlarmDTO>?) {
            super.onPostExecute(result)
            if (result != null) {
                if (result.size > 0) {
                    adaptar.setList(result as MutableList<AlarmDTO>)
                } else {
                    findViewById<TextView>(R.id.text_nodata).visibility = View.VISIBLE
                }
            }
            Log.d("ridesData2", result.toString())
        }

    }

    /**
     * This task does the same for the all-notifications cache, under the "AllAlert" tag, showing
     * the rows in adaptarAll and using text_nodata2 when the cache is empty.
     */
    inner class GettAllAlertInfoTask :
            AsyncTask<Void?, Void?, List<AlarmDTO>?>() {
        override fun doInBackground(vararg p0: Void?): List<AlarmDTO> {
            Log.d("imei", SharedPreferenceManager.read("deviceImei", "").toString());
            val ridesList: List<AlarmDTO> =
                    MotwiRommDatabase.getDatabase(
                            MotwiApplication.getInstance()
                    ).MotwiDao()
                            .getAlertsSingleAll(
                                    "AllAlert",
                                    true
                            )
            Log.d("ridesData1", ridesList.toString())
            return ridesList
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun onPostExecute(result: List<AlarmDTO>?) {
            super.onPostExecute(result)
            if (result != null) {
                if (result.size > 0) {
                    adaptarAll.setList(result as MutableList<AlarmDTO>)
                } else {
                    findViewById<TextView>(R.id.text_nodata2).visibility = View.VISIBLE
                }
            }
            Log.d("ridesData2", result.toString())
        }

    }

    /**
     * The cached rows for the mode's tag are deleted before the first page is inserted, so old
     * rows are not kept alongside the new snapshot. Which list is written depends on isOneDevice
     * at the time the task is created.
     */
    inner class PutFirstAlertInfoTask : AsyncTask<Void?, Void?, String>() {
        private val oneDevice = isOneDevice
        /**
         * The copy is taken on the main thread at construction. Clearing and refilling devicesList
         * for the next page therefore cannot change the rows this task writes later.
         */
        private val alerts = ArrayList(if (oneDevice) devicesList else devicesListAll)
        override fun doInBackground(vararg p0: Void?): String {
            if (oneDevice) {
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())
                        .MotwiDao()
                        .deleteAlerts("Alert", true)
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())
                        .MotwiDao().insertAlerts(alerts)
                Log.d("alertsData1", alerts.toString());
            } else {
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())
                        .MotwiDao()
                        .deleteAlertsAll("AllAlert", true)
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())
                        .MotwiDao().insertAlerts(alerts)
                Log.d("alertsData1", alerts.toString());
            }
            return ""
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
        }
    }

    /**
     * This task appends a later page to the cache without deleting anything, so the cache grows as
     * the user pages further online. Both branches make the same insert call, and the mode only
     * decides which list is copied.
     */
    inner class PutAlertInfoTask :
            AsyncTask<Void?, Void?, String>() {
        private val oneDevice = isOneDevice
        /**
         * The list is copied at construction for the same reason as in PutFirstAlertInfoTask.
         */
        private val alerts = ArrayList(if (oneDevice) devicesList else devicesListAll)
        override fun doInBackground(vararg p0: Void?): String {
            if (oneDevice) {
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())
                        .MotwiDao().insertAlerts(alerts)
            } else {
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())
                        .MotwiDao().insertAlerts(alerts)
            }
            return ""
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
        }
    }
}
