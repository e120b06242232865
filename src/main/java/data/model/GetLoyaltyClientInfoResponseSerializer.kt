/*
 * Converts GetLoyaltyClientInfoResponse to and from a structure with one optional, nullable
 * element, loyalty, whose content is handled by LoyaltyDtoSerializer. Decoding never fails when
 * the element is absent; an unseen element yields null. Encoding skips the element when it is null
 * unless the encoder asks for defaults to be written.
 */
package data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object GetLoyaltyClientInfoResponseSerializer : GeneratedSerializer<GetLoyaltyClientInfoResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.GetLoyaltyClientInfoResponse", this, 1)
        .apply {
            // Marked optional (true), so an input with no loyalty key decodes without error.
            addElement("loyalty", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(LoyaltyDtoSerializer.nullable)

    override fun deserialize(decoder: Decoder): GetLoyaltyClientInfoResponse {
        var index = 0
        var seen1 = 0
        var local0: LoyaltyDto? = null
        val input = decoder.beginStructure(descriptor)
        while (true) {
            index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> {
                    // The bit is set even when the input holds an explicit null, so presence and
                    // value are tracked apart.
                    local0 = input.decodeNullableSerializableElement(descriptor, 0, LoyaltyDtoSerializer, local0)
                    seen1 = seen1 or 0x00000001
                }

                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        return GetLoyaltyClientInfoResponse(if ((seen1 and 0x00000001) == 0) null else local0)
    }

    override fun serialize(encoder: Encoder, value: GetLoyaltyClientInfoResponse) {
        val output = encoder.beginStructure(descriptor)
        // Example: if loyalty is null and the format does not encode defaults, the structure is
        // left empty. A non-null loyalty is always written.
        if (!output.shouldEncodeElementDefault(
                descriptor,
                0
            ) && value.loyalty == null
        ) {
        } else {
            output.encodeNullableSerializableElement(descriptor, 0, LoyaltyDtoSerializer, value.loyalty)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
