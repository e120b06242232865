/*
 * Holds the login server address, client ID and redirect URI as serializable settings.
 */
package app.environment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.environment.api.Environment.EnvTinkoffId")
data class EnvTinkoffId(
    val serverUrl: String,
    val clientId: String,
    val redirectUri: String,
) {

    /**
     * Fills serverUrl and clientId with fixed strings, so callers pass only the redirect URI;
     * decoding still requires all three fields.
     */
    constructor(
        redirectUri: String,
    ) : this("id.tinkoff.ru",
        "TINKOFF_ID_CLIENT_ID",
        redirectUri)

}
