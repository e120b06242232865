/*
 * Sends the chosen card and split as the payment option for the current order, then dispatches
 * RedirectType(8).
 */
package app.auth.flow

import dto.MarketingDto
import dto.ScheduleRequest

internal class ScheduleSync(private val owner: CheckoutViewModel) {
    @Suppress("USELESS_CAST")
    suspend fun run() {
        val currentState = owner.currentState()
        val checkoutInfo = currentState.contents
        val contentPayload = currentState.contentPayload

        // Without contents or payload the request is skipped, but the dispatch below still runs.
        if (checkoutInfo != null && contentPayload != null) {
            val clientId = owner.sessionIdProvider.getClientId()
            val orderInfo = checkoutInfo.order
            // A missing or non-numeric card id, or a missing split, returns from run, so nothing
            // is dispatched.
            val cardId = contentPayload.cardContent?.id?.toLongOrNull() ?: return
            val split = contentPayload.split ?: return
            val marketing = MarketingDto(split.id)

            val request =
                ScheduleRequest(clientId, orderInfo.id, cardId, marketing)
            (owner.paymentStatusRepository.api as PaymentApi).setPaymentOption(request)
        }

        owner.dispatch(RedirectType(8))
    }
}
