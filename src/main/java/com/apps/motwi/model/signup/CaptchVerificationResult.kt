/*
 * Immutable record holding an email with its mobile and email codes, a distributor id and a
 * creation time.
 */
package com.apps.motwi.model.signup

data class CaptchVerificationResult(
    val id: Int,
    val email: String,
    val mobileCode: String,
    val emailCode: String,
    val distributorId: String,
    val created: String
)
