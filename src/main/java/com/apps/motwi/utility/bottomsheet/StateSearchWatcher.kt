/*
 * Filters the state list as the search text changes and shows the clear icon only while the field
 * has text.
 */
package com.apps.motwi.utility.bottomsheet

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView

class StateSearchWatcher (
    private val iv_close: ImageView,
    private val util: BottomSheetUtil
        ):TextWatcher {

    /**
     * Every edit shows the clear icon, and runs searchState only when the state adapter exists.
     */
    override fun afterTextChanged(editable: Editable) {
        iv_close.visibility = View.VISIBLE
        if (util.adapterState != null) {
            util.searchState(editable.toString())
        }
        // Empty query: hide the clear button and restore the full list
        if (editable.toString() == "") {
            iv_close.visibility = View.GONE
            // Runs after the search, so for empty text the full listState replaces any filtered
            // result and the icon is hidden again.
            util.adapterState!!.setList(util.listState)
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
}
