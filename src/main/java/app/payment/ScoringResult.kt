/*
 * Holds optional redirect and fail URLs plus optional rejection reason text.
 */
package app.payment

data class ScoringResult(
    val redirectUrl: String?,
    val failUrl: String?,
    val rejectionReasonText: String?
) {

}
