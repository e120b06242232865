/*
 * Hilt view model that owns the SBP result store and exposes its view state, load state and
 * effects as flows. Event and message calls are forwarded to the buffer and dispatcher taken from
 * the injected dependency holder. The store runs in viewModelScope, so it lives until the view
 * model is cleared.
 */
package app.profile.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.StoreFlow
import dependencies.DependencyHolder
import events.EventBuffer
import eventsource.EventSource
import messages.Message
import messages.MessageDispatcher
import messagesource.MessageSource
import mvi.IdleState
import app.state2.Store
import payment.StateReducer
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import app.state2.Resource
import sbpbanks.SbpBanksEffect
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.channels.Channel

@HiltViewModel
internal class SbpEventHost @Inject constructor(
    rootViewModel: DependencyHolder,
) : ViewModel(),
    EventSource,
    MessageSource {

    private val dataSource = rootViewModel.eventBuffer as EventBuffer
    private val interactor = rootViewModel.messageDispatcher as MessageDispatcher

    private val state = Store.create(
        SbpResultState(IdleState, null, null, null, null),
        viewModelScope,
        StateReducer(rootViewModel, 1),
    ).apply { dispatch(LoadResultIntent) }

    /**
     * These three flows all read the same store and differ only in the selector number passed to
     * StoreFlow.
     */
    val viewStateFlow: Flow<Resource> = StoreFlow(state, 3)
    val profileStateFlow: Flow<SbpLoadState> = StoreFlow(state, 5)
    val viewEffect: Flow<SbpBanksEffect> = StoreFlow(state, 4)

    val navigator = SbpNavigator(state)

    override fun messages() = interactor.messages as SharedFlow<*>

    override suspend fun awaitEvent() =
        dataSource.awaitEvent()

    /**
     * receiveAsFlow delivers each buffered element to only one collector.
     */
    override fun events() =
        (dataSource.channel as Channel<*>).receiveAsFlow()

    override suspend fun submitEvents(events: List<*>) =
        dataSource.submitEvents(events)

    override suspend fun handle(message: Message) =
        interactor.handle(message)
}
