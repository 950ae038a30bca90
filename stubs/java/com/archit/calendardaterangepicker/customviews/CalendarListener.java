/*
 * Stand-in for CalendarListener of CalendarDateRangePicker
 * (com.archit.calendardaterangepicker.customviews), which no registry serves: told when the
 * user taps the first date of a range and when the range is complete.
 */
package com.archit.calendardaterangepicker.customviews;

import java.util.Calendar;

public interface CalendarListener {
    void onFirstDateSelected(Calendar startDate);

    void onDateRangeSelected(Calendar startDate, Calendar endDate);
}
