/*
 * Pairs the access and refresh TokenDto values with the ClientInfoDto profile received after bank
 * sign-in; toString is labelled with the serial name's short form.
 */
package app.client2

import data.model.TokenDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.network.dto.bank.AuthByBankIdResponseDto")
data class BankAuthResponse(
    val accessToken: TokenDto,
    val refreshToken: TokenDto,
    val clientInfo: ClientInfoDto,
) {
    override fun toString(): String =
        "AuthByBankIdResponseDto(accessToken=$accessToken, refreshToken=$refreshToken, clientInfo=$clientInfo)"
}
