/*
 * Applies a filter chosen by the user to the alert screen and reloads it from the first page. It
 * empties the single-device and all-devices lists and their adapters, and copies every filter
 * value into the activity's shared fields. It then resets both page counters and asks the view
 * model for the first page. LoadMoreItemsRunnable and ErrorCloseListener later read these same
 * fields, so they must be written before any request.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.utility.interfaces.OnAlertFilter

class AlertFilterListener(private val activity: VehicleAlertActivity) : OnAlertFilter {
    override fun onSerach(
        startDate: String,
        endDate: String,
        frontDate1: String,
        toendDate1: String,
        isFilter1: Boolean,
        isClear1: Boolean,
        filterTypelistData: ArrayList<String>,
        isArchived: Boolean,
        isUnread: Boolean
    ) {
        // Both lists are cleared, not just the visible one, so rows from the previous query never
        // mix into the new first page.
        activity.devicesList.clear()
        activity.adaptar.clear()
        activity.devicesListAll.clear()
        activity.adaptarAll.clear()
        activity.frontDateValue = frontDate1
        activity.toDateValue = toendDate1
        activity.isFilter = isFilter1
        activity.isClear = isClear1
        activity.startDate1 = startDate
        activity.endDate1 = endDate
        activity.isArcived = isArchived
        activity.isunread = isUnread
        activity.selectedFilterList = filterTypelistData
        // Both counters are reset because a new filter always starts paging over, whichever mode
        // is active.
        activity.currentPage = activity.PAGE_START
        activity.currenPageAll = activity.PAGE_START_ALL
        // isFilter chooses filtered or plain loading, and isOneDevice chooses the single-device or
        // all-devices loader, so there are four possible calls.
        if (activity.isFilter) {
            if (activity.isOneDevice) {
                activity.viewmodel.getFilteredData(activity.currentPage, activity.selectedFilterList, activity.frontDateValue, activity.toDateValue, activity.isArcived, activity.isunread)
            } else {
                // The last two arguments are -1 and true, where ErrorCloseListener passes
                // activity.notificationId and activity.newNotification.
                activity.viewmodel.loadFilterDataAll(
                    activity.currenPageAll,
                    activity.selectedFilterList,
                    activity.frontDateValue,
                    activity.toDateValue,
                    activity.isArcived,
                    activity.isunread,
                    -1,
                    true
                )
            }
        } else {
            if (activity.isOneDevice) {
                activity.viewmodel.getDeviceData(activity.currentPage, false)
            } else {
                // The plain all-devices load still passes the filter list and the unread flag, but
                // not the dates or the archived flag.
                activity.viewmodel.LoadDeviceDataAll(activity.currenPageAll, activity.selectedFilterList, activity.isunread,
                    -1, true)
            }
        }
    }
}
