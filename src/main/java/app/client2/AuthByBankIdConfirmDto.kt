/*
 * Carries an authorization code together with ClientInfo2 consent details as one serializable
 * confirmation payload.
 */
package app.client2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.network.dto.bank.AuthByBankIdConfirmDto")
data class AuthByBankIdConfirmDto(
    val authCode: String,
    val clientInfo: ClientInfo2,
)
