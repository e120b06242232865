/*
 * A suspending function object that feeds a stream of Boolean close events to a mode-0
 * DiscountAlfaCollector, so each true value dismisses the dialog.
 */
package app.discount

import com.valvotra.bnpl.presentation.module.orderdetails.fragment.discount.DiscountAlfaDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class DiscountAlfaObserveJob(
    private val closeEvents: Flow<Boolean>,
    private val fragment: DiscountAlfaDialogFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        closeEvents.collect(DiscountAlfaCollector(fragment, 0))
    }
}
