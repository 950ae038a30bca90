// Stand-in for Anko Commons' async helpers (org.jetbrains.anko: doAsync, uiThread,
// AnkoAsyncContext), which no registry serves. Written from the app's calls: the task runs on a
// background thread, uiThread hands a block to the main thread while the receiver is still alive.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** Holds the receiver of a [doAsync] call weakly, so a finished screen is not kept alive. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val backgroundExecutor: ExecutorService = Executors.newCachedThreadPool()

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

private val printStackTrace: (Throwable) -> Unit = { it.printStackTrace() }

/**
 * Runs [task] on a background thread with this object as its weakly held receiver. A throwable
 * from the task goes to [exceptionHandler] (by default its stack trace is printed).
 */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = printStackTrace,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundExecutor.submit<Unit> {
        try {
            context.task()
        } catch (throwable: Throwable) {
            exceptionHandler?.invoke(throwable)
        }
    }
}

/**
 * Runs [f] with the receiver on the main thread: at once when already there, else posted.
 * Returns false (and runs nothing) when the receiver is gone.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val receiver = weakRef.get() ?: return false
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f(receiver)
    } else {
        mainHandler.post { f(receiver) }
    }
    return true
}
