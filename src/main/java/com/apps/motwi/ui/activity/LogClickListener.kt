/*
 * Click handler that only writes a debug log entry.
 */
package com.apps.motwi.ui.activity

import android.util.Log
import android.view.View

class LogClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        Log.d("Clicked", "Clicked")
    }
}
