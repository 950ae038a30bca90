/*
 * Reports a single boolean status change to its listener.
 */
package com.apps.motwi.utility.interfaces

interface OnStatusBarEvent {
    fun onStatusChange(status: Boolean)
}
