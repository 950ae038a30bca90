package com.apps.motwi.ui.activity

import com.apps.motwi.utility.bottomsheet.onSingleItemClick

class ResetDeviceClickSecond(private val mbp: DeviceInformationActivityMbp) :
    onSingleItemClick {

    override fun onClick(str: String, type: Int) {
        // A reset request is sent only for type 1, and only when imeiNo is set.
        if (type == 1) {
            mbp.imeiNo?.let { imei ->
                val number = imei.toLong()
                mbp.viewmodel.resetDevice(number)
            }
        }
    }
}
