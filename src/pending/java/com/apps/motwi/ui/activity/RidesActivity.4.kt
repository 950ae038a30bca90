package com.apps.motwi.ui.activity

import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.apps.motwi.R
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.setTintColors
import com.archit.calendardaterangepicker.customviews.CalendarListener
import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar

/**
 * Despite its name this is a fragment. It keeps the applied filter and range across openings of
 * the filter sheet, while selectedFiltertemp holds the choice made inside the sheet until Apply.
 */
class RidesActivity : BaseNetworkFragment(), onApiCall, BaseNetworkFragment.OnNetworkListener {
    /**
     * Start and end of the ride query range in Unix seconds, passed to getRidesAPi.
     */
    var starttimestamp: Long? = null
    var currentTimestamp: Long? = null
    private var isDarkmode: Boolean? = null
    /**
     * Holds one of "Custom Date", "Last 3 months", "Last week" or "Last Month", or null when no
     * filter is applied.
     */
    private var selectedFilter: String? = null
    private var selectedFiltertemp: String? = null
    /**
     * The last range picked on the calendar, used to restore it when the sheet reopens.
     */
    var startTime: Calendar? = null
    var endTime: Calendar? = null

    /**
     * Builds a new bottom sheet on each call and restores its state from selectedFilter, startTime
     * and endTime.
     */
    private fun openFilterDailog() {
        var dialog = BottomSheetDialog(requireContext(), R.style.trasparentTheme)
        val sheetView = layoutInflater.inflate(R.layout.dialog_filter, null)
        dialog.setCancelable(true)
        dialog.setContentView(sheetView)
        dialog.show()

        // The sheet container is looked up after show(), once the dialog's view hierarchy is
        // built. The null check skips sizing when it is absent.
        val bottomSheetInternal: View? =
            dialog.findViewById(R.id.design_bottom_sheet)
        if (bottomSheetInternal != null) {
            // Set bottom sheet to expand by default
            val behavior: BottomSheetBehavior<View> =
                BottomSheetBehavior.from(bottomSheetInternal)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
            val height = displayMetrics.heightPixels
            // A peek height equal to the whole display keeps the sheet fully open even if it
            // settles into the collapsed state. Resources.getSystem() reports the full display
            // size, not the app window.
            behavior.peekHeight = height
        }

        var calendarView: DateRangeCalendarView = sheetView.findViewById(R.id.calendarview)
        var cl_root: ConstraintLayout = sheetView.findViewById(R.id.cl_root)
        var img_arrow: ImageView = sheetView.findViewById(R.id.img_arrow)
        var txtTitle: TextView = sheetView.findViewById(com.app.mbpConnect.R.id.txtTitle)
        var imgclose: ImageView = sheetView.findViewById(com.app.mbpConnect.R.id.imgclose)
        var ll_week: LinearLayout = sheetView.findViewById(R.id.ll_week)
        var ll_week_1: LinearLayout = sheetView.findViewById(R.id.ll_week_1)
        var ll_week_3: LinearLayout = sheetView.findViewById(R.id.ll_week_3)
        var rl_custom: RelativeLayout = sheetView.findViewById(R.id.rl_custom)
        var radioCustomDate: RadioButton = sheetView.findViewById(R.id.radioCustomDate)
        var radioLastMonths: RadioButton = sheetView.findViewById(R.id.radioLastMonths)
        var radioLast3Months: RadioButton = sheetView.findViewById(R.id.radioLast3Months)
        var radioThisWeek: RadioButton = sheetView.findViewById(R.id.radioThisWeek)
        var cvCalendar: CardView = sheetView.findViewById(R.id.cvCalendar)
        var close_layout: RelativeLayout = sheetView.findViewById(com.app.mbpConnect.R.id.close_layout)
        var applyButton: Button = sheetView.findViewById(R.id.applyButton)
        var cancelButton: Button = sheetView.findViewById(R.id.cancelButton)
        var clear_filter: Button = sheetView.findViewById(R.id.clear_filter)


        // isDarkmode must be set before the dialog is opened, or the !! throws.
        if (isDarkmode!!) {
            cl_root.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.bg_tab_dark)
            setTintColors(imgclose, R.color.white)

            txtTitle.setTextColor(requireActivity().resources.getColor(R.color.white))
            radioThisWeek.setTextColor(requireActivity().resources.getColor(R.color.white))
            radioLastMonths.setTextColor(requireActivity().resources.getColor(R.color.white))
            radioLast3Months.setTextColor(requireActivity().resources.getColor(R.color.white))
            radioCustomDate.setTextColor(requireActivity().resources.getColor(R.color.white))
        } else {
            cl_root.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.white)
            txtTitle.setTextColor(requireActivity().resources.getColor(R.color.textLabel))
            radioThisWeek.setTextColor(requireActivity().resources.getColor(R.color.textLabel))
            radioLastMonths.setTextColor(requireActivity().resources.getColor(R.color.textLabel))
            radioLast3Months.setTextColor(requireActivity().resources.getColor(R.color.textLabel))
            radioCustomDate.setTextColor(requireActivity().resources.getColor(R.color.textLabel))
            setTintColors(imgclose, R.color.textLabel)
        }
        // Filter names are compared exactly, case included. Any other value, null included, takes
        // the last branch and only sets the calendar's month.
        if (selectedFilter == "Custom Date") {
            ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
            rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
            cvCalendar.visibility = View.VISIBLE
            img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_up_arrow))

            radioThisWeek.isChecked = false
            radioLastMonths.isChecked = false
            radioLast3Months.isChecked = false
            radioCustomDate.isChecked = true
            if (startTime != null) {
                // startTime and endTime are only assigned together, in onDateRangeSelected, so a
                // non-null start means a non-null end here.
                calendarView.setSelectedDateRange(startTime!!, endTime!!)
                calendarView.currentMonth = startTime!!
            }

            clear_filter.alpha = 1f
            // Apply is dimmed until the user picks something new. Alpha only changes the look, so
            // the button still takes clicks.
            applyButton.alpha = .5f

        } else if (selectedFilter == "Last 3 months") {

            // INVISIBLE rather than GONE keeps the calendar's space, so the sheet does not change
            // height when switching options.
            cvCalendar.visibility = View.INVISIBLE
            img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
            ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
            rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton)
            radioThisWeek.isChecked = false
            radioLastMonths.isChecked = false
            radioLast3Months.isChecked = true
            radioCustomDate.isChecked = false

            clear_filter.alpha = 1f
            applyButton.alpha = .5f

            val calendar = Calendar.getInstance()
            // Adding zero months leaves the calendar at now, so the picker opens on the current
            // month.
            calendar.add(Calendar.MONTH, 0)

            var currentMonth = calendar
            calendarView.currentMonth = currentMonth
        } else if (selectedFilter == "Last week") {

            cvCalendar.visibility = View.INVISIBLE
            img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
            ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
            ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
            rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton)
            radioThisWeek.isChecked = true
            radioLastMonths.isChecked = false
            radioLast3Months.isChecked = false
            radioCustomDate.isChecked = false

            clear_filter.alpha = 1f
            applyButton.alpha = .5f

            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, 0)

            var currentMonth = calendar
            calendarView.currentMonth = currentMonth
        } else if (selectedFilter == "Last Month") {

            cvCalendar.visibility = View.INVISIBLE
            img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
            ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
            ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
            rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton)
            radioThisWeek.isChecked = false
            radioLastMonths.isChecked = true
            radioLast3Months.isChecked = false
            radioCustomDate.isChecked = false

            clear_filter.alpha = 1f
            applyButton.alpha = .5f

            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, 0)

            var currentMonth = calendar
            calendarView.currentMonth = currentMonth
        } else {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, 0)

            var currentMonth = calendar
            calendarView.currentMonth = currentMonth
        }


        close_layout.setOnClickListener {
            dialog.dismiss()
        }

        // The row and its RadioButton each get a handler with the same body, because a tap on the
        // clickable radio button is consumed by it and never reaches the row.
        ll_week.setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.WEEK_OF_YEAR, -1)

            // Timestamps are Unix seconds: 1_700_000_123_456 ms becomes 1_700_000_123. Adding -1
            // to WEEK_OF_YEAR steps back exactly seven days at the same time of day.
            val lastWeek = calendar.timeInMillis / 1000
            val todayTimeStamp = System.currentTimeMillis() / 1000

            starttimestamp = lastWeek
            currentTimestamp = todayTimeStamp

            cvCalendar.visibility = View.INVISIBLE
            img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
            // Every option handler writes all four backgrounds and all four check states, so
            // exactly one option shows as selected.
            ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
            ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
            rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton)
            radioCustomDate.isChecked = false
            radioLastMonths.isChecked = false
            radioLast3Months.isChecked = false
            radioThisWeek.isChecked = true
            selectedFiltertemp = "Last week"

            clear_filter.alpha = 1f
            applyButton.alpha = 1f
        }

        ll_week_3.setOnClickListener {
            val calendar = Calendar.getInstance()
            // Month arithmetic clamps to the last valid day, so from 31 May, -3 months gives 28 or
            // 29 February.
            calendar.add(Calendar.MONTH, -3)

            val last3Monthsweek = calendar.timeInMillis / 1000
            val todayTimeStamp = System.currentTimeMillis() / 1000

            starttimestamp = last3Monthsweek
            currentTimestamp = todayTimeStamp

            cvCalendar.visibility = View.INVISIBLE
            img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
            ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
            rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton)
            radioThisWeek.isChecked = false
            radioLastMonths.isChecked = false
            radioLast3Months.isChecked = true
            radioCustomDate.isChecked = false

            selectedFiltertemp = "Last 3 months"

            clear_filter.alpha = 1f
            applyButton.alpha = 1f

        }

        ll_week_1.setOnClickListener {
            val calendar = Calendar.getInstance()
            // This clamps the same way as the three-month case: from 31 March, -1 month lands on
            // 28 or 29 February.
            calendar.add(Calendar.MONTH, -1)

            val lastMonthweek = calendar.timeInMillis / 1000
            val todayTimeStamp = System.currentTimeMillis() / 1000

            starttimestamp = lastMonthweek
            currentTimestamp = todayTimeStamp

            cvCalendar.visibility = View.INVISIBLE
            img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
            ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
            ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
            rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton)
            radioThisWeek.isChecked = false
            radioLastMonths.isChecked = true
            radioLast3Months.isChecked = false
            radioCustomDate.isChecked = false

            selectedFiltertemp = "Last Month"

            clear_filter.alpha = 1f
            applyButton.alpha = 1f
        }

        // Tapping the custom row toggles the calendar. Closing it highlights the one-month row,
        // keeps radioCustomDate checked and sets the pending filter to "Last month". Neither
        // direction touches the timestamps, so they keep the last preset or calendar range.
        rl_custom.setOnClickListener {
            if (cvCalendar.isVisible) {
                cvCalendar.visibility = View.INVISIBLE
                img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
                ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton)
                ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
                ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
                rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton)
                radioCustomDate.isChecked = true
                radioThisWeek.isChecked = false
                radioLast3Months.isChecked = false
                radioLastMonths.isChecked = false

                selectedFiltertemp = "Last month"
            } else {
                img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_up_arrow))
                cvCalendar.visibility = View.VISIBLE
                ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton)
                ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton)
                ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
                rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)

                selectedFiltertemp = "Custom Date"
                radioCustomDate.isChecked = true
                radioLastMonths.isChecked = false
                radioLast3Months.isChecked = false
                radioThisWeek.isChecked = false
            }
        }

        radioThisWeek.setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.WEEK_OF_YEAR, -1)

            val lastWeek = calendar.timeInMillis / 1000
            val todayTimeStamp = System.currentTimeMillis() / 1000

            starttimestamp = lastWeek
            currentTimestamp = todayTimeStamp

            cvCalendar.visibility = View.INVISIBLE
            img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
            ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
            ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
            rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton)
            radioCustomDate.isChecked = false
            radioLastMonths.isChecked = false
            radioLast3Months.isChecked = false
            radioThisWeek.isChecked = true
            selectedFiltertemp = "Last week"

            clear_filter.alpha = 1f
            applyButton.alpha = 1f
        }
        radioLastMonths.setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, -1)

            val lastMonthweek = calendar.timeInMillis / 1000
            val todayTimeStamp = System.currentTimeMillis() / 1000

            starttimestamp = lastMonthweek
            currentTimestamp = todayTimeStamp

            cvCalendar.visibility = View.INVISIBLE
            img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
            ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
            ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
            rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton)
            radioCustomDate.isChecked = false
            radioLast3Months.isChecked = false
            radioLastMonths.isChecked = true
            radioThisWeek.isChecked = false
            selectedFiltertemp = "Last Month"

            clear_filter.alpha = 1f
            applyButton.alpha = 1f
        }

        radioLast3Months.setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, -3)

            val last3Monthsweek = calendar.timeInMillis / 1000
            val todayTimeStamp = System.currentTimeMillis() / 1000

            starttimestamp = last3Monthsweek
            currentTimestamp = todayTimeStamp

            cvCalendar.visibility = View.INVISIBLE
            img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
            ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
            rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton)
            radioThisWeek.isChecked = false
            radioLastMonths.isChecked = false
            radioLast3Months.isChecked = true
            radioCustomDate.isChecked = false

            selectedFiltertemp = "Last 3 months"

            clear_filter.alpha = 1f
            applyButton.alpha = 1f

        }

        // This is the same toggle as the custom row, for taps that land on the radio button
        // itself.
        radioCustomDate.setOnClickListener {
            if (cvCalendar.isVisible) {
                cvCalendar.visibility = View.INVISIBLE
                img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
                ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton)
                ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
                ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
                rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton)
                radioCustomDate.isChecked = true
                radioThisWeek.isChecked = false
                radioLast3Months.isChecked = false
                radioLastMonths.isChecked = false

                selectedFiltertemp = "Last month"
            } else {
                img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_up_arrow))
                cvCalendar.visibility = View.VISIBLE
                ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton)
                ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton)
                ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
                rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)

                selectedFiltertemp = "Custom Date"
                radioCustomDate.isChecked = true
                radioLastMonths.isChecked = false
                radioLast3Months.isChecked = false
                radioThisWeek.isChecked = false
            }
        }

        applyButton.setOnClickListener {
            csRefresh.isRefreshing = true
            // Only Apply copies the pending choice into selectedFilter, so closing or cancelling
            // keeps the last applied filter. The timestamps were already written by the option
            // handlers, so Apply sends whatever range was picked last.
            selectedFilter = selectedFiltertemp
            if (selectedFilter == "Custom Date") {
                // A custom range is sent only once the calendar has produced both ends. Until then
                // the sheet stays open.
                if (starttimestamp == null || currentTimestamp == null) {
                    return@setOnClickListener
                } else {
                    dialog.dismiss()
                    getRidesAPi(starttimestamp, currentTimestamp)
                }
            } else {
                dialog.dismiss()
                // Preset filters dismiss the sheet and query with the stored range as it stands.
                // That range is still null if nothing was picked since the fragment was created.
                getRidesAPi(starttimestamp, currentTimestamp)
            }
        }

        cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        clear_filter.setOnClickListener {
            // Clear shows the refresh indicator but neither dismisses the sheet nor queries. It
            // resets the pending choice and range to the last seven days, so a following Apply
            // commits that range. selectedFilter is set to null so a reopened sheet starts with no
            // preset highlighted.
            csRefresh.isRefreshing = true
            selectedFilter = null
            selectedFiltertemp = "Last week"

            clear_filter.alpha = .5f
            applyButton.alpha = 1f

            cvCalendar.visibility = View.INVISIBLE

            img_arrow.setImageDrawable(resources.getDrawable(R.drawable.ic_down_arrow))
            ll_week.background = resources.getDrawable(R.drawable.bg_radiobutton_selected)
            ll_week_1.background = resources.getDrawable(R.drawable.bg_radiobutton)
            ll_week_3.background = resources.getDrawable(R.drawable.bg_radiobutton)
            rl_custom.background = resources.getDrawable(R.drawable.bg_radiobutton)
            radioLast3Months.isChecked = false
            radioLastMonths.isChecked = false
            radioCustomDate.isChecked = false
            radioThisWeek.isChecked = true

            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, 0)

            var currentMonth = calendar
            calendarView.currentMonth = currentMonth

            val calendar2 = Calendar.getInstance()
            calendar2.add(Calendar.WEEK_OF_YEAR, -1)

            val lastWeek = calendar2.timeInMillis / 1000
            val todayTimeStamp = System.currentTimeMillis() / 1000

            starttimestamp = lastWeek
            currentTimestamp = todayTimeStamp

            selectedFilter = null
        }

        calendarView.setCalendarListener(object : CalendarListener {
            // A single tapped date changes nothing; the range is stored only when both ends are
            // chosen.
            override fun onFirstDateSelected(startDate: Calendar) {
            }

            // Both Calendar objects are kept so that reopening the sheet can restore the selected
            // range and its month. The timestamps are in seconds, like the presets.
            override fun onDateRangeSelected(startDate: Calendar, endDate: Calendar) {
                startTime = startDate
                endTime = endDate

                currentTimestamp = endDate.timeInMillis / 1000
                starttimestamp = startDate.timeInMillis / 1000

                clear_filter.alpha = 1f
                applyButton.alpha = 1f
            }

        })
    }

}
