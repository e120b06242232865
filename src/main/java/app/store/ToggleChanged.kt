/*
 * A ToggleEvent that carries one Toggle and uses value-based equality.
 */
package app.store

import app.feature.toggle.Toggle

public data class ToggleChanged(public val toggle: Toggle): ToggleEvent
