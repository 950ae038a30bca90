/*
 * Chart selection listener whose selection and clear callbacks are both empty, so selecting or
 * deselecting a chart value has no effect.
 */
package com.apps.motwi.ui.activity

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class RidesDetailsActivitySetGraphListener : OnChartValueSelectedListener{
    override fun onValueSelected(entry: Entry?, highlight: Highlight?) {

    }

    override fun onNothingSelected() {

    }

}
