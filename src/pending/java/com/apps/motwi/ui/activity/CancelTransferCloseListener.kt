package com.apps.motwi.ui.activity

import com.apps.motwi.utility.interfaces.OnDialogClose

class CancelTransferCloseListener(
    private val mbp: DeviceInformationActivityMbp
) : OnDialogClose {

    override fun onClose() {
        // Cancels the transfer on close. Nothing happens when transferId is null.
        mbp.transferId?.let { id ->
            val deviceId = id.toInt()
            mbp.viewmodel.cancelDeviceTransfer(deviceId)
        }
    }
}
