/*
 * Pairs a TimeMode with a nullable kotlinx TimeZone, so callers must handle a missing zone.
 */
package app.remoteconfig

import kotlinx.datetime.TimeZone

data class TimeZoneProperties(
    val timeMode: TimeMode,
    val timeZone: TimeZone?
): ConfigProperties {
}
