/*
 * Shows a non-cancelable error dialog as soon as it is constructed and reports the user's choice
 * to OnEditClose as a numeric code. The cancel text sends 2 and the try-another button sends 1,
 * with every string argument left empty. Each listener reports first and then dismisses, so the
 * callback runs while the dialog is still showing. The type, info, title and value parameters are
 * accepted but not read.
 */
package com.apps.motwi.dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.utility.interfaces.OnEditClose
import com.google.android.material.button.MaterialButton
import java.util.Objects

class DeviceActivationError(var activity: Context, type: Int, info: String, title: String, value: String, ondialogClose: OnEditClose) {

    val dialog: Dialog = Dialog(activity)
    lateinit var txtCancel: TextView
    lateinit var btn_tryAnother: MaterialButton
    lateinit var onDialogClose: OnEditClose

    /**
     * Any exception from show() is printed and ignored, so construction never fails because of it.
     */
    fun ShowDialog() {
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun CloseDialog() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    init {
        onDialogClose = ondialogClose
        // Back presses cannot cancel it, so the two buttons are the only exits and every exit
        // reports a code.
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view = LinearLayout.inflate(activity, R.layout.layout_device_aactivation_errr__dialog, null)
        dialog.setContentView(view)

        // Keeps the existing window attributes and switches only width and height to WRAP_CONTENT.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        // ADJUST_RESIZE makes the window shrink rather than be covered when the keyboard opens.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Objects.requireNonNull(dialog.window)?.setBackgroundDrawableResource(android.R.color.transparent);

        try {
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            );
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The explicit cast to TextView fails at runtime if the id refers to a different view
        // type.
        txtCancel = dialog.findViewById<View>(com.app.mbpConnect.R.id.txtCancel) as TextView
        btn_tryAnother = dialog.findViewById(R.id.btn_tryAnother)

        // Callers tell the two exits apart only by the Int, which is 2 here, because all the
        // strings are empty.
        txtCancel.setOnClickListener{
            onDialogClose.onClose("",2,"","","")
            dialog.dismiss()
        }


        // Code 1 marks the retry path. The dialog closes after reporting.
        btn_tryAnother.setOnClickListener{
            onDialogClose.onClose("",1,"","","")
            dialog.dismiss()
        }

        // Showing happens last, so both listeners are attached before the user can tap anything.
        ShowDialog()
    }

}
