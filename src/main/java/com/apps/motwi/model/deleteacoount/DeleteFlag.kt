/*
 * Wraps the single askAlertToConfirm flag carried as a DeleteAccount result.
 */
package com.apps.motwi.model.deleteacoount

data class DeleteFlag(
    val askAlertToConfirm: Boolean
)
