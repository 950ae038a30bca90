/*
 * Runs when the error dialog closes and repeats the failed request named by type: it unarchives or
 * deletes the ids in selectedItemsList, or otherwise reloads the current page. Mode and filter
 * state are read straight from the activity, so the retry uses whatever those fields hold when the
 * dialog closes, not when the error happened.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.utility.interfaces.OnDialogClose

/** Repeats the action of the given type, or reloads the list, after the error dialog closes. */
class ArchivedAlarmErrorDialogCloseListener(private val type: String, private val activity: ArchivedAlarmActivity) : OnDialogClose {
    override fun onClose() {
        // Only these two exact strings retry an action; any other type falls through to a list
        // reload.
        if (type == "setToUnarchive") {
            if (activity.isOneDevice) {
                activity.viewmodel.settoUnarchivedAlarm(activity.selectedItemsList)
            } else {
                activity.viewmodel.settoUnarchivedNotification(activity.selectedItemsList)
            }

        } else if (type == "setToDelete") {
            activity.viewmodel.deleteAlarm(activity.selectedItemsList)
        }else if (activity.isFilter) {
            if (activity.isOneDevice) {
                activity.viewmodel.getFilteredData(
                    activity.currentPage, activity.selectedFilterList,
                    activity.frontDateValue, activity.toDateValue, activity.isArcived, activity.isunread
                )
            } else {
                activity.viewmodel.loadFilterDataAll(
                    activity.currenPageAll, activity.selectedFilterList,
                    activity.frontDateValue, activity.toDateValue, activity.isArcived, activity.isunread,
                    activity.notificationId, activity.newNotification
                )
            }

        } else {
            if (activity.isOneDevice) {
                activity.viewmodel.getDeviceData(
                    activity.currentPage, activity.isArcived
                )
            } else {
                // The unfiltered reload of all notifications passes an empty filter list and
                // false, the same call DeviceModeClickListener makes.
                activity.viewmodel.LoadDeviceDataAll(
                    activity.currenPageAll, ArrayList(), false, activity.notificationId, activity.newNotification
                )
            }
            }
        }
    }
