/*
 * Dialog-close listener whose onClose callback does nothing when a dialog closes.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.utility.interfaces.OnDialogClose

class MyConnectPlanActivityOnError2 internal constructor() : OnDialogClose {
    override fun onClose() {
    }

}
