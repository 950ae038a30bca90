/*
 * When its dialog closes, this deletes the ids in the activity's selectedItemsList: as alarms in
 * single-device mode, or as notifications otherwise.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.utility.interfaces.OnDialogClose

class DeleteSelectedCloseListener(private val activity: VehicleAlertActivity) : OnDialogClose {
    override fun onClose() {
        if (activity.isOneDevice) {
            activity.viewmodel.deleteAlarm(activity.selectedItemsList)
        } else {
            activity.viewmodel.deleteNotification(activity.selectedItemsList)
        }
    }
}
