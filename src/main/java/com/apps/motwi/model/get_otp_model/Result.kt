/*
 * Immutable OTP result; userId alone is nullable, unlike adminUserId, and both expiry times are
 * Long.
 */
package com.apps.motwi.model.get_otp_model

data class Result(
    val adminUserId: Int,
    val userId: Int?,
    val expireTime: Long,
    val tokenExpireTime: Long,
    val userVerificationToken: String
)
