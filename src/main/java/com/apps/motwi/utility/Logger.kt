package com.apps.motwi.utility

import android.util.Log

/**
 * Error log used around UI set-up that may fail (status bar, themes). A null message is logged as
 * "null" rather than throwing.
 */
object Logger {

    @JvmStatic
    fun e(tag: String, message: String?) {
        Log.e(tag, message.toString())
    }

    @JvmStatic
    fun e(tag: String, message: String?, throwable: Throwable?) {
        Log.e(tag, message.toString(), throwable)
    }
}
