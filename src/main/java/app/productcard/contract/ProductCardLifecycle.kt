package app.productcard.contract

import events2.ProductCardAction

/** Gap filled for `LifecycleStartHandler` (its lifecycle mode): the card's screen started. */
object ProductCardLifecycle {
    object ScreenStarted : ProductCardAction
}
