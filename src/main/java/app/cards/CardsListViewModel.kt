/*
 * Backs the cards list screen with a Store created in the view model scope, starting from a
 * Loading state, an empty list and EDIT mode, and dispatching LoadCardsAction right away. The
 * screen reads two flows mapped from the store state, the resource config and the edit mode, while
 * reload and dismiss calls become store actions. Loading, updates and the event channel are handed
 * to the cards repository taken from the dependencies, and banners come from the callbacks.
 */
package app.cards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.banners.BannerOwner
import app.qr.web.ViewModelCallbacks
import app.di.AddCardDependencies
import app.handlers.ActionHandlers
import app.reload.ReloadListener
import app.repository.CardsRepository
import app.source.CardsSource
import app.state2.Loading
import app.state2.Resource
import app.state2.Store
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

@HiltViewModel
class CardsListViewModel @Inject constructor(
    private val callbacks: ViewModelCallbacks,
    deps: AddCardDependencies,
) : ViewModel(), BannerOwner, ReloadListener, CardsSource {
    /**
     * The cast fails at construction if the dependencies hold another repository type.
     */
    private val cardsRepository: CardsRepository = deps.repository as CardsRepository

    val store: Store =
        Store.create(
            CardsListViewModelState(Loading.INSTANCE, emptyList(), EditMode.EDIT, null, null, null),
            viewModelScope,
            ActionHandlers(deps, 27),
        ).also { it.dispatch(LoadCardsAction) }

    val repository: Flow<Resource> = store.map { (it as CardsListViewModelState).config }

    val eventFlow: Flow<EditMode> = store.map { (it as CardsListViewModelState).cardsMode }

    override suspend fun load(): Any? = cardsRepository.load()

    override fun bannerState(): Flow<*> = callbacks.banners

    override fun reload(isSendAnalyticsEvent: Boolean) {
        store.dispatch(ReloadCardsAction(isSendAnalyticsEvent))
    }

    override fun dismiss() {
        store.dispatch(DismissEffect.INSTANCE)
    }

    /**
     * With receiveAsFlow, each event reaches only one collector.
     */
    override fun events(): Flow<Any?> = cardsRepository.channel.receiveAsFlow()

    override suspend fun update(value: List<Any?>): Any? = cardsRepository.update(value)
}
