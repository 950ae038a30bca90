package com.apps.motwi.model.login

/**
 * Pairs the token string with the User it belongs to.
 */
data class Result(
    val token: String,
    val user: User
)
