/*
 * Stores the given push token, and sends it to the backend when the client is registered and the
 * token, its owner or the force flag calls for it. It reads the last stored token info before
 * writing and compares it with the current auth info. It then overwrites the stored info whether
 * or not a send happened, including when the client is not registered. After the store, it logs
 * details and a summary of the decision.
 */
package app.push

import app.auth.AuthHolder
import app.api3.ClientApi as CoreApi
import app.domain.BaseUseCase
import data.model.PushTokenRequest
import kotlinx.coroutines.CoroutineDispatcher

class SaveAndSendPushTokenUseCase(
    private val authHolder: AuthHolder,
    private val pushProcessingLogger: PushProcessingLogger,
    private val pushTokenHolder: PushTokenHolder,
    private val coreApi: CoreApi,
    coroutineContext: CoroutineDispatcher
) : BaseUseCase<PushTokenSendParam, Unit>(coroutineContext) {

    override suspend fun execute(paramsSend: PushTokenSendParam) {
        val lastTokenInfo = pushTokenHolder.getPushTokenInfo()
        val currentTokenInfo = authHolder.getSafeAuthInfo()
        // When auth info is missing or the client is unregistered, no send happens, but the token
        // is still stored below.
        if (currentTokenInfo?.isRegistered == true)
            // Example: the stored token is "abc" for client 7 and the current one is "abc" for
            // client 9, so the token is sent because the owner changed. With the same token and
            // client and no force flag, the call is skipped.
            if (paramsSend.pushToken != lastTokenInfo?.token
                || lastTokenInfo?.ownerClientId != currentTokenInfo.clientId
                || paramsSend.forceSendTokenToBackend
            ) {
                pushProcessingLogger.logEvent("SaveAndSendPushTokenUseCase") { "Send push token to backend" }
                coreApi.sendPushToken(
                    clientId = authHolder.clientId,
                    PushTokenRequest(token = paramsSend.pushToken)
                )
            }
        // ownerClientId is saved as null when clientId is 0 or below, so a later registered client
        // with a positive ID will not match and will trigger a send.
        pushTokenHolder.setPushTokenInfo(
            PushTokenInfo(
                token = paramsSend.pushToken,
                ownerClientId = authHolder.clientId.takeIf { it > 0L })
        )
        pushProcessingLogger.logDetails("SaveAndSendPushTokenUseCase") {
            "Token: ${paramsSend.pushToken.take(5)}..., " +
                    "isRegistered: ${currentTokenInfo?.isRegistered}, " +
                    "paramsSend.forceSend: ${paramsSend.forceSendTokenToBackend}, " +
                    "StoreIn: ${lastTokenInfo?.token?.take(5)}...," +
                    "lastClientId: ${lastTokenInfo?.ownerClientId}, " +
                    "authClientId: ${currentTokenInfo?.clientId}, " +
                    "result: ${if (currentTokenInfo?.isRegistered == false) "skip" else if ((paramsSend.pushToken != lastTokenInfo?.token) || lastTokenInfo?.ownerClientId != currentTokenInfo?.clientId || paramsSend.forceSendTokenToBackend) "send" else "skip unchanged"}"
        }
        // Reads the holder again, so the summary shows what was actually written next to the
        // previous token.
        pushProcessingLogger.logSummary("SaveAndSendPushTokenUseCase") {
            "Stored token: ${pushTokenHolder.getPushTokenInfo()?.token?.take(5)}..., " +
                    "previous: ${lastTokenInfo?.token?.take(5)}..."
        }
    }
}
