/*
 * Reads the source's current value once, casts it to Boolean and copies it into the state's
 * isCloseVisible flag. The update call retries the copy if the state changes concurrently.
 */
package app.orderdetails

import app.flow.Source
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class UpdateLoadingSuspend(
    val source: Source,
    val fragment: BaseOrderFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isLoading = source.value as Boolean
        fragment.stateHolder.state.update {
            it.copy(isCloseVisible = isLoading)
        }
    }
}
