package app.push

import androidx.work.WorkManager

/**
 * Holds the WorkManager and logger used to schedule token work.
 */
class PushTokenWorkScheduler(
    private val workManager: WorkManager,
    private val pushProcessingLogger: PerformanceTracer
) {

    companion object
}
