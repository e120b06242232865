/*
 * Wraps only a client's first name, which cannot be null.
 */
package app.payment4

internal data class ClientContent(
    val firstName: String,
)
