/*
 * Coroutine body that only asks the registration repository to fetch the attach-card state.
 */
package app.presentation3

import kotlinx.coroutines.CoroutineScope

class RefreshCoroutine(private val viewModel: RegistrationViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.registrationRepository.fetchAttachCardState()
    }
}
