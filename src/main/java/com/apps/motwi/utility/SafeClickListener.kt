/*
 * Forwards a click only when at least defaultInterval milliseconds have passed since the last
 * forwarded click.
 */
package com.apps.motwi.utility

import android.os.SystemClock
import android.view.View

class SafeClickListener (
    private var defaultInterval: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0
    override fun onClick(v: View) {
        // With 1000, clicks at 5000 and 5600 ms uptime forward only the first; elapsedRealtime
        // ignores wall-clock changes.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
