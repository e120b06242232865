/*
 * Serves as one callback for two streams, picked by mode. Mode 0 forwards ON_START as a
 * screen-started action. Any other mode logs the throwable, puts a LoadFailed update into the view
 * model and tracks an error event.
 */
package app.productcard.navigation

import androidx.lifecycle.Lifecycle
import app.ads.ProductCardViewModel
import app.errors.ErrorMapping
import app.productcard.analytics.ProductCardAnalytics
import app.productcard.contract.ProductCardLifecycle
import app.ads.LoadFailed
import timber.log.Timber

/**
 * Mode 0 observes lifecycle events; any other mode handles a loading error.
 */
internal class LifecycleStartHandler(val viewModel: ProductCardViewModel, val mode: Int) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                // A value whose type does not match the mode fails this cast with
                // ClassCastException.
                val event = value as Lifecycle.Event
                // Lifecycle events other than ON_START do nothing.
                if (event == Lifecycle.Event.ON_START) {
                    viewModel.handleAction(ProductCardLifecycle.ScreenStarted)
                }
            }
            else -> {
                val error = value as Throwable
                Timber.d(error)
                // The view model receives the failure before the analytics call runs.
                viewModel.update(LoadFailed(error))
                val state = viewModel.currentState()
                val analytics = viewModel.analytics
                // The throwable is mapped to error info and then to a tracking value, and sent
                // with the labels PDP and Error.
                val event = ProductCardAnalytics.buildEvent("PDP", "Error", ErrorMapping.toAnalyticsValue(ErrorMapping.toErrorInfo(error)))
                analytics.tracker.track(event)
            }
        }
    }
}
