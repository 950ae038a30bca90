/*
 * Handles a device chosen from a list by switching the activity to that device's IMEI, resetting
 * paging and the ride list, restarting loading and collapsing the device picker.
 */
package com.apps.motwi.ui.activity

import android.widget.TextView

import com.apps.motwi.R
import com.apps.motwi.model.devices.Device
import com.apps.motwi.utility.customviews.ExpandableLayout
import com.apps.motwi.utility.interfaces.ItemClick

class RidesActivitySetDeviceListAdapterListener(private val activity: RidesActivity) : ItemClick<Device> {
    override fun onItemClicked(obj: Device, type: Int, position: Int) {
        // Only type 0 updates the displayed device name; every type still performs the resets
        // below.
        if (type == 0) {
            activity.requireView().findViewById<TextView>(R.id.text_device_name).text = obj.vehicleName
        }
        activity.selectedDevice = obj.imei.toString()
        // Paging is reset to page 1 and old rides are cleared before setRecycleview and
        // startLoadingUi, so the list is rebuilt for the new device.
        activity.currentPage = 1
        activity.totalPage = 1
        activity.startPage = 1
        activity.ridesInfo.clear()
        activity.setRecycleview()
        activity.startLoadingUi()
        activity.requireView().findViewById<ExpandableLayout>(R.id.expandableLayout).collapse()
        activity.isDeviceOpen = false
        activity.setPermanantLock()
    }

}
