/*
 * Lets a two-button dialog tell its listener which of its buttons was pressed.
 */
package com.apps.motwi.utility.interfaces

interface OnCommonDialogButton {

    fun onLeftButtonClick()

    fun onRightButtonClick()
}
