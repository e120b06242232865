/*
 * Holds an optional BaseIOException; it is null when no exception is attached.
 */
package events2

import app.error.BaseIOException

data class ErrorData(
    val coreException: BaseIOException?,
)
