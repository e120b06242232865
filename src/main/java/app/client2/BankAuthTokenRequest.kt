/*
 * Wraps a single authorization code for serialization; toString is labelled with the serial name's
 * short form.
 */
package app.client2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.network.dto.bank.AuthByBankIdDto")
data class BankAuthTokenRequest(
    val authCode: String,
) {
    override fun toString(): String = "AuthByBankIdDto(authCode=$authCode)"
}
