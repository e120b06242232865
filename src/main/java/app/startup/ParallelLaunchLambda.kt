/*
 * Starts state loading, whose failures are only logged, concurrently with auth-state loading, then
 * suspends until both have finished.
 */
package app.startup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class ParallelLaunchLambda(private val viewModel: MainViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
            val errorLogging = scope.async {
                ErrorLoggingLambda(viewModel)(this)
            }
            val authState = scope.async {
                viewModel.loadAuthState()
            }
            errorLogging.await()
            authState.await()
        }
}
