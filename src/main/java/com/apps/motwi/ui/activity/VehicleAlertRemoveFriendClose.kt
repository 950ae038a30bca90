/*
 * On dialog close, this asks the friend view model to remove the friend request identified by the
 * alert's refId2.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.model.device_alert.AlarmDTO
import com.apps.motwi.utility.interfaces.OnDialogClose

class VehicleAlertRemoveFriendClose(
    private var activity: VehicleAlertActivity,
    private var obj: AlarmDTO,
) : OnDialogClose {
    override fun onClose() {
        activity.frnViewmodel.removeFriendRequest(obj.refId2)
    }
}
