/*
 * Logs each WorkManager job state it receives. Success, failure and cancellation each get their
 * own message, while a null WorkInfo or any other state is logged as running.
 */
package com.apps.motwi.ui.activity

import android.util.Log

import androidx.work.WorkInfo

import kotlin.Unit

internal object WorkStateLogger : (WorkInfo?) -> Unit {
    override fun invoke(workInfo: WorkInfo?) {
        when(workInfo?.state){
            WorkInfo.State.SUCCEEDED->{
                Log.d("workmager","Success Notification Task")
            }
            WorkInfo.State.FAILED->{
                Log.d("workmager","Failed Notification Task")
            }
            WorkInfo.State.CANCELLED->{
                Log.d("workmager","Cancelled Notification Task")
            }
            else->{
                Log.d("workmager","Running Notification Task")
            }
        }
        // A finished state logs a second message after its own. A null WorkInfo never counts as
        // finished.
        if(workInfo?.state?.isFinished == true){
            Log.d("workmager","Finished Notification Task")

        }
    }
}
