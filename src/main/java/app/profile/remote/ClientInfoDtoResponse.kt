package app.profile.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A response without clientInfo fails to decode; an absent isValvotraSwitchOff reads as false.
 */
@Serializable
@SerialName("com.valvotra.bnpl.profile.data.model.remote.ClientInfoDtoResponse")
data class ClientInfoDtoResponse(
    val clientInfo: ClientInfoDto,
    val isValvotraSwitchOff: Boolean = false,
)
