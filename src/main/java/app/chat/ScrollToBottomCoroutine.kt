/*
 * Collects the holder with a ChatStateCollector bound to the fragment, binding and view,
 * suspending while that collection runs.
 */
package app.chat

import android.view.View
import app.binding.RootDetector
import app.presentation2.MutableStateHolder
import com.valvotra.bnpl.presentation.module.chat.ChatFragment

suspend fun scrollToBottomCoroutine(
    holder: MutableStateHolder,
    fragment: ChatFragment,
    binding: RootDetector,
    view: View
) {
    holder.collect(ChatStateCollector(fragment, binding, view))
}
