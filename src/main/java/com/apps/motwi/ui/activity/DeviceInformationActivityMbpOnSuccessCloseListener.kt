/*
 * Dialog close listener whose close handler does nothing.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.utility.interfaces.OnDialogClose

class DeviceInformationActivityMbpOnSuccessCloseListener : OnDialogClose {

    override fun onClose() {
        // do nothing
    }
}
