package com.apps.motwi.utility.interfaces

/**
 * This  will call detect if data update
 */
interface onDataUpdates {
    /**
     * It will send when data is update
     */
    fun onupdate()
}
