/*
 * Converts BindNewCardResponse to and from a structured format with kotlinx.serialization, using a
 * descriptor that has a single url element. deserialize reads elements until the decoder reports
 * the end, marks url as seen in a bitmask, and passes the mask and the value to
 * BindNewCardResponse's mask-taking constructor. serialize always writes url.
 */
package data.model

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

@OptIn(InternalSerializationApi::class)
public object BindNewCardResponseSerializer : GeneratedSerializer<BindNewCardResponse> {
    /**
     * The element count 1 must match the single addElement call; the false argument marks url as
     * required, not optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.valvotra.bnpl.network.dto.BindNewCardResponse",
        this, 1
    ).apply { addElement("url", false) }

    final override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer()
    )

    override fun deserialize(decoder: Decoder): BindNewCardResponse {
        val descriptor: SerialDescriptor = this.descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var parsingContinue: Boolean = true
        var seenMask: Int = 0
        var url: String? = null
        var index: Int
        while (parsingContinue) {
            // The decoder returns -1 (CompositeDecoder.DECODE_DONE) when the object ends; any
            // index other than 0 or -1 throws UnknownFieldException.
            index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> parsingContinue = false
                0 -> {
                    url = input.decodeStringElement(descriptor, 0)
                    // With only one element, a plain assignment of bit 1 gives the same mask as
                    // or-ing it in.
                    seenMask = 1
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // If url never appeared, seenMask stays 0 and url stays null; the constructor receives
        // both and decides how to react.
        return BindNewCardResponse(seenMask, url)
    }

    override fun serialize(encoder: Encoder, value: BindNewCardResponse) {
        val descriptor: SerialDescriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // url is written unconditionally because it is a required element.
        output.encodeStringElement(descriptor, 0, value.url)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()
}
