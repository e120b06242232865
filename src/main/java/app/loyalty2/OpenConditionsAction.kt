/*
 * Action that carries the URL of the conditions page to open.
 */
package app.loyalty2

data class OpenConditionsAction(
    val url: String
) : LoyaltyAction
