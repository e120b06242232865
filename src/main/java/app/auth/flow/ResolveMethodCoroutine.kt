/*
 * Picks how to pay for the current checkout order from its payment method. Installment and pending
 * orders pay with their card. A card with no guid is paid as a new card built from the typed
 * input, and a card with a guid is paid as an added card together with the screen id. Recurring,
 * credit, split and other methods pass the order to processOrderState with their matching mode or
 * cache entry. Missing content, payload or card ends the call with no change.
 */
package app.auth.flow

import app.payment.AddedClientCard
import app.payment.CacheEntryCredit
import app.payment.CacheEntryInstallment
import app.payment.CacheEntryOther
import app.payment.CacheEntryPending
import app.payment.CacheEntrySplit
import app.payment.NewClientCard
import app.payment.RecurringPaymentMode
import app.payment4.PaymentMethodCredit
import app.payment4.PaymentMethodInstallment
import app.payment4.PaymentMethodOther
import app.payment4.PaymentMethodPending
import app.payment4.PaymentMethodRecurring
import app.payment4.PaymentMethodSplit
import checkout.event.PaymentCheckoutState

class ResolveMethodCoroutine(private val viewModel: CheckoutViewModel, private val screenId: String?) {
    suspend operator fun invoke() {
        val state = this.viewModel.currentState as PaymentCheckoutState
        if (state.content == null) {
            return
        }
        val orderInfo = state.contentPayload ?: return
        // A null payment method returns without updating state.
        when (orderInfo.paymentMethod ?: return) {
            is PaymentMethodInstallment,
            PaymentMethodPending -> {
                val card = orderInfo.paymentCard
                if (card == null) {
                    return
                }
                val uiState = this.viewModel.userInput
                val last4 = uiState.last4
                val paymentService = orderInfo.paymentService
                val orderGuid = orderInfo.orderGuid
                val cardGuid = card.guid
                // A card without a guid whose short number matches the typed digits is paid as a new card
                if (last4 != null && (cardGuid == null || cardGuid.isBlank()) && card.shortNumber.endsWith(last4, false) &&
                    uiState.pan != null && uiState.expiryMm != null && uiState.expiryYy != null &&
                    uiState.holder != null && uiState.cvv != null && uiState.last4 != null
                ) {
                    // Example: typed last4 "1234" and a card short number ending in "1234" with a
                    // null guid takes this path; endsWith here is case-sensitive.
                    val input = this.viewModel.userInput
                    val pan = input.pan
                    val expiryMm = input.expiryMm
                    val expiryYy = input.expiryYy
                    val holder = input.holder
                    val cvv = input.cvv
                    // The fields are read again from userInput; if any is null now, the call ends
                    // without paying.
                    if (pan != null && expiryMm != null && expiryYy != null && holder != null && cvv != null) {
                        this.viewModel.payWithCard(
                            paymentService,
                            orderGuid,
                            NewClientCard(pan, expiryMm, expiryYy, holder, cvv),
                            this.viewModel.buildOptions(paymentService, orderInfo)
                        )
                        return
                    }
                    return
                }
                val str = cardGuid
                // A non-blank guid pays with the saved card, which needs the screen id.
                if (!(str == null || str.isBlank())) {
                    val str2 = this.screenId
                    if (str2 != null) {
                        this.viewModel.payWithCard(paymentService, orderGuid, AddedClientCard(str, str2), this.viewModel.buildOptions(paymentService, orderInfo))
                        return
                    } else {
                        // Without a screen id no payment starts; only the card state is updated.
                        this.viewModel.update(CardStateReducer(21))
                        return
                    }
                }
                // Reached when the card has no usable guid and the new-card condition fails.
                this.viewModel.update(ErrorStateReducer(this.viewModel, 7))
            }
            // Each remaining method maps to its own mode or cache entry for processOrderState.
            PaymentMethodRecurring -> this.viewModel.processOrderState(orderInfo, RecurringPaymentMode)
            PaymentMethodCredit -> this.viewModel.processOrderState(orderInfo, CacheEntryCredit)
            PaymentMethodSplit -> this.viewModel.processOrderState(orderInfo, CacheEntrySplit)
            PaymentMethodOther -> this.viewModel.processOrderState(orderInfo, CacheEntryOther)
        }
    }
}
