package com.apps.motwi.ui.activity

import com.apps.motwi.model.friends.Friend

/**
 * Invoking this has no effect, whatever the list holds.
 */
internal object GroupDetailActivityOnSuccess1 : (List<Friend>) -> Unit {
    override fun invoke(list: List<Friend>) {
        // The friend list is not used here.
    }
}
