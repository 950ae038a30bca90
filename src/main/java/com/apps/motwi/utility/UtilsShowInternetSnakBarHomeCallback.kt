/*
 * Same dismissal handling as UtilsShowInternetSnakBarCallback: after the base handler it logs the
 * event code and snackbar, then calls onDismissSeekBar on the given listener for any dismissal
 * reason.
 */
package com.apps.motwi.utility

import android.util.Log

import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class UtilsShowInternetSnakBarHomeCallback(private val onSeekBarEvent: OnSeekBarEvent) :
    BaseTransientBottomBar.BaseCallback<Snackbar?>() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        super.onDismissed(transientBottomBar, event)
        Log.e("DIsmissed", "$event<$transientBottomBar")
        onSeekBarEvent.onDismissSeekBar()
    }
}
