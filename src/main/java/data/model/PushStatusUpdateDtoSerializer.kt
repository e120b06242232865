/*
 * Encodes PushStatusUpdateDto as a structure of four required elements: a long clientId, followed
 * by the strings pushExternalId, statusCode and feedbackText. Decoding accepts them in any order,
 * sets one bit of mask per element, and throws unless all four bits are set. Encoding writes all
 * four in index order with no default checks. Element names come from init and element descriptors
 * come from childSerializers, so both must list the elements in the same order.
 */
package data.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object PushStatusUpdateDtoSerializer : GeneratedSerializer<PushStatusUpdateDto> {
    public override val descriptor: SerialDescriptor

    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer: KSerializer<String> = String.serializer()
        // Index order: a Long serializer for 0, then one shared string serializer for indices 1 to
        // 3.
        return arrayOf<KSerializer<*>>(Long.serializer(), stringSerializer, stringSerializer, stringSerializer)
    }

    public override fun deserialize(decoder: Decoder): PushStatusUpdateDto {
        val desc: SerialDescriptor = descriptor
        val reader: CompositeDecoder = decoder.beginStructure(desc)
        // Bits 0x1, 0x2, 0x4 and 0x8 mark elements 0 to 3, so 15 means all of them were read.
        var mask: Int = 0
        // 0L is a placeholder and is returned only when bit 0x1 shows that clientId was decoded.
        var clientId: Long = 0L
        var pushExternalId: String? = null
        var statusCode: String? = null
        var feedbackText: String? = null
        var reading: Boolean = true

        while (reading) {
            // The index of the next element present in the input, or -1 once none remain.
            val layer: Int = reader.decodeElementIndex(desc)
            when {
                layer == -1 -> {
                    reading = false
                }
                layer == 0 -> {
                    clientId = reader.decodeLongElement(desc, 0)
                    mask = mask or 0x1
                }
                layer == 1 -> {
                    pushExternalId = reader.decodeStringElement(desc, 1)
                    mask = mask or 0x2
                }
                layer == 2 -> {
                    statusCode = reader.decodeStringElement(desc, 2)
                    mask = mask or 0x4
                }
                layer == 3 -> {
                    feedbackText = reader.decodeStringElement(desc, 3)
                    mask = mask or 0x8
                }
                else -> {
                    // Indices outside 0..3 abort with UnknownFieldException.
                    throw UnknownFieldException(layer)
                }
            }
        }
        reader.endStructure(desc)

        // All four elements are required
        if (15 != (mask and 15)) {
            // Example: input without feedbackText gives mask 7, and 7 and 15 is 7, not 15, so this
            // throws and names feedbackText.
            throwMissingFieldException(mask, 15, descriptor)
        }
        // The three string casts hold because the mask check guarantees that each one was
        // assigned.
        return PushStatusUpdateDto(clientId, pushExternalId as String, statusCode as String, feedbackText as String)
    }

    public override fun serialize(encoder: Encoder, value: PushStatusUpdateDto) {
        val desc: SerialDescriptor = descriptor
        val writer: CompositeEncoder = encoder.beginStructure(desc)
        writer.encodeLongElement(desc, 0, value.clientId)
        writer.encodeStringElement(desc, 1, value.pushExternalId)
        writer.encodeStringElement(desc, 2, value.statusCode)
        writer.encodeStringElement(desc, 3, value.feedbackText)
        writer.endStructure(desc)
    }

    init {
        val serial0 = PluginGeneratedSerialDescriptor(
                serialName = "com.valvotra.bnpl.network.dto.PushStatusUpdateDto",
                generatedSerializer = this,
                elementsCount = 4
            )
        // The serial names equal the property names, so the encoded keys match the Kotlin names.
        serial0.addElement("clientId", isOptional = false)
        serial0.addElement("pushExternalId", isOptional = false)
        serial0.addElement("statusCode", isOptional = false)
        serial0.addElement("feedbackText", isOptional = false)
        descriptor = serial0
    }
}
