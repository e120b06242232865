package app.result2

import javax.inject.Inject
import javax.inject.Singleton

/**
 * For app/chat/ChatViewModel.kt (`chatManager.setToken`) and `chat.ChatRepository`: the chat token the
 * chat SDK's session opened with; empty until a session asks for one, or after a failed refresh.
 */
@Singleton
class AuthTokenCompanion @Inject constructor() {

    @Volatile
    var token: String = ""
        private set

    fun setToken(token: String) {
        this.token = token
    }

    /** Forgets the token at a logout (app/auth/LogoutCleanup): the next client's chat asks for its own. */
    fun reset() = setToken("")
}
