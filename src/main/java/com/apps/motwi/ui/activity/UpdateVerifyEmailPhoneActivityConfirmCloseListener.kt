/*
 * Sets RESULT_OK on the verification activity when its confirmation dialog closes, whatever type
 * is passed, then goes back 200 ms later.
 */
package com.apps.motwi.ui.activity

import android.app.Activity
import android.os.Handler
import com.apps.motwi.utility.interfaces.OnDialogConfirmClose

class UpdateVerifyEmailPhoneActivityConfirmCloseListener(private val activity: UpdateVerifyEmailPhoneActivity) :
    OnDialogConfirmClose {
    override fun onClose(type: Int) {
        activity.setResult(Activity.RESULT_OK)
        val handler = Handler()
        handler.postDelayed({ activity.onBackPressed() }, 200)
    }
}
