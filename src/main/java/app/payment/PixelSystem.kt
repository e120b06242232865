package app.payment

/**
 * For the checkout's anti-fraud tokens (`PixelToken`, `checkout.event.PixelTokenReceived`): the system
 * that issued a device token.
 */
enum class PixelSystem {
    JUICY_SCORE,
    DRADADEX,
}
