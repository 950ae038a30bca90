/*
 * Reads the device's active network on every broadcast it receives and reports a single online
 * flag, where a network that is still connecting already counts as online.
 */
package com.apps.motwi.utility

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * Connectivity-change receiver: tells its listener whether the device is online after each change.
 */
class ConnectivityReceiver(private val listener: ConnectivityReceiverListener? = null) : BroadcastReceiver() {

    interface ConnectivityReceiverListener {
        fun onNetworkConnectionChanged(isConnected: Boolean)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing connectivity service or no active network stops the safe-call chain before it
        // can reach true, so both report offline.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        @Suppress("DEPRECATION")
        val isConnected = manager?.activeNetworkInfo?.isConnectedOrConnecting == true
        // With no listener, as with the no-argument default, the flag is computed and dropped.
        listener?.onNetworkConnectionChanged(isConnected)
    }
}
