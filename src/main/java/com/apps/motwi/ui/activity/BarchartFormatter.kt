/*
 * Turns a chart x-axis value into its label: the index after truncation, e.g. 2.7 gives months[2].
 * Values below 0 or past the last index give an empty string.
 */
package com.apps.motwi.ui.activity

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/**
 * When months is empty, size - 1 is -1, so every value yields "".
 */
internal class BarchartFormatter(private val months: ArrayList<String>) :IAxisValueFormatter{

    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        return if (value >= 0 && value <= months.size - 1) {
            months.get(value.toInt())
        } else {
            ""
        }

    }

}
