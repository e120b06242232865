/*
 * Mutable settings bag filled in field by field. Every field starts as null or false, so code that
 * reads it must handle values that were never set.
 */
package app.auth2

import app.environment.CartMode
import app.environment.EnvBrc
import app.environment.EnvFrc
import app.environment.Environment2

/**
 * The internal constructor means only code in this module can create one. In the code shown,
 * environmentBuilder is only stored.
 */
class EnvironmentSettings internal constructor(val environmentBuilder: AuthConfigFactory) {
   var envType: Environment2? = null

   var restApiUrl: String? = null

   var restEcomApiUrl: String? = null

   var mellelorUrl: String? = null

   var remoteConfigSource: CartMode? = null

   var firebaseConfig: EnvFrc? = null

   var backendConfigFiles: EnvBrc? = null

   /**
    * Both flags stay false unless they are set on purpose.
    */
   var isDebugEnabled = false

   var isProduction = false

   var strapiApiUrl: String? = null

   var gwSiteApiUrl: String? = null

   var pciDssApiUrl: String? = null

   var mrBinApiUrl: String? = null
}
