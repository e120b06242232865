/*
 * Acts as one callback for two streams, chosen by mode. In mode 0 it turns ON_START into a
 * screen-started action on the view model. In any other mode it logs the throwable, moves the
 * state to an error update and tracks an error event.
 */
package app.productcard.navigation

import androidx.lifecycle.Lifecycle
import app.ads.ProductCardViewModel2
import app.errors.ErrorMapping
import app.productcard.analytics.ProductCardV2Analytics
import app.productcard.contract.ProductCardV2Lifecycle
import app.productcard.contract.ProductCardV2State
import app.qr.web.ErrorStateUpdate
import timber.log.Timber

/**
 * Mode 0 observes lifecycle events; any other mode handles a loading error.
 */
class LifecycleErrorHandler(val viewModel: ProductCardViewModel2, val mode: Int) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                // The value's type must match the mode; a value of any other type makes this cast
                // throw ClassCastException.
                val event = value as Lifecycle.Event
                // Every event other than ON_START is ignored.
                if (event == Lifecycle.Event.ON_START) {
                    viewModel.handleAction(ProductCardV2Lifecycle.ScreenStarted)
                }
            }
            else -> {
                val error = value as Throwable
                Timber.d(error)
                // The error state is set before the analytics call, so the screen shows the error
                // even if tracking fails.
                viewModel.setState(ErrorStateUpdate(error, 9))
                val state = viewModel.currentState as ProductCardV2State
                val analytics = viewModel.analytics
                // The tracked value comes from mapping the throwable to error info and then to an
                // analytics value, labelled PDP and Error.
                val event = ProductCardV2Analytics.buildEvent("PDP", "Error", ErrorMapping.toAnalyticsValue(ErrorMapping.toErrorInfo(error)))
                analytics.tracker.track(event)
            }
        }
    }
}
