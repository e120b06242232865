/*
 * A second ToggleEvent type that wraps one Toggle and differs from ToggleChanged only by its
 * class.
 */
package app.store

import app.feature.toggle.Toggle

public data class ToggleIgnoredChanged(public val toggle: Toggle): ToggleEvent
