package actions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * For `SelectCardFragment` (`observeActions(viewModel, listOf(CardActionHandler))`): a screen's one-off
 * actions, which its handlers carry out on the fragment.
 */
interface ActionsSource {
    val actions: Flow<Any>
}

/** Carries out the actions it knows on [fragment]; false leaves the action to the next handler. */
interface ActionHandler {
    fun handle(fragment: Fragment, action: Any): Boolean
}

/** Hands each action of [source] to the first of [handlers] that takes it, while the view is started. */
fun Fragment.observeActions(source: ActionsSource, handlers: List<ActionHandler>) {
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            source.actions.collect { action -> handlers.firstOrNull { it.handle(this@observeActions, action) } }
        }
    }
}
