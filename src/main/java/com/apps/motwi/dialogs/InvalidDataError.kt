package com.apps.motwi.dialogs

import android.content.Context
import com.apps.motwi.utility.interfaces.OnEditClose

/**
 * Shows info about data that was refused (e.g. a card the payment service rejected) as soon as it
 * is constructed. OK reports type through onClose and closes it.
 */
class InvalidDataError(activity: Context, type: Int, info: String, ondialogClose: OnEditClose) {

    val dialog = MessageDialog(activity, "", info)

    init {
        dialog.setCancelable(false)
        dialog.okButton.setOnClickListener {
            ondialogClose.onClose("", type, "", "", "")
            dialog.dismiss()
        }
        dialog.show()
    }
}
