package com.apps.motwi.utility.bottomsheet

/**
 * A callback that receives a clicked item's text and an integer type code.
 */
interface onSingleItemClick {
    fun onClick(item: String, type: Int)
}
