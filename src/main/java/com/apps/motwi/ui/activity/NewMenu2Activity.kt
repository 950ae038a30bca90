package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.apps.motwi.R
import com.apps.motwi.model.assignedDevices.DeviceState
import com.apps.motwi.model.devices.Device
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.ui.fragment.MergeRidesFragment
import com.apps.motwi.ui.fragment.MyDevicesFragment
import com.apps.motwi.ui.fragment.PurchaseHistoryFragment
import com.apps.motwi.utility.SharedPreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.Serializable

/**
 * Host of the menu screens, which are fragments: the devices list (type 104, and 106 for
 * transfers), rides (101 and 102, the new-ride notifications) and subscriptions (105), and the
 * screens they open through the companion add methods (device information, statistics, ride
 * details, merge, data subscription, purchase history). Each added screen goes on the back stack,
 * so back returns to the one below; back on the first one closes the host. The drawer comes from
 * BaseActivity; bottomNav2 switches between home, devices and rides.
 */
class NewMenu2Activity : BaseActivity() {

    companion object {
        const val TAG = "NewMenu2Activity"

        /**
         * Set by MergeRidesFragment after a merge or merge edit, read and cleared by RidesActivity
         * when it shows again.
         */
        var isBackFromMergeRide = false

        /**
         * The ride last shown by RidesDetailsActivity, with its coordinates and addresses.
         */
        var rideDetails: RideListInfoModel.Ride? = null
            private set

        /**
         * The host on screen. The add methods below act on it and do nothing when there is none.
         */
        private var shownHost: NewMenu2Activity? = null

        fun addFragmentFromVehicleList(device: Device) {
            val bundle = Bundle()
            bundle.putSerializable("data", device)
            bundle.putString("deviceName", device.vehicleName)
            bundle.putString("imeiNo", device.imei.toString())
            bundle.putString("created", device.created)
            bundle.putString("id", device.id.toString())
            bundle.putString("iccidNo", device.iccid)
            bundle.putString("vnNo", device.vin)
            bundle.putBoolean("deviceTransfer", device.transferInProgress)
            shownHost?.addFragment(DeviceInformationActivity(), bundle)
        }

        fun addFragmentFromVehicleListMbp(
            device: com.apps.motwi.model.assignedDevices.Device?,
            deviceState: DeviceState?
        ) {
            val bundle = Bundle()
            bundle.putSerializable("data", device)
            bundle.putString("deviceName", device?.vehicleName)
            bundle.putString("imeiNo", (device?.imei ?: deviceState?.imei).toString())
            bundle.putString("created", device?.created)
            bundle.putString("id", device?.id.toString())
            bundle.putString("iccidNo", device?.iccid)
            bundle.putString("vnNo", device?.vin)
            bundle.putBoolean("deviceTransfer", device?.transferInProgress ?: false)
            shownHost?.addFragment(DeviceInformationActivityMbp(), bundle)
        }

        fun addFragmentDataSubscription() {
            shownHost?.addFragment(DataSubscriptionActivity(), Bundle())
        }

        fun addFragmentPurchaseHistory() {
            shownHost?.addFragment(PurchaseHistoryFragment(), Bundle())
        }

        fun addRideStatics() {
            val bundle = Bundle()
            bundle.putInt("loadData", 1)
            shownHost?.addFragment(ActivityStatsticsDetails(), bundle)
        }

        fun addRideDetails(ride: RideListInfoModel.Ride) {
            val bundle = Bundle()
            bundle.putSerializable("rideModel", ride)
            bundle.putInt("rideId", ride.rideId ?: 0)
            shownHost?.addFragment(RidesDetailsActivity(), bundle)
        }

        fun setRideDetails(ride: RideListInfoModel.Ride?) {
            rideDetails = ride
        }

        /**
         * forEdit false merges the selected rides of mergeList; true edits the merged ride rideId.
         */
        fun addMergeRides(mergeList: ArrayList<RideListInfoModel.Ride>?, forEdit: Boolean, rideId: Int?) {
            val bundle = Bundle()
            bundle.putBoolean("forEDit", forEdit)
            bundle.putInt("rideId", rideId ?: 0)
            if (mergeList != null) bundle.putSerializable("mergeList", mergeList as Serializable)
            shownHost?.addFragment(MergeRidesFragment(), bundle)
        }
    }

    private val menuHome = 1
    private val menuDevices = 2
    private val menuRides = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_menu2)
        SharedPreferenceManager.init(this)
        shownHost = this
        onCreateDrawer()
        setBottomNavigation()
        if (savedInstanceState == null) showType(intent.getIntExtra("type", 104))
    }

    /**
     * The first screen, chosen by the "type" extra; an unknown type shows the devices.
     */
    private fun showType(type: Int) {
        when (type) {
            101, 102 -> showFirst(RidesActivity(), Bundle(), menuRides)
            105 -> showFirst(DataSubscriptionActivity(), Bundle(), menuDevices)
            106 -> {
                val bundle = Bundle()
                bundle.putInt("loadData", 1)
                bundle.putBoolean("fromAlert", true)
                showFirst(MyDevicesFragment(), bundle, menuDevices)
            }
            else -> {
                val bundle = Bundle()
                bundle.putInt("loadData", 1)
                showFirst(MyDevicesFragment(), bundle, menuDevices)
            }
        }
    }

    private fun setBottomNavigation() {
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottomNav2)
        bottomNav.menu.add(Menu.NONE, menuHome, 0, R.string.screens_home).setIcon(R.drawable.ic_appbar_home)
        bottomNav.menu.add(Menu.NONE, menuDevices, 1, R.string.myDevicers).setIcon(R.drawable.ic_bike_mbp)
        bottomNav.menu.add(Menu.NONE, menuRides, 2, R.string.screens_rides).setIcon(R.drawable.ic_ride_noti)
        bottomNav.setOnNavigationItemSelectedListener { item ->
            if (item.itemId == bottomNav.selectedItemId) return@setOnNavigationItemSelectedListener true
            when (item.itemId) {
                menuHome -> {
                    val intent = Intent(this, HomeNewActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                    finish()
                }
                menuDevices -> {
                    val bundle = Bundle()
                    bundle.putInt("loadData", 1)
                    showFirst(MyDevicesFragment(), bundle, menuDevices)
                }
                menuRides -> showFirst(RidesActivity(), Bundle(), menuRides)
            }
            true
        }
    }

    /**
     * Replaces everything with fragment as the bottom of the back stack.
     */
    private fun showFirst(fragment: Fragment, arguments: Bundle, menuItem: Int) {
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fragment.arguments = arguments
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameContainer, fragment, fragment.javaClass.simpleName)
            .commit()
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottomNav2)
        bottomNav.menu.findItem(menuItem)?.isChecked = true
    }

    private fun addFragment(fragment: Fragment, arguments: Bundle) {
        fragment.arguments = arguments
        supportFragmentManager.beginTransaction()
            .add(R.id.frameContainer, fragment, fragment.javaClass.simpleName)
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()
    }

    /**
     * Back to the rides list, the screen below the shown one.
     */
    fun addFragmentRidesList() {
        val rides = supportFragmentManager.findFragmentByTag(RidesActivity::class.java.simpleName)
        if (rides == null) {
            showFirst(RidesActivity(), Bundle(), menuRides)
        } else {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * The rides of rideIds were merged (MERGE_RIDE push or merge done here): the rides list drops
     * them and reloads.
     */
    fun refreshList(rideIds: ArrayList<Int>) {
        (supportFragmentManager.findFragmentByTag(RidesActivity::class.java.simpleName) as RidesActivity?)
            ?.refreshListAfterMerge(rideIds)
    }

    /**
     * The merged ride rideId was split again: the rides list reloads without it.
     */
    fun refreshUndoMerge(rideId: Int) {
        (supportFragmentManager.findFragmentByTag(RidesActivity::class.java.simpleName) as RidesActivity?)
            ?.refreshUndoMerge(rideId)
    }

    /**
     * A vehicle's details showing Information, Connect options or Manuals go back to their main
     * page, as their own back control does; anything else goes back as described above.
     */
    override fun onBackPressed() {
        when (val top = supportFragmentManager.findFragmentById(R.id.frameContainer)) {
            is DeviceInformationActivityMbp -> if (!top.isInMainLayout()) return top.setBackEvntData()
            is DeviceInformationActivity -> if (!top.isInMainLayout()) return top.setBackEvntData()
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        shownHost = this
    }

    override fun onDestroy() {
        if (shownHost === this) shownHost = null
        super.onDestroy()
    }
}
