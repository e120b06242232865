/*
 * Reads and writes GetCardsResponse as a two-element structure, cardsInfo and sbpInfo, using the
 * element serializers kept in GetCardsResponse.fieldSerializers. Decoding records in a bit mask
 * which elements appeared and passes that mask with the raw values to a GetCardsResponse
 * constructor, which decides what absent elements become. Encoding may skip elements that hold
 * their empty value.
 */
package data.model

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object GetCardsResponseSerializer : GeneratedSerializer<GetCardsResponse> {
    /**
     * Both elements are marked optional, so input lacking either key still decodes. Element
     * indices 0 and 1 here must match the fieldSerializers slots and the mask bits used below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.GetCardsResponse", this, 2).apply {
        addElement("cardsInfo", true)
        addElement("sbpInfo", true)
    }

    /**
     * Slot 1 is wrapped in nullable so that a null sbpInfo is accepted; slot 0 is used as it is.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        GetCardsResponse.fieldSerializers[0].value as KSerializer<*>,
        (GetCardsResponse.fieldSerializers[1].value as KSerializer<Any>).nullable
    )

    override fun deserialize(decoder: Decoder): GetCardsResponse {
        val _descriptor = descriptor
        val input = decoder.beginStructure(_descriptor)
        val serializers = GetCardsResponse.fieldSerializers

        var mask = 0
        var cards: List<*>? = null
        var sbpInfo: List<*>? = null
        var reading = true
        while (reading) {
            // The loop runs until decodeElementIndex reports -1, the end of the structure; an
            // index outside 0 and 1 fails with UnknownFieldException.
            when (val index = input.decodeElementIndex(_descriptor)) {
                -1 -> reading = false
                0 -> {
                    // The current value is passed as the previous value, so the format can merge a
                    // repeated key; mask bit value 1 marks cards as seen.
                    cards = input.decodeSerializableElement(_descriptor, 0, serializers[0].value as KSerializer<*>, cards) as List<*>
                    mask = mask or 1
                }
                1 -> {
                    sbpInfo = input.decodeNullableSerializableElement(_descriptor, 1, serializers[1].value as KSerializer<*>, sbpInfo) as List<*>?
                    mask = mask or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(_descriptor)
        return GetCardsResponse(mask, cards, sbpInfo)
    }

    override fun serialize(encoder: Encoder, value: GetCardsResponse) {
        val _descriptor = descriptor
        val out = encoder.beginStructure(_descriptor)

        val serializers = GetCardsResponse.fieldSerializers
        // cards is written only when shouldEncodeElementDefault returns true or the list is not empty, so an empty list
        // is otherwise left out.
        if (out.shouldEncodeElementDefault(_descriptor, 0) || value.cards != emptyList<Any>()) {
            out.encodeSerializableElement(_descriptor, 0, serializers[0].value as KSerializer<Any>, value.cards)
        }
        // sbpInfo is written under the same shouldEncodeElementDefault check, with null taking the place of the empty
        // list.
        if (out.shouldEncodeElementDefault(_descriptor, 1) || value.sbpInfo != null) {
            out.encodeNullableSerializableElement(_descriptor, 1, serializers[1].value as KSerializer<Any>, value.sbpInfo)
        }
        out.endStructure(_descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
