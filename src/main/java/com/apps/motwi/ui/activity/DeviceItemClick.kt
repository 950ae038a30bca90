package com.apps.motwi.ui.activity

import com.apps.motwi.R
import com.apps.motwi.model.devices.Device
import com.apps.motwi.utility.interfaces.ItemClick

/**
 * Opens DeviceInformationActivity for a plain Device in the menu host, which passes the same
 * arguments as the assigned-device click, with the IMEI and id as strings.
 */
class DeviceItemClick(private val activity: ProfileActivity) : ItemClick<Device> {
    override fun onItemClicked(obj: Device, type: Int, position: Int) {
        NewMenu2Activity.addFragmentFromVehicleList(obj)
        activity.finish()
        activity.overridePendingTransition(R.anim.slide_right, R.anim.slide_stay)

    }

}
