/*
 * Holds one page of Moment items together with its paging counters.
 */
package com.apps.motwi.model.getMyMoments

data class MomentsData(
    val moment: List<Moment>,
    val pageelements: Int,
    val pageno: Int,
    val pagesize: Int,
    val totalpage: Int
)
