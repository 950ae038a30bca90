/*
 * When a dialog closes, this starts a view-model request chosen by the type string given at
 * construction. The named types archive or delete the selected items, accept or reject a transfer,
 * or delete all notifications. Any other type reloads the current page using the filter, page and
 * mode fields the activity already holds, so those fields must still describe the request to
 * repeat.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.utility.interfaces.OnDialogClose

class ErrorCloseListener(
    private val type: String,
    private val activity: VehicleAlertActivity
) : OnDialogClose {
    override fun onClose() {
        // Type strings are compared exactly, so an unknown or misspelled type falls through to the
        // page reload at the end.
        if (type == "setToArchive") {
            if (activity.isOneDevice) {
                activity.viewmodel.settoArchivedAlarm(activity.selectedItemsList)
            } else {
                activity.viewmodel.settoArchivedNotification(activity.selectedItemsList)
            }
        } else if (type == "setToDelete") {
            // Unlike the archive branch, this one calls deleteAlarm in both single-device and
            // all-devices mode.
            activity.viewmodel.deleteAlarm(activity.selectedItemsList)
        } else if (type == "acceptTransferRequest") {
            // btnAction is set before the transfer and delete-all calls; the archive and delete
            // branches leave it unchanged.
            activity.btnAction = true
            // imei is force-unwrapped, so a null imei throws here before any request is sent.
            activity.viewmodel.acceptTransferRequest(activity.imei!!)
        } else if (type == "rejectTransferRequest") {
            activity.btnAction = true
            activity.viewmodel.rejectDeviceTransfer(activity.imei!!)
        } else if (type == "DeleteAll") {
            activity.btnAction = true
            activity.viewmodel.deleteAllNotification()
        } else {
            // The reload uses currentPage or currenPageAll as they stand, without resetting them,
            // so the same page is requested again.
            if (activity.isFilter) {
                if (activity.isOneDevice) {
                    activity.viewmodel.getFilteredData(
                        activity.currentPage,
                        activity.selectedFilterList,
                        activity.frontDateValue,
                        activity.toDateValue,
                        activity.isArcived,
                        activity.isunread
                    )
                } else {
                    // The activity's notificationId and newNotification are passed here, where
                    // AlertFilterListener passes -1 and true.
                    activity.viewmodel.loadFilterDataAll(
                        activity.currenPageAll,
                        activity.selectedFilterList,
                        activity.frontDateValue,
                        activity.toDateValue,
                        activity.isArcived,
                        activity.isunread,
                        activity.notificationId,
                        activity.newNotification
                    )
                }
            } else {
                if (activity.isOneDevice) {
                    activity.viewmodel.getDeviceData(activity.currentPage, false)
                } else {
                    activity.viewmodel.LoadDeviceDataAll(
                        activity.currenPageAll,
                        activity.selectedFilterList,
                        activity.isunread,
                        activity.notificationId,
                        activity.newNotification
                    )
                }
            }
        }
    }
}
