package data.model

import kotlinx.serialization.Serializable

/**
 * phone is the only required field. Every other field falls back to its default.
 */
@Serializable
data class ClientInfo(
    val firstName: String = "",
    val lastName: String = "",
    val middleName: String = "",
    val birthdate: String = "",
    val phone: String,
    val email: String = "",
    val isRegisteredInLoyalty: Boolean = false,
    val status : String = "",
    val properties: List<String> = emptyList()
)
