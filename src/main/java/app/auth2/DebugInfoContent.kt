package app.auth2

import app.collections.EditableList
import app.environment.Environment

/**
 * Snapshot handed to the environment screen; selectedEnvironment seeds the editable state once
 * when first composed.
 */
data class DebugInfoContent(
   val environments: List<Any?>,
   val selectedEnvironment: Environment,
   val availableRemoteConfigSources: EditableList,
)
