/*
 * Shows a full-screen dialog where the user picks a start and an end date for a chart search, then
 * hands the chosen range back through an OnSearch callback. The constructor does all the work: it
 * builds and sizes the window, fills both fields from the passed display values, wires the
 * listeners and shows the dialog, so creating an instance is enough to display it. The state lives
 * in mutable fields: startDate1 and endDate1 hold the raw picker values, frontDateValue1 and
 * toDateValue1 hold the display text, and intentStartDate and intentEndDate hold the picker value
 * joined with Utils.convertUtc(). Picking a new start clears the whole end, and the end picker
 * opens only once startDate1 is set.
 */
package com.apps.motwi.dialogs

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.apps.motwi.R
import com.apps.motwi.utility.DatePickerUtil
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.OnSearch
import com.google.android.material.button.MaterialButton
import java.util.Objects

class ChartSearchDialog(private val activity: Context, startDate: String, endDate: String, frontDateValue: String, toDateValue: String,
                        isFilter: Boolean,paramstartDate: String,paramEndDate: String,ondialogClose: OnSearch) {
    var closeImage: ImageView
    var input_from: EditText
    var input_to: EditText
    var search: MaterialButton
    var isFilter1 = false
    var endDate1 = ""
    var startDate1 = ""
    var intentStartDate = ""
    var intentEndDate = ""
    var frontDateValue1 = ""
    var toDateValue1 = ""
    var reset: TextView
    /**
     * The field initializer runs before init, so the dialog already exists when init configures
     * it.
     */
    val dialog: Dialog = Dialog(activity, R.style.DialogTheme)
    init {
        dialog.setCancelable(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(
            LinearLayout.inflate(activity, R.layout.activity_statastics_search, null)
        )
        dialog.setCancelable(true) // Set to TRUE if you want to enable close on touch

/* This code is required for set full width of Dialog */
        val params = WindowManager.LayoutParams()
        // Copying the current attributes means that only width and height change when params is
        // assigned back to the window below.
        params.copyFrom(dialog.window!!.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT

        val window = dialog.window
        // The status bar color set on the next line takes effect only while the window has
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog.window!!.statusBarColor = activity.resources.getColor(R.color.colorPrimaryDark)
        dialog.window!!.attributes = params
        /* End Region */
        Objects.requireNonNull(dialog.window)?.setBackgroundDrawableResource(android.R.color.transparent)
        // Any exception from setting hardware acceleration is printed and setup carries on.
        try {
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        closeImage = dialog.findViewById(R.id.close_image)
        input_from = dialog.findViewById(com.app.mbpConnect.R.id.input_from)
        input_to = dialog.findViewById(com.app.mbpConnect.R.id.input_toDate)
        search = dialog.findViewById(com.app.mbpConnect.R.id.btn_search)
        reset = dialog.findViewById(com.app.mbpConnect.R.id.text_reset)
        // The fields show the display-form values passed in, not the raw dates.
        input_from.setText(frontDateValue)
        input_to.setText(toDateValue)
        intentStartDate = paramstartDate
        intentEndDate = paramEndDate
        // Only a range from an earlier search comes with its request dates (paramstartDate, paramEndDate).
        if (isFilter) {
            // Without isFilter, startDate1 and endDate1 stay empty, so the end picker refuses to
            // open until a start is picked, even when the fields show text.
            startDate1 = startDate
            endDate1 = endDate
        }
        frontDateValue1 = frontDateValue
        toDateValue1 = toDateValue
        search.setOnClickListener { v ->
            if (Utils.isValidString(input_from.text.toString())&& Utils.isValidString(input_to.text.toString())) {
                isFilter1 =true
                // The callback gets the request strings, then the raw picker values, then the
                // display values, and the dialog closes afterwards.
                ondialogClose.onSerach(intentStartDate,intentEndDate,this.startDate1, this.endDate1,frontDateValue1,toDateValue1,true)
                CloseDialog()
            } else {
                Toast.makeText(activity, R.string.select_date, Toast.LENGTH_SHORT).show()
            }
        }
        // Reset clears only the visible text; the stored date fields keep their values, but search
        // stays blocked until both fields have text again.
        reset.setOnClickListener { v: View? -> input_from.setText("")
            input_to.setText("")
        }
        /** Open the date picker    */
        input_from.setOnClickListener { v ->
            input_to.setText("")
            toDateValue1 = ""
            endDate1 =""
            intentEndDate = ""
            DatePickerUtil.getDateDialogChart(activity, "", " ", false, object : DatePickerUtil.CustomClickListener{
                override fun onClick(value: String, time: String) {
                    // The raw, request and display forms of the start are all updated together
                    // from the one picked value.
                    startDate1 = value
                    //utc
                    intentStartDate = "$startDate1 ${Utils.convertUtc()}"
                    Log.d("utc",intentStartDate)
                    frontDateValue1 = Utils.convertFromString3(value)
                    input_from.setText(frontDateValue1)
                    input_from.error = null
                }

            }, "yyyy-MM-dd ","")

        }
        closeImage.setOnClickListener(View.OnClickListener { CloseDialog() })
        // The end picker opens only once there is a start date (picked, or from an earlier
        // search); startDate1 is also passed to it.
        input_to.setOnClickListener(View.OnClickListener { if (Utils.isValidString(startDate1)) {
            // The current end text and startDate1 are passed to the picker.
            DatePickerUtil.getEndDateDialog(activity, input_to.text.toString(), startDate1, false, object : DatePickerUtil.CustomClickListener {
                override fun onClick(value: String, time: String) {
                    // A picked value equal to the start field's current text empties only
                    // endDate1; toDateValue1, intentEndDate and the end field keep what they held.
                    if (value.equals("" + input_from.text, ignoreCase = true)) {
                        endDate1 = ""
                    } else {
                        toDateValue1 = Utils.convertFromString3(value)
                        endDate1 = value
                        toDateValue1 = Utils.convertFromString3(endDate1)
                        // The request form joins the raw end date with the Utils.convertUtc()
                        // result, the same way as the start.
                        intentEndDate = "$endDate1 ${Utils.convertUtc()}"
                        UtilsJva.convrtUtcDate()

                        input_to.setText(Utils.convertFromString3(endDate1))
                        input_to.error = null
                    }
                }
            }, "yyyy-MM-dd", startDate1)
        } else {
            Toast.makeText(activity, R.string.select_startdate_first, Toast.LENGTH_SHORT).show()
        }
        })
        // The dialog is shown last, so every listener is in place before the user can touch it.
        ShowDialog()
    }
    fun ShowDialog(){
        if (dialog != null) {
            dialog.show()
        }
    }
    /**
     * It dismisses only while showing, so calling it again, as the close icon and search both do,
     * has no effect.
     */
    fun CloseDialog(){
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }




}
