/*
 * Serializer for BankIdResponse with three elements: the state and nonce strings and a redirectUri
 * list. The descriptor, childSerializers and both directions use the same indices 0–2, and each
 * place takes the list serializer from BankIdResponse.childSerializers[2]. deserialize reads
 * elements in whatever order the decoder yields them and records each one in a bit mask. It then
 * passes the mask and the values to a BankIdResponse constructor. serialize leaves out an empty
 * state or nonce unless the format asks for defaults, but it always writes redirectUri.
 */
package data.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object BankIdResponseSerializer : GeneratedSerializer<BankIdResponse> {
    /**
     * state and nonce are marked optional, so an input may omit them; redirectUri carries no
     * optional mark.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.valvotra.bnpl.network.dto.BankIdResponse") {
            element("state", String.serializer().descriptor, isOptional = true)
            element("nonce", String.serializer().descriptor, isOptional = true)
            element("redirectUri", BankIdResponse.childSerializers[2].value.descriptor)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), BankIdResponse.childSerializers[2].value)

    override fun deserialize(decoder: Decoder): BankIdResponse {
        val composite = decoder.beginStructure(descriptor)
        var state: String? = null
        var reading = true
        // Bit mask of decoded elements: 1 for state, 2 for nonce and 4 for redirectUri, so all
        // three present gives 7.
        var seen = 0
        var nonce: String? = null
        var redirectUri: List<*>? = null
        while (reading) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    state = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    nonce = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    // Passing the current redirectUri gives the list serializer the earlier value
                    // when the element appears more than once.
                    redirectUri = composite.decodeSerializableElement(
                        descriptor,
                        2,
                        BankIdResponse.childSerializers[2].value as KSerializer<List<*>>,
                        redirectUri,
                    )
                    seen = seen or 4
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(descriptor)
        // The bit mask tells the constructor which elements were present
        return BankIdResponse(seen, state, nonce, redirectUri)
    }

    override fun serialize(encoder: Encoder, value: BankIdResponse) {
        val composite = encoder.beginStructure(descriptor)
        val state = value.state
        // Example: when state is empty and the format does not encode defaults, element 0 is
        // skipped; any other state is written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || state != "") {
            composite.encodeStringElement(descriptor, 0, state)
        }
        val nonce = value.nonce
        if (composite.shouldEncodeElementDefault(descriptor, 1) || nonce != "") {
            composite.encodeStringElement(descriptor, 1, nonce)
        }
        // redirectUri has no default check, so it is encoded on every call, with the same
        // list-serializer cast as in deserialize.
        composite.encodeSerializableElement(
            descriptor,
            2,
            BankIdResponse.childSerializers[2].value as KSerializer<List<*>>,
            value.redirectUri,
        )
        composite.endStructure(descriptor)
    }
}
