/*
 * Callback interface taking an item position at which to show reply UI.
 */
package com.apps.motwi.utility.swiptoaswer

interface SwipeControllerActions {
        fun showReplyUI(position: Int)
}
