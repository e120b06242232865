package dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer of the card BIN lookup body ({"bin": 220220}), reached through
 * PostCardLookupRequestDto.Companion.serializer(). bin is required.
 */
object PostCardLookupRequestDtoSerializer : GeneratedSerializer<PostCardLookupRequestDto> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("dto.PostCardLookupRequestDto", this, 1).apply {
            addElement("bin", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer)

    override fun deserialize(decoder: Decoder): PostCardLookupRequestDto {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        var bin = 0
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    bin = input.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The two-argument constructor throws when bit 1 (bin) was not seen.
        return PostCardLookupRequestDto(seen, bin)
    }

    override fun serialize(encoder: Encoder, value: PostCardLookupRequestDto) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.bin)
        output.endStructure(descriptor)
    }
}
