/*
 * Pairs a Sharelink record with a separate url string.
 */
package com.apps.motwi.model.home.ShareLink

data class Result(
        val sharelink: Sharelink,
        val url: String)
