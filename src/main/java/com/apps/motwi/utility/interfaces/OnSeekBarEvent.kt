/*
 * Three callbacks a seek-bar owner uses for dismissal, padding changes and refresh clicks.
 */
package com.apps.motwi.utility.interfaces

interface OnSeekBarEvent {
    fun onDismissSeekBar()
    fun onsetPadding()
    fun onRefreshClick()
}
