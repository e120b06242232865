/*
 * Converts MarketingDto to and from a structure holding one required Long element, id. Decoding
 * starts id at 0, sets seen to 1 only if id is read, and passes seen with id to the MarketingDto
 * constructor. Encoding always writes id.
 */
@file:OptIn(InternalSerializationApi::class)

package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PostApplyUpsaleOptionMarketingDtoSerializer : GeneratedSerializer<MarketingDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostApplyUpsaleOptionRequestDto.MarketingDto", this, 1).apply {
        // The false flag marks id as required, and serialize matches this by writing id
        // unconditionally, with no shouldEncodeElementDefault check.
        addElement("id", false)
    }

    override fun deserialize(decoder: Decoder): MarketingDto {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var id: Long
        var seen: Int
        seen = 0
        var reading: Boolean
        reading = true
        // 0L is only a placeholder until id is read. Presence is recorded by seen rather than by
        // the value, so a real id of 0 and an absent id stay distinguishable.
        id = 0L
        while(reading) {
            var index = composite.decodeElementIndex(descriptor)
            when (index){
                -1 -> reading = false
                0 -> {
                    id = composite.decodeLongElement(descriptor, 0)
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return MarketingDto(seen, id)
    }

    override fun serialize(encoder: Encoder, value: MarketingDto) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeLongElement(descriptor, 0, value.id)
        composite.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(Long.serializer())
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
