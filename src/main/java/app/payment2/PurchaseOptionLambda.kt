/*
 * Handles an option date change by tracking its analytics event, then choosing how to proceed from
 * the state's payment method. With no card selection, it dispatches OpenOptionAction instead of
 * paying. With SbpIcon, or with any other method plus a card id, it launches a purchase coroutine
 * and stores the job in the returned state. An active job blocks any new purchase.
 */
package app.payment2

import app.cards.analytics.Analytics
import app.state2.ActionContext
import app.webview4.LogHelper
import com.valvotra.bnpl.presentation.module.orderdetails.viewmodel.ZonedDateTimeWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class PurchaseOptionLambda(
    private val viewModel: OrderDetailsViewModel,
    private val owner: OrderPaymentViewModel,
) {

    suspend operator fun invoke(actionContext: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
        val action = actionContext.action as ChangeOptionDateWithAnalyticsAction
        val (event, eventParams) = action.analytics
        val state = actionContext.state
        // Tracking runs before the in-progress check, so the event is recorded even when the
        // action is ignored.
        viewModel.trackAnalyticsEvent(eventParams, state, event)

        val purchaseJob = state.purchaseOptionJob
        if (purchaseJob != null && purchaseJob.isActive) {
            return state
        }

        return when (state.paymentMethod) {
            // No purchase starts here. The order id, option id, wrapped new date and the special's
            // id (null without a special) are passed on through OpenOptionAction.
            NoCardSelection -> {
                val option = action.option
                val specialId = option.special?.id
                val newDateParam = ZonedDateTimeWrapper(action.newDate)
                actionContext.dispatch(
                    OpenOptionAction(
                        title = state.orderId,
                        subtitle = null,
                        optionId = option.id,
                        date = newDateParam,
                        source = specialId
                    )
                )
                state
            }

            // DateBuySbpCompletion runs inside the launched coroutine, so this branch returns at
            // once with the job.
            SbpIcon -> {
                val purchaseJob = (actionContext as CoroutineScope).launch {
                    DateBuySbpCompletion(viewModel, actionContext, owner)()
                }
                state.copy(purchaseOptionJob = purchaseJob)
            }

            else -> {
                Timber.d("The payment method is not supported")
                val cardId = state.paymentCard?.id
                // Any other method needs a card id. Without one, only a log is written and the
                // state comes back unchanged.
                if (cardId == null) {
                    val uiState = mapOf("uiState" to state.toString())
                    with(LogHelper) {
                        Timber.Forest.logWithContext("Cannot purchase option shift. Payment card is null", context = uiState)
                    }
                    state
                } else {
                    // The shift purchase event is tracked before the job launches, so it is
                    // recorded even if the purchase later fails.
                    this@PurchaseOptionLambda.viewModel.analyticsManager.track(Analytics.purchaseOptionShiftEvent)
                    val purchaseJob = (actionContext as CoroutineScope).launch {
                        DateBuyCompletedLambda(viewModel, actionContext, cardId, owner).invoke()
                    }
                    state.copy(purchaseOptionJob = purchaseJob)
                }
            }
        }
    }
}
