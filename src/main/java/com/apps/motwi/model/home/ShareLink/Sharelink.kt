/*
 * Describes one share link: its id, imei, pin, url, shareflag, and createdOn and expireOn values.
 */
package com.apps.motwi.model.home.ShareLink

data class Sharelink(
        val createdOn: Long,
        val expireOn: Long,
        val id: Int,
        val imei: Long,
        val pin: String,
        val shareflag: Boolean,
        val url: String)
