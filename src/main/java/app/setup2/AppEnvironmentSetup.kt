package app.setup2

import app.auth2.AuthConfigFactory
import app.environment.CartMode
import app.environment.Environment
import app.prefs.AppPreferences
import app.timeout2.BuildVariantProvider
import kotlinx.serialization.json.Json
import timber.log.Timber

class AppEnvironmentSetup(
    private val commonPrefs: AppPreferences,
    val buildVariantProvider: BuildVariantProvider,
    appEnvironmentBuilder: AuthConfigFactory,
    private val json: Json,
) {

    var appEnvironment: Environment
        private set

    /**
     * Whether sign-in uses the production ids, as the environment was built with.
     */
    val isProduction: Boolean
        get() = appEnvironment.isUseProdEnvironmentAuthId

    init {
        // The environment chosen in the app (stored as JSON); without one, the production hosts below.
        val environmentVariant = commonPrefs.environment
        val baseUrl = "https://mobile.service.example"
        val feedBaseUrl = "https://gateway.service.example/catalog/"
        val adInfoBaseUrl = "https://chat.service.example"
        val staticBaseUrl = "https://mobile-static.service.example"
        val isApiLogEnabled = true
        val remoteConfigSource = CartMode.BRC
        val cmsBaseUrl = "https://cms-api.service.example"
        val shoppingServiceBaseUrl = "https://pokupka.service.example"
        val b2bEqbWebsiteUrl = "https://eqsec.service.example"
        val paymentBaseUrl = "https://pay.alfabank.ru"

        // The arguments are positional, so their order must match the order of createEnvironment's
        // parameters.
        appEnvironment = environmentVariant?.let { json.decodeFromString(Environment.serializer(), it) }
            ?: appEnvironmentBuilder.createEnvironment(
            baseUrl,
            feedBaseUrl,
            adInfoBaseUrl,
            staticBaseUrl,
            isApiLogEnabled,
            remoteConfigSource,
            cmsBaseUrl,
            shoppingServiceBaseUrl,
            b2bEqbWebsiteUrl,
            paymentBaseUrl
        )

        // Logs the whole environment, including every base URL, once at construction.
        Timber.Forest.i("Current app environment=$appEnvironment")
    }

    /**
     * Makes [environment] the app's environment and keeps it as the environment chosen in the app (the debug menu's
     * switch, app.auth2's change-environment use case).
     */
    fun changeEnvironment(environment: Environment) {
        commonPrefs.environment = json.encodeToString(Environment.serializer(), environment)
        appEnvironment = environment
    }
}
