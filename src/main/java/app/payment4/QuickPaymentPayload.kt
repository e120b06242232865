/*
 * Wraps QuickPaymentInfo with flags for its overlay and status-check progress.
 */
package app.payment4

import app.payment.QuickPaymentInfo

internal data class QuickPaymentPayload(
    val paymentInfo: QuickPaymentInfo,
    val isDisplayQuickPaymentOverlay: Boolean,
    val isProcessingCheckPaymentStatus: Boolean,
)
