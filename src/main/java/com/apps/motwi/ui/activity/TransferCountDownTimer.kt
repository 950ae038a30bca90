/*
 * Counts down from the time in the LongRef and writes the rest as HH:MM:SS into txtTransferTime,
 * ending at 00:00:00.
 */
package com.apps.motwi.ui.activity

import android.os.CountDownTimer
import android.widget.TextView
import com.apps.motwi.R
import kotlin.jvm.internal.Ref

/**
 * The start time is read once here, and the tick interval is 1 ms.
 */
class TransferCountDownTimer(
    times: Ref.LongRef,
    private val mbp: DeviceInformationActivityMbp
) : CountDownTimer(times.element, 1) {

    override fun onTick(millisUntilFinished: Long) {
        // Example: 3,725,000 ms gives 1 h, 2 min, 5 s, shown as "01:02:05"; 25 hours shows as 01
        // because of % 24.
        val seconds = (millisUntilFinished / 1000).toInt() % 60
        val minutes = millisUntilFinished / (1000 * 60) % 60
        val hours = millisUntilFinished / (1000 * 60 * 60) % 24
        mbp.view!!.findViewById<TextView>(R.id.txtTransferTime).text = String
            .format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    override fun onFinish() {
        mbp.view!!.findViewById<TextView>(R.id.txtTransferTime).text = "00:00:00"
    }
}
