/*
 * Builds a non-cancelable message dialog from layout_succes_dialog, fills its title and info text,
 * labels its single button and shows it at once. The init block creates the Dialog, sets the
 * window to wrap its content over a transparent background, binds the views and then calls
 * ShowDialog, so constructing an instance is enough to display it. Clicking the btn_done container
 * calls the OnDialogClose callback and then dismisses the dialog.
 */
package com.apps.motwi.dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.utility.interfaces.OnDialogClose
import java.util.Objects

class SuccessDialog(
    activity: Context,
    title: String,
    info: String,
    type: Int,
    ondialogClose: OnDialogClose
) {
    lateinit var textInfo: TextView
    lateinit var txetTitle: TextView
    lateinit var textButton: TextView
    lateinit var textSend: TextView
    lateinit var textCancel: TextView
    lateinit var relativeLayout: RelativeLayout
    lateinit var edt_ChangeTextUserName: EditText
    lateinit var edt_ChangeTextPhonenumber: EditText
    lateinit var edt_ChangeTextEmail: EditText
    var isValid = false
    lateinit var onDialogClose:OnDialogClose
    var activity: Context = activity
    val dialog: Dialog
    /**
     * Any exception from show is printed and swallowed, so a failed display never reaches the
     * caller.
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
     * Dismisses only while showing, so calling it after the button has already closed the dialog
     * does nothing.
     */
    fun CloseDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    init {
        this.activity = activity
        dialog = Dialog(activity)
        onDialogClose = ondialogClose
        // The back key cannot close it, so the button or CloseDialog is the only way out.
        dialog.setCancelable(false)
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogView: View =
            LinearLayout.inflate(activity, R.layout.layout_succes_dialog, null)
        dialog.setContentView(dialogView)
        // Starts from the window's current attributes so that only width and height change when
        // they are assigned back.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Clearing the window background leaves only the inflated layout drawn.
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
        textButton = dialog.findViewById(R.id.txt_save)
        relativeLayout = dialog.findViewById(R.id.btn_done)
        // A type of 1 labels the button BTN_OK; every other value, including 0 or a negative
        // number, gives BTN_DONE.
        if(type==1){
            textButton.text = activity.resources.getString(R.string.BTN_OK)
        }else{
            textButton.text = activity.resources.getString(R.string.BTN_DONE)
        }

        textInfo.text = info
        txetTitle.text = title
        // The callback runs before dismiss, so onClose still sees this dialog showing.
        relativeLayout.setOnClickListener {
            onDialogClose.onClose()
            dialog.dismiss()
        }
        ShowDialog()

    }
}
