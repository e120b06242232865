/*
 * Function object that turns its single argument into an action on the AppViewModel's store. The
 * mode fixed at construction decides the path: an Environment3 is mapped field by field into an
 * AppConfig, and a String is wrapped in TextEntered.
 */
package app.auth2

import app.environment.Environment2
import app.environment.Environment3

// mode 0 — применить новое окружение, иначе — передать строку в store
class EnvironmentCallback(
    private val viewModel: AppViewModel,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 callers must pass an Environment3, because null or any other type makes
                // this cast throw.
                val environment = obj as Environment3
                // True for the prod type or when the environment asks for the production auth ID,
                // and the value is sent on as useAwsApiGateway.
                val isNotNaaSCore2 =
                    environment.type.codeName == Environment2.PROD.codeName ||
                        environment.useProdEnvironmentAuthId
                // Every URL and config field is copied into AppConfig unchanged.
                viewModel.store.dispatchAction(
                    AppConfig(
                        name = environment.type.codeName,
                        restAPIUrl = environment.restAPIUrl,
                        restEcomAPIUrl = environment.restEcomAPIUrl,
                        srcParams = environment.purchaseCartMode,
                        envBrc = environment.envBrc,
                        envFrc = environment.envFrc,
                        mellelorUrl = environment.mellelorUrl,
                        useDefaultScreensConfig = environment.useDefaultScreensConfig,
                        useAwsApiGateway = isNotNaaSCore2,
                        strapiRestApiUrl = environment.strapiRestApiUrl,
                        gwSiteApiUrl = environment.gwSiteApiUrl,
                        pciDssApiUrl = environment.pciDssApiUrl,
                        mrBinApiUrl = environment.mrBinApiUrl
                    )
                )
            }
            else -> {
                // Every non-zero mode expects a String, and any other argument, including null,
                // makes the cast throw.
                val text = obj as String
                viewModel.store.dispatchAction(TextEntered(text))
            }
        }
    }
}
