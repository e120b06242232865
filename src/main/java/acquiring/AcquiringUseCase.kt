package acquiring

import app.api3.ClientApi
import app.auth.AuthHolder
import javax.inject.Inject

/**
 * For the add-card screen (`AddCardViewModel`, `app/cards/CardUriCoroutine.kt`): the address of the bank's
 * card-linking page for the signed-in client (`GET v5/clients/{client_id}/card_binding`).
 */
class AcquiringUseCase @Inject constructor(
    private val api: ClientApi,
    private val authHolder: AuthHolder,
) {
    suspend fun fetchUrl(): Result<String> = runCatching { api.getCardBinding(authHolder.clientId).url }
}
