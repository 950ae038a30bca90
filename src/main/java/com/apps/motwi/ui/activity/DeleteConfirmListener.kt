package com.apps.motwi.ui.activity

import com.apps.motwi.utility.interfaces.OnDialogClose

/** Deletes the selected alarms or notifications once the confirmation dialog closes. */
class DeleteConfirmListener(private val activity: ArchivedAlarmActivity) : OnDialogClose {
    /**
     * The mode when the dialog closes decides which delete runs, using the selection as it stands
     * then.
     */
    override fun onClose() {
        if (activity.isOneDevice) {
            activity.viewmodel.deleteAlarm(activity.selectedItemsList)
        } else {
            activity.viewmodel.deleteNotification(activity.selectedItemsList)
        }
    }
}
