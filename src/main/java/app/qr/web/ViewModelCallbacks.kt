package app.qr.web

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * For `app/cards/CardsListViewModel.kt`: the banners a screen shows ([banners]). No banner source is on
 * the build (the notification part's banners), so the list holds none until one is joined here.
 */
class ViewModelCallbacks @Inject constructor() {
    val banners: StateFlow<List<Any?>> = MutableStateFlow(emptyList())
}
