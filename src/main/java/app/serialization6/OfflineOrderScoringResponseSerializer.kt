/*
 * Serializes SerializablePayload as a two-field structure: requestInterval is a required Int and
 * order is an optional nullable OrderDto. serialize writes count as requestInterval and extra as
 * order. deserialize reads the fields in any order, records which ones arrived in a bit mask, and
 * rejects input that lacks requestInterval. The mask is passed to the SerializablePayload
 * constructor as its first argument.
 */
package app.serialization6

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object OfflineOrderScoringResponseSerializer : GeneratedSerializer<SerializablePayload> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.valvotra.bnpl.offline.data.remote.models.OfflineOrderScoringResponse",
        this,
        2
    ).apply {
        addElement("requestInterval", false)
        // true marks order as optional, so it may be absent from the input.
        addElement("order", true)
    }

    override fun serialize(encoder: Encoder, value: SerializablePayload) {
        val compositeOutput = encoder.beginStructure(descriptor)

        compositeOutput.encodeIntElement(descriptor, 0, value.count)
        // order is written when non-null or when the format asks to encode defaults, so a null
        // extra is otherwise omitted.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.extra != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 1, OrderDto.serializer(), value.extra)
        }

        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SerializablePayload {
        var order: OrderDto? = null
        var requestInterval = 0
        // Bit 0 records requestInterval and bit 1 records order; for example, both fields give 3
        // and only requestInterval gives 1.
        var seen = 0

        decoder.beginStructure(descriptor).let { compositeDecoder ->

            var loop = true
            while (loop) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    0 -> {
                        requestInterval = compositeDecoder.decodeIntElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        order = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 1, OrderDto.serializer(), order
                        )
                        seen = seen or 2
                    }

                    -1 -> loop = false
                    else -> throw UnknownFieldException(index)
                }
            }

            compositeDecoder.endStructure(descriptor)
        }

        // Only requestInterval is required; a missing order simply stays null.
        if ((seen and 1) == 0) {
            throw MissingFieldException("requestInterval", descriptor.serialName)
        }

        return SerializablePayload(seen, requestInterval, order)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order of these serializers matches descriptor indices 0 and 1.
        return arrayOf(Int.serializer(), OrderDto.serializer().nullable)
    }
}
