/*
 * Holds one immutable snapshot of the order-details screen: the order and its loaded details, card
 * and SBP selections, loyalty-point availability, purchase-option data, document download ids and
 * the coroutine Jobs of running operations. Steps read it by casting the action context's state,
 * as DateBuyCompletedLambda does, and produce the next snapshot with copy. The extra copy overload
 * forwards every argument to the generated copy and adds the current pendingPaymentCount by name.
 * That named argument matches only the generated copy, which keeps the overload from calling
 * itself.
 */
package app.payment2

import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.cards.api.domain.models.SbpInfo
import app.state2.Resource
import app.state2.Tagged
import app.state3.UiState
import app.events.EventQueue
import app.ui.state2.ContainerConfig
import com.valvotra.bnpl.data.local.entity.option.OptionLoyalty
import kotlinx.coroutines.Job

/**
 * As a data class, equality and hashCode compare every constructor property, including the Job
 * handles and the event queue, so two snapshots that differ only in a job reference are unequal.
 * pendingPaymentCount defaults to null, so a state built without it, or copied through the
 * overload from a state that never had it, leaves it null. The order of these parameters must
 * match the positional arguments in the overload, since they are passed without names.
 */
data class OrderDetailsViewModelState(
    val orderId: String,
    val orderDetails: Resource,
    val screenConfigs: List<ContainerConfig>,
    val defaultCard: CardInfo?,
    val defaultSbpCard: SbpInfo?,
    val paymentCard: CardInfo?,
    val sbpPaymentCard: SbpInfo?,
    val paymentAlfaCard: CardInfo?,
    val paymentMethod: CardSelection?,
    val loyaltyPointsOptionsAvailability: Resource?,
    val requestLoyaltyOptionsAvailability: List<OptionLoyalty>,
    val confirmUseLoyaltyPoints: Boolean,
    val purchaseOptionParam: PurchaseOptionParam?,
    val purchaseOptionDocumentsScreenData: PurchaseOptionDocumentsScreenData?,
    val loadOrderJob: Job?,
    val makePaymentJob: Job?,
    val purchaseOptionJob: Job?,
    val setDefaultCardJob: Job?,
    val checkLoyaltyPointsOptionAvailabilityJob: Job?,
    val calcOrderDetailsViewActionsJob: Job?,
    val startupScreenController: EventQueue,
    val isFailInitializeFirstOrderDetailsActions: Boolean,
    val navigateToErrorJob: Job?,
    val downloadOrderDocumentJob: Job?,
    val downloadingOrderDocumentId: String?,
    val failedOrderDocumentId: String?,
    /** For `PaySuccessCoroutine`: how many of the order's payments are still to be paid, counted after a payment. */
    val pendingPaymentCount: Int? = null,
) : UiState, Tagged {
    /** For the Java handlers that copy the state with each field but [pendingPaymentCount], which stays. */
    fun copy(
        orderId: String,
        orderDetails: Resource,
        screenConfigs: List<ContainerConfig>,
        defaultCard: CardInfo?,
        defaultSbpCard: SbpInfo?,
        paymentCard: CardInfo?,
        sbpPaymentCard: SbpInfo?,
        paymentAlfaCard: CardInfo?,
        paymentMethod: CardSelection?,
        loyaltyPointsOptionsAvailability: Resource?,
        requestLoyaltyOptionsAvailability: List<OptionLoyalty>,
        confirmUseLoyaltyPoints: Boolean,
        purchaseOptionParam: PurchaseOptionParam?,
        purchaseOptionDocumentsScreenData: PurchaseOptionDocumentsScreenData?,
        loadOrderJob: Job?,
        makePaymentJob: Job?,
        purchaseOptionJob: Job?,
        setDefaultCardJob: Job?,
        checkLoyaltyPointsOptionAvailabilityJob: Job?,
        calcOrderDetailsViewActionsJob: Job?,
        startupScreenController: EventQueue,
        isFailInitializeFirstOrderDetailsActions: Boolean,
        navigateToErrorJob: Job?,
        downloadOrderDocumentJob: Job?,
        downloadingOrderDocumentId: String?,
        failedOrderDocumentId: String?,
    ) = copy(orderId, orderDetails, screenConfigs, defaultCard, defaultSbpCard, paymentCard, sbpPaymentCard, paymentAlfaCard, paymentMethod, loyaltyPointsOptionsAvailability, requestLoyaltyOptionsAvailability, confirmUseLoyaltyPoints, purchaseOptionParam, purchaseOptionDocumentsScreenData, loadOrderJob, makePaymentJob, purchaseOptionJob, setDefaultCardJob, checkLoyaltyPointsOptionAvailabilityJob, calcOrderDetailsViewActionsJob, startupScreenController, isFailInitializeFirstOrderDetailsActions, navigateToErrorJob, downloadOrderDocumentJob, downloadingOrderDocumentId, failedOrderDocumentId, pendingPaymentCount = pendingPaymentCount)
}
