/*
 * Wraps a ShareLink Result with a message and an integer status code.
 */
package com.apps.motwi.model.home.ShareLink

data class ShareLinkGenerate(
        val message: String,
        val result: Result,
        val status: Int)
