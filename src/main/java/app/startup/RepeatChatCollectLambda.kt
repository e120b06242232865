/*
 * Collects the flow through CollectChatLambda only while the activity is at least in the given
 * lifecycle state, restarting on each re-entry.
 */
package app.startup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valvotra.bnpl.presentation.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import ru.mellelor.android.sdk.impl.H0_2

internal class RepeatChatCollectLambda(
    private val activity: MainActivity,
    private val state: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val handler: H0_2,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle suspends until the activity is destroyed, so it should be launched in
        // its own coroutine.
        activity.repeatOnLifecycle(state) { CollectChatLambda(flow, handler)(this) }
    }
}
