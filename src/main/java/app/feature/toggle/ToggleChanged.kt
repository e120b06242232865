/*
 * ToggleAction carrying a toggle and its new enabled value.
 */
package app.feature.toggle

data class ToggleChanged(
    val toggle: Toggle,
    val newIsEnabled: Boolean
) : ToggleAction
