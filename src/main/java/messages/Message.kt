package messages

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** For `app.profile.lifecycle.SbpEventHost`: a message for the user, its [text]. */
class Message(val text: String)

/**
 * For `app.profile.lifecycle.SbpEventHost`: hands the messages a screen's logic sends to the screen
 * that shows them ([messages]).
 */
class MessageDispatcher {
    private val mutableMessages = MutableSharedFlow<Message>(extraBufferCapacity = 16)

    val messages = mutableMessages.asSharedFlow()

    suspend fun handle(message: Message) {
        mutableMessages.emit(message)
    }
}
