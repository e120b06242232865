/*
 * Handles a loyalty-points payment by checking the state step by step and, if every check passes,
 * launching an option purchase whose job is stored in the returned state. The action context
 * supplies the action, the current state and dispatch. The launched PaymentResponseLambda performs
 * the request and the navigation. Every early exit returns the state unchanged. A new purchase
 * starts only when no stored job is active.
 */
package app.payment2

import X4.PointsEligibility
import app.loyalty.Client
import app.loyalty.LoyaltyOptions
import app.loyalty.OrderDetails
import app.loyalty2.BuyOptionParams
import app.state2.ActionContext
import app.state2.Ready
import app.webview4.LogHelper
import com.valvotra.bnpl.data.local.entity.option.Option
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class PurchaseByPointsLambda(
    private val viewModel: OrderDetailsViewModel,
    private val owner: OrderPaymentViewModel,
) {

    /**
     * The cast throws ClassCastException if this handler receives any action other than
     * LoyaltyPointsPayment.
     */
    suspend operator fun invoke(actionContext: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
        val action = actionContext.action as LoyaltyPointsPayment
        val state = actionContext.state
        val purchaseJob = state.purchaseOptionJob
        val option = action.option

        // An active purchase job, or order details that are not Ready, skips everything and falls
        // through to the warning at the end.
        if (purchaseJob == null || !purchaseJob.isActive) {
            val orderDetailsDTOUI = state.orderDetails as? Ready
            if (orderDetailsDTOUI != null) {
                val orderDetails = orderDetailsDTOUI.data as OrderDetails
                val confirmed = state.confirmUseLoyaltyPoints
                // Without the user's confirmation to spend points, the state is returned silently
                // with no log.
                if (!confirmed) {
                    return state
                }

                val clientStatus = orderDetails.clientInfo.clientStatus
                // Availability is read only once its load is Ready; otherwise it stays null.
                val loyaltyAvailability = (state.loyaltyPointsOptionsAvailability as? Ready)?.data as LoyaltyOptions?
                val clientInfo = orderDetails.clientInfo
                val orderLoyaltyDTO = orderDetails.loyalty
                val newClientStatus = clientStatus

                if (orderLoyaltyDTO != null) {
                    val orderLoyal = orderLoyaltyDTO
                    // A hidden loyalty banner combined with a client status other than Client
                    // dispatches ClientStatusOption instead of buying.
                    if (!orderLoyal.showBannerLoyalty && newClientStatus != Client) {
                        actionContext.dispatch(
                            ClientStatusOption(
                                action.option,
                                newClientStatus
                            )
                        )
                        return state
                    }
                }

                // A missing availability response is treated as an empty list of options
                val availability = loyaltyAvailability ?: LoyaltyOptions(emptyList())
                // A failed eligibility check skips the card, date and subtype checks and goes to
                // the error log below.
                if (PointsEligibility.isEligible(option, clientInfo, orderLoyaltyDTO, availability)) {
                    val paymentCard = state.paymentCard
                    var buyOptionParams: BuyOptionParams? = null
                    val cardId = paymentCard?.id
                    // A missing card id is logged together with the state and the option, and no
                    // purchase is launched.
                    if (cardId == null) {
                        val uiStateMap = mapOf(
                            "uiState" to state.toString(),
                            "option" to option
                        )
                        with(LogHelper) { Timber.Forest.logWithContext("Cannot purchase option. Payment card is null", context = uiStateMap) }
                        return state
                    }

                    // This guard is what makes the non-null assertion on newDate in the Date
                    // branch hold.
                    if (option is OptionDate && action.newDate == null) {
                        val uiStateMap = mapOf(
                            "uiState" to state.toString(),
                            "option" to option,
                            "action" to action
                        )
                        with(LogHelper) { Timber.Forest.logWithContext("Cannot purchase option Date. NewDate is null", context = uiStateMap) }
                        return state
                    }

                    // Each subtype fills different fields. Date passes the new date as timeStamp,
                    // Shift passes its paymentId as trasactionStatus, and Split passes neither.
                    if (option is OptionDate) {
                        val orderId = state.orderId
                        val newDate = action.newDate!!
                        val optionDate = option
                        val optionId = optionDate.id
                        buyOptionParams = BuyOptionParams(
                            orderId = orderId,
                            cardId = cardId,
                            optionId = optionId,
                            trasactionStatus = null,
                            timeStamp = newDate
                        )
                    } else if (option is OptionShift) {
                        val orderId = state.orderId
                        val optionShift = option
                        val optionId = optionShift.id
                        val paymentScheduleId = optionShift.paymentId
                        buyOptionParams = BuyOptionParams(
                            orderId = orderId,
                            cardId = cardId,
                            optionId = optionId,
                            trasactionStatus = paymentScheduleId,
                            timeStamp = null
                        )
                    } else if (option is OptionSplit) {
                        val orderId = state.orderId
                        val optionId = option.id
                        buyOptionParams = BuyOptionParams(
                            orderId = orderId,
                            cardId = cardId,
                            optionId = optionId,
                            trasactionStatus = null,
                            timeStamp = null
                        )
                    }

                    // Reached only when the option is none of Date, Shift or Split.
                    if (buyOptionParams == null) {
                        val uiState = mapOf(
                            "uiState" to state.toString(),
                            "option" to option,
                            "action" to action
                        )
                        with(LogHelper) { Timber.Forest.logWithContext("Cannot purchase option. Option=${Option::class.java} is not supported", context = uiState) }
                        return state
                    }

                    // A val is needed because the var cannot be smart-cast to non-null inside the
                    // launched lambda.
                    val params = buyOptionParams
                    // The action context is cast to CoroutineScope to start the purchase. launch
                    // returns at once, so the request runs after this state is returned.
                    val newPurchaseJob = (actionContext as CoroutineScope).launch {
                        PaymentResponseLambda(
                            this@PurchaseByPointsLambda.viewModel,
                            params,
                            actionContext,
                            option,
                            this@PurchaseByPointsLambda.owner
                        )(this)
                    }
                    // Storing the job is what lets the check at the top reject a second purchase
                    // while this one is active.
                    return state.copy(purchaseOptionJob = newPurchaseJob)
                }

                // Reached when eligibility fails. The option, client info and raw availability are
                // logged as an error.
                Timber.Forest.e(
                    """Cannot buy option by points. See responses of REST and check it in MP\n
                            |option=$option\nclientInfo=$clientInfo\n
                            |loyaltyAvailability=$loyaltyAvailability""".trimMargin()
                )
                return state
            }
        }

        // The warning records which blocking condition held: an active job or order details that
        // are not Ready.
        val isPurchaseInProgress = purchaseJob != null && purchaseJob.isActive
        val orderDetailsDTOUI = state.orderDetails
        Timber.Forest.w(
            """Cannot buy option by points. 
                        |purchaseOptionJob.inProgress=$isPurchaseInProgress 
                        |orderDetails.isReady=${orderDetailsDTOUI is Ready} option=$option""".trimMargin()
        )
        return state
    }
}
