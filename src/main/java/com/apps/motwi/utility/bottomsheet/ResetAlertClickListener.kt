/*
 * Click handler that only dismisses the given bottom sheet dialog; the clicked view is ignored.
 */
package com.apps.motwi.utility.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class ResetAlertClickListener( private val bottomSheetDialog: BottomSheetDialog):View.OnClickListener {
    override fun onClick(view: View) {
        bottomSheetDialog.dismiss()
    }
}
