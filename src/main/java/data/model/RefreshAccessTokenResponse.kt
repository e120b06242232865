/*
 * Serializable pair of access and refresh tokens, each a TokenDto, under a fixed serial name.
 */
package data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.network.dto.RefreshAccessTokenResponse")
data class RefreshAccessTokenResponse(
    val accessToken: TokenDto,
    val refreshToken: TokenDto,
)
