package chat

import android.net.Uri
import app.notifications.ChatTokenProvider
import app.presentation2.ChatScreenState
import app.presentation2.MutableStateHolder
import app.result2.AuthTokenCompanion
import app.ui.util.BaseSuspendAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.mellelor.android.sdk.MellelorSession
import ru.mellelor.android.sdk.MessageStream
import timber.log.Timber

/**
 * For the support chat (`banner.BannerScreen` in app/chat/ChatViewModel.kt, `chat.ChatRepository` in
 * app/navigation4/FactoryProvider.kt): the chat screen's navigator and the chat SDK's session. The session opens
 * with the client's chat token ([ChatTokenProvider], kept in [chatManager]); its messages go to [chatState], and a
 * session that can't be opened shows the screen's retry banner. Each call runs in [scope] in the order it came.
 */
class ChatRepository(
    private val tokens: ChatTokenProvider,
    private val chatManager: AuthTokenCompanion,
    private val scope: CoroutineScope,
) : BaseSuspendAction(8) {

    val events: Channel<Any> get() = queueConsumer

    val chatState: MutableStateHolder = MutableStateFlow(ChatScreenState())

    private val lock = Mutex()
    var session: MellelorSession? = null
        private set

    private val listener = MessageStream.MessageListener { messages -> chatState.update { it.copy(messages = messages) } }

    private fun withSession(block: (MessageStream) -> Unit) {
        scope.launch {
            lock.withLock {
                try {
                    val stream = (session ?: open()).stream ?: return@withLock
                    block(stream)
                    chatState.update { it.copy(connectionLost = false) }
                } catch (e: Exception) {
                    Timber.tag("Mellelor").e(e, "Mellelor session error = ${e.message}")
                    chatState.update { it.copy(connectionLost = true) }
                }
            }
        }
    }

    private suspend fun open(): MellelorSession {
        val token = chatManager.token.ifEmpty { (tokens.chatTokenFlow.load(false) as String).also(chatManager::setToken) }
        return MellelorSession(token).also {
            it.stream?.setMessageListener(listener)
            session = it
        }
    }

    fun resumeSession() = withSession { session?.resume() }

    fun startChat() = withSession { it.startChat() }

    fun syncReadState() = withSession { it.setChatRead() }

    /** Leaves the session open for the next visit, but paused. */
    fun cleanup() = withSession { session?.pause() }

    fun send(text: String) = withSession { it.sendMessage(text) }

    fun sendFile(uri: Uri) = withSession { it.sendFile(uri.toString(), uri.lastPathSegment.orEmpty(), null) }
}
