/*
 * Disposable payload with a payment id and fines flag, read by mapEvent.
 */
package app.status

import app.state.holder.Disposable

data class DisplayEarlyRepaymentDsPayload(
    val paymentId: String,
    val isWithFines: Boolean
) : Disposable
