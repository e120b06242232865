/*
 * Holds one screen's metadata entry: its key, result type, templating flags and optional analytics
 * event.
 */
package app.galvetec

import app.ui.state2.VersionedKey

data class GalveTecData(
    val versionedKey: VersionedKey,
    val type: ResultType,
    val isDynamicScreenPrefix : Boolean,
    val isUsingInTemplating: Boolean,
    val analyticsEvent: EventParams?
)
