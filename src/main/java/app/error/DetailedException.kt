/*
 * IO exception that carries a numeric code, an optional description and optional Direction
 * details.
 */
package app.error

import app.payment.Direction

class DetailedException(
    message: String,
    val code: Int,
    val description: String?,
    val details: Direction?,
) : BaseIOException(message)
