/*
 * Holds a login IO failure together with its retry type.
 */
package app.login

import app.error.BaseIOException

data class LoginErrorData(
    val coreException: BaseIOException,
    val errorAction: RetryType
)
