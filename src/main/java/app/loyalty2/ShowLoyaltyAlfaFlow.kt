package app.loyalty2

/**
 * Carries the address for the loyalty web flow.
 */
data class ShowLoyaltyAlfaFlow(
    val url: String
) : LoyaltyAction
