package app.notifications

import kotlinx.coroutines.flow.FlowCollector

/**
 * The sign-in state's collector of [ChatTokenProvider] (kind 28 of the merged
 * `app.startup.ActionCollector`): each change of the state drops the kept chat token.
 */
class ChatTokenReset(private val provider: ChatTokenProvider) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        provider.chatTokenFlow.clear()
    }
}
