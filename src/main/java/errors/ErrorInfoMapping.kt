package errors

import app.result3.ErrorInfo

/**
 * For `app/cards/CardErrorCoroutine.kt` and `CardErrorReportCoroutine.kt`: the error result of a failed
 * step, showing [this] failure on the default error screen (no screen id of its own).
 */
fun Throwable.mapToErrorInfo(): ErrorInfo = ErrorInfo(null, this, null)
