package com.apps.motwi.ui.activity

import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.OnDialogClose

/**
 * OK of the drawer's logout dialog: shows the progress bar and logs out through
 * BaseActivity.logoutfun, which ends in ClearLocalDataUi.
 */
class LogoutCloseListener(private val activity: BaseActivity) : OnDialogClose {
    override fun onClose() {
        UtilsJva.ShowProgressBar(activity)
        activity.logoutfun()
    }
}
