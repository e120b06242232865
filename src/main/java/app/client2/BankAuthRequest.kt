/*
 * Holds the state, authorization code, redirect URL and optional pkce string of a bank sign-in,
 * with auth_code and redirect_url as the serialized keys.
 */
package app.client2

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.network.dto.bank.AuthCode")
data class BankAuthRequest(
    val state: String,
    @SerialName("auth_code")
    val authCode: String,
    @SerialName("redirect_url")
    val redirectUri: String,
    // Always present in the payload, even when null
    @Required
    val pkce: String? = null,
) {
    /**
     * Labelled AuthCode after the last segment of the serial name, not after the Kotlin class
     * name.
     */
    override fun toString(): String {
        return "AuthCode(state=$state, authCode=$authCode, redirectUri=$redirectUri, pkce=$pkce)"
    }
}
