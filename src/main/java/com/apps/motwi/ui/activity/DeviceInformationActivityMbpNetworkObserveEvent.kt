/*
 * Handles seek bar events for the device information screen in mbp. It pads the root layout so
 * content sits above the bottom navigation, and removes that padding on dismiss. On refresh it
 * reloads device info by IMEI if no data is loaded yet; otherwise it reloads the model list unless
 * DISTRIBUTORID is 1.
 */
package com.apps.motwi.ui.activity

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.apps.motwi.R
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.google.android.material.bottomnavigation.BottomNavigationView

class DeviceInformationActivityMbpNetworkObserveEvent(
    private val mbp: DeviceInformationActivityMbp
) : OnSeekBarEvent {

    override fun onsetPadding() {
        // The view must be attached to an activity that has bottomNav2, since the !! throws
        // otherwise.
        val bottomNavigationView = mbp.activity?.findViewById<BottomNavigationView>(R.id.bottomNav2)!!
        // The height is read when the call runs and is 0 before the navigation is laid out.
        val bottomNavigationViewHeight = bottomNavigationView.height.toFloat()
        val bottomNavigationViewOffset = mbp.resources.getDimension(R.dimen._20sdp) // Extra padding above bottom navigation
        val totalBottomPadding = bottomNavigationViewHeight + bottomNavigationViewOffset

        mbp.view!!.findViewById<CoordinatorLayout>(R.id.root)
            .setPadding(0, 0, 0, totalBottomPadding.toInt())
    }

    override fun onDismissSeekBar() {
        mbp.view!!.findViewById<CoordinatorLayout>(R.id.root)
            .setPadding(0, 0, 0, 0)
    }

    override fun onRefreshClick() {
        if (mbp.data == null) {
            mbp.imeiNo?.let { imei ->
                val number = imei.toLong()
                mbp.viewmodel.getDeviceInfo(number)
            }
        } else {
            if (DISTRIBUTORID != 1) mbp.viewmodel.getModelListName()
        }
    }
}
