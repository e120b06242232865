/*
 * Collects every value of the flow with a FlowCollectorHandler bound to the fragment and
 * chatState, suspending until collection ends.
 */
package app.chat

import com.valvotra.bnpl.presentation.module.chat.ChatFragment
import kotlinx.coroutines.flow.Flow

suspend fun loadChatInfoCoroutine(
    flow: Flow<Any?>,
    fragment: ChatFragment,
    chatState: ChatState
) {
    flow.collect(FlowCollectorHandler(17, fragment, chatState))
}
