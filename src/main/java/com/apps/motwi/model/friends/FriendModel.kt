/*
 * Friend entry with document id, last message and date; when Gson is set to exclude fields without
 * @Expose, only those three fields are read or written.
 */
package com.apps.motwi.model.friends

import com.google.gson.annotations.Expose

import java.util.Date

data class FriendModel(
    var deviceVisible: Boolean,
    val user: User,
    @Expose
    val documentId: String,
    @Expose
    var lastMessage: String,
    @Expose
    var date: Date
)
