/*
 * Callback interface whose one method receives an integer resize value.
 */
package com.apps.motwi.utility.swiptoaswer

interface ResizeListener {
    fun onResize(value: Int)
}
