/*
 * Runs scrollToBottomCoroutine through repeatOnLifecycle on hostFragment. It starts each time that
 * lifecycle reaches state, is cancelled when the lifecycle falls below it, and the call returns
 * only when the lifecycle is destroyed.
 */
package app.chat

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.binding.RootDetector
import app.presentation2.MutableStateHolder
import com.valvotra.bnpl.presentation.module.chat.ChatFragment

suspend fun observeAndScrollCoroutine(
    hostFragment: ChatFragment,
    state: Lifecycle.State,
    holder: MutableStateHolder,
    fragment: ChatFragment,
    binding: RootDetector,
    view: View
) {
    val lifecycleState = state
    val chatFragment = hostFragment
    chatFragment.repeatOnLifecycle(lifecycleState) {
        scrollToBottomCoroutine(holder, fragment, binding, view)
    }
}
