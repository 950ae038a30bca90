/*
 * Applies a search or filter chosen in the filter UI: it empties both lists and their adapters,
 * copies the dates, flags and type list onto the activity, resets both page counters and fetches
 * the first page of whichever list is visible. The load-more runnables and the error retry later
 * read these same activity fields, so they continue with this filter.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.utility.interfaces.OnAlertFilter

class SearchFilterListener(private val activity: ArchivedAlarmActivity) : OnAlertFilter {
    override fun onSerach(
        startDate : String,
        endDate : String,
        frontDate1: String,
        toendDate1: String,
        isFilter1: Boolean,
        isClear1: Boolean,
        filterTypelistData: ArrayList<String>,
        isArchived: Boolean,
        isUnread: Boolean
    ) {
        // Both lists are cleared, not only the visible one, so that results from an earlier query
        // do not remain in the hidden list when the mode is switched.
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
        activity.isunread = isUnread
        activity.selectedFilterList = filterTypelistData
        // Restarting at the first page makes sure the new query is not requested from an old
        // offset.
        activity.currentPage = activity.PAGE_START
        activity.currenPageAll = activity.PAGE_START_ALL

        if (activity.isFilter) {
            if (activity. isOneDevice){
                activity.viewmodel.getFilteredData(
                    activity.currentPage,
                    activity.selectedFilterList,
                    activity.frontDateValue,
                    activity.toDateValue,
                    activity.isArcived,
                    activity.isunread
                )
            }else{
                activity.viewmodel.loadFilterDataAll(activity.currenPageAll,
                    activity.selectedFilterList,
                    activity.frontDateValue,
                    activity.toDateValue,
                    activity.isArcived,
                    activity.isunread,
                    activity.notificationId, activity.newNotification
                )
            }

        } else {
            if (activity.isOneDevice){
                activity.viewmodel.getDeviceData(activity.currentPage, activity.isArcived)

            }else{
                activity.viewmodel.LoadDeviceDataAll(activity.currenPageAll, ArrayList(), false, activity.notificationId, activity.newNotification)

            }
        }

    }
}
