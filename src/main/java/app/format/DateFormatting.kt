/*
 * Defines shared Russian-locale date and time patterns, and formats a backend ZonedDateTime as a
 * long date after shifting it into the display zone.
 */
package app.format

import app.remoteconfig.CoreProperties
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

val longDateFormat = DateTimeFormatter.ofPattern("d MMMM yyyy", CoreProperties.russianLocale)
val shortDateFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy", CoreProperties.russianLocale)
val dayMonthFormat = DateTimeFormatter.ofPattern("d MMMM", CoreProperties.russianLocale)
val timeFormat = DateTimeFormatter.ofPattern("HH:mm", CoreProperties.russianLocale)

fun formatDateTime(dateTime: ZonedDateTime): String {
    // переводим в зону отображения
    val display = DateTimeZoneConverter.toDisplayZone(dateTime)
    // The shift must come first. Near midnight, the same instant can fall on a different calendar
    // day in the display zone. Only the date is printed, and the time of day is dropped.
    return display.format(longDateFormat)
}
