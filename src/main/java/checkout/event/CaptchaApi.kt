package checkout.event

/**
 * An event of the payment checkout screen (card input, promo code, option choice, acquiring URL).
 */
interface CaptchaApi
