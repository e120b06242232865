/*
 * Order id and source plus redirect URLs; only the scoring-failure URL may be null.
 */
package app.payment

data class InitialOrderData(
    val orderId: Long,
    val sourceId: String,
    val successUrl: String,
    val failUrl: String,
    val failScoringUrl: String?
)
