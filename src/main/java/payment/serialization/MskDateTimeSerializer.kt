/*
 * Writes an Instant as a Moscow wall-clock string without an offset and reads such strings back.
 * Writing converts through the Europe/Moscow zone and formats the date, a T and a
 * seconds-precision time. Reading appends a fixed +03:00 and parses the result.
 */
package payment.serialization

import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object MskDateTimeSerializer : KSerializer<Instant> {
    // Формат без смещения: yyyy-MM-ddTHH:mm:ss
    private val format = LocalDateTime.Format {
        date(LocalDate.Formats.ISO)
        char('T')
        hour()
        char(':')
        minute()
        char(':')
        second()
    }

    private val timeZone = TimeZone.of("Europe/Moscow")

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "com.valvotra.bnpl.paymentcheckout.data.remote.serialization.MskDateTimeSerializer",
        PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): Instant {
        // Example: a value ending T10:30:00 becomes T10:30:00+03:00, which is 07:30:00 UTC. A
        // string that already carries an offset gets a second one and fails to parse.
        val parsed = decoder.decodeString()
        // Сервер присылает московское время без смещения
        return Instant.parse(parsed + "+03:00")
    }

    override fun serialize(encoder: Encoder, value: Instant) {
        // No fraction of a second is written, so sub-second precision is lost on a round trip.
        val encoded = value.toLocalDateTime(timeZone).format(format)
        encoder.encodeString(encoded)
    }
}
