/*
 * Converts OptionsDto to and from a four-element structure: a cardId string, an option object, an
 * optional payment list and an optional special object. The option element is delegated to
 * PurchaseOptionRequestOptionSerializer, special to PurchaseOptionSpecialSerializer, and payment
 * to the serializer held at index 2 of OptionsDto.lazySerializers. Decoding requires cardId and
 * option and nulls the other two when absent. Encoding always writes the first two and drops a
 * null payment or special unless defaults are encoded.
 */
package data.model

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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object PurchaseOptionRequestSerializer : GeneratedSerializer<OptionsDto> {
    /**
     * The element names differ from the property names used on encode: option is details, and
     * payment is options.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.PurchaseOptionRequest", this, 4)
        .apply {
            addElement("cardId", false)

            addElement("option", false)

            addElement("payment", true)

            addElement("special", true)
        }

    /**
     * The order must match the element indices. Payment and special are wrapped as nullable to
     * match their optional null values.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            PurchaseOptionRequestOptionSerializer,
            OptionsDto.lazySerializers[2].value.nullable,
            PurchaseOptionSpecialSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): OptionsDto {
        var index = 0
        var seen1 = 0
        var local0: String? = null
        var local1: TimestampedId? = null
        var local2: List<IdDto>? = null
        var local3: Special? = null
        // Read once per call. Only slot 2 is used, and its value is taken only when the payment
        // element appears.
        val serializers = OptionsDto.lazySerializers

        val input = decoder.beginStructure(descriptor)
        while (true) {
            index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> {
                    local0 = input.decodeStringElement(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }

                1 -> {
                    // Decoded as non-nullable through the nested serializer, which applies its own
                    // id check.
                    local1 = input.decodeSerializableElement(descriptor, 1, PurchaseOptionRequestOptionSerializer, local1)
                    seen1 = seen1 or 0x00000002
                }

                2 -> {
                    local2 = input.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        serializers[2].value,
                        local2
                    )
                    seen1 = seen1 or 0x00000004
                }

                3 -> {
                    local3 = input.decodeNullableSerializableElement(descriptor, 3, PurchaseOptionSpecialSerializer, local3)
                    seen1 = seen1 or 0x00000008
                }

                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // "cardId" and "option" are required
        if ((seen1 and 0x00000003) != 0x00000003) throwMissingFieldException(seen1, 0x00000003, descriptor)
        // Example: seen1 = 0xB keeps special but nulls payment, since bit 0x4 is clear.
        return OptionsDto(
            local0!!,
            local1!!,
            if ((seen1 and 0x00000004) == 0) null
            else local2,
            if ((seen1 and 0x00000008) == 0) null
            else local3,
        )
    }

    override fun serialize(encoder: Encoder, value: OptionsDto) {
        val serializers = OptionsDto.lazySerializers
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.cardId)
        output.encodeSerializableElement(descriptor, 1, PurchaseOptionRequestOptionSerializer, value.details)
        // Skipped only when payment is null and the format does not encode defaults. The same rule
        // holds for special below.
        if (!output.shouldEncodeElementDefault(
                descriptor,
                2
            ) && value.options == null
        ) {
        } else {
            output.encodeNullableSerializableElement(
                descriptor,
                2,
                serializers[2].value,
                value.options
            )
        }
        if (!output.shouldEncodeElementDefault(
                descriptor,
                3
            ) && value.special == null
        ) {
        } else {
            output.encodeNullableSerializableElement(descriptor, 3, PurchaseOptionSpecialSerializer, value.special)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
