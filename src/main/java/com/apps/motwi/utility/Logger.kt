package com.apps.motwi.utility

import android.util.Log

/**
 * Error log used around UI set-up that may fail (status bar, themes). The tag is a text or the
 * object that logs, whose class name is then used; a null message is logged as "null".
 */
object Logger {

    @JvmStatic
    @JvmOverloads
    fun e(tag: Any, message: String?, throwable: Throwable? = null) {
        Log.e(tag as? String ?: tag.javaClass.simpleName, message.toString(), throwable)
    }
}
