/*
 * Fetches the next page of the all-notifications list, using the stored filter when isFilter is
 * set and the unfiltered load otherwise.
 */
package com.apps.motwi.ui.activity

/** Pagination runnable for the list of all notifications. */
class LoadMoreAllRunnable(private val activity: ArchivedAlarmActivity) : Runnable {
    override fun run() {
        if (activity.isFilter) {
            activity.viewmodel.loadFilterDataAll(
                activity.currenPageAll, activity.selectedFilterList, activity.frontDateValue,
                activity.toDateValue, activity.isArcived, activity.isunread,
                activity.notificationId, activity.newNotification
            )
        } else {
            // The page number is only read here; this class does not advance the counter.
            activity.viewmodel.LoadDeviceDataAll(activity.currenPageAll, ArrayList(), false, activity.notificationId, activity.newNotification)


        }
    }
}
