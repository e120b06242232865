package banner

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.LambdaDispatcher
import app.events.EventStream
import app.events.EventsHandler
import app.savedstate.getValue
import app.startup.StepIndexCollector
import app.state2.Loading
import app.state2.Store
import com.valvotra.bnpl.data.local.entity.Banner

class BannerViewModel(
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
            BannerState(current?.id ?: "", null, null, Loading.idle, false, true, null, null, null, null),
            viewModelScope,
            LambdaDispatcher(interactor, this, current, 8),
        )
    }.also { it.dispatch(BannerOpened) }

    /**
     * The three collectors watch the store at step indexes 8, 9 and 10; index 8 is also the one
     * passed to the dispatcher.
     */
    val firstStateFlow = StepIndexCollector(store, 8)
    val secondStateFlow = StepIndexCollector(store, 9)
    val thirdStateFlow = StepIndexCollector(store, 10)

    /**
     * Event handling is delegated entirely to the interactor, so this view model keeps no event
     * queue of its own.
     */
    override suspend fun awaitEvents() = interactor.eventsHandler.awaitEvents()

    override fun events(): EventStream = interactor.events()

    override suspend fun handleEvents(events: List<Any?>) = interactor.eventsHandler.handleEvents(events)
}
