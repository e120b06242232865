@file:JvmName("AppContainer")

package errors

import app.error.ApiException
import app.error.BaseIOException
import app.error.ClientException
import app.error.ServerException
import retrofit2.HttpException

/**
 * For the screens' error states (login, QR, offline, orders, payment dialogs), which store
 * every failure as one of the app's IO errors and pick the retry from its kind: an error the app
 * already made stays as it is; an HTTP answer of the server is an [ApiException], a [ServerException]
 * when the server failed (5xx); anything else (no connection, timeouts, a failed read) is a
 * [ClientException], which the screens retry.
 */
fun Throwable.toBaseIOException(): BaseIOException = when (this) {
    is BaseIOException -> this
    is HttpException -> if (code() >= 500) ServerException(this) else ApiException(this)
    else -> ClientException(this)
}
