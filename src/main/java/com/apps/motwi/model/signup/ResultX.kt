/*
 * Holds a record whose fields are mostly untyped Any; createdBy and id are Int and verify is
 * Boolean.
 */
package com.apps.motwi.model.signup

data class ResultX(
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
