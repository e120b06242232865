/*
 * Loads the screens configuration with false, then records the named operation, which is reached
 * only if loadScreens returns without throwing.
 */
package app.card.continuation

import app.errors.FailureKind
import app.errors.NamedFailure

class LoadScreensJob(private val deps: StartupDependencies) {

    suspend fun run() {
        val operation = NamedFailure(FailureKind, "loadConfigs.loadScreensConfig")
        deps.screensRepository.loadScreens(false)
        deps.operationsTracker.track(operation)
    }
}
