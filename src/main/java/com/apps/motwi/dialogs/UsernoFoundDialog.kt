/*
 * Builds a cancelable error dialog from layout_error_usernot_dialog with a title, an info message
 * and two buttons, and shows it as soon as it is constructed. The init block sets up the window
 * the same way as the success dialog, binding the views after the size, background and flags are
 * set, and then calls ShowDialog. Both buttons end in the same OnDialogClose.onClose call. Because
 * the dialog is cancelable, a back press can close it without onClose ever being called.
 */
package com.apps.motwi.dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.utility.interfaces.OnDialogClose
import java.util.Objects

class UsernoFoundDialog(
    activity: Context,
    title: String,
    info: String,
    ondialogClose: OnDialogClose
) {
    lateinit var textInfo: TextView
    lateinit var txetTitle: TextView
    lateinit var textOkay: TextView
    lateinit var textTryAgain: TextView
    lateinit var textCancel: TextView
    lateinit var textSend: TextView
    lateinit var edt_ChangeTextUserName: EditText
    lateinit var edt_ChangeTextPhonenumber: EditText
    lateinit var edt_ChangeTextEmail: EditText
    var isValid = false
    lateinit var onDialogClose:OnDialogClose
    var activity: Context = activity
    /** This instance's own dialog, so it lives no longer than the instance and its activity. */
    var dialog: Dialog
    /**
     * Exceptions from show are printed and swallowed rather than passed to the caller.
     */
    fun ShowDialog() {
        try {
            if (dialog != null) {
                dialog.show()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    /**
     * Does nothing when the dialog is not showing.
     */
    fun CloseDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    init {
        this.activity = activity
        dialog = Dialog(activity)
        // The listeners capture this Dialog, so they keep acting on it even if the dialog property
        // is later reassigned.
        val ownDialog = dialog
        onDialogClose = ondialogClose
        dialog.setCancelable(true)
        // Has to come before setContentView, or Android refuses the feature request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogView: View =
            LinearLayout.inflate(activity, R.layout.layout_error_usernot_dialog, null)
        dialog.setContentView(dialogView)
        val lp = WindowManager.LayoutParams()
        // Copying the current attributes first means that only the size changes.
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        Objects.requireNonNull(dialog.window)
            ?.setBackgroundDrawableResource(android.R.color.transparent)
        try {
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        textInfo = dialog.findViewById(R.id.txt_info)
        txetTitle = dialog.findViewById(com.app.mbpConnect.R.id.txt_title)
        textTryAgain = dialog.findViewById(com.app.mbpConnect.R.id.txt_tryagain)
        textOkay = dialog.findViewById(R.id.txt_ok)
        textInfo.text = info
        txetTitle.text = title
        // Dismisses first and then notifies. The click runs on the UI thread, so the second check
        // then finds this dialog not showing and does nothing.
        textOkay.setOnClickListener {
            ownDialog.dismiss()
            if (ownDialog.isShowing) ownDialog.dismiss()
            onDialogClose.onClose()
        }
        // This is handled exactly like the okay button, and onClose takes no argument, so a caller
        // cannot tell which of the two buttons closed the dialog.
        textTryAgain.setOnClickListener {
            ownDialog.dismiss()
            if (ownDialog.isShowing) ownDialog.dismiss()
            onDialogClose.onClose()
        }
        // Creating the instance displays it, so callers do not need a separate ShowDialog call.
        ShowDialog()
    }
}
