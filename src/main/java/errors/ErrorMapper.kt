package errors

import app.result3.ErrorInfo

/** Gap filled for `app/webview3/ShowResultCoroutine.kt`: the error result that shows [error] (as `mapToErrorInfo`). */
object ErrorMapper {
    fun mapError(error: Throwable): ErrorInfo = error.mapToErrorInfo()
}
