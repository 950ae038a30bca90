/*
 * Builds and shows the dialog entirely in its init block: it inflates the layout, fills the date
 * fields and the type list, wires every button, and shows the dialog last. Constructing an
 * instance is therefore all a caller does. The four date strings and the cleared flag are the
 * state the listeners share. Each picker callback keeps a date's request form and display form in
 * step, and Search reads that state together with the adapter's list at the moment of the tap.
 */
package com.apps.motwi.dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.model.device_alert.AlertFilter
import com.apps.motwi.ui.adapters.AlertFilterAdapter
import com.apps.motwi.utility.AlertTypes
import com.apps.motwi.utility.DatePickerUtil
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.OnAlertFilter
import com.google.android.material.button.MaterialButton
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Full-screen filter of the alert lists, shown as soon as it is constructed: a date range and the
 * alert types to show (layout activity_alert_filter_search). Search hands the choice back through
 * onSerach: startDate/endDate are the shown dates, frontDate/toDate the "yyyy-MM-dd" dates of the
 * request, and the selected types as their codes. isFilter is sent true when a date or a type is
 * chosen; Clear empties both and sends isClear true.
 */
class AlertFilterSearch(
    activity: Context,
    startDate: String,
    endDate: String,
    frontDate: String,
    toDate: String,
    isFilter: Boolean,
    isClear: Boolean,
    isArchived: Boolean,
    isUnread: Boolean,
    selectedFilterList: ArrayList<String>,
    onAlertFilter: OnAlertFilter
) {
    /**
     * A full-screen light theme without an action bar; the window is also stretched to match its
     * parent below.
     */
    val dialog = Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
    /**
     * The shown pair holds display text for the two fields, while the request pair holds the
     * REQUEST_FORMAT values sent back to the caller.
     */
    private var shownStart = startDate
    private var shownEnd = endDate
    private var requestStart = frontDate
    private var requestEnd = toDate
    /**
     * Starts from the caller's value and is only ever set to true here, through Clear. Picking
     * dates or types afterwards does not reset it.
     */
    private var cleared = isClear

    init {
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(View.inflate(activity, R.layout.activity_alert_filter_search, null))
        // Stretches the window to the full screen in both directions.
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        val edtFrom = dialog.findViewById<EditText>(R.id.edt_form)
        val edtTo = dialog.findViewById<EditText>(R.id.edt_to)
        edtFrom.setText(shownStart)
        edtTo.setText(shownEnd)
        // The fields cannot take focus, so no text can be typed and a tap reaches the click
        // listeners that open the date pickers.
        edtFrom.isFocusable = false
        edtTo.isFocusable = false

        // A fresh list built from string resources, so labels follow the current locale.
        val types = alertTypes(activity)
        // An entry starts checked only when its alarmTypeCode is in selectedFilterList. Codes in
        // that list that match no entry are ignored.
        types.forEach { it.isSelected = selectedFilterList.contains(it.alarmTypeCode) }
        val adapter = AlertFilterAdapter(activity, object : ItemClick<AlertFilter> {
            override fun onItemClicked(obj: AlertFilter, type: Int, position: Int) {}
        })
        val recycler = dialog.findViewById<RecyclerView>(R.id.rec_alert_filter_type)
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter
        adapter.setList(types, false)
        // The safe call skips this when the layout has no view with that id.
        dialog.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE

        edtFrom.setOnClickListener {
            // Hands the current requestStart to the picker; the chosen date comes back as a
            // REQUEST_FORMAT string in value.
            DatePickerUtil.getDateDialogChart(activity, requestStart, "", false, object : DatePickerUtil.CustomClickListener {
                override fun onClick(value: String, time: String) {
                    requestStart = value
                    // The raw value stays in requestStart for the request, and only its formatted
                    // form is put on screen.
                    shownStart = shown(value)
                    edtFrom.setText(shownStart)
                    // A new start clears an end that may now lie before it.
                    requestEnd = ""
                    shownEnd = ""
                    edtTo.setText("")
                }
            }, REQUEST_FORMAT, "")
        }
        edtTo.setOnClickListener {
            // The end picker gets both the current end and the chosen start. When no start has
            // been chosen, requestStart is an empty string and is passed as is.
            DatePickerUtil.getEndDateDialog(activity, requestEnd, requestStart, false, object : DatePickerUtil.CustomClickListener {
                override fun onClick(value: String, time: String) {
                    requestEnd = value
                    shownEnd = shown(value)
                    // Picking an end leaves the start as it was.
                    edtTo.setText(shownEnd)
                }
            }, REQUEST_FORMAT, requestStart)
        }
        dialog.findViewById<TextView>(R.id.textSelectAll).setOnClickListener {
            // Checks every entry of the same types list that was given to setList.
            adapter.setChecked(types, true)
        }
        dialog.findViewById<TextView>(R.id.txt_clear).setOnClickListener {
            // Only local state is reset here, and nothing is reported until Search. Back after
            // Clear drops the reset.
            requestStart = ""
            requestEnd = ""
            shownStart = ""
            shownEnd = ""
            edtFrom.setText("")
            edtTo.setText("")
            adapter.setChecked(types, false)
            // Stays true for the rest of this dialog, even if dates or types are chosen again
            // afterwards.
            cleared = true
        }
        // Dismisses without calling onSerach, so the caller's filter stays as it was.
        dialog.findViewById<ImageView>(R.id.back_image).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<MaterialButton>(R.id.btn_search).setOnClickListener {
            // A new list holding the entries the adapter returns at the moment of the tap.
            val chosenTypes = ArrayList(adapter.getList())
            // False only when that list is empty and neither request date is set. One date alone,
            // start or end, makes it true.
            val filtering = chosenTypes.isNotEmpty() || requestStart.isNotEmpty() || requestEnd.isNotEmpty()
            onAlertFilter.onSerach(
                shownStart, shownEnd, requestStart, requestEnd,
                filtering, cleared, chosenTypes, isArchived, isUnread
            )
            // Dismissed after onSerach returns, so the callback runs while the dialog is still on
            // screen.
            dialog.dismiss()
        }
        // Shown last, once every view has its content and listener.
        dialog.show()
    }

    /**
     * Parses a REQUEST_FORMAT date with Locale.US and formats it as day, short month name and
     * four-digit year in the device locale.
     */
    private fun shown(requestDate: String): String = try {
        SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            .format(SimpleDateFormat(REQUEST_FORMAT, Locale.US).parse(requestDate)!!)
    } catch (e: Exception) {
        // Any parse failure, including the empty string left after Clear, returns the input
        // unchanged instead of throwing.
        requestDate
    }

    /** Every alert type the filter offers, with its label. */
    private fun alertTypes(context: Context): ArrayList<AlertFilter> {
        // The order of these pairs is the order the types appear in the list. Each pair links a
        // string resource, used as the label, to the AlertTypes entry whose value becomes the
        // code.
        val labels = listOf(
            R.string.ALARM_TYPE_NORMAL to AlertTypes.NORMAL,
            R.string.SOS to AlertTypes.SOS,
            R.string.ALARM_TYPE_POWER_CUT_ALARM to AlertTypes.POWERCUTALARM,
            R.string.ALARM_TYPE_VIBRATION_ALARM to AlertTypes.VIBRATIONALARM,
            R.string.ALARM_TYPE_ENTER_FENCE_ALARM to AlertTypes.ENTERFENCEALARM,
            R.string.ALARM_TYPE_EXIT_FENCE_ALARM to AlertTypes.EXITFENCEALARM,
            R.string.ALARM_TYPE_OVER_SPEED_ALARM to AlertTypes.OVERSPEEDALARM,
            R.string.ALARM_TYPE_MOVING_ALARM to AlertTypes.MOVINGALARM,
            R.string.ALARM_TYPE_ENTER_GPS_DEADZONE_ALARM to AlertTypes.ENTERGPSDEADZONEALARM,
            R.string.ALARM_TYPE_EXIT_GPS_DEADZONE_ALARM to AlertTypes.EXITGPSDEADZONEALARM,
            R.string.ALARM_TYPE_GPS_FIRST_FIX_NOTICE to AlertTypes.GPSFIRSTFIXNOTICE,
            R.string.ALARM_TYPE_LOW_BATTERY_ALARM to AlertTypes.LOWBATTERYALARM,
            R.string.ALARM_TYPE_LOW_BATTERY_PROTECTION_ALARM to AlertTypes.LOWBATTERYPROTECTIONALARM,
            R.string.simcard_change_alarm to AlertTypes.SIMCHANGENOTICE,
            R.string.ALARM_TYPE_POWER_OFF_ALARM to AlertTypes.POWEROFFALARM,
            R.string.ALARM_TYPE_AIRPLANE_MODE_ALARM to AlertTypes.AIRPLANEMODEALARM,
            R.string.ALARM_TYPE_DISASSEMBLE_ALARM to AlertTypes.DISASSEMBLEALARM,
            R.string.ALARM_TYPE_DOOR_ALARM to AlertTypes.DOORALARM,
            R.string.ALARM_TYPE_SHUTDOWN_ALARM_DUETO_LOWPOWER to AlertTypes.SHUTDOWNALARMDUETOLOWPOWER,
            R.string.ALARM_TYPE_HARSH_ACCELETATION_ALARM to AlertTypes.HARSHACCELETATIONALARM,
            R.string.ALARM_TYPE_HARSH_BRAKING_ALARM to AlertTypes.HARSHBRAKINGALARM,
            R.string.ALARM_TYPE_SHARP_LEFT_TURN_ALARM to AlertTypes.SHARPLEFTTURNALARM,
            R.string.ALARM_TYPE_SHARP_RIGHT_TURN_ALARM to AlertTypes.SHARPRIGHTTURNALARM,
            R.string.ALARM_TYPE_SHARP_CRASH_ALARM to AlertTypes.SHARPCRASHALARM,
            R.string.ALARM_TYPE_PULL_ALARM to AlertTypes.PULLALARM,
            R.string.ALARM_TYPE_FALL_ALARM to AlertTypes.FALLALARM,
            R.string.ALARM_TYPE_ACC_ON_ALARM to AlertTypes.ACCONALARM,
            R.string.ALARM_TYPE_ACC_OFF_ALARM to AlertTypes.ACCOFFALARM
        )
        // Builds a new list of 28 entries, each unselected. The label resolved through context and
        // type.value fill the third and fourth constructor arguments, and the first two are empty
        // strings.
        return labels.mapTo(ArrayList()) { (label, type) ->
            AlertFilter("", "", context.getString(label), type.value, false)
        }
    }

    private companion object {
        /**
         * Shared by both pickers and by shown, so the dates sent back and the dates parsed use one
         * pattern.
         */
        const val REQUEST_FORMAT = "yyyy-MM-dd"
    }
}
