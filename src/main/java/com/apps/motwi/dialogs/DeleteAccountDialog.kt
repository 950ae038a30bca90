/*
 * Builds a non-cancelable, title-less confirmation dialog and shows it from the construction
 * block, so creating an instance is enough to display it. The confirm button calls
 * OnDialogClose.onClose and then dismisses. The close area only dismisses, so the callback fires
 * solely on confirmation.
 */
package com.apps.motwi.dialogs

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.apps.motwi.R
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.google.android.material.button.MaterialButton
import java.util.Objects

class DeleteAccountDialog(var activity: Context, ondialogClose: OnDialogClose) {

    val dialog: Dialog = Dialog(activity)
    lateinit var closeLayout : RelativeLayout
    lateinit var btnContinue : MaterialButton
    var isValid = false
    lateinit var onDialogClose: OnDialogClose
    lateinit var edt_ChangeTextPhonenumber: EditText

    /**
     * Exceptions from show() are printed and swallowed, so a failed show leaves the dialog hidden
     * and the caller is not told.
     */
    fun ShowDialog() {
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checking isShowing first makes repeated calls a no-op once the dialog is gone.
     */
    fun CloseDialog() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    init {
        onDialogClose = ondialogClose
        // Back presses cannot close it, so only the two click listeners below dismiss it.
        dialog.setCancelable(false)
        // Android requires window features to be requested before setContentView adds content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view = LinearLayout.inflate(activity, R.layout.layout_delete_dialog, null)
        dialog.setContentView(view)

        // Copies the current window attributes and overrides only width and height, so the dialog
        // sizes to its layout.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The transparent window background lets the inflated layout's own background be the
        // visible frame.
        Objects.requireNonNull(dialog.window)?.setBackgroundDrawableResource(android.R.color.transparent);

        try {
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            );
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Lookups run after setContentView, because before that the dialog has no views to find.
        btnContinue= dialog.findViewById(com.app.mbpConnect.R.id.btn_confirm)
        closeLayout= dialog.findViewById(com.app.mbpConnect.R.id.close_layout)


        btnContinue.setOnClickListener {
            onDialogClose.onClose()
            dialog.dismiss()
        }

        closeLayout.setOnClickListener {
            dialog.dismiss()
        }

        ShowDialog()
    }

}
