package app.payment2

import app.state2.ActionContext
import com.valvotra.bnpl.presentation.module.orderdetails.viewmodel.ZonedDateTimeWrapper
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Handles a date-change option action by choosing a path from the selected payment method, and
 * returns the state to use next.
 */
class PurchaseOptionLambda(
    private val viewModel: OptionViewModel,
    private val owner: OptionPaymentViewModel,
) {

    suspend operator fun invoke(actionContext: ActionContext): Any {
        val action: ChangeOptionDateWithAnalyticsAction = actionContext.getAction()
        val (event, eventParams) = action.analytics
        val state = actionContext.getState() as OrderDetailsViewModelState
        // Analytics is tracked before the in-progress check, so a repeated tap is still counted
        // even when it is ignored.
        viewModel.trackAnalyticsEvent(eventParams, state, event)

        val purchaseJob = state.purchaseOptionJob
        // Only one purchase job may run at a time. While it is active, the state is returned
        // unchanged and nothing is dispatched or launched.
        if (purchaseJob != null && purchaseJob.isActive) {
            return state
        }

        return when (state.paymentMethod) {
            // With no card selected, nothing is paid here. An OpenOptionAction carrying the
            // option, the new date and the special id (null when the option has no special) is
            // dispatched, and the state is kept.
            PaymentCardModule.NoCardSelection -> {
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

            PaymentMethod.SbpIcon -> {
                // The job is stored in state so the active-job guard above blocks a second payment
                // until this one completes.
                val purchaseJob = actionContext.launch {
                    this@PurchaseOptionLambda.owner.launchPayment(actionContext)
                }
                state.copy(purchaseOptionJob = purchaseJob)
            }

            else -> {
                Timber.d("The payment method is not supported")
                val cardId = state.paymentCard?.cardId
                // Without a card id no payment starts. The current UI state is logged for
                // diagnosis and returned as is.
                if (cardId == null) {
                    val uiState = mapOf("uiState" to state.toStateString())
                    LogHelper.logWithContext(
                        Timber,
                        "Cannot purchase option shift. Payment card is null",
                        arrayOf<Any?>(),
                        uiState
                    )
                    state
                } else {
                    this@PurchaseOptionLambda.viewModel.analyticsTracker.trackEvent(Analytics.purchaseOptionShiftEvent)
                    val purchaseJob = actionContext.launch {
                        this@PurchaseOptionLambda.owner.launchPayment(actionContext)
                    }
                    state.copy(purchaseOptionJob = purchaseJob)
                }
            }
        }
    }
}
