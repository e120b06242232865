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
object OptionDtoSerializer : GeneratedSerializer<OptionDto> {
    /**
     * Nineteen elements in a fixed order; indices 2 to 6 and 8 are required, and the rest carry
     * true and may be missing from input. Serial names come from here, so element 12 is read and
     * written as optionDiscountForDisplayPrc although the property is
     * optionDiscountForDisplayPercent.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostPaymentScheduleAllResponseDto.OptionDto", this, 19).apply {
         addElement("showMode", true)
         addElement("showBadge", true)
         addElement("id", false)
         addElement("code", false)
         addElement("name", false)
         addElement("price", false)
         addElement("isChosen", false)
         addElement("isOverdue", true)
         addElement("isApplied", false)
         addElement("special", true)
         addElement("periodNumbers", true)
         addElement("optionDiscountForDisplay", true)
         addElement("optionDiscountForDisplayPrc", true)
         addElement("paymentSchedule", true)
         addElement("target", true)
         addElement("includeIntoPayment", true)
         addElement("optionDescription", true)
         addElement("paymentId", true)
         addElement("discountType", true)
    }

    /**
     * Must list one serializer per element in descriptor order; the nullable ones match the
     * optional elements except index 13, whose list serializer comes lazily from
     * OptionDto.childSerializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer().nullable,
        Boolean.serializer().nullable,
        Long.serializer(),
        String.serializer(),
        String.serializer(),
        Double.serializer(),
        Boolean.serializer(),
        Boolean.serializer().nullable,
        Boolean.serializer(),
        SpecialDtoSerializer.nullable,
        Int.serializer().nullable,
        Double.serializer().nullable,
        Double.serializer().nullable,
        OptionDto.childSerializers[13]!!.value,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): OptionDto {
        val at = descriptor
        // beginStructure must come first; all element reads go through the returned composite
        // decoder.
        val decoded = decoder.beginStructure(at)
        // Shared lazy table, read only for index 13; the other elements use serializers named
        // inline.
        val childSerializers = OptionDto.childSerializers
        var slot0: Boolean? = null
        var slot1: Boolean? = null
        // Required numeric and boolean slots start at 0, 0.0 or false; these placeholders reach
        // OptionDto alongside bits, which records whether each element was actually read.
        var slot2: Long = 0
        // Required strings start as null and stay null if the element never appears.
        var slot3: String? = null
        var slot4: String? = null
        var slot5: Double = 0.0
        var slot6: Boolean = false
        var slot7: Boolean? = null
        var slot8: Boolean = false
        var slot9: SpecialDto? = null
        var slot10: Int? = null
        var slot11: Double? = null
        var slot12: Double? = null
        var slot13: List<Any?>? = null
        var slot14: String? = null
        var slot15: String? = null
        var slot16: String? = null
        var slot17: String? = null
        var slot18: String? = null
        // bit n is set once element n has been read
        var bits = 0
        var looping = true
        // Consumes elements in the order the decoder yields them, until -1; any index above 18
        // throws UnknownFieldException.
        while (looping) {
            val index = decoded.decodeElementIndex(at)
            when (index) {
                -1 -> looping = false
                0 -> {
                    // Nullable elements accept an explicit null and hand over the prior value if
                    // the element repeats; bit n is 1 shl n, e.g. index 1 sets 2.
                    slot0 = decoded.decodeNullableSerializableElement(at, 0, Boolean.serializer(), slot0)
                    bits = bits or 1
                }
                1 -> {
                    slot1 = decoded.decodeNullableSerializableElement(at, 1, Boolean.serializer(), slot1)
                    bits = bits or 2
                }
                2 -> {
                    // Primitive decoders overwrite on repeat, so the last occurrence wins.
                    slot2 = decoded.decodeLongElement(at, 2)
                    bits = bits or 4
                }
                3 -> {
                    slot3 = decoded.decodeStringElement(at, 3)
                    bits = bits or 8
                }
                4 -> {
                    slot4 = decoded.decodeStringElement(at, 4)
                    bits = bits or 16
                }
                5 -> {
                    // price is a plain Double, decoded without a nullable wrapper.
                    slot5 = decoded.decodeDoubleElement(at, 5)
                    bits = bits or 32
                }
                6 -> {
                    slot6 = decoded.decodeBooleanElement(at, 6)
                    bits = bits or 64
                }
                7 -> {
                    // isOverdue is optional and nullable, so both a missing element and an
                    // explicit null leave slot7 null; only bit 128 tells them apart.
                    slot7 = decoded.decodeNullableSerializableElement(at, 7, Boolean.serializer(), slot7)
                    bits = bits or 128
                }
                8 -> {
                    // isApplied is required; if it never appears, slot8 stays false and bit 256
                    // stays clear.
                    slot8 = decoded.decodeBooleanElement(at, 8)
                    bits = bits or 256
                }
                9 -> {
                    // SpecialDto is decoded through its serializer object directly, and an
                    // explicit null stays null.
                    slot9 = decoded.decodeNullableSerializableElement(at, 9, SpecialDtoSerializer, slot9)
                    bits = bits or 512
                }
                10 -> {
                    // periodNumbers is a nullable Int; bit 1024 is 2 to the 10th.
                    slot10 = decoded.decodeNullableSerializableElement(at, 10, Int.serializer(), slot10)
                    bits = bits or 1024
                }
                11 -> {
                    slot11 = decoded.decodeNullableSerializableElement(at, 11, Double.serializer(), slot11)
                    bits = bits or 2048
                }
                12 -> {
                    slot12 = decoded.decodeNullableSerializableElement(at, 12, Double.serializer(), slot12)
                    bits = bits or 4096
                }
                13 -> {
                    // The lazy entry is cast to a List<Any?> serializer so its result fits slot13;
                    // previous contents are passed in case the key repeats.
                    slot13 = decoded.decodeSerializableElement(at, 13, childSerializers[13]!!.value as KSerializer<List<Any?>>, slot13)
                    bits = bits or 8192
                }
                14 -> {
                    slot14 = decoded.decodeNullableSerializableElement(at, 14, String.serializer(), slot14)
                    bits = bits or 16384
                }
                15 -> {
                    slot15 = decoded.decodeNullableSerializableElement(at, 15, String.serializer(), slot15)
                    bits = bits or 32768
                }
                16 -> {
                    slot16 = decoded.decodeNullableSerializableElement(at, 16, String.serializer(), slot16)
                    bits = bits or 65536
                }
                17 -> {
                    slot17 = decoded.decodeNullableSerializableElement(at, 17, String.serializer(), slot17)
                    bits = bits or 131072
                }
                18 -> {
                    slot18 = decoded.decodeNullableSerializableElement(at, 18, String.serializer(), slot18)
                    // Index 18 sets 262144, which is 2 to the 18th; a full read of all nineteen
                    // elements gives bits = 524287.
                    bits = bits or 262144
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs after the loop has seen -1 and before the DTO is built.
        decoded.endStructure(at)
        // Passes bits first, then the slots in element order 0 to 18; a missing optional element
        // reaches the constructor as null with its bit clear.
        return OptionDto(bits, slot0, slot1, slot2, slot3, slot4, slot5, slot6, slot7, slot8, slot9, slot10, slot11, slot12, slot13, slot14, slot15, slot16, slot17, slot18)
    }

    override fun serialize(encoder: Encoder, value: OptionDto) {
        val at = descriptor
        // All writes go through b, the composite encoder for this object.
        val b = encoder.beginStructure(at)

        run {
            // Optional elements are written when the format asks for defaults or the value is not
            // null; a null showMode is otherwise left out of the output.
            val shouldEncode = b.shouldEncodeElementDefault(at, 0)
            val v = value.showMode
            if (shouldEncode || v != null) b.encodeNullableSerializableElement(at, 0, Boolean.serializer(), v)
        }
        run {
            val shouldEncode = b.shouldEncodeElementDefault(at, 1)
            val v = value.showBadge
            if (shouldEncode || v != null) b.encodeNullableSerializableElement(at, 1, Boolean.serializer(), v)
        }
        // Required elements 2 to 6 and 8 are always written, with no default check.
        run { b.encodeLongElement(at, 2, value.id) }
        run { b.encodeStringElement(at, 3, value.code) }
        run { b.encodeStringElement(at, 4, value.name) }
        run { b.encodeDoubleElement(at, 5, value.price) }
        run { b.encodeBooleanElement(at, 6, value.isChosen) }
        run {
            val shouldEncode = b.shouldEncodeElementDefault(at, 7)
            val v = value.isOverdue
            if (shouldEncode || v != null) b.encodeNullableSerializableElement(at, 7, Boolean.serializer(), v)
        }
        run { b.encodeBooleanElement(at, 8, value.isApplied) }
        run {
            val shouldEncode = b.shouldEncodeElementDefault(at, 9)
            val v = value.special
            // Writes special through SpecialDtoSerializer, which then emits its own nested
            // structure.
            if (shouldEncode || v != null) b.encodeNullableSerializableElement(at, 9, SpecialDtoSerializer, v)
        }
        run {
            val shouldEncode = b.shouldEncodeElementDefault(at, 10)
            val v = value.periodNumbers
            if (shouldEncode || v != null) b.encodeNullableSerializableElement(at, 10, Int.serializer(), v)
        }
        run {
            val shouldEncode = b.shouldEncodeElementDefault(at, 11)
            val v = value.optionDiscountForDisplay
            if (shouldEncode || v != null) b.encodeNullableSerializableElement(at, 11, Double.serializer(), v)
        }
        run {
            val shouldEncode = b.shouldEncodeElementDefault(at, 12)
            val v = value.optionDiscountForDisplayPercent
            if (shouldEncode || v != null) b.encodeNullableSerializableElement(at, 12, Double.serializer(), v)
        }
        run {
            val shouldEncode = b.shouldEncodeElementDefault(at, 13)
            val v = value.paymentSchedule
            // paymentSchedule is skipped only when it equals an empty list, unlike the null checks
            // of its neighbours; a list of one entry is always written.
            if (shouldEncode || v != emptyList<Any?>()) b.encodeSerializableElement(at, 13, OptionDto.childSerializers[13]!!.value as KSerializer<List<Any?>>, v)
        }
        // target through discountType, indices 14 to 18, are optional strings handled the same way
        // as showMode.
        run {
            val shouldEncode = b.shouldEncodeElementDefault(at, 14)
            val v = value.target
            if (shouldEncode || v != null) b.encodeNullableSerializableElement(at, 14, String.serializer(), v)
        }
        run {
            val shouldEncode = b.shouldEncodeElementDefault(at, 15)
            val v = value.includeIntoPayment
            if (shouldEncode || v != null) b.encodeNullableSerializableElement(at, 15, String.serializer(), v)
        }
        run {
            val shouldEncode = b.shouldEncodeElementDefault(at, 16)
            val v = value.optionDescription
            if (shouldEncode || v != null) b.encodeNullableSerializableElement(at, 16, String.serializer(), v)
        }
        run {
            val shouldEncode = b.shouldEncodeElementDefault(at, 17)
            val v = value.paymentId
            if (shouldEncode || v != null) b.encodeNullableSerializableElement(at, 17, String.serializer(), v)
        }
        run {
            val shouldEncode = b.shouldEncodeElementDefault(at, 18)
            val v = value.discountType
            if (shouldEncode || v != null) b.encodeNullableSerializableElement(at, 18, String.serializer(), v)
        }
        // Every element is written inside one structure, so endStructure must follow the last run
        // block.
        b.endStructure(at)
    }
}
