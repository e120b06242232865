/*
 * Coroutine body that sends a register-user request through the view model's authorizeUseCase and
 * reflects the outcome in state.
 */
package app.presentation3

import app.qr.web.RegistrationErrorUpdate
import data.model.RegisterUserRequest as RegistrationData
import kotlinx.coroutines.CoroutineScope

class SubmitCoroutine(private val viewModel: RegistrationViewModel, private val config: RegistrationData) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The loader shows before the request and hides after it, whatever the outcome.
        viewModel.update { copy(loadingVisibility = true) }
        val result = viewModel.authorizeUseCase(config)
        // Only a successful result starts collecting the attach-card flow from the repository.
        if (result.isSuccess) viewModel.registrationRepository.collectAttachCardFlow()
        // A failure is stored in state as a registration error instead.
        result.exceptionOrNull()?.let { viewModel.update(RegistrationErrorUpdate(it)) }
        viewModel.update { copy(loadingVisibility = false) }
    }
}
