package orderinfo

import app.payment2.OrderDetailsUpdater
import app.payment2.OrderPaymentViewModel
import app.payment2.checkDataLoaded
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * For `app/orderdetails/AttachResultRunnable` kind 17 (the view model's job after a card is attached
 * with an option in the result): once the order is loaded, the option's action runs as `OrderDetailsUpdater` kind 1
 * dispatches it (its discount or its client-status step); without an option nothing runs.
 */
class AlfaOptionTask(
    private val viewModel: OrderPaymentViewModel,
    private val option: OptionSpecialAlfa?,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val option = option ?: return
        checkDataLoaded(300L, viewModel, OrderDetailsUpdater(option, viewModel, 1), "run option after card attach")
    }
}
