/*
 * When a delete-confirmation dialog closes, this takes the adapter item at the stored position. It
 * makes that item the activity's only selection and passes its notification id, if it has one, to
 * the view model for deletion.
 */
package com.apps.motwi.ui.activity

import android.util.Log

import com.apps.motwi.model.device_alert.AlarmDTO
import com.apps.motwi.utility.interfaces.OnDialogClose

class VehicleAlertDeleteNotificationClose(
    private var position: Int,
    private var activity: VehicleAlertActivity,
) : OnDialogClose {
    override fun onClose() {
        Log.e("position", position.toString())
        val items = activity.adaptarAll.getItem(position)
        Log.e("items", items.toString() + " " + activity.selectedItemspos)
        // Both selections are cleared first so the delete request carries only this one item, not
        // earlier multi-select choices.
        activity.selectedItemspos.clear()
        activity.selectedItemsList.clear()
        activity.selectedItemspos.add(0, items!!)
        items.notificationId?.let {
            Log.e("notificationId", it.toString())
            activity.selectedItemsList.add(0, it)
        }
        Log.e(
            "selectedItemsList",
            activity.selectedItemsList.joinToString() + "",
        )
        activity.viewmodel.deleteNotification(
            activity.selectedItemsList,
        )
    }
}
