/*
 * On dialog close, this stores the position and parsed IMEI on the activity, requests rejection of
 * that device transfer, then sets btnAction. A non-numeric value throws NumberFormatException.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.utility.interfaces.OnDialogClose

class VehicleAlertRejectTransferClose(
    private var activity: VehicleAlertActivity,
    private var position: Int,
    private var value: String,
) : OnDialogClose {
    override fun onClose() {
        activity.pos = position
        activity.imei = value.toLong()
        activity.viewmodel.rejectDeviceTransfer(activity.imei!!)
        activity.btnAction = true
    }
}
