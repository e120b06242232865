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
import payment.PayOptionShiftSbpCoroutine
import payment.PurchaseOptionShiftByCardCoroutine
import app.payment2.SbpIcon
import app.payment2.ShiftOption
import kotlin.Function2
import app.state2.ActionContext
import timber.log.Timber
import trackingevents.AnalyticsEvents
import X4.StatementUtils
import kotlin.throwOnFailure

/**
 * Handles a ShiftOption action like the restructuring flow, with the router passed on to the shift
 * purchase jobs.
 */
class PurchaseOptionShiftCoroutine(
    @JvmField val viewModel: OrderDetailsViewModel,
    @JvmField val router: OrderPaymentViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<ActionContext, Continuation<Any?>, Any?> {
    @JvmField
    var collector: Any? = null

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Unit> {
        val coroutine = PurchaseOptionShiftCoroutine(viewModel, router, completion)
        coroutine.collector = value
        return coroutine
    }

    override fun invoke(context: ActionContext, completion: Continuation<Any?>): Any? {
        return (create(context, completion) as PurchaseOptionShiftCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val context = collector as ActionContext
        result.throwOnFailure()
        val pendingEvent = (context.action as ShiftOption).event
        val state = context.state
        val uiState = state as OrderDetailsState
        viewModel.trackEvent(pendingEvent.name, uiState, pendingEvent.event)
        val purchaseJob = uiState.purchaseJob
        // A purchase is already in progress
        if (purchaseJob != null && purchaseJob.b()) {
            return state
        }
        val paymentMethod = uiState.paymentMethod
        val action = context.action as ShiftOption
        if (paymentMethod == NoCardSelection) {
            val optionShift = action.option
            val special = optionShift.special
            // Unlike restructuring and split, the shift passes its crossId into OpenOptionAction.
            context.dispatch(OpenOptionAction(uiState.orderId, optionShift.crossId, optionShift.id, null, special?.id))
            return state
        }
        if (paymentMethod == SbpIcon) {
            return uiState.copy(
                purchaseJob = context.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, PayOptionShiftSbpCoroutine(viewModel, context, router, null))
            )
        }
        val tree = Timber.Forest
        tree.d("The payment method is not supported")
        // Options with a special are paid from the Alfa card; all others use the regular payment
        // card.
        val card = if (action.option.hasSpecial()) uiState.paymentAlfaCard else uiState.paymentCard
        val cardId = card?.id
        // No card id means no purchase can be made, so state is left unchanged and the state
        // snapshot is logged.
        if (cardId == null) {
            LogHelper.logWithContext(
                tree,
                "Cannot purchase option shift. Payment card is null",
                arrayOf<Any?>(),
                mapOf(Pair("uiState", StatementUtils.toStateString(uiState)))
            )
            return state
        }
        // This analytics event is tracked only once a card id exists, right before the card
        // purchase job starts.
        viewModel.analyticsManager.track(AnalyticsEvents.optionShiftCardPurchase)
        // Storing the job in purchaseJob lets the in-progress check block duplicate purchases.
        return uiState.copy(
            purchaseJob = context.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT,
                PurchaseOptionShiftByCardCoroutine(viewModel, context, cardId, router, null)
            )
        )
    }
}
