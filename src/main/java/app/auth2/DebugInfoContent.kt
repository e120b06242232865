package app.auth2

import app.collections.EditableList
import app.collections.ItemList
import app.environment.Environment

/**
 * Snapshot handed to the environment screen; selectedEnvironment seeds the editable state once
 * when first composed.
 */
data class DebugInfoContent(
   val environments: ItemList,
   val selectedEnvironment: Environment,
   val availableRemoteConfigSources: EditableList,
)
