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
import app.payment2.PaySbpCoroutine
import payment.PurchaseRestructuringByCardCoroutine
import app.payment2.RestructuringAction
import app.payment2.SbpIcon
import kotlin.Function2
import app.state2.ActionContext
import timber.log.Timber
import X4.StatementUtils
import kotlin.throwOnFailure

/**
 * Handles a RestructuringAction: tracks the event, then starts a card or SBP purchase job, or
 * opens the option picker when no card is chosen.
 */
class PurchaseRestructuringCoroutine(
    @JvmField val viewModel: OrderDetailsViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<ActionContext, Continuation<Any?>, Any?> {
    @JvmField
    var collector: Any? = null

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Unit> {
        val coroutine = PurchaseRestructuringCoroutine(viewModel, completion)
        // The ActionContext arrives through create and is kept here, because invokeSuspend only
        // receives the resume result.
        coroutine.collector = value
        return coroutine
    }

    override fun invoke(context: ActionContext, completion: Continuation<Any?>): Any? {
        return (create(context, completion) as PurchaseRestructuringCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val context = collector as ActionContext
        result.throwOnFailure()
        val action = context.action as RestructuringAction
        val restructuringOption = action.option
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
        // Without a selected card, no purchase starts; the option screen is opened instead and
        // state stays as is.
        if (paymentMethod == NoCardSelection) {
            val special = restructuringOption.special
            context.dispatch(OpenOptionAction(uiState.orderId, null, restructuringOption.id, null, special?.id))
            return state
        }
        if (paymentMethod == SbpIcon) {
            // The new job is stored in purchaseJob so the in-progress check above can see it on
            // the next action.
            return uiState.copy(
                purchaseJob = context.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, PaySbpCoroutine(context, viewModel, null))
            )
        }
        val tree = Timber.Forest
        tree.d("The payment method is not supported")
        // Options with a special use the Alfa card; all others use the regular payment card.
        val card = if (restructuringOption.hasSpecial()) uiState.paymentAlfaCard else uiState.paymentCard
        val cardId = card?.id
        // A missing card id ends the action with the state unchanged, logging the state snapshot
        // for diagnosis.
        if (cardId == null) {
            LogHelper.logWithContext(
                tree,
                "Cannot purchase $restructuringOption. Payment card is null",
                arrayOf<Any?>(),
                mapOf(Pair("uiState", StatementUtils.toStateString(uiState)))
            )
            return state
        }
        return uiState.copy(
            purchaseJob = context.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT,
                PurchaseRestructuringByCardCoroutine(viewModel, context, restructuringOption, cardId, null)
            )
        )
    }
}
