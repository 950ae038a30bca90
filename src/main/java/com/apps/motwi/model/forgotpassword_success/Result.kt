package com.apps.motwi.model.forgotpassword_success

/**
 * Holds a record where only createdBy, id and verify are typed; the remaining fields are Any.
 */
data class Result (
    val file: Any,
    val created: Any,
    val createdBy: Int,
    val email: Any,
    val fileUrl: Any,
    val id: Int,
    val isactive: Any,
    val password: Any,
    val resetToken: Any,
    val role: Any,
    val updated: Any,
    val username: Any,
    val verify: Boolean
)
