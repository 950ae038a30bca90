/*
 * Handles a click on the view it is attached to. When isOnlineData is true, it only hides that
 * view. Otherwise it resets the single-device page, shows the list container for the current mode,
 * sets an archived title and reloads data for that mode.
 */
package com.apps.motwi.ui.activity

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.R.id as ViewIds

class NetworkObserveClickListener(private val activity: VehicleAlertActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        Log.d("Clicked", "Clicked")
        // The hide branch sends no request and changes no other view.
        if (activity.isOnlineData) {
            v?.visibility = View.GONE
        } else {
            // Only currentPage is reset; currenPageAll keeps its value for the all-devices load
            // below.
            activity.currentPage = activity.PAGE_START
            if (activity.isOneDevice) {
                // This reassigns the value that was just tested, so the mode never changes here.
                activity.isOneDevice = true
                // Exactly one of the two list containers is made visible, matching the mode.
                activity.findViewById<RelativeLayout>(ViewIds.linear_recycle).visibility = View.VISIBLE
                activity.findViewById<RelativeLayout>(ViewIds.linear_recycle_all).visibility = View.GONE
                activity.findViewById<TextView>(ViewIds.txtTitle).setText(R.string.VEHICLE_ALERTS_ARCHIVED_TITLE)
                // isArcived is passed as the second argument, while the other callers in these
                // files pass false.
                activity.viewmodel.getDeviceData(activity.currentPage, activity.isArcived)
            } else {
                activity.isOneDevice = false
                activity.findViewById<RelativeLayout>(ViewIds.linear_recycle).visibility = View.GONE
                activity.findViewById<RelativeLayout>(ViewIds.linear_recycle_all).visibility = View.VISIBLE
                activity.findViewById<TextView>(ViewIds.txtTitle).setText(R.string.archived_notifications)
                // Unlike AlertFilterListener, this call passes the activity's notificationId and
                // newNotification rather than -1 and true.
                activity.viewmodel.LoadDeviceDataAll(activity.currenPageAll, activity.selectedFilterList, activity.isunread,
                    activity.notificationId, activity.newNotification)
            }
        }
    }
}
