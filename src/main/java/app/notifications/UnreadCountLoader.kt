/*
 * Fetches the SbpPayment for the current client on the repository's dispatcher, reading the client
 * id before switching.
 */
package app.notifications

import kotlinx.coroutines.withContext

suspend fun UnreadCountLoader(repository: PaymentRepository): SbpPayment {
    val clientId = repository.authHolder.clientId
    return withContext(repository.dispatcher) {
        repository.api.fetchSbpPayment(clientId)
    }
}
