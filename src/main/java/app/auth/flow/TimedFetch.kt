/*
 * Applies a confirmed promocode: fetches payment status for it, puts the returned order info into
 * checkout info, remaps contents, and dispatches both.
 */
package app.auth.flow

import checkout.event.PromocodeInputConfirmed

internal class TimedFetch(
    private val owner: CheckoutViewModel,
    private val request: PromocodeInputConfirmed
) {
    suspend fun run() {
        val currentState = owner.currentState()
        currentState.content ?: return
        val contentPayload = currentState.contentPayload ?: return
        val orderGuid = contentPayload.orderGuid
        val info = owner.asStateFlow().value.paymentCheckoutInfo ?: return
        // A client id that is missing or not numeric ends the run without fetching.
        val clientId = info.clientInfo?.id?.toLongOrNull() ?: return
        val orderPaymentResult =
            owner.paymentRepository.fetchStatus(clientId, orderGuid, request.promocode)

        // Read again after the fetch, so the copy starts from current checkout info rather than
        // the earlier snapshot.
        val paymentCheckoutInfo =
            owner.asStateFlow().value.paymentCheckoutInfo ?: return

        val newState =
            paymentCheckoutInfo.copy(
                orderInfo = orderPaymentResult.newOrderInfo
            )
        val newContentPayload = owner.configProvider.mapContents(newState, emptyList())

        owner.dispatch(PromocodeStateUpdate(orderPaymentResult, newContentPayload))
    }
}
