/*
 * Implements a java.util.logging Handler tied to one view: every published record, null included,
 * sets that view to GONE, and flush and close do nothing.
 */
package com.apps.motwi.utility.swiptoaswer

import android.view.View
import java.util.logging.Handler
import java.util.logging.LogRecord

class ViewHandler(view: View) : Handler() {
    var myView: View = view

    // Any published log record hides the view
    override fun publish(logRecord: LogRecord?) {
        myView.visibility = View.GONE

    }

    override fun flush() {}
    override fun close() {}

}
