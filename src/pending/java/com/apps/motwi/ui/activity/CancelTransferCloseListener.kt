package com.apps.motwi.ui.activity

import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.viewmodel.ProfileViewmodel

class CancelTransferCloseListener(
    private val transferId: String?,
    private val viewmodel: ProfileViewmodel
) : OnDialogClose {

    override fun onClose() {
        // Cancels the transfer on close. Nothing happens when transferId is null.
        transferId?.let { id ->
            val deviceId = id.toInt()
            viewmodel.cancelDeviceTransfer(deviceId)
        }
    }
}
