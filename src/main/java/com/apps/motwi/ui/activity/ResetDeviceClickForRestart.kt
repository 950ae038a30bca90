/*
 * Handles a bottom sheet item click: only type 1 resets the device whose IMEI, parsed as a Long,
 * was given; null IMEI skips it.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.utility.bottomsheet.onSingleItemClick
import com.apps.motwi.viewmodel.ProfileViewmodel

class ResetDeviceClickForRestart(private val imeiNo: String?, private val viewmodel: ProfileViewmodel) :
    onSingleItemClick {

    override fun onClick(str: String, type: Int) {
        if (type == 1) {
            imeiNo?.let { imei ->
                val number = imei.toLong()
                viewmodel.resetDevice(number)
            }
        }
    }
}
