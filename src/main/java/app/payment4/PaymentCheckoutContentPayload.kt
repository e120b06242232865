package app.payment4

import app.addcard.AddCardUiState
import app.payment.PromoCodeReason

/**
 * Snapshot of checkout screen state; paymentService is typed as ScreenMarker, and most isDisplay
 * flags each control one sheet or input.
 */
internal data class PaymentCheckoutContentPayload(
    val orderGuid: String,
    val paymentService: ScreenMarker,
    val paymentMethod: PaymentMethod?,
    val isAdaptedPaymentMethod: Boolean,
    val paymentCard: CardContent?,
    val split: OptionSplitContent?,
    val isDisplayPaymentSelector: Boolean,
    val isDisplayOptionsSelector: Boolean,
    val isDisplayBnplUnavailable: Boolean,
    val isDisplayInputCvv: Boolean,
    val isDisplayInputPromocode: Boolean,
    val promocodeId: String?,
    val promocodeError: PromoCodeReason?,
    val isProcessingPayment: Boolean,
    val isDisplayAddCardSheet: Boolean,
    val isDisplayDiscountDetailsSheet: Boolean,
    val addCardUiState: AddCardUiState?,
    val paymentError: CheckoutError?,
    val quickPaymentPayload: QuickPaymentPayload?,
    val upsaleCardBindingUrl: String?,
)
