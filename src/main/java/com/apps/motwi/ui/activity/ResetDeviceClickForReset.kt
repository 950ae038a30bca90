/*
 * Turns the reset sheet's answer into a reset request, passing the IMEI parsed as a Long to
 * resetDevice; a null imeiNo sends nothing, whatever the type.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.utility.bottomsheet.onSingleItemClick
import com.apps.motwi.viewmodel.ProfileViewmodel

class ResetDeviceClickForReset(private val imeiNo: String?, private val viewmodel: ProfileViewmodel) :
    onSingleItemClick {

    override fun onClick(str: String, type: Int) {
        // Only type 1 confirms the reset. Other types send nothing.
        if (type == 1) {
            imeiNo?.let { imei ->
                val number = imei.toLong()
                viewmodel.resetDevice(number)
            }
        }
    }
}
