/*
 * Delays a stop call for each work token, 90 minutes (5,400,000 ms) by default. schedule maps the
 * token to a runnable that calls stopWorkWithReason and hands it to the RunnableScheduler. cancel
 * removes that runnable and unschedules it.
 */
package app.schedule

import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import androidx.work.RunnableScheduler
import java.util.concurrent.TimeUnit

class DelayedTaskScheduler @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val delayMillis: Long = TimeUnit.MINUTES.toMillis(90)
) {
    private val lock = Any()
    private val pendingTasks = mutableMapOf<StartStopToken, Runnable>()

    fun cancel(token: StartStopToken) {
        // Only map access is locked. The scheduler calls run outside the lock.
        val runnable = synchronized(lock) { pendingTasks.remove(token) }
        if (runnable != null) {
            runnableScheduler.cancel(runnable)
        }
    }

    /**
     * Scheduling the same token again replaces its map entry, so cancel unschedules only the
     * newest runnable.
     */
    fun schedule(token: StartStopToken) {
        val runnable = Runnable {
            launcher.stopWorkWithReason(token, 3)
        }
        synchronized(lock) {
            pendingTasks[token] = runnable
        }
        runnableScheduler.scheduleWithDelay(delayMillis, runnable)
    }
}
