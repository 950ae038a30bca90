/*
 * Records one friend request between a Source and a Target, with its accepted state.
 */
package com.apps.motwi.model.requestedfriends

data class RequestedFriend(
    var accepted: Boolean,
    val created: Long,
    val id: Int,
    val source: Source,
    val target: Target,
    val updated: String
)
