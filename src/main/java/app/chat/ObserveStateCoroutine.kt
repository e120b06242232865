/*
 * Restarts loadChatInfoCoroutine each time owner's lifecycle reaches state and cancels it when the
 * lifecycle drops below, so the flow is collected only while the owner is at least that state.
 */
package app.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.valvotra.bnpl.presentation.module.chat.ChatFragment
import kotlinx.coroutines.flow.Flow

suspend fun observeStateCoroutine(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Any?>,
    fragment: ChatFragment,
    chatState: ChatState
) {
    val lifecycleState = state
    val lifecycleOwner = owner
    lifecycleOwner.repeatOnLifecycle(lifecycleState) { loadChatInfoCoroutine(flow, fragment, chatState) }
}
