/*
 * Pairs a message and integer status with a single Result holding one user's profile fields.
 */
package com.apps.motwi.model.user_info

data class UserDetilas(
    val message: String,
    val result: Result,
    val status: Int
)
