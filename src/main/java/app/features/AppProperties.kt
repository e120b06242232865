package app.features

/**
 * For deeplink/DeeplinkViewModel.kt, which reads it from its properties provider through the renamed
 * `io.sentry.config.a_2.q(propertiesProvider)`: the app's properties that the provider carries. [baseUrl] is the
 * address of the app's own service (the environment's base, `restAPIUrl`); links under it are the app's own.
 * [jsToHideCloseButton] (read by the SBP bank list's client, `app.cards.CardWebViewClient`) is the script that hides
 * parts of the bank list page; none while no remote configuration gives one. [switches] are the remote app properties'
 * switches, which [FeatureFlag]s read.
 */
class AppProperties(val baseUrl: String, val jsToHideCloseButton: String = "", val switches: antifraud.FeatureSwitches? = null) : TimeoutHolder {
    companion object {
        /** The properties the provider carries (the app's provider is this class, StartupModule). */
        fun of(propertiesProvider: TimeoutHolder): AppProperties = propertiesProvider as AppProperties
    }
}
