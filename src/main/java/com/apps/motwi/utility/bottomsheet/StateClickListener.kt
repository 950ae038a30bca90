/*
 * Handles picks from the state list: it closes the sheet and sends the State and position to
 * util.onItemClicked3.
 */
package com.apps.motwi.utility.bottomsheet

import com.apps.motwi.utility.interfaces.ItemClick
import com.google.android.material.bottomsheet.BottomSheetDialog

class StateClickListener (

    private val bottomSheetDialog: BottomSheetDialog,
    private val util: BottomSheetUtil
        ):ItemClick<State> {

    /**
     * Dismisses first, then calls back; the type argument is ignored.
     */
    override fun onItemClicked(obj: State, type: Int, position: Int) {
        bottomSheetDialog.dismiss()
        util.onItemClicked3.onClicked(obj,position)

    }
}
