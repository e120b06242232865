/*
 * Handles a restructuring purchase action and returns the next order-details state. It first
 * tracks analytics and skips the call when the stored purchase job is still active. It then
 * branches on the payment method. With no card it dispatches an option-opening action, and with
 * SBP it launches PaySbpCoroutine. With a card it launches restructuringCompletedCoroutine,
 * passing the option and the chosen card id. Unlike the SBP path, the card path passes the
 * restructuring option itself along.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.viewmodel

import app.webview4.LogHelper
import app.payment2.NoCardSelection
import app.payment2.OpenOptionAction
import app.payment2.OrderDetailsViewModelState
import app.payment2.OrderDetailsViewModel
import app.payment2.PaySbpCoroutine
import app.payment2.restructuringCompletedCoroutine
import app.payment2.RestructuringAction
import app.payment2.SbpIcon
import app.state2.ActionContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class PurchaseRestructuringCoroutine(
    @JvmField val viewModel: OrderDetailsViewModel,
) {
    /**
     * The action must be a RestructuringAction. Each early exit returns the incoming state
     * unchanged, so no job is stored.
     */
    suspend operator fun invoke(context: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
        val action = context.action as RestructuringAction
        val restructuringOption = action.option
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
            val special = restructuringOption.special
            context.dispatch(OpenOptionAction(uiState.orderId, null, restructuringOption.id, null, special?.id))
            return state
        }
        if (paymentMethod == SbpIcon) {
            // The new job is stored in purchaseOptionJob so the in-progress check above can see it on
            // the next action.
            return uiState.copy(
                purchaseOptionJob = (context as CoroutineScope).launch { PaySbpCoroutine(viewModel)(this, context) }
            )
        }
        val tree = Timber.Forest
        tree.d("The payment method is not supported")
        // An option with a special selects paymentAlfaCard, otherwise paymentCard. Either one may
        // be null.
        val card = if (restructuringOption.special != null) uiState.paymentAlfaCard else uiState.paymentCard
        val cardId = card?.id
        if (cardId == null) {
            with(LogHelper) {
                // The message embeds the option's toString, and the full uiState is attached as
                // log context.
                tree.logWithContext("Cannot purchase $restructuringOption. Payment card is null", context = mapOf(Pair("uiState", uiState.toString())))
            }
            return state
        }
        return uiState.copy(
            purchaseOptionJob = (context as CoroutineScope).launch {
                // This is called directly inside launch, so it runs in the launched coroutine and
                // the stored Job covers its whole run.
                restructuringCompletedCoroutine(viewModel, context, restructuringOption, cardId)
            }
        )
    }
}
