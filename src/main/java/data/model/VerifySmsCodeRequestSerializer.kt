/*
 * Reads and writes VerifySmsCodeRequest as the authId and smsCode strings plus a nullable
 * addParams list, whose serializer comes from slot 2 of VerifySmsCodeRequest.serializers. Decoding
 * gathers the values with a presence mask for the request's mask constructor. Encoding writes all
 * three elements, even when addParams is null.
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
import kotlinx.serialization.internal.StringSerializer

object VerifySmsCodeRequestSerializer : GeneratedSerializer<VerifySmsCodeRequest> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.VerifySmsCodeRequest", this, 3).apply {
        addElement("authId", false)
        addElement("smsCode", false)
        addElement("addParams", false)
    }

    /**
     * Slot 2 of VerifySmsCodeRequest.serializers is unwrapped with !!, so that slot must be filled
     * or building the child serializers throws; nullable lets addParams be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        (VerifySmsCodeRequest.serializers[2]!!.value as KSerializer<Any>).nullable
    )

    override fun deserialize(decoder: Decoder): VerifySmsCodeRequest {
        val _descriptor = descriptor
        val input = decoder.beginStructure(_descriptor)
        val serializers = VerifySmsCodeRequest.serializers

        var mask = 0
        var authId: String? = null
        var smsCode: String? = null
        var addParams: List<*>? = null
        var reading = true
        while (reading) {
            // Reading ends at -1; any other index outside 0 to 2 raises UnknownFieldException.
            when (val index = input.decodeElementIndex(_descriptor)) {
                -1 -> reading = false
                0 -> {
                    // Mask bits 1, 2 and 4 mark authId, smsCode and addParams; with only authId
                    // and smsCode read, mask is 3.
                    authId = input.decodeStringElement(_descriptor, 0)
                    mask = mask or 1
                }
                1 -> {
                    smsCode = input.decodeStringElement(_descriptor, 1)
                    mask = mask or 2
                }
                2 -> {
                    addParams = input.decodeNullableSerializableElement(_descriptor, 2, serializers[2]!!.value as KSerializer<*>, addParams) as List<*>?
                    mask = mask or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(_descriptor)
        // A string stays null when its key is missing; the constructor receives the mask to tell
        // that case apart.
        return VerifySmsCodeRequest(mask, authId, smsCode, addParams)
    }

    override fun serialize(encoder: Encoder, value: VerifySmsCodeRequest) {
        val _descriptor = descriptor
        val out = encoder.beginStructure(_descriptor)

        // Elements are written in index order 0, 1, 2, matching the descriptor.
        out.encodeStringElement(_descriptor, 0, value.authId)
        out.encodeStringElement(_descriptor, 1, value.smsCode)
        out.encodeNullableSerializableElement(_descriptor, 2, VerifySmsCodeRequest.serializers[2]!!.value as KSerializer<Any>, value.addParams)
        out.endStructure(_descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
