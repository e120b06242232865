package errors

import app.result3.ErrorInfo

/**
 * For `app/webview3/ShowResultCoroutine.kt` and `CloseResultJob.kt`: the error result that shows [error]
 * (as `mapToErrorInfo`; none given, the result screen's default error).
 */
object ErrorMapper {
    fun mapError(error: Throwable?): ErrorInfo = ErrorInfo(null, error, null)
}
