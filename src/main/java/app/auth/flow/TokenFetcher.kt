/*
 * Fetches a token for the session's client id and dispatches it in a ConfigLoader.
 */
package app.auth.flow

internal class TokenFetcher(private val owner: CheckoutViewModel) {
    suspend fun run() {
        val clientId = owner.sessionIdProvider.getClientId()
        val fetchToken =
            owner.analytics.fetchToken(clientId)
        owner.dispatch(ConfigLoader(fetchToken, 5))
    }
}
