/*
 * Pairs a token string with a User value in one immutable record.
 */
package com.apps.motwi.model.signup

data class Result(
    val token: String,
    val user: User
)
