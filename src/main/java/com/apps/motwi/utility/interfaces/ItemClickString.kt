/*
 * Reports a clicked item, its type code and position, plus an extra string value.
 */
package com.apps.motwi.utility.interfaces

interface ItemClickString<T> {
    fun onItemClicked(obj: T, type: Int, position: Int, value : String)
}
