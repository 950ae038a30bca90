/*
 * Click handler that passes the activity, thirteen views captured at construction (including a
 * DateRangeCalendarView) and the clicked view to RidesActivity.selectRangeOption on every click.
 */
package com.apps.motwi.ui.activity

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView

import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView

/**
 * All fourteen views and the activity are fixed at construction, so selectRangeOption gets the same
 * instances on every click.
 */
class RidesActivityRangeOptionClickListener(private val firstButton: Button, private val secondButton: Button, private val firstLayout: LinearLayout, private val activity: RidesActivity, private val secondLayout: LinearLayout, private val thirdLayout: LinearLayout, private val relativeLayout: RelativeLayout, private val cardView: CardView, private val imageView: ImageView, private val calendarView: DateRangeCalendarView, private val firstRadioButton: RadioButton, private val secondRadioButton: RadioButton, private val thirdRadioButton: RadioButton, private val fourthRadioButton: RadioButton) :
        View.OnClickListener {

    /**
     * The clicked view can be null here and is passed through unchanged as the final argument.
     */
    override fun onClick(view: View?) {
        // The order differs from the last-week listeners, with the two Buttons first and the
        // activity fourth, and it must match selectRangeOption's parameters; same-typed views such
        // as the three LinearLayouts or four RadioButtons would compile if swapped but reach the
        // wrong parameter.
        RidesActivity.selectRangeOption(firstButton, secondButton, firstLayout, activity, secondLayout, thirdLayout, relativeLayout, cardView, imageView, calendarView, firstRadioButton, secondRadioButton, thirdRadioButton, fourthRadioButton, view)
    }
}
