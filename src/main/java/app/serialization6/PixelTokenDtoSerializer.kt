/*
 * Serializes PixelTokenDto as a structure of two required strings, type and value, at indices 0
 * and 1. deserialize collects the fields in whatever order the decoder yields them. It builds the
 * object only if both arrived, and otherwise throws MissingFieldException naming the first absent
 * field.
 */
package app.serialization6

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PixelTokenDtoSerializer : GeneratedSerializer<PixelTokenDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.valvotra.bnpl.offline.data.remote.models.PixelTokenDto",
        this,
        2
    ).apply {
        // false marks each element as required, which matches the null checks at the end of
        // deserialize.
        addElement("type", false)
        addElement("value", false)
    }

    override fun serialize(encoder: Encoder, value: PixelTokenDto) {
        val compositeOutput = encoder.beginStructure(descriptor)

        compositeOutput.encodeStringElement(descriptor, 0, value.type)
        compositeOutput.encodeStringElement(descriptor, 1, value.value)

        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PixelTokenDto {
        // Null means not yet seen, since a decoded string element is never null.
        var type: String? = null
        var value: String? = null

        decoder.beginStructure(descriptor).let { compositeDecoder ->

            var loop = true
            while (loop) {
                // -1 signals the end of the structure; any other unexpected index throws
                // UnknownFieldException.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    0 -> type = compositeDecoder.decodeStringElement(descriptor, 0)
                    1 -> value = compositeDecoder.decodeStringElement(descriptor, 1)
                    -1 -> loop = false
                    else -> throw UnknownFieldException(index)
                }
            }

            compositeDecoder.endStructure(descriptor)
        }

        // type is checked before value, so when both are missing the exception names type.
        return PixelTokenDto(
            type = type ?: throw MissingFieldException("type", descriptor.serialName),
            value = value ?: throw MissingFieldException("value", descriptor.serialName)
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order of these serializers must match the descriptor indices.
        return arrayOf(
            String.serializer(), String.serializer()
        )
    }
}
