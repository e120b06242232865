/*
 * Implements SpecialAlfaCancel. cancelDiscount marks an Alfa special discount as cancelled, saves
 * it through putSpecialUseCase with the optional cardId, and then runs invalidateOrdersUseCase.
 * invalidateOrders and refreshOrders both run that same task, and cancelDiscountAsync simply
 * awaits cancelDiscount in the caller's coroutine.
 */
package app.attach

import app.card.continuation.RepositoryTask
import app.order2.PutSpecialUseCase
import app.order2.PutSpecialUseCaseParam

import com.valvotra.bnpl.data.local.entity.option.OptionDiscount
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.data.local.entity.special.DiscountSpecialAlfa

class SpecialAlfaCancelInteractor(
    private val putSpecialUseCase: PutSpecialUseCase,
    private val invalidateOrdersUseCase: RepositoryTask,
    private val cardId: String?
) : SpecialAlfaCancel {

    override suspend fun cancelDiscountAsync(alfa: OptionSpecialAlfa) {
        cancelDiscount(alfa)
    }

    override suspend fun invalidateOrders() {
        invalidateOrdersUseCase.execute()
    }

    override suspend fun refreshOrders() {
        invalidateOrdersUseCase.execute()
    }

    suspend fun cancelDiscount(option: OptionSpecialAlfa) {
        // The option must be an OptionDiscount with a non-null special. Otherwise a
        // ClassCastException or NullPointerException is thrown before anything is saved.
        val cancelled = (option as OptionDiscount).special!!
            .withCancelledStatus(DiscountSpecialAlfa.DiscountSpecialStatus.DiscountCancelled)
        putSpecialUseCase(PutSpecialUseCaseParam(cancelled, cardId))
        // This runs only after the put returns, so invalidation reflects the saved cancellation.
        // If the put throws, orders are not invalidated.
        invalidateOrdersUseCase.execute()
    }
}
