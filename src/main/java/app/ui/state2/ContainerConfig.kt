/*
 * State item grouping states by string key, with a version and optional name.
 */
package app.ui.state2

data class ContainerConfig(
    val key: String,
    val version: Int,
    val name: String?,
    val states: Map<String, StateConfig>
) : StateItem
