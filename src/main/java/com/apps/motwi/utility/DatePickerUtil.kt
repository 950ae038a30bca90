package com.apps.motwi.utility

import android.app.DatePickerDialog
import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date pickers of the statistics search: the picked day is handed back formatted with the
 * caller's pattern (e.g. "yyyy-MM-dd"), with the time it was picked as "HH:mm:ss".
 */
object DatePickerUtil {

    interface CustomClickListener {
        fun onClick(value: String, time: String)
    }

    /** Picker of the first day of a range. */
    fun getDateDialogChart(
        context: Context, selectedDate: String, minDate: String, allowFuture: Boolean,
        listener: CustomClickListener, format: String, openAt: String
    ) = showPicker(context, selectedDate, minDate, allowFuture, listener, format, openAt)

    /** Picker of the last day of a range; minDate is the range's first day. */
    fun getEndDateDialog(
        context: Context, selectedDate: String, minDate: String, allowFuture: Boolean,
        listener: CustomClickListener, format: String, openAt: String
    ) = showPicker(context, selectedDate, minDate, allowFuture, listener, format, openAt)

    /**
     * Opens on selectedDate, else on openAt, else on today (whichever reads as a "yyyy-MM-dd"
     * date). Days before minDate cannot be picked, nor, unless allowFuture, days after today.
     */
    private fun showPicker(
        context: Context, selectedDate: String, minDate: String, allowFuture: Boolean,
        listener: CustomClickListener, format: String, openAt: String
    ) {
        val calendar = Calendar.getInstance()
        (parse(selectedDate) ?: parse(openAt))?.let { calendar.time = it }
        val dialog = DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                val picked = Calendar.getInstance()
                picked.set(year, month, dayOfMonth)
                listener.onClick(
                    SimpleDateFormat(format, Locale.US).format(picked.time),
                    SimpleDateFormat("HH:mm:ss", Locale.US).format(picked.time)
                )
            },
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        )
        parse(minDate)?.let { dialog.datePicker.minDate = it.time }
        if (!allowFuture) dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }

    private fun parse(date: String): Date? = try {
        if (date.isBlank()) null else SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.trim())
    } catch (e: ParseException) {
        null
    }
}
