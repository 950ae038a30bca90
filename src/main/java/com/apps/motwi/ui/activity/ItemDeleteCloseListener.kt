/*
 * Deletes the single alarm shown at the given adapter position by making it the only entry in both
 * selection lists, then calling deleteAlarm.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.utility.interfaces.OnDialogClose

class ItemDeleteCloseListener(
    private val activity: VehicleAlertActivity,
    private val position: Int
) : OnDialogClose {
    override fun onClose() {
        val adapter = activity.adaptar
        val item = adapter.getItem(position)
        activity.selectedItemspos.clear()
        activity.selectedItemsList.clear()
        item?.let { activity.selectedItemspos.add(0, it) }
        // A null item or a null alarmId throws here, after both lists have already been cleared.
        activity.selectedItemsList.add(0, item!!.alarmId!!)
        activity.viewmodel.deleteAlarm(activity.selectedItemsList)
    }
}
