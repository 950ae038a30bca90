package com.apps.motwi.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Animatable
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout

import com.apps.motwi.R
import com.apps.motwi.utility.interfaces.OnDialogConfirmClose

import java.util.Objects

/*
 ********************************************************************************************************
 *                                   ErrorDialog.kt
 *
 * DESCRIPTION : This class is an error dialog class.
 *
 ********************************************************************************************************
 */
class ErrorDialog {
    //Define variables
    private val activity: Context
    val dialog: Dialog
    private var check_animation: Animatable? = null

    //Define Click listener
    lateinit var onDialogClose: OnDialogConfirmClose

    /*
 **********************************************************************************************************
 *                                   ErrorDialog()
 *
 * Description : This is an entry point method of this class.
 *
 * Argument : activity  : holds current context of the activity
 *            type      : type of the message.
 *            msg       : message to be displayed.
 *            subscriptionPlan : hold user selected subscription plan.
 *            imeiNumber  : hold entered imei number.
 *            activationDate  : holds activation date.
 *
 * Returns     : none.
 *
 * Notes       : none.
 **********************************************************************************************************
 */
    constructor(
        activity: Context,
        type: Int,
        msg: String,
        subscriptionPlan: String,
        imeiNumber: String,
        activationDate: String,
        ondialogClose: OnDialogConfirmClose
    ) {
        this.activity = activity
        // Uses the default dialog theme. The size comes from the layout params below.
        dialog = Dialog(activity)
        onDialogClose = ondialogClose
        // Back press and outside taps cannot close it, and nothing in this class calls
        // onDialogClose. It stays up until CloseDialog is called.
        dialog.setCancelable(false)
        // This must come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(LinearLayout.inflate(activity, R.layout.layout_error, null))
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        // The window fills the screen. With the transparent background set next, only the inflated
        // layout is seen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = lp
        Objects.requireNonNull(dialog.window)?.setBackgroundDrawableResource(android.R.color.transparent)
        try {
            // Only hardware acceleration is switched on. If that fails, the error is logged and
            // the dialog still opens.
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Constructing the dialog displays it at once.
        ShowDialog()
    }

    /*
    **********************************************************************************************************
    *                                         ShowDialog()
    *
    * Description : This method is call to show dialog.
    *
    * Argument : none.
    *
    * Returns     : none.
    *
    * Notes       : none.
    **********************************************************************************************************
    */
    //Method to show dialog
    fun ShowDialog() {
        try {
            // A failed show is logged and swallowed, which leaves the dialog hidden.
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
  **********************************************************************************************************
  *                                         CloseDialog()
  *
  * Description : This method is call to close dialog.
  *
  * Argument : none.
  *
  * Returns     : none.
  *
  * Notes       : none.
  **********************************************************************************************************
  */
    //Method to close dialog
    fun CloseDialog() {
        // Guarded on isShowing, so repeated calls do nothing.
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
