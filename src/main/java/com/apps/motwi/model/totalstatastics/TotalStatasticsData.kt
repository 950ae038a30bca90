/*
 * Statistics reply: status, message and the Result with totals and last ride.
 */
package com.apps.motwi.model.totalstatastics

data class TotalStatasticsData(

    val message: String,

    val result: Result,

    val status: Int

)
