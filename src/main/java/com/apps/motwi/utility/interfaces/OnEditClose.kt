/*
 * Returns an edited value on close, with a type code, an extra string, a phone code and an iso
 * value.
 */
package com.apps.motwi.utility.interfaces

interface OnEditClose {
    fun onClose(value: String, type: Int, extraString : String, phoneCode:String, iso : String)
}
