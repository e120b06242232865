/*
 * Wraps a nullable Loyalty, so readers must handle its absence.
 */
package app.loyalty

data class LoyaltyClientInfo(val loyalty: Loyalty?)
