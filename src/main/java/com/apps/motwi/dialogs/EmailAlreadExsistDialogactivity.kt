/*
 * Builds and at once shows a full-screen dialog that cannot be cancelled, for the case where an
 * email is already in use. The constructor does all the work: it sizes the window, binds the
 * views, picks the step label and the visibility of the login-email link from type, and then calls
 * ShowDialog. Each clickable view sends a fixed integer code to OnEditClose.onClose, with empty
 * strings for the other arguments, and then dismisses the dialog. CloseDialog lets a caller
 * dismiss it from outside.
 */
package com.apps.motwi.dialogs

import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.apps.motwi.R
import com.apps.motwi.utility.interfaces.OnEditClose
import com.google.android.material.button.MaterialButton

import java.util.Objects

/*
 ********************************************************************************************************
 *                                   EmailAlreadExsistDialogactivity.kt
 *
 * DESCRIPTION : This class is an email already exists dialog class.
 *
 ********************************************************************************************************
 */
class EmailAlreadExsistDialogactivity {
    //Define variables
    var activity: Context
    /**
     * Created in the constructor with a full-screen theme, so callers can check isShowing on it.
     */
    val dialog: Dialog
    lateinit var txtCancel: TextView
    lateinit var forgotPassword: TextView
    lateinit var txtLblStep: TextView
    lateinit var txtLblLoginEmail: TextView
    lateinit var btn_tryAnother: MaterialButton
    lateinit var btn_signin: MaterialButton
    lateinit var text_login_title: TextView

    //Define Click listener
    lateinit var onDialogClose: OnEditClose

    /*
  **********************************************************************************************************
  *                                        EmailAlreadExsistDialogactivity()
  *
  * Description : This is an entry point method of this class.
  *
  * Argument : activity  : holds current context

  *
  * Returns     : none.
  *
  * Notes       : none.
  **********************************************************************************************************
  */
    constructor(
        activity: Context,
        type: Int,
        info: String,
        title: String,
        value: String,
        ondialogClose: OnEditClose
    ) {
        this.activity = activity
        dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        onDialogClose = ondialogClose
        // The back key does not close the dialog, so only the click listeners below or CloseDialog
        // can dismiss it.
        dialog.setCancelable(false)
        // requestWindowFeature must be called before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(
            LinearLayout.inflate(
                activity,
                R.layout.layout_exsist_email_dialog, null
            )
        )
        val lp = WindowManager.LayoutParams()
        // Copying the current attributes keeps the theme's other window settings while only the
        // size is replaced.
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = lp
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens instead of covering the
        // content.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The transparent window background leaves only what the inflated layout draws itself.
        Objects.requireNonNull(dialog.window)?.setBackgroundDrawableResource(android.R.color.transparent)
        // A failure to set the hardware-acceleration flag is only printed, and the dialog is still
        // built.
        try {
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //Initialization of id
        forgotPassword =
            dialog.findViewById(R.id.forgotPassword)
        txtLblStep = dialog.findViewById(com.app.mbpConnect.R.id.txtLblStep)
        txtCancel =
            dialog.findViewById(com.app.mbpConnect.R.id.txtCancel)
        txtLblLoginEmail =
            dialog.findViewById(R.id.txtLblLoginEmail)
        btn_tryAnother =
            dialog.findViewById(R.id.btn_tryAnother)
        btn_signin =
            dialog.findViewById(R.id.btn_signin)
        text_login_title =
            dialog.findViewById(R.id.text_login_title)
        text_login_title.text = info
        // Type 1 shows the login-email link and bold "1 of 5" after the step prefix; any other
        // value, such as 0 or 2, hides the link and shows "4 of 5".
        if (type == 1) {
            txtLblLoginEmail.visibility = View.VISIBLE
            txtLblStep.text =
                Html.fromHtml(activity.resources.getString(R.string.step) + "<b> 1 of 5</b> ")
        } else {
            txtLblLoginEmail.visibility = View.GONE
            txtLblStep.text =
                Html.fromHtml(activity.resources.getString(R.string.step) + "<b> 4 of 5</b> ")
        }
        // Codes sent to onClose: 3 for forgot password, 4 for cancel, 1 for try another, 2 for
        // sign in.
        forgotPassword.setOnClickListener {
            onDialogClose.onClose("", 3, "", "", "")
            dialog.dismiss()
        }
        txtCancel.setOnClickListener {
            onDialogClose.onClose("", 4, "", "", "")
            dialog.dismiss()
        }
        btn_tryAnother.setOnClickListener {
            onDialogClose.onClose("", 1, "", "", "")
            dialog.dismiss()
        }
        btn_signin.setOnClickListener {
            onDialogClose.onClose("", 2, "", "", "")
            dialog.dismiss()
        }
        // This link sends the same code 2 as btn_signin, so the callback cannot tell the two
        // apart.
        txtLblLoginEmail.setOnClickListener {
            onDialogClose.onClose("", 2, "", "", "")
            dialog.dismiss()
        }
        // Building the object is enough to show the dialog, so callers should not call ShowDialog
        // again.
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
        // An exception from show, such as a window token error after the activity has finished, is
        // printed and not rethrown, so construction still completes.
        try {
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
        // The dialog is dismissed only while it is showing, so a second call does nothing.
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
