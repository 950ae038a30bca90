/*
 * Callable body for Anko's background task on ActivityStatsticsDetails. When invoked, it posts
 * InitObserverTotalDataAction to the main thread through uiThread, passing the shared totalData
 * holder and the activity.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.model.totalstatastics.Result
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/**
 * totalData is a Kotlin Ref.ObjectRef, a mutable holder whose element other code can set or read.
 */
internal class InitObserverAsyncTask(private val totalData: Ref.ObjectRef<Result?>, private val activity: ActivityStatsticsDetails): (AnkoAsyncContext<ActivityStatsticsDetails>) -> Unit {
    override fun invoke(aync: AnkoAsyncContext<ActivityStatsticsDetails>) {
        aync.uiThread (InitObserverTotalDataAction(totalData, activity))
    }
}
