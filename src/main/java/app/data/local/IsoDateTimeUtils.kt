package app.data.local

import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class IsoDateTimeUtils {
    companion object {
        private val formatter = DateTimeFormatter.ISO_ZONED_DATE_TIME

        /**
         * Конвертация ZonedDateTime в строку ISO 8601 с учетом зоны
         */
        @JvmStatic
        fun toIsoString(zonedDateTime: ZonedDateTime): String {
            // Конвертируем в UTC
            val utcTime = zonedDateTime.withZoneSameInstant(ZoneOffset.UTC)
            // Output is always in UTC, e.g. 2024-05-01T15:00+03:00[Europe/Moscow] becomes
            // 2024-05-01T12:00Z, so stored strings sort and compare consistently.
            return utcTime.format(formatter)
        }

        /**
         * Конвертация строки ISO 8601 в ZonedDateTime
         */
        @JvmStatic
        fun fromIsoString(dateTimeString: String?): ZonedDateTime? {
            // A null string yields null; a malformed one makes parse throw DateTimeParseException
            // instead of returning null.
            return dateTimeString?.let {
                // The offset in the string fixes the instant; converting to the device zone
                // afterwards keeps that instant and changes only the displayed zone.
                val zonedDateTime = ZonedDateTime.parse(it, formatter)
                // Конвертируем в локальную зону устройства
                zonedDateTime.withZoneSameInstant(ZoneId.systemDefault())
            }
        }
    }
}
