package com.apps.motwi.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * onReceive runs on the main thread, so any work added must stay short.
 */
class RidesActivityFinancialDeviceUnlockedReceiver : BroadcastReceiver(){
    // Broadcasts are received but not acted on.
    override fun onReceive(context: Context?, intent: Intent?) {
    }
}
