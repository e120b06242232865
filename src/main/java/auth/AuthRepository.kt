package auth

import app.auth.AuthHolder
import app.auth.AuthInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * For app/login/DelegatingAuthRepository (its `delegate`): the sign-in's session source. [enabled] is the
 * flag SendPendingRequest and BankIdLoader hold while their requests run (the view model's effects); [events] takes
 * what the sign-in submits; [load] loads the signed-in client (the session the code check saved).
 */
class AuthRepository(private val authHolder: AuthHolder) {
    val events: Channel<Any?> = Channel(Channel.UNLIMITED)

    private val enabledState = MutableStateFlow(false)
    val enabled: StateFlow<Boolean> = enabledState.asStateFlow()

    fun setEnabled(value: Boolean) {
        enabledState.value = value
    }

    suspend fun submit(items: List<*>): Any? {
        items.forEach { events.send(it) }
        return items.size
    }

    suspend fun load(): AuthInfo? {
        authHolder.tryLogin()
        return authHolder.getSafeAuthInfo()
    }
}
