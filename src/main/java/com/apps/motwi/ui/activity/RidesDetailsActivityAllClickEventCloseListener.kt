/*
 * When the dialog closes, deletes the activity's offline trip through its viewmodel, using mergeId
 * for merged views and rideId otherwise.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.utility.interfaces.OnDialogClose

class RidesDetailsActivityAllClickEventCloseListener(private val activity: RidesDetailsActivity) : OnDialogClose{

    override fun onClose() {
        if (activity.isMerge){
            // Each !! throws if offLineData or the chosen field is null.
            activity.viewmodel.deleteTrip(activity.offLineData?.mergeId!!,activity.offLineData?.merged!!)
        }
        else{
            activity.viewmodel.deleteTrip(activity.offLineData?.rideId!!,activity.offLineData?.merged!!)
        }
    }
}
