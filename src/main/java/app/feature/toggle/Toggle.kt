/*
 * Immutable value for one toggle: current and default enabled state, remote-update flags,
 * existence and zone.
 */
package app.feature.toggle

data class Toggle(
    val key: String,
    val isEnabled: Boolean,
    val defaultIsEnabled: Boolean,
    val isOnlyLocal: Boolean,
    val isIgnoredOnRemoteUpdateEnabled: Boolean,
    val keyExistOnRemoteState: Existence,
    val zone: AuthStatus
)
