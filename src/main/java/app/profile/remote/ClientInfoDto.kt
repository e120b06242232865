/*
 * Carries client profile fields through kotlinx serialization; decoding needs only phone, and each
 * other field falls back to an empty string, false or empty list.
 */
package app.profile.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.profile.data.model.remote.ClientInfoDto")
data class ClientInfoDto(
    val firstName: String = "",
    val lastName: String = "",
    val middleName: String = "",
    val birthdate: String = "",
    val phone: String,
    val email: String = "",
    val isRegisteredInLoyalty: Boolean = false,
    val status: String = "",
    @SerialName("clientProperties") val properties: List<PropertyDto> = emptyList(),
)
