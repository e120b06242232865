package messages

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Gap filled for `app.profile.lifecycle.SbpEventHost`: a message for the user, its [text]. */
class Message(val text: String)

/**
 * Gap filled for `app.profile.lifecycle.SbpEventHost`: hands the messages a screen's logic sends to the screen
 * that shows them ([messages]).
 */
class MessageDispatcher {
    private val mutableMessages = MutableSharedFlow<Message>(extraBufferCapacity = 16)

    val messages = mutableMessages.asSharedFlow()

    suspend fun handle(message: Message) {
        mutableMessages.emit(message)
    }
}
