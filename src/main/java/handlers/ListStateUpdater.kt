package handlers

import app.mainscreen.ContentLoaded
import app.mainscreen.MainScreenState

/** For `app.offer.ui.StoreViewModel`: a state update that shows loaded [items]. Kind 1 is the main screen's. */
class ListStateUpdater(private val items: List<Any>, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(state: Any?): Any? =
        (state as MainScreenState).copy(screenStatus = ContentLoaded, content = items, isRefreshing = false)
}
