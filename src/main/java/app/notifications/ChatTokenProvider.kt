/*
 * Wraps requestChatToken in a DescriptorBase that runs in the app scope's context plus the given
 * dispatcher. From construction on, it also feeds the auth holder's authState to a ChatTokenReset
 * built around this provider.
 */
package app.notifications

import app.auth.AuthHolder
import app.auth.AuthHolder2
import app.api3.ClientApi
import cache.DescriptorBase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import scope.ContextHolder

class ChatTokenProvider(
    private val authHolder: AuthHolder,
    dispatcher: CoroutineDispatcher,
    appScope: CoroutineScope,
    private val api: ClientApi,
) {

    val chatTokenFlow: DescriptorBase =
        DescriptorBase(
            block = ::requestChatToken,
            scope = ContextHolder(
                parent = appScope.coroutineContext + dispatcher,
            ),
        )

    init {
        // The collection lives as long as appScope does. It relies on authHolder being an
        // AuthHolder2, or the cast throws inside this coroutine.
        appScope.launch {
            (authHolder as AuthHolder2).authState.collect(
                collector = ChatTokenReset(this@ChatTokenProvider),
            )
        }
    }

    suspend fun requestChatToken(): String {
        val auth = authHolder as AuthHolder2
        // A logged-out client gets an empty string, and no network call is made.
        if (!auth.isLoggedIn) return ""
        val clientId = auth.clientId
        return api.sendChatToken(clientId).code
    }
}
