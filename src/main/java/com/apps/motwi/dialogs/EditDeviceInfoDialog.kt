/*
 * Shows an editing dialog that lets the user change one of two values, chosen by type, and returns
 * the accepted text through OnEditClose. Type 1 shows the edt_device_name row, and any other type
 * shows the edt_vnno row instead. INVISIBLE is used, so the hidden row keeps its space in the
 * layout. The save text runs checkNameValidity, which validates only the visible field and, on
 * success, calls onClose with the text and changeType and then dismisses. Cancel dismisses with no
 * callback. Both fields are pre-filled with value, and the dialog shows itself at the end of
 * construction.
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
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.OnEditClose
import java.util.Objects

class EditDeviceInfoDialog(var activity: Context, type: Int, info: String, title: String, value: String, ondialogClose: OnEditClose) {


    val dialog: Dialog = Dialog(activity)
    lateinit var textInfo: TextView
    lateinit var textCancel: TextView
    lateinit var textSend: TextView
    lateinit var txetTitle : TextView
    lateinit var edt_device_name: EditText
    lateinit var relativeLayout: RelativeLayout
    lateinit var relativeLayout_plateNo: RelativeLayout
    /**
     * Holds the outcome of the latest save attempt and is overwritten on every check.
     */
    var isValid = false
    /**
     * A value of 1 selects device-name mode, and any other value selects edt_vnno mode, both for
     * layout and validation.
     */
    var changeType = type
    lateinit var onDialogClose: OnEditClose
    lateinit var edt_vnno: EditText

    var hintvalue = value

    fun ShowDialog() {
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun CloseDialog() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    init {
        this.onDialogClose = ondialogClose
        changeType = type
        // The dialog is not cancelable, so the user leaves it only by cancel or by a valid save.
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view = LinearLayout.inflate(activity, R.layout.layout_edit_device_dialog, null)
        dialog.setContentView(view)

        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Objects.requireNonNull(dialog.window)?.setBackgroundDrawableResource(android.R.color.transparent);

        try {
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            );
        } catch (e: Exception) {
            e.printStackTrace()
        }

        textInfo = dialog.findViewById<View>(R.id.txt_info) as TextView
        textCancel = dialog.findViewById<View>(R.id.txt_cancel) as TextView
        textSend = dialog.findViewById<View>(R.id.txt_save) as TextView
        txetTitle = dialog.findViewById<View>(com.app.mbpConnect.R.id.txt_title) as TextView
        edt_device_name = dialog.findViewById<View>(R.id.edt_device_name) as EditText
        edt_vnno = dialog.findViewById<View>(R.id.edt_vnno) as EditText
        relativeLayout= dialog.findViewById<View>(R.id.relative_layout) as RelativeLayout
        relativeLayout_plateNo= dialog.findViewById<View>(R.id.relative_layout_plateNo) as RelativeLayout
        textInfo.setText(info)
        txetTitle.setText(title)
        // For example, type 2 hides relative_layout and shows relative_layout_plateNo.
        if(changeType == 1 ){
            relativeLayout.visibility = View.VISIBLE
            relativeLayout_plateNo.visibility = View.INVISIBLE
        }else{
            relativeLayout.visibility = View.INVISIBLE
            relativeLayout_plateNo.visibility = View.VISIBLE
        }


        // Save never dismisses directly, so invalid input keeps the dialog open with an error
        // shown on the field.
        textSend.setOnClickListener{
          checkNameValidity()
        }


        textCancel.setOnClickListener{
            dialog.dismiss()
        }

        // Both fields receive the same value, but only the field for the current mode is read on
        // save.
        edt_device_name.setText(value)
        edt_vnno.setText(value)
        textInfo.setText(info)
        txetTitle.setText(title)
        ShowDialog()
    }

    /**
     * Validates the field that matches changeType, sets or clears its error, and reports and
     * dismisses only when isValid ends up true.
     */
    private fun checkNameValidity() {
        if(changeType == 1){
            // Utils.isValidString decides acceptance. On rejection the field shows the
            // enter_device_name message.
            if (!Utils.isValidString(edt_device_name.text.toString())) {
                edt_device_name.error = activity.resources.getString(R.string.enter_device_name)
                isValid = false
            } else {
                edt_device_name.error = null
                isValid = true
            }

            if (isValid) {
                // The device name is sent as typed, without trimming, unlike the edt_vnno value
                // below.
                onDialogClose.onClose(edt_device_name.text.toString(),changeType,"","","")
                dialog.dismiss()
            }
        }else{
            if (!Utils.isValidString(edt_vnno.text.toString())) {
                edt_vnno.error = activity.resources.getString(R.string.entervnNo)
                isValid = false
            } else if(edt_vnno.text.toString().trim().length != 20){
                edt_vnno.error = activity.resources.getString(R.string.enter20digitvnNo)
                isValid = false
            } else {
                edt_vnno.error = null
                isValid = true
            }

            if (isValid) {
                // The trimmed text is sent, so surrounding spaces accepted by the length check
                // never reach the callback.
                onDialogClose.onClose(edt_vnno.text.toString().trim(),changeType,"","","")
                dialog.dismiss()
            }
        }

    }




}
