/*
 * Reloads the repository's client info each time the auth state emits, and never returns.
 */
package app.notifications

import app.auth.AuthHolder2

class ClientInfoCollector(
    private val repository: ClientInfoRepository
) {
    suspend fun invoke(): Nothing = (repository.authHolder as AuthHolder2)
        .authState
        .collect { repository.clientInfoFlow.reload() }
}
