/*
 * Retry handler for the statistics error dialog. On close, it reloads data on the activity's view
 * model according to the failed request type, using the activity's selected device and timestamps.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.utility.interfaces.OnDialogClose

internal class StatsDetailsErrorClose(private val type: String, private val activity: ActivityStatsticsDetails) : OnDialogClose {
    /**
     * "totalValues" reloads the totals for selectedDevice. Any other type reloads details with
     * endTimeStamp passed before startTimeStamp. Whichever of isMonth and isDays holds, the same
     * loadStaticsDetailsNew call is made.
     */
    override fun onClose() {
        if (type == "totalValues") {
            activity.viewmodel.loadTotalStaticsDetails(activity.selectedDevice)
        } else {
            if (activity.isMonth) {
                activity.viewmodel.loadStaticsDetailsNew(activity.selectedDevice, activity.endTimeStamp, activity.startTimeStamp)
            } else {
                if (activity.isDays) {
                    activity.viewmodel.loadStaticsDetailsNew(activity.selectedDevice, activity.endTimeStamp, activity.startTimeStamp)
                } else {
                    activity.viewmodel.loadStaticsDetailsNew(activity.selectedDevice, activity.endTimeStamp, activity.startTimeStamp)
                }
            }
        }
    }
}
