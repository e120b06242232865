package banner

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine2.CancelOnCloseScope
import app.events.EventStream
import app.events.EventsHandler
import savedstate.getValue
import app.state2.Loading
import app.state2.Store
import com.valvotra.bnpl.data.local.entity.Banner
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

@HiltViewModel
class BannerViewModel @Inject constructor(
    val interactor: BannerInteractor,
    val savedStateHandle: SavedStateHandle,
) : ViewModel(), EventsHandler {

    /**
     * The banner is read from the saved state and is null when that entry is absent, in which case
     * the state id falls back to an empty string.
     */
    val banner: Banner? by savedStateHandle

    // Начальное состояние строится по баннеру из SavedStateHandle, сразу после создания стор получает BannerOpened
    val store = banner.let { current ->
        Store.create(
            CancelOnCloseScope(viewModelScope.coroutineContext),
            BannersViewModelState(current?.notification?.screenId ?: "", null, null, Loading.INSTANCE, false, true, null, null, null, null),
            BannerActions(interactor, this, current).buckets,
        )
    }.also { it.dispatchAction(BannerOpened) }

    /**
     * The three collectors watch the store at step indexes 8, 9 and 10; index 8 is also the one
     * passed to the dispatcher.
     */
    val firstStateFlow = store.map { (it as BannersViewModelState).onClose }
    val secondStateFlow = store.map { (it as BannersViewModelState).content }
    val thirdStateFlow = store.map { (it as BannersViewModelState).clickedButtonConfig }

    // For BannerDialogFragment and BannerBottomSheetFragment: the effects they send go to the store,
    // the banner closes once the state says so, and the commands the interactor sends run on the fragment.
    val effectHandler = BannerEffectHandler(store)

    val closeEvents: Flow<Unit> = firstStateFlow.filter { it }.map { }

    val navigationEvents: Flow<BannerCommand> = interactor.commands

    /**
     * Event handling is delegated entirely to the interactor, so this view model keeps no event
     * queue of its own.
     */
    override suspend fun awaitEvents() = interactor.eventsHandler.awaitEvents()

    override fun events(): EventStream = interactor.events()

    override suspend fun handleEvents(events: List<Any?>) = interactor.eventsHandler.handleEvents(events)
}
