package app.payment2

import app.state2.ActionContext
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal suspend fun paymentMethodCoroutine(
    this_: OrderDetailsViewModel,
    viewModel: OrderPaymentViewModel,
    context: ActionContext<*>
): OrderDetailsViewModelState {
    // If the previous payment job is still running, the state is returned unchanged so a second
    // tap does not start another payment.
    val currentState = context.state as OrderDetailsViewModelState
    val makePaymentJob = currentState.makePaymentJob
    // A payment is already in progress
    if (makePaymentJob != null && makePaymentJob.isActive) {
        return currentState
    }

    when (currentState.paymentMethod) {
        // Without a selected card the order screen is opened instead of paying directly.
        NoCardSelection -> {
            val action = context.action as OrderHeader
            context.dispatch(OpenOrderAction(action.orderId, action.name, action.expanded))
            this_.analyticsManager.trackAction(action.details!!, AnalyticsEventParameters.sbpPaymentButton)
        }

        SbpIcon -> {
            // The new job is stored in the state so the running-payment check above can see it.
            val newJob = (context as CoroutineScope).launch {
                sbpPaySuccessCoroutine(this_, context, viewModel)
            }
            val action = context.action as OrderHeader
            this_.analyticsManager.trackAction(action.details!!, AnalyticsEventParameters.sbpPaymentButton)

            return currentState.copy(makePaymentJob = newJob)
        }

        else -> {
            Timber.Forest.d("The payment method is not supported")
            this_.analyticsManager.trackCurrentAction(AnalyticsEventParameters.cardPaymentMethod)
            // Without a chosen card nothing is launched and the state stays as it is.
            val cardId = currentState.paymentCard?.id ?: return currentState
            val newJob = (context as CoroutineScope).launch {
                paySuccessCoroutine(this_, context, cardId, viewModel)
            }
            return currentState.copy(makePaymentJob = newJob)
        }
    }

    return currentState
}
