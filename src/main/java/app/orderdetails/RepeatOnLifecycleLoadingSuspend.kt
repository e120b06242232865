/*
 * Suspending block that runs UpdateLoadingSuspend each time the owner's lifecycle reaches minState
 * and cancels it below that state. repeatOnLifecycle keeps this call suspended until the lifecycle
 * is destroyed.
 */
package app.orderdetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.flow.Source
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderFragment
import kotlinx.coroutines.CoroutineScope

class RepeatOnLifecycleLoadingSuspend(
    val lifecycleOwner: LifecycleOwner,
    val minState: Lifecycle.State,
    val source: Source,
    val fragment: BaseOrderFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(
            state = minState,
            block = UpdateLoadingSuspend(source, fragment),
        )
    }
}
