/*
 * Fetches the page in currentPage for the single-device list and uses the filtered query when
 * isFilter is set; this class does not change the page counter.
 */
package com.apps.motwi.ui.activity

/** Pagination runnable for the single-device list ("load more" scroll). */
class LoadMoreRunnable(private val activity: ArchivedAlarmActivity) : Runnable {
    override fun run() {
        if (activity.isFilter) {
            activity.viewmodel.getFilteredData(activity.currentPage, activity.selectedFilterList, activity.frontDateValue, activity.toDateValue, activity.isArcived, activity.isunread)
        } else {
            activity.viewmodel.getDeviceData(activity.currentPage, activity.isArcived)
        }
    }
}
