/*
 * Bottom sheet callback that pushes its sheet back to expanded whenever it enters the dragging
 * state, so the user cannot drag it closed.
 */
package com.apps.motwi.ui.activity

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ColorVariantSheetCallback(
    private val behavior: BottomSheetBehavior<View>
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Slide offsets are not needed because the fix happens on the state change.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // do nothing
    }
}
