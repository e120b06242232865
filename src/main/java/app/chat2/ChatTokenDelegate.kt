package app.chat2

import app.notifications.ChatTokenProvider
import cache.DescriptorBase

/**
 * Kind 1 of the merged RepositoryDelegate (moved here; its ChatTokenRepository is the built ChatTokenProvider, whose
 * kept token is `chatTokenFlow`): the chat token that app/chat/ChatViewModel.kt refreshes.
 */
class ChatTokenDelegate(chatTokenRepository: ChatTokenProvider) {

    private val source: DescriptorBase = chatTokenRepository.chatTokenFlow

    // все источники загружаются без принудительного обновления, isRefresh не используется
    suspend fun fetch(isRefresh: Boolean): Any? = source.load(false)
}
