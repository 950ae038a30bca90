/*
 * When run, this requests the next page of vehicle alerts for the activity's current page counter.
 * It reads every argument from the activity's shared fields at that moment, so those fields must
 * be set before the runnable executes.
 */
package com.apps.motwi.ui.activity

class VehicleAlertLoadMoreRunnable(
    private var activity: VehicleAlertActivity,
) : Runnable {
    override fun run() {
        // isFilter is checked before isFilterResult, so when both are true the request with date
        // range, archive and new-notification arguments is sent.
        if (activity.isFilter)
            activity.viewmodel.loadFilterDataAll(
                activity.currenPageAll,
                activity. selectedFilterList,
                activity. frontDateValue,
                activity. toDateValue,
                activity. isArcived,
                activity. isunread,
                activity. notificationId,
                activity. newNotification
            )
        else if (activity.isFilterResult)
            activity. viewmodel.LoadDeviceDataAll(
                activity. currenPageAll,
                activity. selectedFilterList,
                activity. isunread,
                activity.notificationId ,
                false
            )
        else
            activity.viewmodel.LoadDeviceDataAll(
                activity. currenPageAll,
                activity. selectedFilterList,
                activity. isunread,
                activity.notificationId ,
                false
            )
    }
}
