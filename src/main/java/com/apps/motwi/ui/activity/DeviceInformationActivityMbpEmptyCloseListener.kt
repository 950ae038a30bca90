/*
 * Dialog close listener that takes no action on close.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.utility.interfaces.OnDialogClose

class DeviceInformationActivityMbpEmptyCloseListener : OnDialogClose {

    override fun onClose() {
        // do nothing
    }
}
