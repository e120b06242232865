/*
 * Builds a cancelled copy of the chosen option's discount special, hands it with the order id to
 * downloadDocumentUseCase, then calls orderDetailsMapper.runSuspending.
 */
package app.payment2

import app.state2.ActionContext
import app.order2.PutSpecialUseCaseParam
import com.valvotra.bnpl.data.local.entity.special.DiscountSpecialAlfa

internal suspend fun OrderDetailsViewModel.cancelDiscount(ctx: ActionContext<*>) {
    val state = ctx.state as OrderDetailsViewModelState
    val action = ctx.action as SpecialAlfaOptionAction
    // The cast assumes the option's special is a DiscountSpecialAlfa; any other type throws
    // ClassCastException.
    val updatedSpecial = DiscountSpecialAlfa.withCancelledStatus(
        action.option.special as DiscountSpecialAlfa, DiscountSpecialAlfa.DiscountSpecialStatus.DiscountCancelled
    )
    downloadDocumentUseCase.execute(PutSpecialUseCaseParam(updatedSpecial, state.orderId))
    orderDetailsMapper.runSuspending()
}
