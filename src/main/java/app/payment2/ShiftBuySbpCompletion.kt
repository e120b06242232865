/*
 * Completes buying a shift through SBP: it submits an SbpBindingChangeParam from the SBP id, order
 * id and the shift option's payment and option ids, then dispatches PaymentFlowEvent 4 and shows
 * the success popup and completed screen, or dispatches event 5 and passes the error to the
 * load-error handler.
 */
package app.payment2

import app.error.SbpPaymentOptionOption
import app.selvirex.ScreenType
import app.profile.lifecycle.SbpBindingChangeParam
import app.state2.ActionContext

internal class ShiftBuySbpCompletion(
    private val repo: OrderDetailsViewModel,
    private val input: ActionContext<*>,
    private val viewModel: OrderPaymentViewModel,
) {
    suspend operator fun invoke(): Any {
        val state = input.state as OrderDetailsViewModelState
        // Prefers the selected SBP card over the default; null if neither exists.
        val sbpId = state.sbpPaymentCard?.id ?: state.defaultSbpCard?.id
        val option = (input.action as ShiftOption).optionShift
        // Positional arguments give the paymentId and option id here, unlike the date flow, which
        // names optionId and newPaymentDate.
        val res = repo.actionsCoordinator(
            SbpBindingChangeParam(sbpId, state.orderId, option.paymentId, option.id, specialId = option.special?.id),
        )
        if (res.isSuccess) {
            input.dispatch(PaymentFlowEvent(4))

            repo.orderDetailsMapper.runSuspending()

            // Uses the same popup key as the date flow, with no extra event data.
            repo.showReloadError(
                "pay_success_sbp_screen_popup", state.orderId, emptyMap(),
            )

            viewModel.pushScreen(ScreenType.ShiftBuyCompletedScreen)
        }

        val error = res.exceptionOrNull()
        if (error != null) {
            input.dispatch(PaymentFlowEvent(5))
            repo.handleLoadError(error, SbpPaymentOptionOption, state.orderId)
        }

        // Always Unit; callers learn the outcome only through events 4 or 5.
        return Unit
    }
}
