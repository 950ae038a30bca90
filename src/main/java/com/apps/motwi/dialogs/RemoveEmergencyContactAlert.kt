/*
 * Builds and immediately shows a confirmation dialog asking whether to remove a named emergency
 * contact. The constructor does all the work: it inflates the layout into a title-less,
 * wrap-content window with a transparent background, looks up the views, writes the message and
 * wires the buttons. Only the remove button reports back, through the OnDialogClose callback,
 * before it dismisses. Cancel, the back button or an outside touch just dismiss.
 */
package com.apps.motwi.dialogs

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.utility.interfaces.OnDialogClose
import java.util.Objects

class RemoveEmergencyContactAlert(activity: Context, username: String, ondialogClose: OnDialogClose) {
    var activity: Context
    val dialog: Dialog
    lateinit var txetTitle: TextView
    lateinit var textInfo: TextView
    lateinit var txt_cancel: TextView
    lateinit var textOkay: TextView
    lateinit var textCancel: TextView
    lateinit var textSend: TextView
    lateinit var edt_ChangeTextUserName: EditText
    lateinit var edt_ChangeTextEmail: EditText
    lateinit var edt_ChangeTextPhonenumber: EditText
    var isValid = false
    lateinit var onDialogClose: OnDialogClose

    /**
     * Any exception from show, such as when the context can no longer host a window, is printed
     * rather than thrown, so construction does not fail at this step.
     */
    fun ShowDialog() {
        try {
            dialog?.show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses only while showing, so a second call or a call before showing does nothing.
     */
    fun CloseDialog() {
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    init {
        this.activity = activity
        onDialogClose = ondialogClose
        dialog = Dialog(activity)
        dialog.setCancelable(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(
            LinearLayout.inflate(
                activity,
                R.layout.layout_remove_confirmation,
                null
            )
        )
        val lp = WindowManager.LayoutParams()
        // The current attributes are copied first so the window's other settings are kept; only
        // the width and height are then overridden.
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val window: Window? = Objects.requireNonNull(dialog.window)
        // Replacing the default window background leaves only the inflated layout's own background
        // visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        try {
            dialog.window!!
                .setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        textInfo = dialog.findViewById(R.id.txt_info)
        // The title view id comes from the mbpConnect module's resources
        txetTitle = dialog.findViewById(com.app.mbpConnect.R.id.txt_title)
        txt_cancel = dialog.findViewById(R.id.txt_cancel)
        textOkay = dialog.findViewById(R.id.txt_remove)
        // The prompt is built as prefix + username + space + suffix. No space is added after the
        // prefix, so any gap there must come from the string resource.
        textInfo.setText(activity.resources.getString(R.string.remove__contact)+username+" "+activity.resources.getString(R.string.from_your_contact))
        textOkay.setOnClickListener{
            // The callback runs before dismiss, so the caller handles the removal while the dialog
            // is still open.
            onDialogClose.onClose()
            dialog.dismiss()
        }
        txt_cancel.setOnClickListener {
            dialog.dismiss() }

        ShowDialog()
    }
}
