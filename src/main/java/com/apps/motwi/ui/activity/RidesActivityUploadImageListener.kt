/*
 * S3 transfer callback that only writes logs: errors under tag "error", and completed or failed
 * states under tag "msg", while progress updates are ignored.
 */
package com.apps.motwi.ui.activity

import android.util.Log

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState

class RidesActivityUploadImageListener : TransferListener {
    override fun onError(id: Int, ex: java.lang.Exception) {
        Log.d("error", ex.toString())
    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
    }

    override fun onStateChanged(id: Int, state: TransferState) {
        // Other states, such as IN_PROGRESS, produce no log.
        if (state == TransferState.COMPLETED) {
            Log.d("msg", "success")
        } else if (state == TransferState.FAILED) {
            Log.d("msg", "fail")
        }
    }

}
