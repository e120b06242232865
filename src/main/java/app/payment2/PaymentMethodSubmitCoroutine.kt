/*
 * Submits the order payment with the method carried by the action: a CardInfo goes as cardId and
 * an SbpInfo as sbolTokenId, with the other argument null. Success launches StateReducer; failure
 * dispatches PaymentFailureState with NO_BACK_STEP and then launches ResultLambda(1). Any other
 * method type submits nothing.
 */
package app.payment2

import app.state2.ActionContext
import app.state2.launch
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.cards.api.domain.models.SbpInfo
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

internal suspend fun submitPaymentMethod(context: ActionContext<*>, viewModel: OrderDetailsViewModel) {
    // The cast throws if the context's action is not MainViewModelSecondary.
    val paymentMethod = (context.action as MainViewModelSecondary).paymentMethod
    val state = context.state as OrderDetailsViewModelState
    val orderId = state.orderId

    if (paymentMethod is CardInfo) {
        viewModel.makePaymentUseCase.submitCardPayment(orderId, cardId = paymentMethod.id, sbolTokenId = null)
            .onSuccess {
                context.launch(StateReducer(context))
            }.onFailure {
                context.dispatch(PaymentFailureState(it, OnCloseCallbackParams.NO_BACK_STEP))
                context.launch(ResultLambda(1))
            }

    } else if (paymentMethod is SbpInfo) {
        viewModel.makePaymentUseCase.submitCardPayment(orderId, cardId = null, sbolTokenId = paymentMethod.id)
            .onSuccess {
                context.launch(StateReducer(context))
            }.onFailure {
                context.dispatch(PaymentFailureState(it, OnCloseCallbackParams.NO_BACK_STEP))
                context.launch(ResultLambda(1))
            }
    }
}
