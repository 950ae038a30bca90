/*
 * Reports a clicked item together with an integer type code and its position.
 */
package com.apps.motwi.utility.interfaces

interface ItemClick<T> {
    fun onItemClicked(obj : T, type:Int, position:Int)
}
