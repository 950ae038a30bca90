package com.apps.motwi.ui.activity

import com.apps.motwi.utility.interfaces.OnDialogClose

// This is a listener for closing a dialog.
class UpdateVerifyEmailPhoneActivityCloseListener : OnDialogClose {
    /**
     * Closing the dialog leaves this activity's result and state unchanged.
     */
    override fun onClose() {
        // Do nothing
    }
}
