/*
 * Shows the user's devices in three tabs (active and past devices and transfer requests) and lets
 * the user accept or reject incoming transfer requests. onViewCreated gets a ProfileViewmodel from
 * ProfileFactory, passing in this fragment, then builds the tabs and pager, registers five
 * LiveData observers and creates the list adapters. Network work is started from startLoadingUi,
 * reloadData, the snackbar refresh and the error retry dialog, and progress and errors come back
 * through onStartCall, onSuccess and onError. Observers rebuild the device lists and split them by
 * SIM expiry. The fields pos and imei carry the request being acted on from the click handler to
 * the accept, reject and retry code.
 */
package com.apps.motwi.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.apps.motwi.R
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.model.assignedDevices.Devices
import com.apps.motwi.model.device_transfer_history.Result
import com.apps.motwi.model.devices.Device
import com.apps.motwi.ui.activity.AddMotwiidActivity
import com.apps.motwi.ui.activity.MAnageSubscriptionListActivity
import com.apps.motwi.ui.activity.MyBillingListActivityMBP
import com.apps.motwi.ui.activity.NewMenu2Activity
import com.apps.motwi.ui.adapters.DeviceListAdapter
import com.apps.motwi.ui.adapters.DeviceListAdapterMbp
import com.apps.motwi.ui.adapters.TransferRequests
import com.apps.motwi.ui.adapters.ViewPagerAdapter
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.interfaces.onDataUpdates
import com.apps.motwi.utility.setTintColors
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonObject

import kotlinx.android.synthetic.main.fragment_mydevices.*

class MyDevicesFragment : BaseNetworkFragment(), onApiCall, onDataUpdates,
        BaseNetworkFragment.OnNetworkListener {


    // Active devices parsed from the cached JSON in the isFromLoacal observer. The same instance
    // is given to ViewPagerAdapter, so the pager and this fragment share one list.
    private val devicesList = ArrayList<Device>()
    // Devices from assignedDeviceslist, with expired-SIM devices removed, that are handed to
    // adapterMBP.
    private val devicesListMBP = ArrayList<Devices>()


    // Devices taken out of devicesList because their SIM expired; shown through adapterDeactivate
    // and cleared before each rebuild.
    private val deavtiveDevicesList = ArrayList<Device>()

    // Incoming transfer history; only its size is used, stored under the Count_In_Request
    // preference.
    private var rqstInHistory = ArrayList<Result>()
    // Pending transfer requests shown by adapterRequests, replaced whenever a non-empty result
    // arrives.
    private val requestList = ArrayList<com.apps.motwi.model.treansfer_request.Result>()


    // Adapter position of the request being accepted or rejected; -1 means none, and the accept
    // and reject observers then remove no row. It is set before the view model call so the
    // observer sees it.
    internal var pos = -1
    // The four adapters are created in setRecycleview; reading any of them earlier throws
    // UninitializedPropertyAccessException.
    lateinit var adapter: DeviceListAdapter
    lateinit var adapterMBP: DeviceListAdapterMbp
    lateinit var adapterDeactivate: DeviceListAdapter
    lateinit var adapterRequests: TransferRequests


    // Assigned first in onViewCreated, since setupTabLayout and initObeserver both use it.
    lateinit var viewmodel: ProfileViewmodel


    // Picks the progress UI in onStartCall: true gives the inline pbLoadingCommon, false the
    // UtilsJva dialog. Cleared by the first assigned-devices or transfer-request response and set
    // again by startLoadingUi.
    private var isFirstTime = true
    // Gates the three layout animations; set false once an active device is tapped.
    private var isFirst = true
    private var isOnlineData = true
    var firstTimeLoad = false


    // IMEI of the transfer request last confirmed or accepted, reused by the retry dialog and sent
    // to the billing screen as selectedImei; null until a request is acted on.
    var imei: Long? = null


    // Read from the IsLock preference, defaulting to false.
    var isPermanentLock: Boolean? = false
    // Null when the fragment has no arguments.
    var fromAlert: Boolean? = false

    // Set in onCreateView from ISDARKMODEENBLE; onViewCreated picks dark or light colors from it
    // and does neither while it is null.
    var isDarkmode: Boolean? = null


    // Inflates through an inflater cloned onto a ContextThemeWrapper, so theme attributes in the
    // layout resolve against the dark or light style. If a NullPointerException is thrown, v keeps
    // the fragment's current view.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var v = view
        try {
            // The default true means dark mode when nothing is stored.
            isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)

            if (isDarkmode!!) {
                // The wrapper's style applies only to views inflated by localInflater, not to the
                // rest of the activity.
                val contextThemeWrapper: Context = ContextThemeWrapper(activity, R.style.DarkModeTheam)

                // clone the inflater using the ContextThemeWrapper
                val localInflater = inflater.cloneInContext(contextThemeWrapper)
                v = localInflater.inflate(R.layout.fragment_mydevices, container, false)
            } else {
                val contextThemeWrapper: Context = ContextThemeWrapper(activity, R.style.LightModeTheam)

                // clone the inflater using the ContextThemeWrapper
                val localInflater = inflater.cloneInContext(contextThemeWrapper)
                v = localInflater.inflate(R.layout.fragment_mydevices, container, false)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        // May be the fallback view from the start of the method when reading or inflating threw.
        return v

    }


    // Order matters: the view model comes first, the tabs before the pager because the pager takes
    // tabCount, and the adapters before any data is shown. Observers registered here get no value
    // until the view lifecycle is started, which is after this method returns.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory receives the application and this fragment, which implements onApiCall and
        // onDataUpdates.
        viewmodel = ViewModelProviders.of(this, activity?.application?.let { ProfileFactory(it, this) }).get(ProfileViewmodel::class.java)
        isPermanentLock = SharedPreferenceManager.read("IsLock", false)
        fromAlert = arguments?.getBoolean("fromAlert")
        setupTabLayout()

        setupViewPager()

        initObeserver()
        setRecycleview()
        // Opens on page 0, the all-vehicles tab.
        viewPager.currentItem = 0

        txtAddNewVcl.setOnClickListener {
            startActivity(Intent(context, AddMotwiidActivity::class.java))
            activity?.overridePendingTransition(R.anim.slide_down_up, R.anim.slide_stay)
        }

        billing.setOnClickListener {

            val intent = Intent(requireContext(), MyBillingListActivityMBP::class.java)
            // Forwards whatever IMEI was last set by a transfer action, or null if none was.
            intent.putExtra("selectedImei", imei)
            startActivity(intent)

        }

        // The default -10 marks a missing key; only the value 1 starts loading. For example
        // arguments {loadData=0} leave the screen waiting for another trigger such as reloadData.
        if (arguments != null && requireArguments().getInt("loadData", -10) == 1) {
            startLoadingUi()
        }

        txtTitle.text = resources?.getString(R.string.myDevicers)

        // Colors are applied after inflation because the theme wrapper does not set these tints
        // and backgrounds.
        when {
            isDarkmode != null -> when {
                isDarkmode!! -> {
                    setDarkModeUi()
                }
                else -> {
                    setLightModeUi()
                }
            }
        }


        go_back.setOnClickListener {
            activity?.onBackPressed()
        }

        subScriptions.setOnClickListener {
            startActivity(Intent(context, MAnageSubscriptionListActivity::class.java))
        }

    }

    // Selects the first tab and creates the pager with one page per tab. The page-change listener
    // moves the tab indicator when the user swipes; onTabSelected in setupTabLayout handles the
    // other direction.
    private fun setupViewPager() {

        // The !! throws if no tab exists yet, so setupTabLayout must run first.
        tabLayout.getTabAt(0)!!.select()
        viewPager.adapter = ViewPagerAdapter(childFragmentManager, tabLayout.tabCount, devicesList)
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
    }


    // Asks for incoming transfer history and stores its count, then adds three tabs and forwards
    // tab selection to the pager.
    private fun setupTabLayout() {
        viewmodel.loadRequestInData()

        // This observer is tied to this fragment's view, so a recreated view adds no second one.
        viewmodel.requestInHistory.observe(viewLifecycleOwner, Observer {
            // Null or empty history writes "0"; four entries write "4". The count is stored as a
            // string.
            if (it != null && it.size > 0) {
                rqstInHistory.clear()
                isOnlineData = false
                rqstInHistory.addAll(it)
                // The copy only feeds the debug log.
                val strData = ArrayList<com.apps.motwi.model.device_transfer_history.Result>()
                strData.addAll(rqstInHistory)
                Log.d("In history Common", strData.toString())

                SharedPreferenceManager.write("Count_In_Request", rqstInHistory.size.toString())

            } else {
                SharedPreferenceManager.write("Count_In_Request", "0")
            }
        })

        // The tab order must match the pages of ViewPagerAdapter, because a tab's position is used
        // directly as the pager index.
        tabLayout.addTab(tabLayout.newTab().setText(tabLayout.context.getString(R.string.ALL_VEHICLE_TITLE)))
        tabLayout.addTab(tabLayout.newTab().setText(tabLayout.context.getString(R.string.PAST_VEHICLE_TITLE)))
        tabLayout.addTab(tabLayout.newTab().setText(tabLayout.context.getString(R.string.MY_TRANSFER_TITLE)))


        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // Reselecting or leaving a tab does nothing; only selection changes the page.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val position = tab.position

                    viewPager.currentItem = position
                }

            }


        })
    }


    // Sets an up-to-down layout animation on recDevices and redraws all rows so it plays, but only
    // while isFirst is still true. The !! throws if no adapter is attached.
    private fun runAnim() {
        if (isFirst) {
            val controller = AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_up_to_down)
            recDevices.layoutAnimation = controller
            recDevices.adapter!!.notifyDataSetChanged()
            recDevices.scheduleLayoutAnimation()
        }
    }


    // Same animation for the deactivated list, gated by the same isFirst flag.
    private fun runNonActiveDevicesAnim() {
        if (isFirst) {
            val controller = AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_up_to_down)
            recNonActiveDevices.layoutAnimation = controller
            recNonActiveDevices.adapter!!.notifyDataSetChanged()
            recNonActiveDevices.scheduleLayoutAnimation()
        }
    }

    // Same animation for the transfer request list.
    private fun runTransferRequestsAnim() {
        if (isFirst) {
            val controller = AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_up_to_down)
            recTranseferRequest.layoutAnimation = controller
            recTranseferRequest.adapter!!.notifyDataSetChanged()
            recTranseferRequest.scheduleLayoutAnimation()
        }
    }

    // Dark colors for the header, tabs, cards and labels, plus white arrow icons on the billing
    // and subscription rows.
    private fun setDarkModeUi() {
        drawer_image.visibility = View.VISIBLE
        drawer_image.setTintColors(R.color.bg_gray)
        activity?.resources?.getColor(R.color.dark_mbp)?.let { root.setBackgroundColor(it) }
        activity?.resources?.getColor(R.color.dark_mbp)?.let { viewPager.setBackgroundColor(it) }
        activity?.resources?.getColor(R.color.lbl_add_vhcl)?.let { txtAddNewVcl.setTextColor(it) }

        // setTheme on the host context affects only views inflated afterwards, so the existing tab
        // colors are also set directly below.
        requireContext().setTheme(R.style.CustomTabLayoutStyleDark)
        tabLayout!!.setSelectedTabIndicatorColor(resources.getColor(R.color.white))
        tabLayout!!.setTabTextColors(resources.getColor(R.color.dark_tab), resources.getColor(R.color.dark_tabSelected))
        activity?.resources?.getColor(R.color.dark_mbp_tab)?.let { tabLayout.setBackgroundColor(it) }
        activity?.resources?.getColor(R.color.dark_mbp_title)?.let { rlMyDevice.setBackgroundColor(it) }

        subScriptions.background = activity?.getDrawable(R.drawable.transparant_radious_black)
        billing.background = activity?.getDrawable(R.drawable.transparant_radious_black)

        constOperations.background = activity?.getDrawable(R.drawable.transparant_radious_black)

        activity?.resources?.getColor(R.color.white)?.let { txtBillingValue.setTextColor(it) }
        activity?.resources?.getColor(R.color.white)?.let { txtSubscriptionValue.setTextColor(it) }

        activity?.resources?.getColor(R.color.white)?.let { txtTitleMV.setTextColor(it) }
        txtBillingValue.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow_white, 0)
        txtSubscriptionValue.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow_white, 0)


    }

    // Light counterpart of setDarkModeUi, setting the same views with light colors and black arrow
    // icons.
    private fun setLightModeUi() {
        activity?.resources?.getColor(R.color.bg_mbp)?.let { root.setBackgroundColor(it) }
        activity?.resources?.getColor(R.color.bg_start)?.let { txtAddNewVcl.setTextColor(it) }
        activity?.resources?.getColor(R.color.bg_tab_light)?.let { tabLayout.setBackgroundColor(it) }


        activity?.resources?.getColor(R.color.bg_normal)?.let { viewPager.setBackgroundColor(it) }
        activity?.resources?.getColor(R.color.bg_tab_light)?.let { rlMyDevice.setBackgroundColor(it) }

        requireContext().setTheme(R.style.CustomTabLayoutStyleLight)

        tabLayout!!.setSelectedTabIndicatorColor(resources.getColor(R.color.textLabelLight))
        tabLayout!!.setTabTextColors(resources.getColor(R.color.textLabel_normal), resources.getColor(R.color.textLabel))

        constOperations.background = activity?.getDrawable(R.drawable.transparant_radious_white)
        subScriptions.background = activity?.getDrawable(R.drawable.transparant_radious_white)
        billing.background = activity?.getDrawable(R.drawable.transparant_radious_white)


        drawer_image.visibility = View.VISIBLE
        drawer_image.setTintColors(R.color.white)
        activity?.resources?.getColor(R.color.black)?.let { txtBillingValue.setTextColor(it) }
        activity?.resources?.getColor(R.color.black)?.let { txtTitleMV.setTextColor(it) }
        activity?.resources?.getColor(R.color.black)?.let { txtSubscriptionValue.setTextColor(it) }
        txtBillingValue.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_black_24dp, 0)
        txtSubscriptionValue.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_black_24dp, 0)

    }


    // Registers five observers tied to the view lifecycle: assigned devices, accept result, reject
    // result, transfer requests and the flag telling the fragment to rebuild from cached data.
    private fun initObeserver() {

        viewmodel.assignedDeviceslist.observe(viewLifecycleOwner, Observer { response ->
            isFirstTime = false

            // A null or empty response shows addLayout, the prompt area, and hides every section
            // label.
            if (response != null && response.size > 0) {
                addLayout.visibility = View.INVISIBLE
                devicesListMBP.clear()
                deavtiveDevicesList.clear()
                isOnlineData = false
                setOnlineStatus(false)
                devicesListMBP.addAll(response)
                // Looping over a copy lets devices be removed from devicesListMBP without a
                // ConcurrentModificationException.
                var temp = ArrayList<Devices>()
                temp.addAll(devicesListMBP)
                Log.d("device temp", temp.toString())
                // drop devices whose SIM has expired
                for (device in temp) {
                    // Both !! throw if an entry lacks its device or its SIM expiry.
                    val simexpire: Long = device.device!!.simExpireTimeStampInSecond!!
                    // Devices that Utils.isActiveDevice rejects for their expiry seconds are
                    // dropped rather than moved to the deactivated list.
                    if (!Utils.isActiveDevice(simexpire)) {
                        devicesListMBP.remove(device)
                    }
                }
                // If every device was dropped, adapterMBP is not given the list and keeps whatever
                // it showed before.
                if (devicesListMBP.size > 0) {
                    txtActiveDevice.visibility = View.GONE
                    adapterMBP.setList(devicesListMBP)
                }
                // In this path the plan, subscription and billing sections are hidden; the
                // cached-data path shows them.
                txtSimPlan.visibility = View.GONE
                subScriptions.visibility = View.GONE
                billing.visibility = View.GONE


            } else {
                addLayout.visibility = View.VISIBLE
                txtActiveDevice.visibility = View.GONE
                txtnonActiveDevice.visibility = View.GONE
                txtSimPlan.visibility = View.GONE
                subScriptions.visibility = View.GONE
                billing.visibility = View.GONE
            }
        })

        // A successful accept (status 1) removes the row and reloads device models and data so the
        // new device appears.
        viewmodel.acceptRespone.observe(viewLifecycleOwner, Observer { response ->
            if (response != null && response.status == 1) {
                if (pos != -1) {
                    adapterRequests.removeItem(pos)
                    viewmodel.getCustomDeviceModels()
                    viewmodel.getData()
                    // Hides the transfer header once the last request is gone.
                    if (adapterRequests.itemCount == 0) {
                        txtTranseferRequest.visibility = View.GONE
                    }
                }
            }
        })

        // A successful reject only removes the row; no device reload is needed.
        viewmodel.rejectResponse.observe(viewLifecycleOwner, Observer { response ->
            if (response != null && response.status == 1) {
                if (pos != -1) {
                    adapterRequests.removeItem(pos)
                    if (adapterRequests.itemCount == 0) {
                        txtTranseferRequest.visibility = View.GONE
                    }
                }
            }
        })


        // A null result field leaves the list and its header as they were; an empty one hides the
        // header.
        viewmodel.transferRequests.observe(viewLifecycleOwner, Observer { response ->
            isFirstTime = false
            if (response != null) {
                if (response.result != null) {
                    if (response.result!!.size > 0) {
                        requestList.clear()
                        requestList.addAll(response.result!!)
                        adapterRequests.setList(requestList)
                        if (txtTranseferRequest != null) {
                            txtTranseferRequest.visibility = View.VISIBLE
                        }
                    } else {
                        if (txtTranseferRequest != null) {
                            txtTranseferRequest.visibility = View.GONE
                        }
                    }
                }
            } else {
                txtTranseferRequest.visibility = View.GONE
            }
        })

        // Runs only when the view model emits true, rebuilding both device lists from the imeiList
        // preference.
        viewmodel.isFromLoacal.observe(viewLifecycleOwner, Observer { response ->
            if (response) {

                // "imeiList" holds the cached assigned-devices/v2 answer as JSON, entries
                // {imei, device, deviceState}. The empty default means nothing is cached, and the
                // lists are left as they are.
                val responses = SharedPreferenceManager.read("imeiList", "")
                Log.d("Device", responses.toString())
                if (!responses.equals("")) {
                    devicesList.clear()
                    deavtiveDevicesList.clear()
                    isOnlineData = false
                    setOnlineStatus(false)
                    val gson = Gson()
                    // Parsed as a generic JsonObject; each entry's device object is then mapped to
                    // Device.
                    val deviceModel = gson.fromJson(responses, JsonObject::class.java)
                    // Throws if the cached JSON has no result or devices field.
                    for (entry in deviceModel.getAsJsonObject("result").getAsJsonArray("devices")) {
                        val device = gson.fromJson(entry.asJsonObject["device"], Device::class.java)
                        var imei = device.imei
                        if (imei != null) {
                            var imeiToInt = imei.toInt()
                        }

                        devicesList.add(device)
                    }
                    if (devicesList.size > 0) {
                        // Iterates a copy for the same reason as the assigned-devices observer,
                        // since devices are removed from devicesList inside the loop.
                        val temp = ArrayList<Device>()
                        temp.addAll(devicesList)
                        Log.d("device temp", temp.toString())
                        // move devices whose SIM has expired to the deactivated list
                        for (device in temp) {

                            // For example three cached devices with one expired SIM end as two
                            // active and one deactivated, and the deactivated label is shown. The
                            // !! throws if a device has no expiry.
                            if (!(Utils.isActiveDevice(device.simExpireTimeStampInSecond!!))) {
                                deavtiveDevicesList.add(device)
                                devicesList.remove(device)
                            }
                        }
                        if (devicesList.size > 0) {
                            txtActiveDevice.visibility = View.GONE
                        }
                        // Unlike the assigned-devices path, the active adapter is updated even
                        // when the list is empty.
                        adapter.setList(devicesList)

                        if (deavtiveDevicesList.size > 0) {
                            txtnonActiveDevice.visibility = View.VISIBLE
                            adapterDeactivate.setList(deavtiveDevicesList)
                        } else {
                            txtnonActiveDevice.visibility = View.GONE
                        }
                        // The cached path shows the plan, subscription and billing sections.
                        txtSimPlan.visibility = View.VISIBLE
                        subScriptions.visibility = View.VISIBLE
                        billing.visibility = View.VISIBLE

                    } else {
                        addLayout.visibility = View.VISIBLE
                        txtActiveDevice.visibility = View.GONE
                        txtnonActiveDevice.visibility = View.GONE
                        txtSimPlan.visibility = View.VISIBLE
                        subScriptions.visibility = View.VISIBLE
                        billing.visibility = View.VISIBLE
                    }
                }
            }
        })


    }


    // Attaches layout managers and adapters to the three lists; click handlers open device screens
    // or act on transfer requests.
    private fun setRecycleview() {
        recDevices.layoutManager = LinearLayoutManager(requireContext())
        recDevices.setHasFixedSize(true)
        // A tap clears isFirst, so the entry animation does not replay, then opens the device
        // through NewMenu2Activity.
        adapter = DeviceListAdapter(requireContext(), object : ItemClick<Device> {
            override fun onItemClicked(obj: Device, type: Int, position: Int) {
                isFirst = false
                NewMenu2Activity.addFragmentFromVehicleList(obj)
            }
        })
        recDevices.adapter = adapter


        // Sets up recDevices again and builds adapterMBP, which gets its data from the
        // assigned-devices observer; recDevices ends with adapter attached.
        recDevices.layoutManager = LinearLayoutManager(requireContext())
        recDevices.setHasFixedSize(true)
        adapterMBP = DeviceListAdapterMbp(requireContext(), object : ItemClick<Devices> {
            override fun onItemClicked(obj: Devices, type: Int, position: Int) {
                isFirst = false
                NewMenu2Activity.addFragmentFromVehicleListMbp(obj.device, obj.deviceState)
            }
        })

        recDevices.adapter = adapter


        recNonActiveDevices.layoutManager = LinearLayoutManager(requireContext())
        recNonActiveDevices.setHasFixedSize(true)
        // Tapping a deactivated device opens it without changing isFirst.
        adapterDeactivate = DeviceListAdapter(requireContext(), object : ItemClick<Device> {
            override fun onItemClicked(obj: Device, type: Int, position: Int) {
                NewMenu2Activity.addFragmentFromVehicleList(obj)
            }
        })
        recNonActiveDevices.adapter = adapterDeactivate


        recTranseferRequest.layoutManager = LinearLayoutManager(requireContext())
        recTranseferRequest.setHasFixedSize(true)
        // Type 0 and type 1 come from the TransferRequests adapter; any other type is ignored.
        adapterRequests = TransferRequests(requireContext(), object : ItemClick<com.apps.motwi.model.treansfer_request.Result> {
            override fun onItemClicked(obj: com.apps.motwi.model.treansfer_request.Result, type: Int, position: Int) {
                // type 0 rejects (after confirmation), type 1 accepts
                when (type) {
                    0 -> {
                        try {
                            // pos and imei are set only inside onClose, so if the user declines,
                            // the values from an earlier action remain.
                            val replyMessage = CommonConfirmationAlertDialog(requireActivity() as Context, 3, getString(R.string.rejectTransferReq), getString(R.string.TRANSFER_DEVICE_TITLE), getString(R.string.BTN_YES), object : OnDialogClose {
                                override fun onClose() {
                                    pos = position
                                    imei = obj.imei
                                    viewmodel.rejectDeviceTransfer(obj.imei)
                                }
                            })
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    }
                    // Accept starts at once; pos and imei are saved first so the observer and a
                    // retry can use them.
                    1 -> try {
                        pos = position
                        imei = obj.imei
                        viewmodel.acceptTransferRequestOld(obj.imei)
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
            }
        })

        recTranseferRequest.adapter = adapterRequests
    }


    // onDataUpdates callback: reloads device models and device data, but not transfer requests.
    override fun onupdate() {

        Log.d("onUpdate", "onUpdateCalled")
        viewmodel.getCustomDeviceModels()
        viewmodel.getData()
    }

    // The first load shows the inline spinner; later calls show the UtilsJva progress instead.
    override fun onStartCall() {
        if (isFirstTime) {
            pbLoadingCommon.visibility = View.VISIBLE
        } else {
            UtilsJva.ShowProgressBar(requireContext());
        }

    }

    // Hides the inline spinner; the null check covers a call made after the view is gone.
    override fun onSuccess(type: String, strResponse: String) {
        if (pbLoadingCommon != null) {
            pbLoadingCommon.visibility = View.GONE
        }
        if (type.equals("getDeviceloaded", ignoreCase = true)) {

        }
    }

    // Errors other than the internet alert adjust the visible sections by request type and show a
    // retry dialog. Closing it repeats the request of that type; for example rejectTransferRequest
    // with imei 123 calls rejectDeviceTransfer(123).
    override fun onError(type: String, message: String) {
        var type = type
        try {
            if (pbLoadingCommon != null) {
                pbLoadingCommon.visibility = View.GONE
            }
            // The message must equal the INTERNET_ALERT_MSG resource exactly to skip the dialog.
            if (!message.equals(requireContext().resources?.getString(R.string.INTERNET_ALERT_MSG))) {
                if (type.equals("assigneddevices")) {
                    txtActiveDevice.visibility = View.GONE
                    txtnonActiveDevice.visibility = View.GONE
                    txtSimPlan.visibility = View.VISIBLE
                    subScriptions.visibility = View.VISIBLE
                    billing.visibility = View.VISIBLE
                } else if (type.equals("getTransferRequests")) {
                    txtTranseferRequest.visibility = View.GONE
                }
                Error_retryDialog(requireActivity() as Context, getString(R.string.ERROR_TITLE), message, object : OnDialogClose {
                    override fun onClose() {
                        if (type.equals("assigneddevices")) {
                            viewmodel.getCustomDeviceModels()
                            viewmodel.getData()
                        } else if (type.equals("getTransferRequests")) {
                            viewmodel.getTransferRequest()
                        } else if (type.equals("acceptTransferRequest")) {
                            // With no saved IMEI the accept retry does nothing; the reject retry
                            // below works the same way.
                            if (imei != null) {
                                viewmodel.acceptTransferRequestOld(imei!!)
                            }
                        } else if (type.equals("rejectTransferRequest")) {
                            if (imei != null) {
                                viewmodel.rejectDeviceTransfer(imei!!)
                            }
                        } else if (type.equals("getMdl")) {
                            viewmodel.getCustomDeviceModels()
                        }
                    }
                })
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    // Sets isFirstTime so the next onStartCall uses the inline spinner, then requests models,
    // device data and transfer requests.
    fun startLoadingUi() {
        isFirstTime = true
        viewmodel.getCustomDeviceModels()
        viewmodel.getData()
        viewmodel.getTransferRequest()
    }

    // Only logs the network state reported by BaseNetworkFragment.
    override fun currentNetworkStatus(isNetwork: Boolean) {
        Log.e("MYVehicle", "currentNetworkStatus$isNetwork")
    }

    // Sends the same three requests as startLoadingUi but leaves isFirstTime unchanged, so
    // progress shows in the UtilsJva dialog.
    override fun reloadData() {
        Log.e("MYVehicle", "reload")
        viewmodel.getCustomDeviceModels()
        viewmodel.getData()
        viewmodel.getTransferRequest()
    }

    override fun loadDataFromOfflineDb() {
        Log.e("MYVehicle", "loadDataFromOfflineDb")
    }

    // Shows the internet snackbar and pads root at the bottom while it is visible; its refresh
    // sends the same three requests.
    override fun showSnakBar() {
        Log.e("MYVehicle", "showSnakBar")
        Utils.showInternetSnakBar(requireActivity() as Activity, object : OnSeekBarEvent {
            override fun onsetPadding() {
                // keep the content above the bottom navigation while the snackbar is shown
                val padding = activity?.findViewById<BottomNavigationView>(R.id.bottomNav2)!!.height + resources.getDimension(R.dimen._20sdp)
                if (root != null) {
                    root.setPadding(0, 0, 0, padding.toInt())
                }
            }

            override fun onRefreshClick() {
                viewmodel.getCustomDeviceModels()
                viewmodel.getData()
                viewmodel.getTransferRequest()
            }

            // Removes the padding when the snackbar goes away.
            override fun onDismissSeekBar() {
                if (root != null) {
                    root.setPadding(0, 0, 0, 0)
                }
            }
        }, root)
    }

    // Only logs; online loading is started elsewhere in this class.
    override fun loadDataFromOnlineApi() {
        Log.e("MYVehicle", "loadDataFromOnlineApi")
    }


}
