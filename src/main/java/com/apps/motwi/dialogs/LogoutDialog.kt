/*
 * Shows a small cancelable confirmation dialog when constructed and calls OnDialogClose.onClose
 * only when the okay text is tapped; the other text just dismisses it. The Dialog lives in a
 * companion object, so all instances share one field and each new LogoutDialog replaces it. For
 * that reason the init block keeps its own reference for the click handlers, while ShowDialog and
 * CloseDialog act on whichever dialog was built last. The EditText fields, textSend, textCancel
 * and isValid are never assigned or read here.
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

class LogoutDialog(activity: Context, ondialogClose: OnDialogClose) {
    lateinit var edt_ChangeTextPhonenumber: EditText
    lateinit var edt_ChangeTextEmail: EditText
    lateinit var edt_ChangeTextUserName: EditText
    lateinit var textTryAgain: TextView
    lateinit var textOkay: TextView
    lateinit var textSend : TextView
    lateinit var textCancel : TextView
    lateinit var onDialogClose: OnDialogClose
    var activity : Context = activity
    var isValid : Boolean = false

    companion object{
        /**
         * Shared by every instance and holds only the most recently constructed dialog.
         */
        lateinit var dialog: Dialog
    }
    init {
        dialog = Dialog(activity)
        // Captured locally so each instance's buttons dismiss their own dialog even after another
        // LogoutDialog overwrites the shared field.
        val ownDialog = dialog
        onDialogClose = ondialogClose

        // Cancelable, so back press or an outside tap closes it without calling onClose; only the
        // okay tap counts as confirmation.
        dialog.setCancelable(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view : View = LinearLayout.inflate(activity, R.layout.layout_logout_dialog, null)
        dialog.setContentView(view)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog.window!!.attributes)
        // Wrap content keeps the window sized to the layout rather than to the screen.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT

        dialog.window!!.attributes = params
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        Objects.requireNonNull(dialog.window)?.setBackgroundDrawableResource(android.R.color.transparent)
        try {
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        textTryAgain = dialog.findViewById(R.id.txt_cancel)
        textOkay = dialog.findViewById(R.id.txt_ok)

        textOkay.setOnClickListener {
            ownDialog.dismiss()
            // This dialog is already dismissed here; this call acts on the most recently built
            // dialog and dismisses it only if it is showing.
            CloseDialog()
            // Runs after dismissal, so the listener sees the dialog already off screen.
            onDialogClose.onClose()
        }
        textTryAgain.setOnClickListener {
            ownDialog.dismiss()
        }

        ShowDialog()
    }

    fun ShowDialog() {
        try {
            // show dialog on screen
            if (dialog != null) dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the shared field, so from any instance it closes the latest dialog, which may not be
     * this instance's own.
     */
    fun CloseDialog() {
        if(dialog != null && dialog.isShowing){
            dialog.dismiss()
        }
    }
}
