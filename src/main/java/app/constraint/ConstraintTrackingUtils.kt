/*
 * Completes a WorkManager result future. Each public check delegates to a private helper that sets
 * the future to a failure or retry result and returns the Boolean from set. getTag hands out a log
 * tag that is built once.
 */
package app.constraint

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.Logger

object ConstraintTrackingUtils {
    private val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

    fun satisfiesFirstConstraint(tracker: SettableFuture<ListenableWorker.Result>): Boolean {
        return isFirstConstraintMet(tracker)
    }

    fun satisfiesSecondConstraint(tracker: SettableFuture<ListenableWorker.Result>): Boolean {
        return isSecondConstraintMet(tracker)
    }

    private fun isFirstConstraintMet(tracker: SettableFuture<ListenableWorker.Result>): Boolean {
        return tracker.set(ListenableWorker.Result.failure())
    }

    private fun isSecondConstraintMet(tracker: SettableFuture<ListenableWorker.Result>): Boolean {
        return tracker.set(ListenableWorker.Result.retry())
    }

    fun getTag(): String {
        return TAG
    }
}
