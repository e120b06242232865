package app.qr.web

import app.payment2.OrderDetailsViewModelState
import app.state2.Failure
import app.state2.Tagged

/**
 * Case 6 of the merged [ErrorStateUpdate] (its line moved here): the order's loyalty options check failed, its error
 * becomes the order's availability by points, which `OrderPaymentViewModel.refreshOptions` reads as a failure.
 */
class LoyaltyOptionsError(val error: Throwable) : (Tagged) -> Tagged {
    override fun invoke(p1: Tagged): Tagged = (p1 as OrderDetailsViewModelState).copy(loyaltyPointsOptionsAvailability = Failure(error))
}
