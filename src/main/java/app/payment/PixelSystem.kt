package app.payment

/**
 * Gap filled for the checkout's anti-fraud tokens (`PixelToken`, `checkout.event.PixelTokenReceived`): the system
 * that issued a device token.
 */
enum class PixelSystem {
    JUICY_SCORE,
    DRADADEX,
}
