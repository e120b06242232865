package app.payment2

import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.cards.api.domain.models.SbpInfo
import app.state2.Resource
import app.state2.UiState
import app.loyalty.OrderDetails
import app.widget2.ViewHelper
import kotlinx.coroutines.Job

/**
 * Each Job field tracks one in-flight operation of that kind, and null means none is running.
 */
data class OrderDetailsViewModelState(
    val orderId: String,
    val orderDetails: Resource<OrderDetails>,
    val screenConfigs: List<ScreenState>,
    val defaultCard: CardInfo?,
    val defaultSbpCard: SbpInfo?,
    val paymentCard: CardInfo?,
    val sbpPaymentCard: SbpInfo?,
    val paymentAlfaCard: CardInfo?,
    val paymentMethod: CardSelection?,
    val loyaltyPointsOptionsAvailability: Resource<List<LoyaltyAvailabilityOption>>?,
    val requestLoyaltyOptionsAvailability: List<RequestLoyaltyOption>,
    val confirmUseLoyaltyPoints: Boolean,
    val purchaseOptionParam: PurchaseOptionParam?,
    val purchaseOptionDocumentsScreenData: PurchaseOptionDocumentsData?,
    val loadOrderJob: Job?,
    val makePaymentJob: Job?,
    val purchaseOptionJob: Job?,
    val setDefaultCardJob: Job?,
    val checkLoyaltyPointsOptionAvailabilityJob: Job?,
    val calcOrderDetailsViewActionsJob: Job?,
    val startupScreenController: ViewHelper,
    val isFailInitializeFirstOrderDetailsActions: Boolean,
    val navigateToErrorJob: Job?,
    val downloadOrderDocumentJob: Job?,
    val downloadingOrderDocumentId: String?,
    val failedOrderDocumentId: String?,
) : UiState
