package app.payment2

import app.errors.SbpPaymentError
import app.profile.lifecycle.SbpBindingChangeParam
import app.state2.ActionContext
import app.updates.StateUpdate
import kotlinx.coroutines.CoroutineScope

class PaySbpCoroutine(private val owner: OrderDetailsViewModel) {
    suspend operator fun invoke(
        scope: CoroutineScope,
        context: ActionContext<RestructuringOptionAction, OrderDetailsViewModelState>,
    ) {
        val state = context.state
        val option = context.action.option

        val result = owner.sbpPayUseCase.execute(
            SbpBindingChangeParam(
                bindingId = state.sbpPaymentCard?.sbpId ?: state.defaultSbpCard?.sbpId,
                orderId = state.orderId,
                helperBindingId = option.id,
                officeOption = option.splitPaymentsAmount?.id,
            ),
        )

        result.onSuccess {
            // On success, state is reduced before the orders refresh and popup; on failure, the
            // error is handled before state is reduced.
            context.reduce(StateUpdate(26))
            owner.ordersUpdater.refresh()
            owner.showPopup("pay_success_sbp_screen_popup", context.state.orderId, emptyList())
        }.onFailure { error ->
            owner.handleLoadError(error, SbpPaymentError, context.state.orderId)
            context.reduce(StateUpdate(27))
        }
    }
}
