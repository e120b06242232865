/*
 * Immutable action that carries every value needed to switch environments: the API base URLs, the
 * remote config source with its BRC and FRC configs, and two flags.
 */
package app.auth2

import app.environment.CartMode
import app.environment.EnvBrc
import app.environment.EnvFrc
import app.state2.Action

/**
 * Only envTypeCodeName may be null; every URL is a required string, though it may still be blank.
 */
data class ChangeEnvironmentAction(
   val envTypeCodeName: String?,
   val restApiUrl: String,
   val restEcomApiUrl: String,
   val remoteConfigSource: CartMode,
   val envBrc: EnvBrc,
   val envFrc: EnvFrc,
   val mellelorUrl: String,
   val isUseDefaultScreensConfig: Boolean,
   val isUseAuthBankIdProdEnvironment: Boolean,
   val strapiApiUrl: String,
   val gwSiteApiUrl: String,
   val pciDssApiUrl: String,
   val mrBinApiUrl: String,
) : Action
