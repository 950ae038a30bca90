/*
 * Single-method listener that a dialog calls through onDialogOK.
 */
package com.apps.motwi.utility.interfaces

interface OnDialogOnButon {
    fun onDialogOK()
}
