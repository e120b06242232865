/*
 * Wraps an optional loyalty object; the seen-mask constructor sets it to null when bit 0 is clear.
 */
package data.model

import kotlinx.serialization.Serializable

@Serializable
data class GetLoyaltyClientInfoResponse(val loyalty: LoyaltyDto?) {
    constructor(seen: Int, loyalty: LoyaltyDto?) : this(if ((seen and 1) == 0) null else loyalty)

    companion object
}
