/*
 * Builds and shows a modal confirmation dialog with a title, a message and up to two buttons, and
 * reports which button was pressed through OnCommonDialogButton. The init block sets up the
 * window, fills in the texts, wires each button to call the listener and then dismiss, and shows
 * the dialog itself, so constructing an instance is enough. The dialog is not cancelable, so it
 * closes only through a button or CloseDialog.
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
import com.apps.motwi.utility.interfaces.OnCommonDialogButton
import java.util.Objects

class CommonAlertDialog(
    activity: Context,
    title: String,
    description: String,
    rightButton: String,
    leftButton: String,
    onDialogListner: OnCommonDialogButton){
    var activity: Context
    lateinit var textInfo: TextView
    lateinit var txt_cancel: TextView
    lateinit var textOkay: TextView
    lateinit var txetTitle: TextView
    var isValid = false
    val dialog: Dialog
    lateinit var onDialogListner: OnCommonDialogButton
    init {
        this.activity = activity
        dialog = Dialog(activity)
        this.onDialogListner = onDialogListner
        // Back presses and outside touches do not dismiss it, so the user has to answer with a
        // button.
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(
            LinearLayout.inflate(activity, R.layout.layout_common_confirmation, null)
        )
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog.window!!.attributes)
        // Wrap-content sizing lets the inflated layout decide the dialog's size.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = params
        // With adjust-resize, the window resizes when the soft keyboard opens instead of being
        // covered by it.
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
        textInfo = dialog.findViewById(R.id.txt_info)
        txetTitle = dialog.findViewById(com.app.mbpConnect.R.id.txt_title)
        txt_cancel = dialog.findViewById(R.id.txt_cancel)
        textOkay = dialog.findViewById(R.id.txt_ok)
        textInfo.setText(description)
        txetTitle.setText(title)
        txt_cancel.setText(leftButton)
        textOkay.setText(rightButton)
        txt_cancel.setVisibility(View.VISIBLE)
        // An empty or whitespace-only left label hides the cancel button, leaving a single-button
        // dialog.
        if (leftButton.isBlank() || leftButton.length == 0) {
            txt_cancel.setVisibility(View.GONE)
        }
        // The listener runs before dismiss, so the callback runs while the dialog is still
        // showing.
        textOkay.setOnClickListener(View.OnClickListener {
            onDialogListner.onRightButtonClick()
            dialog.dismiss()
        })
        txt_cancel.setOnClickListener(View.OnClickListener {
            onDialogListner.onLeftButtonClick()
            dialog.dismiss()
        })
        // The dialog is shown last, after the texts and listeners are set.
        ShowDialog()
    } // end of commonAlertDialog


    fun ShowDialog(){
        // Any exception from show() is printed, and the constructor returns normally.
        try {
            if (dialog != null) {
                dialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * It dismisses only while showing, so calling it after a button has already closed the dialog
     * does nothing.
     */
    fun CloseDialog(){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss()
        }
    }

}
