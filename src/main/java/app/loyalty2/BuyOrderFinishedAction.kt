package app.loyalty2

/**
 * For `app/loyalty2/BuyOptionCoroutine.kt`: the split option was bought with points; the promo keeps that
 * an option of the order was bought (`LoyaltyPromoState.isAnyOptionBought`).
 */
object BuyOrderFinishedAction : LoyaltyAction
