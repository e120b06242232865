/*
 * Holds an SMS check result: an optional client id and two tokens.
 */
package data.model

import kotlinx.serialization.Serializable

@Serializable
data class VerifySmsCodeResponse(
    val clientId: Long? = null,
    val accessToken: TokenDto,
    val refreshToken: TokenDto
)
