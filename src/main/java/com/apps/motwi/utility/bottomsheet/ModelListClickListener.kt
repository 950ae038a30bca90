/*
 * Handles picks from the vehicle model list: it closes the sheet and forwards the chosen Result to
 * util.onItemClicked2.
 */
package com.apps.motwi.utility.bottomsheet

import com.apps.motwi.model.vehicleModelList.Result
import com.apps.motwi.utility.interfaces.ItemClick
import com.google.android.material.bottomsheet.BottomSheetDialog

class ModelListClickListener (

    private val bottomSheetDialog: BottomSheetDialog,
    private val util: BottomSheetUtil
        ):ItemClick<Result>{


    /**
     * Dismisses before calling back; type is ignored and only the item and position are passed on.
     */
    override fun onItemClicked(obj: Result, type: Int, position: Int) {
        bottomSheetDialog.dismiss()
        util.onItemClicked2.onClicked(obj,position)

    }
}
