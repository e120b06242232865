package messagesource

import kotlinx.coroutines.flow.SharedFlow
import messages.Message

/**
 * For `app.profile.lifecycle.SbpEventHost`: a view model that shows the user messages (through its
 * message dispatcher).
 */
interface MessageSource {
    fun messages(): SharedFlow<*>

    suspend fun handle(message: Message)
}
