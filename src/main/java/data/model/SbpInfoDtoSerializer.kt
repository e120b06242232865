/*
 * Converts an SbpInfoDto with a required string id at index 0 and an optional, nullable
 * accountNumber at index 1. deserialize marks id with bit value 1 and accountNumber with 2 in
 * seen. It passes the mask, the id and the account number to the SbpInfoDto constructor, which can
 * then tell a missing account number from one decoded as null. serialize always writes id and
 * writes accountNumber only under the condition noted in that method.
 */
package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object SbpInfoDtoSerializer : GeneratedSerializer<Any> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.SbpInfoDto", this, 2).apply {
        addElement("id", false)
        // true marks accountNumber optional, which lets serialize skip it and lets input omit it
        // without an error from this serializer.
        addElement("accountNumber", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        // The same StringSerializer instance serves both elements; only the second is wrapped as
        // nullable.
        return arrayOf(stringSerializer, stringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): Any {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        // id stays null if the input lacks it; the seen mask then lacks bit value 1 for the
        // constructor to act on.
        var id: String? = null
        var reading = 1
        var seen = 0
        var accountNumber: String? = null
        while (reading != 0) {
            val index = input.decodeElementIndex(descriptor)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        throw UnknownFieldException(index)
                    }
                    accountNumber = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, accountNumber)
                    seen = seen or 2
                    continue
                }
                id = input.decodeStringElement(descriptor, 0)
                seen = seen or 1
                continue
            }
            reading = 0
        }
        input.endStructure(descriptor)
        return SbpInfoDto(seen, id, accountNumber)
    }

    override fun serialize(encoder: Encoder, value: Any) {
        val sbpInfoDto = value as SbpInfoDto
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, sbpInfoDto.id)
        // accountNumber is written when it is not null or when output.shouldEncodeElementDefault(descriptor, 1) is true. A
        // null value is otherwise left out, which its optional flag allows.
        val shouldEncodeAccountNumber = output.shouldEncodeElementDefault(descriptor, 1)
        val accountNumber = sbpInfoDto.accountNumber
        if (shouldEncodeAccountNumber || accountNumber != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, accountNumber)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
