/*
 * Suspending block that restarts flow collection through FlowCollectionLambda each time the
 * owner's lifecycle reaches minState and cancels it below that state. Titles are therefore written
 * only while the owner is at least at minState.
 */
package app.orderdetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class RepeatOnLifecycleSuspend(
    val lifecycleOwner: LifecycleOwner,
    val minState: Lifecycle.State,
    val flow: Flow<Any?>,
    val fragment: BaseOrderFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(
            state = minState,
            block = FlowCollectionLambda(flow, fragment),
        )
    }
}
