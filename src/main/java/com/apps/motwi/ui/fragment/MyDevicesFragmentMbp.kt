/*
 * A fragment that lists the user's devices and transfer requests in a tabbed screen, styled dark
 * or light from a shared-preference flag. onCreateView inflates the layout with the chosen theme.
 * onViewCreated then builds the tabs and ViewPager, registers ProfileViewmodel observers and
 * creates the three RecyclerView adapters. Loading starts from startLoadingUi, reloadData or the
 * snackbar's refresh, which all ask the viewmodel for device models, device data and transfer
 * requests. Results come back through LiveData observers that split devices by SIM expiry and
 * toggle the section headers. Accepting or declining a request stores the row position and IMEI,
 * and the response observer uses that position to drop the row.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.apps.motwi.R
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.model.assignedDevices.Devices
import com.apps.motwi.model.device_transfer_history.Result
import com.apps.motwi.model.devices.Device
import com.apps.motwi.model.devices.DeviceModel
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
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.apps.motwi.utility.setTintColors
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import java.io.Serializable

class MyDevicesFragmentMbp : BaseNetworkFragment(), BaseNetworkFragment.OnNetworkListener {
    /**
     * Devices from the locally cached JSON; the isFromLoacal observer refills it with only the
     * unexpired entries. The same list object is handed to the ViewPagerAdapter.
     */
    private val devicesList = arrayListOf<Device>()
    /**
     * Assigned devices from the assignedDeviceslist observer, trimmed to those whose SIM has not
     * expired.
     */
    private val devicesListMBP = arrayListOf<Devices>()
    lateinit var adapter: DeviceListAdapter
    lateinit var adapterMBP: DeviceListAdapterMbp
    lateinit var adapterDeactivate: DeviceListAdapter
    lateinit var viewmodel: ProfileViewmodel
    /**
     * Devices from the local cache whose SIM has expired; they are shown in the non-active
     * section.
     */
    private val deavtiveDevicesList = arrayListOf<Device>()
    private var rqstInHistory = arrayListOf<Result>()
    private val requestList = arrayListOf<com.apps.motwi.model.treansfer_request.Result>()
    private var isFirstTime: Boolean = true
    lateinit var adapterRequests: TransferRequests
    /**
     * Adapter position of the transfer request last accepted or declined, or -1 if none. The
     * response observers remove a row only when this is not -1.
     */
    private var pos: Int = -1
    var firstTimeLoad: Boolean = false
    /**
     * IMEI of the transfer request last acted on; it is sent to the billing screen as an extra and
     * is null until a request is touched.
     */
    private var imei: Long? = null
    var isPermanentLock: Boolean? = false
    /**
     * Gates the three list layout animations; it is cleared when an active device row is tapped.
     */
    private var isFirst: Boolean = true
    private var isOnlineData: Boolean = true
    var isDarkmode: Boolean? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Starts from this.view, which is null on first creation. If a NullPointerException is
        // raised below, its stack trace is printed and this earlier value is returned.
        var view: View? = this.view
        try {
            // The default is true, so a missing preference gives the dark layout.
            isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
            view = if (isDarkmode!!) {
                // Cloning the inflater onto a ContextThemeWrapper makes theme attributes in the
                // layout resolve against the chosen style without changing the activity's own
                // theme.
                val contextThemeWrapper =
                    ContextThemeWrapper(activity, R.style.DarkModeTheam)
                val localInflater = inflater.cloneInContext(contextThemeWrapper)
                localInflater.inflate(R.layout.fragment_mydevices_mbp, container, false)
            } else {
                val contextThemeWrapper =
                    ContextThemeWrapper(activity, R.style.LightModeTheam)
                val localInflater = inflater.cloneInContext(contextThemeWrapper)
                localInflater.inflate(R.layout.fragment_mydevices_mbp, container, false)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        return view
    }

    /**
     * Order matters here: setupTabLayout must add its three tabs before setupViewPager reads
     * tabCount. The observers registered in initObeserver use adapters that setRecycleview creates
     * afterwards. That works because LiveData delivers values only once the view lifecycle reaches
     * STARTED, which is after this method returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isPermanentLock = SharedPreferenceManager.read("IsLock", false)
        setupTabLayout()
        setupViewPager()
        initObeserver()
        setRecycleview()

        requireView().findViewById<TextView>(R.id.txtAddNewVcl).setOnClickListener {
            startActivity(Intent(context, AddMotwiidActivity::class.java))
            activity?.overridePendingTransition(R.anim.slide_down_up, R.anim.slide_stay)
        }
        requireView().findViewById<RelativeLayout>(R.id.billing).setOnClickListener {
            val intent = Intent(requireContext(), MyBillingListActivityMBP::class.java)
            // The Long is boxed as a Serializable extra, so the billing screen receives null if no
            // transfer request has been accepted or declined yet.
            intent.putExtra("selectedImei", imei as Serializable?)
            startActivity(intent)
        }
        arguments?.let {
            // Only an explicit value of 1 triggers loading; a missing key yields -10 and the
            // fragment waits for another trigger such as reloadData.
            if (it.getInt("loadData", -10) == 1) {
                startLoadingUi()
            }
        }

        requireView().findViewById<TextView>(R.id.textTitle)
            .setText(resources.getString(R.string.myDevicers))
        // isDarkmode stays null only if the preference read in onCreateView failed, and in that
        // case neither colour scheme is applied.
        if (this.isDarkmode != null) {
            if (isDarkmode!!) {
                setDarkModeUi()
            } else {
                setLightModeUi()
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.go_back).setOnClickListener {
            this.activity?.onBackPressed()
        }
        requireView().findViewById<RelativeLayout>(R.id.back_image).setOnClickListener {
            this.activity?.onBackPressed()
        }
        requireView().findViewById<RelativeLayout>(R.id.subScriptions).setOnClickListener {
            startActivity(Intent(context, MAnageSubscriptionListActivity::class.java))
        }
    }

    private fun setupViewPager() {
        val viewPager: ViewPager = requireView().findViewById(R.id.viewPager)
        // tabCount is 3 at this point because setupTabLayout has already added the three tabs, so
        // the adapter is built for three pages.
        val viewPagerAdapter = ViewPagerAdapter(
            childFragmentManager, requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount, devicesList
        )
        viewPager.adapter = viewPagerAdapter
        val layout: TabLayout = requireView().findViewById(R.id.tabLayout)
        // This keeps the tab indicator in step when the user swipes pages; the tab listener in
        // setupTabLayout handles the opposite direction.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(layout))
    }


    private fun setupTabLayout() {

        // The incoming-request history is used here only to store its size. The Count_In_Request
        // preference is written as a string, so four entries give "4" and a null or empty list
        // gives "0".
        viewmodel.loadRequestInData()
        viewmodel.requestInHistory.observe(viewLifecycleOwner) {
            if (it != null && it.size > 0) {
                rqstInHistory.clear()
                isOnlineData = false
                this.rqstInHistory.addAll(it)
                val temp: ArrayList<Result> = arrayListOf<Result>()
                temp.addAll(rqstInHistory)
                Log.d("In history Common", temp.toString())
                SharedPreferenceManager.write(
                    "Count_In_Request",
                    rqstInHistory.size.toString()
                )
            } else {
                SharedPreferenceManager.write("Count_In_Request", "0")
            }
        }
        // Tabs are added in page order, so a tab's position (0 all, 1 past, 2 transfer) is used
        // directly as the ViewPager index in onTabSelected.
        with(requireView().findViewById<TabLayout>(R.id.tabLayout)) {
            addTab(newTab().setText(context.getString(R.string.ALL_VEHICLE_TITLE)))
            addTab(newTab().setText(context.getString(R.string.PAST_VEHICLE_TITLE)))
            addTab(newTab().setText(context.getString(R.string.MY_TRANSFER_TITLE)))
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        val position = it.position
                        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem =
                            position
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
        }

    }

    /**
     * Assigns a top-to-bottom layout animation and forces a full rebind so every visible row
     * animates again. It runs only while isFirst is still true.
     */
    private fun runAnim() {
        if (isFirst) {
            val anim = AnimationUtils.loadLayoutAnimation(
                requireContext(),
                R.anim.layout_animation_up_to_down
            )
            requireView().findViewById<RecyclerView>(R.id.recDevices).layoutAnimation = anim
            // The adapter must already be set (setRecycleview does this), otherwise the non-null
            // assertion throws.
            requireView().findViewById<RecyclerView>(R.id.recDevices).adapter!!.notifyDataSetChanged()
            requireView().findViewById<RecyclerView>(R.id.recDevices).scheduleLayoutAnimation()
        }
    }

    private fun runNonActiveDevicesAnim() {
        if (isFirst) {
            val anim2 = AnimationUtils.loadLayoutAnimation(
                requireContext(),
                R.anim.layout_animation_up_to_down
            )
            requireView().findViewById<RecyclerView>(R.id.recNonActiveDevices).layoutAnimation =
                anim2
            requireView().findViewById<RecyclerView>(R.id.recNonActiveDevices).adapter!!.notifyDataSetChanged()
            requireView().findViewById<RecyclerView>(R.id.recNonActiveDevices)
                .scheduleLayoutAnimation()
        }
    }

    private fun runTransferRequestsAnim() {
        if (isFirst) {
            val anim3 = AnimationUtils.loadLayoutAnimation(
                requireContext(),
                R.anim.layout_animation_up_to_down
            )
            requireView().findViewById<RecyclerView>(R.id.recTranseferRequest).layoutAnimation =
                anim3
            requireView().findViewById<RecyclerView>(R.id.recTranseferRequest).adapter!!.notifyDataSetChanged()
            requireView().findViewById<RecyclerView>(R.id.recTranseferRequest)
                .scheduleLayoutAnimation()
        }
    }

    /**
     * Each activity?.resources?.getColor(...)?.let block is skipped silently when the fragment has
     * no activity, so only some views may be recoloured in that case.
     */
    private fun setDarkModeUi() {
        requireView().findViewById<ImageView>(R.id.drawer_image).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.drawer_image).setTintColors(R.color.bg_gray)
        this.activity?.resources?.getColor(
            R.color.dark_mbp
        )?.let {
            requireView().findViewById<LinearLayout>(R.id.root).setBackgroundColor(it)
        }
        this.activity?.resources?.getColor(
            R.color.dark_mbp
        )?.let {
            requireView().findViewById<ViewPager>(R.id.viewPager).setBackgroundColor(it)
        }
        this.activity?.resources?.getColor(
            R.color.bg_start
        )?.let {
            requireView().findViewById<TextView>(R.id.txtAddNewVcl).setTextColor(it)
        }
        requireContext().setTheme(R.style.CustomTabLayoutStyleDark)

        // The first colour is for unselected tabs and the second is for the selected tab.
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .setTabTextColors(
                resources.getColor(R.color.dark_tab),
                resources.getColor(R.color.dark_tabSelected)
            )
        this.activity?.resources?.getColor(
            R.color.dark_mbp_tab
        )?.let {
            requireView().findViewById<TabLayout>(R.id.tabLayout).setBackgroundColor(it)
        }


        this.activity?.resources?.getColor(R.color.dark_mbp_title)?.let {
            requireView().findViewById<RelativeLayout>(R.id.rlMyDevice).setBackgroundColor(it)
        }

        requireView().findViewById<RelativeLayout>(R.id.subScriptions)
            .setBackground(this.activity?.getDrawable(R.drawable.transparant_radious_black))
        requireView().findViewById<RelativeLayout>(R.id.billing)
            .setBackground(this.activity?.getDrawable(R.drawable.transparant_radious_black))
        requireView().findViewById<LinearLayout>(R.id.constOperations)
            .setBackground(this.activity?.getDrawable(R.drawable.transparant_radious_black))
        this.activity?.resources?.getColor(R.color.white)?.let {
            requireView().findViewById<TextView>(R.id.txtBillingValue).setTextColor(it)
        }
        this.activity?.resources?.getColor(R.color.white)?.let {
            requireView().findViewById<TextView>(R.id.txtSubscriptionValue).setTextColor(it)
        }
        this.activity?.resources?.getColor(R.color.white)?.let {
            requireView().findViewById<TextView>(R.id.txtTitleMV).setTextColor(it)
        }

        // The zeros leave the start, top and bottom drawables empty and put only a white arrow on
        // the end side of the text.
        requireView().findViewById<TextView>(R.id.txtBillingValue)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_right_arrow_white,
                0
            );

        requireView().findViewById<TextView>(R.id.txtSubscriptionValue)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_right_arrow_white,
                0
            )
    }

    /**
     * Mirrors setDarkModeUi with light colours and backgrounds. The drawer image is still shown
     * but is tinted white instead of gray.
     */
    private fun setLightModeUi() {
        this.activity?.resources?.getColor(
            R.color.bg_mbp
        )?.let {
            requireView().findViewById<LinearLayout>(R.id.root).setBackgroundColor(it)
        }
        this.activity?.resources?.getColor(
            R.color.bg_start
        )?.let {
            requireView().findViewById<TextView>(R.id.txtAddNewVcl).setTextColor(it)
        }
        this.activity?.resources?.getColor(
            R.color.bg_tab_light
        )?.let {
            requireView().findViewById<TabLayout>(R.id.tabLayout).setBackgroundColor(it)
        }
        this.activity?.resources?.getColor(
            R.color.bg_normal
        )?.let {
            requireView().findViewById<ViewPager>(R.id.viewPager).setBackgroundColor(it)
        }
        this.activity?.resources?.getColor(R.color.bg_tab_light)?.let {
            requireView().findViewById<RelativeLayout>(R.id.rlMyDevice).setBackgroundColor(it)
        }
        requireContext().setTheme(R.style.CustomTabLayoutStyleLight)

        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .setTabTextColors(
                resources.getColor(R.color.textLabel_normal),
                resources.getColor(R.color.textLabel)
            )
        requireView().findViewById<LinearLayout>(R.id.constOperations)
            .setBackground(this.activity?.getDrawable(R.drawable.transparant_radious_white))
        requireView().findViewById<RelativeLayout>(R.id.subScriptions)
            .setBackground(this.activity?.getDrawable(R.drawable.transparant_radious_white))
        requireView().findViewById<RelativeLayout>(R.id.billing)
            .setBackground(this.activity?.getDrawable(R.drawable.transparant_radious_white))


        requireView().findViewById<ImageView>(R.id.drawer_image).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.drawer_image)
            .setTintColors(R.color.white)
        this.activity?.resources?.getColor(R.color.black)?.let {
            requireView().findViewById<TextView>(R.id.txtBillingValue).setTextColor(it)
        }
        this.activity?.resources?.getColor(R.color.black)?.let {
            requireView().findViewById<TextView>(R.id.txtTitleMV).setTextColor(it)
        }
        this.activity?.resources?.getColor(R.color.black)?.let {
            requireView().findViewById<TextView>(R.id.txtSubscriptionValue).setTextColor(it)
        }

        // Same layout as the dark variant, with the black arrow drawable on the end side only.
        requireView().findViewById<TextView>(R.id.txtBillingValue)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_right_black_24dp,
                0
            );

        requireView().findViewById<TextView>(R.id.txtSubscriptionValue)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_right_black_24dp,
                0
            )
    }

    private fun initObeserver() {
        // For a non-empty list, the previous contents are replaced and any device whose SIM has
        // expired is removed. For example, three devices with one expired leave two in adapterMBP.
        // If all three expired, setList is not called and adapterMBP keeps its previous rows.
        // Expired devices here are dropped rather than moved to deavtiveDevicesList.
        viewmodel.assignedDeviceslist.observe(viewLifecycleOwner) {
            isFirstTime = false
            if (it != null && it.size > 0) {
                requireView().findViewById<LinearLayout>(R.id.addLayout).visibility =
                    View.INVISIBLE
                devicesListMBP.clear()
                deavtiveDevicesList.clear()
                isOnlineData = false
                setOnlineStatus(false)
                this.devicesListMBP.addAll(it)
                val temp: ArrayList<Devices> = arrayListOf<Devices>()
                temp.addAll(devicesListMBP)
                Log.d("device temp", temp.toString())
                // The loop walks the temp copy so that removing from devicesListMBP does not throw
                // ConcurrentModificationException.
                for (i in temp) {
                    // Both device and simExpireTimeStampInSecond must be non-null; a null in
                    // either throws here.
                    if (!Utils.isActiveDevice(i.device!!.simExpireTimeStampInSecond!!)) {
                        devicesListMBP.remove(i)
                    }
                }
                if (devicesListMBP.size > 0) {
                    requireView().findViewById<TextView>(R.id.txtActiveDevice).visibility =
                        View.GONE
                    adapterMBP.setList(devicesListMBP)
                }
                requireView().findViewById<TextView>(R.id.txtSimPlan).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.subScriptions).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.billing).visibility =
                    View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.addLayout).visibility =
                    View.VISIBLE

                requireView().findViewById<TextView>(R.id.txtActiveDevice).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.txtnonActiveDevice).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.txtSimPlan).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.subScriptions).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.billing).visibility =
                    View.GONE
            }

        }

        // A successful accept (status 1) removes the row at the stored position. It then refetches
        // device models and data, since the accepted device now belongs to this user. The header
        // is hidden once no request rows remain.
        viewmodel.acceptRespone.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.status == 1 && pos != -1) {
                    adapterRequests.removeItem(pos)
                    viewmodel.getCustomDeviceModels()
                    viewmodel.getData()
                    if (adapterRequests.itemCount == 0) {
                        requireView().findViewById<TextView>(R.id.txtTranseferRequest).visibility = View.GONE
                    }
                }
            }

        }
        // A successful decline only removes the row at the stored position; the device lists are
        // not reloaded.
        viewmodel.rejectResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.status == 1 && pos != -1) {
                    adapterRequests.removeItem(pos)
                    if (adapterRequests.itemCount == 0) {
                        requireView().findViewById<TextView>(R.id.txtTranseferRequest).visibility = View.GONE
                    }
                }
            }
        }

        // A non-empty result replaces requestList and shows the header. An empty result hides the
        // header but leaves the adapter's old rows. A null response hides the header, while a
        // response whose result is null changes nothing.
        viewmodel.transferRequests.observe(viewLifecycleOwner) {
            isFirstTime = false
            if (it != null) {
                if (it.result != null) {
                    if (it.result!!.size > 0) {
                        requestList.clear()
                        requestList.addAll(it.result!!)
                        adapterRequests.setList(requestList)
                        if (requireView().findViewById<TextView>(R.id.txtTranseferRequest) != null)
                            requireView().findViewById<TextView>(R.id.txtTranseferRequest).visibility = View.VISIBLE
                    } else {
                        if (requireView().findViewById<TextView>(R.id.txtTranseferRequest) != null)
                            requireView().findViewById<TextView>(R.id.txtTranseferRequest).visibility = View.GONE
                    }
                }
            } else {
                requireView().findViewById<TextView>(R.id.txtTranseferRequest).visibility = View.GONE
            }
        }

        // When the viewmodel signals local data, the device list is rebuilt from the JSON cached
        // under imeiList. An empty string skips all of this, leaving the lists and views as they
        // were.
        viewmodel.isFromLoacal.observe(viewLifecycleOwner) {
            if (it) {
                val stringDevices: String? =
                    SharedPreferenceManager.read("imeiList", "")
                Log.d("Device", stringDevices.toString())
                if (!stringDevices.equals("")) {
                    devicesList.clear()
                    deavtiveDevicesList.clear()
                    isOnlineData = false
                    setOnlineStatus(false)
                    // Gson maps the cached JSON onto DeviceModel; the devices come from
                    // result.devices.
                    val objDeviceModel: DeviceModel =
                        Gson().fromJson(stringDevices, DeviceModel::class.java)
                    for (i in objDeviceModel.result.devices) {
                        i.imei?.toInt()

                        devicesList.add(i)
                    }
                    if (devicesList.size > 0) {
                        val temp: ArrayList<Device> = arrayListOf<Device>()
                        temp.addAll(devicesList)
                        Log.d("device temp", temp.toString())
                        // The split walks a copy so items can be removed from devicesList while
                        // iterating. For example, five cached devices with two expired leave three
                        // in adapter and two in adapterDeactivate, and the non-active header
                        // becomes visible.
                        for (i in temp) {
                            if (!Utils.isActiveDevice(i.simExpireTimeStampInSecond)) {
                                deavtiveDevicesList.add(i)
                                devicesList.remove(i)
                            }
                        }
                        // If no device is active, the active adapter gets an empty list. The
                        // inactive list is still shown.
                        if (devicesList.size > 0) {
                            requireView().findViewById<TextView>(R.id.txtActiveDevice).visibility =
                                View.GONE
                        }
                        adapter.setList(devicesList)

                        // With no expired devices, adapterDeactivate is not updated and the header
                        // is hidden, so that adapter keeps any rows it showed before.
                        if (deavtiveDevicesList.size > 0) {
                            requireView().findViewById<TextView>(R.id.txtnonActiveDevice).visibility =
                                View.VISIBLE
                            adapterDeactivate.setList(deavtiveDevicesList)
                        } else {
                            requireView().findViewById<TextView>(R.id.txtnonActiveDevice).visibility =
                                View.GONE
                        }
                        requireView().findViewById<TextView>(R.id.txtSimPlan).visibility =
                            View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.subScriptions).visibility =
                            View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.billing).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.addLayout).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.txtActiveDevice).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.txtnonActiveDevice).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.txtSimPlan).visibility =
                            View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.subScriptions).visibility =
                            View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.billing).visibility =
                            View.VISIBLE
                    }

                }

            }
        }

    }

    /**
     * Builds the three vertical lists: active devices, non-active devices and transfer requests.
     * setHasFixedSize tells each RecyclerView that content changes do not alter its own size.
     */
    private fun setRecycleview() {
        requireView().findViewById<RecyclerView>(R.id.recDevices).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recDevices).setHasFixedSize(true)
        adapter = DeviceListAdapter(requireContext(), object : ItemClick<Device> {
            override fun onItemClicked(obj: Device, type: Int, position: Int) {
                // Tapping an active device disables the first-load list animations from then on;
                // taps in the non-active list do not.
                isFirst=false
                NewMenu2Activity.addFragmentFromVehicleList(obj)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recDevices).adapter = adapter
//for non active
        requireView().findViewById<RecyclerView>(R.id.recNonActiveDevices).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recNonActiveDevices).setHasFixedSize(true)
        adapterDeactivate = DeviceListAdapter(requireContext(), object : ItemClick<Device> {
            override fun onItemClicked(obj: Device, type: Int, position: Int) {
                NewMenu2Activity.addFragmentFromVehicleList(obj)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recNonActiveDevices).adapter =
            adapterDeactivate

//for transfer requests
        requireView().findViewById<RecyclerView>(R.id.recTranseferRequest).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recTranseferRequest).setHasFixedSize(true)
        adapterRequests = TransferRequests(requireContext(), object : ItemClick<com.apps.motwi.model.treansfer_request.Result> {
            override fun onItemClicked(obj: com.apps.motwi.model.treansfer_request.Result, type: Int, position: Int) {
                // requireActivity and getString throw IllegalStateException when the fragment is
                // detached. The catch prints that exception, so a late click does nothing more.
                try {
                    when(type) {
                        0 -> { // decline
                            // A decline goes through a confirmation dialog. The position and IMEI
                            // are recorded and the reject call is made only in its onClose
                            // callback, so dismissing without that callback leaves the request in
                            // place.
                            CommonConfirmationAlertDialog(requireActivity() as Context, 3, getString(R.string.rejectTransferReq), getString(R.string.TRANSFER_DEVICE_TITLE), getString(R.string.BTN_YES), object : OnDialogClose {
                                override fun onClose() {
                                    pos = position
                                    imei = obj.imei
                                    viewmodel.rejectDeviceTransfer(obj.imei)
                                }

                            })
                        }
                        1 -> { //accept
                            // An accept is sent immediately without confirmation; pos and imei are
                            // stored first so the acceptRespone observer knows which row to
                            // remove.
                            pos = position
                            imei = obj.imei
                            viewmodel.acceptTransferRequest(obj.imei)
                        }
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recTranseferRequest).adapter =
            adapterRequests
    }

    /**
     * Makes the same three viewmodel requests as reloadData and the snackbar refresh, and
     * additionally sets isFirstTime back to true. The responses arrive through the observers set
     * up in initObeserver.
     */
    fun startLoadingUi() {
        isFirstTime = true
        viewmodel.getCustomDeviceModels()
        viewmodel.getData()
        viewmodel.getTransferRequest()
    }

    override fun currentNetworkStatus(isNetwork: Boolean) {
        Log.e("MYVehicle", "currentNetworkStatus" + isNetwork)
    }

    override fun reloadData() {
        Log.e("MYVehicle", "reload")
        viewmodel.getCustomDeviceModels()
        viewmodel.getData()
        viewmodel.getTransferRequest()
    }

    override fun loadDataFromOfflineDb() {
        Log.e("MYVehicle", "loadDataFromOfflineDb")
    }

    /**
     * Shows the no-internet snackbar over the root layout and wires its callbacks for padding,
     * refresh and dismissal.
     */
    override fun showSnakBar() {
        Log.e("MYVehicle", "showSnakBar")
        Utils.showInternetSnakBar(requireActivity() as Activity, object : OnSeekBarEvent {
            override fun onsetPadding() {
                // The bottom padding equals the bottom navigation height plus the _20sdp
                // dimension, truncated to an int. For example, 168 px plus 50 px gives 218 px. The
                // activity must contain bottomNav2, or the non-null assertion throws.
                val botomlnav =
                    activity?.findViewById<BottomNavigationView>(R.id.bottomNav2)
                val extraPadding =
                    botomlnav!!.height + resources.getDimension(R.dimen._20sdp)
                if (requireView().findViewById<LinearLayout>(R.id.root)!=null) {
                    requireView().findViewById<LinearLayout>(R.id.root)
                        .setPadding(0, 0, 0, extraPadding.toInt())
                }
            }

            // Refresh repeats the same three requests as reloadData.
            override fun onRefreshClick() {
                viewmodel.getCustomDeviceModels()
                viewmodel.getData()
                viewmodel.getTransferRequest()
            }

            override fun onDismissSeekBar() {
                // Dismissal resets the bottom padding to zero, undoing onsetPadding.
                if (requireView().findViewById<LinearLayout>(R.id.root)!=null) {
                    requireView().findViewById<LinearLayout>(R.id.root).setPadding(0, 0, 0, 0)
                }
            }
        }, requireView().findViewById<LinearLayout>(R.id.root))
    }

    override fun loadDataFromOnlineApi() {
        Log.e("MYVehicle", "loadDataFromOnlineApi")
    }
}
