/*
 * Serializable server error with optional code, text and status, each null when absent from the
 * input.
 */
package app.serialization2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.coreerrors.data.remote.model.ServerErrorDto")
data class ServerErrorDto(
    val code: String? = null,
    val text: String? = null,
    val status: String? = null,
) : ServerError
