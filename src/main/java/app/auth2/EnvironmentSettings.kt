package app.auth2

import app.environment.CartMode
import app.environment.EnvBrc
import app.environment.EnvFrc
import app.environment.EnvironmentType

/**
 * Mutable builder-style holder; every field starts null or false, so readers must treat null as
 * not set.
 */
class EnvironmentSettings internal constructor(private val appEnvBuilder: AppEnvironmentBuilder) {
   var appConfig: EnvironmentType? = null

   var restApiUrl: String? = null

   var restEcomApiUrl: String? = null

   var mellelorUrl: String? = null

   var remoteConfigSource: CartMode? = null

   var envFrc: EnvFrc? = null

   var envBrc: EnvBrc? = null

   /**
    * Both flags default to false when never assigned.
    */
   var useDefaultScreensConfig = false

   var useAuthBankIdProdEnvironment = false

   var strapiApiUrl: String? = null

   var gwSiteApiUrl: String? = null

   var pciDssApiUrl: String? = null

   var mrBinApiUrl: String? = null
}
