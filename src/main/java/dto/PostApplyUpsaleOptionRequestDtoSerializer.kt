/*
 * Converts PostApplyUpsaleOptionRequestDto to and from a structure of four required elements:
 * clientId, orderId and cardId as Longs, and a nested marketing object. The nested object goes
 * through PostApplyUpsaleOptionMarketingDtoSerializer in both directions and is listed among the
 * child serializers. Decoding accepts elements in any order, tracks them in a bit mask and hands
 * the mask and values to the DTO's constructor. Encoding always writes all four elements in index
 * order.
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

object PostApplyUpsaleOptionRequestDtoSerializer : GeneratedSerializer<PostApplyUpsaleOptionRequestDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostApplyUpsaleOptionRequestDto", this, 4).apply {
        addElement("clientId", false)
        addElement("orderId", false)
        addElement("cardId", false)
        addElement("marketing", false)
    }

    override fun deserialize(decoder: Decoder): PostApplyUpsaleOptionRequestDto {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var clientId: Long
        var orderId: Long
        var reading: Boolean
        var seen: Int
        var cardId: Long
        reading = true
        // Bits of seen are 1 for clientId, 2 for orderId, 4 for cardId and 8 for marketing; input
        // with all four gives 15, and input missing cardId gives 11.
        seen = 0
        clientId = 0L
        orderId = 0L
        cardId = 0L
        // marketing stays null and the Long fields stay 0L when their element is absent, so only
        // seen tells the constructor what was actually present.
        var marketing: MarketingDto?
        marketing = null
        while(reading) {
            var index = composite.decodeElementIndex(descriptor)
            when (index){
                -1 -> reading = false
                0 -> {
                    seen = seen or 1
                    clientId = composite.decodeLongElement(descriptor, 0)
                }
                1 -> {
                    seen = seen or 2
                    orderId = composite.decodeLongElement(descriptor, 1)
                }
                2 -> {
                    seen = seen or 4
                    cardId = composite.decodeLongElement(descriptor, 2)
                }
                3 -> {
                    seen = seen or 8
                    marketing = composite.decodeSerializableElement(descriptor, 3,
                        PostApplyUpsaleOptionMarketingDtoSerializer, marketing)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return PostApplyUpsaleOptionRequestDto(seen, clientId, orderId, cardId, marketing)
    }

    override fun serialize(encoder: Encoder, value: PostApplyUpsaleOptionRequestDto) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeLongElement(descriptor, 0, value.clientId)
        composite.encodeLongElement(descriptor, 1, value.orderId)
        composite.encodeLongElement(descriptor, 2, value.cardId)
        composite.encodeSerializableElement(descriptor, 3, PostApplyUpsaleOptionMarketingDtoSerializer, value.marketing)
        composite.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val arrLong = Long.serializer()
        // The order must match the descriptor's element indices: three Long serializers for
        // indices 0 to 2, then the nested serializer for index 3.
        return arrayOf<KSerializer<*>>(arrLong, arrLong, arrLong, PostApplyUpsaleOptionMarketingDtoSerializer)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
