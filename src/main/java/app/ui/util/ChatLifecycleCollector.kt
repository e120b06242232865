/*
 * Collects a flow of chat events only while the lifecycle owner is at least the given state,
 * suspending until the owner is destroyed.
 */
package app.ui.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.chat.ChatSnackbarAction
import app.flow.FlowCollectorHandler
import com.valvotra.bnpl.presentation.module.chat.ChatFragment
import kotlinx.coroutines.flow.Flow

suspend fun chatLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    flow: Flow<Any?>,
    actionListener: ChatFragment,
    chatState: ChatSnackbarAction
) =
    lifecycleOwner.repeatOnLifecycle(lifecycleState) {
        // A fresh FlowCollectorHandler is built for the chat fragment and snackbar action each
        // time collection restarts.
        flow.collect(FlowCollectorHandler(actionListener, chatState)::invoke)
    }
