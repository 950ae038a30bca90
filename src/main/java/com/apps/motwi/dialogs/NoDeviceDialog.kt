/*
 * Shows a title-less, wrap-content dialog inflated from layout_nodevice_dialog as soon as an
 * instance is built. The txt_ok view closes the dialog and calls onDialogClose.onClose(). The
 * txt_cancel view only closes it, so the caller is told nothing on that path. Like the error
 * dialog, each new instance overwrites the shared companion dialog, while ownDialog keeps this
 * instance's own one.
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

class NoDeviceDialog(activity: Context,ondialogClose: OnDialogClose) {
    companion object{
        lateinit var dialog: Dialog
    }
    private val ownDialog: Dialog
    var activity: Context
    lateinit var onDialogClose : OnDialogClose
    lateinit var edt_ChangeTextUserName : EditText
    lateinit var edt_ChangeTextEmail : EditText
    lateinit var edt_ChangeTextPhonenumber : EditText
    lateinit var textSend : TextView
    lateinit var textCancel : TextView
    lateinit var textTryAgain : TextView
    lateinit var textOkay : TextView
    var isValid : Boolean = false
    init {
        this.activity=activity
        // ownDialog is captured right after the shared field is set. This ties the click listeners
        // and CloseDialog to this instance's dialog.
        dialog= Dialog(activity!!)
        ownDialog = dialog
        onDialogClose=ondialogClose
        dialog.setCancelable(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val sheetView: View =
            LinearLayout.inflate(activity, R.layout.layout_nodevice_dialog, null)
        dialog.setContentView(sheetView)
        val lp= WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.getAttributes())
        lp.width= WindowManager.LayoutParams.WRAP_CONTENT
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.setAttributes(lp);
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        Objects.requireNonNull(dialog.getWindow())
            ?.setBackgroundDrawableResource(android.R.color.transparent)
        try {
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The txt_cancel view is held in the textTryAgain field.
        textTryAgain = dialog.findViewById<TextView>(R.id.txt_cancel)
        textOkay = dialog.findViewById<TextView>(R.id.txt_ok)
        textOkay.setOnClickListener{
            ownDialog.dismiss()
            CloseDialog()
            onDialogClose.onClose()
        }
        // This path dismisses without any callback, so whoever created the dialog is not told it
        // was closed this way.
        textTryAgain.setOnClickListener {
            ownDialog.dismiss()


        }
        ShowDialog()

    }

    fun ShowDialog()
    {
        try {
            // This shows the companion dialog, which holds the dialog of the most recently built
            // instance. When called from init, that is the same object as ownDialog.
            dialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun CloseDialog() {
        // This dismisses only while the dialog is showing, so repeated calls after it has closed
        // do nothing.
        if(ownDialog !=null && ownDialog.isShowing) {
            ownDialog.dismiss()
        }
    }
}
