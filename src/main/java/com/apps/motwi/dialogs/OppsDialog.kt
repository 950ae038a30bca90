/*
 * Shows a full-screen dialog from layout_opps as soon as it is constructed, and the dialog cannot
 * be cancelled. Unlike the other dialogs, its Dialog is a plain per-instance property, so separate
 * instances never share it. The user can leave it only through the btn_try_again button, which
 * reports onClose(1) to the caller and then dismisses. The caller can also close it at any time
 * with CloseDialog.
 */
package com.apps.motwi.dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import com.apps.motwi.R
import com.apps.motwi.utility.interfaces.OnDialogConfirmClose
import com.google.android.material.button.MaterialButton
import java.util.Objects

class OppsDialog(activity: Context, ondialogClose: OnDialogConfirmClose) {
    private val activity: Context
    val dialog: Dialog
    lateinit var onDialogClose: OnDialogConfirmClose
    lateinit var okButton: MaterialButton

    init {
        this.activity = activity
        dialog = Dialog(activity)
        onDialogClose = ondialogClose
        // Because the dialog is not cancelable, the back key does not close it. The button or
        // CloseDialog is required.
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val sheetView: View = LinearLayout.inflate(activity, R.layout.layout_opps, null)
        dialog.setContentView(sheetView)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        // Setting MATCH_PARENT in both directions makes the window fill the screen instead of
        // wrapping its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = lp;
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
        okButton = dialog.findViewById<MaterialButton>(R.id.btn_try_again)
        okButton.setOnClickListener {
            // The callback runs before dismiss(), so the dialog is still showing while onClose
            // handles the value 1.
            ondialogClose.onClose(1)
            dialog.dismiss()
        }
        ShowDialog()
    }

    fun ShowDialog() {
        try {
            dialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This dismisses only while the dialog is showing, so calling it after the button has closed
     * the dialog does nothing.
     */
    fun CloseDialog() {
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
