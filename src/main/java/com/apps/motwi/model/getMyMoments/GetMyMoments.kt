/*
 * Pairs a message and an integer status with one MomentsData result.
 */
package com.apps.motwi.model.getMyMoments

data class GetMyMoments(
    val message: String,
    val result: MomentsData,
    val status: Int
)
