/*
 * Delivers a chosen filter to its listener: two pairs of date strings, filter and clear flags, the
 * selected type names, and archived and unread switches.
 */
package com.apps.motwi.utility.interfaces

import java.util.ArrayList

interface OnAlertFilter {
    fun onSerach(
        startDate: String,
        endDate: String,
        frontDate1: String,
        toendDate1: String,
        isFilter1: Boolean,
        isClear1: Boolean,
        filterTypelistData: ArrayList<String>,
        isArchived: Boolean,
        isUnread: Boolean
    )
}
