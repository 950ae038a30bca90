/*
 * Holds four on/off tracking settings as one immutable value with data-class equality.
 */
package com.apps.motwi.model.trackingoptions

data class Result(
    val notification: Boolean,
    val antiTheft: Boolean,
    val liveToFriends: Boolean,
    val ignitionCut: Boolean) {
}
