/*
 * Maps an option with a required Long id and an optional isChosen flag to OptionRequestDto and
 * back. Decoding collects the keys present into a two-bit mask and rejects input without id. It
 * then hands the mask to the OptionRequestDto constructor together with both values. Encoding
 * always writes id but may leave isChosen out.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object OptionRequestDtoSerializer : GeneratedSerializer<OptionRequestDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.OptionRequestDto", this, 2).apply {
        addElement("id", false)
        // true marks isChosen optional, so its absence is not reported as a missing field.
        addElement("isChosen", true)
    }


    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        BooleanSerializer
    )


    /**
     * Bit 0 stands for id and bit 1 for isChosen. For input holding only id the mask ends at 1, so
     * the id check passes and bit 1 stays clear. Input holding only isChosen ends at 2, and 2 and
     * 1 is 0, so it fails.
     */
    override fun deserialize(decoder: Decoder): OptionRequestDto = decoder.beginStructure(descriptor).run {
        var id: Long = 0L
        var isChosen: Boolean = false
        var bitMask0 = 0

        var loop = true
        while(loop) {
            when(val elementIndex = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    id = decodeLongElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    isChosen = decodeBooleanElement(descriptor, 1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        endStructure(descriptor)
        // id is required
        if ((bitMask0 and 1) != 1) throwMissingFieldException(bitMask0, 1, descriptor)
        // an absent isChosen keeps the property's default
        return@run if ((bitMask0 and 2) == 0) {
            OptionRequestDto(bitMask0, id, isChosen)
        } else {
            OptionRequestDto(bitMask0, id, isChosen)

        }
    }


    override fun serialize(encoder: Encoder, value: OptionRequestDto) {
        encoder.beginStructure(descriptor).run {
            encodeLongElement(descriptor, 0, value.id)
            // An isChosen equal to true is skipped unless the format is set to encode defaults. A
            // false value is always written, so decoding it sets bit 1.
            if (shouldEncodeElementDefault(descriptor, 1) || value.isChosen != true) {
                encodeBooleanElement(descriptor, 1, value.isChosen)
            }
            endStructure(descriptor)
        }
    }


    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
