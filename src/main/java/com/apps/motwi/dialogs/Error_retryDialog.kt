/*
 * Builds, fills and immediately shows a borderless error dialog with a title and a message, where
 * only the retry button reports back through the OnDialogClose callback. The constructor creates
 * the Dialog, stores it in the companion field shared by all instances, sizes and styles the
 * window, binds the text and shows it. The okay button only dismisses, and pressing back cancels,
 * so neither of them reaches onClose.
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

class Error_retryDialog(activity: Context, title: String, info: String, ondialogClose:OnDialogClose) {

    @SuppressLint("StaticFieldLeak")
    var activity: Context

    /**
     * Every new instance overwrites this field, so ShowDialog and CloseDialog act on the latest
     * dialog built by this class rather than on a specific instance's.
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
    lateinit var onDialogClose:OnDialogClose

    init {
        this.activity = activity
        dialog = Dialog(activity)
        // The click handlers close over this local handle, so each button dismisses the dialog it
        // belongs to even after the shared field is replaced.
        val shownDialog = dialog
        onDialogClose= ondialogClose
        dialog.setCancelable(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LinearLayout.inflate(activity, R.layout.layout_error_retry_dialog, null)
        dialog.setContentView(view)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog.window!!.attributes)
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = params
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        Objects.requireNonNull(
            dialog.window
        )!!.setBackgroundDrawableResource(android.R.color.transparent)

        // If setting hardware acceleration throws, the error is printed and the dialog is still
        // built and shown.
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
            shownDialog.dismiss()

        }
        textTryAgain.setOnClickListener {
            shownDialog.dismiss()
            // The second dismiss runs only if the first one left the dialog showing, and onClose
            // is called either way.
            if (shownDialog.isShowing) shownDialog.dismiss()

            onDialogClose.onClose()

        }


        ShowDialog()

    }


    /**
     * Failures from show, such as a window token that is no longer valid, are printed instead of
     * thrown, so the constructor still completes.
     */
    fun ShowDialog() {
        try {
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
