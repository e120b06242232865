/*
 * Action that carries the URL of the offer to open.
 */
package app.loyalty2

data class OpenOfferAction(
    val url: String
) : LoyaltyAction
