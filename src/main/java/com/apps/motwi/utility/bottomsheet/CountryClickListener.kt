/*
 * Closes a country bottom sheet when a country is picked and forwards the choice to the shared
 * util's callback.
 */
package com.apps.motwi.utility.bottomsheet

import com.apps.motwi.utility.interfaces.ItemClick
import com.google.android.material.bottomsheet.BottomSheetDialog

class CountryClickListener (
    private val bottomSheetDialog: BottomSheetDialog,
    private val util: BottomSheetUtil
        ): ItemClick<Country> {
    /**
     * Dismisses first, then reports the country and its position; type is ignored.
     */
    override fun onItemClicked(obj: Country, type: Int, position: Int) {
        bottomSheetDialog.dismiss()
        util.onItemClicked.onClicked(obj,position)
    }
}
