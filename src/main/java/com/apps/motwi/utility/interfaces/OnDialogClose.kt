/*
 * Single callback a dialog uses to tell its owner that it closed.
 */
package com.apps.motwi.utility.interfaces

interface OnDialogClose {
    fun onClose()
}
