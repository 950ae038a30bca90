/*
 * Holds the blocked flag, which is false when none is given.
 */
package com.apps.motwi.model.friends

data class UserBlockUnBlockResultObject(
    var isBlocked: Boolean = false
)
