/*
 * Suspend block that calls repeatOnLifecycle on activity at the stored state, so a
 * MainActivityStateLambda collecting flow for launchActivity restarts each time the lifecycle
 * reaches that state and is cancelled when it falls below it.
 */
package app.startup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.flow.Source
import com.valvotra.bnpl.presentation.main.MainActivity
import kotlinx.coroutines.CoroutineScope

class RepeatOnLifecycleLambda(
    private val activity: MainActivity,
    private val lifecycleOwner: Lifecycle.State,
    private val flow: Source,
    private val launchActivity: MainActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(
            lifecycleOwner,
            MainActivityStateLambda(flow, launchActivity),
        )
    }
}
