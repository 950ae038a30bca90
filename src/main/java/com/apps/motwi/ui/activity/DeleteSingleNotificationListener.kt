/*
 * Turns a single row of the all-notifications adapter into a one-item selection and passes it to
 * deleteNotification.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.utility.interfaces.OnDialogClose

/** Deletes the notification at the given position once the confirmation dialog closes. */
class DeleteSingleNotificationListener(private val activity: ArchivedAlarmActivity, private val position: Int) : OnDialogClose {
    override fun onClose() {
        val obj = activity.adaptarAll.getItem(position)

        activity.selectedItemspos.clear()
        activity.selectedItemsList.clear()

        if (obj != null) {
            activity.selectedItemspos.add(0, obj)
        }
        // If the item is missing or has a null notificationId, the list stays empty and
        // deleteNotification is called with no ids.
        obj?.notificationId?.let { activity.selectedItemsList.add(0, it) }

        activity.viewmodel.deleteNotification(activity.selectedItemsList)
    }
}
