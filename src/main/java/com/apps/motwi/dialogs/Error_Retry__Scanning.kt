/*
 * Builds, fills and immediately shows a borderless error dialog with a title, a message and two
 * buttons, and reports its close through an OnDialogClose callback. The constructor creates the
 * Dialog, stores it in the companion field shared by every instance, sizes and styles the window,
 * binds the text and then calls ShowDialog. Both buttons behave the same way: they dismiss the
 * dialog this instance created and then call onClose.
 */
package com.apps.motwi.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.utility.interfaces.OnDialogClose
import java.util.Objects

class Error_Retry__Scanning(activity: Context, title: String, info: String, ondialogClose:OnDialogClose) {

    @SuppressLint("StaticFieldLeak")
    var activity: Context

    /**
     * There is one Dialog slot for the whole class, and each new instance overwrites it, so
     * ShowDialog and CloseDialog act on the most recently built dialog rather than necessarily on
     * this instance's.
     */
    companion object{
        @SuppressLint("StaticFieldLeak")
        lateinit var dialog: Dialog

    }

     var isValid = false

    lateinit var edt_ChangeTextUserName: EditText
    lateinit var edt_ChangeTextEmail: EditText
    lateinit var edt_ChangeTextPhonenumber: EditText
    lateinit var textCancel: TextView
    lateinit var textSend: TextView
    lateinit var textInfo: TextView
    lateinit var txetTitle: TextView
    lateinit var textTryAgain: TextView
    lateinit var textOkay: TextView
    lateinit var onDialogClose: OnDialogClose

    init {
        this.activity = activity
        dialog = Dialog(activity)
        // This keeps this instance's own dialog, so the click handlers can still reach it after a
        // later instance replaces the shared field.
        val ownDialog = dialog
        onDialogClose= ondialogClose
        // Pressing back cancels the dialog without calling onClose, because no cancel or dismiss
        // listener is set.
        dialog.setCancelable(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LinearLayout.inflate(activity, R.layout.layout_error_retry_dialog, null)
        dialog.setContentView(view)
        val params = WindowManager.LayoutParams()
        // Copying the current attributes first means only the width and height change, and both
        // are set to wrap the content.
        params.copyFrom(dialog.window!!.attributes)
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = params
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        Objects.requireNonNull(
            dialog.window
        )!!.setBackgroundDrawableResource(android.R.color.transparent)

        try {
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        textInfo = dialog.findViewById(R.id.txt_info) as TextView
        txetTitle = dialog.findViewById(com.app.mbpConnect.R.id.txt_title) as TextView
        textTryAgain = dialog.findViewById(com.app.mbpConnect.R.id.txt_tryagain) as TextView
        textOkay = dialog.findViewById(R.id.txt_ok) as TextView

        textInfo.text=info
        txetTitle.text=title

        textOkay.setOnClickListener {
            ownDialog.dismiss()
            // This closes through the shared field only while that field still holds this dialog,
            // so a click here never dismisses a newer one.
            if (dialog === ownDialog) CloseDialog()
            onDialogClose.onClose()


        }
        textTryAgain.setOnClickListener {
            ownDialog.dismiss()
            if (dialog === ownDialog) CloseDialog()

            onDialogClose.onClose()

        }


        ShowDialog()

    }


    fun ShowDialog() {
        try {
            if (dialog != null)
                dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun CloseDialog() {
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }


}
