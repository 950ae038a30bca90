/*
 * Builds and immediately shows a cancelable confirmation dialog when constructed, so creating an
 * instance is enough to display it. The init block inflates the layout, sizes the window to its
 * content, then fills four text views according to type and wires the two buttons. Only the okay
 * button reaches the OnDialogClose callback, after dismissing the dialog; the cancel button or a
 * back press dismiss without calling it.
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
import com.apps.motwi.utility.interfaces.OnDialogClose
import java.util.Objects

class CommonConfirmationAlertDialog(
    var activity: Context,
    type: Int,
    info: String,
    title: String,
    okay: String,
    ondialogClose: OnDialogClose
) {
    val dialog: Dialog
    var isValid = false
    var onDialogClose: OnDialogClose
    lateinit var textInfo: TextView
    lateinit var txetTitle: TextView
    lateinit var textOkay: TextView
    lateinit var txt_cancel: TextView

    init {
        dialog = Dialog(activity)
        onDialogClose = ondialogClose
        dialog.setCancelable(true)
        // Must come before setContentView, since requestWindowFeature throws once content has been
        // set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(LinearLayout.inflate(activity, R.layout.layout_common_confirmation, null))
        val params = WindowManager.LayoutParams()
        // copyFrom keeps the window's existing attributes so only width and height change.
        params.copyFrom(dialog.window!!.attributes)
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = params
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Removing the window's default background leaves only the inflated layout drawn.
        Objects.requireNonNull(dialog.window)
            ?.setBackgroundDrawableResource(android.R.color.transparent)
        try {
            dialog.window!!
                .setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        textInfo = dialog.findViewById<View>(R.id.txt_info) as TextView
        txetTitle = dialog.findViewById<View>(com.app.mbpConnect.R.id.txt_title) as TextView
        txt_cancel = dialog.findViewById<View>(R.id.txt_cancel) as TextView
        textOkay = dialog.findViewById<View>(R.id.txt_ok) as TextView

        // Type 1 ignores info, title and okay and shows fixed emergency track-generation strings;
        // type 2 and any other value show the caller's strings, so type 0 behaves exactly like 2.
        when (type) {

            2 -> {
                textInfo.text = info
                txetTitle.text = title
                txt_cancel.text = activity.resources.getString(R.string.BTN_CANCEL)
                textOkay.text = okay
            }

            1 -> {
                textInfo.text = activity.resources.getString(R.string.EMERGENCY_DEVICE_TRACK_GENERATE_MESSAGE)
                txetTitle.text = activity.resources.getString(R.string.EMERGENCY_DEVICE_TRACK_GENERATE_TITLE)
                txt_cancel.text = activity.resources.getString(R.string.BTN_CANCEL)
                textOkay.text = activity.resources.getString(R.string.BTN_GENERATE)
            }

            else -> {
                textInfo.text = info
                txetTitle.text = title
                txt_cancel.text = activity.resources.getString(R.string.BTN_CANCEL)
                textOkay.text = okay
            }

        }

        textOkay.setOnClickListener {
            CloseDialog()
            // The dialog is dismissed before the callback runs.
            onDialogClose.onClose()
        }

        txt_cancel.setOnClickListener { dialog.dismiss() }

        // Called from init, so the dialog appears as soon as the constructor returns.
        ShowDialog()
    }

    fun ShowDialog() {
        try {
            // show() can throw if the Context is a finishing Activity; the exception is only
            // logged.
            if (dialog != null) dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun CloseDialog() {
        // The isShowing check makes repeated calls do nothing.
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

}
