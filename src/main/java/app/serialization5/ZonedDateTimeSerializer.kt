/*
 * Writes a ZonedDateTime as its toString text and reads it back with ZonedDateTime.parse.
 */
package app.serialization5

import java.time.ZonedDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ZonedDateTimeSerializer : KSerializer<ZonedDateTime> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ZonedDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ZonedDateTime) {
        // The text holds the offset and, for region zones, the bracketed zone id, so the zone
        // survives a round trip through parse.
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): ZonedDateTime {
        // Text that parse can't read throws DateTimeParseException out of deserialize.
        return ZonedDateTime.parse(decoder.decodeString())
    }
}
