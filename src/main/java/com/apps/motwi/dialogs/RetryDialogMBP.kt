/*
 * Builds and immediately shows a non-cancelable error dialog with a caller-supplied message and
 * two actions. The window setup matches the removal dialog: no title, wrap-content size and a
 * transparent background, with views looked up only after the layout is set. Try again calls the
 * OnDialogClose callback and then dismisses. OK only dismisses, so the caller is told about
 * retries and nothing else.
 */
package com.apps.motwi.dialogs

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.utility.interfaces.OnDialogClose
import java.util.Objects

class RetryDialogMBP(activity: Context, info: String, ondialogClose: OnDialogClose) {
    var activity: Context
    val dialog: Dialog
    lateinit var txetTitle: TextView
    lateinit var textInfo: TextView
    lateinit var btnTryAgain: TextView
    lateinit var btnOk: Button
    var isValid = false
    lateinit var onDialogClose: OnDialogClose

    /**
     * Exceptions from show are printed instead of propagated, so the constructor's final call
     * cannot throw here.
     */
    fun ShowDialog() {
        try {
            dialog?.show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun CloseDialog() {
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    init {
        this.activity = activity
        onDialogClose = ondialogClose
        dialog = Dialog(activity)
        // The dialog is not cancelable, so back presses and outside touches are ignored and the
        // user must pick one of the two buttons to close it.
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(
            LinearLayout.inflate(
                activity,
                R.layout.layout_error_retry_dialog_mbp,
                null
            )
        )
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val window: Window? = Objects.requireNonNull(dialog.window)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        try {
            dialog.window!!
                .setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        textInfo = dialog.findViewById(R.id.txt_info)
        // Title and retry view ids come from the mbpConnect module's resources
        txetTitle = dialog.findViewById(com.app.mbpConnect.R.id.txt_title)
        btnTryAgain = dialog.findViewById(com.app.mbpConnect.R.id.txt_tryagain)
        btnOk = dialog.findViewById(R.id.txt_ok)
        // Clearing both backgrounds removes any default or layout-set drawable from the two
        // actions.
        btnOk.setBackground(null)
        btnTryAgain.setBackground(null)
        // The caller's text is shown exactly as given, with nothing added.
        textInfo.setText(info)

        btnTryAgain.setOnClickListener{
            // The callback runs before dismiss, so a retry starts while the dialog is still on
            // screen.
            onDialogClose.onClose()
            dialog.dismiss()
        }

        btnOk.setOnClickListener {
            dialog.dismiss() }


        ShowDialog()
    }
}
