package app.presentation2

import kotlinx.coroutines.flow.MutableStateFlow
import ru.mellelor.android.sdk.Message

/**
 * For the support chat (`chat.ChatRepository.chatState`, collected by app/chat/ScrollToBottomCoroutine.kt):
 * the chat's state as the repository keeps it.
 */
typealias MutableStateHolder = MutableStateFlow<ChatScreenState>

/** The session's messages, oldest first, and whether the chat could not be reached (the screen's retry banner). */
data class ChatScreenState(
    val messages: List<Message> = emptyList(),
    val connectionLost: Boolean = false,
)
