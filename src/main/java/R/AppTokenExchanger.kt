/*
 * Trades the stored app token for an access token through the API and builds an App2SdkModel from
 * it. It returns null when no app token is stored, when the call does not succeed, or when the
 * response has no access token. The stored model's createTime and typeAuth are carried over
 * unchanged.
 */
package R

import api.Api
import environment.SdkEnvironment
import repository.Repository
import zaltafen.sdk.app_token.data.models.requests.ExchangeTokenRequest
import zaltafen.sdk.app_token.domain.models.models.App2SdkModel
import zaltafen.sdk.app_token.domain.models.network.ExchangeTokenResponse
import zaltafen.sdk.global.network.models.NetworkResponse
import storage.Storage

public class AppTokenExchanger(
    private val repository: Repository,
    private val api: Api,
    environment: SdkEnvironment,
    private val storage: Storage
) {

    public suspend fun exchangeToken(codeChallenge: String, codeVerifier: String): App2SdkModel? {
        val appTokenModel = repository.getAppToken() ?: return null

        val exchangeTokenRequest = ExchangeTokenRequest(appTokenModel.token, codeVerifier, codeChallenge)

        return when (val result = api.exchangeToken(exchangeTokenRequest)) {
            is NetworkResponse.Success -> {
                val token = (result.body as ExchangeTokenResponse).accessToken ?: return null
                // The base comes from the config's wallete value with the token appended as a
                // query parameter: base W and token T give W?token=T.
                val accessToken = storage.config.value.wallete + "?token=" + token
                App2SdkModel(accessToken, appTokenModel.createTime, appTokenModel.typeAuth)
            }

            else -> null
        }
    }
}
