/*
 * Sends the tracker one app-start event, labelled "start app", that includes the launch id and the
 * app version.
 */
package app.startup

import app.tracking.AppStartEvent
import kotlinx.coroutines.CoroutineScope

internal class StartAppLambda(private val viewModel: MainViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.navigationTracker.handle(
            AppStartEvent(
                label = "start app",
                includeLaunchId = true,
                includeAppVersion = true,
            )
        )
    }
}
