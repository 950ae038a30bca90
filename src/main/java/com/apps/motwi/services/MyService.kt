/*
 * Runs Android background file transfers through the AWS S3 TransferUtility. The start intent's
 * operation extra picks a download or an upload. onCreate builds one TransferUtility for the
 * service's lifetime. Each onStartCommand reads the key name, File and operation extras and starts
 * at most one transfer. Only uploads get a listener, and it refreshes CreateMomentsActivity
 * through initData. The service cannot be bound and is not restarted after being killed.
 */
package com.apps.motwi.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.apps.motwi.ui.activity.CreateMomentsActivity
import com.apps.motwi.utility.Util
import java.io.File

class MyService : Service() {
    /**
     * Set in onCreate, which Android runs before onStartCommand, so the !! dereferences below rely
     * on that order.
     */
    private var transferUtility: TransferUtility? = null
    override fun onCreate() {
        super.onCreate()

        // Get a TransferUtility instance
        transferUtility = Util().getTransferUtility(this)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Get data from the intent
        val keyName = intent.getStringExtra(INTENT_KEY_NAME)
        // Precondition: the intent must carry a File under INTENT_FILE, because a missing extra
        // fails this non-null cast with an exception.
        val file = intent.getSerializableExtra(INTENT_FILE) as File
        val transferOperation = intent.getStringExtra(INTENT_TRANSFER_OPERATION)

        // Upload or download the file based on the transfer operation received
        if (transferOperation?.equals(TRANSFER_OPERATION_DOWNLOAD) == true) {
            Log.d(TAG, "Downloading $keyName")
            // No listener is attached, so a download never triggers a screen refresh.
            val downloadObserver: TransferObserver = transferUtility!!.download(keyName, file)
        } else if (transferOperation == TRANSFER_OPERATION_UPLOAD) {
            Log.d(TAG, "Uploading $keyName")
            val uploadObserver: TransferObserver
            uploadObserver = transferUtility!!.upload(keyName, file)
            // A new listener per upload gives each transfer its own first-callback flag.
            uploadObserver.setTransferListener(UploadListener())
        }

        // Asks the system not to recreate the service without an intent if it is killed while started.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private inner class UploadListener : TransferListener {
        /**
         * Shared by onError and onProgressChanged, so together they call initData at most once per
         * upload, while onStateChanged ignores it.
         */
        private var notifyUploadActivityNeeded = true
        override fun onError(id: Int, e: Exception) {
            Log.e(TAG, "onError: $id", e)

            // refresh the moments screen only on the first callback
            if (notifyUploadActivityNeeded) {
                CreateMomentsActivity.initData()
                notifyUploadActivityNeeded = false
            }
        }

        override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
            Log.d(TAG, String.format("onProgressChanged: %d, total: %d, current: %d", id, bytesTotal, bytesCurrent))

            // refresh the moments screen only on the first callback
            if (notifyUploadActivityNeeded) {
                CreateMomentsActivity.initData()
                notifyUploadActivityNeeded = false
            }
        }

        override fun onStateChanged(id: Int, state: TransferState) {
            Log.d(TAG, "onStateChanged...: $id, $state")
            // Runs on every state change, so the screen refreshes for each transition.
            CreateMomentsActivity.initData()
        }
    }

    /**
     * Callers start the service with these extra keys, for example INTENT_TRANSFER_OPERATION set
     * to "upload" plus a key and a File.
     */
    companion object {
        val INTENT_KEY_NAME: String = "key"
        val INTENT_FILE: String = "file"
        val INTENT_TRANSFER_OPERATION: String = "transferOperation"
        val TRANSFER_OPERATION_UPLOAD: String = "upload"
        internal val TRANSFER_OPERATION_DOWNLOAD: String = "download"

        private val TAG = "MyService"
    }
}
