/*
 * Logs the CUTOFF extra of a received broadcast, then stores true under IsCuttOffCancel in shared
 * preferences for other code to read.
 */
package com.apps.motwi.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.apps.motwi.utility.SharedPreferenceManager

class CutOffReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e("123", intent?.extras?.getString("CUTOFF") !! + "00000")

        SharedPreferenceManager.write("IsCuttOffCancel", true)
    }
}
