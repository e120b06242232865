/*
 * Chooses the zone that backend times are shown in, based on Defaults.defaultKind: the device
 * zone, Defaults.zoneId, or unchanged.
 */
package app.format

import app.remoteconfig.TimeMode
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object DateTimeZoneConverter {

    val isoDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    fun toDisplayZone(backendDateTime: ZonedDateTime): ZonedDateTime {
        val zoneId = ZoneId.systemDefault()
        return when (Defaults.defaultKind) {
            TimeMode.DEVICE -> {
                // The instant stays the same and only the wall clock moves: 12:00 at UTC becomes
                // 15:00 in a UTC+3 zone.
                backendDateTime.withZoneSameInstant(zoneId)
            }

            TimeMode.PARAMETERIZED -> {
                backendDateTime.withZoneSameInstant(Defaults.zoneId)
            }

            TimeMode.SERVER -> {
                // Keeps the backend's own offset as it arrived.
                backendDateTime
            }
        }
    }
}
