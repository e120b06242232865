package app.result3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.state2.Resource
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultFragment
import kotlinx.coroutines.flow.Flow

/**
 * Collects the screen flow into the fragment while its lifecycle is at least in [state].
 */
suspend fun ResultLifecycleCollector(
    scope: RedesignResultFragment,
    state: Lifecycle.State,
    sourceFlow: Flow<Resource>,
    resultFragment: RedesignResultFragment
) {
    // Collection restarts each time the lifecycle re-enters state and is cancelled when it drops
    // below it.
    scope.repeatOnLifecycle(state) {
        sourceFlow.collect(
            PopupAutoCloseCollector(resultFragment)
        )
    }
}
