package app.qr.web

import timber.log.Timber

/**
 * Kind 3 of the merged callbacks class that `ScreenViewModel` hands to `launchSafely` (`ViewModelCallbacks(this, 3)`
 * there; the build's `ViewModelCallbacks` is the cards list's banners): a failed load of the partners list shows
 * its error ([PartnersErrorUpdate]).
 */
internal class ListLoadFailed(private val viewModel: ScreenViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error, "The offline partners were not loaded")
        viewModel.update(PartnersErrorUpdate(error))
    }
}
