/*
 * Pairs a message and integer status with a list of StatisticModel.Stat entries.
 */
package com.apps.motwi.model.statatasticswithpage

import com.apps.motwi.model.statastics.StatisticModel

data class StatasticsWithPage(
        val message: String,
        val result: List<StatisticModel.Stat>,
        val status: Int
)
