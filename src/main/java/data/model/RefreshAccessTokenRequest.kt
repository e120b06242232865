/*
 * Holds a single required refreshToken; the mask constructor throws a missing-field error, before
 * the !! runs, when bit 1 is unset.
 */
package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class RefreshAccessTokenRequest(
    val refreshToken: String
) {
    /** Called by RefreshAccessTokenRequestSerializer; refreshToken (bit 1) must be present. */
    constructor(seen: Int, refreshToken: String?) : this(
        refreshToken.also { if (1 != (seen and 1)) throwMissingFieldException(seen, 1, RefreshAccessTokenRequestSerializer.descriptor) }!!
    )
}
