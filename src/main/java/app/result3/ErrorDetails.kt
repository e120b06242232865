/*
 * Carries a failure's screen id, throwable and API error code, each nullable, and lists all three
 * in its text form.
 */
package app.result3

import app.error.ParcelableBase

data class ErrorDetails(
    val screenId: String?,
    val throwable: Throwable?,
    val apiErrorCode: ParcelableBase?
) {
    override fun toString(): String =
        "ErrorInfo(screenId=$screenId, throwable=$throwable, apiErrorCode=$apiErrorCode)"
}
