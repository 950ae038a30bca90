/*
 * Callback that receives the chosen item and its list position.
 */
package com.apps.motwi.utility.bottomsheet

interface OnItemClicked<T> {
    fun onClicked(item: T, pos: Int)
}
