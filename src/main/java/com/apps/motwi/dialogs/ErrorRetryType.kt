/*
 * Builds an error dialog from a fixed layout, fills in the given title and message, shows it at
 * once, and reports which of two buttons was tapped. The constructor does all the setup and ends
 * with ShowDialog, so creating an instance is enough to display it. The Dialog sits in a companion
 * field shared by every instance, so each new instance replaces the reference an older one used.
 * For that reason each click handler dismisses the dialog it captured locally and calls
 * CloseDialog only while the shared field still points at that dialog.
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
import com.apps.motwi.utility.interfaces.OnDialogConfirmClose
import java.util.Objects

class ErrorRetryType(activity: Context, title: String, info: String, ondialogClose: OnDialogConfirmClose) {
    private val activity: Context
    lateinit var textInfo:TextView
    lateinit var txetTitle: TextView
    lateinit var textCancel:TextView
    lateinit var textSend:TextView

    lateinit var onDialogClose:OnDialogConfirmClose
    var isValid=false
    lateinit var edt_ChangeTextEmail:EditText
    lateinit var edt_ChangeTextPhonenumber:EditText
    lateinit var edt_ChangeTextUserName:EditText
    lateinit var textOkay: TextView
    lateinit var textTryAgain:TextView


    companion object{
        /**
         * Shared by all instances and reassigned by each constructor, so ShowDialog and
         * CloseDialog act on whichever dialog was created last.
         */
        lateinit var dialog:Dialog
    }


    init {
        this.activity=activity
        dialog= Dialog(activity)
        val ownDialog = dialog
        onDialogClose = ondialogClose
        // Back press and outside taps cannot close it, so a button is the only way out and the
        // callback always receives a code.
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LinearLayout.inflate(activity, R.layout.layout_error_retry_dialog, null)
        dialog.setContentView(view)
        val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
        // Starts from the window's current attributes so that only width and height change, both
        // set to wrap the content.
        params.copyFrom(dialog.window!!.getAttributes())
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.setAttributes(params)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val window = Objects.requireNonNull(dialog.window)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // A failure to set hardware acceleration is printed and ignored, so the dialog is still
        // set up and shown.
        try {
            dialog.window!!.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        textInfo=dialog.findViewById(R.id.txt_info)
        txetTitle=dialog.findViewById(com.app.mbpConnect.R.id.txt_title)
        textTryAgain=dialog.findViewById(com.app.mbpConnect.R.id.txt_tryagain)
        textOkay=dialog.findViewById(R.id.txt_ok)
        textInfo.setText(info)
        txetTitle.setText(title)
        textOkay.setOnClickListener { v: View? ->
            ownDialog.dismiss()
            // The dialog is dismissed before the callback, which receives 1 for the okay button;
            // the identity check stops an older instance from closing a newer dialog.
            if (dialog === ownDialog) CloseDialog()
            onDialogClose.onClose(1)
        }
        textTryAgain.setOnClickListener { v: View? ->
            ownDialog.dismiss()
            if (dialog === ownDialog) CloseDialog()
            // Same order as the okay button, but the callback receives 2 for try again.
            onDialogClose.onClose(2)
        }

        ShowDialog()
    }
    fun ShowDialog()
    {
        try {
            dialog?.show()
        }
        catch (e:Exception){
            e.printStackTrace()
        }

    }
    fun CloseDialog()
    {
        if(dialog!=null && dialog.isShowing)
            dialog.dismiss()
    }
}
