package data.model

import kotlinx.serialization.Serializable

/**
 * Only clientInfo is required. If the flag is missing, it decodes as false.
 */
@Serializable
public data class GetClientInfoResponse(val clientInfo: ClientInfo, val isValvotraSwitchOff: Boolean = false)
