/*
 * Stores a kotlin.time.Duration as a single long count of milliseconds and turns that count back
 * into a Duration.
 */
package app.serialization5

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DurationMillisecondsSerializer : KSerializer<Duration> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("DurationAsMilliseconds", PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: Duration) {
        // inWholeMilliseconds drops any sub-millisecond part, rounding toward zero. For example,
        // 2.7 ms is written as 2, so it decodes as exactly 2 ms.
        encoder.encodeLong(value.inWholeMilliseconds)
    }

    override fun deserialize(decoder: Decoder): Duration {
        val d = decoder.decodeLong().toDuration(DurationUnit.MILLISECONDS)
        return d
    }
}
