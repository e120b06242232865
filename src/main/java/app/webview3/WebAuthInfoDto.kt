/*
 * Holds a client id and a token. The secondary constructor takes a seen bitmask in which bit 1
 * marks clientId and bit 2 marks token.
 */
package app.webview3

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

public data class WebAuthInfoDto(
    val clientId: Long,
    val token: String,
) {
    // Used by the deserializer; fails when a required field was not read
    @OptIn(InternalSerializationApi::class)
    public constructor(token: String?, seen: Int, clientId: Long) : this(
        clientId,
        token.also {
            // Example: seen = 2 gives 2 and 3 = 2, which is not 3, so it throws.
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, WebAuthInfoDtoSerializer.descriptor)
            }
        }!!,
    )

    public companion object {
        public fun serializer(): KSerializer<WebAuthInfoDto> = WebAuthInfoDtoSerializer
    }
}
