package app.remoteconfig

import kotlin.time.Duration

/**
 * Status polling limits of one payment method in PaymentProperties (sbp, xPay): how many status
 * requests the loader makes and how long it waits between them, as PaymentPropertiesDto carries
 * them (SBP_LOADER_STATUS_REQUESTS/TIMEOUT, PAY_LOADER_STATUS_REQUESTS/TIMEOUT).
 */
data class PaymentMethod(
    val maxCheckStatusAttempts: Int,
    val maxCheckStatusInterval: Duration,
)
