/*
 * Stand-in for DateRangeCalendarView of CalendarDateRangePicker
 * (com.archit.calendardaterangepicker.customviews), which no registry serves: one month as a
 * grid of days under a title with previous/next arrows. The first tapped day starts a range,
 * the next tap on the same or a later day ends it (an earlier day starts over); the range is
 * drawn highlighted and reported to the CalendarListener.
 */
package com.archit.calendardaterangepicker.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateRangeCalendarView extends View {

    private static final int ROWS = 8; // title, weekday names, six weeks

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint endPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Calendar currentMonth = firstDayOfMonth(Calendar.getInstance());
    @Nullable
    private Calendar startDate;
    @Nullable
    private Calendar endDate;
    @Nullable
    private CalendarListener calendarListener;

    public DateRangeCalendarView(Context context) {
        this(context, null);
    }

    public DateRangeCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs only go to View here, so the calendar's own XML attributes, such as its colours,
     * have no effect. The library reads them to style the calendar.
     */
    public DateRangeCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
        rangePaint.setColor(Color.argb(0x40, 0x21, 0x96, 0xF3));
        endPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        setClickable(true);
    }

    public void setCalendarListener(CalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    /** Shows the month of {@code calendar}. */
    public void setCurrentMonth(Calendar calendar) {
        currentMonth = firstDayOfMonth(calendar);
        invalidate();
    }

    public Calendar getCurrentMonth() {
        return (Calendar) currentMonth.clone();
    }

    /** Marks the range from {@code start} to {@code end} (whole days) and shows its first month. */
    public void setSelectedDateRange(Calendar start, Calendar end) {
        startDate = startOfDay(start);
        endDate = startOfDay(end);
        currentMonth = firstDayOfMonth(start);
        invalidate();
    }

    /** Clears the marked range. */
    public void resetAllSelectedViews() {
        startDate = null;
        endDate = null;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (320 * getResources().getDisplayMetrics().density);
        }
        int height = width * ROWS / 7;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) ROWS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = cellWidth();
        float cellHeight = cellHeight();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        textPaint.setTextSize(cellHeight * 0.4f);
        float baseline = (cellHeight - textPaint.ascent() - textPaint.descent()) / 2f;

        String title = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(currentMonth.getTime());
        canvas.drawText("<", left + cellWidth / 2f, top + baseline, textPaint);
        canvas.drawText(title, left + cellWidth * 3.5f, top + baseline, textPaint);
        canvas.drawText(">", left + cellWidth * 6.5f, top + baseline, textPaint);

        String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        int firstDayOfWeek = currentMonth.getFirstDayOfWeek();
        for (int column = 0; column < 7; column++) {
            int day = (firstDayOfWeek - 1 + column) % 7 + 1;
            canvas.drawText(weekdays[day], left + cellWidth * (column + 0.5f), top + cellHeight + baseline, textPaint);
        }

        Calendar day = (Calendar) currentMonth.clone();
        int daysInMonth = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        int offset = leadingBlankDays();
        for (int dayOfMonth = 1; dayOfMonth <= daysInMonth; dayOfMonth++) {
            day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            int index = offset + dayOfMonth - 1;
            float cellLeft = left + cellWidth * (index % 7);
            float cellTop = top + cellHeight * (2 + index / 7);
            if (isEnd(day)) {
                canvas.drawCircle(cellLeft + cellWidth / 2f, cellTop + cellHeight / 2f,
                        Math.min(cellWidth, cellHeight) * 0.45f, endPaint);
            } else if (isInRange(day)) {
                canvas.drawRect(cellLeft, cellTop, cellLeft + cellWidth, cellTop + cellHeight, rangePaint);
            }
            canvas.drawText(String.valueOf(dayOfMonth), cellLeft + cellWidth / 2f, cellTop + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onTap(event.getX() - getPaddingLeft(), event.getY() - getPaddingTop());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onTap(float x, float y) {
        int column = (int) (x / cellWidth());
        int row = (int) (y / cellHeight());
        if (column < 0 || column > 6 || row < 0 || row >= ROWS) {
            return;
        }
        if (row == 0) {
            if (column == 0) {
                currentMonth.add(Calendar.MONTH, -1);
                invalidate();
            } else if (column == 6) {
                currentMonth.add(Calendar.MONTH, 1);
                invalidate();
            }
            return;
        }
        int dayOfMonth = (row - 2) * 7 + column - leadingBlankDays() + 1;
        if (row < 2 || dayOfMonth < 1 || dayOfMonth > currentMonth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return;
        }
        Calendar tapped = (Calendar) currentMonth.clone();
        tapped.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        if (startDate == null || endDate != null || tapped.before(startDate)) {
            startDate = tapped;
            endDate = null;
            invalidate();
            if (calendarListener != null) {
                calendarListener.onFirstDateSelected((Calendar) tapped.clone());
            }
        } else {
            endDate = tapped;
            invalidate();
            if (calendarListener != null) {
                calendarListener.onDateRangeSelected((Calendar) startDate.clone(), (Calendar) tapped.clone());
            }
        }
    }

    private int leadingBlankDays() {
        return (currentMonth.get(Calendar.DAY_OF_WEEK) - currentMonth.getFirstDayOfWeek() + 7) % 7;
    }

    private boolean isEnd(Calendar day) {
        return sameDay(day, startDate) || sameDay(day, endDate);
    }

    private boolean isInRange(Calendar day) {
        return startDate != null && endDate != null && !day.before(startDate) && !day.after(endDate);
    }

    private static boolean sameDay(Calendar day, @Nullable Calendar other) {
        return other != null && day.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    private static Calendar startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static Calendar firstDayOfMonth(Calendar calendar) {
        Calendar month = startOfDay(calendar);
        month.set(Calendar.DAY_OF_MONTH, 1);
        return month;
    }
}
