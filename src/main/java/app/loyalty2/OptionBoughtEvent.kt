package app.loyalty2

/**
 * For `app/loyalty2/BuyOptionJobCoroutine.kt`: the loyalty promo's one-off events after an option is
 * bought with points ([OptionBoughtEvent]), after a failed purchase ([ErrorEvent]) and after the client's data was
 * reloaded on a cancelled one ([RefreshedEvent]), sent on the promo's events (`OrderPromoEventDelegate.events`).
 */
data class OptionBoughtEvent(val isBought: Boolean)

data class ErrorEvent(val error: Throwable)

object RefreshedEvent
