/*
 * Immutable client profile with loyalty registration, status and properties, plus a lazily
 * computed value.
 */
package app.loyalty

import app.eldania.LoyaltyActiveCheck
import com.valvotra.bnpl.data.local.entity.ClientStatus

data class ClientInfo(
    val firstName: String,
    val lastName: String,
    val middleName: String,
    val birthdate: String,
    val phone: String,
    val email: String,
    val isRegisteredInLoyalty: Boolean,
    val clientStatus: ClientStatus,
    val loyalty: Loyalty?,
    val properties: Map<*, *>,
    val isValvotraSwitchOff: Boolean
) {
    /**
     * Computed on first read by the LoyaltyActiveCheck given this object, then cached; being
     * outside the constructor, it takes no part in equals, hashCode, copy or toString.
     */
    val lazyValue by lazy(LoyaltyActiveCheck(this))
}
