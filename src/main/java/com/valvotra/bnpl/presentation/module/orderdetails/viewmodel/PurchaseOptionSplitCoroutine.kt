package com.valvotra.bnpl.presentation.module.orderdetails.viewmodel

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.webview4.LogHelper
import app.payment2.NoCardSelection
import app.payment2.OpenOptionAction
import payment.OrderDetailsState
import app.payment2.OrderDetailsViewModel
import app.payment2.OrderPaymentViewModel
import app.payment2.PaySuccessSbpFlow
import app.payment2.SbpIcon
import app.payment2.SplitAction
import app.payment2.SplitBuyCompletedFlow
import kotlin.Function2
import app.state2.ActionContext
import timber.log.Timber
import X4.StatementUtils
import kotlin.throwOnFailure

/**
 * Handles a SplitAction: tracks the event, then starts an SBP or card split purchase, or opens
 * option selection when no card is chosen.
 */
class PurchaseOptionSplitCoroutine(
    @JvmField val viewModel: OrderDetailsViewModel,
    @JvmField val router: OrderPaymentViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<ActionContext, Continuation<Any?>, Any?> {
    @JvmField
    var collector: Any? = null

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Unit> {
        val coroutine = PurchaseOptionSplitCoroutine(viewModel, router, completion)
        coroutine.collector = value
        return coroutine
    }

    override fun invoke(context: ActionContext, completion: Continuation<Any?>): Any? {
        return (create(context, completion) as PurchaseOptionSplitCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val context = collector as ActionContext
        result.throwOnFailure()
        val action = context.action as SplitAction
        val option = action.option
        val pendingEvent = action.event
        val state = context.state
        val uiState = state as OrderDetailsState
        viewModel.trackEvent(pendingEvent.name, uiState, pendingEvent.event)
        val purchaseJob = uiState.purchaseJob
        // A purchase is already in progress
        if (purchaseJob != null && purchaseJob.b()) {
            return state
        }
        val paymentMethod = uiState.paymentMethod
        // Without a selected card, the option screen is opened with no crossId, and state is
        // returned unchanged.
        if (paymentMethod == NoCardSelection) {
            val special = option.special
            context.dispatch(OpenOptionAction(uiState.orderId, null, option.id, null, special?.id))
            return state
        }
        if (paymentMethod == SbpIcon) {
            return uiState.copy(
                purchaseJob = context.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, PaySuccessSbpFlow(viewModel, context, option, router, null))
            )
        }
        val tree = Timber.Forest
        tree.d("The payment method is not supported")
        // Options with a special use the Alfa card; all others use the regular payment card.
        val card = if (option.hasSpecial()) uiState.paymentAlfaCard else uiState.paymentCard
        val cardId = card?.id
        // A null card id aborts with the state unchanged, logging a snapshot of it.
        if (cardId == null) {
            LogHelper.logWithContext(
                tree,
                "Cannot purchase option split. Payment card is null",
                arrayOf<Any?>(),
                mapOf(Pair("uiState", StatementUtils.toStateString(uiState)))
            )
            return state
        }
        return uiState.copy(
            purchaseJob = context.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT,
                SplitBuyCompletedFlow(viewModel, context, option, cardId, router, null)
            )
        )
    }
}
