package auth

import kotlinx.coroutines.flow.StateFlow

/** The session's sign-in state, and the client id that the API paths carry. */
interface AuthStateProvider {

    val authState: StateFlow<AuthState>

    fun getClientId(): Long
}
