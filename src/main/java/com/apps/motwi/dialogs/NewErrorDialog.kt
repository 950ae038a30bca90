/*
 * Builds a title-less error dialog from layout_error_retry_dialog, puts the title and info strings
 * into it, and shows it from the constructor, so creating an instance is enough to display it. Its
 * two buttons both close the dialog and then report to the caller: OK through
 * ondiaogOk.onDialogOK() and try-again through onDialogClose.onClose(). Closing with the back key
 * calls neither callback, because no cancel listener is set. Each instance keeps its own dialog in
 * ownDialog even though the companion field is overwritten by every new instance.
 */
package com.apps.motwi.dialogs

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnDialogOnButon
import java.util.Objects

class NewErrorDialog(activity: Context,title:String,info:String,ondialogClose: OnDialogClose,ondiaogOk:OnDialogOnButon) {
    companion object{
        /**
         * Shared by every instance and replaced by each new NewErrorDialog. Each instance shows
         * and closes its own dialog.
         */
        lateinit var dialog: Dialog
    }
    var activity: Context
    private val ownDialog: Dialog
     lateinit var onDialogClose : OnDialogClose
    lateinit var edt_ChangeTextUserName : EditText
    lateinit var edt_ChangeTextEmail : EditText
    lateinit var edt_ChangeTextPhonenumber : EditText
    lateinit var textSend : TextView
    lateinit var textCancel : TextView
    lateinit var textTryAgain : TextView
    lateinit var textOkay : TextView
    lateinit var textInfo : TextView
    lateinit var txetTitle : TextView
    var isValid : Boolean = false
    init {
        this.activity=activity
        // The new dialog goes into the shared companion field and is captured in ownDialog right
        // away. This lets this instance's listeners and CloseDialog keep acting on its own dialog
        // after a later instance replaces the shared one.
        dialog= Dialog(activity!!)
        ownDialog = dialog
        onDialogClose=ondialogClose
        dialog.setCancelable(true)
        // This has to run before setContentView, because Android rejects window feature requests
        // once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val sheetView: View =
            LinearLayout.inflate(activity, R.layout.layout_error_retry_dialog, null)
        dialog.setContentView(sheetView)
        val lp= WindowManager.LayoutParams()
        // Copying the window's current attributes first means only width and height change and
        // every other window setting keeps its value.
        lp.copyFrom(dialog.window!!.getAttributes())
        lp.width= WindowManager.LayoutParams.WRAP_CONTENT
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.setAttributes(lp);
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        Objects.requireNonNull(dialog.getWindow())
            ?.setBackgroundDrawableResource(android.R.color.transparent)
        // Any exception here is printed and ignored, so construction goes on and the dialog is
        // still shown.
        try {
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        textInfo = dialog.findViewById<TextView>(R.id.txt_info)
        txetTitle = dialog.findViewById<TextView>(com.app.mbpConnect.R.id.txt_title)
        textTryAgain = dialog.findViewById<TextView>(com.app.mbpConnect.R.id.txt_tryagain)
        textOkay = dialog.findViewById<TextView>(R.id.txt_ok)
        textInfo.setText(info)
        txetTitle.setText(title)
        // Once dismiss() has run, CloseDialog finds isShowing false and does nothing. The OK
        // callback therefore runs after the dialog is already closed.
        textOkay.setOnClickListener{
            ownDialog.dismiss()
            CloseDialog()
            ondiaogOk.onDialogOK()
        }
        textTryAgain.setOnClickListener {
            ownDialog.dismiss()
            CloseDialog()
            onDialogClose.onClose()

        }
        ShowDialog()

    }

    fun ShowDialog()
    {
        try {
            ownDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Logs every call at error level. It dismisses only while the dialog is showing, so calling it
     * on a closed dialog has no effect.
     */
    fun CloseDialog() {
        Log.e("in","Close dilog")
        if(ownDialog.isShowing) {
            ownDialog.dismiss()
        }
    }
}
