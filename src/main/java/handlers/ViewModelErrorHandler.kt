package handlers

import app.error.BaseIOException
import app.error.ClientException
import app.mainscreen.ContentError
import app.offer.ui.StoreViewModel
import timber.log.Timber

/**
 * For `app.offer.ui.StoreViewModel`: what a failed load does to a screen. Kind 19, the main screen's:
 * it shows the error (an error that is no [BaseIOException] stands as a [ClientException]).
 */
class ViewModelErrorHandler(private val viewModel: StoreViewModel, private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
        val ioError = error as? BaseIOException ?: ClientException(error)
        viewModel.update { copy(screenStatus = ContentError(ioError), isRefreshing = false) }
    }
}
