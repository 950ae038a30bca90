/*
 * Requests the single-device page held in currentPage, filtered when isFilter is set; it never
 * uses the all-devices loaders and never changes the page number.
 */
package com.apps.motwi.ui.activity

class LoadMoreItemsRunnable(private val activity: VehicleAlertActivity) : Runnable {
    override fun run() {
        if (activity.isFilter) {
            activity.viewmodel.getFilteredData(activity.currentPage, activity.selectedFilterList, activity.frontDateValue, activity.toDateValue, activity.isArcived, activity.isunread)
        } else {
            activity.viewmodel.getDeviceData(activity.currentPage, false)
        }
    }
}
