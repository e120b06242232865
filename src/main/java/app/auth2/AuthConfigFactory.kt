/*
 * Builds the app's Environment description from a set of API URLs, deriving a tenant from the
 * first host label of restAPIUrl through ApiHostUtils.parseTenant. That tenant picks the
 * Environment2 type and the screens-config field name, and outside production it also picks the
 * Tinkoff ID redirect host. The isNotNaaSCore flag chooses between production and test settings
 * for the ZaltaFen, Alfa ID and Tinkoff ID providers. A restAPIUrl without a parsable host
 * surfaces as IllegalStateException from parseTenant.
 */
package app.auth2

import app.environment.CartMode
import app.environment.EnvAlfaId
import app.environment.EnvBrc
import app.environment.EnvFrc
import app.environment.EnvZaltaFen
import app.environment.EnvTinkoffId
import app.environment.Environment2
import app.environment.Environment
import zaltafen.sdk.global.models.StandName

class AuthConfigFactory {
    companion object {

        @JvmStatic
        fun zaltaFenEnvironment(isProduction: Boolean): EnvZaltaFen {
            // True gives the PROM stand with the production client ID, and false gives CLOUD_IFT
            // with the test client ID.
            return if (isProduction) {
                EnvZaltaFen(
                    stand = StandName.PROM,
                    clientId = BuildConfig.PROD_SBER_CLIENT_ID,
                )
            } else {
                EnvZaltaFen(
                    stand = StandName.CLOUD_IFT,
                    clientId = BuildConfig.TEST_SBER_CLIENT_ID,
                )
            }
        }
    }

    fun createAuthConfig(restAPIUrl: String, isProduction: Boolean): EnvTinkoffId {
        val redirectUri = if (!isProduction) {
            val tenant = ApiHostUtils.parseTenant(restAPIUrl)
            "https://lk.shop.example/androidtinkoffid".replace(
                "lk",
                "lk-$tenant"
            )
        } else {
            "https://lk.shop.example/androidtinkoffid"
        }
        return EnvTinkoffId(redirectUri)
    }

    /**
     * Создание окружения с дополнительными параметрами
     */
    fun createEnvironment(
        restAPIUrl: String,
        restEcomAPIUrl: String,
        mellelorUrl: String,
        strapiRestApiUrl: String,
        isNotNaaSCore: Boolean,
        cartMode: CartMode,
        imageGatewayUrl: String,
        gwSiteApiUrl: String,
        pciDssApiUrl: String,
        mrBinApiUrl: String,
    ): Environment {
        // Throws IllegalStateException if restAPIUrl has no parsable host.
        val envType = getEnvironmentType(restAPIUrl)

        // restAPIUrl is parsed again by buildScreensConfig, and by createAuthConfig when
        // isNotNaaSCore is false. The strapiRestApiUrl argument becomes the envBrc server URL,
        // while the Environment's strapiRestApiUrl field gets imageGatewayUrl.
        return Environment(
            type = envType,
            restAPIUrl = restAPIUrl,
            restEcomAPIUrl = restEcomAPIUrl,
            gwSiteApiUrl = gwSiteApiUrl,
            pciDssApiUrl = pciDssApiUrl,
            mrBinApiUrl = mrBinApiUrl,
            mellelorUrl = mellelorUrl,
            remoteConfigSource = cartMode,
            envFrc = EnvFrc(
                appPropertiesFieldName = "app_properties",
                partnersDirectoryFieldName = "app_partner_directory",
                screensConfigFieldName = buildScreensConfig(restAPIUrl)
            ),
            envBrc = EnvBrc(
                serverUrl = strapiRestApiUrl,
                appPropertiesFileName = "app_properties_android.json",
                partnersDirectoryFieldName = "app_partner_directory.json",
                screensConfigFileName = "screens_config_v1.json"
            ),
            isUseDefaultScreensConfig = false,
            isUseProdEnvironmentAuthId = isNotNaaSCore,
            envZaltaFen = zaltaFenEnvironment(isNotNaaSCore),
            envAlfaId = if (isNotNaaSCore) {
                // isNotNaaSCore selects the production Alfa ID host and client here, just as it
                // does for ZaltaFen and Tinkoff ID.
                EnvAlfaId(
                    serverUrl = "id.alfabank.ru",
                    clientId = "YOUR_ALFA_ID_PROD_CLIENT_ID"
                )
            } else {
                EnvAlfaId(
                    serverUrl = "id-sandbox.alfabank.ru",
                    clientId = "YOUR_ALFA_ID_SANDBOX_CLIENT_ID"
                )
            },
            envTinkoffId = createAuthConfig(restAPIUrl, isNotNaaSCore),
            strapiRestApiUrl = imageGatewayUrl
        )
    }

    /**
     * Определение типа окружения по URL
     */
    fun getEnvironmentType(restAPIUrl: String): Environment2 {
        val tenant = ApiHostUtils.parseTenant(restAPIUrl)

        // An empty tenant, from a first host label with no hyphen, is treated as prod. The
        // lowercased tenant must equal a codeName exactly, and a tenant that matches no entry
        // falls back to CUSTOM.
        return Environment2.entries.firstOrNull {
            it.codeName == tenant.ifBlank { "prod" }.lowercase()
        } ?: Environment2.CUSTOM
    }

    /**
     * Построение конфигурации экранов
     */
    private fun buildScreensConfig(restAPIUrl: String): String {
        val tenant = ApiHostUtils.parseTenant(restAPIUrl)
        // A blank tenant yields plain screens_config_v1, and tenant dev yields
        // dev_screens_config_v1.
        val separator = if (tenant.isBlank()) "" else "_"
        return "$tenant${separator}screens_config_v1"
    }
}
