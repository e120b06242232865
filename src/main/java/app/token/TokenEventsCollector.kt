/*
 * Forwards the token state's event flow through AppTokenEventMapper to onEvent; collect suspends
 * for as long as that flow keeps emitting.
 */
package app.token

import app.tokenstate.TokenStateHolder

import zaltafen.sdk.app_token.utils.events.AppTokenEvents

internal class TokenEventsCollector(
    private val store: TokenStore,
    private val onEvent: (AppTokenEvents) -> Unit,
) {

    suspend fun collect() {
        (store.tokenState as TokenStateHolder).events.collect(AppTokenEventMapper(onEvent))
    }
}
