/*
 * Converts a loyalty object with three required elements: an int balance, the url list and a
 * boolean isBlocked. The url list uses the lazily built serializer at index 1 of
 * LoyaltyDto.serializers, looked up again on each childSerializers, deserialize and serialize
 * call. deserialize collects the values and a per-field bitmask and hands them to the LoyaltyDto
 * constructor, which throws unless all three bits are set and then unwraps url. Unlike the other
 * serializers here it is typed to LoyaltyDto, so serialize needs no cast.
 */
package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object LoyaltyDtoSerializer : GeneratedSerializer<LoyaltyDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.GetLoyaltyClientInfoResponse.LoyaltyDto", this, 3).apply {
        addElement("balance", false)
        addElement("url", false)
        addElement("isBlocked", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = LoyaltyDto.serializers
        // The order IntSerializer, list serializer, BooleanSerializer mirrors the descriptor's
        // elements 0, 1 and 2.
        return arrayOf(IntSerializer, lazySerializers[1]!!.value as KSerializer<*>, BooleanSerializer)
    }

    override fun deserialize(decoder: Decoder): LoyaltyDto {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        val lazySerializers = LoyaltyDto.serializers
        var url: List<Any?>? = null
        var reading = 1
        // one bit per decoded field, checked by the LoyaltyDto constructor
        var seen = 0
        // The defaults 0 and false never reach a LoyaltyDto: a missing balance or isBlocked leaves
        // its bit clear and the constructor throws.
        var balance = 0
        var isBlocked = false
        while (reading != 0) {
            val index = input.decodeElementIndex(descriptor)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw UnknownFieldException(index)
                        }
                        isBlocked = input.decodeBooleanElement(descriptor, 2)
                        seen = seen or 4
                        continue
                    }
                    url = input.decodeSerializableElement(descriptor, 1, lazySerializers[1]!!.value as KSerializer<Any?>, url) as List<Any?>?
                    seen = seen or 2
                    continue
                }
                // Bit values 1, 2 and 4 belong to balance, url and isBlocked; a complete payload
                // ends with seen = 7, the mask the constructor checks.
                balance = input.decodeIntElement(descriptor, 0)
                seen = seen or 1
                continue
            }
            reading = 0
        }
        input.endStructure(descriptor)
        return LoyaltyDto(seen, balance, url, isBlocked)
    }

    override fun serialize(encoder: Encoder, value: LoyaltyDto) {
        val loyaltyDto = value
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, loyaltyDto.balance)
        output.encodeSerializableElement(descriptor, 1, LoyaltyDto.serializers[1]!!.value as KSerializer<Any?>, loyaltyDto.url)
        output.encodeBooleanElement(descriptor, 2, loyaltyDto.isBlocked)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
