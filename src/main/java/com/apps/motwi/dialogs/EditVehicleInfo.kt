/*
 * Shows a modal edit dialog with two text fields and reports the accepted value through an
 * OnEditClose callback. The constructor builds the dialog, fills the fields from the given values,
 * wires the save and cancel buttons and shows the dialog at once. Pressing save runs
 * checkNameValidity, which checks either the device name field or edt_vnno depending on
 * changeType; only on success does it call onClose and dismiss. When isOtheApp is true, the name
 * field comes from a bottom sheet picker over list, and the picked item also sets phoneCode.
 * Cancel dismisses without calling back.
 */
package com.apps.motwi.dialogs

import android.app.Activity
import android.app.Dialog
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.apps.motwi.R
import com.apps.motwi.model.vehicleModelList.Result
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.OnItemClicked
import com.apps.motwi.utility.interfaces.OnEditClose

import java.util.Objects

/**
 * Creating an instance is enough to display the dialog, because the init block ends by calling
 * ShowDialog.
 */
class EditVehicleInfo(
    activity: Activity,
    type: Int,
    isOtheApp: Boolean,
    dialogTiitle: String?,
    dialogDescription: String?,
    valueEdittet1: String?,
    valueEdittex2: String?,
    list: ArrayList<Result>,
    ondialogClose: OnEditClose
) {
    var activity: Activity
    val dialog: Dialog
    lateinit var onDialogClose: OnEditClose
    lateinit var textCancel: TextView
    lateinit var textInfo: TextView
    lateinit var textSend: TextView
    lateinit var txetTitle: TextView
    lateinit var edt_device_name: EditText
    lateinit var edt_vnno: EditText
    lateinit var relativeLayout: RelativeLayout
    /**
     * It is set again on every save press, so it only reflects the most recent check.
     */
    var isValid = false
    /**
     * A value of 1 checks the device name field; any other value runs the 20 character check on
     * edt_vnno.
     */
    var changeType: Int
    /**
     * It stays empty unless an item is picked from the bottom sheet, and then it holds that item's
     * id as text; only the changeType 1 path passes it to onClose.
     */
    var phoneCode = ""
    lateinit var relativeLayout_plateNo: RelativeLayout


    init {
        changeType = type
        this.activity = activity

        dialog = Dialog(activity)
        onDialogClose = ondialogClose
        changeType = type
        // Back press and outside touches do not close it, so only cancel, a successful save or
        // CloseDialog can dismiss it.
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The findViewById calls below look up views in this layout, so it must be set before
        // them.
        dialog.setContentView(LinearLayout.inflate(activity, R.layout.edit_device_dialog, null))
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = layoutParams
        // The window resizes when the keyboard opens, so the fields stay visible.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val window = Objects.requireNonNull(dialog.window)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        try {
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        textInfo = dialog.findViewById(R.id.txt_info)
        textCancel = dialog.findViewById(R.id.txt_cancel)
        textSend = dialog.findViewById(R.id.txt_save)
        txetTitle = dialog.findViewById(com.app.mbpConnect.R.id.txt_title)
        edt_device_name = dialog.findViewById(R.id.edt_device_name)
        edt_vnno = dialog.findViewById(R.id.edt_vnno)
        relativeLayout = dialog.findViewById(R.id.relative_layout)
        relativeLayout_plateNo = dialog.findViewById(R.id.relative_layout_plateNo)

        // An unfocusable field does not take typed input, so a tap only fires the click listener
        // set below.
        if (isOtheApp) {
            edt_device_name.setFocusable(false)
        } else
            edt_device_name.setFocusable(true)

        if (!dialogTiitle.isNullOrBlank())
            txetTitle.setText(dialogTiitle)

        if (!dialogDescription.isNullOrBlank())
            textInfo.setText(dialogDescription)

        if (isOtheApp) {
            edt_device_name.run {
                setOnClickListener {
                    // The picker gets the current trimmed text, 0 and list; picking an item
                    // overwrites the field text and phoneCode.
                    BottomSheetUtil(
                        activity,
                        edt_device_name.text.toString().trim(),
                        0,
                        list,
                        object : OnItemClicked<Result> {
                            override fun onClicked(item: Result, pos: Int) {
                                edt_device_name.setText(item.name)
                                phoneCode = item.id.toString()
                            }
                        }
                    )
                }
            }
        }

        textSend.run {
            setOnClickListener {
                checkNameValidity()
            }
        }
        textCancel.setOnClickListener { dialog.dismiss() }

        // A null or blank value leaves the field as it was inflated.
        if (!valueEdittet1.isNullOrBlank()) {
            edt_device_name.setText(valueEdittet1)
        }
        if (!valueEdittex2.isNullOrBlank()) {
            edt_vnno.setText(valueEdittex2)
        }

        ShowDialog()

    }

    private fun checkNameValidity() {

        if (changeType == 1) {
            // The device name is sent as typed, while edt_vnno is trimmed before sending.
            if (!Utils.isValidString(edt_device_name.getText().toString())) {
                edt_device_name.setError(activity.getResources().getString(R.string.enter_device_name))
                isValid = false
            } else {
                edt_device_name.setError(null)
                isValid = true
            }

            if (isValid) {
                onDialogClose.onClose(
                    edt_device_name.text.toString(),
                    changeType,
                    edt_vnno.text.toString().trim(),
                    phoneCode,
                    ""
                )
                dialog.dismiss()
            }
        } else {
            if (!Utils.isValidString(edt_vnno.getText().toString())) {
                edt_vnno.setError(activity.getResources().getString(R.string.entervnNo))
                isValid = false
            } else if (edt_vnno.text.toString().trim().length != 20) {
                edt_vnno.setError(activity.getResources().getString(R.string.enter20digitvnNo))
                isValid = false
            } else {
                edt_vnno.setError(null)
                isValid = true
            }

            if (isValid) {
                // Only the first argument carries data on this path; the other text arguments are
                // empty.
                onDialogClose.onClose(edt_vnno.getText().toString().trim(), changeType, "", "", "")
                dialog.dismiss()
            }


        }
    }

    fun ShowDialog() {
        // Any exception from show is printed and not rethrown, so the caller gets no sign that the
        // dialog failed to appear.
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun CloseDialog() {
        // It dismisses only a dialog that is on screen, so calling it after cancel or save does
        // nothing.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
