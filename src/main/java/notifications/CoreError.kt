/*
 * Wraps a BaseIOException so it can be carried as an AppError.
 */
package notifications

import app.error.BaseIOException

data class CoreError(
    val error: BaseIOException
) : AppError
