/*
 * Launches the config and screens loads side by side in the given scope, sending their errors to
 * the dependencies' onError.
 */
package app.card.continuation

import app.util.launchSafe
import kotlinx.coroutines.CoroutineScope

class StartupCoroutine(private val deps: StartupDependencies) {

    suspend fun run(scope: CoroutineScope) {
        val configsJob = scope.launchSafe(
            null,
            deps::onError,
            block = {
                LoadConfigsJob(deps).run()
            },
        )

        val screensJob = scope.launchSafe(
            null,
            deps::onError,
            block = {
                LoadScreensJob(deps).run()
            },
        )

        // Both are launched before either is joined, so the loads overlap and run returns once
        // both are done.
        configsJob.join()
        screensJob.join()
    }
}
