/*
 * Turns a single row into a one-item selection and sends it to deleteAlarm, so deleting one row
 * goes through the same multi-select path.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.utility.interfaces.OnDialogClose

/** Deletes the alarm at the given position once the confirmation dialog closes. */
class DeleteSingleAlarmListener(private val activity: ArchivedAlarmActivity, private val position: Int) : OnDialogClose {
    override fun onClose() {
        val obj = activity.adaptar.getItem(position)

        // Both selections are cleared first so that no earlier picks are deleted along with this
        // row.
        activity.selectedItemspos.clear()
        activity.selectedItemsList.clear()

        if (obj != null) {
            activity.selectedItemspos.add(0, obj)
        }
        activity.selectedItemsList.add(0, obj!!.alarmId!!)
        activity.viewmodel.deleteAlarm(activity.selectedItemsList)
    }
}
