/*
 * Finishes changing an option's payment date through SBP: it submits an SbpBindingChangeParam with
 * the SBP id, order, option and new date, then dispatches PaymentFlowEvent 8 and shows the success
 * popup and completed screen, or passes the error on and dispatches event 9.
 */
package app.payment2

import app.error.SbpPaymentOptionOption
import app.selvirex.ScreenType
import app.profile.lifecycle.SbpBindingChangeParam
import app.state2.ActionContext

internal class DateBuySbpCompletion(
    private val repo: OrderDetailsViewModel,
    private val input: ActionContext<*>,
    private val viewModel: OrderPaymentViewModel,
) {
    suspend operator fun invoke(): Any {
        val state = input.state as OrderDetailsViewModelState
        // A selected SBP card wins over the default one; if both are missing the id passed on is
        // null.
        val sbpId = state.sbpPaymentCard?.id ?: state.defaultSbpCard?.id
        val dateOption = input.action as ChangeOptionDateWithAnalyticsAction
        val option = dateOption.option

        // Unlike the shift flow, this passes the option's new date instead of a paymentId.
        val res = repo.actionsCoordinator(
            SbpBindingChangeParam(sbpId, state.orderId, optionId = option.id, newPaymentDate = dateOption.newDate, specialId = option.special?.id),
        )
        if (res.isSuccess) {
            input.dispatch(PaymentFlowEvent(8))

            // The order details mapper runs before the success popup and the completed screen are
            // shown.
            repo.orderDetailsMapper.runSuspending()

            repo.showReloadError(
                "pay_success_sbp_screen_popup", state.orderId, emptyMap(),
            )

            viewModel.pushScreen(ScreenType.DateBuyCompletedScreen)
        }

        // Here the error handler runs before event 9 is dispatched, the reverse of the shift SBP
        // flow.
        val error = res.exceptionOrNull()
        if (error != null) {
            repo.handleLoadError(error, SbpPaymentOptionOption, state.orderId)
            input.dispatch(PaymentFlowEvent(9))
        }

        // The result is always Unit, so the outcome shows only through the dispatched events.
        return Unit
    }
}
