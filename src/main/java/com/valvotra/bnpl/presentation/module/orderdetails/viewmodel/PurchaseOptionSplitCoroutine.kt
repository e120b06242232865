/*
 * Handles a split-option purchase action and returns the next order-details state. It follows the
 * same order as the shift handler: analytics, the active-job check, then a branch on the payment
 * method. Here the split option itself is passed into both launched flows. PaySuccessSbpFlow
 * handles SBP, and SplitBuyCompletedFlow takes the card id for card payment. Each is invoked with
 * the launched coroutine's own scope. The resulting Job goes into purchaseOptionJob so a later
 * call can detect the running purchase.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.viewmodel

import app.webview4.LogHelper
import app.payment2.NoCardSelection
import app.payment2.OpenOptionAction
import app.payment2.OrderDetailsViewModelState
import app.payment2.OrderDetailsViewModel
import app.payment2.OrderPaymentViewModel
import app.payment2.PaySuccessSbpFlow
import app.payment2.SbpIcon
import app.payment2.SplitAction
import app.payment2.SplitBuyCompletedFlow
import app.state2.ActionContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class PurchaseOptionSplitCoroutine(
    @JvmField val viewModel: OrderDetailsViewModel,
    @JvmField val router: OrderPaymentViewModel,
) {
    /**
     * Requires a SplitAction in context. The early exits return the state unchanged, so no job is
     * stored.
     */
    suspend operator fun invoke(context: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
        val action = context.action as SplitAction
        val option = action.option
        val pendingEvent = action.handler
        val state = context.state
        val uiState = state
        viewModel.trackAnalyticsEvent(pendingEvent.eventAction, uiState, pendingEvent.event)
        val purchaseJob = uiState.purchaseOptionJob
        // A purchase is already in progress
        if (purchaseJob != null && purchaseJob.isActive) {
            return state
        }
        val paymentMethod = uiState.paymentMethod
        if (paymentMethod == NoCardSelection) {
            val special = option.special
            // Both null arguments stay null here. Only the order id, the option id and the
            // special's id, when present, are passed.
            context.dispatch(OpenOptionAction(uiState.orderId, null, option.id, null, special?.id))
            return state
        }
        if (paymentMethod == SbpIcon) {
            return uiState.copy(
                purchaseOptionJob = (context as CoroutineScope).launch { PaySuccessSbpFlow(viewModel, context, option, router)(this) }
            )
        }
        val tree = Timber.Forest
        tree.d("The payment method is not supported")
        // Example: a split option with a non-null special is paid with paymentAlfaCard.
        val card = if (option.special != null) uiState.paymentAlfaCard else uiState.paymentCard
        val cardId = card?.id
        if (cardId == null) {
            with(LogHelper) {
                tree.logWithContext("Cannot purchase option split. Payment card is null", context = mapOf(Pair("uiState", uiState.toString())))
            }
            return state
        }
        return uiState.copy(
            purchaseOptionJob = (context as CoroutineScope).launch {
                SplitBuyCompletedFlow(viewModel, context, option, cardId, router)(this)
            }
        )
    }
}
