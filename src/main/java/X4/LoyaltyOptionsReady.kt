package X4

import app.loyalty.LoyaltyOptions
import app.payment2.OrderDetailsViewModelState
import app.state2.Ready
import app.state2.Tagged

/**
 * Case 13 of the merged [DispatchFunction] (its lines moved here): the order's loyalty options check answered, its
 * options become the order's availability by points (the state's `loyaltyPointsOptionsAvailability`, which the
 * merged class named `loyalty`).
 */
class LoyaltyOptionsReady(val captured: LoyaltyOptions) : (Tagged) -> Tagged {
    override fun invoke(p1: Tagged): Tagged {
        val state = p1 as OrderDetailsViewModelState
        val loyaltyOptions = captured
        return state.copy(loyaltyPointsOptionsAvailability = Ready(loyaltyOptions))
    }
}
