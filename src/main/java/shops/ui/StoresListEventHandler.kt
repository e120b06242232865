/*
 * Builds two callbacks for a StoreViewModel: one sends RedirectType.Start when the lifecycle
 * reaches ON_START, and the other logs a failure, writes it into the state and reports it to
 * analytics.
 */
package shops.ui

import androidx.lifecycle.Lifecycle
import app.qr.web.ErrorStateUpdate
import core.AppContainer
import productcard.event.RedirectType
import productcard.event.StoresState
import stores.StoreViewModel
import timber.log.Timber

fun StoreViewModel.listEventHandler(): (Lifecycle.Event) -> Unit = { event ->
    if (event == Lifecycle.Event.ON_START) {
        setEvent(RedirectType.Start)
    }
}

fun StoreViewModel.listErrorHandler(): (Throwable) -> Unit = {
    Timber.d(it)
    updateState(ErrorStateUpdate(it, 10))
    with(uiState as StoresState) {
        analytics.trackStoresListError(this, AppContainer.mapError(it))
    }
}
