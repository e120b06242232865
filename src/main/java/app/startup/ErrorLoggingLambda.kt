package app.startup

import app.coroutines.runSafely
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class ErrorLoggingLambda(private val viewModel: MainViewModel) {

    /**
     * Exceptions from state loading are routed to the error logger so startup continues past them.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Failures of the state loading are only logged
        runSafely(Timber.Forest::e, LoadStateLambda(viewModel)::invoke)
    }
}
