/*
 * When the confirming dialog closes, this asks the view model to delete every notification.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.utility.interfaces.OnDialogClose

class DeleteAllCloseListener(private val activity: VehicleAlertActivity) : OnDialogClose {
    override fun onClose() {
        activity.viewmodel.deleteAllNotification()
    }
}
