package app.productcard.contract

import events2.ProductCardAction

/** For `LifecycleStartHandler` (its lifecycle mode): the card's screen started. */
object ProductCardLifecycle {
    object ScreenStarted : ProductCardAction
}
