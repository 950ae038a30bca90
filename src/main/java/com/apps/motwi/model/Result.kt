/*
 * Wraps one page of Moment items with its paging numbers.
 */
package com.apps.motwi.model

import com.apps.motwi.model.getMyMoments.Moment

data class Result(
    val moment: List<Moment>,
    val pageelements: Int,
    val pageno: Int,
    val pagesize: Int,
    val totalpage: Int
)
