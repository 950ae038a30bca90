/*
 * Pairs a message and integer status with a result typed Any, so readers must cast it.
 */
package com.apps.motwi.model.user_info

data class UpdatePassword(
    val message: String,
    val result: Any,
    val status: Int
)
