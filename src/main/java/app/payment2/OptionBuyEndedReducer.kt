package app.payment2

import app.state2.Tagged

/**
 * Kinds 26 to 28 and else of the merged `app/productcard/nav/ProductScreenFactory` (moved here): a buy of an order's
 * option ended (`restructuringCompletedCoroutine` launches 28 when it succeeded, 29 when it failed).
 */
internal class OptionBuyEndedReducer(private val capacity: Int) : (Tagged) -> Tagged {
    override fun invoke(navController: Tagged): Tagged {
        when (capacity) {
            26 -> {
                val state = navController as OrderDetailsViewModelState
                // Branches 26 to 28 and else all clear the loyalty points options availability.
                return state.copy(loyaltyPointsOptionsAvailability = null)
            }

            27 -> {
                val state = navController as OrderDetailsViewModelState
                return state.copy(loyaltyPointsOptionsAvailability = null)
            }

            28 -> {
                val state = navController as OrderDetailsViewModelState
                return state.copy(loyaltyPointsOptionsAvailability = null)
            }

            else -> {
                val state = navController as OrderDetailsViewModelState
                return state.copy(loyaltyPointsOptionsAvailability = null)
            }
        }
    }
}
