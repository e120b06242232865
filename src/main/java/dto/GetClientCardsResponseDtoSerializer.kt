/*
 * Converts GetClientCardsResponseDto to and from a structure with a single optional element,
 * cardsInfo, which is a list of CardInfoDto. The list serializer is not built here but taken from
 * slot 0 of GetClientCardsResponseDto.serializers, so decoding, encoding and childSerializers all
 * use the same instance. Decoding sets seen to 1 once the list is read and passes seen with the
 * list to the DTO's constructor.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object GetClientCardsResponseDtoSerializer : GeneratedSerializer<GetClientCardsResponseDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.GetClientCardsResponseDto", this, 1).apply {
        addElement("cardsInfo", true)
    }

    override fun deserialize(decoder: Decoder): GetClientCardsResponseDto {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // The array is read once before the loop; each entry is a Lazy and is unwrapped through
        // value where it is used.
        val serializers = GetClientCardsResponseDto.serializers
        var list: List<CardInfoDto>?
        var seen: Int
        var reading: Boolean
        seen = 0
        reading = true
        list = null
        while(reading) {
            var index = composite.decodeElementIndex(descriptor)
            when (index){
                -1 -> reading = false
                0 -> {
                    // The result is cast to List<CardInfoDto>?. If cardsInfo never appears, list
                    // stays null and seen stays 0.
                    list = composite.decodeSerializableElement(descriptor, 0,
                    serializers[0].value, list) as List<CardInfoDto>?
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return GetClientCardsResponseDto(seen, list)
    }

    override fun serialize(encoder: Encoder, value: GetClientCardsResponseDto) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // The list is skipped when it equals an empty list and the format does not ask for
        // defaults; for example, cardsInfo = [] is left out, while a one-card list is written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.cardsInfo != emptyList<CardInfoDto>()){
            composite.encodeSerializableElement(descriptor, 0, GetClientCardsResponseDto.serializers[0].value as KSerializer<List<CardInfoDto>>, value.cardsInfo)
        }
        composite.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(GetClientCardsResponseDto.serializers[0].value)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
