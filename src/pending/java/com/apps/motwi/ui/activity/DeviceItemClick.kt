package com.apps.motwi.ui.activity

import android.content.Intent
import com.apps.motwi.R
import com.apps.motwi.model.devices.Device
import com.apps.motwi.utility.interfaces.ItemClick

/**
 * Opens DeviceInformationActivity for a plain Device, passing the same extras as the
 * assigned-device click, with the IMEI and id sent as strings.
 */
class DeviceItemClick(private val activity: ProfileActivity) : ItemClick<Device> {
    override fun onItemClicked(obj: Device, type: Int, position: Int) {
        val intent= Intent(activity.applicationContext,DeviceInformationActivity::class.java)
        intent.putExtra("deviceName",obj.vehicleName)
        intent.putExtra("imeiNo",obj.imei.toString())
        intent.putExtra("created",obj.created)
        intent.putExtra("id",obj.id.toString())
        intent.putExtra("deviceTransfer",obj.transferInProgress)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_right, R.anim.slide_stay)

    }

}
