/*
 * When the confirm dialog closes with type 2, this listener opens AddMotwiidActivity with
 * isfromSignup set to true. The new screen replaces the task's back stack, and the verification
 * activity finishes; any other type does nothing.
 */
package com.apps.motwi.ui.activity

import android.content.Intent

import com.apps.motwi.utility.interfaces.OnDialogConfirmClose

class VerifyCloseListener(private val activity: VerifyNewAcoountActivity) : OnDialogConfirmClose {
    override fun onClose(type: Int) {
        if (type == 2) {
            val intent = Intent(activity.applicationContext, AddMotwiidActivity::class.java)
            intent.putExtra("isfromSignup", true)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            )
            activity.startActivity(intent)
            activity.finish()

        }
    }
}
