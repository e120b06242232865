package app.productcard.navigation

import androidx.lifecycle.Lifecycle
import app.qr.web.ErrorStateUpdate
import events2.LandingState
import events2.OnStart
import timber.log.Timber

/**
 * Lifecycle observer that forwards only ON_START to the view model as OnStart; every other event
 * is ignored.
 */
class ProductCardCallback(
    private val viewModel: ProductCardViewModel,
) : (Lifecycle.Event) -> Unit {
    override fun invoke(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                viewModel.handleAction(OnStart)
            }

            else -> Unit
        }
    }
}

// Logs the failure, passes it to the view model and reports it to analytics with the current state.
class ProductCardErrorCallback(
    private val viewModel: ProductCardViewModel,
) : (Throwable) -> Unit {
    /**
     * Reads the state after showError, so analytics records the state as it stands once the error
     * update is passed in.
     */
    override fun invoke(throwable: Throwable) {
        Timber.d(throwable)
        viewModel.showError(ErrorStateUpdate(throwable))
        val state: LandingState = viewModel.currentState
        viewModel.analytics.trackError(state, throwable)
    }
}
