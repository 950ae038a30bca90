/*
 * Toggles the screen between the single-device list and the all-notifications list: it flips
 * isOneDevice, swaps which container is visible, sets the title and requests the stored page for
 * the list now shown.
 */
package com.apps.motwi.ui.activity

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.apps.motwi.R

/** Switches between the single-device list and the list of all notifications, or hides the view when online data is shown. */
class DeviceModeClickListener(private val activity: ArchivedAlarmActivity) : View.OnClickListener {
    override fun onClick(view: View?) {

        Log.d("Clicked", "Clicked")

        // While online data is shown, the click only hides the tapped view and the mode stays as
        // it is.
        if (activity.isOnlineData){
            view?.visibility = View.GONE
        }else if (!activity.isOneDevice){
            activity.isOneDevice = true
            activity.findViewById<RelativeLayout>(R.id.linear_recycle).visibility = View.VISIBLE
            activity.findViewById<RelativeLayout>(R.id.linear_recycle_all).visibility = View.GONE
            activity.findViewById<TextView>(R.id.txtTitle).setText(R.string.VEHICLE_ALERTS_ARCHIVED_TITLE)
            // Page counters are not reset here, so the fetch uses whatever value currentPage or
            // currenPageAll already holds.
            activity.viewmodel.getDeviceData(activity.currentPage, activity.isArcived)

        }else{
            activity.isOneDevice = false
            activity.findViewById<RelativeLayout>(R.id.linear_recycle).visibility = View.GONE
            activity.findViewById<RelativeLayout>(R.id.linear_recycle_all).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.txtTitle).setText(R.string.archived_notifications)
            activity.viewmodel.LoadDeviceDataAll(activity.currenPageAll, ArrayList(), false, activity.notificationId, activity.newNotification)

        }
    }
}
