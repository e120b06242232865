package dependencies

import androidx.lifecycle.SavedStateHandle
import app.api3.ClientApi
import app.auth.AuthHolder
import app.notifications.OrderRepository
import events.EventBuffer
import javax.inject.Inject
import messages.MessageDispatcher
import result.ResultConfigBuilder
import usecases.PrepareResultScreenComponentsUseCase

/**
 * For `app.profile.lifecycle.SbpEventHost` and its store (`payment.StateReducer`): what the SBP bank
 * list's view model and handlers share: the screen's arguments ([savedStateHandle]), its event buffer and message
 * dispatcher, the app's API and the signed-in client, the orders, and what builds a result screen's config.
 */
class DependencyHolder @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    val clientApi: ClientApi,
    val authHolder: AuthHolder,
    val orders: OrderRepository,
    val resultScreens: PrepareResultScreenComponentsUseCase,
    val resultConfigBuilder: ResultConfigBuilder,
) {
    val eventBuffer = EventBuffer()

    val messageDispatcher = MessageDispatcher()
}
