/*
 * Refetches order info for the current order and promocode, maps contents from checkout info
 * carrying it, and dispatches both; it returns silently if any needed value is missing.
 */
package app.auth.flow

internal class AvatarLoader(private val owner: CheckoutViewModel) {
    suspend fun run() {
        val currentState = owner.currentState()
        currentState.contents ?: return
        val contentPayload = currentState.contentPayload ?: return
        val promocodeId = contentPayload.promocodeId ?: return
        val orderGuid = contentPayload.orderGuid
        val orderInfo = owner.sbpRepository.fetchOrderInfo(orderGuid, promocodeId)
        // Read after the suspending fetch, so the copy starts from the latest checkout info.
        val info = owner.asStateFlow().value.paymentCheckoutInfo ?: return
        val updatedInfo = info.copy(orderInfo = orderInfo)
        val newContentPayload = owner.configProvider.mapContents(updatedInfo, emptyList())

        owner.dispatch(DispatchingLambda(15, orderInfo, newContentPayload))
    }
}
