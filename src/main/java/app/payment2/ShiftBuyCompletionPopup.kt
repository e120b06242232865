package app.payment2

import app.error.PaymentOption
import app.selvirex.ScreenType
import app.state2.ActionContext

internal class ShiftBuyCompletionPopup(
    private val repo: OrderDetailsViewModel,
    private val input: ActionContext<*>,
    private val popupTag: String,
    private val viewModel: OrderPaymentViewModel,
) {
    suspend operator fun invoke(): Any {
        val state = input.state as OrderDetailsViewModelState
        val option = (input.action as ShiftOption).optionShift
        // Buys the shift by card (the options' purchase), not SBP binding; popupTag is the card
        // it is paid with, passed along with the order and option ids.
        val res = repo.paymentOptionsRepository.submitOptions(
            state.orderId, popupTag, option.id, option.paymentId, option.special?.id,
        )
        if (res.isSuccess) {
            input.dispatch(PaymentFlowEvent(6))

            repo.orderDetailsMapper.runSuspending()

            // The shift option reaches the popup event under the key optionSpecialAlfa.
            val additionalEventData = mapOf("optionSpecialAlfa" to option)
            repo.showReloadError(
                "shift_buy_screen_completed_popup", state.orderId, additionalEventData
            )

            viewModel.pushScreen(ScreenType.ShiftBuyCompletedScreen)
        }

        // A Result is either success or failure, so only one block runs; on failure event 7 is
        // dispatched before the error is handled.
        val error = res.exceptionOrNull()
        if (error != null) {
            input.dispatch(PaymentFlowEvent(7))
            repo.handleLoadError(error, PaymentOption, state.orderId)
        }

        return Unit
    }
}
