/*
 * Passes back three pairs of start and end date strings and a flag saying whether filtering is on.
 */
package com.apps.motwi.utility.interfaces

interface OnSearch {
    fun onSerach(
        paramstartDate1: String,
        paramEndDate1: String,
        startDate1: String,
        endDate1: String,
        frontDate1: String,
        toendDate1: String,
        isFilter1: Boolean
    )
}
