/*
 * Collects a flow only while the owner is at least the given state, passing each value to an
 * ActionCollector for the fragment. A new collector is made on each restart.
 */
package app.ui.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.startup.ActionCollector
import kotlinx.coroutines.flow.Flow

suspend fun <T> repeatOnLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    flow: Flow<T>,
    actionListener: Fragment
) =
    lifecycleOwner.repeatOnLifecycle(lifecycleState) {
        flow.collect(ActionCollector(actionListener)::invoke)
    }
