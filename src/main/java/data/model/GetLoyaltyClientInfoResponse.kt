package data.model

import `in`.h_2

@h_2
data class GetLoyaltyClientInfoResponse(val loyalty: LoyaltyDto?) {
    /**
     * loyalty is optional: without bit 1 it becomes null.
     */
    constructor(seen: Int, loyalty: LoyaltyDto?) : this(if ((seen and 1) == 0) null else loyalty)

    companion object
}
