/*
 * Converts PaymentStepDto to and from a two-element structure of required strings, item and info,
 * in that index order. Decoding accepts the two keys in any order, marks each with a bit and
 * throws a missing-field error unless both arrived. Encoding always writes item first, then info.
 */
package landing.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object PaymentStepDtoSerializer : GeneratedSerializer<PaymentStepDto> {
    /**
     * The element indices 0 and 1 used by deserialize and serialize come from the addElement order
     * below. childSerializers must list its serializers in that same order.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.valvotra.bnpl.productcard.data.remote.model.landing.PaymentStepDto",
        generatedSerializer = PaymentStepDtoSerializer,
        elementsCount = 2
    ).apply {
        addElement("item", false)
        addElement("info", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): PaymentStepDto {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var item: String? = null
        var info: String? = null
        var bitMask0 = 0
        var shouldDecode = true

        while (shouldDecode) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> {
                    shouldDecode = false
                }
                0 -> {
                    item = compositeDecoder.decodeStringElement(descriptor, 0)
                    // A repeated item key overwrites the earlier string. The bit is already set,
                    // so the check below still passes.
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    info = compositeDecoder.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x00000002
                }
                else -> throw UnknownFieldException(index)
            }
        }

        compositeDecoder.endStructure(descriptor)

        // item and info are required
        if (bitMask0 and 0x00000003 != 0x00000003) {
            // Example: only info present gives bitMask0 0x2. Since 0x2 and 0x3 is 0x2, item is
            // reported missing. An empty structure gives 0, and both names are reported.
            throwMissingFieldException(bitMask0, 3, descriptor)
        }

        return PaymentStepDto(
            item = item!!,
            info = info!!
        )
    }

    override fun serialize(encoder: Encoder, value: PaymentStepDto) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.item)
        compositeEncoder.encodeStringElement(descriptor, 1, value.info)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Delegates to the interface default, since PaymentStepDto has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
