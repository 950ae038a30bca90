/*
 * Holds two lists together: FriendInfo entries and RequestedFriend entries.
 */
package com.apps.motwi.model.requestedfriends

import com.apps.motwi.model.friends.FriendInfo

data class Result(
    val friends: List<FriendInfo>,
    val requestedFriends: List<RequestedFriend>
)
