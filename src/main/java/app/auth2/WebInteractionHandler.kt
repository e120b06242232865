package app.auth2

import app.auth.AuthHolder
import app.features.TimeoutHolder
import app.domain.BaseUseCase
import app.webview3.PageUrlParam
import app.webview3.WebAuthInfoDto
import io.sentry.config.getWebInteractionProperties
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import timber.log.Timber
import urls.matchesPage

class WebInteractionHandler(private val propertiesProvider: TimeoutHolder, private val authHolder: AuthHolder, private val json: Json, coroutineCtx: CoroutineDispatcher): BaseUseCase<PageUrlParam, String>(coroutineCtx) {
    private val emptyLocalStorageScript: String by lazy {
        """
        window.localStorage.setItem('authInfo', null);
        window.postMessage('updateLocalStorage', '*');
    """
    }

    /**
     * Any exception while building the script falls back to clearing authInfo in localStorage
     * rather than failing the call.
     */
    override suspend fun execute(pageUrlParam: PageUrlParam): String {
        return try {
            val currentPageUrl = pageUrlParam.webLoadedPageUrl
            buildAuthInfoScript(currentPageUrl)
        } catch (e: Exception) {
            Timber.w(e, "Cannot getAuthData. Set authInfo=null to localStorage")
            return emptyLocalStorageScript
        }
    }

    suspend fun buildAuthInfoScript(currentPageUrl: String): String {
        // Auth data is handed out only to the page configured for web interaction
        if(!currentPageUrl.matchesPage(getWebInteractionProperties(propertiesProvider).requestTrustedDomain)) {
            Timber.w("web_fishing_invoke_native_method_getAuthInfo from page=$currentPageUrl")
            return emptyLocalStorageScript
        }

        val timeout = getWebInteractionProperties(propertiesProvider).limitTokenLifetimeSeconds
        val accessToken = authHolder.getAccessToken(false, timeout)
        val authInfo = authHolder.getSafeAuthInfo()

        // An unregistered user, a missing auth info or a null token all yield the script that
        // clears authInfo, so the page never keeps stale data.
        return if (authInfo != null && authInfo.isRegistered && accessToken != null) {
            // A registered auth info is expected to carry a clientId here; if it is null the
            // exception is caught in execute and the clearing script is returned instead.
            val authInfoAccessTokenDto = WebAuthInfoDto(authInfo.clientId!!, accessToken)
            val authInfoAccessTokenDtoSerialize = json.encodeToString(WebAuthInfoDto.serializer(), authInfoAccessTokenDto)

            // The serialized JSON is placed inside single quotes, so it must contain no single
            // quote for the script to stay valid.
            val script = """
        window.localStorage.setItem('authInfo', '%s');
        window.postMessage('updateLocalStorage', '*');
    """.format(authInfoAccessTokenDtoSerialize)

            script
        } else {
            emptyLocalStorageScript
        }
    }
}
