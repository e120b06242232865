package shops.ui

import errors.toBaseIOException
import productcard.event.InitialError
import stores.StoreViewModel
import stores.reduce
import timber.log.Timber

/**
 * For [StoreViewModel] (its shops list's `onError`; `StoresListEventHandler.kt` holds the handler in
 * another version's form): logs the failure and shows it as the screen's error.
 */
class StoresListEventHandler(private val viewModel: StoreViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.d(error)
        viewModel.reduce { InitialError(error.toBaseIOException()) }
    }
}
