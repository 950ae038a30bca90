package com.apps.motwi.utility

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * Auto-complete field that offers its whole list as soon as it gets focus, before anything is
 * typed (the country code picker).
 */
class InstantAutoComplete @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatAutoCompleteTextView(context, attrs) {

    override fun enoughToFilter(): Boolean = true

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused && adapter != null && windowToken != null) {
            performFiltering(text, 0)
            showDropDown()
        }
    }
}
