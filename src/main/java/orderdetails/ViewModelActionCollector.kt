package orderdetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * For `BaseOrderFragment` (`ViewModelActionCollector(owner, RESUMED, viewModel.orderEvents, null, this)`):
 * while the owner is at least [minState], the view model's actions are collected and each handed to [onAction]
 * (none given: they are only taken, so the store's states run while the screen is resumed).
 */
class ViewModelActionCollector(
    val owner: LifecycleOwner,
    val minState: Lifecycle.State,
    val actions: Flow<*>,
    val onAction: ((Any?) -> Unit)?,
    fragment: BaseOrderFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(minState) { actions.collect { onAction?.invoke(it) } }
    }
}
