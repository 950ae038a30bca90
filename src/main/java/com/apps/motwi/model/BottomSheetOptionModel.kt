/*
 * Mutable option entry whose flag and title default to false and empty, yet accept null.
 */
package com.apps.motwi.model

data class BottomSheetOptionModel(
    var isSelected: Boolean? = false,
    var title: String? = ""
)
