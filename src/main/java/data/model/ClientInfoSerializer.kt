/*
 * Converts ClientInfo to and from a structured format by hand, through the kotlinx.serialization
 * GeneratedSerializer contract. The init block builds a nine-element descriptor. Its element
 * indexes tie together serialize, deserialize and childSerializers, so all three must keep the
 * same order. Encoding writes an optional element only when it differs from its default or when
 * the encoder asks for defaults. Decoding records each element it reads as one bit in a mask and
 * passes that mask to the ClientInfo constructor with the values. The list element is handled by
 * the lazily built serializer at index 8 of ClientInfo.serializers.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for [ClientInfo] class.
 */
object ClientInfoSerializer : GeneratedSerializer<ClientInfo> {
    /**
     * Assigned once in init and read by every method below, so each encode or decode depends on
     * the init block having run first.
     */
    override val descriptor: SerialDescriptor
    /**
     * Shared with ClientInfo's companion. Slot 8 must hold a serializer, because the list element
     * reads it with a non-null assertion.
     */
    private val _childSerializers = ClientInfo.serializers

    init {
        val generatedDescriptor = PluginGeneratedSerialDescriptor(
            "com.valvotra.bnpl.network.dto.GetClientInfoResponse.ClientInfo", this, 9
        )
        // The boolean marks the element as optional, meaning it may be absent from input.
        generatedDescriptor.addElement("firstName", true)
        generatedDescriptor.addElement("lastName", true)
        generatedDescriptor.addElement("middleName", true)
        generatedDescriptor.addElement("birthdate", true)
        // phone is the only element declared required, which is why serialize writes it with no
        // default check.
        generatedDescriptor.addElement("phone", false)
        generatedDescriptor.addElement("email", true)
        generatedDescriptor.addElement("isRegisteredInLoyalty", true)
        generatedDescriptor.addElement("status", true)
        generatedDescriptor.addElement("clientProperties", true)
        descriptor = generatedDescriptor
    }

    override fun serialize(encoder: Encoder, value: ClientInfo) {
        val output = encoder.beginStructure(descriptor)
        val serializers = _childSerializers
        // Each optional element is skipped when its value equals the starting value that
        // deserialize uses, unless the encoder's configuration asks for defaults to be encoded. So
        // a non-default firstName is always written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.firstName != "") {
            output.encodeStringElement(descriptor, 0, value.firstName)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.lastName != "") {
            output.encodeStringElement(descriptor, 1, value.lastName)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.middleName != "") {
            output.encodeStringElement(descriptor, 2, value.middleName)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.birthdate != "") {
            output.encodeStringElement(descriptor, 3, value.birthdate)
        }
        output.encodeStringElement(descriptor, 4, value.phone)
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.email != "") {
            output.encodeStringElement(descriptor, 5, value.email)
        }
        // A false flag counts as the default and is omitted.
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.isRegisteredInLoyalty) {
            output.encodeBooleanElement(descriptor, 6, value.isRegisteredInLoyalty)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.status != "") {
            output.encodeStringElement(descriptor, 7, value.status)
        }
        // List equality compares contents, so any empty list is left out, whatever its class.
        if (output.shouldEncodeElementDefault(
                descriptor,
                8
            ) || value.properties != emptyList<Any>()
        ) {
            output.encodeSerializableElement(
                descriptor,
                8,
                serializers[8]!!.value as KSerializer<Any?>,
                value.properties
            )
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ClientInfo {
        val input = decoder.beginStructure(descriptor)
        val serializers = _childSerializers
        // Bit n of seen is set when element n is read. For example, input holding only phone and
        // email gives 0x10 or 0x20 = 0x30.
        var seen = 0
        var local0 = ""
        var local1 = ""
        var local2 = ""
        var local3 = ""
        var local4 = ""
        var local5 = ""
        var local6 = false
        var local7 = ""
        // Stays null when the key is absent, and in that case the constructor receives bit 0x100
        // clear.
        var local8: List<Any>? = null
        // Loops until decodeElementIndex returns -1, meaning no more elements. A repeated key
        // overwrites the value read earlier.
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    local0 = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    local1 = input.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    local2 = input.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    local3 = input.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    local4 = input.decodeStringElement(descriptor, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    local5 = input.decodeStringElement(descriptor, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    local6 = input.decodeBooleanElement(descriptor, 6)
                    seen = seen or 0x40
                }
                7 -> {
                    local7 = input.decodeStringElement(descriptor, 7)
                    seen = seen or 0x80
                }
                8 -> {
                    // The previous value is passed in, so that a format can merge into it when the
                    // key repeats.
                    local8 =
                        input.decodeSerializableElement(descriptor, 8, serializers[8]!!.value, local8) as List<Any>
                    seen = seen or 0x100
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // the bitmask tells the constructor which fields were present
        return ClientInfo(
            seen, local0, local1, local2, local3, local4, local5, local6, local7, local8
        )
    }

    /**
     * Entries must follow the descriptor's element order. Index 8 reuses the cached list
     * serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = _childSerializers
        return arrayOf(
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            BooleanSerializer,
            StringSerializer,
            serializers[8]!!.value
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        EMPTY_SERIALIZER_ARRAY
}
