/*
 * Serializer for PushTokenRequest with one required string element, which is written and read
 * under the key pushToken rather than the property name token. The descriptor built in init
 * defines index 0. deserialize rejects any other index and throws a missing field error when the
 * token never arrives.
 */
package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.throwMissingFieldException

object UpdatePushTokenRequestSerializer : GeneratedSerializer<PushTokenRequest> {
    override val descriptor: SerialDescriptor

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer
    )

    override fun deserialize(decoder: Decoder): PushTokenRequest {
        val inputInfo = decoder.beginStructure(descriptor)
        var token: String? = null
        // Only bit 0x1 is used; an empty object leaves 0, and 0 and 0x1 = 0 fails the check below.
        var rawData = 0
        var running = true
        while (running) {
            when (val index = inputInfo.decodeElementIndex(descriptor)) {
                -1 -> running = false
                0 -> {
                    token = inputInfo.decodeStringElement(descriptor, 0)
                    rawData = rawData or 0x1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        inputInfo.endStructure(descriptor)
        // the token element is required
        if (rawData and 0x1 != 0x1) {
            throwMissingFieldException(rawData, 0x1, descriptor)
        }
        // The !! cannot throw here, because the mask check just above guarantees that the token
        // was read.
        return PushTokenRequest(token!!)
    }

    override fun serialize(encoder: Encoder, value: PushTokenRequest) {
        val outputInfo = encoder.beginStructure(descriptor)
        outputInfo.encodeStringElement(
            descriptor,
            0,
            value.token
        )
        outputInfo.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    init {
        val pluginClass = PluginGeneratedSerialDescriptor(
            "com.valvotra.bnpl.network.dto.UpdatePushTokenRequest",
            this,
            1
        )
        // Changing this key changes the field that the token is read from and written to.
        pluginClass.addElement("pushToken", false)
        descriptor = pluginClass
    }
}
