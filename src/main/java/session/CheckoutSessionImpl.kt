package session

import java.util.UUID

/**
 * For the checkout's view model (`app.auth.flow.CheckoutViewModel.session`): one checkout's session, by
 * whose [id] `PaymentCheckoutFragment` keys the Dradadex session.
 */
class CheckoutSessionImpl {
    private val id = UUID.randomUUID()

    fun id(): UUID = id
}
