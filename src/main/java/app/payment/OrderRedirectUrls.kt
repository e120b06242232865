/*
 * Same redirect URLs as InitialOrderData without the order fields; the scoring-failure URL may be
 * null.
 */
package app.payment

data class OrderRedirectUrls(
    val successUrl: String,
    val failUrl: String,
    val failScoringUrl: String?
)
