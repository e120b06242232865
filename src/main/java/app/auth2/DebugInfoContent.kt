/*
 * Input for the environment screen: the environments to list, the one preselected, and every
 * CartMode entry offered as a remote config source.
 */
package app.auth2

import app.environment.CartMode
import app.environment.Environment
import kotlin.enums.EnumEntries

data class DebugInfoContent(
   val environments: List<Environment>,
   val selectedEnvironment: Environment,
   val availableRemoteConfigSources: EnumEntries<CartMode>,
)
