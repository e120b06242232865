package ui

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import eventsource.EventSource
import kotlinx.coroutines.launch
import messages.Message
import messagesource.MessageSource

/** For `SbpBanksFragment`: a family of a screen's events that the screen handles itself. */
interface EffectFamily<F : Fragment> {
    /** Handles [event] on [fragment] when it is of this family; false when it is not. */
    fun handle(fragment: F, event: Any?): Boolean
}

/**
 * For `SbpBanksFragment`: while the view is started, shows the view model's messages and hands each
 * of its events to the first of [families] that takes it (an event no family takes is dropped).
 */
fun <F : Fragment> F.observeCommonEvents(viewModel: Any, families: Set<EffectFamily<F>>) {
    val fragment = this
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            (viewModel as? MessageSource)?.let { source ->
                launch {
                    source.messages().collect { message ->
                        Toast.makeText(requireContext(), (message as Message).text, Toast.LENGTH_LONG).show()
                    }
                }
            }
            (viewModel as? EventSource)?.events()?.collect { event -> families.any { it.handle(fragment, event) } }
        }
    }
}
