// UnknownFieldException is only published for generated serializers
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object SpecialDtoSerializer : GeneratedSerializer<SpecialDto> {
    /**
     * Five elements; url and optionPrice carry true and may be absent, while id, name and code are
     * required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostPaymentScheduleAllResponseDto.OptionDto.SpecialDto", this, 5).apply {
         addElement("id", false)
         addElement("url", true)
         addElement("name", false)
         addElement("code", false)
         addElement("optionPrice", true)
    }

    /**
     * One String serializer fills the three required string indices and, wrapped as nullable,
     * index 4; index 1 comes lazily from SpecialDto.childSerializers, so the url list serializer
     * is built on first use.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            SpecialDto.childSerializers[1]!!.value,
            stringSerializer,
            stringSerializer,
            stringSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): SpecialDto {
        val at = descriptor
        val decoded = decoder.beginStructure(at)
        // Read once before the loop; only index 1 is looked up in it.
        val childSerializers = SpecialDto.childSerializers
        var slot0: String? = null
        // Typed as List<Any?> to match the cast below; stays null until url appears.
        var slot1: List<Any?>? = null
        var slot2: String? = null
        var slot3: String? = null
        var slot4: String? = null
        // bit n is set once element n has been read
        var bits = 0
        var looping = true
        while (looping) {
            // Decodes until -1; an index above 4 throws UnknownFieldException, and a repeated key
            // overwrites or updates its slot.
            val index = decoded.decodeElementIndex(at)
            when (index) {
                -1 -> looping = false
                0 -> {
                    slot0 = decoded.decodeStringElement(at, 0)
                    bits = bits or 1
                }
                1 -> {
                    // Casts the lazy entry to a list serializer and passes any list already read;
                    // bit 2 marks url as seen.
                    slot1 = decoded.decodeSerializableElement(at, 1, childSerializers[1]!!.value as KSerializer<List<Any?>>, slot1)
                    bits = bits or 2
                }
                2 -> {
                    slot2 = decoded.decodeStringElement(at, 2)
                    bits = bits or 4
                }
                3 -> {
                    slot3 = decoded.decodeStringElement(at, 3)
                    bits = bits or 8
                }
                4 -> {
                    // optionPrice may be an explicit null; bit 16 is set either way, so presence
                    // and null are tracked apart.
                    slot4 = decoded.decodeNullableSerializableElement(at, 4, String.serializer(), slot4)
                    bits = bits or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }
        decoded.endStructure(at)
        // bits reaches SpecialDto first, then slots 0 to 4; with only id, name and code present,
        // bits = 13.
        return SpecialDto(bits, slot0, slot1, slot2, slot3, slot4)
    }

    override fun serialize(encoder: Encoder, value: SpecialDto) {
        val at = descriptor
        val b = encoder.beginStructure(at)
        run { b.encodeStringElement(at, 0, value.id) }
        run {
            val shouldEncode = b.shouldEncodeElementDefault(at, 1)
            val v = value.url
            // url is written when defaults are encoded or it differs from an empty list, so an
            // empty url is normally omitted.
            if (shouldEncode || v != emptyList<Any?>()) b.encodeSerializableElement(at, 1, SpecialDto.childSerializers[1]!!.value as KSerializer<List<Any?>>, v)
        }
        run { b.encodeStringElement(at, 2, value.name) }
        run { b.encodeStringElement(at, 3, value.code) }
        run {
            // optionPrice is written unless it is null and the format skips defaults.
            val shouldEncode = b.shouldEncodeElementDefault(at, 4)
            val v = value.optionPrice
            if (shouldEncode || v != null) b.encodeNullableSerializableElement(at, 4, String.serializer(), v)
        }
        b.endStructure(at)
    }
}
