/*
 * Builds an error dialog from a fixed layout, fills in the given title and message, and shows it
 * as soon as it is constructed. A single tappable area notifies the caller and then closes the
 * dialog. Each instance owns its Dialog, so ShowDialog and CloseDialog always act on the one this
 * instance created.
 */
package com.apps.motwi.dialogs

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.utility.interfaces.OnDialogClose
import java.util.Objects

class Error_Dialog(activity: Context, title: String, info: String, ondialogClose: OnDialogClose) {
    var activity: Context
    lateinit var textInfo:TextView
    lateinit var txetTitle: TextView
    lateinit var relativeLayout: RelativeLayout
    lateinit var textCancel:TextView
    lateinit var textSend:TextView

    lateinit var onDialogClose:OnDialogClose
    var isValid=false
    lateinit var edt_ChangeTextEmail:EditText
    lateinit var edt_ChangeTextPhonenumber:EditText
    lateinit var edt_ChangeTextUserName:EditText

    /**
     * Assigned once in init and never reassigned, so the null checks in ShowDialog and CloseDialog
     * always see a constructed dialog.
     */
    val dialog: Dialog
    init {
        this.activity=activity
        dialog= Dialog(activity)
        onDialogClose = ondialogClose
        // A back press or an outside tap dismisses the dialog without calling onClose, so the
        // caller hears only of taps on the button area.
        dialog.setCancelable(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LinearLayout.inflate(activity, R.layout.layout_error_dialog, null)
        dialog.setContentView(view)
        val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
        params.copyFrom(dialog.window!!.getAttributes())
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window!!.setAttributes(params)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val window = Objects.requireNonNull(dialog.window)
        // Clears the default window background so that only the inflated layout's own drawing is
        // visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        try {
            dialog.window!!.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        textInfo=dialog.findViewById(R.id.txt_info)
        txetTitle=dialog.findViewById(com.app.mbpConnect.R.id.txt_title)
        relativeLayout=dialog.findViewById(R.id.btn_tryagain)
        textInfo.setText(info)
        txetTitle.setText(title)
        // The listener runs before dismiss, so the callback fires while the dialog is still on
        // screen.
        relativeLayout.setOnClickListener {
            onDialogClose.onClose()
            dialog.dismiss()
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
        // The isShowing check makes repeated calls harmless once the dialog has been dismissed.
        if(dialog!=null && dialog.isShowing)
            dialog.dismiss()
    }
}
