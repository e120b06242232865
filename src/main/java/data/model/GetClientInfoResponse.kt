/*
 * Pairs a required ClientInfo with a Boolean flag that defaults to false. The serializer's
 * constructor rejects input lacking clientInfo and uses false for the flag when mask 2 is clear in
 * seen.
 */
package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
public data class GetClientInfoResponse(val clientInfo: ClientInfo, val isValvotraSwitchOff: Boolean = false) {
    /** Called by GetClientInfoResponseSerializer; clientInfo (bit 1) must be present. */
    constructor(seen: Int, clientInfo: ClientInfo?, isValvotraSwitchOff: Boolean) : this(
        clientInfo.also { if (1 != (seen and 1)) throwMissingFieldException(seen, 1, GetClientInfoResponseSerializer.descriptor) }!!,
        if (seen and 2 == 0) false else isValvotraSwitchOff
    )
}
