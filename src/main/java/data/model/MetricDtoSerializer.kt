/*
 * Converts MetricDto to and from a four-element structure in which every element is a nullable
 * value: event, eventStyle, clientId and userType. Serialize passes each property to the encoder
 * by index, whether it is null or not. Deserialize reads the keys in any order and sets one bit
 * per key seen. It requires all four keys to be present, even when their values are null.
 */
package data.model

import kotlinx.serialization.*
import kotlinx.serialization.builtins.*
import kotlinx.serialization.descriptors.*
import kotlinx.serialization.encoding.*
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MetricDtoSerializer : GeneratedSerializer<MetricDto> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.valvotra.bnpl.network.dto.SharedAddMetricRequest.MetricDto") {
            element("event", String.serializer().nullable.descriptor)
            element("eventStyle", String.serializer().nullable.descriptor)
            element("clientId", Long.serializer().nullable.descriptor)
            element("userType", String.serializer().nullable.descriptor)
        }

    /**
     * The order must match the descriptor: index 2 is the only Long, and the other three are
     * Strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        Long.serializer().nullable,
        String.serializer().nullable
    )

    override fun serialize(
        encoder: Encoder,
        value: MetricDto
    ) {
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.event)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.eventStyle)
            encodeNullableSerializableElement(descriptor, 2, Long.serializer(), value.clientId)
            encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.userType)
        }
    }

    override fun deserialize(decoder: Decoder): MetricDto =
        decoder.decodeStructure(descriptor) {
            var event: String? = null
            var eventStyle: String? = null
            var clientId: Long? = null
            var userType: String? = null
            // Bits 0 to 3 stand for event, eventStyle, clientId and userType. An explicit null
            // still sets its bit, and only an absent key leaves it clear.
            var bitMask0 = 0
            while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // The current value is passed as the previous one, so a repeated key is
                        // decoded again with the earlier value handed in, and the later result is
                        // stored.
                        event = decodeNullableSerializableElement(descriptor, 0, String.serializer(), event)
                        bitMask0 = bitMask0 or 0b1
                    }
                    1 -> {
                        eventStyle = decodeNullableSerializableElement(descriptor, 1, String.serializer(), eventStyle)
                        bitMask0 = bitMask0 or 0b10
                    }
                    2 -> {
                        clientId = decodeNullableSerializableElement(descriptor, 2, Long.serializer(), clientId)
                        bitMask0 = bitMask0 or 0b100
                    }
                    3 -> {
                        userType = decodeNullableSerializableElement(descriptor, 3, String.serializer(), userType)
                        bitMask0 = bitMask0 or 0b1000
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
            // every element is required, even though its value may be null
            if (bitMask0 != 0b1111) throwMissingFieldException(bitMask0, 0b1111, descriptor)
            // For example, input with event, eventStyle and clientId but no userType ends with
            // bitMask0 = 0b0111 (7), not 0b1111 (15), so the check above throws and this
            // constructor is never reached.
            MetricDto(
                event = event,
                eventStyle = eventStyle,
                clientId = clientId,
                userType = userType
            )
        }
}
