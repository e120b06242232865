/*
 * Reads and writes MetricDto2 as a flat structure of eight nullable scalar elements, from event
 * through userType. It uses the built-in String, Int and Long serializers directly rather than
 * serializers stored on the model. Decoding fills local variables in whatever order the elements
 * arrive and sets one mask bit per element seen; the mask and values go to a MetricDto2
 * constructor, which decides how absent elements are handled. Encoding always writes all eight
 * elements.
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object MetricDtoSerializer2 : GeneratedSerializer<MetricDto2> {
    /**
     * None of the eight elements is marked optional. The element order here fixes indices 0 to 7,
     * which deserialize and serialize both rely on.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.MetricDto2", this, 8).apply {
        addElement("event", false)
        addElement("eventStyle", false)
        addElement("eventVersion", false)
        addElement("step", false)
        addElement("source", false)
        addElement("clientId", false)
        addElement("sessionId", false)
        addElement("userType", false)
    }

    /**
     * Each entry is nullable because every element is decoded with
     * decodeNullableSerializableElement; entry order must match the element indices.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        StringSerializer.nullable,
        LongSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): MetricDto2 {
        val _descriptor = descriptor
        val input = decoder.beginStructure(_descriptor)
        // Bit n of mask (value 1 shl n) is set when element n is read, so input with only event
        // and clientId gives 1 or 32 = 33.
        var mask = 0
        var event: String? = null
        var eventStyle: String? = null
        var eventVersion: Int? = null
        var step: Int? = null
        var source: String? = null
        var clientId: Long? = null
        var sessionId: String? = null
        var userType: String? = null

        var reading = true
        while (reading) {
            val index = input.decodeElementIndex(_descriptor)
            // -1 marks the end of the structure; any index above 7 raises UnknownFieldException.
            when (index) {
                -1 -> reading = false
                0 -> {
                    // An explicit null still sets the bit, so the mask tells a present null apart
                    // from a missing key.
                    event = input.decodeNullableSerializableElement(_descriptor, 0, StringSerializer, event)
                    mask = mask or 1
                }
                1 -> {
                    eventStyle = input.decodeNullableSerializableElement(_descriptor, 1, StringSerializer, eventStyle)
                    mask = mask or 2
                }
                2 -> {
                    eventVersion = input.decodeNullableSerializableElement(_descriptor, 2, IntSerializer, eventVersion)
                    mask = mask or 4
                }
                3 -> {
                    step = input.decodeNullableSerializableElement(_descriptor, 3, IntSerializer, step)
                    mask = mask or 8
                }
                4 -> {
                    source = input.decodeNullableSerializableElement(_descriptor, 4, StringSerializer, source)
                    mask = mask or 16
                }
                5 -> {
                    // clientId is decoded with LongSerializer, matching slot 5 of
                    // childSerializers; the two lists must stay in step.
                    clientId = input.decodeNullableSerializableElement(_descriptor, 5, LongSerializer, clientId)
                    mask = mask or 32
                }
                6 -> {
                    sessionId = input.decodeNullableSerializableElement(_descriptor, 6, StringSerializer, sessionId)
                    mask = mask or 64
                }
                7 -> {
                    userType = input.decodeNullableSerializableElement(_descriptor, 7, StringSerializer, userType)
                    mask = mask or 128
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(_descriptor)
        // Variables that were never read are still null here; only the mask shows which of them
        // were present.
        return MetricDto2(mask, event, eventStyle, eventVersion, step, source, clientId, sessionId, userType)
    }

    override fun serialize(encoder: Encoder, value: MetricDto2) {
        val _descriptor = descriptor
        val out = encoder.beginStructure(_descriptor)
        val stringSerializer = StringSerializer
        // No shouldEncodeElementDefault check is made, so null fields are handed to the encoder as
        // nulls rather than skipped.
        out.encodeNullableSerializableElement(_descriptor, 0, stringSerializer, value.event)
        out.encodeNullableSerializableElement(_descriptor, 1, stringSerializer, value.eventStyle)
        out.encodeNullableSerializableElement(_descriptor, 2, IntSerializer, value.eventVersion)
        out.encodeNullableSerializableElement(_descriptor, 3, IntSerializer, value.step)
        out.encodeNullableSerializableElement(_descriptor, 4, StringSerializer, value.source)
        out.encodeNullableSerializableElement(_descriptor, 5, LongSerializer, value.clientId)
        out.encodeNullableSerializableElement(_descriptor, 6, StringSerializer, value.sessionId)
        out.encodeNullableSerializableElement(_descriptor, 7, StringSerializer, value.userType)
        out.endStructure(_descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
