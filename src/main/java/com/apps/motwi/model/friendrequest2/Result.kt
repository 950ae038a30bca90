/*
 * Groups the friend list and the requested-friend list as two separate read-only lists.
 */
package com.apps.motwi.model.friendrequest2

import com.apps.motwi.model.friends.Friend
import com.apps.motwi.model.requestedfriends.RequestedFriend

data class Result(
    val friends: List<Friend>,
    val requestedFriends: List<RequestedFriend>
)
