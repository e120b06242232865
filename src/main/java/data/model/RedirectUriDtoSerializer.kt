/*
 * Converts RedirectUriDTO, a pair of optional string elements, uri and uriType. serialize leaves
 * out either string when it equals its default, unless the encoder is configured to write
 * defaults. deserialize reads whichever keys appear, sets bit 1 for uri and bit 2 for uriType, and
 * builds the DTO from the mask and the two strings. No child serializer needs caching, so the
 * object holds only its descriptor.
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
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for [RedirectUriDTO] class.
 */
object RedirectUriDtoSerializer : GeneratedSerializer<RedirectUriDTO> {
    /**
     * Built once in init and shared by serialize and deserialize, which must use the same element
     * indexes.
     */
    override val descriptor: SerialDescriptor

    init {
        val generatedDescriptor = PluginGeneratedSerialDescriptor(
            "com.valvotra.bnpl.network.dto.BankIdResponse.RedirectUriDTO", this, 2
        )
        // Both elements are optional, so input may omit either key or both.
        generatedDescriptor.addElement("uri", true)
        generatedDescriptor.addElement("uriType", true)
        descriptor = generatedDescriptor
    }

    override fun serialize(encoder: Encoder, value: RedirectUriDTO) {
        val output = encoder.beginStructure(descriptor)
        // For example, a DTO with uri set and uriType at its default encodes only the uri key.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.uri != "") {
            output.encodeStringElement(descriptor, 0, value.uri)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.uriType != "") {
            output.encodeStringElement(descriptor, 1, value.uriType)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RedirectUriDTO {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        // These keep their starting values when a key is absent. The mask, not the value, tells
        // the constructor which keys arrived.
        var local0 = ""
        var local1 = ""
        while (true) {
            // Any index other than -1, 0 or 1 ends decoding with UnknownFieldException.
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
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // the bitmask tells the constructor which fields were present
        return RedirectUriDTO(seen, local0, local1)
    }

    /**
     * Entries are in element-index order and are non-nullable, matching encodeStringElement and
     * decodeStringElement.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer, StringSerializer)

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        EMPTY_SERIALIZER_ARRAY
}
