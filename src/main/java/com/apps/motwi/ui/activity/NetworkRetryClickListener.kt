/*
 * Handles a click by writing a debug log line only; it takes no other action.
 */
package com.apps.motwi.ui.activity

import android.util.Log
import android.view.View

class NetworkRetryClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        Log.d("Clicked", "Clicked")
    }
}
