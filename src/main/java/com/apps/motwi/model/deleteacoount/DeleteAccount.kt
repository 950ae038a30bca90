/*
 * Models a delete-account reply with a message, a status code and a DeleteFlag result.
 */
package com.apps.motwi.model.deleteacoount

data class DeleteAccount(
    val message: String,
    val result: DeleteFlag,
    val status: Int
)
