/*
 * Holds verification data; email, contact, countryId and verificationType may be null, the rest
 * never.
 */
package com.apps.motwi.model.signup

data class ResultVerified(
    val id: Int,
    val email: String?,
    val contact: String?,
    val countryId: Int?,
    val verificationType: String?,
    val distributorId: Int,
    val userVerified: Boolean
)
