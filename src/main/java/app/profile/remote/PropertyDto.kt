/*
 * Serializable name-value pair for a client property; name and value must be present, partnerId
 * defaults to null.
 */
package app.profile.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.profile.data.model.remote.ClientInfoDto.PropertyDto")
data class PropertyDto(
    val name: String,
    val value: String,
    val partnerId: String? = null,
)
