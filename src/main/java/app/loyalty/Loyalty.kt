/*
 * Holds an integer balance, two optional URLs and a blocked flag.
 */
package app.loyalty

data class Loyalty(
    val balance: Int,
    val loyaltyUrl: String?,
    val alfaFlowUrl: String?,
    val isBlocked: Boolean
)
