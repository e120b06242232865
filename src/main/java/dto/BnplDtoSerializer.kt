// UnknownFieldException is only published for generated serializers
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object BnplDtoSerializer : GeneratedSerializer<BnplDto> {
    /**
     * Element order fixes each index used below; the true flag marks paymentMethods as optional,
     * so input may omit it.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.GetPaymentMethodsResponseDto.BnplDto", this, 3).apply {
         addElement("isChosen", false)
         addElement("isRecurrentAllowed", false)
         addElement("paymentMethods", true)
    }

    /**
     * Entries follow element order; index 2 reuses the lazy list serializer from BnplDto.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        Boolean.serializer(),
        BnplDto.serializers[2]!!.value,
    )

    override fun deserialize(decoder: Decoder): BnplDto {
        val at = descriptor
        val decoded = decoder.beginStructure(at)
        val serializers = BnplDto.serializers
        var slot0 = false
        var slot1 = false
        var slot2: List<MethodDto>? = null
        // bit n is set once element n has been read
        var bits = 0
        var looping = true
        // Reads elements in whatever order the decoder reports them until it returns -1; an index
        // outside 0..2 throws UnknownFieldException.
        while (looping) {
            val index = decoded.decodeElementIndex(at)
            when (index) {
                -1 -> looping = false
                0 -> {
                    slot0 = decoded.decodeBooleanElement(at, 0)
                    bits = bits or 1
                }
                1 -> {
                    slot1 = decoded.decodeBooleanElement(at, 1)
                    bits = bits or 2
                }
                2 -> {
                    // Passes any list read earlier so the decoder can reuse it if the key repeats;
                    // bit 4 tells the constructor the list was present.
                    slot2 = decoded.decodeSerializableElement(at, 2, serializers[2]!!.value, slot2)
                    bits = bits or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        decoded.endStructure(at)
        // Absent booleans stay false here, but the constructor's bit check rejects them; e.g.
        // input with only isChosen gives bits = 1 and throws.
        return BnplDto(bits, slot0, slot1, slot2)
    }

    override fun serialize(encoder: Encoder, value: BnplDto) {
        val at = descriptor
        val b = encoder.beginStructure(at)
        run { b.encodeBooleanElement(at, 0, value.isChosen) }
        run { b.encodeBooleanElement(at, 1, value.isRecurrentAllowed) }
        run {
            // The list is written when the format asks for defaults or the list is not empty; an
            // empty list is skipped because decoding restores it as the default.
            val shouldEncode = b.shouldEncodeElementDefault(at, 2)
            val v = value.paymentMethods
            if (shouldEncode || v != emptyList<Any?>()) b.encodeSerializableElement(at, 2, BnplDto.serializers[2]!!.value, v)
        }
        b.endStructure(at)
    }
}
