package com.apps.motwi.utility.interfaces

/**
 * This will detect an outside click
 */
interface OnOutSideClick {
    /**
     * It will send if click find from outside
     */
    fun clicked()
}
