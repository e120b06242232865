package app.qr.web

import app.error.BaseIOException
import app.error.ClientException
import partners.PartnersError
import timber.log.Timber

/**
 * Kind 3 of the merged callbacks class that `ScreenViewModel` hands to `launchSafely` (`ViewModelCallbacks(this, 3)`
 * there; the build's `ViewModelCallbacks` is the cards list's banners): a failed load of the partners list ends the
 * loading and shows the error.
 */
internal class ListLoadFailed(private val viewModel: ScreenViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error, "The offline partners were not loaded")
        val coreException = error as? BaseIOException ?: ClientException(error)
        viewModel.update { copy(isLoading = false, error = PartnersError(coreException)) }
    }
}
