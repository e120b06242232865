/*
 * One state: a key plus items indexed by versioned key.
 */
package app.ui.state2

data class StateConfig(
    val key: String,
    val content: Map<VersionedKey, StateItem>
)
