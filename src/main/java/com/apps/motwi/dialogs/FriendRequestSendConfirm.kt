package com.apps.motwi.dialogs

import android.content.Context
import android.view.View
import com.apps.motwi.utility.interfaces.OnDialogConfirmClose

/**
 * Asks to confirm a friend request (type 0) or a device transfer (type 1, naming deviceName) to
 * name, as soon as it is constructed. OK reports 1 through onClose; Cancel only closes it.
 */
class FriendRequestSendConfirm(
    activity: Context,
    name: String?,
    info: String,
    type: Int,
    deviceName: String,
    ondialogClose: OnDialogConfirmClose
) {

    val dialog = MessageDialog(
        activity,
        name.orEmpty(),
        if (type == 1 && deviceName.isNotEmpty()) "$info\n$deviceName" else info
    )

    init {
        dialog.cancelButton.visibility = View.VISIBLE
        dialog.okButton.setOnClickListener {
            ondialogClose.onClose(1)
            dialog.dismiss()
        }
        dialog.show()
    }
}
