/*
 * Pays for a restructuring option through SBP by sending the binding, order, option and special
 * ids to the actions coordinator. optionBuyEnded is launched on both outcomes. Only success reruns
 * the mapper and calls showReloadError with the success popup key.
 */
package app.payment2

import app.error.SbpPaymentOptionOption
import app.profile.lifecycle.SbpBindingChangeParam
import app.state2.ActionContext
import app.state2.launch
import kotlinx.coroutines.CoroutineScope

class PaySbpCoroutine(private val owner: OrderDetailsViewModel) {
    suspend operator fun invoke(
        scope: CoroutineScope,
        context: ActionContext<OrderDetailsViewModelState>,
    ) {
        val state = context.state
        val option = (context.action as RestructuringAction).option

        // The binding id prefers the card chosen for SBP payment and falls back to the default SBP
        // card. If both are missing, the id is null.
        val result = owner.actionsCoordinator(
            SbpBindingChangeParam(
                bindingId = state.sbpPaymentCard?.id ?: state.defaultSbpCard?.id,
                orderId = state.orderId,
                optionId = option.id,
                specialId = option.special?.id,
            ),
        )

        result.onSuccess {
            context.launch(::optionBuyEnded)
            owner.orderDetailsMapper.runSuspending()
            owner.showReloadError("pay_success_sbp_screen_popup", context.state.orderId, emptyMap())
        }.onFailure { error ->
            owner.handleLoadError(error, SbpPaymentOptionOption, context.state.orderId)
            // On failure the error is handled before optionBuyEnded is launched, the reverse of
            // the success path.
            context.launch(::optionBuyEnded)
        }
    }
}
