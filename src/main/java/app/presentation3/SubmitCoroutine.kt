package app.presentation3

import app.offer.StateReducer
import app.qr.web.ErrorStateUpdate
import data.model.RegistrationData
import kotlinx.coroutines.CoroutineScope

class SubmitCoroutine(private val viewModel: RegistrationViewModel, private val config: RegistrationData) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Reducer 8 runs before the request and 9 after it, whatever the outcome.
        viewModel.update(StateReducer(8))
        val result = viewModel.authorizeUseCase.authorize(config)
        // The attach-card flow is collected only after a successful authorization.
        if (result.isSuccess) viewModel.orderInfoCoroutine.collectAttachCardFlow()
        result.exceptionOrNull()?.let { viewModel.update(ErrorStateUpdate(it, 22)) }
        // Runs after success or failure, since failures come back in result and are not thrown.
        viewModel.update(StateReducer(9))
    }
}
