/*
 * Passes its "data" input string to PostDataService by enqueueing an explicit intent, then reports
 * success at once without waiting for the service.
 */
package com.apps.motwi.utility.bgworker

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import org.jetbrains.anko.doAsync

class RideDownloadWorker(var context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    companion object {
        const val WORKER_NAME = "com.apps.motwi.ride.data.download"
        private const val TAG = "GetUserDataLogoutWorker"
        private var NOTIFICATION_ID = 6
    }

    /**
     * One Success instance is created per worker and returned from every doWork call.
     */
    private val resultSuccess = Result.Success()
    override fun doWork(): ListenableWorker.Result {

        // May be null if no "data" input was given; it is forwarded unchanged as the intent extra.
        val data = inputData.getString("data")
        var taskId = data
        Log.e("in", "workmanager $taskId<CoreApp.dataInProcess")
            val uploadDataintent = ComponentName(context.packageName, PostDataService::class.java.name)
            val intent = Intent().setComponent(uploadDataintent)
            intent.putExtra("data", taskId)
            PostDataService.enqueueWork(context, intent)

            doAsync {
            }

        return resultSuccess
    }

    override fun onStopped() {
        Log.e("in", "workmanager stop")
        super.onStopped()
    }

}
