package com.apps.motwi.ui.activity

import com.apps.motwi.utility.bottomsheet.onSingleItemClick

class ResetDeviceClickFirst(private val mbp: DeviceInformationActivityMbp) :
    onSingleItemClick {

    override fun onClick(str: String, type: Int) {
        // Only type 1 confirms the reset. Other types send nothing.
        if (type == 1) {
            mbp.imeiNo?.let { imei ->
                val number = imei.toLong()
                mbp.viewmodel.resetDevice(number)
            }
        }
    }
}
