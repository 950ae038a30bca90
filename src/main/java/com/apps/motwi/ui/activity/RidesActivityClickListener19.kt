package com.apps.motwi.ui.activity

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView

/**
 * Captures the activity and thirteen views once; each click hands those same instances to
 * selectLastWeekOption.
 */
class RidesActivityClickListener19(private val activity: RidesActivity, private val cardView: CardView, private val imageView: ImageView, private val firstLayout: LinearLayout, private val secondLayout: LinearLayout, private val thirdLayout: LinearLayout, private val relativeLayout: RelativeLayout, private val firstRadioButton: RadioButton, private val secondRadioButton: RadioButton, private val thirdRadioButton: RadioButton, private val fourthRadioButton: RadioButton, private val firstButton: Button, private val secondButton: Button) :
        View.OnClickListener {

    override fun onClick(view: View?) {
        // Order must match selectLastWeekOption: activity first, the two buttons late, and the nullable
        // clicked view last.
        RidesActivity.selectLastWeekOption(activity, cardView, imageView, firstLayout, secondLayout, thirdLayout, relativeLayout, firstRadioButton, secondRadioButton, thirdRadioButton, fourthRadioButton, firstButton, secondButton, view)
    }
}
