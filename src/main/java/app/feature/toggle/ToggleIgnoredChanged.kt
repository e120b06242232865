/*
 * ToggleAction carrying a toggle and its new ignored-on-remote-update value.
 */
package app.feature.toggle

data class ToggleIgnoredChanged(
    val toggle: Toggle,
    val newIsIgnored: Boolean
) : ToggleAction
