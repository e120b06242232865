/*
 * Reads the source's current value once, casts it to Boolean and stores it as the state's
 * isContentVisible. The copy inside the atomic update leaves every other field of the state
 * unchanged.
 */
package app.orderdetails

import app.flow.Source
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class UpdateVisibilitySuspend(
    val source: Source,
    val fragment: BaseOrderFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isNotLoading = source.value as Boolean
        fragment.stateHolder.state.update {
            it.copy(isContentVisible = isNotLoading)
        }
    }
}
