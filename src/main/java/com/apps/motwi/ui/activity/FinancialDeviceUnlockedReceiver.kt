/*
 * Receives broadcasts but does nothing with the context or intent.
 */
package com.apps.motwi.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class FinancialDeviceUnlockedReceiver : BroadcastReceiver(){
    override fun onReceive(contxt: Context?, intent: Intent?) {
    }
}
