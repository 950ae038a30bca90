/*
 * Dialog close callback that hands an integer type code to its listener.
 */
package com.apps.motwi.utility.interfaces

interface OnDialogConfirmClose {
    fun onClose(type : Int)
}
