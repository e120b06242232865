/*
 * Handles a shift-option purchase action and returns the next order-details state. Each call
 * tracks analytics, stops if the stored purchase job is still active, then branches on the payment
 * method. With no card it dispatches an action that opens the option screen. With SBP it launches
 * an SBP completion coroutine, and with a card it launches a completion popup flow using the
 * chosen card's id. The launched Job is written back into purchaseOptionJob, which the early
 * active-job check reads on the next call.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.viewmodel

import app.cards.analytics.Analytics
import app.webview4.LogHelper
import app.payment2.NoCardSelection
import app.payment2.OpenOptionAction
import app.payment2.OrderDetailsViewModelState
import app.payment2.OrderDetailsViewModel
import app.payment2.OrderPaymentViewModel
import app.payment2.ShiftBuyCompletionPopup
import app.payment2.ShiftBuySbpCompletion
import app.payment2.SbpIcon
import app.payment2.ShiftOption
import app.state2.ActionContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class PurchaseOptionShiftCoroutine(
    @JvmField val viewModel: OrderDetailsViewModel,
    @JvmField val router: OrderPaymentViewModel,
) {
    /**
     * The action must be a ShiftOption, or the cast throws. Every early exit returns the incoming
     * state unchanged.
     */
    suspend operator fun invoke(context: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
        val pendingEvent = (context.action as ShiftOption).optionSource
        val state = context.state
        val uiState = state
        // This is tracked before the in-progress check, so repeated taps during a running purchase
        // are still recorded.
        viewModel.trackAnalyticsEvent(pendingEvent.eventAction, uiState, pendingEvent.event)
        val purchaseJob = uiState.purchaseOptionJob
        // A purchase is already in progress
        if (purchaseJob != null && purchaseJob.isActive) {
            return state
        }
        val paymentMethod = uiState.paymentMethod
        val action = context.action as ShiftOption
        if (paymentMethod == NoCardSelection) {
            val optionShift = action.optionShift
            val special = optionShift.special
            // The option screen is opened without a card, as for restructuring and split.
            context.dispatch(OpenOptionAction(uiState.orderId, null, optionShift.id, null, special?.id))
            return state
        }
        if (paymentMethod == SbpIcon) {
            // The context must also be a CoroutineScope for this cast to succeed. launch returns
            // at once with the Job, and the flow runs in the background.
            return uiState.copy(
                purchaseOptionJob = (context as CoroutineScope).launch { ShiftBuySbpCompletion(viewModel, context, router)() }
            )
        }
        val tree = Timber.Forest
        tree.d("The payment method is not supported")
        // An option with a special uses paymentAlfaCard. When special is null, it uses
        // paymentCard.
        val card = if (action.optionShift.special != null) uiState.paymentAlfaCard else uiState.paymentCard
        val cardId = card?.id
        // A null card and a card with a null id both end here.
        if (cardId == null) {
            with(LogHelper) {
                tree.logWithContext("Cannot purchase option shift. Payment card is null", context = mapOf(Pair("uiState", uiState.toString())))
            }
            return state
        }
        // This event is sent only on the card path, not for SBP or no card.
        viewModel.analyticsManager.track(Analytics.purchaseOptionShiftEvent)
        // Storing the job in purchaseOptionJob lets the in-progress check block duplicate purchases.
        return uiState.copy(
            purchaseOptionJob = (context as CoroutineScope).launch { ShiftBuyCompletionPopup(viewModel, context, cardId, router)() }
        )
    }
}
