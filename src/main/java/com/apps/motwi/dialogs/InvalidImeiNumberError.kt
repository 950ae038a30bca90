/*
 * Shows a full-screen error dialog as soon as the object is built and reports which of its three
 * controls was tapped through the OnEditClose callback before dismissing itself. The constructor
 * inflates the layout, sizes the window, binds the views, wires the listeners and then calls
 * ShowDialog, so building the object is enough to put the dialog on screen. The type, info, title
 * and value arguments are not read here.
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

class InvalidImeiNumberError(activity: Context, type: Int, info: String, title: String, value: String,
                             ondialogClose: OnEditClose
) {
    lateinit var txtCancel: TextView
    lateinit var btn_tryAnother: MaterialButton
    lateinit var btn_Cancel: MaterialButton
    lateinit var message : TextView
    lateinit var onDialogClose: OnEditClose
    var activity : Context = activity
    val dialog: Dialog = Dialog(activity)

    init {
        onDialogClose = ondialogClose

        // Back press and outside taps cannot close it, so the dialog closes only through one of
        // its three controls, and each of them fires the callback first.
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view : View = LinearLayout.inflate(activity, R.layout.layout_invalid_imei_dialog, null)
        dialog.setContentView(view)
        val params = WindowManager.LayoutParams()
        // Copying the current attributes first keeps the window's other settings, so only the
        // width and height change to fill the screen.
        params.copyFrom(dialog.window!!.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT

        dialog.window!!.attributes = params
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        Objects.requireNonNull(dialog.window)?.setBackgroundDrawableResource(android.R.color.transparent)
        try {
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        txtCancel = dialog.findViewById(com.app.mbpConnect.R.id.txtCancel)
        btn_tryAnother = dialog.findViewById(R.id.btn_tryAnother)
        btn_Cancel = dialog.findViewById(com.app.mbpConnect.R.id.btn_Cancel)
        message = dialog.findViewById(R.id.text_login_title)

        // Each control passes its own code as the second argument (2 for this text, 4 for try
        // another, 3 for cancel) with empty strings elsewhere, so the receiver tells them apart by
        // that number alone.
        txtCancel.setOnClickListener {
            onDialogClose.onClose("",2,"","","")
            dialog.dismiss()
        }

        btn_tryAnother.setOnClickListener {
            onDialogClose.onClose("",4,"","","")
            dialog.dismiss()
        }

        btn_Cancel.setOnClickListener {
            onDialogClose.onClose("",3,"","","")
            dialog.dismiss()
        }

        ShowDialog()
    }

    fun ShowDialog() {
        try {
            // show dialog on screen
            if (dialog != null) dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses only while showing, so calling it after a button tap has already closed the dialog
     * does nothing.
     */
    fun CloseDialog() {
        if(dialog != null && dialog.isShowing){
            dialog.dismiss()
        }
    }
}
