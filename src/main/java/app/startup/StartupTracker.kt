package app.startup

import app.errors.OperationsTracker
import app.errors.StartupOperations
import app.errors.TrackedOperation
import kotlin.time.Duration.Companion.milliseconds

class StartupTracker(
    val operationsTracker: OperationsTracker,

    ) {

    /**
     * Covers the whole startup sequence; it is tracked before the login and configs marks.
     */
    val initTracker = TrackedOperation(StartupOperations, "allInitOperations")

    companion object {
        val stubLoadTimeout = 300.milliseconds
    }
}
