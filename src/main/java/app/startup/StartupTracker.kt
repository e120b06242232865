/*
 * Pairs an operation queue with the StartupOperations operation "allInitOperations", which
 * MainViewModel enqueues before its login and config operations.
 */
package app.startup

import app.errors.OperationQueue
import app.errors.StartupOperations
import app.errors.Operation
import kotlin.time.Duration.Companion.milliseconds

class StartupTracker(
    val operationsTracker: OperationQueue,

    ) {

    val initTracker = Operation(StartupOperations, "allInitOperations")

    companion object {
        val stubLoadTimeout = 300.milliseconds
    }
}
