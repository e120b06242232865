/*
 * Serializable request values in which only codeChallenge and codeChallengeMethod may be null.
 */
package zaltafen.sdk.global.models

import kotlinx.serialization.Serializable

@Serializable
class OIDCParams(
    val scope: String,
    val clientId: String,
    val state: String,
    val nonce: String,
    val redirectUri: String,
    val codeChallenge: String?,
    val codeChallengeMethod: String?,
)
