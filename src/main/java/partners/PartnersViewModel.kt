package partners

import app.events.EventStream
import app.events.EventsHandler
import app.flow.fragment.FragmentExecutorHolder
import app.qr.web.ListLoadFailed
import app.qr.web.LoadListCoroutine
import app.qr.web.ScreenViewModel
import app.qr.web.SearchPartnersUpdate
import app.qr.web.toggleSelectedId
import app.queue.QueueState
import app.util.launchSafely
import coroutine.state.PartnerConfigLoader
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.emptyFlow

/**
 * For the partners list's `PartnersFragment` (offlinepartners: `viewModels<PartnersViewModel>()`,
 * `onAction`, bound in onViewCreated): the list's view model `app/qr/web/ScreenViewModel` (which loads the partners
 * when created) as Hilt makes it, with the screen's intents: a search filters the partners by name, a tap on a
 * partner shows or hides its addresses, the error's action loads the list again. The list has no one-off events.
 */
@HiltViewModel
class PartnersViewModel @Inject constructor(
    loader: PartnerConfigLoader,
) : ScreenViewModel(loader, FragmentExecutorHolder(QueueState())), EventsHandler {

    fun onAction(action: PartnersIntent) {
        when (action) {
            is SearchPartners -> update(SearchPartnersUpdate(action.text))
            is TogglePartnerState -> update(toggleSelectedId(action.partnerId))
            Interval.action -> {
                update { copy(isLoading = true, error = null) }
                launchSafely(onError = ListLoadFailed(this)) { LoadListCoroutine(this@PartnersViewModel)() }
            }
        }
    }

    override suspend fun awaitEvents(): List<Any?> = awaitCancellation()

    override fun events() = EventStream(emptyFlow())

    override suspend fun handleEvents(events: List<Any?>) = Unit
}
