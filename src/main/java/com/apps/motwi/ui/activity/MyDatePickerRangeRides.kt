package com.apps.motwi.ui.activity

import android.content.Context

/**
 * The date-range picker of the rides screen. RidesActivity only builds it (lazily); the filter
 * sheet of the present code picks its dates itself, so nothing here is opened.
 */
class MyDatePickerRangeRides(val context: Context)
