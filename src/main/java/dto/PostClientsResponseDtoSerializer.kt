/*
 * Serializer for PostClientsResponseDto with a single required element, clientInfo, handled by
 * ClientInfoDtoSerializer. Deserialize reads elements until the decoder reports -1 and sets mask
 * bit 1 when clientInfo is seen. It throws after endStructure if clientInfo never appeared.
 * Serialize always writes the one element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object PostClientsResponseDtoSerializer : GeneratedSerializer<PostClientsResponseDto> {
    override val descriptor: SerialDescriptor

    init {
        val d = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostClientsResponseDto", this, 1)
        d.addElement("clientInfo", false)
        descriptor = d
    }
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ClientInfoDtoSerializer)

    override fun deserialize(decoder: Decoder): PostClientsResponseDto {
        var flag = true
        var clientInfo: ClientInfoDto2? = null
        // bitMask stays 0, and i is the mask that actually gets updated.
        val bitMask = 0
        var clientInfoTmp: ClientInfoDto2? = null
        val c = decoder.beginStructure(descriptor)
        var i = bitMask
        while (flag) {
            val index = c.decodeElementIndex(descriptor)
            if (index != -1) {
                // Only index 0 exists in the descriptor, so any other index is rejected.
                if (index != 0) throw UnknownFieldException(index)
                i = i or 1
                // The previous clientInfo is passed in as the old value in case the key repeats.
                clientInfoTmp = c.decodeSerializableElement(descriptor, 0, ClientInfoDtoSerializer, clientInfoTmp)
                clientInfo = clientInfoTmp
            } else {
                flag = false
            }
        }
        // endStructure runs before the missing-field check, so the decoder finishes the structure
        // first.
        c.endStructure(descriptor)
        // Throws when a required element was not read.
        if ((i and 1) != 1) throwMissingFieldException(i, 1, descriptor)
        // clientInfo!! cannot fail here, because bit 1 is set only in the branch that assigns
        // clientInfo.
        return PostClientsResponseDto(clientInfo!!)
    }
    override fun serialize(encoder: Encoder, value: PostClientsResponseDto) {
        val y = value
        val c2 = encoder.beginStructure(descriptor)
        c2.encodeSerializableElement(descriptor, 0, ClientInfoDtoSerializer, y.clientInfo)
        c2.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
