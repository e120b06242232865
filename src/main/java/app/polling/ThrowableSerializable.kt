/*
 * Serializable failure record whose equality is used to detect a repeated failure.
 */
package app.polling

import kotlinx.serialization.Serializable

@Serializable
data class ThrowableSerializable(
    private val className: String,
    private val httpCode: Int?,
    private val serverErrorCode: String?,
)
