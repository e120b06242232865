package app.auth2

import app.environment.CartMode
import app.environment.EnvAlfaId
import app.environment.EnvBrc
import app.environment.EnvFrc
import app.environment.EnvZaltaFen
import app.environment.EnvTinkoffId
import app.environment.Environment2
import app.environment.Environment3

class AuthConfigFactory {
    companion object {

        @JvmStatic
        fun zaltaFenEnvironment(isProduction: Boolean): EnvZaltaFen {
            return if (isProduction) {
                EnvZaltaFen(
                    scheme = "spasbershop2",
                    host = "lk.shop.example",
                    path = "",
                    address = "https://lk.shop.example/zaltafen",
                    appClientId = BuildConfig.PROD_SBER_CLIENT_ID,
                    galaIdClientId = "YOUR_GALA_ID_PROD_CLIENT_ID"
                )
            } else {
                EnvZaltaFen(
                    scheme = "spasbershoptestapp2",
                    host = "zaltafen.shop.example",
                    path = "",
                    address = "https://zaltafen.shop.example/zaltafen",
                    appClientId = BuildConfig.TEST_SBER_CLIENT_ID,
                    galaIdClientId = "YOUR_GALA_ID_TEST_CLIENT_ID"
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
    ): Environment3 {
        // Throws CoroutineResult if restAPIUrl has no parsable host.
        val envType = getEnvironmentType(restAPIUrl)

        return Environment3(
            type = envType,
            restAPIUrl = restAPIUrl,
            restEcomAPIUrl = restEcomAPIUrl,
            gwSiteApiUrl = gwSiteApiUrl,
            pciDssApiUrl = pciDssApiUrl,
            mrBinApiUrl = mrBinApiUrl,
            mellelorUrl = mellelorUrl,
            purchaseCartMode = cartMode,
            envFrc = EnvFrc(
                environmentFile = "app_properties",
                environmentUserType = "app_partner_directory",
                environmentScreensConfig = buildScreensConfig(restAPIUrl)
            ),
            envBrc = EnvBrc(
                baseServerUrl = strapiRestApiUrl,
                environmentFile = "app_properties_android.json",
                environmentUserType = "app_partner_directory.json",
                environmentScreensConfig = "screens_config_v1.json"
            ),
            useDefaultScreensConfig = false,
            useProdEnvironmentAuthId = isNotNaaSCore,
            envZaltaFen = zaltaFenEnvironment(isNotNaaSCore),
            envAlfaId = if (isNotNaaSCore) {
                EnvAlfaId(
                    alfaIdHost = "id.alfabank.ru",
                    appClientId = "YOUR_ALFA_ID_PROD_CLIENT_ID"
                )
            } else {
                EnvAlfaId(
                    alfaIdHost = "id-sandbox.alfabank.ru",
                    appClientId = "YOUR_ALFA_ID_SANDBOX_CLIENT_ID"
                )
            },
            envTinkoffId = createAuthConfig(restAPIUrl, isNotNaaSCore),
            remoteConfigSource = imageGatewayUrl
        )
    }

    /**
     * Определение типа окружения по URL
     */
    fun getEnvironmentType(restAPIUrl: String): Environment2 {
        val tenant = ApiHostUtils.parseTenant(restAPIUrl)

        return Environment2.entries.firstOrNull {
            // A blank tenant means prod. A tenant with no matching codeName falls back to CUSTOM.
            // Only the tenant is lowercased, so codeName values are compared exactly as declared.
            it.codeName == tenant.ifBlank { "prod" }.lowercase()
        } ?: Environment2.CUSTOM
    }

    /**
     * Построение конфигурации экранов
     */
    private fun buildScreensConfig(restAPIUrl: String): String {
        val tenant = ApiHostUtils.parseTenant(restAPIUrl)
        // The separator is left out for a blank tenant. Tenant "dev" gives
        // "dev_screens_config_v1", and no tenant gives "screens_config_v1".
        val separator = if (tenant.isBlank()) "" else "_"
        return "$tenant${separator}screens_config_v1"
    }
}
