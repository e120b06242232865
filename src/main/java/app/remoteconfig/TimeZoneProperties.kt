package app.remoteconfig

import app.timezone.TimeZoneValue

/**
 * Time zone may be null, so callers must handle absence.
 */
data class TimeZoneProperties(
    val timeMode: TimeMode,
    val timeZone: TimeZoneValue?
): ConfigProperties {
}
