package com.apps.motwi.dialogs

import android.content.Context
import com.apps.motwi.utility.interfaces.OnDialogClose

/**
 * Shows title and info as soon as it is constructed. Only the OK button closes it, and it calls
 * onClose before closing.
 */
class Information_Dialog(activity: Context, title: String, info: String, ondialogClose: OnDialogClose) {

    val dialog = MessageDialog(activity, title, info)

    init {
        dialog.setCancelable(false)
        dialog.okButton.setOnClickListener {
            ondialogClose.onClose()
            dialog.dismiss()
        }
        dialog.show()
    }
}
