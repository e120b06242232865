/*
 * Holds a failure's screen id, throwable and API error code as screen state; each may be null.
 */
package app.result3

import app.error.ParcelableBase
import app.selvirex.ScreenState

data class ErrorInfo(
    val screenId: String?,
    val throwable: Throwable?,
    val apiErrorCode: ParcelableBase?
) : ScreenState
