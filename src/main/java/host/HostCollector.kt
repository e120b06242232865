package host

import app.mainscreen.RefreshStores
import app.offer.ui.StoreViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * For `app.offer.ui.StoreViewModel`: what a change of the sign-in state does to a screen. Kind 4, the
 * main screen's: its content (favourites, sign-in entries) is loaded again.
 */
class HostCollector(private val viewModel: StoreViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        viewModel.handleAction(RefreshStores(isVisible = false))
    }
}
