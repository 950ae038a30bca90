/*
 * Handles seek-bar events from the home screen. Refresh marks the next load as online, clears the
 * map and its markers, enqueues the ride work request only when PostDataService is not running,
 * then calls onResume again. Dismiss resets the coordinator layout's padding to zero.
 */
package com.apps.motwi.ui.activity

import android.util.Log
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.work.WorkManager
import com.apps.motwi.R
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bgworker.PostDataService
import com.apps.motwi.utility.interfaces.OnSeekBarEvent

internal class NetworkRefreshListener(private val activity: HomeNewActivity) : OnSeekBarEvent {

    override fun onsetPadding() {
    }

    override fun onRefreshClick() {
        activity.loadFromOnline = true
        activity.mMap.clear()
        activity.markerMap?.clear()
        val isRunning = UtilsJva.checkServiceRunning(PostDataService::class.java, activity)
        Log.d("isRunningisRunning", isRunning.toString())
        if (!isRunning) WorkManager.getInstance(activity)?.enqueue(activity.mWorkRequestRide)
        activity.onResume()
    }

    override fun onDismissSeekBar() {
        val seekBarReference = activity.findViewById<CoordinatorLayout>(R.id.layCordinate)
        seekBarReference.setPadding(0, 0, 0, 0)
    }
}
